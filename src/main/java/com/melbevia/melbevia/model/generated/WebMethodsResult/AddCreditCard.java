/*
 * Carries the result of adding a card: the new card's numeric ID and its card number text. Each
 * defaults to 0 or an empty string when the response lacks an accepted value.
 */
package com.melbevia.melbevia.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class AddCreditCard extends BaseModel implements Serializable
{
	public int UserCardID_;

	public String CardNumber_;

	public AddCreditCard()
	{
		clear();
	}

	public void clear()
	{
		UserCardID_ =0;
		CardNumber_ ="";
	}

	public AddCreditCard(Object aResponse)
	{
		clear();
		Object aVal;
		// A non-integer UserCardID throws NumberFormatException from the constructor.
		aVal = ResponseWrapper.getProperty(aResponse,"UserCardID");
		if (ResponseWrapper.isValidStringValue(aVal))
		this.UserCardID_= Integer.valueOf(aVal.toString());
		if(ResponseWrapper.hasProperty(aResponse, "CardNumber"))
		{
			aVal = ResponseWrapper.getProperty(aResponse,"CardNumber");
			if (ResponseWrapper.isValidStringValue(aVal))
			this.CardNumber_= aVal.toString();
		}
	}
}
