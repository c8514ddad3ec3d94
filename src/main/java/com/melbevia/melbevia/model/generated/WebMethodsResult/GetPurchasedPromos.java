/*
 * Turns a web-method response into four arrays of nested models: locations, promos, promo
 * purchases and media. The outer constructor looks up each list property, sizes an array from its
 * count and builds every element from the indexed sub-object with the matching nested constructor.
 * Every constructor calls clear() first, so any field the parsing does not assign keeps an empty
 * string, zero, false or an empty array instead of null. The nested classes are inner classes, so
 * each instance is created in the context of an enclosing GetPurchasedPromos. Each nested class
 * offers FillServerObject to copy its values into the like-named model type in the Common package.
 * The four arrays are filled independently, and nothing here matches them to one another by ID.
 */
package com.melbevia.melbevia.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;
import com.melbevia.melbevia.model.generated.Common.BusinessHour;

import java.io.Serializable;

public class GetPurchasedPromos extends BaseModel implements Serializable {
    /**
     * The null initializers never survive construction. Field initializers run before the
     * constructor body, and both constructors call clear(), which replaces all four with empty
     * arrays. Code reading them after construction therefore gets length 0 rather than null when a
     * list is absent.
     */
    public Location[] Locations_ = null;
    public Promo[] Promos_ = null;
    public PromoPurchase[] PromoPurchases_ = null;
    public Media[] Mediae_ = null;

    /**
     * One location entry. Strings stay empty and numbers zero unless the response supplies a value
     * that isValidStringValue accepts. The three list fields are replaced only when their property
     * is present.
     */
    public class Location extends BaseModel implements Serializable {
        public String UserLocationID_;
        public String LocationName_;
        public int PrimaryCategoryID_;
        public int CategoryID_;
        public String Address_;
        public String MobileNumber_;
        public String City_;
        public String StateCode_;
        public String Zip_PostalCode_;
        public String WebSite_;
        public float Longitude_;
        public float Latitude_;
        public int[] AcceptedPaymentMethods_ = null;
        public int[] Languages_ = null;
        public BusinessHour[] BusinessHours_ = null;
        public boolean ShowAddress_;

		public Location() {
            clear();
        }

