/*
 * Completes a device-token upload: success and error both only clear the UserAccount's
 * k_sendDeviceToken connection slot, with no message and no stored state.
 */
package com.melbevia.merchant.services.delegates;

import com.welveto.connection.ConnectionTaskDelegate;
import com.welveto.connection.ConnectionTaskInterface;
import com.melbevia.merchant.constants.IConst;
import com.melbevia.merchant.datamodel.DataService;
import com.melbevia.merchant.datamodel.UserAccount;

public class UpdateDeviceToken implements IConst,ConnectionTaskDelegate{

	@Override
	public void connectionSuccess(ConnectionTaskInterface task) {
		DataService.sharedManager().userAccount.setConnection(null, UserAccount.k_sendDeviceToken);
	}

	@Override
	public void connectionError(ConnectionTaskInterface task) {
		DataService.sharedManager().userAccount.setConnection(null, UserAccount.k_sendDeviceToken);
	}
	
}
