/*
 * Turns one response object for a location's comments into plain Java fields. The top-level
 * constructor reads the "UGCs" and "Users" lists, the "TheLocation" record and the "HasMore" flag
 * through ResponseWrapper, and hands each list element to a nested class whose own constructor
 * reads that element's named properties. Every constructor first calls clear(), so a property that
 * is absent or rejected by ResponseWrapper.isValidStringValue keeps the default set there: an
 * empty string, false, 0 or an empty array. UGC, Location and User are inner classes, so each
 * instance is tied to the result object that built it. Their FillServerObject methods copy every
 * field one to one into the matching type in the Common package.
 */
package com.melbevia.melbevia.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class GetCommentsForLocation_20150507 extends BaseModel implements Serializable
{
    /**
     * One UGC per element of the response's "UGCs" list, in response order; after either
     * constructor this is a zero-length array, not null, when the list is absent.
     */
    public UGC[] UGCs_;
    /**
     * Unlike the arrays, clear() never creates a Location, so this stays null unless the response
     * has "TheLocation"; check it for null before use.
     */
    public Location TheLocation_;
    public User[] Users_;
    /**
     * True only when the "HasMore" text parses as true; false otherwise.
     */
    public boolean HasMore_;

    public GetCommentsForLocation_20150507()
    {
        /// Set the default object values
        this.UGCs_ = null;
        this.Users_ = null;
        // clear() replaces the nulls just assigned with zero-length arrays, so a default-built
        // object has empty arrays; TheLocation_ is still null here, so clear() skips it.
        this.clear();
        return;
    }

    public GetCommentsForLocation_20150507(final Object aResponse)
    {
        // Resets every field first, so each property missing from aResponse keeps its default;
        // TheLocation_ is still null at this point, so clear() leaves it null.
        this.clear();

        Object subProperty;
        int propIndex;

        // The array length comes from the list's property count, and slot i holds element i, so a
        // list of three entries gives UGCs_ a length of 3 in the same order; an empty list gives a
        // zero-length array.
        if (ResponseWrapper.hasProperty(aResponse, "UGCs")) {

            final Object soapProperty = ResponseWrapper.getProperty(aResponse, "UGCs");
            final int propertiesCount = ResponseWrapper.getPropertiesCount(soapProperty);
            this.UGCs_ = new UGC[propertiesCount];

            for (int propIndex1 = 0; propIndex1 < propertiesCount; propIndex1++) {
                subProperty = ResponseWrapper.getProperty(soapProperty, propIndex1);
                // Each element is parsed by the UGC constructor; an exception there, such as one
                // from a non-numeric UGCID, propagates out of this constructor and no result
                // object is produced.
                this.UGCs_[propIndex1] = new UGC(subProperty);
            }
        }

        // Built only when the property is present; otherwise TheLocation_ keeps its null.
        if (ResponseWrapper.hasProperty(aResponse, "TheLocation")) {
            subProperty = ResponseWrapper.getProperty(aResponse, "TheLocation");
            this.TheLocation_ = new Location(subProperty);
        }

        if (ResponseWrapper.hasProperty(aResponse, "Users")) {

            subProperty = ResponseWrapper.getProperty(aResponse, "Users");
            final int propertiesCount2 = ResponseWrapper.getPropertiesCount(subProperty);
            this.Users_ = new User[propertiesCount2];

            // Users_ is filled on its own; this constructor does not match users to UGC entries,
            // so any pairing by author ID happens outside it.
            for (propIndex = 0; propIndex < propertiesCount2; propIndex++) {
                final Object prop = ResponseWrapper.getProperty(subProperty, propIndex);
                this.Users_[propIndex] = new User(prop);
            }
        }

        // HasMore is read without a hasProperty check and is assigned only when isValidStringValue
        // accepts the value; Boolean.valueOf gives true only for "true" in any letter case, so "1"
        // or "yes" leave HasMore_ false.
        subProperty = ResponseWrapper.getProperty(aResponse, "HasMore");
        if (ResponseWrapper.isValidStringValue(subProperty)) {
            this.HasMore_ = Boolean.valueOf(subProperty.toString());
        }
    }

    /**
     * Arrays are replaced by new zero-length arrays rather than emptied, and HasMore_ becomes
     * false. An existing Location is cleared in place rather than dropped, so after clear() on a
     * parsed object TheLocation_ is non-null with empty fields, while on a fresh object it stays
     * null.
     */
    public void clear()
    {
        this.UGCs_ = new UGC[0];
        if (this.TheLocation_ != null) {
            this.TheLocation_.clear();
        }
        this.Users_ = new User[0];
        this.HasMore_ = false;
    }

    /**
     * One location record parsed from a response property; absent or rejected properties keep the
     * empty-string or false defaults from clear().
     */
    public class Location extends BaseModel implements Serializable
    {
        public String Address_;
        public String MobileNumber_;
        public String City_;
        public String StateCode_;
        public String Zip_PostalCode_;
        public String WebSite_;
        public boolean IsSubscribed_;
        public String UserLocationID_;
        public boolean ShowAddress_;

        public Location()
        {
            this.clear();
        }

        public Location(final Object aResponse)
        {
            this.clear();
            Object prop;

            // The six text fields are read only after hasProperty confirms the name, and each
            // stores the value's toString() text.
            if (ResponseWrapper.hasProperty(aResponse, "Address")) {
                prop = ResponseWrapper.getProperty(aResponse, "Address");
                if (ResponseWrapper.isValidStringValue(prop)) {
                    this.Address_ = prop.toString();
                }
            }

            if (ResponseWrapper.hasProperty(aResponse, "MobileNumber")) {
                prop = ResponseWrapper.getProperty(aResponse, "MobileNumber");
                if (ResponseWrapper.isValidStringValue(prop)) {
                    this.MobileNumber_ = prop.toString();
                }
            }

            if (ResponseWrapper.hasProperty(aResponse, "City")) {
                prop = ResponseWrapper.getProperty(aResponse, "City");
                if (ResponseWrapper.isValidStringValue(prop)) {
                    this.City_ = prop.toString();
                }
            }

            if (ResponseWrapper.hasProperty(aResponse, "StateCode")) {
                prop = ResponseWrapper.getProperty(aResponse, "StateCode");
                if (ResponseWrapper.isValidStringValue(prop)) {
                    this.StateCode_ = prop.toString();
                }
            }

            if (ResponseWrapper.hasProperty(aResponse, "Zip_PostalCode")) {
                prop = ResponseWrapper.getProperty(aResponse, "Zip_PostalCode");
                if (ResponseWrapper.isValidStringValue(prop)) {
                    this.Zip_PostalCode_ = prop.toString();
                }
            }

            if (ResponseWrapper.hasProperty(aResponse, "WebSite")) {
                prop = ResponseWrapper.getProperty(aResponse, "WebSite");
                if (ResponseWrapper.isValidStringValue(prop)) {
                    this.WebSite_ = prop.toString();
                }
            }

            // IsSubscribed, UserLocationID and ShowAddress are read without hasProperty; each is
            // set only when isValidStringValue accepts it, and the two flags become true only for
            // the text "true" in any case.
            prop = ResponseWrapper.getProperty(aResponse, "IsSubscribed");
            if (ResponseWrapper.isValidStringValue(prop)) {
                this.IsSubscribed_ = Boolean.valueOf(prop.toString());
            }

            prop = ResponseWrapper.getProperty(aResponse, "UserLocationID");
            if (ResponseWrapper.isValidStringValue(prop)) {
                this.UserLocationID_ = prop.toString();
            }

            prop = ResponseWrapper.getProperty(aResponse, "ShowAddress");
            if (ResponseWrapper.isValidStringValue(prop)) {
                this.ShowAddress_ = Boolean.valueOf(prop.toString());
            }
        }

        /**
         * Text fields reset to empty strings rather than null, so readers of a default Location
         * need no null checks on them; flags reset to false.
         */
        public void clear()
        {
            this.Address_ = "";
            this.MobileNumber_ = "";
            this.City_ = "";
            this.StateCode_ = "";
            this.Zip_PostalCode_ = "";
            this.WebSite_ = "";
            this.IsSubscribed_ = false;
            this.UserLocationID_ = "";
            this.ShowAddress_ = false;
        }

        /**
         * Copies every field by plain assignment into the given Common.Location and leaves this
         * object unchanged; a null serverObject throws NullPointerException.
         */
        public void FillServerObject(final com.melbevia.melbevia.model.generated.Common.Location serverObject)
        {
            serverObject.Address_ = this.Address_;

            serverObject.MobileNumber_ = this.MobileNumber_;

            serverObject.City_ = this.City_;

            serverObject.StateCode_ = this.StateCode_;

            serverObject.Zip_PostalCode_ = this.Zip_PostalCode_;

            serverObject.WebSite_ = this.WebSite_;

            serverObject.IsSubscribed_ = this.IsSubscribed_;

            serverObject.UserLocationID_ = this.UserLocationID_;

            serverObject.ShowAddress_ = this.ShowAddress_;
        }
    }

    /**
     * One UGC entry with author reference, source details and rating; the numeric fields stay 0
     * when their properties are missing or rejected.
     */
    public class UGC extends BaseModel implements Serializable
    {
        public long UGCID_;
        public String Text_;
        public String AuthorID_;
        public String AuthorName_;
        public String PostedDate_;
        public String Domain_;
        public String DomainLogoURL_;
        public String ReviewOriginalURL_;
        public int Rating_;

        public UGC()
        {
            this.clear();
        }

        public UGC(final Object aResponse)
        {
            this.clear();
            Object prop;

            // Long.valueOf parses decimal text, so "1024" gives 1024, while text such as "12a"
            // throws NumberFormatException out of the constructor.
            prop = ResponseWrapper.getProperty(aResponse, "UGCID");
            if (ResponseWrapper.isValidStringValue(prop)) {
                this.UGCID_ = Long.valueOf(prop.toString());
            }

            if (ResponseWrapper.hasProperty(aResponse, "Text")) {
                prop = ResponseWrapper.getProperty(aResponse, "Text");
                if (ResponseWrapper.isValidStringValue(prop)) {
                    this.Text_ = prop.toString();
                }
            }

            // AuthorID and PostedDate are read without hasProperty; PostedDate is kept as its raw
            // text and is not parsed as a date.
            prop = ResponseWrapper.getProperty(aResponse, "AuthorID");
            if (ResponseWrapper.isValidStringValue(prop)) {
                this.AuthorID_ = prop.toString();
            }

            if (ResponseWrapper.hasProperty(aResponse, "AuthorName")) {
                prop = ResponseWrapper.getProperty(aResponse, "AuthorName");
                if (ResponseWrapper.isValidStringValue(prop)) {
                    this.AuthorName_ = prop.toString();
                }
            }

            prop = ResponseWrapper.getProperty(aResponse, "PostedDate");
            if (ResponseWrapper.isValidStringValue(prop)) {
                this.PostedDate_ = prop.toString();
            }

            if (ResponseWrapper.hasProperty(aResponse, "Domain")) {
                prop = ResponseWrapper.getProperty(aResponse, "Domain");
                if (ResponseWrapper.isValidStringValue(prop)) {
                    this.Domain_ = prop.toString();
                }
            }

            if (ResponseWrapper.hasProperty(aResponse, "DomainLogoURL")) {
                prop = ResponseWrapper.getProperty(aResponse, "DomainLogoURL");
                if (ResponseWrapper.isValidStringValue(prop)) {
                    this.DomainLogoURL_ = prop.toString();
                }
            }

            if (ResponseWrapper.hasProperty(aResponse, "ReviewOriginalURL")) {
                prop = ResponseWrapper.getProperty(aResponse, "ReviewOriginalURL");
                if (ResponseWrapper.isValidStringValue(prop)) {
                    this.ReviewOriginalURL_ = prop.toString();
                }
            }

            // Integer.valueOf parses the rating text, so "4" gives 4; non-numeric text or a value
            // outside int range throws NumberFormatException.
            prop = ResponseWrapper.getProperty(aResponse, "Rating");
            if (ResponseWrapper.isValidStringValue(prop)) {
                this.Rating_ = Integer.valueOf(prop.toString());
            }
        }

        public void clear()
        {
            this.UGCID_ = 0;
            this.Text_ = "";
            this.AuthorID_ = "";
            this.AuthorName_ = "";
            this.PostedDate_ = "";
            this.Domain_ = "";
            this.DomainLogoURL_ = "";
            this.ReviewOriginalURL_ = "";
            this.Rating_ = 0;
        }

        /**
         * Copies all nine fields one to one into the Common.UGC; a null serverObject throws
         * NullPointerException.
         */
        public void FillServerObject(final com.melbevia.melbevia.model.generated.Common.UGC serverObject)
        {
            serverObject.UGCID_ = this.UGCID_;

            serverObject.Text_ = this.Text_;

            serverObject.AuthorID_ = this.AuthorID_;

            serverObject.AuthorName_ = this.AuthorName_;

            serverObject.PostedDate_ = this.PostedDate_;

            serverObject.Domain_ = this.Domain_;

            serverObject.DomainLogoURL_ = this.DomainLogoURL_;

            serverObject.ReviewOriginalURL_ = this.ReviewOriginalURL_;

            serverObject.Rating_ = this.Rating_;
        }
    }

    /**
     * One user entry; the four text fields default to empty strings and the two flags to false.
     */
    public class User extends BaseModel implements Serializable
    {
        public String PictureURL_;
        public String UserID_;
        public boolean IsExpert_;
        public boolean IsFriend_;
        public String FirstName_;
        public String LastName_;

        public User()
        {
            this.clear();
        }

        public User(final Object aResponse)
        {
            this.clear();
            Object prop;

            if (ResponseWrapper.hasProperty(aResponse, "PictureURL")) {
                prop = ResponseWrapper.getProperty(aResponse, "PictureURL");
                if (ResponseWrapper.isValidStringValue(prop)) {
                    this.PictureURL_ = prop.toString();
                }
            }

            // UserID, IsExpert and IsFriend are read without hasProperty; the flags become true
            // only for the text "true" in any case.
            prop = ResponseWrapper.getProperty(aResponse, "UserID");
            if (ResponseWrapper.isValidStringValue(prop)) {
                this.UserID_ = prop.toString();
            }

            prop = ResponseWrapper.getProperty(aResponse, "IsExpert");
            if (ResponseWrapper.isValidStringValue(prop)) {
                this.IsExpert_ = Boolean.valueOf(prop.toString());
            }

            prop = ResponseWrapper.getProperty(aResponse, "IsFriend");
            if (ResponseWrapper.isValidStringValue(prop)) {
                this.IsFriend_ = Boolean.valueOf(prop.toString());
            }

            if (ResponseWrapper.hasProperty(aResponse, "FirstName")) {
                prop = ResponseWrapper.getProperty(aResponse, "FirstName");
                if (ResponseWrapper.isValidStringValue(prop)) {
                    this.FirstName_ = prop.toString();
                }
            }

            if (ResponseWrapper.hasProperty(aResponse, "LastName")) {
                prop = ResponseWrapper.getProperty(aResponse, "LastName");
                if (ResponseWrapper.isValidStringValue(prop)) {
                    this.LastName_ = prop.toString();
                }
            }
        }

        public void clear()
        {
            this.PictureURL_ = "";
            this.UserID_ = "";
            this.IsExpert_ = false;
            this.IsFriend_ = false;
            this.FirstName_ = "";
            this.LastName_ = "";
        }

        /**
         * Copies all six fields into the Common.User by plain assignment; a null serverObject
         * throws NullPointerException.
         */
        public void FillServerObject(final com.melbevia.melbevia.model.generated.Common.User serverObject)
        {
            serverObject.PictureURL_ = this.PictureURL_;

            serverObject.UserID_ = this.UserID_;

            serverObject.IsExpert_ = this.IsExpert_;

            serverObject.IsFriend_ = this.IsFriend_;

            serverObject.FirstName_ = this.FirstName_;

            serverObject.LastName_ = this.LastName_;
        }
    }
}
