/*
 * Holds one location of a social-media account, built from a response object by the parsing
 * constructor or left at defaults by the no-argument one. Both constructors start with clear(), so
 * a field keeps its default of zero, false or an empty string when the response lacks it or gives
 * an invalid value. Only Id and IsActive are read without first checking hasProperty; every string
 * field is read only when its property exists.
 */
package com.melbevia.merchant.model.generated.Common;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

/** The SocialMediaLocation class.
  *
  * Data structure class - generated automatically
  */
public class SocialMediaLocation extends BaseModel implements Serializable {

    private static final long serialVersionUID = 1L;


    // define all member variables
    public int      Id_;
    public boolean  IsActive_;
    public String   NetworkLocationID_;

    public String Name_;
    public String Address_;
    public String Url_;    
    public String PictureUrl_;

    // define constructors
    public SocialMediaLocation()
    {
        // clear all data
        clear();
    }

    public SocialMediaLocation(Object aResponse)
    {
        // clear all data
        clear();

        Object responseVal;

        // A value such as "7" becomes 7; text that passes the validity check but is not a whole
        // number makes Integer.valueOf throw NumberFormatException.
        responseVal = ResponseWrapper.getProperty(aResponse, "Id");
        if (ResponseWrapper.isValidStringValue(responseVal))
            Id_ = Integer.valueOf(responseVal.toString());        
        // Only "true", in any letter case, sets the flag; any other valid text leaves it false.
        responseVal = ResponseWrapper.getProperty(aResponse, "IsActive");
        if (ResponseWrapper.isValidStringValue(responseVal))
            IsActive_ = Boolean.valueOf(responseVal.toString());

        // Unlike Id, each string property is fetched only after hasProperty confirms it exists,
        // and is stored as the value's toString() text.
        if (ResponseWrapper.hasProperty(aResponse, "NetworkLocationID")) {
            responseVal = ResponseWrapper.getProperty(aResponse, "NetworkLocationID");
            if (ResponseWrapper.isValidStringValue(responseVal))
                NetworkLocationID_ = responseVal.toString();
        }

        if (ResponseWrapper.hasProperty(aResponse, "Name")) {
            responseVal = ResponseWrapper.getProperty(aResponse, "Name");
            if (ResponseWrapper.isValidStringValue(responseVal))
            Name_ = responseVal.toString();
        }
        if (ResponseWrapper.hasProperty(aResponse, "Address")) {
            responseVal = ResponseWrapper.getProperty(aResponse, "Address");
            if (ResponseWrapper.isValidStringValue(responseVal))
            Address_ = responseVal.toString();
        }
        if (ResponseWrapper.hasProperty(aResponse, "Url")) {
            responseVal = ResponseWrapper.getProperty(aResponse, "Url");
            if (ResponseWrapper.isValidStringValue(responseVal))
                Url_ = responseVal.toString();
        }
        if (ResponseWrapper.hasProperty(aResponse, "PictureUrl")) {
            responseVal = ResponseWrapper.getProperty(aResponse, "PictureUrl");
            if (ResponseWrapper.isValidStringValue(responseVal))
                PictureUrl_ = responseVal.toString();
        }

    }

    // clear all members
    public void clear()
    {
        Id_ = 0;
        IsActive_ = false;
        NetworkLocationID_ = "";
        Name_ = "";
        Address_ = "";
        Url_ = "";
        PictureUrl_ = "";
    }
}
