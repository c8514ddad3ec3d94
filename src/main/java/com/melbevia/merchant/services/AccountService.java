/*
 * Queues authenticated HTTP calls to the merchant account web service for login, password reset,
 * polling for new data, reading and saving the profile, gallery images and social network links of
 * business locations. Each method builds its URL through GetUrlForMethod, fills maps of query or
 * form values, and creates a delegate object that carries the inputs tied to the request. It
 * passes the URL, maps and delegate to TasksHelper.queueHTTPRequest. The returned HTTPTask is then
 * registered with setConnection under a connection key constant on the object that owns the work:
 * the shared UserAccount from DataService for account-wide calls, the GalleryImageFull for image
 * calls, or the LocationExt for location calls.
 */
package com.melbevia.merchant.services;

import com.welveto.IConst;
import com.welveto.connection.ConnectionTaskInterface;
import com.welveto.connection.HTTPTask;
import com.welveto.connection.TasksHelper;
import com.melbevia.merchant.datamodel.DataService;
import com.melbevia.merchant.datamodel.GalleryImageFull;
import com.melbevia.merchant.datamodel.LocationExt;
import com.melbevia.merchant.datamodel.UserAccount;
import com.melbevia.merchant.model.generated.Common.SocialMediaAccountInfo;
import com.melbevia.merchant.model.generated.Common.SocialMediaLocation;
import com.melbevia.merchant.model.generated.WebMethodsResult.GetMyAccountMerchant;
import com.melbevia.merchant.services.delegates.AddGalleryImage;
import com.melbevia.merchant.services.delegates.Authenticate;
import com.melbevia.merchant.services.delegates.DeleteGalleryImage;
import com.melbevia.merchant.services.delegates.GetGalleryImages;
import com.melbevia.merchant.services.delegates.GetMyAccountInfoMer;
import com.melbevia.merchant.services.delegates.GetNewUserData;
import com.melbevia.merchant.services.delegates.GetSocialMediaInfoMer;
import com.melbevia.merchant.services.delegates.RemoveSocialMediaSync;
import com.melbevia.merchant.services.delegates.ResetPassword;
import com.melbevia.merchant.services.delegates.SaveMyAccountInfoMer;
import com.melbevia.merchant.services.delegates.SetSocialNetworkLocation;
import com.melbevia.merchant.services.delegates.SyncSocialMediaAccount;
import com.melbevia.merchant.services.delegates.SyncTwitter;
import com.melbevia.merchant.utils.Settings;
import com.melbevia.merchant.utils.MelbeviaApplication;

import java.util.HashMap;
import java.util.UUID;

/**
 * Holds no state: every method is static, and both IConst interfaces are implemented so constants
 * such as LoginStateLoggingIn and the k_socialNetwork ids can be used without qualification.
 */
public class AccountService implements IConst, com.melbevia.merchant.constants.IConst {

	/**
	 * Appends the fixed merchant account path to the configured base URL, so "GetMyAccount" yields
	 * the base followed by "/v4/Merchant/MerchantAccount/GetMyAccount"; the method name must match
	 * the server endpoint exactly.
	 */
	private static String GetUrlForMethod(String methodName) {
		return MelbeviaApplication.getWebServicesUtils().getWebServicesURL() + "/v4/Merchant/MerchantAccount/" + methodName;
	}

    /**
     * Starts a login as a POST with no parameters, relying only on the default auth header.
     */
    public static void authenticate() {
        String webServiceUrl = GetUrlForMethod("Authenticate");

        // The login state is switched to logging in before the request is queued, so the account
        // already reports it when the task is registered below.
        DataService.sharedManager().userAccount.setLoginState(LoginStateLoggingIn);

        Authenticate delegate = new Authenticate();
        HTTPTask loginTask = TasksHelper.getInstance().queueHTTPRequest(
                webServiceUrl, "POST", null, null, ConnectionTaskInterface.k_inputParamsURLEncoded, ConnectionTaskInterface.k_resultTypeJSON,
                MelbeviaApplication.getWebServicesUtils().createAuthHeader(), null, delegate, "Authenticate", null, null);
        // The task is kept on the shared account under k_authenticate; every account-wide call in
        // this class follows the same pattern with its own key.
        DataService.sharedManager().userAccount.setConnection(loginTask, UserAccount.k_authenticate);

    }

