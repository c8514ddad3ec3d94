/*
 * Handles the reply to choosing which social media location is active for a business location and
 * network type. On success it deactivates the location currently active for that sync account and
 * marks the chosen one active. Both outcomes clear the business location's connection slot using
 * the ID supplied by the caller.
 */
package com.melbevia.merchant.services.delegates;

import com.welveto.connection.ConnectionTaskDelegate;
import com.welveto.connection.ConnectionTaskInterface;
import com.melbevia.merchant.constants.IConst;
import com.melbevia.merchant.datamodel.DataService;
import com.melbevia.merchant.datamodel.LocationExt;
import com.melbevia.merchant.datamodel.UserAccount;
import com.melbevia.merchant.model.generated.Common.SocialMediaLocation;
import com.melbevia.merchant.services.ServiceUtils;

public class SetSocialNetworkLocation implements IConst,ConnectionTaskDelegate{

	public LocationExt businessLocation;
	
	public SocialMediaLocation socialLocation;
	
	/**
	 * Slot ID to clear on businessLocation when the call ends.
	 */
	public int setSocialNetworkLocationConnectionID;
	
	public int mediaType;
	
	@Override
	public void connectionSuccess(ConnectionTaskInterface task) {
		UserAccount ua = DataService.sharedManager().userAccount;
		
		
		// Finds the sync account for mediaType on businessLocation and then its active location;
		// null means there is nothing to deactivate.
		SocialMediaLocation lac =ua.getActiveLocationForSocialMediaAccount(ua.getSocialMediaSyncAccount(mediaType, businessLocation));
		if (lac!=null)
		{
			lac.IsActive_ = false;
		}
		
		// Deactivating first means that if the old and new locations are the same object, it ends
		// up active.
		if (socialLocation!=null)
		{
			socialLocation.IsActive_ = true;
		}
		businessLocation.setConnection(null, setSocialNetworkLocationConnectionID);
	}

	@Override
	public void connectionError(ConnectionTaskInterface task) {
		businessLocation.setConnection(null, setSocialNetworkLocationConnectionID);
		ServiceUtils.showError(task.getErrorCode());
	}

}
