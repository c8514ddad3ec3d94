/*
 * Maps a response object describing one promotion into Java fields: a Promo, a Location, a list of
 * Media, an expiry flag and an integer field. The outer constructor resets itself with clear,
 * builds ThePromo_ and TheLocation_ only when those keys exist, builds one Media per "Mediae"
 * entry, then reads the two scalars. Each nested constructor resets to defaults and then copies
 * properties that pass ResponseWrapper.isValidStringValue, parsing text into long, int, float or
 * boolean as each field needs. Each nested FillServerObject copies its values onto the matching
 * Common type.
 */
package com.melbevia.melbevia.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

public class GetFullPromoData_v44 extends BaseModel implements java.io.Serializable {
	/**
	 * Non-static inner class, so each Promo keeps a reference to the enclosing
	 * GetFullPromoData_v44 that built it.
	 */
	public class Promo extends BaseModel implements java.io.Serializable {
		public long PromoID_;
		public String Title_;
		public boolean IsRead_;
		public int SmartDealStatusID_;
		public String Text_;
		public String PromotionDetails_;
		public String PublicUrl_;
		public String PublicUrlTitle_;
		public boolean IsLimited_;
		public int RedemptionUsesLeft_;
		public int Likes_;
		public boolean HasRedemptionCode_;
		public boolean IsClipped_;
		public int Shares_;
		public float MelbeviaDollarsEarn_;
		public String Instructions_;
		public String ExpirationDate_;
		public String LastDateForUserRedemption_;
		public float Price_;
		public int PercentageOff_;
		public boolean IsPunchCard_;
		public int AwardPunchesPerUser_;
		public int RemainingPunchCount_;
		public String LastPunchDate_;
		public boolean MultiAwardPunchCount_;
		public boolean MultiPunchesPerVisit_;
		public int PunchVisitDurationMin_;
		public int ImportTypeID_;
		public boolean IsPunchAwardUsed_;

		public Promo() {
			clear();
		}

