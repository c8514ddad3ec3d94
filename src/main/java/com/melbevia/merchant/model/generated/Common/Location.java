package com.melbevia.merchant.model.generated.Common;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

/**
 * This class describes the data of Merchant's business location
 */
public class Location extends BaseModel implements Serializable {
	private static final long serialVersionUID = 1L;

	/** Business location ID */
	public int BusinessLocationID_;

	/** Merchant's business location name */
	public String LocationName_;

	/** ID of primary merchant's business location category */
	public int PrimaryCategoryID_;

	/** Street address of merchant's business location */
	public String Address_;

	/** Name of a city of merchant's business location */
	public String City_;

	/** Code of a state of merchant's business location */
	public String StateCode_;

	/** Postal code (also Zip code) of merchant's business location */
	public String Zip_PostalCode_;

	/** Mobile number of merchant's business location. Optional field */
	public String MobileNumber_;

	/** URL to image of business location profile. Optional field */
	public String ProfileImageURL_;

	/** Display name of merchant's business location */
	public String DisplayName_;

	/** True, if the location has the review guard feature */
	public boolean HasReviewGuardFeature_;

	/** The ID of the user location */
	public String UserLocationID_;

	/** Social media account infos of the location */
	public SocialMediaAccountInfo[] SocialMediaAccounts_ = null;


	public Location() {
		clear();
	}

	/**
	 * Builds a location from a response object. clear() runs first, so absent or invalid
	 * properties keep their defaults and SocialMediaAccounts_ starts as an empty array.
	 */
	public Location(Object aResponse) {
		clear();
		Object value = ResponseWrapper.getProperty(aResponse, "BusinessLocationID");
		if (ResponseWrapper.isValidStringValue(value)) {
			// Integer.valueOf throws NumberFormatException on non-numeric or out-of-range text,
			// e.g. "2147483648".
			BusinessLocationID_ = Integer.valueOf(value.toString());
		}

		if (ResponseWrapper.hasProperty(aResponse, "LocationName")) {
			value = ResponseWrapper.getProperty(aResponse, "LocationName");
			if (ResponseWrapper.isValidStringValue(value)) {
				LocationName_ = value.toString();
			}
		}


		value = ResponseWrapper.getProperty(aResponse, "PrimaryCategoryID");
		if (ResponseWrapper.isValidStringValue(value)) {
			PrimaryCategoryID_ = Integer.valueOf(value.toString());
		}

		if (ResponseWrapper.hasProperty(aResponse, "Address")) {
			value = ResponseWrapper.getProperty(aResponse, "Address");
			if (ResponseWrapper.isValidStringValue(value)) {
				Address_ = value.toString();
			}
		}


		if (ResponseWrapper.hasProperty(aResponse, "City")) {
			value = ResponseWrapper.getProperty(aResponse, "City");
			if (ResponseWrapper.isValidStringValue(value)) {
				City_ = value.toString();
			}
		}


		if (ResponseWrapper.hasProperty(aResponse, "StateCode")) {
			value = ResponseWrapper.getProperty(aResponse, "StateCode");
			if (ResponseWrapper.isValidStringValue(value)) {
				StateCode_ = value.toString();
			}
		}


		if (ResponseWrapper.hasProperty(aResponse, "Zip_PostalCode")) {
			value = ResponseWrapper.getProperty(aResponse, "Zip_PostalCode");
			if (ResponseWrapper.isValidStringValue(value)) {
				Zip_PostalCode_ = value.toString();
			}
		}


		if (ResponseWrapper.hasProperty(aResponse, "MobileNumber")) {
			value = ResponseWrapper.getProperty(aResponse, "MobileNumber");
			if (ResponseWrapper.isValidStringValue(value)) {
				MobileNumber_ = value.toString();
			}
		}


		if (ResponseWrapper.hasProperty(aResponse, "ProfileImageURL")) {
			value = ResponseWrapper.getProperty(aResponse, "ProfileImageURL");
			if (ResponseWrapper.isValidStringValue(value)) {
				ProfileImageURL_ = value.toString();
			}
		}


		if (ResponseWrapper.hasProperty(aResponse, "DisplayName")) {
			value = ResponseWrapper.getProperty(aResponse, "DisplayName");
			if (ResponseWrapper.isValidStringValue(value)) {
				DisplayName_ = value.toString();
			}
		}


		value = ResponseWrapper.getProperty(aResponse, "HasReviewGuardFeature");
		if (ResponseWrapper.isValidStringValue(value)) {
			HasReviewGuardFeature_ = Boolean.valueOf(value.toString());
		}

		value = ResponseWrapper.getProperty(aResponse, "UserLocationID");
		if (ResponseWrapper.isValidStringValue(value)) {
			// UserLocationID is kept as text, unlike the numeric BusinessLocationID.
			UserLocationID_ = value.toString();
		}

		// When the property is missing, the array keeps the empty array from clear(), not null.
		if (ResponseWrapper.hasProperty(aResponse, "SocialMediaAccounts")) {
			Object data = ResponseWrapper.getProperty(aResponse, "SocialMediaAccounts");
			// The array length follows the element count of the data, and a count of zero gives an
			// empty array.
			int size = ResponseWrapper.getPropertiesCount(data);
			SocialMediaAccounts_ = new SocialMediaAccountInfo[size];
			for (int i = 0; i < size; i++) {
				// Each element is parsed from the item at the same index, so the response order is
				// kept.
				SocialMediaAccounts_[i] = new SocialMediaAccountInfo(ResponseWrapper.getProperty(data, i));
			}
		}
	}

	public void clear() {
		BusinessLocationID_ = 0;
		LocationName_ = "";
		PrimaryCategoryID_ = 0;
		Address_ = "";
		City_ = "";
		StateCode_ = "";
		Zip_PostalCode_ = "";
		MobileNumber_ = "";
		ProfileImageURL_ = "";
		DisplayName_ = "";
		HasReviewGuardFeature_ = false;
		UserLocationID_ = "";
		// This replaces the null field initializer with an empty array. After either constructor
		// the array is never null unless it is reassigned.
		SocialMediaAccounts_ = new SocialMediaAccountInfo[0];
	}
}
