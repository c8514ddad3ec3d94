package com.melbevia.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.melbevia.merchant.activity.StringListActivity;
import com.melbevia.merchant.dialogs.DialogPaymentDetails;
import com.melbevia.merchant.fragments.BillingPaymentFragment;
import com.melbevia.merchant.phone.Backend;
import com.melbevia.merchant.phone.Phone;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The billing and payment screen (current package, budget, upgrade, promo
 * codes, payment history, payment info) against the backend stand-in. billing.json lets charges
 * through; billing-declined.json is the stand-in as it is, declining every charge.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingPaymentTest
{
	@AfterClass
	public static void stop() throws Exception
	{
		// Runs once after every test; each test's billingScreen calls Backend.start with its own
		// data file.
		Backend.stop();
	}

	private static Phone billingScreen(String data, String email) throws Exception
	{
		Backend.start(data);
		// Every account uses the same password; the e-mail picks which account of the data file
		// signs in.
		Phone phone = new Phone().signIn(email, "Right-pass1");
		phone.tap(phone.view(R.id.menu_business_info));
		return reopen(phone);
	}

	/** Opens the billing screen from the menu (again), which loads it from the backend. */
	private static Phone reopen(Phone phone)
	{
		// The dashboard item is tapped first, so the billing tap switches from another screen.
		phone.tap(phone.view(R.id.menu_dashboard));
		phone.tap(phone.view(R.id.menu_billing_payment));
		// Loading counts as done once the package label exists, has text, and the progress bar is
		// no longer shown. The findViewById check comes first so the label is read only after it
		// exists.
		phone.until("the package", 20000, () -> phone.top().findViewById(R.id.packageNameLabel) != null
				&& ((TextView) phone.view(R.id.packageNameLabel)).length() > 0 && !phone.view(R.id.progress_bar).isShown());
		// The current-package section is opened because text() returns null for labels that are
		// not shown.
		open(phone, R.id.section_current_package);
		phone.run(300);
		return phone;
	}

	private static void open(Phone phone, int section)
	{
		ViewGroup s = phone.view(section);
		// Child 0 is the section header and child 1 its body. No tap is made when the body already
		// shows, so calling open on an open section leaves it as it is.
		if (!s.getChildAt(1).isShown()) phone.tap(s.getChildAt(0));
	}

	private static String text(Phone phone, int id)
	{
		TextView v = phone.view(id);
		// Null rather than the text for a hidden view lets assertions tell a hidden label apart
		// from a shown one.
		return v.isShown() ? v.getText().toString() : null;
	}

	private static void type(Phone phone, int id, String value)
	{
		((EditText) phone.view(id)).setText(value);
		phone.step();
	}

	/** Taps the link over a word of a text. */
	private static void tapLink(Phone phone, TextView view, String word)
	{
		Spanned text = (Spanned) view.getText();
		// Only the first occurrence of the word is used. A word missing from the text gives an
		// index of -1.
		int at = text.toString().indexOf(word);
		ClickableSpan[] spans = text.getSpans(at, at + word.length(), ClickableSpan.class);
		// Exactly one clickable span must cover the word, so a missing link or overlapping links
		// fail here.
		assertEquals(1, spans.length);
		// onClick is called directly, so the link's target is checked without touch coordinates or
		// layout.
		spans[0].onClick(view);
		phone.step();
	}

	private static List<String> texts(View v)
	{
		List<String> out = new ArrayList<>();
		// isShown also requires every ancestor to be visible. Buttons and EditTexts are TextViews,
		// so their labels and contents are collected too, depth-first in child order.
		if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
		return out;
	}

	/** The alert with the app's own look (DialogCustomAlert) that shows now. */
	private static Dialog customAlert(Phone phone, String start)
	{
		// Keeps waiting, up to 20 s, while an older dialog is on top or the message does not start
		// with the given text.
		phone.until("the alert \"" + start + "\"", 20000, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.textView) != null
				&& ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textView)).getText().toString().startsWith(start));
		return ShadowDialog.getLatestDialog();
	}

	/** Sets the wheels of the date slider that shows now (in their order) and taps OK. */
	private static void pickDate(Phone phone, int... values)
	{
		// Takes the most recent dialog to be the slider, so this must run right after the tap that
		// opens it.
		Dialog slider = ShadowDialog.getLatestDialog();
		List<NumberPicker> wheels = new ArrayList<>();
		collect(slider.getWindow().getDecorView(), wheels);
		// Wheels are collected depth-first in view-tree order, and there must be one value for
		// each wheel.
		assertEquals(values.length, wheels.size());
		// NumberPicker.setValue does not fire value-change listeners, so the dialog sees the new
		// values only when OK is tapped.
		for (int i = 0; i < values.length; i++) wheels.get(i).setValue(values[i]);
		phone.tap(Screens.text(slider.getWindow().getDecorView(), "OK"));
	}

	private static void collect(View v, List<NumberPicker> out)
	{
		// A NumberPicker's own children are not searched, so its inner views are never counted as
		// wheels.
		if (v instanceof NumberPicker) out.add((NumberPicker) v);
		else if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
	}

	/** A phone app that places calls. */
	private static void withDialer()
	{
		// Registers an activity for ACTION_CALL on tel: URIs and grants CALL_PHONE, so a phone
		// link has something to open.
		ComponentName dialer = new ComponentName("com.example.dialer", "com.example.dialer.Call");
		IntentFilter filter = new IntentFilter(Intent.ACTION_CALL);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("tel");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(dialer);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(dialer, filter);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
	}

	private static Intent lastExternal(Phone phone)
	{
		// Returns the most recent intent that left the app; this fails if none has been sent.
		return phone.externalIntents.get(phone.externalIntents.size() - 1);
	}

	@Test
	public void theCurrentPackageItsUpgradesAndBillsShow() throws Exception
	{
		// The expected labels below are the values this account has in billing.json.
		Phone phone = billingScreen("/data/billing.json", "owner@example.com");
		assertEquals("Starter", text(phone, R.id.packageNameLabel));
		assertEquals("Price: $49", text(phone, R.id.packagePriceLabel));
		assertEquals("Renews on 03/05/2024", text(phone, R.id.packageDateLabel));
		assertEquals("Basic listing", text(phone, R.id.packageDescriptionValueLabel));
		// The package picture is waited for rather than asserted at once, until the ImageView
		// holds a BitmapDrawable with a bitmap.
		phone.until("the package picture", 10000, () -> ((ImageView) phone.view(R.id.packageImageView)).getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) ((ImageView) phone.view(R.id.packageImageView)).getDrawable()).getBitmap() != null);

		open(phone, R.id.section_change_package);
		assertEquals(List.of("Enterprise", "Starter", "Pro"), texts(phone.view(R.id.upgradePackageMainContainer)));
		// a package that can't be chosen here: customer support's alert, its e-mail link
		phone.tap(Screens.text(phone.view(R.id.upgradePackageMainContainer), "Enterprise"));
		Dialog support = customAlert(phone, "This package cannot be chosen here.");
		tapLink(phone, support.findViewById(R.id.textView), "merchantsupport@acmeapp.example");
		// The e-mail link's intent carries the mailto intent in EXTRA_INTENT, the way
		// Intent.createChooser wraps it. The tel link later is checked on the outgoing intent
		// itself.
		assertEquals("mailto:merchantsupport@acmeapp.example", ((Intent) lastExternal(phone).getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
		phone.tap(support.findViewById(R.id.btn_ok));
		open(phone, R.id.section_payment_history);
		// Without a date range, the history lists three bills for this account.
		assertEquals(3, ((ViewGroup) phone.view(R.id.paymentHistoryResultsContainer)).getChildCount());
		assertTrue(texts(phone.view(R.id.paymentHistoryResultsContainer)).get(0).contains("$54.50"));
	}

	@Test
	public void theBudgetChangesWithinItsLimitsAndTheSuccessAlertsLinksCallAndMail() throws Exception
	{
		Phone phone = billingScreen("/data/billing.json", "budget@example.com");
		assertEquals("Budget: $200", text(phone, R.id.packageBudgetLabel));
		assertEquals("Spent this period: $120", text(phone, R.id.packageCurrentSpendingLabel));
		phone.tap(phone.view(R.id.packageChangeBudgetBtn));
		type(phone, R.id.packageChangeBudgetTextField, "150");
		phone.tap(phone.view(R.id.packageChangeBudgetApplyBtn));
		// The limits are checked on both sides: 150 is below the 200 minimum and 12000 above the
		// 10000 maximum, and each shows its own alert.
		phone.alert("The spending cap cannot be lower than $200. Please enter $200 or more.", 5000);
		type(phone, R.id.packageChangeBudgetTextField, "12000");
		phone.tap(phone.view(R.id.packageChangeBudgetApplyBtn));
		phone.alert("The spending cap cannot be higher than $10000. Please enter $10000 or less.", 5000);

		type(phone, R.id.packageChangeBudgetTextField, "350");
		phone.tap(phone.view(R.id.packageChangeBudgetApplyBtn));
		Dialog success = customAlert(phone, "Your new budget of $350 is set");
		TextView message = success.findViewById(R.id.textView);
		// The dialer is registered only once the success alert is up, just before its phone link
		// is tapped.
		withDialer();
		tapLink(phone, message, "(555)010-0100");
		// The shown number is formatted text, while the intent carries only its digits with a +1
		// prefix.
		assertEquals("tel:+15550100100", lastExternal(phone).getDataString());
		tapLink(phone, message, "sales@acmeapp.example");
		Intent mail = lastExternal(phone).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("mailto:sales@acmeapp.example", mail.getDataString());
		phone.tap(success.findViewById(R.id.btn_ok));
		// The label changes as soon as the alert is closed; the reopen after it checks that the
		// backend kept the new value.
		assertEquals("Budget: $350", text(phone, R.id.packageBudgetLabel));

		reopen(phone);
		assertEquals("Budget: $350", text(phone, R.id.packageBudgetLabel));
	}

	@Test
	public void anUpgradeNeedsTheTermsAcceptedAndIsCharged() throws Exception
	{
		// withBrowser lets the Terms and Privacy links resolve to an app.
		Phone phone = billingScreen("/data/billing.json", "owner@example.com").withBrowser();
		open(phone, R.id.section_change_package);
		phone.tap(Screens.text(phone.view(R.id.upgradePackageMainContainer), "Pro"));
		assertEquals("Pro", text(phone, R.id.upgradePackageName));
		// The first two entries are fixed prices and the third is the custom-amount option,
		// labelled only "$"; the list is cut to three because more texts follow it.
		assertEquals(List.of("$99.0", "$149.0", "$"), texts(phone.view(R.id.upgradePackagePricesContainer)).subList(0, 3));
		phone.tap(Screens.text(phone.view(R.id.upgradePackagePricesContainer), "$149.0"));
		phone.tap(phone.view(R.id.btn_save));
		// Saving is refused until the terms button has been tapped.
		phone.alert("Please accept the Terms of Use and the Privacy Policy.", 5000);

		TextView terms = phone.view(R.id.upgradePackageAcceptTermsAndPolicyLabel);
		tapLink(phone, terms, "Terms of Use");
		assertEquals("https://acmeapp.example/Terms-of-Service", lastExternal(phone).getDataString());
		tapLink(phone, terms, "Privacy Policy");
		assertEquals("https://acmeapp.example/Privacy-Policy", lastExternal(phone).getDataString());
		phone.tap(phone.view(R.id.upgradePackageAcceptTermsAndPolicyBtn));
		phone.tap(phone.view(R.id.btn_save));
		// The success alert reports the chosen price as the new budget.
		Dialog success = customAlert(phone, "Your new budget of $149 is set");
		phone.tap(success.findViewById(R.id.btn_ok));
		open(phone, R.id.section_current_package);
		assertEquals("Pro", text(phone, R.id.packageNameLabel));

		reopen(phone);
		assertEquals("Pro", text(phone, R.id.packageNameLabel));
		assertEquals("Price: $149", text(phone, R.id.packagePriceLabel));
		open(phone, R.id.section_payment_history);
		assertTrue(texts(phone.view(R.id.paymentHistoryResultsContainer)).get(0).contains("$149"));
	}

	@Test
	public void aDeclinedChargeLeavesThePackageAsItWas() throws Exception
	{
		Phone phone = billingScreen("/data/billing-declined.json", "owner@example.com");
		open(phone, R.id.section_change_package);
		phone.tap(Screens.text(phone.view(R.id.upgradePackageMainContainer), "Pro"));
		// The custom price row is reached through the parent of its "$" label: child 0 selects the
		// row and child 1 is the amount field.
		ViewGroup custom = (ViewGroup) Screens.text(phone.view(R.id.upgradePackagePricesContainer), "$").getParent();
		phone.tap(custom.getChildAt(0));
		((EditText) custom.getChildAt(1)).setText("250");
		phone.tap(phone.view(R.id.upgradePackageAcceptTermsAndPolicyBtn));
		phone.tap(phone.view(R.id.btn_save));
		// The expected text is read from the app's Error_302 resource, so it stays in step with
		// the strings.
		phone.alert(phone.top().getString(R.string.Error_302), 20000);

		reopen(phone);
		// After a reload, the declined charge has left the package and its price unchanged.
		assertEquals("Starter", text(phone, R.id.packageNameLabel));
		assertEquals("Price: $49", text(phone, R.id.packagePriceLabel));
	}

	@Test
	public void aPromoCodeOpensItsPackagesAndAnUnknownOneIsRefused() throws Exception
	{
		Phone phone = billingScreen("/data/billing.json", "owner@example.com");
		open(phone, R.id.section_change_package);
		type(phone, R.id.upgradePackagePromoCodeField, "WINTER");
		phone.tap(phone.view(R.id.upgradePackagePromoCodeApplyBtn));
		// The unknown code is refused with Error_10003, and the package list keeps its three
		// entries.
		phone.alert(phone.top().getString(R.string.Error_10003), 20000);
		assertEquals(List.of("Enterprise", "Starter", "Pro"), texts(phone.view(R.id.upgradePackageMainContainer)));

		// This code is typed in lower case and is accepted.
		type(phone, R.id.upgradePackagePromoCodeField, "spring");
		phone.tap(phone.view(R.id.upgradePackagePromoCodeApplyBtn));
		phone.until("the promo package", 20000, () -> texts(phone.view(R.id.upgradePackageMainContainer)).contains("Spring Special"));
		phone.tap(Screens.text(phone.view(R.id.upgradePackageMainContainer), "Spring Special"));
		assertEquals("Spring Special", text(phone, R.id.upgradePackageName));
	}

	@Test
	public void thePaymentHistoryOfADateRangeAndABillsDetails() throws Exception
	{
		Phone phone = billingScreen("/data/billing.json", "owner@example.com");
		open(phone, R.id.section_payment_history);
		phone.tap(phone.view(R.id.paymentHistoryFromDateBtn));
		pickDate(phone, 1, 3, 2024);   // day, month (0 = January), year
		phone.tap(phone.view(R.id.paymentHistoryToDateBtn));
		pickDate(phone, 31, 4, 2024);
		// The buttons show a one-based month in month/day/year form, so month wheel value 3
		// appears as 04.
		assertEquals("04/01/2024", text(phone, R.id.paymentHistoryFromDateBtn));
		assertEquals("05/31/2024", text(phone, R.id.paymentHistoryToDateBtn));
		phone.tap(phone.view(R.id.paymentHistoryApplyBtn));
		// Waits for exactly two bills in the chosen range.
		phone.until("the bills of April and May", 20000, () -> ((ViewGroup) phone.view(R.id.paymentHistoryResultsContainer)).getChildCount() == 2);

		phone.tap(((ViewGroup) phone.view(R.id.paymentHistoryResultsContainer)).getChildAt(0));
		// The bill details are a DialogFragment held by the child fragment manager of the fragment
		// in main_fragment_container, found by its TAG.
		DialogFragment details = (DialogFragment) ((FragmentActivity) phone.top()).getSupportFragmentManager()
				.findFragmentById(R.id.main_fragment_container).getChildFragmentManager().findFragmentByTag(DialogPaymentDetails.TAG);
		assertNotNull(details);
		List<String> lines = texts(details.getDialog().getWindow().getDecorView());
		// The collected lines are the assertion message, so a failure prints everything the dialog
		// shows.
		assertTrue(lines.toString(), lines.stream().anyMatch(l -> l.contains("Extra listing")));
		assertTrue(lines.toString(), lines.contains("Included"));
		assertTrue(lines.toString(), lines.stream().anyMatch(l -> l.contains("Review replies")));
		assertTrue(lines.toString(), lines.stream().anyMatch(l -> l.contains("54.5")));
	}

	@Test
	public void thePaymentInfoIsUpdatedByCardAndByECheck() throws Exception
	{
		Phone phone = billingScreen("/data/billing.json", "owner@example.com");
		open(phone, R.id.section_payment_info);
		type(phone, R.id.cardNumberTextField, "4012 8888 8888 1881");
		type(phone, R.id.cardNameOnCardTextField, "Olga M Owen");
		type(phone, R.id.cardCVVTextField, "123");
		phone.tap(phone.view(R.id.cardExpDateBtn));
		// The expiry slider has only two wheels, month and year, so two values are given.
		pickDate(phone, 10, 2031);     // November 2031
		assertEquals("11/2031", text(phone, R.id.cardExpDateBtn));
		// This button fills the billing address from the business's primary address.
		phone.tap(phone.view(R.id.billingAddressSameAsPrimaryBtn));
		assertEquals("Albany", text(phone, R.id.billingAddressCityTextField));
		phone.tap(phone.view(R.id.btn_save));
		phone.alert("Your billing information has been updated.", 20000);

		reopen(phone);
		open(phone, R.id.section_payment_info);
		// After the reload, the card number comes back masked except for its last four digits.
		assertEquals("************1881", text(phone, R.id.cardNumberTextField));
		assertEquals("11/2031", text(phone, R.id.cardExpDateBtn));
		assertEquals("1 Page Lane", text(phone, R.id.billingAddressAddressTextView));
		assertEquals("New York", text(phone, R.id.billingAddressStateBtn));

		// Switches the payment method to e-check; the address fields stay in use.
		phone.tap(phone.view(R.id.eCheckBtn));
		type(phone, R.id.eCheckAccountNumberTextField, "000123456789");
		type(phone, R.id.eCheckRoutingNumberTextField, "021000021");
		phone.tap(phone.view(R.id.billingAddressStateBtn));
		// The state list is a separate StringListActivity, waited for up to 10 s.
		StringListActivity states = phone.until(StringListActivity.class, 10000);
		phone.run(300);
		android.widget.ListView list = states.findViewById(android.R.id.list);
		// Positions count header views first. The search has no end bound, so a state missing from
		// the list runs past the adapter and throws.
		int at = list.getHeaderViewsCount();
		while (!"Vermont".equals(String.valueOf(list.getAdapter().getItem(at)))) at++;
		// The list is scrolled to the item and laid out, then the click goes to the child at its
		// visible index, which is the position minus the first visible position.
		list.setSelection(at);
		phone.run(300);
		list.performItemClick(list.getChildAt(at - list.getFirstVisiblePosition()), at, 0);
		// The billing screen counts as back once its state button can be found again.
		phone.until("the billing screen", 10000, () -> phone.top().findViewById(R.id.billingAddressStateBtn) != null);
		assertEquals("Vermont", text(phone, R.id.billingAddressStateBtn));
		phone.tap(phone.view(R.id.btn_save));
		phone.alert("Your billing information has been updated.", 20000);

		reopen(phone);
		open(phone, R.id.section_payment_info);
		// After the reload, the e-check form is the one shown, with the account number masked and
		// the new state kept.
		assertTrue(phone.view(R.id.eCheckContainer).isShown());
		assertEquals("********6789", text(phone, R.id.eCheckAccountNumberTextField));
		assertEquals("Vermont", text(phone, R.id.billingAddressStateBtn));
	}
}
