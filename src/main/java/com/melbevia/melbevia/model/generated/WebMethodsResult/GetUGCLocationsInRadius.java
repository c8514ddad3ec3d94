/*
 * Parses a page of map locations from a response into an array of Location entries plus a HasMore_
 * flag. Each entry holds a name, coordinates, category ids, a PID, an address and a show-address
 * flag. The constructor clears first and fills Locations_ by index when the key exists. It then
 * reads HasMore on its own, so either can be set without the other. Each Location copies only
 * values accepted by isValidStringValue, parsing numbers and flags from text, and FillServerObject
 * copies all eight fields into the Common Location type.
 */
package com.melbevia.melbevia.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class GetUGCLocationsInRadius extends BaseModel implements Serializable {
    /**
     * Non-static inner class, so each instance holds a reference to its enclosing
     * GetUGCLocationsInRadius.
     */
    public class Location extends BaseModel implements Serializable {
        public String LocationName_; // Default=""
        public float Longitude_; // Default=0
        public float Latitude_; // Default=0
        public int CategoryID_; // Default=0
        public long PID_; // Default=0
        public String Address_; // Default=""
        public int PrimaryCategoryID_; // Default=0
        public boolean ShowAddress_; // Default=False

        public Location() {
            clear();
        }

        public Location(Object aResponse) {
            clear();

            // Only LocationName and Address check hasProperty first; the numeric and flag fields
            // rely on isValidStringValue to reject what getProperty returns for a missing key.
            if (ResponseWrapper.hasProperty(aResponse, "LocationName")) {
                final Object fld20 = ResponseWrapper.getProperty(aResponse, "LocationName");
                if(ResponseWrapper.isValidStringValue(fld20)) {
                    LocationName_ = fld20.toString();
                }
            }
            final Object fld6595 = ResponseWrapper.getProperty(aResponse, "Longitude");
            if(ResponseWrapper.isValidStringValue(fld6595)) {
                // Stored as float, so text such as "151.2092955" keeps only about seven
                // significant digits.
                Longitude_ = Float.valueOf(fld6595.toString());
            }
            final Object fld4913 = ResponseWrapper.getProperty(aResponse, "Latitude");
            if(ResponseWrapper.isValidStringValue(fld4913)) {
                Latitude_ = Float.valueOf(fld4913.toString());
            }
            final Object fld9736 = ResponseWrapper.getProperty(aResponse, "CategoryID");
            if(ResponseWrapper.isValidStringValue(fld9736)) {
                CategoryID_ = Integer.valueOf(fld9736.toString());
            }
            final Object fld 	= ResponseWrapper.getProperty(aResponse, "PID");
            if(ResponseWrapper.isValidStringValue(fld)) {
                // Long parse, so a PID above the int range such as "4000000000" is accepted.
                PID_ = Long.valueOf(fld.toString());
            }
            if (ResponseWrapper.hasProperty(aResponse, "Address")) {
                final Object fld5899 = ResponseWrapper.getProperty(aResponse, "Address");
                if(ResponseWrapper.isValidStringValue(fld5899)) {
                    Address_ = fld5899.toString();
                }
            }
            final Object fld8475 = ResponseWrapper.getProperty(aResponse, "PrimaryCategoryID");
            if(ResponseWrapper.isValidStringValue(fld8475)) {
                PrimaryCategoryID_ = Integer.valueOf(fld8475.toString());
            }
            final Object fld43 = ResponseWrapper.getProperty(aResponse, "ShowAddress");
            if(ResponseWrapper.isValidStringValue(fld43)) {
                // True only for "true" in any letter case; any other accepted text gives false.
                ShowAddress_ = Boolean.valueOf(fld43.toString());
            }
        }

        public void clear() {
            LocationName_ = ""; // Default Value
            Longitude_ = 0; // Default Value
            Latitude_ = 0; // Default Value
            CategoryID_ = 0; // Default Value
            PID_ = 0L; // Default Value
            Address_ = ""; // Default Value
            PrimaryCategoryID_ = 0; // Default Value
            ShowAddress_ = false; // Default Value
        }
        public void FillServerObject(com.melbevia.melbevia.model.generated.Common.Location serverObject) {
            serverObject.LocationName_ = LocationName_;
            serverObject.Longitude_ = Longitude_;
            serverObject.Latitude_ = Latitude_;
            serverObject.CategoryID_ = CategoryID_;
            serverObject.PID_ = PID_;
            serverObject.Address_ = Address_;
            serverObject.PrimaryCategoryID_ = PrimaryCategoryID_;
            serverObject.ShowAddress_ = ShowAddress_;
        }
    }

    /**
     * Declared null but set to an empty array by clear() in both constructors.
     */
    public Location[] Locations_ = null;
    public boolean HasMore_; // Default=False

    public GetUGCLocationsInRadius() {
        clear();
    }

    public GetUGCLocationsInRadius(Object aResponse) {
        clear();

        // Array: Locations
        if (ResponseWrapper.hasProperty(aResponse, "Locations")) {
            final Object array_response_property = ResponseWrapper.getProperty(aResponse, "Locations");
            // Sized from the count, so five entries give indexes 0 to 4 and zero entries give an
            // empty array.
            int count = ResponseWrapper.getPropertiesCount(array_response_property);
            Locations_ = new Location[count];

            for (int i=0; i<count; i++) {
                final Object obj = ResponseWrapper.getProperty(array_response_property, i);
                Locations_[i] = new Location(obj);
            }
        }
        final Object fld65 = ResponseWrapper.getProperty(aResponse, "HasMore");
        if(ResponseWrapper.isValidStringValue(fld65)) {
            // Read even when Locations is absent, and stays false if the value is missing or not
            // accepted.
            HasMore_ = Boolean.valueOf(fld65.toString());
        }
    }

    // Initialize Fields
    public void clear() {
        // Drops any parsed locations and the HasMore_ flag together.
        Locations_ = new Location[0];
        HasMore_ = false; // Default Value
    }

}
