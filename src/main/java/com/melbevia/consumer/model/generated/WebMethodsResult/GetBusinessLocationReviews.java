/*
 * Turns a loosely typed response object into typed review data. The outer constructor reads a
 * "Reviews" list, an "Authors" list and a "TotalCount", and builds inner Review and User objects
 * for each element through ResponseWrapper. Each constructor calls clear() first, so absent or
 * rejected properties keep defaults of 0, false or "" instead of null. The two lists are filled
 * independently; a Review carries an author id string, but nothing here matches reviews to users.
 * FillServerObject on each inner type copies its values into the Common type of the same name.
 */
package com.melbevia.consumer.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

/**
 * Reviews_, Authors_ and TotalCount_ come from three separate properties, so their lengths and the
 * count need not agree.
 */
public class GetBusinessLocationReviews extends BaseModel implements Serializable  {
  
  public GetBusinessLocationReviews() {
    clear();
  }
  
  /**
   * clear() runs first, so when "Reviews" or "Authors" is missing, the matching array stays empty
   * instead of null.
   */
  public GetBusinessLocationReviews(Object obj) {
    clear();
    if (ResponseWrapper.hasProperty(obj, "Reviews")) {
      Object wpropArray  = ResponseWrapper.getProperty(obj, "Reviews");
      int size = ResponseWrapper.getPropertiesCount(wpropArray);
      Reviews_ = new Review[size];
      for(int i_=0; i_<size; i_++) {
        Object wprop  = ResponseWrapper.getProperty(wpropArray, i_);
        // The positional fetch keeps response order, but Reviews_[i_] and Authors_[i_] are not
        // assumed to describe the same review.
        Reviews_[i_] = new Review(wprop);
      }
    }
    if (ResponseWrapper.hasProperty(obj, "Authors")) {
      Object wpropArray  = ResponseWrapper.getProperty(obj, "Authors");
      // Sized before filling, so an "Authors" list with 0 elements gives an empty array.
      int size = ResponseWrapper.getPropertiesCount(wpropArray);
      Authors_ = new User[size];
      for(int i_=0; i_<size; i_++) {
        Object wprop  = ResponseWrapper.getProperty(wpropArray, i_);
        Authors_[i_] = new User(wprop);
      }
    }
    // Kept only when isValidStringValue accepts it, so "17" becomes 17. Non-integer text throws
    // NumberFormatException and aborts the whole constructor.
    Object propTotalCount = ResponseWrapper.getProperty(obj, "TotalCount");
    if ( ResponseWrapper.isValidStringValue(propTotalCount) ) {
      TotalCount_ = Integer.valueOf(propTotalCount.toString());
    }
  }
  
  /**
   * Inner class: it needs an enclosing GetBusinessLocationReviews, and serializing a Review also
   * writes that enclosing object.
   */
  public class Review  extends BaseModel implements Serializable {
    public Review() {
      clear();
    }
    
