/*
 * Holds the values needed for one media upload, read from a response object: a user name, a
 * password, a numeric media id and a media GUID string. The parsing constructor resets all four
 * through clear(), then overwrites each one the response supplies with a valid value.
 */
package com.melbevia.merchant.model.generated.Common;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

/** The UploadCredential class.
  *
  * Data structure class - generated automatically
  */
public class UploadCredential extends BaseModel implements Serializable {

    private static final long serialVersionUID = 1L;


    // define all member variables
    public String  Username_;
    public String  Password_;
    public long    MediaID_;
    public String  MediaGUID_;


    // define constructors
    public UploadCredential()
    {
        // clear all data
        clear();
    }

    public UploadCredential(Object aResponse)
    {
        // clear all data
        clear();

        Object responseVal;

        // Username and Password are read only when hasProperty reports them, while MediaID and
        // MediaGUID are fetched without that check.
        if (ResponseWrapper.hasProperty(aResponse, "Username")) {
            responseVal = ResponseWrapper.getProperty(aResponse, "Username");
            if (ResponseWrapper.isValidStringValue(responseVal))
                Username_ = responseVal.toString();
        }
        if (ResponseWrapper.hasProperty(aResponse, "Password")) {
            responseVal = ResponseWrapper.getProperty(aResponse, "Password");
            if (ResponseWrapper.isValidStringValue(responseVal))
                Password_ = responseVal.toString();
        }


        // Long.valueOf accepts values beyond the int range, such as "3000000000", but throws
        // NumberFormatException on non-integer text.
        responseVal = ResponseWrapper.getProperty(aResponse, "MediaID");
        if (ResponseWrapper.isValidStringValue(responseVal))
            MediaID_ = Long.valueOf(responseVal.toString());

        responseVal = ResponseWrapper.getProperty(aResponse, "MediaGUID");
        if (ResponseWrapper.isValidStringValue(responseVal))
            MediaGUID_ = responseVal.toString();
    }

    // clear all members
    public void clear()
    {
        Username_ = "";
        Password_ = "";
        MediaID_ = 0;
        MediaGUID_ = "";
    }
}
