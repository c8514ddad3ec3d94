/*
 * Converts a response object into a business location profile holding identity, coordinates,
 * address, contact and social links, feature flags, counters and three lists, one of them a list
 * of BusinessHour entries built by that class's own response constructor. The response constructor
 * calls clear() first, so each field holds 0, false, "" or an empty array, and then reads keys
 * named like the fields without the trailing underscore. Numeric and boolean keys are fetched
 * directly and assigned only if ResponseWrapper.isValidStringValue accepts them, while every text
 * key and every list key is fetched only after ResponseWrapper.hasProperty finds it. A parse error
 * in any numeric value aborts the whole construction.
 */
package com.melbevia.consumer.model.generated.Common;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

/*
 * This is a generated file. Don't change it manually
*/
public class Location extends BaseModel implements Serializable {
	private static final long serialVersionUID = 1L;
	public int BusinessLocationID_;
	public String LocationName_;
	public int PrimaryCategoryID_;
	/**
	 * Coordinates are parsed with Float.valueOf, so "-37.8136" becomes about -37.8136f, and input
	 * with more than roughly seven significant digits is rounded.
	 */
	public float Longitude_;
	public float Latitude_;
	public String Address_;
	public String City_;
	public String StateCode_;
	/**
	 * This is read from the key "Zip_PostalCode", where the inner underscore belongs to the key
	 * and only the trailing one is added for the field.
	 */
	public String Zip_PostalCode_;
	public String MobileNumber_;
	public String ProfileImageURL_;
	public boolean HasReviewGuardFeature_;
	public String DisplayName_;
	public boolean IsPrimaryLocation_;
	public int TotalNumberOfLocations_;
	public String ResellerOrImportName_;
	public float Rating_;
	public int ReviewsCount_;
	public String AboutUs_;
	public String PreviewImageUrl_;
	public int OffersCount_;
	public String VideoUrl_;
	public String LocationLogoImageUrl_;
	public boolean HasPremiumSiteFeature_;
	public String HeroImageUrl_;
	/**
	 * Field initializers run before the constructor body, so clear() replaces this null with an
	 * empty array in both constructors, and the field is null again only if something assigns null
	 * to it, since it is public.
	 */
	public int[] LanguagesSpoken_ = null;
	public int[] PaymentMethodsAccepted_ = null;
	/**
	 * Each element is a separate BusinessHour built from one entry of the response list.
	 */
	public BusinessHour[] WorkingHours_ = null;
	/**
	 * This is kept as the single string received and is not split into separate addresses anywhere
	 * in this class.
	 */
	public String MerchantGalleryImagesUrls_;
	public String PublicEmail_;
	public String FacebookURL_;
	public String TwitterURL_;
	public String WebsiteUrl_;
	public String InstagramURL_;
	public String LinkedInURL_;
	public boolean ShowPhone_;
	public boolean Followed_;
	public int ShareEmailCount_;
	public int ShareFacebookCount_;
	public int ShareTwitterCount_;
	public int ShareGooglePlusCount_;
	public String ShareURL_;

	public Location() {
		clear();
	}