    /**
     * Text-like fields are read behind a hasProperty check, and scalar and date fields are read
     * directly. Either way, a skipped field keeps its clear() default.
     */
    public Review(Object obj) {
      clear();
      Object propReviewID = ResponseWrapper.getProperty(obj, "ReviewID");
      if ( ResponseWrapper.isValidStringValue(propReviewID) ) {
        // Parsed as a long, so an id such as "3000000000", past the int range, still fits.
        // Non-numeric text throws.
        ReviewID_ = Long.valueOf(propReviewID.toString());
      }
      if (ResponseWrapper.hasProperty(obj, "Text")) {
        Object propText = ResponseWrapper.getProperty(obj, "Text");
        if ( ResponseWrapper.isValidStringValue(propText) ) {
          Text_ = propText.toString();
        }
      }
      Object propRating = ResponseWrapper.getProperty(obj, "Rating");
      if ( ResponseWrapper.isValidStringValue(propRating) ) {
        // The rating is taken as given with no range check, so "4" gives 4.
        Rating_ = Integer.valueOf(propRating.toString());
      }
      Object propPostedDate = ResponseWrapper.getProperty(obj, "PostedDate");
      if ( ResponseWrapper.isValidStringValue(propPostedDate) ) {
        PostedDate_ = propPostedDate.toString();
      }
      if (ResponseWrapper.hasProperty(obj, "ImageURL")) {
        Object propImageURL = ResponseWrapper.getProperty(obj, "ImageURL");
        if ( ResponseWrapper.isValidStringValue(propImageURL) ) {
          ImageURL_ = propImageURL.toString();
        }
      }
      if (ResponseWrapper.hasProperty(obj, "AuthorID")) {
        Object propAuthorID = ResponseWrapper.getProperty(obj, "AuthorID");
        if ( ResponseWrapper.isValidStringValue(propAuthorID) ) {
          // The author id stays a string here, unlike the numeric ReviewID_.
          AuthorID_ = propAuthorID.toString();
        }
      }
      if (ResponseWrapper.hasProperty(obj, "AuthorName")) {
        Object propAuthorName = ResponseWrapper.getProperty(obj, "AuthorName");
        if ( ResponseWrapper.isValidStringValue(propAuthorName) ) {
          AuthorName_ = propAuthorName.toString();
        }
      }
      if (ResponseWrapper.hasProperty(obj, "AuthorPictureUrl")) {
        Object propAuthorPictureUrl = ResponseWrapper.getProperty(obj, "AuthorPictureUrl");
        if ( ResponseWrapper.isValidStringValue(propAuthorPictureUrl) ) {
          AuthorPictureUrl_ = propAuthorPictureUrl.toString();
        }
      }
      if (ResponseWrapper.hasProperty(obj, "ReviewOriginalURL")) {
        Object propReviewOriginalURL = ResponseWrapper.getProperty(obj, "ReviewOriginalURL");
        if ( ResponseWrapper.isValidStringValue(propReviewOriginalURL) ) {
          ReviewOriginalURL_ = propReviewOriginalURL.toString();
        }
      }
      if (ResponseWrapper.hasProperty(obj, "Domain")) {
        Object propDomain = ResponseWrapper.getProperty(obj, "Domain");
        if ( ResponseWrapper.isValidStringValue(propDomain) ) {
          Domain_ = propDomain.toString();
        }
      }
      if (ResponseWrapper.hasProperty(obj, "DomainLogoURL")) {
        Object propDomainLogoURL = ResponseWrapper.getProperty(obj, "DomainLogoURL");
        if ( ResponseWrapper.isValidStringValue(propDomainLogoURL) ) {
          DomainLogoURL_ = propDomainLogoURL.toString();
        }
      }
      Object propLikesCount = ResponseWrapper.getProperty(obj, "LikesCount");
      if ( ResponseWrapper.isValidStringValue(propLikesCount) ) {
        LikesCount_ = Integer.valueOf(propLikesCount.toString());
      }
      Object propIsLiked = ResponseWrapper.getProperty(obj, "IsLiked");
      if ( ResponseWrapper.isValidStringValue(propIsLiked) ) {
        // Boolean.valueOf yields true only for "true" ignoring case. Any other text, such as "1",
        // gives false without an error.
        IsLiked_ = Boolean.valueOf(propIsLiked.toString());
      }
      Object propIsReported = ResponseWrapper.getProperty(obj, "IsReported");
      if ( ResponseWrapper.isValidStringValue(propIsReported) ) {
        IsReported_ = Boolean.valueOf(propIsReported.toString());
      }
      Object propShareEmailCount = ResponseWrapper.getProperty(obj, "ShareEmailCount");
      if ( ResponseWrapper.isValidStringValue(propShareEmailCount) ) {
        ShareEmailCount_ = Integer.valueOf(propShareEmailCount.toString());
      }
      // The key, this field and the Common.Review field all use the name ShareGooglePlusCoun.
      // Renaming one without the others breaks either the read or the copy.
      Object propShareGooglePlusCoun = ResponseWrapper.getProperty(obj, "ShareGooglePlusCoun");
      if ( ResponseWrapper.isValidStringValue(propShareGooglePlusCoun) ) {
        ShareGooglePlusCoun_ = Integer.valueOf(propShareGooglePlusCoun.toString());
      }
      Object propShareFacebookCount = ResponseWrapper.getProperty(obj, "ShareFacebookCount");
      if ( ResponseWrapper.isValidStringValue(propShareFacebookCount) ) {
        ShareFacebookCount_ = Integer.valueOf(propShareFacebookCount.toString());
      }
      Object propShareTwitterCount = ResponseWrapper.getProperty(obj, "ShareTwitterCount");
      if ( ResponseWrapper.isValidStringValue(propShareTwitterCount) ) {
        ShareTwitterCount_ = Integer.valueOf(propShareTwitterCount.toString());
      }
      if (ResponseWrapper.hasProperty(obj, "ShareReviewUrl")) {
        Object propShareReviewUrl = ResponseWrapper.getProperty(obj, "ShareReviewUrl");
        if ( ResponseWrapper.isValidStringValue(propShareReviewUrl) ) {
          ShareReviewUrl_ = propShareReviewUrl.toString();
        }
      }
    }
    
    /**
     * Resets all 19 fields. Both constructors rely on it for the defaults of absent properties.
     */
    public void clear() {
      ReviewID_ = 0;
      Text_ = "";
      Rating_ = 0;
      PostedDate_ = "";
      ImageURL_ = "";
      AuthorID_ = "";
      AuthorName_ = "";
      AuthorPictureUrl_ = "";
      ReviewOriginalURL_ = "";
      Domain_ = "";
      DomainLogoURL_ = "";
      LikesCount_ = 0;
      IsLiked_ = false;
      IsReported_ = false;
      ShareEmailCount_ = 0;
      ShareGooglePlusCoun_ = 0;
      ShareFacebookCount_ = 0;
      ShareTwitterCount_ = 0;
      ShareReviewUrl_ = "";
    }
    
