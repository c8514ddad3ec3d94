/*
 * Shows reviews under two tabs, public and mediated, each backed by its own adapter and its own
 * data manager from DataService. A tab click changes myReviewsCurrentType, and updateSelectedTab
 * then recolours the buttons, hands the matching manager and adapter to the base list and reloads
 * it. The adapters are created in onCreate and outlive view recreation, but the buttons exist only
 * between onCreateView and onDestroyView. Tapping an item opens either a chat screen or a review
 * screen.
 */
package com.melbevia.merchant.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.welveto.fragments.BaseFragments.BaseListFragment;
import com.melbevia.merchant.R;
import com.melbevia.merchant.activity.ChatActivity;
import com.melbevia.merchant.activity.ReviewActivity;
import com.melbevia.merchant.constants.IConst;
import com.melbevia.merchant.datamodel.DataService;
import com.melbevia.merchant.datamodel.ReviewExt;
import com.melbevia.merchant.datamodel.UserAccount;
import com.melbevia.merchant.datamodel.managers.ReviewsDataManager;
import com.melbevia.merchant.utils.IntentUtils;

public class ReviewsListFragment extends PullListFragment implements IConst,
		View.OnClickListener, BaseListFragment.ListClickedDelegate {

	/**
	 * Kept in a field, so the selection survives view recreation and is reapplied by
	 * updateSelectedTab in onActivityCreated.
	 */
	private int myReviewsCurrentType = UserAccount.k_reviewTypeRatedPublic; // Public by default

    private ReviewsListAdapter reviewsPublicAdapter;
    private ReviewsListAdapter reviewsMediatedAdapter;

	private static final int k_tabUnSelectedBGColor = Color.rgb(0, 113, 188);
	private static final int k_tabSelectedBGColor = Color.rgb(255, 255, 255);
	private static final int k_tabUnSelectedTextColor = Color.rgb(255, 255, 255);
	private static final int k_tabSelectedTextColor = Color.rgb(0, 0, 0);

	private Button btnPublicReviews;
	private Button btnMediatedReviews;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        reviewsPublicAdapter = new ReviewsListAdapter(
                DataService.sharedManager().reviewsPublicDataMngr);
        reviewsMediatedAdapter = new ReviewsListAdapter(
                DataService.sharedManager().reviewsMediatedDataMngr);
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The base class's list view is nested inside the reviews_list layout, which supplies the
        // two tab buttons.
        View v = super.onCreateView(inflater, container, savedInstanceState);

        ViewGroup vgRoot = (ViewGroup)View.inflate(inflater.getContext(),
                R.layout.reviews_list, null);
        vgRoot.addView(v);

		btnPublicReviews = (Button) vgRoot.findViewById(R.id.tab_public_reviews);
		btnPublicReviews.setOnClickListener(this);

		btnMediatedReviews = (Button) vgRoot.findViewById(R.id.tab_mediated_reviews);
		btnMediatedReviews.setOnClickListener(this);

        return vgRoot;
    }

    @Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Registering as delegate here routes item taps from the base list to onListItemClicked.
		listClickedDelegate = this;
        // The initial bind passes false, so it does not call checkLoad itself.
        updateSelectedTab(false);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// Dropping the button references releases the destroyed view; updateSelectedTab
		// dereferences them, so it must not run again until a new view exists.
		btnPublicReviews = null;
		btnMediatedReviews = null;
	}

	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
		case R.id.tab_public_reviews:
			onTabPublicReviews();
			break;
		
		case R.id.tab_mediated_reviews:
			onTabMediatedReviews();
			break;
		}		
	}

    public void onListItemClicked(int listItemNum)
    {
		// Ignores taps while another activity cannot be started, or before a data manager has been
		// set.
		if (!canStartOtherActivity() || dataManager == null)
			return;
		
		// The cast treats every item in this list as a ReviewExt.
		ReviewExt review = (ReviewExt)dataManager.itemsList.get(listItemNum);
		if (review == null)
			return;

		// Check if open reviews feature for guard is supported
		boolean hasReviewGuardFeature = DataService.sharedManager().
									userAccount.authenticateResult.HasReviewGuardFeature_;

		// Open and resolved reviews go to ChatActivity only when the account has the guard
		// feature; every other case opens ReviewActivity.
		boolean openReview = hasReviewGuardFeature &&
				(review.Status_ == ReviewExt.k_statusWaitingForResponse || review.Status_ == ReviewExt.k_statusWaitingForResolution);
		Class <?> activityCls = openReview ? ChatActivity.class : ReviewActivity.class;

		Intent intent = new Intent(getActivity(), activityCls);

		// Attach data and manager references to intent
		IntentUtils.setIntentParams(intent, dataManager);
		IntentUtils.setIntentParams(intent, review);

		startActivity(intent);
    }

	private void onTabPublicReviews() 
	{
		setMyReviewsType(UserAccount.k_reviewTypeRatedPublic);
	}

	private void onTabMediatedReviews() 
	{
		setMyReviewsType(UserAccount.k_reviewTypeRatedMediated);
	}
	
	private void setMyReviewsType(int myReviewsType)
	{
		// Tapping the tab that is already selected does nothing, so it triggers no reload.
		if (myReviewsCurrentType != myReviewsType) 
		{
			myReviewsCurrentType = myReviewsType;
            updateSelectedTab(true);
		}
	}

	private void updateSelectedTab(boolean canReloadData)
    {
        // Both tabs are first painted as unselected, and the switch then repaints only the chosen
        // one.
        btnPublicReviews.setBackgroundColor(k_tabUnSelectedBGColor);
        btnPublicReviews.setTextColor(k_tabUnSelectedTextColor);
        btnPublicReviews.setCompoundDrawablesWithIntrinsicBounds(R.drawable.my_reviews_icon_active, 0, 0, 0);
        btnMediatedReviews.setBackgroundColor(k_tabUnSelectedBGColor);
        btnMediatedReviews.setTextColor(k_tabUnSelectedTextColor);
        btnMediatedReviews.setCompoundDrawablesWithIntrinsicBounds(R.drawable.my_reviews_guard_icon_active, 0, 0, 0);

        int emptyListTextResID = R.string.EmptyReviewsList;
        ReviewsDataManager reviewsDataManager = null;
        ReviewsListAdapter reviewsAdapter = null;
        switch (myReviewsCurrentType)
        {
            case UserAccount.k_reviewTypeRatedPublic: // public reviews
                reviewsDataManager = DataService.sharedManager().reviewsPublicDataMngr;
                reviewsAdapter = reviewsPublicAdapter;

                btnPublicReviews.setBackgroundColor(k_tabSelectedBGColor);
                btnPublicReviews.setTextColor(k_tabSelectedTextColor);
                btnPublicReviews.setCompoundDrawablesWithIntrinsicBounds(R.drawable.my_reviews_icon_unactive, 0, 0, 0);
                break;

            case UserAccount.k_reviewTypeRatedMediated: // mediated reviews
                reviewsDataManager = DataService.sharedManager().reviewsMediatedDataMngr;
                reviewsAdapter = reviewsMediatedAdapter;

				btnMediatedReviews.setBackgroundColor(k_tabSelectedBGColor);
				btnMediatedReviews.setTextColor(k_tabSelectedTextColor);
				btnMediatedReviews.setCompoundDrawablesWithIntrinsicBounds(R.drawable.my_reviews_guard_icon_unactive, 0, 0, 0);
				break;

            // An unknown type leaves the manager and adapter null and the empty text id at -1, and
            // skips the reload.
            default:
                emptyListTextResID = -1;
                break;
        }
        setDataManager(reviewsDataManager);
        setListAdapter(reviewsAdapter);

		setHeaderEmptyListText(emptyListTextResID);

        // Data is reloaded only after a real tab switch, never on the first bind.
        if (reviewsDataManager != null && canReloadData)
            checkLoad(false);
    }
}
