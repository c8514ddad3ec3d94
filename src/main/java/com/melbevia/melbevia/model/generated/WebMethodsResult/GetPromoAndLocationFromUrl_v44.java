/*
 * Maps a web-service response, read through ResponseWrapper, into a result holding one promo, its
 * location, a list of media, an expiry flag and an integer ID. The outer response constructor
 * hands each nested response node to the constructor of an inner class. Each inner constructor
 * resets itself with clear() and then copies every property whose value passes the ResponseWrapper
 * checks, parsing numbers and booleans from the value's string form. Anything the response leaves
 * out keeps its clear() default: an empty string, zero, false or an empty array. Each inner class
 * also has FillServerObject, which copies its fields onto the type of the same name in the Common
 * package.
 */
package com.melbevia.melbevia.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;
import com.melbevia.melbevia.model.generated.Common.BusinessHour;

import java.io.Serializable;

/**
 * The no-argument constructor leaves only clear() defaults. The response constructor clears first
 * and then overwrites whatever the response supplies. ThePromo_ and TheLocation_ start as null in
 * both, and only the response constructor can set them.
 */
public class GetPromoAndLocationFromUrl_v44 extends BaseModel implements Serializable {
  //Properties
  public Promo ThePromo_;
  /**
   * Stays null when the response has no TheLocation property, because clear() only resets an
   * existing Location and never creates one, so callers must check for null.
   */
  public Location TheLocation_;
  /**
   * After either constructor this is an array, empty by default; when the response has Mediae, its
   * length is the count ResponseWrapper reports for that node.
   */
  public Media[] Mediae_;
  public boolean IsPromoExpired_;
  /**
   * Parsed from the response's string form, so "57" becomes 57; stays 0 when isValidStringValue
   * rejects the value.
   */
  public int EmployeeQRs_URLsToDealsID_;

  // Constructor
  public GetPromoAndLocationFromUrl_v44() {
    // clear() on the next line replaces this null with an empty array, so Mediae_ is never null
    // when the constructor returns.
    Mediae_=null;
    clear();
  }
  
  public GetPromoAndLocationFromUrl_v44(Object aResponse) {
    // Runs before any property is read so that every field the response omits holds a defined
    // default rather than the Java default; ThePromo_ and TheLocation_ are still null here, so
    // clear() leaves them untouched.
    clear();
    if (ResponseWrapper.hasProperty(aResponse,"ThePromo") )
    {
      Object obj=ResponseWrapper.getProperty(aResponse,"ThePromo");
      // Promo is a non-static inner class, so this call binds the new Promo to this result as its
      // enclosing instance.
      ThePromo_=new Promo(obj);
    }
    if (ResponseWrapper.hasProperty(aResponse,"TheLocation") )
    {
      Object obj=ResponseWrapper.getProperty(aResponse,"TheLocation");
      TheLocation_=new Location(obj);
    }
    if (ResponseWrapper.hasProperty(aResponse,"Mediae") )
    {
      Object arrayResp=ResponseWrapper.getProperty(aResponse,"Mediae");
      // The count sizes the array up front, and slot i is then filled from the element
      // ResponseWrapper returns for index i, so a count of 3 reads indices 0, 1 and 2.
      int cntArray =ResponseWrapper.getPropertiesCount(arrayResp);
      Mediae_=new Media[cntArray];
      for (int i = 0; i < cntArray; i++) {
        Object objAtIndex=ResponseWrapper.getProperty(arrayResp,i);
		  Mediae_[i]=new Media(objAtIndex);
      }
    }
    // Unlike the nested objects, this property is fetched without a hasProperty check and is kept
    // only when isValidStringValue accepts it.
    Object respIsPromoExpired=ResponseWrapper.getProperty(aResponse,"IsPromoExpired");
    // Boolean.valueOf gives true only for the text "true" in any letter case, so "True" gives true
    // while "1" or "yes" gives false.
    if (ResponseWrapper.isValidStringValue(respIsPromoExpired))
        IsPromoExpired_=Boolean.valueOf(respIsPromoExpired.toString());
    Object respEmployeeQRs_URLsToDealsID=ResponseWrapper.getProperty(aResponse,"EmployeeQRs_URLsToDealsID");
    // Integer.valueOf throws NumberFormatException for text that is not a decimal int, such as
    // "12.0", and that aborts the constructor.
    if (ResponseWrapper.isValidStringValue(respEmployeeQRs_URLsToDealsID))
        EmployeeQRs_URLsToDealsID_=Integer.valueOf(respEmployeeQRs_URLsToDealsID.toString());
  }
  
