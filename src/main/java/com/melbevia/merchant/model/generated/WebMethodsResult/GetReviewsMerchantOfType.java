/*
 * Turns a response object into an array of reviews, plus a count of old items and a date string
 * for a later fetch. The outer constructor walks the Reviews collection by index and builds one
 * nested Review for each entry. Each Review resets itself and then takes only the values that pass
 * isValidStringValue. The parsed Review can copy itself onto a Common.Review through
 * FillServerObject.
 */
package com.melbevia.merchant.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class GetReviewsMerchantOfType extends BaseModel implements Serializable {
	
	/**
	 * Has the same fields and parsing rules as the Review nested in GetReviewMerchant, but is a
	 * separate type. An instance of one cannot be passed where the other is expected.
	 */
	public class Review extends BaseModel implements Serializable {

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
	
	    public Review() {
	        clear();
	    }
	
	    /**
	     * Starts from clear() defaults, then overwrites each field whose response value is
	     * accepted. A bad numeric text makes Long.valueOf or Integer.valueOf throw and aborts
	     * construction.
	     */
	    public Review(Object aResponse) {
	    	
	        clear();
	    	   
		       Object oReviewID = ResponseWrapper.getProperty(aResponse, "ReviewID");
		       // Long.valueOf("1234") yields 1234. Non-numeric text throws NumberFormatException.
		       if (ResponseWrapper.isValidStringValue(oReviewID))
		    	   ReviewID_ = Long.valueOf(oReviewID.toString());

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

		       // Read without a hasProperty check and kept as the raw response string.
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
		       // Only "true", in any case, sets IsRead_. An absent or rejected value leaves it
		       // false from clear().
		       if (ResponseWrapper.isValidStringValue(oIsRead))
		    	   IsRead_ = Boolean.valueOf(oIsRead.toString());
	    	
	    }
	
	    /**
	     * Gives every String field "" and every number or flag 0 or false, so parsed objects never
	     * hold null strings.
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
		 * Copies each field onto aReview, which must be non-null.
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
     * Replaced by an empty array in clear(), so after either constructor it is never null.
     */
    public Review[] Reviews_ = null;
	public int CountOld_;
	public String NewGetDate_;

	public GetReviewsMerchantOfType() {
		clear();
	}
	
	/**
	 * Parses Reviews first, then CountOld and NewGetDate. Each value is independent, and one
	 * absent property does not affect the others.
	 */
	public GetReviewsMerchantOfType(Object aResponse) {
		
		clear();
		
		if (ResponseWrapper.hasProperty(aResponse, "Reviews"))
	    {
			Object oRes = ResponseWrapper.getProperty(aResponse, "Reviews");
		    // The array length is exactly the reported count. A count of 0 produces an empty
		    // array, the same as an absent Reviews property.
		    int nCount = ResponseWrapper.getPropertiesCount(oRes);
		    Reviews_ = new Review[nCount];
		    
		    for (int i = 0; i < nCount; i++)
		    	Reviews_[i] = new Review(ResponseWrapper.getProperty(oRes, i));
	    }
	    
	    // Integer.valueOf throws on non-numeric text. An absent or rejected value leaves CountOld_
	    // at 0.
	    Object oCountOld = ResponseWrapper.getProperty(aResponse, "CountOld");
	    if (ResponseWrapper.isValidStringValue(oCountOld))
	    	CountOld_ = Integer.valueOf(oCountOld.toString());

	    // Stored as the raw string, with no date parsing. It stays "" when missing.
	    Object oNewGetDate = ResponseWrapper.getProperty(aResponse, "NewGetDate");
	    if (ResponseWrapper.isValidStringValue(oNewGetDate))
	    	NewGetDate_ = oNewGetDate.toString();
	}

	/**
	 * Drops any previous reviews by assigning a new empty array, and resets the counter and the
	 * date string.
	 */
	public void clear() {

		Reviews_ = new Review[0];
		CountOld_ = 0;
		NewGetDate_ = "";
	}
}
