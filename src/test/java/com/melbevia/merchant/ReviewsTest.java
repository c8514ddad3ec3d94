/*
 * Signs in with accounts from reviews.json and goes through the reviews screen's public and review
 * guard tabs. ListRows is used to read the rows' texts, dates, ratings, badges and images. The
 * tests then check what tapping a row opens, and the browser intent sent from a row's site. The
 * backend restarts before each test, and started records when it did, so reviews dated later in
 * the data appear on schedule. Every test runs on a fixed 400 by 900 dp screen.
 */
package com.melbevia.merchant;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.melbevia.merchant.activity.ChatActivity;
import com.melbevia.merchant.activity.MainAppActivity;
import com.melbevia.merchant.activity.ReviewActivity;
import com.melbevia.merchant.fragments.ReviewsListFragment;
import com.melbevia.merchant.phone.Backend;
import com.melbevia.merchant.phone.Phone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** For a review: the reviews screen's two tabs, opening a review, its site and images. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h900dp")
public class ReviewsTest
{
	/** When the stand-in started: its data's "now" (reviews dated later arrive while the app runs). */
	private long started;

	/**
	 * The backend is restarted per test, unlike the class-wide start in PushTest, so each test's
	 * timed reviews count from its own start.
	 */
	@Before
	public void backend() throws Exception
	{
		Backend.start("/data/reviews.json");
		// This is read just after start returns, so it is at or after the backend's own zero.
		// Waiting for started + 22500 therefore means at least 22.5 s of backend time.
		started = System.currentTimeMillis();
	}

	@After
	public void stop() throws Exception
	{
		Backend.stop();
	}

	private static ListView openReviews(Phone phone)
	{
		phone.tap(phone.view(R.id.menu_reviews));
		// The reviews screen counts as open only once MainAppActivity's current fragment is a
		// ReviewsListFragment.
		phone.until("the reviews screen", 5000, () -> phone.top(MainAppActivity.class).getCurrentFragment() instanceof ReviewsListFragment);
		return ListRows.list(phone);
	}

	@Test
	public void publicReviewsShowNewestFirstWithTheirImagesAndNewOnesComeByPullAndTimer()
	{
		Phone phone = new Phone().signIn("guard@example.com", "Guard-pass1");
		ListView list = openReviews(phone);
		// The test waits for exactly two rows before checking their order, so a list still loading
		// can't pass with a partial order.
		phone.until("the reviews", 10000, () -> ListRows.texts(list, R.id.reviewText).size() == 2);
		assertEquals(Arrays.asList("Slow service", "Friendly staff"), ListRows.texts(list, R.id.reviewText));
		View bea = ListRows.row(list, R.id.reviewText, "Friendly staff");
		assertEquals("Posted by Bea", ((TextView) bea.findViewById(R.id.postedInfo1)).getText().toString());
		assertEquals("Posted on 05 March 2024", ((TextView) bea.findViewById(R.id.postedInfo2)).getText().toString());
		// A delta of 0f requires the exact rating of 4.
		assertEquals(4f, ((RatingBar) bea.findViewById(R.id.ratingBar)).getRating(), 0f);
		// the author's picture and the site's logo come from the stand-in
		phone.until("Bea's picture and the site's logo", 10000, () -> {
			View row = ListRows.row(list, R.id.reviewText, "Friendly staff");
			return ListRows.showsBitmap(row.findViewById(R.id.authorImage)) && ListRows.showsBitmap(row.findViewById(R.id.domainLogoImage));
		});
		// a site without a logo shows its name
		assertEquals("maps.example", ((TextView) ListRows.row(list, R.id.reviewText, "Slow service").findViewById(R.id.reviewDomain)).getText().toString());

		// a review posted 22 s after the start: pulling the list down fetches it at once
		phone.until("the new review's time", 30000, () -> System.currentTimeMillis() > started + 22500);
		ReviewsListFragment screen = (ReviewsListFragment) phone.top(MainAppActivity.class).getCurrentFragment();
		// onRefresh is called directly, as the swipe's listener would be.
		screen.onRefresh();
		// The 1.5 s limit is far shorter than the 15 s reload interval, so only the pull itself
		// can bring the review to index 0 in time.
		phone.until("the pulled review", 1500, () -> ListRows.texts(list, R.id.reviewText).indexOf("Best sandwiches") == 0);

		// one posted 25 s after the start comes with the 15 s reload, merged on top of the others
		phone.until("the review of the timer reload", 35000, () -> ListRows.texts(list, R.id.reviewText).size() == 4);
		// The new review lands at the top while the earlier ones keep their order, newest first.
		assertEquals(Arrays.asList("Great coffee", "Best sandwiches", "Slow service", "Friendly staff"), ListRows.texts(list, R.id.reviewText));
	}

