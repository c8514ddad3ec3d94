/*
 * Turns one loosely typed response object into a business location with its offers, reading every
 * value through ResponseWrapper. The outer constructor builds a Location from the "TheLocation"
 * entry, one Offer per element of the "Offers" list, and a TotalCount number. Each nested
 * constructor first calls clear() so every field starts at its default, then overwrites only the
 * values the response supplies. Text is copied as strings, while numbers and flags are parsed from
 * their string form with Integer, Float and Boolean valueOf. FillServerObject on Offer and
 * Location then copies the parsed values field by field into the matching Common.Offer and
 * Common.Location objects.
 */
package com.melbevia.consumer.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;
import com.melbevia.consumer.model.generated.Common.BusinessHour;

import java.io.Serializable;

/**
 * Holds the parsed result: one location, its offers and a total count. Offer and Location are
 * inner (non-static) classes, so each instance keeps a reference to an enclosing
 * GetBusinessLocationDetailsWithOffers, and code outside this class must create them as outer.new
 * Offer(...) or outer.new Location(...).
 */
public class GetBusinessLocationDetailsWithOffers extends BaseModel implements Serializable {

	/**
	 * One offer from the response; its fields mirror Common.Offer so FillServerObject can copy
	 * them one to one. A value the parsing constructor skips keeps the default clear() gives it:
	 * 0, false or the empty string.
	 */
	public class Offer extends BaseModel implements Serializable {

		public int OfferID_ = 0;
		public String Title_ = "";
		public String Text_ = "";
		public float Price_ = 0;
		public int Discount_ = 0;
		public String EndDate_ = "";
		public String UseByDate_ = "";
		public String ImageURL_ = "";
		public String VideoUrl_ = "";
		public boolean IsLiked_ = false;
		public int LikesCount_ = 0;
		public String PromoDetails_ = "";
		public float MelbeviaDollarsEarn_ = 0;
		public String ShareOfferUrl_ = "";
		public boolean IsMelbeviaOffer_ = false;
		public boolean IsRegularOffer_ = false;
		public boolean IsPunchCardOffer_ = false;
		public boolean IsLimitedOffer_ = false;
		public int RequiredPunches_ = 0;
		public int RemainingPunchCount_ = 0;
		public boolean IsMultiAwardPunchCard_ = false;
		public boolean IsPunchAwardUsed_ = false;
		public int ShareEmailCount_ = 0;
		public int ShareGooglePlusCount_ = 0;
		public int ShareFacebookCount_ = 0;
		public int ShareTwitterCount_ = 0;
		public String OfferGalleryImages_ = "";

		/**
		 * Builds an offer with every field at its clear() default and nothing read from a
		 * response.
		 */
		public Offer() {
			super();

			clear();
		}

