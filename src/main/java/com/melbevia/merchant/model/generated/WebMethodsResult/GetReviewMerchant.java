/*
 * Turns one loosely typed response object into a review, the location it belongs to, the list of
 * messages attached to it, and a count of old items. The outer constructor pulls each named
 * property out through ResponseWrapper and hands the nested pieces to the Review, Location and
 * Message constructors. Each of these first resets itself with clear() and then overwrites only
 * the fields whose values pass isValidStringValue, so an absent or rejected value leaves its
 * default in place. Each nested class also has a FillServerObject method that copies its parsed
 * fields onto the matching Common model object.
 */
package com.melbevia.merchant.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class GetReviewMerchant extends BaseModel implements Serializable {

	/**
	 * Non-static inner class, so each instance holds a reference to an enclosing
	 * GetReviewMerchant. Code outside that class needs an outer instance to create one, as in
	 * outer.new Review(response).
	 */
	public class Review extends BaseModel implements Serializable {

		/**
		 * Parsed with Long.valueOf rather than Integer.valueOf, so IDs above the int range still
		 * fit.
		 */
		public long ReviewID_;
	    public String Text_;
	    public String AuthorName_;
	    public String AuthorPictureURL_;
	    public int Rating_;
	    public String Domain_;
	    public String DomainLogoURL_;
	    public String ReviewOriginalURL_;
	    public String PostedDate_;
	    public int Status_;
	    public String ImageURL_;
	    public String LastMessageDate_;
	    public int NewMessagesCount_;
	    public boolean IsRead_;
	
	    /**
	     * Leaves every field at the defaults set by clear(): zero, false or the empty string.
	     */
	    public Review() {
	        clear();
	    }
	
	    /**
	     * Reads each property by name from aResponse. Text-like fields are read only when
	     * hasProperty reports them, and numeric and flag fields are read directly. In both cases a
	     * field is overwritten only when isValidStringValue accepts the value.
	     */
	    public Review(Object aResponse) {
	    	
	        // Must run before any parsing, so that every field the response lacks ends up as "" or
	        // 0 rather than null.
	        clear();
	    	   
		       Object oReviewID = ResponseWrapper.getProperty(aResponse, "ReviewID");
		       // Long.valueOf throws NumberFormatException on text that is not a whole number, and
		       // that exception ends construction of the whole object.
		       if (ResponseWrapper.isValidStringValue(oReviewID))
		    	   	ReviewID_ = Long.valueOf(oReviewID.toString());

		       // The hasProperty check keeps an absent Text property from reaching getProperty.
		       // The later isValidStringValue check decides whether a present value replaces the
		       // empty-string default.
		       if (ResponseWrapper.hasProperty(aResponse, "Text"))
		       {
		    	   Object oText = ResponseWrapper.getProperty(aResponse, "Text");
		    	   if (ResponseWrapper.isValidStringValue(oText))
		    		   Text_ = oText.toString();
		       }

		       if (ResponseWrapper.hasProperty(aResponse, "AuthorName"))
		       {
		    	   Object oAuthorName = ResponseWrapper.getProperty(aResponse, "AuthorName");
		    	   if (ResponseWrapper.isValidStringValue(oAuthorName))
		    		   AuthorName_ = oAuthorName.toString();
		       }

		       if (ResponseWrapper.hasProperty(aResponse, "AuthorPictureURL"))
		       {
		    	   Object oAuthorPictureURL = ResponseWrapper.getProperty(aResponse, "AuthorPictureURL");
		    	   if (ResponseWrapper.isValidStringValue(oAuthorPictureURL))
		    		   AuthorPictureURL_ = oAuthorPictureURL.toString();
		       }

		       Object oRating = ResponseWrapper.getProperty(aResponse, "Rating");
		       // The value is converted through its string form: a response value "4" becomes
		       // Rating_ = 4, and text such as "4.5" makes Integer.valueOf throw.
		       if (ResponseWrapper.isValidStringValue(oRating))
	    	   	Rating_ = Integer.valueOf(oRating.toString());

		       if (ResponseWrapper.hasProperty(aResponse, "Domain"))
		       {
		    	   Object oDomain = ResponseWrapper.getProperty(aResponse, "Domain");
		    	   if (ResponseWrapper.isValidStringValue(oDomain))
		    		   Domain_ = oDomain.toString();
		       }

		       if (ResponseWrapper.hasProperty(aResponse, "DomainLogoURL"))
		       {
		    	   Object oDomainLogoURL = ResponseWrapper.getProperty(aResponse, "DomainLogoURL");
		    	   if (ResponseWrapper.isValidStringValue(oDomainLogoURL))
		    		   DomainLogoURL_ = oDomainLogoURL.toString();
		       }

		       if (ResponseWrapper.hasProperty(aResponse, "ReviewOriginalURL"))
		       {
		    	   Object oReviewOriginalURL = ResponseWrapper.getProperty(aResponse, "ReviewOriginalURL");
		    	   if (ResponseWrapper.isValidStringValue(oReviewOriginalURL))
		    		   ReviewOriginalURL_ = oReviewOriginalURL.toString();
		       }

		       // Unlike Text or Domain, PostedDate is read without a hasProperty check. It is kept
		       // exactly as the response's string, with no date parsing.
		       Object oPostedDate = ResponseWrapper.getProperty(aResponse, "PostedDate");
		       if (ResponseWrapper.isValidStringValue(oPostedDate))
		    	   PostedDate_ = oPostedDate.toString();

		       Object oStatus = ResponseWrapper.getProperty(aResponse, "Status");
		       if (ResponseWrapper.isValidStringValue(oStatus))
	    	   Status_ = Integer.valueOf(oStatus.toString());

		       if (ResponseWrapper.hasProperty(aResponse, "ImageURL"))
		       {
		    	   Object oImageURL = ResponseWrapper.getProperty(aResponse, "ImageURL");
		    	   if (ResponseWrapper.isValidStringValue(oImageURL))
		    		   ImageURL_ = oImageURL.toString();
		       }

		       Object oLastMessageDate = ResponseWrapper.getProperty(aResponse, "LastMessageDate");
		       if (ResponseWrapper.isValidStringValue(oLastMessageDate))
		    	   LastMessageDate_ = oLastMessageDate.toString();

		       Object oNewMessagesCount = ResponseWrapper.getProperty(aResponse, "NewMessagesCount");
		       if (ResponseWrapper.isValidStringValue(oNewMessagesCount))
		    	   NewMessagesCount_ = Integer.valueOf(oNewMessagesCount.toString());

		       Object oIsRead = ResponseWrapper.getProperty(aResponse, "IsRead");
		       // Boolean.valueOf gives true only for the text "true" in any letter case. For
		       // example "True" yields true, while "1" or "yes" yields false.
		       if (ResponseWrapper.isValidStringValue(oIsRead))
		    	   IsRead_ = Boolean.valueOf(oIsRead.toString());
	    	
	    }
	
	    /**
	     * Resets every field to zero, false or the empty string. The constructors rely on this so
	     * that no String field is left null.
	     */
	    public void clear() {
	    	ReviewID_ = 0;
	    	Text_ = "";
	    	AuthorName_ = "";
	    	AuthorPictureURL_ = "";
	    	Rating_ = 0;
	    	Domain_ = "";
	    	DomainLogoURL_ = "";
	    	ReviewOriginalURL_ = "";
	    	PostedDate_ = "";
	    	Status_ = 0;
	    	ImageURL_ = "";
	    	LastMessageDate_ = "";
	    	NewMessagesCount_ = 0;
	    	IsRead_ = false;
	    }

		/**
		 * Copies all fourteen fields one for one onto aReview. aReview must not be null. String
		 * fields end up referring to the same String objects in both.
		 */
		public void FillServerObject(com.melbevia.merchant.model.generated.Common.Review aReview) {
			aReview.ReviewID_ = ReviewID_;
			aReview.Text_ = Text_;
			aReview.AuthorName_ = AuthorName_;
			aReview.AuthorPictureURL_ = AuthorPictureURL_;
			aReview.Rating_ = Rating_;
			aReview.Domain_ = Domain_;
			aReview.DomainLogoURL_ = DomainLogoURL_;
			aReview.ReviewOriginalURL_ = ReviewOriginalURL_;
			aReview.PostedDate_ = PostedDate_;
			aReview.Status_ = Status_;
			aReview.ImageURL_ = ImageURL_;
			aReview.LastMessageDate_ = LastMessageDate_;
			aReview.NewMessagesCount_ = NewMessagesCount_;
			aReview.IsRead_ = IsRead_;
		}
    }

    /**
     * Location details for the review. Like Review, it is an inner class bound to an enclosing
     * GetReviewMerchant.
     */
    public class Location extends BaseModel implements Serializable {

    	public int BusinessLocationID_;
    	public String LocationName_;
    	public int PrimaryCategoryID_;
    	public String Address_;
    	public String City_;
    	public String StateCode_;
    	public String Zip_PostalCode_;
    	public String MobileNumber_;
    	public String ProfileImageURL_;
    	public String DisplayName_;
    	public boolean HasReviewGuardFeature_;

    	public Location() {
    		clear();
    	}
        
    	/**
    	 * Follows the same pattern as Review(Object): clear() first, then each property overwrites
    	 * its field only if present and accepted.
    	 */
    	public Location(Object aResponse) {

    		clear();
    		 Object oBusinessLocationID = ResponseWrapper.getProperty(aResponse, "BusinessLocationID");
   		       // Integer.valueOf throws NumberFormatException for non-numeric text or for numbers
   		       // outside the int range, such as "3000000000".
   		       if (ResponseWrapper.isValidStringValue(oBusinessLocationID))
   		    	BusinessLocationID_ = Integer.valueOf(oBusinessLocationID.toString());

   		       if (ResponseWrapper.hasProperty(aResponse, "LocationName"))
   		       {
   		    	   Object oLocationName = ResponseWrapper.getProperty(aResponse, "LocationName");
   		    	   if (ResponseWrapper.isValidStringValue(oLocationName))
   		    		   LocationName_ = oLocationName.toString();
   		       }

   		       Object oPrimaryCategoryID = ResponseWrapper.getProperty(aResponse, "PrimaryCategoryID");
   		       if (ResponseWrapper.isValidStringValue(oPrimaryCategoryID))
   		    	   	PrimaryCategoryID_ = Integer.valueOf(oPrimaryCategoryID.toString());

   		       if (ResponseWrapper.hasProperty(aResponse, "Address"))
   		       {
   		    	   Object oAddress = ResponseWrapper.getProperty(aResponse, "Address");
   		    	   if (ResponseWrapper.isValidStringValue(oAddress))
   		    		   Address_ = oAddress.toString();
   		       }

   		       if (ResponseWrapper.hasProperty(aResponse, "City"))
   		       {
   		    	   Object oCity = ResponseWrapper.getProperty(aResponse, "City");
   		    	   if (ResponseWrapper.isValidStringValue(oCity))
   		    		   City_ = oCity.toString();
   		       }

   		       if (ResponseWrapper.hasProperty(aResponse, "StateCode"))
   		       {
   		    	   Object oStateCode = ResponseWrapper.getProperty(aResponse, "StateCode");
   		    	   if (ResponseWrapper.isValidStringValue(oStateCode))
   		    		   StateCode_ = oStateCode.toString();
   		       }

   		       if (ResponseWrapper.hasProperty(aResponse, "Zip_PostalCode"))
   		       {
   		    	   Object oZip_PostalCode = ResponseWrapper.getProperty(aResponse, "Zip_PostalCode");
   		    	   if (ResponseWrapper.isValidStringValue(oZip_PostalCode))
   		    		   Zip_PostalCode_ = oZip_PostalCode.toString();
   		       }

   		       if (ResponseWrapper.hasProperty(aResponse, "MobileNumber"))
   		       {
   		    	   Object oMobileNumber = ResponseWrapper.getProperty(aResponse, "MobileNumber");
   		    	   if (ResponseWrapper.isValidStringValue(oMobileNumber))
   		    		   MobileNumber_ = oMobileNumber.toString();
   		       }

   		       if (ResponseWrapper.hasProperty(aResponse, "ProfileImageURL"))
   		       {
   		    	   Object oProfileImageURL = ResponseWrapper.getProperty(aResponse, "ProfileImageURL");
   		    	   if (ResponseWrapper.isValidStringValue(oProfileImageURL))
   		    		   ProfileImageURL_ = oProfileImageURL.toString();
   		       }

   		       if (ResponseWrapper.hasProperty(aResponse, "DisplayName"))
   		       {
   		    	   Object oDisplayName = ResponseWrapper.getProperty(aResponse, "DisplayName");
   		    	   if (ResponseWrapper.isValidStringValue(oDisplayName))
   		    		DisplayName_ = oDisplayName.toString();
   		       }

   		       // Read without a hasProperty check. Only the text "true", in any case, sets the
   		       // flag, and everything else leaves it false.
   		       Object oHasReviewGuardFeature = ResponseWrapper.getProperty(aResponse, "HasReviewGuardFeature");
   		       if (ResponseWrapper.isValidStringValue(oHasReviewGuardFeature))
   		    	   HasReviewGuardFeature_ = Boolean.valueOf(oHasReviewGuardFeature.toString());
          	
    	}
        
        public void clear() {

        	BusinessLocationID_ = 0;
        	LocationName_ = "";
        	PrimaryCategoryID_ = 0;
        	Address_ = "";
        	City_ = "";
        	StateCode_ = "";
        	Zip_PostalCode_ = "";
        	MobileNumber_ = "";
        	ProfileImageURL_ = "";
        	DisplayName_ = "";
        	HasReviewGuardFeature_ = false;
        	
    	}

		/**
		 * Copies all eleven location fields onto aLocation, which must not be null.
		 */
		public void FillServerObject(com.melbevia.merchant.model.generated.Common.Location aLocation) {
			aLocation.BusinessLocationID_ = BusinessLocationID_;
			aLocation.LocationName_ = LocationName_;
			aLocation.PrimaryCategoryID_ = PrimaryCategoryID_;
			aLocation.Address_ = Address_;
			aLocation.City_ = City_;
			aLocation.StateCode_ = StateCode_;
			aLocation.Zip_PostalCode_ = Zip_PostalCode_;
			aLocation.MobileNumber_ = MobileNumber_;
			aLocation.ProfileImageURL_ = ProfileImageURL_;
			aLocation.DisplayName_ = DisplayName_;
			aLocation.HasReviewGuardFeature_ = HasReviewGuardFeature_;
		}
    }
    
    /**
     * One message in the review's conversation. Only Text and ImageURL are guarded by hasProperty,
     * and the other three fields are read directly.
     */
    public class Message extends BaseModel implements Serializable {

    	public long MessageID_;
    	public String Date_;
    	public String Text_;
    	public boolean IsOwn_;
    	public String ImageURL_;
		
    	public Message() {
    		clear();
    	}
        
    	/**
    	 * Starts from cleared defaults, so a message lacking Text keeps Text_ as "".
    	 */
    	public Message(Object aResponse) {

    		clear();
    		 Object oMessageID = ResponseWrapper.getProperty(aResponse, "MessageID");
   		       if (ResponseWrapper.isValidStringValue(oMessageID))
   		    	   MessageID_ = Long.valueOf(oMessageID.toString());

   		       Object oDate = ResponseWrapper.getProperty(aResponse, "Date");
   		       if (ResponseWrapper.isValidStringValue(oDate))
   		    	   Date_ = oDate.toString();

   		       if (ResponseWrapper.hasProperty(aResponse, "Text"))
   		       {
   		    	   Object oText = ResponseWrapper.getProperty(aResponse, "Text");
   		    	   if (ResponseWrapper.isValidStringValue(oText))
   		    		   Text_ = oText.toString();
   		       }

   		       // Same Boolean.valueOf rule: "TRUE" gives true, and "1" gives false.
   		       Object oIsOwn = ResponseWrapper.getProperty(aResponse, "IsOwn");
   		       if (ResponseWrapper.isValidStringValue(oIsOwn))
   		    	   IsOwn_ = Boolean.valueOf(oIsOwn.toString());

   		       if (ResponseWrapper.hasProperty(aResponse, "ImageURL"))
   		       {
   		    	   Object oImageURL = ResponseWrapper.getProperty(aResponse, "ImageURL");
   		    	   if (ResponseWrapper.isValidStringValue(oImageURL))
   		    		   ImageURL_ = oImageURL.toString();
   		       }

    	}
		
		public void clear() {

			MessageID_ = 0;
			Date_ = "";
			Text_ = "";
			IsOwn_ = false;
			ImageURL_ = "";
    	}

		/**
		 * Copies the five message fields onto aMessages, which must not be null.
		 */
		public void FillServerObject(com.melbevia.merchant.model.generated.Common.Message aMessages) {
			aMessages.MessageID_ = MessageID_;
			aMessages.Date_ = Date_;
			aMessages.Text_ = Text_;
			aMessages.IsOwn_ = IsOwn_;
			aMessages.ImageURL_ = ImageURL_;
		}
    }
    
 
	/**
	 * Stays null when the response has no TheReview property, because clear() never creates a
	 * Review. Callers must check for null before use.
	 */
	public Review TheReview_;
	public Location TheLocation_;
	/**
	 * The null initializer is replaced by the empty array from clear() in both constructors. After
	 * construction this field is therefore an array, possibly of length zero, unless the response
	 * supplies Messages.
	 */
	public Message[] Messages_ = null;
	public int CountOld_;

	public GetReviewMerchant() {
		clear();
	}
	
	/**
	 * Builds the nested Review and Location only when their properties exist, then the Messages
	 * array, then CountOld_.
	 */
	public GetReviewMerchant(Object aResponse) {
		
		// On a fresh instance TheReview_ and TheLocation_ are still null here, so clear() only
		// resets Messages_ and CountOld_.
		clear();
		
		if (ResponseWrapper.hasProperty(aResponse, "TheReview"))
	    {
	    	Object oReview = ResponseWrapper.getProperty(aResponse, "TheReview");
	    	// Inside an instance constructor, new Review(...) binds the new object to this outer
	    	// instance, which the inner class requires.
	    	TheReview_ = new Review(oReview);
	    }
	      
		if (ResponseWrapper.hasProperty(aResponse, "TheLocation"))
	    {
	    	Object oLocation = ResponseWrapper.getProperty(aResponse, "TheLocation");
	    	TheLocation_ = new Location(oLocation);
	    }
		
		if (ResponseWrapper.hasProperty(aResponse, "Messages"))
	    {
			Object oRes = ResponseWrapper.getProperty(aResponse, "Messages");
		    // The array size comes straight from getPropertiesCount. If it reports 3, the array
		    // holds three slots, filled from indexes 0, 1 and 2.
		    int nCount = ResponseWrapper.getPropertiesCount(oRes);
		    Messages_ = new Message[nCount];
		    
		    // Each message is read by position, not by name, and parsed with the same
		    // defaults-then-overwrite rule as the other nested classes.
		    for (int i = 0; i < nCount; i++)
		    	Messages_[i] = new Message(ResponseWrapper.getProperty(oRes, i));
	    }
	    
	    // Read even when the other properties are absent. It stays 0 unless an accepted numeric
	    // value is present.
	    Object oCountOld = ResponseWrapper.getProperty(aResponse, "CountOld");
	    if (ResponseWrapper.isValidStringValue(oCountOld))
	    	CountOld_ = Integer.valueOf(oCountOld.toString());
	}

	/**
	 * Clears an existing Review and Location in place instead of discarding them, so references
	 * held elsewhere see the reset values. Messages_ gets a fresh empty array rather than having
	 * its old elements cleared.
	 */
	public void clear() {

		if (TheReview_ != null) TheReview_.clear();
		if (TheLocation_ != null) TheLocation_.clear();
		Messages_ = new Message[0];
		CountOld_ = 0;
	}
}
