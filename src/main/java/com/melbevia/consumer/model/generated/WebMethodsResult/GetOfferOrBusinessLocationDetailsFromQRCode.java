/*
 * Turns one parsed service response into an object that may hold a single location, a single
 * offer, a list of offers and a total count, each read by name through ResponseWrapper. The outer
 * constructor first resets state with clear(), then hands each sub-object to the nested Offer or
 * Location constructor, which parses its own fields the same way. A property that is absent or
 * fails ResponseWrapper.isValidStringValue leaves the default set by clear(). Offer and Location
 * are inner, non-static classes, so each instance is tied to an enclosing outer object. Their
 * FillServerObject methods copy the parsed values into the matching Common.Offer and
 * Common.Location objects.
 */
package com.melbevia.consumer.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;
import com.melbevia.consumer.model.generated.Common.BusinessHour;

import java.io.Serializable;

/**
 * Holds the top-level parse result. Offers_ and TotalCount_ always get a value, while the two
 * detail objects exist only when the response carried them.
 */
public class GetOfferOrBusinessLocationDetailsFromQRCode extends BaseModel implements Serializable {
	public int TotalCount_;
	/**
	 * The null initializer runs before each constructor body, and both constructors call clear(),
	 * which replaces it with an empty array. Offers_ is therefore non-null once construction
	 * finishes.
	 */
	public Offer[] Offers_ = null;

	/**
	 * Stays null unless the response has an OfferDetails property, because clear() only resets an
	 * existing instance and never creates one.
	 */
	public Offer OfferDetails_;

	/**
	 * Same rule as OfferDetails_: it is built only when a LocationDetails property is present, and
	 * is otherwise null.
	 */
	public Location LocationDetails_;

	public GetOfferOrBusinessLocationDetailsFromQRCode() {
		// On a fresh object both detail references are still null, so clear() only sets Offers_ to
		// an empty array and TotalCount_ to 0.
		clear();
	}

	public GetOfferOrBusinessLocationDetailsFromQRCode(Object aResponse) {
		clear();
		Object lResult;

		// The hasProperty check keeps LocationDetails_ null when the property is missing, rather
		// than building a Location from whatever getProperty returns for an absent name.
		if (ResponseWrapper.hasProperty(aResponse, "LocationDetails")) {
			lResult = ResponseWrapper.getProperty(aResponse, "LocationDetails");
			LocationDetails_ = new Location(lResult);
		}

		if (ResponseWrapper.hasProperty(aResponse, "OfferDetails")) {
			lResult = ResponseWrapper.getProperty(aResponse, "OfferDetails");
			OfferDetails_ = new Offer(lResult);
		}

		// The array is sized from getPropertiesCount, and each element is fetched by index and
		// parsed as its own Offer. A present but empty list yields a zero-length array. For
		// example, a count of 3 gives Offers_[0..2], each built from child i.
		if (ResponseWrapper.hasProperty(aResponse, "Offers")) {
			lResult = ResponseWrapper.getProperty(aResponse, "Offers");
			int lCount = ResponseWrapper.getPropertiesCount(lResult);
			Offers_ = new Offer[lCount];
			for (int i = 0; i < lCount; i++)
				Offers_[i] = new Offer(ResponseWrapper.getProperty(lResult, i));
		}

		// Unlike the three blocks above, no hasProperty check comes first. Only the
		// isValidStringValue result decides whether the count is set, and Integer.valueOf throws
		// NumberFormatException on text that is not a plain integer, such as "3.5".
		lResult = ResponseWrapper.getProperty(aResponse, "TotalCount");
		if (ResponseWrapper.isValidStringValue(lResult)) {
			TotalCount_ = Integer.valueOf(lResult.toString());
		}
	}

	/**
	 * Resets in place. Existing detail objects are cleared but kept, not set to null, so after
	 * clear() on a parsed instance LocationDetails_ is still a Location holding defaults. Offers_
	 * gets a new empty array, and the old one is not modified.
	 */
	public void clear() {
		if (LocationDetails_ != null) LocationDetails_.clear();
		if (OfferDetails_ != null) OfferDetails_.clear();
		Offers_ = new Offer[0];
		TotalCount_ = 0;
	}

