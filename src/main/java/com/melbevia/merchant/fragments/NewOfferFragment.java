/*
 * Lets a merchant create a new offer or edit an existing one: a title, the offer text, a start and
 * end date or an always-active schedule, gallery images, and whether to post to three social
 * networks. The offer being edited is the shared account's addedOrEditedCampaign, which
 * getCampaign creates on demand. onCreateView builds and wires the controls, and
 * onViewStateRestored then either clears them (when the campaign ID is 0) or fills them from the
 * campaign. Edits update the selected dates, the post flags and the offer text and length, and
 * checkForEnable re-checks whether Submit is allowed after each change. uploadCampaignData passes
 * a map of the form values to CampaignService. Observers registered in onCreate and removed in
 * onDestroy feed update(), which refreshes the gallery and the loading dialog and, after a submit,
 * calls campaignAddOrEditFinished once every image has an uploaded URL.
 */
package com.melbevia.merchant.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welveto.ApplicationBase;
import com.welveto.DateUtils;
import com.welveto.DeviceUtils;
import com.welveto.IConst;
import com.welveto.ImageUtils;
import com.welveto.MyLog;
import com.welveto.ObservingUtils;
import com.welveto.ScreenUtils;
import com.welveto.StringUtils;
import com.welveto.ViewUtils;
import com.welveto.connection.ConnectionTaskInterface;
import com.welveto.controls.CustomScrollView;
import com.welveto.controls.dateslider.DateSlider;
import com.welveto.controls.dateslider.DefaultDateSlider;
import com.melbevia.merchant.R;
import com.melbevia.merchant.activity.CropImageActivity;
import com.melbevia.merchant.activity.MainAppActivity;
import com.melbevia.merchant.activity.SyncSocialMediaActivity;
import com.melbevia.merchant.datamodel.CampaignExt;
import com.melbevia.merchant.datamodel.DataService;
import com.melbevia.merchant.datamodel.GalleryImageFull;
import com.melbevia.merchant.datamodel.UserAccount;
import com.melbevia.merchant.fragments.BaseFragments.ExtRecyclerFragment;
import com.melbevia.merchant.services.CampaignService;
import com.melbevia.merchant.ui.EditTextPopup;
import com.melbevia.merchant.ui.NewOfferHelpPopup;
import com.melbevia.merchant.ui.OfferWebView.OfferWebChromeViewClient;
import com.melbevia.merchant.ui.OfferWebView.OfferWebViewClient;
import com.melbevia.merchant.utils.MelbeviaApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Observable;

/**
 * Every clickable control in the form reports to the single onClick below, which tells them apart
 * by view id.
 */
public class NewOfferFragment extends ExtRecyclerFragment implements IConst, com.melbevia.merchant.constants.IConst, View.OnClickListener
{
	/**
	 * True when the campaign ID is 0. It is set in onCreateView and set again on each upload. It
	 * decides whether onViewStateRestored clears or fills the form, which start date the
	 * always-active label shows, and whether an always-active upload sends today as the start
	 * date.
	 */
	private boolean isCreatingNewCampaign;
	private MainAppActivity mainActivity;
	private CustomScrollView mainScrollView;
	private EditText etTitle;
	private TextView countEtTitle;
	private FrameLayout editTextContainer;
	private EditText editTextView;
	private WebView editTextWebView;
	private TextView countEtText;
	private OfferWebViewClient offerWebViewClient;
	/**
	 * Only onCreateView assigns this, setting it to true before initEditTextControl runs. It
	 * selects between tapping a read-only web view to open EditTextPopup and editing inline in a
	 * locally loaded editor page.
	 */
	private boolean useRichTextPopup;
	private EditTextPopup editTextPopup;
	private LinearLayout datesContainer;
	private TextView startDateLabel;
    private TextView startDateValueLabel;
    private TextView endDateLabel;
    private TextView endDateValueLabel;
	private CheckBox alwaysActiveCB;
	private Button addImageBtn;
	private TextView imagesInfo;

	/**
	 * A null value means no date has been chosen. Dates picked in the slider are cut to midnight
	 * in onDateSet. Dates loaded from a campaign keep the time parsed from the server string.
	 */
	private Calendar selectedStartDate;
	private Calendar selectedEndDate;
	private static final int k_dateDialogStartDate = 0;
	private static final int k_dateDialogEndDate = 1;
	/**
	 * The placeholder shown as the end date while the offer is always active. checkForEnable also
	 * refuses an end date string equal to it.
	 */
	private final String k_emptyDateString;

	private Button postFacebookBtn;
	private Button postTwitterBtn;
	private Button postGoogleBtn;
	/**
	 * These flags start as true on each view creation. For an existing campaign they are then
	 * replaced with the campaign's own flags. A button shows as active only when its flag is set
	 * and the account has a synced profile for that network.
	 */
	private boolean isFacebookPostEnabled;
	private boolean isTwitterPostEnabled;
	private boolean isGooglePostEnabled;

	private Button buttonSubmit;
	/**
	 * In popup mode this holds the offer HTML. The length field holds the count of rendered
	 * characters, which drives both the Submit check and the remaining-characters label.
	 */
	private String currentOfferText;
	private int currentOfferTextLength;

	/**
	 * Set on each upload. While it is true, the loading dialog also covers image uploads, and a
	 * finished upload can complete the flow. It is cleared when an image upload fails or when the
	 * campaign connection reports an error.
	 */
	private boolean shouldShowSuccessAfterImagesUpload;