	/**
	 * Requests a password reset for the given email, sent as the usernameEmail value of a POST.
	 */
	public static void resetPassword(String email) {
		String webServiceUrl = GetUrlForMethod("ResetPassword");

		HashMap<String, String> requestParams = new HashMap<>();
		requestParams.put("usernameEmail", email);

		ResetPassword delegate = new ResetPassword();
		// The email is copied onto the delegate, the only request state it receives.
		delegate.email = email;
		// Unlike the other calls here, the header argument is null, so no auth header is built for
		// this request.
		HTTPTask loginTask = TasksHelper.getInstance().queueHTTPRequest(
				webServiceUrl, "POST", requestParams, null, ConnectionTaskInterface.k_inputParamsURLEncoded, ConnectionTaskInterface.k_resultTypeJSON,
				null, null, delegate, "ResetPassword", null, null);
		DataService.sharedManager().userAccount.setConnection(loginTask, UserAccount.k_resetPassword);

	}

    /**
     * Polls GetNewData with a GET; when userNewDataInfoNeedDelta is set, the last fetch date and
     * last message id stored on the account are sent as delta markers.
     */
    public static void getNewUserData() {
        String webServiceUrl = GetUrlForMethod("GetNewData");

        HashMap<String, String> requestParams = new HashMap<>();

        String dateStr = DataService.sharedManager().userAccount.userNewDataInfo.LastGetDate_;
        long messageId = DataService.sharedManager().userAccount.userNewDataInfo.LastMessageId_;

        // With the flag off, or with an empty date and an id of 0, the map stays empty and the GET
        // carries no markers; with the flag on, an empty LastGetDate_ and LastMessageId_ 17, only
        // lastMessageID=17 is sent.
        if (DataService.sharedManager().userAccount.userNewDataInfoNeedDelta) {
            // A null or empty date is left out rather than sent as an empty value.
            if (dateStr != null && dateStr.length() > 0) {
                requestParams.put("lastGetDate", dateStr);
            }

            // Ids of zero or below count as no previous message and are not sent.
            if (messageId > 0) {
                requestParams.put("lastMessageID", String.valueOf(messageId));
            }
        }

        GetNewUserData delegate = new GetNewUserData();
        HTTPTask loginTask = TasksHelper.getInstance().queueHTTPRequest(
                webServiceUrl, "GET", requestParams, null, ConnectionTaskInterface.k_inputParamsURLEncoded, ConnectionTaskInterface.k_resultTypeJSON,
                MelbeviaApplication.getWebServicesUtils().createAuthHeader(), null, delegate, "GetNewData", null, null);
        DataService.sharedManager().userAccount.setConnection(loginTask, UserAccount.k_getNewDataInfo);
    }

	/**
	 * Fetches the profile with a plain authenticated GET, handled by GetMyAccountInfoMer and kept
	 * under k_getMyAccountInfo.
	 */
	public static void getMyAccountInfo() {
		String webServiceUrl = GetUrlForMethod("GetMyAccount");

		GetMyAccountInfoMer delegate = new GetMyAccountInfoMer();
		HTTPTask loginTask = TasksHelper.getInstance().queueHTTPRequest(
				webServiceUrl, "GET", null, null, ConnectionTaskInterface.k_inputParamsURLEncoded, ConnectionTaskInterface.k_resultTypeJSON,
				MelbeviaApplication.getWebServicesUtils().createAuthHeader(), null, delegate, "GetMyAccount", null, null);
		DataService.sharedManager().userAccount.setConnection(loginTask, UserAccount.k_getMyAccountInfo);
	}