	/**
	 * One offer as it appears in this response. Because it is an inner class, outside code must
	 * create it through an outer instance, for example outer.new Offer().
	 */
	public class Offer extends BaseModel implements Serializable {
		public int OfferID_;
		public String Title_;
		public String Text_;
		public float Price_;
		public int Discount_;
		public String EndDate_;
		public String UseByDate_;
		public String ImageURL_;
		public String VideoUrl_;
		public boolean IsLiked_;
		public int LikesCount_;
		public String PromoDetails_;
		public float MelbeviaDollarsEarn_;
		public String ShareOfferUrl_;
		public boolean IsMelbeviaOffer_;
		public boolean IsRegularOffer_;
		public boolean IsPunchCardOffer_;
		public boolean IsLimitedOffer_;
		public int RequiredPunches_;
		public int RemainingPunchCount_;
		public boolean IsMultiAwardPunchCard_;
		public boolean IsPunchAwardUsed_;
		public boolean IsHiddenOffer_;
		public int ShareEmailCount_;
		public String OfferGalleryImages_;

		public Offer() {
			// Leaves every field at its default: 0, 0.0f, false or "".
			clear();
		}

		/**
		 * Fields are parsed in declaration order with two patterns. Numeric and boolean fields are
		 * read directly and set only when isValidStringValue accepts them. String fields also need
		 * hasProperty to be true, so a missing name leaves them at "". A parse exception partway
		 * through aborts the constructor, and no partial Offer is returned.
		 */
		public Offer(Object aResponse) {
			clear();
			Object lResult;

			lResult = ResponseWrapper.getProperty(aResponse, "OfferID");
			if (ResponseWrapper.isValidStringValue(lResult)) {
				OfferID_ = Integer.valueOf(lResult.toString());
			}

			if (ResponseWrapper.hasProperty(aResponse, "Title")) {
				lResult = ResponseWrapper.getProperty(aResponse, "Title");
				if (ResponseWrapper.isValidStringValue(lResult)) {
					Title_ = lResult.toString();
				}
			}

			if (ResponseWrapper.hasProperty(aResponse, "Text")) {
				lResult = ResponseWrapper.getProperty(aResponse, "Text");
				if (ResponseWrapper.isValidStringValue(lResult)) {
					Text_ = lResult.toString();
				}
			}

			lResult = ResponseWrapper.getProperty(aResponse, "Price");
			if (ResponseWrapper.isValidStringValue(lResult)) {
				// Float.valueOf accepts decimal text, so "12.50" becomes 12.5f. Unparsable text
				// throws NumberFormatException out of the constructor.
				Price_ = Float.valueOf(lResult.toString());
			}

			lResult = ResponseWrapper.getProperty(aResponse, "Discount");
			if (ResponseWrapper.isValidStringValue(lResult)) {
				Discount_ = Integer.valueOf(lResult.toString());
			}

			lResult = ResponseWrapper.getProperty(aResponse, "EndDate");
			if (ResponseWrapper.isValidStringValue(lResult)) {
				EndDate_ = lResult.toString();
			}

			lResult = ResponseWrapper.getProperty(aResponse, "UseByDate");
			if (ResponseWrapper.isValidStringValue(lResult)) {
				UseByDate_ = lResult.toString();
			}

			if (ResponseWrapper.hasProperty(aResponse, "ImageURL")) {
				lResult = ResponseWrapper.getProperty(aResponse, "ImageURL");
				if (ResponseWrapper.isValidStringValue(lResult)) {
					ImageURL_ = lResult.toString();
				}
			}

			if (ResponseWrapper.hasProperty(aResponse, "VideoUrl")) {
				lResult = ResponseWrapper.getProperty(aResponse, "VideoUrl");
				if (ResponseWrapper.isValidStringValue(lResult)) {
					VideoUrl_ = lResult.toString();
				}
			}

			lResult = ResponseWrapper.getProperty(aResponse, "IsLiked");
			if (ResponseWrapper.isValidStringValue(lResult)) {
				// Boolean.valueOf returns true only for "true" in any letter case. Any other
				// accepted text, such as "1" or "yes", becomes false rather than failing.
				IsLiked_ = Boolean.valueOf(lResult.toString());
			}

			lResult = ResponseWrapper.getProperty(aResponse, "LikesCount");
			if (ResponseWrapper.isValidStringValue(lResult)) {
				LikesCount_ = Integer.valueOf(lResult.toString());
			}

			if (ResponseWrapper.hasProperty(aResponse, "PromoDetails")) {
				lResult = ResponseWrapper.getProperty(aResponse, "PromoDetails");
				if (ResponseWrapper.isValidStringValue(lResult)) {
					PromoDetails_ = lResult.toString();
				}
			}

			lResult = ResponseWrapper.getProperty(aResponse, "MelbeviaDollarsEarn");
			if (ResponseWrapper.isValidStringValue(lResult)) {
				// Parsed like Price_ as a float, so the same NumberFormatException rule applies.
				MelbeviaDollarsEarn_ = Float.valueOf(lResult.toString());
			}

			if (ResponseWrapper.hasProperty(aResponse, "ShareOfferUrl")) {
				lResult = ResponseWrapper.getProperty(aResponse, "ShareOfferUrl");
				if (ResponseWrapper.isValidStringValue(lResult)) {
					ShareOfferUrl_ = lResult.toString();
				}
			}

			lResult = ResponseWrapper.getProperty(aResponse, "IsMelbeviaOffer");
			if (ResponseWrapper.isValidStringValue(lResult)) {
				IsMelbeviaOffer_ = Boolean.valueOf(lResult.toString());
			}

			lResult = ResponseWrapper.getProperty(aResponse, "IsRegularOffer");
			if (ResponseWrapper.isValidStringValue(lResult)) {
				IsRegularOffer_ = Boolean.valueOf(lResult.toString());
			}

			lResult = ResponseWrapper.getProperty(aResponse, "IsPunchCardOffer");
			if (ResponseWrapper.isValidStringValue(lResult)) {
				IsPunchCardOffer_ = Boolean.valueOf(lResult.toString());
			}

			lResult = ResponseWrapper.getProperty(aResponse, "IsLimitedOffer");
			if (ResponseWrapper.isValidStringValue(lResult)) {
				IsLimitedOffer_ = Boolean.valueOf(lResult.toString());
			}

			// This and RemainingPunchCount_ are plain ints with no range check, so negative values
			// from the response are kept as given.
			lResult = ResponseWrapper.getProperty(aResponse, "RequiredPunches");
			if (ResponseWrapper.isValidStringValue(lResult)) {
				RequiredPunches_ = Integer.valueOf(lResult.toString());
			}

			lResult = ResponseWrapper.getProperty(aResponse, "RemainingPunchCount");
			if (ResponseWrapper.isValidStringValue(lResult)) {
				RemainingPunchCount_ = Integer.valueOf(lResult.toString());
			}

			lResult = ResponseWrapper.getProperty(aResponse, "IsMultiAwardPunchCard");
			if (ResponseWrapper.isValidStringValue(lResult)) {
				IsMultiAwardPunchCard_ = Boolean.valueOf(lResult.toString());
			}

			lResult = ResponseWrapper.getProperty(aResponse, "IsPunchAwardUsed");
			if (ResponseWrapper.isValidStringValue(lResult)) {
				IsPunchAwardUsed_ = Boolean.valueOf(lResult.toString());
			}

			lResult = ResponseWrapper.getProperty(aResponse, "IsHiddenOffer");
			if (ResponseWrapper.isValidStringValue(lResult)) {
				IsHiddenOffer_ = Boolean.valueOf(lResult.toString());
			}

			lResult = ResponseWrapper.getProperty(aResponse, "ShareEmailCount");
			if (ResponseWrapper.isValidStringValue(lResult)) {
				ShareEmailCount_ = Integer.valueOf(lResult.toString());
			}

			if (ResponseWrapper.hasProperty(aResponse, "OfferGalleryImages")) {
				lResult = ResponseWrapper.getProperty(aResponse, "OfferGalleryImages");
				if (ResponseWrapper.isValidStringValue(lResult)) {
					OfferGalleryImages_ = lResult.toString();
				}
			}
		}

