/*
 * Completes a login request. On success the parsed authentication result goes to the user account,
 * the account is marked logged in, the authenticate slot is freed, and a login user action
 * spanning the request's start time to now is logged. On failure the slot is freed, the account is
 * told login was denied, and the error code is shown.
 */
package com.melbevia.merchant.services.delegates;

import com.welveto.ApplicationBase;
import com.welveto.connection.ConnectionTaskDelegate;
import com.welveto.connection.ConnectionTaskInterface;
import com.welveto.webservices.IUserActions;
import com.melbevia.merchant.constants.IConst;
import com.melbevia.merchant.datamodel.DataService;
import com.melbevia.merchant.datamodel.UserAccount;
import com.melbevia.merchant.services.ServiceUtils;

import java.util.Date;

public class Authenticate implements IConst, ConnectionTaskDelegate
{
	@Override
	public void connectionSuccess(ConnectionTaskInterface connectionTask)
	{
         com.melbevia.merchant.model.generated.WebMethodsResult.Authenticate resultObj = new com.melbevia.merchant.model.generated.WebMethodsResult.Authenticate(connectionTask.getResponse());

		DataService.sharedManager().userAccount.loggedSuccessfully(resultObj);

		DataService.sharedManager().userAccount.setLoginState(LoginStateLoggedIn);
		DataService.sharedManager().userAccount.setConnection(null, UserAccount.k_authenticate);

		ApplicationBase.getLogUtils().createUserAction(IUserActions.k_userActionAdvertiserLogin, new Date(connectionTask.getStartTime()), new Date());
	}

	@Override
	public void connectionError(ConnectionTaskInterface connectionTask)
	{
		// Freed first, so the slot is already empty when loginDenied runs.
		DataService.sharedManager().userAccount.setConnection(null, UserAccount.k_authenticate);
        DataService.sharedManager().userAccount.loginDenied();

		ServiceUtils.showError(connectionTask.getErrorCode());
	}

}
