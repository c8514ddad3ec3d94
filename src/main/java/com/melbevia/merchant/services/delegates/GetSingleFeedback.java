/*
 * Loads one feedback thread and its messages. When no feedback object is given, the request is
 * treated as coming from a notification: the feedback is looked up in feedbackDataMngr by ID, or
 * created, kept on the notification utilities, and the push info is marked handled. The feedback
 * is then filled from the response, and each message is matched by MessageID_ in the feedback's
 * MessagesDataManager and merged. The list is sorted by descending ID and the paging bounds are
 * updated. The k_getDataFromNotification slot is reset in both outcomes.
 */
package com.melbevia.merchant.services.delegates;

import com.welveto.IConst;
import com.welveto.connection.ConnectionTaskDelegate;
import com.welveto.connection.ConnectionTaskInterface;
import com.melbevia.merchant.datamodel.DataService;
import com.melbevia.merchant.datamodel.FeedbackExt;
import com.melbevia.merchant.datamodel.UserAccount;
import com.melbevia.merchant.datamodel.managers.MessagesDataManager;
import com.melbevia.merchant.model.generated.Common.Message;
import com.melbevia.merchant.model.generated.WebMethodsResult.GetFeedbackMerchant;
import com.melbevia.merchant.services.ServiceUtils;
import com.melbevia.merchant.utils.MelbeviaApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GetSingleFeedback implements IConst, com.melbevia.merchant.constants.IConst, ConnectionTaskDelegate {
	public long feedbackID;
	/**
	 * Target to update; leaving it null selects the notification path.
	 */
	public FeedbackExt feedback;
	
	@Override
	public void connectionSuccess(ConnectionTaskInterface instance) {
		if (instance.getResponse() != null) {
			boolean fromNotification = feedback == null? true: false;
			List<Object> updatedList = new ArrayList<Object>();
			GetFeedbackMerchant result = new GetFeedbackMerchant(instance.getResponse());
			
			if (fromNotification) {
				String feedbackIDStr = Long.toString(result.TheFeedback_.FeedbackID_);
				
				// The lookup uses the ID from the response, so an already-listed feedback becomes
				// the same object the notification uses. If it is not listed, a new FeedbackExt is
				// created.
				MelbeviaApplication.getNotificationUtils().notificationFeedback = (FeedbackExt)DataService.sharedManager().feedbackDataMngr.items.get(feedbackIDStr);
				
				if (MelbeviaApplication.getNotificationUtils().notificationFeedback == null) {
					MelbeviaApplication.getNotificationUtils().notificationFeedback = new FeedbackExt();
				}
				
				MelbeviaApplication.getNotificationUtils().lastOpenedPushInfoHandled = true;
			}
			
			FeedbackExt updatingFeedback = fromNotification ?
					MelbeviaApplication.getNotificationUtils().notificationFeedback: feedback;
			
			// Messages merge into the target feedback's own message manager, so that manager must
			// exist on the object.
			MessagesDataManager dataManager = updatingFeedback.messagesDataManager;
			
			result.TheFeedback_.FillServerObject(updatingFeedback);
			
			for (int i = 0 ; i < result.Messages_.length; i++) {
				GetFeedbackMerchant.Message loaded = result.Messages_[i];
				// Keyed by MessageID_ as a string, so an existing Message is updated in place.
				Message model = (Message)dataManager.items.get(Long.toString(loaded.MessageID_));
				if (model == null) {
					model = new Message();
				}
				
				loaded.FillServerObject(model);
				updatedList.add(model);				
			}
			
			if (updatedList.size() > 0) {
				dataManager.appendItemsMain(updatedList, "MessageID_");
				
				// Sorted by MessageID_ descending. For IDs 7, 9, 8 the order becomes 9, 8, 7, so
				// first holds the highest ID and last the lowest.
				Collections.sort(dataManager.itemsList, new Comparator<Object>() {
					
					@Override
					public int compare(Object o1, Object o2) {
						Message p1 = (Message)o1;
						Message p2 = (Message)o2;
						
						// A null entry compares equal to anything, so its position is not defined.
						if (p1 == null || p2 == null) return 0;
						if (p2.MessageID_ == p1.MessageID_) return 0;
						
						return p2.MessageID_ > p1.MessageID_ ? 1: -1;
					}
				});
				
				Message first = dataManager.itemsList.size() > 0 ? (Message)dataManager.itemsList.get(0): null;
				Message last = dataManager.itemsList.size() > 0 ? (Message)dataManager.itemsList.get(dataManager.itemsList.size() -1): null;
						
				// These paging and flag updates run only when the response held at least one
				// message; an empty message array leaves them as they were.
				dataManager.setMoreItemsCount(result.CountOld_);
				dataManager.startParam = first != null? Long.toString(first.MessageID_): null;
				dataManager.endParam = last != null? Long.toString(last.MessageID_): null;
				
				dataManager.setLastNotCanceledReloadReturnedData(true);
				// Both reload flags are cleared because the thread was just filled from the
				// server.
				dataManager.setNeedFullReload(false);
				dataManager.setNeedReload(false);
			}
		}
		
		DataService.sharedManager().userAccount.setConnection(null, UserAccount.k_getDataFromNotification);
	}
	
	@Override
	public void connectionError(ConnectionTaskInterface instance) {
		DataService.sharedManager().userAccount.setConnection(null, UserAccount.k_getDataFromNotification);
		
		ServiceUtils.showError(instance.getErrorCode());
	}
}
