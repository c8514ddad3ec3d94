/*
 * Maps a dashboard response of counters into plain numeric fields. Every field is zeroed first.
 * Each named property is then read and parsed from its text form, but only when ResponseWrapper
 * reports it as a valid string value. All fields are ints except the offers-earned amount, which
 * is parsed as a float. A property that is absent or not valid keeps its zero, so a sparse
 * response still yields a complete object with defaults.
 */
package com.melbevia.merchant.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class MerchantDashboardData extends BaseModel implements Serializable {

    public int MerchantSubscribersTotalEver_;
    public int MerchantSubscribersActive_;
    public int MerchantSubscribersNewInLastMonth_;
    public int UserActivityTotalClicks_;
    public int UserActivityTotalRedemptions_;
    public int UserActivityTotalReviews_;
    public int UserActivityLikes_;
    public int UserActivityShares_;
    public int UserActivityCalls_;
    public int UserActivitySaves_;
    public int UserActivityNavigates_;
    public int UserActivityReferences_;
    public float MyMelbeviaOffersEarned_;
    public int MyMelbeviaOffersBought_;
    public int MyMelbeviaOffersUsed_;
    public int ReputationScore_;
    
    public MerchantDashboardData() {
        clear();
    }

    /**
     * No hasProperty check is made here: getProperty is called for every name, and the validity
     * check decides whether to parse. Parsing goes through toString, so a value whose text is not
     * a whole number makes Integer.valueOf throw NumberFormatException. For example, "12.0" for an
     * int field makes the constructor fail rather than skip that field.
     */
    public MerchantDashboardData(Object aResponse) {
        clear();
        Object aValue;

       // Example: a property whose text is "42" becomes the Integer 42, which is unboxed into the
       // int field.
       aValue = ResponseWrapper.getProperty(aResponse, "MerchantSubscribersTotalEver");
       if (ResponseWrapper.isValidStringValue(aValue)) {
            MerchantSubscribersTotalEver_ = Integer.valueOf(aValue.toString());
        }
       aValue = ResponseWrapper.getProperty(aResponse, "MerchantSubscribersActive");
       if (ResponseWrapper.isValidStringValue(aValue)) {
            MerchantSubscribersActive_ = Integer.valueOf(aValue.toString());
        }
       aValue = ResponseWrapper.getProperty(aResponse, "MerchantSubscribersNewInLastMonth");
       if (ResponseWrapper.isValidStringValue(aValue)) {
            MerchantSubscribersNewInLastMonth_ = Integer.valueOf(aValue.toString());
        }
       aValue = ResponseWrapper.getProperty(aResponse, "UserActivityTotalClicks");
       if (ResponseWrapper.isValidStringValue(aValue)) {
            UserActivityTotalClicks_ = Integer.valueOf(aValue.toString());
        }
       aValue = ResponseWrapper.getProperty(aResponse, "UserActivityTotalRedemptions");
       if (ResponseWrapper.isValidStringValue(aValue)) {
            UserActivityTotalRedemptions_ = Integer.valueOf(aValue.toString());
        }
       aValue = ResponseWrapper.getProperty(aResponse, "UserActivityTotalReviews");
       if (ResponseWrapper.isValidStringValue(aValue)) {
            UserActivityTotalReviews_ = Integer.valueOf(aValue.toString());
        }
       aValue = ResponseWrapper.getProperty(aResponse, "UserActivityLikes");
       if (ResponseWrapper.isValidStringValue(aValue)) {
            UserActivityLikes_ = Integer.valueOf(aValue.toString());
        }
       aValue = ResponseWrapper.getProperty(aResponse, "UserActivityShares");
       if (ResponseWrapper.isValidStringValue(aValue)) {
            UserActivityShares_ = Integer.valueOf(aValue.toString());
        }
       aValue = ResponseWrapper.getProperty(aResponse, "UserActivityCalls");
       if (ResponseWrapper.isValidStringValue(aValue)) {
            UserActivityCalls_ = Integer.valueOf(aValue.toString());
        }
       aValue = ResponseWrapper.getProperty(aResponse, "UserActivitySaves");
       if (ResponseWrapper.isValidStringValue(aValue)) {
            UserActivitySaves_ = Integer.valueOf(aValue.toString());
        }
       aValue = ResponseWrapper.getProperty(aResponse, "UserActivityNavigates");
       if (ResponseWrapper.isValidStringValue(aValue)) {
            UserActivityNavigates_ = Integer.valueOf(aValue.toString());
        }
       aValue = ResponseWrapper.getProperty(aResponse, "UserActivityReferences");
       if (ResponseWrapper.isValidStringValue(aValue)) {
            UserActivityReferences_ = Integer.valueOf(aValue.toString());
        }
       // This is the only fractional field: text such as "12.5" parses to 12.5f. A float keeps
       // about seven significant digits, so large amounts may round.
       aValue = ResponseWrapper.getProperty(aResponse, "MyMelbeviaOffersEarned");
       if (ResponseWrapper.isValidStringValue(aValue)) {
            MyMelbeviaOffersEarned_ = Float.valueOf(aValue.toString());
        }
       aValue = ResponseWrapper.getProperty(aResponse, "MyMelbeviaOffersBought");
       if (ResponseWrapper.isValidStringValue(aValue)) {
            MyMelbeviaOffersBought_ = Integer.valueOf(aValue.toString());
        }
       aValue = ResponseWrapper.getProperty(aResponse, "MyMelbeviaOffersUsed");
       if (ResponseWrapper.isValidStringValue(aValue)) {
            MyMelbeviaOffersUsed_ = Integer.valueOf(aValue.toString());
        }
       // Each property is read independently and reuses the same aValue holder, so the order of
       // these reads does not change the result.
       aValue = ResponseWrapper.getProperty(aResponse, "ReputationScore");
       if (ResponseWrapper.isValidStringValue(aValue)) {
            ReputationScore_ = Integer.valueOf(aValue.toString());
        }
    }//end-generated-class-constructors
    
    /**
     * Restores every counter to zero, including the float, which receives 0.0f from the widened
     * literal. The parsing constructor relies on this so that unset fields have a defined value.
     */
    public void clear() {

        MerchantSubscribersTotalEver_ = 0;

        MerchantSubscribersActive_ = 0;

        MerchantSubscribersNewInLastMonth_ = 0;

        UserActivityTotalClicks_ = 0;

        UserActivityTotalRedemptions_ = 0;

        UserActivityTotalReviews_ = 0;

        UserActivityLikes_ = 0;

        UserActivityShares_ = 0;

        UserActivityCalls_ = 0;

        UserActivitySaves_ = 0;

        UserActivityNavigates_ = 0;

        UserActivityReferences_ = 0;

        MyMelbeviaOffersEarned_ = 0;

        MyMelbeviaOffersBought_ = 0;

        MyMelbeviaOffersUsed_ = 0;

        ReputationScore_ = 0;
    }
}
