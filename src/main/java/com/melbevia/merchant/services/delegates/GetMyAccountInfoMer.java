/*
 * Handles the outcome of the request that loads the merchant's account details. On success the
 * parsed response replaces userAccount.accountInfo. In both outcomes the k_getMyAccountInfo
 * connection slot on the shared user account is set back to null.
 */
package com.melbevia.merchant.services.delegates;

import com.welveto.connection.ConnectionTaskDelegate;
import com.welveto.connection.ConnectionTaskInterface;
import com.melbevia.merchant.constants.IConst;
import com.melbevia.merchant.datamodel.DataService;
import com.melbevia.merchant.datamodel.UserAccount;
import com.melbevia.merchant.model.generated.WebMethodsResult.GetMyAccountMerchant;
import com.melbevia.merchant.services.ServiceUtils;

public class GetMyAccountInfoMer implements IConst, ConnectionTaskDelegate {
	
	@Override
	public void connectionSuccess(ConnectionTaskInterface instance) {
		// The new info is stored before the slot is reset, so it is already in place when the
		// connection is cleared.
		DataService.sharedManager().userAccount.accountInfo = new GetMyAccountMerchant(instance.getResponse());
		
		DataService.sharedManager().userAccount.setConnection(null, UserAccount.k_getMyAccountInfo);
	}
	
	@Override
	public void connectionError(ConnectionTaskInterface instance) {
		DataService.sharedManager().userAccount.setConnection(null, UserAccount.k_getMyAccountInfo);
		
		// Only the failure path shows anything to the user; success is silent.
		ServiceUtils.showError(instance.getErrorCode());
	}
}
