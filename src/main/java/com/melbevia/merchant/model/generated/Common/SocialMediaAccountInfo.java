/*
 * Holds one social-network account read from a response object, with the locations attached to it.
 * The parsing constructor resets every field through clear(), copies each property it finds, and
 * converts numeric and boolean text. It then builds one SocialMediaLocation per child of the
 * SocialMediaLocations property. Fields it does not set keep the defaults from clear().
 */
package com.melbevia.merchant.model.generated.Common;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

/** The SocialMediaAccountInfo class.
  *
  * Data structure class - generated automatically
  */
public class SocialMediaAccountInfo extends BaseModel implements Serializable {

    private static final long serialVersionUID = 1L;


    // define all member variables
    public int    Id_;
    public int    SocialNetworkID_;
    public String AccountName_;
    public boolean IsSynchExpired_;
    /**
     * Both constructors call clear(), which replaces this null with an empty array, so after
     * construction the field is not null unless a caller assigns null later.
     */
    public SocialMediaLocation[] SocialMediaLocations_= null;


    // define constructors
    public SocialMediaAccountInfo()
    {
        // clear all data
        clear();
    }

    public SocialMediaAccountInfo(Object aResponse)
    {
        // clear all data
        clear();

        Object responseVal;
        Object responseChildVal;

        // Integer.valueOf throws NumberFormatException on text such as "4.5", and that stops
        // construction.
        responseVal = ResponseWrapper.getProperty(aResponse, "Id");
        if (ResponseWrapper.isValidStringValue(responseVal))
            Id_ = Integer.valueOf(responseVal.toString());
        responseVal = ResponseWrapper.getProperty(aResponse, "SocialNetworkID");
        if (ResponseWrapper.isValidStringValue(responseVal))
            SocialNetworkID_ = Integer.valueOf(responseVal.toString());
        if (ResponseWrapper.hasProperty(aResponse, "AccountName")) {
            responseVal = ResponseWrapper.getProperty(aResponse, "AccountName");
            if (ResponseWrapper.isValidStringValue(responseVal))
                AccountName_ = responseVal.toString();
        }
        // Only "true" in any letter case gives true; "1" or "yes" give false, the same as leaving
        // the default.
        responseVal = ResponseWrapper.getProperty(aResponse, "IsSynchExpired");
        if (ResponseWrapper.isValidStringValue(responseVal))
            IsSynchExpired_ = Boolean.valueOf(responseVal.toString());        

        if (ResponseWrapper.hasProperty(aResponse, "SocialMediaLocations")) {
            responseVal = ResponseWrapper.getProperty(aResponse, "SocialMediaLocations");
            // The array length equals the child count, and child i is read by index i; a property
            // with no children gives a zero-length array.
            int responseChildCount = ResponseWrapper.getPropertiesCount(responseVal);
            SocialMediaLocations_ = new SocialMediaLocation[responseChildCount];
            for (int _i = 0; _i < responseChildCount; _i++) {
                responseChildVal = ResponseWrapper.getProperty(responseVal, _i);
                SocialMediaLocations_[_i] = new SocialMediaLocation(responseChildVal);
            }
        }
    }

    // clear all members
    public void clear()
    {
        Id_ = 0;
        SocialNetworkID_ = 0;
        AccountName_ = "";
        IsSynchExpired_ = false;
        SocialMediaLocations_ = new SocialMediaLocation[0];        
    }
}
