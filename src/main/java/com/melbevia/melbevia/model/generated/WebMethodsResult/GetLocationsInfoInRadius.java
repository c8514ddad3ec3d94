/*
 * Turns a radius-search response into plain Java fields. The outer constructor reads a "Locations"
 * collection and a "HasMore" flag, and hands each element of the collection to the inner Location
 * constructor, which reads one key at a time. Every read goes through ResponseWrapper, and a value
 * is stored only when isValidStringValue accepts it. Anything missing or rejected keeps the
 * default that clear() set, because each constructor calls clear() first.
 * Location.FillServerObject then copies part of the parsed data onto a Common.Location.
 */
package com.melbevia.melbevia.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class GetLocationsInfoInRadius extends BaseModel implements Serializable
{

    /**
     * The null initializer is overwritten by clear() in both constructors. After construction this
     * is always an array, of length zero when the response has no "Locations" key.
     */
    public Location[]  Locations_ = null;

    /**
     * This is a non-static inner class, so each instance holds a reference to the enclosing result
     * that built it. Java serialization of a Location therefore also writes that enclosing object.
     */
    public class Location extends BaseModel implements Serializable
    {
      public String LocationName_;
      public String UserLocationID_;
      public float Longitude_;
      public float Latitude_;
      public int CategoryID_;
      public int PromosCount_;
      public int Followers_;
      public int Likes_;
      public int SmartDealStatusID_;
      public String LastPromoTitle_;
      public long LastPormoID_;
      public float LastPromoPrice_;
      public int LastPromoPercentageOff_;
      public float LastPromoMelbeviaDollarsEarn_;

      public Location()
      {
        this.clear();
      }

      /**
       * Reads each key and stores it only if isValidStringValue accepts the value; otherwise the
       * field keeps its clear() default. Numbers are parsed from toString(), so an accepted but
       * non-numeric value makes Integer.valueOf or Float.valueOf throw NumberFormatException, and
       * this Location is not built.
       */
      public Location(Object aResponse)
      {
        this.clear();
        final String LOCATION_NAME = "LocationName";
        // The text keys LocationName and LastPromoTitle are read only after hasProperty confirms
        // them. The numeric keys go straight to getProperty and rely on isValidStringValue to
        // filter the result.
        if (ResponseWrapper.hasProperty(aResponse, LOCATION_NAME))
        {
            Object value__ = ResponseWrapper.getProperty(aResponse, LOCATION_NAME);
            if (ResponseWrapper.isValidStringValue(value__))
                LocationName_ = value__.toString();
        }
        final String USER_LOCATION_ID = "UserLocationID";
        // This declaration compiles only because the earlier value__ lived inside the if block. It
        // stays in scope from here on, which is why the LastPromoTitle block must use value__1.
        Object value__ = ResponseWrapper.getProperty(aResponse, USER_LOCATION_ID);
        if (ResponseWrapper.isValidStringValue(value__))
            UserLocationID_ = value__.toString();
        final String LONGITUDE_ = "Longitude";
        value__ = ResponseWrapper.getProperty(aResponse, LONGITUDE_);
        // Float.valueOf parses the text, so "-37.81" becomes -37.81f, which is unboxed into the
        // primitive field.
        if (ResponseWrapper.isValidStringValue(value__))
            Longitude_ = Float.valueOf(value__.toString());
        final String LATITUDE_ = "Latitude";
        value__ = ResponseWrapper.getProperty(aResponse, LATITUDE_);
        if (ResponseWrapper.isValidStringValue(value__))
            Latitude_ = Float.valueOf(value__.toString());
        final String CATEGORY_ID = "CategoryID";
        value__ = ResponseWrapper.getProperty(aResponse, CATEGORY_ID);
        if (ResponseWrapper.isValidStringValue(value__))
            CategoryID_ = Integer.valueOf(value__.toString());
        final String PROMOS_COUNT_ = "PromosCount";
        value__ = ResponseWrapper.getProperty(aResponse, PROMOS_COUNT_);
        if (ResponseWrapper.isValidStringValue(value__))
            PromosCount_ = Integer.valueOf(value__.toString());
        final String FOLLOWERS_ = "Followers";
        value__ = ResponseWrapper.getProperty(aResponse, FOLLOWERS_);
        if (ResponseWrapper.isValidStringValue(value__))
            Followers_ = Integer.valueOf(value__.toString());
        final String LIKES_ = "Likes";
        value__ = ResponseWrapper.getProperty(aResponse, LIKES_);
        if (ResponseWrapper.isValidStringValue(value__))
            Likes_ = Integer.valueOf(value__.toString());
        final String SMART_DEAL_STATUS_ID = "SmartDealStatusID";
        value__ = ResponseWrapper.getProperty(aResponse, SMART_DEAL_STATUS_ID);
        if (ResponseWrapper.isValidStringValue(value__))
            SmartDealStatusID_ = Integer.valueOf(value__.toString());
        final String LAST_PROMO_TITLE = "LastPromoTitle";
        if (ResponseWrapper.hasProperty(aResponse, LAST_PROMO_TITLE))
        {
            Object value__1 = ResponseWrapper.getProperty(aResponse, LAST_PROMO_TITLE);
            if (ResponseWrapper.isValidStringValue(value__1))
                LastPromoTitle_ = value__1.toString();
        }
        final String LAST_PORMO_ID_ = "LastPormoID";
        value__ = ResponseWrapper.getProperty(aResponse, LAST_PORMO_ID_);
        if (ResponseWrapper.isValidStringValue(value__))
            LastPormoID_ = Long.valueOf(value__.toString());
        final String LAST_PROMO_PRICE = "LastPromoPrice";
        value__ = ResponseWrapper.getProperty(aResponse, LAST_PROMO_PRICE);
        if (ResponseWrapper.isValidStringValue(value__))
            LastPromoPrice_ = Float.valueOf(value__.toString());
        final String LAST_PROMO_PERCENTAGE_OFF = "LastPromoPercentageOff";
        value__ = ResponseWrapper.getProperty(aResponse, LAST_PROMO_PERCENTAGE_OFF);
        if (ResponseWrapper.isValidStringValue(value__))
            LastPromoPercentageOff_ = Integer.valueOf(value__.toString());
        final String LAST_PROMO_MELBEVIA_DOLLARS_EARN = "LastPromoMelbeviaDollarsEarn";
        value__ = ResponseWrapper.getProperty(aResponse, LAST_PROMO_MELBEVIA_DOLLARS_EARN);
        if (ResponseWrapper.isValidStringValue(value__))
            LastPromoMelbeviaDollarsEarn_ = Float.valueOf(value__.toString());
      }

      /**
       * Resets strings to "" and numbers to zero, so a field that was not parsed is never null.
       */
      public void clear()
      {
          LocationName_ = "";
          UserLocationID_ = "";
          Longitude_ = 0.0f;
          Latitude_ = 0.0f;
          CategoryID_ = 0;
          PromosCount_ = 0;
          Followers_ = 0;
          Likes_ = 0;
          SmartDealStatusID_ = 0;
          LastPromoTitle_ = "";
          LastPormoID_ = 0;
          LastPromoPrice_ = 0.0f;
          LastPromoPercentageOff_ = 0;
          LastPromoMelbeviaDollarsEarn_ = 0.0f;
      }

      /**
       * Copies only nine fields (name, ID, coordinates, category, counts, likes and status). The
       * five last-promo values stay on this object.
       */
      public void FillServerObject(com.melbevia.melbevia.model.generated.Common.Location serverObject)
      {
          serverObject.LocationName_ = LocationName_;
          serverObject.UserLocationID_ = UserLocationID_;
          serverObject.Longitude_ = Longitude_;
          serverObject.Latitude_ = Latitude_;
          serverObject.CategoryID_ = CategoryID_;
          serverObject.PromosCount_ = PromosCount_;
          serverObject.Followers_ = Followers_;
          serverObject.Likes_ = Likes_;
          serverObject.SmartDealStatusID_ = SmartDealStatusID_;
      }
    }

    public boolean HasMore_;

    public GetLocationsInfoInRadius()
    {
      this.clear();
    }

    public GetLocationsInfoInRadius(Object aResponse)
    {
      this.clear();
      final String LOCATIONS = "Locations";
      if (ResponseWrapper.hasProperty(aResponse, LOCATIONS))
      {
          final Object locationsObj = ResponseWrapper.getProperty(aResponse, LOCATIONS);
          // The array is sized from the count and filled by index. A count of 3 gives
          // Locations_[0], [1] and [2], each parsed from getProperty(locationsObj, i); a count of
          // 0 gives an empty array.
          final int count = ResponseWrapper.getPropertiesCount(locationsObj);
          Locations_ = new Location[count];
          for (int i = 0; i < count; ++i)
          {
              final Object locationObj = ResponseWrapper.getProperty(locationsObj, i);
              Locations_[i] = new Location(locationObj);
          }
      }
      final String HAS_MORE = "HasMore";
      final Object value__ = ResponseWrapper.getProperty(aResponse, HAS_MORE);
      // Boolean.valueOf gives true only for "true" in any letter case, so "TRUE" sets true while
      // "1" or "yes" sets false.
      if (ResponseWrapper.isValidStringValue(value__))
          HasMore_ = Boolean.valueOf(value__.toString());
    }

    public void clear()
    {
        Locations_ = new Location[0];
        HasMore_ = false;
    }
}
