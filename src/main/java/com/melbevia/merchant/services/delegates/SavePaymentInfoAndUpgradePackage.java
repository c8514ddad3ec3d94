/*
 * Handles the reply to a combined payment-info save and package upgrade. It parses the response
 * into the shared UserAccount's package, payment info, available and unavailable upgrade packages,
 * and feature flags. It then chooses between the upgrade message and the billing message. Both
 * outcomes discard paymentInfoTemp and clear the k_savePackageAndPaymentInfo connection slot.
 */
package com.melbevia.merchant.services.delegates;

import com.welveto.connection.ConnectionTaskDelegate;
import com.welveto.connection.ConnectionTaskInterface;
import com.melbevia.merchant.R;
import com.melbevia.merchant.constants.IConst;
import com.melbevia.merchant.datamodel.DataService;
import com.melbevia.merchant.datamodel.UserAccount;
import com.melbevia.merchant.model.generated.WebMethodsResult.GetPackagesForUpgrade;
import com.melbevia.merchant.services.ServiceUtils;
import com.melbevia.merchant.utils.MelbeviaApplication;

public class SavePaymentInfoAndUpgradePackage implements IConst,ConnectionTaskDelegate{
	/**
	 * Package ID sent with the request; a negative value always takes the billing-updated path in
	 * connectionSuccess.
	 */
	public int packageID;

	@Override
	public void connectionSuccess(ConnectionTaskInterface task) {
		UserAccount ua = DataService.sharedManager().userAccount;
		com.melbevia.merchant.model.generated.WebMethodsResult.SavePaymentInfoAndUpgradePackage res = new com.melbevia.merchant.model.generated.WebMethodsResult.SavePaymentInfoAndUpgradePackage(task.getResponse());
		ua.userPackage = res.UserPackage_;
		ua.paymentInfo = res.UserPaymentInfo_;
		// Resets the promo code and rebuilds the upgrade lists from this response instead of
		// keeping any earlier GetPackagesForUpgrade result.
		ua.packagesForUpgradeResultPromoCode = null;
		ua.packagesForUpgradeResult = new GetPackagesForUpgrade();
		ua.packagesForUpgradeResult.AvailablePackages_ = res.AvailablePackages_;
		ua.packagesForUpgradeResult.UnavailablePackages_ = res.UnavailablePackages_;
		
		// Feature flags are copied into authenticateResult so they match the package just
		// returned.
		ua.authenticateResult.HasReviewGuardFeature_ = res.Features_.HasReviewGuardFeature_;
        ua.authenticateResult.HasPackageUpgradeFeature_ = res.Features_.HasPackageUpgradeFeature_;
        ua.authenticateResult.HasShowReferencesFeature_ = res.Features_.HasShowReferencesFeature_;
        ua.authenticateResult.HasPurchasableOffersFeature_ = res.Features_.HasPurchasableOffersFeature_;
		
		// Needs both a non-negative packageID and a returned package; e.g. packageID -1, or
		// packageID 3 with a null UserPackage_, shows billingInfoUpdated instead.
		if (packageID >= 0 && ua.userPackage != null) { // upgrade package and update payment info
		    ua.showSuccessUpgradePackageMessage();
		} else {
		    MelbeviaApplication.showMessage(R.string.billingInfoUpdated);
		}
		
		ua.paymentInfoTemp = null;
		ua.setConnection(null, UserAccount.k_savePackageAndPaymentInfo);
	}

	
	@Override
	public void connectionError(ConnectionTaskInterface task) {
		DataService.sharedManager().userAccount.paymentInfoTemp = null;
		DataService.sharedManager().userAccount.setConnection(null, UserAccount.k_savePackageAndPaymentInfo);
		ServiceUtils.showError(task.getErrorCode());
	}
}