	/**
	 * Saves the profile fields of myNewAccountInfo and, when both passwords are given, changes the
	 * password in the same request.
	 */
	public static void saveMyAccountInfo(GetMyAccountMerchant myNewAccountInfo, String oldPassword, String newPassword) {
		String webServiceUrl = GetUrlForMethod("SetMyAccount");

		SaveMyAccountInfoMer delegate = new SaveMyAccountInfoMer();

		// newPassword reaches the delegate even when it is empty or no old password was given; in
		// that case no password value is sent.
		delegate.newPassword = newPassword;

		HashMap<String, String> requestParams = new HashMap<>();

		HashMap<String, String> requestHeaders = null;
		HashMap<String, String> formParams = null;

		// a password change authenticates with the current password
		if(oldPassword!=null && oldPassword.length()>0 && newPassword!=null && newPassword.length()>0){
			// The branch needs both passwords to be non-empty: the header is then built from the
			// stored user email and oldPassword instead of the no-argument createAuthHeader(), and
			// the new password travels as the password form value while profile fields stay in
			// requestParams.
			requestHeaders = MelbeviaApplication.getWebServicesUtils().createAuthHeader(Settings.getInstance().GetUserEmail(),oldPassword);
			formParams = new HashMap<>();
			formParams.put("password", newPassword);
		}
		else
			requestHeaders = MelbeviaApplication.getWebServicesUtils().createAuthHeader();

		// Email, first and last name are always put in, even when null; the boolean flag is sent
		// as the string "true" or "false".
		requestParams.put("email", myNewAccountInfo.Email_);
		requestParams.put("firstName", myNewAccountInfo.FirstName_);
		requestParams.put("lastName", myNewAccountInfo.LastName_);
		requestParams.put("contactInfoSameAddressAsPrimaryLocation", myNewAccountInfo.ContactInfoSameAddressAsPrimaryLocation_ ? "true" : "false");
		// Optional fields are added only when non-empty, so a blank display name or phone is
		// omitted rather than sent empty.
		if (myNewAccountInfo.DisplayName_ != null && myNewAccountInfo.DisplayName_.length() > 0) {
			requestParams.put("displayName", myNewAccountInfo.DisplayName_);
		}
		if (myNewAccountInfo.ContactPhone_ != null && myNewAccountInfo.ContactPhone_.length() > 0) {
			requestParams.put("phone", myNewAccountInfo.ContactPhone_);
		}

		// ContactAddress_ is read without a null check, so callers must supply an address object;
		// each of its parts is sent only when non-empty.
		if (myNewAccountInfo.ContactAddress_.Country_ != null && myNewAccountInfo.ContactAddress_.Country_.length() > 0) {
			requestParams.put("country", myNewAccountInfo.ContactAddress_.Country_);
		}
		if (myNewAccountInfo.ContactAddress_.State_ != null && myNewAccountInfo.ContactAddress_.State_.length() > 0) {
			requestParams.put("state", myNewAccountInfo.ContactAddress_.State_);
		}
		if (myNewAccountInfo.ContactAddress_.City_ != null && myNewAccountInfo.ContactAddress_.City_.length() > 0) {
			requestParams.put("city", myNewAccountInfo.ContactAddress_.City_);
		}
		if (myNewAccountInfo.ContactAddress_.Zip_ != null && myNewAccountInfo.ContactAddress_.Zip_.length() > 0) {
			requestParams.put("zip", myNewAccountInfo.ContactAddress_.Zip_);
		}
		if (myNewAccountInfo.ContactAddress_.Address_ != null && myNewAccountInfo.ContactAddress_.Address_.length() > 0) {
			requestParams.put("address", myNewAccountInfo.ContactAddress_.Address_);
		}

		// The pending values are parked on the shared account as accountInfoTemp, not on the
		// delegate; assigning them before the task is queued keeps them in place however early the
		// task completes.
		DataService.sharedManager().userAccount.accountInfoTemp = myNewAccountInfo;

		// Both maps go to the POST; formParams stays null unless a password change was requested.
		HTTPTask loginTask = TasksHelper.getInstance().queueHTTPRequest(
				webServiceUrl, "POST", requestParams, formParams, ConnectionTaskInterface.k_inputParamsURLEncoded, ConnectionTaskInterface.k_resultTypeJSON,
				requestHeaders, null, delegate, "SetMyAccount", null, null);
		DataService.sharedManager().userAccount.setConnection(loginTask, UserAccount.k_saveMyAccountInfo);
	}


