/*
 * Parses a response object for one business location into typed public fields, and can copy those
 * fields into a separate Common.Location object. The outer constructor reads the "TheLocation"
 * property, if it is present, and passes it to the inner Location constructor. That constructor
 * first resets every field through clear(), then overwrites each field whose property passes
 * ResponseWrapper.isValidStringValue. Strings are stored as they are, numbers and booleans are
 * parsed from their text, and the three lists are read element by element using ResponseWrapper's
 * count and indexed access. FillServerObject is the way out, copying the parsed state field by
 * field.
 */
package com.melbevia.consumer.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;
import com.melbevia.consumer.model.generated.Common.BusinessHour;

import java.io.Serializable;

/**
 * A successful parse leaves TheLocation_ pointing to a filled Location; when the response lacks
 * "TheLocation" it stays null, so callers must check it before use.
 */
public class GetBusinessLocationDetails extends BaseModel implements Serializable
{
    /**
     * Null until a response containing "TheLocation" is parsed; clear() never sets it back to null
     * and only resets the Location in place.
     */
    public Location TheLocation_;

    /**
     * Builds a wrapper with no Location attached; TheLocation_ stays null.
     */
    public GetBusinessLocationDetails()
    {
		super();
		clear();
    }
    public GetBusinessLocationDetails(Object aResponse)
    {
        super();
        // TheLocation_ is still null at this point, so this call has no effect.
        clear();

		// Only the presence check guards this branch; the nested object goes to Location without
		// an isValidStringValue test.
		if (ResponseWrapper.hasProperty(aResponse,"TheLocation"))
		{
			Object TheLocationObject = ResponseWrapper.getProperty(aResponse,"TheLocation");
            TheLocation_ = new Location(TheLocationObject);
		}

    }
	/**
	 * Resets the held Location's fields to their defaults in place rather than dropping it, so any
	 * other reference to that Location sees the reset too.
	 */
	public void clear()
	{
		if (TheLocation_ != null)
			TheLocation_.clear();
	}

    /**
     * A non-static inner class, so creating one needs an enclosing GetBusinessLocationDetails
     * instance, and each Location keeps a reference to it.
     */
    public class Location extends BaseModel implements Serializable
    {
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
		 * The null initializers run before the constructor body, and clear() then replaces them
		 * with empty arrays; after construction these arrays are non-null unless reassigned.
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

		public Location()
		{
			super();
			clear();
		}

