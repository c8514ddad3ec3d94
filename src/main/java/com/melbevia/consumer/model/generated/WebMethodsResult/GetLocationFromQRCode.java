/*
 * Turns a loosely typed server response into a holder for one location, reading the nested
 * "TheLocation" value through ResponseWrapper and building an inner Location from it. Location
 * starts from the defaults set by clear() and overwrites a field only when the response supplies a
 * value that passes isValidStringValue, so absent values stay 0 or an empty string.
 * FillServerObject copies a Location's fields onto a Common.Location. TheLocation_ stays null
 * unless the response carries that property.
 */
package com.melbevia.consumer.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class GetLocationFromQRCode extends BaseModel implements Serializable {

  //Server Object Declaration

  public Location TheLocation_;

  //Object Class Constructors

  public GetLocationFromQRCode() {
    // TheLocation_ is still null at this point, so clear() changes nothing here and the
    // no-argument holder has no location.
    clear();
  }

  public GetLocationFromQRCode(Object aResponse) {
    clear();

    // Without this property the holder keeps a null TheLocation_, so callers must check for null
    // before reading it.
    if (ResponseWrapper.hasProperty(aResponse, "TheLocation")) {
      Object _tmpValue = ResponseWrapper.getProperty(aResponse, "TheLocation");
      // Location is an inner (non-static) class, so this construction binds it to this holder as
      // its enclosing instance.
      TheLocation_ = new Location(_tmpValue);
    }
  }

  /**
   * Resets the existing location's fields in place rather than dropping it; a null location is
   * left null.
   */
  public void clear() {

    if (TheLocation_ != null) {
      TheLocation_.clear();
    }
  }

/**
 * Flat copy of one location's fields: each field gets a default from clear() and is overwritten
 * only when the response supplies a usable value.
 */
public class Location extends BaseModel implements Serializable {

  //Server Object Declaration

  public int BusinessLocationID_;
  public String LocationName_;
  public int PrimaryCategoryID_;
  public float Longitude_;
  public float Latitude_;
  public String Address_;
  public String City_;
  public String StateCode_;
  public String Zip_PostalCode_;
  public String MobileNumber_;
  public String ProfileImageURL_;
  public String ShareURL_;

  //Object Class Constructors

  public Location() {
    clear();
  }

  public Location(Object aResponse) {
    clear();

    // Numeric fields are read without a hasProperty check and rely on isValidStringValue alone;
    // Integer.valueOf throws NumberFormatException on text that isn't a whole number, e.g. "42"
    // gives 42 but "4.2" fails.
    Object _tmpValue = ResponseWrapper.getProperty(aResponse, "BusinessLocationID");
    if (ResponseWrapper.isValidStringValue(_tmpValue)) {
      BusinessLocationID_ = Integer.valueOf(_tmpValue.toString());
    }

    // String fields are read only when the property exists and its value passes the check;
    // otherwise they keep the empty string from clear().
    if (ResponseWrapper.hasProperty(aResponse, "LocationName")) {
      _tmpValue = ResponseWrapper.getProperty(aResponse, "LocationName");
      if (ResponseWrapper.isValidStringValue(_tmpValue)) {
        LocationName_ = _tmpValue.toString();
      }
    }

    _tmpValue = ResponseWrapper.getProperty(aResponse, "PrimaryCategoryID");
    if (ResponseWrapper.isValidStringValue(_tmpValue)) {
      PrimaryCategoryID_ = Integer.valueOf(_tmpValue.toString());
    }

    // Coordinates are parsed with Float.valueOf, so text such as "-122.4194" becomes a float,
    // keeping only about seven significant digits.
    _tmpValue = ResponseWrapper.getProperty(aResponse, "Longitude");
    if (ResponseWrapper.isValidStringValue(_tmpValue)) {
      Longitude_ = Float.valueOf(_tmpValue.toString());
    }

    _tmpValue = ResponseWrapper.getProperty(aResponse, "Latitude");
    if (ResponseWrapper.isValidStringValue(_tmpValue)) {
      Latitude_ = Float.valueOf(_tmpValue.toString());
    }

    if (ResponseWrapper.hasProperty(aResponse, "Address")) {
      _tmpValue = ResponseWrapper.getProperty(aResponse, "Address");
      if (ResponseWrapper.isValidStringValue(_tmpValue)) {
        Address_ = _tmpValue.toString();
      }
    }

    if (ResponseWrapper.hasProperty(aResponse, "City")) {
      _tmpValue = ResponseWrapper.getProperty(aResponse, "City");
      if (ResponseWrapper.isValidStringValue(_tmpValue)) {
        City_ = _tmpValue.toString();
      }
    }

    if (ResponseWrapper.hasProperty(aResponse, "StateCode")) {
      _tmpValue = ResponseWrapper.getProperty(aResponse, "StateCode");
      if (ResponseWrapper.isValidStringValue(_tmpValue)) {
        StateCode_ = _tmpValue.toString();
      }
    }

    if (ResponseWrapper.hasProperty(aResponse, "Zip_PostalCode")) {
      _tmpValue = ResponseWrapper.getProperty(aResponse, "Zip_PostalCode");
      if (ResponseWrapper.isValidStringValue(_tmpValue)) {
        Zip_PostalCode_ = _tmpValue.toString();
      }
    }

    if (ResponseWrapper.hasProperty(aResponse, "MobileNumber")) {
      _tmpValue = ResponseWrapper.getProperty(aResponse, "MobileNumber");
      if (ResponseWrapper.isValidStringValue(_tmpValue)) {
        MobileNumber_ = _tmpValue.toString();
      }
    }

    if (ResponseWrapper.hasProperty(aResponse, "ProfileImageURL")) {
      _tmpValue = ResponseWrapper.getProperty(aResponse, "ProfileImageURL");
      if (ResponseWrapper.isValidStringValue(_tmpValue)) {
        ProfileImageURL_ = _tmpValue.toString();
      }
    }

    if (ResponseWrapper.hasProperty(aResponse, "ShareURL")) {
      _tmpValue = ResponseWrapper.getProperty(aResponse, "ShareURL");
      if (ResponseWrapper.isValidStringValue(_tmpValue)) {
        ShareURL_ = _tmpValue.toString();
      }
    }
  }

  /**
   * Sets numbers to 0 and text to an empty string rather than null, so text fields start non-null
   * before any parsing.
   */
  public void clear() {

    BusinessLocationID_ = 0;
    LocationName_ = "";
    PrimaryCategoryID_ = 0;
    Longitude_ = 0;
    Latitude_ = 0;
    Address_ = "";
    City_ = "";
    StateCode_ = "";
    Zip_PostalCode_ = "";
    MobileNumber_ = "";
    ProfileImageURL_ = "";
    ShareURL_ = "";
  }

  /**
   * Overwrites every field of the given Common.Location with this object's values; aServerObject
   * must not be null, and strings are shared by reference, which is harmless since Java strings
   * are immutable.
   */
  public void FillServerObject(com.melbevia.consumer.model.generated.Common.Location aServerObject) {

    aServerObject.BusinessLocationID_ = BusinessLocationID_;
    aServerObject.LocationName_ = LocationName_;
    aServerObject.PrimaryCategoryID_ = PrimaryCategoryID_;
    aServerObject.Longitude_ = Longitude_;
    aServerObject.Latitude_ = Latitude_;
    aServerObject.Address_ = Address_;
    aServerObject.City_ = City_;
    aServerObject.StateCode_ = StateCode_;
    aServerObject.Zip_PostalCode_ = Zip_PostalCode_;
    aServerObject.MobileNumber_ = MobileNumber_;
    aServerObject.ProfileImageURL_ = ProfileImageURL_;
    aServerObject.ShareURL_ = ShareURL_;
  }

}

}
