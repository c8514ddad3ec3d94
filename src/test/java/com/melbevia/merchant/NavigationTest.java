/*
 * Drives the signed-in app on Robolectric through the nav bar's user menu and the side menu,
 * against one backend that starts from the dashboard data and is shared by the whole class. The
 * helpers cover the repeated steps. userMenu opens the popup and taps an entry. requests counts
 * backend output lines that contain a path. screen reads the fragment in the main container.
 * menuSlides draws frames until the sliding pane settles. menuEntry combines menuSlides and
 * screen, so it needs MainAppActivity on top. Because the backend and its log outlive each test,
 * the logout test compares its request count with a count taken beforehand.
 */
package com.melbevia.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import com.melbevia.merchant.activity.LoginActivity;
import com.melbevia.merchant.activity.MainAppActivity;
import com.melbevia.merchant.fragments.BillingPaymentFragment;
import com.melbevia.merchant.fragments.CampaignsFragment;
import com.melbevia.merchant.fragments.ChatsListFragment;
import com.melbevia.merchant.fragments.CustomersEmailsListFragment;
import com.melbevia.merchant.fragments.CustomersFollowersListFragment;
import com.melbevia.merchant.fragments.CustomersPhoneCallsListFragment;
import com.melbevia.merchant.fragments.CustomersRedirectsListFragment;
import com.melbevia.merchant.fragments.DashboardFragment;
import com.melbevia.merchant.fragments.ImageGalleryFragment;
import com.melbevia.merchant.fragments.LeadsOnDemandListFragment;
import com.melbevia.merchant.fragments.MyAccountFragment;
import com.melbevia.merchant.fragments.NewOfferFragment;
import com.melbevia.merchant.fragments.ReviewsListFragment;
import com.melbevia.merchant.fragments.SyncSocialMediaFragment;
import com.melbevia.merchant.phone.Backend;
import com.melbevia.merchant.phone.Phone;
import com.melbevia.merchant.utils.Settings;
import com.welveto.controls.CSlidingPaneLayout;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The nav bar's user menu (settings, log out) and the side menu. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest
{
	@BeforeClass
	public static void backend() throws Exception
	{
		Backend.start("/data/dashboard.json");
	}

	@AfterClass
	public static void stop() throws Exception
	{
		Backend.stop();
	}

	/**
	 * Robolectric tracks popups for the whole application; the latest one is whatever the
	 * preceding tap opened, so callers read it straight after that tap.
	 */
	private static PopupWindow latestPopup()
	{
		return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** Opens the user menu in the nav bar and taps one of its entries. */
	private static void userMenu(Phone phone, int entry)
	{
		phone.tap(phone.view(R.id.menu_user_btn));
		PopupWindow menu = latestPopup();
		// The button tap must have shown the menu before an entry can be looked up in its content
		// view.
		assertTrue(menu.isShowing());
		phone.tap(menu.getContentView().findViewById(entry));
		// Tapping an entry must dismiss the menu, so a later latestPopup call finds the entry's
		// own popup rather than this one.
		assertFalse(menu.isShowing());
	}

	/**
	 * Counts every logged line that contains path, across the whole class run; for example, one
	 * settings change gives 1.
	 */
	private static long requests(String path)
	{
		return Backend.output().stream().filter(l -> l.contains(path)).count();
	}

	@Test
	public void settingsSendTheChosenAlertFrequencyAndKeepIt()
	{
		Phone phone = new Phone().signIn("dash@example.com", "Dash-pass1");
		userMenu(phone, R.id.settings);
		// The settings entry opens its own popup, which is now the latest one.
		PopupWindow settings = latestPopup();
		RadioButton weekly = settings.getContentView().findViewById(R.id.settings_weekly_radio);
		weekly.performClick();
		phone.run(200);
		// Weekly must end up stored as 3 in Settings (daily as 2 below), and exactly one
		// UpdateNotificationSettings request must carry that value.
		phone.until("the weekly frequency kept", 15000, () -> Settings.getInstance().mNotificationFrequency == 3);
		assertTrue(requests("UpdateNotificationSettings?NotificationFrequency=3") == 1);
		phone.tap(settings.getContentView().findViewById(R.id.btn_close));
		assertFalse(settings.isShowing());

		// Reopening settings must show the kept choice checked; switching to daily must then store
		// 2.
		userMenu(phone, R.id.settings);
		assertTrue(((RadioButton) latestPopup().getContentView().findViewById(R.id.settings_weekly_radio)).isChecked());
		latestPopup().getContentView().findViewById(R.id.settings_daily_radio).performClick();
		phone.until("the daily frequency kept", 15000, () -> Settings.getInstance().mNotificationFrequency == 2);
	}

	@Test
	public void logOutReturnsToTheLoginScreenEndsTheSessionAndStopsAutomaticSignIn()
	{
		// Signs in through the login form, so the keep-me-logged-in box can be ticked before the
		// sign-in tap.
		Phone phone = new Phone().launch();
		phone.until(LoginActivity.class, 30000);
		((android.widget.CheckBox) phone.view(R.id.chk_keep_me_logged_in)).setChecked(true);
		((android.widget.EditText) phone.view(R.id.editEmail)).setText("dash@example.com");
		((android.widget.EditText) phone.view(R.id.editPassword)).setText("Dash-pass1");
		phone.tap(phone.view(R.id.btn_sign_in));
		phone.until(MainAppActivity.class, 30000);
		// The ticked box must have turned automatic sign-in on; otherwise the final check after
		// logout would prove nothing.
		assertTrue(Settings.getInstance().GetUserSignAutomatically());
		// This is the baseline count: only a rise after the logout shows that this logout sent the
		// session end.
		long ended = requests("/v4/Log/LogUserSessionEnd?");

		userMenu(phone, R.id.logout);
		phone.until(LoginActivity.class, 10000);
		phone.until("the session end sent", 10000, () -> requests("/v4/Log/LogUserSessionEnd?") > ended);

		// A fresh launch plays the app being reopened; with automatic sign-in now off, it must
		// still be on the login screen after 3 s more.
		Phone next = new Phone().launch();
		next.until(LoginActivity.class, 30000);
		next.run(3000);
		assertTrue(next.top() instanceof LoginActivity);
	}

	private static Class<?> screen(Phone phone)
	{
		// Needs MainAppActivity on top; returns null when no fragment is attached to the
		// container.
		Fragment f = phone.top(MainAppActivity.class).getSupportFragmentManager().findFragmentById(R.id.main_fragment_container);
		return f == null ? null : f.getClass();
	}

	private static void key(Phone phone, int code)
	{
		// Sends a full press to the top activity, down then up, as a hardware key would.
		Activity a = phone.top();
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
	}

	/** Runs the app while the screen draws its frames (the menu slides as it's drawn) until the menu is open or closed. */
	private static void menuSlides(Phone phone, boolean open)
	{
		CSlidingPaneLayout menu = phone.view(R.id.slider);
		// A 1x1 bitmap is enough, because the pane moves as it is drawn and the pixels are never
		// read; each check draws the decor view once.
		Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
		phone.until(open ? "the menu open" : "the menu closed", 3000, () -> {
			phone.top().getWindow().getDecorView().draw(canvas);
			return menu.isOpen() == open;
		});
	}

	/** Opens the side menu with the nav bar button and taps an entry; the entry's screen shows and the menu closes. */
	private static void menuEntry(Phone phone, int entry, Class<?> expected)
	{
		// Opens the menu only when it is closed, so entries inside an expanded section can be
		// tapped one after another.
		if (!phone.<CSlidingPaneLayout>view(R.id.slider).isOpen())
		{
			phone.tap(phone.view(R.id.left_btn));
			menuSlides(phone, true);
		}
		phone.tap(phone.view(entry));
		// Compares exact classes, so a subclass of the expected fragment would not count.
		phone.until(expected.getSimpleName() + " shown", 10000, () -> screen(phone) == expected);
		menuSlides(phone, false);
	}

	@Test
	public void sideMenuOpensAndClosesAndEachEntryShowsItsScreen()
	{
		Phone phone = new Phone().signIn("plus@example.com", "Plus-pass1");
		// leads market account: the leads screen first, the leads and phone-call entries offered
		phone.until("the leads screen", 10000, () -> screen(phone) == LeadsOnDemandListFragment.class);
		assertFalse(phone.<CSlidingPaneLayout>view(R.id.slider).isOpen());
		// Closing is tried three ways: the nav button, the MENU key, which toggles the pane, and
		// BACK, which must close the menu without leaving MainAppActivity.
		phone.tap(phone.view(R.id.left_btn));
		menuSlides(phone, true);
		assertEquals(View.VISIBLE, phone.view(R.id.leads_on_demand).getVisibility());
		assertEquals(View.VISIBLE, phone.view(R.id.menu_customers_phone_calls).getVisibility());
		phone.tap(phone.view(R.id.left_btn));
		menuSlides(phone, false);
		key(phone, KeyEvent.KEYCODE_MENU);
		menuSlides(phone, true);
		key(phone, KeyEvent.KEYCODE_MENU);
		menuSlides(phone, false);
		key(phone, KeyEvent.KEYCODE_MENU);
		menuSlides(phone, true);
		phone.back();
		menuSlides(phone, false);
		assertTrue(phone.top() instanceof MainAppActivity);

		menuEntry(phone, R.id.menu_dashboard, DashboardFragment.class);
		menuEntry(phone, R.id.menu_reviews, ReviewsListFragment.class);
		menuEntry(phone, R.id.menu_chats, ChatsListFragment.class);
		menuEntry(phone, R.id.menu_campaigns, CampaignsFragment.class);
		menuEntry(phone, R.id.menu_lod, LeadsOnDemandListFragment.class);
		menuEntry(phone, R.id.menu_sync_social_media, SyncSocialMediaFragment.class);
		// Customers and business info are sections: tapping the header shows their sub options,
		// whose entries are then tapped through menuEntry.
		phone.tap(phone.view(R.id.left_btn));
		menuSlides(phone, true);
		phone.tap(phone.view(R.id.menu_customers));
		assertEquals(View.VISIBLE, phone.view(R.id.customers_sub_options).getVisibility());
		menuEntry(phone, R.id.menu_customers_emails, CustomersEmailsListFragment.class);
		menuEntry(phone, R.id.menu_customers_followers, CustomersFollowersListFragment.class);
		menuEntry(phone, R.id.menu_customers_redirects, CustomersRedirectsListFragment.class);
		menuEntry(phone, R.id.menu_customers_phone_calls, CustomersPhoneCallsListFragment.class);
		phone.tap(phone.view(R.id.left_btn));
		menuSlides(phone, true);
		phone.tap(phone.view(R.id.menu_business_info));
		assertEquals(View.VISIBLE, phone.view(R.id.business_info_sub_options).getVisibility());
		menuEntry(phone, R.id.menu_image_gallery, ImageGalleryFragment.class);
		menuEntry(phone, R.id.menu_my_account, MyAccountFragment.class);
		menuEntry(phone, R.id.menu_billing_payment, BillingPaymentFragment.class);
		menuEntry(phone, R.id.menu_create_offer, NewOfferFragment.class);

		// an account without those features isn't offered them
		userMenu(phone, R.id.logout);
		// Signs in again on the same phone with the second account; the side menu then reflects
		// that account's features.
		phone.until(LoginActivity.class, 10000);
		((android.widget.EditText) phone.view(R.id.editEmail)).setText("dash@example.com");
		((android.widget.EditText) phone.view(R.id.editPassword)).setText("Dash-pass1");
		phone.tap(phone.view(R.id.btn_sign_in));
		phone.until(MainAppActivity.class, 30000);
		phone.tap(phone.view(R.id.left_btn));
		menuSlides(phone, true);
		// GONE rather than INVISIBLE, so the missing features take no room in the menu.
		assertEquals(View.GONE, phone.view(R.id.leads_on_demand).getVisibility());
		assertEquals(View.GONE, phone.view(R.id.menu_customers_phone_calls).getVisibility());
	}
}
