/*
 * Builds a purchase-information model from a loosely typed web-service response, reading each
 * property through ResponseWrapper lookups. The outer constructor resets every field with clear(),
 * then reads a balance and, when present, a card list, a single promo and a media list. Each
 * nested response node goes to the matching inner class constructor, which parses its own
 * properties the same way. Each inner class can copy its values onto the corresponding Common
 * model type through FillServerObject. Properties that are missing or rejected by
 * isValidStringValue keep the default that clear() set.
 */
package com.melbevia.melbevia.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

@SuppressWarnings("serial")
public class GetPurchaseInformation extends BaseModel implements java.io.Serializable {

    /**
     * Stays 0 when the response has no valid value, because clear() sets it before any parsing
     * happens.
     */
    public float MelbeviaDollars_;
    /**
     * The null initializer runs before the constructor body, and clear() then replaces it in both
     * constructors. After construction this is therefore a zero-length array, not null, when the
     * response has no UserCards.
     */
    public UserCard[] UserCards_ = null;
    /**
     * Unlike the arrays, this is still null after construction unless the response carries
     * ThePromo, because clear() only resets an existing promo and never creates one.
     */
    public Promo ThePromo_;
    public Media[] Mediae_ = null;

    public GetPurchaseInformation() {
        clear();
    }

    @SuppressWarnings("unchecked")
    public GetPurchaseInformation(Object aResponse) {
        // Resetting first gives every property a default before any lookup, so a response missing
        // some keys still yields a fully initialized object.
        clear();
        Object tempObject = null;

        // The value is parsed from its text form, so "12.5" becomes 12.5f. Text that is not a
        // number makes Float.valueOf throw NumberFormatException, and nothing here catches it.
        if (ResponseWrapper.isValidStringValue((tempObject = ResponseWrapper.getProperty(aResponse, "MelbeviaDollars"))))
            MelbeviaDollars_ = Float.valueOf(tempObject.toString());

        if (ResponseWrapper.hasProperty(aResponse, "UserCards")) {
            tempObject = ResponseWrapper.getProperty(aResponse, "UserCards");
            // The array is sized from the child count and filled by index, so child k of the
            // response becomes element k of UserCards_. A count of zero leaves an empty array.
            int count = ResponseWrapper.getPropertiesCount(tempObject);
            UserCards_ = new UserCard[count];
            for (int k = 0; k < count; k++)
                UserCards_[k] = new UserCard((Object) ResponseWrapper.getProperty(tempObject, k));
        }

        if (ResponseWrapper.hasProperty(aResponse, "ThePromo")) {
            tempObject = ResponseWrapper.getProperty(aResponse, "ThePromo");
            // This is the only place ThePromo_ gets an instance; the inner constructor is called
            // through this outer object.
            ThePromo_ = new Promo((Object) tempObject);
        }

        if (ResponseWrapper.hasProperty(aResponse, "Mediae")) {
            tempObject = ResponseWrapper.getProperty(aResponse, "Mediae");
            int count = ResponseWrapper.getPropertiesCount(tempObject);
            Mediae_ = new Media[count];
            for (int k = 0; k < count; k++)
                Mediae_[k] = new Media((Object) ResponseWrapper.getProperty(tempObject, k));
        }
    }

    /**
     * A non-static inner class, so it can only be constructed through an enclosing
     * GetPurchaseInformation. Serializing it also writes that enclosing object through the hidden
     * outer reference.
     */
    public class UserCard extends BaseModel implements java.io.Serializable {

        public String NickName_;
        public int UserCardID_;
        public int CCType_;
        public boolean ShouldAskForCVV_;

        public UserCard() {
            clear();
        }

        @SuppressWarnings("unchecked")
        public UserCard(Object aResponse) {
            clear();
            Object tempObject = null;

            // NickName is checked with hasProperty before it is read. The numeric fields below go
            // straight to getProperty and rely on isValidStringValue alone.
            if (ResponseWrapper.hasProperty(aResponse, "NickName")) {
                if (ResponseWrapper.isValidStringValue((tempObject = ResponseWrapper.getProperty(aResponse, "NickName"))))
                    NickName_ = tempObject.toString();
            }

            // Integer.valueOf accepts only whole numbers, so text such as "3.0" throws
            // NumberFormatException instead of being truncated.
            if (ResponseWrapper.isValidStringValue((tempObject = ResponseWrapper.getProperty(aResponse, "UserCardID"))))
                UserCardID_ = Integer.valueOf(tempObject.toString());

            if (ResponseWrapper.isValidStringValue((tempObject = ResponseWrapper.getProperty(aResponse, "CCType"))))
                CCType_ = Integer.valueOf(tempObject.toString());

            // Boolean.valueOf gives true only for "true" in any letter case. Any other valid text,
            // such as "1" or "yes", gives false without an error.
            if (ResponseWrapper.isValidStringValue((tempObject = ResponseWrapper.getProperty(aResponse, "ShouldAskForCVV"))))
                ShouldAskForCVV_ = Boolean.valueOf(tempObject.toString());
        }

