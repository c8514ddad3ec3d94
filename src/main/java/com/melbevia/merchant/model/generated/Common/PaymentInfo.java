/*
 * Holds one payment method read from a response. clear() sets ids and strings to 0 and empty, then
 * the response constructor copies each property that isValidStringValue accepts. It also builds a
 * nested MerchantAddress for each address property that exists. The two address fields are the
 * exception to the defaults: clear() only empties an existing address in place, so they stay null
 * unless the response names them.
 */
package com.melbevia.merchant.model.generated.Common;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class PaymentInfo extends BaseModel implements Serializable
{
	private static final long serialVersionUID = 1L;

	public int PaymentMethodID_;
	public int CardTypeID_;
	public String CardNumber_;
	public String NameOnCard_;
	public String CardExpirationDate_;
	public String AccountNumber_;
	public String RoutingNumber_;
	/**
	 * Null after construction unless the response has BillingAddress, and the same holds for
	 * DefaultAddress_; dereferencing either without a null check can throw.
	 */
	public MerchantAddress BillingAddress_;
	public MerchantAddress DefaultAddress_;

	public PaymentInfo() { clear(); }

	public PaymentInfo(Object aResponse) 
	{
		clear();

		Object tValue;

		// PaymentMethodID
		tValue = ResponseWrapper.getProperty(aResponse, "PaymentMethodID");
		if (ResponseWrapper.isValidStringValue(tValue))
			PaymentMethodID_ = Integer.valueOf(tValue.toString());

		// CardTypeID
		tValue = ResponseWrapper.getProperty(aResponse, "CardTypeID");
		if (ResponseWrapper.isValidStringValue(tValue))
			CardTypeID_ = Integer.valueOf(tValue.toString());

		// CardNumber
		if (ResponseWrapper.hasProperty(aResponse, "CardNumber"))
		{
			tValue = ResponseWrapper.getProperty(aResponse, "CardNumber");
			if (ResponseWrapper.isValidStringValue(tValue))
				CardNumber_ = tValue.toString();
		}

		// NameOnCard
		if (ResponseWrapper.hasProperty(aResponse, "NameOnCard"))
		{
			tValue = ResponseWrapper.getProperty(aResponse, "NameOnCard");
			if (ResponseWrapper.isValidStringValue(tValue))
				NameOnCard_ = tValue.toString();
		}

		// CardExpirationDate
		tValue = ResponseWrapper.getProperty(aResponse, "CardExpirationDate");
		if (ResponseWrapper.isValidStringValue(tValue))
			CardExpirationDate_ = tValue.toString();

		// AccountNumber
		if (ResponseWrapper.hasProperty(aResponse, "AccountNumber"))
		{
			tValue = ResponseWrapper.getProperty(aResponse, "AccountNumber");
			if (ResponseWrapper.isValidStringValue(tValue))
				AccountNumber_ = tValue.toString();
		}

		// RoutingNumber
		if (ResponseWrapper.hasProperty(aResponse, "RoutingNumber"))
		{
			tValue = ResponseWrapper.getProperty(aResponse, "RoutingNumber");
			if (ResponseWrapper.isValidStringValue(tValue))
				RoutingNumber_ = tValue.toString();
		}

		// BillingAddress
		if (ResponseWrapper.hasProperty(aResponse, "BillingAddress"))
		{
			// No isValidStringValue check here: whatever getProperty returns for the name is
			// handed straight to the MerchantAddress constructor.
			tValue = ResponseWrapper.getProperty(aResponse, "BillingAddress");
			BillingAddress_ = new MerchantAddress(tValue);
		}

		// DefaultAddress
		if (ResponseWrapper.hasProperty(aResponse, "DefaultAddress"))
		{
			tValue = ResponseWrapper.getProperty(aResponse, "DefaultAddress");
			DefaultAddress_ = new MerchantAddress(tValue);
		}

	}

	public void clear() 
	{ 
		PaymentMethodID_ = 0;
		CardTypeID_ = 0;
		CardNumber_ = "";
		NameOnCard_ = "";
		CardExpirationDate_ = "";
		AccountNumber_ = "";
		RoutingNumber_ = "";
		// During construction both addresses are still null and are skipped. A later call empties
		// existing addresses in place, so every other reference to the same MerchantAddress sees
		// the change.
		if( BillingAddress_ != null) BillingAddress_.clear();
		if( DefaultAddress_ != null) DefaultAddress_.clear();
	}

}
