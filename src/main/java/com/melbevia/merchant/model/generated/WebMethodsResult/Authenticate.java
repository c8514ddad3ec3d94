/*
 * Maps an authentication response onto public fields: user and merchant names, two image URLs, six
 * feature flags, a list of locations and a chart-grouping number. Both constructors call clear()
 * first, so every string starts as "", every flag as false and the number as 0. A value from the
 * response replaces its default only when it is present and ResponseWrapper.isValidStringValue
 * accepts it. Locations are built entry by entry through the inner Location class, which can copy
 * itself onto the Common.Location model with FillServerObject.
 */
package com.melbevia.merchant.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class Authenticate extends BaseModel implements Serializable {
	public String UserID_ = null;
	public String MerchantName_ = null;
	public String FirstName_ = null;
	public String DisplayName_ = null;
	public String MerchantLogoURL_ = null;
	public String MerchantProfilePictureURL_ = null;
	public boolean HasReviewGuardFeature_;
	public boolean HasShowReferencesFeature_;
	public boolean HasPackageUpgradeFeature_;
	public boolean HasPurchasableOffersFeature_;
	public boolean HasCallTrackingFeature_;
	public boolean HasLeadsMarketFeature_;
	public Location[] Locations_ = null;
	public int DefaultChartGrouping_;

	public Authenticate() {
		clear();
	}

	public Authenticate(Object aResponse) {
		clear();

		// UserID is read without a hasProperty guard, unlike the optional strings below, and is
		// kept only if isValidStringValue accepts it; otherwise UserID_ stays "".
		Object vResProp = ResponseWrapper.getProperty(aResponse, "UserID");
		if (ResponseWrapper.isValidStringValue(vResProp))
			UserID_ = vResProp.toString();

		if (ResponseWrapper.hasProperty(aResponse, "MerchantName")) {
			vResProp = ResponseWrapper.getProperty(aResponse, "MerchantName");
			if (ResponseWrapper.isValidStringValue(vResProp))
				MerchantName_ = vResProp.toString();
		}

		if (ResponseWrapper.hasProperty(aResponse, "FirstName")) {
			vResProp = ResponseWrapper.getProperty(aResponse, "FirstName");
			if (ResponseWrapper.isValidStringValue(vResProp))
				FirstName_ = vResProp.toString();
		}

		if (ResponseWrapper.hasProperty(aResponse, "DisplayName")) {
			vResProp = ResponseWrapper.getProperty(aResponse, "DisplayName");
			if (ResponseWrapper.isValidStringValue(vResProp))
				DisplayName_ = vResProp.toString();
		}

		if (ResponseWrapper.hasProperty(aResponse, "MerchantLogoURL")) {
			vResProp = ResponseWrapper.getProperty(aResponse, "MerchantLogoURL");
			if (ResponseWrapper.isValidStringValue(vResProp))
				MerchantLogoURL_ = vResProp.toString();
		}

		if (ResponseWrapper.hasProperty(aResponse, "MerchantProfilePictureURL")) {
			vResProp = ResponseWrapper.getProperty(aResponse, "MerchantProfilePictureURL");
			if (ResponseWrapper.isValidStringValue(vResProp))
				MerchantProfilePictureURL_ = vResProp.toString();
		}

		// Boolean.valueOf gives true only for the text "true" in any letter case, so "True" sets
		// the flag while "1" or "yes" leaves it false; the same holds for every flag below.
		vResProp = ResponseWrapper.getProperty(aResponse, "HasReviewGuardFeature");
		if (ResponseWrapper.isValidStringValue(vResProp))
			HasReviewGuardFeature_ = Boolean.valueOf(vResProp.toString());

		vResProp = ResponseWrapper.getProperty(aResponse, "HasShowReferencesFeature");
		if (ResponseWrapper.isValidStringValue(vResProp))
			HasShowReferencesFeature_ = Boolean.valueOf(vResProp.toString());

		vResProp = ResponseWrapper.getProperty(aResponse, "HasPackageUpgradeFeature");
		if (ResponseWrapper.isValidStringValue(vResProp))
			HasPackageUpgradeFeature_ = Boolean.valueOf(vResProp.toString());

		vResProp = ResponseWrapper.getProperty(aResponse, "HasPurchasableOffersFeature");
		if (ResponseWrapper.isValidStringValue(vResProp))
			HasPurchasableOffersFeature_ = Boolean.valueOf(vResProp.toString());

		vResProp = ResponseWrapper.getProperty(aResponse, "HasCallTrackingFeature");
		if (ResponseWrapper.isValidStringValue(vResProp))
			HasCallTrackingFeature_ = Boolean.valueOf(vResProp.toString());

		vResProp = ResponseWrapper.getProperty(aResponse, "HasLeadsMarketFeature");
		if (ResponseWrapper.isValidStringValue(vResProp))
			HasLeadsMarketFeature_ = Boolean.valueOf(vResProp.toString());

		if (ResponseWrapper.hasProperty(aResponse, "Locations")) {
			vResProp = ResponseWrapper.getProperty(aResponse, "Locations");
			// The array is sized by getPropertiesCount and filled by index, so a Locations value
			// with 3 entries gives an array of length 3 built from entries 0, 1 and 2; without the
			// property, the zero-length array from clear() stays.
			int vPop = ResponseWrapper.getPropertiesCount(vResProp);
			Locations_ = new Location[vPop];

			for (int i = 0; i < vPop; i++) {
				Locations_[i] = new Location(ResponseWrapper.getProperty(vResProp, i));
			}
		}

		// Integer.valueOf throws NumberFormatException when the text is not a whole number, which
		// aborts the constructor.
		vResProp = ResponseWrapper.getProperty(aResponse, "DefaultChartGrouping");
		if (ResponseWrapper.isValidStringValue(vResProp))
			DefaultChartGrouping_ = Integer.valueOf(vResProp.toString());

	}

	/**
	 * Both constructors run this first, so every field must be set here; a field left out would
	 * keep its initializer value, null for strings, whenever the response lacks it.
	 */
	public void clear() {
		UserID_ = "";
		MerchantName_ = "";
		FirstName_ = "";
		DisplayName_ = "";
		MerchantLogoURL_ = "";
		MerchantProfilePictureURL_ = "";
		HasReviewGuardFeature_ = false;
		HasShowReferencesFeature_ = false;
		HasPackageUpgradeFeature_ = false;
		HasPurchasableOffersFeature_ = false;
		HasCallTrackingFeature_ = false;
		HasLeadsMarketFeature_ = false;
		Locations_ = new Location[0];
		DefaultChartGrouping_ = 0;
	}

	/**
	 * Non-static inner class, so each Location holds a reference to its enclosing Authenticate and
	 * needs one to be created from outside.
	 */
	public class Location extends BaseModel implements Serializable {
		public String UserLocationID_ = null;
		public String LocationName_ = null;

		public Location() {
			clear();
		}

		public Location(Object aResponse) {
			clear();

			Object vResProp = ResponseWrapper.getProperty(aResponse, "UserLocationID");
			if (ResponseWrapper.isValidStringValue(vResProp))
				UserLocationID_ = vResProp.toString();

			if (ResponseWrapper.hasProperty(aResponse, "LocationName")) {
				vResProp = ResponseWrapper.getProperty(aResponse, "LocationName");
				if (ResponseWrapper.isValidStringValue(vResProp))
					LocationName_ = vResProp.toString();
			}

		}

		public void clear() {
			UserLocationID_ = "";
			LocationName_ = "";
		}

		/**
		 * Copies both string references onto the given object, overwriting its values, including
		 * "" when the response lacked them.
		 */
		public void FillServerObject(com.melbevia.merchant.model.generated.Common.Location serverObject) {
			serverObject.UserLocationID_ = UserLocationID_;
			serverObject.LocationName_ = LocationName_;
		}

	}

}