		/**
		 * Reads each offer property in turn and takes a value only when
		 * ResponseWrapper.isValidStringValue accepts it; otherwise the default from clear() stays.
		 * Number parsing throws NumberFormatException on text that is not a number or is out of
		 * int range, e.g. a "Discount" of "10%" or a count of "3000000000", and the exception
		 * leaves this constructor unfinished and reaches the caller.
		 */
		public Offer(Object aResponse) {
			super();

			clear();

			// The ID goes straight to getProperty with no hasProperty test, as do the price,
			// discount, both dates, likes, flags, punch counts and share counts; only the other
			// text and URL fields test hasProperty first. An "OfferID" of "42" gives 42.
			Object _objOfferID = ResponseWrapper.getProperty(aResponse,
					"OfferID");
			if (ResponseWrapper.isValidStringValue(_objOfferID)) {
				OfferID_ = Integer.valueOf(_objOfferID.toString());
			}
			if (ResponseWrapper.hasProperty(aResponse, "Title")) {
				Object _obj = ResponseWrapper.getProperty(aResponse, "Title");
				if (ResponseWrapper.isValidStringValue(_obj)) {
					Title_ = _obj.toString();
				}
			}
			if (ResponseWrapper.hasProperty(aResponse, "Text")) {
				Object _obj = ResponseWrapper.getProperty(aResponse, "Text");
				if (ResponseWrapper.isValidStringValue(_obj)) {
					Text_ = _obj.toString();
				}
			}
			Object _objPrice = ResponseWrapper
					.getProperty(aResponse, "Price");
			if (ResponseWrapper.isValidStringValue(_objPrice)) {
				// Float.valueOf accepts plain and exponent decimal text, so "19.99" gives 19.99f
				// and "1e2" gives 100.0f.
				Price_ = Float.valueOf(_objPrice.toString());
			}
			Object _objDiscount = ResponseWrapper.getProperty(aResponse,
					"Discount");
			if (ResponseWrapper.isValidStringValue(_objDiscount)) {
				Discount_ = Integer.valueOf(_objDiscount.toString());
			}
			Object _objEndDate = ResponseWrapper.getProperty(aResponse,
					"EndDate");
			if (ResponseWrapper.isValidStringValue(_objEndDate)) {
				EndDate_ = _objEndDate.toString();
			}

			Object _objUseByDate = ResponseWrapper.getProperty(aResponse,
					"UseByDate");
			if (ResponseWrapper.isValidStringValue(_objUseByDate)) {
				UseByDate_ = _objUseByDate.toString();
			}

			if (ResponseWrapper.hasProperty(aResponse, "ImageURL")) {
				Object _obj = ResponseWrapper
						.getProperty(aResponse, "ImageURL");
				if (ResponseWrapper.isValidStringValue(_obj)) {
					ImageURL_ = _obj.toString();
				}
			}

			if (ResponseWrapper.hasProperty(aResponse, "VideoUrl")) {
				Object _obj = ResponseWrapper
						.getProperty(aResponse, "VideoUrl");
				if (ResponseWrapper.isValidStringValue(_obj)) {
					VideoUrl_ = _obj.toString();
				}
			}
			// Boolean.valueOf yields true only for the text "true" in any letter case, so "True"
			// gives true while "1" or "yes" give false instead of an error.
			Object _objIsLiked = ResponseWrapper.getProperty(aResponse,
					"IsLiked");
			if (ResponseWrapper.isValidStringValue(_objIsLiked)) {
				IsLiked_ = Boolean.valueOf(_objIsLiked.toString());
			}
			Object _objLikesCount = ResponseWrapper.getProperty(aResponse,
					"LikesCount");
			if (ResponseWrapper.isValidStringValue(_objLikesCount)) {
				LikesCount_ = Integer.valueOf(_objLikesCount.toString());
			}
			if (ResponseWrapper.hasProperty(aResponse, "PromoDetails")) {
				Object _obj = ResponseWrapper.getProperty(aResponse,
						"PromoDetails");
				if (ResponseWrapper.isValidStringValue(_obj)) {
					PromoDetails_ = _obj.toString();
				}
			}
			Object _objMelbeviaDollarsEarn = ResponseWrapper.getProperty(
					aResponse, "MelbeviaDollarsEarn");
			if (ResponseWrapper.isValidStringValue(_objMelbeviaDollarsEarn)) {
				MelbeviaDollarsEarn_ = Float.valueOf(_objMelbeviaDollarsEarn
						.toString());
			}

			if (ResponseWrapper.hasProperty(aResponse, "ShareOfferUrl")) {
				Object _obj = ResponseWrapper.getProperty(aResponse,
						"ShareOfferUrl");
				if (ResponseWrapper.isValidStringValue(_obj)) {
					ShareOfferUrl_ = _obj.toString();
				}
			}

			Object _objIsMelbeviaOffer = ResponseWrapper.getProperty(aResponse,
					"IsMelbeviaOffer");
			if (ResponseWrapper.isValidStringValue(_objIsMelbeviaOffer)) {
				IsMelbeviaOffer_ = Boolean.valueOf(_objIsMelbeviaOffer.toString());
			}

			Object _objIsRegularOffer = ResponseWrapper.getProperty(aResponse,
					"IsRegularOffer");
			if (ResponseWrapper.isValidStringValue(_objIsRegularOffer)) {
				IsRegularOffer_ = Boolean
						.valueOf(_objIsRegularOffer.toString());
			}

			Object _objIsPunchCardOffer = ResponseWrapper.getProperty(
					aResponse, "IsPunchCardOffer");
			if (ResponseWrapper.isValidStringValue(_objIsPunchCardOffer)) {
				IsPunchCardOffer_ = Boolean.valueOf(_objIsPunchCardOffer
						.toString());
			}

			Object _objIsLimitedOffer = ResponseWrapper.getProperty(aResponse,
					"IsLimitedOffer");
			if (ResponseWrapper.isValidStringValue(_objIsLimitedOffer)) {
				IsLimitedOffer_ = Boolean.valueOf(_objIsLimitedOffer
						.toString());
			}

			// RequiredPunches and RemainingPunchCount are parsed independently and kept as sent;
			// nothing here relates one to the other.
			Object _objRequiredPunches = ResponseWrapper.getProperty(
					aResponse, "RequiredPunches");
			if (ResponseWrapper.isValidStringValue(_objRequiredPunches)) {
				RequiredPunches_ = Integer.valueOf(_objRequiredPunches
						.toString());
			}

			Object _objRemainingPunchCount = ResponseWrapper.getProperty(
					aResponse, "RemainingPunchCount");
			if (ResponseWrapper.isValidStringValue(_objRemainingPunchCount)) {
				RemainingPunchCount_ = Integer.valueOf(_objRemainingPunchCount
						.toString());
			}

			Object _objIsMultiAwardPunchCard = ResponseWrapper.getProperty(
					aResponse, "IsMultiAwardPunchCard");
			if (ResponseWrapper.isValidStringValue(_objIsMultiAwardPunchCard)) {
				IsMultiAwardPunchCard_ = Boolean
						.valueOf(_objIsMultiAwardPunchCard.toString());
			}

			Object _objIsPunchAwardUsed = ResponseWrapper.getProperty(
					aResponse, "IsPunchAwardUsed");
			if (ResponseWrapper.isValidStringValue(_objIsPunchAwardUsed)) {
				IsPunchAwardUsed_ = Boolean.valueOf(_objIsPunchAwardUsed
						.toString());
			}
			Object _objShareEmailCount = ResponseWrapper.getProperty(
					aResponse, "ShareEmailCount");
			if (ResponseWrapper.isValidStringValue(_objShareEmailCount)) {
				ShareEmailCount_ = Integer.valueOf(_objShareEmailCount
						.toString());
			}

			Object _objShareGooglePlusCount = ResponseWrapper.getProperty(
					aResponse, "ShareGooglePlusCount");
			if (ResponseWrapper.isValidStringValue(_objShareGooglePlusCount)) {
				ShareGooglePlusCount_ = Integer
						.valueOf(_objShareGooglePlusCount.toString());
			}
			Object _objShareFacebookCount = ResponseWrapper.getProperty(
					aResponse, "ShareFacebookCount");
			if (ResponseWrapper.isValidStringValue(_objShareFacebookCount)) {
				ShareFacebookCount_ = Integer.valueOf(_objShareFacebookCount
						.toString());
			}
			Object _objShareTwitterCount = ResponseWrapper.getProperty(
					aResponse, "ShareTwitterCount");
			if (ResponseWrapper.isValidStringValue(_objShareTwitterCount)) {
				ShareTwitterCount_ = Integer.valueOf(_objShareTwitterCount
						.toString());
			}

			// The gallery value is stored as the single string the response sends; no splitting
			// into separate images happens here.
			if (ResponseWrapper.hasProperty(aResponse, "OfferGalleryImages")) {
				Object _obj = ResponseWrapper.getProperty(aResponse,
						"OfferGalleryImages");
				if (ResponseWrapper.isValidStringValue(_obj)) {
					OfferGalleryImages_ = _obj.toString();
				}
			}

		}

