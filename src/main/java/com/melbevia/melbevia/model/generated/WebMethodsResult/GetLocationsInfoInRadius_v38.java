/*
 * Parses a radius-search response that carries two independent collections, "Locations" and
 * "Promos", plus a "HasMore" flag. The outer constructor clears itself, then builds one inner
 * Location or Promo for each element of the matching collection. Each inner constructor also
 * clears first, then stores a key only when ResponseWrapper.isValidStringValue accepts its value,
 * so absent or rejected keys leave empty strings, zeros or false. Both inner types carry a
 * UserLocationID_, but nothing here pairs promos with locations. Each inner FillServerObject
 * copies every one of its parsed fields onto the matching Common type.
 */
package com.melbevia.melbevia.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class GetLocationsInfoInRadius_v38 extends BaseModel implements Serializable
{

    /**
     * Both arrays start as null but are replaced by clear() in each constructor, so after
     * construction they are arrays, zero-length when their key is absent.
     */
    public Location[]  Locations_ = null;
    public Promo[]  Promos_ = null;

    /**
     * This is a non-static inner class, so it is tied to the enclosing result and is serialized
     * along with it.
     */
    public class Promo extends BaseModel implements Serializable
    {
      public String UserLocationID_;
      public String Title_;
      public long PromoID_;
      public float Price_;
      public int PercentageOff_;
      public float MelbeviaDollarsEarn_;

      public Promo()
      {
        this.clear();
      }

      /**
       * Title is the only key guarded by hasProperty. The other keys are read directly and kept
       * only if isValidStringValue accepts them.
       */
      public Promo(Object aResponse)
      {
        this.clear();
        final String USER_LOCATION_ID = "UserLocationID";
        // value__ stays in scope for the rest of the constructor, so the guarded Title block uses
        // value__1 instead.
        Object value__ = ResponseWrapper.getProperty(aResponse, USER_LOCATION_ID);
        if (ResponseWrapper.isValidStringValue(value__))
            UserLocationID_ = value__.toString();
        final String TITLE_ = "Title";
        if (ResponseWrapper.hasProperty(aResponse, TITLE_))
        {
            Object value__1 = ResponseWrapper.getProperty(aResponse, TITLE_);
            if (ResponseWrapper.isValidStringValue(value__1))
                Title_ = value__1.toString();
        }
        final String PROMO_ID_ = "PromoID";
        value__ = ResponseWrapper.getProperty(aResponse, PROMO_ID_);
        // Long.valueOf accepts IDs beyond int range. Text that is not a whole number throws
        // NumberFormatException, and this Promo is not built.
        if (ResponseWrapper.isValidStringValue(value__))
            PromoID_ = Long.valueOf(value__.toString());
        final String PRICE_ = "Price";
        value__ = ResponseWrapper.getProperty(aResponse, PRICE_);
        if (ResponseWrapper.isValidStringValue(value__))
            Price_ = Float.valueOf(value__.toString());
        final String PERCENTAGE_OFF_ = "PercentageOff";
        value__ = ResponseWrapper.getProperty(aResponse, PERCENTAGE_OFF_);
        if (ResponseWrapper.isValidStringValue(value__))
            PercentageOff_ = Integer.valueOf(value__.toString());
        final String MELBEVIA_DOLLARS_EARN_ = "MelbeviaDollarsEarn";
        value__ = ResponseWrapper.getProperty(aResponse, MELBEVIA_DOLLARS_EARN_);
        // For example, "2.5" parses to 2.5f. A value that is accepted but not numeric aborts the
        // whole Promo.
        if (ResponseWrapper.isValidStringValue(value__))
            MelbeviaDollarsEarn_ = Float.valueOf(value__.toString());
      }

      /**
       * Blanks every field to "", 0 or 0.0f. The parsing constructor relies on this so that
       * unparsed fields are not null.
       */
      public void clear()
      {
          UserLocationID_ = "";
          Title_ = "";
          PromoID_ = 0;
          Price_ = 0.0f;
          PercentageOff_ = 0;
          MelbeviaDollarsEarn_ = 0.0f;
      }

      /**
       * Copies all six fields. Strings are assigned by reference, which is harmless because String
       * is immutable.
       */
      public void FillServerObject(com.melbevia.melbevia.model.generated.Common.Promo serverObject)
      {
          serverObject.UserLocationID_ = UserLocationID_;
          serverObject.Title_ = Title_;
          serverObject.PromoID_ = PromoID_;
          serverObject.Price_ = Price_;
          serverObject.PercentageOff_ = PercentageOff_;
          serverObject.MelbeviaDollarsEarn_ = MelbeviaDollarsEarn_;
      }
    }

    /**
     * This variant adds PrimaryCategoryID, HasBusinessDetails, VideoURL and BusinessDetailsText,
     * and has no last-promo fields; promo data arrives in Promos_ instead.
     */
    public class Location extends BaseModel implements Serializable
    {
      public int PrimaryCategoryID_;
      public String LocationName_;
      public String UserLocationID_;
      public float Longitude_;
      public float Latitude_;
      public int CategoryID_;
      public int PromosCount_;
      public int Followers_;
      public int Likes_;
      public int SmartDealStatusID_;
      public boolean HasBusinessDetails_;
      public String VideoURL_;
      public String BusinessDetailsText_;

      public Location()
      {
        this.clear();
      }

      public Location(Object aResponse)
      {
        this.clear();
        final String PRIMARY_CATEGORY_ID_ = "PrimaryCategoryID";
        // value__ is declared by this first read and then reused for every unguarded key. The
        // three guarded text blocks use value__1, value__2 and value__3.
        Object value__ = ResponseWrapper.getProperty(aResponse, PRIMARY_CATEGORY_ID_);
        if (ResponseWrapper.isValidStringValue(value__))
            PrimaryCategoryID_ = Integer.valueOf(value__.toString());
        final String LOCATION_NAME = "LocationName";
        if (ResponseWrapper.hasProperty(aResponse, LOCATION_NAME))
        {
            Object value__1 = ResponseWrapper.getProperty(aResponse, LOCATION_NAME);
            if (ResponseWrapper.isValidStringValue(value__1))
                LocationName_ = value__1.toString();
        }
        final String USER_LOCATION_ID = "UserLocationID";
        value__ = ResponseWrapper.getProperty(aResponse, USER_LOCATION_ID);
        if (ResponseWrapper.isValidStringValue(value__))
            UserLocationID_ = value__.toString();
        final String LONGITUDE_ = "Longitude";
        value__ = ResponseWrapper.getProperty(aResponse, LONGITUDE_);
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
        final String HAS_BUSINESS_DETAILS_ = "HasBusinessDetails";
        value__ = ResponseWrapper.getProperty(aResponse, HAS_BUSINESS_DETAILS_);
        // Only the text "true", in any letter case, gives true; anything else accepted, such as
        // "1", sets false.
        if (ResponseWrapper.isValidStringValue(value__))
            HasBusinessDetails_ = Boolean.valueOf(value__.toString());
        // VideoURL and BusinessDetailsText are read only when hasProperty finds them. Otherwise
        // they stay "" from clear().
        final String VIDEOURL_ = "VideoURL";
        if (ResponseWrapper.hasProperty(aResponse, VIDEOURL_))
        {
            Object value__2 = ResponseWrapper.getProperty(aResponse, VIDEOURL_);
            if (ResponseWrapper.isValidStringValue(value__2))
                VideoURL_ = value__2.toString();
        }
        final String BUSINESS_DETAILS_TEXT_ = "BusinessDetailsText";
        if (ResponseWrapper.hasProperty(aResponse, BUSINESS_DETAILS_TEXT_))
        {
            Object value__3 = ResponseWrapper.getProperty(aResponse, BUSINESS_DETAILS_TEXT_);
            if (ResponseWrapper.isValidStringValue(value__3))
                BusinessDetailsText_ = value__3.toString();
        }
      }

      /**
       * Sets HasBusinessDetails_ to false and all strings to "", so a Location built from an empty
       * response is fully defined.
       */
      public void clear()
      {
          PrimaryCategoryID_ = 0;
          LocationName_ = "";
          UserLocationID_ = "";
          Longitude_ = 0.0f;
          Latitude_ = 0.0f;
          CategoryID_ = 0;
          PromosCount_ = 0;
          Followers_ = 0;
          Likes_ = 0;
          SmartDealStatusID_ = 0;
          HasBusinessDetails_ = false;
          VideoURL_ = "";
          BusinessDetailsText_ = "";
      }

      /**
       * Copies all thirteen fields, including the four extra ones, onto the Common.Location.
       */
      public void FillServerObject(com.melbevia.melbevia.model.generated.Common.Location serverObject)
      {
          serverObject.PrimaryCategoryID_ = PrimaryCategoryID_;
          serverObject.LocationName_ = LocationName_;
          serverObject.UserLocationID_ = UserLocationID_;
          serverObject.Longitude_ = Longitude_;
          serverObject.Latitude_ = Latitude_;
          serverObject.CategoryID_ = CategoryID_;
          serverObject.PromosCount_ = PromosCount_;
          serverObject.Followers_ = Followers_;
          serverObject.Likes_ = Likes_;
          serverObject.SmartDealStatusID_ = SmartDealStatusID_;
          serverObject.HasBusinessDetails_ = HasBusinessDetails_;
          serverObject.VideoURL_ = VideoURL_;
          serverObject.BusinessDetailsText_ = BusinessDetailsText_;
      }
    }

    public boolean HasMore_;

    public GetLocationsInfoInRadius_v38()
    {
      this.clear();
    }

    /**
     * The order is clear(), then Locations, then Promos, then HasMore. Each collection is
     * independent, so a missing one stays a zero-length array.
     */
    public GetLocationsInfoInRadius_v38(Object aResponse)
    {
      this.clear();
      final String LOCATIONS = "Locations";
      if (ResponseWrapper.hasProperty(aResponse, LOCATIONS))
      {
          final Object locationsObj = ResponseWrapper.getProperty(aResponse, LOCATIONS);
          final int count = ResponseWrapper.getPropertiesCount(locationsObj);
          Locations_ = new Location[count];
          for (int i = 0; i < count; ++i)
          {
              final Object locationObj = ResponseWrapper.getProperty(locationsObj, i);
              Locations_[i] = new Location(locationObj);
          }
      }
      final String PROMOS = "Promos";
      if (ResponseWrapper.hasProperty(aResponse, PROMOS))
      {
          final Object promosObj = ResponseWrapper.getProperty(aResponse, PROMOS);
          // This count is a separate local from the one in the Locations block, since each lives
          // in its own if scope. A value of 2 fills Promos_[0] and Promos_[1] from
          // getProperty(promosObj, 0) and getProperty(promosObj, 1).
          final int count = ResponseWrapper.getPropertiesCount(promosObj);
          Promos_ = new Promo[count];
          for (int i = 0; i < count; ++i)
          {
              final Object promoObj = ResponseWrapper.getProperty(promosObj, i);
              Promos_[i] = new Promo(promoObj);
          }
      }
      final String HAS_MORE = "HasMore";
      final Object value__ = ResponseWrapper.getProperty(aResponse, HAS_MORE);
      // HasMore is read without a hasProperty check; if the value is not accepted, it stays false
      // from clear().
      if (ResponseWrapper.isValidStringValue(value__))
          HasMore_ = Boolean.valueOf(value__.toString());
    }

    /**
     * Zero-length arrays rather than null let callers loop over both collections without null
     * checks.
     */
    public void clear()
    {
        Locations_ = new Location[0];
        Promos_ = new Promo[0];
        HasMore_ = false;
    }
}
