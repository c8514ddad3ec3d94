/*
 * Stores the result of the new-data poll on the shared user account and frees the k_getNewDataInfo
 * connection slot whether the request succeeds or fails. On success the result is marked
 * unhandled, and a delta flag is raised only when an activity is in front. The error path shows no
 * message.
 */
package com.melbevia.merchant.services.delegates;

import com.welveto.ApplicationBase;
import com.welveto.connection.ConnectionTaskDelegate;
import com.welveto.connection.ConnectionTaskInterface;
import com.melbevia.merchant.constants.IConst;
import com.melbevia.merchant.datamodel.DataService;
import com.melbevia.merchant.datamodel.UserAccount;
import com.melbevia.merchant.model.generated.WebMethodsResult.GetNewDataMerchant;

public class GetNewUserData implements IConst, ConnectionTaskDelegate {
	
	@Override
	public void connectionSuccess(ConnectionTaskInterface instance) {
		// With no front activity, userNewDataInfoNeedDelta is not touched and keeps its earlier
		// value.
		if (ApplicationBase.getFrontActivity() != null)
			DataService.sharedManager().userAccount.userNewDataInfoNeedDelta = true;
		
		// The handled flag is cleared before the new result is stored, so the stored result starts
		// out unhandled.
		DataService.sharedManager().userAccount.userNewDataInfoHandled = false;	
		DataService.sharedManager().userAccount.userNewDataInfo = new GetNewDataMerchant(instance.getResponse());
		
		DataService.sharedManager().userAccount.setConnection(null, UserAccount.k_getNewDataInfo);
	}
	
	@Override
	public void connectionError(ConnectionTaskInterface instance) {
		// A failed poll only frees the slot and shows the user no error.
		DataService.sharedManager().userAccount.setConnection(null, UserAccount.k_getNewDataInfo);
	}
}
