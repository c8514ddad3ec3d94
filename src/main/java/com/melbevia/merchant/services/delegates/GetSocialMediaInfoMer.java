/*
 * Copies the social media info returned per business location onto the matching LocationExt
 * already held in userAccount.businessLocations. Locations the account does not hold are skipped,
 * and needSocialMediaInfoUpdate is cleared before the merge. Both outcomes reset the
 * k_getSocialMediaInfo slot, and a failure also shows an error.
 */
package com.melbevia.merchant.services.delegates;

import com.welveto.connection.ConnectionTaskDelegate;
import com.welveto.connection.ConnectionTaskInterface;
import com.melbevia.merchant.constants.IConst;
import com.melbevia.merchant.datamodel.DataService;
import com.melbevia.merchant.datamodel.LocationExt;
import com.melbevia.merchant.datamodel.UserAccount;
import com.melbevia.merchant.model.generated.WebMethodsResult.GetSocialMediaInfo;
import com.melbevia.merchant.services.ServiceUtils;

public class GetSocialMediaInfoMer implements IConst, ConnectionTaskDelegate {
	@Override
	public void connectionSuccess(ConnectionTaskInterface instance) {
		UserAccount userAccount = DataService.sharedManager().userAccount;
		GetSocialMediaInfo result = new GetSocialMediaInfo(instance.getResponse());
		
		// Cleared on any success, even when no location matched.
		DataService.sharedManager().userAccount.needSocialMediaInfoUpdate = false;
			
		for (GetSocialMediaInfo.Location info: result.Locations_) {
			LocationExt updatedObject = null;
			// When businessLocations is null, every entry is skipped and nothing is created.
			if (userAccount.businessLocations != null) {
				updatedObject = userAccount.businessLocations.get(info.UserLocationID_);
			}
			
			if (updatedObject != null) {
				// The existing object is filled in place, so anything holding that location sees
				// the new data.
				info.FillServerObject(updatedObject);
			}
		}
				
		userAccount.setConnection(null, UserAccount.k_getSocialMediaInfo);
	}
	
	@Override
	public void connectionError(ConnectionTaskInterface instance) {
		DataService.sharedManager().userAccount.setConnection(null, UserAccount.k_getSocialMediaInfo);
		
		ServiceUtils.showError(instance.getErrorCode());
	}
}
