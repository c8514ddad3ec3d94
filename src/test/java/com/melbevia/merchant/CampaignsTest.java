/*
 * Drives the campaigns calendar of a signed-in app under Robolectric, against a backend loaded
 * once for the whole class from a JSON data file, and checks what the calendar actually draws.
 * Each test signs in and opens the screen through campaigns. It then waits in settle until the
 * app's request slots are idle before reading anything. What the calendar shows is read by drawing
 * the whole window and then pulling the calendar view's private event rectangles out by
 * reflection, so shown has to be called again after any change. Taps go in as raw touch events at
 * the centre of those rectangles. Two tests also call the backend directly over HTTPS to read or
 * change the stored campaigns behind the app's back.
 */
package com.melbevia.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melbevia.merchant.activity.MainAppActivity;
import com.melbevia.merchant.datamodel.DataService;
import com.melbevia.merchant.fragments.CampaignsFragment;
import com.melbevia.merchant.fragments.NewOfferFragment;
import com.melbevia.merchant.phone.Backend;
import com.melbevia.merchant.phone.Phone;
import com.melbevia.merchant.ui.CalendarView.CalendarEvent;
import com.melbevia.merchant.ui.CalendarView.MonthView;
import com.melbevia.merchant.ui.CalendarView.WeekView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

/** The campaigns calendar. */
@RunWith(RobolectricTestRunner.class)
public class CampaignsTest
{
	/**
	 * The account signed in by every test; otherDevice builds its Basic credentials from the same
	 * pair, so its calls act as the same merchant.
	 */
	static final String EMAIL = "owner@example.com", PASSWORD = "Right-pass1";
	/**
	 * The colour expected on a running campaign; tests compare it with CalendarEvent.getColor
	 * values taken from the drawn rectangles.
	 */
	static final int RUNNING = Color.rgb(18, 69, 125);

	/**
	 * The backend starts once for the class, so changes one test makes to the store, such as
	 * pausing or starting a campaign, are still there for the tests that run after it.
	 */
	@BeforeClass
	public static void backend() throws Exception
	{
		Backend.start("/data/campaigns.json");
	}

	@AfterClass
	public static void stop() throws Exception
	{
		Backend.stop();
	}

	/** Signs in and opens the campaigns screen from the side menu; returns when its month is loaded. */
	static Phone campaigns()
	{
		return open(phone().signIn(EMAIL, PASSWORD));
	}

	/** A new app process. */
	static Phone phone()
	{
		return new Phone();
	}

	static Phone open(Phone phone)
	{
		// The side menu entry switches the main container to the campaigns fragment; the wait
		// gives it up to 10 s to appear there.
		phone.tap(phone.view(R.id.menu_campaigns));
		phone.until("the campaigns screen", 10000, () -> screen(phone) instanceof CampaignsFragment);
		// The fragment being on screen does not mean its month has arrived, so the request slots
		// must also go idle before a test draws.
		settle(phone);
		return phone;
	}

	static Fragment screen(Phone phone)
	{
		// Looks only in the main fragment container of the topmost MainAppActivity, which is where
		// the side menu's screens are put.
		return phone.top(MainAppActivity.class).getSupportFragmentManager().findFragmentById(R.id.main_fragment_container);
	}

	/** Waits until no campaign list, pause or start request is under way. */
	static void settle(Phone phone)
	{
		// Both slots must be null at the same check; up to 20 s is allowed because loading a
		// month, filtering by location, pausing and starting all go through the network.
		phone.until("the campaigns to load", 20000, () -> DataService.sharedManager().campaignsDataMngr.connection(0) == null
				&& DataService.sharedManager().userAccount.connection(19) == null);
		// After the connections end, the app gets 200 ms more of run time so their results can
		// reach the calendar before a test draws it.
		phone.run(200);
	}

	static View calendar(Phone phone)
	{
		// The month view and the week view are swapped in as the container's first child, so
		// callers cast the result to whichever mode is showing.
		return ((ViewGroup) phone.view(R.id.main_container)).getChildAt(0);
	}

