/*
 * Robolectric tests of the merchant dashboard against a backend started once from a JSON fixture
 * and shared by every test in the class. Each test signs in on a Phone and waits, through tiles(),
 * until the stats container holds its tiles and no dialog is showing. The tests then read the
 * figures, the reputation pie chart and the WebView chart pages the app loads. The filter
 * dropdowns are driven through their popups with choose(). The failure test stops the backend
 * itself and must restart it before it ends, because the other tests expect the server to be up.
 */
package com.melbevia.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.webkit.WebView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melbevia.merchant.activity.MainAppActivity;
import com.melbevia.merchant.fragments.DashboardFragment;
import com.melbevia.merchant.phone.Backend;
import com.melbevia.merchant.phone.Phone;
import com.melbevia.merchant.ui.PieChart.PieChart;
import com.welveto.FontUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Map;

/** The dashboard. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest
{
	/**
	 * Runs once before any test, so all tests share one server and one data set.
	 */
	@BeforeClass
	public static void backend() throws Exception
	{
		Backend.start("/data/dashboard.json");
	}

	/**
	 * Runs once after every test in the class; failure tests restart the server in their own
	 * finally blocks so this stop still has a server to stop.
	 */
	@AfterClass
	public static void stop() throws Exception
	{
		Backend.stop();
	}

	/** The dashboard's tiles as the user reads them: title → value, once the request has answered. */
	private static Map<String, TextView[]> tiles(Phone phone)
	{
		// The waits run in order: the main activity, then the dashboard fragment in the container,
		// then loaded tiles. Each step assumes the one before it succeeded.
		MainAppActivity main = phone.until(MainAppActivity.class, 30000);
		phone.until("the dashboard", 10000, () -> main.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container) instanceof DashboardFragment);
		// Tiles can exist before the request answers, so a showing dialog counts as still loading
		// and the wait goes on.
		phone.until("the tiles", 15000, () -> !tileViews(main).isEmpty() && main.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container).getView() != null
				&& main.findViewById(R.id.stats_main_container) != null && !loading(phone));
		return tileViews(main);
	}

	/**
	 * Looks only at the most recent dialog; a showing one is taken as the loading indicator.
	 */
	private static boolean loading(Phone phone)
	{
		android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		return d != null && d.isShowing();
	}

	/**
	 * A LinkedHashMap keeps tiles in layout order, which the key-order assertion in the first test
	 * relies on.
	 */
	private static Map<String, TextView[]> tileViews(MainAppActivity main)
	{
		Map<String, TextView[]> tiles = new LinkedHashMap<>();
		ViewGroup stats = main.findViewById(R.id.stats_main_container);
		collect(stats, tiles);
		return tiles;
	}

	/**
	 * Depth-first walk: any ConstraintLayout with exactly three children counts as a tile and is
	 * not searched further. Any other ViewGroup is searched child by child.
	 */
	private static void collect(View v, Map<String, TextView[]> tiles)
	{
		if (v instanceof androidx.constraintlayout.widget.ConstraintLayout && ((ViewGroup) v).getChildCount() == 3)
		{
			ViewGroup g = (ViewGroup) v;
			// The child order is fixed as value, icon, title. A three-child ConstraintLayout whose
			// children are not TextViews fails here with a ClassCastException.
			TextView value = (TextView) g.getChildAt(0), icon = (TextView) g.getChildAt(1), title = (TextView) g.getChildAt(2);
			// Tiles are keyed by their shown title; a second tile with the same title replaces the
			// first one's views but keeps its place in the order.
			tiles.put(title.getText().toString(), new TextView[] {value, icon, title});
		}
		else if (v instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), tiles);
		}
	}

	/**
	 * A title that is not on screen makes get return null, and reading index 0 then throws a
	 * NullPointerException.
	 */
	private static String value(Map<String, TextView[]> tiles, String title)
	{
		return tiles.get(title)[0].getText().toString();
	}

	@Test
	public void dashboardShowsTheStoredFiguresAsTilesAndTheReputationScore()
	{
		Phone phone = new Phone().signIn("dash@example.com", "Dash-pass1");
		Map<String, TextView[]> tiles = tiles(phone);
		// Checks both which tiles exist and their order, through the map's insertion order.
		assertEquals("[Reviews, Chats, Emails, Forms, Subscribers, Clicks]", tiles.keySet().toString());
		assertEquals("3", value(tiles, "Reviews"));
		assertEquals("1", value(tiles, "Chats"));
		assertEquals("1", value(tiles, "Emails"));
		assertEquals("1", value(tiles, "Forms"));
		assertEquals("0", value(tiles, "Subscribers"));
		assertEquals("2", value(tiles, "Clicks"));
		// Font Awesome: a star on the reviews tile (solid face), a hand on the clicks tile (regular face)
		assertEquals("\uf005", tiles.get("Reviews")[1].getText().toString());
		// The icon's face is checked by identity, so the font helper must hand out one shared
		// Typeface per name.
		assertSame(FontUtils.getCustomFont("fontAwesome5FreeSolid900"), tiles.get("Reviews")[1].getTypeface());
		assertEquals("\uf0a6", tiles.get("Clicks")[1].getText().toString());
		assertSame(FontUtils.getCustomFont("fontAwesome5FreeRegular400"), tiles.get("Clicks")[1].getTypeface());

		// the reputation score of the stored ratings 5, 3 and 2: 67 of 100
		assertEquals(View.VISIBLE, phone.view(R.id.pieChartContainer).getVisibility());
		PieChart pie = phone.view(R.id.pieChart);
		// Math.max keeps the bitmap at least 1x1, because the chart may not be laid out yet and
		// createBitmap rejects a zero size.
		Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, pie.getWidth()), Math.max(1, pie.getHeight()), Bitmap.Config.ARGB_8888));
		pie.draw(canvas);
		// The shadow canvas records what draw() issued, so the text and arcs can be read back
		// without looking at pixels.
		ShadowLegacyCanvas drawn = Shadow.extract(canvas);
		// The last text drawn is taken as the score label in the middle of the pie.
		assertEquals("67", drawn.getDrawnTextEvent(drawn.getTextHistoryCount() - 1).text);
		// The two arcs split the circle by score: 360*67/100 = 241.2 degrees and 360*33/100 =
		// 118.8 degrees, each allowed 1 degree of rounding.
		assertEquals(360f * 67 / 100, drawn.getDrawnArc(0).sweepAngle, 1f);
		assertEquals(360f * 33 / 100, drawn.getDrawnArc(1).sweepAngle, 1f);
	}

	private static PopupWindow latestPopup()
	{
		// Reads the most recent popup the application shadow has recorded, which is the dropdown
		// the last tap opened.
		return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** Taps a filter's dropdown and the option with this text in the list it opens. */
	private static void choose(Phone phone, int button, String option)
	{
		// The popup must open from this tap; reading the latest popup right after it assumes no
		// other popup opened in between.
		phone.tap(phone.view(button));
		PopupWindow popup = latestPopup();
		assertTrue(popup.isShowing());
		// Every child of the options list is cast to TextView, so the list must hold only text
		// items.
		ViewGroup options = popup.getContentView().findViewById(R.id.filter_options);
		for (int i = 0; i < options.getChildCount(); i++)
		{
			TextView item = (TextView) options.getChildAt(i);
			if (item.getText().toString().equals(option))
			{
				phone.tap(item);
				// Choosing an option must close the popup and put the option's text on the button.
				assertTrue(!popup.isShowing());
				assertEquals(option, ((TextView) phone.view(button)).getText().toString());
				return;
			}
		}
		// Reached only when no item's text equals the option.
		throw new AssertionError("no option " + option);
	}

	@Test
	public void timeframeAndLocationFiltersAskForTheirFigures()
	{
		Phone phone = new Phone().signIn("dash@example.com", "Dash-pass1");
		tiles(phone);
		// Choosing a timeframe answers asynchronously, so the next line polls the Reviews value
		// instead of reading it at once.
		choose(phone, R.id.filterButton1, "Last 30 days");
		// The activity is looked up again on each poll, so the lambda never holds on to a stale
		// view tree.
		phone.until("the figures of the last 30 days", 15000, () -> "2".equals(value(tileViews(phone.top(MainAppActivity.class)), "Reviews")));
		// Reads the tiles again, because the new answer may have replaced the tile views.
		Map<String, TextView[]> tiles = tiles(phone);
		assertEquals("1", value(tiles, "Chats"));
		assertEquals("2", value(tiles, "Clicks"));
		PieChart pie = phone.view(R.id.pieChart);
		assertEquals(View.VISIBLE, phone.view(R.id.pieChartContainer).getVisibility());

		// The location filter adds to the timeframe chosen above; the expected figures are for the
		// last 30 days at that location.
		choose(phone, R.id.filterButton2, "Harbour");
		phone.until("the figures of the harbour", 15000, () -> "0".equals(value(tileViews(phone.top(MainAppActivity.class)), "Reviews")));
		tiles = tiles(phone);
		assertEquals("1", value(tiles, "Emails"));
		assertEquals("0", value(tiles, "Forms"));
		assertEquals("1", value(tiles, "Clicks"));
		// no rating in the harbour in the last 30 days: no score
		assertEquals(View.INVISIBLE, phone.view(R.id.pieChartContainer).getVisibility());
	}

	private static WebView chart(Phone phone)
	{
		// A one-element array carries the match out of the recursive search; it stays null when no
		// WebView is found.
		View[] found = {null};
		find(phone.view(R.id.stats_main_container), WebView.class, found);
		return (WebView) found[0];
	}

	/**
	 * Overwrites on each match, so with more than one WebView the last one in depth-first order
	 * wins.
	 */
	private static void find(View v, Class<?> type, View[] found)
	{
		if (type.isInstance(v)) found[0] = v;
		else if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), type, found);
	}

	/** Waits for the chart page that contains this text; the web engine then finishes loading it. */
	private static String chartPage(Phone phone, String text)
	{
		// Polls until a chart WebView exists and its last loadDataWithBaseURL call held the text.
		// An earlier page without the text keeps the wait going.
		phone.until("a chart page with " + text, 15000, () -> {
			WebView w = chart(phone);
			return w != null && Shadows.shadowOf(w).getLastLoadDataWithBaseURL() != null
					&& Shadows.shadowOf(w).getLastLoadDataWithBaseURL().data.contains(text);
		});
		WebView web = chart(phone);
		// Robolectric renders nothing, so the client's page-finished callback is called by hand to
		// let the app act on a loaded page.
		Shadows.shadowOf(web).getWebViewClient().onPageFinished(web, "about:blank");
		// Runs the phone for 1000 ms so anything the finish callback set going is done before the
		// page data is read back.
		phone.run(1000);
		return Shadows.shadowOf(web).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void tappingATileShowsItsChartRegroupedOnRequestAndTappingAgainHidesIt()
	{
		Phone phone = new Phone().signIn("dash@example.com", "Dash-pass1");
		// The tile's value view sits inside the tile's layout, so its parent is the view that
		// takes the tap.
		View reviews = (View) tiles(phone).get("Reviews")[0].getParent();
		// The grouping filter stays disabled until a tile's chart is open.
		assertTrue(!phone.view(R.id.filterButton3).isEnabled());
		phone.tap(reviews);
		String page = chartPage(phone, "total 3");
		assertTrue(page, page.contains("<h3>Reviews</h3>"));
		// The day row label uses the default time zone; the month label below uses UTC.
		String today = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());
		assertTrue(page, page.contains("<td>" + today + "</td><td class=\"n\">1</td>"));
		WebView web = chart(phone);
		assertEquals(View.VISIBLE, web.getVisibility());
		// The chart's container must grow to the WebView's content instead of keeping a fixed
		// height.
		assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, ((View) web.getParent()).getLayoutParams().height);
		// Index 2 is the title, whose colour shows which tile is selected.
		assertEquals(Color.WHITE, tiles(phone).get("Reviews")[2].getCurrentTextColor());

		// grouping by months is offered now that a chart shows; the page comes again, by month
		assertTrue(phone.view(R.id.filterButton3).isEnabled());
		choose(phone, R.id.filterButton3, "Months");
		SimpleDateFormat month = new SimpleDateFormat("MMM yyyy", Locale.US);
		month.setTimeZone(TimeZone.getTimeZone("UTC"));
		// Waits for a page whose row label is the current month, proof that the page came again
		// grouped by month.
		page = chartPage(phone, "<td>" + month.format(new Date()) + "</td>");
		assertTrue(page, page.contains("total 3"));

		// a new timeframe asks for the figures and the open chart again
		choose(phone, R.id.filterButton1, "Today");
		page = chartPage(phone, "total 1");
		assertEquals("1", value(tiles(phone), "Reviews"));
		// The same WebView instance is kept and reloaded when the timeframe changes, not replaced.
		assertSame(web, chart(phone));

		phone.tap(reviews);
		// A second tap on the same tile removes the chart view, and grouping is disabled again.
		phone.until("the chart hidden", 10000, () -> chart(phone) == null);
		assertTrue(!phone.view(R.id.filterButton3).isEnabled());
	}

	@Test
	public void aDashboardRequestThatFailsShowsItsMessage() throws Exception
	{
		Phone phone = new Phone().signIn("dash@example.com", "Dash-pass1");
		tiles(phone);
		// the phone is online (a validated network), the server doesn't answer
		ConnectivityManager cm = phone.top().getSystemService(ConnectivityManager.class);
		// A network with internet and validated capabilities makes the app treat the failure as a
		// server error, not as being offline.
		NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
		Shadows.shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
		Shadows.shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
		Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
		// Stopped only after the tiles loaded, so the first figures are in place and only the
		// filter's request fails.
		Backend.stop();
		try
		{
			choose(phone, R.id.filterButton1, "Today");
			// Waits up to 30 s for an alert with the generic error text.
			phone.alert(phone.top().getString(R.string.Error_1), 30000);
			// A failed request leaves the earlier figures in place.
			assertEquals("3", value(tiles(phone), "Reviews"));
		}
		finally
		{
			// Restarted with the same fixture in finally, so the tests that follow find the server
			// even when an assertion above failed.
			Backend.start("/data/dashboard.json");
		}
	}
}
