/*
 * Parses a sign-in response into a user ID, a server time string and an optional profile. The
 * constructor resets the fields with clear(), copies UserID and ServerUTC when they are accepted
 * as valid string values, and builds the nested UserProfileInfo only when the response has a
 * ProfileInfo property, so ProfileInfo_ stays null otherwise. The nested class repeats the
 * field-by-field parsing of Common.UserProfileInfo and adds FillServerObject to copy its values
 * into an instance of that class.
 */
package com.melbevia.consumer.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class Authenticate extends BaseModel implements Serializable {
  /**
   * Inner, not static, so each instance is tied to an enclosing Authenticate; within this file the
   * simple name means this class, and the Common type must be written fully qualified.
   */
  public class UserProfileInfo extends BaseModel implements Serializable {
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
      clear();
    }

    @SuppressWarnings("unchecked")
    public UserProfileInfo(Object aResponse) {
      clear();
      // Numeric and boolean properties skip hasProperty and depend on isValidStringValue; a value
      // such as "7" for AddedDeals stores 7, while non-numeric text throws NumberFormatException
      // from Integer.valueOf.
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
      // String properties need both hasProperty and an accepted value; otherwise the empty string
      // from clear() remains.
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
        // Only "true", ignoring case, sets the flag; any other accepted text leaves it false.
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

    /**
     * Copies every field onto aTarget by assignment, overwriting what it held; aTarget must be
     * non-null or the first assignment throws NullPointerException. The strings are shared
     * references, which is harmless because String is immutable.
     */
    public void FillServerObject(
        com.melbevia.consumer.model.generated.Common.UserProfileInfo aTarget) {
      aTarget.MelbeviaDollars_ = MelbeviaDollars_;
      aTarget.AddedDeals_ = AddedDeals_;
      aTarget.AddedPlaces_ = AddedPlaces_;
      aTarget.FirstName_ = FirstName_;
      aTarget.LastName_ = LastName_;
      aTarget.Zip_ = Zip_;
      aTarget.Country_ = Country_;
      aTarget.Phone_ = Phone_;
      aTarget.FacebookID_ = FacebookID_;
      aTarget.PictureURL_ = PictureURL_;
      aTarget.DisplayName_ = DisplayName_;
      aTarget.CanDeleteLocations_ = CanDeleteLocations_;
    }
  }

  // Members
  public String UserID_;
  /**
   * Kept as the raw text from the response; nothing here parses it into a time value.
   */
  public String ServerUTC_;
  public UserProfileInfo ProfileInfo_;

  // Constructors
  public Authenticate() {
    clear();
  }

  @SuppressWarnings("unchecked")
  public Authenticate(Object aResponse) {
    clear();
    Object _UserID = ResponseWrapper.getProperty(aResponse, "UserID");
    if (ResponseWrapper.isValidStringValue(_UserID)) {
      UserID_ = _UserID.toString();
    }
    Object _ServerUTC = ResponseWrapper.getProperty(aResponse, "ServerUTC");
    if (ResponseWrapper.isValidStringValue(_ServerUTC)) {
      ServerUTC_ = _ServerUTC.toString();
    }
    if (ResponseWrapper.hasProperty(aResponse, "ProfileInfo")) {
      Object _ProfileInfo = ResponseWrapper.getProperty(aResponse, "ProfileInfo");
      // Created inside an instance constructor, so the new inner object is bound to this
      // Authenticate.
      ProfileInfo_ = new UserProfileInfo(_ProfileInfo);
    }
  }

  public void clear() {
    UserID_ = "";
    ServerUTC_ = "";
    // ProfileInfo_ is null during construction, so this branch only acts on a later clear(),
    // resetting the profile in place and keeping the object.
    if (ProfileInfo_ != null) {
      ProfileInfo_.clear();
    }
  }
}
