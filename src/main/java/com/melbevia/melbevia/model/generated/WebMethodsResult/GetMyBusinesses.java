/*
 * Parses a response listing business locations. The outer constructor clears itself, reads the
 * "BusinessLocations" collection into the BusinessLocations_ array and reads the "HasMore" flag.
 * Each element goes to the inner Location constructor, which clears first, then stores each key
 * only when ResponseWrapper.isValidStringValue accepts its value. Unset fields keep "", 0 or 0.0f.
 * Location.FillServerObject copies part of the parsed data onto a Common.Location.
 */
package com.melbevia.melbevia.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class GetMyBusinesses extends BaseModel implements Serializable
{

    /**
     * clear() in both constructors replaces the null, so this is always an array after
     * construction, empty when "BusinessLocations" is absent.
     */
    public Location[]  BusinessLocations_ = null;

    /**
     * This is a non-static inner class bound to the enclosing GetMyBusinesses; serializing one
     * also serializes its enclosing object.
     */
    public class Location extends BaseModel implements Serializable
    {
      public String UserLocationID_;
      public String LocationName_;
      public int CategoryID_;
      public float Longitude_;
      public float Latitude_;
      public int UnreadPromosCount_;
      public int PromosCount_;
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
       * Parsing failures are not caught. A numeric key whose accepted text is not a number throws
       * NumberFormatException out of this constructor, and the outer constructor along with it.
       */
      public Location(Object aResponse)
      {
        this.clear();
        final String USER_LOCATION_ID = "UserLocationID";
        // This outer value__ stays in scope, which is why the hasProperty-guarded blocks for
        // LocationName and LastPromoTitle use value__1 and value__2.
        Object value__ = ResponseWrapper.getProperty(aResponse, USER_LOCATION_ID);
        if (ResponseWrapper.isValidStringValue(value__))
            UserLocationID_ = value__.toString();
        final String LOCATION_NAME = "LocationName";
        if (ResponseWrapper.hasProperty(aResponse, LOCATION_NAME))
        {
            Object value__1 = ResponseWrapper.getProperty(aResponse, LOCATION_NAME);
            if (ResponseWrapper.isValidStringValue(value__1))
                LocationName_ = value__1.toString();
        }
        final String CATEGORY_ID = "CategoryID";
        value__ = ResponseWrapper.getProperty(aResponse, CATEGORY_ID);
        if (ResponseWrapper.isValidStringValue(value__))
            CategoryID_ = Integer.valueOf(value__.toString());
        final String LONGITUDE_ = "Longitude";
        value__ = ResponseWrapper.getProperty(aResponse, LONGITUDE_);
        if (ResponseWrapper.isValidStringValue(value__))
            Longitude_ = Float.valueOf(value__.toString());
        final String LATITUDE_ = "Latitude";
        value__ = ResponseWrapper.getProperty(aResponse, LATITUDE_);
        if (ResponseWrapper.isValidStringValue(value__))
            Latitude_ = Float.valueOf(value__.toString());
        final String UNREAD_PROMOS_COUNT_ = "UnreadPromosCount";
        value__ = ResponseWrapper.getProperty(aResponse, UNREAD_PROMOS_COUNT_);
        // UnreadPromosCount is parsed like the other integers: "4" becomes 4, and a rejected value
        // leaves 0.
        if (ResponseWrapper.isValidStringValue(value__))
            UnreadPromosCount_ = Integer.valueOf(value__.toString());
        final String PROMOS_COUNT_ = "PromosCount";
        value__ = ResponseWrapper.getProperty(aResponse, PROMOS_COUNT_);
        if (ResponseWrapper.isValidStringValue(value__))
            PromosCount_ = Integer.valueOf(value__.toString());
        final String SMART_DEAL_STATUS_ID = "SmartDealStatusID";
        value__ = ResponseWrapper.getProperty(aResponse, SMART_DEAL_STATUS_ID);
        if (ResponseWrapper.isValidStringValue(value__))
            SmartDealStatusID_ = Integer.valueOf(value__.toString());
        final String LAST_PROMO_TITLE = "LastPromoTitle";
        if (ResponseWrapper.hasProperty(aResponse, LAST_PROMO_TITLE))
        {
            Object value__2 = ResponseWrapper.getProperty(aResponse, LAST_PROMO_TITLE);
            if (ResponseWrapper.isValidStringValue(value__2))
                LastPromoTitle_ = value__2.toString();
        }
        final String LAST_PORMO_ID_ = "LastPormoID";
        value__ = ResponseWrapper.getProperty(aResponse, LAST_PORMO_ID_);
        // The key "LastPormoID" is looked up exactly as written. Long.valueOf lets the ID exceed
        // int range.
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
       * Resets all thirteen fields, so parsed objects never hold null strings.
       */
      public void clear()
      {
          UserLocationID_ = "";
          LocationName_ = "";
          CategoryID_ = 0;
          Longitude_ = 0.0f;
          Latitude_ = 0.0f;
          UnreadPromosCount_ = 0;
          PromosCount_ = 0;
          SmartDealStatusID_ = 0;
          LastPromoTitle_ = "";
          LastPormoID_ = 0;
          LastPromoPrice_ = 0.0f;
          LastPromoPercentageOff_ = 0;
          LastPromoMelbeviaDollarsEarn_ = 0.0f;
      }

      /**
       * Copies eight fields: ID, name, category, coordinates, both promo counts and status. The
       * five last-promo values are not written to serverObject.
       */
      public void FillServerObject(com.melbevia.melbevia.model.generated.Common.Location serverObject)
      {
          serverObject.UserLocationID_ = UserLocationID_;
          serverObject.LocationName_ = LocationName_;
          serverObject.CategoryID_ = CategoryID_;
          serverObject.Longitude_ = Longitude_;
          serverObject.Latitude_ = Latitude_;
          serverObject.UnreadPromosCount_ = UnreadPromosCount_;
          serverObject.PromosCount_ = PromosCount_;
          serverObject.SmartDealStatusID_ = SmartDealStatusID_;
      }
    }

    public boolean HasMore_;

    public GetMyBusinesses()
    {
      this.clear();
    }

    /**
     * The collection is read only if hasProperty finds "BusinessLocations"; HasMore is read
     * without that check.
     */
    public GetMyBusinesses(Object aResponse)
    {
      this.clear();
      final String BUSINESS_LOCATIONS = "BusinessLocations";
      if (ResponseWrapper.hasProperty(aResponse, BUSINESS_LOCATIONS))
      {
          final Object locationsObj = ResponseWrapper.getProperty(aResponse, BUSINESS_LOCATIONS);
          // The array length equals the property count. With 2, BusinessLocations_[0] and [1] come
          // from getProperty(locationsObj, 0) and getProperty(locationsObj, 1).
          final int count = ResponseWrapper.getPropertiesCount(locationsObj);
          BusinessLocations_ = new Location[count];
          for (int i = 0; i < count; ++i)
          {
              final Object locationObj = ResponseWrapper.getProperty(locationsObj, i);
              BusinessLocations_[i] = new Location(locationObj);
          }
      }
      final String HAS_MORE = "HasMore";
      final Object value__ = ResponseWrapper.getProperty(aResponse, HAS_MORE);
      // Only the text "true", in any letter case, sets true. Other accepted values set false, and
      // a rejected value leaves the false from clear().
      if (ResponseWrapper.isValidStringValue(value__))
          HasMore_ = Boolean.valueOf(value__.toString());
    }

    public void clear()
    {
        // A new empty array each time, so clearing never shares an array between instances.
        BusinessLocations_ = new Location[0];
        HasMore_ = false;
    }
}
