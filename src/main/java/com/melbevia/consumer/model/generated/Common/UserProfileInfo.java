/*
 * Holds a user's profile as typed fields built from a response object. The one-argument
 * constructor first resets every field through clear(), then overwrites each field whose property
 * ResponseWrapper accepts as a valid string value, parsing the numbers and the flag from the
 * value's text. Fields whose property is absent or rejected keep the clear() defaults of 0, false
 * or the empty string, so the string fields are never null after construction.
 * Authenticate.UserProfileInfo.FillServerObject copies its values into an instance of this class.
 */
package com.melbevia.consumer.model.generated.Common;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class UserProfileInfo extends BaseModel implements Serializable {
  /**
   * Fixed stream identifier; changing it makes instances serialized under the old value fail to
   * deserialize.
   */
  private static final long serialVersionUID = 1L;
  // Members
  public float MelbeviaDollars_;
  public int AddedDeals_;
  public int AddedPlaces_;
  public String FirstName_;
  public String LastName_;
  public String Zip_;
  public String Country_;
  public String Phone_;
  public String FacebookID_;
  public String PictureURL_;
  public String DisplayName_;
  public boolean CanDeleteLocations_;

  // Constructors
  public UserProfileInfo() {
    // Starts from the same defaults as the parsing constructor, so an empty instance matches one
    // built from a response with no usable properties.
    clear();
  }

  @SuppressWarnings("unchecked")
  public UserProfileInfo(Object aResponse) {
    clear();
    // Numeric fields are read without a hasProperty check and rely on isValidStringValue alone to
    // skip unusable values; "12.5" stores 12.5f, while non-numeric text such as "abc" makes
    // Float.valueOf throw NumberFormatException out of the constructor.
    Object _MelbeviaDollars = ResponseWrapper.getProperty(aResponse, "MelbeviaDollars");
    if (ResponseWrapper.isValidStringValue(_MelbeviaDollars)) {
      MelbeviaDollars_ = Float.valueOf(_MelbeviaDollars.toString());
    }
    Object _AddedDeals = ResponseWrapper.getProperty(aResponse, "AddedDeals");
    if (ResponseWrapper.isValidStringValue(_AddedDeals)) {
      AddedDeals_ = Integer.valueOf(_AddedDeals.toString());
    }
    Object _AddedPlaces = ResponseWrapper.getProperty(aResponse, "AddedPlaces");
    if (ResponseWrapper.isValidStringValue(_AddedPlaces)) {
      AddedPlaces_ = Integer.valueOf(_AddedPlaces.toString());
    }
    // Text fields need both hasProperty and an accepted value before toString is copied; otherwise
    // the empty string from clear() remains.
    if (ResponseWrapper.hasProperty(aResponse, "FirstName")) {
      Object _FirstName = ResponseWrapper.getProperty(aResponse, "FirstName");
      if (ResponseWrapper.isValidStringValue(_FirstName)) {
        FirstName_ = _FirstName.toString();
      }
    }
    if (ResponseWrapper.hasProperty(aResponse, "LastName")) {
      Object _LastName = ResponseWrapper.getProperty(aResponse, "LastName");
      if (ResponseWrapper.isValidStringValue(_LastName)) {
        LastName_ = _LastName.toString();
      }
    }
    if (ResponseWrapper.hasProperty(aResponse, "Zip")) {
      Object _Zip = ResponseWrapper.getProperty(aResponse, "Zip");
      if (ResponseWrapper.isValidStringValue(_Zip)) {
        Zip_ = _Zip.toString();
      }
    }
    if (ResponseWrapper.hasProperty(aResponse, "Country")) {
      Object _Country = ResponseWrapper.getProperty(aResponse, "Country");
      if (ResponseWrapper.isValidStringValue(_Country)) {
        Country_ = _Country.toString();
      }
    }
    if (ResponseWrapper.hasProperty(aResponse, "Phone")) {
      Object _Phone = ResponseWrapper.getProperty(aResponse, "Phone");
      if (ResponseWrapper.isValidStringValue(_Phone)) {
        Phone_ = _Phone.toString();
      }
    }
    if (ResponseWrapper.hasProperty(aResponse, "FacebookID")) {
      Object _FacebookID = ResponseWrapper.getProperty(aResponse, "FacebookID");
      if (ResponseWrapper.isValidStringValue(_FacebookID)) {
        FacebookID_ = _FacebookID.toString();
      }
    }
    if (ResponseWrapper.hasProperty(aResponse, "PictureURL")) {
      Object _PictureURL = ResponseWrapper.getProperty(aResponse, "PictureURL");
      if (ResponseWrapper.isValidStringValue(_PictureURL)) {
        PictureURL_ = _PictureURL.toString();
      }
    }
    if (ResponseWrapper.hasProperty(aResponse, "DisplayName")) {
      Object _DisplayName = ResponseWrapper.getProperty(aResponse, "DisplayName");
      if (ResponseWrapper.isValidStringValue(_DisplayName)) {
        DisplayName_ = _DisplayName.toString();
      }
    }
    Object _CanDeleteLocations = ResponseWrapper.getProperty(
        aResponse,
        "CanDeleteLocations");
    if (ResponseWrapper.isValidStringValue(_CanDeleteLocations)) {
      // Boolean.valueOf yields true only for the text "true" in any letter case, so "1" or "yes"
      // store false rather than failing.
      CanDeleteLocations_ = Boolean.valueOf(_CanDeleteLocations.toString());
    }
  }

  public void clear() {
    MelbeviaDollars_ = 0;
    AddedDeals_ = 0;
    AddedPlaces_ = 0;
    FirstName_ = "";
    LastName_ = "";
    Zip_ = "";
    Country_ = "";
    Phone_ = "";
    FacebookID_ = "";
    PictureURL_ = "";
    DisplayName_ = "";
    CanDeleteLocations_ = false;
  }
}
