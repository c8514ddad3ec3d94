/*
 * Maps a loosely typed web-service response into a promo listing for one location: an array of
 * promos, the location itself, an array of media records and a flag for whether more results
 * exist. Each class's response constructor first calls clear() to set defaults, then overwrites
 * only the fields the response supplies. It reads them through ResponseWrapper by property name,
 * or by index for list children. The outer constructor builds each nested Promo, Location and
 * Media from its matching sub-response, so parsing runs top-down through the same pattern. The
 * nested types can also copy their values into the matching Common model types through
 * FillServerObject.
 */
package com.melbevia.melbevia.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class GetPromosForLocationSliding extends BaseModel implements  Serializable  {

	/**
	 * Starts as null from the initializer, but both constructors call clear() first, which
	 * replaces it with an empty array, so after construction it is a zero-length array unless the
	 * response carries Promos.
	 */
	public Promo[] Promos_ = null;
	/**
	 * Unlike the arrays, clear() never assigns this, so it stays null after either constructor
	 * unless the response has a TheLocation property; readers must check for null.
	 */
	public com.melbevia.melbevia.model.generated.WebMethodsResult.GetPromosForLocationSliding.Location TheLocation_;
	public Media[] Mediae_ = null;
	/**
	 * Parsed with Boolean.valueOf, so it is true only when the text is true in any letter case;
	 * any other accepted string gives false.
	 */
	public boolean HasMore_;

	/* Default constructor */
	public GetPromosForLocationSliding() {
		clear();
	}

	/* Constructor with input argument (response object). */
	public GetPromosForLocationSliding(Object aResponse) {
		// Applied first so that properties absent from the response leave empty arrays and false
		// rather than the nulls the field initializers set.
		clear();

		if( ResponseWrapper.hasProperty(aResponse, "Promos")) {
			Object PromosResponse = ResponseWrapper.getProperty(aResponse, "Promos");
			// The child count sizes the array exactly; for a Promos list with three children this
			// allocates three slots and the loop fills indices 0, 1 and 2 by position, while a
			// count of zero leaves an empty array.
			int PromosResponseSize = ResponseWrapper.getPropertiesCount(PromosResponse);
			Promos_ = new Promo[PromosResponseSize];
			for(int i = 0; i < PromosResponseSize; i++) {
				// Promo is an inner, non-static class, so each element created here is bound to
				// this outer instance as its enclosing object.
				Promos_[i] = new Promo(ResponseWrapper.getProperty(PromosResponse, i));
			}
		}

		if( ResponseWrapper.hasProperty(aResponse, "TheLocation")) {
			Object TheLocationResponse = ResponseWrapper.getProperty(aResponse, "TheLocation");
			// The sub-response is parsed by Location's own constructor, and the result replaces
			// whatever TheLocation_ held, which here is still null.
			TheLocation_ = new com.melbevia.melbevia.model.generated.WebMethodsResult.GetPromosForLocationSliding.Location(TheLocationResponse);
		}

		if( ResponseWrapper.hasProperty(aResponse, "Mediae")) {
			Object MediaeResponse = ResponseWrapper.getProperty(aResponse, "Mediae");
			int MediaeResponseSize = ResponseWrapper.getPropertiesCount(MediaeResponse);
			Mediae_ = new Media[MediaeResponseSize];
			for(int i = 0; i < MediaeResponseSize; i++) {
				// Media elements are built the same way as promos, by index, each bound to this
				// outer instance.
				Mediae_[i] = new Media(ResponseWrapper.getProperty(MediaeResponse, i));
			}
		}

		// Read without a hasProperty check, unlike the three properties above; only
		// isValidStringValue on the result decides whether HasMore_ changes.
		Object HasMoreResponse = ResponseWrapper.getProperty(aResponse, "HasMore");
		if (ResponseWrapper.isValidStringValue(HasMoreResponse)) { HasMore_ = Boolean.valueOf(HasMoreResponse.toString()); }
	}

	/* Clear overall object to default state. */
	public void clear() {
		// Replaces the arrays rather than emptying them, so a caller still holding an old array
		// keeps its contents.
		Promos_ = new Promo[0];
		// An existing location is cleared in place and a null one stays null; clear() never
		// creates a location.
		if (TheLocation_!=null) { TheLocation_.clear(); }
		Mediae_ = new Media[0];
		HasMore_ = false;
	}

	/* Structure of data. */
	public class Location extends  BaseModel implements  Serializable  {
		public String Address_;
		public String MobileNumber_;
		public String City_;
		public String StateCode_;
		public String Zip_PostalCode_;
		public String WebSite_;
		public boolean IsSubscribed_;
		public String UserLocationID_;

		/* Default constructor */
		public Location() {
			clear();
		}

		/* Constructor with input argument (response object). */
		public Location(Object aResponse) {
			clear();

			// Each optional string is assigned only when the property exists and
			// isValidStringValue accepts it; otherwise the empty string from clear() remains.
			if( ResponseWrapper.hasProperty(aResponse, "Address")) {
				Object AddressResponse = ResponseWrapper.getProperty(aResponse, "Address");
				if (ResponseWrapper.isValidStringValue(AddressResponse)) { Address_ = AddressResponse.toString(); }
			}
			if( ResponseWrapper.hasProperty(aResponse, "MobileNumber")) {
				Object MobileNumberResponse = ResponseWrapper.getProperty(aResponse, "MobileNumber");
				if (ResponseWrapper.isValidStringValue(MobileNumberResponse)) { MobileNumber_ = MobileNumberResponse.toString(); }
			}
			if( ResponseWrapper.hasProperty(aResponse, "City")) {
				Object CityResponse = ResponseWrapper.getProperty(aResponse, "City");
				if (ResponseWrapper.isValidStringValue(CityResponse)) { City_ = CityResponse.toString(); }
			}
			if( ResponseWrapper.hasProperty(aResponse, "StateCode")) {
				Object StateCodeResponse = ResponseWrapper.getProperty(aResponse, "StateCode");
				if (ResponseWrapper.isValidStringValue(StateCodeResponse)) { StateCode_ = StateCodeResponse.toString(); }
			}
			if( ResponseWrapper.hasProperty(aResponse, "Zip_PostalCode")) {
				Object Zip_PostalCodeResponse = ResponseWrapper.getProperty(aResponse, "Zip_PostalCode");
				if (ResponseWrapper.isValidStringValue(Zip_PostalCodeResponse)) { Zip_PostalCode_ = Zip_PostalCodeResponse.toString(); }
			}
			if( ResponseWrapper.hasProperty(aResponse, "WebSite")) {
				Object WebSiteResponse = ResponseWrapper.getProperty(aResponse, "WebSite");
				if (ResponseWrapper.isValidStringValue(WebSiteResponse)) { WebSite_ = WebSiteResponse.toString(); }
			}

			// IsSubscribed and UserLocationID skip the hasProperty guard and rely on
			// isValidStringValue alone.
			Object IsSubscribedResponse = ResponseWrapper.getProperty(aResponse, "IsSubscribed");
			if (ResponseWrapper.isValidStringValue(IsSubscribedResponse)) { IsSubscribed_ = Boolean.valueOf(IsSubscribedResponse.toString()); }

			Object UserLocationIDResponse = ResponseWrapper.getProperty(aResponse, "UserLocationID");
			if (ResponseWrapper.isValidStringValue(UserLocationIDResponse)) { UserLocationID_ = UserLocationIDResponse.toString(); }
		}

		/* Clear overall object to default state. */
		public void clear() {
			// Empty strings rather than null, so FillServerObject passes on empty text for any
			// string field the response lacked.
			Address_ = "";
			MobileNumber_ = "";
			City_ = "";
			StateCode_ = "";
			Zip_PostalCode_ = "";
			WebSite_ = "";
			IsSubscribed_ = false;
			UserLocationID_ = "";
		}

		/* Copy data to server object */
		public void FillServerObject(com.melbevia.melbevia.model.generated.Common.Location serverObject) {           
			serverObject.Address_ = this.Address_;
			serverObject.MobileNumber_ = this.MobileNumber_;
			serverObject.City_ = this.City_;
			serverObject.StateCode_ = this.StateCode_;
			serverObject.Zip_PostalCode_ = this.Zip_PostalCode_;
			serverObject.WebSite_ = this.WebSite_;
			serverObject.IsSubscribed_ = this.IsSubscribed_;
			serverObject.UserLocationID_ = this.UserLocationID_;
		}
	}

	/* Structure of data. */
	public class Media extends  BaseModel implements  Serializable  {
		public String Path_;
		public int MediaType_;
		public long PromoID_;

		/* Default constructor */
		public Media() {
			clear();
		}

		/* Constructor with input argument (response object). */
		public Media(Object aResponse) {
			clear();

			// Path is the only Media field guarded by hasProperty; when it is missing, the empty
			// string from clear() stays.
			if( ResponseWrapper.hasProperty(aResponse, "Path")) {
				Object PathResponse = ResponseWrapper.getProperty(aResponse, "Path");
				if (ResponseWrapper.isValidStringValue(PathResponse)) { Path_ = PathResponse.toString(); }
			}

			Object MediaTypeResponse = ResponseWrapper.getProperty(aResponse, "MediaType");
			// Integer.valueOf parses signed decimal text, so "2" gives 2, while "2.0" throws
			// NumberFormatException out of this constructor and, through the outer loop, out of
			// the outer constructor as well.
			if (ResponseWrapper.isValidStringValue(MediaTypeResponse)) { MediaType_ = Integer.valueOf(MediaTypeResponse.toString()); }

			Object PromoIDResponse = ResponseWrapper.getProperty(aResponse, "PromoID");
			// Long.valueOf gives a 64-bit range, so a value like "3000000000" fits here although
			// it exceeds the int maximum of 2147483647.
			if (ResponseWrapper.isValidStringValue(PromoIDResponse)) { PromoID_ = Long.valueOf(PromoIDResponse.toString()); }
		}

		/* Clear overall object to default state. */
		public void clear() {
			Path_ = "";
			MediaType_ = 0;
			PromoID_ = 0L;
		}

		/* Copy data to server object */
		public void FillServerObject(com.melbevia.melbevia.model.generated.Common.Media serverObject) {           
			serverObject.Path_ = this.Path_;
			serverObject.MediaType_ = this.MediaType_;
			serverObject.PromoID_ = this.PromoID_;
		}
	}

	/* Structure of data. */
	public class Promo extends  BaseModel implements  Serializable  {
		public long PromoID_;
		public String Text_;
		public String PromotionDetails_;
		public String PublicUrl_;
		public String PublicUrlTitle_;
		public boolean IsLimited_;
		public int RedemptionUsesLeft_;
		public int Likes_;
		public boolean HasRedemptionCode_;
		public boolean IsClipped_;
		public float MelbeviaDollarsEarn_;
		public String Instructions_;
		public String LastDateForUserRedemption_;
		public float Price_;
		public int PercentageOff_;
		public String Title_;
		public boolean IsRead_;
		public String ExpirationDate_;
		public int SmartDealStatusID_;
		public boolean IsPunchCard_;
		public int AwardPunchesPerUser_;
		public int RemainingPunchCount_;

		/* Default constructor */
		public Promo() {
			clear();
		}

		/* Constructor with input argument (response object). */
		public Promo(Object aResponse) {
			clear();

			// Read first and without a hasProperty guard; when isValidStringValue rejects the
			// value, the 0 from clear() remains.
			Object PromoIDResponse = ResponseWrapper.getProperty(aResponse, "PromoID");
			if (ResponseWrapper.isValidStringValue(PromoIDResponse)) { PromoID_ = Long.valueOf(PromoIDResponse.toString()); }

			// Only Text, PromotionDetails, PublicUrl, PublicUrlTitle, Instructions and Title check
			// hasProperty before reading; every other Promo field goes straight to getProperty.
			if( ResponseWrapper.hasProperty(aResponse, "Text")) {
				Object TextResponse = ResponseWrapper.getProperty(aResponse, "Text");
				if (ResponseWrapper.isValidStringValue(TextResponse)) { Text_ = TextResponse.toString(); }
			}
			if( ResponseWrapper.hasProperty(aResponse, "PromotionDetails")) {
				Object PromotionDetailsResponse = ResponseWrapper.getProperty(aResponse, "PromotionDetails");
				if (ResponseWrapper.isValidStringValue(PromotionDetailsResponse)) { PromotionDetails_ = PromotionDetailsResponse.toString(); }
			}
			if( ResponseWrapper.hasProperty(aResponse, "PublicUrl")) {
				Object PublicUrlResponse = ResponseWrapper.getProperty(aResponse, "PublicUrl");
				if (ResponseWrapper.isValidStringValue(PublicUrlResponse)) { PublicUrl_ = PublicUrlResponse.toString(); }
			}
			if( ResponseWrapper.hasProperty(aResponse, "PublicUrlTitle")) {
				Object PublicUrlTitleResponse = ResponseWrapper.getProperty(aResponse, "PublicUrlTitle");
				if (ResponseWrapper.isValidStringValue(PublicUrlTitleResponse)) { PublicUrlTitle_ = PublicUrlTitleResponse.toString(); }
			}

			Object IsLimitedResponse = ResponseWrapper.getProperty(aResponse, "IsLimited");
			if (ResponseWrapper.isValidStringValue(IsLimitedResponse)) { IsLimited_ = Boolean.valueOf(IsLimitedResponse.toString()); }

			Object RedemptionUsesLeftResponse = ResponseWrapper.getProperty(aResponse, "RedemptionUsesLeft");
			if (ResponseWrapper.isValidStringValue(RedemptionUsesLeftResponse)) { RedemptionUsesLeft_ = Integer.valueOf(RedemptionUsesLeftResponse.toString()); }

			Object LikesResponse = ResponseWrapper.getProperty(aResponse, "Likes");
			if (ResponseWrapper.isValidStringValue(LikesResponse)) { Likes_ = Integer.valueOf(LikesResponse.toString()); }

			Object HasRedemptionCodeResponse = ResponseWrapper.getProperty(aResponse, "HasRedemptionCode");
			if (ResponseWrapper.isValidStringValue(HasRedemptionCodeResponse)) { HasRedemptionCode_ = Boolean.valueOf(HasRedemptionCodeResponse.toString()); }

			Object IsClippedResponse = ResponseWrapper.getProperty(aResponse, "IsClipped");
			if (ResponseWrapper.isValidStringValue(IsClippedResponse)) { IsClipped_ = Boolean.valueOf(IsClippedResponse.toString()); }

			Object MelbeviaDollarsEarnResponse = ResponseWrapper.getProperty(aResponse, "MelbeviaDollarsEarn");
			// Float.valueOf accepts decimal text, so "2.50" yields 2.5f; as a float, a value such
			// as "0.1" is stored only approximately.
			if (ResponseWrapper.isValidStringValue(MelbeviaDollarsEarnResponse)) { MelbeviaDollarsEarn_ = Float.valueOf(MelbeviaDollarsEarnResponse.toString()); }

			if( ResponseWrapper.hasProperty(aResponse, "Instructions")) {
				Object InstructionsResponse = ResponseWrapper.getProperty(aResponse, "Instructions");
				if (ResponseWrapper.isValidStringValue(InstructionsResponse)) { Instructions_ = InstructionsResponse.toString(); }
			}

			Object LastDateForUserRedemptionResponse = ResponseWrapper.getProperty(aResponse, "LastDateForUserRedemption");
			// Stored as raw text with no date parsing or format check, so whatever string the
			// response sends is kept as is.
			if (ResponseWrapper.isValidStringValue(LastDateForUserRedemptionResponse)) { LastDateForUserRedemption_ = LastDateForUserRedemptionResponse.toString(); }

			Object PriceResponse = ResponseWrapper.getProperty(aResponse, "Price");
			if (ResponseWrapper.isValidStringValue(PriceResponse)) { Price_ = Float.valueOf(PriceResponse.toString()); }

			Object PercentageOffResponse = ResponseWrapper.getProperty(aResponse, "PercentageOff");
			// Parsed as an int, so "15" gives 15, while a fractional string such as "15.5" throws
			// NumberFormatException.
			if (ResponseWrapper.isValidStringValue(PercentageOffResponse)) { PercentageOff_ = Integer.valueOf(PercentageOffResponse.toString()); }

			if( ResponseWrapper.hasProperty(aResponse, "Title")) {
				Object TitleResponse = ResponseWrapper.getProperty(aResponse, "Title");
				if (ResponseWrapper.isValidStringValue(TitleResponse)) { Title_ = TitleResponse.toString(); }
			}

			Object IsReadResponse = ResponseWrapper.getProperty(aResponse, "IsRead");
			if (ResponseWrapper.isValidStringValue(IsReadResponse)) { IsRead_ = Boolean.valueOf(IsReadResponse.toString()); }

			Object ExpirationDateResponse = ResponseWrapper.getProperty(aResponse, "ExpirationDate");
			if (ResponseWrapper.isValidStringValue(ExpirationDateResponse)) { ExpirationDate_ = ExpirationDateResponse.toString(); }

			Object SmartDealStatusIDResponse = ResponseWrapper.getProperty(aResponse, "SmartDealStatusID");
			if (ResponseWrapper.isValidStringValue(SmartDealStatusIDResponse)) { SmartDealStatusID_ = Integer.valueOf(SmartDealStatusIDResponse.toString()); }

			Object IsPunchCardResponse = ResponseWrapper.getProperty(aResponse, "IsPunchCard");
			if (ResponseWrapper.isValidStringValue(IsPunchCardResponse)) { IsPunchCard_ = Boolean.valueOf(IsPunchCardResponse.toString()); }

			Object AwardPunchesPerUserResponse = ResponseWrapper.getProperty(aResponse, "AwardPunchesPerUser");
			if (ResponseWrapper.isValidStringValue(AwardPunchesPerUserResponse)) { AwardPunchesPerUser_ = Integer.valueOf(AwardPunchesPerUserResponse.toString()); }

			Object RemainingPunchCountResponse = ResponseWrapper.getProperty(aResponse, "RemainingPunchCount");
			if (ResponseWrapper.isValidStringValue(RemainingPunchCountResponse)) { RemainingPunchCount_ = Integer.valueOf(RemainingPunchCountResponse.toString()); }
		}

		/* Clear overall object to default state. */
		public void clear() {
			PromoID_ = 0L;
			Text_ = "";
			PromotionDetails_ = "";
			PublicUrl_ = "";
			PublicUrlTitle_ = "";
			IsLimited_ = false;
			RedemptionUsesLeft_ = 0;
			Likes_ = 0;
			HasRedemptionCode_ = false;
			IsClipped_ = false;
			// MelbeviaDollarsEarn_ and Price_ are floats reset with the int literal 0, which Java
			// widens to 0.0f.
			MelbeviaDollarsEarn_ = 0;
			Instructions_ = "";
			LastDateForUserRedemption_ = "";
			Price_ = 0;
			PercentageOff_ = 0;
			Title_ = "";
			IsRead_ = false;
			ExpirationDate_ = "";
			SmartDealStatusID_ = 0;
			IsPunchCard_ = false;
			AwardPunchesPerUser_ = 0;
			RemainingPunchCount_ = 0;
		}

		/* Copy data to server object */
		public void FillServerObject(com.melbevia.melbevia.model.generated.Common.Promo serverObject) {           
			serverObject.PromoID_ = this.PromoID_;
			serverObject.Text_ = this.Text_;
			serverObject.PromotionDetails_ = this.PromotionDetails_;
			serverObject.PublicUrl_ = this.PublicUrl_;
			serverObject.PublicUrlTitle_ = this.PublicUrlTitle_;
			serverObject.IsLimited_ = this.IsLimited_;
			serverObject.RedemptionUsesLeft_ = this.RedemptionUsesLeft_;
			serverObject.Likes_ = this.Likes_;
			serverObject.HasRedemptionCode_ = this.HasRedemptionCode_;
			serverObject.IsClipped_ = this.IsClipped_;
			serverObject.MelbeviaDollarsEarn_ = this.MelbeviaDollarsEarn_;
			serverObject.Instructions_ = this.Instructions_;
			serverObject.LastDateForUserRedemption_ = this.LastDateForUserRedemption_;
			serverObject.Price_ = this.Price_;
			serverObject.PercentageOff_ = this.PercentageOff_;
			serverObject.Title_ = this.Title_;
			serverObject.IsRead_ = this.IsRead_;
			serverObject.ExpirationDate_ = this.ExpirationDate_;
			serverObject.SmartDealStatusID_ = this.SmartDealStatusID_;
			serverObject.IsPunchCard_ = this.IsPunchCard_;
			serverObject.AwardPunchesPerUser_ = this.AwardPunchesPerUser_;
			serverObject.RemainingPunchCount_ = this.RemainingPunchCount_;
		}
	}
}
