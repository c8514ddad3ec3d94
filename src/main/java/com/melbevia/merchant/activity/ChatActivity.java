/*
 * Shows one review or one feedback item together with its message thread, and lets the merchant
 * send a reply. Wherever both are set, the review takes precedence over the feedback. onCreate
 * fills the header from the item, attaches a MessagesListFragment bound to the item's
 * MessagesDataManager and starts loading the thumbnail. The activity observes the item and the
 * image cache, registering in onCreate and unregistering in onDestroy. Its update handler toggles
 * the send spinner, clears the input and reloads the list after a successful send, or redraws the
 * thumbnail once its download finishes.
 */
package com.melbevia.merchant.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welveto.ApplicationBase;
import com.welveto.DateUtils;
import com.welveto.ImageCacheUtils;
import com.welveto.ScreenUtils;
import com.welveto.StringUtils;
import com.welveto.connection.ConnectionTaskInterface;
import com.welveto.controls.ResizingImageView;
import com.welveto.datamodel.BaseDataManager;
import com.melbevia.merchant.R;
import com.melbevia.merchant.activity.base.ExtFragmentActivity;
import com.melbevia.merchant.datamodel.FeedbackExt;
import com.melbevia.merchant.datamodel.ReviewExt;
import com.melbevia.merchant.datamodel.managers.MessagesDataManager;
import com.melbevia.merchant.fragments.MessagesListFragment;
import com.melbevia.merchant.fragments.NavBarLogoFragment;
import com.melbevia.merchant.fragments.PullListFragment;
import com.melbevia.merchant.services.MessageService;
import com.melbevia.merchant.utils.IntentUtils;

import java.util.HashMap;
import java.util.Observable;

public class ChatActivity extends ExtFragmentActivity {

    /**
     * Hidden together with reviewContainer while the soft keyboard is shown, leaving room for the
     * message list.
     */
    private FrameLayout header;

    /**
     * These are set only through setReview and setFeedback, which keep this activity registered as
     * the observer of whichever item is current.
     */
    private ReviewExt review;
    private FeedbackExt feedback;

    /**
     * Looked up only after updateImageView runs, and used only by keyboardChangedState.
     */
    private LinearLayout reviewContainer;
    private ResizingImageView reviewImage;
    private ProgressBar reviewImageProgress;

