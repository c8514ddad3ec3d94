/*
 * Robolectric tests of the leads screen, run against a backend started once per class from a JSON
 * data file. Each test builds a new Phone, reaches the list through leadsScreen, then drives rows,
 * filter drop-downs, date sliders and the buy, details and confirm dialogs, which it finds by tag
 * in the list fragment's child fragment manager. After any action that reloads the list, loaded
 * has to run before rows are read, since it waits for the leads data manager's reload to finish.
 * rivalBuys changes the backend's data behind the app by making the purchase call as a second
 * merchant.
 */
package com.melbevia.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.melbevia.merchant.activity.MainAppActivity;
import com.melbevia.merchant.datamodel.DataService;
import com.melbevia.merchant.fragments.LeadsOnDemandListFragment;
import com.melbevia.merchant.phone.Backend;
import com.melbevia.merchant.phone.Phone;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

@RunWith(RobolectricTestRunner.class)
public class LeadsTest
{
	/**
	 * Started once for all tests of the class rather than before each test, so the same backend
	 * serves every test here.
	 */
	@BeforeClass
	public static void backend() throws Exception
	{
		Backend.start("/data/leads.json");
	}

	@AfterClass
	public static void stop() throws Exception
	{
		Backend.stop();
	}

	/** Signs in as the leads merchant; the Leads screen is the first screen and its first page is loaded. */
	private static LeadsOnDemandListFragment leadsScreen(Phone phone)
	{
		phone.signIn("owner@example.com", "Right-pass1");
		MainAppActivity main = phone.top(MainAppActivity.class);
		// The container is polled with a limit of 20000 because the fragment is placed only after
		// sign-in completes; the cast on the next line relies on this wait having passed.
		phone.until("the leads screen", 20000, () -> main.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container) instanceof LeadsOnDemandListFragment);
		LeadsOnDemandListFragment leads = (LeadsOnDemandListFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container);
		// The fragment exists before its data does, so the first page is awaited separately.
		loaded(phone, leads);
		return leads;
	}

	private static void loaded(Phone phone, LeadsOnDemandListFragment leads)
	{
		// The short run lets a reload that the caller just triggered begin; without it the
		// condition below could still be true from the previous load and return before the new
		// rows arrive.
		phone.run(100);
		// All three must hold together: the fragment has an adapter, connection(0) of the leads
		// data manager returns null, and its last reload succeeded.
		phone.until("the leads list", 20000, () -> leads.getListAdapter() != null
				&& DataService.sharedManager().leadsOnDemandDataManager.connection(0) == null
				&& DataService.sharedManager().leadsOnDemandDataManager.hadReloadWithSuccess());
		// The extra run lets the list lay out the new rows so that row lookups see them.
		phone.run(200);
	}

	/** The name of each row as the list shows it. */
	private static List<String> names(LeadsOnDemandListFragment leads)
	{
		// Rows are built straight from the adapter for every position, so names beyond the visible
		// part of the list are included too.
		List<String> names = new ArrayList<>();
		for (int i = 0; i < leads.getListAdapter().getCount(); i++)
		{
			View row = leads.getListAdapter().getView(i, null, leads.getListView());
			// Only the "Name: " prefix is removed; text has already trimmed the label.
			names.add(text(row, R.id.nameLabel).replace("Name: ", ""));
		}
		return names;
	}

	private static String text(View parent, int id)
	{
		// Throws a ClassCastException if the id names a view that is not a TextView, and a
		// NullPointerException if no such view is under the parent.
		return ((TextView) parent.findViewById(id)).getText().toString().trim();
	}

	/** Scrolls the list to the lead's row and returns the row as shown. */
	private static View row(Phone phone, LeadsOnDemandListFragment leads, String name)
	{
		// The index comes from the adapter, so it is shifted by the header count before being used
		// as a ListView position.
		int i = names(leads).indexOf(name);
		assertTrue(name + " is listed", i >= 0);
		ListView list = leads.getListView();
		list.setSelection(i + list.getHeaderViewsCount());
		// After scrolling, the run lets the list lay out the rows around the selection; only those
		// laid-out children are searched below.
		phone.run(200);
		for (int c = 0; c < list.getChildCount(); c++)
		{
			TextView label = list.getChildAt(c).findViewById(R.id.nameLabel);
			// Children are matched by their full label text rather than by index, because a
			// child's index counts from the first visible row, not from the adapter's start.
			if (label != null && label.getText().toString().equals("Name: " + name)) return list.getChildAt(c);
		}
		throw new AssertionError("no row shows " + name);
	}

	private static DialogFragment dialog(Phone phone, LeadsOnDemandListFragment leads, String tag)
	{
		// Waits until the tag names a DialogFragment whose view exists and whose dialog is
		// showing, so the caller can find buttons in its view straight away.
		phone.until(tag, 20000, () -> {
			Fragment f = leads.getChildFragmentManager().findFragmentByTag(tag);
			return f instanceof DialogFragment && f.getView() != null && ((DialogFragment) f).getDialog().isShowing();
		});
		// Looked up again because the wait only reports whether the condition held.
		return (DialogFragment) leads.getChildFragmentManager().findFragmentByTag(tag);
	}

	private static View filter(LeadsOnDemandListFragment leads, int buttonId)
	{
		// The filter buttons sit inside the child fragment tagged MerchantFiltersFragment; if it
		// is missing, getView is called on null.
		return leads.getChildFragmentManager().findFragmentByTag("MerchantFiltersFragment").getView().findViewById(buttonId);
	}

	/** Opens a filter's drop-down and picks the option with this text. */
	private static void choose(Phone phone, LeadsOnDemandListFragment leads, int buttonId, String option)
	{
		phone.tap(filter(leads, buttonId));
		// The drop-down is a PopupWindow, read back as the newest one the application shadow
		// recorded after the tap.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ViewGroup options = popup.getContentView().findViewById(R.id.filter_options);
		for (int i = 0; i < options.getChildCount(); i++)
		{
			// The option must match exactly; the first child with that text is tapped and the
			// reload it starts is awaited before returning.
			if (((TextView) options.getChildAt(i)).getText().toString().equals(option))
			{
				phone.tap(options.getChildAt(i));
				loaded(phone, leads);
				return;
			}
		}
		throw new AssertionError("no option " + option);
	}

	/** Opens a date filter's slider, turns its wheels to the date and taps OK. */
	private static void chooseDate(Phone phone, LeadsOnDemandListFragment leads, int buttonId, Calendar date)
	{
		phone.tap(filter(leads, buttonId));
		// The slider is taken as the newest dialog shown, so nothing else may open a dialog
		// between the tap and this line.
		Dialog slider = ShadowDialog.getLatestDialog();
		List<View> views = new ArrayList<>();
		collect(slider.getWindow().getDecorView(), views);
		List<NumberPicker> wheels = new ArrayList<>();
		Button ok = null;
		for (View v : views)
		{
			if (v instanceof NumberPicker) wheels.add((NumberPicker) v);
			// The OK button is found by the platform's own OK string from the slider's context; if
			// none matches, ok stays null and the tap below receives null.
			if (v instanceof Button && ((Button) v).getText().toString().equals(slider.getContext().getString(android.R.string.ok))) ok = (Button) v;
		}
		// Exactly three wheels must be found, and they are used in layout order as day, month and
		// year.
		assertEquals(3, wheels.size());
		wheels.get(2).setValue(date.get(Calendar.YEAR));
		// Calendar.MONTH counts from zero and is passed unchanged, so March goes in as 2 while the
		// button label asserted later is expected to read 03.
		wheels.get(1).setValue(date.get(Calendar.MONTH));
		wheels.get(0).setValue(date.get(Calendar.DAY_OF_MONTH));
		phone.tap(ok);
		loaded(phone, leads);
	}

	private static void collect(View v, List<View> into)
	{
		into.add(v);
		// A NumberPicker is added but not descended into, so the views inside a wheel are never
		// examined.
		if (v instanceof ViewGroup && !(v instanceof NumberPicker))
		{
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), into);
		}
	}

	/** Another merchant buys the lead meanwhile, through the same web call its app makes. */
	private static void rivalBuys(int leadId) throws Exception
	{
		// The lead id is a query parameter and the request is a POST with an empty body.
		HttpsURLConnection c = (HttpsURLConnection) new URL("https://services.merchant-backend.example/v4/Merchant/LeadsMarket/GrabLead?leadId=" + leadId).openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		// Basic authorization is built from the app key, the rival's e-mail and password joined by
		// colons, encoded with the URL-safe Base64 alphabet.
		c.setRequestProperty("Authorization", "Basic " + Base64.getUrlEncoder().encodeToString(
				"YOUR_APP_KEY:rival@example.com:Rival-pass1".getBytes(StandardCharsets.UTF_8)));
		// Opening and closing the output stream sends the empty body before the response is read.
		c.getOutputStream().close();
		try (InputStream in = c.getInputStream())
		{
			// A substring match, not a JSON parse: the reply must contain "IsMine": true with
			// exactly one space after the colon.
			assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"IsMine\": true"));
		}
	}

	@Test
	public void leadsListPagesFiltersByTypeSortAndDatesAndRefreshes() throws Exception
	{
		Phone phone = new Phone();
		LeadsOnDemandListFragment leads = leadsScreen(phone);

		// first page of the last month, newest first; the "more" footer loads the rest
		List<String> page = names(leads);
		// The first page holds 20 leads; Dee Dunn is absent because her lead is older than a
		// month, as the date filter at the end of this test shows.
		assertEquals(20, page.size());
		assertEquals("Ann Able", page.get(0));
		assertTrue(page.contains("Bob Brown"));
		assertFalse(page.contains("Dee Dunn"));
		ListView list = leads.getListView();
		// The last item of the ListView's own adapter is the "more" footer, and its content view
		// is what gets tapped.
		View more = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).findViewById(R.id.content);
		assertEquals(View.VISIBLE, more.getVisibility());
		phone.tap(more);
		loaded(phone, leads);
		List<String> all = names(leads);
		// More than 20 names means the next page was appended, and the set comparison below checks
		// that no lead shows twice.
		assertTrue(all.size() > 20);
		assertTrue(all.contains("Filler 26"));
		assertEquals(all.size(), new java.util.HashSet<>(all).size());

		// another merchant buys a lead; pulling the list down reloads it without that lead
		assertTrue(all.contains("Cy Cole"));
		// Lead id 3 must be the one listed as Cy Cole; onRefresh is called directly in place of
		// the pull-down gesture.
		rivalBuys(3);
		leads.onRefresh();
		loaded(phone, leads);
		assertFalse(names(leads).contains("Cy Cole"));

		// Bob Brown's lead is owned by this merchant and Jo Jones's is not, so "My leads" keeps
		// only the former.
		choose(phone, leads, R.id.filterButton1, "My leads");
		assertTrue(names(leads).contains("Bob Brown"));
		assertFalse(names(leads).contains("Jo Jones"));

		choose(phone, leads, R.id.filterButton1, "New leads");
		choose(phone, leads, R.id.filterButton2, "Name (A-Z)");
		// Sorting a copy case-insensitively and comparing it with the shown order checks the sort;
		// Bob Brown's absence shows that "New leads" leaves out owned leads.
		List<String> sorted = names(leads);
		assertFalse(sorted.contains("Bob Brown"));
		List<String> expected = new ArrayList<>(sorted);
		expected.sort(String.CASE_INSENSITIVE_ORDER);
		assertEquals(expected, sorted);

		// from a year back to a month back: only the older lead
		Calendar from = Calendar.getInstance();
		// The range runs from a year before now to a month before now, so the last month's leads,
		// which fill the first page, drop out.
		from.add(Calendar.YEAR, -1);
		chooseDate(phone, leads, R.id.filterButton3, from);
		Calendar to = Calendar.getInstance();
		to.add(Calendar.MONTH, -1);
		chooseDate(phone, leads, R.id.filterButton4, to);
		// The button shows the chosen date as two-digit month, two-digit day and four-digit year
		// separated by slashes.
		assertEquals(String.format("%1$tm/%1$td/%1$tY", to), ((TextView) filter(leads, R.id.filterButton4)).getText().toString());
		assertEquals(List.of("Dee Dunn"), names(leads));
	}

	@Test
	public void buyingALeadFromItsRowOrItsDetailsMakesItMineWithItsContactData()
	{
		Phone phone = new Phone();
		LeadsOnDemandListFragment leads = leadsScreen(phone);

		View ann = row(phone, leads, "Ann Able");
		// Before purchase the row shows the phone label with no number.
		assertEquals("Phone:", text(ann, R.id.phoneLabel));
		phone.tap(ann.findViewById(R.id.buyBtn));
		// Confirming in the buy dialog opens the details dialog, which must already carry the
		// bought contact data.
		phone.tap(dialog(phone, leads, "DialogLeadConfirmBuy").getView().findViewById(R.id.btn_buy));
		DialogFragment details = dialog(phone, leads, "DialogLeadDetails");
		assertEquals("Phone: (212) 555-0101", text(details.getView(), R.id.phoneLabel));
		assertEquals("E-mail: ann@example.com", text(details.getView(), R.id.emailLabel));
		// Once owned, the call and e-mail buttons show and the buy button is hidden.
		assertEquals(View.VISIBLE, details.getView().findViewById(R.id.action_buttons).getVisibility());
		assertEquals(View.GONE, details.getView().findViewById(R.id.btn_buy).getVisibility());
		phone.tap(details.getView().findViewById(R.id.btn_cancel));
		// Closing the details reloads the list, and the row is looked up again because the list
		// may now show a different view for it.
		loaded(phone, leads);
		ann = row(phone, leads, "Ann Able");
		assertEquals("Phone: (212) 555-0101", text(ann, R.id.phoneLabel));
		assertEquals(View.GONE, ann.findViewById(R.id.buyBtn).getVisibility());

		// This time the purchase starts from the details dialog instead of the row.
		phone.tap(row(phone, leads, "Hal Hart").findViewById(R.id.detailsBtn));
		phone.tap(dialog(phone, leads, "DialogLeadDetails").getView().findViewById(R.id.btn_buy));
		phone.tap(dialog(phone, leads, "DialogLeadConfirmBuy").getView().findViewById(R.id.btn_buy));
		// The details dialog is already showing here, so dialog() would return before the contact
		// data arrives; the wait polls the e-mail label instead.
		phone.until("Hal's contact data", 20000, () -> {
			Fragment f = leads.getChildFragmentManager().findFragmentByTag("DialogLeadDetails");
			return f != null && f.getView() != null && text(f.getView(), R.id.emailLabel).equals("E-mail: hal@example.com");
		});

		// the backend holds them as the merchant's
		phone.tap(dialog(phone, leads, "DialogLeadDetails").getView().findViewById(R.id.btn_cancel));
		loaded(phone, leads);
		choose(phone, leads, R.id.filterButton1, "My leads");
		// Bob Brown was owned before this test, so all three must be listed.
		assertTrue(names(leads).containsAll(List.of("Ann Able", "Bob Brown", "Hal Hart")));
	}

	@Test
	public void detailsShowTheLeadAndItsContactDataOnlyWhenOwned()
	{
		Phone phone = new Phone();
		LeadsOnDemandListFragment leads = leadsScreen(phone);

		// Jo Jones's lead is not owned: the details show the lead itself, but the phone and e-mail
		// labels stay empty.
		phone.tap(row(phone, leads, "Jo Jones").findViewById(R.id.detailsBtn));
		View jo = dialog(phone, leads, "DialogLeadDetails").getView();
		assertEquals("Name: Jo Jones", text(jo, R.id.nameLabel));
		assertEquals("State: AZ", text(jo, R.id.stateLabel));
		assertEquals("Zip code: 85001", text(jo, R.id.zipLabel));
		assertEquals("Message: Solar panels", text(jo, R.id.messageLabel));
		// Two-digit month and day, four-digit year, then an hour of one or two digits, two-digit
		// minutes and AM or PM.
		assertTrue(text(jo, R.id.dateLabel).matches("Date: \\d\\d/\\d\\d/\\d{4} \\d{1,2}:\\d\\d [AP]M"));
		assertEquals("Phone:", text(jo, R.id.phoneLabel));
		assertEquals("E-mail:", text(jo, R.id.emailLabel));
		assertEquals(View.VISIBLE, jo.findViewById(R.id.btn_buy).getVisibility());
		assertEquals(View.GONE, jo.findViewById(R.id.action_buttons).getVisibility());
		phone.tap(jo.findViewById(R.id.btn_cancel));
		// The closed dialog's fragment must be gone before the next details open, or dialog()
		// could find Jo's fragment under the same tag.
		phone.until("the details closed", 5000, () -> leads.getChildFragmentManager().findFragmentByTag("DialogLeadDetails") == null);

		phone.tap(row(phone, leads, "Bob Brown").findViewById(R.id.detailsBtn));
		View bob = dialog(phone, leads, "DialogLeadDetails").getView();
		assertEquals("Phone: 310-555-0102", text(bob, R.id.phoneLabel));
		assertEquals("E-mail: bob@example.com", text(bob, R.id.emailLabel));
		assertEquals("Message: Leaky gutter", text(bob, R.id.messageLabel));
		assertEquals(View.GONE, bob.findViewById(R.id.btn_buy).getVisibility());
		assertEquals(View.VISIBLE, bob.findViewById(R.id.action_buttons).getVisibility());
	}

	@Test
	public void anOwnedLeadIsCalledOrEmailedFromItsRowAndItsDetails()
	{
		// the phone has a dialer
		ComponentName dialer = new ComponentName("com.example.dialer", "com.example.dialer.CallActivity");
		// A dialer activity accepting ACTION_CALL with tel: data in the default category is
		// registered, so a call intent resolves to an activity.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(dialer);
		IntentFilter dialing = new IntentFilter(Intent.ACTION_CALL);
		dialing.addCategory(Intent.CATEGORY_DEFAULT);
		dialing.addDataScheme("tel");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(dialer, dialing);

		Phone phone = new Phone();
		LeadsOnDemandListFragment leads = leadsScreen(phone);
		MainAppActivity main = phone.top(MainAppActivity.class);

		// a lead not owned: its phone and e-mail do nothing
		View jo = row(phone, leads, "Jo Jones");
		phone.tap(jo.findViewById(R.id.phoneLabel));
		phone.tap(jo.findViewById(R.id.emailLabel));
		// Neither a call nor an e-mail chooser is sent for a lead that is not owned.
		assertTrue(sent(phone, Intent.ACTION_CALL).isEmpty() && sent(phone, Intent.ACTION_CHOOSER).isEmpty());

		// the first call asks for the permission; once granted the call is placed
		View bob = row(phone, leads, "Bob Brown");
		phone.tap(bob.findViewById(R.id.phoneLabel));
		// The first call tap only asks for the permission, with request code 305; no call is sent
		// yet.
		assertEquals(305, shadowOf(main).getLastRequestedPermission().requestCode);
		assertTrue(sent(phone, Intent.ACTION_CALL).isEmpty());
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
		// The grant is made on the application shadow and the result is delivered to the activity
		// by hand with the same code 305; the call from the row goes out then.
		main.onRequestPermissionsResult(305, new String[] {Manifest.permission.CALL_PHONE}, new int[] {PackageManager.PERMISSION_GRANTED});
		phone.run(100);
		phone.tap(bob.findViewById(R.id.emailLabel));

		phone.tap(bob.findViewById(R.id.detailsBtn));
		View details = dialog(phone, leads, "DialogLeadDetails").getView();
		phone.tap(details.findViewById(R.id.call_btn));
		phone.tap(details.findViewById(R.id.email_btn));

		List<Intent> calls = sent(phone, Intent.ACTION_CALL);
		// Two calls: the row's, placed after the grant, and the details button's; the number is
		// sent as digits only, 310-555-0102 becoming tel:3105550102.
		assertEquals(2, calls.size());
		for (Intent call : calls) assertEquals("tel:3105550102", call.getData().toString());
		List<Intent> mails = sent(phone, Intent.ACTION_CHOOSER);
		// Each e-mail is a chooser wrapping an ACTION_SEND intent whose first recipient is the
		// lead's address.
		assertEquals(2, mails.size());
		for (Intent chooser : mails)
		{
			Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, send.getAction());
			assertEquals("bob@example.com", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		}
	}

	private static List<Intent> sent(Phone phone, String action)
	{
		// Keeps, in the order the phone recorded them, the intents that left the app with a
		// matching action.
		List<Intent> found = new ArrayList<>();
		for (Intent i : phone.externalIntents) if (action.equals(i.getAction())) found.add(i);
		return found;
	}

	@Test
	public void aLeadBoughtByAnotherMerchantMeanwhileIsNoLongerAvailable() throws Exception
	{
		Phone phone = new Phone();
		LeadsOnDemandListFragment leads = leadsScreen(phone);
		// The row is fetched before the rival buys lead 5, so it still offers the buy button.
		View gus = row(phone, leads, "Gus Gray");
		rivalBuys(5);
		phone.tap(gus.findViewById(R.id.buyBtn));
		DialogFragment confirm = dialog(phone, leads, "DialogLeadConfirmBuy");
		phone.tap(confirm.getView().findViewById(R.id.btn_buy));
		// The purchase is refused with the Error_60001 message; the confirm dialog's buy button is
		// enabled again and the row still shows no phone.
		phone.alert(phone.top().getString(R.string.Error_60001), 20000);
		assertTrue(confirm.getView().findViewById(R.id.btn_buy).isEnabled());
		assertEquals("Phone:", text(row(phone, leads, "Gus Gray"), R.id.phoneLabel));
	}

	@Test
	public void aLeadWithdrawnFromTheMarketMeanwhileIsNotFound() throws Exception
	{
		Phone phone = new Phone();
		LeadsOnDemandListFragment leads = leadsScreen(phone);
		View ivy = row(phone, leads, "Ivy Ives");
		try
		{
			// the market no longer has the lead
			Backend.start("/data/leads-withdrawn.json");
			phone.tap(ivy.findViewById(R.id.buyBtn));
			phone.tap(dialog(phone, leads, "DialogLeadConfirmBuy").getView().findViewById(R.id.btn_buy));
			// The Error_60002 message is shown and the confirm dialog stays open.
			phone.alert(phone.top().getString(R.string.Error_60002), 20000);
			assertNotNull(leads.getChildFragmentManager().findFragmentByTag("DialogLeadConfirmBuy"));
		}
		finally
		{
			// The usual data is restored even when an assertion fails, so tests run after this one
			// find it.
			Backend.start("/data/leads.json");
		}
	}
}
