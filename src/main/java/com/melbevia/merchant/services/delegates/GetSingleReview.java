/*
 * Loads one review and its message thread. A null review marks a request opened from a
 * notification: the review is looked up in reviewsMediatedDataMngr by the returned ID, or created,
 * kept on the notification utilities, and the push info is marked handled. The target review is
 * then filled, and its messages are merged by MessageID_ into its MessagesDataManager. The list is
 * sorted by descending ID and its paging bounds and reload flags are updated. The
 * k_getDataFromNotification slot is reset in both outcomes.
 */
package com.melbevia.merchant.services.delegates;

import com.welveto.IConst;
import com.welveto.connection.ConnectionTaskDelegate;
import com.welveto.connection.ConnectionTaskInterface;
import com.melbevia.merchant.datamodel.DataService;
import com.melbevia.merchant.datamodel.ReviewExt;
import com.melbevia.merchant.datamodel.UserAccount;
import com.melbevia.merchant.datamodel.managers.MessagesDataManager;
import com.melbevia.merchant.model.generated.Common.Message;
import com.melbevia.merchant.model.generated.WebMethodsResult.GetReviewMerchant;
import com.melbevia.merchant.services.ServiceUtils;
import com.melbevia.merchant.utils.MelbeviaApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GetSingleReview implements IConst, com.melbevia.merchant.constants.IConst, ConnectionTaskDelegate {
	public long reviewID;
	/**
	 * Review to update; null switches to the notification path.
	 */
	public ReviewExt review;
	
	@Override
	public void connectionSuccess(ConnectionTaskInterface instance) {
		if (instance.getResponse() != null) {
			boolean fromNotification = review == null? true: false;
			List<Object> updatedList = new ArrayList<Object>();
			GetReviewMerchant result = new GetReviewMerchant(instance.getResponse());
			
			if (fromNotification) {
				String reviewID = Long.toString(result.TheReview_.ReviewID_);
				
				// Only the mediated list is searched, so a review held solely in another list gets
				// a fresh ReviewExt here.
				MelbeviaApplication.getNotificationUtils().notificationReview = (ReviewExt)DataService.sharedManager().reviewsMediatedDataMngr.items.get(reviewID);
				
				if (MelbeviaApplication.getNotificationUtils().notificationReview == null) {
					MelbeviaApplication.getNotificationUtils().notificationReview = new ReviewExt();
				}
				
				MelbeviaApplication.getNotificationUtils().lastOpenedPushInfoHandled = true;
			}
			
			ReviewExt updatingReview = fromNotification ?
					MelbeviaApplication.getNotificationUtils().notificationReview: review;
			
			// The review's own message manager receives the merge and must be present.
			MessagesDataManager dataManager = updatingReview.messagesDataManager;
			
			result.TheReview_.FillServerObject(updatingReview);
			
			for (int i = 0; i < result.Messages_.length; i++) {
				GetReviewMerchant.Message loaded = result.Messages_[i];
				// An existing Message with the same MessageID_ is refilled rather than duplicated.
				Message model = (Message)dataManager.items.get(Long.toString(loaded.MessageID_));
				if (model == null) {
					model = new Message();
				}
				
				loaded.FillServerObject(model);
				updatedList.add(model);				
			}
			
			if (updatedList.size() > 0) {
				dataManager.appendItemsMain(updatedList, "MessageID_");
				
				// Highest MessageID_ first; equal IDs and null entries compare as 0.
				Collections.sort(dataManager.itemsList, new Comparator<Object>() {
					
					@Override
					public int compare(Object o1, Object o2) {
						Message p1 = (Message)o1;
						Message p2 = (Message)o2;
						
						if (p1 == null || p2 == null) return 0;
						if (p2.MessageID_ == p1.MessageID_) return 0;
						
						return p2.MessageID_ > p1.MessageID_ ? 1: -1;
					}
				});
				
				Message first = dataManager.itemsList.size() > 0 ? (Message)dataManager.itemsList.get(0): null;
				Message last = dataManager.itemsList.size() > 0 ? (Message)dataManager.itemsList.get(dataManager.itemsList.size() -1): null;
						
				// Runs only when at least one message came back; start is the highest ID and end
				// the lowest.
				dataManager.setMoreItemsCount(result.CountOld_);
				dataManager.startParam = first != null? Long.toString(first.MessageID_): null;
				dataManager.endParam = last != null? Long.toString(last.MessageID_): null;
				
				dataManager.setLastNotCanceledReloadReturnedData(true);
				// The thread has just been loaded, so no full or partial reload stays pending.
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
