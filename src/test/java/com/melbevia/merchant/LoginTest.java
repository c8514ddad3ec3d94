/*
 * Robolectric tests of the sign-in screen against a backend started once from a JSON data file.
 * loginScreen launches a fresh Phone, waits for the login activity and fills in e-mail and
 * password; each test then taps sign in or opens the forgotten-password dialog and waits for the
 * next activity or an alert message. The first test also shows that the keep-me-logged-in choice
 * lasts into a second launch.
 */
package com.melbevia.merchant;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;

import com.melbevia.merchant.activity.LoginActivity;
import com.melbevia.merchant.activity.MainAppActivity;
import com.melbevia.merchant.fragments.DashboardFragment;
import com.melbevia.merchant.phone.Backend;
import com.melbevia.merchant.phone.Phone;
import com.melbevia.merchant.utils.Settings;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginTest
{
	@BeforeClass
	public static void backend() throws Exception
	{
		Backend.start("/data/login.json");
	}

	@AfterClass
	public static void stop() throws Exception
	{
		Backend.stop();
	}

	private static Phone loginScreen(String email, String password)
	{
		Phone phone = new Phone().launch();
		// Launching can take a while before the login activity is on top, hence the limit of
		// 30000.
		phone.until(LoginActivity.class, 30000);
		((EditText) phone.view(R.id.editEmail)).setText(email);
		((EditText) phone.view(R.id.editPassword)).setText(password);
		return phone;
	}

	@Test
	public void signInOpensTheDashboardAndAutomaticSignInFollowsAtTheNextStart()
	{
		Phone phone = loginScreen("owner@example.com", "Right-pass1");
		((CheckBox) phone.view(R.id.chk_keep_me_logged_in)).setChecked(true);
		phone.tap(phone.view(R.id.btn_sign_in));
		MainAppActivity main = phone.until(MainAppActivity.class, 30000);
		phone.until("the dashboard", 10000, () -> main.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container) instanceof DashboardFragment);
		// With the box checked, a successful sign-in stores the automatic sign-in setting that the
		// second launch below relies on.
		assertTrue(Settings.getInstance().GetUserSignAutomatically());

		// A second Phone in the same test reaches the main activity without the login screen.
		Phone next = new Phone().launch();
		next.until(MainAppActivity.class, 30000);
		assertTrue(next.top() instanceof MainAppActivity);
	}

	@Test
	public void wrongPasswordShowsItsMessageAndStaysOnTheLoginScreen()
	{
		Phone phone = loginScreen("owner@example.com", "wrong-pass");
		phone.tap(phone.view(R.id.btn_sign_in));
		phone.alert(phone.top().getString(R.string.Error_4), 30000);
		// Running on after the alert gives any navigation time to happen, so the check below would
		// catch a switch away from the login screen.
		phone.run(500);
		assertTrue(phone.top() instanceof LoginActivity);
	}

	@Test
	public void signInStaysDisabledForAnInvalidEmail()
	{
		// "(at)" in place of "@" makes the address invalid, and the button's state follows the
		// e-mail field as it changes.
		Phone phone = loginScreen("owner(at)example.com", "Right-pass1");
		assertFalse(phone.view(R.id.btn_sign_in).isEnabled());
		((EditText) phone.view(R.id.editEmail)).setText("owner@example.com");
		assertTrue(phone.view(R.id.btn_sign_in).isEnabled());
	}

	@Test
	public void forgottenPasswordIsSentForAKnownAddressAndRefusedForAnUnknownOne()
	{
		Phone phone = loginScreen("", "");
		LoginActivity login = phone.top(LoginActivity.class);
		// The handler is called directly with a null view; the dialog it opens is the newest one
		// shown.
		login.onForgotPassword(null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.dialog_edit_text)).setText("owner@example.com");
		phone.tap(dialog.findViewById(R.id.btn_send));
		phone.alert(login.getString(R.string.reset_password_ok), 30000);

		login.onForgotPassword(null);
		dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.dialog_edit_text)).setText("nobody@example.com");
		phone.tap(dialog.findViewById(R.id.btn_send));
		// An address unknown to the backend brings the Error_104 message instead.
		phone.alert(login.getString(R.string.Error_104), 30000);
	}
}
