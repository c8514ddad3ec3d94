/*
 * Parses a loosely typed response object into a promo, a UGC item, a user, a location, a list of
 * media and an expired flag, each held in a public field of the outer class. The outer constructor
 * first calls clear, then hands each nested property it finds to the matching inner class's
 * constructor. Each inner constructor clears its own fields and copies over each value that
 * ResponseWrapper accepts, converting text to int, long, float or boolean. Every inner class also
 * offers clear, which restores the defaults its constructor starts from, and FillServerObject,
 * which copies its fields onto the same-named type in the Common package. Values that are absent
 * or rejected by isValidStringValue leave the cleared defaults in place, while numeric text that
 * passes the check but does not parse throws out of the constructor.
 */
package com.melbevia.melbevia.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;
import com.melbevia.melbevia.model.generated.Common.BusinessHour;

import java.io.Serializable;

/**
 * Holds the parsed result. Its nested types are inner, not static, classes, so each Promo, UGC,
 * User, Location or Media built here keeps a reference to this instance. Code elsewhere must
 * create one through an existing instance, as in result.new Media(), and serializing one of them
 * also writes this enclosing object.
 */
public class GetPromoOrUGCFromNotification_v44 extends BaseModel implements Serializable
{
    /**
     * Stays null when the response has no ThePromo property; callers must check before use, since
     * clear only empties an existing object and never creates one.
     */
    public Promo ThePromo_;

    /**
     * Null unless the response has a TheUGC property, under the same rule as ThePromo_.
     */
    public UGC TheUGC_;

    /**
     * Null unless the response has a TheUser property.
     */
    public User TheUser_;

    /**
     * Null unless the response has a TheLocation property.
     */
    public Location TheLocation_;

    /**
     * The null initializer never survives construction: both constructors call clear, which
     * replaces it with an empty array. After construction it is either empty or holds one Media
     * per element of the Mediae property.
     */
    public Media[] Mediae_ = null;

    /**
     * False unless IsPromoExpired passes isValidStringValue and reads as true ignoring case; it is
     * read whether or not a promo is present.
     */
    public boolean IsPromoExpired_;

    /**
     * Produces an empty result: the nested objects stay null, Mediae_ is a zero-length array and
     * IsPromoExpired_ is false.
     */
    public GetPromoOrUGCFromNotification_v44()
    {
        clear();
    }

    /**
     * Each nested object is created only when hasProperty reports its key, so a response carrying
     * only TheUGC yields a null ThePromo_, TheUser_ and TheLocation_. Nothing here requires
     * exactly one of promo or UGC, so both or neither may be set.
     */
    public GetPromoOrUGCFromNotification_v44(Object aResponse)
    {
        // On a new instance the nested fields are still null, so this call only sets Mediae_ to an
        // empty array and IsPromoExpired_ to false. These are the defaults that absent properties
        // keep.
        clear();

        if(ResponseWrapper.hasProperty(aResponse, "ThePromo")) {
            Object object = ResponseWrapper.getProperty(aResponse, "ThePromo");
            ThePromo_ = new Promo(object);
        }

        if(ResponseWrapper.hasProperty(aResponse, "TheUGC")) {
            Object object = ResponseWrapper.getProperty(aResponse, "TheUGC");
            TheUGC_ = new UGC(object);
        }

        if(ResponseWrapper.hasProperty(aResponse, "TheUser")) {
            Object object = ResponseWrapper.getProperty(aResponse, "TheUser");
            TheUser_ = new User(object);
        }

        if(ResponseWrapper.hasProperty(aResponse, "TheLocation")) {
            Object object = ResponseWrapper.getProperty(aResponse, "TheLocation");
            TheLocation_ = new Location(object);
        }

        if(ResponseWrapper.hasProperty(aResponse, "Mediae")) {
            Object object = ResponseWrapper.getProperty(aResponse, "Mediae");
            // The array length comes from the element count, and elements are read by position
            // from 0 to count minus 1. A Mediae property with no elements gives another empty
            // array.
            int count = ResponseWrapper.getPropertiesCount(object);

            Mediae_ = new Media[count];

            for(int i = 0; i < count; i++) {
                // Each element goes through the Media constructor, so bad numeric text inside one
                // element throws out of this constructor as well.
                Mediae_[i] = new Media(ResponseWrapper.getProperty(object, i));
            }
        }

        {
            // Unlike the object properties above, this key is read without a hasProperty check;
            // only isValidStringValue decides whether the flag changes. Boolean.valueOf gives true
            // for "true" in any letter case, such as "True", and false for anything else, so "1"
            // or "yes" also give false.
            Object object = ResponseWrapper.getProperty(aResponse, "IsPromoExpired");
            if(ResponseWrapper.isValidStringValue(object)) {
                IsPromoExpired_ = Boolean.valueOf(object.toString());
            }
        }
    }

