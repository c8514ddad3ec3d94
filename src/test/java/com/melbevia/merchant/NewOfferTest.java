/*
 * Exercises the offer (campaign) editor from start to finish. The helpers reach the editor either
 * empty, through the menu, or filled, through a campaign's calendar menu. They feed the rich-text
 * popup by answering its page's JavaScript alert, pick dates on the date slider's wheels, attach a
 * generated photo through the picker and crop screen, and submit back to the calendar. Each result
 * is checked on screen and in the backend's calendar list, which stored fetches as another device
 * and searches by a JSON fragment. One backend, started from DATA, is shared by every test, so
 * each test uses its own titles or campaign IDs; the retry test stops it and restarts it in a
 * finally block.
 */
package com.melbevia.merchant;

import static com.melbevia.merchant.CampaignsTest.EMAIL;
import static com.melbevia.merchant.CampaignsTest.PASSWORD;
import static com.melbevia.merchant.CampaignsTest.menuOf;
import static com.melbevia.merchant.CampaignsTest.otherDevice;
import static com.melbevia.merchant.CampaignsTest.screen;
import static com.melbevia.merchant.CampaignsTest.settle;
import static com.melbevia.merchant.CampaignsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melbevia.merchant.activity.CropImageActivity;
import com.melbevia.merchant.activity.MainAppActivity;
import com.melbevia.merchant.activity.SyncSocialMediaActivity;
import com.melbevia.merchant.datamodel.DataService;
import com.melbevia.merchant.fragments.CampaignsFragment;
import com.melbevia.merchant.fragments.DashboardFragment;
import com.melbevia.merchant.fragments.NewOfferFragment;
import com.melbevia.merchant.phone.Backend;
import com.melbevia.merchant.phone.Phone;
import com.melbevia.merchant.ui.EditTextPopup;
import com.welveto.ApplicationBase;
import com.welveto.connection.HTTPTask;
import com.welveto.controls.dateslider.DateSlider;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/** Creating and editing an offer (campaign). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewOfferTest
{
	/**
	 * Also used for the restart in the retry test, so the backend comes back with the same data.
	 */
	static final String DATA = "/data/offer.json";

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

	static Phone newOffer()
	{
		// Signs in and opens an empty editor through the side menu entry.
		Phone phone = CampaignsTest.phone().signIn(EMAIL, PASSWORD);
		phone.tap(phone.view(R.id.menu_create_offer));
		phone.until("the offer screen", 10000, () -> screen(phone) instanceof NewOfferFragment);
		return phone;
	}

	/** From the calendar, the campaign's menu, Edit. */
	static Phone edit(Phone phone, String title)
	{
		// Needs the calendar on screen, because the campaign's menu is found there by its title.
		phone.tap(menuOf(phone, title).findViewById(R.id.campaign_menu_edit));
		phone.until("the offer screen", 10000, () -> screen(phone) instanceof NewOfferFragment);
		return phone;
	}

	/** Taps the offer text, which opens the rich-text popup; returns the popup's page. */
	static WebView openRichText(Phone phone)
	{
		// The offer text is the container's first child WebView; a down and up pair at (10,10), 50
		// ms apart, acts as a tap that opens the popup.
		WebView text = (WebView) ((ViewGroup) phone.view(R.id.editTextContainer)).getChildAt(0);
		long t = SystemClock.uptimeMillis();
		text.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		text.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
		phone.step();
		Dialog popup = ShadowDialog.getLatestDialog();
		assertTrue(popup instanceof EditTextPopup && popup.isShowing());
		WebView page = popup.findViewById(R.id.web_view);
		// Checking the loaded asset URL confirms that the popup holds the editor page whose alerts
		// page() fakes.
		assertEquals("file:///android_asset/CKEditor/TestCKEditorPopup.html", shadowOf(page).getLastLoadedUrl());
		return page;
	}

	/** The editor page's answer (its JavaScript alert), given where the app's client receives it. */
	static void page(Phone phone, WebView page, String message)
	{
		// Calls the app's chrome client the way the page's alert would; true means the app handled
		// the alert. The JsResult callback ignores the reply.
		assertTrue(shadowOf(page).getWebChromeClient().onJsAlert(page, shadowOf(page).getLastLoadedUrl(), message, new JsResult(r -> { })));
		phone.step();
	}

	static void richText(Phone phone, String html, int length)
	{
		// Builds the message the app parses: ck_text_ok:, then the HTML between the text markers
		// and the length between the length markers. For example, "Pies" is sent with 4. The
		// length is passed separately, so a test can claim any value, as the 701 case does.
		page(phone, openRichText(phone), "ck_text_ok:<text_start>" + html + "<text_end><length_start>" + length + "<length_end>");
	}

	static Calendar day(int fromToday)
	{
		// Relative to the current day, so date checks do not depend on when the tests run; for
		// example, day(2) is two days after today.
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, fromToday);
		return c;
	}

	static String label(Calendar c)
	{
		// The same yyyy-MM-dd form the app shows in the date labels and stores as the date part of
		// StartDate and EndDate.
		return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(c.getTime());
	}

	/** Taps a date label and picks the day on the date slider's wheels (day, month, year). */
	static void pickDate(Phone phone, int labelId, Calendar date)
	{
		phone.tap(phone.view(labelId));
		Dialog slider = ShadowDialog.getLatestDialog();
		assertTrue(slider instanceof DateSlider && slider.isShowing());
		List<NumberPicker> wheels = new ArrayList<>();
		collect(slider.getWindow().getDecorView(), NumberPicker.class, wheels);
		// collect returns the wheels in layout order, and index 2 gets the year, 1 the zero-based
		// Calendar month and 0 the day of month.
		wheels.get(2).setValue(date.get(Calendar.YEAR));
		wheels.get(1).setValue(date.get(Calendar.MONTH));
		wheels.get(0).setValue(date.get(Calendar.DAY_OF_MONTH));
		// Confirms with the platform's OK text, which Screens.text finds inside the dialog; the
		// slider must then be closed.
		phone.tap(Screens.text(slider.getWindow().getDecorView(), slider.getContext().getString(android.R.string.ok)));
		assertFalse(slider.isShowing());
	}

	static <T> void collect(View v, Class<T> type, List<T> out)
	{
		// Depth-first, each parent before its children, so the results keep layout order.
		if (type.isInstance(v)) out.add(type.cast(v));
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, out);
	}

	static String text(Phone phone, int id)
	{
		return ((TextView) phone.view(id)).getText().toString();
	}

	/** The campaign as the stand-in holds it (its calendar entry for all dates), found by a part of its entry. */
	static String stored(String part) throws Exception
	{
		// Asks for the full list as a second device would, with both dates empty and zero status
		// and location.
		String all = otherDevice("GetCalendarCampaignsList", "startDate=&endDate=&campaignStatusID=0&locationId=0");
		// Each match runs from a CampaignID to the end of its GalleryImages array and its closing
		// brace, one campaign per match. The method returns the first match that contains part, or
		// null.
		Matcher m = Pattern.compile("\\{\"CampaignID\": \\d+,.*?\"GalleryImages\": \\[[^\\]]*\\]\\}").matcher(all);
		while (m.find()) if (m.group().contains(part)) return m.group();
		return null;
	}

	static void submitted(Phone phone, int message)
	{
		phone.tap(phone.view(R.id.btn_submit));
		phone.until("the calendar", 30000, () -> screen(phone) instanceof CampaignsFragment);
		// Submit must return to the calendar and toast the given message with the app name filled
		// in; settle then lets the calendar finish before any checks.
		assertEquals(ApplicationBase.getAppUtils().formatAppNameInString(phone.top().getString(message)), ShadowToast.getTextOfLatestToast());
		settle(phone);
	}

	@Test
	public void aNewOfferWithRichTextAndDatesIsCreatedAndShowsOnTheCalendar() throws Exception
	{
		Phone phone = newOffer();
		// Submit stays off with only a title and text; it turns on once both dates are picked.
		assertFalse(phone.view(R.id.btn_submit).isEnabled());
		((EditText) phone.view(R.id.editTitle)).setText("Cookie week");
		richText(phone, "<p>Fresh <b>cookies</b></p>", 13);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		WebView text = (WebView) ((ViewGroup) phone.view(R.id.editTextContainer)).getChildAt(0);
		// The accepted HTML is loaded into the offer WebView as data, without the length.
		assertEquals("<p>Fresh <b>cookies</b></p>", shadowOf(text).getLastLoadDataWithBaseURL().data);
		assertFalse(phone.view(R.id.btn_submit).isEnabled());

		pickDate(phone, R.id.start_date_value, day(0));
		pickDate(phone, R.id.end_date_value, day(2));
		assertEquals(label(day(0)), text(phone, R.id.start_date_value));
		assertEquals(label(day(2)), text(phone, R.id.end_date_value));
		// the location has a Facebook page: the toggle turns posting there off
		phone.tap(phone.view(R.id.facebook_post_btn));
		assertNull(Phone.alert());
		assertTrue(phone.view(R.id.btn_submit).isEnabled());

		submitted(phone, R.string.promo_added_msg);
		assertTrue(shown(phone).containsKey("Cookie week"));
		String stored = stored("\"Title\": \"Cookie week\"");
		assertTrue(stored, stored.contains("\"Title\": \"Cookie week\", \"Text\": \"<p>Fresh <b>cookies</b></p>\""));
		assertTrue(stored, stored.contains("\"PostToFacebook\": false, \"PostToTwitter\": true"));
		assertTrue(stored, stored.contains("\"StartDate\": \"" + label(day(0)) + "T00:00:00\", \"EndDate\": \"" + label(day(2)) + "T00:00:00\""));
	}

	@Test
	public void datesAlwaysActiveAndTheRulesThatKeepSubmitBack() throws Exception
	{
		Phone phone = newOffer();
		richText(phone, "Muffins", 7);
		pickDate(phone, R.id.start_date_value, day(3));
		// an end day before the start day is refused with its message
		pickDate(phone, R.id.end_date_value, day(1));
		phone.alert(phone.top().getString(R.string.err_start_date_later_than_end_date), 5000);
		// The refused end date leaves its label empty.
		assertEquals("", text(phone, R.id.end_date_value));
		// a text longer than 700 characters keeps the popup open with its message
		WebView page = openRichText(phone);
		Dialog popup = ShadowDialog.getLatestDialog();
		// A length of 701 is over the 700 limit, and the message is formatted with both numbers,
		// (701, 700).
		page(phone, page, "ck_text_ok:<text_start>long<text_end><length_start>701<length_end>");
		phone.alert(String.format(phone.top().getString(R.string.err_promo_too_long), 701, 700), 5000);
		assertTrue(popup.isShowing());
		// Cancelling closes the popup and keeps the earlier text, Muffins.
		page(phone, page, "ck_text_cancel:");
		assertFalse(popup.isShowing());
		assertEquals("Muffins", shadowOf((WebView) ((ViewGroup) phone.view(R.id.editTextContainer)).getChildAt(0)).getLastLoadDataWithBaseURL().data);

		// "always active": the dates are off, the start shows today; a blank title keeps submit off
		phone.tap(phone.view(R.id.always_active_container));
		assertTrue(((CheckBox) phone.view(R.id.always_active_cb)).isChecked());
		assertFalse(phone.view(R.id.start_date_value).isEnabled());
		assertEquals(phone.top().getString(R.string.today), text(phone, R.id.start_date_value));
		assertEquals("-", text(phone, R.id.end_date_value));
		((EditText) phone.view(R.id.editTitle)).setText("   ");
		assertFalse(phone.view(R.id.btn_submit).isEnabled());
		((EditText) phone.view(R.id.editTitle)).setText("Muffin days");
		assertTrue(phone.view(R.id.btn_submit).isEnabled());

		submitted(phone, R.string.promo_added_msg);
		String stored = stored("\"Title\": \"Muffin days\"");
		// Always active stores today as the start date and an empty end date.
		assertTrue(stored, stored.contains("\"StartDate\": \"" + label(day(0)) + "T00:00:00\", \"EndDate\": \"\""));
	}

	@Test
	public void editingACampaignUpdatesTheStoreAndKeepsItsDatesForTheNextEdit() throws Exception
	{
		Phone phone = edit(CampaignsTest.open(CampaignsTest.phone().signIn(EMAIL, PASSWORD)), "Spring sale");
		((EditText) phone.view(R.id.editTitle)).setText("Spring sale 2");
		pickDate(phone, R.id.end_date_value, day(5));
		submitted(phone, R.string.promo_edited_msg);
		// Looked up by ID, because the title has changed.
		String stored = stored("\"CampaignID\": 21,");
		assertTrue(stored, stored.contains("\"Title\": \"Spring sale 2\""));
		assertTrue(stored, stored.contains("\"EndDate\": \"" + label(day(5)) + "T00:00:00\""));

		// the calendar shows the campaign as saved; editing it again shows its saved dates
		edit(phone, "Spring sale 2");
		assertEquals("Spring sale 2", text(phone, R.id.editTitle));
		// The next edit must show the saved dates, today and day 5, with always active off.
		assertEquals(label(day(0)), text(phone, R.id.start_date_value));
		assertEquals(label(day(5)), text(phone, R.id.end_date_value));
		assertFalse(((CheckBox) phone.view(R.id.always_active_cb)).isChecked());
	}

	/** A 1200x800 JPEG in the app's cache, as a photo picker hands it over (file Uri). */
	static Uri photo(String name) throws Exception
	{
		// Fills the left half with one colour and the right half with another, then writes the
		// image to the cache directory as a JPEG and returns it as a file Uri.
		BufferedImage image = new BufferedImage(1200, 800, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < 800; y++)
			for (int x = 0; x < 1200; x++) image.setRGB(x, y, x < 600 ? 0xC0392B : 0x2980B9);
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		ImageIO.write(image, "jpg", file);
		return Uri.fromFile(file);
	}

	/** Add image, "library", the picker's answer, then Choose in the crop screen. */
	static void attach(Phone phone, Uri picked) throws Exception
	{
		// Granted up front, so the add-image path does not stop at a permission request.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
		phone.tap(phone.view(R.id.btn_add_image));
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		CropImageActivity crop = phone.until(CropImageActivity.class, 5000);
		// The last intent the app sent outside must be the chooser; answering it with RESULT_OK
		// and the photo's Uri plays the picker's reply.
		Intent picker = phone.externalIntents.get(phone.externalIntents.size() - 1);
		assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
		phone.result(picker, Activity.RESULT_OK, new Intent().setData(picked));
		phone.until("the crop screen", 5000, () -> crop.findViewById(R.id.choose).getVisibility() == View.VISIBLE);
		phone.tap(crop.findViewById(R.id.choose));
		// Choose returns to the main activity; the app then runs 300 ms more before the grid is
		// read.
		phone.until(MainAppActivity.class, 10000);
		phone.run(300);
	}

	static RecyclerView images(Phone phone)
	{
		RecyclerView grid = phone.view(R.id.images_grid_view);
		// Measured and laid out by hand at 1000x400 so the grid creates child views that taps can
		// hit. Call it again after any change before reading the children.
		grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
		grid.layout(0, 0, 1000, 400);
		return grid;
	}

	static byte[] get(String url) throws Exception
	{
		try (InputStream in = new URL(url).openStream()) { return in.readAllBytes(); }
	}

	@Test
	public void attachedImagesAreUploadedAfterSavingAndSelectedOnesDeleted() throws Exception
	{
		Phone phone = newOffer();
		((EditText) phone.view(R.id.editTitle)).setText("Pie day");
		richText(phone, "Pies", 4);
		phone.tap(phone.view(R.id.always_active_container));
		attach(phone, photo("pie.jpg"));
		assertEquals(1, images(phone).getAdapter().getItemCount());
		submitted(phone, R.string.promo_added_msg);

		// the stand-in holds the JPEG and serves it
		String stored = stored("\"Title\": \"Pie day\"");
		Matcher url = Pattern.compile("\"GalleryImages\": \\[\\{\"MediaID\": \\d+, \"Url\": \"([^\"]+)\"").matcher(stored);
		assertTrue(stored, url.find());
		byte[] jpeg = get(url.group(1));
		// More than 1000 bytes starting FF D8, the JPEG start-of-image marker, shows that the
		// backend serves the encoded photo.
		assertTrue(jpeg.length > 1000 && (jpeg[0] & 0xff) == 0xff && (jpeg[1] & 0xff) == 0xd8);

		// a campaign with an uploaded image and a new one not yet uploaded; both selected and deleted
		edit(phone, "Photo day");
		// Photo day already has one uploaded image, so attaching one more gives two tiles.
		attach(phone, photo("cake.jpg"));
		RecyclerView grid = images(phone);
		assertEquals(2, grid.getAdapter().getItemCount());
		phone.tap(grid.getChildAt(0));
		// The grid is laid out again before the second tap, because the first tap may have changed
		// it.
		phone.tap(images(phone).getChildAt(1));
		phone.tap(phone.view(R.id.btn_delete_selected));
		phone.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE));
		phone.until("the images to go", 20000, () -> images(phone).getAdapter().getItemCount() == 0);
		// Campaign 22 must be left with an empty gallery.
		assertTrue(stored("\"CampaignID\": 22,").contains("\"GalleryImages\": []"));
	}

	@Test
	public void aFailedUploadOffersRetryAndRetryUploads() throws Exception
	{
		Phone phone = edit(CampaignsTest.open(CampaignsTest.phone().signIn(EMAIL, PASSWORD)), "Retry day");
		pickDate(phone, R.id.end_date_value, day(4));
		attach(phone, photo("retry.jpg"));
		// the tap's request goes out at once; its answer waits for the main thread, which waits here
		assertTrue(phone.view(R.id.btn_submit).performClick());
		// the campaign is saved; then the stand-in goes away before the image's upload starts
		long end = System.currentTimeMillis() + 20000;
		// Polls every 5 ms, up to 20 s, until the account's connection(3) is an HTTPTask that
		// holds a response.
		while (!(DataService.sharedManager().userAccount.connection(3) instanceof HTTPTask
				&& ((HTTPTask) DataService.sharedManager().userAccount.connection(3)).getResponse() != null))
		{
			assertTrue("the save", System.currentTimeMillis() < end);
			Thread.sleep(5);
		}
		// Stopping the backend now makes the image upload fail; restarting it in finally keeps it
		// up for the other tests even when a check fails.
		Backend.stop();
		try
		{
			failedUploadThenRetry(phone);
		}
		finally
		{
			Backend.start(DATA);
		}
		// With the backend back, the tile's retry must upload, so campaign 23 ends up with a
		// stored image URL.
		phone.tap(images(phone).getChildAt(0).findViewById(R.id.btn_retry));
		phone.until("the upload", 20000, () -> stored23HasImage());
	}

	static void failedUploadThenRetry(Phone phone)
	{
		// Waits for a single tile with its retry button shown, then dismisses every error alert
		// with its positive button.
		phone.until("the retry button", 20000, () -> images(phone).getChildCount() == 1
				&& images(phone).getChildAt(0).findViewById(R.id.btn_retry).getVisibility() == View.VISIBLE);
		while (Phone.alert() != null) phone.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE));
		assertTrue(screen(phone) instanceof NewOfferFragment);

		// turning the phone rebuilds the screen from the campaign just saved: its dates stay
		phone.rotate();
		phone.until("the offer screen", 5000, () -> screen(phone) instanceof NewOfferFragment && screen(phone).getView() != null);
		// Expects always active off, the start at today and the end at the day 4 picked before the
		// save.
		assertFalse(((CheckBox) phone.view(R.id.always_active_cb)).isChecked());
		assertEquals(label(day(0)), text(phone, R.id.start_date_value));
		assertEquals(label(day(4)), text(phone, R.id.end_date_value));
	}

	static boolean stored23HasImage()
	{
		// Any failure, including a null from stored, reads as not yet, so the surrounding wait
		// keeps polling.
		try { return stored("\"CampaignID\": 23,").contains("\"Url\": \"https://media.vendor.example/mediaG.ashx?gid="); }
		catch (Exception e) { return false; }
	}

	@Test
	public void aToggleForANetworkNotSyncedOffersToSyncIt()
	{
		Phone phone = newOffer();
		// Twitter is not synced here, so the toggle brings up an offer to sync instead.
		phone.tap(phone.view(R.id.twitter_post_btn));
		String offer = String.format(phone.top().getString(R.string.SocialMediaSyncUnavailableFormat), phone.top().getString(R.string.SocialMediaNameTwitter));
		// Compares only while the latest alert is showing; the text may sit in the title or the
		// message.
		phone.until("the offer to sync", 5000, () -> offer.equals(ShadowAlertDialog.getLatestAlertDialog().isShowing() ? titleOrMessage() : null));
		phone.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE));
		phone.until(SyncSocialMediaActivity.class, 10000);
	}

	static String titleOrMessage()
	{
		android.app.AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		CharSequence title = shadowOf(d).getTitle();
		// Uses the title when it is non-empty, otherwise the text that Phone.alert returns.
		return title != null && title.length() > 0 ? title.toString() : Phone.alert();
	}

	@Test
	public void eachStepsHelpShowsInItsPopupAndCloses()
	{
		Phone phone = newOffer();
		// Each row holds a help button, its title string and its text string; both strings are
		// compared after formatAppNameInString.
		int[][] steps = {{R.id.step_1_help, R.string.new_offer_help_title_1, R.string.new_offer_help_text_1},
				{R.id.step_2_help, R.string.new_offer_help_title_2, R.string.new_offer_help_text_2},
				{R.id.step_3_help, R.string.new_offer_help_title_3, R.string.new_offer_help_text_3}};
		for (int[] step : steps)
		{
			phone.tap(phone.view(step[0]));
			PopupWindow help = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			assertTrue(help.isShowing());
			assertEquals(ApplicationBase.getAppUtils().formatAppNameInString(phone.top().getString(step[1])), ((TextView) help.getContentView().findViewById(R.id.help_title)).getText().toString());
			assertEquals(ApplicationBase.getAppUtils().formatAppNameInString(phone.top().getString(step[2])), ((TextView) help.getContentView().findViewById(R.id.help_text)).getText().toString());
			phone.tap(Screens.text(help.getContentView(), phone.top().getString(R.string.label_close)));
			assertFalse(help.isShowing());
		}
		// BACK closes a help popup too, and stays on the offer
		phone.tap(phone.view(R.id.step_1_help));
		PopupWindow help = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		phone.back();
		assertFalse(help.isShowing());
		assertTrue(screen(phone) instanceof NewOfferFragment);
	}

	@Test
	public void cancellingAsksFirstAlsoWhenLeavingThroughTheMenuOrBack()
	{
		Phone phone = newOffer();
		String confirm = phone.top().getString(R.string.promo_cancel_msg);
		// BACK: "no" stays
		phone.back();
		phone.until("the confirmation", 5000, () -> confirm.equals(Phone.alert()));
		// Answering no closes the confirmation and keeps the editor open.
		phone.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_NEGATIVE));
		assertTrue(screen(phone) instanceof NewOfferFragment);
		// the menu: "yes" leaves for the chosen screen
		phone.tap(phone.view(R.id.menu_campaigns));
		phone.alert(confirm, 5000);
		phone.until("the calendar", 5000, () -> screen(phone) instanceof CampaignsFragment);
		// the cancel button: back to the dashboard
		phone.tap(phone.view(R.id.menu_create_offer));
		phone.until("the offer screen", 10000, () -> screen(phone) instanceof NewOfferFragment);
		// The cancel button must lead to the dashboard, not to the calendar it came from.
		phone.tap(phone.view(R.id.btn_cancel));
		phone.alert(confirm, 5000);
		phone.until("the dashboard", 5000, () -> screen(phone) instanceof DashboardFragment);
	}
}