	/**
	 * Lists the gallery images of one business location, and the delegate keeps the location id
	 * alongside the request.
	 */
	public static void getGalleryImages(String userLocationID) {
		String webServiceUrl = GetUrlForMethod("GetMerchantGalleryImages");
		// The connection id embeds the location, e.g. "GetMerchantGalleryImages_42" for id "42",
		// while the task is still stored under the single k_getGalleryImages key on the account.
		String connectionID = "GetMerchantGalleryImages_" + userLocationID;

		HashMap<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("userLocationID", userLocationID);

		GetGalleryImages delegate = new GetGalleryImages();
		delegate.userLocationID = userLocationID;
		HTTPTask loginTask = TasksHelper.getInstance().queueHTTPRequest(
				webServiceUrl, "GET", requestParams, null, ConnectionTaskInterface.k_inputParamsURLEncoded, ConnectionTaskInterface.k_resultTypeJSON,
				MelbeviaApplication.getWebServicesUtils().createAuthHeader(), null, delegate, connectionID, null, null);
		DataService.sharedManager().userAccount.setConnection(loginTask, UserAccount.k_getGalleryImages);
	}

	
	/**
	 * Asks the server to add a merchant gallery image for the location named in the image's upload
	 * params; the task is kept on the image itself under k_getCredentialsConnection.
	 */
	public static void addMerchantGalleryImage(GalleryImageFull image) {
		String webServiceUrl = GetUrlForMethod("AddMerchantGalleryImage");
		// A random UUID suffix gives each upload its own connection id, so two uploads to the same
		// location never share one.
		String connectionID = "AddMerchantGalleryImage_" + UUID.randomUUID().toString();

		String userLocationID = null;

		// Without upload params the location id stays null and is still put into the map as a null
		// value.
		if(image.imageToUploadParams!=null){
			userLocationID = (String)image.imageToUploadParams.get("paramNameLocationID");
		}

		HashMap<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("userLocationID", userLocationID);

		AddGalleryImage delegate = new AddGalleryImage();
		delegate.galleryImage = image;
		HTTPTask loginTask = TasksHelper.getInstance().queueHTTPRequest(
				webServiceUrl, "GET", requestParams, null, ConnectionTaskInterface.k_inputParamsURLEncoded, ConnectionTaskInterface.k_resultTypeJSON,
				MelbeviaApplication.getWebServicesUtils().createAuthHeader(), null, delegate, connectionID, null, null);

		image.setConnection(loginTask, GalleryImageFull.k_getCredentialsConnection);
	}
	
	
	/**
	 * Deletes a merchant image by its MediaID_, which also forms the connection id, e.g.
	 * "DeleteMerchantGalleryImage_311" for MediaID_ 311.
	 */
	public static void deleteMerchantGalleryImage(GalleryImageFull image) {
		String webServiceUrl = GetUrlForMethod("DeleteMerchantGalleryImage");
		String connectionID = "DeleteMerchantGalleryImage_" + image.info.MediaID_;

		HashMap<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("mediaID", Long.toString(image.info.MediaID_));

		DeleteGalleryImage delegate = new DeleteGalleryImage();
		delegate.galleryImage = image;
		// The response is requested as a plain string rather than JSON, as in
		// deleteOfferGalleryImage.
		HTTPTask loginTask = TasksHelper.getInstance().queueHTTPRequest(
				webServiceUrl, "GET", requestParams, null, ConnectionTaskInterface.k_inputParamsURLEncoded, ConnectionTaskInterface.k_resultTypeString,
				MelbeviaApplication.getWebServicesUtils().createAuthHeader(), null, delegate, connectionID, null, null);

		image.setConnection(loginTask, GalleryImageFull.k_deleteConnection);
	}
	
	
	/**
	 * Offer counterpart of addMerchantGalleryImage: the image is tied to a campaign instead of a
	 * location, and the request is a POST.
	 */
	public static void addOfferGalleryImage(GalleryImageFull image) {
		String webServiceUrl = GetUrlForMethod("AddOfferGalleryImage");
		String connectionID = "AddOfferGalleryImage_" + UUID.randomUUID().toString();

		String campaignID = null;

		// The campaign id is read through toString(), so when upload params exist they must hold
		// paramNameCampaignID; with no params campaignID stays null.
		if(image.imageToUploadParams!=null){
			campaignID = image.imageToUploadParams.get("paramNameCampaignID").toString();
		}

		HashMap<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("campaignID", campaignID);

		AddGalleryImage delegate = new AddGalleryImage();
		delegate.galleryImage = image;
		HTTPTask loginTask = TasksHelper.getInstance().queueHTTPRequest(
				webServiceUrl, "POST", requestParams, null, ConnectionTaskInterface.k_inputParamsURLEncoded, ConnectionTaskInterface.k_resultTypeJSON,
				MelbeviaApplication.getWebServicesUtils().createAuthHeader(), null, delegate, connectionID, null, null);

		image.setConnection(loginTask, GalleryImageFull.k_getCredentialsConnection);
	}
	
	
	/**
	 * Deletes an offer image, sending its MediaID_ together with the campaign id taken from the
	 * upload params, and keeps the task under k_deleteConnection.
	 */
	public static void deleteOfferGalleryImage(GalleryImageFull image) {
		String webServiceUrl = GetUrlForMethod("DeleteOfferGalleryImage");
		String connectionID = "DeleteOfferGalleryImage_" + image.info.MediaID_;

		String campaignID = null;

		if(image.imageToUploadParams!=null){
			campaignID = image.imageToUploadParams.get("paramNameCampaignID").toString();
		}

		HashMap<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("mediaID", Long.toString(image.info.MediaID_));
		requestParams.put("campaignID", campaignID);

		DeleteGalleryImage delegate = new DeleteGalleryImage();
		delegate.galleryImage = image;
		HTTPTask loginTask = TasksHelper.getInstance().queueHTTPRequest(
				webServiceUrl, "GET", requestParams, null, ConnectionTaskInterface.k_inputParamsURLEncoded, ConnectionTaskInterface.k_resultTypeString,
				MelbeviaApplication.getWebServicesUtils().createAuthHeader(), null, delegate, connectionID, null, null);

		image.setConnection(loginTask, GalleryImageFull.k_deleteConnection);
	}
	
	
	/**
	 * Fetches the merchant's social media info with an authenticated GET, kept under
	 * k_getSocialMediaInfo.
	 */
	public static void getSocialMediaInfo() {
		String webServiceUrl = GetUrlForMethod("GetSocialMediaInfo");

		GetSocialMediaInfoMer delegate = new GetSocialMediaInfoMer();
		HTTPTask loginTask = TasksHelper.getInstance().queueHTTPRequest(
				webServiceUrl, "GET", null, null, ConnectionTaskInterface.k_inputParamsURLEncoded, ConnectionTaskInterface.k_resultTypeJSON,
				MelbeviaApplication.getWebServicesUtils().createAuthHeader(), null, delegate, "GetSocialMediaInfo", null, null);
		DataService.sharedManager().userAccount.setConnection(loginTask, UserAccount.k_getSocialMediaInfo);
	}


