/*
 * Parses a page of location summaries from a response, with a HasMore_ flag alongside. Each
 * Location carries its category, name, PID, coordinates, a UGC count, a like count, and the title
 * and posted date of its latest UGC. The outer constructor clears to an empty array and false,
 * builds Locations_ by index when the key is present, then reads HasMore separately. Each Location
 * starts from clear() and keeps the default for any value that is absent or rejected by
 * isValidStringValue.
 */
package com.melbevia.melbevia.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class GetUGCLocationsInfoInRadius extends BaseModel implements Serializable {
    /**
     * Non-static inner class; instances are created by the outer constructor and hold a reference
     * to it.
     */
    public class Location extends BaseModel implements Serializable {
        public int CategoryID_; // Default=0
        public String LocationName_; // Default=""
        public long PID_; // Default=0
        public float Longitude_; // Default=0
        public float Latitude_; // Default=0
        public int UGCsCount_; // Default=0
        public int Likes_; // Default=0
        public String LastUGCTitle_; // Default=""
        public String LastUGCPostedDate_; // Default=""

        public Location() {
            clear();
        }

        public Location(Object aResponse) {
            clear();

            // Parsed without a hasProperty check; only LocationName and LastUGCTitle are guarded
            // that way.
            final Object fld425 = ResponseWrapper.getProperty(aResponse, "CategoryID");
            if(ResponseWrapper.isValidStringValue(fld425)) {
                CategoryID_ = Integer.valueOf(fld425.toString());
            }
            if (ResponseWrapper.hasProperty(aResponse, "LocationName")) {
                final Object fld20 = ResponseWrapper.getProperty(aResponse, "LocationName");
                if(ResponseWrapper.isValidStringValue(fld20)) {
                    LocationName_ = fld20.toString();
                }
            }
            final Object fld = ResponseWrapper.getProperty(aResponse, "PID");
            if(ResponseWrapper.isValidStringValue(fld)) {
                // Long.valueOf, so "9000000000" fits, while text that is not a whole number throws
                // NumberFormatException.
                PID_ = Long.valueOf(fld.toString());
            }
            final Object fld6595 = ResponseWrapper.getProperty(aResponse, "Longitude");
            if(ResponseWrapper.isValidStringValue(fld6595)) {
                Longitude_ = Float.valueOf(fld6595.toString());
            }
            final Object fld4913 = ResponseWrapper.getProperty(aResponse, "Latitude");
            if(ResponseWrapper.isValidStringValue(fld4913)) {
                Latitude_ = Float.valueOf(fld4913.toString());
            }
            final Object fld5431 = ResponseWrapper.getProperty(aResponse, "UGCsCount");
            if(ResponseWrapper.isValidStringValue(fld5431)) {
                // UGCsCount and Likes parse as int, so "42" gives 42, and values above 2147483647
                // throw NumberFormatException.
                UGCsCount_ = Integer.valueOf(fld5431.toString());
            }
            final Object fld50 = ResponseWrapper.getProperty(aResponse, "Likes");
            if(ResponseWrapper.isValidStringValue(fld50)) {
                Likes_ = Integer.valueOf(fld50.toString());
            }
            if (ResponseWrapper.hasProperty(aResponse, "LastUGCTitle")) {
                final Object fld3811 = ResponseWrapper.getProperty(aResponse, "LastUGCTitle");
                if(ResponseWrapper.isValidStringValue(fld3811)) {
                    LastUGCTitle_ = fld3811.toString();
                }
            }
            final Object fld58 = ResponseWrapper.getProperty(aResponse, "LastUGCPostedDate");
            if(ResponseWrapper.isValidStringValue(fld58)) {
                // Kept as raw text; no date parsing happens here.
                LastUGCPostedDate_ = fld58.toString();
            }
        }

        /**
         * Resets all nine fields; the coordinates receive the int 0, widened to 0.0f.
         */
        public void clear() {
            CategoryID_ = 0; // Default Value
            LocationName_ = ""; // Default Value
            PID_ = 0L; // Default Value
            Longitude_ = 0; // Default Value
            Latitude_ = 0; // Default Value
            UGCsCount_ = 0; // Default Value
            Likes_ = 0; // Default Value
            LastUGCTitle_ = ""; // Default Value
            LastUGCPostedDate_ = ""; // Default Value
        }
        /**
         * Assigns the listed values by plain field copy into the caller's Common Location object,
         * and a null argument throws NullPointerException.
         */
        public void FillServerObject(com.melbevia.melbevia.model.generated.Common.Location serverObject) {
            serverObject.CategoryID_ = CategoryID_;
            serverObject.LocationName_ = LocationName_;
            serverObject.PID_ = PID_;
            serverObject.Longitude_ = Longitude_;
            serverObject.Latitude_ = Latitude_;
            serverObject.UGCsCount_ = UGCsCount_;
            serverObject.Likes_ = Likes_;
        }
    }

    /**
     * An empty array after construction rather than null, since clear() replaces the initializer.
     */
    public Location[] Locations_ = null;
    public boolean HasMore_; // Default=False

    public GetUGCLocationsInfoInRadius() {
        clear();
    }

    public GetUGCLocationsInfoInRadius(Object aResponse) {
        clear();

        // Array: Locations
        if (ResponseWrapper.hasProperty(aResponse, "Locations")) {
            final Object array_response_property = ResponseWrapper.getProperty(aResponse, "Locations");
            int count = ResponseWrapper.getPropertiesCount(array_response_property);
            // Length equals the property count, and zero entries give an empty array, the same as
            // a missing key.
            Locations_ = new Location[count];

            for (int i=0; i<count; i++) {
                final Object obj = ResponseWrapper.getProperty(array_response_property, i);
                Locations_[i] = new Location(obj);
            }
        }
        final Object fld65 = ResponseWrapper.getProperty(aResponse, "HasMore");
        if(ResponseWrapper.isValidStringValue(fld65)) {
            // Only "true" in any letter case sets HasMore_; any other accepted text leaves it
            // false.
            HasMore_ = Boolean.valueOf(fld65.toString());
        }
    }

    // Initialize Fields
    public void clear() {
        // Resets both fields, discarding any parsed entries.
        Locations_ = new Location[0];
        HasMore_ = false; // Default Value
    }

}
