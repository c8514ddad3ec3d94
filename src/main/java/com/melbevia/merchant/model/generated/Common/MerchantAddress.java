/*
 * Holds the five text parts of an address read from a response object. The response constructor
 * resets all fields to empty strings through clear, then, for each of Address, Country, State,
 * City and Zip, copies the property only if it is present and passes the validity check.
 */
package com.melbevia.merchant.model.generated.Common;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

/**
 * Represents Merchant Business location address.
 */
public class MerchantAddress extends BaseModel implements Serializable {
	private static final long serialVersionUID = 1L;

	/** Address of the business location */
	public String Address_;

	/** Country of the business location */
	public String Country_;

	/** State of the business location */
	public String State_;

	/** City of the business location */
	public String City_;

	/** Zipcode of the business location */
	public String Zip_;


	public MerchantAddress() {
		clear();
	}

	public MerchantAddress(Object aResponse) {
		clear();
		// Each property is checked for presence before it is read, so a response lacking some keys
		// still yields an object with those fields left empty rather than null.
		if (ResponseWrapper.hasProperty(aResponse, "Address")) {
			Object value = ResponseWrapper.getProperty(aResponse, "Address");
			if (ResponseWrapper.isValidStringValue(value)) {
				Address_ = value.toString();
			}
		}


		if (ResponseWrapper.hasProperty(aResponse, "Country")) {
			Object value = ResponseWrapper.getProperty(aResponse, "Country");
			if (ResponseWrapper.isValidStringValue(value)) {
				Country_ = value.toString();
			}
		}


		if (ResponseWrapper.hasProperty(aResponse, "State")) {
			Object value = ResponseWrapper.getProperty(aResponse, "State");
			if (ResponseWrapper.isValidStringValue(value)) {
				State_ = value.toString();
			}
		}


		if (ResponseWrapper.hasProperty(aResponse, "City")) {
			Object value = ResponseWrapper.getProperty(aResponse, "City");
			if (ResponseWrapper.isValidStringValue(value)) {
				City_ = value.toString();
			}
		}


		if (ResponseWrapper.hasProperty(aResponse, "Zip")) {
			Object value = ResponseWrapper.getProperty(aResponse, "Zip");
			if (ResponseWrapper.isValidStringValue(value)) {
				Zip_ = value.toString();
			}
		}

	}

	/**
	 * Also callable on an existing instance to blank every field before it is reused.
	 */
	public void clear() {
		Address_ = "";
		Country_ = "";
		State_ = "";
		City_ = "";
		Zip_ = "";
	}
}
