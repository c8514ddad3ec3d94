/*
 * Holds the logged-in merchant's session and cached server data, and is Java-serialized so cached
 * data outlives a restart while per-session state is rebuilt. Login runs through
 * loggedSuccessfully, which resets cached data only when the username differs from the last one,
 * stores the Authenticate result and its locations, sets the login state and starts a full
 * refresh. Each server request has an integer slot in a connection list. Most fetch methods start
 * their request only while their slot is empty, so at most one request per type runs.
 * setConnection and setLoginState tell Observable observers of each change through an info map.
 */
package com.melbevia.merchant.datamodel;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.welveto.ApplicationBase;
import com.welveto.DeviceUtils;
import com.welveto.FacebookManager;
import com.welveto.GoogleManager;
import com.welveto.IConst;
import com.welveto.ImageCacheUtils;
import com.welveto.MyLog;
import com.welveto.StringUtils;
import com.welveto.TwitterManager;
import com.welveto.connection.ConnectionTaskInterface;
import com.melbevia.merchant.MyFirebaseMessagingService;
import com.melbevia.merchant.R;
import com.melbevia.merchant.dialogs.DialogCustomAlert;
import com.melbevia.merchant.fragments.LeadsOnDemandListFragment;
import com.melbevia.merchant.model.generated.Common.PaymentInfo;
import com.melbevia.merchant.model.generated.Common.SocialMediaAccountInfo;
import com.melbevia.merchant.model.generated.Common.SocialMediaLocation;
import com.melbevia.merchant.model.generated.WebMethodsResult.Authenticate;
import com.melbevia.merchant.model.generated.WebMethodsResult.GetFullDashboardData;
import com.melbevia.merchant.model.generated.WebMethodsResult.GetMyAccountMerchant;
import com.melbevia.merchant.model.generated.WebMethodsResult.GetNewDataMerchant;
import com.melbevia.merchant.model.generated.WebMethodsResult.GetPackagesForUpgrade;
import com.melbevia.merchant.model.generated.WebMethodsResult.GetUserBills;
import com.melbevia.merchant.services.AccountService;
import com.melbevia.merchant.services.DashboardService;
import com.melbevia.merchant.services.NotificationService;
import com.melbevia.merchant.services.PackagesService;
import com.melbevia.merchant.utils.Settings;
import com.melbevia.merchant.utils.MelbeviaApplication;

