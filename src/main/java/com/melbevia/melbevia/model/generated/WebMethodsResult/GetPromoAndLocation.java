/*
 * Converts a loosely typed web-service response, read through ResponseWrapper by property name,
 * into a typed result holding one location, one promo and a list of media. The outer constructor
 * looks up TheLocation, ThePromo and Mediae and hands each sub-object to the matching inner
 * class's constructor. Each inner constructor first calls its own clear to set defaults, then
 * overwrites only the fields whose values pass ResponseWrapper.isValidStringValue. Scalars are
 * parsed from the value's toString text with the boxed valueOf methods, so a missing or rejected
 * value keeps its cleared default. Each inner class can then copy its fields onto the like-named
 * class in the Common package through FillServerObject.
 */
package com.melbevia.melbevia.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;
import com.melbevia.melbevia.model.generated.Common.BusinessHour;

import java.io.Serializable;

public class GetPromoAndLocation extends BaseModel implements Serializable {
    /**
     * Null unless the response has a TheLocation property; clear empties an existing Location but
     * never creates or removes one.
     */
    public Location TheLocation_;
    /**
     * Null unless the response has a ThePromo property, so callers must null-check it just like
     * TheLocation_.
     */
    public Promo ThePromo_;
    /**
     * Non-null after either constructor; its length equals the number of children under Mediae, or
     * zero when that property is absent.
     */
    public Media[] Mediae_;

    public GetPromoAndLocation(){
        // The clear call that follows replaces this null with an empty array, which is what leaves
        // Mediae_ non-null.
        Mediae_ = null;
        clear();
    }
    /**
     * Each section is optional and parsed independently, but an exception from a nested
     * constructor, such as a NumberFormatException on bad numeric text, propagates out of this
     * constructor.
     */
    public GetPromoAndLocation(Object aResponse) {
        Mediae_ = null;
        clear();
        // hasProperty is checked first so that a missing section leaves TheLocation_ null instead
        // of constructing a Location from it.
        if (ResponseWrapper.hasProperty(aResponse,"TheLocation")){
            Object oResp = ResponseWrapper.getProperty(aResponse,"TheLocation");
            // Location is a non-static inner class, so this call binds the new Location to this
            // GetPromoAndLocation instance as its enclosing object.
            TheLocation_ = new GetPromoAndLocation.Location(oResp);
        }
        if (ResponseWrapper.hasProperty(aResponse,"ThePromo")){
            Object oResp = ResponseWrapper.getProperty(aResponse,"ThePromo");
            ThePromo_ = new GetPromoAndLocation.Promo(oResp);
        }
        // Without a Mediae property, the empty array set by clear stays in place.
        if(ResponseWrapper.hasProperty(aResponse,"Mediae")){
            Object oResp = ResponseWrapper.getProperty(aResponse,"Mediae");
            // Children are addressed by position: with three media entries the count is 3, the
            // array gets indices 0 to 2, and the loop fills each one from getProperty(oResp, i).
            int propertiesCount =ResponseWrapper.getPropertiesCount(oResp);
            Mediae_ = new Media[propertiesCount];
            for(int i = 0; i < propertiesCount; i++){
                Mediae_[i] = new GetPromoAndLocation.Media(ResponseWrapper.getProperty(oResp,i));
            }
        }
    }
    /**
     * Resets without reallocating the nested objects: an existing Location or Promo is emptied in
     * place, and a null one stays null. The media array, by contrast, is replaced with a new empty
     * one on every call.
     */
    public void clear() {
        if (TheLocation_!=null)
            TheLocation_.clear();
        if (ThePromo_!=null)
            ThePromo_.clear();
        // To avoid "null" value
        Mediae_ = new Media[0];
    }
     /**
      * Being a non-static inner class, a Media can only be created through an enclosing
      * GetPromoAndLocation instance, and it holds a reference to that instance.
      */
     public class Media extends BaseModel implements Serializable {
        public long PromoID_;
        public String Path_;
        public int MediaType_;

        public Media() {
            clear();
        }