  // Clear
  public void clear() {
    // Existing nested objects are reset in place rather than dropped, so after clear() on a filled
    // result ThePromo_ and TheLocation_ stay non-null but hold default values.
    if(ThePromo_ != null)ThePromo_.clear();
    if(TheLocation_ != null)TheLocation_.clear();
    // A fresh empty array replaces the old one, and any array handed out earlier keeps its
    // elements.
    Mediae_=new Media[0];
    IsPromoExpired_=false;
    EmployeeQRs_URLsToDealsID_=0;
  }
  
  /**
   * Holds one location's details. As a non-static inner class it keeps a reference to its
   * enclosing result, so serializing a Location also writes that result.
   */
  public class Location  extends BaseModel implements Serializable {
    //Properties
    public String LocationName_;
    public float Longitude_;
    public float Latitude_;
    public int PrimaryCategoryID_;
    public boolean IsSubscribed_;
    public String UserLocationID_;
    public String Address_;
    public String MobileNumber_;
    public String City_;
    public String StateCode_;
    public String Zip_PostalCode_;
    public String WebSite_;
    public int[] AcceptedPaymentMethods_;
    public int[] Languages_;
    public BusinessHour[] BusinessHours_;
    public boolean ShowAddress_;

    // Constructor
    public Location() {
      // clear() below overwrites all three of these nulls with empty arrays.
      AcceptedPaymentMethods_=null;
      Languages_=null;
      BusinessHours_=null;
      clear();
    }
    
