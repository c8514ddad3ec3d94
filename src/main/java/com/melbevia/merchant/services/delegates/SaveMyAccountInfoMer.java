/*
 * Handles the reply to a save of the merchant's own account details. On success it promotes the
 * edited copy in accountInfoTemp to accountInfo, keeping the previous address fields. It then
 * syncs the username, names and an optional new password into the shared UserAccount and saves the
 * settings. On either outcome it drops accountInfoTemp and clears the k_saveMyAccountInfo
 * connection slot, so the edited copy must be filled in before the request is sent.
 */
package com.melbevia.merchant.services.delegates;

import android.view.Gravity;

import com.welveto.ScreenUtils;
import com.welveto.connection.ConnectionTaskDelegate;
import com.welveto.connection.ConnectionTaskInterface;
import com.melbevia.merchant.R;
import com.melbevia.merchant.constants.IConst;
import com.melbevia.merchant.datamodel.DataService;
import com.melbevia.merchant.datamodel.UserAccount;
import com.melbevia.merchant.services.ServiceUtils;
import com.melbevia.merchant.utils.Settings;

public class SaveMyAccountInfoMer implements IConst,ConnectionTaskDelegate{
	
	/**
	 * Password typed for this save; when it is null or empty the stored password is left as it
	 * was.
	 */
	public String newPassword;

	@Override
	public void connectionSuccess(ConnectionTaskInterface task) {
		ScreenUtils.showCenteredToast(R.string.account_updated, 3000, Gravity.CENTER);
        UserAccount ua = DataService.sharedManager().userAccount;
        // Copies the five address fields from the current info into the edited copy, so after the
        // swap below the address stays as it was rather than taken from the edit.
        ua.accountInfoTemp.PrimaryLocationAddress_.Country_ = ua.accountInfo.PrimaryLocationAddress_.Country_;
        ua.accountInfoTemp.PrimaryLocationAddress_.State_ = ua.accountInfo.PrimaryLocationAddress_.State_;
        ua.accountInfoTemp.PrimaryLocationAddress_.City_ = ua.accountInfo.PrimaryLocationAddress_.City_;
        ua.accountInfoTemp.PrimaryLocationAddress_.Zip_ = ua.accountInfo.PrimaryLocationAddress_.Zip_;
        ua.accountInfoTemp.PrimaryLocationAddress_.Address_ = ua.accountInfo.PrimaryLocationAddress_.Address_;
        
        ua.accountInfo = ua.accountInfoTemp;
        ua.setUsername(ua.accountInfo.Email_);

		ua.authenticateResult.FirstName_ = ua.accountInfo.FirstName_;
		// Falls back to the first name when the display name is null or empty, e.g. DisplayName_
		// "" with FirstName_ "Ann" gives "Ann".
		ua.authenticateResult.DisplayName_ = (ua.accountInfo.DisplayName_  != null &&  ua.accountInfo.DisplayName_.length()>0?ua.accountInfo.DisplayName_:ua.accountInfo.FirstName_);
        
        if (newPassword != null && newPassword.length() > 0)  ua.setPassword(newPassword);
        Settings.getInstance().SaveSettings();
        
        // Safe to drop here because accountInfo already points at the same object.
        ua.accountInfoTemp = null;
        ua.setConnection(null, UserAccount.k_saveMyAccountInfo);

	}

	@Override
	public void connectionError(ConnectionTaskInterface task) {
		DataService.sharedManager().userAccount.accountInfoTemp = null;
		DataService.sharedManager().userAccount.setConnection(null, UserAccount.k_saveMyAccountInfo);
		ServiceUtils.showError(task.getErrorCode());
	}

}
