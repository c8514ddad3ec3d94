/*
 * Exercises the chat screens for customer feedback: the chats list, a conversation's thread,
 * sending replies, and the name a reply goes out under. The backend is started fresh from its JSON
 * data before every test and stopped after it, because tests store replies and names, and because
 * the data's timed messages count from the moment it starts. Each test signs in and reaches a
 * conversation through the chats list, then reads the thread's rows with ListRows by view id. Most
 * checks wait with phone.until, because loads, refreshes and polls arrive on the app's own timers.
 */
package com.melbevia.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melbevia.merchant.activity.ChatActivity;
import com.melbevia.merchant.activity.MainAppActivity;
import com.melbevia.merchant.activity.ReviewActivity;
import com.melbevia.merchant.dialogs.DialogAskForDisplayName;
import com.melbevia.merchant.dialogs.DialogAskUseFirstName;
import com.melbevia.merchant.fragments.ChatsListFragment;
import com.melbevia.merchant.fragments.MessagesListFragment;
import com.melbevia.merchant.phone.Backend;
import com.melbevia.merchant.phone.Phone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

/** For a feedback: the chats screen, a conversation's thread, replying, the display name. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h900dp")
public class ChatTest
{
	/** When the stand-in started: its data's "now" (messages dated later arrive while the app runs). */
	private long started;

	/**
	 * Runs before every test, so each test begins with the data file's stored state and its own
	 * time origin.
	 */
	@Before
	public void backend() throws Exception
	{
		Backend.start("/data/chats.json");
		// Read right after the start, so a message dated 22 s into the data is due at started +
		// 22000 ms.
		started = System.currentTimeMillis();
	}

	@After
	public void stop() throws Exception
	{
		// Stopping after each test also cancels the backend's timed messages before the next test
		// restarts it.
		Backend.stop();
	}

	/** Signs in, opens the chats screen from the menu and the conversation that starts with text. */
	private static ChatActivity openChat(Phone phone, String text)
	{
		phone.tap(phone.view(R.id.menu_chats));
		// The chats list is the fragment MainAppActivity reports as current; the rows load
		// separately, hence the second wait for the wanted text.
		phone.until("the chats screen", 5000, () -> phone.top(MainAppActivity.class).getCurrentFragment() instanceof ChatsListFragment);
		ListView list = ListRows.list(phone);
		phone.until("the chats", 10000, () -> ListRows.texts(list, R.id.reviewText).contains(text));
		ListRows.tap(phone, list, R.id.reviewText, text);
		// Tapping a row starts ChatActivity; the wait returns that activity once it is on top.
		return phone.until(ChatActivity.class, 5000);
	}

	private static ListView thread(Phone phone)
	{
		// The thread fragment is registered under its simple class name as tag, and its list
		// carries the android.R.id.list id.
		return (ListView) phone.top(ChatActivity.class).getSupportFragmentManager()
				.findFragmentByTag(MessagesListFragment.class.getSimpleName()).getView().findViewById(android.R.id.list);
	}

	private static void reply(Phone phone, String text)
	{
		((EditText) phone.view(R.id.message_edit)).setText(text);
		// The text is set before the send tap, since the send button acts on what the edit box
		// holds at that moment.
		phone.tap(phone.view(R.id.btn_send));
	}

	@Test
	public void chatsListOpensAThreadWhereNewMessagesArriveWithoutAToast()
	{
		Phone phone = new Phone().signIn("chat@example.com", "Chat-pass1");
		phone.tap(phone.view(R.id.menu_chats));
		ListView list = ListRows.list(phone);
		// newest conversation first (by its last message); unread ones with their count
		phone.until("the chats", 10000, () -> ListRows.texts(list, R.id.reviewText).size() == 2);
		// Conversations are ordered by their last message, newest first.
		assertEquals(Arrays.asList("Do you bake gluten-free bread?", "Can I order a cake?"), ListRows.texts(list, R.id.reviewText));
		// Only one row shows a badge at all, and it shows 2; the other conversation has nothing
		// unread.
		assertEquals(Collections.singletonList("2"), ListRows.texts(list, R.id.badge));
		assertEquals("Posted by Ivan", ((TextView) ListRows.row(list, R.id.reviewText, "Do you bake gluten-free bread?").findViewById(R.id.postedInfo1)).getText().toString());

		// the conversation opens its thread, oldest to newest, the customer's and own messages apart
		ListRows.tap(phone, list, R.id.reviewText, "Do you bake gluten-free bread?");
		ChatActivity chat = phone.until(ChatActivity.class, 5000);
		// The same date reads "02 April 2024" on the full feedback screen, so this header puts the
		// month before the day.
		assertEquals("Posted by Ivan on 04/02/2024", ((TextView) chat.findViewById(R.id.review_info)).getText().toString());
		ListView thread = thread(phone);
		phone.until("the thread", 10000, () -> ListRows.texts(thread, R.id.text).size() == 2);
		assertEquals(Arrays.asList("Is it also vegan?", "Yes, on Fridays"), ListRows.texts(thread, R.id.text));
		assertEquals(Arrays.asList("Ivan", "Hana's Bakery"), ListRows.texts(thread, R.id.name));
		// the merchant's own message sits to the right, the customer's to the left
		assertTrue(thread.getChildAt(1).getPaddingLeft() > thread.getChildAt(0).getPaddingLeft());
		// Pictures are fetched after the rows show, so both are waited for rather than asserted at
		// once.
		phone.until("the customer's and the merchant's pictures", 10000, () ->
				ListRows.showsBitmap(thread.getChildAt(0).findViewById(R.id.author_pic)) && ListRows.showsBitmap(thread.getChildAt(1).findViewById(R.id.author_pic)));

		// a message the customer sends 22 s after the start comes with the 4 s refresh
		phone.until("the customer's new message", 30000, () -> ListRows.texts(thread, R.id.text).size() == 3);
		assertEquals("Great, see you Friday", ListRows.texts(thread, R.id.text).get(2));
		// the 5 s poll that saw it gives no toast for the chat that is open
		phone.until("a poll after the message", 10000, () -> System.currentTimeMillis() > started + 27500);
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aReplyIsStoredAndShownAndAnEmptyOneIsNotSent()
	{
		Phone phone = new Phone().signIn("chat@example.com", "Chat-pass1");
		ChatActivity chat = openChat(phone, "Can I order a cake?");
		ListView thread = thread(phone);
		phone.run(1000);
		// After a second of loading the conversation still has no messages, which gives the
		// blank-reply check an empty starting point.
		assertTrue(ListRows.texts(thread, R.id.text).isEmpty());

		reply(phone, "   ");
		// A blank reply leaves the send button showing and adds no row, even after another second.
		assertEquals(View.VISIBLE, chat.findViewById(R.id.btn_send).getVisibility());
		phone.run(1000);
		assertTrue(ListRows.texts(thread, R.id.text).isEmpty());

		reply(phone, "  Yes: chocolate or lemon?  ");
		phone.until("the reply", 10000, () -> ListRows.texts(thread, R.id.text).size() == 1);
		// The reply is shown trimmed of its leading and trailing spaces, under the merchant's
		// name, and the edit box is emptied.
		assertEquals(Collections.singletonList("Yes: chocolate or lemon?"), ListRows.texts(thread, R.id.text));
		assertEquals(Collections.singletonList("Hana's Bakery"), ListRows.texts(thread, R.id.name));
		assertEquals("", ((EditText) chat.findViewById(R.id.message_edit)).getText().toString());

		// pulling the thread down reloads it all from the backend: the reply is stored, the blank one is not
		MessagesListFragment messages = (MessagesListFragment) chat.getSupportFragmentManager().findFragmentByTag(MessagesListFragment.class.getSimpleName());
		// Calls the fragment's refresh handler directly instead of dragging the list; the reload
		// replaces the rows with what the backend holds.
		messages.onRefresh();
		phone.run(1500);
		assertEquals(Collections.singletonList("Yes: chocolate or lemon?"), ListRows.texts(thread, R.id.text));
	}

	@Test
	public void withoutADisplayNameTheFirstNameIsOfferedAndKept()
	{
		Phone phone = new Phone().signIn("first@example.com", "First-pass1");
		openChat(phone, "Are you open on Sunday?");
		ListView thread = thread(phone);
		reply(phone, "Yes, from 10");
		phone.until("the first name question", 10000, () -> ShadowDialog.getLatestDialog() instanceof DialogAskUseFirstName && ShadowDialog.getLatestDialog().isShowing());
		Dialog ask = ShadowDialog.getLatestDialog();
		// The question's text includes the account's first name set off by commas.
		assertTrue(((TextView) ask.findViewById(R.id.text)).getText().toString().contains(", Kim, "));
		// The reply is held back until the question is answered.
		assertTrue(ListRows.texts(thread, R.id.text).isEmpty());

		phone.tap(ask.findViewById(R.id.btn_yes));
		phone.until("the reply", 10000, () -> ListRows.texts(thread, R.id.text).size() == 1);
		assertFalse(ask.isShowing());
		// Accepting sends the held reply under the first name.
		assertEquals(Collections.singletonList("Kim"), ListRows.texts(thread, R.id.name));

		// the backend kept the name: the next reply goes straight out
		reply(phone, "Until 4");
		phone.until("the second reply", 10000, () -> ListRows.texts(thread, R.id.text).size() == 2);
		// The latest dialog is still the one answered earlier, so the second reply raised no new
		// question.
		assertEquals(ask, ShadowDialog.getLatestDialog());
		assertEquals(Arrays.asList("Kim", "Kim"), ListRows.texts(thread, R.id.name));
	}

	@Test
	public void withNoNameAtAllADisplayNameIsAskedFor()
	{
		Phone phone = new Phone().signIn("noname@example.com", "Noname-pass1");
		ChatActivity chat = openChat(phone, "Do you deliver?");
		ListView thread = thread(phone);
		reply(phone, "Within 5 km");
		phone.until("the display name question", 10000, () -> ShadowDialog.getLatestDialog() instanceof DialogAskForDisplayName && ShadowDialog.getLatestDialog().isShowing());
		Dialog ask = ShadowDialog.getLatestDialog();

		((EditText) ask.findViewById(R.id.dialog_edit_text)).setText("C");
		phone.tap(ask.findViewById(R.id.btn_send));
		// The error message is formatted with the allowed length range of 2 to 15, and the
		// one-letter name falls below it.
		phone.alert(chat.getString(R.string.err_invalid_display_name, 2, 15), 5000);
		// The dialog stays open after the error so the name can be corrected.
		assertTrue(ask.isShowing());

		((EditText) ask.findViewById(R.id.dialog_edit_text)).setText("Corner Ada");
		phone.tap(ask.findViewById(R.id.btn_send));
		phone.until("the reply", 10000, () -> ListRows.texts(thread, R.id.text).size() == 1);
		assertFalse(ask.isShowing());
		assertEquals(Collections.singletonList("Within 5 km"), ListRows.texts(thread, R.id.text));
		// Once a valid name is accepted, the held reply goes out and shows that name.
		assertEquals(Collections.singletonList("Corner Ada"), ListRows.texts(thread, R.id.name));
	}

	@Test
	public void theChatHeaderOpensTheFullFeedback()
	{
		Phone phone = new Phone().signIn("chat@example.com", "Chat-pass1");
		openChat(phone, "Do you bake gluten-free bread?");
		// Tapping the feedback header above the thread opens the full feedback in its own
		// activity.
		phone.tap(phone.view(R.id.review_container));
		ReviewActivity full = phone.until(ReviewActivity.class, 5000);
		assertEquals("Do you bake gluten-free bread?", ((TextView) full.findViewById(R.id.review_text)).getText().toString());
		assertEquals("Posted by Ivan", ((TextView) full.findViewById(R.id.author_name)).getText().toString());
		assertEquals("02 April 2024", ((TextView) full.findViewById(R.id.posted_date)).getText().toString());
		// The feedback has no rating, so the rating bar is hidden.
		assertEquals(View.GONE, full.findViewById(R.id.rating_bar).getVisibility());
		phone.until("the feedback's image and its author's picture", 10000, () ->
				ListRows.showsBitmap(full.findViewById(R.id.current_pic)) && ListRows.showsBitmap(full.findViewById(R.id.author_pic)));
		phone.back();
		// Going back returns to the conversation.
		phone.until(ChatActivity.class, 5000);
	}

	@Test
	public void aFailingLoadShowsItsMessageWhileTimerReloadsStaySilent() throws Exception
	{
		Phone phone = new Phone().signIn("chat@example.com", "Chat-pass1");
		ChatActivity chat = openChat(phone, "Can I order a cake?");
		phone.run(1000);
		// Stopping the backend while the thread is open makes every later request fail.
		Backend.stop(); // the connection is lost
		// the thread's 4 s reload fails without a word
		phone.run(5000);
		// Five seconds cover at least one 4 s reload; Phone.alert() with no arguments returns no
		// alert, so the failure was silent.
		assertNull(Phone.alert());
		// The failure is still recorded on the feedback's message data manager, which is how the
		// silent reload can be checked.
		assertTrue(chat.getFeedback().messagesDataManager.lastNotCanceledReloadFailed());
		// back on the chats list, its own load fails and says so
		phone.back();
		// (the phone has no validated network either, so the app calls it a lost connection)
		phone.alert(chat.getString(R.string.Error__1), 10000);
	}
}
