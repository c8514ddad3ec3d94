/*
 * Receives the packages offered for upgrade and stores them on the shared user account, together
 * with the promo code the request was made with. The caller sets promoCode before the request
 * runs. Both outcomes reset the k_getPackagesForUpgrade slot, and only a failure shows an error.
 */
package com.melbevia.merchant.services.delegates;

import com.welveto.connection.ConnectionTaskDelegate;
import com.welveto.connection.ConnectionTaskInterface;
import com.melbevia.merchant.constants.IConst;
import com.melbevia.merchant.datamodel.DataService;
import com.melbevia.merchant.datamodel.UserAccount;
import com.melbevia.merchant.services.ServiceUtils;

public class GetPackagesForUpgrade implements IConst, ConnectionTaskDelegate {
	/**
	 * Promo code sent with the request, recorded next to the result on success.
	 */
	public String promoCode;
	
	@Override
	public void connectionSuccess(ConnectionTaskInterface instance) {
		// Written fully qualified because this delegate has the same simple name as the generated
		// result type.
		com.melbevia.merchant.model.generated.WebMethodsResult.GetPackagesForUpgrade packagesForUpgradeResult = new com.melbevia.merchant.model.generated.WebMethodsResult.GetPackagesForUpgrade(instance.getResponse());
		
		// The code and the result are written together, so the stored result always records which
		// promo code produced it.
		DataService.sharedManager().userAccount.packagesForUpgradeResultPromoCode = promoCode;
		DataService.sharedManager().userAccount.packagesForUpgradeResult = packagesForUpgradeResult;
		
		DataService.sharedManager().userAccount.setConnection(null, UserAccount.k_getPackagesForUpgrade);
	}
	
	@Override
	public void connectionError(ConnectionTaskInterface instance) {
		DataService.sharedManager().userAccount.setConnection(null, UserAccount.k_getPackagesForUpgrade);
		
		ServiceUtils.showError(instance.getErrorCode());
	}
}
