/*
 * Reports the result of a password reset request. Success shows the reset_password_ok message and
 * failure shows the error code. Both callbacks first reset the k_resetPassword slot on the shared
 * user account.
 */
package com.melbevia.merchant.services.delegates;

import com.welveto.connection.ConnectionTaskDelegate;
import com.welveto.connection.ConnectionTaskInterface;
import com.melbevia.merchant.R;
import com.melbevia.merchant.constants.IConst;
import com.melbevia.merchant.datamodel.DataService;
import com.melbevia.merchant.datamodel.UserAccount;
import com.melbevia.merchant.services.ServiceUtils;
import com.melbevia.merchant.utils.MelbeviaApplication;

public class ResetPassword implements IConst, ConnectionTaskDelegate {
	public String email;

	@Override
	public void connectionSuccess(ConnectionTaskInterface instance) {
		// The slot is freed before the message appears, so a new reset can be requested while the
		// message is still showing.
		DataService.sharedManager().userAccount.setConnection(null, UserAccount.k_resetPassword);
		
		MelbeviaApplication.showMessage(R.string.reset_password_ok);
	}

	@Override
	public void connectionError(ConnectionTaskInterface instance) {
		DataService.sharedManager().userAccount.setConnection(null, UserAccount.k_resetPassword);
		
		ServiceUtils.showError(instance.getErrorCode());
	}
}