    /**
     * These three widgets are toggled by updateLoading: while a send is pending the spinner shows,
     * the button hides and the text box is disabled.
     */
    private EditText editTextMessage;
    private Button sendMessageBtn;
    private ProgressBar sendMessageSpinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat);

        // Image cache events are matched in update by a key built from the thumbnail URL, which is
        // how a finished thumbnail download is detected.
        ImageCacheUtils.getInstance().addObserver(this);

        // The setters are used rather than plain assignment so that the observer is registered.
        setReview(IntentUtils.getIntentReview(getIntent()));
        setFeedback(IntentUtils.getIntentFeedback(getIntent()));

        // Background image
        ((ImageView) findViewById(R.id.bg)).setImageResource(getProperBackgroundImage());

        header = findViewById(R.id.nav_bar_container);

        TextView reviewTextView = findViewById(R.id.review_text);
        TextView reviewInfoTextView = findViewById(R.id.review_info);
        RatingBar reviewRatingBar = findViewById(R.id.review_rating);
        reviewImage = findViewById(R.id.review_image);
        reviewImage.setSquareType(ResizingImageView.k_squareByMeasuredHeight);
        reviewImageProgress = findViewById(R.id.review_image_progress);

        // Compose review text and info texts
        String reviewText = null;
        String reviewInfoText1 = null;
        String reviewInfoText2 = null;
        String reviewPostedDate;
        // When neither item is present the text view keeps its layout text.
        if(review != null) reviewText = review.Text_;
        else if(feedback != null) reviewText = feedback.Text_;
        if(review != null || feedback != null) reviewTextView.setText(reviewText);
        // Set review rating and visibility
        if(review != null) {
            // Only reviews carry a rating; feedback hides the bar, and with neither item the bar
            // keeps its layout visibility.
            reviewRatingBar.setRating(review.Rating_);
            reviewRatingBar.setVisibility(View.VISIBLE);
        }
        else if(feedback != null) {
            reviewRatingBar.setVisibility(View.GONE);
        }
        if(review != null) reviewInfoText2 = review.AuthorName_;
        else if(feedback != null) reviewInfoText2 = feedback.AuthorName_;
        if(review != null) reviewPostedDate = review.PostedDate_;
        else if(feedback != null) reviewPostedDate = feedback.PostedDate_;
        else reviewPostedDate = null;
        // Parses the timestamp in GMT, shifts it by the negated server time delta (a delta of 5000
        // passes -5000) and reformats it as month/day/year.
        reviewPostedDate = DateUtils.formatDate(reviewPostedDate, "yyyy-MM-dd'T'HH:mm:ss.SSS", "GMT", "MM/dd/yyyy", null, -ApplicationBase.getAppUtils().serverTimeDeltaMS);
        // The "posted by ... on" wording is used only for feedback that has an author name; every
        // other case falls back to the date-only wording.
        if(reviewInfoText2 != null && review == null && feedback != null) {
            reviewInfoText1 = String.format(this.getString(R.string.posted_by_on), reviewInfoText2, reviewPostedDate);
        }
        else {
            reviewInfoText1 = String.format(this.getString(R.string.posted_on), reviewPostedDate);
        }
        if(reviewInfoText1 != null) reviewInfoTextView.setText(reviewInfoText1);


        // Both init calls read review and feedback, so they must come after the setters above.
        initNavBarFragment();
        initListFragment();

        // Show the review thumbnail, downloading it if needed
        updateImageView(true);

        // Looked up here, after the thumbnail has been loaded, and needed only once the keyboard
        // state changes.
        reviewContainer =  findViewById(R.id.review_container);

        editTextMessage = findViewById(R.id.message_edit);
        sendMessageBtn = findViewById(R.id.btn_send);
        sendMessageSpinner = findViewById(R.id.send_spinner);

        // Caps typed or pasted text at ReviewExt.k_maxMessageTextLength characters.
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(ReviewExt.k_maxMessageTextLength);
        editTextMessage.setFilters(new InputFilter[] {lengthFilter});
    }

    @Override
    protected void onResume() {
        super.onResume();
        // update() drops events while the activity is not in front, so the send state is
        // recomputed on return in case a send finished in the background.
        updateLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImageCacheUtils.getInstance().deleteObserver(this);
        // Passing null through the setters unregisters this activity from both items.
        setReview(null);
        setFeedback(null);
    }

    /**
     * Returns the thread manager of the current item, or null when neither a review nor a feedback
     * is present.
     */
    private MessagesDataManager getMessagesDataManager() {
        if(review != null) return review.messagesDataManager;
        else if(feedback != null) return feedback.messagesDataManager;
        return null;
    }

    public ReviewExt getReview() {
        return review;
    }
    public void setReview(ReviewExt review) {
        // The identity check avoids registering twice with the same item; when the item changes,
        // the old one is unregistered before the new one is registered.
        if(this.review != review) {
            if (this.review != null) this.review.deleteObserver(this);
            this.review = review;
            if (this.review != null) this.review.addObserver(this);
        }
    }
    public FeedbackExt getFeedback() {
        return feedback;
    }
    public void setFeedback(FeedbackExt feedback) {
        if(this.feedback != feedback) {
            if (this.feedback != null) this.feedback.deleteObserver(this);
            this.feedback = feedback;
            if (this.feedback != null) this.feedback.addObserver(this);
        }
    }

    // =====================================================
    // UI
    // =====================================================

    private int getProperBackgroundImage() {
        // Maps candidate screen widths to background drawables; getClosestToScreenWidth picks one
        // of the keys, and SparseIntArray.get returns 0 for a key it does not hold.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sparseIntArray.put(320, R.drawable.chat_screen_background_320);
        sparseIntArray.put(480, R.drawable.chat_screen_background_480);
        sparseIntArray.put(720, R.drawable.chat_screen_background_720);
        sparseIntArray.put(1080, R.drawable.chat_screen_background_1080);
        return sparseIntArray.get(ScreenUtils.getClosestToScreenWidth(this, sparseIntArray));
    }

    private void initNavBarFragment()
    {
        String navBarFragmentTag = NavBarLogoFragment.class.getSimpleName();
        // Looking the fragment up by its tag first means a fragment the manager restored after
        // recreation is reused rather than added a second time.
        NavBarLogoFragment navBarLogoFragment = (NavBarLogoFragment) getSupportFragmentManager().findFragmentByTag(navBarFragmentTag);
        if(navBarLogoFragment == null) {
            navBarLogoFragment = new NavBarLogoFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.nav_bar_container, navBarLogoFragment, navBarFragmentTag);
            transaction.commit();
        }
    }

    public void initListFragment()
    {
        FragmentManager fm = getSupportFragmentManager();
        String msgsFragmentTag = MessagesListFragment.class.getSimpleName();
        // The parameters below are set on both a new and a reused fragment, so a restored fragment
        // gets the current data manager and author again.
        MessagesListFragment msgsListFrag =  (MessagesListFragment) fm.findFragmentByTag(msgsFragmentTag);
        if(msgsListFrag == null) {
            msgsListFrag = new MessagesListFragment();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.list_container, msgsListFrag, msgsFragmentTag);
            transaction.commit();
        }

        // Set params
        String otherAuthorName = null;
        String otherAuthorPictureURL = null;
        // These supply the other party's name and picture for the message list.
        if(review != null) {
            otherAuthorName = review.AuthorName_;
            otherAuthorPictureURL = review.AuthorPictureURL_;
        }
        else if(feedback != null) {
            otherAuthorName = feedback.AuthorName_;
            otherAuthorPictureURL = feedback.AuthorPictureURL_;
        }
        // When neither item is present the fragment receives a null data manager.
        msgsListFrag.setDataManager(getMessagesDataManager());
        msgsListFrag.otherAuthorName = otherAuthorName;
        msgsListFrag.otherAuthorPictureURL = otherAuthorPictureURL;
    }

    private void updateImageView(boolean aForceRequestFromServer)
    {
        // Without a thumbnail URL, the image and its progress bar are both hidden.
        String fullURL = null;
        if(review != null) fullURL = review.mainImageThumbFullURL();
        else if(feedback != null) fullURL = feedback.mainImageThumbFullURL();

        if(StringUtils.hasValue(fullURL)) {
            // onCreate passes true to ask the server for the image; the image-cache callback
            // passes false to take the image now in the cache. While it is downloading, the
            // returned bitmap may be null.
            Bitmap img = ImageCacheUtils.getInstance().getImage(fullURL, aForceRequestFromServer);
            reviewImage.setVisibility(View.VISIBLE);
            reviewImage.setImageBitmap(img);
            // A pending connection for this URL means a download is still running, so the progress
            // bar stays visible until the cache reports it.
            if(ImageCacheUtils.getInstance().getImageConnection(fullURL) != null)
                reviewImageProgress.setVisibility(View.VISIBLE);
            else
                reviewImageProgress.setVisibility(View.GONE);
        }
        else {
            reviewImage.setImageBitmap(null);
            reviewImage.setVisibility(View.GONE);
            reviewImageProgress.setVisibility(View.GONE);
        }
    }

    private void updateLoading()
    {
        // A send is in progress while the current item holds a connection under
        // k_newMessageConnection.
        boolean isConn = ( (review != null && review.connection(ReviewExt.k_newMessageConnection) != null)
                || (feedback != null && feedback.connection(FeedbackExt.k_newMessageConnection) != null) );
        sendMessageSpinner.setVisibility( isConn ? View.VISIBLE : View.GONE );
        sendMessageBtn.setVisibility( isConn ? View.GONE : View.VISIBLE );
        editTextMessage.setEnabled(!isConn);
    }

    // =====================================================
    // Event Handlers
    // =====================================================

    public void onSendMessage(View v)
    {
        // Whitespace-only input is not sent, and the text that is sent is trimmed. The result
        // comes back through update() as a change to the item's connection.
        if(editTextMessage.getText().toString().trim().length() > 0) {
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("text", editTextMessage.getText().toString().trim());
            // With neither item set, only the text is put in the map.
            if(review != null) paramsMap.put("review", review);
            else if(feedback != null) paramsMap.put("feedback", feedback);

            MessageService.SendMessage(paramsMap);
        }
    }

    public void onShowReview(View v)
    {
        // Returns early when canStartOtherActivity refuses, so nothing is launched.
        if(!canStartOtherActivity()) return;
        Intent intent = new Intent(this, ReviewActivity.class);
        // The data manager from the intent that opened this screen is passed on to the review
        // screen together with the item.
        BaseDataManager dataManager = IntentUtils.getIntentDataManager(getIntent());
        // Set intent params with all possible values
        if(review != null) {
            if(dataManager != null) IntentUtils.setIntentParams(intent, dataManager);
            IntentUtils.setIntentParams(intent, review);
        }
        else if(feedback != null) {
            if(dataManager != null) IntentUtils.setIntentParams(intent, dataManager);
            IntentUtils.setIntentParams(intent, feedback);
        }
        startActivity(intent);
    }

    // =====================================================
    // Overrides
    // =====================================================

    // ==== Keyboard ====

    @Override
    public void keyboardChangedState() {
        super.keyboardChangedState();
        // Hides the header and review summary while the keyboard is up, so the list and input keep
        // the visible space.
        header.setVisibility( isKeyboardShown ? View.GONE : View.VISIBLE );
        reviewContainer.setVisibility( isKeyboardShown ? View.GONE : View.VISIBLE );
    }

    // ==== Observer ====

    @Override
    public void update(Observable observable, Object data) {
        // Events that arrive while the activity is in the background are dropped; onResume
        // recomputes only the send state.
        if(!getIsInFront()) return;
        // Check to see if it has updates for some of our properties
        String itemUpdateInfo = null;
        Object oldValue = null;
        Object newValue = null;
        boolean sendSucceeded = false;
        // Notifications arrive either as a map carrying the update type with old and new values,
        // or as a bare type string, which leaves both values null.
        if(data != null) {
            if( data instanceof HashMap ) {
                HashMap<String, Object> paramsMap = (HashMap<String, Object>) data;
                itemUpdateInfo = (String)paramsMap.get("notificationTypeParamName");
                oldValue = paramsMap.get("oldValueParamName");
                newValue = paramsMap.get("newValueParamName");
            }
            else if( data instanceof String) {
                itemUpdateInfo = (String)data;
            }
        }
        // True only when a connection was removed (new value null) and it ended with k_noError.
        // For example, a finished task with no error replaced by null gives true, while a
        // connection just starting has a non-null new value and gives false.
        sendSucceeded = (newValue == null && oldValue instanceof ConnectionTaskInterface && ((ConnectionTaskInterface)oldValue).getErrorCode() == k_noError);

        if(itemUpdateInfo != null) {
            // Both branches listen for the same connection key and are told apart only by which
            // object sent the event.
            if( (observable == review && itemUpdateInfo.equals("connection_name0")) ||
                (observable == feedback && itemUpdateInfo.equals("connection_name0"))) {
                updateLoading();
                // Only a successful send clears the input and reloads the thread; a failed send
                // keeps the text so it can be sent again.
                if(sendSucceeded) {
                    editTextMessage.setText("");
                    FragmentManager fm = getSupportFragmentManager();
                    final String msgsFragmentTag = MessagesListFragment.class.getSimpleName();
                    // The fragment is looked up by the tag used in initListFragment; it can be
                    // absent if its transaction has not run yet.
                    PullListFragment msgsListFrag =  (PullListFragment) fm.findFragmentByTag(msgsFragmentTag);
                    if(msgsListFrag != null) {
                        msgsListFrag.refreshAndReloadData(true);
                    }
                }
            }
            else if( (observable == ImageCacheUtils.getInstance()) && review != null && StringUtils.hasValue(review.mainImageThumbFullURL()) && itemUpdateInfo.equalsIgnoreCase("connection_name" + StringUtils.generateValidKey(review.mainImageThumbFullURL())) ) {
                updateImageView(false);
            }
            else if( (observable == ImageCacheUtils.getInstance()) && feedback != null && StringUtils.hasValue(feedback.mainImageThumbFullURL()) && itemUpdateInfo.equalsIgnoreCase("connection_name" + StringUtils.generateValidKey(feedback.mainImageThumbFullURL())) ) {
                // Passes false here because the download has just finished, so the image now in
                // the cache is used.
                updateImageView(false);
            }
        }

    }


}