	@Test
	public void guardReviewsOpenTheirChatAndOtherReviewsTheirFullViewAndSite()
	{
		// withBrowser is used because the test ends by reading the browse intent from
		// phone.externalIntents.
		Phone phone = new Phone().withBrowser().signIn("guard@example.com", "Guard-pass1");
		ListView list = openReviews(phone);

		// the review guard tab, newest first, with the open / resolved badge
		phone.tap(phone.view(R.id.tab_mediated_reviews));
		// The same ListView is reused for the guard tab. The test waits until exactly these two
		// texts, in this order, are shown.
		phone.until("the review guard reviews", 10000, () -> ListRows.texts(list, R.id.reviewText).equals(Arrays.asList("Cold soup", "Late order")));
		assertEquals(Arrays.asList("Open", "Resolved"), ListRows.texts(list, R.id.status_text));
		View dan = ListRows.row(list, R.id.reviewText, "Cold soup");
		// The guard icon shows on a guard review for an account with the review guard feature. The
		// plain account's test below expects it to be GONE.
		assertEquals(View.VISIBLE, dan.findViewById(R.id.guard_icon).getVisibility());
		// unread, with two customer messages not read
		assertEquals("3", ((TextView) dan.findViewById(R.id.badge)).getText().toString());

		// a review guard review opens its chat
		ListRows.tap(phone, list, R.id.reviewText, "Cold soup");
		// A review guard review opens ChatActivity, and the chat shows the review's text.
		ChatActivity chat = phone.until(ChatActivity.class, 5000);
		assertEquals("Cold soup", ((TextView) chat.findViewById(R.id.review_text)).getText().toString());
		phone.back();
		phone.until(MainAppActivity.class, 5000);

		// a public review opens the full read-only view
		phone.tap(phone.view(R.id.tab_public_reviews));
		// The list is looked up again after coming back from ChatActivity rather than reusing the
		// earlier reference.
		ListView publicList = ListRows.list(phone);
		phone.until("the public reviews", 10000, () -> ListRows.texts(publicList, R.id.reviewText).contains("Friendly staff"));
		ListRows.tap(phone, publicList, R.id.reviewText, "Friendly staff");
		ReviewActivity review = phone.until(ReviewActivity.class, 5000);
		assertEquals("Friendly staff", ((TextView) review.findViewById(R.id.review_text)).getText().toString());
		assertEquals(4f, ((RatingBar) review.findViewById(R.id.rating_bar)).getRating(), 0f);
		assertEquals("Posted by Bea", ((TextView) review.findViewById(R.id.author_name)).getText().toString());
		// The full view shows the date without the "Posted on" prefix the list row uses.
		assertEquals("05 March 2024", ((TextView) review.findViewById(R.id.posted_date)).getText().toString());
		phone.until("the review's image, author picture and site logo", 10000, () ->
				ListRows.showsBitmap(review.findViewById(R.id.current_pic)) && ListRows.showsBitmap(review.findViewById(R.id.author_pic))
						&& ListRows.showsBitmap(review.findViewById(R.id.domain_logo)));
		phone.back();
		phone.until(MainAppActivity.class, 5000);

		// tapping the site opens the review on it in the browser
		ListView again = ListRows.list(phone);
		phone.tap(ListRows.row(again, R.id.reviewText, "Friendly staff").findViewById(R.id.reviewDomainContainer));
		// The last external intent is the one the site tap just sent.
		Intent browse = phone.externalIntents.get(phone.externalIntents.size() - 1);
		assertEquals(Intent.ACTION_VIEW, browse.getAction());
		// The site link opens the review's own page on that site.
		assertEquals("https://yelp.example/biz/11", browse.getDataString());
	}

	@Test
	public void withoutTheReviewGuardFeatureAGuardReviewOpensReadOnly()
	{
		// This account lacks the review guard feature. Its public tab is empty, which the note
		// below shows.
		Phone phone = new Phone().signIn("plain@example.com", "Plain-pass1");
		ListView list = openReviews(phone);
		phone.until("the empty list's note", 10000, () -> ListRows.texts(list, R.id.dw_text1).equals(Arrays.asList("No reviews yet.")));
		phone.tap(phone.view(R.id.tab_mediated_reviews));
		phone.until("the review guard reviews", 10000, () -> ListRows.texts(list, R.id.reviewText).equals(Arrays.asList("Noisy room")));
		// Without the feature, a guard review's row hides the guard icon.
		assertEquals(View.GONE, ListRows.row(list, R.id.reviewText, "Noisy room").findViewById(R.id.guard_icon).getVisibility());
		ListRows.tap(phone, list, R.id.reviewText, "Noisy room");
		// Without the feature, tapping the same kind of row opens the read-only ReviewActivity
		// instead of a chat.
		ReviewActivity review = phone.until(ReviewActivity.class, 5000);
		assertEquals("Noisy room", ((TextView) review.findViewById(R.id.review_text)).getText().toString());
	}
}