		public Location(Object aResponse)
		{
			super();
			// Resetting first means each property that is absent or fails isValidStringValue
			// leaves its field at the clear() default; a response with only "City" yields
			// LocationName_ "" and Rating_ 0.
			clear();

			// Each string field is set only when the property exists and its value passes
			// isValidStringValue; otherwise the "" from clear() remains.
			if (ResponseWrapper.hasProperty(aResponse, "LocationName"))
			{
				Object val = ResponseWrapper.getProperty(aResponse,"LocationName");

				if (ResponseWrapper.isValidStringValue(val))
					LocationName_ = val.toString();
			}

			// Unlike the string fields, numeric and boolean fields skip the hasProperty check and
			// rely on isValidStringValue of whatever getProperty returns.
			Object Longitude = ResponseWrapper.getProperty(aResponse,"Longitude");
			if(ResponseWrapper.isValidStringValue(Longitude))
				Longitude_ = Float.valueOf(Longitude.toString());

			Object Latitude = ResponseWrapper.getProperty(aResponse,"Latitude");
			if(ResponseWrapper.isValidStringValue(Latitude))
				Latitude_ = Float.valueOf(Latitude.toString());

			if (ResponseWrapper.hasProperty(aResponse, "Address"))
			{
				Object val = ResponseWrapper.getProperty(aResponse,"Address");

				if (ResponseWrapper.isValidStringValue(val))
					Address_ = val.toString();
			}

			if (ResponseWrapper.hasProperty(aResponse, "City"))
			{
				Object val = ResponseWrapper.getProperty(aResponse,"City");

				if (ResponseWrapper.isValidStringValue(val))
					City_ = val.toString();
			}

			if (ResponseWrapper.hasProperty(aResponse, "StateCode"))
			{
				Object val = ResponseWrapper.getProperty(aResponse,"StateCode");

				if (ResponseWrapper.isValidStringValue(val))
					StateCode_ = val.toString();
			}

			if (ResponseWrapper.hasProperty(aResponse, "Zip_PostalCode"))
			{
				Object val = ResponseWrapper.getProperty(aResponse,"Zip_PostalCode");

				if (ResponseWrapper.isValidStringValue(val))
					Zip_PostalCode_ = val.toString();
			}

			if (ResponseWrapper.hasProperty(aResponse, "MobileNumber"))
			{
				Object val = ResponseWrapper.getProperty(aResponse,"MobileNumber");

				if (ResponseWrapper.isValidStringValue(val))
					MobileNumber_ = val.toString();
			}

			Object HasReviewGuardFeature = ResponseWrapper.getProperty(aResponse,"HasReviewGuardFeature");
			if(ResponseWrapper.isValidStringValue(HasReviewGuardFeature))
				HasReviewGuardFeature_ = Boolean.valueOf(HasReviewGuardFeature.toString());

			Object Rating = ResponseWrapper.getProperty(aResponse,"Rating");
			if(ResponseWrapper.isValidStringValue(Rating))
				Rating_ = Float.valueOf(Rating.toString());

			Object ReviewsCount = ResponseWrapper.getProperty(aResponse,"ReviewsCount");
			// Integer.valueOf accepts only whole-number text: "42" gives 42, but "42.0" or a value
			// beyond the int range throws NumberFormatException.
			if(ResponseWrapper.isValidStringValue(ReviewsCount))
				ReviewsCount_ = Integer.valueOf(ReviewsCount.toString());

			Object OffersCount = ResponseWrapper.getProperty(aResponse,"OffersCount");
			if(ResponseWrapper.isValidStringValue(OffersCount))
				OffersCount_ = Integer.valueOf(OffersCount.toString());

			if (ResponseWrapper.hasProperty(aResponse, "VideoUrl"))
			{
				Object val = ResponseWrapper.getProperty(aResponse,"VideoUrl");

				if (ResponseWrapper.isValidStringValue(val))
					VideoUrl_ = val.toString();
			}

			if (ResponseWrapper.hasProperty(aResponse, "AboutUs"))
			{
				Object val = ResponseWrapper.getProperty(aResponse,"AboutUs");

				if (ResponseWrapper.isValidStringValue(val))
					AboutUs_ = val.toString();
			}

			if (ResponseWrapper.hasProperty(aResponse, "LocationLogoImageUrl"))
			{
				Object val = ResponseWrapper.getProperty(aResponse,"LocationLogoImageUrl");

				if (ResponseWrapper.isValidStringValue(val))
					LocationLogoImageUrl_ = val.toString();
			}

			Object HasPremiumSiteFeature = ResponseWrapper.getProperty(aResponse,"HasPremiumSiteFeature");
			if(ResponseWrapper.isValidStringValue(HasPremiumSiteFeature))
				HasPremiumSiteFeature_ = Boolean.valueOf(HasPremiumSiteFeature.toString());

			if (ResponseWrapper.hasProperty(aResponse, "HeroImageUrl"))
			{
				Object val = ResponseWrapper.getProperty(aResponse,"HeroImageUrl");

				if (ResponseWrapper.isValidStringValue(val))
					HeroImageUrl_ = val.toString();
			}

			if (ResponseWrapper.hasProperty(aResponse, "LanguagesSpoken"))
			{
				Object Languages = ResponseWrapper.getProperty(aResponse, "LanguagesSpoken");
				//Array
				int LanguagesCount = ResponseWrapper.getPropertiesCount(Languages);
				LanguagesSpoken_ = new int[LanguagesCount];

				for (int i = 0; i < LanguagesCount; i++)
				{
					Object LanguageObject = ResponseWrapper.getProperty(Languages, i);
					// Elements are not checked with isValidStringValue, so each must convert
					// through toString to whole-number text, or the constructor throws.
					LanguagesSpoken_[i] = Integer.valueOf(LanguageObject.toString());
				}

			}

			if (ResponseWrapper.hasProperty(aResponse, "PaymentMethodsAccepted"))
			{
				Object PaymentMethods = ResponseWrapper.getProperty(aResponse, "PaymentMethodsAccepted");
				//Array
				int PaymentMethodsCount = ResponseWrapper.getPropertiesCount(PaymentMethods);
				PaymentMethodsAccepted_ = new int[PaymentMethodsCount];

				for (int i = 0; i < PaymentMethodsCount; i++)
				{
					Object PaymentMethodObject = ResponseWrapper.getProperty(PaymentMethods, i);
					PaymentMethodsAccepted_[i] = Integer.valueOf(PaymentMethodObject.toString());
				}

			}

			if (ResponseWrapper.hasProperty(aResponse, "WorkingHours"))
			{
				Object workingHours = ResponseWrapper.getProperty(aResponse, "WorkingHours");
				//Array
				int hoursCount = ResponseWrapper.getPropertiesCount(workingHours);
				// A WorkingHours property that is present but empty gives a zero-length array, the
				// same as the clear() default.
				WorkingHours_ = new BusinessHour[hoursCount];

				for (int i = 0; i < hoursCount; i++)
				{
					Object WorkingHourObject = ResponseWrapper.getProperty(workingHours, i);
					// Each element object is passed unchanged to the BusinessHour constructor; no
					// validity check is made here.
					WorkingHours_[i] = new BusinessHour(WorkingHourObject);
				}

			}

			if (ResponseWrapper.hasProperty(aResponse, "MerchantGalleryImagesUrls"))
			{
				Object val = ResponseWrapper.getProperty(aResponse,"MerchantGalleryImagesUrls");

				if (ResponseWrapper.isValidStringValue(val))
					MerchantGalleryImagesUrls_ = val.toString();
			}

			if (ResponseWrapper.hasProperty(aResponse, "PublicEmail"))
			{
				Object val = ResponseWrapper.getProperty(aResponse,"PublicEmail");

				if (ResponseWrapper.isValidStringValue(val))
					PublicEmail_ = val.toString();
			}

			if (ResponseWrapper.hasProperty(aResponse, "FacebookURL"))
			{
				Object val = ResponseWrapper.getProperty(aResponse,"FacebookURL");

				if (ResponseWrapper.isValidStringValue(val))
					FacebookURL_ = val.toString();
			}

			if (ResponseWrapper.hasProperty(aResponse, "TwitterURL"))
			{
				Object val = ResponseWrapper.getProperty(aResponse,"TwitterURL");

				if (ResponseWrapper.isValidStringValue(val))
					TwitterURL_ = val.toString();
			}

			if (ResponseWrapper.hasProperty(aResponse, "WebsiteUrl"))
			{
				Object val = ResponseWrapper.getProperty(aResponse,"WebsiteUrl");

				if (ResponseWrapper.isValidStringValue(val))
					WebsiteUrl_ = val.toString();
			}

			if (ResponseWrapper.hasProperty(aResponse, "InstagramURL"))
			{
				Object val = ResponseWrapper.getProperty(aResponse,"InstagramURL");

				if (ResponseWrapper.isValidStringValue(val))
					InstagramURL_ = val.toString();
			}

			if (ResponseWrapper.hasProperty(aResponse, "LinkedInURL"))
			{
				Object val = ResponseWrapper.getProperty(aResponse,"LinkedInURL");

				if (ResponseWrapper.isValidStringValue(val))
					LinkedInURL_ = val.toString();
			}

			Object ShowPhone = ResponseWrapper.getProperty(aResponse,"ShowPhone");
			if(ResponseWrapper.isValidStringValue(ShowPhone))
				ShowPhone_ = Boolean.valueOf(ShowPhone.toString());

			Object Followed = ResponseWrapper.getProperty(aResponse,"Followed");
			if(ResponseWrapper.isValidStringValue(Followed))
				Followed_ = Boolean.valueOf(Followed.toString());

			// The share counters follow the same Integer.valueOf rule as ReviewsCount_, so a
			// missing or invalid value stays 0.
			Object ShareEmailCount = ResponseWrapper.getProperty(aResponse,"ShareEmailCount");
			if(ResponseWrapper.isValidStringValue(ShareEmailCount))
				ShareEmailCount_ = Integer.valueOf(ShareEmailCount.toString());

			Object ShareFacebookCount = ResponseWrapper.getProperty(aResponse,"ShareFacebookCount");
			if(ResponseWrapper.isValidStringValue(ShareFacebookCount))
				ShareFacebookCount_ = Integer.valueOf(ShareFacebookCount.toString());

			Object ShareTwitterCount = ResponseWrapper.getProperty(aResponse,"ShareTwitterCount");
			if(ResponseWrapper.isValidStringValue(ShareTwitterCount))
				ShareTwitterCount_ = Integer.valueOf(ShareTwitterCount.toString());

			Object ShareGooglePlusCount = ResponseWrapper.getProperty(aResponse,"ShareGooglePlusCount");
			if(ResponseWrapper.isValidStringValue(ShareGooglePlusCount))
				ShareGooglePlusCount_ = Integer.valueOf(ShareGooglePlusCount.toString());

			if (ResponseWrapper.hasProperty(aResponse, "ShareURL"))
			{
				Object val = ResponseWrapper.getProperty(aResponse,"ShareURL");

				if (ResponseWrapper.isValidStringValue(val))
					ShareURL_ = val.toString();
			}

        }