    /**
     * Resets in place rather than discarding, so after clear on a populated result ThePromo_ is
     * still non-null but holds zeroed and empty values. Mediae_ is instead swapped for a new empty
     * array, so Media objects in the old array are left untouched and anyone still holding that
     * array keeps its contents.
     */
    public void clear()
    {
        // Each nested object is cleared only if one exists; a null nested field stays null.
        if (ThePromo_ != null) {
            ThePromo_.clear();
        }
        if (TheUGC_ != null) {
            TheUGC_.clear();
        }
        if (TheUser_ != null) {
            TheUser_.clear();
        }
        if (TheLocation_ != null) {
            TheLocation_.clear();
        }
        Mediae_ = new Media[0];
        IsPromoExpired_ = false;
    }

    /**
     * One media entry holding a path, a type number and the two ids it carries; built from one
     * element of the Mediae array and copyable to the Common Media type.
     */
    public class Media extends BaseModel implements Serializable
    {
        public String Path_;

        public int MediaType_;

        public long PromoID_;

        public long UGCID_;

        public Media()
        {
            clear();
        }

        /**
         * Path is guarded by hasProperty as well as isValidStringValue, while the three numeric
         * keys are read with only the validity check. For example, an element with MediaType "2"
         * and PromoID "1042" and no usable Path or UGCID gives an empty Path_, MediaType_ 2,
         * PromoID_ 1042 and UGCID_ 0.
         */
        public Media(Object aResponse)
        {
            clear();

            if(ResponseWrapper.hasProperty(aResponse, "Path")) {
                Object object = ResponseWrapper.getProperty(aResponse, "Path");
                if(ResponseWrapper.isValidStringValue(object)) {
                    Path_ = object.toString();
                }
            }

            {
                Object object = ResponseWrapper.getProperty(aResponse, "MediaType");
                if(ResponseWrapper.isValidStringValue(object)) {
                    // Integer.valueOf throws NumberFormatException for text that passes the
                    // validity check but is not a plain integer, such as "2.0". That exception
                    // leaves both this constructor and the outer constructor that called it.
                    MediaType_ = Integer.valueOf(object.toString());
                }
            }

            {
                Object object = ResponseWrapper.getProperty(aResponse, "PromoID");
                if(ResponseWrapper.isValidStringValue(object)) {
                    // Long.valueOf accepts the full long range, so an id such as 3000000000 that
                    // would overflow an int still parses.
                    PromoID_ = Long.valueOf(object.toString());
                }
            }

            {
                Object object = ResponseWrapper.getProperty(aResponse, "UGCID");
                if(ResponseWrapper.isValidStringValue(object)) {
                    UGCID_ = Long.valueOf(object.toString());
                }
            }
        }

        /**
         * Sets the defaults every parsed field falls back to; both constructors call it before
         * reading anything.
         */
        public void clear()
        {
            Path_ = "";
            MediaType_ = 0;
            PromoID_ = 0;
            UGCID_ = 0;
        }

        /**
         * Overwrites all four fields of aOutMedia, which must be non-null or the first assignment
         * throws NullPointerException. Path_ is shared as the same String object, which is
         * immutable.
         */
        public void FillServerObject(com.melbevia.melbevia.model.generated.Common.Media aOutMedia)
        {
            aOutMedia.Path_ = Path_;
            aOutMedia.MediaType_ = MediaType_;
            aOutMedia.PromoID_ = PromoID_;
            aOutMedia.UGCID_ = UGCID_;
        }

    }

    /**
     * Location details with scalar fields, two int lists and a BusinessHour list. It is the only
     * inner class with array fields, and its FillServerObject handles those arrays in two
     * different ways.
     */
    public class Location extends BaseModel implements Serializable
    {
        public String LocationName_;

        /**
         * Held as float, which keeps about seven significant digits, so a value such as 144.963125
         * parsed by Float.valueOf is stored only approximately.
         */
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

        public long PID_;

        public int[] AcceptedPaymentMethods_ = null;

        public int[] Languages_ = null;

        public BusinessHour[] BusinessHours_ = null;

        public boolean ShowAddress_;

        public Location()
        {
            clear();
        }

