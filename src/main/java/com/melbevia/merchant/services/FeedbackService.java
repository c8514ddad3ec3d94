/*
 * Queues the feedback list and single-feedback requests against the merchant feedback web service,
 * each with an auth header and a JSON result. GetFeedback picks one of two server methods
 * depending on whether the ReviewsDataManager supports auto reload. It derives date-window or
 * index paging parameters from the manager's fields and last load params, then stores the task as
 * the manager's main connection for the GetFeedback delegate to complete. GetSingleFeedback
 * fetches one chat's feedback and stores its task on the user account.
 */
package com.melbevia.merchant.services;

import com.welveto.BoolUtils;
import com.welveto.IConst;
import com.welveto.connection.ConnectionTaskInterface;
import com.welveto.connection.HTTPTask;
import com.welveto.connection.TasksHelper;
import com.welveto.datamodel.BaseDataManager;
import com.melbevia.merchant.datamodel.DataService;
import com.melbevia.merchant.datamodel.FeedbackExt;
import com.melbevia.merchant.datamodel.UserAccount;
import com.melbevia.merchant.datamodel.managers.ReviewsDataManager;
import com.melbevia.merchant.services.delegates.GetFeedback;
import com.melbevia.merchant.services.delegates.GetSingleFeedback;
import com.melbevia.merchant.utils.MelbeviaApplication;

import java.util.HashMap;

public class FeedbackService implements IConst, com.melbevia.merchant.constants.IConst {
	
	private static String GetUrlForMethod(String MethodName){
		return MelbeviaApplication.getWebServicesUtils().getWebServicesURL() + "/v4/Merchant/MerchantFeedback/" + MethodName;
	}

	
	public static void GetFeedback(ReviewsDataManager feedbackManager){
		String url;
		
		HashMap<String, String> requestParams = new HashMap<String, String>();
		String methodName;
		HashMap loadParams = feedbackManager.getLastLoadParams();
		boolean fullReload = BoolUtils.hasTrueValue(loadParams, "fullReload");
		
		// Auto-reload managers page by dates: the stored window is sent only on a load that is not
		// a full reload and only when all three values are present, so a full reload asks the
		// server with no window.
		if (feedbackManager.supportAutoReload()) {
			methodName = "GetFeedbacksByDates";
			if (!fullReload && feedbackManager.startParam != null && feedbackManager.endParam != null && feedbackManager.getDate != null) {
				requestParams.put("startDate", feedbackManager.startParam);
				requestParams.put("endDate", feedbackManager.endParam);
				requestParams.put("getDate", feedbackManager.getDate);
			}

			// nextPageCount is forwarded as maxCountOld through toString, so any value type works
			// here.
			if (loadParams != null && loadParams.containsKey("nextPageCount")) {
				requestParams.put("maxCountOld", loadParams.get("nextPageCount").toString());
			}

			if (BoolUtils.hasTrueValue(loadParams, "nextPage")) {
				requestParams.put("includePrevious", "true");
			}
		}
		else {
			methodName = "GetFeedbacks";
			// Index paging: a full reload starts at 0, otherwise right after the items already
			// loaded; e.g. 40 loaded with pageSize 20 sends takeFrom 40 and takeTo 60.
			int startIndex = fullReload ? 0 : feedbackManager.itemsLoaded;
			int toIndex = startIndex + feedbackManager.pageSize;
			
			requestParams.put("takeFrom", "" + startIndex);
			requestParams.put("takeTo",  "" + toIndex);
		}
		
		url = GetUrlForMethod(methodName);
		GetFeedback delegate = new GetFeedback();
		// The delegate is given the manager directly so it can apply the reply to it.
		delegate.dataManager = feedbackManager;
		feedbackManager.setConnection(TasksHelper.getInstance().queueHTTPRequest(url, "GET",
				requestParams, null, ConnectionTaskInterface.k_inputParamsURLEncoded, ConnectionTaskInterface.k_resultTypeJSON, MelbeviaApplication.getWebServicesUtils().createAuthHeader(), null, delegate, methodName, null, null), BaseDataManager.k_connectionMain);
	}
	
	
	public static void GetSingleFeedback(long chatId, FeedbackExt feedback, boolean returnMessages) {
		// With no feedback object, chatId serves as the id in the tag; the request itself always
		// sends chatId.
		long id = feedback == null ? chatId : feedback.FeedbackID_;
		String tag = "GetFeedback" + id; 
		String url = GetUrlForMethod("GetFeedback");
		
		HashMap<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("chatId", Long.toString(chatId));
		requestParams.put("returnMessages", returnMessages ? "true" : "false");
		
		GetSingleFeedback delegate = new GetSingleFeedback();
		// The delegate gets chatId and the feedback object, which may be null.
		delegate.feedbackID = chatId;
		delegate.feedback = feedback;
		
		HTTPTask connection = TasksHelper.getInstance().queueHTTPRequest(url, "GET",
				requestParams, null, ConnectionTaskInterface.k_inputParamsURLEncoded, ConnectionTaskInterface.k_resultTypeJSON, MelbeviaApplication.getWebServicesUtils().createAuthHeader(), null, delegate, tag, null, null);
		// The task is kept on the user account under k_getDataFromNotification rather than on a
		// data manager.
		DataService.sharedManager().userAccount.setConnection(connection, UserAccount.k_getDataFromNotification);
	}
	
}