        @Override
        public void clear() {
            NickName_ = "";
            UserCardID_ = 0;
            CCType_ = 0;
            ShouldAskForCVV_ = false;
        }

        /**
         * Copies every field onto the given Common.UserCard and overwrites what it held, so the
         * argument must be non-null. The object shares the String reference, which is harmless
         * because strings are immutable.
         */
        public void FillServerObject(com.melbevia.melbevia.model.generated.Common.UserCard serverObject) {
            serverObject.NickName_ = NickName_;
            serverObject.UserCardID_ = UserCardID_;
            serverObject.CCType_ = CCType_;
            serverObject.ShouldAskForCVV_ = ShouldAskForCVV_;
        }
    }

    public class Promo extends BaseModel implements java.io.Serializable {

        public float MelbeviaDollarsEarn_;
        public float MaxMelbeviaDollarsAllowed_;
        public float Price_;
        public String Text_;
        public String PromotionDetails_;
        public String PublicUrl_;
        public String PublicUrlTitle_;
        public int Likes_;
        public boolean IsClipped_;
        public int Shares_;
        public String Instructions_;
        /**
         * Kept as the raw response text with no date parsing, so an absent value stays the empty
         * string from clear().
         */
        public String LastDateForUserRedemption_;
        public int SmartDealStatusID_;
        public int PercentageOff_;
        public int ImportTypeID_;

        public Promo() {
            clear();
        }

        @SuppressWarnings("unchecked")
        public Promo(Object aResponse) {
            // Same reset-then-read pattern as the outer constructor, so any promo property the
            // response omits keeps its zero, false or empty-string default.
            clear();
            Object tempObject = null;

            // A float such as "2.5" parses to 2.5f, but the integer fields further down reject
            // fractional text.
            if (ResponseWrapper.isValidStringValue((tempObject = ResponseWrapper.getProperty(aResponse, "MelbeviaDollarsEarn"))))
                MelbeviaDollarsEarn_ = Float.valueOf(tempObject.toString());

            if (ResponseWrapper.isValidStringValue((tempObject = ResponseWrapper.getProperty(aResponse, "MaxMelbeviaDollarsAllowed"))))
                MaxMelbeviaDollarsAllowed_ = Float.valueOf(tempObject.toString());

            if (ResponseWrapper.isValidStringValue((tempObject = ResponseWrapper.getProperty(aResponse, "Price"))))
                Price_ = Float.valueOf(tempObject.toString());

            if (ResponseWrapper.hasProperty(aResponse, "Text")) {
                if (ResponseWrapper.isValidStringValue((tempObject = ResponseWrapper.getProperty(aResponse, "Text"))))
                    Text_ = tempObject.toString();
            }

            if (ResponseWrapper.hasProperty(aResponse, "PromotionDetails")) {
                if (ResponseWrapper.isValidStringValue((tempObject = ResponseWrapper.getProperty(aResponse, "PromotionDetails"))))
                    PromotionDetails_ = tempObject.toString();
            }

            if (ResponseWrapper.hasProperty(aResponse, "PublicUrl")) {
                if (ResponseWrapper.isValidStringValue((tempObject = ResponseWrapper.getProperty(aResponse, "PublicUrl"))))
                    PublicUrl_ = tempObject.toString();
            }

            if (ResponseWrapper.hasProperty(aResponse, "PublicUrlTitle")) {
                if (ResponseWrapper.isValidStringValue((tempObject = ResponseWrapper.getProperty(aResponse, "PublicUrlTitle"))))
                    PublicUrlTitle_ = tempObject.toString();
            }

            if (ResponseWrapper.isValidStringValue((tempObject = ResponseWrapper.getProperty(aResponse, "Likes"))))
                Likes_ = Integer.valueOf(tempObject.toString());

            if (ResponseWrapper.isValidStringValue((tempObject = ResponseWrapper.getProperty(aResponse, "IsClipped"))))
                IsClipped_ = Boolean.valueOf(tempObject.toString());

            if (ResponseWrapper.isValidStringValue((tempObject = ResponseWrapper.getProperty(aResponse, "Shares"))))
                Shares_ = Integer.valueOf(tempObject.toString());

            if (ResponseWrapper.hasProperty(aResponse, "Instructions")) {
                if (ResponseWrapper.isValidStringValue((tempObject = ResponseWrapper.getProperty(aResponse, "Instructions"))))
                    Instructions_ = tempObject.toString();
            }

            if (ResponseWrapper.isValidStringValue((tempObject = ResponseWrapper.getProperty(aResponse, "LastDateForUserRedemption"))))
                LastDateForUserRedemption_ = tempObject.toString();

            if (ResponseWrapper.isValidStringValue((tempObject = ResponseWrapper.getProperty(aResponse, "SmartDealStatusID"))))
                SmartDealStatusID_ = Integer.valueOf(tempObject.toString());

            if (ResponseWrapper.isValidStringValue((tempObject = ResponseWrapper.getProperty(aResponse, "PercentageOff"))))
                PercentageOff_ = Integer.valueOf(tempObject.toString());

            if (ResponseWrapper.isValidStringValue((tempObject = ResponseWrapper.getProperty(aResponse, "ImportTypeID"))))
                ImportTypeID_ = Integer.valueOf(tempObject.toString());
        }

