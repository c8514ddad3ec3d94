/*
 * Pages through leads for a type and range of dates through LeadsMarketService.getLeads. It also
 * offers a helper that copies a lead's displayed fields onto another lead.
 */
package com.melbevia.merchant.datamodel.managers;

import com.welveto.BoolUtils;
import com.welveto.datamodel.BaseDataManager;
import com.melbevia.merchant.model.generated.Common.Lead;
import com.melbevia.merchant.services.LeadsMarketService;

import java.util.HashMap;

public class LeadsOnDemandDataManager extends BaseDataManager{
    private static final long serialVersionUID = 1L;

    @Override
    public boolean getItemsFromServer() {
        boolean bRes = false;
        HashMap<String,Object> params = getLastLoadParams();
        // leadType, startDate, endDate, sortBy and sortAsc are all required; if any is missing,
        // nothing is sent and the result is false.
        HashMap<String, String> requestParams = (HashMap<String, String>)params.get("requestParams");
        if (requestParams != null && requestParams.get("leadType") != null &&
                requestParams.get("startDate") != null &&
                requestParams.get("endDate") != null &&
                requestParams.get("sortBy") != null &&
                requestParams.get("sortAsc") != null) {
            // takeTo is an end position, not a count: itemsLoaded 40 and pageSize 20 give 40 and
            // 60, while fullReload gives 0 and 20.
            int skip = 0;
            if (!BoolUtils.hasTrueValue(params, "fullReload"))
                skip = itemsLoaded;
            int take = skip + pageSize;
            requestParams.put("takeFrom", String.valueOf(skip));
            requestParams.put("takeTo", String.valueOf(take));
            LeadsMarketService.getLeads(this);

            bRes = true;
        }

        return bRes;

    }

    /**
     * Copies only the nine listed fields from fromLead; any other field of leadToUpdate keeps its
     * value.
     */
    public static void updateLead(Lead leadToUpdate, Lead fromLead){
        leadToUpdate.Name_ = fromLead.Name_;
        leadToUpdate.State_ = fromLead.State_;
        leadToUpdate.Zip_ = fromLead.Zip_;
        leadToUpdate.Phone_ = fromLead.Phone_;
        leadToUpdate.Email_ = fromLead.Email_;
        leadToUpdate.Date_ = fromLead.Date_;
        leadToUpdate.Message_ = fromLead.Message_;
        leadToUpdate.IsMine_ = fromLead.IsMine_;
        leadToUpdate.IsHot_ = fromLead.IsHot_;
    }
}