		public Promo(Object aResponse) {
			// Reset first so every property that is absent or fails the validity check keeps the
			// default set by clear: "", 0 or false.
			clear();
			{
				// Read without a hasProperty check. Long.valueOf accepts ids beyond the int range,
				// but non-numeric text throws NumberFormatException out of the constructor and no
				// Promo is built.
				Object property = ResponseWrapper.getProperty(aResponse, "PromoID");
				if (ResponseWrapper.isValidStringValue(property)) {
					PromoID_ = Long.valueOf(property.toString());
				}
			}
			// Only some string fields, this one among them, are read behind a hasProperty check;
			// the rest rely on isValidStringValue alone.
			if (ResponseWrapper.hasProperty(aResponse, "Title")) {
				Object property = ResponseWrapper.getProperty(aResponse, "Title");
				if (ResponseWrapper.isValidStringValue(property)) {
					Title_ = property.toString();
				}
			}
			{
				Object property = ResponseWrapper.getProperty(aResponse, "IsRead");
				if (ResponseWrapper.isValidStringValue(property)) {
					// Boolean.valueOf gives true only for "true" in any case, so "1" or "yes"
					// gives false.
					IsRead_ = Boolean.valueOf(property.toString());
				}
			}
			{
				Object property = ResponseWrapper.getProperty(aResponse, "SmartDealStatusID");
				if (ResponseWrapper.isValidStringValue(property)) {
					// Integer.valueOf is unboxed into the int field. Text such as "2.5" or ""
					// throws NumberFormatException, which escapes the constructor.
					SmartDealStatusID_ = Integer.valueOf(property.toString());
				}
			}
			if (ResponseWrapper.hasProperty(aResponse, "Text")) {
				Object property = ResponseWrapper.getProperty(aResponse, "Text");
				if (ResponseWrapper.isValidStringValue(property)) {
					Text_ = property.toString();
				}
			}
			if (ResponseWrapper.hasProperty(aResponse, "PromotionDetails")) {
				Object property = ResponseWrapper.getProperty(aResponse, "PromotionDetails");
				if (ResponseWrapper.isValidStringValue(property)) {
					PromotionDetails_ = property.toString();
				}
			}
			if (ResponseWrapper.hasProperty(aResponse, "PublicUrl")) {
				Object property = ResponseWrapper.getProperty(aResponse, "PublicUrl");
				if (ResponseWrapper.isValidStringValue(property)) {
					PublicUrl_ = property.toString();
				}
			}
			if (ResponseWrapper.hasProperty(aResponse, "PublicUrlTitle")) {
				Object property = ResponseWrapper.getProperty(aResponse, "PublicUrlTitle");
				if (ResponseWrapper.isValidStringValue(property)) {
					PublicUrlTitle_ = property.toString();
				}
			}
			{
				Object property = ResponseWrapper.getProperty(aResponse, "IsLimited");
				if (ResponseWrapper.isValidStringValue(property)) {
					IsLimited_ = Boolean.valueOf(property.toString());
				}
			}
			{
				Object property = ResponseWrapper.getProperty(aResponse, "RedemptionUsesLeft");
				if (ResponseWrapper.isValidStringValue(property)) {
					RedemptionUsesLeft_ = Integer.valueOf(property.toString());
				}
			}
			{
				Object property = ResponseWrapper.getProperty(aResponse, "Likes");
				if (ResponseWrapper.isValidStringValue(property)) {
					Likes_ = Integer.valueOf(property.toString());
				}
			}
			{
				Object property = ResponseWrapper.getProperty(aResponse, "HasRedemptionCode");
				if (ResponseWrapper.isValidStringValue(property)) {
					HasRedemptionCode_ = Boolean.valueOf(property.toString());
				}
			}
			{
				Object property = ResponseWrapper.getProperty(aResponse, "IsClipped");
				if (ResponseWrapper.isValidStringValue(property)) {
					IsClipped_ = Boolean.valueOf(property.toString());
				}
			}
			{
				Object property = ResponseWrapper.getProperty(aResponse, "Shares");
				if (ResponseWrapper.isValidStringValue(property)) {
					Shares_ = Integer.valueOf(property.toString());
				}
			}
			{
				Object property = ResponseWrapper.getProperty(aResponse, "MelbeviaDollarsEarn");
				if (ResponseWrapper.isValidStringValue(property)) {
					// Float.valueOf accepts decimal text, so "12.50" gives 12.5f. A non-numeric
					// value throws NumberFormatException.
					MelbeviaDollarsEarn_ = Float.valueOf(property.toString());
				}
			}
			if (ResponseWrapper.hasProperty(aResponse, "Instructions")) {
				Object property = ResponseWrapper.getProperty(aResponse, "Instructions");
				if (ResponseWrapper.isValidStringValue(property)) {
					Instructions_ = property.toString();
				}
			}
			{
				// The date is stored as the raw text it arrives as and is not parsed, so its
				// format is whatever the response carries.
				Object property = ResponseWrapper.getProperty(aResponse, "ExpirationDate");
				if (ResponseWrapper.isValidStringValue(property)) {
					ExpirationDate_ = property.toString();
				}
			}
			{
				Object property = ResponseWrapper.getProperty(aResponse, "LastDateForUserRedemption");
				if (ResponseWrapper.isValidStringValue(property)) {
					LastDateForUserRedemption_ = property.toString();
				}
			}
			{
				Object property = ResponseWrapper.getProperty(aResponse, "Price");
				if (ResponseWrapper.isValidStringValue(property)) {
					// Parsed the same way as MelbeviaDollarsEarn_, as a float with no rounding to
					// cents.
					Price_ = Float.valueOf(property.toString());
				}
			}
			{
				Object property = ResponseWrapper.getProperty(aResponse, "PercentageOff");
				if (ResponseWrapper.isValidStringValue(property)) {
					// Stored exactly as parsed, with no range check; a value such as 150 is kept
					// as is.
					PercentageOff_ = Integer.valueOf(property.toString());
				}
			}
			{
				Object property = ResponseWrapper.getProperty(aResponse, "IsPunchCard");
				if (ResponseWrapper.isValidStringValue(property)) {
					IsPunchCard_ = Boolean.valueOf(property.toString());
				}
			}
			{
				Object property = ResponseWrapper.getProperty(aResponse, "AwardPunchesPerUser");
				if (ResponseWrapper.isValidStringValue(property)) {
					AwardPunchesPerUser_ = Integer.valueOf(property.toString());
				}
			}
			{
				Object property = ResponseWrapper.getProperty(aResponse, "RemainingPunchCount");
				if (ResponseWrapper.isValidStringValue(property)) {
					RemainingPunchCount_ = Integer.valueOf(property.toString());
				}
			}
			{
				Object property = ResponseWrapper.getProperty(aResponse, "LastPunchDate");
				if (ResponseWrapper.isValidStringValue(property)) {
					LastPunchDate_ = property.toString();
				}
			}
			{
				Object property = ResponseWrapper.getProperty(aResponse, "MultiAwardPunchCount");
				if (ResponseWrapper.isValidStringValue(property)) {
					MultiAwardPunchCount_ = Boolean.valueOf(property.toString());
				}
			}
			{
				Object property = ResponseWrapper.getProperty(aResponse, "MultiPunchesPerVisit");
				if (ResponseWrapper.isValidStringValue(property)) {
					MultiPunchesPerVisit_ = Boolean.valueOf(property.toString());
				}
			}
			{
				Object property = ResponseWrapper.getProperty(aResponse, "PunchVisitDurationMin");
				if (ResponseWrapper.isValidStringValue(property)) {
					PunchVisitDurationMin_ = Integer.valueOf(property.toString());
				}
			}
			{
				Object property = ResponseWrapper.getProperty(aResponse, "ImportTypeID");
				if (ResponseWrapper.isValidStringValue(property)) {
					ImportTypeID_ = Integer.valueOf(property.toString());
				}
			}
			{
				Object property = ResponseWrapper.getProperty(aResponse, "IsPunchAwardUsed");
				if (ResponseWrapper.isValidStringValue(property)) {
					IsPunchAwardUsed_ = Boolean.valueOf(property.toString());
				}
			}
		}