	/** Draws the screen as the phone does; returns what the calendar drew: event name -> colour and place. */
	static Map<String, Object[]> shown(Phone phone)
	{
		View decor = phone.top().getWindow().getDecorView();
		// The calendar fills mEventRects while drawing, so the window is drawn first; Math.max
		// keeps the bitmap at least 1 by 1, because Bitmap.createBitmap rejects a zero width or
		// height before layout.
		decor.draw(new Canvas(Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888)));
		Map<String, Object[]> shown = new LinkedHashMap<>();
		View view = calendar(phone);
		// Each entry pairs a CalendarEvent with the RectF it was drawn in; both are private and
		// are read by reflection.
		for (Object r : (List<?>) field(view, "mEventRects"))
		{
			CalendarEvent event = (CalendarEvent) field(r, "event");
			RectF rect = (RectF) field(r, "rectF");
			// An event spanning several days has one rectangle per day, and putIfAbsent keeps the
			// first one; entries with no rectangle were not placed on screen and are left out.
			if (rect != null) shown.putIfAbsent(event.getName(), new Object[] {event.getColor(), rect});
		}
		return shown;
	}

	static Object field(Object o, String name)
	{
		try
		{
			// getDeclaredField searches only the object's own runtime class, so a field declared
			// in a superclass is not found and the test fails.
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		}
		catch (ReflectiveOperationException e)
		{
			// A missing or unreadable field becomes an AssertionError carrying its cause, so it
			// fails the test instead of needing a throws clause.
			throw new AssertionError(e);
		}
	}

	/** A finger's tap at a point of a view; taps count once the double-tap time has passed. */
	static void tapAt(Phone phone, View v, float x, float y)
	{
		long t = SystemClock.uptimeMillis();
		// The down and up share one point and are 60 ms apart, which keeps the gesture a tap
		// rather than a move or a long press.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y, 0));
		// Running 450 ms, more than the platform's double-tap timeout, lets a tap that waits out a
		// possible second tap be confirmed before the caller looks.
		phone.run(450);
	}

	static void tapRect(Phone phone, View v, Object rect)
	{
		// The calendar keeps its month arrows as Rect and its events as RectF; exactCenterX and
		// exactCenterY give a Rect's centre as a float, for example (11.5, 20.0) for Rect(3, 10,
		// 20, 30).
		if (rect instanceof Rect) tapAt(phone, v, ((Rect) rect).exactCenterX(), ((Rect) rect).exactCenterY());
		else tapAt(phone, v, ((RectF) rect).centerX(), ((RectF) rect).centerY());
	}

	/** Opens a filter's drop-down and taps the option with this label. */
	static void pick(Phone phone, int filterButton, String label)
	{
		phone.tap(phone.view(filterButton));
		// Robolectric records the newest popup window; asserting that it is showing catches a
		// filter button that opened nothing.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		phone.tap(Screens.text(popup.getContentView(), label));
	}

	/** Taps a campaign on the month calendar; returns its menu. */
	static View menuOf(Phone phone, String title)
	{
		Object[] event = shown(phone).get(title);
		// The failure message lists every drawn name, which shows whether the campaign was
		// filtered out or simply not loaded.
		assertNotNull(title + " is on the calendar: " + shown(phone).keySet(), event);
		tapRect(phone, calendar(phone), event[1]);
		// Tapping a campaign on the month view is expected to open its menu as a popup window, and
		// the popup's content view holds the pause, start and edit entries.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		return popup.getContentView();
	}

	static String month(int offset)
	{
		Calendar c = Calendar.getInstance();
		// Pinning day 1 before adding months keeps the result from depending on today's day
		// number; on 31 March, an offset of -1 still gives February of that year.
		c.set(Calendar.DAY_OF_MONTH, 1);
		c.add(Calendar.MONTH, offset);
		// Only month and year are formatted, in the default locale, so the text can be compared
		// with the calendar's own month title.
		return new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(c.getTime());
	}

	@Test
	public void monthCalendarShowsTheMonthsCampaignsColouredAndOtherMonthsLoadWhenTurned()
	{
		Phone phone = campaigns();
		// The month view is the mode the screen opens in, so the cast holds right after
		// campaigns().
		MonthView monthView = (MonthView) calendar(phone);
		Map<String, Object[]> shown = shown(phone);
		// the first location's running campaigns of this month, in the running colour
		assertEquals(RUNNING, shown.get("Spring sale")[0]);
		// Under the default filter, paused campaigns are left off, and so are campaigns of a
		// location other than the first one.
		assertFalse(shown.containsKey("Paused deal"));
		assertFalse(shown.containsKey("Harbor days"));

		// the previous month: loaded from the stand-in when turned to, the expired campaign grey
		tapRect(phone, monthView, field(monthView, "mPreviousImageRect"));
		settle(phone);
		// Both sides are lower-cased, so only the month and year words have to agree, not their
		// capitalization.
		assertEquals(month(-1).toLowerCase(), monthView.getDateTimeInterpreter().interpretMonthAndYear(monthView.getCurrentMonth()).toLowerCase());
		shown = shown(phone);
		assertEquals(Color.GRAY, shown.get("Old offer")[0]);
		assertFalse(shown.containsKey("Spring sale"));

		// Turning forward again asks for the current month once more, so the test settles before
		// checking that the running campaign is back.
		tapRect(phone, monthView, field(monthView, "mNextImageRect"));
		settle(phone);
		assertTrue(shown(phone).containsKey("Spring sale"));
	}

	@Test
	public void filteringByStatusIsLocalAndByLocationAsksTheStandIn()
	{
		Phone phone = campaigns();
		// No settle after the status filter: the test expects the change straight from the
		// campaigns already loaded.
		pick(phone, R.id.filterButton1, phone.top().getString(R.string.campaign_status_paused));
		Map<String, Object[]> shown = shown(phone);
		assertTrue(shown.containsKey("Paused deal"));
		assertFalse(shown.containsKey("Spring sale"));

		pick(phone, R.id.filterButton1, phone.top().getString(R.string.campaign_status_all));
		assertTrue(shown(phone).keySet().containsAll(List.of("Paused deal", "Spring sale")));

		pick(phone, R.id.filterButton2, "Harbor");
		// A location choice sends a new list request, so this filter, unlike the status one, needs
		// the slots to go idle first.
		settle(phone);
		shown = shown(phone);
		assertTrue(shown.containsKey("Harbor days"));
		assertFalse(shown.containsKey("Spring sale"));
		assertFalse(shown.containsKey("Paused deal"));
	}

	@Test
	public void weekThreeDayAndDayViewsShowTheListenersEventsAndScrollByDays()
	{
		Phone phone = campaigns();
		MainAppActivity main = phone.top(MainAppActivity.class);
		// The week control puts a WeekView in the container; the 3-day and 1-day controls later
		// reuse that same object with fewer visible days.
		phone.tap(phone.view(R.id.week_container));
		WeekView week = (WeekView) calendar(phone);
		assertEquals(7, field(week, "mNumberOfVisibleDays"));
		// the fragment's listener gives this month's two events (the first commit's own, not the store's)
		Calendar today = Calendar.getInstance();
		// Calendar.MONTH counts from 0, so 1 is added, and Locale.ENGLISH keeps the digits ASCII;
		// on 5 April the expected name is "Event of 03:00 4/5".
		String first = String.format(Locale.ENGLISH, "Event of 03:00 %d/%d", today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
		assertTrue(shown(phone).toString(), shown(phone).containsKey(first));

		phone.tap(phone.view(R.id.days_container));
		assertEquals(week, calendar(phone));
		assertEquals(3, field(week, "mNumberOfVisibleDays"));
		// The event's rectangle in 3-day mode is kept so its position can be compared after the
		// swipe.
		RectF before = (RectF) shown(phone).get(first)[1];

		// a swipe to the left moves a whole day on; the side menu stays locked while the finger is down
		float w = week.getWidth(), y = week.getHeight() * 0.8f;
		long t = SystemClock.uptimeMillis();
		// The finger goes down at 80 % of the width, low on the view, then five moves of 6 % each,
		// 40 ms apart, bring it to 50 %: a leftward drag of 30 % of the width.
		week.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.8f, y, 0));
		for (int i = 1; i <= 5; i++)
			week.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 40, MotionEvent.ACTION_MOVE, w * 0.8f - i * w * 0.06f, y, 0));
		assertTrue(isLocked(main));
		// The finger lifts at the same 50 % point 400 ms after going down; the menu lock is
		// released only once the finger is up.
		week.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, w * 0.5f, y, 0));
		assertFalse(isLocked(main));
		// Forty rounds of drawing plus 25 ms give the scroll about one second, and each draw gives
		// the view a frame in which it can move its scroll on.
		for (int i = 0; i < 40; i++)
		{
			shown(phone);
			phone.run(25);
		}
		// mDayOffset of exactly 1 means the drag snapped to one whole day rather than stopping
		// part way.
		assertEquals(1f, (float) field(week, "mDayOffset"), 0.001f);
		Object[] after = shown(phone).get(first);
		// After moving a day the event may have left the visible days; it is checked only when
		// still drawn, and then it must sit further left than before.
		if (after != null) assertTrue(((RectF) after[1]).left < before.left);

		// a tap on an event is handed to the fragment, whose week listener does nothing
		phone.tap(phone.view(R.id.day_container));
		assertEquals(1, field(week, "mNumberOfVisibleDays"));
		PopupWindow popupBefore = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		tapRect(phone, week, shown(phone).get(first)[1]);
		// The latest popup window is unchanged, so tapping an event in day mode opened no campaign
		// menu.
		assertEquals(popupBefore, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

		phone.tap(phone.view(R.id.month_container));
		// Going back to the month mode replaces the week view with a MonthView, and it draws the
		// month's campaigns again.
		assertTrue(calendar(phone) instanceof MonthView);
		assertTrue(shown(phone).containsKey("Spring sale"));
	}

	static boolean isLocked(MainAppActivity main)
	{
		Object layout = field(main, "slidingLayout");
		// The lock flag may live in a superclass of the sliding layout, so the walk climbs the
		// class chain, since getDeclaredFields lists only one class's own fields.
		for (Class<?> c = layout.getClass(); c != null; c = c.getSuperclass())
			for (Field f : c.getDeclaredFields())
				if (f.getType() == boolean.class && f.getName().toLowerCase().contains("lock"))
				{
					f.setAccessible(true);
					// Any boolean field whose name contains "lock" counts, and the first one found
					// true makes the layout locked.
					try { if (f.getBoolean(layout)) return true; } catch (IllegalAccessException e) { throw new AssertionError(e); }
				}
		return false;
	}

	@Test
	public void pausingARunningCampaignAndStartingAPausedOneChangeTheStoreAndTheCalendar() throws Exception
	{
		Phone phone = campaigns();
		View menu = menuOf(phone, "Bake week");
		// For a running campaign the menu hides its start entry; for a paused one it hides pause,
		// as checked below.
		assertEquals(View.GONE, menu.findViewById(R.id.campaign_menu_start).getVisibility());
		phone.tap(menu.findViewById(R.id.campaign_menu_pause));
		settle(phone);
		// After pausing, the campaign leaves the view because the default filter does not show
		// paused ones; the paused filter then brings it back.
		assertFalse(shown(phone).containsKey("Bake week"));

		pick(phone, R.id.filterButton1, phone.top().getString(R.string.campaign_status_paused));
		assertTrue(shown(phone).containsKey("Bake week"));
		menu = menuOf(phone, "Tea time");
		assertEquals(View.GONE, menu.findViewById(R.id.campaign_menu_pause).getVisibility());
		phone.tap(menu.findViewById(R.id.campaign_menu_start));
		settle(phone);
		// Once started, the campaign no longer matches the paused filter that is still selected,
		// so it disappears.
		assertFalse(shown(phone).containsKey("Tea time"));

		// the store holds both changes
		String store = otherDevice("GetCalendarCampaignsList", "startDate=&endDate=&campaignStatusID=0&locationId=0");
		// (?s) lets the dot match line breaks, so the pattern spans the whole response; it needs
		// the record with ID 15 before the one with ID 16, each with the status given here.
		assertTrue(store, store.matches("(?s).*\"CampaignID\": 15, \"CampaignStatus\": 2,.*\"CampaignID\": 16, \"CampaignStatus\": 1,.*"));
	}

	@Test
	public void pausingACampaignThatIsNoLongerRunningShowsTheError() throws Exception
	{
		Phone phone = campaigns();
		View menu = menuOf(phone, "Cake club");
		// The other device pauses the campaign first, and the absence of an error code shows that
		// request succeeded, so the app's pause a moment later finds the campaign no longer
		// running.
		assertFalse(otherDevice("PauseCampaign", "campaignID=17").contains("ErrorCode"));
		phone.tap(menu.findViewById(R.id.campaign_menu_pause));
		// The app shows the backend's refusal as an alert; afterwards the campaign is still drawn,
		// since the screen keeps it as it had it.
		phone.alert(phone.top().getString(R.string.Error_1), 20000);
		settle(phone);
		assertTrue(shown(phone).containsKey("Cake club"));
	}

	/** The same merchant's call from another device, straight to the stand-in. */
	static String otherDevice(String method, String form) throws Exception
	{
		// The method name is appended to the campaigns endpoint, and the form body carries its
		// arguments, such as the campaign ID to pause.
		HttpsURLConnection c = (HttpsURLConnection) new URL("https://services.merchant-backend.example/v4/Merchant/Campaigns/" + method).openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		// Basic authorization: an app key, the e-mail and the password joined by colons, then
		// Base64-encoded.
		c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(("YOUR_APP_KEY:" + EMAIL + ":" + PASSWORD).getBytes(StandardCharsets.UTF_8)));
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		// Writing the body before reading sends the POST; getInputStream throws an IOException on
		// an HTTP error status, which fails the calling test.
		c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
		return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	@Test
	public void editFromTheMenuOpensTheOfferFilledWithTheCampaign()
	{
		Phone phone = campaigns();
		View menu = menuOf(phone, "Spring sale");
		// The edit entry replaces the calendar with the offer screen, which is expected to be
		// filled from the tapped campaign.
		phone.tap(menu.findViewById(R.id.campaign_menu_edit));
		phone.until("the offer screen", 10000, () -> screen(phone) instanceof NewOfferFragment);
		assertEquals("Spring sale", ((EditText) phone.view(R.id.editTitle)).getText().toString());
		WebView text = (WebView) ((ViewGroup) phone.view(R.id.editTextContainer)).getChildAt(0);
		// The offer text is shown in a WebView, so its content is checked through Robolectric's
		// record of the last loadDataWithBaseURL call.
		assertEquals("<p>All <b>bread</b> half price</p>", shadowOf(text).getLastLoadDataWithBaseURL().data);
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		Calendar c = Calendar.getInstance();
		// Dates use yyyy-MM-dd; the campaign is expected to start today and to end three days
		// later, for example 2 to 5 of a month.
		assertEquals(day.format(c.getTime()), ((TextView) phone.view(R.id.start_date_value)).getText().toString());
		c.add(Calendar.DATE, 3);
		assertEquals(day.format(c.getTime()), ((TextView) phone.view(R.id.end_date_value)).getText().toString());
		// The always-active box stays clear because the campaign has an end date.
		assertFalse(((CheckBox) phone.view(R.id.always_active_cb)).isChecked());
		assertTrue(phone.view(R.id.btn_submit).isEnabled());
	}
}
