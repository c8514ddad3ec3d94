/*
 * Turns a loosely typed response object, read through ResponseWrapper, into a business-location
 * model for a QR-code lookup, then can copy that model into a Common.Location. The outer
 * constructor resets itself and builds the nested Location only when the response carries
 * "TheLocation". The Location constructor first resets every field to a non-null default, then
 * overwrites each field whose property passes the wrapper's checks, parsing numbers and booleans
 * from the value's string form. FillServerObject then hands the parsed values to another Location
 * object, copying the int arrays but sharing the working-hours array.
 */
package com.melbevia.consumer.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;
import com.melbevia.consumer.model.generated.Common.BusinessHour;

import java.io.Serializable;

public class  GetBusinessLocationDetailsFromQRCode extends BaseModel
    implements Serializable {

    /**
     * Stays null unless the response has a "TheLocation" property, so callers must null-check it
     * before use, including after the no-argument constructor.
     */
    public Location TheLocation_;

    /**
     * clear() runs while TheLocation_ is still null, so it does nothing here and the object starts
     * with no location at all.
     */
    public GetBusinessLocationDetailsFromQRCode() {
        clear();
    }

    /**
     * Only the "TheLocation" key is read here; every other field is parsed by the nested Location
     * constructor from the object that key returns.
     */
    public GetBusinessLocationDetailsFromQRCode(Object aResponse) {
        clear();


        // The presence check decides whether a Location exists at all: a response without the key
        // leaves TheLocation_ null rather than holding an empty Location.
        if (ResponseWrapper.hasProperty(aResponse, "TheLocation")) {
            Object data = ResponseWrapper.getProperty(aResponse, "TheLocation");
            TheLocation_ = new Location(data);
        }


    }

    /**
     * Resets the existing nested Location in place instead of dropping it, so a cleared wrapper
     * still holds a Location with default values; when TheLocation_ is null this does nothing.
     */
    public void clear() {

        if (TheLocation_ != null)
            TheLocation_.clear();


    }



    /**
     * Being a non-static inner class, each Location holds a reference to an enclosing
     * GetBusinessLocationDetailsFromQRCode and can only be created through one, and serializing a
     * Location also serializes that enclosing object.
     */
    public class Location extends BaseModel
        implements Serializable {

        public int       BusinessLocationID_;                                  // JSON: "BusinessLocationID"
	public String    LocationName_;                                        // JSON: "LocationName"
	public float     Longitude_;                                           // JSON: "Longitude"
	public float     Latitude_;                                            // JSON: "Latitude"
	public String    Address_;                                             // JSON: "Address"
	public String    City_;                                                // JSON: "City"
	public String    StateCode_;                                           // JSON: "StateCode"
	public String    Zip_PostalCode_;                                      // JSON: "Zip_PostalCode"
	public String    MobileNumber_;                                        // JSON: "MobileNumber"
	public boolean   HasReviewGuardFeature_;                               // JSON: "HasReviewGuardFeature"
	public float     Rating_;                                              // JSON: "Rating"
	public int       ReviewsCount_;                                        // JSON: "ReviewsCount"
	public int       OffersCount_;                                         // JSON: "OffersCount"
	public String    VideoUrl_;                                            // JSON: "VideoUrl"
	public String    AboutUs_;                                             // JSON: "AboutUs"
	public String    LocationLogoImageUrl_;                                // JSON: "LocationLogoImageUrl"
	public boolean   HasPremiumSiteFeature_;                               // JSON: "HasPremiumSiteFeature"
	public String    HeroImageUrl_;                                        // JSON: "HeroImageUrl"
	public int[]           LanguagesSpoken_;                               // JSON: "LanguagesSpoken"
	public int[]           PaymentMethodsAccepted_;                        // JSON: "PaymentMethodsAccepted"
	public BusinessHour[]  WorkingHours_;                                  // JSON: "WorkingHours"
	public String    MerchantGalleryImagesUrls_;                           // JSON: "MerchantGalleryImagesUrls"
	public String    PublicEmail_;                                         // JSON: "PublicEmail"
	public String    FacebookURL_;                                         // JSON: "FacebookURL"
	public String    TwitterURL_;                                          // JSON: "TwitterURL"
	public String    WebsiteUrl_;                                          // JSON: "WebsiteUrl"
	public String    InstagramURL_;                                        // JSON: "InstagramURL"
	public String    LinkedInURL_;                                         // JSON: "LinkedInURL"
	public boolean   ShowPhone_;                                           // JSON: "ShowPhone"
	public boolean   Followed_;                                            // JSON: "Followed"
	public int       ShareEmailCount_;                                     // JSON: "ShareEmailCount"
	public int       ShareFacebookCount_;                                  // JSON: "ShareFacebookCount"
	public int       ShareTwitterCount_;                                   // JSON: "ShareTwitterCount"
	public int       ShareGooglePlusCount_;                                // JSON: "ShareGooglePlusCount"
	public String    ShareURL_;                                            // JSON: "ShareURL"

        public Location() {
            clear();
        }

        /**
         * Calling clear() first means any field the response lacks, or whose value fails the
         * checks below, keeps its default: empty string, zero, false or an empty array, never
         * null.
         */
        public Location(Object aResponse) {
            clear();
    
            Object valObj;
    
	    // Number and boolean fields skip hasProperty and rely only on isValidStringValue of
	    // whatever getProperty returns; text such as "42" becomes 42, while "42.0" makes
	    // Integer.valueOf throw NumberFormatException, which aborts the whole constructor.
	    valObj = ResponseWrapper.getProperty(aResponse, "BusinessLocationID");
	    if (ResponseWrapper.isValidStringValue(valObj)) {
		BusinessLocationID_ = Integer.valueOf(valObj.toString());
	    }
    
            // String fields need both checks: the key must exist and its value must pass
            // isValidStringValue, otherwise LocationName_ keeps the empty string set by clear().
            if (ResponseWrapper.hasProperty(aResponse, "LocationName")) {
		    valObj = ResponseWrapper.getProperty(aResponse, "LocationName");
		    if (ResponseWrapper.isValidStringValue(valObj)) {
		            LocationName_ = valObj.toString();
		    }
	    }   
    
	    // Float.valueOf keeps roughly seven significant decimal digits, so a coordinate such as
	    // "-73.9856543" is stored only to about that precision.
	    valObj = ResponseWrapper.getProperty(aResponse, "Longitude");
	    if (ResponseWrapper.isValidStringValue(valObj)) {
		    Longitude_ = Float.valueOf(valObj.toString());
	    }
    
	    valObj = ResponseWrapper.getProperty(aResponse, "Latitude");
	    if (ResponseWrapper.isValidStringValue(valObj)) {
		    Latitude_ = Float.valueOf(valObj.toString());
	    }
    
            if (ResponseWrapper.hasProperty(aResponse, "Address")) {
		    valObj = ResponseWrapper.getProperty(aResponse, "Address");
		    if (ResponseWrapper.isValidStringValue(valObj)) {
		            Address_ = valObj.toString();
		    }
	    }   
    
            if (ResponseWrapper.hasProperty(aResponse, "City")) {
		    valObj = ResponseWrapper.getProperty(aResponse, "City");
		    if (ResponseWrapper.isValidStringValue(valObj)) {
		            City_ = valObj.toString();
		    }
	    }   
    
            if (ResponseWrapper.hasProperty(aResponse, "StateCode")) {
		    valObj = ResponseWrapper.getProperty(aResponse, "StateCode");
		    if (ResponseWrapper.isValidStringValue(valObj)) {
		            StateCode_ = valObj.toString();
		    }
	    }   
    
            if (ResponseWrapper.hasProperty(aResponse, "Zip_PostalCode")) {
		    valObj = ResponseWrapper.getProperty(aResponse, "Zip_PostalCode");
		    if (ResponseWrapper.isValidStringValue(valObj)) {
		            Zip_PostalCode_ = valObj.toString();
		    }
	    }   
    
            if (ResponseWrapper.hasProperty(aResponse, "MobileNumber")) {
		    valObj = ResponseWrapper.getProperty(aResponse, "MobileNumber");
		    if (ResponseWrapper.isValidStringValue(valObj)) {
		            MobileNumber_ = valObj.toString();
		    }
	    }   
    
	    // Boolean.valueOf yields true only for the text "true" in any letter case; "1", "yes" or
	    // any other text that passes the validity check gives false.
	    valObj = ResponseWrapper.getProperty(aResponse, "HasReviewGuardFeature");
	    if (ResponseWrapper.isValidStringValue(valObj)) {
		    HasReviewGuardFeature_ = Boolean.valueOf(valObj.toString());
	    }
    
	    // Rating_ accepts any decimal text, for example "4.5" becomes 4.5f; non-numeric text
	    // throws NumberFormatException from Float.valueOf.
	    valObj = ResponseWrapper.getProperty(aResponse, "Rating");
	    if (ResponseWrapper.isValidStringValue(valObj)) {
		    Rating_ = Float.valueOf(valObj.toString());
	    }
    
	    valObj = ResponseWrapper.getProperty(aResponse, "ReviewsCount");
	    if (ResponseWrapper.isValidStringValue(valObj)) {
		ReviewsCount_ = Integer.valueOf(valObj.toString());
	    }
    
	    valObj = ResponseWrapper.getProperty(aResponse, "OffersCount");
	    if (ResponseWrapper.isValidStringValue(valObj)) {
		OffersCount_ = Integer.valueOf(valObj.toString());
	    }
    
            if (ResponseWrapper.hasProperty(aResponse, "VideoUrl")) {
		    valObj = ResponseWrapper.getProperty(aResponse, "VideoUrl");
		    if (ResponseWrapper.isValidStringValue(valObj)) {
		            VideoUrl_ = valObj.toString();
		    }
	    }   
    
            if (ResponseWrapper.hasProperty(aResponse, "AboutUs")) {
		    valObj = ResponseWrapper.getProperty(aResponse, "AboutUs");
		    if (ResponseWrapper.isValidStringValue(valObj)) {
		            AboutUs_ = valObj.toString();
		    }
	    }   
    
            if (ResponseWrapper.hasProperty(aResponse, "LocationLogoImageUrl")) {
		    valObj = ResponseWrapper.getProperty(aResponse, "LocationLogoImageUrl");
		    if (ResponseWrapper.isValidStringValue(valObj)) {
		            LocationLogoImageUrl_ = valObj.toString();
		    }
	    }   
    
	    valObj = ResponseWrapper.getProperty(aResponse, "HasPremiumSiteFeature");
	    if (ResponseWrapper.isValidStringValue(valObj)) {
		    HasPremiumSiteFeature_ = Boolean.valueOf(valObj.toString());
	    }
    
            if (ResponseWrapper.hasProperty(aResponse, "HeroImageUrl")) {
		    valObj = ResponseWrapper.getProperty(aResponse, "HeroImageUrl");
		    if (ResponseWrapper.isValidStringValue(valObj)) {
		            HeroImageUrl_ = valObj.toString();
		    }
	    }   
    
	    // Array fields use only hasProperty; when present the array is rebuilt with
	    // getPropertiesCount elements, so a count of 0 gives an empty array, and each element's
	    // string form must be integer text or Integer.valueOf throws.
	    if (ResponseWrapper.hasProperty(aResponse, "LanguagesSpoken")) {
		    valObj = ResponseWrapper.getProperty(aResponse, "LanguagesSpoken");
		    int arrayCount = ResponseWrapper.getPropertiesCount(valObj);
		    LanguagesSpoken_ = new int[arrayCount];
		    for (int i = 0; i < arrayCount; i++) {
                        LanguagesSpoken_[i] = Integer.valueOf(ResponseWrapper.getProperty(valObj, i).toString());
		    }
	    }   
	    // Same steps as LanguagesSpoken: the default empty array is replaced only when the key
	    // exists, and element i of the response becomes element i of the array in order.
	    if (ResponseWrapper.hasProperty(aResponse, "PaymentMethodsAccepted")) {
		    valObj = ResponseWrapper.getProperty(aResponse, "PaymentMethodsAccepted");
		    int arrayCount = ResponseWrapper.getPropertiesCount(valObj);
		    PaymentMethodsAccepted_ = new int[arrayCount];
		    for (int i = 0; i < arrayCount; i++) {
                        PaymentMethodsAccepted_[i] = Integer.valueOf(ResponseWrapper.getProperty(valObj, i).toString());
		    }
	    }   
    
	    // Each element is passed whole to the BusinessHour constructor, which does its own
	    // parsing; the array length again comes from getPropertiesCount.
	    if (ResponseWrapper.hasProperty(aResponse, "WorkingHours")) {
		    valObj = ResponseWrapper.getProperty(aResponse, "WorkingHours");
		    int arrayCount = ResponseWrapper.getPropertiesCount(valObj);
		    WorkingHours_ = new BusinessHour[arrayCount];
		    for (int i = 0; i < arrayCount; i++) {
                        WorkingHours_[i] = new BusinessHour(ResponseWrapper.getProperty(valObj, i));
		    }
	    }   
    
            // Read as a single string, not an array, so any list of image addresses arrives here
            // in whatever text form the response gives it.
            if (ResponseWrapper.hasProperty(aResponse, "MerchantGalleryImagesUrls")) {
		    valObj = ResponseWrapper.getProperty(aResponse, "MerchantGalleryImagesUrls");
		    if (ResponseWrapper.isValidStringValue(valObj)) {
		            MerchantGalleryImagesUrls_ = valObj.toString();
		    }
	    }   
    
            if (ResponseWrapper.hasProperty(aResponse, "PublicEmail")) {
		    valObj = ResponseWrapper.getProperty(aResponse, "PublicEmail");
		    if (ResponseWrapper.isValidStringValue(valObj)) {
		            PublicEmail_ = valObj.toString();
		    }
	    }   
    
            if (ResponseWrapper.hasProperty(aResponse, "FacebookURL")) {
		    valObj = ResponseWrapper.getProperty(aResponse, "FacebookURL");
		    if (ResponseWrapper.isValidStringValue(valObj)) {
		            FacebookURL_ = valObj.toString();
		    }
	    }   
    
            if (ResponseWrapper.hasProperty(aResponse, "TwitterURL")) {
		    valObj = ResponseWrapper.getProperty(aResponse, "TwitterURL");
		    if (ResponseWrapper.isValidStringValue(valObj)) {
		            TwitterURL_ = valObj.toString();
		    }
	    }   
    
            if (ResponseWrapper.hasProperty(aResponse, "WebsiteUrl")) {
		    valObj = ResponseWrapper.getProperty(aResponse, "WebsiteUrl");
		    if (ResponseWrapper.isValidStringValue(valObj)) {
		            WebsiteUrl_ = valObj.toString();
		    }
	    }   
    
            if (ResponseWrapper.hasProperty(aResponse, "InstagramURL")) {
		    valObj = ResponseWrapper.getProperty(aResponse, "InstagramURL");
		    if (ResponseWrapper.isValidStringValue(valObj)) {
		            InstagramURL_ = valObj.toString();
		    }
	    }   
    
            if (ResponseWrapper.hasProperty(aResponse, "LinkedInURL")) {
		    valObj = ResponseWrapper.getProperty(aResponse, "LinkedInURL");
		    if (ResponseWrapper.isValidStringValue(valObj)) {
		            LinkedInURL_ = valObj.toString();
		    }
	    }   
    
	    // Like the other booleans, ShowPhone_ stays false unless the value is the text "true" in
	    // some letter case.
	    valObj = ResponseWrapper.getProperty(aResponse, "ShowPhone");
	    if (ResponseWrapper.isValidStringValue(valObj)) {
		    ShowPhone_ = Boolean.valueOf(valObj.toString());
	    }
    
	    valObj = ResponseWrapper.getProperty(aResponse, "Followed");
	    if (ResponseWrapper.isValidStringValue(valObj)) {
		    Followed_ = Boolean.valueOf(valObj.toString());
	    }
    
	    // Each share counter is parsed on its own, so a bad value in one throws before the later
	    // counters and ShareURL_ are read.
	    valObj = ResponseWrapper.getProperty(aResponse, "ShareEmailCount");
	    if (ResponseWrapper.isValidStringValue(valObj)) {
		ShareEmailCount_ = Integer.valueOf(valObj.toString());
	    }
    
	    valObj = ResponseWrapper.getProperty(aResponse, "ShareFacebookCount");
	    if (ResponseWrapper.isValidStringValue(valObj)) {
		ShareFacebookCount_ = Integer.valueOf(valObj.toString());
	    }
    
	    valObj = ResponseWrapper.getProperty(aResponse, "ShareTwitterCount");
	    if (ResponseWrapper.isValidStringValue(valObj)) {
		ShareTwitterCount_ = Integer.valueOf(valObj.toString());
	    }
    
	    valObj = ResponseWrapper.getProperty(aResponse, "ShareGooglePlusCount");
	    if (ResponseWrapper.isValidStringValue(valObj)) {
		ShareGooglePlusCount_ = Integer.valueOf(valObj.toString());
	    }
    
            if (ResponseWrapper.hasProperty(aResponse, "ShareURL")) {
		    valObj = ResponseWrapper.getProperty(aResponse, "ShareURL");
		    if (ResponseWrapper.isValidStringValue(valObj)) {
		            ShareURL_ = valObj.toString();
		    }
	    }   

	}


        /**
         * Assigns every field a non-null default; FillServerObject reads the lengths of the int
         * arrays, so those arrays must stay non-null between clear() and that call.
         */
        public void clear() {

            BusinessLocationID_ = 0;
	    LocationName_ = "";
	    Longitude_ = 0.0f;
	    Latitude_ = 0.0f;
	    Address_ = "";
	    City_ = "";
	    StateCode_ = "";
	    Zip_PostalCode_ = "";
	    MobileNumber_ = "";
	    HasReviewGuardFeature_ = false;
	    Rating_ = 0.0f;
	    ReviewsCount_ = 0;
	    OffersCount_ = 0;
	    VideoUrl_ = "";
	    AboutUs_ = "";
	    LocationLogoImageUrl_ = "";
	    HasPremiumSiteFeature_ = false;
	    HeroImageUrl_ = "";

            // A new zero-length array each time, so an array a caller kept from before clear() is
            // not emptied or reused.
            LanguagesSpoken_ = new int[0];

            PaymentMethodsAccepted_ = new int[0];

            WorkingHours_ = new BusinessHour[0];

            MerchantGalleryImagesUrls_ = "";
	    PublicEmail_ = "";
	    FacebookURL_ = "";
	    TwitterURL_ = "";
	    WebsiteUrl_ = "";
	    InstagramURL_ = "";
	    LinkedInURL_ = "";
	    ShowPhone_ = false;
	    Followed_ = false;
	    ShareEmailCount_ = 0;
	    ShareFacebookCount_ = 0;
	    ShareTwitterCount_ = 0;
	    ShareGooglePlusCount_ = 0;
	    ShareURL_ = "";


	}

    
    
        /**
         * Copies every field into the given Common.Location; toFill must be non-null, primitives
         * and strings are assigned directly, and the two int arrays are copied into new arrays.
         */
        public void FillServerObject(com.melbevia.consumer.model.generated.Common.Location toFill) {

            toFill.BusinessLocationID_ = BusinessLocationID_;
        toFill.LocationName_ = LocationName_;
        toFill.Longitude_ = Longitude_;
        toFill.Latitude_ = Latitude_;
        toFill.Address_ = Address_;
        toFill.City_ = City_;
        toFill.StateCode_ = StateCode_;
        toFill.Zip_PostalCode_ = Zip_PostalCode_;
        toFill.MobileNumber_ = MobileNumber_;
        toFill.HasReviewGuardFeature_ = HasReviewGuardFeature_;
        toFill.Rating_ = Rating_;
        toFill.ReviewsCount_ = ReviewsCount_;
        toFill.OffersCount_ = OffersCount_;
        toFill.VideoUrl_ = VideoUrl_;
        toFill.AboutUs_ = AboutUs_;
        toFill.LocationLogoImageUrl_ = LocationLogoImageUrl_;
        toFill.HasPremiumSiteFeature_ = HasPremiumSiteFeature_;
        toFill.HeroImageUrl_ = HeroImageUrl_;

            // Allocating a fresh array of the same length before System.arraycopy means later
            // changes to toFill's language list do not reach this object, or the reverse.
            toFill.LanguagesSpoken_ = new int[LanguagesSpoken_.length];

            System.arraycopy(LanguagesSpoken_, 0, toFill.LanguagesSpoken_, 0, LanguagesSpoken_.length);

            // Same copy as above: for example a source of length 3 gives a new length-3 array
            // holding the same three codes in order.
            toFill.PaymentMethodsAccepted_ = new int[PaymentMethodsAccepted_.length];

            System.arraycopy(PaymentMethodsAccepted_, 0, toFill.PaymentMethodsAccepted_, 0, PaymentMethodsAccepted_.length);

            // Assigned by reference, so toFill and this Location share one array and the same
            // BusinessHour objects; replacing or editing an element through either one is visible
            // through the other.
            toFill.WorkingHours_ = WorkingHours_; 
            // NOTE: Not to create new objects inside

        toFill.MerchantGalleryImagesUrls_ = MerchantGalleryImagesUrls_;
        toFill.PublicEmail_ = PublicEmail_;
        toFill.FacebookURL_ = FacebookURL_;
        toFill.TwitterURL_ = TwitterURL_;
        toFill.WebsiteUrl_ = WebsiteUrl_;
        toFill.InstagramURL_ = InstagramURL_;
        toFill.LinkedInURL_ = LinkedInURL_;
        toFill.ShowPhone_ = ShowPhone_;
        toFill.Followed_ = Followed_;
        // The counters are plain int copies, so later edits to toFill's counts leave this object
        // unchanged.
        toFill.ShareEmailCount_ = ShareEmailCount_;
        toFill.ShareFacebookCount_ = ShareFacebookCount_;
        toFill.ShareTwitterCount_ = ShareTwitterCount_;
        toFill.ShareGooglePlusCount_ = ShareGooglePlusCount_;
        toFill.ShareURL_ = ShareURL_;

        }

    }



}