        /**
         * Most string keys are guarded by hasProperty, while UserLocationID, PID and the numeric
         * and boolean keys are read with only the validity check. Every rejected value leaves the
         * default set by clear.
         */
        public Location(Object aResponse)
        {
            clear();

            if(ResponseWrapper.hasProperty(aResponse, "LocationName")) {
                Object object = ResponseWrapper.getProperty(aResponse, "LocationName");
                if(ResponseWrapper.isValidStringValue(object)) {
                    LocationName_ = object.toString();
                }
            }

            {
                Object object = ResponseWrapper.getProperty(aResponse, "Longitude");
                if(ResponseWrapper.isValidStringValue(object)) {
                    // Float.valueOf accepts forms such as "-37.81" or "1e2"; non-numeric text that
                    // passes the validity check throws NumberFormatException.
                    Longitude_ = Float.valueOf(object.toString());
                }
            }

            {
                Object object = ResponseWrapper.getProperty(aResponse, "Latitude");
                if(ResponseWrapper.isValidStringValue(object)) {
                    Latitude_ = Float.valueOf(object.toString());
                }
            }

            {
                Object object = ResponseWrapper.getProperty(aResponse, "PrimaryCategoryID");
                if(ResponseWrapper.isValidStringValue(object)) {
                    PrimaryCategoryID_ = Integer.valueOf(object.toString());
                }
            }

            {
                Object object = ResponseWrapper.getProperty(aResponse, "IsSubscribed");
                if(ResponseWrapper.isValidStringValue(object)) {
                    IsSubscribed_ = Boolean.valueOf(object.toString());
                }
            }

            {
                Object object = ResponseWrapper.getProperty(aResponse, "UserLocationID");
                if(ResponseWrapper.isValidStringValue(object)) {
                    UserLocationID_ = object.toString();
                }
            }

            if(ResponseWrapper.hasProperty(aResponse, "Address")) {
                Object object = ResponseWrapper.getProperty(aResponse, "Address");
                if(ResponseWrapper.isValidStringValue(object)) {
                    Address_ = object.toString();
                }
            }

            if(ResponseWrapper.hasProperty(aResponse, "MobileNumber")) {
                Object object = ResponseWrapper.getProperty(aResponse, "MobileNumber");
                if(ResponseWrapper.isValidStringValue(object)) {
                    MobileNumber_ = object.toString();
                }
            }

            if(ResponseWrapper.hasProperty(aResponse, "City")) {
                Object object = ResponseWrapper.getProperty(aResponse, "City");
                if(ResponseWrapper.isValidStringValue(object)) {
                    City_ = object.toString();
                }
            }

            if(ResponseWrapper.hasProperty(aResponse, "StateCode")) {
                Object object = ResponseWrapper.getProperty(aResponse, "StateCode");
                if(ResponseWrapper.isValidStringValue(object)) {
                    StateCode_ = object.toString();
                }
            }

            if(ResponseWrapper.hasProperty(aResponse, "Zip_PostalCode")) {
                Object object = ResponseWrapper.getProperty(aResponse, "Zip_PostalCode");
                if(ResponseWrapper.isValidStringValue(object)) {
                    Zip_PostalCode_ = object.toString();
                }
            }

            if(ResponseWrapper.hasProperty(aResponse, "WebSite")) {
                Object object = ResponseWrapper.getProperty(aResponse, "WebSite");
                if(ResponseWrapper.isValidStringValue(object)) {
                    WebSite_ = object.toString();
                }
            }

            {
                Object object = ResponseWrapper.getProperty(aResponse, "PID");
                if(ResponseWrapper.isValidStringValue(object)) {
                    PID_ = Long.valueOf(object.toString());
                }
            }

            // Each list is rebuilt at the reported element count. When the key is absent, the
            // empty array from clear stays, so the field is not null after construction.
            if(ResponseWrapper.hasProperty(aResponse, "AcceptedPaymentMethods")) {
                Object object = ResponseWrapper.getProperty(aResponse, "AcceptedPaymentMethods");
                int count = ResponseWrapper.getPropertiesCount(object);

                AcceptedPaymentMethods_ = new int[count];

                for(int i = 0; i < count; i++) {
                    // Elements are converted directly, without the isValidStringValue check used
                    // for scalar fields. An element such as "3" becomes 3, while one that is not
                    // integer text throws NumberFormatException out of the constructor.
                    AcceptedPaymentMethods_[i] = Integer.valueOf(ResponseWrapper.getProperty(object, i).toString());
                }
            }

            if(ResponseWrapper.hasProperty(aResponse, "Languages")) {
                Object object = ResponseWrapper.getProperty(aResponse, "Languages");
                int count = ResponseWrapper.getPropertiesCount(object);

                Languages_ = new int[count];

                for(int i = 0; i < count; i++) {
                    Languages_[i] = Integer.valueOf(ResponseWrapper.getProperty(object, i).toString());
                }
            }

            if(ResponseWrapper.hasProperty(aResponse, "BusinessHours")) {
                Object object = ResponseWrapper.getProperty(aResponse, "BusinessHours");
                int count = ResponseWrapper.getPropertiesCount(object);

                BusinessHours_ = new BusinessHour[count];

                for(int i = 0; i < count; i++) {
                    // BusinessHour comes from the Common package and parses its own element; this
                    // loop only sizes and fills the array.
                    BusinessHours_[i] = new BusinessHour(ResponseWrapper.getProperty(object, i));
                }
            }

            {
                // As with IsSubscribed, only the text "true" in any letter case sets this flag;
                // any other accepted value leaves it false.
                Object object = ResponseWrapper.getProperty(aResponse, "ShowAddress");
                if(ResponseWrapper.isValidStringValue(object)) {
                    ShowAddress_ = Boolean.valueOf(object.toString());
                }
            }
        }