		/**
		 * Resets every field: 0 for numbers, false for flags, empty string for text. Both
		 * constructors run it first, so a field added to Offer needs a reset here as well as a
		 * parse step in the constructor and a copy in FillServerObject.
		 */
		public void clear() {
			OfferID_ = 0;
			Title_ = "";
			Text_ = "";
			Price_ = 0;
			Discount_ = 0;
			EndDate_ = "";
			UseByDate_ = "";
			ImageURL_ = "";
			VideoUrl_ = "";
			IsLiked_ = false;
			LikesCount_ = 0;
			PromoDetails_ = "";
			MelbeviaDollarsEarn_ = 0;
			ShareOfferUrl_ = "";
			IsMelbeviaOffer_ = false;
			IsRegularOffer_ = false;
			IsPunchCardOffer_ = false;
			IsLimitedOffer_ = false;
			RequiredPunches_ = 0;
			RemainingPunchCount_ = 0;
			IsMultiAwardPunchCard_ = false;
			IsPunchAwardUsed_ = false;
			ShareEmailCount_ = 0;
			ShareGooglePlusCount_ = 0;
			ShareFacebookCount_ = 0;
			ShareTwitterCount_ = 0;
			OfferGalleryImages_ = "";
		}

		/**
		 * Copies all 27 values into serverObject, which must not be null or the first assignment
		 * throws NullPointerException. Every value is a primitive or an immutable String, so later
		 * changes to this offer do not show up in the target.
		 */
		public void FillServerObject(
				com.melbevia.consumer.model.generated.Common.Offer serverObject) {
			serverObject.OfferID_ = OfferID_;
			serverObject.Title_ = Title_;
			serverObject.Text_ = Text_;
			serverObject.Price_ = Price_;
			serverObject.Discount_ = Discount_;
			serverObject.EndDate_ = EndDate_;
			serverObject.UseByDate_ = UseByDate_;
			serverObject.ImageURL_ = ImageURL_;
			serverObject.VideoUrl_ = VideoUrl_;
			serverObject.IsLiked_ = IsLiked_;
			serverObject.LikesCount_ = LikesCount_;
			serverObject.PromoDetails_ = PromoDetails_;
			serverObject.MelbeviaDollarsEarn_ = MelbeviaDollarsEarn_;
			serverObject.ShareOfferUrl_ = ShareOfferUrl_;
			serverObject.IsMelbeviaOffer_ = IsMelbeviaOffer_;
			serverObject.IsRegularOffer_ = IsRegularOffer_;
			serverObject.IsPunchCardOffer_ = IsPunchCardOffer_;
			serverObject.IsLimitedOffer_ = IsLimitedOffer_;
			serverObject.RequiredPunches_ = RequiredPunches_;
			serverObject.RemainingPunchCount_ = RemainingPunchCount_;
			serverObject.IsMultiAwardPunchCard_ = IsMultiAwardPunchCard_;
			serverObject.IsPunchAwardUsed_ = IsPunchAwardUsed_;
			serverObject.ShareEmailCount_ = ShareEmailCount_;
			serverObject.ShareGooglePlusCount_ = ShareGooglePlusCount_;
			serverObject.ShareFacebookCount_ = ShareFacebookCount_;
			serverObject.ShareTwitterCount_ = ShareTwitterCount_;
			serverObject.OfferGalleryImages_ = OfferGalleryImages_;
		}
	}

