/*
 * Drives a RecyclerView list with one row per social network (Facebook, Twitter, Google My
 * Business) plus a trailing info-text footer, letting the user link, relink, renew or remove a
 * network account for the selected LocationExt. Each row's holder observes that location,
 * re-rendering its busy state on every notification and its content when certain connection tasks
 * finish without error. Row buttons open confirmation dialogs that start a login through the
 * FacebookManager, TwitterManager or GoogleManager singletons, which report back to this adapter's
 * init callbacks, which then hand tokens to AccountService. setSelectedLocation must be called
 * first; most actions return early or do nothing while no location is selected.
 */
package com.melbevia.merchant.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.welveto.ApplicationBase;
import com.welveto.DeviceUtils;
import com.welveto.FacebookManager;
import com.welveto.GoogleManager;
import com.welveto.IConst;
import com.welveto.StringUtils;
import com.welveto.TwitterManager;
import com.welveto.ViewUtils;
import com.welveto.activity.BaseFragmentActivity;
import com.welveto.connection.ConnectionTaskInterface;
import com.welveto.fragments.BaseFragments.BaseRecyclerAdapter;
import com.melbevia.merchant.R;
import com.melbevia.merchant.datamodel.DataService;
import com.melbevia.merchant.datamodel.LocationExt;
import com.melbevia.merchant.datamodel.UserAccount;
import com.melbevia.merchant.dialogs.DialogSelectSocialMediaItem;
import com.melbevia.merchant.model.generated.Common.SocialMediaAccountInfo;
import com.melbevia.merchant.model.generated.Common.SocialMediaLocation;
import com.melbevia.merchant.services.AccountService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

/**
 * Implements all three network init callbacks at adapter level, so a login started from any row
 * reports back here, and the result is applied to the adapter's selectedLocation rather than to a
 * particular row.
 */