        /**
         * Gives each string an empty value and each array a fresh zero-length array, so
         * FillServerObject can read the array lengths on an object that has only been constructed
         * or cleared.
         */
        public void clear()
        {
            LocationName_ = "";
            Longitude_ = 0.0f;
            Latitude_ = 0.0f;
            PrimaryCategoryID_ = 0;
            IsSubscribed_ = false;
            UserLocationID_ = "";
            Address_ = "";
            MobileNumber_ = "";
            City_ = "";
            StateCode_ = "";
            Zip_PostalCode_ = "";
            WebSite_ = "";
            PID_ = 0;
            AcceptedPaymentMethods_ = new int[0];
            Languages_ = new int[0];
            BusinessHours_ = new BusinessHour[0];
            ShowAddress_ = false;
        }

        /**
         * Copies every field onto aOutLocation, which must be non-null. Strings and numbers are
         * assigned directly. The two int arrays are copied element by element, so later changes to
         * either side's arrays stay separate.
         */
        public void FillServerObject(com.melbevia.melbevia.model.generated.Common.Location aOutLocation)
        {
            aOutLocation.LocationName_ = LocationName_;
            aOutLocation.Longitude_ = Longitude_;
            aOutLocation.Latitude_ = Latitude_;
            aOutLocation.PrimaryCategoryID_ = PrimaryCategoryID_;
            aOutLocation.IsSubscribed_ = IsSubscribed_;
            aOutLocation.UserLocationID_ = UserLocationID_;
            aOutLocation.Address_ = Address_;
            aOutLocation.MobileNumber_ = MobileNumber_;
            aOutLocation.City_ = City_;
            aOutLocation.StateCode_ = StateCode_;
            aOutLocation.Zip_PostalCode_ = Zip_PostalCode_;
            aOutLocation.WebSite_ = WebSite_;
            aOutLocation.PID_ = PID_;
            // Reading length needs AcceptedPaymentMethods_ to be non-null; clear and the
            // constructor keep it so, but the field is public, and a null set from elsewhere would
            // throw NullPointerException here. With a source of {1, 4}, the target gets a new
            // length-2 array holding 1 and 4.
            aOutLocation.AcceptedPaymentMethods_ = new int[AcceptedPaymentMethods_.length];
            System.arraycopy(AcceptedPaymentMethods_, 0, aOutLocation.AcceptedPaymentMethods_, 0, AcceptedPaymentMethods_.length);
            aOutLocation.Languages_ = new int[Languages_.length];
            System.arraycopy(Languages_, 0, aOutLocation.Languages_, 0, Languages_.length);
            // No copy is made here, so both objects share one array and the same BusinessHour
            // instances, and changing an element through either one is seen by both.
            aOutLocation.BusinessHours_ = BusinessHours_;
            aOutLocation.ShowAddress_ = ShowAddress_;
        }

    }

    /**
     * Name, id and two flags for a user, built from the TheUser property.
     */
    public class User extends BaseModel implements Serializable
    {
        public String FirstName_;

        public String LastName_;

        public String UserID_;

        public boolean IsFriend_;

        public boolean IsExpert_;

        public User()
        {
            clear();
        }

