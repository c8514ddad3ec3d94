/*
 * Wraps a web-method response that may carry a user's package and payment info. Each property that
 * is present is turned into its own Package or PaymentInfo model. A property missing from the
 * response leaves the matching field null, so callers must check for null before use.
 */
package com.melbevia.merchant.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;
import com.melbevia.merchant.model.generated.Common.Package;
import com.melbevia.merchant.model.generated.Common.PaymentInfo;

import java.io.Serializable;

public class GetUserPackageAndPaymentInfo extends BaseModel implements Serializable {

    public Package UserPackage_;
    public PaymentInfo UserPaymentInfo_;
    
    public GetUserPackageAndPaymentInfo() {
        clear();
    }

    public GetUserPackageAndPaymentInfo(Object aResponse) {
        clear();
        Object aValue;

        if (ResponseWrapper.hasProperty(aResponse, "UserPackage")) {
            aValue = ResponseWrapper.getProperty(aResponse, "UserPackage");
            UserPackage_ = new Package(aValue);
        }

        if (ResponseWrapper.hasProperty(aResponse, "UserPaymentInfo")) {
            aValue = ResponseWrapper.getProperty(aResponse, "UserPaymentInfo");
            UserPaymentInfo_ = new PaymentInfo(aValue);
        }
    }//end-generated-class-constructors
    
    /**
     * Resets the nested models in place rather than dropping them. A null field is skipped, so
     * during construction, when both fields are still null, this does nothing.
     */
    public void clear() {
        if(UserPackage_ != null) {
            UserPackage_.clear();
        }
        if(UserPaymentInfo_ != null) {
            UserPaymentInfo_.clear();
        }
    }
}