    public Location(Object aResponse) {
      clear();
      // Text fields are read only when hasProperty reports them and isValidStringValue accepts the
      // value; otherwise they keep the empty string from clear().
      if (ResponseWrapper.hasProperty(aResponse,"LocationName") )
      {
        Object resp=ResponseWrapper.getProperty(aResponse,"LocationName");
        if (ResponseWrapper.isValidStringValue(resp))
          LocationName_=resp.toString();
      }
      // Numeric and boolean fields skip hasProperty and rely on isValidStringValue alone;
      // "-37.8136" parses to the nearest float, about -37.8136f.
      Object respLongitude=ResponseWrapper.getProperty(aResponse,"Longitude");
      if (ResponseWrapper.isValidStringValue(respLongitude))
          Longitude_=Float.valueOf(respLongitude.toString());
      Object respLatitude=ResponseWrapper.getProperty(aResponse,"Latitude");
      if (ResponseWrapper.isValidStringValue(respLatitude))
          Latitude_=Float.valueOf(respLatitude.toString());
      Object respPrimaryCategoryID=ResponseWrapper.getProperty(aResponse,"PrimaryCategoryID");
      if (ResponseWrapper.isValidStringValue(respPrimaryCategoryID))
          PrimaryCategoryID_=Integer.valueOf(respPrimaryCategoryID.toString());
      Object respIsSubscribed=ResponseWrapper.getProperty(aResponse,"IsSubscribed");
      if (ResponseWrapper.isValidStringValue(respIsSubscribed))
          IsSubscribed_=Boolean.valueOf(respIsSubscribed.toString());
      Object respUserLocationID=ResponseWrapper.getProperty(aResponse,"UserLocationID");
      // Like the numeric fields and unlike the text fields below, UserLocationID is read without a
      // hasProperty check, yet it is kept as text rather than parsed.
      if (ResponseWrapper.isValidStringValue(respUserLocationID))
        UserLocationID_=respUserLocationID.toString();
      if (ResponseWrapper.hasProperty(aResponse,"Address") )
      {
        Object resp=ResponseWrapper.getProperty(aResponse,"Address");
        if (ResponseWrapper.isValidStringValue(resp))
          Address_=resp.toString();
      }
      if (ResponseWrapper.hasProperty(aResponse,"MobileNumber") )
      {
        Object resp=ResponseWrapper.getProperty(aResponse,"MobileNumber");
        if (ResponseWrapper.isValidStringValue(resp))
          MobileNumber_=resp.toString();
      }
      if (ResponseWrapper.hasProperty(aResponse,"City") )
      {
        Object resp=ResponseWrapper.getProperty(aResponse,"City");
        if (ResponseWrapper.isValidStringValue(resp))
          City_=resp.toString();
      }
      if (ResponseWrapper.hasProperty(aResponse,"StateCode") )
      {
        Object resp=ResponseWrapper.getProperty(aResponse,"StateCode");
        if (ResponseWrapper.isValidStringValue(resp))
          StateCode_=resp.toString();
      }
      if (ResponseWrapper.hasProperty(aResponse,"Zip_PostalCode") )
      {
        Object resp=ResponseWrapper.getProperty(aResponse,"Zip_PostalCode");
        if (ResponseWrapper.isValidStringValue(resp))
          Zip_PostalCode_=resp.toString();
      }
      if (ResponseWrapper.hasProperty(aResponse,"WebSite") )
      {
        Object resp=ResponseWrapper.getProperty(aResponse,"WebSite");
        if (ResponseWrapper.isValidStringValue(resp))
          WebSite_=resp.toString();
      }
      if (ResponseWrapper.hasProperty(aResponse,"AcceptedPaymentMethods") )
      {
        Object arrayResp=ResponseWrapper.getProperty(aResponse,"AcceptedPaymentMethods");
        // Elements are parsed without an isValidStringValue check, so each must render as a
        // decimal int. Elements "1" and "4" give {1, 4}, while a non-numeric element makes
        // Integer.valueOf throw and the constructor fail.
        int cntArray =ResponseWrapper.getPropertiesCount(arrayResp);
        AcceptedPaymentMethods_=new int[cntArray];
        for (int i = 0; i < cntArray; i++) {
          Object objAtIndex=ResponseWrapper.getProperty(arrayResp,i);
          AcceptedPaymentMethods_[i]=Integer.valueOf(objAtIndex.toString());
        }
      }
      if (ResponseWrapper.hasProperty(aResponse,"Languages") )
      {
        Object arrayResp=ResponseWrapper.getProperty(aResponse,"Languages");
        int cntArray =ResponseWrapper.getPropertiesCount(arrayResp);
        Languages_=new int[cntArray];
        for (int i = 0; i < cntArray; i++) {
          Object objAtIndex=ResponseWrapper.getProperty(arrayResp,i);
          Languages_[i]=Integer.valueOf(objAtIndex.toString());
        }
      }
      if (ResponseWrapper.hasProperty(aResponse,"BusinessHours") )
      {
        Object arrayResp=ResponseWrapper.getProperty(aResponse,"BusinessHours");
        int cntArray =ResponseWrapper.getPropertiesCount(arrayResp);
          // Each element becomes a BusinessHour built from its own response node, and the array
          // length again comes from getPropertiesCount.
          BusinessHours_=new BusinessHour[cntArray];
        for (int i = 0; i < cntArray; i++) {
          Object objAtIndex=ResponseWrapper.getProperty(arrayResp,i);
		    BusinessHours_[i]=new BusinessHour(objAtIndex);
        }
      }
      Object respShowAddress=ResponseWrapper.getProperty(aResponse,"ShowAddress");
      if (ResponseWrapper.isValidStringValue(respShowAddress))
          ShowAddress_=Boolean.valueOf(respShowAddress.toString());
    }
    
    // Clear
    public void clear() {
      // Strings are reset to "" and arrays to empty instances rather than null, and
      // FillServerObject relies on that when it reads the arrays' lengths.
      LocationName_="";
      Longitude_=0.0f;
      Latitude_=0.0f;
      PrimaryCategoryID_=0;
      IsSubscribed_=false;
      UserLocationID_="";
      Address_="";
      MobileNumber_="";
      City_="";
      StateCode_="";
      Zip_PostalCode_="";
      WebSite_="";
      AcceptedPaymentMethods_=new int[0];
      Languages_=new int[0];
      BusinessHours_=new BusinessHour[0];
      ShowAddress_=false;
    }
    