	/**
	 * One business location from the response, with contact, social and share details plus three
	 * array fields. Its fields mirror Common.Location for FillServerObject.
	 */
	public class Location extends BaseModel implements Serializable {
		public int BusinessLocationID_ = 0;
		public String LocationName_ = "";
		public float Longitude_ = 0;
		public float Latitude_ = 0;
		public String Address_ = "";
		public String City_ = "";
		public String StateCode_ = "";
		public String Zip_PostalCode_ = "";
		public String MobileNumber_ = "";
		public boolean HasReviewGuardFeature_ = false;
		public float Rating_ = 0;
		public int ReviewsCount_ = 0;
		public int OffersCount_ = 0;
		public String VideoUrl_ = "";
		public String AboutUs_ = "";
		public String LocationLogoImageUrl_ = "";
		public boolean HasPremiumSiteFeature_ = false;
		public String HeroImageUrl_ = "";
		/**
		 * Both int arrays hold the codes as the response sends them. After either constructor they
		 * are never null, because clear() replaces the null initial values with empty arrays.
		 */
		public int[] LanguagesSpoken_ = null;
		public int[] PaymentMethodsAccepted_ = null;
		/**
		 * One BusinessHour per element of the response's WorkingHours list, each parsed by
		 * BusinessHour's own constructor.
		 */
		public BusinessHour[] WorkingHours_ = null;
		public String MerchantGalleryImagesUrls_ = "";
		public String PublicEmail_ = "";
		public String FacebookURL_ = "";
		public String TwitterURL_ = "";
		public String WebsiteUrl_ = "";
		public String InstagramURL_ = "";
		public String LinkedInURL_ = "";
		public boolean ShowPhone_ = false;
		public boolean Followed_ = false;
		public int ShareEmailCount_ = 0;
		public int ShareFacebookCount_ = 0;
		public int ShareTwitterCount_ = 0;
		public int ShareGooglePlusCount_ = 0;
		public String ShareURL_ = "";

		public Location() {
			super();

			// The arrays are set to null and clear() then assigns empty arrays, so a new Location
			// has zero-length arrays, not null ones.
			LanguagesSpoken_ = null;
			PaymentMethodsAccepted_ = null;
			WorkingHours_ = null;

			clear();
		}

