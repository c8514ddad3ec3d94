package com.melbevia.merchant;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melbevia.merchant.activity.MainAppActivity;
import com.melbevia.merchant.fragments.ChatsListFragment;
import com.melbevia.merchant.phone.Backend;
import com.melbevia.merchant.phone.Phone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** The 5 s GetNewData poll while the app is open. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h900dp")
public class NewDataPollTest
{
	@Before
	public void backend() throws Exception
	{
		Backend.start("/data/newdata.json");
	}

	@After
	public void stop() throws Exception
	{
		Backend.stop();
	}

	private static String badge(Phone phone, int id)
	{
		TextView badge = phone.view(id);
		return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
	}

	@Test
	public void aNewCustomerMessageBringsItsToastBadgeAndListReload()
	{
		Phone phone = new Phone().signIn("poll@example.com", "Poll-pass1");
		// the menu's badges: a hot lead on offer, an unread review guard review, no unread chat
		phone.until("the menu badges", 10000, () -> badge(phone, R.id.menu_lod_badge).equals("1") && badge(phone, R.id.menu_my_reviews_badge).equals("1"));
		assertEquals("", badge(phone, R.id.menu_my_chats_badge));

		phone.tap(phone.view(R.id.menu_chats));
		phone.until("the chats screen", 5000, () -> phone.top(MainAppActivity.class).getCurrentFragment() instanceof ChatsListFragment);
		ListView list = ListRows.list(phone);
		phone.until("the chats", 10000, () -> ListRows.texts(list, R.id.reviewText).size() == 1);
		assertEquals(Collections.emptyList(), ListRows.texts(list, R.id.badge));
		assertEquals(0, ShadowToast.shownToastCount());

		// Mia writes 22 s after the start: the next poll tells, and the chats list reloads
		phone.until("the new message's toast", 30000, () -> ShadowToast.shownToastCount() > 0);
		assertEquals("New message from Mia", ShadowToast.getTextOfLatestToast());
		phone.until("the chats badge", 1000, () -> badge(phone, R.id.menu_my_chats_badge).equals("1"));
		phone.until("the conversation's badge", 3000, () -> ListRows.texts(list, R.id.badge).equals(Collections.singletonList("1")));
		// the next poll asks only for what is newer: no second toast
		phone.run(5500);
		assertEquals(1, ShadowToast.shownToastCount());
	}
}
