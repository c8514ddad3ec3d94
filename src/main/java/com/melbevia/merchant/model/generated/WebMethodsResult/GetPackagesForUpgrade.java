/*
 * Splits packages from a response into unavailable and available arrays, building one
 * Common.Package per list entry. clear() sets both to empty arrays first, so an absent list
 * property yields length zero, not null.
 */
package com.melbevia.merchant.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

@SuppressWarnings("serial")
public class GetPackagesForUpgrade extends BaseModel implements Serializable {

    /**
     * Package is written fully qualified, keeping it apart from java.lang.Package, which every
     * Java source sees implicitly.
     */
    public com.melbevia.merchant.model.generated.Common.Package[] UnavailablePackages_ = null;
    public com.melbevia.merchant.model.generated.Common.Package[] AvailablePackages_ = null;

    public GetPackagesForUpgrade() {
        clear();
    }

    public GetPackagesForUpgrade(Object response) {
        clear();
        if (ResponseWrapper.hasProperty(response, "UnavailablePackages")) {
            Object tmp = ResponseWrapper.getProperty(response, "UnavailablePackages");
            // The count sizes the array and the loop fills indexes 0 to count-1 in response order;
            // with two entries, slots 0 and 1 each get a Package.
            int count = ResponseWrapper.getPropertiesCount(tmp);
            UnavailablePackages_ = new com.melbevia.merchant.model.generated.Common.Package[count];
            for (int i = 0; i < count; i++) {
                UnavailablePackages_[i] = new com.melbevia.merchant.model.generated.Common.Package(ResponseWrapper.getProperty(tmp, i));
            }
        }
        if (ResponseWrapper.hasProperty(response, "AvailablePackages")) {
            Object tmp = ResponseWrapper.getProperty(response, "AvailablePackages");
            int count = ResponseWrapper.getPropertiesCount(tmp);
            AvailablePackages_ = new com.melbevia.merchant.model.generated.Common.Package[count];
            for (int i = 0; i < count; i++) {
                AvailablePackages_[i] = new com.melbevia.merchant.model.generated.Common.Package(ResponseWrapper.getProperty(tmp, i));
            }
        }
    }

    public void clear() {
        UnavailablePackages_ = new com.melbevia.merchant.model.generated.Common.Package[0];
        AvailablePackages_ = new com.melbevia.merchant.model.generated.Common.Package[0];
    }
}