    /**
     * Copies every field onto the given Common.Location and overwrites what it held. aObject must
     * be non-null, and so must the two int arrays here, which clear() and the response constructor
     * both set.
     */
    public void FillServerObject(com.melbevia.melbevia.model.generated.Common.Location aObject) {
      aObject.LocationName_=LocationName_;
      aObject.Longitude_=Longitude_;
      aObject.Latitude_=Latitude_;
      aObject.PrimaryCategoryID_=PrimaryCategoryID_;
      aObject.IsSubscribed_=IsSubscribed_;
      aObject.UserLocationID_=UserLocationID_;
      aObject.Address_=Address_;
      aObject.MobileNumber_=MobileNumber_;
      aObject.City_=City_;
      aObject.StateCode_=StateCode_;
      aObject.Zip_PostalCode_=Zip_PostalCode_;
      aObject.WebSite_=WebSite_;
      // The int arrays are copied into new arrays, so later changes to either object's
      // payment-method or language list do not reach the other.
      aObject.AcceptedPaymentMethods_ = new int[AcceptedPaymentMethods_.length];
		System.arraycopy( AcceptedPaymentMethods_, 0, aObject.AcceptedPaymentMethods_, 0, AcceptedPaymentMethods_.length);
      aObject.Languages_ = new int[Languages_.length];
		System.arraycopy(Languages_, 0, aObject.Languages_, 0, Languages_.length);
      // BusinessHours_ is assigned by reference, so both objects share one array, and replacing an
      // element through either one is seen by both.
      aObject.BusinessHours_=BusinessHours_;
      aObject.ShowAddress_=ShowAddress_;
    }
  } // end Location
  
  /**
   * Holds one promo's details as strings, numbers and flags; like Location, it is a non-static
   * inner class tied to an enclosing result.
   */
  public class Promo  extends BaseModel implements Serializable {
    //Properties
    public long PromoID_;
    public String Title_;
    public boolean IsRead_;
    public int SmartDealStatusID_;
    public String Text_;
    public String PromotionDetails_;
    public String PublicUrl_;
    public String PublicUrlTitle_;
    public boolean IsLimited_;
    public int RedemptionUsesLeft_;
    public int Likes_;
    public boolean HasRedemptionCode_;
    public boolean IsClipped_;
    public int Shares_;
    public float MelbeviaDollarsEarn_;
    public String Instructions_;
    public String ExpirationDate_;
    public String LastDateForUserRedemption_;
    public float Price_;
    public int PercentageOff_;
    public boolean IsPunchCard_;
    public int AwardPunchesPerUser_;
    public int RemainingPunchCount_;
    public String LastPunchDate_;
    public boolean MultiAwardPunchCount_;
    public boolean MultiPunchesPerVisit_;
    public int PunchVisitDurationMin_;
    public int ImportTypeID_;
    public boolean IsPunchAwardUsed_;
    
    // Constructor
    public Promo() {
      clear();
    }
    
