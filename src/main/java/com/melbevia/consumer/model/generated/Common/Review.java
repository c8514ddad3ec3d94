/*
 * Fills a review record from a property object. It holds identity and location IDs, text, rating,
 * status, dates, message counts, author and source-site details, likes, a report flag and share
 * counts. clear() runs first so every field holds 0, false or "", and each key then overwrites its
 * field only if the fetched value passes isValidStringValue. Nine text keys are checked with
 * hasProperty before they are fetched; the rest are fetched directly. Numeric parsing can throw
 * NumberFormatException, which ends construction.
 */
package com.melbevia.consumer.model.generated.Common;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class Review extends BaseModel implements Serializable {
        
    private static final long serialVersionUID = 1L;
    
    		
/**
 * ReviewID_ is a long while BusinessLocationID_ is an int. An ID of "5000000000" therefore fits
 * here, but the same text sent as a location ID would throw.
 */
public long ReviewID_;
			
public int BusinessLocationID_;
			
public String Text_;
			
public int Rating_;
			
public String PostedDate_;
			
public int Status_;
			
public String ImageURL_;
			
public String LastMessageDate_;
			
public int NewMessagesCount_;
			
/**
 * AuthorID_ is kept as text rather than a number, so any ID format passes through unchanged.
 */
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

	
	public Review() {        
        
        clear();        
        
    }
	
	public Review(Object props) {
        
        // Resetting first ensures the string fields hold "" rather than null when their keys are
        // missing or rejected.
        clear();
        
        Object ReviewID = ResponseWrapper.getProperty(props, "ReviewID");
    	if (ResponseWrapper.isValidStringValue(ReviewID)) {
    		ReviewID_ = Long.valueOf(ReviewID.toString());
		}
					
		Object BusinessLocationID = ResponseWrapper.getProperty(props, "BusinessLocationID");
    	if (ResponseWrapper.isValidStringValue(BusinessLocationID)) {
    		BusinessLocationID_ = Integer.valueOf(BusinessLocationID.toString());
		}
					
        if (ResponseWrapper.hasProperty(props, "Text")) {
			Object Text = ResponseWrapper.getProperty(props, "Text");
    		if (ResponseWrapper.isValidStringValue(Text)) {
    			Text_ = Text.toString();
			}
		}  
		
		Object Rating = ResponseWrapper.getProperty(props, "Rating");
    	if (ResponseWrapper.isValidStringValue(Rating)) {
    		// Integer.valueOf gives 4 for "4" and throws for "4.5". No range check is applied, so
    		// "-3" or "12" are stored as given.
    		Rating_ = Integer.valueOf(Rating.toString());
		}
					
		Object PostedDate = ResponseWrapper.getProperty(props, "PostedDate");
    	if (ResponseWrapper.isValidStringValue(PostedDate)) {
    		PostedDate_ = PostedDate.toString();
		}
					
		// Status_ is stored as the raw integer; no set of allowed codes is enforced here.
		Object Status = ResponseWrapper.getProperty(props, "Status");
    	if (ResponseWrapper.isValidStringValue(Status)) {
    		Status_ = Integer.valueOf(Status.toString());
		}
					
        if (ResponseWrapper.hasProperty(props, "ImageURL")) {
			Object ImageURL = ResponseWrapper.getProperty(props, "ImageURL");
    		if (ResponseWrapper.isValidStringValue(ImageURL)) {
    			ImageURL_ = ImageURL.toString();
			}
		}  
		
		Object LastMessageDate = ResponseWrapper.getProperty(props, "LastMessageDate");
    	if (ResponseWrapper.isValidStringValue(LastMessageDate)) {
    		LastMessageDate_ = LastMessageDate.toString();
		}
					
		Object NewMessagesCount = ResponseWrapper.getProperty(props, "NewMessagesCount");
    	if (ResponseWrapper.isValidStringValue(NewMessagesCount)) {
    		NewMessagesCount_ = Integer.valueOf(NewMessagesCount.toString());
		}
					
        if (ResponseWrapper.hasProperty(props, "AuthorID")) {
			// hasProperty is consulted first, so for an absent author key getProperty is never
			// called and the field stays "".
			Object AuthorID = ResponseWrapper.getProperty(props, "AuthorID");
    		if (ResponseWrapper.isValidStringValue(AuthorID)) {
    			AuthorID_ = AuthorID.toString();
			}
		}  
		
        if (ResponseWrapper.hasProperty(props, "AuthorName")) {
			Object AuthorName = ResponseWrapper.getProperty(props, "AuthorName");
    		if (ResponseWrapper.isValidStringValue(AuthorName)) {
    			AuthorName_ = AuthorName.toString();
			}
		}  
		
        if (ResponseWrapper.hasProperty(props, "AuthorPictureUrl")) {
			Object AuthorPictureUrl = ResponseWrapper.getProperty(props, "AuthorPictureUrl");
    		if (ResponseWrapper.isValidStringValue(AuthorPictureUrl)) {
    			AuthorPictureUrl_ = AuthorPictureUrl.toString();
			}
		}  
		
        if (ResponseWrapper.hasProperty(props, "ReviewOriginalURL")) {
			Object ReviewOriginalURL = ResponseWrapper.getProperty(props, "ReviewOriginalURL");
    		if (ResponseWrapper.isValidStringValue(ReviewOriginalURL)) {
    			ReviewOriginalURL_ = ReviewOriginalURL.toString();
			}
		}  
		
        if (ResponseWrapper.hasProperty(props, "Domain")) {
			Object Domain = ResponseWrapper.getProperty(props, "Domain");
    		if (ResponseWrapper.isValidStringValue(Domain)) {
    			Domain_ = Domain.toString();
			}
		}  
		
        if (ResponseWrapper.hasProperty(props, "DomainLogoURL")) {
			Object DomainLogoURL = ResponseWrapper.getProperty(props, "DomainLogoURL");
    		if (ResponseWrapper.isValidStringValue(DomainLogoURL)) {
    			DomainLogoURL_ = DomainLogoURL.toString();
			}
		}  
		
		Object LikesCount = ResponseWrapper.getProperty(props, "LikesCount");
    	if (ResponseWrapper.isValidStringValue(LikesCount)) {
    		LikesCount_ = Integer.valueOf(LikesCount.toString());
		}
					
		Object IsLiked = ResponseWrapper.getProperty(props, "IsLiked");
    	if (ResponseWrapper.isValidStringValue(IsLiked)) {
    		// Only "true", in any letter case, sets these flags; every other accepted text leaves
    		// them false.
    		IsLiked_ = Boolean.valueOf(IsLiked.toString());
		}
					
		Object IsReported = ResponseWrapper.getProperty(props, "IsReported");
    	if (ResponseWrapper.isValidStringValue(IsReported)) {
    		IsReported_ = Boolean.valueOf(IsReported.toString());
		}
					
		Object ShareEmailCount = ResponseWrapper.getProperty(props, "ShareEmailCount");
    	if (ResponseWrapper.isValidStringValue(ShareEmailCount)) {
    		ShareEmailCount_ = Integer.valueOf(ShareEmailCount.toString());
		}
					
		// The key looked up is the literal "ShareGooglePlusCoun", so this count is set only when
		// the payload uses that exact spelling.
		Object ShareGooglePlusCoun = ResponseWrapper.getProperty(props, "ShareGooglePlusCoun");
    	if (ResponseWrapper.isValidStringValue(ShareGooglePlusCoun)) {
    		ShareGooglePlusCoun_ = Integer.valueOf(ShareGooglePlusCoun.toString());
		}
					
		Object ShareFacebookCount = ResponseWrapper.getProperty(props, "ShareFacebookCount");
    	if (ResponseWrapper.isValidStringValue(ShareFacebookCount)) {
    		ShareFacebookCount_ = Integer.valueOf(ShareFacebookCount.toString());
		}
					
		Object ShareTwitterCount = ResponseWrapper.getProperty(props, "ShareTwitterCount");
    	if (ResponseWrapper.isValidStringValue(ShareTwitterCount)) {
    		ShareTwitterCount_ = Integer.valueOf(ShareTwitterCount.toString());
		}
					
        if (ResponseWrapper.hasProperty(props, "ShareReviewUrl")) {
			Object ShareReviewUrl = ResponseWrapper.getProperty(props, "ShareReviewUrl");
    		if (ResponseWrapper.isValidStringValue(ShareReviewUrl)) {
    			ShareReviewUrl_ = ShareReviewUrl.toString();
			}
		}  
		
			
    }
	
	//the clear function sets members to default value
	public void clear()
	{        
    	        
		// clear() lists every field by hand. A new String field added to the class needs a line
		// here too, or it starts as null rather than "".
		ReviewID_ =    0;
		BusinessLocationID_ =    0;
		Text_ =    "";
		Rating_ =    0;
		PostedDate_ =    "";
		Status_ =    0;
		ImageURL_ =    "";
		LastMessageDate_ =    "";
		NewMessagesCount_ =    0;
		AuthorID_ =    "";
		AuthorName_ =    "";
		AuthorPictureUrl_ =    "";
		ReviewOriginalURL_ =    "";
		Domain_ =    "";
		DomainLogoURL_ =    "";
		LikesCount_ =    0;
		IsLiked_ =    false;
		IsReported_ =    false;
		ShareEmailCount_ =    0;
		ShareGooglePlusCoun_ =    0;
		ShareFacebookCount_ =    0;
		ShareTwitterCount_ =    0;
		ShareReviewUrl_ =    "";
	     
    }
	
}
