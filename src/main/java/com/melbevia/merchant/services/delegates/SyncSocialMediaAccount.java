/*
 * Handles the reply to syncing one social media account of a location. The returned account
 * replaces the entry in SocialMediaAccounts_ with the same SocialNetworkID_, or is appended when
 * none matches. A null response or a missing account leaves the array unchanged. Either outcome
 * clears the connection slot given by setMediaConnectionID.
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

public class SyncSocialMediaAccount implements IConst,ConnectionTaskDelegate{

	public LocationExt location;
	
	public int setMediaConnectionID;
	
	public int mediaType;
	
	@Override
	public void connectionSuccess(ConnectionTaskInterface task) {
		GetLocationSocialMediaInfo result = task.getResponse()!=null?new GetLocationSocialMediaInfo(task.getResponse()):null;
		SocialMediaAccountInfo sm = null;
		if (result!=null && result.SocialMediaAccount_!=null)
		{
			sm = result.SocialMediaAccount_; 
		}
		if (sm!=null)
		{
			// replace the account of the same social network
			for (SocialMediaAccountInfo sLoc:location.SocialMediaAccounts_)
			{
				if (sLoc.SocialNetworkID_ == sm.SocialNetworkID_)
				{
					// Removes only the first match; e.g. accounts A(network 1) and B(network 2)
					// with a reply C(network 2) become [A], then [A, C] after the add below.
					location.SocialMediaAccounts_ = ArrayUtils.removeElement(location.SocialMediaAccounts_, sLoc);
					break;
				}
			}
			// ArrayUtils.add returns a new array with sm placed at the end.
			location.SocialMediaAccounts_ = ArrayUtils.add(location.SocialMediaAccounts_, sm);
		}
		location.setConnection(null, setMediaConnectionID);
	}

	@Override
	public void connectionError(ConnectionTaskInterface task) {
		location.setConnection(null, setMediaConnectionID);
		ServiceUtils.showError(task.getErrorCode());
	}

}