		/**
		 * Strings are reset to "" rather than null, so callers can read any string field without a
		 * null check even when the response omitted it.
		 */
		public void clear() {
			OfferID_ = 0;
			Title_ = "";
			Text_ = "";
			Price_ = 0.0f;
			Discount_ = 0;
			EndDate_ = "";
			UseByDate_ = "";
			ImageURL_ = "";
			VideoUrl_ = "";
			IsLiked_ = false;
			LikesCount_ = 0;
			PromoDetails_ = "";
			MelbeviaDollarsEarn_ = 0.0f;
			ShareOfferUrl_ = "";
			IsMelbeviaOffer_ = false;
			IsRegularOffer_ = false;
			IsPunchCardOffer_ = false;
			IsLimitedOffer_ = false;
			RequiredPunches_ = 0;
			RemainingPunchCount_ = 0;
			IsMultiAwardPunchCard_ = false;
			IsPunchAwardUsed_ = false;
			IsHiddenOffer_ = false;
			ShareEmailCount_ = 0;
			OfferGalleryImages_ = "";
		}

		/**
		 * Copies every field one to one into the given Common.Offer, overwriting whatever it held.
		 * aOffer must be non-null, or the first assignment throws NullPointerException. The
		 * strings are shared rather than copied, which is harmless because Java strings are
		 * immutable.
		 */
		public void FillServerObject(com.melbevia.consumer.model.generated.Common.Offer aOffer) {
			aOffer.OfferID_ = OfferID_;
			aOffer.Title_ = Title_;
			aOffer.Text_ = Text_;
			aOffer.Price_ = Price_;
			aOffer.Discount_ = Discount_;
			aOffer.EndDate_ = EndDate_;
			aOffer.UseByDate_ = UseByDate_;
			aOffer.ImageURL_ = ImageURL_;
			aOffer.VideoUrl_ = VideoUrl_;
			aOffer.IsLiked_ = IsLiked_;
			aOffer.LikesCount_ = LikesCount_;
			aOffer.PromoDetails_ = PromoDetails_;
			aOffer.MelbeviaDollarsEarn_ = MelbeviaDollarsEarn_;
			aOffer.ShareOfferUrl_ = ShareOfferUrl_;
			aOffer.IsMelbeviaOffer_ = IsMelbeviaOffer_;
			aOffer.IsRegularOffer_ = IsRegularOffer_;
			aOffer.IsPunchCardOffer_ = IsPunchCardOffer_;
			aOffer.IsLimitedOffer_ = IsLimitedOffer_;
			aOffer.RequiredPunches_ = RequiredPunches_;
			aOffer.RemainingPunchCount_ = RemainingPunchCount_;
			aOffer.IsMultiAwardPunchCard_ = IsMultiAwardPunchCard_;
			aOffer.IsPunchAwardUsed_ = IsPunchAwardUsed_;
			aOffer.IsHiddenOffer_ = IsHiddenOffer_;
			aOffer.ShareEmailCount_ = ShareEmailCount_;
			aOffer.OfferGalleryImages_ = OfferGalleryImages_;
		}
	}