        /**
         * Reads each field by its response property name, which is the field name without the
         * trailing underscore (Zip_PostalCode_ reads "Zip_PostalCode"). Fields wrapped in a
         * hasProperty check are skipped outright when the property is missing. The others are
         * fetched directly and kept only if isValidStringValue accepts the value.
         */
        public Location(Object aResponse) {
            clear();

            Object tmpAttributeObj;

            tmpAttributeObj = ResponseWrapper.getProperty(aResponse, "UserLocationID");
            if (ResponseWrapper.isValidStringValue(tmpAttributeObj)) {
                this.UserLocationID_ = tmpAttributeObj.toString();
            }

            if (ResponseWrapper.hasProperty(aResponse, "LocationName")) {
                tmpAttributeObj = ResponseWrapper.getProperty(aResponse, "LocationName");
                if (ResponseWrapper.isValidStringValue(tmpAttributeObj)) {
                    this.LocationName_ = tmpAttributeObj.toString();
                }
            }

            tmpAttributeObj = ResponseWrapper.getProperty(aResponse, "PrimaryCategoryID");
            if (ResponseWrapper.isValidStringValue(tmpAttributeObj)) {
                // The value is parsed from its string form. A string that is accepted but is not a
                // decimal integer within int range, such as "12a" or "3000000000", makes
                // Integer.valueOf throw NumberFormatException, and the whole constructor fails.
                // The boxed result is unboxed into the int field.
                this.PrimaryCategoryID_ = Integer.valueOf(tmpAttributeObj.toString());
            }

            tmpAttributeObj = ResponseWrapper.getProperty(aResponse, "CategoryID");
            if (ResponseWrapper.isValidStringValue(tmpAttributeObj)) {
                this.CategoryID_ = Integer.valueOf(tmpAttributeObj.toString());
            }

            if (ResponseWrapper.hasProperty(aResponse, "Address")) {
                tmpAttributeObj = ResponseWrapper.getProperty(aResponse, "Address");
                if (ResponseWrapper.isValidStringValue(tmpAttributeObj)) {
                    this.Address_ = tmpAttributeObj.toString();
                }
            }

            if (ResponseWrapper.hasProperty(aResponse, "MobileNumber")) {
                tmpAttributeObj = ResponseWrapper.getProperty(aResponse, "MobileNumber");
                if (ResponseWrapper.isValidStringValue(tmpAttributeObj)) {
                    this.MobileNumber_ = tmpAttributeObj.toString();
                }
            }

            if (ResponseWrapper.hasProperty(aResponse, "City")) {
                tmpAttributeObj = ResponseWrapper.getProperty(aResponse, "City");
                if (ResponseWrapper.isValidStringValue(tmpAttributeObj)) {
                    this.City_ = tmpAttributeObj.toString();
                }
            }

            if (ResponseWrapper.hasProperty(aResponse, "StateCode")) {
                tmpAttributeObj = ResponseWrapper.getProperty(aResponse, "StateCode");
                if (ResponseWrapper.isValidStringValue(tmpAttributeObj)) {
                    this.StateCode_ = tmpAttributeObj.toString();
                }
            }

            if (ResponseWrapper.hasProperty(aResponse, "Zip_PostalCode")) {
                tmpAttributeObj = ResponseWrapper.getProperty(aResponse, "Zip_PostalCode");
                if (ResponseWrapper.isValidStringValue(tmpAttributeObj)) {
                    this.Zip_PostalCode_ = tmpAttributeObj.toString();
                }
            }

            if (ResponseWrapper.hasProperty(aResponse, "WebSite")) {
                tmpAttributeObj = ResponseWrapper.getProperty(aResponse, "WebSite");
                if (ResponseWrapper.isValidStringValue(tmpAttributeObj)) {
                    this.WebSite_ = tmpAttributeObj.toString();
                }
            }

            tmpAttributeObj = ResponseWrapper.getProperty(aResponse, "Longitude");
            if (ResponseWrapper.isValidStringValue(tmpAttributeObj)) {
                // Float.valueOf turns decimal text such as "-37.8136" into the nearest float. A
                // float keeps about seven significant digits, so any finer coordinate digits are
                // rounded away.
                this.Longitude_ = Float.valueOf(tmpAttributeObj.toString());
            }

            tmpAttributeObj = ResponseWrapper.getProperty(aResponse, "Latitude");
            if (ResponseWrapper.isValidStringValue(tmpAttributeObj)) {
                this.Latitude_ = Float.valueOf(tmpAttributeObj.toString());
            }

            // When present, the list replaces the empty array set by clear(), and its length is
            // whatever getPropertiesCount reports, zero included. Each element is converted
            // through its string form: an element 4 becomes "4" and then the int 4.
            if (ResponseWrapper.hasProperty(aResponse, "AcceptedPaymentMethods")) {
                tmpAttributeObj = ResponseWrapper.getProperty(aResponse, "AcceptedPaymentMethods");
                int nCount = ResponseWrapper.getPropertiesCount(tmpAttributeObj);
                this.AcceptedPaymentMethods_ = new int[nCount];
                for (int i=0; i<nCount; i++) {
                    this.AcceptedPaymentMethods_[i] = Integer.valueOf(ResponseWrapper.getProperty(tmpAttributeObj, i).toString());
                }
            }

            if (ResponseWrapper.hasProperty(aResponse, "Languages")) {
                tmpAttributeObj = ResponseWrapper.getProperty(aResponse, "Languages");
                int nCount = ResponseWrapper.getPropertiesCount(tmpAttributeObj);
                this.Languages_ = new int[nCount];
                for (int i=0; i<nCount; i++) {
                    this.Languages_[i] = Integer.valueOf(ResponseWrapper.getProperty(tmpAttributeObj, i).toString());
                }
            }

            if (ResponseWrapper.hasProperty(aResponse, "BusinessHours")) {
                tmpAttributeObj = ResponseWrapper.getProperty(aResponse, "BusinessHours");
                int nCount = ResponseWrapper.getPropertiesCount(tmpAttributeObj);
                this.BusinessHours_ = new BusinessHour[nCount];
                for (int i=0; i<nCount; i++) {
                    // Each business-hour entry is parsed by the BusinessHour constructor from its
                    // indexed sub-object, so that class decides how its own fields are read.
                    this.BusinessHours_[i] = new BusinessHour(ResponseWrapper.getProperty(tmpAttributeObj, i));
                }
            }

            tmpAttributeObj = ResponseWrapper.getProperty(aResponse, "ShowAddress");
            if (ResponseWrapper.isValidStringValue(tmpAttributeObj)) {
                // Boolean.valueOf yields true only for the text "true" in any letter case. Any
                // other accepted value, such as "1" or "yes", leaves the field false.
                this.ShowAddress_ = Boolean.valueOf(tmpAttributeObj.toString());
            }
        }

