/*
 * Handles the reply to changing the notification frequency. The sent value is stored in Settings
 * and persisted only after the server accepts it, so a failed call leaves the local setting
 * untouched. Both outcomes clear the k_updateNotifSettings slot.
 */
package com.melbevia.merchant.services.delegates;

import com.welveto.connection.ConnectionTaskDelegate;
import com.welveto.connection.ConnectionTaskInterface;
import com.melbevia.merchant.constants.IConst;
import com.melbevia.merchant.datamodel.DataService;
import com.melbevia.merchant.datamodel.UserAccount;
import com.melbevia.merchant.utils.Settings;

public class UpdateFrequency implements IConst,ConnectionTaskDelegate{

	/**
	 * Frequency value sent in the request, set by the caller before sending.
	 */
	public int alertsFrequencySended;
	@Override
	public void connectionSuccess(ConnectionTaskInterface task) {
		Settings.getInstance().mNotificationFrequency = alertsFrequencySended;
        Settings.getInstance().SaveSettings();
        DataService.sharedManager().userAccount.setConnection(null, UserAccount.k_updateNotifSettings);
	}

	@Override
	public void connectionError(ConnectionTaskInterface task) {
		DataService.sharedManager().userAccount.setConnection(null, UserAccount.k_updateNotifSettings);
	}

}