	/**
	 * Links a location to a social network account using a token the caller supplies; the token
	 * goes as a form value while location and network ids go in requestParams.
	 */
	public static void setSocialMediaSyncForLocation(LocationExt info, int socialNetworkID, String token) {
		String webServiceUrl = GetUrlForMethod("SynchSocialMediaAccount");
		// Example: location "42" and network id 1 give "SynchSocialMediaAccount_42_1".
		String connectionID = "SynchSocialMediaAccount_" + info.UserLocationID_ + "_" + socialNetworkID;

		// connection id for the given social network
		int mediaConnectionID = -1;

		// Maps the network id to a LocationExt connection key; an id matching none of the three
		// constants leaves -1, which is still passed to the delegate and to setConnection.
		if(socialNetworkID == k_socialNetworkFacebook){
			mediaConnectionID = LocationExt.k_setFacebookSync;
		}else if(socialNetworkID == k_socialNetworkTwitter){
			mediaConnectionID = LocationExt.k_setTwitterSync;
		}else if(socialNetworkID == k_socialNetworkGoogleMyBusiness){
			mediaConnectionID = LocationExt.k_setGoogleSync;
		}

		HashMap<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("userLocationID", info.UserLocationID_);
		requestParams.put("socialNetworkID", Integer.toString(socialNetworkID));

		HashMap<String, String> formParams = new HashMap<String, String>();
		formParams.put("token", token);

		// The delegate receives the location, the network id and the same key used for
		// setConnection below.
		SyncSocialMediaAccount delegate = new SyncSocialMediaAccount();
		delegate.location = info;
		delegate.mediaType = socialNetworkID;
		delegate.setMediaConnectionID = mediaConnectionID;
		HTTPTask loginTask = TasksHelper.getInstance().queueHTTPRequest(
				webServiceUrl, "POST", requestParams, formParams, ConnectionTaskInterface.k_inputParamsURLEncoded, ConnectionTaskInterface.k_resultTypeJSON,
				MelbeviaApplication.getWebServicesUtils().createAuthHeader(), null, delegate, connectionID, null, null);
		info.setConnection(loginTask, mediaConnectionID);
	}
	

