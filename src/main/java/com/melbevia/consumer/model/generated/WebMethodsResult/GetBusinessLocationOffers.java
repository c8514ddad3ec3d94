/*
 * Turns a loosely typed response object into typed offer data. The outer constructor reads an
 * "Offers" list and a "TotalCount" value, and builds one inner Offer for each list element. Each
 * Offer constructor then pulls its own named properties through ResponseWrapper. Every constructor
 * calls clear() first, so a property that is absent or rejected keeps its default of 0, false or
 * "" instead of null. Numeric and boolean text is converted with the standard valueOf parsers, so
 * malformed numeric text throws and aborts the whole conversion. FillServerObject copies an
 * Offer's parsed values into a Common.Offer with matching field names.
 */
package com.melbevia.consumer.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

/**
 * Offers_ and TotalCount_ are public and are filled only by the parsing constructor. Nothing here
 * keeps TotalCount_ equal to Offers_.length, because the two come from separate properties.
 */
public class GetBusinessLocationOffers extends BaseModel implements Serializable  {
  
  /**
   * Builds an empty result with no offers and a count of 0.
   */
  public GetBusinessLocationOffers() {
    clear();
  }
  
  /**
   * Expects obj to be the response node that carries "Offers" and "TotalCount". clear() runs
   * first, so a missing "Offers" leaves an empty array rather than the null from the field
   * initializer, because field initializers run before the constructor body.
   */
  public GetBusinessLocationOffers(Object obj) {
    clear();
    if (ResponseWrapper.hasProperty(obj, "Offers")) {
      Object wpropArray  = ResponseWrapper.getProperty(obj, "Offers");
      // The element count sets the array length up front. With 0 elements the result is an empty
      // array, the same as when the property is absent.
      int size = ResponseWrapper.getPropertiesCount(wpropArray);
      Offers_ = new Offer[size];
      for(int i_=0; i_<size; i_++) {
        // Elements are fetched by position, so Offers_[i_] keeps the response order.
        Object wprop  = ResponseWrapper.getProperty(wpropArray, i_);
        // Offer is an inner (non-static) class, so each element is bound to this outer object as
        // its enclosing instance.
        Offers_[i_] = new Offer(wprop);
      }
    }
    // Read without a hasProperty check, and kept only if isValidStringValue accepts it; otherwise
    // TotalCount_ stays 0. Text such as "42" becomes 42, while "4.2" makes Integer.valueOf throw
    // NumberFormatException.
    Object propTotalCount = ResponseWrapper.getProperty(obj, "TotalCount");
    if ( ResponseWrapper.isValidStringValue(propTotalCount) ) {
      TotalCount_ = Integer.valueOf(propTotalCount.toString());
    }
  }
  
  /**
   * Being an inner class, an Offer can only be created with an enclosing
   * GetBusinessLocationOffers, and serializing one also writes that enclosing object.
   */
  public class Offer  extends BaseModel implements Serializable {
    public Offer() {
      clear();
    }
    
