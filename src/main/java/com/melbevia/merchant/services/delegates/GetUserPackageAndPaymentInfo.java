/*
 * Fetches the merchant's current package and payment details and replaces both on the shared user
 * account from one response. Both outcomes reset the k_getPackageAndPaymentInfo slot, and a
 * failure shows an error while leaving the earlier values in place.
 */
package com.melbevia.merchant.services.delegates;

import com.welveto.connection.ConnectionTaskDelegate;
import com.welveto.connection.ConnectionTaskInterface;
import com.melbevia.merchant.constants.IConst;
import com.melbevia.merchant.datamodel.DataService;
import com.melbevia.merchant.datamodel.UserAccount;
import com.melbevia.merchant.services.ServiceUtils;

public class GetUserPackageAndPaymentInfo implements IConst, ConnectionTaskDelegate {
	@Override
	public void connectionSuccess(ConnectionTaskInterface instance) {
		// Fully qualified because this delegate has the same simple name as the generated result
		// type.
		com.melbevia.merchant.model.generated.WebMethodsResult.GetUserPackageAndPaymentInfo userInfoResult = new com.melbevia.merchant.model.generated.WebMethodsResult.GetUserPackageAndPaymentInfo(instance.getResponse());

		// Both fields come from the same response, so package and payment info stay consistent
		// with each other.
		DataService.sharedManager().userAccount.userPackage = userInfoResult.UserPackage_;
		DataService.sharedManager().userAccount.paymentInfo = userInfoResult.UserPaymentInfo_;
		
		DataService.sharedManager().userAccount.setConnection(null, UserAccount.k_getPackageAndPaymentInfo);
	}
	
	@Override
	public void connectionError(ConnectionTaskInterface instance) {
		DataService.sharedManager().userAccount.setConnection(null, UserAccount.k_getPackageAndPaymentInfo);
		
		ServiceUtils.showError(instance.getErrorCode());
	}
}