	/**
	 * Each key is read independently, so a response can fill some fields and leave the rest at the
	 * defaults that clear() set.
	 */
	public Location(Object aResponse) {
		clear();
		Object property = null;
		property = ResponseWrapper.getProperty(aResponse, "BusinessLocationID");
		if (ResponseWrapper.isValidStringValue(property)) {
			BusinessLocationID_ = Integer.valueOf(property.toString());
		}
				if (ResponseWrapper.hasProperty(aResponse, "LocationName")) {
					property = ResponseWrapper.getProperty(aResponse, "LocationName");
					if (ResponseWrapper.isValidStringValue(property))
						LocationName_ = property.toString();
				}
		property = ResponseWrapper.getProperty(aResponse, "PrimaryCategoryID");
		if (ResponseWrapper.isValidStringValue(property)) {
			PrimaryCategoryID_ = Integer.valueOf(property.toString());
		}
		property = ResponseWrapper.getProperty(aResponse, "Longitude");
		if (ResponseWrapper.isValidStringValue(property)) {
			Longitude_ = Float.valueOf(property.toString());
		}
		property = ResponseWrapper.getProperty(aResponse, "Latitude");
		if (ResponseWrapper.isValidStringValue(property)) {
			Latitude_ = Float.valueOf(property.toString());
		}
				if (ResponseWrapper.hasProperty(aResponse, "Address")) {
					property = ResponseWrapper.getProperty(aResponse, "Address");
					if (ResponseWrapper.isValidStringValue(property))
						Address_ = property.toString();
				}
				if (ResponseWrapper.hasProperty(aResponse, "City")) {
					property = ResponseWrapper.getProperty(aResponse, "City");
					if (ResponseWrapper.isValidStringValue(property))
						City_ = property.toString();
				}
				if (ResponseWrapper.hasProperty(aResponse, "StateCode")) {
					property = ResponseWrapper.getProperty(aResponse, "StateCode");
					if (ResponseWrapper.isValidStringValue(property))
						StateCode_ = property.toString();
				}
				if (ResponseWrapper.hasProperty(aResponse, "Zip_PostalCode")) {
					property = ResponseWrapper.getProperty(aResponse, "Zip_PostalCode");
					if (ResponseWrapper.isValidStringValue(property))
						Zip_PostalCode_ = property.toString();
				}
				if (ResponseWrapper.hasProperty(aResponse, "MobileNumber")) {
					property = ResponseWrapper.getProperty(aResponse, "MobileNumber");
					if (ResponseWrapper.isValidStringValue(property))
						MobileNumber_ = property.toString();
				}
				if (ResponseWrapper.hasProperty(aResponse, "ProfileImageURL")) {
					property = ResponseWrapper.getProperty(aResponse, "ProfileImageURL");
					if (ResponseWrapper.isValidStringValue(property))
						ProfileImageURL_ = property.toString();
				}
		// Boolean.valueOf yields true only for the text "true" in any letter case, so "1" or "yes"
		// gives false, and all four flags in this constructor follow that rule.
		property = ResponseWrapper.getProperty(aResponse, "HasReviewGuardFeature");
		if (ResponseWrapper.isValidStringValue(property)) {
			HasReviewGuardFeature_ = Boolean.valueOf(property.toString());
		}
				if (ResponseWrapper.hasProperty(aResponse, "DisplayName")) {
					property = ResponseWrapper.getProperty(aResponse, "DisplayName");
					if (ResponseWrapper.isValidStringValue(property))
						DisplayName_ = property.toString();
				}
		property = ResponseWrapper.getProperty(aResponse, "IsPrimaryLocation");
		if (ResponseWrapper.isValidStringValue(property)) {
			IsPrimaryLocation_ = Boolean.valueOf(property.toString());
		}
		property = ResponseWrapper.getProperty(aResponse, "TotalNumberOfLocations");
		if (ResponseWrapper.isValidStringValue(property)) {
			TotalNumberOfLocations_ = Integer.valueOf(property.toString());
		}
				if (ResponseWrapper.hasProperty(aResponse, "ResellerOrImportName")) {
					property = ResponseWrapper.getProperty(aResponse, "ResellerOrImportName");
					if (ResponseWrapper.isValidStringValue(property))
						ResellerOrImportName_ = property.toString();
				}
		// A rating such as "4.5" becomes 4.5f, and like the counters it is fetched without a
		// presence check.
		property = ResponseWrapper.getProperty(aResponse, "Rating");
		if (ResponseWrapper.isValidStringValue(property)) {
			Rating_ = Float.valueOf(property.toString());
		}
		property = ResponseWrapper.getProperty(aResponse, "ReviewsCount");
		if (ResponseWrapper.isValidStringValue(property)) {
			ReviewsCount_ = Integer.valueOf(property.toString());
		}
				if (ResponseWrapper.hasProperty(aResponse, "AboutUs")) {
					property = ResponseWrapper.getProperty(aResponse, "AboutUs");
					if (ResponseWrapper.isValidStringValue(property))
						AboutUs_ = property.toString();
				}
				if (ResponseWrapper.hasProperty(aResponse, "PreviewImageUrl")) {
					property = ResponseWrapper.getProperty(aResponse, "PreviewImageUrl");
					if (ResponseWrapper.isValidStringValue(property))
						PreviewImageUrl_ = property.toString();
				}
		property = ResponseWrapper.getProperty(aResponse, "OffersCount");
		if (ResponseWrapper.isValidStringValue(property)) {
			OffersCount_ = Integer.valueOf(property.toString());
		}
				if (ResponseWrapper.hasProperty(aResponse, "VideoUrl")) {
					property = ResponseWrapper.getProperty(aResponse, "VideoUrl");
					if (ResponseWrapper.isValidStringValue(property))
						VideoUrl_ = property.toString();
				}
				if (ResponseWrapper.hasProperty(aResponse, "LocationLogoImageUrl")) {
					property = ResponseWrapper.getProperty(aResponse, "LocationLogoImageUrl");
					if (ResponseWrapper.isValidStringValue(property))
						LocationLogoImageUrl_ = property.toString();
				}
		property = ResponseWrapper.getProperty(aResponse, "HasPremiumSiteFeature");
		if (ResponseWrapper.isValidStringValue(property)) {
			HasPremiumSiteFeature_ = Boolean.valueOf(property.toString());
		}
				if (ResponseWrapper.hasProperty(aResponse, "HeroImageUrl")) {
					property = ResponseWrapper.getProperty(aResponse, "HeroImageUrl");
					if (ResponseWrapper.isValidStringValue(property))
						HeroImageUrl_ = property.toString();
				}
				// List keys skip isValidStringValue, so the array is sized by
				// ResponseWrapper.getPropertiesCount and each element's text is parsed directly.
				// Entries "1", "4", "7" yield {1, 4, 7}, and one non-numeric entry throws and
				// stops construction.
				if (ResponseWrapper.hasProperty(aResponse, "LanguagesSpoken")) {
					Object arrayObject = ResponseWrapper.getProperty(aResponse, "LanguagesSpoken");
					int arrayLength = ResponseWrapper.getPropertiesCount(arrayObject);
					// The array is replaced rather than appended to, so the empty array from
					// clear() is discarded, and a count of 0 gives a new zero-length array.
					LanguagesSpoken_ = new int[arrayLength];
					for (int i = 0; i < arrayLength; i++) {
						// Elements are fetched by index from 0 to arrayLength - 1 only, so the
						// count from getPropertiesCount decides how many entries are read.
						LanguagesSpoken_[i] = Integer.valueOf(ResponseWrapper.getProperty(arrayObject, i).toString());
					}
				}
				if (ResponseWrapper.hasProperty(aResponse, "PaymentMethodsAccepted")) {
					Object arrayObject = ResponseWrapper.getProperty(aResponse, "PaymentMethodsAccepted");
					int arrayLength = ResponseWrapper.getPropertiesCount(arrayObject);
					PaymentMethodsAccepted_ = new int[arrayLength];
					for (int i = 0; i < arrayLength; i++) {
						PaymentMethodsAccepted_[i] = Integer.valueOf(ResponseWrapper.getProperty(arrayObject, i).toString());
					}
				}
				// Each hour entry is passed whole to the BusinessHour constructor, which resets
				// and fills its own day and time, so an entry without a valid day keeps day 0
				// there.
				if (ResponseWrapper.hasProperty(aResponse, "WorkingHours")) {
					Object arrayObject = ResponseWrapper.getProperty(aResponse, "WorkingHours");
					int arrayLength = ResponseWrapper.getPropertiesCount(arrayObject);
					WorkingHours_ = new BusinessHour[arrayLength];
					for (int i = 0; i < arrayLength; i++) {
						WorkingHours_[i] = new BusinessHour(ResponseWrapper.getProperty(arrayObject, i));
					}
				}
				if (ResponseWrapper.hasProperty(aResponse, "MerchantGalleryImagesUrls")) {
					property = ResponseWrapper.getProperty(aResponse, "MerchantGalleryImagesUrls");
					if (ResponseWrapper.isValidStringValue(property))
						MerchantGalleryImagesUrls_ = property.toString();
				}
				if (ResponseWrapper.hasProperty(aResponse, "PublicEmail")) {
					property = ResponseWrapper.getProperty(aResponse, "PublicEmail");
					if (ResponseWrapper.isValidStringValue(property))
						PublicEmail_ = property.toString();
				}
				if (ResponseWrapper.hasProperty(aResponse, "FacebookURL")) {
					property = ResponseWrapper.getProperty(aResponse, "FacebookURL");
					if (ResponseWrapper.isValidStringValue(property))
						FacebookURL_ = property.toString();
				}
				if (ResponseWrapper.hasProperty(aResponse, "TwitterURL")) {
					property = ResponseWrapper.getProperty(aResponse, "TwitterURL");
					if (ResponseWrapper.isValidStringValue(property))
						TwitterURL_ = property.toString();
				}
				if (ResponseWrapper.hasProperty(aResponse, "WebsiteUrl")) {
					property = ResponseWrapper.getProperty(aResponse, "WebsiteUrl");
					if (ResponseWrapper.isValidStringValue(property))
						WebsiteUrl_ = property.toString();
				}
				if (ResponseWrapper.hasProperty(aResponse, "InstagramURL")) {
					property = ResponseWrapper.getProperty(aResponse, "InstagramURL");
					if (ResponseWrapper.isValidStringValue(property))
						InstagramURL_ = property.toString();
				}
				if (ResponseWrapper.hasProperty(aResponse, "LinkedInURL")) {
					property = ResponseWrapper.getProperty(aResponse, "LinkedInURL");
					if (ResponseWrapper.isValidStringValue(property))
						LinkedInURL_ = property.toString();
				}
		property = ResponseWrapper.getProperty(aResponse, "ShowPhone");
		if (ResponseWrapper.isValidStringValue(property)) {
			ShowPhone_ = Boolean.valueOf(property.toString());
		}
		property = ResponseWrapper.getProperty(aResponse, "Followed");
		if (ResponseWrapper.isValidStringValue(property)) {
			Followed_ = Boolean.valueOf(property.toString());
		}
		// The four share counters are parsed one after another, so if one fails to parse, the
		// exception leaves the constructor before the later counters and ShareURL are read, and no
		// object is returned.
		property = ResponseWrapper.getProperty(aResponse, "ShareEmailCount");
		if (ResponseWrapper.isValidStringValue(property)) {
			ShareEmailCount_ = Integer.valueOf(property.toString());
		}
		property = ResponseWrapper.getProperty(aResponse, "ShareFacebookCount");
		if (ResponseWrapper.isValidStringValue(property)) {
			ShareFacebookCount_ = Integer.valueOf(property.toString());
		}
		property = ResponseWrapper.getProperty(aResponse, "ShareTwitterCount");
		if (ResponseWrapper.isValidStringValue(property)) {
			ShareTwitterCount_ = Integer.valueOf(property.toString());
		}
		property = ResponseWrapper.getProperty(aResponse, "ShareGooglePlusCount");
		if (ResponseWrapper.isValidStringValue(property)) {
			ShareGooglePlusCount_ = Integer.valueOf(property.toString());
		}
				if (ResponseWrapper.hasProperty(aResponse, "ShareURL")) {
					property = ResponseWrapper.getProperty(aResponse, "ShareURL");
					if (ResponseWrapper.isValidStringValue(property))
						ShareURL_ = property.toString();
				}
			}

