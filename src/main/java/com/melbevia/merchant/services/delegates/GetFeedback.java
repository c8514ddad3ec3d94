/*
 * Merges a page of merchant feedback from the server into the reviews data manager, reusing the
 * cached FeedbackExt with the same ID when one exists. After a full reload resets the manager, the
 * batch is appended and the list is sorted by order date, newest first. The paging bounds,
 * older-item count and next get date are then taken from the result. Both callbacks free the
 * manager's main connection slot, and errors are shown unless the load came from the reload timer.
 */
package com.melbevia.merchant.services.delegates;

import com.welveto.BoolUtils;
import com.welveto.IConst;
import com.welveto.connection.ConnectionTaskDelegate;
import com.welveto.connection.ConnectionTaskInterface;
import com.welveto.datamodel.BaseDataManager;
import com.melbevia.merchant.datamodel.DataService;
import com.melbevia.merchant.datamodel.FeedbackExt;
import com.melbevia.merchant.datamodel.managers.ReviewsDataManager;
import com.melbevia.merchant.model.generated.WebMethodsResult.GetFeedbacksMerchantByDate;
import com.melbevia.merchant.services.ServiceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class GetFeedback implements IConst, ConnectionTaskDelegate
{
	public ReviewsDataManager dataManager;

	@Override
	public void connectionSuccess(ConnectionTaskInterface connectionTask)
	{
		boolean fullReload = BoolUtils.hasTrueValue(dataManager.getLastLoadParams(), "fullReload");

		Object response = connectionTask.getResponse();

		ArrayList<Object> items = null;

        if (response != null) {

		items = new ArrayList<Object>();

        GetFeedbacksMerchantByDate result = new GetFeedbacksMerchantByDate(response);

        for (int i = 0; i < result.Feedbacks_.length; i++)
        {
            GetFeedbacksMerchantByDate.Feedback serverItem = result.Feedbacks_[i];

            String itemKey = "" + serverItem.FeedbackID_;
            // Looked up before the full-reload reset, so cached objects are refilled rather than
            // replaced.
            FeedbackExt item = (FeedbackExt)dataManager.items.get(itemKey);
            if (item == null)
                item = new FeedbackExt();

            serverItem.FillServerObject(item);
            // Refreshes the sort key from the newly filled fields; the sort and the paging strings
            // below depend on it.
            item.updateOrderDate();

            items.add(item);
        }

        if (fullReload)
            dataManager.reset(true);

        if (items.size() > 0) {

			dataManager.appendItemsMain(items, "FeedbackID_");

            // newest order date first
            Collections.sort(dataManager.itemsList, new Comparator<Object>() {
                @Override
                public int compare(final Object left, final Object right) {
                    return ((FeedbackExt)right).getOrderDate().compareTo(((FeedbackExt)left).getOrderDate());
                }
            });
        }

        // After the descending sort the first item has the newest order date and the last the
        // oldest; items dated day 3, day 1 and day 2 give a start of day 3 and an end of day 1.
        FeedbackExt lastItem = dataManager.itemsList.size() > 0 ? (FeedbackExt)dataManager.itemsList.get(0) : null;
		FeedbackExt firstItem = dataManager.itemsList.size() > 0 ? (FeedbackExt)dataManager.itemsList.get(dataManager.itemsList.size() - 1) : null;

		dataManager.setMoreItemsCount(result.CountOld_);
        // Server-supplied date kept on the manager for the next request.
        dataManager.getDate = result.NewGetDate_;
        dataManager.startParam = lastItem != null ? lastItem.orderDateStr() : null;
		dataManager.endParam = firstItem != null ? firstItem.orderDateStr() : null;
		// Set true when the page had items or was a full reload.
		dataManager.setLastNotCanceledReloadReturnedData(items.size() > 0 || fullReload);

	        if (items.size() > 0)
				DataService.sharedManager().userAccount.getNewDataInfo();
        }

        dataManager.setConnection(null, BaseDataManager.k_connectionMain);
	}

	@Override
	public void connectionError(ConnectionTaskInterface connectionTask)
	{
		dataManager.setConnection(null, BaseDataManager.k_connectionMain);

		boolean fromReloadTimer = BoolUtils.hasTrueValue(dataManager.getLastLoadParams(), "fromReloadTimer");

		if (!fromReloadTimer)
			ServiceUtils.showError(connectionTask.getErrorCode());
	}

}
