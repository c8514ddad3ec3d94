/*
 * Holds one stored payment card read from a service response: holder name and billing address
 * text, expiration text, card number and security code, a numeric card ID and type, and a flag for
 * asking for the security code. clear() gives each field an empty, zero or false default, and both
 * constructors run it first. The response constructor then fills each field from the key of the
 * same name when its value passes ResponseWrapper.isValidStringValue. Most text keys are also
 * checked with hasProperty.
 */
package com.melbevia.melbevia.model.generated.Common;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class UserCard extends BaseModel implements Serializable
{
	private static final long serialVersionUID = 1L;

	public String NickName_;

	public String CardHolderName_;

	public int UserCardID_;

	public String Address_;

	public String City_;

	public String State_;

	public String Zip_;

	public String Country_;

	public String ExpirationDate_;

	public int CCType_;

	public String CreditCardNumber_;

	public String CVVSecurityCode_;

	public boolean ShouldAskForCVV_;

	public UserCard()
	{
		clear();
	}

	public void clear()
	{
		NickName_ ="";
		CardHolderName_ ="";
		UserCardID_ =0;
		Address_ ="";
		City_ ="";
		State_ ="";
		Zip_ ="";
		Country_ ="";
		ExpirationDate_ ="";
		CCType_ =0;
		CreditCardNumber_ ="";
		CVVSecurityCode_ ="";
		ShouldAskForCVV_ =false;
	}

	/**
	 * Any field whose key is absent or whose value is rejected keeps its clear() default, so a
	 * partial response still yields a filled-in object.
	 */
	public UserCard(Object aResponse)
	{
		clear();
		Object aVal;
		if(ResponseWrapper.hasProperty(aResponse, "NickName"))
		{
			aVal = ResponseWrapper.getProperty(aResponse,"NickName");
			if (ResponseWrapper.isValidStringValue(aVal))
			this.NickName_= aVal.toString();
		}
		if(ResponseWrapper.hasProperty(aResponse, "CardHolderName"))
		{
			aVal = ResponseWrapper.getProperty(aResponse,"CardHolderName");
			if (ResponseWrapper.isValidStringValue(aVal))
			this.CardHolderName_= aVal.toString();
		}
		// UserCardID is parsed with Integer.valueOf, so "1057" becomes 1057. A non-integer value
		// throws NumberFormatException, and no UserCard is created.
		aVal = ResponseWrapper.getProperty(aResponse,"UserCardID");
		if (ResponseWrapper.isValidStringValue(aVal))
		this.UserCardID_= Integer.valueOf(aVal.toString());
		if(ResponseWrapper.hasProperty(aResponse, "Address"))
		{
			aVal = ResponseWrapper.getProperty(aResponse,"Address");
			if (ResponseWrapper.isValidStringValue(aVal))
			this.Address_= aVal.toString();
		}
		if(ResponseWrapper.hasProperty(aResponse, "City"))
		{
			aVal = ResponseWrapper.getProperty(aResponse,"City");
			if (ResponseWrapper.isValidStringValue(aVal))
			this.City_= aVal.toString();
		}
		if(ResponseWrapper.hasProperty(aResponse, "State"))
		{
			aVal = ResponseWrapper.getProperty(aResponse,"State");
			if (ResponseWrapper.isValidStringValue(aVal))
			this.State_= aVal.toString();
		}
		if(ResponseWrapper.hasProperty(aResponse, "Zip"))
		{
			aVal = ResponseWrapper.getProperty(aResponse,"Zip");
			if (ResponseWrapper.isValidStringValue(aVal))
			this.Zip_= aVal.toString();
		}
		if(ResponseWrapper.hasProperty(aResponse, "Country"))
		{
			aVal = ResponseWrapper.getProperty(aResponse,"Country");
			if (ResponseWrapper.isValidStringValue(aVal))
			this.Country_= aVal.toString();
		}
		// ExpirationDate is stored as raw, unparsed text and, like UserCardID, is read without a
		// hasProperty check.
		aVal = ResponseWrapper.getProperty(aResponse,"ExpirationDate");
		if (ResponseWrapper.isValidStringValue(aVal))
		this.ExpirationDate_= aVal.toString();
		aVal = ResponseWrapper.getProperty(aResponse,"CCType");
		// CCType is kept as a plain int code and is not interpreted here. Non-integer text throws
		// NumberFormatException.
		if (ResponseWrapper.isValidStringValue(aVal))
		this.CCType_= Integer.valueOf(aVal.toString());
		if(ResponseWrapper.hasProperty(aResponse, "CreditCardNumber"))
		{
			aVal = ResponseWrapper.getProperty(aResponse,"CreditCardNumber");
			if (ResponseWrapper.isValidStringValue(aVal))
			this.CreditCardNumber_= aVal.toString();
		}
		if(ResponseWrapper.hasProperty(aResponse, "CVVSecurityCode"))
		{
			aVal = ResponseWrapper.getProperty(aResponse,"CVVSecurityCode");
			if (ResponseWrapper.isValidStringValue(aVal))
			this.CVVSecurityCode_= aVal.toString();
		}
		aVal = ResponseWrapper.getProperty(aResponse,"ShouldAskForCVV");
		// Only the text "true", in any case, sets ShouldAskForCVV_. Any other accepted value
		// leaves it false.
		if (ResponseWrapper.isValidStringValue(aVal))
		this.ShouldAskForCVV_= Boolean.valueOf(aVal.toString());
	}
}
