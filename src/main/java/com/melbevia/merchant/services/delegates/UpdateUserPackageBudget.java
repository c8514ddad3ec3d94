/*
 * Handles the reply to changing the current package budget. On success the sent budget string is
 * written into the cached user package and the success message is shown. Both outcomes clear the
 * k_updateCurrentPackageBudget connection slot, and errors are shown to the user.
 */
package com.melbevia.merchant.services.delegates;

import com.welveto.connection.ConnectionTaskDelegate;
import com.welveto.connection.ConnectionTaskInterface;
import com.melbevia.merchant.constants.IConst;
import com.melbevia.merchant.datamodel.DataService;
import com.melbevia.merchant.datamodel.UserAccount;
import com.melbevia.merchant.services.ServiceUtils;

public class UpdateUserPackageBudget implements IConst,ConnectionTaskDelegate{

    public String newBudget;
    @Override
    public void connectionSuccess(ConnectionTaskInterface task) {
        UserAccount ua = DataService.sharedManager().userAccount;
        // With no cached package nothing is updated and no message appears, but the slot is still
        // cleared.
        if (ua.userPackage != null) {
            ua.userPackage.Budget_ = newBudget;
            ua.showSuccessUpgradePackageMessage();
        }

        DataService.sharedManager().userAccount.setConnection(null, UserAccount.k_updateCurrentPackageBudget);
    }

    @Override
    public void connectionError(ConnectionTaskInterface task) {
        DataService.sharedManager().userAccount.setConnection(null, UserAccount.k_updateCurrentPackageBudget);
        ServiceUtils.showError(task.getErrorCode());
    }

}
