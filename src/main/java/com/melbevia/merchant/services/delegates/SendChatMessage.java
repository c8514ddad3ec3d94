/*
 * Handles the reply to sending a chat message that belongs to either a review or a feedback, both
 * passed in through userParams. On success it may store a new display name and builds an own
 * Message from the sent text. That message is passed to the response message's FillServerObject
 * and appended to the owner's message list. Either outcome clears the owner's
 * k_newMessageConnection slot. A review takes precedence when both a review and a feedback are
 * present.
 */
package com.melbevia.merchant.services.delegates;

import com.welveto.connection.ConnectionTaskDelegate;
import com.welveto.connection.ConnectionTaskInterface;
import com.welveto.datamodel.BaseDataManager;
import com.melbevia.merchant.constants.IConst;
import com.melbevia.merchant.datamodel.DataService;
import com.melbevia.merchant.datamodel.FeedbackExt;
import com.melbevia.merchant.datamodel.ReviewExt;
import com.melbevia.merchant.model.generated.Common.Message;
import com.melbevia.merchant.model.generated.WebMethodsResult.SendMessage;
import com.melbevia.merchant.services.ServiceUtils;

import java.util.HashMap;

public class SendChatMessage implements IConst,ConnectionTaskDelegate{
	public static final String k_paramNameDisplayName = "displayName";
	public static final String k_paramNameText = "text";
	public static final String k_paramNameReview = "review";
	public static final String k_paramNameFeedback = "feedback";
	
	/**
	 * Filled by the caller under the k_paramName keys; text is cast to String, review to ReviewExt
	 * and feedback to FeedbackExt, so a value of another type there throws ClassCastException.
	 */
	public HashMap<String, Object> userParams;

	@Override
	public void connectionSuccess(ConnectionTaskInterface task) {
		String displayName = (String) userParams.get(k_paramNameDisplayName);
		// Only a non-empty display name replaces the stored one.
		if (displayName != null && displayName.length() > 0) {
			DataService.sharedManager().userAccount.authenticateResult.DisplayName_ = displayName;
		}
		
		SendMessage res = new SendMessage(task.getResponse());
		
		Message msg = new Message();
		msg.Text_ = (String) userParams.get(k_paramNameText);
		msg.IsOwn_ = true;
		res.TheMessage_.FillServerObject(msg);
		
		// Stays null when neither a review nor a feedback was passed, and the built message is
		// then not stored anywhere.
		BaseDataManager messagesDataManager = null;
		ReviewExt review = (ReviewExt) userParams.get(k_paramNameReview);
		FeedbackExt feedback = (FeedbackExt) userParams.get(k_paramNameFeedback);
		if (review != null) {
			messagesDataManager = review.messagesDataManager;
		} else if (feedback != null) {
			messagesDataManager = feedback.messagesDataManager;
		}
		
		if (messagesDataManager != null) {
			messagesDataManager.appendItemMain(msg, true, true, "MessageID_");
		}
		
		if (review != null) {
			review.setConnection(null, ReviewExt.k_newMessageConnection);
		} else if (feedback != null) {
			feedback.setConnection(null, FeedbackExt.k_newMessageConnection);
		}
		
	}

	@Override
	public void connectionError(ConnectionTaskInterface task) {
		// Passes userParams along with the error code to the error display.
		ServiceUtils.showError(task.getErrorCode(),userParams, null);
		
		ReviewExt r = (ReviewExt) userParams.get(k_paramNameReview);
		FeedbackExt f = (FeedbackExt) userParams.get(k_paramNameFeedback);
		if (r != null) {
			r.setConnection(null, ReviewExt.k_newMessageConnection);
		} else if (f != null) {
			f.setConnection(null, FeedbackExt.k_newMessageConnection);
		}
	}

}
