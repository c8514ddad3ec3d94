/*
 * Robolectric tests of the My Account screen against a backend started once from a JSON data file.
 * Each test signs in on a fresh Phone, opens the screen through the side menu and waits for the
 * account to load, then edits by expanding a section, typing or picking from the country and state
 * list activity, and saving. saved waits for the save request to end and checks the toast and the
 * disabled save button, so save and saved go as a pair when a save should succeed. Later launches
 * check that what was saved is what the backend returns.
 */
package com.melbevia.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melbevia.merchant.activity.LoginActivity;
import com.melbevia.merchant.activity.MainAppActivity;
import com.melbevia.merchant.activity.StringListActivity;
import com.melbevia.merchant.datamodel.DataService;
import com.melbevia.merchant.fragments.MyAccountFragment;
import com.melbevia.merchant.phone.Backend;
import com.melbevia.merchant.phone.Phone;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyAccountTest
{
	@BeforeClass
	public static void backend() throws Exception
	{
		Backend.start("/data/account.json");
	}

	@AfterClass
	public static void stop() throws Exception
	{
		Backend.stop();
	}

	/**
	 * keep sets the keep-me-logged-in box; tests that launch a second Phone pass true so the next
	 * start signs in by itself.
	 */
	private static Phone signIn(String email, String password, boolean keep)
	{
		Phone phone = new Phone().launch();
		phone.until(LoginActivity.class, 30000);
		type(phone, R.id.editEmail, email);
		type(phone, R.id.editPassword, password);
		((CheckBox) phone.view(R.id.chk_keep_me_logged_in)).setChecked(keep);
		phone.tap(phone.view(R.id.btn_sign_in));
		phone.until(MainAppActivity.class, 30000);
		return phone;
	}

	/** Opens My Account from the menu and waits for the account to load. */
	private static void myAccount(Phone phone)
	{
		MainAppActivity main = phone.top(MainAppActivity.class);
		// Three taps: the left menu button, the business info entry, then the My Account entry.
		phone.tap(phone.view(R.id.left_btn));
		phone.tap(phone.view(R.id.menu_business_info_state));
		phone.tap(phone.view(R.id.menu_my_account));
		// Loaded means the fragment is in place, connection(10) of the user account returns null
		// and its account info has been filled in.
		phone.until("the account", 20000, () -> main.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container) instanceof MyAccountFragment
				&& DataService.sharedManager().userAccount.connection(10) == null && DataService.sharedManager().userAccount.accountInfo != null);
		// The extra run lets the fields take their values before the tests read them.
		phone.run(200);
	}

	private static void section(Phone phone, int id)
	{
		// A section is opened by tapping its first child view.
		phone.tap(((ViewGroup) phone.view(id)).getChildAt(0));
	}

	private static void type(Phone phone, int id, String text)
	{
		((EditText) phone.view(id)).setText(text);
	}

	private static String text(Phone phone, int id)
	{
		return ((TextView) phone.view(id)).getText().toString();
	}

	private static void save(Phone phone)
	{
		// Saving is only tried while the button is enabled; this assert fails if the edits did not
		// enable it.
		assertTrue(phone.view(R.id.btn_save).isEnabled());
		phone.tap(phone.view(R.id.btn_save));
	}

	private static void saved(Phone phone)
	{
		// The wait ends when connection(11) returns null; the toast and a disabled save button
		// then show the save went through with nothing left unsaved.
		phone.until("the account saved", 20000, () -> DataService.sharedManager().userAccount.connection(11) == null);
		phone.run(200);
		assertEquals(phone.top().getString(R.string.account_updated), ShadowToast.getTextOfLatestToast());
		assertFalse(phone.view(R.id.btn_save).isEnabled());
	}

	/** Picks an entry of the country or state list that the button opens. */
	private static void pick(Phone phone, int button, String entry)
	{
		phone.tap(phone.view(button));
		StringListActivity list = phone.until(StringListActivity.class, 5000);
		phone.run(200);
		ListView view = list.findViewById(android.R.id.list);
		int position = -1;
		// The loop does not stop at the first match, so with duplicate entries the last one wins;
		// position stays -1 if none matches.
		for (int i = 0; i < view.getAdapter().getCount(); i++) if (entry.equals(view.getAdapter().getItem(i))) position = i;
		assertTrue(entry + " is listed", position >= 0);
		// setSelection scrolls the entry into view, and its child is found by subtracting the
		// first visible position, e.g. position 40 with row 35 first shown gives child 5.
		view.setSelection(position);
		phone.run(200);
		View row = view.getChildAt(position - view.getFirstVisiblePosition());
		assertEquals(entry, ((TextView) row).getText().toString());
		// Clicking the row picks the entry and the list activity closes back to the main activity.
		view.performItemClick(row, position, 0);
		phone.until(MainAppActivity.class, 5000);
		phone.run(100);
	}

	private static List<String> entries(Phone phone, int button)
	{
		phone.tap(phone.view(button));
		StringListActivity list = phone.until(StringListActivity.class, 5000);
		phone.run(200);
		ListView view = list.findViewById(android.R.id.list);
		List<String> entries = new ArrayList<>();
		// Every adapter item is read, not only the shown rows, and each is cast to String.
		for (int i = 0; i < view.getAdapter().getCount(); i++) entries.add((String) view.getAdapter().getItem(i));
		// Going back leaves the list without picking anything.
		phone.back();
		phone.until(MainAppActivity.class, 5000);
		return entries;
	}

	@Test
	public void myAccountShowsTheAccount()
	{
		Phone phone = signIn("view@example.com", "Right-pass1", false);
		myAccount(phone);
		assertEquals("Owen Books", text(phone, R.id.screen_title));
		assertEquals("Olga", text(phone, R.id.first_name_edit));
		assertEquals("Owen", text(phone, R.id.last_name_edit));
		assertEquals("Olga O", text(phone, R.id.display_name_edit));
		// "Olga O" has 6 characters and the counter shows 9 left, so the field allows 15.
		assertEquals("9 characters left", text(phone, R.id.display_name_length));
		assertEquals("view@example.com", text(phone, R.id.email_edit));
		assertEquals("518-555-0100", text(phone, R.id.phone_edit));
		assertEquals("United States", text(phone, R.id.country_btn));
		assertEquals("New York", text(phone, R.id.state_btn));
		assertEquals("Albany", text(phone, R.id.city_edit));
		assertEquals("12207", text(phone, R.id.zip_edit));
		assertEquals("9 Side St", text(phone, R.id.address_edit));
		assertFalse(phone.view(R.id.btn_save).isEnabled());
		// Nothing has been edited yet, so both save and cancel are disabled.
		assertFalse(phone.view(R.id.btn_cancel).isEnabled());

		// the primary location's address is what "same as primary location" takes
		section(phone, R.id.section_primary_contact);
		// The copied values come from the primary location, not from the contact fields shown
		// before.
		phone.tap(phone.view(R.id.same_as_primary_location_btn));
		assertEquals("Vermont", text(phone, R.id.state_btn));
		assertEquals("Burlington", text(phone, R.id.city_edit));
		assertEquals("05401", text(phone, R.id.zip_edit));
		assertEquals("1 Page Lane", text(phone, R.id.address_edit));
	}

	@Test
	public void editedAccountIsSavedAndShowsAfterAReloadAndAtTheNextStart()
	{
		Phone phone = signIn("edit@example.com", "Edit-pass1", true);
		myAccount(phone);
		section(phone, R.id.section_merchant_info);
		type(phone, R.id.first_name_edit, "Edna");
		type(phone, R.id.last_name_edit, "Edwards");
		type(phone, R.id.display_name_edit, "Edna E");
		type(phone, R.id.email_edit, "edna@example.com");
		type(phone, R.id.phone_edit, "416-555-0199");
		section(phone, R.id.section_primary_contact);
		pick(phone, R.id.country_btn, "Canada");
		// Changing the country resets the state to the "Select state" prompt.
		assertEquals("Select state", text(phone, R.id.state_btn));
		pick(phone, R.id.state_btn, "Ontario");
		assertEquals("Ontario", text(phone, R.id.state_btn));
		type(phone, R.id.city_edit, "Toronto");
		type(phone, R.id.zip_edit, "M5H 2N2");
		type(phone, R.id.address_edit, "100 Queen St W");
		save(phone);
		saved(phone);

		// the next start signs in by itself with the new e-mail, and the account shows as saved
		phone = new Phone().launch();
		phone.until(MainAppActivity.class, 30000);
		myAccount(phone);
		assertEquals("Edna", text(phone, R.id.first_name_edit));
		assertEquals("Edwards", text(phone, R.id.last_name_edit));
		assertEquals("Edna E", text(phone, R.id.display_name_edit));
		assertEquals("edna@example.com", text(phone, R.id.email_edit));
		assertEquals("416-555-0199", text(phone, R.id.phone_edit));
		assertEquals("Canada", text(phone, R.id.country_btn));
		assertEquals("Ontario", text(phone, R.id.state_btn));
		assertEquals("Toronto", text(phone, R.id.city_edit));
		assertEquals("M5H 2N2", text(phone, R.id.zip_edit));
		assertEquals("100 Queen St W", text(phone, R.id.address_edit));

		// the contact address becomes the primary location's
		section(phone, R.id.section_primary_contact);
		// Copying the primary location disables the city field; leaving for the dashboard and
		// coming back shows the values from a new load.
		phone.tap(phone.view(R.id.same_as_primary_location_btn));
		save(phone);
		saved(phone);
		phone.tap(phone.view(R.id.left_btn));
		phone.tap(phone.view(R.id.menu_dashboard));
		phone.run(300);
		myAccount(phone);
		assertEquals("United States", text(phone, R.id.country_btn));
		assertEquals("California", text(phone, R.id.state_btn));
		assertEquals("Fresno", text(phone, R.id.city_edit));
		assertFalse(phone.view(R.id.city_edit).isEnabled());
	}

	@Test
	public void changedPasswordSignsInAndTheOldOneNoLonger()
	{
		Phone phone = signIn("pass@example.com", "Old-pass1", true);
		myAccount(phone);
		section(phone, R.id.section_change_pass);
		type(phone, R.id.current_password_edit, "Old-pass1");
		type(phone, R.id.new_password_edit, "New-pass2");
		type(phone, R.id.reenter_password_edit, "New-pass2");
		save(phone);
		saved(phone);
		// A successful save empties the current password field.
		assertEquals("", text(phone, R.id.current_password_edit));

		// the next start signs in by itself with the new password
		phone = new Phone().launch();
		phone.until(MainAppActivity.class, 30000);

		// signed out, the old password is refused and the new one signs in
		phone.tap(phone.view(R.id.menu_user_btn));
		// Signing out goes through the popup that the user menu button opens.
		phone.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.logout));
		phone.until(LoginActivity.class, 30000);
		type(phone, R.id.editEmail, "pass@example.com");
		type(phone, R.id.editPassword, "Old-pass1");
		phone.tap(phone.view(R.id.btn_sign_in));
		// The old password brings the Error_4 message, and the new one then reaches the main
		// activity.
		phone.alert(phone.top().getString(R.string.Error_4), 30000);
		type(phone, R.id.editPassword, "New-pass2");
		phone.tap(phone.view(R.id.btn_sign_in));
		phone.until(MainAppActivity.class, 30000);
	}

	@Test
	public void cancelRevertsTheEdits()
	{
		Phone phone = signIn("view@example.com", "Right-pass1", false);
		myAccount(phone);
		section(phone, R.id.section_merchant_info);
		type(phone, R.id.first_name_edit, "Oleg");
		section(phone, R.id.section_primary_contact);
		pick(phone, R.id.country_btn, "Canada");
		type(phone, R.id.city_edit, "Ottawa");
		assertTrue(phone.view(R.id.btn_cancel).isEnabled());
		// Cancel restores the loaded values in every section, including the country and state
		// picked through the list, and disables both buttons.
		phone.tap(phone.view(R.id.btn_cancel));
		assertEquals("Olga", text(phone, R.id.first_name_edit));
		assertEquals("United States", text(phone, R.id.country_btn));
		assertEquals("New York", text(phone, R.id.state_btn));
		assertEquals("Albany", text(phone, R.id.city_edit));
		assertFalse(phone.view(R.id.btn_cancel).isEnabled());
		assertFalse(phone.view(R.id.btn_save).isEnabled());
	}

	@Test
	public void countryListHasTheUnitedStatesFirstAndEachCountryItsStates()
	{
		Phone phone = signIn("view@example.com", "Right-pass1", false);
		myAccount(phone);
		section(phone, R.id.section_primary_contact);
		List<String> countries = entries(phone, R.id.country_btn);
		assertEquals("United States", countries.get(0));
		// Everything after the first entry must already be in case-insensitive order.
		List<String> rest = new ArrayList<>(countries.subList(1, countries.size()));
		rest.sort(String::compareToIgnoreCase);
		assertEquals(rest, countries.subList(1, countries.size()));
		assertTrue(countries.containsAll(List.of("Canada", "France", "Mexico")));
		// going back picks nothing
		assertEquals("United States", text(phone, R.id.country_btn));

		List<String> states = entries(phone, R.id.state_btn);
		// The United States list has 51 entries, the fifty states plus the District of Columbia.
		assertEquals(51, states.size());
		assertEquals("Alabama", states.get(0));
		assertTrue(states.contains("District of Columbia"));

		// France has no states, so the state button shows the "No states available" text and is
		// disabled.
		pick(phone, R.id.country_btn, "France");
		assertEquals("No states available", text(phone, R.id.state_btn));
		assertFalse(phone.view(R.id.state_btn).isEnabled());
	}

	@Test
	public void savingRefusesWhatTheFormAndTheServerReject()
	{
		Phone phone = signIn("view@example.com", "Right-pass1", false);
		myAccount(phone);
		MainAppActivity main = phone.top(MainAppActivity.class);
		section(phone, R.id.section_merchant_info);
		type(phone, R.id.first_name_edit, "");
		save(phone);
		// Each client-side check shows its own alert, and the field is then set right before the
		// next check, so only one rule fails at a time.
		phone.alert(main.getString(R.string.err_empty_first_name), 5000);
		type(phone, R.id.first_name_edit, "Olga");

		type(phone, R.id.display_name_edit, "O");
		save(phone);
		// One character is below the minimum of 2 passed to the message; the maximum is 15.
		phone.alert(main.getString(R.string.err_invalid_display_name, 2, 15), 5000);
		type(phone, R.id.display_name_edit, "A name far too long");
		// The field keeps only the first 15 characters, "A name far too " with its trailing space,
		// and the counter reaches 0.
		assertEquals("A name far too ", text(phone, R.id.display_name_edit));
		assertEquals("0 characters left", text(phone, R.id.display_name_length));
		type(phone, R.id.display_name_edit, "Olga O");

		section(phone, R.id.section_change_pass);
		type(phone, R.id.new_password_edit, "New-pass2");
		type(phone, R.id.reenter_password_edit, "New-pass2");
		save(phone);
		// The password checks come in this order: a current password is required, the two new ones
		// must match, and "password" is refused as not complex enough.
		phone.alert(main.getString(R.string.change_password_empty_current), 5000);
		type(phone, R.id.current_password_edit, "Right-pass1");
		type(phone, R.id.reenter_password_edit, "New-pass3");
		save(phone);
		phone.alert(main.getString(R.string.passwords_does_not_match), 5000);
		type(phone, R.id.new_password_edit, "password");
		type(phone, R.id.reenter_password_edit, "password");
		save(phone);
		phone.alert(main.getString(R.string.err_passwords_not_complex), 5000);

		// a wrong current password: the server refuses the change
		type(phone, R.id.current_password_edit, "Wrong-pass1");
		type(phone, R.id.new_password_edit, "New-pass2");
		type(phone, R.id.reenter_password_edit, "New-pass2");
		save(phone);
		// This refusal comes from the server as the Error_101 message, and the app stays on the
		// main activity.
		phone.alert(main.getString(R.string.Error_101), 20000);
		assertTrue(phone.top() instanceof MainAppActivity);
	}
}