		/**
		 * Sets the defaults that parsing leaves in place for any field it skips. A Promo built
		 * with the no-argument constructor holds only these values.
		 */
		public void clear() { 
			PromoID_ = 0; 
			Title_ = ""; 
			IsRead_ = false; 
			SmartDealStatusID_ = 0; 
			Text_ = ""; 
			PromotionDetails_ = ""; 
			PublicUrl_ = ""; 
			PublicUrlTitle_ = ""; 
			IsLimited_ = false; 
			RedemptionUsesLeft_ = 0; 
			Likes_ = 0; 
			HasRedemptionCode_ = false; 
			IsClipped_ = false; 
			Shares_ = 0; 
			MelbeviaDollarsEarn_ = 0; 
			Instructions_ = ""; 
			ExpirationDate_ = ""; 
			LastDateForUserRedemption_ = ""; 
			Price_ = 0; 
			PercentageOff_ = 0; 
			IsPunchCard_ = false; 
			AwardPunchesPerUser_ = 0; 
			RemainingPunchCount_ = 0; 
			LastPunchDate_ = ""; 
			MultiAwardPunchCount_ = false; 
			MultiPunchesPerVisit_ = false; 
			PunchVisitDurationMin_ = 0; 
			ImportTypeID_ = 0; 
			IsPunchAwardUsed_ = false; 
		}

