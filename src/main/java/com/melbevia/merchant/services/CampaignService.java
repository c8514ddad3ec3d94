/*
 * Queues the merchant campaign web calls: creating or editing a campaign, loading campaigns for a
 * calendar period, and pausing or starting one. Each method builds a URL under the campaigns path,
 * fills a parameter map, attaches the inputs to a delegate and queues the request through
 * TasksHelper. The returned task is registered with setConnection on the shared UserAccount for
 * create, pause and start, and on the given CampaignsDataManager for the calendar load.
 */
package com.melbevia.merchant.services;

import com.welveto.IConst;
import com.welveto.connection.ConnectionTaskInterface;
import com.welveto.connection.HTTPTask;
import com.welveto.connection.TasksHelper;
import com.welveto.datamodel.BaseDataManager;
import com.melbevia.merchant.datamodel.CampaignExt;
import com.melbevia.merchant.datamodel.DataService;
import com.melbevia.merchant.datamodel.UserAccount;
import com.melbevia.merchant.datamodel.managers.CampaignsDataManager;
import com.melbevia.merchant.services.delegates.AddCampaign;
import com.melbevia.merchant.services.delegates.GetMerchantCampaigns;
import com.melbevia.merchant.services.delegates.PauseOrStartCampaign;
import com.melbevia.merchant.utils.MelbeviaApplication;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

/**
 * Holds no state; both IConst interfaces are implemented only for their constants.
 */
public class CampaignService implements IConst, com.melbevia.merchant.constants.IConst {

	/**
	 * Builds URLs under "/v4/Merchant/Campaigns/", e.g. the base followed by
	 * "/v4/Merchant/Campaigns/PauseCampaign".
	 */
	private static String GetUrlForMethod(String methodName) {
		return MelbeviaApplication.getWebServicesUtils().getWebServicesURL() + "/v4/Merchant/Campaigns/" + methodName;
	}

    /**
     * Expects title, text and startDate in params, since each is read with toString(), and the
     * three postTo flags as Boolean values, since each is unboxed by the cast; endDate and
     * addedOrEditedCampaign are optional.
     */
    public static void addCampaign(HashMap<String, Object> params) {
        String webServiceUrl = GetUrlForMethod("CreateCampaign");

        CampaignExt currentCampaign = (CampaignExt) params.get("addedOrEditedCampaign");
        HashMap<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("title", params.get("title").toString());
        requestParams.put("text", params.get("text").toString());
        requestParams.put("startDate", params.get("startDate").toString());
        if(params.containsKey("endDate")){
            requestParams.put("endDate", params.get("endDate").toString());
        }
        // campaignId is sent only for a campaign with a positive id, e.g. CampaignID_ 58 sends
        // campaignId=58, while a null campaign or id 0 sends none.
        if(currentCampaign!=null && currentCampaign.CampaignID_>0){
            requestParams.put("campaignId", currentCampaign.CampaignID_ + "");
        }
        requestParams.put("postToFacebook", (boolean)params.get("postToFacebook") ? "true" : "false");
        requestParams.put("postToTwitter", (boolean)params.get("postToTwitter") ? "true" : "false");
        requestParams.put("postToGoogleMyBusiness", (boolean)params.get("postToGoogleMyBusiness") ? "true" : "false");

        AddCampaign delegate = new AddCampaign();
        // The whole input map, not the string copy, is handed to the delegate.
        delegate.inputParams = params;

        // The reply is read as a plain string rather than JSON and the task is kept under
        // k_addCampaignConnection.
        HTTPTask loginTask = TasksHelper.getInstance().queueHTTPRequest(
                webServiceUrl, "POST", requestParams, null, ConnectionTaskInterface.k_inputParamsURLEncoded, ConnectionTaskInterface.k_resultTypeString,
                MelbeviaApplication.getWebServicesUtils().createAuthHeader(), null, delegate, "CreateCampaign", null, null);
        DataService.sharedManager().userAccount.setConnection(loginTask, UserAccount.k_addCampaignConnection);

    }


