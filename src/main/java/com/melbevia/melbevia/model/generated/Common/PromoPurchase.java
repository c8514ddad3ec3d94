/*
 * Holds one purchase of a promotion, filled from a loosely typed response the same way as Promo.
 * clear() sets defaults, then each property that passes isValidStringValue is converted from its
 * text form into the field's type.
 */
package com.melbevia.melbevia.model.generated.Common;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class PromoPurchase extends BaseModel implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * An int, unlike the long PromoID_, so purchase-id text beyond the int range throws
	 * NumberFormatException during construction.
	 */
	public int PromoPurchaseID_;
	public long PromoID_;
	public String PurchasedDate_;
	public int UsesLeft_;
	public String ConfirmationCode_;
	public int PromoPurchaseStatusID_;
	public String PromoBarCodeUrl_;
	public boolean PassBookAllowed_;

	public PromoPurchase()
	{
		clear();
	}

	public PromoPurchase(Object aResponse) {
		clear();

		Object promoPurchaseIdValue = ResponseWrapper.getProperty(aResponse, "PromoPurchaseID");
		if (ResponseWrapper.isValidStringValue(promoPurchaseIdValue)) {
			PromoPurchaseID_ = Integer.valueOf(promoPurchaseIdValue.toString());
		}

		Object promoIdValue = ResponseWrapper.getProperty(aResponse, "PromoID");
		if (ResponseWrapper.isValidStringValue(promoIdValue)) {
			PromoID_ = Long.valueOf(promoIdValue.toString());
		}

		Object purchasedDateValue = ResponseWrapper.getProperty(aResponse, "PurchasedDate");
		if (ResponseWrapper.isValidStringValue(purchasedDateValue)) {
			PurchasedDate_ = purchasedDateValue.toString();
		}

		Object usesLeftValue = ResponseWrapper.getProperty(aResponse, "UsesLeft");
		if (ResponseWrapper.isValidStringValue(usesLeftValue)) {
			UsesLeft_ = Integer.valueOf(usesLeftValue.toString());
		}

		// Only ConfirmationCode and PromoBarCodeUrl are checked with hasProperty before reading;
		// the other properties are read directly.
		if (ResponseWrapper.hasProperty(aResponse, "ConfirmationCode")) {
			Object confirmationCodeValue = ResponseWrapper.getProperty(aResponse, "ConfirmationCode");
			if (ResponseWrapper.isValidStringValue(confirmationCodeValue)) {
				ConfirmationCode_ = confirmationCodeValue.toString();
			}
		}

		// The status id is kept as the bare integer from the response; this class does no mapping
		// to names.
		Object promoPurchaseStatusIdValue = ResponseWrapper.getProperty(aResponse, "PromoPurchaseStatusID");
		if (ResponseWrapper.isValidStringValue(promoPurchaseStatusIdValue)) {
			PromoPurchaseStatusID_ = Integer.valueOf(promoPurchaseStatusIdValue.toString());
		}

		if (ResponseWrapper.hasProperty(aResponse, "PromoBarCodeUrl")) {
			Object promoBarCodeUrlValue = ResponseWrapper.getProperty(aResponse, "PromoBarCodeUrl");
			if (ResponseWrapper.isValidStringValue(promoBarCodeUrlValue)) {
				PromoBarCodeUrl_ = promoBarCodeUrlValue.toString();
			}
		}

		// A value of "true" in any letter case sets the flag; any other text leaves it false.
		Object passBookAllowedValue = ResponseWrapper.getProperty(aResponse, "PassBookAllowed");
		if (ResponseWrapper.isValidStringValue(passBookAllowedValue)) {
			PassBookAllowed_ = Boolean.valueOf(passBookAllowedValue.toString());
		}
	}

	/**
	 * Sets the same defaults as the no-argument constructor, so a cleared instance and a new one
	 * hold the same values.
	 */
	public void clear()
	{
		PromoPurchaseID_ = 0;
		PromoID_ = 0;
		PurchasedDate_ = "";
		UsesLeft_ = 0;
		ConfirmationCode_ = "";
		PromoPurchaseStatusID_ = 0;
		PromoBarCodeUrl_ = "";
		PassBookAllowed_ = false;
	}
}
