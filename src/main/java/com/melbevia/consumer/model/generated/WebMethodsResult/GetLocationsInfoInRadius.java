/*
 * Decodes a server response listing locations plus a more-results flag into typed objects. The
 * constructor reads the "Locations" list through ResponseWrapper, sizes an array from its property
 * count and builds one inner Location per element by index, then parses "HasMore". Each Location
 * follows the same default-then-overwrite pattern: clear() sets defaults, and only values passing
 * isValidStringValue replace them. FillServerObject copies a Location's fields onto a
 * Common.Location.
 */
package com.melbevia.consumer.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

public class GetLocationsInfoInRadius extends BaseModel {

  //Server Object Declaration

  public Location[] Locations_ = null;
  public boolean HasMore_;

  //Object Class Constructors

  public GetLocationsInfoInRadius() {
    clear();
  }

  public GetLocationsInfoInRadius(Object aResponse) {
    // clear() replaces the null initializer with an empty array, so Locations_ is never null after
    // construction, even when the response has no list.
    clear();

    if (ResponseWrapper.hasProperty(aResponse, "Locations")) {
      Object _tmpValue = ResponseWrapper.getProperty(aResponse, "Locations");
      // The array length comes from the wrapper's property count; for three entries the array gets
      // length 3 and indices 0 to 2 are read in order, so array order matches response order.
      int _tmpCount = ResponseWrapper.getPropertiesCount(_tmpValue);
      Locations_ = new Location[_tmpCount];
      for (int i = 0; i < _tmpCount; i++) {
        Object _tmpListValue = ResponseWrapper.getProperty(_tmpValue, i);
        Locations_[i] = new Location(_tmpListValue);
      }
    }

    // HasMore is read even when the list is missing. Boolean.valueOf yields true only for the text
    // "true" in any case, so other valid text such as "1" gives false.
    Object _tmpValue = ResponseWrapper.getProperty(aResponse, "HasMore");
    if (ResponseWrapper.isValidStringValue(_tmpValue)) {
      HasMore_ = Boolean.valueOf(_tmpValue.toString());
    }
  }

  /**
   * Allocates a fresh empty array instead of clearing elements, so arrays handed out earlier are
   * not altered.
   */
  public void clear() {

    Locations_ = new Location[0];
    HasMore_ = false;
  }

/**
 * Same shape as the QR-code Location but with a review-guard flag in place of the image and share
 * links; it is a separate inner class, so the two types are not interchangeable.
 */
public class Location extends BaseModel {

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
  public boolean HasReviewGuardFeature_;

  //Object Class Constructors

  public Location() {
    clear();
  }

  public Location(Object aResponse) {
    clear();

    // Numeric fields skip the hasProperty check and depend on isValidStringValue; non-numeric text
    // makes Integer.valueOf throw NumberFormatException, which propagates out of the whole outer
    // constructor.
    Object _tmpValue = ResponseWrapper.getProperty(aResponse, "BusinessLocationID");
    if (ResponseWrapper.isValidStringValue(_tmpValue)) {
      BusinessLocationID_ = Integer.valueOf(_tmpValue.toString());
    }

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

    // Longitude and latitude parse through Float.valueOf; e.g. "40.7128" becomes a float near
    // 40.7128, with about seven significant digits kept.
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

    // Boolean.valueOf treats only "true" (any case) as true, so a value such as "yes" leaves the
    // flag false.
    _tmpValue = ResponseWrapper.getProperty(aResponse, "HasReviewGuardFeature");
    if (ResponseWrapper.isValidStringValue(_tmpValue)) {
      HasReviewGuardFeature_ = Boolean.valueOf(_tmpValue.toString());
    }
  }

  /**
   * Defaults are zero for numbers, false for the flag and empty strings rather than null for text.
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
    HasReviewGuardFeature_ = false;
  }

  /**
   * Copies all eleven fields onto the caller's Common.Location, which must be non-null; its
   * existing values are overwritten.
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
    aServerObject.HasReviewGuardFeature_ = HasReviewGuardFeature_;
  }

}

}
