/*
 * Feeds built push messages straight to the app's Firebase messaging service, then checks which
 * notification it posts and what tapping that notification opens. push() turns key/value pairs
 * into a RemoteMessage and calls onMessageReceived. It compares the NotificationManager's list
 * before and after, so only the new notification counts, and checks that notification's title,
 * channel and icon. tap() fires the notification's contentIntent and lets the phone run. The tests
 * read Backend.output() to count requests and to find the stored device token. The backend runs
 * once, from push.json, for the whole class.
 */
package com.melbevia.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.firebase.messaging.RemoteMessage;
import com.melbevia.merchant.activity.ChatActivity;
import com.melbevia.merchant.activity.LoginActivity;
import com.melbevia.merchant.activity.MainAppActivity;
import com.melbevia.merchant.activity.ReviewActivity;
import com.melbevia.merchant.fragments.CustomersEmailsListFragment;
import com.melbevia.merchant.fragments.DashboardFragment;
import com.melbevia.merchant.fragments.LeadsOnDemandListFragment;
import com.melbevia.merchant.phone.Backend;
import com.melbevia.merchant.phone.Phone;
import com.welveto.NotificationUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

/**
 * Push notifications and the device token. Firebase's push service can't be had: the test
 * hands each message to the app's messaging service as the service would, and taps what the app posts.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest
{
	/**
	 * The backend is started once for the whole class, so its request log builds up across tests.
	 * That is why requests() is compared against an earlier count and never against an absolute
	 * number.
	 */
	@BeforeClass
	public static void backend() throws Exception
	{
		Backend.start("/data/push.json");
	}

	@AfterClass
	public static void stop() throws Exception
	{
		Backend.stop();
	}

	/** A message from the push service reaches the app; returns the notification it posts. */
	private static Notification push(String... data)
	{
		RemoteMessage.Builder message = new RemoteMessage.Builder("123456789012@fcm.googleapis.com");
		// Arguments are taken in pairs, key then value. For example, ("NCT", "4", "UID", "21")
		// adds two entries. An odd count makes data[i + 1] throw ArrayIndexOutOfBoundsException.
		for (int i = 0; i < data.length; i += 2) message.addData(data[i], data[i + 1]);
		NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
		// This snapshot is taken before delivery, so notifications posted earlier in the same test
		// are not mistaken for this message's notification.
		List<Notification> before = Shadows.shadowOf(nm).getAllNotifications();
		Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(message.build());
		// The list is copied into a list of this method's own before removeAll trims it down to
		// the new notifications.
		List<Notification> posted = new java.util.ArrayList<>(Shadows.shadowOf(nm).getAllNotifications());
		posted.removeAll(before);
		// Each message must post exactly one notification. A message the app posts nothing for
		// would fail here, so aChatPushOpensTheChat checks that case without push().
		assertEquals(1, posted.size());
		Notification n = posted.get(0);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_name), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals(NotificationUtils.k_defaultAppChannelID, n.getChannelId());
		assertEquals(R.drawable.notif_icon, n.getSmallIcon().getResId());
		return n;
	}

	/** The user taps the notification: the system sends its intent (a broadcast to the app's receiver). */
	private static void tap(Phone phone, Notification n) throws PendingIntent.CanceledException
	{
		// send() fires the PendingIntent as the system would. run(200) then lets the app handle
		// what that starts.
		n.contentIntent.send();
		phone.run(200);
	}

	private static void signInHere(Phone phone)
	{
		// After a tap that started the app while signed out, the login screen comes first. The
		// sign-in below lets the app carry on to what the push asked for.
		phone.until(LoginActivity.class, 30000);
		((EditText) phone.view(R.id.editEmail)).setText("push@example.com");
		((EditText) phone.view(R.id.editPassword)).setText("Push-pass1");
		phone.tap(phone.view(R.id.btn_sign_in));
	}

	private static Fragment screen(Phone phone)
	{
		MainAppActivity main = phone.top(MainAppActivity.class);
		// This returns null while no MainAppActivity is on top. The until conditions that use an
		// instanceof check then stay false instead of throwing.
		return main == null ? null : main.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container);
	}

	@Test
	public void aReviewPushOpensItsChatOrTheReviewByItsStatus() throws Exception
	{
		// the app isn't running: the push is shown, its tap starts the app, the review opens after sign-in
		Phone phone = new Phone();
		// The app isn't running yet. Review 21 from the data file must end up in ChatActivity,
		// while review 22 below ends up in ReviewActivity.
		Notification n = push("NCT", "4", "UID", "21", "Text", "Gil wrote a review");
		assertEquals("Gil wrote a review", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		tap(phone, n);
		signInHere(phone);
		ChatActivity chat = phone.until(ChatActivity.class, 30000);
		assertEquals(21, chat.getReview().ReviewID_);
		assertEquals("Cold crust", ((TextView) phone.view(R.id.review_text)).getText().toString());
		// The chat's messages load after the activity appears, so the test waits for their text
		// instead of asserting it at once.
		phone.until("the review's chat", 10000, () -> phone.viewTree().contains("Can we fix this?"));

		// running: a push about a public review opens the review
		tap(phone, push("NCT", "4", "UID", "22", "Text", "Hal wrote a review"));
		// Same Phone, now signed in with the app in front. The second push goes through the
		// running app and has no login step.
		ReviewActivity review = phone.until(ReviewActivity.class, 30000);
		assertEquals(22, review.getReview().ReviewID_);
		assertEquals("Best margherita", ((TextView) phone.view(R.id.review_text)).getText().toString());
	}

	@Test
	public void aChatPushOpensTheChat() throws Exception
	{
		Phone phone = new Phone().signIn("push@example.com", "Push-pass1");
		// a new message in a chat isn't posted while the app is in front (the app shows it itself)
		NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
		// Called directly instead of through push(), because push() requires exactly one new
		// notification and this message must post none.
		Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage.Builder("123456789012@fcm.googleapis.com")
				.addData("NCT", "24").addData("FID", "31").addData("Text", "Ivy wrote").build());
		// The phone started fresh and signed in, so a size of 0 means this message posted nothing
		// at all.
		assertEquals(0, Shadows.shadowOf(nm).size());

		tap(phone, push("NCT", "8", "FID", "31", "Text", "Ivy started a chat"));
		ChatActivity chat = phone.until(ChatActivity.class, 30000);
		assertEquals(31, chat.getFeedback().FeedbackID_);
		phone.until("the chat's messages", 10000, () -> phone.viewTree().contains("Gluten free too?"));
	}

	@Test
	public void aLeadPushOpensTheLeadsScreenWithTheLeadsDetails() throws Exception
	{
		Phone phone = new Phone().signIn("push@example.com", "Push-pass1");
		phone.tap(phone.view(R.id.left_btn));
		phone.tap(phone.view(R.id.menu_dashboard));
		// The test opens the dashboard first, so the lead push has to switch the main screen to
		// the leads list.
		phone.until("the dashboard", 10000, () -> screen(phone) instanceof DashboardFragment);
		tap(phone, push("NCT", "128", "LID", "41", "Text", "A new lead"));
		phone.until("the leads screen", 30000, () -> screen(phone) instanceof LeadsOnDemandListFragment);
		phone.until("the lead's details", 10000, () -> !screen(phone).getChildFragmentManager().getFragments().isEmpty());
		// The lead's details appear as a dialog fragment. It is the first child fragment of the
		// leads screen.
		DialogFragment details = (DialogFragment) screen(phone).getChildFragmentManager().getFragments().get(0);
		// run(300) gives the dialog time to show before isShowing is checked.
		phone.run(300);
		assertTrue(details.getDialog().isShowing());
		assertTrue(((TextView) details.getDialog().findViewById(R.id.nameLabel)).getText().toString().contains("Kim Lee"));
		assertTrue(((TextView) details.getDialog().findViewById(R.id.messageLabel)).getText().toString().contains("Catering for a wedding"));
	}

	private static long requests(String path)
	{
		// This counts every log line that contains the path since the class started. For that
		// reason, only a rise compared with an earlier count shows a new request.
		return Backend.output().stream().filter(l -> l.contains(path)).count();
	}

	@Test
	public void aContactFormPushOpensTheCustomerEmailsReloaded() throws Exception
	{
		Phone phone = new Phone().signIn("push@example.com", "Push-pass1");
		tap(phone, push("NCT", "64", "Text", "Jo filled in your form"));
		phone.until("the customer e-mails", 30000, () -> screen(phone) instanceof CustomersEmailsListFragment);
		phone.until("Jo's e-mail", 10000, () -> phone.viewTree().contains("jo@example.com"));

		// another one while the list shows: the list is loaded again
		long loads = requests("/GetCustomerEmails?");
		tap(phone, push("NCT", "64", "Text", "Jo filled in your form again"));
		// The list's content doesn't change, so the rising count of /GetCustomerEmails? requests
		// is what shows that the second push caused a reload.
		phone.until("the e-mails loaded again", 10000, () -> requests("/GetCustomerEmails?") > loads);
		phone.run(500);
		assertTrue(screen(phone) instanceof CustomersEmailsListFragment);
		assertTrue(phone.viewTree().contains("jo@example.com"));
	}

	@Test
	public void aPushAboutAReviewThatNoLongerExistsSaysSo() throws Exception
	{
		Phone phone = new Phone().signIn("push@example.com", "Push-pass1");
		tap(phone, push("NCT", "4", "UID", "29", "Text", "A review"));
		// Review 29 is not in the data file. Opening it ends in the Error_30003 alert instead of a
		// review screen.
		phone.alert(phone.top().getString(R.string.Error_30003), 30000);
		phone.run(500);
		// After the alert, the app stays on MainAppActivity rather than leaving it.
		assertTrue(phone.top() instanceof MainAppActivity);
	}

	@Test
	public void aNewTokenReachesTheBackendOnlyWhileSignedIn()
	{
		Phone phone = new Phone().launch();
		phone.until(LoginActivity.class, 30000);
		// The token arrives while the login screen shows. run(1000) gives any upload time to
		// happen, so the later check that it is absent means something.
		Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("token-while-signed-out");
		phone.run(1000);
		signInHere(phone);
		phone.until(MainAppActivity.class, 30000);
		Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("token-while-signed-in");
		// The test waits for the exact log line holding the signed-in token's list.
		phone.until("the token stored", 10000, () -> Backend.output().contains("DeviceTokens 4001 [\"token-while-signed-in\"]"));
		// toString() joins the whole log, so one contains call covers every line ever logged.
		assertFalse(Backend.output().toString().contains("token-while-signed-out"));
	}
}
