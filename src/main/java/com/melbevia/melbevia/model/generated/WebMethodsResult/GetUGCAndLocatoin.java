/*
 * Turns a loosely typed response object into one post-and-place record made of a UGC item, the
 * Location it belongs to and an array of Media entries. The outer constructor calls clear() and
 * then builds each nested object by handing the matching sub-response to that nested class's
 * constructor. Each nested constructor clears itself and copies only the values that pass
 * ResponseWrapper.isValidStringValue, parsing numbers and flags from their text. Each nested class
 * also has FillServerObject, which copies its fields by plain assignment into the same-named class
 * in the Common package.
 */
package com.melbevia.melbevia.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class GetUGCAndLocatoin extends BaseModel implements Serializable {
    /**
     * Stays null unless the response has a TheUGC property, because clear() never creates it and
     * only resets one that already exists.
     */
    public UGC TheUGC_;
    public Location TheLocation_;
    /**
     * The null initializer is overwritten by clear() in both constructors, so after construction
     * this is an empty array, not null, unless a Mediae property replaces it.
     */
    public Media[] Mediae_ = null;

    /**
     * Non-static inner class, so each Media instance holds a reference to the enclosing
     * GetUGCAndLocatoin that created it.
     */
    public class Media extends BaseModel implements Serializable {
        public String Path_; // Default=""
        public int MediaType_; // Default=0

        public Media() {
            clear();
        }

        /**
         * Starts from clear(), so any key that is absent or fails isValidStringValue keeps its
         * default; for example, a response carrying only Path leaves MediaType_ at 0.
         */
        public Media(Object aResponse) {
            clear();
            if (ResponseWrapper.hasProperty(aResponse, "Path")) {
                final Object fld = ResponseWrapper.getProperty(aResponse, "Path");
                if (ResponseWrapper.isValidStringValue(fld)) {
                    Path_ = fld.toString();
                }
            }
            // MediaType is read without a hasProperty check, so whatever getProperty returns for a
            // missing key is left to isValidStringValue to reject.
            final Object fld397 = ResponseWrapper.getProperty(aResponse, "MediaType");
            if(ResponseWrapper.isValidStringValue(fld397)) {
                // Integer.valueOf parses decimal text such as "2" to 2; text that passes the
                // validity check but is not an integer, such as "2.0", throws
                // NumberFormatException out of the constructor.
                MediaType_ = Integer.valueOf(fld397.toString());
            }
        }

        /**
         * Resets both fields to the defaults named in the field comments; both constructors run
         * this before reading anything.
         */
        public void clear() {
            Path_ = ""; // Default Value
            MediaType_ = 0; // Default Value
        }
        /**
         * Assigns only these two fields on the caller's object, and a null argument throws
         * NullPointerException.
         */
        public void FillServerObject(com.melbevia.melbevia.model.generated.Common.Media serverObject) {
            serverObject.Path_ = Path_;
            serverObject.MediaType_ = MediaType_;
        }
    }

    /**
     * Post content and counters as read from the response; string fields default to "" and counts
     * to 0.
     */
    public class UGC extends BaseModel implements Serializable {
        public String Title_; // Default=""
        public String Text_; // Default=""
        public int Likes_; // Default=0
        public int Shares_; // Default=0
        public boolean IsSaved_; // Default=False
        public String AuthorID_; // Default=""
        public String AuthorName_; // Default=""
        public String PostedDate_; // Default=""
        public String PublicUrl_; // Default=""
        public String PublicUrlTitle_; // Default=""

        public UGC() {
            clear();
        }

        /**
         * Fields guarded by hasProperty are read only when present, while Likes, Shares, IsSaved,
         * AuthorID and PostedDate skip that guard and depend on isValidStringValue alone.
         */
        public UGC(Object aResponse) {
            clear();
            if (ResponseWrapper.hasProperty(aResponse, "Title")) {
                final Object fld = ResponseWrapper.getProperty(aResponse, "Title");
                if (ResponseWrapper.isValidStringValue(fld)) {
                    Title_ = fld.toString();
                }
            }
            if (ResponseWrapper.hasProperty(aResponse, "Text")) {
                final Object fld505 = ResponseWrapper.getProperty(aResponse, "Text");
                if (ResponseWrapper.isValidStringValue(fld505)) {
                    Text_ = fld505.toString();
                }
            }
            final Object fld50 = ResponseWrapper.getProperty(aResponse, "Likes");
            if(ResponseWrapper.isValidStringValue(fld50)) {
                // Likes and Shares go through Integer.valueOf and unboxing, so "15" becomes 15,
                // while a value beyond int range such as "3000000000" throws
                // NumberFormatException.
                Likes_ = Integer.valueOf(fld50.toString());
            }
            final Object fld6 = ResponseWrapper.getProperty(aResponse, "Shares");
            if(ResponseWrapper.isValidStringValue(fld6)) {
                Shares_ = Integer.valueOf(fld6.toString());
            }
            final Object fld29 = ResponseWrapper.getProperty(aResponse, "IsSaved");
            if(ResponseWrapper.isValidStringValue(fld29)) {
                // Boolean.valueOf yields true only for the text "true" in any letter case; "1",
                // "yes" or "true " with a trailing space all give false.
                IsSaved_ = Boolean.valueOf(fld29.toString());
            }
            final Object fld6895 = ResponseWrapper.getProperty(aResponse, "AuthorID");
            if(ResponseWrapper.isValidStringValue(fld6895)) {
                AuthorID_ = fld6895.toString();
            }
            if (ResponseWrapper.hasProperty(aResponse, "AuthorName")) {
                final Object fld7 = ResponseWrapper.getProperty(aResponse, "AuthorName");
                if (ResponseWrapper.isValidStringValue(fld7)) {
                    AuthorName_ = fld7.toString();
                }
            }
            final Object fld5 = ResponseWrapper.getProperty(aResponse, "PostedDate");
            if(ResponseWrapper.isValidStringValue(fld5)) {
                // PostedDate is kept as raw text; no date parsing or format check happens here.
                PostedDate_ = fld5.toString();
            }
            if (ResponseWrapper.hasProperty(aResponse, "PublicUrl")) {
                final Object fld8 = ResponseWrapper.getProperty(aResponse, "PublicUrl");
                if (ResponseWrapper.isValidStringValue(fld8)) {
                    PublicUrl_ = fld8.toString();
                }
            }
            if (ResponseWrapper.hasProperty(aResponse, "PublicUrlTitle")) {
                final Object fld4 = ResponseWrapper.getProperty(aResponse, "PublicUrlTitle");
                if (ResponseWrapper.isValidStringValue(fld4)) {
                    PublicUrlTitle_ = fld4.toString();
                }
            }
        }

        /**
         * Restores every field of the post to its default, including IsSaved_ back to false.
         */
        public void clear() {
            Title_ = ""; // Default Value
            Text_ = ""; // Default Value
            Likes_ = 0; // Default Value
            Shares_ = 0; // Default Value
            IsSaved_ = false; // Default Value
            AuthorID_ = ""; // Default Value
            AuthorName_ = ""; // Default Value
            PostedDate_ = ""; // Default Value
            PublicUrl_ = ""; // Default Value
            PublicUrlTitle_ = ""; // Default Value
        }
        /**
         * Copies all ten fields into the Common UGC object by assignment, so the strings are
         * shared references.
         */
        public void FillServerObject(com.melbevia.melbevia.model.generated.Common.UGC serverObject) {
            serverObject.Title_ = Title_;
            serverObject.Text_ = Text_;
            serverObject.Likes_ = Likes_;
            serverObject.Shares_ = Shares_;
            serverObject.IsSaved_ = IsSaved_;
            serverObject.AuthorID_ = AuthorID_;
            serverObject.AuthorName_ = AuthorName_;
            serverObject.PostedDate_ = PostedDate_;
            serverObject.PublicUrl_ = PublicUrl_;
            serverObject.PublicUrlTitle_ = PublicUrlTitle_;
        }
    }

    /**
     * Place details for the post; PID_ is a long, the coordinates are floats and the two category
     * ids are ints.
     */
    public class Location extends BaseModel implements Serializable {
        public long PID_; // Default=0
        public String UserLocationID_; // Default=""
        public String Address_; // Default=""
        public String MobileNumber_; // Default=""
        public String City_; // Default=""
        public String StateCode_; // Default=""
        public String Zip_PostalCode_; // Default=""
        public String WebSite_; // Default=""
        public float Longitude_; // Default=0
        public float Latitude_;
        public int CategoryID_; // Default=0
        public int PrimaryCategoryID_; // Default=0
        public String LocationName_; // Default=""
        public boolean ShowAddress_; // Default=False

        public Location() {
            clear();
        }

        public Location(Object aResponse) {
            clear();
            // PID is parsed with Long.valueOf, so a value past the int range such as "5000000000"
            // still fits.
            final Object fld17 = ResponseWrapper.getProperty(aResponse, "PID");
            if(ResponseWrapper.isValidStringValue(fld17)) {
                PID_ = Long.valueOf(fld17.toString());
            }
            final Object fld1681 = ResponseWrapper.getProperty(aResponse, "UserLocationID");
            if(ResponseWrapper.isValidStringValue(fld1681)) {
                UserLocationID_ = fld1681.toString();
            }
            if (ResponseWrapper.hasProperty(aResponse, "Address")) {
                final Object fld162 = ResponseWrapper.getProperty(aResponse, "Address");
                if (ResponseWrapper.isValidStringValue(fld162)) {
                    Address_ = fld162.toString();
                }
            }
            if (ResponseWrapper.hasProperty(aResponse, "MobileNumber")) {
                final Object fld4 = ResponseWrapper.getProperty(aResponse, "MobileNumber");
                if (ResponseWrapper.isValidStringValue(fld4)) {
                    MobileNumber_ = fld4.toString();
                }
            }
            if (ResponseWrapper.hasProperty(aResponse, "City")) {
                final Object fld = ResponseWrapper.getProperty(aResponse, "City");
                if (ResponseWrapper.isValidStringValue(fld)) {
                    City_ = fld.toString();
                }
            }
            if (ResponseWrapper.hasProperty(aResponse, "StateCode")) {
                final Object fld51 = ResponseWrapper.getProperty(aResponse, "StateCode");
                if (ResponseWrapper.isValidStringValue(fld51)) {
                    StateCode_ = fld51.toString();
                }
            }
            if (ResponseWrapper.hasProperty(aResponse, "Zip_PostalCode")) {
                final Object fld33 = ResponseWrapper.getProperty(aResponse, "Zip_PostalCode");
                if (ResponseWrapper.isValidStringValue(fld33)) {
                    Zip_PostalCode_ = fld33.toString();
                }
            }
            if (ResponseWrapper.hasProperty(aResponse, "WebSite")) {
                final Object fld19 = ResponseWrapper.getProperty(aResponse, "WebSite");
                if (ResponseWrapper.isValidStringValue(fld19)) {
                    WebSite_ = fld19.toString();
                }
            }
            final Object fld856 = ResponseWrapper.getProperty(aResponse, "Longitude");
            if(ResponseWrapper.isValidStringValue(fld856)) {
                // Float.valueOf keeps about seven significant digits, so a coordinate such as
                // "-122.4194155" is rounded when stored, and text like "abc" throws
                // NumberFormatException.
                Longitude_ = Float.valueOf(fld856.toString());
            }
            final Object fld8718 = ResponseWrapper.getProperty(aResponse, "Latitude");
            if(ResponseWrapper.isValidStringValue(fld8718)) {
                Latitude_ = Float.valueOf(fld8718.toString());
            }
            final Object fld4269 = ResponseWrapper.getProperty(aResponse, "CategoryID");
            if(ResponseWrapper.isValidStringValue(fld4269)) {
                CategoryID_ = Integer.valueOf(fld4269.toString());
            }
            final Object fld5489 = ResponseWrapper.getProperty(aResponse, "PrimaryCategoryID");
            if(ResponseWrapper.isValidStringValue(fld5489)) {
                PrimaryCategoryID_ = Integer.valueOf(fld5489.toString());
            }
            if (ResponseWrapper.hasProperty(aResponse, "LocationName")) {
                final Object fld6 = ResponseWrapper.getProperty(aResponse, "LocationName");
                if (ResponseWrapper.isValidStringValue(fld6)) {
                    LocationName_ = fld6.toString();
                }
            }
            final Object fld28 = ResponseWrapper.getProperty(aResponse, "ShowAddress");
            if(ResponseWrapper.isValidStringValue(fld28)) {
                // Same rule as IsSaved: only "true" in any letter case sets ShowAddress_.
                ShowAddress_ = Boolean.valueOf(fld28.toString());
            }
        }

        /**
         * Resets all fourteen fields; Longitude_ and Latitude_ receive the int 0, which is widened
         * to 0.0f.
         */
        public void clear() {
            PID_ = 0L; // Default Value
            UserLocationID_ = ""; // Default Value
            Address_ = ""; // Default Value
            MobileNumber_ = ""; // Default Value
            City_ = ""; // Default Value
            StateCode_ = ""; // Default Value
            Zip_PostalCode_ = ""; // Default Value
            WebSite_ = ""; // Default Value
            Longitude_ = 0; // Default Value
            Latitude_ = 0; // Default Value
            CategoryID_ = 0; // Default Value
            PrimaryCategoryID_ = 0; // Default Value
            LocationName_ = ""; // Default Value
            ShowAddress_ = false; // Default Value
        }
        /**
         * Copies every Location field one-to-one into the Common Location object.
         */
        public void FillServerObject(com.melbevia.melbevia.model.generated.Common.Location serverObject) {
            serverObject.PID_ = PID_;
            serverObject.UserLocationID_ = UserLocationID_;
            serverObject.Address_ = Address_;
            serverObject.MobileNumber_ = MobileNumber_;
            serverObject.City_ = City_;
            serverObject.StateCode_ = StateCode_;
            serverObject.Zip_PostalCode_ = Zip_PostalCode_;
            serverObject.WebSite_ = WebSite_;
            serverObject.Longitude_ = Longitude_;
            serverObject.Latitude_ = Latitude_;
            serverObject.CategoryID_ = CategoryID_;
            serverObject.PrimaryCategoryID_ = PrimaryCategoryID_;
            serverObject.LocationName_ = LocationName_;
            serverObject.ShowAddress_ = ShowAddress_;
        }
    }

    /**
     * Leaves TheUGC_ and TheLocation_ null, because clear() only resets parts that already exist,
     * and sets Mediae_ to an empty array.
     */
    public GetUGCAndLocatoin() {
        clear();
    }

    /**
     * Each nested part is built only when its key is present, so a response without TheLocation
     * leaves TheLocation_ null and callers must check it before use.
     */
    public GetUGCAndLocatoin(Object aResponse) {
        clear();

        if (ResponseWrapper.hasProperty(aResponse, "TheUGC")) {
            final Object fld4251 = ResponseWrapper.getProperty(aResponse, "TheUGC");
            // Passes the sub-response on as is; the UGC constructor does its own per-field checks.
            TheUGC_ = new UGC(fld4251);
        }
        if (ResponseWrapper.hasProperty(aResponse, "TheLocation")) {
            final Object fld4252 = ResponseWrapper.getProperty(aResponse, "TheLocation");
            TheLocation_ = new Location(fld4252);
        }
        // Array: Mediae
        if (ResponseWrapper.hasProperty(aResponse, "Mediae")) {
            final Object array_response_property = ResponseWrapper.getProperty(aResponse, "Mediae");
            // The array is sized from getPropertiesCount and filled by index, so three entries
            // give Mediae_ length 3 with slots 0 to 2, and zero entries give a new empty array.
            int count = ResponseWrapper.getPropertiesCount(array_response_property);
            Mediae_ = new Media[count];

            for (int i=0; i<count; i++) {
                final Object obj = ResponseWrapper.getProperty(array_response_property, i);
                // Each element becomes an inner Media bound to this result object.
                Mediae_[i] = new Media(obj);
            }
        }
    }

    // Initialize Fields
    public void clear() {
        // On a fresh object these are still null, so this branch only matters when clear() is
        // called again later, and then it resets the existing parts in place instead of dropping
        // them.
        if (TheUGC_ != null)
            TheUGC_.clear();

        if (TheLocation_ != null)
            TheLocation_.clear();

        // Unlike the UGC and Location parts, media entries are discarded rather than reset, by
        // replacing the whole array.
        Mediae_ = new Media[0];
    }

}
