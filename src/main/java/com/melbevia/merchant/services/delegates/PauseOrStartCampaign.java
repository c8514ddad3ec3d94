/*
 * Applies a pause or start to a campaign after the server accepts it. It flips CampaignStatus_
 * between active and inactive locally and passes the old and new status to campaignsDataMngr. The
 * caller sets campaign first. Both outcomes reset the k_pauseOrStartCampaignConnection slot; on
 * failure the status is not changed and an error is shown.
 */
package com.melbevia.merchant.services.delegates;

import com.welveto.connection.ConnectionTaskDelegate;
import com.welveto.connection.ConnectionTaskInterface;
import com.melbevia.merchant.constants.IConst;
import com.melbevia.merchant.datamodel.CampaignExt;
import com.melbevia.merchant.datamodel.DataService;
import com.melbevia.merchant.datamodel.UserAccount;
import com.melbevia.merchant.services.ServiceUtils;

public class PauseOrStartCampaign implements IConst, ConnectionTaskDelegate {
	public CampaignExt campaign;
	
	@Override
	public void connectionSuccess(ConnectionTaskInterface instance) {
		// The old value is captured before it is overwritten so campaignStatusChanged receives
		// both statuses.
		int prevStatus = campaign.CampaignStatus_;
		// toggle between status 1 and 2; any other status is left unchanged
		int status = campaign.CampaignStatus_ == k_campaignStatusActive ? k_campaignStatusInactive: 
			campaign.CampaignStatus_ == k_campaignStatusInactive ? k_campaignStatusActive: -1;
		
		// -1 marks a status that is neither active nor inactive; in that case nothing changes and
		// the manager is not notified.
		if (status >= 0) {
			campaign.CampaignStatus_ = status;
			DataService.sharedManager().campaignsDataMngr.campaignStatusChanged(campaign, prevStatus, status);
		}
		
		DataService.sharedManager().userAccount.setConnection(null, UserAccount.k_pauseOrStartCampaignConnection);
	}
	
	@Override
	public void connectionError(ConnectionTaskInterface instance) {
		DataService.sharedManager().userAccount.setConnection(null, UserAccount.k_pauseOrStartCampaignConnection);
		
		ServiceUtils.showError(instance.getErrorCode());
	}
}