        public Media(Object aResponse) {
            clear();
            // PromoID and MediaType are read without a hasProperty check, unlike Path; whatever
            // getProperty returns goes straight to isValidStringValue, and only values it accepts
            // are parsed.
            Object oResp = ResponseWrapper.getProperty(aResponse,"PromoID");
            // For text such as "42", Long.valueOf yields 42; text that is not a whole number
            // throws NumberFormatException out of the constructor.
            if(ResponseWrapper.isValidStringValue(oResp))
                PromoID_ = Long.valueOf(oResp.toString());
            if(ResponseWrapper.hasProperty(aResponse,"Path")){
                oResp = ResponseWrapper.getProperty(aResponse,"Path");
                if(ResponseWrapper.isValidStringValue(oResp))
                    Path_ = oResp.toString();
            }
            // MediaType is parsed to an int with Integer.valueOf; a rejected value leaves the 0
            // set by clear.
            oResp = ResponseWrapper.getProperty(aResponse,"MediaType");
            if(ResponseWrapper.isValidStringValue(oResp))
                MediaType_ = Integer.valueOf(oResp.toString());
        }

        /**
         * Defaults used whenever the response omits or rejects a value: zero for the numbers and
         * an empty string, not null, for Path_.
         */
        public void clear() {
            PromoID_ = 0L;
            Path_ = "";
            MediaType_ = 0;

        }
         /**
          * Copies all three fields onto the server-side Media; the String is shared, which is
          * harmless because Java strings are immutable.
          */
         public void FillServerObject(com.melbevia.melbevia.model.generated.Common.Media aServerObject){
             aServerObject.PromoID_ = PromoID_;
             aServerObject.Path_ = Path_;
             aServerObject.MediaType_ = MediaType_;
         }
    }
    /**
     * Holds one promotion's display text, redemption counters, pricing and punch-card settings
     * exactly as parsed, with every date kept as its raw response text.
     */
    public class Promo extends BaseModel implements Serializable {
        public String Text_ ;
        public String PromotionDetails_ ;
        public String PublicUrl_ ;
        public String PublicUrlTitle_ ;
        public boolean IsLimited_;
        public int RedemptionUsesLeft_;
        public int Likes_;
        public boolean HasRedemptionCode_;
        public boolean IsClipped_;
        public int Shares_;
        public float MelbeviaDollarsEarn_;
        public String Instructions_ ;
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

        public Promo() {
            clear();
        }

