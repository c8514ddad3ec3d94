/*
 * Lists feedback entries from the shared reviews data manager and opens one when its row is
 * tapped. A flag on the authenticated account decides whether the tap opens the chat screen or the
 * review screen, and the manager and the feedback item are both passed in the launch intent.
 */
package com.melbevia.merchant.fragments;

import android.content.Intent;
import android.os.Bundle;

import com.welveto.fragments.BaseFragments.BaseListFragment;
import com.melbevia.merchant.R;
import com.melbevia.merchant.activity.ChatActivity;
import com.melbevia.merchant.activity.ReviewActivity;
import com.melbevia.merchant.constants.IConst;
import com.melbevia.merchant.datamodel.DataService;
import com.melbevia.merchant.datamodel.FeedbackExt;
import com.melbevia.merchant.datamodel.UserAccount;
import com.melbevia.merchant.datamodel.managers.ReviewsDataManager;
import com.melbevia.merchant.utils.IntentUtils;

public class ChatsListFragment extends PullListFragment implements IConst, BaseListFragment.ListClickedDelegate
{

    //region INIT //////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        DataService dataService = DataService.sharedManager();
        ReviewsDataManager reviewsManager = dataService.feedbackDataMngr;

        // The manager is set early here and again in onActivityCreated, together with the adapter
        // and the click delegate.
        setDataManager(reviewsManager);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        DataService dataService = DataService.sharedManager();
        ReviewsDataManager reviewsManager = dataService.feedbackDataMngr;

        // Registering as delegate routes row taps to onListItemClicked.
        listClickedDelegate = this;
        setDataManager(reviewsManager);
        setListAdapter(new ReviewsListAdapter(reviewsManager));
        setHeaderEmptyListText(R.string.EmptyFeedbackList);
    }

    //endregion

    //region CLICK LISTENERS ///////////////////////////////////////////////////////////////////////

    @Override
    public void onListItemClicked(int position)
    {
        // Nothing happens unless canStartOtherActivity allows it and a manager is set; the
        // position indexes itemsList directly.
        if(canStartOtherActivity() && dataManager != null)
        {
            FeedbackExt feedback = (FeedbackExt) dataManager.itemsList.get(position);

            if(feedback != null)
            {
                DataService dataService = DataService.sharedManager();
                UserAccount userAccount = dataService.userAccount;

                // Accounts with HasReviewGuardFeature_ open ChatActivity; all others open
                // ReviewActivity.
                Class chatActivity = userAccount.authenticateResult.HasReviewGuardFeature_ ? ChatActivity.class : ReviewActivity.class;
                Intent chatActivityIntent = new Intent(getActivity(), chatActivity);

                // The target activity receives both the data manager and the chosen feedback
                // through the intent's parameters.
                IntentUtils.setIntentParams(chatActivityIntent, dataManager);
                IntentUtils.setIntentParams(chatActivityIntent, feedback);
                startActivity(chatActivityIntent);
            }
        }
    }

    //endregion

}