        /**
         * FirstName and LastName are read only when hasProperty reports them, while UserID and
         * both flags are read with only the validity check. Each rejected value keeps its cleared
         * default.
         */
        public User(Object aResponse)
        {
            clear();

            if(ResponseWrapper.hasProperty(aResponse, "FirstName")) {
                Object object = ResponseWrapper.getProperty(aResponse, "FirstName");
                if(ResponseWrapper.isValidStringValue(object)) {
                    FirstName_ = object.toString();
                }
            }

            if(ResponseWrapper.hasProperty(aResponse, "LastName")) {
                Object object = ResponseWrapper.getProperty(aResponse, "LastName");
                if(ResponseWrapper.isValidStringValue(object)) {
                    LastName_ = object.toString();
                }
            }

            {
                Object object = ResponseWrapper.getProperty(aResponse, "UserID");
                if(ResponseWrapper.isValidStringValue(object)) {
                    UserID_ = object.toString();
                }
            }

            {
                Object object = ResponseWrapper.getProperty(aResponse, "IsFriend");
                if(ResponseWrapper.isValidStringValue(object)) {
                    // Boolean.valueOf yields true only for the text "true" ignoring case, so
                    // "TRUE" sets the flag and "1" does not.
                    IsFriend_ = Boolean.valueOf(object.toString());
                }
            }

            {
                Object object = ResponseWrapper.getProperty(aResponse, "IsExpert");
                if(ResponseWrapper.isValidStringValue(object)) {
                    IsExpert_ = Boolean.valueOf(object.toString());
                }
            }
        }

        /**
         * Resets every field to the defaults the parsing constructor starts from; the outer clear
         * calls it on an existing TheUser_.
         */
        public void clear()
        {
            FirstName_ = "";
            LastName_ = "";
            UserID_ = "";
            IsFriend_ = false;
            IsExpert_ = false;
        }

        /**
         * Overwrites all five fields of aOutUser with this object's values; aOutUser must be
         * non-null.
         */
        public void FillServerObject(com.melbevia.melbevia.model.generated.Common.User aOutUser)
        {
            aOutUser.FirstName_ = FirstName_;
            aOutUser.LastName_ = LastName_;
            aOutUser.UserID_ = UserID_;
            aOutUser.IsFriend_ = IsFriend_;
            aOutUser.IsExpert_ = IsExpert_;
        }

    }

    /**
     * A UGC item with ids, text, counters and public link fields, parsed from TheUGC; PostedDate_
     * is kept as the raw text and never parsed as a date.
     */
    public class UGC extends BaseModel implements Serializable
    {
        public long UGCID_;

        public String Title_;

        public String AuthorID_;

        public String UserLocationID_;

        public boolean HasPicture_;

        public long PID_;

        public String Text_;

        public int Likes_;

        public String PostedDate_;

        public int Shares_;

        public boolean IsSaved_;

        public String PublicUrl_;

        public String PublicUrlTitle_;

        public UGC()
        {
            clear();
        }

        /**
         * Title, Text, PublicUrl and PublicUrlTitle need hasProperty, and every other key is read
         * with only the validity check. A response with UGCID "77", Likes "5" and no Shares gives
         * UGCID_ 77, Likes_ 5 and Shares_ 0.
         */
        public UGC(Object aResponse)
        {
            clear();

            {
                Object object = ResponseWrapper.getProperty(aResponse, "UGCID");
                if(ResponseWrapper.isValidStringValue(object)) {
                    UGCID_ = Long.valueOf(object.toString());
                }
            }

            if(ResponseWrapper.hasProperty(aResponse, "Title")) {
                Object object = ResponseWrapper.getProperty(aResponse, "Title");
                if(ResponseWrapper.isValidStringValue(object)) {
                    Title_ = object.toString();
                }
            }

            {
                Object object = ResponseWrapper.getProperty(aResponse, "AuthorID");
                if(ResponseWrapper.isValidStringValue(object)) {
                    AuthorID_ = object.toString();
                }
            }

            {
                Object object = ResponseWrapper.getProperty(aResponse, "UserLocationID");
                if(ResponseWrapper.isValidStringValue(object)) {
                    UserLocationID_ = object.toString();
                }
            }

            {
                Object object = ResponseWrapper.getProperty(aResponse, "HasPicture");
                if(ResponseWrapper.isValidStringValue(object)) {
                    HasPicture_ = Boolean.valueOf(object.toString());
                }
            }

            {
                Object object = ResponseWrapper.getProperty(aResponse, "PID");
                if(ResponseWrapper.isValidStringValue(object)) {
                    PID_ = Long.valueOf(object.toString());
                }
            }

            if(ResponseWrapper.hasProperty(aResponse, "Text")) {
                Object object = ResponseWrapper.getProperty(aResponse, "Text");
                if(ResponseWrapper.isValidStringValue(object)) {
                    Text_ = object.toString();
                }
            }

            {
                Object object = ResponseWrapper.getProperty(aResponse, "Likes");
                if(ResponseWrapper.isValidStringValue(object)) {
                    // Counters use Integer.valueOf, so a value above 2147483647 or one with a
                    // decimal point throws NumberFormatException instead of being clamped.
                    Likes_ = Integer.valueOf(object.toString());
                }
            }

            {
                Object object = ResponseWrapper.getProperty(aResponse, "PostedDate");
                if(ResponseWrapper.isValidStringValue(object)) {
                    PostedDate_ = object.toString();
                }
            }

            {
                Object object = ResponseWrapper.getProperty(aResponse, "Shares");
                if(ResponseWrapper.isValidStringValue(object)) {
                    Shares_ = Integer.valueOf(object.toString());
                }
            }

            {
                Object object = ResponseWrapper.getProperty(aResponse, "IsSaved");
                if(ResponseWrapper.isValidStringValue(object)) {
                    IsSaved_ = Boolean.valueOf(object.toString());
                }
            }

            if(ResponseWrapper.hasProperty(aResponse, "PublicUrl")) {
                Object object = ResponseWrapper.getProperty(aResponse, "PublicUrl");
                if(ResponseWrapper.isValidStringValue(object)) {
                    PublicUrl_ = object.toString();
                }
            }

            if(ResponseWrapper.hasProperty(aResponse, "PublicUrlTitle")) {
                Object object = ResponseWrapper.getProperty(aResponse, "PublicUrlTitle");
                if(ResponseWrapper.isValidStringValue(object)) {
                    PublicUrlTitle_ = object.toString();
                }
            }
        }

