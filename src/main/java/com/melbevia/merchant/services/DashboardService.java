/*
 * Requests merchant dashboard data in two ways and stores each queued task on the shared user
 * account under its own connection key. getMyDashboard posts only the filter values that have text
 * to the versioned Dashboard web service with an auth header and expects JSON. getDashboardChart
 * posts every filter, blank ones as empty strings, plus account credentials as form fields, to a
 * chart page on the web domain and expects a string. Reply handling belongs to the
 * GetMerchantDashboardData and GetDashboardChart delegates.
 */
package com.melbevia.merchant.services;

import com.welveto.ApplicationBase;
import com.welveto.IConst;
import com.welveto.StringUtils;
import com.welveto.connection.ConnectionTaskInterface;
import com.welveto.connection.HTTPTask;
import com.welveto.connection.TasksHelper;
import com.melbevia.merchant.datamodel.DataService;
import com.melbevia.merchant.datamodel.UserAccount;
import com.melbevia.merchant.services.delegates.GetDashboardChart;
import com.melbevia.merchant.services.delegates.GetMerchantDashboardData;
import com.melbevia.merchant.utils.MelbeviaApplication;

import config.IEnvironmentConfig;

import java.util.HashMap;

public class DashboardService implements IConst, com.melbevia.merchant.constants.IConst, IEnvironmentConfig {
	
	private static String GetUrlForMethod(String MethodName){
		return MelbeviaApplication.getWebServicesUtils().getWebServicesURL() + "/v4/Merchant/Dashboard/" + MethodName;
	}

	public static void getMyDashboard(String timeframe, String fromDAte, String toDAte, String locationID) {
		String methodName = "GetFullDashboatdData";
		String url = DashboardService.GetUrlForMethod(methodName);
		
		// Filters without a value are left out of the request entirely, so passing only a
		// timeframe sends a single parameter; locationID goes out under the key "location".
		HashMap<String, String> requestParams = new HashMap<String, String>();
		if (StringUtils.hasValue(timeframe)) {
			requestParams.put("timeframe", timeframe);
		}
		if (StringUtils.hasValue(fromDAte)) {
			requestParams.put("fromDate", fromDAte);
		}
		if (StringUtils.hasValue(toDAte)) {
			requestParams.put("toDate", toDAte);
		}
		if (StringUtils.hasValue(locationID)) {
			requestParams.put("location", locationID);
		}
		
		GetMerchantDashboardData delegate = new GetMerchantDashboardData();
		HTTPTask connection = TasksHelper.getInstance().queueHTTPRequest(url, "POST",
				requestParams, null, ConnectionTaskInterface.k_inputParamsURLEncoded, ConnectionTaskInterface.k_resultTypeJSON, MelbeviaApplication.getWebServicesUtils().createAuthHeader(), null, delegate, methodName, null, null);
		// Kept under k_getDashboardData, so the account tracks this request apart from the chart
		// request.
		DataService.sharedManager().userAccount.setConnection(connection, UserAccount.k_getDashboardData);
	}

	public static void getDashboardChart(int type, String fromDAte, String toDAte, String timeFrame, String locationID, String groupingValue) {
		
		// the chart page takes the account credentials as form fields instead of an auth header
		HashMap<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("Username", DataService.sharedManager().userAccount.username());
		requestParams.put("Password", DataService.sharedManager().userAccount.password());
		requestParams.put("ClientAppKey", "YOUR_CLIENT_APP_KEY");
		
		// Unlike getMyDashboard, every key is always sent and missing values become empty strings;
		// the int type goes out as its decimal text, e.g. 3 becomes "3".
		requestParams.put("type", "" + type);
		requestParams.put("timeframe", StringUtils.hasValue(timeFrame) ? timeFrame : "");
		requestParams.put("from", StringUtils.hasValue(fromDAte) ? fromDAte : "");
		requestParams.put("to", StringUtils.hasValue(toDAte) ? toDAte : "");
		requestParams.put("location", StringUtils.hasValue(locationID) ? locationID : "");
		requestParams.put("grouping", StringUtils.hasValue(groupingValue) ? groupingValue : "");
		
		GetDashboardChart delegate = new GetDashboardChart();
		// This page is on the web domain from the app utils, not under the web services base URL,
		// and is always addressed over https.
		String url = String.format("https://%s/Services/AdvertiserDashboardChart.aspx", ApplicationBase.getAppUtils().getWebFullDomain());
		// The parameters go in the fourth argument here rather than the third used by the web
		// service calls, with no auth header and a string result type; the URL doubles as the tag.
		HTTPTask connection = TasksHelper.getInstance().queueHTTPRequest(url, "POST",
				null, requestParams, ConnectionTaskInterface.k_inputParamsURLEncoded, ConnectionTaskInterface.k_resultTypeString, null, null, delegate, url, null, null);
		DataService.sharedManager().userAccount.setConnection(connection, UserAccount.k_getDashboardChartConnection);
	}

}