	public NewOfferFragment()
	{
		super();
		k_emptyDateString = "-";
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// The gallery adapter is assigned before the base class's onCreate is called, so the
		// adapter field is already set during the base setup.
		recyclerViewAdapter = new ImageGalleryAdapter();
		super.onCreate(savedInstanceState);
        // These three registrations are undone one for one in onDestroy, so notifications reach
        // update() for the whole life of the fragment and not only while its view exists.
        DataService.sharedManager().userAccount.addObserver(this);
		ObservingUtils.getInstance().addObserver("notificationDeleted", this);
		ObservingUtils.getInstance().addObserver("notificationUploadFinished", this);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
        DataService.sharedManager().userAccount.deleteObserver(this);
		ObservingUtils.getInstance().removeObserver("notificationDeleted", this);
		ObservingUtils.getInstance().removeObserver("notificationUploadFinished", this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState, false);

        isFacebookPostEnabled = true;
        isTwitterPostEnabled = true;
        isGooglePostEnabled = true;

        // The account's social-media info is requested each time the view is created. The post
        // buttons read account availability through getSocialMediaAvailableSyncAccounts.
        DataService.sharedManager().userAccount.getSocialMediaInfo(false);
		
		mainActivity = (MainAppActivity)getActivity();
		// getCampaign never returns null, so this check works for a fresh empty campaign as well.
		// An ID of 0 marks an offer that has not been saved yet.
		isCreatingNewCampaign = (getCampaign().CampaignID_ == 0);

		View view = inflater.inflate(R.layout.new_promo, container, false);

		mainScrollView = (CustomScrollView)view.findViewById(R.id.scroll_view);

		addImageBtn = (Button)view.findViewById(R.id.btn_add_image);
		addImageBtn.setOnClickListener(this);
		Button deleteSelectedBtn = (Button)view.findViewById(R.id.btn_delete_selected);
		deleteSelectedBtn.setOnClickListener(this);

		// The gallery row height and the item spacing are given in dp and converted to pixels for
		// this screen before they reach the adapter.
		int noOfPixelsForImage = ScreenUtils.convertDipToPixels(inflater.getContext(), 150);
		int spacingInPixels = ScreenUtils.convertDipToPixels(inflater.getContext(), 8);

		((ImageGalleryAdapter)recyclerViewAdapter).init(getCampaign(), deleteSelectedBtn);
		((ImageGalleryAdapter)recyclerViewAdapter).rowSize = noOfPixelsForImage;
		((ImageGalleryAdapter)recyclerViewAdapter).spacingHorizontal = spacingInPixels;
		((ImageGalleryAdapter)recyclerViewAdapter).spacingVertical = spacingInPixels;

		imagesInfo = (TextView)view.findViewById(R.id.images_info);
		recyclerView = (RecyclerView)view.findViewById(R.id.images_grid_view);
		recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext(), LinearLayoutManager.HORIZONTAL, false));
		// While a finger goes down or drags on the horizontal image strip, the activity's slide
		// gesture is locked so the swipe scrolls the images. Any other action unlocks it.
		// Returning false leaves the RecyclerView to handle the touch itself.
		recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
			@Override
			public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}

			@Override
			public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) 
			{
				// The body of this if is the lockSlide call two lines below. The blank line in
				// between does not end the statement.
				if(e.getAction() == MotionEvent.ACTION_MOVE || e.getAction() == MotionEvent.ACTION_DOWN)

		            mainActivity.lockSlide();
				else mainActivity.unLockSlide();
		         return false;
			}

		    @Override
		    public void onTouchEvent(RecyclerView rv, MotionEvent e) {}            
		});

		postFacebookBtn = (Button)view.findViewById(R.id.facebook_post_btn);
		postFacebookBtn.setOnClickListener(this);
		postTwitterBtn = (Button)view.findViewById(R.id.twitter_post_btn);
		postTwitterBtn.setOnClickListener(this);
		postGoogleBtn = (Button)view.findViewById(R.id.google_post_btn);
		postGoogleBtn.setOnClickListener(this);

		buttonSubmit = (Button)view.findViewById(R.id.btn_submit);
		buttonSubmit.setOnClickListener(this);
		Button buttonCancel = (Button)view.findViewById(R.id.btn_cancel);
		buttonCancel.setOnClickListener(this);

		countEtTitle = (TextView)view.findViewById(R.id.countEditTitle);
        countEtText = (TextView)view.findViewById(R.id.countEditText);
		etTitle = (EditText)view.findViewById(R.id.editTitle);

        editTextContainer = (FrameLayout)view.findViewById(R.id.editTextContainer);
        // Popup mode is chosen here, before the editor is built, because initEditTextControl reads
        // this flag.
        useRichTextPopup = true;
        initEditTextControl();

        datesContainer = (LinearLayout)view.findViewById(R.id.dates_container);
		startDateLabel = (TextView)view.findViewById(R.id.start_date);
		startDateLabel.setOnClickListener(this);
		startDateValueLabel = (TextView)view.findViewById(R.id.start_date_value);
		startDateValueLabel.setOnClickListener(this);
		endDateLabel = (TextView)view.findViewById(R.id.end_date);
		endDateLabel.setOnClickListener(this);
		endDateValueLabel = (TextView)view.findViewById(R.id.end_date_value);
		endDateValueLabel.setOnClickListener(this);
		LinearLayout alwaysActiveLayout = (LinearLayout)view.findViewById(R.id.always_active_container);
        alwaysActiveLayout.setOnClickListener(this);
        alwaysActiveCB = (CheckBox)view.findViewById(R.id.always_active_cb);
        // Toggling always-active dims or restores the date rows and re-checks Submit. Because
        // setChecked calls this listener whenever the state changes, the calls in
        // onViewStateRestored also pass through here.
        alwaysActiveCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                checkDatesForEnable(isChecked);
                checkForEnable();
            }
        });

		// Both counters start at the full allowance. They are updated once restored text arrives
		// through the title watcher and offerTextChanged.
		updateInfoLabel(0, CampaignExt.k_maxTitleLength, countEtTitle);
        updateInfoLabel(0, CampaignExt.k_maxTextLength, countEtText);

		// The length filter stops typing at the maximum title length. The watcher re-checks Submit
		// and shows how many characters are left after each edit.
		etTitle.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CampaignExt.k_maxTitleLength)});
        etTitle.addTextChangedListener(new TextWatcher()
        {
            public void afterTextChanged(Editable s)
            {
                checkForEnable();
                updateInfoLabel(s.length(), CampaignExt.k_maxTitleLength, countEtTitle);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }
        });

		ImageView helpBtn = (ImageView)view.findViewById(R.id.step_1_help);
		helpBtn.setOnClickListener(this);

		helpBtn = (ImageView)view.findViewById(R.id.step_2_help);
		helpBtn.setOnClickListener(this);

		helpBtn = (ImageView)view.findViewById(R.id.step_3_help);
		helpBtn.setOnClickListener(this);

		helpBtn = (ImageView)view.findViewById(R.id.step_4_help);
        helpBtn.setOnClickListener(this);

		return view;
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
		super.onActivityResult(requestCode, resultCode, data);

		// The crop activity returns the URI of the cropped image. The bitmap is loaded and encoded
		// within the gallery size limit. If either step gives null, the error toast is shown
		// instead of adding the image.
		if(requestCode == REQUEST_CROP_PICTURE && resultCode == Activity.RESULT_OK)
        {
			Uri imageUri = data.getParcelableExtra(CropImageActivity.k_resultImageUriKey);
			Bitmap newImage = ImageUtils.getBitmapAtUri(getContext(), imageUri);
			byte[] imageData = ImageUtils.getBitmapData(newImage, GalleryImageFull.k_maxSizeInBytes);

			if(newImage != null && imageData != null)
			{
				HashMap<String,Object> params = null;
				// Only a campaign that is already saved (ID above 0) sends its ID with the image
				// upload. A new campaign uploads without that parameter.
				if(getCampaign().CampaignID_ > 0)
				{
					params = new HashMap<>();
					params.put("paramNameCampaignID", getCampaign().CampaignID_);
				}

				// The image is queued for upload against this campaign, and the gallery count and
				// list are refreshed. The scroll to the last item is posted with a 100 ms delay so
				// the refreshed list can show the new item first.
				new GalleryImageFull(newImage, imageData, params, getCampaign()).addForUpload();
				updateGalleryImages(true);

				recyclerView.postDelayed(new Runnable() {
					@Override
					public void run()
					{
						recyclerView.scrollToPosition(getCampaign().galleryImages.size() - 1);
					}
				}, 100);
            }
			else ScreenUtils.showCenteredToast(R.string.err_loading_image, 3000, Gravity.CENTER);
		}
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState)
	{
		super.onViewStateRestored(savedInstanceState);

		// For a new offer every input is reset. Unchecking always-active goes through the checkbox
		// listener only if the box was checked.
		if(isCreatingNewCampaign ==true)
		{
			selectedStartDate = null;
			selectedEndDate = null;
			alwaysActiveCB.setChecked(false);
			etTitle.setText("");
			setOfferTextOnScreen("");
		}
		else
		{
			MyLog.d(false, TAG, "Edited Offer HTML: " + getCampaign().Text_);

			etTitle.setText(getCampaign().Title_);
			setOfferTextOnScreen(getCampaign().Text_);

			// Schedule strings are parsed as date plus time in the "yyyy-MM-dd'T'HH:mm:ss"
			// pattern. An empty string leaves the date null, and so does a string that does not
			// parse, whose exception is only printed.
			if(getCampaign().CampaignSchedule_ != null)
			{
				Calendar startDate = null;
				if(StringUtils.hasValue(getCampaign().CampaignSchedule_.StartDate_))
				{
					startDate = Calendar.getInstance();
					SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
					try {
						startDate.setTime(dt.parse(getCampaign().CampaignSchedule_.StartDate_));
					} catch (ParseException e) {
						startDate = null;
						e.printStackTrace();
					}
				}

				Calendar endDate = null;
				if(StringUtils.hasValue(getCampaign().CampaignSchedule_.EndDate_))
				{
					endDate = Calendar.getInstance();
					SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
					try {
						endDate.setTime(dt.parse(getCampaign().CampaignSchedule_.EndDate_));
					} catch (ParseException e) {
						endDate = null;
						e.printStackTrace();
					}
				}

				selectedStartDate = startDate;
				selectedEndDate = endDate;

				// An existing campaign that has no usable end date is shown as always active. The
				// listener then redraws the date rows.
				alwaysActiveCB.setChecked(endDate == null);
			}

			isFacebookPostEnabled = getCampaign().PostToFacebook_;
            isTwitterPostEnabled = getCampaign().PostToTwitter_;
            isGooglePostEnabled = getCampaign().PostToGoogle_;
		}

        // After the values are restored, Submit, the date labels, the gallery count and the three
        // post buttons are redrawn from them. The gallery adapter is not reloaded here.
        checkForEnable();

        checkDatesForEnable(alwaysActiveCB.isChecked());

		updateGalleryImages(false);

		updatePostFacebookState();
        updatePostTwitterState();
        updatePostGoogleState();

	}

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

		// The view references are dropped with the view so that the fragment, which lives on as an
		// observer until onDestroy, holds no views. Any open text popup is dismissed before its
		// reference is cleared.
		mainActivity = null;

		mainScrollView = null;
        etTitle = null;
		countEtTitle = null;
        editTextContainer = null;
		editTextView = null;
		editTextWebView = null;
		countEtText = null;
        offerWebViewClient = null;

        if(editTextPopup != null) editTextPopup.dismiss();
        editTextPopup = null;

        datesContainer = null;
		startDateLabel = null;
		startDateValueLabel = null;
		endDateLabel = null;
		endDateValueLabel = null;
		alwaysActiveCB = null;

		addImageBtn = null;
		imagesInfo = null;

		postFacebookBtn = null;
		postTwitterBtn = null;
		postGoogleBtn = null;

		buttonSubmit = null;
	}

	@Override
	public void update(Observable observable, Object arg)
	{
		// Notifications can arrive while the fragment is detached, and the handlers below need an
		// activity and views, so those notifications are ignored.
		if(isAdded() ==false || getActivity() == null) return;

		String notificationType = null;
		Object oldValue = null, newValue = null;

		// The type and the old and new values are read from a HashMap argument. Any other argument
		// leaves the type null, and nothing is done.
		if(arg instanceof HashMap<?,?>)
        {
            HashMap<String, Object> hashArg = (HashMap<String, Object>)arg;

			notificationType = (String)hashArg.get("notificationTypeParamName");
			oldValue = hashArg.get("oldValueParamName");
            newValue = hashArg.get("newValueParamName");
        }

		// A task counts as finished when the new value is null and the old value is a connection
		// task. Error code Integer.MAX_VALUE marks a success, and any other code on a finished
		// task is treated as an error.
		boolean connectionTaskFinished = (newValue == null && oldValue instanceof ConnectionTaskInterface);
		// Both flags depend on the task having finished. While a task is still running, both are
		// false.
		boolean connectionTaskSucceeded = connectionTaskFinished ==true && (((ConnectionTaskInterface)oldValue).getErrorCode() == k_noError);
		boolean connectionTaskHadError = connectionTaskFinished ==true && (((ConnectionTaskInterface)oldValue).getErrorCode() != k_noError);

		if(notificationType != null)
		{
			// Only a deletion that belongs to this campaign refreshes the gallery. The container
			// is compared by reference with the shared campaign.
			if(notificationType.equals("notificationDeleted"))
			{
				HashMap<String, Object> notification = (HashMap<String, Object>)arg;
                GalleryImageFull.GalleryImageContainer notificationContainer = (GalleryImageFull.GalleryImageContainer)notification.get("notificationContainerParamName");
                if(notificationContainer != null && notificationContainer == getCampaign())
				{
					updateGalleryImages(true);
                }
			}
			else if(notificationType.equals("notificationUploadFinished"))
			{
				HashMap<String, Object> notification = (HashMap<String, Object>)arg;
                GalleryImageFull.GalleryImageContainer notificationContainer = (GalleryImageFull.GalleryImageContainer)notification.get("notificationContainerParamName");
                if(notificationContainer != null && notificationContainer == getCampaign())
				{
					// An image counts as uploaded when its info has a non-empty URL. After a
					// submit, the flow finishes when an upload succeeds and no image is still
					// without a URL. A failed upload stops the wait, so the next updateLoading can
					// hide the dialog.
					if(getCampaign().galleryImages != null)
					{
						GalleryImageFull notificationImage = (GalleryImageFull)notification.get("notificationGalleryImageParamName");
						boolean imageWasUploaded = notificationImage != null && StringUtils.hasValue(notificationImage.info.Url_);

						updateLoading();

						if(shouldShowSuccessAfterImagesUpload)
						{
							if(imageWasUploaded ==true && hasPendingImages() ==false)
								mainActivity.campaignAddOrEditFinished(isCreatingNewCampaign);

							else if(imageWasUploaded ==false)
								shouldShowSuccessAfterImagesUpload = false;
						}
					}
				}
			}
			else if(observable == DataService.sharedManager().userAccount)
			{
				// For this connection the loading dialog is re-evaluated, and an error cancels the
				// wait for images after submit.
				if(notificationType.equals("connection_name3"))
				{
					updateLoading();
					if(connectionTaskHadError ==true)
						shouldShowSuccessAfterImagesUpload = false;
				}
				else if(notificationType.equals("connection_name18") && connectionTaskSucceeded ==true)
				{
					updatePostFacebookState();
					updatePostTwitterState();
					updatePostGoogleState();
				}
			}
		}
	}

    @Override
    protected void updateLoading()
    {
		// The dialog stays up while the add-campaign connection exists or, after a submit, while
		// any image still has a credentials or upload connection. Otherwise it is hidden.
		if(DataService.sharedManager().userAccount.connection(UserAccount.k_addCampaignConnection) != null || (shouldShowSuccessAfterImagesUpload ==true && hasUploadingImages() ==true))
			mainActivity.showLoadingDialog(R.string.wait_msg_please_wait);

		else mainActivity.hideLoadingDialog();
    }
	
	/**
	 * If the pressed network has a synced account, its post flag is toggled and its button
	 * redrawn. If not, the network's display name is put into an alert, and choosing yes opens the
	 * sync screen.
	 */
	private void onSocialMediaBtnPressed(Button sender)
    {
		if(getContext() == null) return;
		UserAccount userAccount = DataService.sharedManager().userAccount;

		// Despite its name, this holds the network's display text, which is formatted into the
		// alert title.
		String unavailablePartnerNameStringID = null;		// String with required format requires Name parameter
		if(sender == postFacebookBtn)
		{
			if(userAccount.getSocialMediaAvailableSyncAccounts(k_socialNetworkFacebook) ==null)
				unavailablePartnerNameStringID = getContext().getString(R.string.SocialMediaNameFacebook);
			else {
                isFacebookPostEnabled = !isFacebookPostEnabled;
                updatePostFacebookState();
            }
		}
		else if(sender == postTwitterBtn)
		{
			if(userAccount.getSocialMediaAvailableSyncAccounts(k_socialNetworkTwitter) ==null)
				unavailablePartnerNameStringID = getContext().getString(R.string.SocialMediaNameTwitter);
			else {
                isTwitterPostEnabled = !isTwitterPostEnabled;
                updatePostTwitterState();
            }
		}
		else if(sender == postGoogleBtn)
		{
			if(userAccount.getSocialMediaAvailableSyncAccounts(k_socialNetworkGoogleMyBusiness) ==null)
				unavailablePartnerNameStringID = getContext().getString(R.string.SocialMediaNameGoogleMyBusiness);
			else {
                isGooglePostEnabled = !isGooglePostEnabled;
                updatePostGoogleState();
            }
		}

		if(unavailablePartnerNameStringID != null)
		{
            String alertTitle = String.format(getString(R.string.SocialMediaSyncUnavailableFormat), unavailablePartnerNameStringID);
            ApplicationBase.showMessage(alertTitle, "", getString(R.string.yes_cap), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Intent intentSync = new Intent(getActivity(), SyncSocialMediaActivity.class);
                    startActivity(intentSync);
                }
            }, getString(R.string.no_cap), null);
		}          
    }
	
	/**
	 * The same date-order check as in onDateSet runs here. Two dates on the same calendar day
	 * always pass. A start on the 12th with an end on the 10th shows the error and stops. Empty
	 * offer text sends nothing.
	 */
	private void onSubmit()
	{
		DeviceUtils.hideKeyboard(mainActivity);

		if(getIsAlwaysActive() == false && selectedStartDate != null && selectedEndDate != null
				&& DateUtils.isSameDay(selectedStartDate, selectedEndDate) == false
					&& selectedStartDate.getTimeInMillis() > selectedEndDate.getTimeInMillis())
		{
			MelbeviaApplication.showMessage(R.string.err_start_date_later_than_end_date);
			return;
		}

		String offerHTML = getOfferTextFromScreen();
		if(offerHTML != null && offerHTML.length() > 0)
			uploadCampaignData(offerHTML);
	}

	public void onCancel()
	{
		DeviceUtils.hideKeyboard(mainActivity);
		mainActivity.switchToFragmentWithConfirmation(DashboardFragment.class, null);
	}

	/**
	 * Dates go out as "yyyy-MM-dd" strings, and an unset date becomes "". A new always-active
	 * offer sends today's date as its start. An existing always-active offer sends its stored
	 * start date. The endDate key is only added when the offer is not always active. The campaign
	 * object itself goes along under addedOrEditedCampaign.
	 */
	public void uploadCampaignData(String text)
	{
        isCreatingNewCampaign = (getCampaign().CampaignID_ == 0);
		shouldShowSuccessAfterImagesUpload = true;

		// The English locale keeps the digits and format the same on every device, unlike the
		// default-locale labels on screen.
		SimpleDateFormat iso8601commandDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
		String startDate = (selectedStartDate != null) ? iso8601commandDateTimeFormat.format(selectedStartDate.getTime()) : "";
		String endDate = (selectedEndDate != null) ? iso8601commandDateTimeFormat.format(selectedEndDate.getTime()) : "";
		String currentDate = iso8601commandDateTimeFormat.format(new Date());
		
		MyLog.d(false, TAG, "Create/Update offer text: " + text);

		HashMap<String, Object> campaignData = new HashMap<>();
		campaignData.put("title", etTitle.getText().toString());
		campaignData.put("text", text);
		// Example: a new offer with always-active checked and no start date picked sends today's
		// formatted date. An edited offer with the box checked sends its existing start date, or
		// "" if none was loaded.
		campaignData.put("startDate", (isCreatingNewCampaign ==true && getIsAlwaysActive() ==true) ? currentDate : startDate);
		campaignData.put("addedOrEditedCampaign", getCampaign());

		if (getIsAlwaysActive() == false)
			campaignData.put("endDate", endDate);

        campaignData.put("postToFacebook", isFacebookPostEnabled);
        campaignData.put("postToTwitter", isTwitterPostEnabled);
        campaignData.put("postToGoogleMyBusiness", isGooglePostEnabled);

		CampaignService.addCampaign(campaignData);
	}
	
	/**
	 * Submit is enabled only when the title is non-blank and the offer text has at least one
	 * rendered character, plus both dates when the offer is not always active. When Submit is
	 * disabled it is also dimmed to 75 % opacity.
	 */
	private void checkForEnable()
	{
		SimpleDateFormat localDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
		String startDate = null;
		if(selectedStartDate != null) startDate = localDateFormat.format(selectedStartDate.getTime());
		String endDate = null;
		if(selectedEndDate != null) endDate = localDateFormat.format(selectedEndDate.getTime());

		// With always-active checked, both date terms are true whatever the dates are. Unchecked,
		// a null start or end date turns Submit off.
		if (etTitle.getText().toString().trim().length() > 0 && currentOfferTextLength > 0 &&
						(getIsAlwaysActive() ||(startDate != null && startDate.trim().length() > 0)) &&
							(getIsAlwaysActive() ||(endDate != null && endDate.trim().length() > 0 && endDate.equalsIgnoreCase(k_emptyDateString) ==false)))
		{
			buttonSubmit.setEnabled(true);
			ViewUtils.setAlpha(buttonSubmit, 1.0f);
		} 
		else 
		{
			buttonSubmit.setEnabled(false);
			ViewUtils.setAlpha(buttonSubmit, 0.75f);
		}
	}

	/**
	 * While always-active is checked, the date rows are disabled and dimmed. The end date shows
	 * the dash placeholder, and the start date shows "today" unless an edited offer has a stored
	 * start on another day. Unchecked, both labels show the selected dates, or blank for a null
	 * date.
	 */
	private void checkDatesForEnable(boolean isAlwaysActiveChecked)
    {
        if(isAlwaysActiveChecked ==true)
        {
            startDateLabel.setEnabled(false);
            startDateValueLabel.setEnabled(false);
            endDateLabel.setEnabled(false);
            endDateValueLabel.setEnabled(false);

            ViewUtils.setAlpha(datesContainer, 0.75f);

			if(isCreatingNewCampaign ==false && selectedStartDate != null && DateUtils.isSameDay(selectedStartDate, Calendar.getInstance()) ==false)
				updateDateLabelText(startDateValueLabel, selectedStartDate);
			else startDateValueLabel.setText(R.string.today);

			endDateValueLabel.setText(k_emptyDateString);
		}
        else
        {
            startDateLabel.setEnabled(true);
            startDateValueLabel.setEnabled(true);
            endDateLabel.setEnabled(true);
            endDateValueLabel.setEnabled(true);

            ViewUtils.setAlpha(datesContainer, 1.0f);

			updateDateLabelText(startDateValueLabel, selectedStartDate);
			updateDateLabelText(endDateValueLabel, selectedEndDate);
		}
	}

	/**
	 * The checkbox is the single source of the always-active state. No separate field mirrors it.
	 */
	private boolean getIsAlwaysActive()
    {
        return alwaysActiveCB.isChecked();
    }
	
	/**
	 * Offers a choice of camera or library. The chosen source and the minimum and maximum size
	 * limits of the gallery image go to the crop activity, whose result comes back in
	 * onActivityResult. Cancel, or any other item, leaves the intent null, so nothing starts.
	 */
	private void onAttachPhoto()
    {
		if(canStartOtherActivity() == false) return;
		DeviceUtils.hideKeyboard(mainActivity);

	    final CharSequence[] items = {mainActivity.getString(R.string.photo_choose_camera), mainActivity.getString(R.string.photo_choose_library), mainActivity.getString(R.string.cancel)};

		AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
		builder.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				Intent cropImageIntent = null;
				// The picked item is matched by its displayed string, so these checks must use the
				// same resources as the items array.
				if (items[item].equals(mainActivity.getString(R.string.photo_choose_camera)))
				{
					cropImageIntent = new Intent(getActivity(), CropImageActivity.class);
					cropImageIntent.putExtra(CropImageActivity.k_inputImageFromDeviceCameraKey, true);
				}
				else if (items[item].equals(mainActivity.getString(R.string.photo_choose_library)))
				{
					cropImageIntent = new Intent(getActivity(), CropImageActivity.class);
					cropImageIntent.putExtra(CropImageActivity.k_inputImageFromDeviceGalleryKey, true);
				}

				if(cropImageIntent != null)
				{
					cropImageIntent.putExtra(CropImageActivity.k_inputImageMinWidthKey, GalleryImageFull.k_minWidth);
					cropImageIntent.putExtra(CropImageActivity.k_inputImageMinHeightKey, GalleryImageFull.k_minHeight);
					cropImageIntent.putExtra(CropImageActivity.k_resultImageMaxWidthKey, GalleryImageFull.k_maxWidth);
					cropImageIntent.putExtra(CropImageActivity.k_resultImageMaxHeightKey, GalleryImageFull.k_maxHeight);
					cropImageIntent.putExtra(CropImageActivity.k_resultImageMaxSizeKey, GalleryImageFull.k_maxSizeInBytes);

					startActivityForResult(cropImageIntent, REQUEST_CROP_PICTURE);
				}
			}
	    });
	    AlertDialog alert = builder.create();
	    alert.show();
	}
	
	@Override
	public void onClick(View v)
	{
		if (v.getId() == R.id.start_date || v.getId() == R.id.start_date_value)
			onChooseStartDate();

		else if(v.getId() == R.id.end_date || v.getId() == R.id.end_date_value)
			onChooseEndDate();

		else if(v.getId() == R.id.always_active_container)
			onAlwaysActive();

		else if(v.getId() == R.id.btn_add_image)
			onAttachPhoto();

		else if(v.getId() == R.id.btn_delete_selected)
		{
			if(getContext() != null)
			{
				// Deleting selected images asks first, and the dialog can't be cancelled by
				// tapping outside it. The message view exists only once the dialog is shown, so it
				// is centred after show().
				AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
				builder.setMessage(getContext().getString(R.string.confirm_delete_images))
						.setCancelable(false)
						.setPositiveButton(getContext().getString(R.string.yes_cap), new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int id)
							{
								((ImageGalleryAdapter) recyclerViewAdapter).deleteSelectedImages();
								dialog.dismiss();
							}
						})
						.setNegativeButton(getContext().getString(R.string.no_cap), new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int id)
							{
								dialog.dismiss();
							}
						});

				AlertDialog alert = builder.create();
				alert.show();
				((TextView) alert.findViewById(android.R.id.message)).setGravity(Gravity.CENTER);
			}
		}
		else if(v.getId() == R.id.facebook_post_btn)
            onSocialMediaBtnPressed(postFacebookBtn);

		else if(v.getId() == R.id.twitter_post_btn)
            onSocialMediaBtnPressed(postTwitterBtn);

		else if(v.getId() == R.id.google_post_btn)
            onSocialMediaBtnPressed(postGoogleBtn);

		else if(v.getId() == R.id.btn_submit)
			onSubmit();

        else if(v.getId() == R.id.btn_cancel)
			onCancel();

        else if(v.getId() == R.id.step_1_help || v.getId() == R.id.step_2_help || v.getId() == R.id.step_3_help || v.getId() == R.id.step_4_help)
			onHelp(v);
	}
	
	/**
	 * The slider allows dates from now until December of the year ten years ahead. The day of
	 * month and time are taken from the current moment. It opens on the passed date, or on now
	 * when that date is null. The id tells onDateSet which date the result belongs to.
	 */
	private void showDateDialog(final int id, Calendar currentDate)
    {
		Calendar earliestDate = Calendar.getInstance();
		Calendar latestDate = Calendar.getInstance();
		latestDate.set(Calendar.YEAR,(earliestDate.get(Calendar.YEAR) + 10));
		latestDate.set(Calendar.MONTH, (Calendar.DECEMBER));

		// The value -1 marks "no current date". The stored date's millis are copied into a new
		// Calendar, so the slider does not change the stored Calendar object.
		long currentDateInMillis = -1;
		if(currentDate != null)
			currentDateInMillis = currentDate.getTimeInMillis();

		Calendar change = Calendar.getInstance();
		if(currentDateInMillis != -1)
		{
			change = Calendar.getInstance();
			change.setTimeInMillis(currentDateInMillis);
		}

		DefaultDateSlider dateSlider = new DefaultDateSlider(getContext(),
				new DateSlider.OnDateSetListener()
				{
					public void onDateSet(DateSlider view, Calendar selectedDate)
					{
						NewOfferFragment.this.onDateSet(id, selectedDate);
					}
				}, change, earliestDate, latestDate);
		dateSlider.show();
	}
	
	private void onChooseStartDate()
    {
		DeviceUtils.hideKeyboard(mainActivity);
		showDateDialog(k_dateDialogStartDate, selectedStartDate);
	}
	
	private void onChooseEndDate()
    {
		DeviceUtils.hideKeyboard(mainActivity);
		showDateDialog(k_dateDialogEndDate, selectedEndDate);
	}
	
	/**
	 * Tapping the row flips the checkbox. The checkbox listener then does the date and Submit
	 * updates.
	 */
	private void onAlwaysActive()
    {
		boolean isAlwaysActiveChecked = alwaysActiveCB.isChecked();
		alwaysActiveCB.setChecked(!isAlwaysActiveChecked);
	}
		
	/**
	 * The picked Calendar is stored and cut to midnight, so the day comparisons and the yyyy-MM-dd
	 * output depend only on the day. Submit is re-checked after either case.
	 */
	private void onDateSet(int id, Calendar date)
    {
		switch(id)
        {
			case k_dateDialogStartDate:
				selectedStartDate = date;
				selectedStartDate.set(Calendar.HOUR_OF_DAY, 0);
				selectedStartDate.set(Calendar.MINUTE, 0);
				selectedStartDate.set(Calendar.SECOND, 0);
				selectedStartDate.set(Calendar.MILLISECOND, 0);

				// A new start after the chosen end, on a different day, silently clears the end.
				// Example: end on the 10th, start set to the 12th, and the end becomes null with a
				// blank label.
				if(getIsAlwaysActive() ==false && selectedStartDate != null && selectedEndDate != null
						&& DateUtils.isSameDay(selectedStartDate, selectedEndDate) ==false
							&& selectedStartDate.getTimeInMillis() > selectedEndDate.getTimeInMillis())
				{
		            selectedEndDate = null;
					updateDateLabelText(endDateValueLabel, selectedEndDate);
				}

				updateDateLabelText(startDateValueLabel, selectedStartDate);
				break;

			case k_dateDialogEndDate:
				selectedEndDate = date;
				selectedEndDate.set(Calendar.HOUR_OF_DAY, 0);
				selectedEndDate.set(Calendar.MINUTE, 0);
				selectedEndDate.set(Calendar.SECOND, 0);
				selectedEndDate.set(Calendar.MILLISECOND, 0);

				// An end that falls before the start, on a different day, is rejected with the
				// error message and left null. A same-day end is accepted.
				if(getIsAlwaysActive() ==false && selectedStartDate != null && selectedEndDate != null
						&& DateUtils.isSameDay(selectedStartDate, selectedEndDate) ==false
							&& selectedStartDate.getTimeInMillis() > selectedEndDate.getTimeInMillis())
				{
					selectedEndDate = null;
					MelbeviaApplication.showMessage(R.string.err_start_date_later_than_end_date);
				}
				else selectedEndDate = date;

				updateDateLabelText(endDateValueLabel, selectedEndDate);
				break;
		}
	
		checkForEnable();
	}
	
	/**
	 * Labels use the device locale for display only. A null date gives an empty label.
	 */
	private void updateDateLabelText(TextView label, Calendar date)
    {
		if(date != null)
        {
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

			label.setText(df.format(date.getTime()));
		}
		else label.setText("");
	}

	/**
	 * Help texts exist only for the first three steps. For any other view id, helpText stays null
	 * and no popup is shown. The popup covers the activity content, and the activity is told about
	 * it through setHelpPopup.
	 */
	private void onHelp(View v)
    {
		Integer helpTitles = null;
		Integer helpText = null;

		if(v.getId() == R.id.step_1_help)
        {
			helpTitles = R.string.new_offer_help_title_1;
			helpText = R.string.new_offer_help_text_1;
		} 
		else if(v.getId() == R.id.step_2_help)
        {
			helpTitles = R.string.new_offer_help_title_2;
			helpText = R.string.new_offer_help_text_2;
		} 
		else if(v.getId() == R.id.step_3_help)
        {
			helpTitles = R.string.new_offer_help_title_3;
			helpText = R.string.new_offer_help_text_3;
		}

		if(helpText != null)
        {
			ViewGroup contentGroup = (ViewGroup)mainActivity.findViewById(android.R.id.content);
			View helpView = View.inflate(mainActivity, R.layout.new_promo_help_popup, null);

			NewOfferHelpPopup newOfferHelpPopup = new NewOfferHelpPopup(helpView, -1, -1, false, helpText, helpTitles); 
			
			newOfferHelpPopup.setAnimationStyle(R.style.AnimationHelpPopup);
			newOfferHelpPopup.showAtLocation(contentGroup, Gravity.NO_GRAVITY, 0, 0);
			mainActivity.setHelpPopup(newOfferHelpPopup);
		}
	}
	
	/**
	 * Only one editor popup can be open at a time. The reference is cleared on dismiss so that the
	 * next tap can open another. The popup gets the current HTML and this fragment, which makes
	 * setOfferTextOnScreen and setOfferTextLength public.
	 */
	private void onEditRichText()
    {
		if(editTextPopup != null) return;

		View popupView = View.inflate(mainActivity, R.layout.edit_richtext_popup, null);
		editTextPopup = new EditTextPopup(popupView, mainActivity, this, currentOfferText);

		editTextPopup.setOnDismissListener(new DialogInterface.OnDismissListener()
		{
			@Override
			public void onDismiss(DialogInterface dialog)
            {
				editTextPopup = null;
			}
		});

		editTextPopup.setContentView(popupView);
		editTextPopup.show();
	}

    private void initEditTextControl()
    {
        // From KitKat on, the offer text is shown in a WebView, and web contents debugging is
        // turned off for it. Older versions get a plain EditText with a length limit and a
        // counter.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            WebView.setWebContentsDebuggingEnabled(false);

            editTextWebView = new WebView(getContext());

            editTextContainer.addView(editTextWebView);

            // In inline mode, a focused web view keeps the outer scroll view from taking vertical
            // drags. The bundled editor page is loaded with JavaScript enabled, and
            // OfferWebViewClient is told whether the device has telephony.
            if(useRichTextPopup == false)
            {
                editTextWebView.setOnTouchListener(new View.OnTouchListener()
                {
                    @Override
                    public boolean onTouch(View v, MotionEvent event)
                    {
                        if(event.getAction() == MotionEvent.ACTION_MOVE)
                        {
                            if(editTextWebView.isFocused() ==true && mainScrollView != null)
                                mainScrollView.requestDisallowInterceptTouchEvent(true);
                        }

                        return false;
                    }
                });

                TelephonyManager telephonyManager = (TelephonyManager)mainActivity.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
                OfferWebChromeViewClient offerWebChromeViewClient = new OfferWebChromeViewClient(this);
                offerWebViewClient = new OfferWebViewClient((telephonyManager != null && telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE), mainActivity);
                editTextWebView.setWebViewClient(offerWebViewClient);
                editTextWebView.setWebChromeClient(offerWebChromeViewClient);

                WebSettings webSettings = editTextWebView.getSettings();

                webSettings.setBuiltInZoomControls(false);
                webSettings.setSupportZoom(false);
                webSettings.setJavaScriptEnabled(true);

                editTextWebView.loadUrl("file:///android_asset/CKEditor/TestCKEditor.html");
            }
            else
            {
                // In popup mode the web view only displays the text. A touch sequence whose total
                // movement stays small counts as a tap and opens the editor popup. A drag that the
                // web view can scroll sideways keeps the outer scroll view from stealing it.
                editTextWebView.setOnTouchListener(new View.OnTouchListener()
                {
                    final int minMoveOffset = 4;
                    float touchDownX = -1;
                    float touchDownY = -1;
                    float lastTouchX = -1;
                    float lastTouchY = -1;
                    float totalHOffset = 0;
                    float totalVOffset = 0;

                    @Override
                    public boolean onTouch(View v, MotionEvent event)
                    {
                        if(event.getAction() == MotionEvent.ACTION_DOWN)
                        {
                            touchDownX = event.getX();
                            touchDownY = event.getY();
                        }
                        else if(event.getAction() == MotionEvent.ACTION_MOVE)
                        {
                            // The first move is measured from the down point and later moves from
                            // the previous move. The absolute values are summed, so shaking back
                            // and forth still counts as movement.
                            float deltaX = event.getX() - (lastTouchX > -1 ? lastTouchX : touchDownX);
                            float deltaY = event.getY() - (lastTouchY > -1 ? lastTouchY : touchDownY);

                            totalHOffset += Math.abs(deltaX);
                            totalVOffset += Math.abs(deltaY);

                            // Horizontal scroll that the web view itself can handle
                            boolean scrollIsHorizontal = Math.abs(deltaX) > Math.abs(deltaY) && (deltaX < 0 || editTextWebView.getScrollX() > 0);

                            if(scrollIsHorizontal ==true && mainScrollView != null)
                                mainScrollView.requestDisallowInterceptTouchEvent(true);

                            lastTouchX = event.getX();
                            lastTouchY = event.getY();
                        }
                        else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
                        {
                            // Example: a touch that drifts 3 px sideways and 2 px vertically opens
                            // the popup, while a 20 px drag does not. The state is reset on up and
                            // on cancel, so the next touch starts fresh.
                            if(totalHOffset <= minMoveOffset && totalVOffset <= minMoveOffset)
                                onEditRichText();

                            touchDownX = -1;
                            touchDownY = -1;
                            lastTouchX = -1;
                            lastTouchY = -1;
                            totalHOffset = 0;
                            totalVOffset = 0;
                        }

                        return false;
                    }
                });

                WebSettings webSettings = editTextWebView.getSettings();

                webSettings.setBuiltInZoomControls(false);
                webSettings.setSupportZoom(false);
                webSettings.setJavaScriptEnabled(true);

                // The remaining-characters label is hidden in popup mode.
                countEtText.setVisibility(View.GONE);
            }
        }
        else
        {
            editTextView = new EditText(getContext());

            editTextView.setHint(R.string.promo_text);
            editTextView.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
            editTextView.setTextSize(14);
            editTextView.setTextColor(Color.rgb(47, 82, 82));
            editTextView.setSingleLine(false);
            editTextView.setScrollContainer(true);
            editTextView.setVerticalScrollBarEnabled(true);
            editTextView.setGravity(Gravity.TOP | Gravity.START);
            editTextView.setBackground(null);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ScreenUtils.convertDipToPixels(getContext(), 160.0f));
            layoutParams.setMargins(0, ScreenUtils.convertDipToPixels(getContext(), 2.0f), 0, 0);
            editTextContainer.addView(editTextView, layoutParams);

            // The same maximum as the counter, enforced as the user types. Each edit recomputes
            // the length through offerTextChanged.
            editTextView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CampaignExt.k_maxTextLength)});
            editTextView.addTextChangedListener(new TextWatcher()
            {
                public void afterTextChanged(Editable s)
                {
                    offerTextChanged();
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after)
                {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count)
                {
                }
            });

            // While the EditText has focus, drags inside it scroll its text instead of the outer
            // scroll view.
            editTextView.setOnTouchListener(new View.OnTouchListener()
            {
                @Override
                public boolean onTouch(View v, MotionEvent event)
                {
                    if(event.getAction() == MotionEvent.ACTION_MOVE)
                    {
                        if(editTextView.isFocused() ==true && mainScrollView != null)
                            mainScrollView.requestDisallowInterceptTouchEvent(true);
                    }

                    return false;
                }
            });
        }
    }

    /**
     * Returns the EditText's plain text, or the popup's current HTML. In inline web mode, once the
     * editor page has loaded, it asks the page for its value through a script alert. That branch,
     * and every case left over, return the stored campaign text for an edit and "" for a new
     * offer.
     */
    private String getOfferTextFromScreen()
    {
        if(editTextView != null)
            return editTextView.getText().toString();

        else if(editTextWebView != null)
        {
            if(useRichTextPopup ==true) return currentOfferText;

            else if(offerWebViewClient != null && offerWebViewClient.hasLoadedInitialPage() ==true)
                editTextWebView.loadUrl("javascript:alert(" + "'ck_edit_text:' + GetEditorValue()" + ")");
        }

        return isCreatingNewCampaign ==true ? "" : getCampaign().Text_;
    }

    public void setOfferTextOnScreen(String newHTML)
    {
        if(newHTML == null)
            newHTML = "";
        // Non-breaking space entities are turned into plain spaces before the text is shown in any
        // editor.
        String html = newHTML.replaceAll("&nbsp;", " ");
	
        if(editTextView != null)
        {
            // The EditText receives the HTML rendered to plain text and trimmed, so any markup is
            // dropped.
            editTextView.setText(Html.fromHtml(html).toString().trim());
        }
        else if(editTextWebView != null)
        {
            if(useRichTextPopup == false)
                offerWebViewClient.setInitialHTML(html);

            else
			{
			    ViewGroup.LayoutParams layoutParams = editTextWebView.getLayoutParams();
                // Empty text gets a fixed 44 dp height so the tap target stays visible. Non-empty
                // text lets the web view wrap its content. The HTML is then loaded with no base
                // URL, and the length is recomputed from it.
                if(html.length() <= 0)
                    layoutParams.height = ScreenUtils.convertDipToPixels(getContext(), 44.0f);
                else
                {
                    layoutParams.height = 0;
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                editTextWebView.setLayoutParams(layoutParams);
                editTextWebView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);

                setCurrentOfferText(html);
            }
        }
    }

    /**
     * The length is the number of characters in the rendered HTML, not in the markup. Example:
     * "<b>Hi</b>" counts as 2. A null text counts as 0.
     */
    private void setCurrentOfferText(String offerText)
	{
        currentOfferText = offerText;
        int length = 0;
        if(currentOfferText != null)
            length = Html.fromHtml(currentOfferText).length();
        setOfferTextLength(length);
    }

    /**
     * In EditText mode the length is read from the field. In web modes it has already been set by
     * setOfferTextLength. In both cases Submit and the counter are refreshed.
     */
    private void offerTextChanged()
    {
        if(editTextView != null)
            currentOfferTextLength = editTextView.getText().toString().length();

        checkForEnable();
        updateInfoLabel(currentOfferTextLength, CampaignExt.k_maxTextLength, countEtText);
    }
    
    /**
     * Only a real change updates the stored length and triggers the Submit and counter refresh.
     */
    public void setOfferTextLength(int length)
    {
		if(currentOfferTextLength != length)
        {
            currentOfferTextLength = length;
            offerTextChanged();
        }
    }

    /**
     * The remaining count is clamped at 0 and picks the singular string when exactly one character
     * is left. Example: a limit of 100 with 99 used shows the "one left" string, and 120 used
     * shows 0.
     */
    private void updateInfoLabel(int strLength, int maxLength, TextView infoLabel)
    {
        int remainingLength = maxLength - strLength;        
        if(remainingLength < 0)
            remainingLength = 0;

        int strLocalizedID = (remainingLength == 1) ? R.string.one_chars_left : R.string.num_chars_left;

        infoLabel.setText(String.format(mainActivity.getString(strLocalizedID), remainingLength));
    }

	/**
	 * The edited campaign lives on the shared account. If none is set, an empty one is created and
	 * stored, so every caller gets the same instance.
	 */
	private CampaignExt getCampaign()
    {
		if(DataService.sharedManager().userAccount.addedOrEditedCampaign == null)
			DataService.sharedManager().userAccount.addedOrEditedCampaign = new CampaignExt();

		return DataService.sharedManager().userAccount.addedOrEditedCampaign;
	}

    private void updateIncludeImageBtn()
    {
		// The add button is disabled and dimmed once the image count reaches the maximum.
		boolean canAddImage = getCampaign().galleryImages.size() < CampaignExt.k_maxImagesCount;
		addImageBtn.setEnabled(canAddImage);
		addImageBtn.setAlpha(canAddImage ? 1.0f : 0.7f);
	}

	/**
	 * This shows the image strip only when the campaign has images and fills the count, maximum
	 * and remaining slots into the info text. Example: 2 images with a maximum of 5 gives 2, 5 and
	 * 3. The adapter's selection and data are reloaded only when asked.
	 */
	private void updateGalleryImages(boolean shouldReloadData)
    {
        int currentImagesCount = getCampaign().galleryImages.size();
        int remainingImages = Math.max(0, CampaignExt.k_maxImagesCount - currentImagesCount);
		recyclerView.setVisibility(currentImagesCount > 0 ? View.VISIBLE : View.GONE);

		String imagesInfoFormat = getString(R.string.PromoImagesInfoFormat);
		imagesInfo.setText(String.format(imagesInfoFormat, currentImagesCount, CampaignExt.k_maxImagesCount, remainingImages));
        updateIncludeImageBtn();

        if (shouldReloadData == true)
        {
			((ImageGalleryAdapter)recyclerViewAdapter).updateSelectedImages();
			recyclerViewAdapter.notifyDataSetChanged();
        }
    }

	/**
	 * An image counts as uploading while it has either a credentials connection or an upload
	 * connection. A null gallery list gives false.
	 */
	private boolean hasUploadingImages()
	{
		boolean hasUploadingImages = false;
		if(getCampaign().galleryImages != null)
			for(GalleryImageFull image : getCampaign().galleryImages)
				if(image.connection(GalleryImageFull.k_getCredentialsConnection) != null || image.connection(GalleryImageFull.k_uploadConnection) != null)
				{
					hasUploadingImages = true;
					break;
				}

		return hasUploadingImages;
	}

	/**
	 * An image counts as pending until its info has a non-empty URL. A null gallery list gives
	 * false.
	 */
	private boolean hasPendingImages()
	{
		boolean hasPendingImages = false;
		if(getCampaign().galleryImages != null)
			for(GalleryImageFull image : getCampaign().galleryImages)
				if(StringUtils.hasValue(image.info.Url_) ==false)
				{
					hasPendingImages = true;
					break;
				}

		return hasPendingImages;
	}

	/**
	 * Each post button uses the active drawable only when its flag is on and the account has a
	 * synced profile for that network. The three updaters differ only in the network key and the
	 * drawables.
	 */
	private void updatePostFacebookState()
    {
        boolean hasFacebookAccount = DataService.sharedManager().userAccount.getSocialMediaAvailableSyncAccounts(k_socialNetworkFacebook) !=null;
        int backgroundResID = (isFacebookPostEnabled ==true && hasFacebookAccount ==true) ? R.drawable.sync_facebook_active : R.drawable.sync_facebook_inactive;

        postFacebookBtn.setBackgroundResource(backgroundResID);
    }

    private void updatePostTwitterState()
    {
        boolean hasTwitterAccount = DataService.sharedManager().userAccount.getSocialMediaAvailableSyncAccounts(k_socialNetworkTwitter) !=null;
        int backgroundResID = (isTwitterPostEnabled ==true && hasTwitterAccount ==true) ? R.drawable.sync_twitter_active : R.drawable.sync_twitter_inactive;

        postTwitterBtn.setBackgroundResource(backgroundResID);
    }

    private void updatePostGoogleState()
    {
        boolean hasGoogleAccount = DataService.sharedManager().userAccount.getSocialMediaAvailableSyncAccounts(k_socialNetworkGoogleMyBusiness) !=null;
        int backgroundResID = (isGooglePostEnabled ==true && hasGoogleAccount ==true) ? R.drawable.sync_google_active : R.drawable.sync_google_inactive;

        postGoogleBtn.setBackgroundResource(backgroundResID);
    }
}