        @Override
        public void clear() {
            MelbeviaDollarsEarn_ = 0;
            MaxMelbeviaDollarsAllowed_ = 0;
            Price_ = 0;
            Text_ = "";
            PromotionDetails_ = "";
            PublicUrl_ = "";
            PublicUrlTitle_ = "";
            Likes_ = 0;
            IsClipped_ = false;
            Shares_ = 0;
            Instructions_ = "";
            LastDateForUserRedemption_ = "";
            SmartDealStatusID_ = 0;
            PercentageOff_ = 0;
            ImportTypeID_ = 0;
        }

        /**
         * Copies all fifteen fields one to one onto the given Common.Promo and overwrites whatever
         * it held; nothing is converted on the way.
         */
        public void FillServerObject(com.melbevia.melbevia.model.generated.Common.Promo serverObject) {
            serverObject.MelbeviaDollarsEarn_ = MelbeviaDollarsEarn_;
            serverObject.MaxMelbeviaDollarsAllowed_ = MaxMelbeviaDollarsAllowed_;
            serverObject.Price_ = Price_;
            serverObject.Text_ = Text_;
            serverObject.PromotionDetails_ = PromotionDetails_;
            serverObject.PublicUrl_ = PublicUrl_;
            serverObject.PublicUrlTitle_ = PublicUrlTitle_;
            serverObject.Likes_ = Likes_;
            serverObject.IsClipped_ = IsClipped_;
            serverObject.Shares_ = Shares_;
            serverObject.Instructions_ = Instructions_;
            serverObject.LastDateForUserRedemption_ = LastDateForUserRedemption_;
            serverObject.SmartDealStatusID_ = SmartDealStatusID_;
            serverObject.PercentageOff_ = PercentageOff_;
            serverObject.ImportTypeID_ = ImportTypeID_;
        }
    }

    public class Media extends BaseModel implements java.io.Serializable {

	public String Path_;
	public int MediaType_;

        public Media() {
            clear();
        }

        @SuppressWarnings("unchecked")
        public Media(Object aResponse) {
            clear();
            Object tempObject = null;

            // Path is read only when the key exists and passes isValidStringValue; otherwise it
            // stays the empty string.
            if (ResponseWrapper.hasProperty(aResponse, "Path")) {
                if (ResponseWrapper.isValidStringValue((tempObject = ResponseWrapper.getProperty(aResponse, "Path"))))
                    Path_ = tempObject.toString();
            }

            // MediaType_ stays 0 when the value is missing or invalid, so 0 cannot be told apart
            // from an absent type.
            if (ResponseWrapper.isValidStringValue((tempObject = ResponseWrapper.getProperty(aResponse, "MediaType"))))
                MediaType_ = Integer.valueOf(tempObject.toString());
        }

        @Override
        public void clear() {
            Path_ = "";
            MediaType_ = 0;
        }

        /**
         * Copies both fields onto the given Common.Media, which must be non-null.
         */
        public void FillServerObject(com.melbevia.melbevia.model.generated.Common.Media serverObject) {
            serverObject.Path_ = Path_;
            serverObject.MediaType_ = MediaType_;
        }
    }

    @Override
    public void clear() {
        MelbeviaDollars_ = 0;
        // Assigns a new zero-length array rather than emptying the old one, so an array a caller
        // obtained earlier keeps its old elements.
        UserCards_ = new UserCard[0];
        // Only an existing promo is reset in place; clear() never allocates one, which is why
        // ThePromo_ can remain null after construction.
        if (null != ThePromo_)
            ThePromo_.clear();

        Mediae_ = new Media[0];
    }
}
