/*
 * Merges one page of reviews from the server into a ReviewsDataManager that holds a single list
 * type. Each returned review is matched by ReviewID_ to an existing ReviewExt or a new one and
 * filled. It is then either deleted from the manager, when its status no longer belongs to the
 * list's type, or appended. The list is re-sorted newest first, and the paging bounds, more-count
 * and get date are updated. Any change triggers a new-data poll, and the manager's main connection
 * is reset at the end.
 */
package com.melbevia.merchant.services.delegates;

import com.welveto.BoolUtils;
import com.welveto.IConst;
import com.welveto.connection.ConnectionTaskDelegate;
import com.welveto.connection.ConnectionTaskInterface;
import com.welveto.datamodel.BaseDataManager;
import com.melbevia.merchant.datamodel.DataService;
import com.melbevia.merchant.datamodel.ReviewExt;
import com.melbevia.merchant.datamodel.UserAccount;
import com.melbevia.merchant.datamodel.managers.ReviewsDataManager;
import com.melbevia.merchant.model.generated.WebMethodsResult.GetReviewsMerchantOfType;
import com.melbevia.merchant.services.ServiceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GetReviews implements IConst, ConnectionTaskDelegate {
	/**
	 * Must be set before the request. Its last load params decide full-reload and timer behaviour,
	 * and it receives every merged review.
	 */
	public ReviewsDataManager dataManager;

	@Override
	public void connectionSuccess(ConnectionTaskInterface instance) {
		// Read from the params of the load that produced this response; a full reload empties the
		// manager before the merge.
		boolean isFullReload = BoolUtils.hasTrueValue(dataManager.getLastLoadParams(), "fullReload");

		// A null response skips the merge and only resets the connection.
		if (instance.getResponse() != null) {
			GetReviewsMerchantOfType result = new GetReviewsMerchantOfType(instance.getResponse());
			List<Object> updatedReviews = new ArrayList<Object>();	
	
			for (int i = 0; i < result.Reviews_.length; i++ ) {
				GetReviewsMerchantOfType.Review loadedItem = result.Reviews_[i];
				// Items are keyed by the ReviewID_ as a string, so a review that is already loaded
				// is updated in place instead of being duplicated.
				ReviewExt updatedItem = (ReviewExt)dataManager.items.get("" + loadedItem.ReviewID_);
				if (updatedItem == null) {
					updatedItem = new ReviewExt();
				}
				
				loadedItem.FillServerObject(updatedItem);
				
				// Recomputed after filling, because the sort and the start/end params both depend
				// on the order date.
				updatedItem.updateOrderDate();
				updatedReviews.add(updatedItem);
			}
			
			if (isFullReload) {
				// The reset comes after the existing items were looked up, so the old ReviewExt
				// objects are reused even on a full reload.
				dataManager.reset(true);
			}
	
			// reviews whose status no longer fits this list's type are removed from it
			List<Object> deletedItems = new ArrayList<Object>();
			for (Object item : updatedReviews) {
				ReviewExt review = (ReviewExt)item;
				
				int mediatedStatus = review.Status_;
				
				// For a rated public list, any review whose status is not k_statusOk is removed.
				// For a mediated list, only the two waiting statuses stay. Other list types delete
				// nothing.
				if (
					(dataManager.reviewsType == UserAccount.k_reviewTypeRatedPublic && mediatedStatus != ReviewExt.k_statusOk) || 
					(dataManager.reviewsType == UserAccount.k_reviewTypeRatedMediated && mediatedStatus != ReviewExt.k_statusWaitingForResolution && mediatedStatus != ReviewExt.k_statusWaitingForResponse) 
					) {
					
					deletedItems.add(item);	
				}
			}
			
			for (Object item: deletedItems) {
				// The review is removed from the manager and from updatedReviews, so the append
				// below does not add it back.
				dataManager.deleteItemMain(item, "ReviewID_", true);
				updatedReviews.remove(item);
			}
			
			if (updatedReviews.size() > 0) {
				dataManager.appendItemsMain(updatedReviews, "ReviewID_");
				// Sorted descending by order date, so index 0 holds the newest review and the last
				// index the oldest.
				Collections.sort(dataManager.itemsList, new Comparator<Object>() {
					@Override
					public int compare(Object lhs, Object rhs) {
						ReviewExt l = (ReviewExt)lhs;
						ReviewExt r = (ReviewExt)rhs;
						return r.getOrderDate().compareTo(l.getOrderDate());
					}
				});
			}
			
			// The bounds cover the whole sorted list, not just this page; both are null when the
			// list is empty.
			ReviewExt first = dataManager.itemsList.size() > 0 ? (ReviewExt)dataManager.itemsList.get(0): null;
			ReviewExt last = dataManager.itemsList.size() > 0 ? (ReviewExt)dataManager.itemsList.get(dataManager.itemsList.size() -1): null;
			dataManager.setMoreItemsCount(result.CountOld_);
			dataManager.getDate = result.NewGetDate_;
			dataManager.startParam = first != null? first.orderDateStr(): null;
			dataManager.endParam = last != null? last.orderDateStr(): null;
			// A full reload counts as returning data even when the page was empty, since the reset
			// already changed the list.
			dataManager.setLastNotCanceledReloadReturnedData(updatedReviews.size() > 0 || deletedItems.size() > 0 || isFullReload);
			
			// Only added or removed reviews start a getNewDataInfo poll.
			if (updatedReviews.size() > 0 || deletedItems.size() > 0) {
				DataService.sharedManager().userAccount.getNewDataInfo();
			}
		}
		
		// Reached on every success path, including a null response.
		dataManager.setConnection(null, BaseDataManager.k_connectionMain);
	}
	
	@Override
	public void connectionError(ConnectionTaskInterface instance) {
		dataManager.setConnection(null, BaseDataManager.k_connectionMain);
		
		// Reloads started by the timer fail silently; only other loads show the error code.
		boolean fromReloadTimer = BoolUtils.hasTrueValue(dataManager.getLastLoadParams(), "fromReloadTimer");		
		if (!fromReloadTimer) {
			ServiceUtils.showError(instance.getErrorCode());
		}
	}
}