        /**
         * Resets every field to a non-null default. Both constructors rely on it running first.
         * FillServerObject relies on the two int arrays being non-null, because it reads their
         * length.
         */
        public void clear() {
            this.UserLocationID_ = "";
            this.LocationName_ = "";
            this.PrimaryCategoryID_ = 0;
            this.CategoryID_ = 0;
            this.Address_ = "";
            this.MobileNumber_ = "";
            this.City_ = "";
            this.StateCode_ = "";
            this.Zip_PostalCode_ = "";
            this.WebSite_ = "";
            this.Longitude_ = 0f;
            this.Latitude_ = 0f;
            this.AcceptedPaymentMethods_ = new int[0];
            this.Languages_ = new int[0];
            this.BusinessHours_ = new BusinessHour[0];
            this.ShowAddress_ = false;
        }

        /**
         * Copies this location into the Common model object passed in, overwriting each field
         * listed. Strings and primitives are assigned directly. A null argument throws
         * NullPointerException at the first assignment.
         */
        public void FillServerObject(com.melbevia.melbevia.model.generated.Common.Location aModelObject) {
            aModelObject.UserLocationID_ = this.UserLocationID_;
            aModelObject.LocationName_ = this.LocationName_;
            aModelObject.PrimaryCategoryID_ = this.PrimaryCategoryID_;
            aModelObject.CategoryID_ = this.CategoryID_;
            aModelObject.Address_ = this.Address_;
            aModelObject.MobileNumber_ = this.MobileNumber_;
            aModelObject.City_ = this.City_;
            aModelObject.StateCode_ = this.StateCode_;
            aModelObject.Zip_PostalCode_ = this.Zip_PostalCode_;
            aModelObject.WebSite_ = this.WebSite_;
            aModelObject.Longitude_ = this.Longitude_;
            aModelObject.Latitude_ = this.Latitude_;

            // The int arrays are copied into fresh arrays of the same length, so later writes to
            // either object's array do not show up in the other. Both source arrays must be
            // non-null, which is how clear() and the parsing constructor leave them.
            aModelObject.AcceptedPaymentMethods_ = new int[this.AcceptedPaymentMethods_.length];
            System.arraycopy(this.AcceptedPaymentMethods_, 0, aModelObject.AcceptedPaymentMethods_, 0, this.AcceptedPaymentMethods_.length);

            aModelObject.Languages_ = new int[this.Languages_.length];
            System.arraycopy(this.Languages_, 0, aModelObject.Languages_, 0, this.Languages_.length);

            // Unlike the int arrays, the BusinessHour array is shared by reference. Both objects
            // then hold the same array and the same BusinessHour instances, so a change made
            // through one is seen through the other.
            aModelObject.BusinessHours_ = this.BusinessHours_;
            aModelObject.ShowAddress_ = this.ShowAddress_;
        }
	}

    /**
     * One promo entry, parsed the same way as Location: clear() sets defaults, then each property
     * named like a field without its underscore overwrites that field when accepted. Dates are
     * kept as the response's text and are not parsed here.
     */
    public class Promo extends BaseModel implements Serializable {
        public long PromoID_;
        public String UserLocationID_;
        public String Title_;
        public int SmartDealStatusID_;
        public String Text_;
        public boolean IsClipped_;
        public int Likes_;
        public String PublicUrl_;
        public String PublicUrlTitle_;
        public String ExpirationDate_;
        public String LastDateForUserRedemption_;
        public float MelbeviaDollarsEarn_;
        public String Instructions_;
        public float Price_;
        public int PercentageOff_;
        public int ImportTypeID_;

		public Promo() {
            clear();
        }