	/**
	 * Twitter-specific link that posts the account name, access token and token secret as form
	 * values instead of a single token; the task is always kept under k_setTwitterSync.
	 */
	public static void setTwitterSyncForLocation(LocationExt info, String name, String authToken, String authTokenSecret) {
		String webServiceUrl = GetUrlForMethod("SynchTwitter");
		// Unlike the generic sync, the connection id has no network suffix, e.g.
		// "SynchTwitter_42".
		String connectionID = "SynchTwitter_" + info.UserLocationID_;
		int mediaConnectionID = LocationExt.k_setTwitterSync;

		HashMap<String, String> requestParams = new HashMap<>();
		requestParams.put("userLocationID", info.UserLocationID_);


		HashMap<String, String> formParams = new HashMap<>();

		formParams.put("Name", name);
		formParams.put("AccessToken", authToken);
		formParams.put("AccessTokenSecret", authTokenSecret);


		SyncTwitter delegate = new SyncTwitter();
		delegate.location = info;
		HTTPTask loginTask = TasksHelper.getInstance().queueHTTPRequest(
				webServiceUrl, "POST", requestParams, formParams, ConnectionTaskInterface.k_inputParamsURLEncoded, ConnectionTaskInterface.k_resultTypeJSON,
				MelbeviaApplication.getWebServicesUtils().createAuthHeader(), null, delegate, connectionID, null, null);
		info.setConnection(loginTask, mediaConnectionID);
	}


	/**
	 * Links a location to a social media account the merchant already has, identified by
	 * existingMediaAccountInfo's Id_ and SocialNetworkID_; no token is sent.
	 */
	public static void setSocialMediaSyncForLocationFromExisting(LocationExt info, SocialMediaAccountInfo existingMediaAccountInfo) {
		String webServiceUrl;
		// The endpoint name is used verbatim in both the URL and the connection id below.
		webServiceUrl = GetUrlForMethod("SynchExsiting");
		String connectionID = "SynchExsiting_" + info.UserLocationID_ + "_" + existingMediaAccountInfo.SocialNetworkID_;

		HashMap<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("userLocationID", info.UserLocationID_);
		requestParams.put("socialMediaAccountID", Integer.toString(existingMediaAccountInfo.Id_));
		requestParams.put("socialNetworkID", Integer.toString(existingMediaAccountInfo.SocialNetworkID_));

		// connection id for the given social network
		int mediaConnectionID = -1;
		// Same network-to-key mapping as setSocialMediaSyncForLocation, with -1 for an unmatched
		// id.
		if(existingMediaAccountInfo.SocialNetworkID_ == k_socialNetworkFacebook){
			mediaConnectionID = LocationExt.k_setFacebookSync;
		}else if(existingMediaAccountInfo.SocialNetworkID_ == k_socialNetworkTwitter){
			mediaConnectionID = LocationExt.k_setTwitterSync;
		}else if(existingMediaAccountInfo.SocialNetworkID_ == k_socialNetworkGoogleMyBusiness){
			mediaConnectionID = LocationExt.k_setGoogleSync;
		}

		SyncSocialMediaAccount delegate = new SyncSocialMediaAccount();
		delegate.location = info;
		delegate.mediaType = existingMediaAccountInfo.SocialNetworkID_;
		delegate.setMediaConnectionID = mediaConnectionID;
		HTTPTask loginTask = TasksHelper.getInstance().queueHTTPRequest(
				webServiceUrl, "POST", requestParams, null, ConnectionTaskInterface.k_inputParamsURLEncoded, ConnectionTaskInterface.k_resultTypeJSON,
				MelbeviaApplication.getWebServicesUtils().createAuthHeader(), null, delegate, connectionID, null, null);
		info.setConnection(loginTask, mediaConnectionID);

		return;
	}


