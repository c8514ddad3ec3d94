/*
 * Turns a saved-promos response into three typed arrays (locations, promos and media) plus a
 * paging flag. The constructor first calls clear() so every array starts empty. It then replaces
 * an array only when the response reports that key, and builds each entry through the matching
 * nested class's response constructor. Every nested class works the same way: clear() sets
 * defaults, the response constructor overwrites fields whose values pass
 * ResponseWrapper.isValidStringValue, and FillServerObject copies the fields into the same-named
 * class in the Common package.
 */
package com.melbevia.melbevia.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class GetSavedPromos extends BaseModel implements Serializable
{
  /**
   * The null initializers run before the constructor body, and both constructors then call
   * clear(), so after construction these fields hold zero-length arrays rather than null.
   */
  public Location[] Locations_ = null;
  public Promo[] SavedPromos_ = null;
  public Media[] Mediae_ = null;
  /**
   * Set only from the "HasMore" value, and stays false when that value is missing or fails the
   * validity check.
   */
  public boolean HasMore_;
  
  public GetSavedPromos()
  {
    clear();
  }

  /**
   * Each list key is guarded by hasProperty, so a response without "Mediae", for example, leaves
   * Mediae_ as the zero-length array from clear().
   */
  public GetSavedPromos(Object aResponse)
  {
    clear();

    // The array is sized from getPropertiesCount and filled by index from 0 to size minus one; a
    // list of three locations gives a length-3 array built from indexes 0, 1 and 2, in response
    // order.
    if(ResponseWrapper.hasProperty(aResponse, "Locations"))
    {
      Object aResponsePropertyValue = ResponseWrapper.getProperty(aResponse, "Locations");
      int aArraySize = ResponseWrapper.getPropertiesCount(aResponsePropertyValue);
      Locations_ = new Location[aArraySize];
      for(int idx = 0; idx < aArraySize; idx ++)
      {
        // Location is an inner (non-static) class, so each element created here is bound to this
        // GetSavedPromos instance.
        Location aTmpModel = new Location(ResponseWrapper.getProperty(aResponsePropertyValue, idx));
        Locations_[idx] = aTmpModel;
      }
    }
    if(ResponseWrapper.hasProperty(aResponse, "SavedPromos"))
    {
      Object aResponsePropertyValue = ResponseWrapper.getProperty(aResponse, "SavedPromos");
      int aArraySize = ResponseWrapper.getPropertiesCount(aResponsePropertyValue);
      SavedPromos_ = new Promo[aArraySize];
      for(int idx = 0; idx < aArraySize; idx ++)
      {
        Promo aTmpModel = new Promo(ResponseWrapper.getProperty(aResponsePropertyValue, idx));
        SavedPromos_[idx] = aTmpModel;
      }
    }
    if(ResponseWrapper.hasProperty(aResponse, "Mediae"))
    {
      Object aResponsePropertyValue = ResponseWrapper.getProperty(aResponse, "Mediae");
      int aArraySize = ResponseWrapper.getPropertiesCount(aResponsePropertyValue);
      Mediae_ = new Media[aArraySize];
      for(int idx = 0; idx < aArraySize; idx ++)
      {
        Media aTmpModel = new Media(ResponseWrapper.getProperty(aResponsePropertyValue, idx));
        Mediae_[idx] = aTmpModel;
      }
    }
    // HasMore is read without a hasProperty check. Boolean.valueOf yields true only for the text
    // "true" in any letter case, so "TRUE" gives true while "1" or "yes" give false.
    Object aResponsePropertyValueHasMore = ResponseWrapper.getProperty(aResponse, "HasMore");
    if(ResponseWrapper.isValidStringValue(aResponsePropertyValueHasMore))
      HasMore_ =  Boolean.valueOf(aResponsePropertyValueHasMore.toString());
  }
  /**
   * Resets the fields to new zero-length arrays rather than null, so callers can loop without null
   * checks. The old arrays are replaced, not emptied, so references held elsewhere keep their
   * contents.
   */
  public void clear()
  {
    Locations_ = new Location[0];
    SavedPromos_ = new Promo[0];
    Mediae_ = new Media[0];
    HasMore_ = false;
  }

  
  public class Location extends BaseModel implements Serializable
  {
    public String LocationName_;
    public String UserLocationID_;
    public int CategoryID_;
    public int PrimaryCategoryID_;

    public Location()
    {
      clear();
    }
    public Location(Object aResponse)
    {
      clear();
      // Only LocationName is checked with hasProperty first; the other three keys go straight to
      // getProperty and rely on isValidStringValue to reject a missing value.
      if(ResponseWrapper.hasProperty(aResponse, "LocationName"))
      {
        Object aResponsePropertyValueLocationName = ResponseWrapper.getProperty(aResponse, "LocationName");
        if(ResponseWrapper.isValidStringValue(aResponsePropertyValueLocationName))
          LocationName_ = aResponsePropertyValueLocationName.toString();
      }
      Object aResponsePropertyValueUserLocationID = ResponseWrapper.getProperty(aResponse, "UserLocationID");
      if(ResponseWrapper.isValidStringValue(aResponsePropertyValueUserLocationID))
        UserLocationID_ = aResponsePropertyValueUserLocationID.toString();
      Object aResponsePropertyValueCategoryID = ResponseWrapper.getProperty(aResponse, "CategoryID");
      // Integer.valueOf throws NumberFormatException for text that is not a whole number in int
      // range, such as "4.5". That ends this constructor and the outer one that called it.
      if(ResponseWrapper.isValidStringValue(aResponsePropertyValueCategoryID))
          CategoryID_ =  Integer.valueOf(aResponsePropertyValueCategoryID.toString());
      Object aResponsePropertyValuePrimaryCategoryID = ResponseWrapper.getProperty(aResponse, "PrimaryCategoryID");
      if(ResponseWrapper.isValidStringValue(aResponsePropertyValuePrimaryCategoryID))
          PrimaryCategoryID_ =  Integer.valueOf(aResponsePropertyValuePrimaryCategoryID.toString());
      
    }
    /**
     * Defaults are empty strings and zeros, so a field whose key is absent or invalid reads as ""
     * or 0, never null.
     */
    public void clear()
    {
      LocationName_ = "";
      UserLocationID_ = "";
      CategoryID_ = 0;
      PrimaryCategoryID_ = 0;
    }
    /**
     * Copies all four fields into the Common Location; strings are shared by reference, which
     * String immutability makes harmless.
     */
    public void FillServerObject(com.melbevia.melbevia.model.generated.Common.Location aServerObject)
    {
      aServerObject.LocationName_ = LocationName_;
      aServerObject.UserLocationID_ = UserLocationID_;
      aServerObject.CategoryID_ = CategoryID_;
      aServerObject.PrimaryCategoryID_ = PrimaryCategoryID_;
    }
  }
  
  
  public class Promo extends BaseModel implements Serializable
  {
    public long PromoID_;
    public String UserLocationID_;
    public String Title_;
    public boolean IsRead_;
    public int SmartDealStatusID_;

    public Promo()
    {
      clear();
    }
    /**
     * Each key is read on its own, so an invalid value for one key leaves only that field at its
     * clear() default.
     */
    public Promo(Object aResponse)
    {
      clear();
      // PromoID is parsed with Long.valueOf, so an id beyond int range, such as 3000000000, still
      // fits; non-numeric text throws NumberFormatException.
      Object aResponsePropertyValuePromoID = ResponseWrapper.getProperty(aResponse, "PromoID");
      if(ResponseWrapper.isValidStringValue(aResponsePropertyValuePromoID))
          PromoID_ =  Long.valueOf(aResponsePropertyValuePromoID.toString());
      Object aResponsePropertyValueUserLocationID = ResponseWrapper.getProperty(aResponse, "UserLocationID");
      if(ResponseWrapper.isValidStringValue(aResponsePropertyValueUserLocationID))
        UserLocationID_ = aResponsePropertyValueUserLocationID.toString();
      if(ResponseWrapper.hasProperty(aResponse, "Title"))
      {
        Object aResponsePropertyValueTitle = ResponseWrapper.getProperty(aResponse, "Title");
        if(ResponseWrapper.isValidStringValue(aResponsePropertyValueTitle))
          Title_ = aResponsePropertyValueTitle.toString();
      }
      Object aResponsePropertyValueIsRead = ResponseWrapper.getProperty(aResponse, "IsRead");
      if(ResponseWrapper.isValidStringValue(aResponsePropertyValueIsRead))
          IsRead_ =  Boolean.valueOf(aResponsePropertyValueIsRead.toString());
      Object aResponsePropertyValueSmartDealStatusID = ResponseWrapper.getProperty(aResponse, "SmartDealStatusID");
      if(ResponseWrapper.isValidStringValue(aResponsePropertyValueSmartDealStatusID))
          SmartDealStatusID_ =  Integer.valueOf(aResponsePropertyValueSmartDealStatusID.toString());
      
    }
    public void clear()
    {
      PromoID_ = 0;
      UserLocationID_ = "";
      Title_ = "";
      IsRead_ = false;
      SmartDealStatusID_ = 0;
    }
    /**
     * Copies all five fields, including IsRead_ and SmartDealStatusID_, into the Common Promo.
     */
    public void FillServerObject(com.melbevia.melbevia.model.generated.Common.Promo aServerObject)
    {
      aServerObject.PromoID_ = PromoID_;
      aServerObject.UserLocationID_ = UserLocationID_;
      aServerObject.Title_ = Title_;
      aServerObject.IsRead_ = IsRead_;
      aServerObject.SmartDealStatusID_ = SmartDealStatusID_;
    }
  }
  
  
  /**
   * Each media entry carries its own PromoID_; nothing in this file joins Mediae_ to SavedPromos_
   * by that id.
   */
  public class Media extends BaseModel implements Serializable
  {
    public String Path_;
    public int MediaType_;
    public long PromoID_;

    public Media()
    {
      clear();
    }
    public Media(Object aResponse)
    {
      clear();
      if(ResponseWrapper.hasProperty(aResponse, "Path"))
      {
        Object aResponsePropertyValuePath = ResponseWrapper.getProperty(aResponse, "Path");
        if(ResponseWrapper.isValidStringValue(aResponsePropertyValuePath))
          Path_ = aResponsePropertyValuePath.toString();
      }
      Object aResponsePropertyValueMediaType = ResponseWrapper.getProperty(aResponse, "MediaType");
      if(ResponseWrapper.isValidStringValue(aResponsePropertyValueMediaType))
          MediaType_ =  Integer.valueOf(aResponsePropertyValueMediaType.toString());
      Object aResponsePropertyValuePromoID = ResponseWrapper.getProperty(aResponse, "PromoID");
      if(ResponseWrapper.isValidStringValue(aResponsePropertyValuePromoID))
          PromoID_ =  Long.valueOf(aResponsePropertyValuePromoID.toString());
      
    }
    public void clear()
    {
      Path_ = "";
      MediaType_ = 0;
      PromoID_ = 0;
    }
    /**
     * Copies Path_, MediaType_ and PromoID_ into the Common Media.
     */
    public void FillServerObject(com.melbevia.melbevia.model.generated.Common.Media aServerObject)
    {
      aServerObject.Path_ = Path_;
      aServerObject.MediaType_ = MediaType_;
      aServerObject.PromoID_ = PromoID_;
    }
  }
  
  
}
