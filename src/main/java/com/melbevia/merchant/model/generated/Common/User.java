/*
 * Holds a user's picture URL, user id, first name and last name, copied as text from a response
 * object. The parsing constructor calls clear() first, so each field starts as an empty string and
 * stays empty when the response lacks it or gives no valid value. No field is converted to a
 * number.
 */
package com.melbevia.merchant.model.generated.Common;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

/** The User class.
  *
  * Data structure class - generated automatically
  */
public class User extends BaseModel implements Serializable {

    private static final long serialVersionUID = 1L;


    // define all member variables
    public String PictureURL_;
    public String UserID_;
    public String FirstName_;
    public String LastName_;


    // define constructors
    public User()
    {
        // clear all data
        clear();
    }

    public User(Object aResponse)
    {
        // clear all data
        clear();

        Object responseVal;

        // PictureURL, FirstName and LastName are read only when hasProperty confirms them, while
        // UserID is fetched directly.
        if (ResponseWrapper.hasProperty(aResponse, "PictureURL")) {
            responseVal = ResponseWrapper.getProperty(aResponse, "PictureURL");
            if (ResponseWrapper.isValidStringValue(responseVal))
                PictureURL_ = responseVal.toString();
        }

        responseVal = ResponseWrapper.getProperty(aResponse, "UserID");
        if (ResponseWrapper.isValidStringValue(responseVal))
            UserID_ = responseVal.toString();

        if (ResponseWrapper.hasProperty(aResponse, "FirstName")) {
            responseVal = ResponseWrapper.getProperty(aResponse, "FirstName");
            if (ResponseWrapper.isValidStringValue(responseVal))
                FirstName_ = responseVal.toString();
        }
        if (ResponseWrapper.hasProperty(aResponse, "LastName")) {
            responseVal = ResponseWrapper.getProperty(aResponse, "LastName");
            if (ResponseWrapper.isValidStringValue(responseVal))
                LastName_ = responseVal.toString();
        }


    }

    // clear all members
    public void clear()
    {
        // clear() is public, so calling it on a built object resets all four fields back to empty
        // strings.
        PictureURL_ = "";
        UserID_ = "";
        FirstName_ = "";
        LastName_ = "";
    }
}