	/**
	 * Unlinks one social network from a location with a POST of the location and network ids.
	 */
	public static void removeSocialMediaSyncForLocation(LocationExt info, int socialNetworkID) {

		String webServiceUrl = GetUrlForMethod("RemoveSocialNetworkAccount");

		String connectionID = "RemoveSocialNetworkAccount_" + info.UserLocationID_ + "_" + socialNetworkID;
		// connection id for the given social network
		int removeMediaConnectionID = -1;

		// Maps to the k_remove keys rather than the k_set ones; an unmatched id leaves -1.
		if(socialNetworkID == k_socialNetworkFacebook)
			removeMediaConnectionID = LocationExt.k_removeFacebookSync;
		else if(socialNetworkID == k_socialNetworkTwitter)
			removeMediaConnectionID = LocationExt.k_removeTwitterSync;
		else if(socialNetworkID == k_socialNetworkGoogleMyBusiness)
			removeMediaConnectionID = LocationExt.k_removeGoogleSync;

		HashMap<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("userLocationID", info.UserLocationID_);
		requestParams.put("socialNetworkID", Integer.toString(socialNetworkID));

		RemoveSocialMediaSync delegate = new RemoveSocialMediaSync();
		delegate.location = info;
		delegate.mediaType = socialNetworkID;
		delegate.removeMediaConnectionID = removeMediaConnectionID;
		HTTPTask loginTask = TasksHelper.getInstance().queueHTTPRequest(
				webServiceUrl, "POST", requestParams, null, ConnectionTaskInterface.k_inputParamsURLEncoded, ConnectionTaskInterface.k_resultTypeJSON,
				MelbeviaApplication.getWebServicesUtils().createAuthHeader(), null, delegate, connectionID, null, null);

		info.setConnection(loginTask, removeMediaConnectionID);
	}
	
	
	/**
	 * Chooses which social network location, identified by location.Id_, the business location is
	 * tied to.
	 */
	public static void setSocialNetworkLocation(SocialMediaLocation location, LocationExt businessLocation, int socialNetworkID){
		
		String webServiceUrl = GetUrlForMethod("SetSocialNetworkLocation");
		String connectionID = "SetSocialNetworkLocation_" + businessLocation.UserLocationID_ + "_" + socialNetworkID;


		HashMap<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("userLocationID", businessLocation.UserLocationID_);
		requestParams.put("socialNetworkLocationID", Integer.toString(location.Id_));

		// connection id for the given social network
		int setSocialNetworkLocationConnectionID = -1;
		
		// Maps the network id to the k_set...Location keys; an unmatched id leaves -1.
		if(socialNetworkID == k_socialNetworkFacebook){
			setSocialNetworkLocationConnectionID = LocationExt.k_setFacebookLocation;
		}else if(socialNetworkID == k_socialNetworkTwitter){
			setSocialNetworkLocationConnectionID = LocationExt.k_setTwitterLocation;
		}else if(socialNetworkID == k_socialNetworkGoogleMyBusiness){
			setSocialNetworkLocationConnectionID = LocationExt.k_setGoogleLocation;
		}
		

		// The delegate holds both the business location and the chosen social location, along with
		// the network id and key.
		SetSocialNetworkLocation delegate = new SetSocialNetworkLocation();
		delegate.businessLocation = businessLocation;
		delegate.mediaType = socialNetworkID;
		delegate.socialLocation = location;
		delegate.setSocialNetworkLocationConnectionID = setSocialNetworkLocationConnectionID;
		HTTPTask loginTask = TasksHelper.getInstance().queueHTTPRequest(
				webServiceUrl, "POST", requestParams, null, ConnectionTaskInterface.k_inputParamsURLEncoded, ConnectionTaskInterface.k_resultTypeJSON,
				MelbeviaApplication.getWebServicesUtils().createAuthHeader(), null, delegate, connectionID, null, null);

		// The task is registered on the business location, not on the social network location.
		businessLocation.setConnection(loginTask, setSocialNetworkLocationConnectionID);
	}

}
