/*
 * Shows one review or one piece of feedback passed in the launching intent: its text, its rating,
 * a main picture, a round author photo, a domain logo or name, and an author and date line. Where
 * both are present, the review is used for every value the two share. The activity observes the
 * user account, the image cache and the item it shows. When the cache reports a key that matches
 * one of the item's image URLs, the matching update method reloads that image from the cache. Each
 * update method takes a download flag: true in onCreate so missing images are fetched, and false
 * afterwards so only cached images are read.
 */
package com.melbevia.merchant.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.FragmentTransaction;

import com.welveto.ApplicationBase;
import com.welveto.DateUtils;
import com.welveto.ImageCacheUtils;
import com.welveto.StringUtils;
import com.welveto.controls.ResizingImageView;
import com.melbevia.merchant.R;
import com.melbevia.merchant.activity.base.ExtFragmentActivity;
import com.melbevia.merchant.datamodel.DataService;
import com.melbevia.merchant.datamodel.FeedbackExt;
import com.melbevia.merchant.datamodel.ReviewExt;
import com.melbevia.merchant.fragments.NavBarLogoFragment;
import com.melbevia.merchant.utils.IntentUtils;

import java.util.HashMap;
import java.util.Observable;

public class ReviewActivity extends ExtFragmentActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.review);

		// These observers are removed in onDestroy; without that, DataService and the image cache
		// would keep referring to this activity after it is gone.
		DataService.sharedManager().userAccount.addObserver(this);
		ImageCacheUtils.getInstance().addObserver(this);

		// Either item may be null; with neither, the rating, images, domain and post info all end
		// up hidden and the text box stays empty.
		ReviewExt review = IntentUtils.getIntentReview(getIntent());
		setReview(review); // Also register as observer.

		FeedbackExt feedback = IntentUtils.getIntentFeedback(getIntent());
		setFeedback(feedback); // Also register as observer.

		initNavBarFragment();

		RatingBar ratingBar = findViewById(R.id.rating_bar);
		// The rating bar and main picture start visible only for a review, but updateImageView
		// below still shows the picture for feedback that has a main image URL.
		ratingBar.setVisibility(review != null ? View.VISIBLE : View.GONE);

		// These lookups must run before the update calls, which use the view fields without null
		// checks.
		m_currentPicImgView = findViewById(R.id.current_pic);
		m_currentPicImgView.setVisibility(review == null ? View.GONE : View.VISIBLE);
		m_imageProgressBar = findViewById(R.id.image_progress);
		m_userProfileImgView = findViewById(R.id.author_pic);
		m_domainLogoImgView = findViewById(R.id.domain_logo);
		m_domainTextView = findViewById(R.id.domain_text);

		EditText feedbackText = findViewById(R.id.review_text);

		if (review != null)
		{
			ratingBar.setRating(review.Rating_);
			feedbackText.setText(review.Text_);
		}
		else if (feedback != null)
		{
			feedbackText.setText(feedback.Text_);
		}

		// Passing true lets the cache start downloads for missing images, and update handles their
		// cache notifications.
		updateImageView(true);
		updateAuthorImage(true);
		updateDomainLogo(true);
		updatePostInfo();
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		// Notifications are dropped while paused, so refresh from the cache without downloading.
		updateImageView(false);
		updateAuthorImage(false);
		updateDomainLogo(false);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();

		DataService.sharedManager().userAccount.deleteObserver(this);
		ImageCacheUtils.getInstance().deleteObserver(this);
		// Passing null detaches this activity from the review and feedback objects it observed.
		setReview(null);
		setFeedback(null);
	}

	@Override
	public void update(Observable o, Object arg)
	{
		// Notifications that arrive while the activity is not in front are ignored; onResume
		// catches up from the cache.
		if (!isInFront)
		{
			return;
		}

		String notificationTypeName = null;
		if (arg != null && arg instanceof HashMap)
		{
			HashMap<String, Object> userInfo = (HashMap<String, Object>) arg;
			// The type name comes only from the "notificationTypeParamName" entry; any other
			// argument leaves it null, so nothing is refreshed.
			notificationTypeName = (String) userInfo.get("notificationTypeParamName");
		}
		if (o == ImageCacheUtils.getInstance() && notificationTypeName != null)
		{
			// An image's cache key is "connection_name" plus generateValidKey of its URL, compared
			// ignoring case. The branches are tried in order and only the first match runs, so if
			// two images share a URL, the earlier branch is refreshed: domain logo, then author,
			// then main image.
			if (m_review != null && StringUtils.hasValue(m_review.domainImageFullURL())
					&& notificationTypeName.equalsIgnoreCase("connection_name" + StringUtils.generateValidKey(m_review.domainImageFullURL())))
			{
				updateDomainLogo(false);
			}
			else if (m_review != null && StringUtils.hasValue(m_review.authorImageFullURL())
					&& notificationTypeName.equalsIgnoreCase("connection_name" + StringUtils.generateValidKey(m_review.authorImageFullURL())))
			{
				updateAuthorImage(false);
			}
			else if (m_feedback != null && StringUtils.hasValue(m_feedback.authorImageFullURL())
					&& notificationTypeName.equalsIgnoreCase("connection_name" + StringUtils.generateValidKey(m_feedback.authorImageFullURL())))
			{
				updateAuthorImage(false);
			}
			else if (m_review != null && StringUtils.hasValue(m_review.mainImageFullURL())
					&& notificationTypeName.equalsIgnoreCase("connection_name" + StringUtils.generateValidKey(m_review.mainImageFullURL())))
			{
				updateImageView(false);
			}
			else if (m_feedback != null && StringUtils.hasValue(m_feedback.mainImageFullURL())
					&& notificationTypeName.equalsIgnoreCase("connection_name" + StringUtils.generateValidKey(m_feedback.mainImageFullURL())))
			{
				updateImageView(false);
			}
		}
	}

	// Generated getters and setters
	private ReviewExt m_review;

	public ReviewExt getReview()
	{
		return m_review;
	}

	private void setReview(ReviewExt value)
	{
		// The check compares references, so passing the same object again neither adds a second
		// observer registration nor drops the current one.
		if (m_review != value)
		{
			if (m_review != null)
			{
				m_review.deleteObserver(this);
			}
			m_review = value;
			if (value != null)
			{
				value.addObserver(this);
			}
		}
	}

	private FeedbackExt m_feedback;

	public FeedbackExt getFeedback()
	{
		return m_feedback;
	}

	private void setFeedback(FeedbackExt value)
	{
		// Same swap as setReview: the old feedback is detached before the new one is observed.
		if (m_feedback != value)
		{
			if (m_feedback != null)
			{
				m_feedback.deleteObserver(this);
			}
			m_feedback = value;
			if (value != null)
			{
				value.addObserver(this);
			}
		}
	}

	// Private variables
	private ProgressBar m_imageProgressBar;
	private ImageView m_currentPicImgView;
	private ImageView m_userProfileImgView;
	private ResizingImageView m_domainLogoImgView;
	private TextView m_domainTextView;

	// Implementation methods
	private void updateImageView(boolean download)
	{
		// The review's URL is used first; the feedback's URL is read only when there is no review.
		String imageUrl = null;
		if (m_review != null)
		{
			imageUrl = m_review.mainImageFullURL();
		}
		else if (m_feedback != null)
		{
			imageUrl = m_feedback.mainImageFullURL();
		}

		Bitmap image;

		if (StringUtils.hasValue(imageUrl))
		{
			// The returned bitmap may be null, and setImageBitmap(null) leaves the view visible
			// but empty until a later refresh.
			image = ImageCacheUtils.getInstance().getImage(imageUrl, download);
			m_currentPicImgView.setVisibility(View.VISIBLE);
			m_currentPicImgView.setImageBitmap(image);

			// The spinner shows while the cache still holds a connection for this URL, and is
			// hidden once that connection is gone.
			if (ImageCacheUtils.getInstance().getImageConnection(imageUrl) != null)
			{
				m_imageProgressBar.setVisibility(View.VISIBLE);
			}
			else
			{
				m_imageProgressBar.setVisibility(View.GONE);
			}
		}
		else
		{
			m_currentPicImgView.setImageBitmap(null);
			m_currentPicImgView.setVisibility(View.GONE);
			m_imageProgressBar.setVisibility(View.GONE);
		}
	}

	private void updateAuthorImage(boolean download)
	{
		String authorImageUrl = null;
		if (m_review != null)
		{
			authorImageUrl = m_review.authorImageFullURL();
		}
		else if (m_feedback != null)
		{
			authorImageUrl = m_feedback.authorImageFullURL();
		}

		Bitmap authorImage;

		if (StringUtils.hasValue(authorImageUrl))
		{
			authorImage = ImageCacheUtils.getInstance().getImage(authorImageUrl, download);

			RoundedBitmapDrawable roundAuthorImage = null;
			// A null bitmap leaves the author view visible with no drawable, rather than hiding
			// it.
			if (authorImage != null)
			{
				// setCircular makes the drawable draw the bitmap clipped to a circle.
				roundAuthorImage = RoundedBitmapDrawableFactory.create(getResources(), authorImage);
				roundAuthorImage.setCircular(true);
			}

			m_userProfileImgView.setVisibility(View.VISIBLE);
			m_userProfileImgView.setImageDrawable(roundAuthorImage);
		}
		else
		{
			m_userProfileImgView.setImageDrawable(null);
			m_userProfileImgView.setVisibility(View.GONE);
		}
	}

	private void updateDomainLogo(boolean download)
	{
		// Only a review carries a domain; for feedback both values are null, so the logo and the
		// text are hidden.
		String domainName = m_review != null ? m_review.Domain_ : null;
		String domainLogoUrl = m_review != null ? m_review.domainImageFullURL() : null;

		boolean hasDomainValue = StringUtils.hasValue(domainName);
		boolean hasDomainImage = StringUtils.hasValue(domainLogoUrl);

		if (!hasDomainValue && !hasDomainImage)
		{
			m_domainLogoImgView.setVisibility(View.GONE);
			m_domainTextView.setVisibility(View.GONE);
		}
		else
		{
			// There are four outcomes. With no domain and no logo URL, both views are hidden. A
			// domain equal to getWebSubBaseDomain shows the bundled app_logo, even with no logo
			// URL. Otherwise a logo URL shows the cached bitmap. A domain with no logo URL shows
			// the name as text. For example, Domain_ "shop.example" with an empty logo URL shows
			// the text "shop.example".
			boolean isWebSubNetwork = StringUtils.hasValue(domainName) && domainName.equalsIgnoreCase(ApplicationBase.getAppUtils().getWebSubBaseDomain());

			if (!hasDomainImage && !isWebSubNetwork)
			{
				m_domainLogoImgView.setVisibility(View.GONE);
				m_domainTextView.setVisibility(View.VISIBLE);
				m_domainTextView.setText(domainName);
			}
			else
			{
				m_domainLogoImgView.setVisibility(View.VISIBLE);
				m_domainTextView.setVisibility(View.GONE);

				Bitmap domainImage;
				if (isWebSubNetwork)
				{
					m_domainLogoImgView.setImageResource(R.drawable.app_logo);
				}
				else
				{
					// This is the same cache read as the other images; a null bitmap leaves the
					// logo view visible but empty.
					domainImage = ImageCacheUtils.getInstance().getImage(domainLogoUrl, download);

					m_domainLogoImgView.setImageBitmap(domainImage);
				}
			}
		}
	}

	private void updatePostInfo()
	{
		String authorNameString = null;
		String postedDateString = null;

		if (m_review != null)
		{
			authorNameString = m_review.AuthorName_;
			postedDateString = m_review.PostedDate_;
		}
		else if (m_feedback != null)
		{
			authorNameString = m_feedback.AuthorName_;
			postedDateString = m_feedback.PostedDate_;
		}

		// Empty strings count as missing, so a blank name or date hides its label instead of
		// showing an empty line.
		boolean hasAuthorString = authorNameString != null && authorNameString.length() > 0;
		boolean hasPostedDateString = postedDateString != null && postedDateString.length() > 0;

		TextView authorNamleLabel = findViewById(R.id.author_name);
		authorNamleLabel.setVisibility(hasAuthorString ? View.VISIBLE : View.GONE);
		if (hasAuthorString)
		{
			// The name is put into the posted_by string resource with String.format.
			authorNamleLabel.setText(String.format(getString(R.string.posted_by), authorNameString));
		}

		TextView postedDateLabel = findViewById(R.id.posted_date);
		postedDateLabel.setVisibility(hasPostedDateString ? View.VISIBLE : View.GONE);
		if (hasPostedDateString)
		{
			// The posted date is read as a GMT timestamp with milliseconds and shown as day, full
			// month name and year; the negated serverTimeDeltaMS is passed to DateUtils as its
			// last argument.
			postedDateLabel.setText(DateUtils.formatDate(postedDateString, "yyyy-MM-dd'T'HH:mm:ss.SSS", "GMT", "dd MMMM yyyy", null, -ApplicationBase.getAppUtils().serverTimeDeltaMS));
		}
	}

	private void initNavBarFragment()
	{
		//Add nav bar fragment.
		String fragmentName = NavBarLogoFragment.class.getSimpleName();
		// Looking the fragment up by its class-name tag first stops a recreated activity from
		// adding a second nav bar, because the fragment manager restores tagged fragments itself.
		NavBarLogoFragment fragment = (NavBarLogoFragment) getSupportFragmentManager().findFragmentByTag(fragmentName);
		if (fragment == null)
		{
			fragment = new NavBarLogoFragment();
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.add(R.id.nav_bar_container, fragment, fragmentName);
			ft.commit();
		}
	}
}
