/*
 * Checks the four customer lists under the side menu: e-mails, followers, redirects and tracked
 * calls. Each is paged at 20 rows with a "more" row, can be sorted, and most can also be filtered
 * by location. One backend loaded from the customers data serves the whole class; the one test
 * that stops it restarts it in a finally block. Rows are read by asking each list's adapter for a
 * fresh view, so a row can be checked whether or not it is on screen. Native graphics mode lets
 * drawn frames move the side menu, and loaded pictures keep real pixels.
 */
package com.melbevia.merchant;

import static com.melbevia.merchant.Screens.filter;
import static com.melbevia.merchant.Screens.pull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;

import com.melbevia.merchant.fragments.CustomersEmailsListFragment;
import com.melbevia.merchant.fragments.CustomersFollowersListFragment;
import com.melbevia.merchant.fragments.CustomersPhoneCallsListFragment;
import com.melbevia.merchant.fragments.CustomersRedirectsListFragment;
import com.melbevia.merchant.fragments.PullListFragment;
import com.melbevia.merchant.phone.Backend;
import com.melbevia.merchant.phone.Phone;
import com.welveto.controls.CSlidingPaneLayout;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** The customer lists: e-mails, followers, redirects and tracked calls, paged and sorted. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomersListsTest
{
	/**
	 * Kept as a constant because the failing-load test must restart the backend with the same
	 * data.
	 */
	private static final String DATA = "/data/customers.json";

	/**
	 * One start serves every test, so the failing-load test has to restart the backend before it
	 * ends.
	 */
	@BeforeClass
	public static void backend() throws Exception
	{
		Backend.start(DATA);
	}

	@AfterClass
	public static void stop() throws Exception
	{
		Backend.stop();
	}

	/** Signs in, opens the side menu with the nav bar's button and its customers entry. */
	private static Phone customersMenu(String email)
	{
		Phone phone = new Phone().signIn(email, "Right-pass1");
		// The nav bar's left button slides the menu open; the entries under it cannot be tapped
		// until it is open.
		phone.tap(phone.view(R.id.left_btn));
		CSlidingPaneLayout menu = phone.view(R.id.slider);
		// the menu slides in as the screen draws its frames
		View screen = phone.top().getWindow().getDecorView();
		Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
		// The pane moves only as frames are drawn, so each poll draws the window into one reused
		// canvas before asking whether the menu is open.
		phone.until("the menu open", 5000, () -> {
			screen.draw(canvas);
			return menu.isOpen();
		});
		// The phone is left on the customers entry, from where Screens.open picks one list.
		phone.tap(phone.view(R.id.menu_customers));
		return phone;
	}

	/** Waits until the list shows this many rows and is done loading. */
	private static void rows(Phone phone, PullListFragment list, int count)
	{
		// A matching count alone could be a stale page while a reload is still running, so the
		// swipe-refresh spinner must also have stopped; with a count of 0 this waits for a
		// finished empty load.
		phone.until(count + " rows", 20000, () -> list.getListAdapter() != null && list.getListAdapter().getCount() == count
				&& !Screens.first(list.getView(), androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class).isRefreshing());
	}

	/** The text a row shows, made by the list's adapter as the screen makes it. */
	private static String row(PullListFragment list, int position)
	{
		ListAdapter adapter = list.getListAdapter();
		// A null convert view makes the adapter build a new row, so positions off screen work too;
		// positions count data rows of the list's own adapter.
		View v = adapter.getView(position, null, list.getListView());
		return ((TextView) v.findViewById(R.id.infoLabel)).getText().toString();
	}

	/** The "more" row at the list's end, scrolled to. */
	private static TextView more(Phone phone, PullListFragment list)
	{
		ListView lv = list.getListView();
		// Selecting the last position scrolls the list to its end, where the "more" row is shown.
		lv.setSelection(lv.getCount() - 1);
		phone.run(100);
		// The list view's adapter includes that trailing row, so its last item is the "more" row.
		return lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv).findViewById(R.id.content);
	}

	/** Loads the second page with the "more" row, which then goes away. */
	private static void secondPage(Phone phone, PullListFragment list, int total)
	{
		// The first page holds 20 rows; tapping "more" loads the rest, for example 2 more for a
		// total of 22, and then the row is hidden.
		rows(phone, list, 20);
		TextView more = more(phone, list);
		assertEquals(View.VISIBLE, more.getVisibility());
		phone.tap(more);
		rows(phone, list, total);
		assertEquals(View.GONE, more(phone, list).getVisibility());
	}

	@Test
	public void emailsArePagedSortedFilteredByLocationAndExpand()
	{
		Phone phone = customersMenu("crm@example.com");
		CustomersEmailsListFragment list = Screens.open(phone, CustomersEmailsListFragment.class, R.id.menu_customers_emails);
		secondPage(phone, list, 22);
		assertTrue(row(list, 0), row(list, 0).startsWith("Name: Zed South\nE-mail: zed@mail.example\nPhone: 555-0199\n"));
		assertTrue(row(list, 1), row(list, 1).startsWith("Name: Abe North"));

		// tapping the newest one shows its message
		ListView lv = list.getListView();
		lv.setSelection(0);
		phone.run(100);
		// The first data row sits after any header views; subtracting the first visible position
		// turns that list position into a child index.
		int position = lv.getHeaderViewsCount();
		View shown = lv.getChildAt(position - lv.getFirstVisiblePosition());
		lv.performItemClick(shown, position, 0);
		// One step lets the click's handling run before the message label is checked.
		phone.step();
		TextView message = shown.findViewById(R.id.messageLabel);
		assertEquals(View.VISIBLE, message.getVisibility());
		assertEquals("Message: Open on Sunday?", message.getText().toString());

		filter(phone, R.id.filterButton2, list.getString(R.string.sort_by_name_asc));
		// Changing the sort reloads from the first page, so the list goes back to 20 rows.
		rows(phone, list, 20);
		assertTrue(row(list, 0).startsWith("Name: Abe North"));
		assertTrue(row(list, 1).startsWith("Name: Bea North"));

		filter(phone, R.id.filterButton1, "Cole Bikes South");
		// Filtering to one location leaves a single row.
		rows(phone, list, 1);
		assertTrue(row(list, 0).startsWith("Name: Zed South"));
	}

	@Test
	public void followersArePagedAndSortedWithTheirPictures()
	{
		Phone phone = customersMenu("crm@example.com");
		CustomersFollowersListFragment list = Screens.open(phone, CustomersFollowersListFragment.class, R.id.menu_customers_followers);
		secondPage(phone, list, 22);
		assertTrue(row(list, 0), row(list, 0).startsWith("Follower: Abe Fan\nZip: 10000\nChannel: SMS\n"));
		ListView lv = list.getListView();
		lv.setSelection(0);
		phone.until("the first follower's picture", 10000, () -> {
			View first = lv.getChildAt(lv.getHeaderViewsCount() - lv.getFirstVisiblePosition());
			ImageView picture = first == null ? null : first.findViewById(R.id.author_pic);
			if (picture == null || !(picture.getDrawable() instanceof RoundedBitmapDrawable)) return false;
			Bitmap b = ((RoundedBitmapDrawable) picture.getDrawable()).getBitmap();
			// The centre pixel of the loaded picture must match this exact opaque colour, which
			// needs native graphics to keep real pixels.
			return b.getPixel(b.getWidth() / 2, b.getHeight() / 2) == 0xFF008040;
		});

		filter(phone, R.id.filterButton1, list.getString(R.string.sort_by_business_name_asc));
		rows(phone, list, 20);
		// The business name sort reloads the first page, and the first row must then show that
		// business.
		assertTrue(row(list, 0), row(list, 0).contains("Business name: Abe Shop"));
	}

	@Test
	public void redirectsArePagedSortedAndFilteredByLocation()
	{
		Phone phone = customersMenu("crm@example.com");
		CustomersRedirectsListFragment list = Screens.open(phone, CustomersRedirectsListFragment.class, R.id.menu_customers_redirects);
		secondPage(phone, list, 22);
		assertTrue(row(list, 0), row(list, 0).startsWith("Destination: https://cole.example/south\nVisitor: Zed Visitor\n"));

		filter(phone, R.id.filterButton2, list.getString(R.string.sort_by_visitor_asc));
		rows(phone, list, 20);
		assertTrue(row(list, 0).contains("Visitor: Abe Visitor"));
		filter(phone, R.id.filterButton1, "Cole Bikes North");
		// Each filter or sort change reloads a full first page of 20 rows before the next change
		// is made.
		rows(phone, list, 20);
		filter(phone, R.id.filterButton2, list.getString(R.string.sort_by_visitor_desc));
		rows(phone, list, 20);
		assertTrue(row(list, 0), row(list, 0).contains("Visitor: Uma Visitor"));
	}

	@Test
	public void trackedCallsArePagedSortedAndFilteredByLocation()
	{
		Phone phone = customersMenu("crm@example.com");
		// This account has call tracking, so the calls entry is in the menu.
		assertEquals(View.VISIBLE, phone.view(R.id.menu_customers_phone_calls).getVisibility());
		CustomersPhoneCallsListFragment list = Screens.open(phone, CustomersPhoneCallsListFragment.class, R.id.menu_customers_phone_calls);
		secondPage(phone, list, 22);
		assertTrue(row(list, 0), row(list, 0).startsWith("From: 555-0299\nName: Zed Caller\nTo: 555-0901\nStatus: answered\n"));

		filter(phone, R.id.filterButton2, list.getString(R.string.sort_by_duration_desc));
		rows(phone, list, 20);
		// Sorted by duration, longest first; the top row ends with its duration and who answered.
		assertTrue(row(list, 0), row(list, 0).contains("Name: Nia Caller") && row(list, 0).endsWith("Duration: 00:06:20\nAnswered by: Desk"));
		filter(phone, R.id.filterButton1, "Cole Bikes South");
		rows(phone, list, 1);
		assertTrue(row(list, 0).contains("Name: Zed Caller"));
	}

	@Test
	public void withoutCallTrackingThereIsNoCallsEntryAndAFailingLoadShowsItsMessage() throws Exception
	{
		// the phone is online (a validated network): a server that can't be reached is not "no internet"
		ConnectivityManager net = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		// A validated network makes the app treat the failure as an unreachable server rather than
		// as no internet, which selects a different message from the one the chat test sees.
		NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
		shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
		shadowOf(net).setNetworkCapabilities(net.getActiveNetwork(), online);

		Phone phone = customersMenu("solo@example.com");
		// Without call tracking, the calls entry is hidden.
		assertEquals(View.GONE, phone.view(R.id.menu_customers_phone_calls).getVisibility());
		Backend.stop();
		CustomersFollowersListFragment list;
		try
		{
			list = Screens.open(phone, CustomersFollowersListFragment.class, R.id.menu_customers_followers);
			// The failed load shows its error and leaves the list empty, with the refresh
			// finished.
			phone.alert(list.getString(R.string.Error_1), 20000);
			rows(phone, list, 0);
		}
		finally
		{
			// The backend is restarted even when an assertion above fails, because the rest of the
			// class shares it.
			Backend.start(DATA);
		}
		// Pulling the list down reloads it now that the backend is back, and the account's single
		// follower appears.
		pull(phone, list);
		rows(phone, list, 1);
		assertTrue(row(list, 0).startsWith("Follower: Vic Fan"));
	}
}
