/*
 * Stores the bills fetched for a date range on the shared user account, together with the range
 * that produced them. The caller fills fromDate and toDate before the request. Both outcomes reset
 * the k_getUserBills slot, and a failure shows an error.
 */
package com.melbevia.merchant.services.delegates;

import com.welveto.connection.ConnectionTaskDelegate;
import com.welveto.connection.ConnectionTaskInterface;
import com.melbevia.merchant.constants.IConst;
import com.melbevia.merchant.datamodel.DataService;
import com.melbevia.merchant.datamodel.UserAccount;
import com.melbevia.merchant.services.ServiceUtils;

public class GetUserBills implements IConst, ConnectionTaskDelegate {
	/**
	 * The range bounds are copied only on success, so after a failed request the old result stays
	 * paired with its old range.
	 */
	public String fromDate;
	public String toDate;
	
	
	@Override
	public void connectionSuccess(ConnectionTaskInterface instance) {
		// Fully qualified because the result type shares this class's simple name.
		com.melbevia.merchant.model.generated.WebMethodsResult.GetUserBills userBills = new com.melbevia.merchant.model.generated.WebMethodsResult.GetUserBills(instance.getResponse());
		
		DataService.sharedManager().userAccount.userBillsResultFromDate = fromDate;
		DataService.sharedManager().userAccount.userBillsResultToDate = toDate;
		// The range is written with the result so the two describe the same request.
		DataService.sharedManager().userAccount.userBillsResult = userBills;
		
		DataService.sharedManager().userAccount.setConnection(null, UserAccount.k_getUserBills);
	}
	
	@Override
	public void connectionError(ConnectionTaskInterface instance) {
		DataService.sharedManager().userAccount.setConnection(null, UserAccount.k_getUserBills);
		
		ServiceUtils.showError(instance.getErrorCode());
	}
}
