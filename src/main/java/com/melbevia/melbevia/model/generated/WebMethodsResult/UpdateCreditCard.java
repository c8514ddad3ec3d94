/*
 * Reads the card number text from a credit card update response. CardNumber_ starts as an empty
 * string from clear() and is replaced only when the property is present and isValidStringValue
 * accepts it.
 */
package com.melbevia.melbevia.model.generated.WebMethodsResult;

import java.io.Serializable;

public class UpdateCreditCard extends com.melbevia.BaseModel implements Serializable
{
	public String CardNumber_;
	
	public void clear()
	{
		CardNumber_ = "";
	}
	
	public UpdateCreditCard()
	{
		clear();
	}
	
	public UpdateCreditCard(Object aResponse)
	{
		clear();
		
		if (com.melbevia.ResponseWrapper.hasProperty(aResponse, "CardNumber") == true)
		{
			Object objCardNumber = com.melbevia.ResponseWrapper.getProperty(aResponse, "CardNumber");
			if (com.melbevia.ResponseWrapper.isValidStringValue(objCardNumber))
				CardNumber_ = objCardNumber.toString();
		}
		
	}
	
}