    /**
     * Two property patterns are used. Text fields such as Title are read only after hasProperty
     * confirms the key, while numeric, boolean and date fields are fetched directly and kept only
     * when isValidStringValue accepts them. Either way, a skipped field keeps the default set by
     * clear().
     */
    public Offer(Object obj) {
      clear();
      Object propOfferID = ResponseWrapper.getProperty(obj, "OfferID");
      if ( ResponseWrapper.isValidStringValue(propOfferID) ) {
        // "1234" gives 1234. Text that is not a whole number throws NumberFormatException, and
        // that propagates out of the outer constructor too.
        OfferID_ = Integer.valueOf(propOfferID.toString());
      }
      if (ResponseWrapper.hasProperty(obj, "Title")) {
        Object propTitle = ResponseWrapper.getProperty(obj, "Title");
        if ( ResponseWrapper.isValidStringValue(propTitle) ) {
          Title_ = propTitle.toString();
        }
      }
      if (ResponseWrapper.hasProperty(obj, "Text")) {
        Object propText = ResponseWrapper.getProperty(obj, "Text");
        if ( ResponseWrapper.isValidStringValue(propText) ) {
          Text_ = propText.toString();
        }
      }
      Object propPrice = ResponseWrapper.getProperty(obj, "Price");
      if ( ResponseWrapper.isValidStringValue(propPrice) ) {
        // Float parsing: "9.99" gives 9.99f, while text with a comma such as "9,99" throws
        // NumberFormatException.
        Price_ = Float.valueOf(propPrice.toString());
      }
      Object propDiscount = ResponseWrapper.getProperty(obj, "Discount");
      if ( ResponseWrapper.isValidStringValue(propDiscount) ) {
        Discount_ = Integer.valueOf(propDiscount.toString());
      }
      Object propEndDate = ResponseWrapper.getProperty(obj, "EndDate");
      if ( ResponseWrapper.isValidStringValue(propEndDate) ) {
        EndDate_ = propEndDate.toString();
      }
      Object propUseByDate = ResponseWrapper.getProperty(obj, "UseByDate");
      if ( ResponseWrapper.isValidStringValue(propUseByDate) ) {
        UseByDate_ = propUseByDate.toString();
      }
      if (ResponseWrapper.hasProperty(obj, "ImageURL")) {
        Object propImageURL = ResponseWrapper.getProperty(obj, "ImageURL");
        if ( ResponseWrapper.isValidStringValue(propImageURL) ) {
          ImageURL_ = propImageURL.toString();
        }
      }
      if (ResponseWrapper.hasProperty(obj, "VideoUrl")) {
        Object propVideoUrl = ResponseWrapper.getProperty(obj, "VideoUrl");
        if ( ResponseWrapper.isValidStringValue(propVideoUrl) ) {
          VideoUrl_ = propVideoUrl.toString();
        }
      }
      Object propIsLiked = ResponseWrapper.getProperty(obj, "IsLiked");
      if ( ResponseWrapper.isValidStringValue(propIsLiked) ) {
        // Boolean.valueOf is true only for "true" in any letter case. So "True" gives true, but
        // "1" or "yes" give false, with no exception.
        IsLiked_ = Boolean.valueOf(propIsLiked.toString());
      }
      Object propLikesCount = ResponseWrapper.getProperty(obj, "LikesCount");
      if ( ResponseWrapper.isValidStringValue(propLikesCount) ) {
        LikesCount_ = Integer.valueOf(propLikesCount.toString());
      }
      if (ResponseWrapper.hasProperty(obj, "PromoDetails")) {
        Object propPromoDetails = ResponseWrapper.getProperty(obj, "PromoDetails");
        if ( ResponseWrapper.isValidStringValue(propPromoDetails) ) {
          PromoDetails_ = propPromoDetails.toString();
        }
      }
      Object propMelbeviaDollarsEarn = ResponseWrapper.getProperty(obj, "MelbeviaDollarsEarn");
      if ( ResponseWrapper.isValidStringValue(propMelbeviaDollarsEarn) ) {
        // Parsed as a float like Price, so fractional amounts such as "2.5" are kept.
        MelbeviaDollarsEarn_ = Float.valueOf(propMelbeviaDollarsEarn.toString());
      }
      if (ResponseWrapper.hasProperty(obj, "ShareOfferUrl")) {
        Object propShareOfferUrl = ResponseWrapper.getProperty(obj, "ShareOfferUrl");
        if ( ResponseWrapper.isValidStringValue(propShareOfferUrl) ) {
          ShareOfferUrl_ = propShareOfferUrl.toString();
        }
      }
      // The four Is*Offer flags are read independently, and nothing here checks how many of them
      // are true.
      Object propIsMelbeviaOffer = ResponseWrapper.getProperty(obj, "IsMelbeviaOffer");
      if ( ResponseWrapper.isValidStringValue(propIsMelbeviaOffer) ) {
        IsMelbeviaOffer_ = Boolean.valueOf(propIsMelbeviaOffer.toString());
      }
      Object propIsRegularOffer = ResponseWrapper.getProperty(obj, "IsRegularOffer");
      if ( ResponseWrapper.isValidStringValue(propIsRegularOffer) ) {
        IsRegularOffer_ = Boolean.valueOf(propIsRegularOffer.toString());
      }
      Object propIsPunchCardOffer = ResponseWrapper.getProperty(obj, "IsPunchCardOffer");
      if ( ResponseWrapper.isValidStringValue(propIsPunchCardOffer) ) {
        IsPunchCardOffer_ = Boolean.valueOf(propIsPunchCardOffer.toString());
      }
      Object propIsLimitedOffer = ResponseWrapper.getProperty(obj, "IsLimitedOffer");
      if ( ResponseWrapper.isValidStringValue(propIsLimitedOffer) ) {
        IsLimitedOffer_ = Boolean.valueOf(propIsLimitedOffer.toString());
      }
      Object propRequiredPunches = ResponseWrapper.getProperty(obj, "RequiredPunches");
      if ( ResponseWrapper.isValidStringValue(propRequiredPunches) ) {
        // RequiredPunches and RemainingPunchCount are stored as given. No relation between them,
        // such as remaining not exceeding required, is checked here.
        RequiredPunches_ = Integer.valueOf(propRequiredPunches.toString());
      }
      Object propRemainingPunchCount = ResponseWrapper.getProperty(obj, "RemainingPunchCount");
      if ( ResponseWrapper.isValidStringValue(propRemainingPunchCount) ) {
        RemainingPunchCount_ = Integer.valueOf(propRemainingPunchCount.toString());
      }
      Object propIsMultiAwardPunchCard = ResponseWrapper.getProperty(obj, "IsMultiAwardPunchCard");
      if ( ResponseWrapper.isValidStringValue(propIsMultiAwardPunchCard) ) {
        IsMultiAwardPunchCard_ = Boolean.valueOf(propIsMultiAwardPunchCard.toString());
      }
      Object propIsPunchAwardUsed = ResponseWrapper.getProperty(obj, "IsPunchAwardUsed");
      if ( ResponseWrapper.isValidStringValue(propIsPunchAwardUsed) ) {
        IsPunchAwardUsed_ = Boolean.valueOf(propIsPunchAwardUsed.toString());
      }
      Object propShareEmailCount = ResponseWrapper.getProperty(obj, "ShareEmailCount");
      if ( ResponseWrapper.isValidStringValue(propShareEmailCount) ) {
        ShareEmailCount_ = Integer.valueOf(propShareEmailCount.toString());
      }
      Object propShareGooglePlusCount = ResponseWrapper.getProperty(obj, "ShareGooglePlusCount");
      if ( ResponseWrapper.isValidStringValue(propShareGooglePlusCount) ) {
        ShareGooglePlusCount_ = Integer.valueOf(propShareGooglePlusCount.toString());
      }
      Object propShareFacebookCount = ResponseWrapper.getProperty(obj, "ShareFacebookCount");
      if ( ResponseWrapper.isValidStringValue(propShareFacebookCount) ) {
        ShareFacebookCount_ = Integer.valueOf(propShareFacebookCount.toString());
      }
      Object propShareTwitterCount = ResponseWrapper.getProperty(obj, "ShareTwitterCount");
      if ( ResponseWrapper.isValidStringValue(propShareTwitterCount) ) {
        ShareTwitterCount_ = Integer.valueOf(propShareTwitterCount.toString());
      }
      if (ResponseWrapper.hasProperty(obj, "OfferGalleryImages")) {
        Object propOfferGalleryImages = ResponseWrapper.getProperty(obj, "OfferGalleryImages");
        if ( ResponseWrapper.isValidStringValue(propOfferGalleryImages) ) {
          OfferGalleryImages_ = propOfferGalleryImages.toString();
        }
      }
    }
    