	/**
	 * Loads campaigns for the period and location in loadPeriod; the delegate gets both the
	 * manager and the period.
	 */
	public static void getCalendarCampaigns(CampaignsDataManager campaignsManager, CampaignsDataManager.LoadPeriod loadPeriod) {
		String webServiceUrl = GetUrlForMethod("GetCalendarCampaignsList");

		HashMap<String, String> requestParams = new HashMap<String, String>();
		
		// A null period leaves the map empty, so the POST carries no date, status or location
		// filter.
		if(loadPeriod!=null){
		    String startDate = "";
		    String endDate = "";
		   
		    Calendar loadStart = loadPeriod.startDate;
		    Calendar loadEnd = null;
		    
		    if(loadPeriod.endDate!=null)
		    	loadEnd = loadPeriod.endDate;
		    
		    // Dates are formatted as four-digit year, month and day joined by dashes; a missing
		    // start or end is still sent, as an empty string.
		    SimpleDateFormat dateformatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
		    if(loadStart!=null){
		    	startDate = dateformatter.format(loadStart.getTime());
		    }
		    if(loadEnd!=null){
		        endDate = dateformatter.format(loadEnd.getTime());
		    }
		
		    requestParams.put("startDate", startDate);
		    requestParams.put("endDate", endDate);
		    // The status id is always "0", and the location id is copied from the period as is.
		    requestParams.put("campaignStatusID", "0");
		    requestParams.put("locationId", loadPeriod.locationID);
		}

		GetMerchantCampaigns delegate = new GetMerchantCampaigns();
		delegate.campaignsManager = campaignsManager;
		delegate.loadPeriod = loadPeriod;
		HTTPTask loginTask = TasksHelper.getInstance().queueHTTPRequest(
				webServiceUrl, "POST", requestParams, null, ConnectionTaskInterface.k_inputParamsURLEncoded, ConnectionTaskInterface.k_resultTypeJSON,
				MelbeviaApplication.getWebServicesUtils().createAuthHeader(), null, delegate, "GetCalendarCampaignsList", null, null);
		// The task is registered on the campaigns manager under BaseDataManager.k_connectionMain,
		// not on the user account.
		campaignsManager.setConnection(loginTask, BaseDataManager.k_connectionMain);
	}


	/**
	 * Pauses a campaign by posting its CampaignID_; the delegate keeps the campaign object.
	 */
	public static void pauseCampaign(CampaignExt campaign) {
		String webServiceUrl = GetUrlForMethod("PauseCampaign");
		HashMap<String, String> postParams = new HashMap<>();
		postParams.put("campaignID", "" + campaign.CampaignID_);

		PauseOrStartCampaign delegate = new PauseOrStartCampaign();
		delegate.campaign = campaign;
		HTTPTask loginTask = TasksHelper.getInstance().queueHTTPRequest(
				webServiceUrl, "POST", postParams, null, ConnectionTaskInterface.k_inputParamsURLEncoded, ConnectionTaskInterface.k_resultTypeJSON,
				MelbeviaApplication.getWebServicesUtils().createAuthHeader(), null, delegate, "PauseCampaign", null, null);
		DataService.sharedManager().userAccount.setConnection(loginTask, UserAccount.k_pauseOrStartCampaignConnection);
	}

	/**
	 * Mirrors pauseCampaign: it uses the same delegate class and the same
	 * k_pauseOrStartCampaignConnection key, and only the endpoint differs.
	 */
	public static void startCampaign(CampaignExt campaign) {
		String webServiceUrl = GetUrlForMethod("StartCampaign");
		HashMap<String, String> postParams = new HashMap<>();
		postParams.put("campaignID", "" + campaign.CampaignID_);

		PauseOrStartCampaign delegate = new PauseOrStartCampaign();
		delegate.campaign = campaign;
		HTTPTask loginTask = TasksHelper.getInstance().queueHTTPRequest(
				webServiceUrl, "POST", postParams, null, ConnectionTaskInterface.k_inputParamsURLEncoded, ConnectionTaskInterface.k_resultTypeJSON,
				MelbeviaApplication.getWebServicesUtils().createAuthHeader(), null, delegate, "StartCampaign", null, null);
		DataService.sharedManager().userAccount.setConnection(loginTask, UserAccount.k_pauseOrStartCampaignConnection);
	}


}