    public Promo(Object aResponse) {
      clear();
      // PromoID_ is a long, so an ID past the int range such as "3000000000" parses without
      // overflow; text past the long range throws NumberFormatException.
      Object respPromoID=ResponseWrapper.getProperty(aResponse,"PromoID");
      if (ResponseWrapper.isValidStringValue(respPromoID))
          PromoID_=Long.valueOf(respPromoID.toString());
      if (ResponseWrapper.hasProperty(aResponse,"Title") )
      {
        Object resp=ResponseWrapper.getProperty(aResponse,"Title");
        if (ResponseWrapper.isValidStringValue(resp))
          Title_=resp.toString();
      }
      Object respIsRead=ResponseWrapper.getProperty(aResponse,"IsRead");
      if (ResponseWrapper.isValidStringValue(respIsRead))
          IsRead_=Boolean.valueOf(respIsRead.toString());
      Object respSmartDealStatusID=ResponseWrapper.getProperty(aResponse,"SmartDealStatusID");
      if (ResponseWrapper.isValidStringValue(respSmartDealStatusID))
          SmartDealStatusID_=Integer.valueOf(respSmartDealStatusID.toString());
      if (ResponseWrapper.hasProperty(aResponse,"Text") )
      {
        Object resp=ResponseWrapper.getProperty(aResponse,"Text");
        if (ResponseWrapper.isValidStringValue(resp))
          Text_=resp.toString();
      }
      if (ResponseWrapper.hasProperty(aResponse,"PromotionDetails") )
      {
        Object resp=ResponseWrapper.getProperty(aResponse,"PromotionDetails");
        if (ResponseWrapper.isValidStringValue(resp))
          PromotionDetails_=resp.toString();
      }
      if (ResponseWrapper.hasProperty(aResponse,"PublicUrl") )
      {
        Object resp=ResponseWrapper.getProperty(aResponse,"PublicUrl");
        if (ResponseWrapper.isValidStringValue(resp))
          PublicUrl_=resp.toString();
      }
      if (ResponseWrapper.hasProperty(aResponse,"PublicUrlTitle") )
      {
        Object resp=ResponseWrapper.getProperty(aResponse,"PublicUrlTitle");
        if (ResponseWrapper.isValidStringValue(resp))
          PublicUrlTitle_=resp.toString();
      }
      Object respIsLimited=ResponseWrapper.getProperty(aResponse,"IsLimited");
      if (ResponseWrapper.isValidStringValue(respIsLimited))
          IsLimited_=Boolean.valueOf(respIsLimited.toString());
      Object respRedemptionUsesLeft=ResponseWrapper.getProperty(aResponse,"RedemptionUsesLeft");
      if (ResponseWrapper.isValidStringValue(respRedemptionUsesLeft))
          RedemptionUsesLeft_=Integer.valueOf(respRedemptionUsesLeft.toString());
      Object respLikes=ResponseWrapper.getProperty(aResponse,"Likes");
      if (ResponseWrapper.isValidStringValue(respLikes))
          Likes_=Integer.valueOf(respLikes.toString());
      Object respHasRedemptionCode=ResponseWrapper.getProperty(aResponse,"HasRedemptionCode");
      if (ResponseWrapper.isValidStringValue(respHasRedemptionCode))
          HasRedemptionCode_=Boolean.valueOf(respHasRedemptionCode.toString());
      Object respIsClipped=ResponseWrapper.getProperty(aResponse,"IsClipped");
      if (ResponseWrapper.isValidStringValue(respIsClipped))
          IsClipped_=Boolean.valueOf(respIsClipped.toString());
      Object respShares=ResponseWrapper.getProperty(aResponse,"Shares");
      if (ResponseWrapper.isValidStringValue(respShares))
          Shares_=Integer.valueOf(respShares.toString());
      Object respMelbeviaDollarsEarn=ResponseWrapper.getProperty(aResponse,"MelbeviaDollarsEarn");
      if (ResponseWrapper.isValidStringValue(respMelbeviaDollarsEarn))
          MelbeviaDollarsEarn_=Float.valueOf(respMelbeviaDollarsEarn.toString());
      if (ResponseWrapper.hasProperty(aResponse,"Instructions") )
      {
        Object resp=ResponseWrapper.getProperty(aResponse,"Instructions");
        if (ResponseWrapper.isValidStringValue(resp))
          Instructions_=resp.toString();
      }
      // Dates are kept as the response's text and never parsed, so no date format is checked here,
      // and a rejected value leaves "".
      Object respExpirationDate=ResponseWrapper.getProperty(aResponse,"ExpirationDate");
      if (ResponseWrapper.isValidStringValue(respExpirationDate))
        ExpirationDate_=respExpirationDate.toString();
      Object respLastDateForUserRedemption=ResponseWrapper.getProperty(aResponse,"LastDateForUserRedemption");
      if (ResponseWrapper.isValidStringValue(respLastDateForUserRedemption))
        LastDateForUserRedemption_=respLastDateForUserRedemption.toString();
      Object respPrice=ResponseWrapper.getProperty(aResponse,"Price");
      // Parsed as a float, so a value like "19.99" is held as the nearest float rather than as an
      // exact decimal.
      if (ResponseWrapper.isValidStringValue(respPrice))
          Price_=Float.valueOf(respPrice.toString());
      Object respPercentageOff=ResponseWrapper.getProperty(aResponse,"PercentageOff");
      // Must be a whole number: "25" gives 25, while "25.5" makes Integer.valueOf throw.
      if (ResponseWrapper.isValidStringValue(respPercentageOff))
          PercentageOff_=Integer.valueOf(respPercentageOff.toString());
      Object respIsPunchCard=ResponseWrapper.getProperty(aResponse,"IsPunchCard");
      if (ResponseWrapper.isValidStringValue(respIsPunchCard))
          IsPunchCard_=Boolean.valueOf(respIsPunchCard.toString());
      Object respAwardPunchesPerUser=ResponseWrapper.getProperty(aResponse,"AwardPunchesPerUser");
      if (ResponseWrapper.isValidStringValue(respAwardPunchesPerUser))
          AwardPunchesPerUser_=Integer.valueOf(respAwardPunchesPerUser.toString());
      Object respRemainingPunchCount=ResponseWrapper.getProperty(aResponse,"RemainingPunchCount");
      if (ResponseWrapper.isValidStringValue(respRemainingPunchCount))
          RemainingPunchCount_=Integer.valueOf(respRemainingPunchCount.toString());
      Object respLastPunchDate=ResponseWrapper.getProperty(aResponse,"LastPunchDate");
      if (ResponseWrapper.isValidStringValue(respLastPunchDate))
        LastPunchDate_=respLastPunchDate.toString();
      Object respMultiAwardPunchCount=ResponseWrapper.getProperty(aResponse,"MultiAwardPunchCount");
      if (ResponseWrapper.isValidStringValue(respMultiAwardPunchCount))
          MultiAwardPunchCount_=Boolean.valueOf(respMultiAwardPunchCount.toString());
      Object respMultiPunchesPerVisit=ResponseWrapper.getProperty(aResponse,"MultiPunchesPerVisit");
      if (ResponseWrapper.isValidStringValue(respMultiPunchesPerVisit))
          MultiPunchesPerVisit_=Boolean.valueOf(respMultiPunchesPerVisit.toString());
      Object respPunchVisitDurationMin=ResponseWrapper.getProperty(aResponse,"PunchVisitDurationMin");
      if (ResponseWrapper.isValidStringValue(respPunchVisitDurationMin))
          PunchVisitDurationMin_=Integer.valueOf(respPunchVisitDurationMin.toString());
      Object respImportTypeID=ResponseWrapper.getProperty(aResponse,"ImportTypeID");
      if (ResponseWrapper.isValidStringValue(respImportTypeID))
          ImportTypeID_=Integer.valueOf(respImportTypeID.toString());
      Object respIsPunchAwardUsed=ResponseWrapper.getProperty(aResponse,"IsPunchAwardUsed");
      if (ResponseWrapper.isValidStringValue(respIsPunchAwardUsed))
          IsPunchAwardUsed_=Boolean.valueOf(respIsPunchAwardUsed.toString());
    }
    
