/*
 * Turns a response listing a user's stored payment cards into an array of UserCard objects. The
 * top-level constructor reads the "Cards" list through ResponseWrapper and hands each element to
 * the UserCard constructor, which reads that card's named properties. Absent or rejected
 * properties keep the defaults from clear(): empty strings for text and 0 for the two int fields.
 * FillServerObject copies a parsed card into Common.UserCard field by field.
 */
package com.melbevia.melbevia.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class GetCreditCards extends BaseModel implements Serializable
{
    /**
     * One UserCard per element of "Cards", in response order; after either constructor this is a
     * zero-length array, not null, when the list is absent.
     */
    public UserCard[] Cards_;

    public GetCreditCards()
    {
        /// Set the default object values
        this.Cards_ = null;
        // clear() replaces the null just assigned with a zero-length array.
        this.clear();
        return;
    }

    public GetCreditCards(final Object aResponse)
    {
        // Resets first, so a response without "Cards" leaves Cards_ empty rather than null.
        this.clear();

        Object subProperty;

        // The array length equals the list's property count and slot i holds element i; a list of
        // two cards gives Cards_ a length of 2, and an empty list a length of 0.
        if (ResponseWrapper.hasProperty(aResponse, "Cards")) {

            final Object soapProperty = ResponseWrapper.getProperty(aResponse, "Cards");
            final int propertiesCount = ResponseWrapper.getPropertiesCount(soapProperty);
            this.Cards_ = new UserCard[propertiesCount];

            for (int propIndex = 0; propIndex < propertiesCount; propIndex++) {
                subProperty = ResponseWrapper.getProperty(soapProperty, propIndex);
                // An exception thrown while parsing one card, such as from a non-numeric
                // UserCardID, aborts the whole constructor.
                this.Cards_[propIndex] = new UserCard(subProperty);
            }
        }
    }

    /**
     * Drops any parsed cards by installing a new zero-length array.
     */
    public void clear()
    {
        this.Cards_ = new UserCard[0];
    }

    /**
     * One stored card as sent by the response, with its billing address, expiry and card number
     * fields kept as text.
     */
    public class UserCard extends BaseModel implements Serializable
    {
        public String NickName_;
        public int UserCardID_;
        public String CardHolderName_;
        public String Address_;
        public String City_;
        public String State_;
        public String Zip_;
        public String ExpirationDate_;
        public int CCType_;
        public String CreditCardNumber_;
        public String CVVSecurityCode_;
        public String Country_;

        public UserCard()
        {
            this.clear();
        }

        public UserCard(final Object aResponse)
        {
            this.clear();
            Object prop;

            if (ResponseWrapper.hasProperty(aResponse, "NickName")) {
                prop = ResponseWrapper.getProperty(aResponse, "NickName");
                if (ResponseWrapper.isValidStringValue(prop)) {
                    this.NickName_ = prop.toString();
                }
            }

            // Integer.valueOf parses the ID text, so "15" gives 15; non-numeric text or a value
            // outside int range throws NumberFormatException.
            prop = ResponseWrapper.getProperty(aResponse, "UserCardID");
            if (ResponseWrapper.isValidStringValue(prop)) {
                this.UserCardID_ = Integer.valueOf(prop.toString());
            }

            if (ResponseWrapper.hasProperty(aResponse, "CardHolderName")) {
                prop = ResponseWrapper.getProperty(aResponse, "CardHolderName");
                if (ResponseWrapper.isValidStringValue(prop)) {
                    this.CardHolderName_ = prop.toString();
                }
            }

            if (ResponseWrapper.hasProperty(aResponse, "Address")) {
                prop = ResponseWrapper.getProperty(aResponse, "Address");
                if (ResponseWrapper.isValidStringValue(prop)) {
                    this.Address_ = prop.toString();
                }
            }

            if (ResponseWrapper.hasProperty(aResponse, "City")) {
                prop = ResponseWrapper.getProperty(aResponse, "City");
                if (ResponseWrapper.isValidStringValue(prop)) {
                    this.City_ = prop.toString();
                }
            }

            if (ResponseWrapper.hasProperty(aResponse, "State")) {
                prop = ResponseWrapper.getProperty(aResponse, "State");
                if (ResponseWrapper.isValidStringValue(prop)) {
                    this.State_ = prop.toString();
                }
            }

            if (ResponseWrapper.hasProperty(aResponse, "Zip")) {
                prop = ResponseWrapper.getProperty(aResponse, "Zip");
                if (ResponseWrapper.isValidStringValue(prop)) {
                    this.Zip_ = prop.toString();
                }
            }

            // ExpirationDate is read without hasProperty and kept as raw text, not parsed as a
            // date.
            prop = ResponseWrapper.getProperty(aResponse, "ExpirationDate");
            if (ResponseWrapper.isValidStringValue(prop)) {
                this.ExpirationDate_ = prop.toString();
            }

            // CCType is read without hasProperty and stored as the integer the response sends,
            // with no mapping applied here; non-numeric text throws NumberFormatException.
            prop = ResponseWrapper.getProperty(aResponse, "CCType");
            if (ResponseWrapper.isValidStringValue(prop)) {
                this.CCType_ = Integer.valueOf(prop.toString());
            }

            // The card number and security code are stored as strings exactly as received, so
            // leading zeros are kept.
            if (ResponseWrapper.hasProperty(aResponse, "CreditCardNumber")) {
                prop = ResponseWrapper.getProperty(aResponse, "CreditCardNumber");
                if (ResponseWrapper.isValidStringValue(prop)) {
                    this.CreditCardNumber_ = prop.toString();
                }
            }

            if (ResponseWrapper.hasProperty(aResponse, "CVVSecurityCode")) {
                prop = ResponseWrapper.getProperty(aResponse, "CVVSecurityCode");
                if (ResponseWrapper.isValidStringValue(prop)) {
                    this.CVVSecurityCode_ = prop.toString();
                }
            }

            if (ResponseWrapper.hasProperty(aResponse, "Country")) {
                prop = ResponseWrapper.getProperty(aResponse, "Country");
                if (ResponseWrapper.isValidStringValue(prop)) {
                    this.Country_ = prop.toString();
                }
            }
        }

        /**
         * Text fields reset to empty strings rather than null, and both int fields to 0.
         */
        public void clear()
        {
            this.NickName_ = "";
            this.UserCardID_ = 0;
            this.CardHolderName_ = "";
            this.Address_ = "";
            this.City_ = "";
            this.State_ = "";
            this.Zip_ = "";
            this.ExpirationDate_ = "";
            this.CCType_ = 0;
            this.CreditCardNumber_ = "";
            this.CVVSecurityCode_ = "";
            this.Country_ = "";
        }

        /**
         * Copies all twelve fields into the Common.UserCard by plain assignment; a null
         * serverObject throws NullPointerException.
         */
        public void FillServerObject(final com.melbevia.melbevia.model.generated.Common.UserCard serverObject)
        {
            serverObject.NickName_ = this.NickName_;

            serverObject.UserCardID_ = this.UserCardID_;

            serverObject.CardHolderName_ = this.CardHolderName_;

            serverObject.Address_ = this.Address_;

            serverObject.City_ = this.City_;

            serverObject.State_ = this.State_;

            serverObject.Zip_ = this.Zip_;

            serverObject.ExpirationDate_ = this.ExpirationDate_;

            serverObject.CCType_ = this.CCType_;

            serverObject.CreditCardNumber_ = this.CreditCardNumber_;

            serverObject.CVVSecurityCode_ = this.CVVSecurityCode_;

            serverObject.Country_ = this.Country_;
        }
    }
}