        /**
         * Only the five free-text fields are guarded by hasProperty: Text, PromotionDetails,
         * PublicUrl, PublicUrlTitle and Instructions. Every other field is fetched directly and
         * parsed only when isValidStringValue accepts it.
         */
        public Promo(Object aResponse) {
            clear();
            if(ResponseWrapper.hasProperty(aResponse,"Text")){
                Object oResp = ResponseWrapper.getProperty(aResponse, "Text");
                if (ResponseWrapper.isValidStringValue(oResp))
                    Text_ = oResp.toString();
            }
            if(ResponseWrapper.hasProperty(aResponse,"PromotionDetails")){
                Object oResp = ResponseWrapper.getProperty(aResponse, "PromotionDetails");
                if (ResponseWrapper.isValidStringValue(oResp))
                    PromotionDetails_ = oResp.toString();
            }
            if(ResponseWrapper.hasProperty(aResponse,"PublicUrl")){
                Object oResp = ResponseWrapper.getProperty(aResponse, "PublicUrl");
                if (ResponseWrapper.isValidStringValue(oResp))
                    PublicUrl_ = oResp.toString();
            }
            if(ResponseWrapper.hasProperty(aResponse,"PublicUrlTitle")){
                Object oResp = ResponseWrapper.getProperty(aResponse, "PublicUrlTitle");
                if (ResponseWrapper.isValidStringValue(oResp))
                    PublicUrlTitle_ = oResp.toString();
            }
            // Boolean.valueOf is true only for the text true in any letter case, so "True" gives
            // true, while "1" or "yes" gives false rather than an error.
            Object oResp = ResponseWrapper.getProperty(aResponse, "IsLimited");
            if (ResponseWrapper.isValidStringValue(oResp))
                IsLimited_ = Boolean.valueOf(oResp.toString());
            // Integer.valueOf results are unboxed into the int fields; text such as "5" gives 5,
            // while "5.0" or an out-of-range value throws NumberFormatException.
            oResp = ResponseWrapper.getProperty(aResponse, "RedemptionUsesLeft");
            if (ResponseWrapper.isValidStringValue(oResp))
                RedemptionUsesLeft_ = Integer.valueOf(oResp.toString());
            oResp = ResponseWrapper.getProperty(aResponse, "Likes");
            if (ResponseWrapper.isValidStringValue(oResp))
                Likes_ = Integer.valueOf(oResp.toString());
            oResp = ResponseWrapper.getProperty(aResponse, "HasRedemptionCode");
            if (ResponseWrapper.isValidStringValue(oResp))
                HasRedemptionCode_ = Boolean.valueOf(oResp.toString());
            oResp = ResponseWrapper.getProperty(aResponse, "IsClipped");
            if (ResponseWrapper.isValidStringValue(oResp))
                IsClipped_ = Boolean.valueOf(oResp.toString());
            oResp = ResponseWrapper.getProperty(aResponse, "Shares");
            if (ResponseWrapper.isValidStringValue(oResp))
                Shares_ = Integer.valueOf(oResp.toString());
            // Float.valueOf accepts decimal text, so "2.5" becomes 2.5f; Price below is parsed the
            // same way.
            oResp = ResponseWrapper.getProperty(aResponse, "MelbeviaDollarsEarn");
            if (ResponseWrapper.isValidStringValue(oResp))
                MelbeviaDollarsEarn_ = Float.valueOf(oResp.toString());
            if(ResponseWrapper.hasProperty(aResponse,"Instructions")){
                oResp = ResponseWrapper.getProperty(aResponse, "Instructions");
                if (ResponseWrapper.isValidStringValue(oResp))
                    Instructions_ = oResp.toString();
            }
            // Dates are stored as the raw string with no parsing or validation, so their format is
            // whatever the response supplies.
            oResp = ResponseWrapper.getProperty(aResponse, "ExpirationDate");
            if (ResponseWrapper.isValidStringValue(oResp))
                ExpirationDate_ = oResp.toString();
            oResp = ResponseWrapper.getProperty(aResponse, "LastDateForUserRedemption");
            if (ResponseWrapper.isValidStringValue(oResp))
                LastDateForUserRedemption_ = oResp.toString();
            oResp = ResponseWrapper.getProperty(aResponse, "Price");
            if (ResponseWrapper.isValidStringValue(oResp))
                Price_ = Float.valueOf(oResp.toString());
            oResp = ResponseWrapper.getProperty(aResponse, "PercentageOff");
            if (ResponseWrapper.isValidStringValue(oResp))
                PercentageOff_ = Integer.valueOf(oResp.toString());
            oResp = ResponseWrapper.getProperty(aResponse, "IsPunchCard");
            if (ResponseWrapper.isValidStringValue(oResp))
                IsPunchCard_ = Boolean.valueOf(oResp.toString());
            oResp = ResponseWrapper.getProperty(aResponse, "AwardPunchesPerUser");
            if (ResponseWrapper.isValidStringValue(oResp))
                AwardPunchesPerUser_ = Integer.valueOf(oResp.toString());
            oResp = ResponseWrapper.getProperty(aResponse, "RemainingPunchCount");
            if (ResponseWrapper.isValidStringValue(oResp))
                RemainingPunchCount_ = Integer.valueOf(oResp.toString());
            oResp = ResponseWrapper.getProperty(aResponse, "LastPunchDate");
            if (ResponseWrapper.isValidStringValue(oResp))
                LastPunchDate_ = oResp.toString();
            oResp = ResponseWrapper.getProperty(aResponse, "MultiAwardPunchCount");
            if (ResponseWrapper.isValidStringValue(oResp))
                MultiAwardPunchCount_ = Boolean.valueOf(oResp.toString());
            oResp = ResponseWrapper.getProperty(aResponse, "MultiPunchesPerVisit");
            if (ResponseWrapper.isValidStringValue(oResp))
                MultiPunchesPerVisit_ = Boolean.valueOf(oResp.toString());
            oResp = ResponseWrapper.getProperty(aResponse, "PunchVisitDurationMin");
            if (ResponseWrapper.isValidStringValue(oResp))
                PunchVisitDurationMin_ = Integer.valueOf(oResp.toString());
            oResp = ResponseWrapper.getProperty(aResponse, "ImportTypeID");
            if (ResponseWrapper.isValidStringValue(oResp))
                ImportTypeID_ = Integer.valueOf(oResp.toString());
            oResp = ResponseWrapper.getProperty(aResponse, "IsPunchAwardUsed");
            if (ResponseWrapper.isValidStringValue(oResp))
                IsPunchAwardUsed_ = Boolean.valueOf(oResp.toString());
        }
        /**
         * Resets every field to its default, using empty strings rather than null for all text
         * fields; the constructor relies on these for any value it skips.
         */
        public void clear() {
            Text_ = "";
            PromotionDetails_ = "";
            PublicUrl_ = "";
            PublicUrlTitle_ = "";
            IsLimited_ = false;
            RedemptionUsesLeft_ = 0;
            Likes_ = 0;
            HasRedemptionCode_ = false;
            IsClipped_ = false;
            Shares_ = 0;
            MelbeviaDollarsEarn_ = 0;
            Instructions_ = "";
            ExpirationDate_ = "";
            LastDateForUserRedemption_ = "";
            Price_ = 0;
            PercentageOff_ = 0;
            IsPunchCard_ = false;
            AwardPunchesPerUser_ = 0;
            RemainingPunchCount_ = 0;
            LastPunchDate_ = "";
            MultiAwardPunchCount_ = false;
            MultiPunchesPerVisit_ = false;
            PunchVisitDurationMin_ = 0;
            ImportTypeID_ = 0;
            IsPunchAwardUsed_ = false;
        }
        /**
         * Copies each field one for one onto the server-side Promo, overwriting whatever it held;
         * nothing is validated or converted here.
         */
        public void FillServerObject(com.melbevia.melbevia.model.generated.Common.Promo aServerObject) {
            aServerObject.Text_ = Text_;
            aServerObject.PromotionDetails_ = PromotionDetails_;
            aServerObject.PublicUrl_ = PublicUrl_;
            aServerObject.PublicUrlTitle_ = PublicUrlTitle_;
            aServerObject.IsLimited_ = IsLimited_;
            aServerObject.RedemptionUsesLeft_ = RedemptionUsesLeft_;
            aServerObject.Likes_ = Likes_;
            aServerObject.HasRedemptionCode_ = HasRedemptionCode_;
            aServerObject.IsClipped_ = IsClipped_;
            aServerObject.Shares_ = Shares_;
            aServerObject.MelbeviaDollarsEarn_ = MelbeviaDollarsEarn_;
            aServerObject.Instructions_ = Instructions_;
            aServerObject.ExpirationDate_ = ExpirationDate_;
            aServerObject.LastDateForUserRedemption_ = LastDateForUserRedemption_;
            aServerObject.Price_ = Price_;
            aServerObject.PercentageOff_ = PercentageOff_;
            aServerObject.IsPunchCard_ = IsPunchCard_;
            aServerObject.AwardPunchesPerUser_ = AwardPunchesPerUser_;
            aServerObject.RemainingPunchCount_ = RemainingPunchCount_;
            aServerObject.LastPunchDate_ = LastPunchDate_;
            aServerObject.MultiAwardPunchCount_ = MultiAwardPunchCount_;
            aServerObject.MultiPunchesPerVisit_ = MultiPunchesPerVisit_;
            aServerObject.PunchVisitDurationMin_ = PunchVisitDurationMin_;
            aServerObject.ImportTypeID_ = ImportTypeID_;
            aServerObject.IsPunchAwardUsed_ = IsPunchAwardUsed_;
        }
    }
    /**
     * Carries one location's address, contact details, coordinates, category and three lists; the
     * lists are empty rather than null after either constructor.
     */
    public class Location extends BaseModel implements Serializable {
        public String UserLocationID_ ;
        public String Address_ ;
        public String MobileNumber_ ;
        public String City_ ;
        public String StateCode_ ;
        public String Zip_PostalCode_ ;
        public String WebSite_ ;
        public float Longitude_;
        public float Latitude_;
        public int CategoryID_;
        public int[] AcceptedPaymentMethods_;
        public int[] Languages_;
        public BusinessHour[] BusinessHours_;
        public boolean ShowAddress_;
        public Location() {
            // These nulls are replaced by the empty arrays that clear assigns a few lines below.
            AcceptedPaymentMethods_ = null;
            Languages_ = null;
            BusinessHours_ = null;
            clear();
        }