        /**
         * Both constructors call this first, so any field the response does not supply keeps these
         * zero, false or empty values.
         */
        public void clear()
        {
            UGCID_ = 0;
            Title_ = "";
            AuthorID_ = "";
            UserLocationID_ = "";
            HasPicture_ = false;
            PID_ = 0;
            Text_ = "";
            Likes_ = 0;
            PostedDate_ = "";
            Shares_ = 0;
            IsSaved_ = false;
            PublicUrl_ = "";
            PublicUrlTitle_ = "";
        }

        /**
         * Plain field-by-field copy onto aOutUGC, which must be non-null; nothing here validates
         * or converts values.
         */
        public void FillServerObject(com.melbevia.melbevia.model.generated.Common.UGC aOutUGC)
        {
            aOutUGC.UGCID_ = UGCID_;
            aOutUGC.Title_ = Title_;
            aOutUGC.AuthorID_ = AuthorID_;
            aOutUGC.UserLocationID_ = UserLocationID_;
            aOutUGC.HasPicture_ = HasPicture_;
            aOutUGC.PID_ = PID_;
            aOutUGC.Text_ = Text_;
            aOutUGC.Likes_ = Likes_;
            aOutUGC.PostedDate_ = PostedDate_;
            aOutUGC.Shares_ = Shares_;
            aOutUGC.IsSaved_ = IsSaved_;
            aOutUGC.PublicUrl_ = PublicUrl_;
            aOutUGC.PublicUrlTitle_ = PublicUrlTitle_;
        }

    }

    /**
     * A promo with redemption, pricing and punch-card fields, parsed from ThePromo; its date
     * fields are kept as raw text.
     */
    public class Promo extends BaseModel implements Serializable
    {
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

        public Promo()
        {
            clear();
        }

