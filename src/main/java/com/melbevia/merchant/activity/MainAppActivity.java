/*
 * Runs the main screen: a sliding menu pane beside one content container that shows one feature
 * fragment at a time. Menu taps go through menuOptionPressed to switchToFragmentWithConfirmation.
 * That method closes the pane and asks for confirmation when leaving a NewOfferFragment;
 * switchToFragment then cleans up the abandoned campaign draft, logs a screen-view action and
 * replaces the container content on the back stack. The activity observes the shared UserAccount
 * from onCreate to onDestroy and refreshes three menu count badges when a matching notification
 * arrives. Back and menu keys act first on the pane, then on the help popup, then on the fragment
 * stack.
 */
package com.melbevia.merchant.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import com.welveto.ApplicationBase;
import com.welveto.DeviceUtils;
import com.welveto.MyLog;
import com.welveto.ResourceUtils;
import com.welveto.ScreenUtils;
import com.welveto.StringUtils;
import com.welveto.connection.ConnectionTaskInterface;
import com.welveto.controls.CSlidingPaneLayout;
import com.welveto.webservices.IUserActions;
import com.melbevia.merchant.R;
import com.melbevia.merchant.activity.base.ExtFragmentActivity;
import com.melbevia.merchant.datamodel.DataService;
import com.melbevia.merchant.datamodel.GalleryImageFull;
import com.melbevia.merchant.datamodel.UserAccount;
import com.melbevia.merchant.fragments.BillingPaymentFragment;
import com.melbevia.merchant.fragments.CampaignsFragment;
import com.melbevia.merchant.fragments.ChatsListFragment;
import com.melbevia.merchant.fragments.CustomersEmailsListFragment;
import com.melbevia.merchant.fragments.CustomersFollowersListFragment;
import com.melbevia.merchant.fragments.CustomersPhoneCallsListFragment;
import com.melbevia.merchant.fragments.CustomersRedirectsListFragment;
import com.melbevia.merchant.fragments.DashboardFragment;
import com.melbevia.merchant.fragments.ImageGalleryFragment;
import com.melbevia.merchant.fragments.LeadsOnDemandListFragment;
import com.melbevia.merchant.fragments.MyAccountFragment;
import com.melbevia.merchant.fragments.NavBarLogoFragment;
import com.melbevia.merchant.fragments.NewOfferFragment;
import com.melbevia.merchant.fragments.ReviewsListFragment;
import com.melbevia.merchant.fragments.SyncSocialMediaFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Observable;

public class MainAppActivity extends ExtFragmentActivity
{
	/**
	 * Intent extra holding the fully qualified class name of the first fragment; onCreate loads it
	 * with Class.forName and falls back to DashboardFragment when it is absent, unknown or not a
	 * Fragment subclass.
	 */
	public final static String k_startFragmentClassNameKey = "startFragmentClassName";
	/**
	 * Intent extra holding a Bundle passed as arguments to the start fragment, even when the
	 * dashboard fallback is used.
	 */
	public final static String k_fragmentArgsKey = "fragmentArgsKey";

	/**
	 * Slide pane holding the menu; handed to NavBarLogoFragment in initNavBarFragment and pinned
	 * or released through lockSlide and unLockSlide.
	 */
	private CSlidingPaneLayout slidingLayout;

	/**
	 * Kept as fields because the visibility of these two entries is re-evaluated from the
	 * account's feature flags on every pane slide.
	 */
	private ViewGroup menuLeadsOnDemandLayout;

	private TextView menuCustomersPhoneCalls;
	/**
	 * Count badges on menu entries, refreshed by updateMenuBadges.
	 */
	private TextView leadsOnDemandBadge;

	private TextView myReviewsBadge;
	private TextView myChatsBadge;