        public Promo(Object aResponse) {
            clear();

            Object tmpAttributeObj;

            tmpAttributeObj = ResponseWrapper.getProperty(aResponse, "PromoID");
            if (ResponseWrapper.isValidStringValue(tmpAttributeObj)) {
                // PromoID is a long, so IDs above 2147483647 parse here. A non-numeric value makes
                // Long.valueOf throw NumberFormatException.
                this.PromoID_ = Long.valueOf(tmpAttributeObj.toString());
            }
            tmpAttributeObj = ResponseWrapper.getProperty(aResponse, "UserLocationID");
            if (ResponseWrapper.isValidStringValue(tmpAttributeObj)) {
                this.UserLocationID_ = tmpAttributeObj.toString();
            }
            if (ResponseWrapper.hasProperty(aResponse, "Title")) {
                tmpAttributeObj = ResponseWrapper.getProperty(aResponse, "Title");
                if (ResponseWrapper.isValidStringValue(tmpAttributeObj)) {
                    this.Title_ = tmpAttributeObj.toString();
                }
            }
            tmpAttributeObj = ResponseWrapper.getProperty(aResponse, "SmartDealStatusID");
            if (ResponseWrapper.isValidStringValue(tmpAttributeObj)) {
                this.SmartDealStatusID_ = Integer.valueOf(tmpAttributeObj.toString());
            }
            if (ResponseWrapper.hasProperty(aResponse, "Text")) {
                tmpAttributeObj = ResponseWrapper.getProperty(aResponse, "Text");
                if (ResponseWrapper.isValidStringValue(tmpAttributeObj)) {
                    this.Text_ = tmpAttributeObj.toString();
                }
            }
            tmpAttributeObj = ResponseWrapper.getProperty(aResponse, "IsClipped");
            if (ResponseWrapper.isValidStringValue(tmpAttributeObj)) {
                // Same rule as ShowAddress_: only the text "true", ignoring case, sets the flag.
                this.IsClipped_ = Boolean.valueOf(tmpAttributeObj.toString());
            }
            tmpAttributeObj = ResponseWrapper.getProperty(aResponse, "Likes");
            if (ResponseWrapper.isValidStringValue(tmpAttributeObj)) {
                this.Likes_ = Integer.valueOf(tmpAttributeObj.toString());
            }
            if (ResponseWrapper.hasProperty(aResponse, "PublicUrl")) {
                tmpAttributeObj = ResponseWrapper.getProperty(aResponse, "PublicUrl");
                if (ResponseWrapper.isValidStringValue(tmpAttributeObj)) {
                    this.PublicUrl_ = tmpAttributeObj.toString();
                }
            }
            if (ResponseWrapper.hasProperty(aResponse, "PublicUrlTitle")) {
                tmpAttributeObj = ResponseWrapper.getProperty(aResponse, "PublicUrlTitle");
                if (ResponseWrapper.isValidStringValue(tmpAttributeObj)) {
                    this.PublicUrlTitle_ = tmpAttributeObj.toString();
                }
            }
            // ExpirationDate and LastDateForUserRedemption are read without a hasProperty check,
            // unlike the optional text fields. They are stored as strings when isValidStringValue
            // accepts them, with no date parsing or format check.
            tmpAttributeObj = ResponseWrapper.getProperty(aResponse, "ExpirationDate");
            if (ResponseWrapper.isValidStringValue(tmpAttributeObj)) {
                this.ExpirationDate_ = tmpAttributeObj.toString();
            }
            tmpAttributeObj = ResponseWrapper.getProperty(aResponse, "LastDateForUserRedemption");
            if (ResponseWrapper.isValidStringValue(tmpAttributeObj)) {
                this.LastDateForUserRedemption_ = tmpAttributeObj.toString();
            }
            tmpAttributeObj = ResponseWrapper.getProperty(aResponse, "MelbeviaDollarsEarn");
            if (ResponseWrapper.isValidStringValue(tmpAttributeObj)) {
                this.MelbeviaDollarsEarn_ = Float.valueOf(tmpAttributeObj.toString());
            }
            if (ResponseWrapper.hasProperty(aResponse, "Instructions")) {
                tmpAttributeObj = ResponseWrapper.getProperty(aResponse, "Instructions");
                if (ResponseWrapper.isValidStringValue(tmpAttributeObj)) {
                    this.Instructions_ = tmpAttributeObj.toString();
                }
            }
            tmpAttributeObj = ResponseWrapper.getProperty(aResponse, "Price");
            if (ResponseWrapper.isValidStringValue(tmpAttributeObj)) {
                // Price and MelbeviaDollarsEarn are parsed as float, so a value such as "19.99" is
                // stored as the nearest float, not as an exact decimal.
                this.Price_ = Float.valueOf(tmpAttributeObj.toString());
            }
            tmpAttributeObj = ResponseWrapper.getProperty(aResponse, "PercentageOff");
            if (ResponseWrapper.isValidStringValue(tmpAttributeObj)) {
                this.PercentageOff_ = Integer.valueOf(tmpAttributeObj.toString());
            }
            tmpAttributeObj = ResponseWrapper.getProperty(aResponse, "ImportTypeID");
            if (ResponseWrapper.isValidStringValue(tmpAttributeObj)) {
                this.ImportTypeID_ = Integer.valueOf(tmpAttributeObj.toString());
            }
        }