		/**
		 * Copies all 29 fields by plain assignment; the String references are shared with the
		 * target.
		 */
		public void FillServerObject(com.melbevia.melbevia.model.generated.Common.Promo aServerObject) {
			aServerObject.PromoID_ = PromoID_;
			aServerObject.Title_ = Title_;
			aServerObject.IsRead_ = IsRead_;
			aServerObject.SmartDealStatusID_ = SmartDealStatusID_;
			aServerObject.Text_ = Text_;
			aServerObject.PromotionDetails_ = PromotionDetails_;
			aServerObject.PublicUrl_ = PublicUrl_;
			aServerObject.PublicUrlTitle_ = PublicUrlTitle_;
			aServerObject.IsLimited_ = IsLimited_;
			aServerObject.RedemptionUsesLeft_ = RedemptionUsesLeft_;
			aServerObject.Likes_ = Likes_;
			aServerObject.HasRedemptionCode_ = HasRedemptionCode_;
			aServerObject.IsClipped_ = IsClipped_;
			aServerObject.Shares_ = Shares_;
			aServerObject.MelbeviaDollarsEarn_ = MelbeviaDollarsEarn_;
			aServerObject.Instructions_ = Instructions_;
			aServerObject.ExpirationDate_ = ExpirationDate_;
			aServerObject.LastDateForUserRedemption_ = LastDateForUserRedemption_;
			aServerObject.Price_ = Price_;
			aServerObject.PercentageOff_ = PercentageOff_;
			aServerObject.IsPunchCard_ = IsPunchCard_;
			aServerObject.AwardPunchesPerUser_ = AwardPunchesPerUser_;
			aServerObject.RemainingPunchCount_ = RemainingPunchCount_;
			aServerObject.LastPunchDate_ = LastPunchDate_;
			aServerObject.MultiAwardPunchCount_ = MultiAwardPunchCount_;
			aServerObject.MultiPunchesPerVisit_ = MultiPunchesPerVisit_;
			aServerObject.PunchVisitDurationMin_ = PunchVisitDurationMin_;
			aServerObject.ImportTypeID_ = ImportTypeID_;
			aServerObject.IsPunchAwardUsed_ = IsPunchAwardUsed_;
		}
	}

	/**
	 * Non-static inner class; the outer constructor creates one instance per entry of the "Mediae"
	 * collection.
	 */
	public class Media extends BaseModel implements java.io.Serializable {
		public String Path_;
		public int MediaType_;
		public long PromoID_;

		public Media() {
			clear();
		}

		public Media(Object aResponse) {
			// Path is read behind hasProperty; MediaType and PromoID are not, and Integer.valueOf
			// or Long.valueOf throw NumberFormatException on non-numeric text.
			clear();
			if (ResponseWrapper.hasProperty(aResponse, "Path")) {
				Object property = ResponseWrapper.getProperty(aResponse, "Path");
				if (ResponseWrapper.isValidStringValue(property)) {
					Path_ = property.toString();
				}
			}
			{
				Object property = ResponseWrapper.getProperty(aResponse, "MediaType");
				if (ResponseWrapper.isValidStringValue(property)) {
					MediaType_ = Integer.valueOf(property.toString());
				}
			}
			{
				Object property = ResponseWrapper.getProperty(aResponse, "PromoID");
				if (ResponseWrapper.isValidStringValue(property)) {
					// Parsed as a long in the same way as Promo.PromoID_.
					PromoID_ = Long.valueOf(property.toString());
				}
			}
		}

		public void clear() { 
			Path_ = ""; 
			MediaType_ = 0; 
			PromoID_ = 0; 
		}

		public void FillServerObject(com.melbevia.melbevia.model.generated.Common.Media aServerObject) {
			aServerObject.Path_ = Path_;
			aServerObject.MediaType_ = MediaType_;
			aServerObject.PromoID_ = PromoID_;
		}
	}

	/**
	 * Non-static inner class filled from the "TheLocation" property when the outer constructor
	 * finds it.
	 */
	public class Location extends BaseModel implements java.io.Serializable {
		public String LocationName_;
		public float Longitude_;
		public float Latitude_;
		public int PrimaryCategoryID_;
		public boolean IsSubscribed_;
		public String UserLocationID_;
		public String Address_;
		public String MobileNumber_;
		public String City_;
		public String StateCode_;
		public String Zip_PostalCode_;
		public String WebSite_;
		public boolean ShowAddress_;

		public Location() {
			clear();
		}