		/**
		 * Parses a location the same way Offer parses an offer: defaults from clear(), then each
		 * property overwritten only when present and accepted. Integer.valueOf and Float.valueOf
		 * throw NumberFormatException on non-numeric text, e.g. a "Rating" of "n/a", which
		 * abandons the whole location.
		 */
		public Location(Object aResponse) {
			super();
			LanguagesSpoken_ = null;
			PaymentMethodsAccepted_ = null;
			WorkingHours_ = null;
			clear();

			Object _objBusinessLocationID = ResponseWrapper.getProperty(
					aResponse, "BusinessLocationID");
			if (ResponseWrapper.isValidStringValue(_objBusinessLocationID)) {
				BusinessLocationID_ = Integer.valueOf(_objBusinessLocationID
						.toString());
			}
			if (ResponseWrapper.hasProperty(aResponse, "LocationName")) {
				Object _obj = ResponseWrapper
						.getProperty(aResponse, "LocationName");
				if (ResponseWrapper.isValidStringValue(_obj)) {
					this.LocationName_ = _obj.toString();
				}
			}
			// Longitude and Latitude are read separately, so a response carrying only one leaves
			// the other at 0.
			Object _objLongitude = ResponseWrapper.getProperty(aResponse,
					"Longitude");
			if (ResponseWrapper.isValidStringValue(_objLongitude)) {
				Longitude_ = Float.valueOf(_objLongitude.toString());
			}
			Object _objLatitude = ResponseWrapper.getProperty(aResponse,
					"Latitude");
			if (ResponseWrapper.isValidStringValue(_objLatitude)) {
				Latitude_ = Float.valueOf(_objLatitude.toString());
			}

			if (ResponseWrapper.hasProperty(aResponse, "Address")) {
				Object _obj = ResponseWrapper.getProperty(aResponse, "Address");
				if (ResponseWrapper.isValidStringValue(_obj)) {
					Address_ = _obj.toString();
				}
			}

			if (ResponseWrapper.hasProperty(aResponse, "City")) {
				Object _obj = ResponseWrapper.getProperty(aResponse, "City");
				if (ResponseWrapper.isValidStringValue(_obj)) {
					City_ = _obj.toString();
				}
			}

			if (ResponseWrapper.hasProperty(aResponse, "StateCode")) {
				Object _obj = ResponseWrapper
						.getProperty(aResponse, "StateCode");
				if (ResponseWrapper.isValidStringValue(_obj)) {
					StateCode_ = _obj.toString();
				}
			}

			if (ResponseWrapper.hasProperty(aResponse, "Zip_PostalCode")) {
				Object _obj = ResponseWrapper.getProperty(aResponse,
						"Zip_PostalCode");
				if (ResponseWrapper.isValidStringValue(_obj)) {
					Zip_PostalCode_ = _obj.toString();
				}
			}

			if (ResponseWrapper.hasProperty(aResponse, "MobileNumber")) {
				Object _obj = ResponseWrapper.getProperty(aResponse,
						"MobileNumber");
				if (ResponseWrapper.isValidStringValue(_obj)) {
					MobileNumber_ = _obj.toString();
				}
			}
			// Same Boolean.valueOf rule as the offer flags: only text equal to "true" in any case
			// sets HasReviewGuardFeature_.
			Object _objHasReviewGuardFeature = ResponseWrapper.getProperty(
					aResponse, "HasReviewGuardFeature");
			if (ResponseWrapper.isValidStringValue(_objHasReviewGuardFeature)) {
				HasReviewGuardFeature_ = Boolean
						.valueOf(_objHasReviewGuardFeature.toString());

			}
			Object _objRating = ResponseWrapper.getProperty(aResponse, "Rating");
			if (ResponseWrapper.isValidStringValue(_objRating)) {
				Rating_ = Float.valueOf(_objRating.toString());
			}
			Object _objReviewsCount = ResponseWrapper.getProperty(aResponse,
					"ReviewsCount");
			if (ResponseWrapper.isValidStringValue(_objReviewsCount)) {
				ReviewsCount_ = Integer.valueOf(_objReviewsCount.toString());
			}
			Object _objOffersCount = ResponseWrapper.getProperty(aResponse,
					"OffersCount");
			if (ResponseWrapper.isValidStringValue(_objOffersCount)) {
				OffersCount_ = Integer.valueOf(_objOffersCount.toString());
			}
			if (ResponseWrapper.hasProperty(aResponse, "VideoUrl")) {
				Object _obj = ResponseWrapper
						.getProperty(aResponse, "VideoUrl");
				if (ResponseWrapper.isValidStringValue(_obj)) {
					VideoUrl_ = _obj.toString();
				}
			}
			if (ResponseWrapper.hasProperty(aResponse, "AboutUs")) {
				Object _obj = ResponseWrapper.getProperty(aResponse, "AboutUs");
				if (ResponseWrapper.isValidStringValue(_obj)) {
					AboutUs_ = _obj.toString();
				}
			}

			if (ResponseWrapper.hasProperty(aResponse, "LocationLogoImageUrl")) {
				Object _obj = ResponseWrapper.getProperty(aResponse,
						"LocationLogoImageUrl");
				if (ResponseWrapper.isValidStringValue(_obj)) {
					LocationLogoImageUrl_ = _obj.toString();
				}
			}

			Object _objHasPremiumSiteFeature = ResponseWrapper.getProperty(
					aResponse, "HasPremiumSiteFeature");
			if (ResponseWrapper.isValidStringValue(_objHasPremiumSiteFeature)) {
				HasPremiumSiteFeature_ = Boolean
						.valueOf(_objHasPremiumSiteFeature.toString());
			}

			if (ResponseWrapper.hasProperty(aResponse, "HeroImageUrl")) {
				Object _obj = ResponseWrapper.getProperty(aResponse,
						"HeroImageUrl");
				if (ResponseWrapper.isValidStringValue(_obj)) {
					HeroImageUrl_ = _obj.toString();
				}
			}

			// When the key is present the array is rebuilt with exactly getPropertiesCount
			// elements, so a present but empty list gives a zero-length array; an absent key keeps
			// the empty array from clear().
			if (ResponseWrapper.hasProperty(aResponse, "LanguagesSpoken")) {
				Object _obj = ResponseWrapper.getProperty(aResponse,
						"LanguagesSpoken");

				int _objCount = ResponseWrapper.getPropertiesCount(_obj);

				LanguagesSpoken_ = new int[_objCount];

				// Elements skip the isValidStringValue test used for single values, so each
				// element's text must be an integer: elements "1", "3", "7" give {1, 3, 7}, while
				// a non-numeric element throws NumberFormatException.
				for (int i = 0; i < _objCount; i++) {
					LanguagesSpoken_[i] = Integer.valueOf(ResponseWrapper
							.getProperty(_obj, i).toString());
				}
			}

			// Same pattern as LanguagesSpoken: sized by getPropertiesCount, each element parsed
			// with Integer.valueOf.
			if (ResponseWrapper.hasProperty(aResponse,
					"PaymentMethodsAccepted")) {
				Object _obj = ResponseWrapper.getProperty(aResponse,
						"PaymentMethodsAccepted");
				int _objCount = ResponseWrapper.getPropertiesCount(_obj);

				PaymentMethodsAccepted_ = new int[_objCount];
				for (int i = 0; i < _objCount; i++) {
					PaymentMethodsAccepted_[i] = Integer.valueOf(ResponseWrapper
							.getProperty(_obj, i).toString());
				}
			}

			// Each WorkingHours element is handed whole to the BusinessHour constructor; the
			// element count alone fixes the array length.
			if (ResponseWrapper.hasProperty(aResponse, "WorkingHours")) {
				Object _obj = ResponseWrapper.getProperty(aResponse,
						"WorkingHours");
				int _objCount = ResponseWrapper.getPropertiesCount(_obj);

				WorkingHours_ = new BusinessHour[_objCount];
				for (int i = 0; i < _objCount; i++) {
					WorkingHours_[i] = new BusinessHour(
							ResponseWrapper.getProperty(_obj, i));
				}
			}

			// The gallery URLs stay as the single string the response sends; nothing here splits
			// them.
			if (ResponseWrapper.hasProperty(aResponse,
					"MerchantGalleryImagesUrls")) {
				Object _obj = ResponseWrapper.getProperty(aResponse,
						"MerchantGalleryImagesUrls");
				if (ResponseWrapper.isValidStringValue(_obj)) {
					MerchantGalleryImagesUrls_ = _obj.toString();
				}
			}

			if (ResponseWrapper.hasProperty(aResponse, "PublicEmail")) {
				Object _obj = ResponseWrapper
						.getProperty(aResponse, "PublicEmail");
				if (ResponseWrapper.isValidStringValue(_obj)) {
					PublicEmail_ = _obj.toString();
				}
			}

			if (ResponseWrapper.hasProperty(aResponse, "FacebookURL")) {
				Object _obj = ResponseWrapper.getProperty(aResponse,
						"FacebookURL");
				if (ResponseWrapper.isValidStringValue(_obj)) {
					FacebookURL_ = _obj.toString();
				}
			}

			if (ResponseWrapper.hasProperty(aResponse, "TwitterURL")) {
				Object _obj = ResponseWrapper.getProperty(aResponse,
						"TwitterURL");
				if (ResponseWrapper.isValidStringValue(_obj)) {
					TwitterURL_ = _obj.toString();
				}
			}

			if (ResponseWrapper.hasProperty(aResponse, "WebsiteUrl")) {
				Object _obj = ResponseWrapper
						.getProperty(aResponse, "WebsiteUrl");
				if (ResponseWrapper.isValidStringValue(_obj)) {
					WebsiteUrl_ = (_obj.toString());
				}
			}

			if (ResponseWrapper.hasProperty(aResponse, "InstagramURL")) {
				Object _obj = ResponseWrapper.getProperty(aResponse,
						"InstagramURL");
				if (ResponseWrapper.isValidStringValue(_obj)) {
					InstagramURL_ = _obj.toString();
				}
			}

			if (ResponseWrapper.hasProperty(aResponse, "LinkedInURL")) {
				Object _obj = ResponseWrapper.getProperty(aResponse,
						"LinkedInURL");
				if (ResponseWrapper.isValidStringValue(_obj)) {
					LinkedInURL_ = _obj.toString();
				}
			}

			// ShowPhone and Followed follow the Boolean.valueOf rule, so only text equal to "true"
			// in any case sets them.
			Object _objShowPhone = ResponseWrapper.getProperty(aResponse,
					"ShowPhone");
			if (ResponseWrapper.isValidStringValue(_objShowPhone)) {
				ShowPhone_ = Boolean.valueOf(_objShowPhone.toString());
			}

			Object _objFollowed = ResponseWrapper.getProperty(aResponse,
					"Followed");
			if (ResponseWrapper.isValidStringValue(_objFollowed)) {
				Followed_ = Boolean.valueOf(_objFollowed.toString());
			}

			// The share counts are parsed like the offer's share counts, each independently, and a
			// missing or rejected one stays 0.
			Object _objShareEmailCount = ResponseWrapper.getProperty(aResponse,
					"ShareEmailCount");
			if (ResponseWrapper.isValidStringValue(_objShareEmailCount)) {
				ShareEmailCount_ = Integer
						.valueOf(_objShareEmailCount.toString());
			}

			Object _objShareFacebookCount = ResponseWrapper.getProperty(
					aResponse, "ShareFacebookCount");
			if (ResponseWrapper.isValidStringValue(_objShareFacebookCount)) {
				ShareFacebookCount_ = Integer.valueOf(_objShareFacebookCount
						.toString());
			}

			Object _objShareTwitterCount = ResponseWrapper.getProperty(
					aResponse, "ShareTwitterCount");
			if (ResponseWrapper.isValidStringValue(_objShareTwitterCount)) {
				ShareTwitterCount_ = Integer.valueOf(_objShareTwitterCount
						.toString());
			}

			Object _objShareGooglePlusCount = ResponseWrapper.getProperty(
					aResponse, "ShareGooglePlusCount");
			if (ResponseWrapper.isValidStringValue(_objShareGooglePlusCount)) {
				ShareGooglePlusCount_ = Integer
						.valueOf(_objShareGooglePlusCount.toString());
			}

			if (ResponseWrapper.hasProperty(aResponse, "ShareURL")) {
				Object _obj = ResponseWrapper.getProperty(aResponse, "ShareURL");
				if (ResponseWrapper.isValidStringValue(_obj)) {
					ShareURL_ = (_obj.toString());
				}
			}

		}