    /**
     * Copies all 19 values field by field into a Common.Review, which must be non-null. A field
     * added to Review must also be added to clear(), the parsing constructor and this method.
     */
    public void FillServerObject(com.melbevia.consumer.model.generated.Common.Review ServerObject) {
      ServerObject.ReviewID_ = ReviewID_;
      ServerObject.Text_ = Text_;
      ServerObject.Rating_ = Rating_;
      ServerObject.PostedDate_ = PostedDate_;
      ServerObject.ImageURL_ = ImageURL_;
      ServerObject.AuthorID_ = AuthorID_;
      ServerObject.AuthorName_ = AuthorName_;
      ServerObject.AuthorPictureUrl_ = AuthorPictureUrl_;
      ServerObject.ReviewOriginalURL_ = ReviewOriginalURL_;
      ServerObject.Domain_ = Domain_;
      ServerObject.DomainLogoURL_ = DomainLogoURL_;
      ServerObject.LikesCount_ = LikesCount_;
      ServerObject.IsLiked_ = IsLiked_;
      ServerObject.IsReported_ = IsReported_;
      ServerObject.ShareEmailCount_ = ShareEmailCount_;
      ServerObject.ShareGooglePlusCoun_ = ShareGooglePlusCoun_;
      ServerObject.ShareFacebookCount_ = ShareFacebookCount_;
      ServerObject.ShareTwitterCount_ = ShareTwitterCount_;
      ServerObject.ShareReviewUrl_ = ShareReviewUrl_;
    }
    
    public long ReviewID_;
    
    public String Text_;
    
    public int Rating_;
    
    /**
     * The posted date is the raw response text, not a parsed date.
     */
    public String PostedDate_;
    
    public String ImageURL_;
    
    public String AuthorID_;
    
    public String AuthorName_;
    
    public String AuthorPictureUrl_;
    
    public String ReviewOriginalURL_;
    
    public String Domain_;
    
    public String DomainLogoURL_;
    
    public int LikesCount_;
    
    public boolean IsLiked_;
    
    public boolean IsReported_;
    
    public int ShareEmailCount_;
    
    public int ShareGooglePlusCoun_;
    
    public int ShareFacebookCount_;
    
    public int ShareTwitterCount_;
    
    public String ShareReviewUrl_;
    
  }
  
  public class User  extends BaseModel implements Serializable {
    public User() {
      clear();
    }
    
    /**
     * All three fields are strings guarded by hasProperty, so a missing key and a rejected value
     * both leave "".
     */
    public User(Object obj) {
      clear();
      if (ResponseWrapper.hasProperty(obj, "UserID")) {
        Object propUserID = ResponseWrapper.getProperty(obj, "UserID");
        if ( ResponseWrapper.isValidStringValue(propUserID) ) {
          UserID_ = propUserID.toString();
        }
      }
      if (ResponseWrapper.hasProperty(obj, "Name")) {
        Object propName = ResponseWrapper.getProperty(obj, "Name");
        if ( ResponseWrapper.isValidStringValue(propName) ) {
          Name_ = propName.toString();
        }
      }
      if (ResponseWrapper.hasProperty(obj, "PictureURL")) {
        Object propPictureURL = ResponseWrapper.getProperty(obj, "PictureURL");
        if ( ResponseWrapper.isValidStringValue(propPictureURL) ) {
          PictureURL_ = propPictureURL.toString();
        }
      }
    }
    
    public void clear() {
      UserID_ = "";
      Name_ = "";
      PictureURL_ = "";
    }
    
    /**
     * Copies the three values into the given Common.User, which must be non-null.
     */
    public void FillServerObject(com.melbevia.consumer.model.generated.Common.User ServerObject) {
      ServerObject.UserID_ = UserID_;
      ServerObject.Name_ = Name_;
      ServerObject.PictureURL_ = PictureURL_;
    }
    
    public String UserID_;
    
    public String Name_;
    
    public String PictureURL_;
    
  }
  
  /**
   * Empty arrays instead of null let callers loop over Reviews_ and Authors_ right after
   * construction.
   */
  public void clear() {
    Reviews_ = new Review[0];
    Authors_ = new User[0];
    TotalCount_ = 0;
  }
  
  /**
   * This null initializer is replaced by clear() in both constructors, because initializers run
   * before the constructor body.
   */
  public Review[] Reviews_ = null;
  
  public User[] Authors_ = null;
  
  public int TotalCount_;
  
}