        public Location(Object aResponse) {
            AcceptedPaymentMethods_ = null;
            Languages_ = null;
            BusinessHours_ = null;
            clear();
            // UserLocationID is kept as text. Like Longitude, Latitude, CategoryID and
            // ShowAddress, it is fetched without a hasProperty check.
            Object oResp = ResponseWrapper.getProperty(aResponse, "UserLocationID");
            if (ResponseWrapper.isValidStringValue(oResp))
                UserLocationID_ = oResp.toString();
            if (ResponseWrapper.hasProperty(aResponse, "Address")) {
                oResp = ResponseWrapper.getProperty(aResponse, "Address");
                if (ResponseWrapper.isValidStringValue(oResp))
                    Address_ = oResp.toString();
            }
            if (ResponseWrapper.hasProperty(aResponse, "MobileNumber")) {
                oResp = ResponseWrapper.getProperty(aResponse, "MobileNumber");
                if (ResponseWrapper.isValidStringValue(oResp))
                    MobileNumber_ = oResp.toString();
            }
            if (ResponseWrapper.hasProperty(aResponse, "City")) {
                oResp = ResponseWrapper.getProperty(aResponse, "City");
                if (ResponseWrapper.isValidStringValue(oResp))
                    City_ = oResp.toString();
            }
            if (ResponseWrapper.hasProperty(aResponse, "StateCode")) {
                oResp = ResponseWrapper.getProperty(aResponse, "StateCode");
                if (ResponseWrapper.isValidStringValue(oResp))
                    StateCode_ = oResp.toString();
            }
            if (ResponseWrapper.hasProperty(aResponse, "Zip_PostalCode")) {
                oResp = ResponseWrapper.getProperty(aResponse, "Zip_PostalCode");
                if (ResponseWrapper.isValidStringValue(oResp))
                    Zip_PostalCode_ = oResp.toString();
            }
            if (ResponseWrapper.hasProperty(aResponse, "WebSite")) {
                oResp = ResponseWrapper.getProperty(aResponse, "WebSite");
                if (ResponseWrapper.isValidStringValue(oResp))
                    WebSite_ = oResp.toString();
            }
            // Coordinates parse as float, so a value like "-37.8136" is held with float precision
            // only, about seven significant digits.
            oResp = ResponseWrapper.getProperty(aResponse, "Longitude");
            if (ResponseWrapper.isValidStringValue(oResp))
                Longitude_ = Float.valueOf(oResp.toString());
            oResp = ResponseWrapper.getProperty(aResponse, "Latitude");
            if (ResponseWrapper.isValidStringValue(oResp))
                Latitude_ = Float.valueOf(oResp.toString());
            oResp = ResponseWrapper.getProperty(aResponse, "CategoryID");
            if (ResponseWrapper.isValidStringValue(oResp))
                CategoryID_ = Integer.valueOf(oResp.toString());
            if (ResponseWrapper.hasProperty(aResponse, "AcceptedPaymentMethods")) {
                oResp = ResponseWrapper.getProperty(aResponse, "AcceptedPaymentMethods");
                // Every element is parsed with no isValidStringValue check, so each must be
                // whole-number text; one bad element throws NumberFormatException and ends the
                // constructor.
                int len = ResponseWrapper.getPropertiesCount(oResp);
                AcceptedPaymentMethods_ = new int[len];
                for (int i = 0; i < len; i++) {
                    AcceptedPaymentMethods_[i] = Integer.valueOf(ResponseWrapper.getProperty(oResp, i).toString());
                }
            }
            if (ResponseWrapper.hasProperty(aResponse, "Languages")) {
                oResp = ResponseWrapper.getProperty(aResponse, "Languages");
                int len = ResponseWrapper.getPropertiesCount(oResp);
                Languages_ = new int[len];
                for (int i = 0; i < len; i++) {
                    Languages_[i] = Integer.valueOf(ResponseWrapper.getProperty(oResp, i).toString());
                }
            }
            // Each element is handed as the raw response object to the BusinessHour constructor
            // from the Common package.
            if (ResponseWrapper.hasProperty(aResponse, "BusinessHours")) {
                oResp = ResponseWrapper.getProperty(aResponse, "BusinessHours");
                int len = ResponseWrapper.getPropertiesCount(oResp);
                BusinessHours_ = new BusinessHour[len];
                for (int i = 0; i < len; i++) {
                    BusinessHours_[i] = new BusinessHour(ResponseWrapper.getProperty(oResp, i));
                }
            }
            // ShowAddress follows the same rule as the Promo flags: only the text true, in any
            // case, yields true.
            oResp = ResponseWrapper.getProperty(aResponse, "ShowAddress");
            if (ResponseWrapper.isValidStringValue(oResp))
                ShowAddress_ = Boolean.valueOf(oResp.toString());
        }