	/**
	 * One business location as it appears in this response. It carries three array fields that
	 * clear() always makes non-null, plus scalar and string fields following the same rules as
	 * Offer.
	 */
	public class Location extends BaseModel implements Serializable {
		public int BusinessLocationID_;
		public String LocationName_;
		public float Longitude_;
		public float Latitude_;
		public String Address_;
		public String City_;
		public String StateCode_;
		public String Zip_PostalCode_;
		public String MobileNumber_;
		public boolean HasReviewGuardFeature_;
		public float Rating_;
		public int ReviewsCount_;
		public int OffersCount_;
		public String VideoUrl_;
		public String AboutUs_;
		public String LocationLogoImageUrl_;
		public boolean HasPremiumSiteFeature_;
		public String HeroImageUrl_;
		/**
		 * As with Offers_, these null initializers are overwritten by clear() in both
		 * constructors, so the arrays are empty rather than null afterwards.
		 */
		public int[] LanguagesSpoken_ = null;
		public int[] PaymentMethodsAccepted_ = null;
		public BusinessHour[] WorkingHours_ = null;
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
		 * Uses the same two parsing patterns as Offer(Object) for scalars and strings. The three
		 * array properties are read only when hasProperty is true, and otherwise keep the empty
		 * arrays from clear().
		 */
		public Location(Object aResponse) {
			clear();
			Object lResult;

			lResult = ResponseWrapper.getProperty(aResponse, "BusinessLocationID");
			if (ResponseWrapper.isValidStringValue(lResult)) {
				BusinessLocationID_ = Integer.valueOf(lResult.toString());
			}

			if (ResponseWrapper.hasProperty(aResponse, "LocationName")) {
				lResult = ResponseWrapper.getProperty(aResponse, "LocationName");
				if (ResponseWrapper.isValidStringValue(lResult)) {
					LocationName_ = lResult.toString();
				}
			}

			// Longitude and latitude are parsed independently, so a response with only one of them
			// leaves the other at 0.0f.
			lResult = ResponseWrapper.getProperty(aResponse, "Longitude");
			if (ResponseWrapper.isValidStringValue(lResult)) {
				Longitude_ = Float.valueOf(lResult.toString());
			}

			lResult = ResponseWrapper.getProperty(aResponse, "Latitude");
			if (ResponseWrapper.isValidStringValue(lResult)) {
				Latitude_ = Float.valueOf(lResult.toString());
			}

			if (ResponseWrapper.hasProperty(aResponse, "Address")) {
				lResult = ResponseWrapper.getProperty(aResponse, "Address");
				if (ResponseWrapper.isValidStringValue(lResult)) {
					Address_ = lResult.toString();
				}
			}

			if (ResponseWrapper.hasProperty(aResponse, "City")) {
				lResult = ResponseWrapper.getProperty(aResponse, "City");
				if (ResponseWrapper.isValidStringValue(lResult)) {
					City_ = lResult.toString();
				}
			}

			if (ResponseWrapper.hasProperty(aResponse, "StateCode")) {
				lResult = ResponseWrapper.getProperty(aResponse, "StateCode");
				if (ResponseWrapper.isValidStringValue(lResult)) {
					StateCode_ = lResult.toString();
				}
			}

			if (ResponseWrapper.hasProperty(aResponse, "Zip_PostalCode")) {
				lResult = ResponseWrapper.getProperty(aResponse, "Zip_PostalCode");
				if (ResponseWrapper.isValidStringValue(lResult)) {
					Zip_PostalCode_ = lResult.toString();
				}
			}

			if (ResponseWrapper.hasProperty(aResponse, "MobileNumber")) {
				lResult = ResponseWrapper.getProperty(aResponse, "MobileNumber");
				if (ResponseWrapper.isValidStringValue(lResult)) {
					MobileNumber_ = lResult.toString();
				}
			}

			lResult = ResponseWrapper.getProperty(aResponse, "HasReviewGuardFeature");
			if (ResponseWrapper.isValidStringValue(lResult)) {
				HasReviewGuardFeature_ = Boolean.valueOf(lResult.toString());
			}

			lResult = ResponseWrapper.getProperty(aResponse, "Rating");
			if (ResponseWrapper.isValidStringValue(lResult)) {
				Rating_ = Float.valueOf(lResult.toString());
			}

			lResult = ResponseWrapper.getProperty(aResponse, "ReviewsCount");
			if (ResponseWrapper.isValidStringValue(lResult)) {
				ReviewsCount_ = Integer.valueOf(lResult.toString());
			}

			lResult = ResponseWrapper.getProperty(aResponse, "OffersCount");
			if (ResponseWrapper.isValidStringValue(lResult)) {
				OffersCount_ = Integer.valueOf(lResult.toString());
			}

			if (ResponseWrapper.hasProperty(aResponse, "VideoUrl")) {
				lResult = ResponseWrapper.getProperty(aResponse, "VideoUrl");
				if (ResponseWrapper.isValidStringValue(lResult)) {
					VideoUrl_ = lResult.toString();
				}
			}

			if (ResponseWrapper.hasProperty(aResponse, "AboutUs")) {
				lResult = ResponseWrapper.getProperty(aResponse, "AboutUs");
				if (ResponseWrapper.isValidStringValue(lResult)) {
					AboutUs_ = lResult.toString();
				}
			}

			if (ResponseWrapper.hasProperty(aResponse, "LocationLogoImageUrl")) {
				lResult = ResponseWrapper.getProperty(aResponse, "LocationLogoImageUrl");
				if (ResponseWrapper.isValidStringValue(lResult)) {
					LocationLogoImageUrl_ = lResult.toString();
				}
			}

			lResult = ResponseWrapper.getProperty(aResponse, "HasPremiumSiteFeature");
			if (ResponseWrapper.isValidStringValue(lResult)) {
				HasPremiumSiteFeature_ = Boolean.valueOf(lResult.toString());
			}

			if (ResponseWrapper.hasProperty(aResponse, "HeroImageUrl")) {
				lResult = ResponseWrapper.getProperty(aResponse, "HeroImageUrl");
				if (ResponseWrapper.isValidStringValue(lResult)) {
					HeroImageUrl_ = lResult.toString();
				}
			}

			// Elements are not checked with isValidStringValue. Each one's toString() goes
			// straight to Integer.valueOf, so a single non-integer entry throws
			// NumberFormatException and aborts the whole Location. For example, children "2" and
			// "7" give {2, 7}.
			if (ResponseWrapper.hasProperty(aResponse, "LanguagesSpoken")) {
				lResult = ResponseWrapper.getProperty(aResponse, "LanguagesSpoken");
				int lCount = ResponseWrapper.getPropertiesCount(lResult);
				LanguagesSpoken_ = new int[lCount];
				for (int i = 0; i < lCount; i++) {
					LanguagesSpoken_[i] = Integer.valueOf(ResponseWrapper.getProperty(lResult, i).toString());
				}
			}

			// Parsed the same way as LanguagesSpoken_: one int per indexed child, with the same
			// exception on a non-integer entry.
			if (ResponseWrapper.hasProperty(aResponse, "PaymentMethodsAccepted")) {
				lResult = ResponseWrapper.getProperty(aResponse, "PaymentMethodsAccepted");
				int lCount = ResponseWrapper.getPropertiesCount(lResult);
				PaymentMethodsAccepted_ = new int[lCount];
				for (int i = 0; i < lCount; i++) {
					PaymentMethodsAccepted_[i] = Integer.valueOf(ResponseWrapper.getProperty(lResult, i).toString());
				}
			}

			// Each indexed child is handed to BusinessHour's own response constructor, so how an
			// hour entry is read is decided there, not here.
			if (ResponseWrapper.hasProperty(aResponse, "WorkingHours")) {
				lResult = ResponseWrapper.getProperty(aResponse, "WorkingHours");
				int lCount = ResponseWrapper.getPropertiesCount(lResult);
				WorkingHours_ = new BusinessHour[lCount];
				for (int i = 0; i < lCount; i++)
					WorkingHours_[i] = new BusinessHour(ResponseWrapper.getProperty(lResult, i));
			}

			if (ResponseWrapper.hasProperty(aResponse, "MerchantGalleryImagesUrls")) {
				lResult = ResponseWrapper.getProperty(aResponse, "MerchantGalleryImagesUrls");
				if (ResponseWrapper.isValidStringValue(lResult)) {
					MerchantGalleryImagesUrls_ = lResult.toString();
				}
			}

			if (ResponseWrapper.hasProperty(aResponse, "PublicEmail")) {
				lResult = ResponseWrapper.getProperty(aResponse, "PublicEmail");
				if (ResponseWrapper.isValidStringValue(lResult)) {
					PublicEmail_ = lResult.toString();
				}
			}

			if (ResponseWrapper.hasProperty(aResponse, "FacebookURL")) {
				lResult = ResponseWrapper.getProperty(aResponse, "FacebookURL");
				if (ResponseWrapper.isValidStringValue(lResult)) {
					FacebookURL_ = lResult.toString();
				}
			}

			if (ResponseWrapper.hasProperty(aResponse, "TwitterURL")) {
				lResult = ResponseWrapper.getProperty(aResponse, "TwitterURL");
				if (ResponseWrapper.isValidStringValue(lResult)) {
					TwitterURL_ = lResult.toString();
				}
			}

			if (ResponseWrapper.hasProperty(aResponse, "WebsiteUrl")) {
				lResult = ResponseWrapper.getProperty(aResponse, "WebsiteUrl");
				if (ResponseWrapper.isValidStringValue(lResult)) {
					WebsiteUrl_ = lResult.toString();
				}
			}

			if (ResponseWrapper.hasProperty(aResponse, "InstagramURL")) {
				lResult = ResponseWrapper.getProperty(aResponse, "InstagramURL");
				if (ResponseWrapper.isValidStringValue(lResult)) {
					InstagramURL_ = lResult.toString();
				}
			}

			if (ResponseWrapper.hasProperty(aResponse, "LinkedInURL")) {
				lResult = ResponseWrapper.getProperty(aResponse, "LinkedInURL");
				if (ResponseWrapper.isValidStringValue(lResult)) {
					LinkedInURL_ = lResult.toString();
				}
			}

			// This and Followed_ follow the Boolean.valueOf rule: only "true" in any case gives
			// true.
			lResult = ResponseWrapper.getProperty(aResponse, "ShowPhone");
			if (ResponseWrapper.isValidStringValue(lResult)) {
				ShowPhone_ = Boolean.valueOf(lResult.toString());
			}

			lResult = ResponseWrapper.getProperty(aResponse, "Followed");
			if (ResponseWrapper.isValidStringValue(lResult)) {
				Followed_ = Boolean.valueOf(lResult.toString());
			}

			// The four share counters are independent ints. Each stays 0 unless its own property
			// passes isValidStringValue.
			lResult = ResponseWrapper.getProperty(aResponse, "ShareEmailCount");
			if (ResponseWrapper.isValidStringValue(lResult)) {
				ShareEmailCount_ = Integer.valueOf(lResult.toString());
			}

			lResult = ResponseWrapper.getProperty(aResponse, "ShareFacebookCount");
			if (ResponseWrapper.isValidStringValue(lResult)) {
				ShareFacebookCount_ = Integer.valueOf(lResult.toString());
			}

			lResult = ResponseWrapper.getProperty(aResponse, "ShareTwitterCount");
			if (ResponseWrapper.isValidStringValue(lResult)) {
				ShareTwitterCount_ = Integer.valueOf(lResult.toString());
			}

			lResult = ResponseWrapper.getProperty(aResponse, "ShareGooglePlusCount");
			if (ResponseWrapper.isValidStringValue(lResult)) {
				ShareGooglePlusCount_ = Integer.valueOf(lResult.toString());
			}

			if (ResponseWrapper.hasProperty(aResponse, "ShareURL")) {
				lResult = ResponseWrapper.getProperty(aResponse, "ShareURL");
				if (ResponseWrapper.isValidStringValue(lResult)) {
					ShareURL_ = lResult.toString();
				}
			}
		}

