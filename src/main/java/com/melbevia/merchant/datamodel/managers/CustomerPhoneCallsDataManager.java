/*
 * Prepares a paged request for customer phone calls and passes the manager to
 * CustomerService.getPhoneCalls.
 */
package com.melbevia.merchant.datamodel.managers;

import com.welveto.BoolUtils;
import com.welveto.datamodel.BaseDataManager;
import com.melbevia.merchant.services.CustomerService;

import java.util.HashMap;

public class CustomerPhoneCallsDataManager extends BaseDataManager {
    private static final long serialVersionUID = 1L;

    @Override
    public boolean getItemsFromServer() {
        boolean bRes = false;
        HashMap<String, Object> params = getLastLoadParams();

        // locationID, sortBy and sortAsc must all be present in requestParams, or the method
        // returns false without a request.
        HashMap<String, String> requestParams = (HashMap<String, String>)params.get("requestParams");
        if (requestParams != null &&
                requestParams.get("locationID") != null &&
                requestParams.get("sortBy") != null &&
                requestParams.get("sortAsc") != null) {
            // Appends after loaded items: itemsLoaded 40 and pageSize 20 give takeFrom 40 and
            // takeTo 60; fullReload gives 0 and 20.
            int skip = 0;
            if (!BoolUtils.hasTrueValue(params, "fullReload"))
                skip = itemsLoaded;
            int take = skip + pageSize;
            requestParams.put("takeFrom", String.valueOf(skip));
            requestParams.put("takeTo", String.valueOf(take));
            CustomerService.getPhoneCalls(this);

            bRes = true;
        }

        return bRes;
    }
}