class SyncSocialMediaAdapter extends BaseRecyclerAdapter implements IConst,
        com.melbevia.merchant.constants.IConst, FacebookManager.FacebookInitInterface,
        TwitterManager.TwitterInitInterface, GoogleManager.GoogleInitInterface {

    /**
     * Filled lazily from the first parent in onCreateViewHolder and reused by every holder for
     * strings, dialogs and starting activities, so it is null until the first holder is created.
     */
    private Context context;
    /**
     * Set in onAttachedToRecyclerView. Until then updateLayoutParams skips applying row margins.
     */
    private WeakReference<RecyclerView> recyclerViewRef;

    /**
     * The location every row acts on and observes. It is changed only through setSelectedLocation,
     * which rebinds all rows. Sync, remove and reuse actions do nothing while it is null.
     */
    private LocationExt selectedLocation;

    /**
     * Half of this is applied above and below each network row, and the footer gets half on top
     * and the full value at the bottom. It is not assigned in this class, so it stays 0 unless set
     * from elsewhere in the package.
     */
    int spacingVertical;
    int spacingHorizontal;

    /**
     * View type codes: getItemViewType returns the footer code only for the last position and the
     * normal code for every other position.
     */
    private static final int k_normalViewType = 0;
    private static final int k_footerViewType = 1;

    /**
     * Holds and renders one network row: it keeps the row's network type and observed location,
     * handles all button taps in onClick, and re-renders from UserAccount state in refresh when
     * its location reports progress.
     */
    private final class SocialMediaViewHolder extends RecyclerView.ViewHolder
            implements Observer, View.OnClickListener {

        // UI components
        private TextView syncAccountTitleLabel;
        private TextView syncAccountNameLabel;
        private ProgressBar syncAccountProgressBar;
        private Button syncNowBtn;
        private ViewGroup syncWithExistingMainView;
        private TextView syncUseExistingLabel;
        private ViewGroup syncWithExistingItemsView;
        private TextView syncUseExistingOrLabel;
        private Button syncUseExistingAddBtn;
        private ViewGroup syncSubItemView;
        private TextView syncSubItemTitleLabel;
        private TextView syncSubItemNameBtn;
        private Button syncSubItemChangeBtn;
        private ViewGroup syncAccountChangeRemoveView;
        private TextView syncErrorLabel;
        private Button syncAccountChangeBtn;
        private Button syncAccountRemoveBtn;

        private ImageView networkIcon;

        /**
         * The LocationExt this row is registered on as an observer. Always change it through
         * setLocation so registration stays paired; update() compares the notification sender
         * against it.
         */
        private LocationExt location;
        /**
         * Assigned at bind time from networkTypesArray and compared against the int network
         * constants via unboxing. It decides which strings, icon, connection keys and login flow
         * the row uses.
         */
        private Integer networkType;
        /**
         * Whether the inline list of reusable existing accounts is expanded. Sync Now toggles it.
         * It is reset to false on bind, when an account is already synced, or when no reusable
         * accounts exist.
         */
        private boolean isSyncWithExistingOpened;

        SocialMediaViewHolder(View itemView) {
            super(itemView);

            // get references to UI components
            networkIcon = itemView.findViewById(R.id.network_icon);
            syncAccountTitleLabel = (TextView) itemView.findViewById(R.id.syncAccountTitleLabel);
            syncAccountNameLabel = (TextView) itemView.findViewById(R.id.syncAccountNameLabel);
            syncAccountProgressBar = (ProgressBar) itemView.findViewById(R.id.syncAccountProgressBar);
            syncNowBtn = (Button) itemView.findViewById(R.id.syncNowBtn);
            syncWithExistingMainView = (ViewGroup) itemView.findViewById(R.id.syncWithExistingMainView);
            syncUseExistingLabel = (TextView) itemView.findViewById(R.id.syncUseExistingLabel);
            syncWithExistingItemsView = (ViewGroup) itemView.findViewById(R.id.syncWithExistingItemsView);
            syncUseExistingOrLabel = (TextView) itemView.findViewById(R.id.syncUseExistingOrLabel);
            syncUseExistingAddBtn = (Button) itemView.findViewById(R.id.syncUseExistingAddBtn);
            syncSubItemView = (ViewGroup) itemView.findViewById(R.id.syncSubItemView);
            syncSubItemTitleLabel = (TextView) itemView.findViewById(R.id.syncSubItemTitleLabel);
            syncSubItemNameBtn = (TextView) itemView.findViewById(R.id.syncSubItemNameBtn);
            // The active page or location name acts as a link. onClick opens its Url_ in a viewer.
            syncSubItemNameBtn.setOnClickListener(this);
            syncSubItemChangeBtn = (Button) itemView.findViewById(R.id.syncSubItemChangeBtn);
            syncErrorLabel = itemView.findViewById(R.id.syncErrorLabel);
            syncAccountChangeRemoveView = (ViewGroup) itemView.findViewById(R.id.syncAccountChangeRemoveView);
            syncAccountChangeBtn = (Button) itemView.findViewById(R.id.syncAccountChangeBtn);
            syncAccountRemoveBtn = (Button) itemView.findViewById(R.id.syncAccountRemoveBtn);

            // set UI specific labels
            syncNowBtn.setText(itemView.getContext().getString(R.string.SyncNow).toUpperCase());
            syncNowBtn.setOnClickListener(this);

            syncUseExistingAddBtn.setText(itemView.getContext().getString(R.string.add).toUpperCase());
            syncUseExistingAddBtn.setOnClickListener(this);

            // Appends a colon to the localized text so it reads as a label over the list of
            // existing accounts.
            syncUseExistingLabel.setText(String.format("%s:", itemView.getContext().getString(R.string.SyncUseExisting)));

            // Capitalizes only the first letter before adding the colon, so a resource value of
            // "or" becomes "Or:".
            syncUseExistingOrLabel.setText(String.format("%s:", org.apache.commons.lang3.StringUtils.capitalize(itemView.getContext().getString(R.string.or))));

            syncSubItemChangeBtn.setText(itemView.getContext().getString(R.string.change).toUpperCase());
            syncSubItemChangeBtn.setOnClickListener(this);

            syncAccountChangeBtn.setText(itemView.getContext().getString(R.string.change).toUpperCase());
            syncAccountChangeBtn.setOnClickListener(this);

            syncAccountRemoveBtn.setText(itemView.getContext().getString(R.string.remove).toUpperCase());
            syncAccountRemoveBtn.setOnClickListener(this);

            // The root view also gets this listener, but onClick returns immediately for it, so a
            // tap on the row background does nothing.
            itemView.setOnClickListener(this);
        }

        /**
         * Forces full width and wrapping height, with vertical margins of spacingVertical/2 each.
         * For example, a spacing of 16 gives 8 above and 8 below, so adjacent rows sit 16 apart.
         * Nothing happens before the adapter is attached or for NO_POSITION.
         */
        void updateLayoutParams(int position) {
            if (recyclerViewRef!=null && position != RecyclerView.NO_POSITION) {
                View itemView = this.itemView;
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
                mlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                mlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

                mlp.setMargins(0, spacingVertical/2, 0, spacingVertical/2);
                itemView.setLayoutParams(mlp);
            }
        }

        @Override
        public void onClick(View v) {
            // Root-view taps are deliberately ignored; only the specific buttons below act.
            if (v == this.itemView) {
                return;
            }
            switch (v.getId()) {
                // If the user already has accounts of this network that can be reused, Sync Now
                // only expands or collapses that inline list. A null list means there is nothing
                // to reuse, so it goes straight to the login confirmation.
                case R.id.syncNowBtn:
                    UserAccount userAccount = DataService.sharedManager().userAccount;
                    ArrayList<SocialMediaAccountInfo> availableSyncAccounts = userAccount.getSocialMediaAvailableSyncAccounts(networkType);
                    if (availableSyncAccounts != null) {
                        isSyncWithExistingOpened = !isSyncWithExistingOpened;
                        updateSyncWithExistingVisibility();
                    } else {
                        socialMediaShowSyncInfo();
                    }
                    break;
                // Add (from the reuse list) and Change (or Renew when expired) share one path: a
                // confirmation dialog that then starts a fresh login.
                case R.id.syncUseExistingAddBtn:
                case R.id.syncAccountChangeBtn:
                    socialMediaShowSyncInfo();
                    break;
                case R.id.syncAccountRemoveBtn:
                    socialMediaRemove();
                    break;
                case R.id.syncSubItemChangeBtn:
                    socialMediaShowSelectLocation();
                    break;
                // Opens the synced account's active page or location in an external viewer. This
                // requires the account lookup for selectedLocation to yield a location with a
                // non-empty Url_.
                case R.id.syncSubItemNameBtn:
                    UserAccount _userAccount = DataService.sharedManager().userAccount;
                    SocialMediaAccountInfo accountInfo = _userAccount.getSocialMediaSyncAccount(networkType, selectedLocation);
                    SocialMediaLocation location = _userAccount.getActiveLocationForSocialMediaAccount(accountInfo);

                    if (context != null && location != null && StringUtils.hasValue(location.Url_)) {
                        if (context instanceof BaseFragmentActivity) {
                            BaseFragmentActivity activity = (BaseFragmentActivity) context;

                            // If the hosting activity refuses to start another activity, the link
                            // is not opened at all.
                            if (!activity.canStartOtherActivity()) {
                                return;
                            }

                            DeviceUtils.hideKeyboard(activity);
                        }

                        String mediaLink = StringUtils.addHttp(location.Url_);
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mediaLink));
                        // Starting an ACTION_VIEW intent with no matching app would throw, so the
                        // link is only launched when some activity resolves it.
                        if (intent.resolveActivity(context.getPackageManager()) != null) {
                            context.startActivity(intent);
                        }
                    }
                    break;
            }
        }

        /**
         * Builds a fresh constant-to-name map on every call and returns the localized network
         * name. An unrecognized networkType yields null.
         */
        private String getNetworkName() {
            SparseArray<String> networkNames = new SparseArray<>();
            networkNames.put(k_socialNetworkFacebook, context.getString(R.string.SocialMediaNameFacebook));
            networkNames.put(k_socialNetworkTwitter, context.getString(R.string.SocialMediaNameTwitter));
            networkNames.put(k_socialNetworkGoogleMyBusiness, context.getString(R.string.SocialMediaNameGoogleMyBusiness));

            return networkNames.get(networkType);
        }

        /**
         * Gives the label for the per-account sub item (the page or location). Only Facebook and
         * Google My Business have an entry, so a Twitter row gets null.
         */
        private String getNetworkSubItemName() {
            SparseArray<String> networkSubItemNames = new SparseArray<>();

            networkSubItemNames.put(k_socialNetworkFacebook, context.getString(R.string.SocialMediaFacebookPage));
            networkSubItemNames.put(k_socialNetworkGoogleMyBusiness, context.getString(R.string.SocialMediaGoogleLocation));

            return networkSubItemNames.get(networkType);
        }

        private void updateSyncWithExistingVisibility() {
            syncWithExistingMainView.setVisibility(isSyncWithExistingOpened? View.VISIBLE: View.GONE);
        }

        /**
         * Shows the picker only when the synced account offers more than one location to choose
         * from. It needs a FragmentActivity context to reach the support fragment manager. The
         * dialog receives the adapter's selected location and the account info.
         */
        private void socialMediaShowSelectLocation() {
            UserAccount userAccount = DataService.sharedManager().userAccount;
            final SocialMediaAccountInfo socialMediaAccountInfo = userAccount.getSocialMediaSyncAccount(networkType, selectedLocation);
            if (context instanceof FragmentActivity && socialMediaAccountInfo != null && socialMediaAccountInfo.SocialMediaLocations_.length > 1) {
                DialogSelectSocialMediaItem dialog = new DialogSelectSocialMediaItem();
                dialog.location = selectedLocation;
                dialog.mediaAccountInfo = socialMediaAccountInfo;
                dialog.show(((FragmentActivity) (context)).getSupportFragmentManager(), DialogSelectSocialMediaItem.TAG);
            }
        }

        /**
         * Asks for confirmation before unlinking this network from the selected location.
         * selectedLocation is read when Yes is tapped, not when the dialog opens. Cancel dismisses
         * without any action.
         */
        private void socialMediaRemove() {
            if (selectedLocation == null) {
                return;
            }
            String confirmUnSyncFormat = context.getString(R.string.SocialMediaConfirmUnSyncFormat);
            final String socialMediaName = getNetworkName();
            // The dialog is shown only when the network name resolved and the type is
            // non-negative. Otherwise the tap is silently ignored.
            if (socialMediaName != null && (networkType >= 0)) {
                ApplicationBase.showMessage(String.format(confirmUnSyncFormat, socialMediaName), null,
                        context.getString(R.string.yes_cap), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                AccountService.removeSocialMediaSyncForLocation(selectedLocation, networkType);
                            }
                        },
                        context.getString(R.string.cancel).toUpperCase(), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                return; //cancelled
                            }
                        });
            }
        }

        /**
         * Explains the sync in a dialog titled with the sync-with phrase and network name. Only
         * its Sync Now button goes on to socialMediaInitSync.
         */
        private void socialMediaShowSyncInfo() {
            String SocialMediaSyncWithInfo = context.getString(R.string.SocialMediaSyncWithInfo);
            String SyncAppWith = context.getString(R.string.SyncAppWith);
            String networkName = getNetworkName();
            ApplicationBase.showMessage(String.format(SocialMediaSyncWithInfo, networkName),
                    String.format("%1s %2s", SyncAppWith, networkName),
                    context.getString(R.string.SyncNow).toUpperCase(), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            socialMediaInitSync();
                        }
                    },
                    context.getString(R.string.cancel).toUpperCase(), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            return; //cancelled
                        }
                    });
        }

        /**
         * Starts the network's login with the adapter as the callback target. The result arrives
         * later in facebookInitialized, twitterInitialized or googleInitialized. Facebook asks for
         * the two page permissions that facebookInitialized then checks for refusal. An unmatched
         * network type starts nothing.
         */
        private void socialMediaInitSync() {
            if (selectedLocation == null) {
                return;
            }

            if (networkType == k_socialNetworkFacebook) {
                ArrayList<String> checkPermissions = new ArrayList<String>();
                checkPermissions.add(FacebookManager.k_permissionPagesShowList);
                checkPermissions.add(FacebookManager.k_permissionPagesManagePosts);
                FacebookManager.sharedManager().logInWithReadPermissions(context, SyncSocialMediaAdapter.this,
                        checkPermissions,
                        true, false);
            } else if (networkType == k_socialNetworkTwitter) {
                TwitterManager.sharedManager().logIn(context, SyncSocialMediaAdapter.this, true);

            } else if (networkType == k_socialNetworkGoogleMyBusiness) {
                GoogleManager.sharedManager().logIn(context, SyncSocialMediaAdapter.this, true);
            }
        }

        /**
         * A row counts as busy while its location returns a non-null connection for any of this
         * network's three keys: set sync, remove sync or set location. For example, a pending
         * remove-Twitter-sync connection dims only the Twitter row; the Facebook and Google rows
         * stay enabled. While busy, the row is drawn at 0.7 alpha, shows the spinner and disables
         * every action button, which blocks a second request for the same network.
         */
        private void updateLoading() {
            boolean isLoading = false;
            if (location != null && (
                    (networkType == k_socialNetworkFacebook
                            && (location.connection(LocationExt.k_setFacebookSync) != null
                            || location.connection(LocationExt.k_removeFacebookSync) != null
                            || location.connection(LocationExt.k_setFacebookLocation) != null))
                            
                            || (networkType == k_socialNetworkTwitter
                            && (location.connection(LocationExt.k_setTwitterSync) != null
                            || location.connection(LocationExt.k_removeTwitterSync) != null
                            || location.connection(LocationExt.k_setTwitterLocation) != null))
                            
                            || (networkType == k_socialNetworkGoogleMyBusiness
                            && (location.connection(LocationExt.k_setGoogleSync) != null
                            || location.connection(LocationExt.k_removeGoogleSync) != null
                            || location.connection(LocationExt.k_setGoogleLocation) != null)))) {
                isLoading = true;
            }

            itemView.setAlpha(isLoading? 0.7f: 1f);

            syncAccountProgressBar.setVisibility(isLoading? View.VISIBLE: View.GONE);

            syncNowBtn.setEnabled(!isLoading);
            syncUseExistingAddBtn.setEnabled(!isLoading);
            syncSubItemNameBtn.setEnabled(!isLoading);
            syncSubItemChangeBtn.setEnabled(!isLoading);
            syncAccountChangeBtn.setEnabled(!isLoading);
            syncAccountRemoveBtn.setEnabled(!isLoading);
        }

        /**
         * Rebuilds the whole row from UserAccount for the bound location. With a synced account it
         * shows the account name, the Change/Remove buttons and any expiry state. Without one it
         * shows the not-synced title and the buttons for reusable accounts. It then fills the
         * sub-item section and finally reapplies the toggle and busy state.
         */
        private void refresh() {
            UserAccount userAccount = DataService.sharedManager().userAccount;

            String networkName = getNetworkName();
            String networkSubItemName = getNetworkSubItemName();

            if (networkType == k_socialNetworkFacebook) {
                networkIcon.setImageResource(R.drawable.sync_facebook);

            } else if (networkType == k_socialNetworkTwitter) {
                networkIcon.setImageResource(R.drawable.sync_twitter);

            } else if (networkType == k_socialNetworkGoogleMyBusiness) {
                networkIcon.setImageResource(R.drawable.sync_google);
            }

            // Both stay null when no location is bound, so the row then renders in its not-synced
            // form.
            SocialMediaAccountInfo socialMediaAccountInfo = null;
            SocialMediaLocation activeLocationForSocialMediaAccount = null;
            if (location != null) {
                socialMediaAccountInfo = userAccount.getSocialMediaSyncAccount(networkType, location);
                activeLocationForSocialMediaAccount = userAccount.getActiveLocationForSocialMediaAccount(socialMediaAccountInfo);
            }

            // Reset first because holders are recycled between binds and the branches below only
            // set some of these fields.
            syncAccountNameLabel.setVisibility(View.GONE);
            syncAccountNameLabel.setText(null);

            syncNowBtn.setVisibility(socialMediaAccountInfo != null? View.GONE: View.VISIBLE);

            syncSubItemView.setVisibility(activeLocationForSocialMediaAccount != null?View.VISIBLE: View.GONE);
            // The sub-item Change button appears only when the account has several locations to
            // choose from; with exactly one it is hidden.
            syncSubItemChangeBtn.setVisibility(socialMediaAccountInfo != null && socialMediaAccountInfo.SocialMediaLocations_.length > 1? View.VISIBLE: View.GONE);

            // Clears the previously generated account buttons so rebinding or refreshing does not
            // append duplicates.
            syncWithExistingItemsView.removeAllViews();

            syncAccountChangeRemoveView.setVisibility(socialMediaAccountInfo != null? View.VISIBLE: View.GONE);

            syncErrorLabel.setVisibility(View.GONE);
            syncErrorLabel.setText(null);

            if (socialMediaAccountInfo != null) {
                syncAccountTitleLabel.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                syncAccountTitleLabel.setText(String.format("%s:", context.getString(R.string.SyncedWith)));

                syncAccountNameLabel.setVisibility(View.VISIBLE);
                syncAccountNameLabel.setText(socialMediaAccountInfo.AccountName_);

                // A synced row never shows the reuse list, so the toggle is collapsed.
                isSyncWithExistingOpened = false;

                // For an expired sync the Change button is relabelled Renew with its own icon and
                // color. It keeps the same id and click path, so renewing is a new login through
                // socialMediaShowSyncInfo.
                if (socialMediaAccountInfo.IsSynchExpired_) {
                    syncErrorLabel.setVisibility(View.VISIBLE);
                    syncErrorLabel.setText(String.format(context.getString(R.string.SocialMediaExpiredErrorFormat), networkName));

                    syncAccountChangeBtn.setText(context.getString(R.string.renew).toUpperCase());
                    syncAccountChangeBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.renew, 0, 0, 0);
                    syncAccountChangeBtn.setBackgroundColor(Color.parseColor("#FFA726"));
                } else {
                    syncAccountChangeBtn.setText(context.getString(R.string.change).toUpperCase());
                    syncAccountChangeBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.arrows, 0, 0, 0);
                    syncAccountChangeBtn.setBackgroundColor(Color.parseColor("#43A047"));
                }

            } else {
                syncAccountTitleLabel.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                syncAccountTitleLabel.setText(String.format(context.getString(R.string.SocialMediaNotSyncedFormat), networkName));

                ArrayList<SocialMediaAccountInfo> availableSyncAccounts = userAccount.getSocialMediaAvailableSyncAccounts(networkType);
                if (availableSyncAccounts != null) {
                    // Adds one tappable text per reusable account. Tapping it links the adapter's
                    // current selectedLocation to that account through AccountService, without a
                    // new login.
                    for (final SocialMediaAccountInfo account : availableSyncAccounts) {
                        TextView accountBtn = new TextView(context);

                        accountBtn.setTextColor(Color.parseColor("#1466C1"));

                        accountBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                        accountBtn.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                        accountBtn.setText(account.AccountName_);
                        accountBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (selectedLocation != null) {
                                    AccountService.setSocialMediaSyncForLocationFromExisting(selectedLocation, account);
                                }
                            }
                        });
                        ViewUtils.setPaddingFromDP(accountBtn, context, 16, 4, 16, 4);

                        syncWithExistingItemsView.addView(accountBtn);
                    }
                } else {
                    // Nothing to reuse, so the list stays collapsed even if Sync Now had opened
                    // it.
                    isSyncWithExistingOpened = false;
                }
            }

            if (activeLocationForSocialMediaAccount != null) {
                syncSubItemView.setVisibility(View.VISIBLE);

                syncSubItemTitleLabel.setText(String.format("%s:", networkSubItemName));

                syncSubItemNameBtn.setText(activeLocationForSocialMediaAccount.Name_);

            } else {
                syncSubItemView.setVisibility(View.GONE);
            }

            // Applied after the branches because they may have reset the toggle.
            updateSyncWithExistingVisibility();

            // Runs last so a pending connection can override the enabled states set above.
            updateLoading();
        }

        /**
         * Observer callback from a LocationExt. The argument is expected to be a HashMap with
         * type, old value and new value entries; any other argument leaves all three null and is
         * ignored.
         */
        @Override
        public void update(Observable sender, Object arg) {
            // process location object change
            String notificationType = null;
            Object oldValue = null;
            Object newValue = null;

            if (arg != null && arg instanceof HashMap) {
                @SuppressWarnings("unchecked")
                HashMap<String, Object> notificationMap = (HashMap<String, Object>) arg;

                notificationType = (String) notificationMap.get("notificationTypeParamName");
                oldValue = notificationMap.get("oldValueParamName");
                newValue = notificationMap.get("newValueParamName");
            }

            // A task counts as completed when a connection task object is replaced by null and its
            // error code is k_noError. For example, old = finished task with k_noError and new =
            // null gives true; a failed task, or a new task being started (new non-null), gives
            // false.
            boolean isCompleted = (newValue == null && oldValue != null &&
                    oldValue instanceof ConnectionTaskInterface &&
                    ((ConnectionTaskInterface) oldValue).getErrorCode() == k_noError);

            // Only notifications from this row's own location are handled. The busy state is
            // updated on every one, so both the start and the end of a task change the dimming.
            if (sender == location && notificationType != null) {
                updateLoading();

                if (isCompleted) {
                    // Each network has three notification names that trigger a refresh when they
                    // complete, and only the row whose network matches reacts.
                    boolean showSyncOptions = false;
                    if (networkType == k_socialNetworkFacebook
                            && (notificationType.equals("connection_name0")
                            || notificationType.equals("connection_name6")
                            || notificationType.equals("connection_name3"))) {
                        showSyncOptions = true;

                    } else if (networkType == k_socialNetworkTwitter
                            && (notificationType.equals("connection_name1")
                            || notificationType.equals("connection_name7")
                            || notificationType.equals("connection_name4"))) {
                        showSyncOptions = true;

                    } else if (networkType == k_socialNetworkGoogleMyBusiness
                            && (notificationType.equals("connection_name2")
                            || notificationType.equals("connection_name8")
                            || notificationType.equals("connection_name5"))) {
                        showSyncOptions = true;
                    }
                    if (showSyncOptions) {
                        refresh();
                    }
                    // One notification name per network shows the success dialog. Its OK button
                    // then offers the location picker when the newly synced account has more than
                    // one location.
                    boolean showSyncSuccess = false;
                    if (networkType == k_socialNetworkFacebook
                            && (notificationType.equals("connection_name0"))) {
                        showSyncSuccess = true;

                    } else if (networkType == k_socialNetworkTwitter
                            && (notificationType.equals("connection_name1"))) {
                        showSyncSuccess = true;

                    } else if (networkType == k_socialNetworkGoogleMyBusiness
                            && (notificationType.equals("connection_name2"))) {
                        showSyncSuccess = true;
                    }
                    if (showSyncSuccess) {

                        String SocialMediaSuccessSyncFormat = context.getString(R.string.SocialMediaSuccessSyncFormat);

                        ApplicationBase.showMessage(String.format(SocialMediaSuccessSyncFormat, getNetworkName()), null,
                                context.getString(R.string.OK), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        UserAccount userAccount = DataService.sharedManager().userAccount;
                                        SocialMediaAccountInfo accountInfo = userAccount.getSocialMediaSyncAccount(networkType, selectedLocation);
                                        if (accountInfo != null && accountInfo.SocialMediaLocations_.length > 1) {
                                            socialMediaShowSelectLocation();
                                        }
                                    }
                                }, null, null);
                    }
                }
            }
        }

        /**
         * Unregisters from the old location before registering on the new one, so a recycled
         * holder never keeps receiving another location's updates. Passing null only unregisters.
         */
        private void setLocation(LocationExt value) {
            if (this.location != null)
                this.location.deleteObserver(this);
            this.location = value;
            if (this.location != null)
                this.location.addObserver(this);
        }
    }

    /**
     * The footer is a plain TextView styled in code, with half the spacing on top and the full
     * spacing at the bottom. For example, a spacing of 16 gives 8 above and 16 below.
     */
    private final class SocialMediaFooterViewHolder extends RecyclerView.ViewHolder {
        SocialMediaFooterViewHolder(View itemView) {
            super(itemView);
            TextView view = (TextView)itemView;
            view.setTextColor(Color.parseColor("#12457E"));
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            view.setLineSpacing(0, 1.1f);
            view.setText(R.string.SyncExternalNetworksInfo);

            ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mlp.setMargins(0, spacingVertical/2, 0, spacingVertical);
            itemView.setLayoutParams(mlp);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Held weakly so the adapter does not keep the RecyclerView alive.
        recyclerViewRef = new WeakReference<RecyclerView>(recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The first parent's context is cached and then shared by all holders and dialogs.
        if (context == null)
            context = parent.getContext();
        // The normal type inflates the network row layout without attaching it to the parent; any
        // other type gets the footer TextView.
        if (viewType == k_normalViewType) {
            View row = null;
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (inflater != null) {
                row = inflater.inflate(R.layout.row_social_network, parent, false);
            }
            return new SocialMediaViewHolder(row);
        } else {
            TextView view = new TextView(context);
            return new SocialMediaFooterViewHolder(view);
        }
    }

    /**
     * Only network rows are bound, and the footer needs no binding. The position maps to a network
     * type through networkTypesArray, whose order defines row order. Each bind collapses the reuse
     * list, re-registers the observer on the current selectedLocation and rebuilds the row.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof SocialMediaViewHolder) {
            SocialMediaViewHolder socialMediaViewHolder = (SocialMediaViewHolder) holder;
            socialMediaViewHolder.updateLayoutParams(position);

            socialMediaViewHolder.networkType = networkTypesArray().get(position);
            socialMediaViewHolder.isSyncWithExistingOpened = false;

            socialMediaViewHolder.setLocation(selectedLocation);

            socialMediaViewHolder.refresh();
        }

    }

    /**
     * Three networks plus the footer, so the count is 4.
     */
    @Override
    public int getItemCount() {
        return networkTypesArray().size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer: with 4 items, position 3 is the footer and positions 0
        // to 2 are networks.
        if (position == getItemCount()-1) {
            return k_footerViewType;
        } else {
            return k_normalViewType;
        }
    }

    /**
     * Drops the holder's observer registration by binding it to no location, so a released row
     * stops reacting to location changes.
     */
    @Override
    protected void cleanViewHolder(RecyclerView.ViewHolder holder) {
        if (holder instanceof SocialMediaViewHolder) {
            SocialMediaViewHolder socialMediaViewHolder = (SocialMediaViewHolder) holder;
            socialMediaViewHolder.setLocation(null);
        }
    }

    /**
     * Returns a new list on each call. The order fixes the positions: Facebook at 0, Twitter at 1
     * and Google My Business at 2.
     */
    private ArrayList<Integer> networkTypesArray() {
        ArrayList<Integer> networkTypesArray = new ArrayList<Integer>();
        networkTypesArray.add(k_socialNetworkFacebook);
        networkTypesArray.add(k_socialNetworkTwitter);
        networkTypesArray.add(k_socialNetworkGoogleMyBusiness);

        return networkTypesArray;
    }

    /**
     * Compared by reference, so only a different LocationExt object rebinds every row; setting the
     * same instance again does nothing.
     */
    void setSelectedLocation(LocationExt value) {
        if (this.selectedLocation != value) {
            this.selectedLocation = value;
            notifyDataSetChanged();
        }
    }

    /**
     * If the user declined either required page permission, only a message explaining the
     * requirement is shown. Otherwise the current Facebook token is sent for the selected
     * location, provided both a location and a non-empty token exist.
     */
    @Override
    public void facebookInitialized(Set<String> declinedPermissions) {
        if (declinedPermissions != null && (declinedPermissions.contains(FacebookManager.k_permissionPagesShowList)
        || declinedPermissions.contains(FacebookManager.k_permissionPagesManagePosts))) {
            ApplicationBase.showMessage(R.string.SocialMediaFBPagesPermissionRequired);
        } else {
            if (selectedLocation != null && StringUtils.hasValue(FacebookManager.sharedManager().getCurrentTokenString())) {
                AccountService.setSocialMediaSyncForLocation(selectedLocation,
                    k_socialNetworkFacebook, FacebookManager.sharedManager().getCurrentTokenString());
            }
        }
    }

    @Override
    public void twitterInitialized(String userID, String userName, String authToken, String authTokenSecret) {
        if (selectedLocation != null) {
            AccountService.setTwitterSyncForLocation(selectedLocation, userName, authToken, authTokenSecret);
        }
    }

    @Override
    public void googleInitialized(String userID, String email, String fullName, String givenName, String familyName, String idToken, String serverAuthCode) {
        AccountService.setSocialMediaSyncForLocation(selectedLocation, k_socialNetworkGoogleMyBusiness, serverAuthCode);
    }
}
