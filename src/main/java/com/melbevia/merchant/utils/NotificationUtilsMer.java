/*
 * Turns an opened push notification into a screen for the review, feedback, customer emails or
 * lead it refers to, and shows toasts when the user account reports new data.
 * setLastOpenedPushInfo stores the payload and picks the start fragment by content type.
 * getDataFromPushInfo then requests the referenced item. When update hears that this request
 * ended, showDataFromPushInfo opens the matching screen, or a failure clears the pending push. The
 * base-class push info, its handled flag and the three notification fields are shared across these
 * steps, and resetPushDataAndInfo ends the flow.
 */
package com.melbevia.merchant.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;

import androidx.fragment.app.Fragment;

import com.welveto.ApplicationBase;
import com.welveto.IConst;
import com.welveto.MyLog;
import com.welveto.NotificationUtils;
import com.welveto.ScreenUtils;
import com.welveto.StringUtils;
import com.welveto.connection.ConnectionTaskInterface;
import com.melbevia.merchant.R;
import com.melbevia.merchant.activity.ChatActivity;
import com.melbevia.merchant.activity.MainAppActivity;
import com.melbevia.merchant.activity.ReviewActivity;
import com.melbevia.merchant.activity.SplashActivity;
import com.melbevia.merchant.datamodel.DataService;
import com.melbevia.merchant.datamodel.FeedbackExt;
import com.melbevia.merchant.datamodel.ReviewExt;
import com.melbevia.merchant.datamodel.UserAccount;
import com.melbevia.merchant.fragments.ChatsListFragment;
import com.melbevia.merchant.fragments.CustomersEmailsListFragment;
import com.melbevia.merchant.fragments.DashboardFragment;
import com.melbevia.merchant.fragments.LeadsOnDemandListFragment;
import com.melbevia.merchant.fragments.ReviewsListFragment;
import com.melbevia.merchant.model.generated.Common.Lead;
import com.melbevia.merchant.model.generated.WebMethodsResult.GetNewDataMerchant;
import com.melbevia.merchant.services.FeedbackService;
import com.melbevia.merchant.services.LeadsMarketService;
import com.melbevia.merchant.services.ReviewService;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class NotificationUtilsMer extends NotificationUtils implements IConst, com.melbevia.merchant.constants.IConst, Observer {

    /**
     * Items loaded for the current push. IntentUtils compares against these by reference to pass a
     * flag instead of an ID, and showDataFromPushInfo opens a review, feedback or lead screen only
     * when the matching field is non-null. getDataFromPushInfo sets all three to null before each
     * new request.
     */
    public ReviewExt notificationReview;
    public FeedbackExt notificationFeedback;
    public Lead notificationLead;


    NotificationUtilsMer() {
        super();


        // Registering here means DataService must already exist when this object is built. From
        // then on, update receives every notification the user account sends.
        DataService.sharedManager().userAccount.addObserver(this);
    }




    //region Push properties

    private long getContentType(final Map<String, String> data) {
        // Reads the content type from the "NCT" entry. "12" gives 12, while a missing key, a null
        // value or text such as "abc" gives -1, and the last case is also logged. Callers
        // therefore treat -1 as an unknown type.
        long retval = -1;

        if (data.containsKey("NCT")) {
            try {
                final Object obj = data.get("NCT");
                if (obj != null) {
                    retval = Long.parseLong(obj.toString());
                }
            }
            catch (NumberFormatException ex) {
                MyLog.e(true, TAG, ex.toString());
            }
        }

        return retval;
    }


    /**
     * A payload with no readable type yields -1, which matches neither hidden type, so it is
     * shown.
     */
    @Override
    public boolean shouldShowPush(final Map<String, String> data) {
        final long type = getContentType(data);
        //content types 20 and 24 are not shown to the user
        return (type != k_notificationTypeNewReviewMessage && type != k_notificationTypeNewFeedbackMessage);
    }



    /**
     * Stores the payload even when handleInfoData is false or info is null; only the choice of
     * start fragment depends on both. getDataFromPushInfo runs in every case and does nothing
     * while the stored info is null.
     */
    @Override
    public void setLastOpenedPushInfo(Map<String, String> info, boolean handleInfoData) {
        lastOpenedPushInfo = info;

        if (handleInfoData && info != null) {
            final long type = getContentType(info);
            if (type == k_notificationTypeReview || type == k_notificationTypeNewReview || type == k_notificationTypeNewReviewMessage) { //review pushes
                MelbeviaApplication.setAppStartFragmentClass(ReviewsListFragment.class);
            }
            else if (type == k_notificationTypeNewFeedback || type == k_notificationTypeNewFeedbackMessage) { //feedback pushes
                MelbeviaApplication.setAppStartFragmentClass(ChatsListFragment.class);
            }
            else if (type == k_notificationTypeStatistics || type == k_notificationTypeReviewAndStatistics) {
                MelbeviaApplication.setAppStartFragmentClass(DashboardFragment.class);
            }
            else if (type == k_notificationTypeFormFill) { //customers emails
                MelbeviaApplication.setAppStartFragmentClass(CustomersEmailsListFragment.class);
            }
            else if (type == k_notificationTypeNewLead) { //leads on demand
                MelbeviaApplication.setAppStartFragmentClass(LeadsOnDemandListFragment.class);
            }
            else {
                // Any other type, including -1, resets the start screen to the default fragment
                // class.
                MelbeviaApplication.setAppStartFragmentClass(k_appStartDefaultFragmentClass);
            }
        }

        getDataFromPushInfo();
    }





    /**
     * Starts loading the item a push refers to. It runs only when the app context exists, the user
     * is logged in, no push data request is running, and the stored payload is present and not yet
     * handled. These guards keep repeated calls from sending a second request.
     */
    @Override
    public void getDataFromPushInfo() {
        //login state 5: logged in; connection 8: push data request
        if (MelbeviaApplication.getAppContext() != null && DataService.sharedManager().userAccount.loginState() == LoginStateLoggedIn &&
                DataService
                .sharedManager().userAccount.connection(UserAccount.k_getDataFromNotification) ==
                null && !lastOpenedPushInfoHandled && lastOpenedPushInfo != null) {
            // Clearing first means showDataFromPushInfo cannot open an item left over from an
            // earlier push.
            notificationReview = null;
            notificationFeedback = null;
            notificationLead = null;

            boolean shouldResetPushDataAndInfo = false;

            final Activity frontActivity = ApplicationBase.getFrontActivity();
            ChatActivity chatActivity = null;
            ReviewActivity reviewActivity = null;
            if (frontActivity instanceof ChatActivity) {
                chatActivity = (ChatActivity) frontActivity;
            }
            if (frontActivity instanceof ReviewActivity) {
                reviewActivity = (ReviewActivity) frontActivity;
            }

            final long type = getContentType(lastOpenedPushInfo);

            if ((type == k_notificationTypeReview || type == k_notificationTypeNewReview || type == k_notificationTypeNewReviewMessage) && lastOpenedPushInfo.containsKey(k_notificationReviewKey)) { //load data only if review exists

                // Long.parseLong is unguarded here, so a non-numeric ID throws
                // NumberFormatException out of this method. An empty or missing value leaves -1,
                // which leads to a reset.
                final String cvsReviewID = lastOpenedPushInfo.get(k_notificationReviewKey);
                long reviewID = -1;
                if (StringUtils.hasValue(cvsReviewID)) {
                    reviewID = Long.parseLong(cvsReviewID);
                }

                // Example: a push for review 42 while ChatActivity or ReviewActivity already shows
                // review 42 makes no request and clears the push. With any other ID or front
                // screen, GetSingleReview is called.
                if (reviewID != -1 && (chatActivity == null || chatActivity.getReview() == null || chatActivity.getReview().ReviewID_ != reviewID) && (reviewActivity == null || reviewActivity.getReview() == null || reviewActivity.getReview().ReviewID_ != reviewID)) { //show push data only if such review exists and not opened in chat or review activity
                    ReviewService.GetSingleReview(reviewID, null, DataService.sharedManager().userAccount.authenticateResult.HasReviewGuardFeature_);
                }
                else {
                    shouldResetPushDataAndInfo = true;
                }
            }
            else if ((type == k_notificationTypeNewFeedback || type == k_notificationTypeNewFeedbackMessage) && lastOpenedPushInfo.containsKey(k_notificationFeedbackKey)) { //load data only if Feedback exists
                final String cvsFeedbackID = lastOpenedPushInfo.get(k_notificationFeedbackKey);
                long feedbackID = -1;
                if (StringUtils.hasValue(cvsFeedbackID)) {
                    feedbackID = Long.parseLong(cvsFeedbackID);
                }

                if (feedbackID != -1 && (chatActivity == null || chatActivity.getFeedback() == null || chatActivity.getFeedback().FeedbackID_ != feedbackID) && (reviewActivity == null || reviewActivity.getFeedback() == null || reviewActivity.getFeedback().FeedbackID_ != feedbackID)) { //show push data only if such Feedback exists and not opened in chat or feedback activity
                    FeedbackService.GetSingleFeedback(feedbackID, null, DataService.sharedManager().userAccount.authenticateResult
                        .HasReviewGuardFeature_);
                }
                else {
                    shouldResetPushDataAndInfo = true;
                }
            }
            else if (type == k_notificationTypeFormFill) {
                // Form-fill pushes need no download, so they are marked handled right away, which
                // is the state showDataFromPushInfo requires.
                lastOpenedPushInfoHandled = true;
            }
            else if (type == k_notificationTypeNewLead && lastOpenedPushInfo.containsKey(k_notificationLeadKey)) {
                final String strLeadID = lastOpenedPushInfo.get(k_notificationLeadKey);
                if (StringUtils.hasValue(strLeadID)) {
                    // Lead IDs are parsed as int and are unguarded, like the review and feedback
                    // IDs.
                    final int leadID = Integer.parseInt(strLeadID);

                    LeadsMarketService.getLead(null, leadID);
                }
                else {
                    shouldResetPushDataAndInfo = true;
                }

            }

            // A type that matches no branch, or a review or feedback push lacking its ID key,
            // makes no request and no reset, so the payload stays pending.
            if (shouldResetPushDataAndInfo) {
                resetPushDataAndInfo();
            }
        }
    }


    /**
     * Opens what a handled push refers to, starting from startActivity. It uses the same login and
     * no-running-request checks as getDataFromPushInfo, but requires lastOpenedPushInfoHandled to
     * be true. On SplashActivity it returns before any reset, so the push waits for the next
     * activity.
     */
    @Override
    public void showDataFromPushInfo(Activity startActivity) {
        if ((startActivity instanceof SplashActivity)) { //do not show notifications on splash activity
            return;
        }

        if (MelbeviaApplication.getAppContext() != null && DataService.sharedManager().userAccount.loginState() == LoginStateLoggedIn &&
                DataService
                .sharedManager().userAccount.connection(UserAccount.k_getDataFromNotification) ==
                null && lastOpenedPushInfoHandled && lastOpenedPushInfo != null) {
            Intent intent = null;

            final long type = getContentType(lastOpenedPushInfo);

            final Activity frontActivity = ApplicationBase.getFrontActivity();
            ChatActivity chatActivity = null;
            ReviewActivity reviewActivity = null;
            if (frontActivity instanceof ChatActivity) {
                chatActivity = (ChatActivity) frontActivity;
            }
            if (frontActivity instanceof ReviewActivity) {
                reviewActivity = (ReviewActivity) frontActivity;
            }

            // The review branch needs notificationReview loaded and skips a review already on
            // screen. For example, if ReviewActivity shows review 42 and the push is for 42, no
            // intent is built, but the push is still reset below.
            if ((type == k_notificationTypeReview || type == k_notificationTypeNewReview || type == k_notificationTypeNewReviewMessage) && notificationReview != null && (chatActivity == null || chatActivity.getReview() == null || chatActivity.getReview().ReviewID_ != notificationReview.ReviewID_) && (reviewActivity == null || reviewActivity.getReview() == null || reviewActivity.getReview().ReviewID_ != notificationReview.ReviewID_)) {

                if (DataService.sharedManager().userAccount.authenticateResult.HasReviewGuardFeature_ &&
                    (notificationReview.Status_ == ReviewExt.k_statusWaitingForResponse || notificationReview.Status_ == ReviewExt.k_statusWaitingForResolution)) { //show chat for review status 6 or 7 when review guard is enabled
                    intent = new Intent(startActivity, ChatActivity.class);
                }
                else { //show review
                    intent = new Intent(startActivity, ReviewActivity.class);
                }

                IntentUtils.setIntentParams(intent, notificationReview);
            }
            else if ((type == k_notificationTypeNewFeedback || type == k_notificationTypeNewFeedbackMessage) && notificationFeedback != null && (chatActivity == null || chatActivity.getFeedback() == null || chatActivity.getFeedback().FeedbackID_ != notificationFeedback.FeedbackID_) && (reviewActivity == null || reviewActivity.getFeedback() == null || reviewActivity.getFeedback().FeedbackID_ != notificationFeedback.FeedbackID_)) {

                // For feedback, the screen depends only on HasReviewGuardFeature_, not on a status
                // as it does for reviews.
                if (DataService.sharedManager().userAccount.authenticateResult.HasReviewGuardFeature_) { //show chat
                    intent = new Intent(startActivity, ChatActivity.class);
                }
                else { //show feedback in review activity
                    intent = new Intent(startActivity, ReviewActivity.class);
                }

                IntentUtils.setIntentParams(intent, notificationFeedback);
            }
            else if (type == k_notificationTypeFormFill) {
                // The customer emails manager is flagged for a full reload before the list
                // fragment is shown or switched to, so the flag is already set when the fragment
                // resumes.
                DataService
                    .sharedManager().customerEmailsDataManager.setNeedFullReload(true);
                intent = showMainAppActivityIfNeeded(startActivity, CustomersEmailsListFragment.class, null);
            }
            else if (type == k_notificationTypeNewLead && notificationLead != null) {
                DataService.sharedManager().leadsOnDemandDataManager.setNeedFullReload(true);

                final Bundle bundle = new Bundle();
                // notificationLead is the push-held lead, so setBundleParams writes only the push
                // flag, not the lead ID.
                IntentUtils.setBundleParams(bundle, notificationLead);

                intent = showMainAppActivityIfNeeded(startActivity, LeadsOnDemandListFragment.class, bundle);
            }

            // intent stays null when no branch matched, or when MainAppActivity was already in
            // front and changed fragments itself.
            if (intent != null) {
                startActivity.startActivity(intent);
            }
            // The reset runs whether or not anything was opened, so each handled push is acted on
            // once.
            resetPushDataAndInfo();
        }
    }


    /**
     * Cancels any running push data request and clears the payload and its handled flag. The three
     * notification fields stay as they are until the next getDataFromPushInfo clears them.
     */
    public void resetPushDataAndInfo() {
        DataService.sharedManager().userAccount.cancelConnection(UserAccount.k_getDataFromNotification);

        lastOpenedPushInfo = null;
        lastOpenedPushInfoHandled = false;
    }
    //endregion



    //region NewDataInfo

    private void showUserNewData() {

        // Handles the new-data result stored on the user account. It refreshes the reviews and
        // feedback lists when their counters are positive, and shows a toast unless ChatActivity
        // already displays the item the data is about.
        final Activity frontActivity = ApplicationBase.getFrontActivity();

        if (!DataService.sharedManager().userAccount.userNewDataInfoHandled && frontActivity != null) {
            final GetNewDataMerchant userNewData = DataService.sharedManager().userAccount.userNewDataInfo;


            boolean currentActivityIsShown = false;

            // currentActivityIsShown is true only when ChatActivity is in front and shows the same
            // review ID or feedback ID. For example, ReviewID_ 42 while the chat shows review 42
            // suppresses the toast but not the list refresh.
            if (userNewData.ReviewID_ > 0 || userNewData.ClientFeedbackID_ > 0) {
                if (frontActivity instanceof ChatActivity) {
                    final ChatActivity chatActivity = (ChatActivity) frontActivity;
                    currentActivityIsShown = (userNewData.ReviewID_ > 0 && chatActivity.getReview() != null && chatActivity
                            .getReview().ReviewID_ == userNewData.ReviewID_) || (userNewData.ClientFeedbackID_ > 0 && chatActivity
                            .getFeedback() != null && chatActivity.getFeedback().FeedbackID_ == userNewData.ClientFeedbackID_);
                }
            }

            if (userNewData.CNMFRD_ > 0 || userNewData.CNRRFLC_ > 0) { //new reviews or reply
                DataService
                    .sharedManager().reviewsMediatedDataMngr.fillItems(false, null);
            }

            if (userNewData.CNMFFD_ > 0 || userNewData.CNRFFLC_ > 0) { //unread conversations or reply

                DataService
                    .sharedManager().feedbackDataMngr.fillItems(false, null);
            }

            if (!currentActivityIsShown) {

                //display toast
                String toastMsg = null;
                int toastResourceID = -1;

                // A display name with a review or feedback ID gives a named message. Otherwise the
                // counters pick a resource: CNMFRD_ 2 and CNMFFD_ 1 give
                // NewReviewsAndChatsReplies. A display name with both IDs at 0 gives no toast.
                if (userNewData.DisplayName_ != null && userNewData.DisplayName_.length() > 0) { //information about Review or Feedback

                    if (userNewData.ReviewID_ > 0) { //review
                        toastMsg = String.format(frontActivity.getString(R.string.NewReviewReply), userNewData.DisplayName_);
                    }
                    else if (userNewData.ClientFeedbackID_ > 0) { //Feedback
                        toastMsg = String.format(frontActivity.getString(R.string.NewChatReply), userNewData.DisplayName_);
                    }
                }
                else if (userNewData.CNMFRD_ > 0 && userNewData.CNMFFD_ > 0) { //reviews and feedback replies
                    toastResourceID = R.string.NewReviewsAndChatsReplies;
                }
                else if (userNewData.CNMFRD_ > 0) { //reviews replies
                    toastResourceID = R.string.NewReviewsReplies;
                }
                else if (userNewData.CNMFFD_ > 0) { //feedback replies
                    toastResourceID = R.string.NewChatsReplies;
                }



                // A formatted message wins over a resource ID. toastResourceID stays -1 when no
                // counter matched, and then no toast is shown.
                if (toastMsg == null && toastResourceID != -1) {
                    toastMsg = frontActivity.getString(toastResourceID);
                }

                if (toastMsg != null) {
                    // The toast is placed at the top, with 5000 passed to ScreenUtils as its
                    // duration.
                    ScreenUtils.showCenteredToast(toastMsg, 5000, Gravity.TOP);
                }
            }
        }


        // This is set even when no activity was in front, so a result that arrives with no
        // activity in front is dropped rather than shown later.
        DataService
            .sharedManager().userAccount.userNewDataInfoHandled = true;
    }
    //endregion



    private Intent showMainAppActivityIfNeeded(final Activity startActivity, final Class<? extends Fragment> fragmentClass, final Bundle fragmentArgs) { //if front activity is main activity uses current fragment, otherwise creates intent
        // Returns null when it can act on MainAppActivity directly. In that case the current
        // fragment gets the new arguments and an onResume call, or the activity switches fragments
        // with confirmation. Otherwise the returned intent carries the fragment class name and its
        // arguments as extras.
        Intent retval = null;

        final Activity frontActivity = ApplicationBase.getFrontActivity();

        if (frontActivity instanceof MainAppActivity) {
            final MainAppActivity mainApp = (MainAppActivity) frontActivity;
            if (fragmentClass.isInstance(mainApp.getCurrentFragment())) { //already current fragment
                mainApp.getCurrentFragment().setArguments(fragmentArgs);
                mainApp.getCurrentFragment().onResume();
            }
            else { //set new current fragment
                mainApp.switchToFragmentWithConfirmation(fragmentClass, fragmentArgs);
            }
        }
        else { //create intent
            retval = new Intent(startActivity, MainAppActivity.class);
            retval.putExtra("startFragmentClassName", fragmentClass.getName());
            retval.putExtra("fragmentArgsKey", fragmentArgs);
        }

        return retval;
    }


    //region observers
    @Override
    public void update(Observable observable, Object data) {

        // data is either a HashMap holding the notification name with the new and old values, or
        // just the name as a String. Anything else leaves all three null, and nothing happens.
        String notificationName = null;
        Object newValue = null;
        Object oldValue = null;

        if (data != null) {
            if (data instanceof HashMap) {
                HashMap map = (HashMap) data;
                notificationName = (String) map.get("notificationTypeParamName");
                newValue = map.get("newValueParamName");
                oldValue = map.get("oldValueParamName");
            }
            else if (data instanceof String) {
                notificationName = (String) data;
            }
        }


        //a connection has ended; error code Integer.MAX_VALUE means it succeeded
        boolean connEnded = (newValue == null && (oldValue instanceof ConnectionTaskInterface));
        // A connection counts as ended when the new value is null and the old one is a connection
        // task. Success and failure then split on that task's error code compared with k_noError.
        boolean connSuccessed = (connEnded && (((ConnectionTaskInterface) oldValue).getErrorCode() == k_noError));
        boolean connFailed = (connEnded && !(((ConnectionTaskInterface) oldValue).getErrorCode() == k_noError));


        if (observable == DataService.sharedManager().userAccount) {
            if (notificationName != null) {

                // A successful push data request with no activity in front neither shows nor
                // resets, so the push stays pending. A failed one clears it.
                if (notificationName.equals("connection_name8")) { //push data request
                    if (MelbeviaApplication.getFrontActivity() != null && connSuccessed) {
                        showDataFromPushInfo(MelbeviaApplication.getFrontActivity());
                    }
                    else if (connFailed) {
                        resetPushDataAndInfo();
                    }
                }
                else if (notificationName.equals("connection_name9") && connSuccessed) { //user new data request

                    // Only a successful new-data request triggers the list refresh and toast; a
                    // failed one is ignored here.
                    showUserNewData();
                }
            }
        }
    }
    //endregion
}
