/*
 * Binds list rows from a shared data manager's itemsList, where each item is either a review or a
 * direct message, into recycled row views. getView inflates a row once and attaches a holder
 * through setViewHolder, which also subscribes that holder to the shared image cache. It then
 * fills the holder's views with text, dates, rating, status and badge from whichever item type is
 * present. When the cache later posts a notification naming one of the holder's current image
 * URLs, the holder's update method redraws only that image. cleanUpCell unsubscribes a row's
 * holder; until it runs, the cache keeps notifying that holder.
 */
package com.melbevia.merchant.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.welveto.ApplicationBase;
import com.welveto.DateUtils;
import com.welveto.ImageCacheUtils;
import com.welveto.StringUtils;
import com.welveto.controls.OutlineTextView;
import com.welveto.datamodel.BaseDataManager;
import com.welveto.fragments.BaseFragments.BaseListFragment;
import com.melbevia.merchant.R;
import com.melbevia.merchant.constants.IConst;
import com.melbevia.merchant.datamodel.DataService;
import com.melbevia.merchant.datamodel.FeedbackExt;
import com.melbevia.merchant.datamodel.ReviewExt;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

public class ReviewsListAdapter extends BaseAdapter implements IConst, 
													com.welveto.IConst, BaseListFragment.CommonAdapterInterface 
{
	/**
	 * Shared with the owning fragment; itemsList is read on every call, so the count and the rows
	 * always follow what the manager holds at that moment.
	 */
	private BaseDataManager reviewsManager;
	/**
	 * Captured lazily from the first parent seen in getView and reused afterwards, including
	 * inside the browser click listener.
	 */
	private Context context;
	
	ReviewsListAdapter(BaseDataManager reviewsManager) 
	{
		this.reviewsManager = reviewsManager;
	}
	
	public int getCount() 
	{
		return reviewsManager.itemsList.size();
	}

    @Override
    public Object getItem(int position) 
    {
        return reviewsManager.itemsList.get(position);
    }

    @Override
    public long getItemId(int position) 
    {
        // Every row reports id 0, so ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) 
    {
    	if (context == null)
    		context = parent.getContext();
    	
        View rowView = convertView;
        
        // Only fresh rows are inflated and given a holder; recycled rows already carry their
        // holder in the tag.
        if (rowView == null) 
        {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			if (inflater != null)
				rowView = inflater.inflate(R.layout.row_view_reviews, parent, false);

			if (rowView != null)
				setViewHolder(rowView);
        }
        
        // If inflation failed there is no row to fill, so null is returned to the list.
        if (rowView == null)
            return null;
        
        // The tag is the holder stored by setViewHolder, so every row reaching this point has one.
        ReviewsViewHolder viewHolder = (ReviewsViewHolder) rowView.getTag();
        
        // populate view with data
        Object item = reviewsManager.itemsList.get(position);
        ReviewExt review = null;
        FeedbackExt directMsg = null;
        
        // An item of any other type leaves both references null, and the row is bound with the
        // defaults below: no text, no rating and no badge.
        if (item instanceof ReviewExt)
        	review = (ReviewExt)item;
        else if (item instanceof FeedbackExt)
        	directMsg = (FeedbackExt)item;
        
        String authorImageFullURL = null;
    	String postedDate = null;
    	String lastMsgDate = null;
		String postedBy = null;
    	String reviewTextSTR = null;
    	String domainSTR = null;
		String domainImageFullURL = null;
    	String reviewOriginalURL = null;
    	int reviewRating = 0;
    	int newMsgCount = 0;
    	// Starts true so a direct message can still show its badge; only a review replaces it from
    	// its own status.
    	boolean isGuardReview = true;
	    
	    if (review != null)
	    {
	    	authorImageFullURL = review.authorImageFullURL();
	    	postedDate = review.PostedDate_;
	    	lastMsgDate = review.LastMessageDate_;
			postedBy = review.AuthorName_;
	    	reviewTextSTR = review.Text_;
	    	domainSTR = review.Domain_;
	    	domainImageFullURL = review.domainImageFullURL();  
	    	reviewOriginalURL = review.ReviewOriginalURL_;
	    	reviewRating = review.Rating_;
			// An unread item counts as one extra new message, so an unread review with
			// NewMessagesCount_ 2 gives a badge count of 3.
			int unreadReview = review.IsRead_ ? 0 : 1;
			newMsgCount = unreadReview + review.NewMessagesCount_;
		    isGuardReview = review.Status_ == ReviewExt.k_statusWaitingForResponse || review.Status_ == ReviewExt.k_statusWaitingForResolution;
	    }
	    else if (directMsg != null)
	    {
	    	authorImageFullURL = directMsg.authorImageFullURL();
	    	postedDate = directMsg.PostedDate_;
	    	lastMsgDate = directMsg.LastMessageDate_;
			postedBy = directMsg.AuthorName_;
	    	reviewTextSTR = directMsg.Text_;
			int unreadMessage = directMsg.IsRead_ ? 0 : 1;
			newMsgCount = unreadMessage + directMsg.NewMessagesCount_;
	    }

    	// The URLs must be stored before the update calls, because both the calls and later cache
    	// notifications read them; a direct message stores null here, which hides the author image
    	// and domain views of a reused row.
    	viewHolder.authorImageFullUrl = authorImageFullURL;
    	// Binding passes true as the cache's force flag, whereas notification-driven redraws pass
    	// false.
    	viewHolder.updateAuthorImage(true);

    	viewHolder.domainLogoFullUrl = domainImageFullURL;
	    viewHolder.domainStr = domainSTR;
    	viewHolder.updateDomainLogo(true);

		String postedDateDisplayFormat = "dd MMMM yyyy";
		String postedDateServerFormat = "yyyy-MM-dd'T'HH:mm:ss.SSS";
    	// The server date string is read in GMT and shifted by the negated server time delta, then
    	// shown as day, full month name and year.
    	String postedDateDisplay = DateUtils.formatDate(postedDate, postedDateServerFormat,
				"GMT", postedDateDisplayFormat, null,
				-ApplicationBase.getAppUtils().serverTimeDeltaMS);

		// INVISIBLE rather than GONE keeps each info line's space, so the row layout does not
		// shift when a value is missing.
		if (postedBy != null && postedBy.length() > 0)
		{
			viewHolder.postedInfo1.setVisibility(View.VISIBLE);
			viewHolder.postedInfo1.setText(String.format(context.getString(R.string.posted_by), postedBy));
		}
		else
			viewHolder.postedInfo1.setVisibility(View.INVISIBLE);

		if (postedDateDisplay.length() > 0)
		{
			viewHolder.postedInfo2.setVisibility(View.VISIBLE);
			viewHolder.postedInfo2.setText(String.format(context.getString(R.string.posted_on), postedDateDisplay));
		}
		else
			viewHolder.postedInfo2.setVisibility(View.INVISIBLE);

		if (lastMsgDate != null && lastMsgDate.length() > 0)
		{
			String updatedFormat = context.getString(R.string.updated_format);
			// Here the server time delta is passed with its positive sign to build the relative
			// "updated" text.
			String timeAgoString = DateUtils.getTimeAgoStringFromDateString(context, lastMsgDate,
					postedDateServerFormat, ApplicationBase.getAppUtils().serverTimeDeltaMS);
			viewHolder.postedInfo3.setVisibility(View.VISIBLE);
			viewHolder.postedInfo3.setText(String.format(updatedFormat, timeAgoString));
		}
		else
			viewHolder.postedInfo3.setVisibility(View.INVISIBLE);

	    viewHolder.reviewText.setText(reviewTextSTR);
	   	    	    
	    // A rating of 0 counts as unrated; the unrated label appears only for reviews, so a direct
	    // message shows neither the stars nor the label.
	    if (reviewRating > 0)
	    {
	    	viewHolder.unratedText.setVisibility(View.GONE);
		    viewHolder.reviewRating.setVisibility(View.VISIBLE);
		    viewHolder.reviewRating.setRating(reviewRating);
	    }
	    else
	    {
	    	viewHolder.unratedText.setVisibility(review != null ? View.VISIBLE : View.GONE);
		    viewHolder.reviewRating.setVisibility(View.GONE);
		    // The outline stroke is reapplied on every unrated bind.
		    viewHolder.unratedText.mStrokeSize = 2.0f;
		    viewHolder.unratedText.mStrokeColor = Color.WHITE;
	    }
	    
	    // Without a URL the listener is cleared so that a recycled row does not keep opening the
	    // previous item's link.
	    if (StringUtils.hasValue(reviewOriginalURL))
	    {
	    	final String originalURL = reviewOriginalURL;
	    	viewHolder.reviewDomainContainer.setOnClickListener(new View.OnClickListener() 
	    	{
				@Override
				public void onClick(View v) 
				{
				    // Open in browser
		        	Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(StringUtils.addHttp(originalURL)));
		        	
		        	// Starting only when some activity resolves the intent avoids
		        	// ActivityNotFoundException when no browser is installed.
		        	if (intent.resolveActivity(context.getPackageManager()) != null)
		        		context.startActivity(intent);
				}
			});
	    }
	    else
	    	viewHolder.reviewDomainContainer.setOnClickListener(null);
	    
	    // Status is shown only for open or resolved reviews
	    boolean showReviewStatus = review != null && (review.Status_ == ReviewExt.k_statusWaitingForResponse || review.Status_ == ReviewExt.k_statusWaitingForResolution);
	    
	    // The guard icon also needs the account's review guard feature flag, while the status
	    // container below depends on the status alone.
	    viewHolder.guardIcon.setVisibility((showReviewStatus
	    		&& DataService.sharedManager().userAccount.authenticateResult.HasReviewGuardFeature_)
	    		? View.VISIBLE : View.GONE);

		if (showReviewStatus)
		{
			viewHolder.reviewStatusContainer.setVisibility(View.VISIBLE);
			
			switch (review.Status_) 
			{
			case ReviewExt.k_statusWaitingForResponse: // open
				viewHolder.statusIcon.setVisibility(View.VISIBLE);
				viewHolder.statusText.setVisibility(View.VISIBLE);
				viewHolder.statusIcon.setImageResource(R.drawable.exclamation_mark_icon);
				viewHolder.statusText.setText(R.string.review_status_open);
				
				break;

			case ReviewExt.k_statusWaitingForResolution: // resolved
				viewHolder.statusIcon.setVisibility(View.VISIBLE);
				viewHolder.statusText.setVisibility(View.VISIBLE);
				viewHolder.statusIcon.setImageResource(R.drawable.resolved_icon);
				viewHolder.statusText.setText(R.string.review_status_resolved);
	    		
				break;
			
			default:
				viewHolder.statusIcon.setVisibility(View.INVISIBLE);
				viewHolder.statusText.setVisibility(View.INVISIBLE);
			}
		}
		else
			viewHolder.reviewStatusContainer.setVisibility(View.GONE);

	    // The badge appears only when both conditions hold; for example a review in another
	    // status, or any item with a count of 0, hides it and clears its text.
	    viewHolder.badge.setVisibility((!isGuardReview || newMsgCount <= 0) ?
				View.GONE : View.VISIBLE);
	    viewHolder.badge.setText((isGuardReview && newMsgCount > 0) ?
				String.valueOf(newMsgCount) : "");

	    return rowView;
    }
    
	/**
	 * Rows whose tag is not a review holder are ignored, as is a null cell.
	 */
	public void cleanUpCell(View cell) 
	{
		if (cell == null)
			return;
		
		Object tag = cell.getTag();
		
		if (tag instanceof ReviewsViewHolder)
		{
			ReviewsViewHolder viewHolder = (ReviewsViewHolder)tag;
			ImageCacheUtils.getInstance().deleteObserver(viewHolder);
		}
	}

    /**
     * Caches the child lookups once per inflated row and registers the holder with the image cache
     * before tagging, so each inflation adds one observer that stays registered until cleanUpCell
     * removes it.
     */
    private void setViewHolder(View rowView) 
    {
    	ReviewsViewHolder viewHolder = new ReviewsViewHolder();
		viewHolder.reviewStatusContainer = (LinearLayout) rowView.findViewById(R.id.review_status);
    	viewHolder.statusIcon = (ImageView) rowView.findViewById(R.id.status_icon);
    	viewHolder.statusText = (TextView) rowView.findViewById(R.id.status_text);
    	viewHolder.guardIcon = (ImageView) rowView.findViewById(R.id.guard_icon);
    	viewHolder.authorImage = (ImageView) rowView.findViewById(R.id.authorImage);
    	viewHolder.reviewDomainContainer = (LinearLayout) rowView.findViewById(R.id.reviewDomainContainer);
    	viewHolder.reviewDomainText = (TextView) rowView.findViewById(R.id.reviewDomain);
    	viewHolder.reviewDomainLogo = (ImageView) rowView.findViewById(R.id.domainLogoImage);
    	viewHolder.reviewText = (TextView) rowView.findViewById(R.id.reviewText);
		viewHolder.postedInfo1 = (TextView) rowView.findViewById(R.id.postedInfo1);
		viewHolder.postedInfo2 = (TextView) rowView.findViewById(R.id.postedInfo2);
		viewHolder.postedInfo3 = (TextView) rowView.findViewById(R.id.postedInfo3);
    	viewHolder.reviewRating = (RatingBar) rowView.findViewById(R.id.ratingBar);
    	viewHolder.unratedText = (OutlineTextView) rowView.findViewById(R.id.unrated);
	    viewHolder.badge = (TextView) rowView.findViewById(R.id.badge);

		ImageCacheUtils.getInstance().addObserver(viewHolder);
    	
    	rowView.setTag(viewHolder);
    }

	/**
	 * Holds one row's child views and the image URLs currently bound to that row, and observes the
	 * image cache so that a finished download can redraw the matching image in place.
	 */
	public final class ReviewsViewHolder implements Observer 
    {
    	ImageView authorImage;
    	LinearLayout reviewStatusContainer;
    	ImageView statusIcon;
    	TextView statusText;
    	ImageView guardIcon;
    	LinearLayout reviewDomainContainer;
	    TextView reviewDomainText;
	    RatingBar reviewRating;
    	OutlineTextView unratedText;
    	ImageView reviewDomainLogo;
    	TextView reviewText;
    	TextView postedInfo1;
    	TextView postedInfo2;
    	TextView postedInfo3;
	    TextView badge;

    	/**
    	 * Overwritten on every bind of a recycled row; update compares incoming notifications
    	 * against these values, so a notification for a URL the row no longer shows is ignored.
    	 */
    	private String authorImageFullUrl;
    	private String domainLogoFullUrl;
    	private String domainStr;
    	
    	/**
    	 * Expects a HashMap whose "notificationTypeParamName" value is a String, and matches it
    	 * case-insensitively against "connection_name" plus the cache key built from a URL; the
    	 * author image is checked first, so if both URLs yield the same name only the author image
    	 * is redrawn.
    	 */
    	@Override
    	public void update(Observable observable, Object data)
    	{   
    		String notificationTypeParamName = null;
    		
    		if (data != null && data instanceof HashMap<?, ?>)
    		{
    			HashMap<?, ?> notificationData = (HashMap<?, ?>)data;
    			Object value = notificationData.get("notificationTypeParamName");
   				notificationTypeParamName = (String)value;
    		}
    		
    		if (notificationTypeParamName != null)
    		{
    			if (observable == ImageCacheUtils.getInstance() &&
    					StringUtils.hasValue(authorImageFullUrl) &&
    					notificationTypeParamName.equalsIgnoreCase("connection_name" + 
    							StringUtils.generateValidKey(authorImageFullUrl)))
    				
    				updateAuthorImage(false);
    			else if (observable == ImageCacheUtils.getInstance() &&
    					StringUtils.hasValue(domainLogoFullUrl) &&
    					notificationTypeParamName.equalsIgnoreCase("connection_name" + 
    							StringUtils.generateValidKey(domainLogoFullUrl)))
    				
    				updateDomainLogo(false);
    		}
    	}
    	
    	/**
    	 * With no URL the image is cleared and removed from the layout; otherwise whatever bitmap
    	 * the cache returns is shown.
    	 */
    	private void updateAuthorImage(boolean bForceUpdate)
    	{
        	if (StringUtils.hasValue(authorImageFullUrl))
    	    {
        		Bitmap image = ImageCacheUtils.getInstance().getImage(authorImageFullUrl, bForceUpdate);   		
        		
		    	authorImage.setVisibility(View.VISIBLE);
		    	authorImage.setImageBitmap(image);
    	    }
			else
			{
				authorImage.setImageDrawable(null);
				authorImage.setVisibility(View.GONE);
			}
    	}
    	
    	/**
    	 * Neither a domain nor a logo URL hides both views; a domain equal to the app's web sub
    	 * base domain, compared case-insensitively, shows the bundled app logo; a logo URL alone
    	 * shows the cached bitmap; a domain alone shows its text.
    	 */
    	private void updateDomainLogo(boolean bForceUpdate)
    	{
    		boolean isAppDomain = false;
    		boolean hasDomain = StringUtils.hasValue(domainStr);
    		boolean hasDomainLogoImage = StringUtils.hasValue(domainLogoFullUrl);
    		
    		if (!hasDomain && !hasDomainLogoImage)
    		{
    			reviewDomainLogo.setVisibility(View.GONE);
    			reviewDomainText.setVisibility(View.GONE);

    			return;
        	}
    		
    		if (StringUtils.hasValue(domainStr) && domainStr.equalsIgnoreCase(ApplicationBase.getAppUtils().getWebSubBaseDomain()))
    			isAppDomain = true;
    		
    		if (!hasDomainLogoImage && !isAppDomain)
    		{
    			reviewDomainLogo.setVisibility(View.GONE);
    			reviewDomainText.setVisibility(View.VISIBLE);
    			reviewDomainText.setText(domainStr);
    		}
    		else
    		{
    			reviewDomainLogo.setVisibility(View.VISIBLE);
    			reviewDomainText.setVisibility(View.GONE);
    			
    			// Choose default image in several possible cases
    			if (isAppDomain)
    				reviewDomainLogo.setImageResource(R.drawable.app_logo); // for this app
    			else
		    		reviewDomainLogo.setImageBitmap(ImageCacheUtils.getInstance().getImage(domainLogoFullUrl, bForceUpdate));
    		}
    	}
    }

}