		public Location(Object aResponse) {
			// Reset first so skipped properties keep empty strings, zero coordinates and false
			// flags.
			clear();
			if (ResponseWrapper.hasProperty(aResponse, "LocationName")) {
				Object property = ResponseWrapper.getProperty(aResponse, "LocationName");
				if (ResponseWrapper.isValidStringValue(property)) {
					LocationName_ = property.toString();
				}
			}
			{
				Object property = ResponseWrapper.getProperty(aResponse, "Longitude");
				if (ResponseWrapper.isValidStringValue(property)) {
					// Float keeps about seven significant digits, so a coordinate such as
					// "144.9631234" is rounded when stored.
					Longitude_ = Float.valueOf(property.toString());
				}
			}
			{
				Object property = ResponseWrapper.getProperty(aResponse, "Latitude");
				if (ResponseWrapper.isValidStringValue(property)) {
					Latitude_ = Float.valueOf(property.toString());
				}
			}
			{
				Object property = ResponseWrapper.getProperty(aResponse, "PrimaryCategoryID");
				if (ResponseWrapper.isValidStringValue(property)) {
					PrimaryCategoryID_ = Integer.valueOf(property.toString());
				}
			}
			{
				Object property = ResponseWrapper.getProperty(aResponse, "IsSubscribed");
				if (ResponseWrapper.isValidStringValue(property)) {
					IsSubscribed_ = Boolean.valueOf(property.toString());
				}
			}
			{
				// Kept as text rather than parsed as a number, and read without a hasProperty
				// check.
				Object property = ResponseWrapper.getProperty(aResponse, "UserLocationID");
				if (ResponseWrapper.isValidStringValue(property)) {
					UserLocationID_ = property.toString();
				}
			}
			if (ResponseWrapper.hasProperty(aResponse, "Address")) {
				Object property = ResponseWrapper.getProperty(aResponse, "Address");
				if (ResponseWrapper.isValidStringValue(property)) {
					Address_ = property.toString();
				}
			}
			if (ResponseWrapper.hasProperty(aResponse, "MobileNumber")) {
				Object property = ResponseWrapper.getProperty(aResponse, "MobileNumber");
				if (ResponseWrapper.isValidStringValue(property)) {
					MobileNumber_ = property.toString();
				}
			}
			if (ResponseWrapper.hasProperty(aResponse, "City")) {
				Object property = ResponseWrapper.getProperty(aResponse, "City");
				if (ResponseWrapper.isValidStringValue(property)) {
					City_ = property.toString();
				}
			}
			if (ResponseWrapper.hasProperty(aResponse, "StateCode")) {
				Object property = ResponseWrapper.getProperty(aResponse, "StateCode");
				if (ResponseWrapper.isValidStringValue(property)) {
					StateCode_ = property.toString();
				}
			}
			if (ResponseWrapper.hasProperty(aResponse, "Zip_PostalCode")) {
				Object property = ResponseWrapper.getProperty(aResponse, "Zip_PostalCode");
				if (ResponseWrapper.isValidStringValue(property)) {
					Zip_PostalCode_ = property.toString();
				}
			}
			if (ResponseWrapper.hasProperty(aResponse, "WebSite")) {
				Object property = ResponseWrapper.getProperty(aResponse, "WebSite");
				if (ResponseWrapper.isValidStringValue(property)) {
					WebSite_ = property.toString();
				}
			}
			{
				Object property = ResponseWrapper.getProperty(aResponse, "ShowAddress");
				if (ResponseWrapper.isValidStringValue(property)) {
					// Boolean.valueOf gives false for anything other than "true" in any case.
					ShowAddress_ = Boolean.valueOf(property.toString());
				}
			}
		}

		public void clear() { 
			LocationName_ = ""; 
			Longitude_ = 0; 
			Latitude_ = 0; 
			PrimaryCategoryID_ = 0; 
			IsSubscribed_ = false; 
			UserLocationID_ = ""; 
			Address_ = ""; 
			MobileNumber_ = ""; 
			City_ = ""; 
			StateCode_ = ""; 
			Zip_PostalCode_ = ""; 
			WebSite_ = ""; 
			ShowAddress_ = false; 
		}