    // Clear
    public void clear() {
      // Every field gets a defined value, so a Promo built from a sparse response reads as an
      // empty promo with ID 0 rather than holding nulls.
      PromoID_=0;
      Title_="";
      IsRead_=false;
      SmartDealStatusID_=0;
      Text_="";
      PromotionDetails_="";
      PublicUrl_="";
      PublicUrlTitle_="";
      IsLimited_=false;
      RedemptionUsesLeft_=0;
      Likes_=0;
      HasRedemptionCode_=false;
      IsClipped_=false;
      Shares_=0;
      MelbeviaDollarsEarn_=0.0f;
      Instructions_="";
      ExpirationDate_="";
      LastDateForUserRedemption_="";
      Price_=0.0f;
      PercentageOff_=0;
      IsPunchCard_=false;
      AwardPunchesPerUser_=0;
      RemainingPunchCount_=0;
      LastPunchDate_="";
      MultiAwardPunchCount_=false;
      MultiPunchesPerVisit_=false;
      PunchVisitDurationMin_=0;
      ImportTypeID_=0;
      IsPunchAwardUsed_=false;
    }
    
    /**
     * Every field is a String or a primitive, so after the copy aObject shares no mutable state
     * with this Promo; aObject must be non-null.
     */
    public void FillServerObject(com.melbevia.melbevia.model.generated.Common.Promo aObject) {
      aObject.PromoID_=PromoID_;
      aObject.Title_=Title_;
      aObject.IsRead_=IsRead_;
      aObject.SmartDealStatusID_=SmartDealStatusID_;
      aObject.Text_=Text_;
      aObject.PromotionDetails_=PromotionDetails_;
      aObject.PublicUrl_=PublicUrl_;
      aObject.PublicUrlTitle_=PublicUrlTitle_;
      aObject.IsLimited_=IsLimited_;
      aObject.RedemptionUsesLeft_=RedemptionUsesLeft_;
      aObject.Likes_=Likes_;
      aObject.HasRedemptionCode_=HasRedemptionCode_;
      aObject.IsClipped_=IsClipped_;
      aObject.Shares_=Shares_;
      aObject.MelbeviaDollarsEarn_=MelbeviaDollarsEarn_;
      aObject.Instructions_=Instructions_;
      aObject.ExpirationDate_=ExpirationDate_;
      aObject.LastDateForUserRedemption_=LastDateForUserRedemption_;
      aObject.Price_=Price_;
      aObject.PercentageOff_=PercentageOff_;
      aObject.IsPunchCard_=IsPunchCard_;
      aObject.AwardPunchesPerUser_=AwardPunchesPerUser_;
      aObject.RemainingPunchCount_=RemainingPunchCount_;
      aObject.LastPunchDate_=LastPunchDate_;
      aObject.MultiAwardPunchCount_=MultiAwardPunchCount_;
      aObject.MultiPunchesPerVisit_=MultiPunchesPerVisit_;
      aObject.PunchVisitDurationMin_=PunchVisitDurationMin_;
      aObject.ImportTypeID_=ImportTypeID_;
      aObject.IsPunchAwardUsed_=IsPunchAwardUsed_;
    }
  } // end Promo
  