        /**
         * The array defaults matter because FillServerObject reads the length of the two int
         * arrays, which would fail on null.
         */
        public void clear() {
            UserLocationID_ = "";
            Address_ = "";
            MobileNumber_ = "";
            City_ = "";
            StateCode_ = "";
            Zip_PostalCode_ = "";
            WebSite_ = "";
            Longitude_ = 0;
            Latitude_ = 0;
            CategoryID_ = 0;
            // To avoid "null" value
            AcceptedPaymentMethods_ = new int[0];
            Languages_ = new int[0];
            BusinessHours_ = new BusinessHour[0];
            ShowAddress_ = false;
        }
        public void FillServerObject(com.melbevia.melbevia.model.generated.Common.Location aServerObject) {
            aServerObject.UserLocationID_ = UserLocationID_;
            aServerObject.Address_ = Address_;
            aServerObject.MobileNumber_ = MobileNumber_;
            aServerObject.City_ = City_;
            aServerObject.StateCode_ = StateCode_;
            aServerObject.Zip_PostalCode_ = Zip_PostalCode_;
            aServerObject.WebSite_ = WebSite_;
            aServerObject.Longitude_ = Longitude_;
            aServerObject.Latitude_ = Latitude_;
            aServerObject.CategoryID_ = CategoryID_;
            // The int arrays are copied into fresh arrays, so later changes to this Location's
            // elements do not reach the server object; with two payment methods, the copy also has
            // length 2.
            aServerObject.AcceptedPaymentMethods_ = new int[AcceptedPaymentMethods_.length];
            System.arraycopy(AcceptedPaymentMethods_, 0, aServerObject.AcceptedPaymentMethods_,0, AcceptedPaymentMethods_.length);

            aServerObject.Languages_ = new int[Languages_.length];
            System.arraycopy(Languages_, 0, aServerObject.Languages_, 0, Languages_.length);

            // BusinessHours_ is not copied: both objects share the same array and the same
            // BusinessHour instances, so a change made through either one is seen by the other.
            aServerObject.BusinessHours_ = BusinessHours_;
            aServerObject.ShowAddress_ = ShowAddress_;
        }
    }
}