		/**
		 * Resets every field. The three array fields get new empty arrays instead of null, which
		 * FillServerObject needs because it reads their length.
		 */
		public void clear() {
			BusinessLocationID_ = 0;
			LocationName_ = "";
			Longitude_ = 0;
			Latitude_ = 0;
			Address_ = "";
			City_ = "";
			StateCode_ = "";
			Zip_PostalCode_ = "";
			MobileNumber_ = "";
			HasReviewGuardFeature_ = false;
			Rating_ = 0;
			ReviewsCount_ = 0;
			OffersCount_ = 0;
			VideoUrl_ = "";
			AboutUs_ = "";
			LocationLogoImageUrl_ = "";
			HasPremiumSiteFeature_ = false;
			HeroImageUrl_ = "";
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

		/**
		 * Copies the location into serverObject, which must not be null. The two int arrays go
		 * into fresh arrays so the target owns its own copies; strings and primitives are copied
		 * as values.
		 */
		public void FillServerObject(
				com.melbevia.consumer.model.generated.Common.Location serverObject) {
			serverObject.BusinessLocationID_ = BusinessLocationID_;
			serverObject.LocationName_ = LocationName_;
			serverObject.Longitude_ = Longitude_;
			serverObject.Latitude_ = Latitude_;
			serverObject.Address_ = Address_;
			serverObject.City_ = City_;
			serverObject.StateCode_ = StateCode_;
			serverObject.Zip_PostalCode_ = Zip_PostalCode_;
			serverObject.MobileNumber_ = MobileNumber_;
			serverObject.HasReviewGuardFeature_ = HasReviewGuardFeature_;
			serverObject.Rating_ = Rating_;
			serverObject.ReviewsCount_ = ReviewsCount_;
			serverObject.OffersCount_ = OffersCount_;
			serverObject.VideoUrl_ = VideoUrl_;
			serverObject.AboutUs_ = AboutUs_;
			serverObject.LocationLogoImageUrl_ = LocationLogoImageUrl_;
			serverObject.HasPremiumSiteFeature_ = HasPremiumSiteFeature_;
			serverObject.HeroImageUrl_ = HeroImageUrl_;
			// Needs LanguagesSpoken_ to be non-null, which the constructors and clear() guarantee;
			// a source of length 3 gives a new length-3 array with the same three codes.
			serverObject.LanguagesSpoken_ = new int[LanguagesSpoken_.length];
			System.arraycopy(LanguagesSpoken_, 0, serverObject.LanguagesSpoken_,
					0, LanguagesSpoken_.length);
			serverObject.PaymentMethodsAccepted_ = new int[PaymentMethodsAccepted_.length];
			System.arraycopy(PaymentMethodsAccepted_, 0,
					serverObject.PaymentMethodsAccepted_, 0,
					PaymentMethodsAccepted_.length);
			// Assigned by reference, not copied: both objects then share one array and the same
			// BusinessHour elements, so replacing an element through either one shows in the
			// other.
			serverObject.WorkingHours_ = WorkingHours_;
			serverObject.MerchantGalleryImagesUrls_ = MerchantGalleryImagesUrls_;
			serverObject.PublicEmail_ = PublicEmail_;
			serverObject.FacebookURL_ = FacebookURL_;
			serverObject.TwitterURL_ = TwitterURL_;
			serverObject.WebsiteUrl_ = WebsiteUrl_;
			serverObject.InstagramURL_ = InstagramURL_;
			serverObject.LinkedInURL_ = LinkedInURL_;
			serverObject.ShowPhone_ = ShowPhone_;
			serverObject.Followed_ = Followed_;
			serverObject.ShareEmailCount_ = ShareEmailCount_;
			serverObject.ShareFacebookCount_ = ShareFacebookCount_;
			serverObject.ShareTwitterCount_ = ShareTwitterCount_;
			serverObject.ShareGooglePlusCount_ = ShareGooglePlusCount_;
			serverObject.ShareURL_ = ShareURL_;
		}
	}

