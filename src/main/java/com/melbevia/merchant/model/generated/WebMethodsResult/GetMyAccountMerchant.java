/*
 * Turns a generic account response into name, email, phone, a same-address flag and two
 * MerchantAddress objects. Each string field is set only when its property exists and passes
 * isValidStringValue, so a missing one stays the empty string set by clear(). The two addresses
 * are built whenever their property exists, with no value check, and otherwise stay null.
 */
package com.melbevia.merchant.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;
import com.melbevia.merchant.model.generated.Common.MerchantAddress;

import java.io.Serializable;

@SuppressWarnings("serial")
public class GetMyAccountMerchant extends BaseModel implements Serializable {

    public String FirstName_;
    public String LastName_;
    public String DisplayName_;
    public String Email_;
    public String ContactPhone_;
    public boolean ContactInfoSameAddressAsPrimaryLocation_ = (boolean) false;
    /**
     * Null after construction unless the response has this property, because clear() neither
     * creates nor nulls the addresses.
     */
    public MerchantAddress PrimaryLocationAddress_;
    public MerchantAddress ContactAddress_;

    public GetMyAccountMerchant() {
        clear();
    }

    public GetMyAccountMerchant(Object response) {
        clear();
        Object tmp = null;
        if (ResponseWrapper.hasProperty(response, "FirstName")) {
            tmp = ResponseWrapper.getProperty(response, "FirstName");
            if (ResponseWrapper.isValidStringValue(tmp)) {
                FirstName_ = tmp.toString();
            }
        }
        if (ResponseWrapper.hasProperty(response, "LastName")) {
            tmp = ResponseWrapper.getProperty(response, "LastName");
            if (ResponseWrapper.isValidStringValue(tmp)) {
                LastName_ = tmp.toString();
            }
        }
        if (ResponseWrapper.hasProperty(response, "DisplayName")) {
            tmp = ResponseWrapper.getProperty(response, "DisplayName");
            if (ResponseWrapper.isValidStringValue(tmp)) {
                DisplayName_ = tmp.toString();
            }
        }
        if (ResponseWrapper.hasProperty(response, "Email")) {
            tmp = ResponseWrapper.getProperty(response, "Email");
            if (ResponseWrapper.isValidStringValue(tmp)) {
                Email_ = tmp.toString();
            }
        }
        if (ResponseWrapper.hasProperty(response, "ContactPhone")) {
            tmp = ResponseWrapper.getProperty(response, "ContactPhone");
            if (ResponseWrapper.isValidStringValue(tmp)) {
                ContactPhone_ = tmp.toString();
            }
        }
        // Unlike the string fields, this one is read without a hasProperty check first; any value
        // other than "true" in any letter case gives false.
        tmp = ResponseWrapper.getProperty(response, "ContactInfoSameAddressAsPrimaryLocation");
        if (ResponseWrapper.isValidStringValue(tmp)) {
            ContactInfoSameAddressAsPrimaryLocation_ = Boolean.valueOf(tmp.toString());
        }
        if (ResponseWrapper.hasProperty(response, "PrimaryLocationAddress")) {
            tmp = ResponseWrapper.getProperty(response, "PrimaryLocationAddress");
            // The raw property value is handed to MerchantAddress as is; isValidStringValue is not
            // applied to nested objects here.
            PrimaryLocationAddress_ = new MerchantAddress(tmp);
        }
        if (ResponseWrapper.hasProperty(response, "ContactAddress")) {
            tmp = ResponseWrapper.getProperty(response, "ContactAddress");
            ContactAddress_ = new MerchantAddress(tmp);
        }
    }

    public void clear() {
        FirstName_ = "";
        LastName_ = "";
        DisplayName_ = "";
        Email_ = "";
        ContactPhone_ = "";
        ContactInfoSameAddressAsPrimaryLocation_ = false;
        // Existing addresses are cleared in place rather than dropped, so the same objects stay
        // attached and any code holding them sees the effect of their clear().
        if (PrimaryLocationAddress_ != null) {
            PrimaryLocationAddress_.clear();
        }
        if (ContactAddress_ != null) {
            ContactAddress_.clear();
        }
    }
}