        /**
         * The float fields take the int literal 0, which is widened to 0.0f.
         */
        public void clear() {
            this.PromoID_ = 0;
            this.UserLocationID_ = "";
            this.Title_ = "";
            this.SmartDealStatusID_ = 0;
            this.Text_ = "";
            this.IsClipped_ = false;
            this.Likes_ = 0;
            this.PublicUrl_ = "";
            this.PublicUrlTitle_ = "";
            this.ExpirationDate_ = "";
            this.LastDateForUserRedemption_ = "";
            this.MelbeviaDollarsEarn_ = 0;
            this.Instructions_ = "";
            this.Price_ = 0;
            this.PercentageOff_ = 0;
            this.ImportTypeID_ = 0;
        }

        /**
         * Every field is a primitive or a String, so this field-by-field copy leaves no mutable
         * state shared between the two objects.
         */
        public void FillServerObject(com.melbevia.melbevia.model.generated.Common.Promo aModelObject) {
            aModelObject.PromoID_ = this.PromoID_;
            aModelObject.UserLocationID_ = this.UserLocationID_;
            aModelObject.Title_ = this.Title_;
            aModelObject.SmartDealStatusID_ = this.SmartDealStatusID_;
            aModelObject.Text_ = this.Text_;
            aModelObject.IsClipped_ = this.IsClipped_;
            aModelObject.Likes_ = this.Likes_;
            aModelObject.PublicUrl_ = this.PublicUrl_;
            aModelObject.PublicUrlTitle_ = this.PublicUrlTitle_;
            aModelObject.ExpirationDate_ = this.ExpirationDate_;
            aModelObject.LastDateForUserRedemption_ = this.LastDateForUserRedemption_;
            aModelObject.MelbeviaDollarsEarn_ = this.MelbeviaDollarsEarn_;
            aModelObject.Instructions_ = this.Instructions_;
            aModelObject.Price_ = this.Price_;
            aModelObject.PercentageOff_ = this.PercentageOff_;
            aModelObject.ImportTypeID_ = this.ImportTypeID_;
        }
	}

    /**
     * One purchase record. PromoID_ holds a long like Promo.PromoID_, while PromoPurchaseID_ and
     * the other numeric fields are int.
     */
    public class PromoPurchase extends BaseModel implements Serializable {
        public int PromoPurchaseID_;
        public long PromoID_;
        public String PurchasedDate_;
        public int UsesLeft_;
        public String ConfirmationCode_;
        public int PromoPurchaseStatusID_;
        public String PromoBarCodeUrl_;
        public boolean PassBookAllowed_;

		public PromoPurchase() {
            clear();
        }