	/**
	 * Resets every field in place, and because the three lists become zero-length arrays rather
	 * than null, loops over them after clear() run zero times.
	 */
	public void clear() {
		BusinessLocationID_ = 0;
		LocationName_ = "";
		PrimaryCategoryID_ = 0;
		Longitude_ = 0;
		Latitude_ = 0;
		Address_ = "";
		City_ = "";
		StateCode_ = "";
		Zip_PostalCode_ = "";
		MobileNumber_ = "";
		ProfileImageURL_ = "";
		HasReviewGuardFeature_ = false;
		DisplayName_ = "";
		IsPrimaryLocation_ = false;
		TotalNumberOfLocations_ = 0;
		ResellerOrImportName_ = "";
		Rating_ = 0;
		ReviewsCount_ = 0;
		AboutUs_ = "";
		PreviewImageUrl_ = "";
		OffersCount_ = 0;
		VideoUrl_ = "";
		LocationLogoImageUrl_ = "";
		HasPremiumSiteFeature_ = false;
		HeroImageUrl_ = "";
		// A new array is made on each call, so a cleared instance never shares its list with the
		// array it held before.
		LanguagesSpoken_ = new int[0];
		PaymentMethodsAccepted_ = new int[0];
		WorkingHours_ = new BusinessHour[0];
		MerchantGalleryImagesUrls_ = "";
		PublicEmail_ = "";
		FacebookURL_ = "";
		TwitterURL_ = "";
		WebsiteUrl_ = "";
		InstagramURL_ = "";
		LinkedInURL_ = "";
		ShowPhone_ = false;
		Followed_ = false;
		ShareEmailCount_ = 0;
		ShareFacebookCount_ = 0;
		ShareTwitterCount_ = 0;
		ShareGooglePlusCount_ = 0;
		ShareURL_ = "";
	}
}