    /**
     * Resets every field to its default. Both constructors depend on this so that absent
     * properties read as 0, false or "" rather than null.
     */
    public void clear() {
      OfferID_ = 0;
      Title_ = "";
      Text_ = "";
      Price_ = 0;
      Discount_ = 0;
      EndDate_ = "";
      UseByDate_ = "";
      ImageURL_ = "";
      VideoUrl_ = "";
      IsLiked_ = false;
      LikesCount_ = 0;
      PromoDetails_ = "";
      MelbeviaDollarsEarn_ = 0;
      ShareOfferUrl_ = "";
      IsMelbeviaOffer_ = false;
      IsRegularOffer_ = false;
      IsPunchCardOffer_ = false;
      IsLimitedOffer_ = false;
      RequiredPunches_ = 0;
      RemainingPunchCount_ = 0;
      IsMultiAwardPunchCard_ = false;
      IsPunchAwardUsed_ = false;
      ShareEmailCount_ = 0;
      ShareGooglePlusCount_ = 0;
      ShareFacebookCount_ = 0;
      ShareTwitterCount_ = 0;
      OfferGalleryImages_ = "";
    }
    
    /**
     * Copies all 27 values into the given Common.Offer field by field, so ServerObject must be
     * non-null. Strings are shared by reference, which is harmless because String is immutable. A
     * field added to Offer must also be added to clear(), the parsing constructor and this method.
     */
    public void FillServerObject(com.melbevia.consumer.model.generated.Common.Offer ServerObject) {
      ServerObject.OfferID_ = OfferID_;
      ServerObject.Title_ = Title_;
      ServerObject.Text_ = Text_;
      ServerObject.Price_ = Price_;
      ServerObject.Discount_ = Discount_;
      ServerObject.EndDate_ = EndDate_;
      ServerObject.UseByDate_ = UseByDate_;
      ServerObject.ImageURL_ = ImageURL_;
      ServerObject.VideoUrl_ = VideoUrl_;
      ServerObject.IsLiked_ = IsLiked_;
      ServerObject.LikesCount_ = LikesCount_;
      ServerObject.PromoDetails_ = PromoDetails_;
      ServerObject.MelbeviaDollarsEarn_ = MelbeviaDollarsEarn_;
      ServerObject.ShareOfferUrl_ = ShareOfferUrl_;
      ServerObject.IsMelbeviaOffer_ = IsMelbeviaOffer_;
      ServerObject.IsRegularOffer_ = IsRegularOffer_;
      ServerObject.IsPunchCardOffer_ = IsPunchCardOffer_;
      ServerObject.IsLimitedOffer_ = IsLimitedOffer_;
      ServerObject.RequiredPunches_ = RequiredPunches_;
      ServerObject.RemainingPunchCount_ = RemainingPunchCount_;
      ServerObject.IsMultiAwardPunchCard_ = IsMultiAwardPunchCard_;
      ServerObject.IsPunchAwardUsed_ = IsPunchAwardUsed_;
      ServerObject.ShareEmailCount_ = ShareEmailCount_;
      ServerObject.ShareGooglePlusCount_ = ShareGooglePlusCount_;
      ServerObject.ShareFacebookCount_ = ShareFacebookCount_;
      ServerObject.ShareTwitterCount_ = ShareTwitterCount_;
      ServerObject.OfferGalleryImages_ = OfferGalleryImages_;
    }
    
