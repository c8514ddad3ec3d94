/*
 * Maps a property object onto an offer record holding price, discount, date text, media links,
 * like and share counts, and punch-card state. Both constructors run clear(), so every field
 * starts at 0, false or "". The props constructor then reads each key in turn and overwrites a
 * field only when the fetched value passes isValidStringValue. Seven text keys are checked with
 * hasProperty before they are fetched; the rest, including EndDate and UseByDate, are fetched
 * directly. Parsing uses the value's toString(), so one malformed number throws from the
 * constructor and no object is returned.
 */
package com.melbevia.consumer.model.generated.Common;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class Offer extends BaseModel implements Serializable {
        
    /**
     * Because this UID is fixed, streams written before a field change can still be read without
     * InvalidClassException. Fields missing from such a stream come back at Java defaults, such as
     * null strings, not at the values clear() sets.
     */
    private static final long serialVersionUID = 1L;
    
    		
/**
 * The fields are public with no accessors, so callers read and write them directly. Each field
 * name is its property key with "_" appended.
 */
public int OfferID_;
			
public int BusinessLocationID_;
			
public String Title_;
			
public String Text_;
			
/**
 * Price_ is a float, so a value such as "19.99" is stored as the nearest float, not as an exact
 * decimal.
 */
public float Price_;
			
public int Discount_;
			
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
			
public boolean IsHiddenOffer_;
			
public int ShareEmailCount_;
			
public int ShareGooglePlusCount_;
			
public int ShareFacebookCount_;
			
public int ShareTwitterCount_;
			
public String OfferGalleryImages_;

	
	public Offer() {        
        
        clear();        
        
    }
	
	public Offer(Object props) {
        
        // clear() must run before the reads. A key that is missing or fails isValidStringValue
        // leaves its field untouched, and without the reset the string fields would stay null
        // instead of "".
        clear();
        
        Object OfferID = ResponseWrapper.getProperty(props, "OfferID");
    	if (ResponseWrapper.isValidStringValue(OfferID)) {
    		// "42" becomes 42, while "42.0" or "3000000000" (past int range) throws
    		// NumberFormatException.
    		OfferID_ = Integer.valueOf(OfferID.toString());
		}
					
		Object BusinessLocationID = ResponseWrapper.getProperty(props, "BusinessLocationID");
    	if (ResponseWrapper.isValidStringValue(BusinessLocationID)) {
    		BusinessLocationID_ = Integer.valueOf(BusinessLocationID.toString());
		}
					
        // For these text keys, getProperty is not called at all when hasProperty reports the key
        // absent.
        if (ResponseWrapper.hasProperty(props, "Title")) {
			Object Title = ResponseWrapper.getProperty(props, "Title");
    		if (ResponseWrapper.isValidStringValue(Title)) {
    			Title_ = Title.toString();
			}
		}  
		
        if (ResponseWrapper.hasProperty(props, "Text")) {
			Object Text = ResponseWrapper.getProperty(props, "Text");
    		if (ResponseWrapper.isValidStringValue(Text)) {
    			Text_ = Text.toString();
			}
		}  
		
		Object Price = ResponseWrapper.getProperty(props, "Price");
    	if (ResponseWrapper.isValidStringValue(Price)) {
    		// Float.valueOf accepts "12.5", or "1e2" as 100.0, but text such as "$12" throws
    		// NumberFormatException.
    		Price_ = Float.valueOf(Price.toString());
		}
					
		Object Discount = ResponseWrapper.getProperty(props, "Discount");
    	if (ResponseWrapper.isValidStringValue(Discount)) {
    		Discount_ = Integer.valueOf(Discount.toString());
		}
					
		// Dates are kept as the raw text from toString(); nothing here parses them or checks their
		// format.
		Object EndDate = ResponseWrapper.getProperty(props, "EndDate");
    	if (ResponseWrapper.isValidStringValue(EndDate)) {
    		EndDate_ = EndDate.toString();
		}
					
		Object UseByDate = ResponseWrapper.getProperty(props, "UseByDate");
    	if (ResponseWrapper.isValidStringValue(UseByDate)) {
    		UseByDate_ = UseByDate.toString();
		}
					
        if (ResponseWrapper.hasProperty(props, "ImageURL")) {
			Object ImageURL = ResponseWrapper.getProperty(props, "ImageURL");
    		if (ResponseWrapper.isValidStringValue(ImageURL)) {
    			ImageURL_ = ImageURL.toString();
			}
		}  
		
        if (ResponseWrapper.hasProperty(props, "VideoUrl")) {
			Object VideoUrl = ResponseWrapper.getProperty(props, "VideoUrl");
    		if (ResponseWrapper.isValidStringValue(VideoUrl)) {
    			VideoUrl_ = VideoUrl.toString();
			}
		}  
		
		Object IsLiked = ResponseWrapper.getProperty(props, "IsLiked");
    	if (ResponseWrapper.isValidStringValue(IsLiked)) {
    		// Boolean.valueOf yields true only for "true" ignoring case, so "1" or "yes" become
    		// false without failing. The same holds for every flag below.
    		IsLiked_ = Boolean.valueOf(IsLiked.toString());
		}
					
		Object LikesCount = ResponseWrapper.getProperty(props, "LikesCount");
    	if (ResponseWrapper.isValidStringValue(LikesCount)) {
    		LikesCount_ = Integer.valueOf(LikesCount.toString());
		}
					
        if (ResponseWrapper.hasProperty(props, "PromoDetails")) {
			Object PromoDetails = ResponseWrapper.getProperty(props, "PromoDetails");
    		if (ResponseWrapper.isValidStringValue(PromoDetails)) {
    			PromoDetails_ = PromoDetails.toString();
			}
		}  
		
		Object MelbeviaDollarsEarn = ResponseWrapper.getProperty(props, "MelbeviaDollarsEarn");
    	if (ResponseWrapper.isValidStringValue(MelbeviaDollarsEarn)) {
    		// Parsed the same way as Price_, so "2.5" becomes 2.5f.
    		MelbeviaDollarsEarn_ = Float.valueOf(MelbeviaDollarsEarn.toString());
		}
					
        if (ResponseWrapper.hasProperty(props, "ShareOfferUrl")) {
			Object ShareOfferUrl = ResponseWrapper.getProperty(props, "ShareOfferUrl");
    		if (ResponseWrapper.isValidStringValue(ShareOfferUrl)) {
    			ShareOfferUrl_ = ShareOfferUrl.toString();
			}
		}  
		
		Object IsMelbeviaOffer = ResponseWrapper.getProperty(props, "IsMelbeviaOffer");
    	if (ResponseWrapper.isValidStringValue(IsMelbeviaOffer)) {
    		IsMelbeviaOffer_ = Boolean.valueOf(IsMelbeviaOffer.toString());
		}
					
		Object IsRegularOffer = ResponseWrapper.getProperty(props, "IsRegularOffer");
    	if (ResponseWrapper.isValidStringValue(IsRegularOffer)) {
    		IsRegularOffer_ = Boolean.valueOf(IsRegularOffer.toString());
		}
					
		Object IsPunchCardOffer = ResponseWrapper.getProperty(props, "IsPunchCardOffer");
    	if (ResponseWrapper.isValidStringValue(IsPunchCardOffer)) {
    		IsPunchCardOffer_ = Boolean.valueOf(IsPunchCardOffer.toString());
		}
					
		Object IsLimitedOffer = ResponseWrapper.getProperty(props, "IsLimitedOffer");
    	if (ResponseWrapper.isValidStringValue(IsLimitedOffer)) {
    		IsLimitedOffer_ = Boolean.valueOf(IsLimitedOffer.toString());
		}
					
		Object RequiredPunches = ResponseWrapper.getProperty(props, "RequiredPunches");
    	if (ResponseWrapper.isValidStringValue(RequiredPunches)) {
    		// RequiredPunches_ and RemainingPunchCount_ are read independently; nothing here
    		// checks one against the other.
    		RequiredPunches_ = Integer.valueOf(RequiredPunches.toString());
		}
					
		Object RemainingPunchCount = ResponseWrapper.getProperty(props, "RemainingPunchCount");
    	if (ResponseWrapper.isValidStringValue(RemainingPunchCount)) {
    		RemainingPunchCount_ = Integer.valueOf(RemainingPunchCount.toString());
		}
					
		Object IsMultiAwardPunchCard = ResponseWrapper.getProperty(props, "IsMultiAwardPunchCard");
    	if (ResponseWrapper.isValidStringValue(IsMultiAwardPunchCard)) {
    		IsMultiAwardPunchCard_ = Boolean.valueOf(IsMultiAwardPunchCard.toString());
		}
					
		Object IsPunchAwardUsed = ResponseWrapper.getProperty(props, "IsPunchAwardUsed");
    	if (ResponseWrapper.isValidStringValue(IsPunchAwardUsed)) {
    		IsPunchAwardUsed_ = Boolean.valueOf(IsPunchAwardUsed.toString());
		}
					
		Object IsHiddenOffer = ResponseWrapper.getProperty(props, "IsHiddenOffer");
    	if (ResponseWrapper.isValidStringValue(IsHiddenOffer)) {
    		IsHiddenOffer_ = Boolean.valueOf(IsHiddenOffer.toString());
		}
					
		Object ShareEmailCount = ResponseWrapper.getProperty(props, "ShareEmailCount");
    	if (ResponseWrapper.isValidStringValue(ShareEmailCount)) {
    		ShareEmailCount_ = Integer.valueOf(ShareEmailCount.toString());
		}
					
		Object ShareGooglePlusCount = ResponseWrapper.getProperty(props, "ShareGooglePlusCount");
    	if (ResponseWrapper.isValidStringValue(ShareGooglePlusCount)) {
    		ShareGooglePlusCount_ = Integer.valueOf(ShareGooglePlusCount.toString());
		}
					
		Object ShareFacebookCount = ResponseWrapper.getProperty(props, "ShareFacebookCount");
    	if (ResponseWrapper.isValidStringValue(ShareFacebookCount)) {
    		ShareFacebookCount_ = Integer.valueOf(ShareFacebookCount.toString());
		}
					
		Object ShareTwitterCount = ResponseWrapper.getProperty(props, "ShareTwitterCount");
    	if (ResponseWrapper.isValidStringValue(ShareTwitterCount)) {
    		ShareTwitterCount_ = Integer.valueOf(ShareTwitterCount.toString());
		}
					
        if (ResponseWrapper.hasProperty(props, "OfferGalleryImages")) {
			Object OfferGalleryImages = ResponseWrapper.getProperty(props, "OfferGalleryImages");
    		if (ResponseWrapper.isValidStringValue(OfferGalleryImages)) {
    			// The gallery value is stored as one string, exactly as toString() renders it; any
    			// list inside it is not split here.
    			OfferGalleryImages_ = OfferGalleryImages.toString();
			}
		}  
		
			
    }
	
	//the clear function sets members to default value
	public void clear()
	{        
    	        
		// clear() restores every field, including both float fields, which get the int literal 0
		// widened to 0.0f. This lets it reset a reused instance as well as a new one.
		OfferID_ =    0;
		BusinessLocationID_ =    0;
		Title_ =    "";
		Text_ =    "";
		Price_ =    0;
		Discount_ =    0;
		EndDate_ =    "";
		UseByDate_ =    "";
		ImageURL_ =    "";
		VideoUrl_ =    "";
		IsLiked_ =    false;
		LikesCount_ =    0;
		PromoDetails_ =    "";
		MelbeviaDollarsEarn_ =    0;
		ShareOfferUrl_ =    "";
		IsMelbeviaOffer_ =    false;
		IsRegularOffer_ =    false;
		IsPunchCardOffer_ =    false;
		IsLimitedOffer_ =    false;
		RequiredPunches_ =    0;
		RemainingPunchCount_ =    0;
		IsMultiAwardPunchCard_ =    false;
		IsPunchAwardUsed_ =    false;
		IsHiddenOffer_ =    false;
		ShareEmailCount_ =    0;
		ShareGooglePlusCount_ =    0;
		ShareFacebookCount_ =    0;
		ShareTwitterCount_ =    0;
		OfferGalleryImages_ =    "";
	     
    }
	
}