	/**
	 * Shared account model from DataService; this activity registers as an observer in onCreate
	 * and unregisters in onDestroy so the account's observer list does not keep a destroyed
	 * activity.
	 */
	private UserAccount userAccount;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_app);

		userAccount = DataService.sharedManager().userAccount;
		userAccount.addObserver(this);

		slidingLayout = (CSlidingPaneLayout) findViewById(R.id.slider);
		// The leads-on-demand and phone-calls entries are refreshed on each slide movement, so the
		// menu reflects the current feature flags while the pane moves; open and close events need
		// no extra work.
		slidingLayout.setPanelSlideListener(new SlidingPaneLayout.PanelSlideListener() {

			@Override
			public void onPanelSlide(View panel, float slideOffset) {
				updateLeadsVisibility();
				updatePhoneCallsVisibility();
			}

			@Override
			public void onPanelOpened(View panel) {
			}

			@Override
			public void onPanelClosed(View panel) {

			}
		});

		// Must run after slidingLayout is assigned, since the nav bar fragment receives that
		// reference.
		initNavBarFragment();

		leadsOnDemandBadge = (TextView) findViewById(R.id.menu_lod_badge);
		myReviewsBadge = (TextView) findViewById(R.id.menu_my_reviews_badge);
		myChatsBadge = (TextView) findViewById(R.id.menu_my_chats_badge);


		// The arrow drawable is wrapped and mutated before tinting, so the tint does not leak into
		// other users of the same resource; this one instance is then set as the left compound
		// drawable of each sub-menu entry.
		Drawable drawableRight = DrawableCompat.wrap(ResourceUtils.getDrawable(this, R.drawable.next_arrow).mutate());
		DrawableCompat.setTint(drawableRight, Color.parseColor("#2A4879"));

		menuLeadsOnDemandLayout = (ViewGroup) findViewById(R.id.leads_on_demand);
		menuCustomersPhoneCalls = (TextView) findViewById(R.id.menu_customers_phone_calls);

		TextView menuCustomersEmails = (TextView) findViewById(R.id.menu_customers_emails);
		TextView menuCustomersFollowers = (TextView) findViewById(R.id.menu_customers_followers);
		TextView menuCustomersRedirects = (TextView) findViewById(R.id.menu_customers_redirects);

		TextView menuImageGallery = (TextView) findViewById(R.id.menu_image_gallery);
		TextView menuMyAccount = (TextView) findViewById(R.id.menu_my_account);
		TextView menuBillingPayment = (TextView) findViewById(R.id.menu_billing_payment);
		
		menuCustomersPhoneCalls.setCompoundDrawablesWithIntrinsicBounds(drawableRight, null, null, null);
		menuCustomersEmails.setCompoundDrawablesWithIntrinsicBounds(drawableRight, null, null, null);
		menuCustomersFollowers.setCompoundDrawablesWithIntrinsicBounds(drawableRight, null, null, null);
		menuCustomersRedirects.setCompoundDrawablesWithIntrinsicBounds(drawableRight, null, null, null);

		menuImageGallery.setCompoundDrawablesWithIntrinsicBounds(drawableRight, null, null, null);
		menuMyAccount.setCompoundDrawablesWithIntrinsicBounds(drawableRight, null, null, null);
		menuBillingPayment.setCompoundDrawablesWithIntrinsicBounds(drawableRight, null, null, null);

		slidingLayout.setSliderFadeColor(0x80000000);
		// Unlocking lets the user drag the pane open; lockSlide can later pin it closed.
		slidingLayout.unlock();

		// Only on a fresh start: after recreation the FragmentManager restores the previous back
		// stack, and choosing a start fragment again would push a second copy.
		if(savedInstanceState == null)
		{
			Class startFragmentClass = null;
			Bundle args = null;

			try 
			{	
				String startFragmentClassName = getIntent().getStringExtra(k_startFragmentClassNameKey);
				args = getIntent().getBundleExtra(k_fragmentArgsKey);

				if (StringUtils.hasValue(startFragmentClassName)) 
				{
					startFragmentClass = Class.forName(startFragmentClassName);
				}
			} 
			catch (ClassNotFoundException e) 
			{
				// A class name that cannot be loaded is only printed; startFragmentClass stays
				// null and the dashboard is used below.
				e.printStackTrace();
			}

			// Example: an extra naming a non-Fragment class loads fine but fails isAssignableFrom,
			// so DashboardFragment is shown with the given args.
			if (startFragmentClass == null || !Fragment.class.isAssignableFrom(startFragmentClass)) 
			{
				startFragmentClass = DashboardFragment.class;
			}

			// The unconfirmed switch is enough here because no NewOfferFragment can be showing
			// yet.
			switchToFragment(startFragmentClass, args);
		}

		// Badges are filled from the current account data on every create, recreation included.
		updateMenuBadges();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		// Paired with addObserver in onCreate.
		userAccount.deleteObserver(this);
	}


	@Override
	public boolean onKeyDown(final int keyCode, KeyEvent event)
	{
		// The hardware menu key toggles the slide pane and is always consumed.
		if(keyCode == KeyEvent.KEYCODE_MENU)
		{
			if (slidingLayout.isOpen()) 
				slidingLayout.closePane();
			else
				slidingLayout.openPane();
			return true;
		}

		// Back is handled in priority order: close an open pane, dismiss the help popup, finish on
		// the last back stack entry, or ask before leaving a new offer; anything else falls
		// through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) 
		{
			if (slidingLayout.isOpen()) 
			{
				slidingLayout.closePane();
				return true;
			}

			if (helpPopup != null) 
			{
				helpPopup.dismiss();
				helpPopup = null;
				return true;
			}

			// showFragment adds every fragment to the back stack, the first one included, so
			// popping the last entry would leave the content container empty; finishing the
			// activity avoids that.
			if (getSupportFragmentManager().getBackStackEntryCount() == 1) 
			{
				finish();
				return true;
			}

			// On confirmation the draft campaign is cleaned up before the default back press pops
			// the stack; when no dialog is shown the key goes on to super.onKeyDown.
			if (didShowSwitchToFragmentConfirmation(new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {
					willLeaveCurrentFragment();
					MainAppActivity.super.onBackPressed();
				}
			}))
			{
				return true;
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	
	/**
	 * Adds the nav bar fragment only if none is already registered under its tag, as after
	 * recreation. In both cases it assigns the current sliding layout, so a restored instance also
	 * gets this activity's layout.
	 */
	private void initNavBarFragment()
	{
		FragmentManager fragmentManager = getSupportFragmentManager();
		String navFragmentTag = NavBarLogoFragment.class.getSimpleName();

		Fragment navLogoFragment = fragmentManager.findFragmentByTag(navFragmentTag);
		if (navLogoFragment == null) 
		{
			navLogoFragment = new NavBarLogoFragment();

			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.replace(R.id.nav_bar_container, navLogoFragment, navFragmentTag);
			transaction.commit();
		}

		((NavBarLogoFragment)navLogoFragment).slidingLayout = slidingLayout;
	}

	
	/**
	 * Observer callback from UserAccount. Data is either a String naming the notification type or
	 * a HashMap carrying the type plus old and new values under fixed keys. Badges are refreshed
	 * only for the connection_name9 type when the old value is a ConnectionTaskInterface whose
	 * error code equals k_noError and the new value is null. Notifications arriving while the
	 * activity is not in front are dropped.
	 */
	@Override
	public void update(Observable observable, Object data)
	{
		if (!isInFront) 
			return;

		String type = null;
		Object oldDataObj = null;
		Object newDataObj = null;
		boolean isMaxErrorCode = false;

		if (data != null)
		{
			if (data instanceof HashMap<?, ?>)
			{
				HashMap<?, ?> kvo = (HashMap<?, ?>)data;
				type = (String) kvo.get("notificationTypeParamName");
				oldDataObj = kvo.get("oldValueParamName");
				newDataObj = kvo.get("newValueParamName");
			}
			else if (data instanceof String)
				type = (String) data;
		}

		// Example: an old task with getErrorCode() equal to k_noError and a null new value sets
		// isMaxErrorCode; any other combination leaves it false.
		if (oldDataObj != null && newDataObj == null && oldDataObj instanceof ConnectionTaskInterface) 
			if (((ConnectionTaskInterface)oldDataObj).getErrorCode() == k_noError) 
				isMaxErrorCode = true;

		if (observable == userAccount) 
		{
			if (type != null && type.equals("connection_name9") && isMaxErrorCode) 
			{
				updateMenuBadges();
			}
		}
	}

	
	/**
	 * Pins the pane closed so it cannot be dragged open; undone by unLockSlide.
	 */
	public void lockSlide()
	{
		slidingLayout.lockClosed();	
	}
	
	
	public void unLockSlide()
	{
		slidingLayout.unlock();
	}
	

	/**
	 * Zero or negative counts hide the badge and clear its text; example: 3 shows "3", 0 hides it.
	 */
	private void updateMenuBadge(int count, TextView label)
	{		
		label.setVisibility(count > 0 ? View.VISIBLE : View.GONE);	
		label.setText(count > 0 ? String.valueOf(count) : "");
	}

	/**
	 * Maps the account's new-data counters to the leads, reviews and chats badges.
	 */
	private void updateMenuBadges()
	{
		updateMenuBadge(userAccount.userNewDataInfo.HotLeadsCount_, leadsOnDemandBadge);
		updateMenuBadge(userAccount.userNewDataInfo.NAOR_, myReviewsBadge);
		updateMenuBadge(userAccount.userNewDataInfo.NAOF_, myChatsBadge);
	}

	private void updateLeadsVisibility()
	{
		// The slide listener is registered in onCreate before this view is looked up, hence the
		// null check.
		if(menuLeadsOnDemandLayout != null)
		{
			boolean hasLeads = DataService.sharedManager().userAccount.authenticateResult.HasLeadsMarketFeature_;
			menuLeadsOnDemandLayout.setVisibility(hasLeads ? View.VISIBLE : View.GONE);
		}
	}

	private void updatePhoneCallsVisibility()
	{
		if(menuCustomersPhoneCalls != null)
		{
			boolean hasCalls = DataService.sharedManager().userAccount.authenticateResult.HasCallTrackingFeature_;
			menuCustomersPhoneCalls.setVisibility(hasCalls ? View.VISIBLE : View.GONE);
		}
	}

	
	/**
	 * Returns to the campaigns list through switchToFragment, skipping the confirmation dialog, so
	 * the NewOfferFragment being left has its draft cleared. It then shows a centered toast with
	 * the added or edited message and vibrates the device.
	 */
	public void campaignAddOrEditFinished(boolean didCreateNewCampaign)
	{
		switchToFragment(CampaignsFragment.class, null);
		ScreenUtils.showCenteredToast(this, didCreateNewCampaign ? R.string.promo_added_msg : R.string.promo_edited_msg, 3000, Gravity.CENTER);
		DeviceUtils.vibrate(1000L);
	}

	
	/**
	 * Handles taps on menu views. Each known view id maps to a fragment class, and several ids
	 * share a target, for example menu_lod and leads_on_demand. The customers and business-info
	 * headers instead toggle their sub-option container, showing "-" when expanded and "+" when
	 * collapsed. Unknown ids and a null sender do nothing.
	 */
	public void menuOptionPressed(View sender)
	{
		Class<? extends Fragment> nextScreenClass = null;
		if (sender != null) 
		{
			int senderID = sender.getId();

			if (senderID == R.id.leads_on_demand || senderID == R.id.menu_lod) 
			{
				nextScreenClass = LeadsOnDemandListFragment.class;
			}
			else if (senderID == R.id.menu_dashboard) 
			{
				nextScreenClass = DashboardFragment.class;
			}
			else if (senderID == R.id.my_reviews || senderID == R.id.menu_reviews) 
			{
				nextScreenClass = ReviewsListFragment.class;
			}
			else if (senderID == R.id.my_chats || senderID == R.id.menu_chats) 
			{
				nextScreenClass = ChatsListFragment.class;
			}
			else if (senderID == R.id.menu_customers_phone_calls) 
			{
				nextScreenClass = CustomersPhoneCallsListFragment.class;
			}
			else if (senderID == R.id.menu_customers_emails) 
			{
				nextScreenClass = CustomersEmailsListFragment.class;
			}
			else if (senderID == R.id.menu_customers_followers) 
			{
				nextScreenClass = CustomersFollowersListFragment.class;
			}
			else if (senderID == R.id.menu_customers_redirects) 
			{
				nextScreenClass = CustomersRedirectsListFragment.class;
			}
			else if (senderID == R.id.menu_campaigns) 
			{
				nextScreenClass = CampaignsFragment.class;

			}
			else if (senderID == R.id.menu_create_offer || senderID == R.id.newOfferBtn) 
			{
				nextScreenClass = NewOfferFragment.class;
			}
			else if (senderID == R.id.menu_image_gallery) 
			{
				nextScreenClass = ImageGalleryFragment.class;
			}
			else if (senderID == R.id.menu_my_account) 
			{
				nextScreenClass = MyAccountFragment.class;
			}
			else if (senderID == R.id.menu_billing_payment) 
			{
				nextScreenClass = BillingPaymentFragment.class;
			}
			else if (senderID == R.id.menu_sync_social_media) 
			{
				nextScreenClass = SyncSocialMediaFragment.class;
			}

			else if (senderID == R.id.menu_customers || senderID == R.id.menu_customers_state) 
			{
				ViewGroup containerView = (ViewGroup) findViewById(R.id.customers_sub_options);
				// Example: sub options currently GONE, so showContainer is true; they become
				// VISIBLE and the label shows "-".
				boolean showContainer = containerView.getVisibility() == View.GONE;

				TextView stateView = (TextView) findViewById(R.id.menu_customers_state);

				containerView.setVisibility(showContainer ? View.VISIBLE : View.GONE);
				stateView.setText(showContainer ? "-" : "+");
			}
			else if (senderID == R.id.menu_business_info || senderID == R.id.menu_business_info_state) 
			{
				ViewGroup containerView = (ViewGroup) findViewById(R.id.business_info_sub_options);
				boolean showContainer = containerView.getVisibility() == View.GONE;

				TextView stateView = (TextView) findViewById(R.id.menu_business_info_state);

				containerView.setVisibility(showContainer ? View.VISIBLE : View.GONE);
				stateView.setText(showContainer ? "-" : "+");
			}
		}

		// The toggle branches leave nextScreenClass null, so they never switch screens.
		if (nextScreenClass != null) 
		{
			switchToFragmentWithConfirmation(nextScreenClass, null);
		}	
	}

	
	/**
	 * Returns true only when the current fragment's class is exactly NewOfferFragment; then a
	 * non-cancelable yes/no dialog is shown and the given listener runs only on yes. Otherwise it
	 * shows nothing and returns false, so callers proceed at once.
	 */
	private boolean didShowSwitchToFragmentConfirmation(final DialogInterface.OnClickListener onPositiveClickListener)
	{
		Fragment fragment = getCurrentFragment();
		if (fragment != null && NewOfferFragment.class.equals(fragment.getClass())) 
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(getString(R.string.promo_cancel_msg))
			.setCancelable(false)
			.setPositiveButton(getString(R.string.yes_cap), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					onPositiveClickListener.onClick(dialog, id);
					dialog.dismiss();
				}
			})
			.setNegativeButton(getString(R.string.no_cap), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.dismiss();
				}
			});
			AlertDialog alert = builder.create();
			alert.show();
			// The message view can only be found after show() has built the dialog's content.
			TextView messageText = (TextView)alert.findViewById(android.R.id.message);
			messageText.setGravity(Gravity.CENTER);
			
			return true;
		}
		return false;
	}


	// Logs a screen-view user action; negative ids are not sent
	private void sendUserActionForNewFragment(Class<? extends Fragment> classType)
	{
		// Stays at -1 for unmapped classes such as LeadsOnDemandListFragment, so nothing is logged
		// for them.
		int actionID = -1;
		if (DashboardFragment.class.equals(classType)) 
		{
			actionID = IUserActions.k_userActionScreenView_Dashboard;
		}
		else if (ReviewsListFragment.class.equals(classType)) 
		{
			actionID = IUserActions.k_userActionScreenView_Reviews;
		}
		else if (ChatsListFragment.class.equals(classType)) 
		{
			actionID = -2;
		}
		else if (CustomersEmailsListFragment.class.equals(classType))
		{
			actionID = IUserActions.k_userActionScreenView_Emails;
		}
		else if (CustomersFollowersListFragment.class.equals(classType))
		{
			actionID = IUserActions.k_userActionScreenView_Subscribers;
		}
		else if (CustomersRedirectsListFragment.class.equals(classType))
		{
			actionID = IUserActions.k_userActionScreenView_Redirects;
		}
		else if (CustomersPhoneCallsListFragment.class.equals(classType))
		{
			actionID = IUserActions.k_userActionScreenView_PhoneCalls;
		}
		else if (CampaignsFragment.class.equals(classType)) 
		{
			actionID = IUserActions.k_userActionScreenView_Campaigns;
		}
		else if (NewOfferFragment.class.equals(classType)) 
		{
			// A draft campaign with a positive id counts as an edit; a null draft or an id of zero
			// or less counts as a new campaign.
			if (userAccount.addedOrEditedCampaign != null && userAccount.addedOrEditedCampaign.CampaignID_ > 0) 
				actionID = IUserActions.k_userActionScreenView_EditCampaign;
			else
				actionID = IUserActions.k_userActionScreenView_NewCampaign;
		}
		else if (ImageGalleryFragment.class.equals(classType)) 
		{
			actionID = IUserActions.k_userActionScreenView_BusinessInfo;
		}
		else if (MyAccountFragment.class.equals(classType)) 
		{
			actionID = IUserActions.k_userActionScreenView_MyAccount;
		}
		else if (BillingPaymentFragment.class.equals(classType)) 
		{
			actionID = IUserActions.k_userActionScreenView_BillingAndPayment;
		}
		else if (SyncSocialMediaFragment.class.equals(classType)) 
		{
			actionID = IUserActions.k_userActionScreenView_BuildMyNetwork;
		}

		if (actionID >= 0) 
		{
			ApplicationBase.getLogUtils().createUserAction(actionID, new Date(), new Date());
		}
	}


	/**
	 * Instantiates through the public no-argument constructor; on failure the error is logged and
	 * nothing is shown. A new fragment replaces the container content and is pushed on the back
	 * stack, using its simple class name as both the back stack name and the fragment tag.
	 */
	private void showFragment(Class<? extends Fragment> classType, Bundle args)
	{
		String fragmentTag = classType.getSimpleName();
		FragmentManager fragmentManager = getSupportFragmentManager();

		Fragment targetFragment = null;

		try {
			targetFragment = classType.newInstance();
		} catch (Exception e) {
			MyLog.e(true, TAG, e.toString());
		}

		if (targetFragment != null) 
		{
			targetFragment.setArguments(args);

			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.addToBackStack(fragmentTag);
			transaction.replace(R.id.main_fragment_container, targetFragment, fragmentTag);
			transaction.commit();
		}
	}


	/**
	 * Cleanup when the current fragment is a NewOfferFragment. Draft gallery images with no URL
	 * and no pending credentials, upload or delete connection are removed from the gallery, then
	 * the draft is dropped.
	 */
	private void willLeaveCurrentFragment()
	{
		Fragment fragment = getCurrentFragment();

		if (fragment instanceof NewOfferFragment)
		{
			if (userAccount.addedOrEditedCampaign != null) 
			{
				if (userAccount.addedOrEditedCampaign.galleryImages != null)
				{
					// Iterates over a copy, so the loop is unaffected if deleteFromGallery alters
					// the campaign's list.
					ArrayList<GalleryImageFull> galeryImages = new ArrayList<GalleryImageFull>(userAccount.addedOrEditedCampaign.galleryImages);
					for (GalleryImageFull obj : galeryImages)
					{
						if (!StringUtils.hasValue(obj.info.Url_) && obj.connection(GalleryImageFull.k_getCredentialsConnection) == null && obj.connection(GalleryImageFull.k_uploadConnection) == null && obj.connection(GalleryImageFull.k_deleteConnection) == null)
							obj.deleteFromGallery();
					}
				}
			}

			// Cleared for any NewOfferFragment being left, whether or not it had images.
			userAccount.addedOrEditedCampaign = null;
		}
	}

	
	/**
	 * Order matters: the outgoing fragment is cleaned up while it is still current, before the
	 * screen view is logged and the replacement is committed.
	 */
	private void switchToFragment(Class<? extends Fragment> classType, Bundle args)
	{
		willLeaveCurrentFragment();
		sendUserActionForNewFragment(classType);
		showFragment(classType, args);
	}

	
	/**
	 * Closes the pane, then does nothing if the current fragment is already of the requested
	 * class; isInstance means subclasses count too. Otherwise it switches at once, or, when
	 * leaving a NewOfferFragment, only after the user confirms.
	 */
	public void switchToFragmentWithConfirmation(final Class<? extends Fragment> classType, final Bundle args)
	{	
		if (slidingLayout.isOpen()) 
			slidingLayout.closePane();

		Fragment currntFragment = getCurrentFragment();
		// isInstance of null is false, so an empty container always switches.
		boolean alreadyCreatedFragmentIsSame = classType.isInstance(currntFragment);
		if (!alreadyCreatedFragmentIsSame && !didShowSwitchToFragmentConfirmation(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id)
			{
				switchToFragment(classType, args);
			}
		}))
		{
			switchToFragment(classType, args);
		}
	}


	
	/**
	 * The fragment now in the main content container, or null when nothing has been shown there.
	 */
	public Fragment getCurrentFragment()
	{
		FragmentManager fragmentManager = getSupportFragmentManager();
		return fragmentManager.findFragmentById(R.id.main_fragment_container);
	}
}
