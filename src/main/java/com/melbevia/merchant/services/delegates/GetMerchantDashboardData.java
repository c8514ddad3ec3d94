/*
 * Stores fresh dashboard data on the user account and records whether it differs from the previous
 * data only in values. That flag stays true when there was no earlier data, or when both lists
 * have the same length and the same item IDs in the same order. It also clears the update-needed
 * flag, and both callbacks free the dashboard data connection slot.
 */
package com.melbevia.merchant.services.delegates;

import com.welveto.connection.ConnectionTaskDelegate;
import com.welveto.connection.ConnectionTaskInterface;
import com.melbevia.merchant.constants.IConst;
import com.melbevia.merchant.datamodel.DataService;
import com.melbevia.merchant.datamodel.UserAccount;
import com.melbevia.merchant.model.generated.Common.DashboardDataItem;
import com.melbevia.merchant.model.generated.WebMethodsResult.GetFullDashboardData;
import com.melbevia.merchant.services.ServiceUtils;

public class GetMerchantDashboardData implements IConst, ConnectionTaskDelegate
{
	@Override
	public void connectionSuccess(ConnectionTaskInterface connectionTask)
	{
		UserAccount userAccount = DataService.sharedManager().userAccount;

	    GetFullDashboardData dashboardData = new GetFullDashboardData(connectionTask.getResponse());

        GetFullDashboardData oldDashboardData = userAccount.dashboardData;
        userAccount.didDashboardUpdateChangedValuesOnly = true;

        if (oldDashboardData != null) {

            // Old IDs 1, 2, 3 and new IDs 1, 3, 2 match in length but differ at the second item,
            // so the flag becomes false.
            if (oldDashboardData.Items_.length == dashboardData.Items_.length) {

                for (int i = 0; i < oldDashboardData.Items_.length; i++) {
                    DashboardDataItem oldItem = oldDashboardData.Items_[i];
                    DashboardDataItem newItem = dashboardData.Items_[i];

                    if (oldItem.ItemID_ != newItem.ItemID_) {
                        userAccount.didDashboardUpdateChangedValuesOnly = false;
                        break;
                    }
                }

            } else {
                userAccount.didDashboardUpdateChangedValuesOnly = false;
            }
        }

        userAccount.needMyDashboardDataUpdate = false;
        userAccount.dashboardData = dashboardData;

		userAccount.setConnection(null, UserAccount.k_getDashboardData);
	}

	@Override
	public void connectionError(ConnectionTaskInterface connectionTask)
	{
		DataService.sharedManager().userAccount.setConnection(null, UserAccount.k_getDashboardData);
		ServiceUtils.showError(connectionTask.getErrorCode());
	}

}