		/**
		 * The arrays are reset to zero-length instances rather than null. FillServerObject depends
		 * on this, because it reads .length on LanguagesSpoken_ and PaymentMethodsAccepted_.
		 */
		public void clear() {
			BusinessLocationID_ = 0;
			LocationName_ = "";
			Longitude_ = 0.0f;
			Latitude_ = 0.0f;
			Address_ = "";
			City_ = "";
			StateCode_ = "";
			Zip_PostalCode_ = "";
			MobileNumber_ = "";
			HasReviewGuardFeature_ = false;
			Rating_ = 0.0f;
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
		 * Copies every field into the given Common.Location, overwriting its previous values.
		 * aLocation must be non-null. The two int arrays are copied into new arrays, so later
		 * edits to either object's language or payment arrays do not affect the other.
		 */
		public void FillServerObject(com.melbevia.consumer.model.generated.Common.Location aLocation) {
			aLocation.BusinessLocationID_ = BusinessLocationID_;
			aLocation.LocationName_ = LocationName_;
			aLocation.Longitude_ = Longitude_;
			aLocation.Latitude_ = Latitude_;
			aLocation.Address_ = Address_;
			aLocation.City_ = City_;
			aLocation.StateCode_ = StateCode_;
			aLocation.Zip_PostalCode_ = Zip_PostalCode_;
			aLocation.MobileNumber_ = MobileNumber_;
			aLocation.HasReviewGuardFeature_ = HasReviewGuardFeature_;
			aLocation.Rating_ = Rating_;
			aLocation.ReviewsCount_ = ReviewsCount_;
			aLocation.OffersCount_ = OffersCount_;
			aLocation.VideoUrl_ = VideoUrl_;
			aLocation.AboutUs_ = AboutUs_;
			aLocation.LocationLogoImageUrl_ = LocationLogoImageUrl_;
			aLocation.HasPremiumSiteFeature_ = HasPremiumSiteFeature_;
			aLocation.HeroImageUrl_ = HeroImageUrl_;
			// A new array of the same length receives the elements. With LanguagesSpoken_ = {2,
			// 7}, aLocation gets its own {2, 7}, and an empty source gives an empty target.
			aLocation.LanguagesSpoken_ = new int[LanguagesSpoken_.length];
			System.arraycopy(LanguagesSpoken_, 0, aLocation.LanguagesSpoken_, 0, LanguagesSpoken_.length);
			aLocation.PaymentMethodsAccepted_ = new int[PaymentMethodsAccepted_.length];
			System.arraycopy(PaymentMethodsAccepted_, 0, aLocation.PaymentMethodsAccepted_, 0,
					PaymentMethodsAccepted_.length);
			// Unlike the int arrays above, WorkingHours_ is assigned by reference. Both objects
			// then point to the same BusinessHour array, and changes made through one are seen
			// through the other.
			aLocation.WorkingHours_ = WorkingHours_;
			aLocation.MerchantGalleryImagesUrls_ = MerchantGalleryImagesUrls_;
			aLocation.PublicEmail_ = PublicEmail_;
			aLocation.FacebookURL_ = FacebookURL_;
			aLocation.TwitterURL_ = TwitterURL_;
			aLocation.WebsiteUrl_ = WebsiteUrl_;
			aLocation.InstagramURL_ = InstagramURL_;
			aLocation.LinkedInURL_ = LinkedInURL_;
			aLocation.ShowPhone_ = ShowPhone_;
			aLocation.Followed_ = Followed_;
			aLocation.ShareEmailCount_ = ShareEmailCount_;
			aLocation.ShareFacebookCount_ = ShareFacebookCount_;
			aLocation.ShareTwitterCount_ = ShareTwitterCount_;
			aLocation.ShareGooglePlusCount_ = ShareGooglePlusCount_;
			// ShareURL_ is the last field copied, so the target ends up with every field this
			// class declares.
			aLocation.ShareURL_ = ShareURL_;
		}
	}
}
