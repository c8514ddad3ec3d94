/*
 * Tests the social networks' sync screen: its three rows (Facebook, Twitter, Google at adapter
 * positions 0 to 2) for two locations, plus sign-in, reuse, removal, page choice and cancelled
 * sign-ins. syncScreen() signs in and waits for the rows. row() scrolls a row into view. text()
 * returns null for hidden views. answer() waits for an alert's exact message and taps one of its
 * buttons. Sign-in hosts are answered by hand through phone.result or a direct onActivityResult.
 * After each change, pullToRefresh reloads from the backend to show the change was stored, not
 * just displayed. otherDevice() changes the store behind the app's back.
 */
package com.melbevia.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.melbevia.merchant.activity.LoginActivity;
import com.melbevia.merchant.activity.SyncSocialMediaActivity;
import com.melbevia.merchant.dialogs.DialogSelectSocialMediaItem;
import com.melbevia.merchant.fragments.SyncSocialMediaFragment;
import com.melbevia.merchant.phone.Backend;
import com.melbevia.merchant.phone.Phone;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.welveto.IConst;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import javax.net.ssl.HttpsURLConnection;

/**
 * The social networks' sync screen, from the menu and from a new offer's toggles.
 * The sign-in hosts can't be had: the app's code runs up to them and the test gives their answer
 * where the app receives it (Facebook's app answering LoginManager's proxy-auth intent, Twitter's
 * authorize intent, Google's sign-in result in the activity's onActivityResult).
 */
@RunWith(RobolectricTestRunner.class)
public class SocialSyncTest
{
	/**
	 * These are adapter positions in the sync screen's RecyclerView, in the order the screen lists
	 * the networks.
	 */
	private static final int FACEBOOK = 0, TWITTER = 1, GOOGLE = 2;

	@Before
	public void backend() throws Exception
	{
		// each test starts from the data file's store
		Backend.start("/data/social.json");
	}

	/**
	 * The backend stops once after all tests, while it starts again before each one.
	 */
	@AfterClass
	public static void stop() throws Exception
	{
		Backend.stop();
	}

	private static Phone syncScreen()
	{
		Phone phone = new Phone().signIn("owner@example.com", "Right-pass1");
		phone.tap(phone.view(R.id.menu_sync_social_media));
		// The main location has Facebook synced, so the "Synced with:" title on that row shows the
		// accounts have loaded.
		phone.until("the accounts", 20000, () -> "Synced with:".equals(text(row(phone, FACEBOOK), R.id.syncAccountTitleLabel)));
		return phone;
	}

	/** The row of a network, scrolled into view. */
	private static View row(Phone phone, int position)
	{
		// This takes the first RecyclerView in the top activity's window. It works whether the
		// screen is hosted by MainAppActivity or by SyncSocialMediaActivity.
		RecyclerView list = Screens.first(phone.top().getWindow().getDecorView(), RecyclerView.class);
		// Scrolling comes first because findViewHolderForAdapterPosition gives null for rows
		// without a view holder.
		list.scrollToPosition(position);
		phone.until("row " + position, 5000, () -> list.findViewHolderForAdapterPosition(position) != null);
		// The row is looked up afresh on each call, and callers call row() again instead of
		// keeping a View across reloads and scrolls.
		return list.findViewHolderForAdapterPosition(position).itemView;
	}

	/** The text of a view of the row, or null when it isn't shown. */
	private static String text(View row, int id)
	{
		View v = row.findViewById(id);
		// The loop walks from the view up to the row, and any non-VISIBLE level makes the text
		// count as not shown. For example, an error label inside a GONE container gives null. The
		// id must exist in the row, because a null v throws at getVisibility.
		for (View p = v; p != row; p = (View) p.getParent())
			if (p.getVisibility() != View.VISIBLE) return null;
		return ((TextView) v).getText().toString();
	}

	private static void tapInRow(Phone phone, int position, int id)
	{
		phone.tap(row(phone, position).findViewById(id));
	}