        public PromoPurchase(Object aResponse) {
            clear();

            Object tmpAttributeObj;

            tmpAttributeObj = ResponseWrapper.getProperty(aResponse, "PromoPurchaseID");
            if (ResponseWrapper.isValidStringValue(tmpAttributeObj)) {
                // Unlike PromoID, this ID is parsed as an int. A value such as "2147483648"
                // therefore throws NumberFormatException even though Long.valueOf would accept it.
                this.PromoPurchaseID_ = Integer.valueOf(tmpAttributeObj.toString());
            }
            tmpAttributeObj = ResponseWrapper.getProperty(aResponse, "PromoID");
            if (ResponseWrapper.isValidStringValue(tmpAttributeObj)) {
                this.PromoID_ = Long.valueOf(tmpAttributeObj.toString());
            }
            tmpAttributeObj = ResponseWrapper.getProperty(aResponse, "PurchasedDate");
            if (ResponseWrapper.isValidStringValue(tmpAttributeObj)) {
                this.PurchasedDate_ = tmpAttributeObj.toString();
            }
            tmpAttributeObj = ResponseWrapper.getProperty(aResponse, "UsesLeft");
            if (ResponseWrapper.isValidStringValue(tmpAttributeObj)) {
                // UsesLeft keeps 0 when no accepted value arrives, the same value clear() sets.
                // After parsing, a missing count and a count of zero look alike.
                this.UsesLeft_ = Integer.valueOf(tmpAttributeObj.toString());
            }
            if (ResponseWrapper.hasProperty(aResponse, "ConfirmationCode")) {
                tmpAttributeObj = ResponseWrapper.getProperty(aResponse, "ConfirmationCode");
                if (ResponseWrapper.isValidStringValue(tmpAttributeObj)) {
                    this.ConfirmationCode_ = tmpAttributeObj.toString();
                }
            }
            tmpAttributeObj = ResponseWrapper.getProperty(aResponse, "PromoPurchaseStatusID");
            if (ResponseWrapper.isValidStringValue(tmpAttributeObj)) {
                this.PromoPurchaseStatusID_ = Integer.valueOf(tmpAttributeObj.toString());
            }
            if (ResponseWrapper.hasProperty(aResponse, "PromoBarCodeUrl")) {
                tmpAttributeObj = ResponseWrapper.getProperty(aResponse, "PromoBarCodeUrl");
                if (ResponseWrapper.isValidStringValue(tmpAttributeObj)) {
                    this.PromoBarCodeUrl_ = tmpAttributeObj.toString();
                }
            }
            tmpAttributeObj = ResponseWrapper.getProperty(aResponse, "PassBookAllowed");
            if (ResponseWrapper.isValidStringValue(tmpAttributeObj)) {
                // Only the text "true", ignoring case, makes this flag true; anything else
                // accepted leaves it false.
                this.PassBookAllowed_ = Boolean.valueOf(tmpAttributeObj.toString());
            }
        }

        public void clear() {
            this.PromoPurchaseID_ = 0;
            this.PromoID_ = 0;
            this.PurchasedDate_ = "";
            this.UsesLeft_ = 0;
            this.ConfirmationCode_ = "";
            this.PromoPurchaseStatusID_ = 0;
            this.PromoBarCodeUrl_ = "";
            this.PassBookAllowed_ = false;
        }

        /**
         * Copies all eight fields. As with Promo, only primitives and Strings move, so nothing
         * mutable is shared.
         */
        public void FillServerObject(com.melbevia.melbevia.model.generated.Common.PromoPurchase aModelObject) {
            aModelObject.PromoPurchaseID_ = this.PromoPurchaseID_;
            aModelObject.PromoID_ = this.PromoID_;
            aModelObject.PurchasedDate_ = this.PurchasedDate_;
            aModelObject.UsesLeft_ = this.UsesLeft_;
            aModelObject.ConfirmationCode_ = this.ConfirmationCode_;
            aModelObject.PromoPurchaseStatusID_ = this.PromoPurchaseStatusID_;
            aModelObject.PromoBarCodeUrl_ = this.PromoBarCodeUrl_;
            aModelObject.PassBookAllowed_ = this.PassBookAllowed_;
        }
	}

    /**
     * One media entry. Path_ stays empty when the Path property is absent or rejected, and
     * MediaType_ and PromoID_ stay 0 unless an accepted value parses.
     */
    public class Media extends BaseModel implements Serializable {
        public String Path_;
        public int MediaType_;
        public long PromoID_;

		public Media() {
            clear();
        }