		/**
		 * Sets strings to "", numbers to 0, flags to false and arrays to new empty arrays rather
		 * than null, so FillServerObject can read the array lengths on any newly built Location.
		 */
		public void clear()
		{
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
		 * Copies every parsed field into the given Common.Location and overwrites its values;
		 * serverObject must be non-null, and so must the two int arrays, because their lengths are
		 * read.
		 */
		public void FillServerObject(com.melbevia.consumer.model.generated.Common.Location serverObject)
		{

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
			// The int arrays are copied into fresh arrays, so later edits to element values on
			// either object do not affect the other.
			serverObject.LanguagesSpoken_ = new int[LanguagesSpoken_.length];
			System.arraycopy(LanguagesSpoken_, 0, serverObject.LanguagesSpoken_, 0, LanguagesSpoken_.length);
			serverObject.PaymentMethodsAccepted_ = new int[PaymentMethodsAccepted_.length];
			System.arraycopy(PaymentMethodsAccepted_, 0, serverObject.PaymentMethodsAccepted_, 0, PaymentMethodsAccepted_.length);
			// WorkingHours_ is assigned by reference instead, so both objects share one array and
			// the same BusinessHour elements.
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
			// Strings are immutable, so sharing them between the two objects links nothing that
			// could change.
			serverObject.ShareURL_ = ShareURL_;

		}
	}
}
