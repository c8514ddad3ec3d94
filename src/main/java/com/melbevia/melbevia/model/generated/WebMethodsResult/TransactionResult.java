/*
 * Wraps a transaction response whose only content is an optional nested promo purchase. The outer
 * constructor builds a PromoPurchase from the "ThePromoPurchase" property when it is present.
 * PromoPurchase parses its numbers with Integer.valueOf and its flag with Boolean.valueOf, and
 * keeps the other values, including the purchase date, as raw strings. FillServerObject copies a
 * parsed purchase field by field into a Common.PromoPurchase.
 */
package com.melbevia.melbevia.model.generated.WebMethodsResult;

import java.io.Serializable;

public class TransactionResult extends com.melbevia.BaseModel implements Serializable
{
	
	public class PromoPurchase extends com.melbevia.BaseModel implements Serializable
	{
		public int PromoPurchaseID_;
		public String PurchasedDate_;
		public int UsesLeft_;
		public String ConfirmationCode_;
		public String PromoBarCodeUrl_;
		public boolean PassBookAllowed_;
					
		public void clear()
		{		
			PromoPurchaseID_ = 0;
			PurchasedDate_ = "";
			UsesLeft_ = 0;
			ConfirmationCode_ = "";
			PromoBarCodeUrl_ = "";
			PassBookAllowed_ = false;		
		}
		
		public PromoPurchase()
		{
			clear();
		}
		
		/**
		 * Fields not accepted by isValidStringValue keep their clear() defaults. A non-numeric
		 * PromoPurchaseID or UsesLeft makes Integer.valueOf throw NumberFormatException out of
		 * this constructor and out of the enclosing TransactionResult constructor.
		 */
		public PromoPurchase(Object aResponse)
		{
			clear();
			Object objPromoPurchaseID = com.melbevia.ResponseWrapper.getProperty(aResponse, "PromoPurchaseID");
			if (com.melbevia.ResponseWrapper.isValidStringValue(objPromoPurchaseID))
				PromoPurchaseID_ = Integer.valueOf(objPromoPurchaseID.toString());
			
			Object objPurchasedDate = com.melbevia.ResponseWrapper.getProperty(aResponse, "PurchasedDate");
			if (com.melbevia.ResponseWrapper.isValidStringValue(objPurchasedDate))
				PurchasedDate_ = objPurchasedDate.toString();
			
			Object objUsesLeft = com.melbevia.ResponseWrapper.getProperty(aResponse, "UsesLeft");
			if (com.melbevia.ResponseWrapper.isValidStringValue(objUsesLeft))
				UsesLeft_ = Integer.valueOf(objUsesLeft.toString());
			
			if (com.melbevia.ResponseWrapper.hasProperty(aResponse, "ConfirmationCode") == true)
			{
				Object objConfirmationCode = com.melbevia.ResponseWrapper.getProperty(aResponse, "ConfirmationCode");
				if (com.melbevia.ResponseWrapper.isValidStringValue(objConfirmationCode))
					ConfirmationCode_ = objConfirmationCode.toString();
			}
			if (com.melbevia.ResponseWrapper.hasProperty(aResponse, "PromoBarCodeUrl") == true)
			{
				Object objPromoBarCodeUrl = com.melbevia.ResponseWrapper.getProperty(aResponse, "PromoBarCodeUrl");
				if (com.melbevia.ResponseWrapper.isValidStringValue(objPromoBarCodeUrl))
					PromoBarCodeUrl_ = objPromoBarCodeUrl.toString();
			}
			
			Object objPassBookAllowed = com.melbevia.ResponseWrapper.getProperty(aResponse, "PassBookAllowed");
			if (com.melbevia.ResponseWrapper.isValidStringValue(objPassBookAllowed))
				PassBookAllowed_ = Boolean.valueOf(objPassBookAllowed.toString());
			
		}
		
		public void FillServerObject(com.melbevia.melbevia.model.generated.Common.PromoPurchase serverObject)
		{
			serverObject.PromoPurchaseID_ = PromoPurchaseID_;
			serverObject.PurchasedDate_ = PurchasedDate_;
			serverObject.UsesLeft_ = UsesLeft_;
			serverObject.ConfirmationCode_ = ConfirmationCode_;
			serverObject.PromoBarCodeUrl_ = PromoBarCodeUrl_;
			serverObject.PassBookAllowed_ = PassBookAllowed_;
		}
		
	}	
	
	public PromoPurchase ThePromoPurchase_;
	
	/**
	 * Resets the nested purchase's values in place but never sets it to null, and does nothing
	 * when no purchase exists.
	 */
	public void clear()
	{
		if (ThePromoPurchase_ != null)
			ThePromoPurchase_.clear();
	}
	
	public TransactionResult()
	{
		clear();
	}
	
	public TransactionResult(Object aResponse)
	{
		// ThePromoPurchase_ is still null here, so this call has no effect. When the response
		// lacks "ThePromoPurchase", the field stays null and callers must check for it.
		clear();
				
		if (com.melbevia.ResponseWrapper.hasProperty(aResponse, "ThePromoPurchase") == true)
		{
			Object propertyValue = com.melbevia.ResponseWrapper.getProperty(aResponse, "ThePromoPurchase");
			ThePromoPurchase_ = new PromoPurchase(propertyValue);
		}
		
	}
	
}