	/** Answers the showing alert with one of its buttons. */
	private static void answer(Phone phone, String message, int button)
	{
		// Phone.alert() must equal the message exactly, so a different alert showing first just
		// keeps the wait going until it times out.
		phone.until("the message \"" + message + "\"", 20000, () -> message.equals(Phone.alert()));
		// The latest alert dialog is taken to be the one whose message just matched.
		phone.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(button));
	}

	/** Pull to refresh: the list is loaded again from the backend. */
	private static void pullToRefresh(Phone phone)
	{
		SyncSocialMediaFragment f = (SyncSocialMediaFragment) ((FragmentActivity) phone.top()).getSupportFragmentManager()
				.findFragmentByTag(SyncSocialMediaFragment.class.getSimpleName());
		// The fragment is found by tag when SyncSocialMediaActivity hosts it, and in the main
		// container when it was opened from the menu.
		if (f == null) f = (SyncSocialMediaFragment) ((FragmentActivity) phone.top()).getSupportFragmentManager().findFragmentById(R.id.main_fragment_container);
		f.onRefresh();
		View list = f.getView();
		phone.until("the reload", 20000, () -> !Screens.first(list, androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class).isRefreshing());
		// run(300) gives the reloaded data time to reach the rows before callers read them.
		phone.run(300);
	}

	private static void chooseLocation(Phone phone, String name)
	{
		phone.tap(phone.view(R.id.filterButton1));
		// The latest popup window is the location drop-down opened by the tap just above.
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		phone.tap(Screens.text(popup, name));
	}

	/** Facebook's app answers LoginManager's proxy-auth request as it does after the user signs in. */
	private static void facebookSignsIn(Phone phone, String accessToken)
	{
		// LoginManager's proxy-auth intent is addressed to the Facebook app's package, and
		// startedFor checks that.
		Intent proxy = startedFor(phone, "com.facebook.katana");
		// signed_request is "signature." followed by a Base64 JSON payload carrying user_id
		// 5550001. NO_WRAP keeps the encoding on one line.
		String user = android.util.Base64.encodeToString("{\"user_id\":\"5550001\"}".getBytes(StandardCharsets.UTF_8), android.util.Base64.NO_WRAP);
		phone.result(proxy, Activity.RESULT_OK, new Intent()
				.putExtra("access_token", accessToken)
				.putExtra("expires_in", "5183999")
				.putExtra("granted_scopes", "pages_show_list,pages_manage_posts")
				.putExtra("denied_scopes", "")
				.putExtra("signed_request", "signature." + user));
	}

	private static Intent startedFor(Phone phone, String packageName)
	{
		// The wait ends as soon as any external intent has been recorded, and the checks below
		// look at the last one.
		phone.until("the sign-in host's screen", 10000, () -> !phone.externalIntents.isEmpty());
		Intent last = phone.externalIntents.get(phone.externalIntents.size() - 1);
		ComponentName c = last.getComponent();
		// Explicit intents are matched by package and implicit ones by action. That is why
		// Facebook is named by its package here and Twitter by ACTION_AUTHORIZE.
		assertEquals(packageName, c == null ? last.getAction() : c.getPackageName());
		return last;
	}

	/** Twitter's sign-in host answers TwitterAuthClient's authorize request. */
	private static void twitterSignsIn(Phone phone, int resultCode)
	{
		Intent authorize = startedFor(phone, TwitterAuthClient.ACTION_AUTHORIZE);
		// A cancelled sign-in returns no data Intent, and only RESULT_OK carries the user, screen
		// name, token and secret.
		phone.result(authorize, resultCode, resultCode != Activity.RESULT_OK ? null : new Intent()
				.putExtra(TwitterAuthClient.EXTRA_USER_ID, 4242L)
				.putExtra(TwitterAuthClient.EXTRA_SCREEN_NAME, "owenbooks")
				.putExtra(TwitterAuthClient.EXTRA_TOKEN, "tw-token")
				.putExtra(TwitterAuthClient.EXTRA_TOKEN_SECRET, "tw-secret"));
	}

	/**
	 * Google's sign-in host answers with the account (and the server auth code asked for). Play
	 * services isn't on this phone, so GoogleManager's sign-out before the sign-in fails and the
	 * sign-in intent is never started; the answer goes where the app receives it.
	 */
	private static void googleSignsIn(Phone phone, String serverAuthCode) throws Exception
	{
		// getDeclaredConstructor needs this exact list of 12 parameter types, and the arguments
		// below must follow the same order.
		java.lang.reflect.Constructor<GoogleSignInAccount> c = GoogleSignInAccount.class.getDeclaredConstructor(int.class, String.class,
				String.class, String.class, String.class, Uri.class, String.class, long.class, String.class, java.util.List.class, String.class, String.class);
		// setAccessible lifts the access check so newInstance can call this constructor.
		c.setAccessible(true);
		// The expiry is the current time in seconds plus 3600, so the account is one hour from
		// expiring. The server auth code is the value the tests vary to get different backend
		// answers.
		GoogleSignInAccount account = c.newInstance(3, "1077", null, "olga@gmail.example", "Olga Owen", null, serverAuthCode,
				System.currentTimeMillis() / 1000 + 3600, "1077", Collections.emptyList(), "Olga", "Owen");
		// The answer goes straight into the top activity's onActivityResult with
		// REQUEST_GOOGLE_SIGN_IN and the extras the app reads. step() then lets it be handled.
		shadowOf(phone.top()).callOnActivityResult(IConst.REQUEST_GOOGLE_SIGN_IN, Activity.RESULT_OK,
				new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS));
		phone.step();
	}

	/** Another device of the merchant changes the store. */
	private static void otherDevice(String method) throws Exception
	{
		// Each method is given with its query string, so the caller picks both the call and its
		// parameters.
		HttpsURLConnection c = (HttpsURLConnection) new URL("https://services.merchant-backend.example/v4/Merchant/MerchantAccount/" + method).openConnection();
		c.setRequestMethod("POST");
		// Basic auth with the app key, e-mail and password joined by colons, in URL-safe Base64,
		// as the app's own requests carry.
		c.setRequestProperty("Authorization", "Basic " + java.util.Base64.getUrlEncoder().encodeToString(
				"YOUR_APP_KEY:owner@example.com:Right-pass1".getBytes(StandardCharsets.UTF_8)));
		c.setDoOutput(true);
		// Closing the output stream sends an empty POST body.
		c.getOutputStream().close();
		// A 200 is required, so the tests that follow check a change that really happened.
		assertEquals(200, c.getResponseCode());
	}

	@Test
	public void eachNetworksSyncStateShowsForTheChosenLocationAndPullToRefreshReloadsIt() throws Exception
	{
		Phone phone = syncScreen();
		assertEquals("Olga Owen (Facebook)", text(row(phone, FACEBOOK), R.id.syncAccountNameLabel));
		assertEquals("Owen Books Page", text(row(phone, FACEBOOK), R.id.syncSubItemNameBtn));
		assertEquals("Not synced with Twitter", text(row(phone, TWITTER), R.id.syncAccountTitleLabel));
		assertEquals("SYNC NOW", text(row(phone, TWITTER), R.id.syncNowBtn));
		assertEquals("olga@gmail.example", text(row(phone, GOOGLE), R.id.syncAccountNameLabel));
		assertEquals("Owen Books, Albany", text(row(phone, GOOGLE), R.id.syncSubItemNameBtn));
		assertEquals("RENEW", text(row(phone, GOOGLE), R.id.syncAccountChangeBtn));

		// The annex has neither Facebook nor Google synced, so both rows switch to "Not synced".
		chooseLocation(phone, "Owen Books Annex");
		phone.until("the annex", 5000, () -> "Not synced with Facebook".equals(text(row(phone, FACEBOOK), R.id.syncAccountTitleLabel)));
		assertEquals("Not synced with Google My Business", text(row(phone, GOOGLE), R.id.syncAccountTitleLabel));

		chooseLocation(phone, "Owen Books Main");
		// Facebook is removed for location 201 directly on the backend while the screen shows the
		// main location.
		otherDevice("RemoveSocialNetworkAccount?userLocationID=201&socialNetworkID=1");
		// The screen still shows the old Facebook account, because nothing reloads on its own
		// before the pull.
		assertEquals("Olga Owen (Facebook)", text(row(phone, FACEBOOK), R.id.syncAccountNameLabel));
		pullToRefresh(phone);
		assertEquals("Not synced with Facebook", text(row(phone, FACEBOOK), R.id.syncAccountTitleLabel));
		// Only the Facebook sync was removed, so the Google row is unchanged.
		assertEquals("olga@gmail.example", text(row(phone, GOOGLE), R.id.syncAccountNameLabel));
	}

	@Test
	public void facebookSignInSyncsTheAccountAndOffersItsPages()
	{
		Phone phone = syncScreen();
		chooseLocation(phone, "Owen Books Annex");
		// the account synced on the main location is offered, or a new sign-in
		tapInRow(phone, FACEBOOK, R.id.syncNowBtn);
		tapInRow(phone, FACEBOOK, R.id.syncUseExistingAddBtn);
		answer(phone, "Sync AcmeApp with Facebook to post your offers there automatically.", DialogInterface.BUTTON_POSITIVE);
		// FacebookActivity runs LoginManager's flow, which sends the proxy-auth intent answered
		// next.
		phone.until(com.facebook.FacebookActivity.class, 10000);
		facebookSignsIn(phone, "fb-token-olga");
		answer(phone, "Your account is now synced with Facebook.", DialogInterface.BUTTON_POSITIVE);
		// two pages: the picker opens
		phone.until("the page picker", 10000, () -> picker(phone) != null && picker(phone).isAdded());
		// The picker is dismissed without choosing, and the account stays synced anyway.
		picker(phone).dismiss();
		phone.step();
		assertEquals("Olga Owen (Facebook)", text(row(phone, FACEBOOK), R.id.syncAccountNameLabel));

		// The reload shows the account and a page stored for the annex.
		pullToRefresh(phone);
		assertEquals("Olga Owen (Facebook)", text(row(phone, FACEBOOK), R.id.syncAccountNameLabel));
		assertEquals("Owen Books Page", text(row(phone, FACEBOOK), R.id.syncSubItemNameBtn));
	}

	private static DialogSelectSocialMediaItem picker(Phone phone)
	{
		return (DialogSelectSocialMediaItem) ((FragmentActivity) phone.top()).getSupportFragmentManager().findFragmentByTag(DialogSelectSocialMediaItem.TAG);
	}

	@Test
	public void twitterSignInFromANewOffersToggleSyncsTheAccountAndLogOutSignsOutOfAll()
	{
		Phone phone = new Phone().signIn("owner@example.com", "Right-pass1");
		phone.tap(phone.view(R.id.menu_create_offer));
		phone.until("the new offer", 10000, () -> phone.top().findViewById(R.id.twitter_post_btn) != null);
		// This gives the new offer screen extra time after its toggle appears, before the toggle
		// is tapped.
		phone.run(1500);
		phone.tap(phone.view(R.id.twitter_post_btn));
		// An unsynced Twitter toggle prompts first, and yes moves to SyncSocialMediaActivity.
		answer(phone, "You are not synced with Twitter yet. Do you want to sync now?", DialogInterface.BUTTON_POSITIVE);
		phone.until(SyncSocialMediaActivity.class, 10000);
		phone.until("the accounts", 20000, () -> "Synced with:".equals(text(row(phone, FACEBOOK), R.id.syncAccountTitleLabel)));

		tapInRow(phone, TWITTER, R.id.syncNowBtn);
		answer(phone, "Sync AcmeApp with Twitter to post your offers there automatically.", DialogInterface.BUTTON_POSITIVE);
		twitterSignsIn(phone, Activity.RESULT_OK);
		answer(phone, "Your account is now synced with Twitter.", DialogInterface.BUTTON_POSITIVE);
		assertEquals("owenbooks", text(row(phone, TWITTER), R.id.syncAccountNameLabel));
		pullToRefresh(phone);
		assertEquals("owenbooks", text(row(phone, TWITTER), R.id.syncAccountNameLabel));

		// log out: UserAccount.logout signs out of Facebook, Twitter and Google
		phone.tap(phone.view(R.id.menu_user_btn));
		// Logout sits in the user button's popup, which is the latest popup window after the tap
		// above.
		phone.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.logout));
		phone.until(LoginActivity.class, 10000);
		// No active Twitter session remains after logout.
		assertNull(com.twitter.sdk.android.core.TwitterCore.getInstance().getSessionManager().getActiveSession());
	}

	@Test
	public void googleSignInRenewsAnExpiredSync() throws Exception
	{
		Phone phone = syncScreen();
		// The expired Google sync shows this error, and its change button reads RENEW until it is
		// renewed.
		assertEquals("The sync with Google My Business has expired. Please renew it.", text(row(phone, GOOGLE), R.id.syncErrorLabel));
		tapInRow(phone, GOOGLE, R.id.syncAccountChangeBtn);
		answer(phone, "Sync AcmeApp with Google My Business to post your offers there automatically.", DialogInterface.BUTTON_POSITIVE);
		// run(500) gives GoogleManager's sign-out attempt time to end before the sign-in result is
		// delivered.
		phone.run(500);
		googleSignsIn(phone, "g-code-olga");
		answer(phone, "Your account is now synced with Google My Business.", DialogInterface.BUTTON_POSITIVE);
		assertNull(text(row(phone, GOOGLE), R.id.syncErrorLabel));
		// After renewal, the error is gone and the button reads CHANGE.
		assertEquals("CHANGE", text(row(phone, GOOGLE), R.id.syncAccountChangeBtn));

		pullToRefresh(phone);
		assertEquals("olga@gmail.example", text(row(phone, GOOGLE), R.id.syncAccountNameLabel));
		assertNull(text(row(phone, GOOGLE), R.id.syncErrorLabel));
	}

	@Test
	public void anAccountSyncedOnAnotherLocationIsReused()
	{
		Phone phone = syncScreen();
		chooseLocation(phone, "Owen Books Annex");
		tapInRow(phone, FACEBOOK, R.id.syncNowBtn);
		// The "Or:" label shows only while accounts from other locations are offered.
		assertEquals("Or:", text(row(phone, FACEBOOK), R.id.syncUseExistingOrLabel));
		// Tapping the offered account reuses it without any sign-in, so no FacebookActivity
		// appears here.
		phone.tap(Screens.text(row(phone, FACEBOOK).findViewById(R.id.syncWithExistingItemsView), "Olga Owen (Facebook)"));
		answer(phone, "Your account is now synced with Facebook.", DialogInterface.BUTTON_POSITIVE);
		phone.until("the page picker", 10000, () -> picker(phone) != null && picker(phone).isAdded());
		picker(phone).dismiss();
		phone.step();
		assertEquals("Olga Owen (Facebook)", text(row(phone, FACEBOOK), R.id.syncAccountNameLabel));

		pullToRefresh(phone);
		assertEquals("Olga Owen (Facebook)", text(row(phone, FACEBOOK), R.id.syncAccountNameLabel));
		chooseLocation(phone, "Owen Books Main");
		// Reusing the account on the annex leaves the main location's sync in place.
		assertEquals("Olga Owen (Facebook)", text(row(phone, FACEBOOK), R.id.syncAccountNameLabel));
	}

	@Test
	public void aSyncIsRemovedOnlyAfterTheConfirmation()
	{
		Phone phone = syncScreen();
		tapInRow(phone, FACEBOOK, R.id.syncAccountRemoveBtn);
		answer(phone, "Do you want to remove the sync with Facebook?", DialogInterface.BUTTON_NEGATIVE);
		// After a no, run(500) gives any removal time to show, so the unchanged row means nothing
		// was removed.
		phone.run(500);
		assertEquals("Olga Owen (Facebook)", text(row(phone, FACEBOOK), R.id.syncAccountNameLabel));

		tapInRow(phone, FACEBOOK, R.id.syncAccountRemoveBtn);
		answer(phone, "Do you want to remove the sync with Facebook?", DialogInterface.BUTTON_POSITIVE);
		phone.until("the removal", 10000, () -> "Not synced with Facebook".equals(text(row(phone, FACEBOOK), R.id.syncAccountTitleLabel)));
		pullToRefresh(phone);
		assertEquals("Not synced with Facebook", text(row(phone, FACEBOOK), R.id.syncAccountTitleLabel));
		// Removing Facebook leaves the Google sync in place.
		assertEquals("olga@gmail.example", text(row(phone, GOOGLE), R.id.syncAccountNameLabel));
	}

	@Test
	public void thePageToPostToIsChosenAndItsUrlOpens()
	{
		Phone phone = syncScreen().withBrowser();
		tapInRow(phone, FACEBOOK, R.id.syncSubItemChangeBtn);
		phone.until("the page picker", 10000, () -> picker(phone) != null);
		DialogSelectSocialMediaItem picker = picker(phone);
		// The dialog, its ListView and the page's text each appear later, so all three are polled
		// together.
		phone.until("the pages", 5000, () -> picker.getDialog() != null && Screens.first(picker.getDialog().getWindow().getDecorView(), ListView.class) != null
				&& Screens.text(Screens.first(picker.getDialog().getWindow().getDecorView(), ListView.class), "Owen Annex Page") != null);
		ListView pages = Screens.first(picker.getDialog().getWindow().getDecorView(), ListView.class);
		View annex = Screens.text(pages, "Owen Annex Page");
		while (annex.getParent() != pages) annex = (View) annex.getParent();
		pages.performItemClick(annex, pages.getPositionForView(annex), 0);
		phone.until("the chosen page", 10000, () -> "Owen Annex Page".equals(text(row(phone, FACEBOOK), R.id.syncSubItemNameBtn)));

		pullToRefresh(phone);
		assertEquals("Owen Annex Page", text(row(phone, FACEBOOK), R.id.syncSubItemNameBtn));
		// Tapping the page's name opens the chosen page's URL in the browser.
		tapInRow(phone, FACEBOOK, R.id.syncSubItemNameBtn);
		Intent page = phone.externalIntents.get(phone.externalIntents.size() - 1);
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("https://facebook.example/owenannex", page.getDataString());
	}

	@Test
	public void aFacebookAccountWithoutPagesAndAGoogleAccountWithoutLocationsAreRefused() throws Exception
	{
		Phone phone = syncScreen();
		chooseLocation(phone, "Owen Books Annex");
		tapInRow(phone, FACEBOOK, R.id.syncNowBtn);
		tapInRow(phone, FACEBOOK, R.id.syncUseExistingAddBtn);
		answer(phone, "Sync AcmeApp with Facebook to post your offers there automatically.", DialogInterface.BUTTON_POSITIVE);
		phone.until(com.facebook.FacebookActivity.class, 10000);
		facebookSignsIn(phone, "fb-token-nopages");
		// The "fb-token-nopages" sign-in is refused with Error_11003, and the row stays not
		// synced.
		answer(phone, phone.top().getString(R.string.Error_11003), DialogInterface.BUTTON_POSITIVE);
		assertEquals("Not synced with Facebook", text(row(phone, FACEBOOK), R.id.syncAccountTitleLabel));

		tapInRow(phone, GOOGLE, R.id.syncNowBtn);
		tapInRow(phone, GOOGLE, R.id.syncUseExistingAddBtn);
		answer(phone, "Sync AcmeApp with Google My Business to post your offers there automatically.", DialogInterface.BUTTON_POSITIVE);
		phone.run(500);
		googleSignsIn(phone, "g-code-nolocations");
		// The "g-code-nolocations" sign-in is refused with Error_11004.
		answer(phone, phone.top().getString(R.string.Error_11004), DialogInterface.BUTTON_POSITIVE);
		assertEquals("Not synced with Google My Business", text(row(phone, GOOGLE), R.id.syncAccountTitleLabel));
	}

	@Test
	public void aCancelledSignInChangesNothing()
	{
		Phone phone = syncScreen();
		tapInRow(phone, FACEBOOK, R.id.syncAccountChangeBtn);
		answer(phone, "Sync AcmeApp with Facebook to post your offers there automatically.", DialogInterface.BUTTON_POSITIVE);
		phone.until(com.facebook.FacebookActivity.class, 10000);
		// A cancelled Facebook result shows no alert and keeps the existing sync.
		phone.result(startedFor(phone, "com.facebook.katana"), Activity.RESULT_CANCELED, null);
		phone.run(1000);
		assertNull(Phone.alert());
		assertEquals("Olga Owen (Facebook)", text(row(phone, FACEBOOK), R.id.syncAccountNameLabel));

		tapInRow(phone, TWITTER, R.id.syncNowBtn);
		answer(phone, "Sync AcmeApp with Twitter to post your offers there automatically.", DialogInterface.BUTTON_POSITIVE);
		twitterSignsIn(phone, Activity.RESULT_CANCELED);
		// A cancelled Twitter result shows an alert, unlike Facebook, and leaves Twitter unsynced.
		answer(phone, "Authorization failed, request was canceled.", DialogInterface.BUTTON_POSITIVE);
		assertEquals("Not synced with Twitter", text(row(phone, TWITTER), R.id.syncAccountTitleLabel));
	}
}
