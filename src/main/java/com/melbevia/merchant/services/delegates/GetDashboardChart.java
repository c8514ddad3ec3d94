/*
 * Ends a dashboard chart request by freeing the user account's chart connection slot. The success
 * path does not read the response, and the error path first shows the error code.
 */
package com.melbevia.merchant.services.delegates;

import com.welveto.connection.ConnectionTaskDelegate;
import com.welveto.connection.ConnectionTaskInterface;
import com.melbevia.merchant.constants.IConst;
import com.melbevia.merchant.datamodel.DataService;
import com.melbevia.merchant.datamodel.UserAccount;
import com.melbevia.merchant.services.ServiceUtils;

public class GetDashboardChart implements IConst, ConnectionTaskDelegate
{
	@Override
	public void connectionSuccess(ConnectionTaskInterface connectionTask)
	{
		DataService.sharedManager().userAccount.setConnection(null, UserAccount.k_getDashboardChartConnection);
	}

	@Override
	public void connectionError(ConnectionTaskInterface connectionTask)
	{
		ServiceUtils.showError(connectionTask.getErrorCode());
		DataService.sharedManager().userAccount.setConnection(null, UserAccount.k_getDashboardChartConnection);
	}

}