        public Media(Object aResponse) {
            clear();

            Object tmpAttributeObj;

            if (ResponseWrapper.hasProperty(aResponse, "Path")) {
                tmpAttributeObj = ResponseWrapper.getProperty(aResponse, "Path");
                if (ResponseWrapper.isValidStringValue(tmpAttributeObj)) {
                    this.Path_ = tmpAttributeObj.toString();
                }
            }
            tmpAttributeObj = ResponseWrapper.getProperty(aResponse, "MediaType");
            if (ResponseWrapper.isValidStringValue(tmpAttributeObj)) {
                this.MediaType_ = Integer.valueOf(tmpAttributeObj.toString());
            }
            tmpAttributeObj = ResponseWrapper.getProperty(aResponse, "PromoID");
            if (ResponseWrapper.isValidStringValue(tmpAttributeObj)) {
                this.PromoID_ = Long.valueOf(tmpAttributeObj.toString());
            }
        }

        public void clear() {
            this.Path_ = "";
            this.MediaType_ = 0;
            this.PromoID_ = 0;
        }

        /**
         * Copies the three fields into the Common media model. All are primitives or a String, so
         * the two objects share no mutable state.
         */
        public void FillServerObject(com.melbevia.melbevia.model.generated.Common.Media aModelObject) {
            aModelObject.Path_ = this.Path_;
            aModelObject.MediaType_ = this.MediaType_;
            aModelObject.PromoID_ = this.PromoID_;
        }
	}

	public GetPurchasedPromos() {
        clear();
    }

    /**
     * Builds the four lists in a fixed order, each only when its property exists; a missing list
     * keeps the empty array from clear(). For example, a response with two Promos entries and no
     * Mediae property gives Promos_ length 2 and Mediae_ length 0. Element i comes from
     * getProperty(list, i) for i from 0 to count minus 1, so array order follows the response. An
     * exception from any nested constructor ends this constructor, so the caller never receives a
     * partly built object.
     */
    public GetPurchasedPromos(Object aResponse) {
        clear();

        Object locationsArrObj;
        if (ResponseWrapper.hasProperty(aResponse, "Locations")) {
            locationsArrObj = ResponseWrapper.getProperty(aResponse, "Locations");
            int nLocationsCount = ResponseWrapper.getPropertiesCount(locationsArrObj);
            this.Locations_ = new Location[nLocationsCount];
            for (int i = 0; i < nLocationsCount; i++) {
                // This creates an inner-class instance bound to the outer object under
                // construction.
                this.Locations_[i] = new Location(ResponseWrapper.getProperty(locationsArrObj, i));
            }
        }

        Object promosArrObj;
        if (ResponseWrapper.hasProperty(aResponse, "Promos")) {
            promosArrObj = ResponseWrapper.getProperty(aResponse, "Promos");
            int nPromosCount = ResponseWrapper.getPropertiesCount(promosArrObj);
            this.Promos_ = new Promo[nPromosCount];
            for (int i = 0; i < nPromosCount; i++) {
                this.Promos_[i] = new Promo(ResponseWrapper.getProperty(promosArrObj, i));
            }
        }

        Object PromoPurchasesArrObj;
        if (ResponseWrapper.hasProperty(aResponse, "PromoPurchases")) {
            PromoPurchasesArrObj = ResponseWrapper.getProperty(aResponse, "PromoPurchases");
            int nPromoPurchasesCount = ResponseWrapper.getPropertiesCount(PromoPurchasesArrObj);
            this.PromoPurchases_ = new PromoPurchase[nPromoPurchasesCount];
            for (int i = 0; i < nPromoPurchasesCount; i++) {
                this.PromoPurchases_[i] = new PromoPurchase(ResponseWrapper.getProperty(PromoPurchasesArrObj, i));
            }
        }

        Object mediaeArrObj;
        if (ResponseWrapper.hasProperty(aResponse, "Mediae")) {
            mediaeArrObj = ResponseWrapper.getProperty(aResponse, "Mediae");
            int nMediaeCount = ResponseWrapper.getPropertiesCount(mediaeArrObj);
            this.Mediae_ = new Media[nMediaeCount];
            for (int i = 0; i < nMediaeCount; i++) {
                this.Mediae_[i] = new Media(ResponseWrapper.getProperty(mediaeArrObj, i));
            }
        }
    }

    /**
     * Replaces each list with a new empty array rather than clearing the existing elements. Arrays
     * that were handed out earlier keep their contents.
     */
    public void clear() {
        this.Locations_ = new Location[0];
        this.Promos_ = new Promo[0];
        this.PromoPurchases_ = new PromoPurchase[0];
        this.Mediae_ = new Media[0];
    }
}