        /**
         * Only Title, Text, PromotionDetails, PublicUrl, PublicUrlTitle and Instructions are gated
         * by hasProperty; every other key, including the three date fields, is read with only the
         * validity check. For example, RedemptionUsesLeft "3", Price "9.99" and IsPunchCard "true"
         * give 3, about 9.99f and true.
         */
        public Promo(Object aResponse)
        {
            clear();

            {
                Object object = ResponseWrapper.getProperty(aResponse, "PromoID");
                if(ResponseWrapper.isValidStringValue(object)) {
                    PromoID_ = Long.valueOf(object.toString());
                }
            }

            if(ResponseWrapper.hasProperty(aResponse, "Title")) {
                Object object = ResponseWrapper.getProperty(aResponse, "Title");
                if(ResponseWrapper.isValidStringValue(object)) {
                    Title_ = object.toString();
                }
            }

            {
                Object object = ResponseWrapper.getProperty(aResponse, "IsRead");
                if(ResponseWrapper.isValidStringValue(object)) {
                    IsRead_ = Boolean.valueOf(object.toString());
                }
            }

            {
                Object object = ResponseWrapper.getProperty(aResponse, "SmartDealStatusID");
                if(ResponseWrapper.isValidStringValue(object)) {
                    SmartDealStatusID_ = Integer.valueOf(object.toString());
                }
            }

            if(ResponseWrapper.hasProperty(aResponse, "Text")) {
                Object object = ResponseWrapper.getProperty(aResponse, "Text");
                if(ResponseWrapper.isValidStringValue(object)) {
                    Text_ = object.toString();
                }
            }

            if(ResponseWrapper.hasProperty(aResponse, "PromotionDetails")) {
                Object object = ResponseWrapper.getProperty(aResponse, "PromotionDetails");
                if(ResponseWrapper.isValidStringValue(object)) {
                    PromotionDetails_ = object.toString();
                }
            }

            if(ResponseWrapper.hasProperty(aResponse, "PublicUrl")) {
                Object object = ResponseWrapper.getProperty(aResponse, "PublicUrl");
                if(ResponseWrapper.isValidStringValue(object)) {
                    PublicUrl_ = object.toString();
                }
            }

            if(ResponseWrapper.hasProperty(aResponse, "PublicUrlTitle")) {
                Object object = ResponseWrapper.getProperty(aResponse, "PublicUrlTitle");
                if(ResponseWrapper.isValidStringValue(object)) {
                    PublicUrlTitle_ = object.toString();
                }
            }

            {
                Object object = ResponseWrapper.getProperty(aResponse, "IsLimited");
                if(ResponseWrapper.isValidStringValue(object)) {
                    IsLimited_ = Boolean.valueOf(object.toString());
                }
            }

            {
                Object object = ResponseWrapper.getProperty(aResponse, "RedemptionUsesLeft");
                if(ResponseWrapper.isValidStringValue(object)) {
                    RedemptionUsesLeft_ = Integer.valueOf(object.toString());
                }
            }

            {
                Object object = ResponseWrapper.getProperty(aResponse, "Likes");
                if(ResponseWrapper.isValidStringValue(object)) {
                    Likes_ = Integer.valueOf(object.toString());
                }
            }

            {
                Object object = ResponseWrapper.getProperty(aResponse, "HasRedemptionCode");
                if(ResponseWrapper.isValidStringValue(object)) {
                    HasRedemptionCode_ = Boolean.valueOf(object.toString());
                }
            }

            {
                Object object = ResponseWrapper.getProperty(aResponse, "IsClipped");
                if(ResponseWrapper.isValidStringValue(object)) {
                    IsClipped_ = Boolean.valueOf(object.toString());
                }
            }

            {
                Object object = ResponseWrapper.getProperty(aResponse, "Shares");
                if(ResponseWrapper.isValidStringValue(object)) {
                    Shares_ = Integer.valueOf(object.toString());
                }
            }

            {
                Object object = ResponseWrapper.getProperty(aResponse, "MelbeviaDollarsEarn");
                if(ResponseWrapper.isValidStringValue(object)) {
                    MelbeviaDollarsEarn_ = Float.valueOf(object.toString());
                }
            }

            if(ResponseWrapper.hasProperty(aResponse, "Instructions")) {
                Object object = ResponseWrapper.getProperty(aResponse, "Instructions");
                if(ResponseWrapper.isValidStringValue(object)) {
                    Instructions_ = object.toString();
                }
            }

            {
                // Stored as the received text without parsing, so this class neither checks its
                // format nor compares it with the current time. IsPromoExpired_ on the outer
                // result is a separate value read from the response.
                Object object = ResponseWrapper.getProperty(aResponse, "ExpirationDate");
                if(ResponseWrapper.isValidStringValue(object)) {
                    ExpirationDate_ = object.toString();
                }
            }

            {
                Object object = ResponseWrapper.getProperty(aResponse, "LastDateForUserRedemption");
                if(ResponseWrapper.isValidStringValue(object)) {
                    LastDateForUserRedemption_ = object.toString();
                }
            }

            {
                Object object = ResponseWrapper.getProperty(aResponse, "Price");
                if(ResponseWrapper.isValidStringValue(object)) {
                    // Parsed as float, so an amount such as 9.99 is held as the nearest float
                    // rather than exactly.
                    Price_ = Float.valueOf(object.toString());
                }
            }

            {
                Object object = ResponseWrapper.getProperty(aResponse, "PercentageOff");
                if(ResponseWrapper.isValidStringValue(object)) {
                    PercentageOff_ = Integer.valueOf(object.toString());
                }
            }

            {
                Object object = ResponseWrapper.getProperty(aResponse, "IsPunchCard");
                if(ResponseWrapper.isValidStringValue(object)) {
                    IsPunchCard_ = Boolean.valueOf(object.toString());
                }
            }

            {
                Object object = ResponseWrapper.getProperty(aResponse, "AwardPunchesPerUser");
                if(ResponseWrapper.isValidStringValue(object)) {
                    AwardPunchesPerUser_ = Integer.valueOf(object.toString());
                }
            }

            {
                Object object = ResponseWrapper.getProperty(aResponse, "RemainingPunchCount");
                if(ResponseWrapper.isValidStringValue(object)) {
                    RemainingPunchCount_ = Integer.valueOf(object.toString());
                }
            }

            {
                Object object = ResponseWrapper.getProperty(aResponse, "LastPunchDate");
                if(ResponseWrapper.isValidStringValue(object)) {
                    LastPunchDate_ = object.toString();
                }
            }

            {
                Object object = ResponseWrapper.getProperty(aResponse, "MultiAwardPunchCount");
                if(ResponseWrapper.isValidStringValue(object)) {
                    MultiAwardPunchCount_ = Boolean.valueOf(object.toString());
                }
            }

            {
                Object object = ResponseWrapper.getProperty(aResponse, "MultiPunchesPerVisit");
                if(ResponseWrapper.isValidStringValue(object)) {
                    MultiPunchesPerVisit_ = Boolean.valueOf(object.toString());
                }
            }

            {
                Object object = ResponseWrapper.getProperty(aResponse, "PunchVisitDurationMin");
                if(ResponseWrapper.isValidStringValue(object)) {
                    PunchVisitDurationMin_ = Integer.valueOf(object.toString());
                }
            }

            {
                Object object = ResponseWrapper.getProperty(aResponse, "ImportTypeID");
                if(ResponseWrapper.isValidStringValue(object)) {
                    ImportTypeID_ = Integer.valueOf(object.toString());
                }
            }

            {
                Object object = ResponseWrapper.getProperty(aResponse, "IsPunchAwardUsed");
                if(ResponseWrapper.isValidStringValue(object)) {
                    IsPunchAwardUsed_ = Boolean.valueOf(object.toString());
                }
            }
        }