import config.IProjectConfig;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class UserAccount extends java.util.Observable implements IConst, IProjectConfig, com.melbevia.merchant.constants.IConst, Serializable, GalleryImageFull.GalleryImageContainer
{
    public static final int k_reviewTypeRatedPublic = 1;
    public static final int k_reviewTypeRatedMediated = 2;
    public static final int k_reviewTypeFeedback = 3;

    /**
     * Indices into the connections list, one slot per request type; k_totalConnections must stay
     * one past the largest index (20 + 1 = 21) or setting the last slot fails.
     */
    public static final int k_resetPassword = 0;
    public static final int k_authenticate = 1;
    public static final int k_updateNotifSettings = 2;
    public static final int k_addCampaignConnection = 3;
    public static final int k_getMerchantFilters = 4;
    public static final int k_getDashboardData = 5;
    public static final int k_getDashboardChartConnection = 6;
    public static final int k_sendDeviceToken = 7;
    public static final int k_getDataFromNotification = 8;
    public static final int k_getNewDataInfo = 9;
    public static final int k_getMyAccountInfo = 10;
    public static final int k_saveMyAccountInfo = 11;
    public static final int k_getPackageAndPaymentInfo = 12;
    public static final int k_savePackageAndPaymentInfo = 13;
    public static final int k_updateCurrentPackageBudget = 14;
    public static final int k_getPackagesForUpgrade= 15;
    public static final int k_getUserBills = 16;
    public static final int k_getGalleryImages = 17;
    public static final int k_getSocialMediaInfo = 18;
    public static final int k_pauseOrStartCampaignConnection = 19;
    public static final int k_buyLeadOnDemand = 20;
    private static final int k_totalConnections = 21;

    private static final String TAG = UserAccount.class.getSimpleName();
    private static final long serialVersionUID = 1L;
    /**
     * Transient, so commonInit rebuilds it after deserialization as 21 null entries; a null entry
     * means no request of that type is running.
     */
    private transient ArrayList<ConnectionTaskInterface> connections;
    private transient int loginState;
    private String lastLoggedUsername;//on login, if is to a different user, need to reset data (remove merchant logo etc)
    public Authenticate authenticateResult;
    public MerchantFilterOptions merchantFilters;
    /**
     * Insertion-ordered, so iteration follows the order of the Locations_ array from the last
     * authentication.
     */
    public LinkedHashMap<String, LocationExt> businessLocations;//userLocationID -> location info
    public HashMap<String, ArrayList<GalleryImageFull>> galleryImages;//locationID -> array(images)
    /**
     * An absent entry is treated like TRUE by getGalleryImages, so a location with no flag yet is
     * always fetched.
     */
    public transient HashMap<String, Boolean> galleryImagesNeedUpdate;
    public GetFullDashboardData dashboardData;
    public GetMyAccountMerchant accountInfo;
    public transient GetMyAccountMerchant accountInfoTemp;
    public com.melbevia.merchant.model.generated.Common.Package userPackage;
    public PaymentInfo paymentInfo;
    public transient PaymentInfo paymentInfoTemp;
    public transient String packagesForUpgradeResultPromoCode;
    public transient GetPackagesForUpgrade packagesForUpgradeResult;
    public transient String userBillsResultFromDate;
    public transient String userBillsResultToDate;
    public transient GetUserBills userBillsResult;
    /**
     * Transient and set to true in commonInit, so a restored account refetches the dashboard and
     * social media info once.
     */
    public transient boolean needMyDashboardDataUpdate;
    public transient boolean needSocialMediaInfoUpdate;
    public transient CampaignExt addedOrEditedCampaign;

    /**
     * Created in commonInit with the no-argument Handler constructor, which binds to the current
     * thread's Looper, so the account must be built or deserialized on a Looper thread.
     */
    private transient Handler userNewDataInfoHandler;
    public GetNewDataMerchant userNewDataInfo;
    public transient boolean userNewDataInfoNeedDelta;
    public transient boolean userNewDataInfoHandled;
    public transient boolean didDashboardUpdateChangedValuesOnly;
    private transient Runnable userNewDataInfoRunnable;

    private String merchantLogoURL;
    private String merchantProfilePicURL;

    public UserAccount()
    {
        commonInit();
    }

    /**
     * Shared by the constructor and readObject: it sets every transient field to its start state
     * and creates the serializable maps only when deserialization left them null, keeping restored
     * data.
     */
    private void commonInit()
    {
        loginState = LoginStateNotLoggedIn;
        needMyDashboardDataUpdate = true;
        needSocialMediaInfoUpdate = true;
        userNewDataInfoHandled = true;
        userNewDataInfoHandler = new Handler();
        if(merchantFilters == null) merchantFilters = new MerchantFilterOptions();
        if(userNewDataInfo == null) userNewDataInfo = new GetNewDataMerchant();
        if(galleryImages == null) galleryImages = new HashMap<String, ArrayList<GalleryImageFull>>();
        if(galleryImagesNeedUpdate == null) galleryImagesNeedUpdate = new HashMap<String, Boolean>();
        connections = new ArrayList<ConnectionTaskInterface>(Collections.<ConnectionTaskInterface>nCopies(k_totalConnections, null));

        // Rebuilds the filter's location options from the locations just restored, or from null on
        // a new instance.
        merchantFilters.initLocationOptions(businessLocations);
    }

    /**
     * defaultReadObject restores the non-transient fields first, so commonInit can keep them and
     * rebuild only the transient ones.
     */
    private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException
    {
        ois.defaultReadObject();
        commonInit();
    }

    public void cancelConnection(int connectionType)
    {
        cancelConnection(connectionType, true);
    }

    /**
     * With removeConnection false the slot is left untouched; setConnection relies on this so it
     * can cancel the old task and then store the new one itself without recursing.
     */
    private void cancelConnection(int connectionType, boolean removeConnection)
    {
        if(connections.get(connectionType) != null)
        {
            connections.get(connectionType).cancelTask();
            if(removeConnection) setConnection(null, connectionType);
            MyLog.d(TAG, null);
        }
    }

    public ConnectionTaskInterface connection(int typeID)
    {
        return connections.get(typeID);
    }

    /**
     * Observers receive the old connection, the new one and a type name such as "connection_name5"
     * for the dashboard slot. Clearing a slot with null notifies too but cancels nothing. Storing
     * a new connection cancels whatever task held the slot.
     */
    public void setConnection(ConnectionTaskInterface conn, int connID)
    {
        ConnectionTaskInterface oldConn = connection(connID);
        HashMap<String, Object> info = new HashMap<String, Object>();
        info.put("oldValueParamName", oldConn);
        info.put("newValueParamName", conn);
        info.put("notificationTypeParamName", "connection_name" + String.valueOf(connID));
        if(conn != null) cancelConnection(connID, false);//cancel the old connection with this id
        connections.set(connID, conn);//value changed, notify observers
        setChanged();
        notifyObservers(info);
    }

    public String username()
    {
        return Settings.getInstance().GetUserEmail();
    }

    public void setUsername(String newValue)
    {
        Settings.getInstance().SetUserEmail(newValue);
    }

    public String password()
    {
        return Settings.getInstance().GetUserPassword();
    }

    public void setPassword(String newValue)
    {
        Settings.getInstance().SetUserPassword(newValue);
    }

    public int loginState()
    {
        return loginState;
    }

    /**
     * Only a real change notifies. The field is updated before notifyObservers, so observers
     * calling loginState() already see the new value, and the app-wide logged-user flag is true
     * only for LoginStateLoggedIn.
     */
    public void setLoginState(int newLoginState)
    {
        if(newLoginState != loginState)
        {
            HashMap<String, Object> info = new HashMap<String, Object>();
            info.put("oldValueParamName", loginState);
            info.put("newValueParamName", newLoginState);
            info.put("notificationTypeParamName", "loginState");
            loginState = newLoginState;
            setChanged();
            notifyObservers(info);
            ApplicationBase.getAppUtils().setHasLoggedUser(newLoginState == LoginStateLoggedIn);
            ApplicationBase.getLogUtils().updateUserSession();//update logged user properties
        }
    }

    /*
    * reuse existing LocationExt objects for known location IDs
    * save new locations info in fields businessLocations (LinkedHashMap<String, LocationExt>)
    */
    private void setBusinessLocations(Authenticate.Location[] newValue)
    {
        LinkedHashMap<String, LocationExt> oldBusinessLocations = businessLocations;
        businessLocations = new LinkedHashMap<String, LocationExt>();
        for(Authenticate.Location loc : newValue)
        {
            String userLocID = loc.UserLocationID_;
            LocationExt locExt = oldBusinessLocations != null ? oldBusinessLocations.get(userLocID) : null;
            if(locExt == null) locExt = new LocationExt();
            businessLocations.put(userLocID, locExt);
            loc.FillServerObject(locExt);
        }

        merchantFilters.initLocationOptions(businessLocations);
    }

    /**
     * When lastLoggedUsername is null (first login) or differs from the stored email, all cached
     * data is reset before the new result is stored. A login by the same user keeps it.
     */
    public void loggedSuccessfully(Object authResult)
    {
        if((lastLoggedUsername == null) || (!lastLoggedUsername.equals(username())))
        {
            resetInfo();
            lastLoggedUsername = username();
        }
        if(authResult instanceof Authenticate)
        {
            Authenticate tmpAuthResult = (Authenticate)authResult;
            // SaveSettings below persists this user ID together with any other pending settings
            // changes.
            Settings.getInstance().SetUserID(tmpAuthResult.UserID_);
            authenticateResult = tmpAuthResult;
            setBusinessLocations(tmpAuthResult.Locations_);
            setMerchantLogoURL(tmpAuthResult.MerchantLogoURL_);
            setMerchantProfilePicURL(tmpAuthResult.MerchantProfilePictureURL_);
        }
        Settings.getInstance().SaveSettings();
        // The leads list becomes the start screen only when the account has the leads market
        // feature and no push notification was opened, so an opened push keeps its own target
        // screen.
        if(authenticateResult.HasLeadsMarketFeature_ && (MelbeviaApplication.getNotificationUtils().getLastOpenedPushInfo() == null))
        {
            MelbeviaApplication.setAppStartFragmentClass(LeadsOnDemandListFragment.class);
        }
        // The state is set to logged in before refreshAll, so request methods that check
        // loginState() can run.
        setLoginState(LoginStateLoggedIn);
        DataService.sharedManager().refreshAll();
        MyFirebaseMessagingService.getAndSendToken();
    }

    public void loginDenied()
    {
        setLoginState(LoginStateLoginDenied);
        MelbeviaApplication.showSignRegister();
    }

    /**
     * Cancels the dashboard, filters, chart, new-data and account connections, turns off automatic
     * sign-in, logs out of the social networks and clears cookies. Cached data is not reset here;
     * it is cleared on the next login only if a different username signs in.
     */
    public void logout()
    {
        MelbeviaApplication.getNotificationUtils().resetPushDataAndInfo();

        //cancel running tasks before resetting the model
        cancelConnection(k_getDashboardData);
        cancelConnection(k_getMerchantFilters);
        cancelConnection(k_getDashboardChartConnection);
        cancelConnection(k_getNewDataInfo);
        cancelConnection(k_getMyAccountInfo);

        Settings.getInstance().SetUserSignAutomatically(false);//logged out, reset the sign automatically
        Settings.getInstance().SaveSettings();
        FacebookManager.sharedManager().logOut();
        TwitterManager.sharedManager().logOut();
        GoogleManager.sharedManager().logOut(null);

        MelbeviaApplication.getAppUtils().clearCookies();

        setLoginState(LoginStateNotLoggedIn);
        MelbeviaApplication.showSignRegister();
        MelbeviaApplication.setAppStartFragmentClass(k_appStartDefaultFragmentClass);
    }

    /**
     * Passing null to the URL setters deletes the previous logo and profile images from the disk
     * and memory caches. The collections are replaced with new empty ones instead of being set to
     * null, so later lookups on them still work.
     */
    private void resetInfo()
    {
        setMerchantLogoURL(null);
        setMerchantProfilePicURL(null);
        authenticateResult = null;
        dashboardData = null;
        accountInfo = null;
        accountInfoTemp = null;
        businessLocations = null;
        userPackage = null;
        paymentInfo = null;
        paymentInfoTemp = null;
        packagesForUpgradeResultPromoCode = null;
        packagesForUpgradeResult = null;
        userBillsResultFromDate = null;
        userBillsResultToDate = null;
        userBillsResult = null;
        merchantFilters = new MerchantFilterOptions();
        userNewDataInfo = new GetNewDataMerchant();
        userNewDataInfoHandled = true;
        galleryImages = new HashMap<String, ArrayList<GalleryImageFull>>();
        galleryImagesNeedUpdate = new HashMap<String, Boolean>();

        DataService.sharedManager().reviewsPublicDataMngr.reset(false);
        DataService.sharedManager().reviewsMediatedDataMngr.reset(false);
        DataService.sharedManager().feedbackDataMngr.reset(false);
        DataService.sharedManager().campaignsDataMngr.reset(false);
        DataService.sharedManager().customerEmailsDataManager.reset(false);
        DataService.sharedManager().customerFollowersDataManager.reset(false);
        DataService.sharedManager().customerRedirectsDataManager.reset(false);
        DataService.sharedManager().customerPhoneCallsDataManager.reset(false);
        DataService.sharedManager().leadsOnDemandDataManager.reset(false);
    }

    /**
     * A call is dropped while a dashboard request is running; otherwise it runs when an update is
     * flagged or when evenIfSessionAlive forces it.
     */
    public void getMyDashboardData(String period, String localDate, String specificDateEnd, String locationID, boolean evenIfSessionAlive)
    {
        if((needMyDashboardDataUpdate || evenIfSessionAlive) && (connection(k_getDashboardData) == null))
        {
            DashboardService.getMyDashboard(period, localDate, specificDateEnd, locationID);
        }
    }

    /**
     * Like the other fetch methods below, the call is dropped rather than queued while its slot
     * holds a connection.
     */
    public void getMyAccountInfo()
    {
        if(connection(k_getMyAccountInfo) == null)
        {
            AccountService.getMyAccountInfo();
        }
    }

    public void getPackageAndPaymentInfo()
    {
        if(connection(k_getPackageAndPaymentInfo) == null)
        {
            PackagesService.getUserPackageAndPaymentInfo();
        }
    }

    public void getPackagesForUpgrade(String promoCode)
    {
        if(connection(k_getPackagesForUpgrade) == null)
        {
            PackagesService.getPackagesForUpgrade(promoCode);
        }
    }

    public void getUserBills(String fromYYYYMMDD, String toYYYYMMDD)
    {
        if(connection(k_getUserBills) == null)
        {
            PackagesService.getUserBills(fromYYYYMMDD, toYYYYMMDD);
        }
    }

    /**
     * When the app's alert frequency differs from the saved one, it is sent to the server; when
     * they match, any pending settings update is cancelled.
     */
    public void compareServerAndAppAlertsSettings()//if different value, save in server
    {
        if(DataService.sharedManager().alertFrequencyApp != Settings.getInstance().mNotificationFrequency)
        {
            NotificationService.sendNotificationSettings(DataService.sharedManager().alertFrequencyApp);
        }
        else
        {
            cancelConnection(k_updateNotifSettings);
        }
    }

    /**
     * Returns the first account whose network ID matches, or null. locationExt and its
     * SocialMediaAccounts_ array must not be null.
     */
    public SocialMediaAccountInfo getSocialMediaSyncAccount(int socialNetworkID, LocationExt locationExt)
    {
        for(SocialMediaAccountInfo accInfo : locationExt.SocialMediaAccounts_)
        {
            if(accInfo.SocialNetworkID_ == socialNetworkID) return accInfo;
        }
        return null;
    }

    /**
     * Returns null instead of an empty list both when no locations are loaded and when no location
     * has an account for that network; otherwise it gathers at most one account per location, in
     * location order.
     */
    public ArrayList<SocialMediaAccountInfo> getSocialMediaAvailableSyncAccounts(int socialNetworkID)
    {
        if(businessLocations == null) return null;
        ArrayList<SocialMediaAccountInfo> syncAccounts = null;
        SocialMediaAccountInfo tmpAccInfo;
        for(LocationExt locationExt : businessLocations.values())
        {
            tmpAccInfo = getSocialMediaSyncAccount(socialNetworkID, locationExt);
            if(tmpAccInfo != null)
            {
                if(syncAccounts == null) syncAccounts = new ArrayList<SocialMediaAccountInfo>();
                syncAccounts.add(tmpAccInfo);
            }
        }
        return syncAccounts;
    }

    /**
     * Returns the first location flagged active, or null when there is no account or no active
     * location.
     */
    public SocialMediaLocation getActiveLocationForSocialMediaAccount(SocialMediaAccountInfo socialMediaAccountInfo)
    {
        if(socialMediaAccountInfo != null)
        {
            for(SocialMediaLocation loc : socialMediaAccountInfo.SocialMediaLocations_)
            {
                if(loc.IsActive_) return loc;
            }
        }
        return null;
    }

    /**
     * Runs only while logged in and no new-data request is running, which lets the repeating timer
     * call it every tick without stacking requests.
     */
    public void getNewDataInfo()
    {
        if((loginState() == LoginStateLoggedIn) && (connection(k_getNewDataInfo) == null))
        {
            AccountService.getNewUserData();
        }
    }

    /**
     * The runnable fires once right away and then reposts itself every 5000 ms on the same
     * handler, so polling continues until setReloadNewInfoEnabled(false) removes it.
     */
    private void initReloadNewInfoTimer()
    {
        userNewDataInfoRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                getNewDataInfo();

                userNewDataInfoHandler.postDelayed(userNewDataInfoRunnable, 5000);
            }
        };
        userNewDataInfoHandler.post(userNewDataInfoRunnable);
    }

    /**
     * Enabling twice starts no second loop, because a non-null runnable marks the timer as already
     * running; disabling removes the pending callback and clears the field so it can be enabled
     * again.
     */
    public void setReloadNewInfoEnabled(boolean enabled)
    {
        if(enabled && (userNewDataInfoRunnable == null))
        {
            initReloadNewInfoTimer();
        }
        else if(!enabled && (userNewDataInfoRunnable != null))
        {
            userNewDataInfoHandler.removeCallbacks(userNewDataInfoRunnable);
            userNewDataInfoRunnable = null;
        }
    }

    /**
     * Returns true only when a request was started. Example: with cached images but no flag entry
     * for the location, the missing flag alone triggers a fetch, unless a gallery request for any
     * location is already running.
     */
    public boolean getGalleryImages(String userLocationID, boolean forceRefresh)
    {
        if((forceRefresh || (galleryImages.get(userLocationID) == null) || (galleryImagesNeedUpdate.get(userLocationID) == null) || Boolean.TRUE.equals(galleryImagesNeedUpdate.get(userLocationID))) && (connection(k_getGalleryImages) == null))
        {
            AccountService.getGalleryImages(userLocationID);
            return true;
        }
        return false;
    }

    public void getSocialMediaInfo(boolean forceRefresh)
    {
        if((forceRefresh || needSocialMediaInfoUpdate) && (connection(k_getSocialMediaInfo) == null))
        {
            AccountService.getSocialMediaInfo();
        }
    }

    /**
     * The location comes from the upload params under "paramNameLocationID". Without it the image
     * is not added anywhere; otherwise the list for that location is created on first use and the
     * image is added to its end.
     */
    public void galleryImageAddForUpload(GalleryImageFull galImage)
    {
        HashMap<String, Object> imgParams = galImage.imageToUploadParams;
        String locationID = imgParams != null ? (String)imgParams.get("paramNameLocationID") : null;
        if(StringUtils.hasValue(locationID))
        {
            ArrayList<GalleryImageFull> images = galleryImages.get(locationID);
            if(images == null)
            {
                images = new ArrayList<GalleryImageFull>();
                galleryImages.put(locationID, images);
            }
            images.add(galImage);
        }
    }

    public void galleryImageGetUploadCredentialsFromServer(GalleryImageFull galImage)
    {
        AccountService.addMerchantGalleryImage(galImage);
    }

    public void galleryImageRemoveOnServer(GalleryImageFull galImage)
    {
        AccountService.deleteMerchantGalleryImage(galImage);
    }

    /**
     * Searches every location's list and removes the image from the first list that contains it,
     * by equals; an image in no list is ignored.
     */
    public void galleryImageRemove(GalleryImageFull galImage)
    {
        for(ArrayList<GalleryImageFull> images : galleryImages.values())
        {
            if(images.contains(galImage))
            {
                images.remove(galImage);
                return;
            }
        }
    }

    /**
     * Nothing is shown when no activity is in front. The budget falls back to 0 when Budget_ does
     * not parse, and the format string receives the budget, the period, two phone numbers and the
     * sales email.
     */
    public void showSuccessUpgradePackageMessage()
    {
        final Activity frontActivity = ApplicationBase.getFrontActivity();
        if(frontActivity != null)
        {
            UserAccount userAccount = DataService.sharedManager().userAccount;
            // Reads the package through the shared DataService account rather than this instance;
            // userPackage must already be loaded.
            float packageBudget  = StringUtils.parseFloat(userAccount.userPackage.Budget_, 0);
            final String emailSpecialists = ApplicationBase.getAppUtils().formatAppEmail("sales@%s");
            String sLine = frontActivity.getString(R.string.packageUpgradeSuccessFormat);
            sLine = String.format(sLine, StringUtils.stringFromFloat(packageBudget), userAccount.userPackage.Period_ + "", "(555)010-0100", "(555)010-0200", emailSpecialists);
            sLine = ApplicationBase.getAppUtils().formatAppNameInString(sLine);
            Spannable formattedSLine = new SpannableString(sLine);
            // The first span dials the first phone number; both spans draw in the link color
            // without an underline.
            ClickableSpan span1 = new ClickableSpan()
            {
                @Override
                public void onClick(View widget)
                {
                    DeviceUtils.callPhoneNumber(true, "(555)010-0100", "+1");
                }

                @Override
                public void updateDrawState(TextPaint ds)
                {
                    ds.setColor(ds.linkColor);
                    ds.setUnderlineText(false);
                }
            };
            // The second span opens an email chooser addressed to the formatted sales email.
            ClickableSpan span2 = new ClickableSpan()
            {
                @Override
                public void onClick(View widget)
                {
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + emailSpecialists));
                    frontActivity.startActivity(Intent.createChooser(intent, "Send Email"));
                }

                @Override
                public void updateDrawState(TextPaint ds)
                {
                    ds.setColor(ds.linkColor);
                    ds.setUnderlineText(false);
                }
            };
            String[] titles = new String[]{"(555)010-0100", emailSpecialists};
            ClickableSpan[] spans = new ClickableSpan[]{span1, span2};
            // Each title is found with indexOf, so only its first occurrence in the formatted text
            // becomes clickable.
            for(int i = 0; i < titles.length; i++)
            {
                String title = titles[i];
                int start = sLine.indexOf(title);
                int end = start + title.length();
                formattedSLine.setSpan(spans[i], start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            (new DialogCustomAlert(frontActivity, formattedSLine)).show();
        }
    }

    public String merchantLogoURL()
    {
        return merchantLogoURL;
    }

    /**
     * The comparison ignores case, so a URL that differs only in case counts as unchanged and the
     * old value is kept. On a real change, the old URL's cached file and in-memory image are
     * cleared so a stale logo is not shown. A null value on a non-null URL counts as a change.
     */
    private void setMerchantLogoURL(String value)
    {
        if((merchantLogoURL == null) || !merchantLogoURL.equalsIgnoreCase(value))
        {
            if(StringUtils.hasValue(merchantLogoURL))
            {
                ImageCacheUtils.getInstance().deleteImageFileForURL(merchantLogoURL);
                ImageCacheUtils.getInstance().clearFromMemoryImageWithURL(merchantLogoURL);
            }
            merchantLogoURL = value;
        }
    }

    public String merchantProfilePicURL()
    {
        return merchantProfilePicURL;
    }

    /**
     * Works like setMerchantLogoURL, clearing the cached images of the previous profile picture
     * URL on change.
     */
    private void setMerchantProfilePicURL(String value)
    {
        if((merchantProfilePicURL == null) || !merchantProfilePicURL.equalsIgnoreCase(value))
        {
            if(StringUtils.hasValue(merchantProfilePicURL))
            {
                ImageCacheUtils.getInstance().deleteImageFileForURL(merchantProfilePicURL);
                ImageCacheUtils.getInstance().clearFromMemoryImageWithURL(merchantProfilePicURL);
            }
            merchantProfilePicURL = value;
        }
    }
}