  /**
   * Holds one media entry: a path, an integer type and a promo ID stored as a long.
   */
  public class Media  extends BaseModel implements Serializable {
    //Properties
    public String Path_;
    public int MediaType_;
    public long PromoID_;

    // Constructor
    public Media() {
      clear();
    }
    
    public Media(Object aResponse) {
      clear();
      // Path_ follows the text-field pattern and is read only when present and accepted, while the
      // two numeric fields below are checked with isValidStringValue alone.
      if (ResponseWrapper.hasProperty(aResponse,"Path") )
      {
        Object resp=ResponseWrapper.getProperty(aResponse,"Path");
        if (ResponseWrapper.isValidStringValue(resp))
          Path_=resp.toString();
      }
      Object respMediaType=ResponseWrapper.getProperty(aResponse,"MediaType");
      if (ResponseWrapper.isValidStringValue(respMediaType))
          MediaType_=Integer.valueOf(respMediaType.toString());
      Object respPromoID=ResponseWrapper.getProperty(aResponse,"PromoID");
      if (ResponseWrapper.isValidStringValue(respPromoID))
          PromoID_=Long.valueOf(respPromoID.toString());
    }
    
    // Clear
    public void clear() {
      Path_="";
      MediaType_=0;
      PromoID_=0;
    }
    
    /**
     * Copies all three fields onto the given Common.Media; none is a mutable reference, so the two
     * objects stay independent afterwards.
     */
    public void FillServerObject(com.melbevia.melbevia.model.generated.Common.Media aObject) {
      aObject.Path_=Path_;
      aObject.MediaType_=MediaType_;
      aObject.PromoID_=PromoID_;
    }
  } // end Media
}