        /**
         * Restores all 29 fields to zero, false or empty. The outer clear calls this on an
         * existing ThePromo_, keeping the object but wiping its contents.
         */
        public void clear()
        {
            PromoID_ = 0;
            Title_ = "";
            IsRead_ = false;
            SmartDealStatusID_ = 0;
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
            MelbeviaDollarsEarn_ = 0.0f;
            Instructions_ = "";
            ExpirationDate_ = "";
            LastDateForUserRedemption_ = "";
            Price_ = 0.0f;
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
         * Copies every field onto aOutPromo, which must be non-null. A field added to this class
         * needs matching lines in clear, in the parsing constructor and here, or its value is left
         * out of the copy without any error.
         */
        public void FillServerObject(com.melbevia.melbevia.model.generated.Common.Promo aOutPromo)
        {
            aOutPromo.PromoID_ = PromoID_;
            aOutPromo.Title_ = Title_;
            aOutPromo.IsRead_ = IsRead_;
            aOutPromo.SmartDealStatusID_ = SmartDealStatusID_;
            aOutPromo.Text_ = Text_;
            aOutPromo.PromotionDetails_ = PromotionDetails_;
            aOutPromo.PublicUrl_ = PublicUrl_;
            aOutPromo.PublicUrlTitle_ = PublicUrlTitle_;
            aOutPromo.IsLimited_ = IsLimited_;
            aOutPromo.RedemptionUsesLeft_ = RedemptionUsesLeft_;
            aOutPromo.Likes_ = Likes_;
            aOutPromo.HasRedemptionCode_ = HasRedemptionCode_;
            aOutPromo.IsClipped_ = IsClipped_;
            aOutPromo.Shares_ = Shares_;
            aOutPromo.MelbeviaDollarsEarn_ = MelbeviaDollarsEarn_;
            aOutPromo.Instructions_ = Instructions_;
            aOutPromo.ExpirationDate_ = ExpirationDate_;
            aOutPromo.LastDateForUserRedemption_ = LastDateForUserRedemption_;
            aOutPromo.Price_ = Price_;
            aOutPromo.PercentageOff_ = PercentageOff_;
            aOutPromo.IsPunchCard_ = IsPunchCard_;
            aOutPromo.AwardPunchesPerUser_ = AwardPunchesPerUser_;
            aOutPromo.RemainingPunchCount_ = RemainingPunchCount_;
            aOutPromo.LastPunchDate_ = LastPunchDate_;
            aOutPromo.MultiAwardPunchCount_ = MultiAwardPunchCount_;
            aOutPromo.MultiPunchesPerVisit_ = MultiPunchesPerVisit_;
            aOutPromo.PunchVisitDurationMin_ = PunchVisitDurationMin_;
            aOutPromo.ImportTypeID_ = ImportTypeID_;
            aOutPromo.IsPunchAwardUsed_ = IsPunchAwardUsed_;
        }

    }


}
