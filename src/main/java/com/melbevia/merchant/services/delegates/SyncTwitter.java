/*
 * Handles the reply to a Twitter sync for a location, using the same replace-by-network update as
 * SyncSocialMediaAccount. It is tied to the fixed LocationExt.k_setTwitterSync slot, which both
 * outcomes clear.
 */
package com.melbevia.merchant.services.delegates;

import com.welveto.connection.ConnectionTaskDelegate;
import com.welveto.connection.ConnectionTaskInterface;
import com.melbevia.merchant.constants.IConst;
import com.melbevia.merchant.datamodel.LocationExt;
import com.melbevia.merchant.model.generated.Common.SocialMediaAccountInfo;
import com.melbevia.merchant.model.generated.WebMethodsResult.GetLocationSocialMediaInfo;
import com.melbevia.merchant.services.ServiceUtils;

import org.apache.commons.lang3.ArrayUtils;

public class SyncTwitter implements IConst,ConnectionTaskDelegate{

	public LocationExt location;
	
	@Override
	public void connectionSuccess(ConnectionTaskInterface task) {
		GetLocationSocialMediaInfo res = new GetLocationSocialMediaInfo(task.getResponse());
		for (SocialMediaAccountInfo sLoc:location.SocialMediaAccounts_)
		{
			// Matches on SocialNetworkID_, removing at most one existing entry before the returned
			// account is appended.
			if (sLoc.SocialNetworkID_ == res.SocialMediaAccount_.SocialNetworkID_)
			{
				location.SocialMediaAccounts_ = ArrayUtils.removeElement(location.SocialMediaAccounts_, sLoc);
				break;
			}
		}
		location.SocialMediaAccounts_ = ArrayUtils.add(location.SocialMediaAccounts_, res.SocialMediaAccount_);
		location.setConnection(null, LocationExt.k_setTwitterSync);
	}

	@Override
	public void connectionError(ConnectionTaskInterface task) {
		location.setConnection(null, LocationExt.k_setTwitterSync);
		ServiceUtils.showError(task.getErrorCode());
	}

}
