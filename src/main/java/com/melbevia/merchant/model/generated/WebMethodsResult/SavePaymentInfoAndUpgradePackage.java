/*
 * Reads the response of a combined save-payment-and-upgrade call. The user's features, package and
 * payment info become single nested models, and the unavailable and available package lists become
 * Package arrays. clear() runs first, so both arrays start empty. Object fields stay null when
 * their property is absent, while array fields end up empty rather than null.
 */
package com.melbevia.merchant.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;
import com.melbevia.merchant.model.generated.Common.Package;
import com.melbevia.merchant.model.generated.Common.PaymentInfo;
import com.melbevia.merchant.model.generated.Common.UserFeatures;

import java.io.Serializable;

public class SavePaymentInfoAndUpgradePackage extends BaseModel implements Serializable {

    public UserFeatures Features_;
    public Package UserPackage_;
    public PaymentInfo UserPaymentInfo_;
    public Package[] UnavailablePackages_;
    public Package[] AvailablePackages_;
    
    public SavePaymentInfoAndUpgradePackage() {
        clear();
    }

    public SavePaymentInfoAndUpgradePackage(Object aResponse) {
        clear();
        Object aValue;

        if (ResponseWrapper.hasProperty(aResponse, "Features")) {
            aValue = ResponseWrapper.getProperty(aResponse, "Features");
            Features_ = new UserFeatures(aValue);
        }

        if (ResponseWrapper.hasProperty(aResponse, "UserPackage")) {
            aValue = ResponseWrapper.getProperty(aResponse, "UserPackage");
            UserPackage_ = new Package(aValue);
        }

        if (ResponseWrapper.hasProperty(aResponse, "UserPaymentInfo")) {
            aValue = ResponseWrapper.getProperty(aResponse, "UserPaymentInfo");
            UserPaymentInfo_ = new PaymentInfo(aValue);
        }

        // The array is sized from the property count of the list value, then filled by index, so
        // element i of the response maps to element i of the array. For example, three listed
        // packages give a length-3 array.
        if (ResponseWrapper.hasProperty(aResponse, "UnavailablePackages")) {
            aValue = ResponseWrapper.getProperty(aResponse, "UnavailablePackages");
            int size = ResponseWrapper.getPropertiesCount(aValue);
            this.UnavailablePackages_ = new Package[size];
            for (int i = 0; i < size; i++) {
                this.UnavailablePackages_[i] = new Package(ResponseWrapper.getProperty(aValue, i));
            }
        }

        if (ResponseWrapper.hasProperty(aResponse, "AvailablePackages")) {
            aValue = ResponseWrapper.getProperty(aResponse, "AvailablePackages");
            int size = ResponseWrapper.getPropertiesCount(aValue);
            this.AvailablePackages_ = new Package[size];
            for (int i = 0; i < size; i++) {
                this.AvailablePackages_[i] = new Package(ResponseWrapper.getProperty(aValue, i));
            }
        }
    }//end-generated-class-constructors
    
    /**
     * Nested objects are cleared in place and kept, not set to null.
     */
    public void clear() {
        if(Features_ != null) {
            Features_.clear();
        }
        if(UserPackage_ != null) {
            UserPackage_.clear();
        }
        if(UserPaymentInfo_ != null) {
            UserPaymentInfo_.clear();
        }
        // Replacing the arrays rather than emptying their contents means any array reference
        // obtained earlier keeps its old elements.
        this.UnavailablePackages_ = new Package[0];

        this.AvailablePackages_ = new Package[0];

    }
}
