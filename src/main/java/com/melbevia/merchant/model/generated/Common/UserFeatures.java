/*
 * Holds four feature flags for a user, each parsed from a response property named like the field
 * without the trailing underscore. The parsing constructor first sets every flag to false through
 * clear(). It then sets a flag to true only when its property holds valid text equal to "true" in
 * any letter case.
 */
package com.melbevia.merchant.model.generated.Common;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

/** The UserFeatures class.
  *
  * Data structure class - generated automatically
  */
public class UserFeatures extends BaseModel implements Serializable {

    private static final long serialVersionUID = 1L;


    // define all member variables
    public boolean HasReviewGuardFeature_;
    public boolean HasShowReferencesFeature_;
    public boolean HasPackageUpgradeFeature_;
    public boolean HasPurchasableOffersFeature_;


    // define constructors
    public UserFeatures()
    {
        // clear all data
        clear();
    }

    public UserFeatures(Object aResponse)
    {
        // clear all data
        clear();

        Object responseVal;

        // None of these properties is checked with hasProperty first; each is fetched directly and
        // applied only when isValidStringValue accepts it.
        responseVal = ResponseWrapper.getProperty(aResponse, "HasReviewGuardFeature");
        if (ResponseWrapper.isValidStringValue(responseVal))
            HasReviewGuardFeature_ = Boolean.valueOf(responseVal.toString());
        responseVal = ResponseWrapper.getProperty(aResponse, "HasShowReferencesFeature");
        if (ResponseWrapper.isValidStringValue(responseVal))
            HasShowReferencesFeature_ = Boolean.valueOf(responseVal.toString());
        responseVal = ResponseWrapper.getProperty(aResponse, "HasPackageUpgradeFeature");
        if (ResponseWrapper.isValidStringValue(responseVal))
            HasPackageUpgradeFeature_ = Boolean.valueOf(responseVal.toString());
        responseVal = ResponseWrapper.getProperty(aResponse, "HasPurchasableOffersFeature");
        // A value such as "True" gives true, while "1" or "yes" give false, the same result as an
        // absent property.
        if (ResponseWrapper.isValidStringValue(responseVal))
            HasPurchasableOffersFeature_ = Boolean.valueOf(responseVal.toString());        
        
    }

    // clear all members
    public void clear()
    {
        HasReviewGuardFeature_ = false;
        HasShowReferencesFeature_ = false;
        HasPackageUpgradeFeature_ = false;
        HasPurchasableOffersFeature_ = false;
    }
}