    public int OfferID_;
    
    public String Title_;
    
    public String Text_;
    
    public float Price_;
    
    public int Discount_;
    
    /**
     * Dates are kept as the raw response text, with no parsing or format check.
     */
    public String EndDate_;
    
    public String UseByDate_;
    
    public String ImageURL_;
    
    public String VideoUrl_;
    
    public boolean IsLiked_;
    
    public int LikesCount_;
    
    public String PromoDetails_;
    
    public float MelbeviaDollarsEarn_;
    
    public String ShareOfferUrl_;
    
    public boolean IsMelbeviaOffer_;
    
    public boolean IsRegularOffer_;
    
    public boolean IsPunchCardOffer_;
    
    public boolean IsLimitedOffer_;
    
    public int RequiredPunches_;
    
    public int RemainingPunchCount_;
    
    public boolean IsMultiAwardPunchCard_;
    
    public boolean IsPunchAwardUsed_;
    
    public int ShareEmailCount_;
    
    public int ShareGooglePlusCount_;
    
    public int ShareFacebookCount_;
    
    public int ShareTwitterCount_;
    
    /**
     * Kept as one string exactly as received; this class does not split it into separate images.
     */
    public String OfferGalleryImages_;
    
  }
  
  /**
   * Replaces the array with a fresh empty one rather than null, so callers can iterate Offers_
   * without a null check after construction.
   */
  public void clear() {
    Offers_ = new Offer[0];
    TotalCount_ = 0;
  }
  
  /**
   * This null initializer never survives construction, because both constructors call clear()
   * after field initializers run.
   */
  public Offer[] Offers_ = null;
  
  public int TotalCount_;
  
}