		/**
		 * Copies all 13 fields by plain assignment onto the given Common.Location.
		 */
		public void FillServerObject(com.melbevia.melbevia.model.generated.Common.Location aServerObject) {
			aServerObject.LocationName_ = LocationName_;
			aServerObject.Longitude_ = Longitude_;
			aServerObject.Latitude_ = Latitude_;
			aServerObject.PrimaryCategoryID_ = PrimaryCategoryID_;
			aServerObject.IsSubscribed_ = IsSubscribed_;
			aServerObject.UserLocationID_ = UserLocationID_;
			aServerObject.Address_ = Address_;
			aServerObject.MobileNumber_ = MobileNumber_;
			aServerObject.City_ = City_;
			aServerObject.StateCode_ = StateCode_;
			aServerObject.Zip_PostalCode_ = Zip_PostalCode_;
			aServerObject.WebSite_ = WebSite_;
			aServerObject.ShowAddress_ = ShowAddress_;
		}
	}

	/**
	 * Null until the constructor finds "ThePromo"; clear does not create it, so it stays null when
	 * the key is absent.
	 */
	public GetFullPromoData_v44.Promo ThePromo_;
	public GetFullPromoData_v44.Location TheLocation_;
	/**
	 * The null initializer is replaced by clear with an empty array before the constructor body
	 * reads the response.
	 */
	public GetFullPromoData_v44.Media[] Mediae_ = null;
	public boolean IsPromoExpired_;
	public int EmployeeQRs_URLsToDealsID_;

	public GetFullPromoData_v44() {
		clear();
	}

	public GetFullPromoData_v44(Object aResponse) {
		// At this point ThePromo_ and TheLocation_ are still null, so clear only resets Mediae_
		// and the two scalar fields.
		clear();
		if (ResponseWrapper.hasProperty(aResponse, "ThePromo")) {
			Object property = ResponseWrapper.getProperty(aResponse, "ThePromo");
			// The nested constructor does its own parsing; a NumberFormatException raised there
			// also aborts this constructor.
			ThePromo_ = new GetFullPromoData_v44.Promo(property);
		}
		if (ResponseWrapper.hasProperty(aResponse, "TheLocation")) {
			Object property = ResponseWrapper.getProperty(aResponse, "TheLocation");
			TheLocation_ = new GetFullPromoData_v44.Location(property);
		}
		if (ResponseWrapper.hasProperty(aResponse, "Mediae")) {
			Object property = ResponseWrapper.getProperty(aResponse, "Mediae");
			// With a count of 2, entries 0 and 1 become Media objects in response order; the array
			// stays empty when "Mediae" is absent.
			int count = ResponseWrapper.getPropertiesCount(property);
			Mediae_ = new GetFullPromoData_v44.Media[count];
			for (int i = 0; i < count; i++) {
				Mediae_[i] = new GetFullPromoData_v44.Media(ResponseWrapper.getProperty(property, i));
			}
		}
		{
			Object property = ResponseWrapper.getProperty(aResponse, "IsPromoExpired");
			if (ResponseWrapper.isValidStringValue(property)) {
				IsPromoExpired_ = Boolean.valueOf(property.toString());
			}
		}
		{
			Object property = ResponseWrapper.getProperty(aResponse, "EmployeeQRs_URLsToDealsID");
			if (ResponseWrapper.isValidStringValue(property)) {
				// Integer.valueOf throws NumberFormatException on non-numeric text, which escapes
				// the constructor.
				EmployeeQRs_URLsToDealsID_ = Integer.valueOf(property.toString());
			}
		}
	}

	/**
	 * When ThePromo_ and TheLocation_ exist, they are reset in place rather than replaced, so any
	 * code holding them sees the default values. When they are null, they stay null.
	 */
	public void clear() { 
		if (ThePromo_ != null) {
			ThePromo_.clear();
		}
		if (TheLocation_ != null) {
			TheLocation_.clear();
		}
		// A new empty array is assigned, so an array obtained earlier from Mediae_ keeps its
		// elements.
		Mediae_ = new GetFullPromoData_v44.Media[0]; 
		IsPromoExpired_ = false; 
		EmployeeQRs_URLsToDealsID_ = 0; 
	}
}