	/**
	 * Stays null when the response has no "TheLocation" entry, since nothing else creates a
	 * Location here; callers must check before use.
	 */
	public Location TheLocation_;
	/**
	 * Never null after either constructor: clear() sets an empty array and parsing only replaces
	 * it with a filled one.
	 */
	public Offer[] Offers_ = null;
	/**
	 * Read as its own value from the response and not derived from Offers_.length, so the two can
	 * differ.
	 */
	public int TotalCount_ = 0;

	/**
	 * Parses a whole response in order: location, then offers, then total count. A
	 * NumberFormatException from any nested parse propagates out of this constructor, so no partly
	 * filled result reaches the caller.
	 */
	public GetBusinessLocationDetailsWithOffers(Object aResponse) {
		super();

		Offers_ = null;

		// Field initializers have already run, so TheLocation_ is null here and clear() only
		// resets Offers_ and TotalCount_.
		clear();
		if (ResponseWrapper.hasProperty(aResponse, "TheLocation")) {
			Object _obj = ResponseWrapper.getProperty(aResponse, "TheLocation");
			// The new Location is bound to this instance as its enclosing object.
			TheLocation_ = new Location(_obj);

		}

		if (ResponseWrapper.hasProperty(aResponse, "Offers")) {
			Object _obj = ResponseWrapper.getProperty(aResponse, "Offers");
			// A list with zero elements gives a zero-length array, the same result as a missing
			// key.
			int _objCount = ResponseWrapper.getPropertiesCount(_obj);

			Offers_ = new Offer[_objCount];
			// Each element becomes its own Offer in response order, e.g. a list of three offer
			// objects fills Offers_[0] to Offers_[2].
			for (int i = 0; i < _objCount; i++) {
				Offers_[i] = new Offer(ResponseWrapper.getProperty(_obj, i));
			}
		}

		// Read with no hasProperty test; a missing or rejected value leaves TotalCount_ at 0.
		Object _objTotalCount = ResponseWrapper.getProperty(aResponse,
				"TotalCount");
		if (ResponseWrapper.isValidStringValue(_objTotalCount)) {
			TotalCount_ = Integer.valueOf(_objTotalCount.toString());
		}
	}

	/**
	 * Creates an empty result: TheLocation_ null, Offers_ a zero-length array, TotalCount_ 0.
	 */
	public GetBusinessLocationDetailsWithOffers() {
		clear();
	}

	/**
	 * Resets the result. An existing TheLocation_ is cleared in place, so any other holder of that
	 * Location sees the cleared values; the old Offers_ array is replaced by a new empty one and
	 * its offers are left untouched.
	 */
	public void clear() {
		if (TheLocation_ != null)
			TheLocation_.clear();
		Offers_ = new Offer[0];
		TotalCount_ = 0;
	}

}
