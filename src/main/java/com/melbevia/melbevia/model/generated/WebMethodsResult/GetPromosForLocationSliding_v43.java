/*
 * Models a response that holds a list of promos, one location, a list of media entries and a
 * more-results flag, built from a loosely typed response object through ResponseWrapper lookups.
 * The outer parsing constructor reads the "Promos" and "Mediae" lists and builds one Promo or
 * Media per element, and turns "TheLocation" into a Location. Every parsing constructor calls
 * clear first, so any property that is absent or rejected by isValidStringValue keeps its default
 * of 0, false, "" or an empty array. Each nested class copies its fields onto a same-named
 * Common-package object through FillServerObject.
 */
package com.melbevia.melbevia.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;
import com.melbevia.melbevia.model.generated.Common.BusinessHour;

import java.io.Serializable;

/**
 * After the default constructor, Promos_ and Mediae_ are empty arrays, TheLocation_ is null and
 * HasMore_ is false; only the parsing constructor fills them from a response.
 */
public class GetPromosForLocationSliding_v43 extends BaseModel implements Serializable
{

	/**
	 * Declared as a non-static inner class, so every Promo is bound to an enclosing
	 * GetPromosForLocationSliding_v43 instance; code outside needs the form outer.new Promo(...).
	 */
	public class Promo extends BaseModel implements Serializable
	{

		public Promo()
		{
			clear();
		}

		/**
		 * Reads each key in a fixed order after clear has set the defaults. A numeric field whose
		 * text does not parse throws NumberFormatException, which aborts this constructor and the
		 * outer constructor that called it.
		 */
		public Promo(Object aMelbeviaObject)
		{
			clear();
			Object aTempProperty;
			aTempProperty = "";
			aTempProperty = ResponseWrapper.getProperty(aMelbeviaObject, "PromoID");
			// Parsed as a long, so an identifier such as "12345678901" is accepted even though it
			// would overflow an int.
			if(ResponseWrapper.isValidStringValue(aTempProperty))
			{
				PromoID_ = Long.valueOf(aTempProperty.toString()).longValue();
			}
			// Only some string keys are checked with hasProperty first. Others, such as
			// LastDateForUserRedemption and ExpirationDate, go straight to getProperty and rely on
			// isValidStringValue alone to decide whether the default stays.
			if(ResponseWrapper.hasProperty(aMelbeviaObject, "Text"))
			{
				aTempProperty = "";
				aTempProperty = ResponseWrapper.getProperty(aMelbeviaObject, "Text");
				if(ResponseWrapper.isValidStringValue(aTempProperty))
				{
					Text_ = aTempProperty.toString();
				}
			}
			if(ResponseWrapper.hasProperty(aMelbeviaObject, "PromotionDetails"))
			{
				aTempProperty = "";
				aTempProperty = ResponseWrapper.getProperty(aMelbeviaObject, "PromotionDetails");
				if(ResponseWrapper.isValidStringValue(aTempProperty))
				{
					PromotionDetails_ = aTempProperty.toString();
				}
			}
			if(ResponseWrapper.hasProperty(aMelbeviaObject, "PublicUrl"))
			{
				aTempProperty = "";
				aTempProperty = ResponseWrapper.getProperty(aMelbeviaObject, "PublicUrl");
				if(ResponseWrapper.isValidStringValue(aTempProperty))
				{
					PublicUrl_ = aTempProperty.toString();
				}
			}
			if(ResponseWrapper.hasProperty(aMelbeviaObject, "PublicUrlTitle"))
			{
				aTempProperty = "";
				aTempProperty = ResponseWrapper.getProperty(aMelbeviaObject, "PublicUrlTitle");
				if(ResponseWrapper.isValidStringValue(aTempProperty))
				{
					PublicUrlTitle_ = aTempProperty.toString();
				}
			}
			aTempProperty = "";
			aTempProperty = ResponseWrapper.getProperty(aMelbeviaObject, "IsLimited");
			if(ResponseWrapper.isValidStringValue(aTempProperty))
			{
				// Boolean.valueOf yields true only for "true" in any letter case; "1" or "yes"
				// give false rather than an error.
				IsLimited_ = Boolean.valueOf(aTempProperty.toString()).booleanValue();
			}
			aTempProperty = "";
			aTempProperty = ResponseWrapper.getProperty(aMelbeviaObject, "RedemptionUsesLeft");
			if(ResponseWrapper.isValidStringValue(aTempProperty))
			{
				RedemptionUsesLeft_ = Integer.valueOf(aTempProperty.toString()).intValue();
			}
			aTempProperty = "";
			aTempProperty = ResponseWrapper.getProperty(aMelbeviaObject, "Likes");
			if(ResponseWrapper.isValidStringValue(aTempProperty))
			{
				Likes_ = Integer.valueOf(aTempProperty.toString()).intValue();
			}
			aTempProperty = "";
			aTempProperty = ResponseWrapper.getProperty(aMelbeviaObject, "HasRedemptionCode");
			if(ResponseWrapper.isValidStringValue(aTempProperty))
			{
				HasRedemptionCode_ = Boolean.valueOf(aTempProperty.toString()).booleanValue();
			}
			aTempProperty = "";
			aTempProperty = ResponseWrapper.getProperty(aMelbeviaObject, "IsClipped");
			if(ResponseWrapper.isValidStringValue(aTempProperty))
			{
				IsClipped_ = Boolean.valueOf(aTempProperty.toString()).booleanValue();
			}
			aTempProperty = "";
			aTempProperty = ResponseWrapper.getProperty(aMelbeviaObject, "MelbeviaDollarsEarn");
			if(ResponseWrapper.isValidStringValue(aTempProperty))
			{
				// Float.valueOf accepts decimal text, so "2.5" gives 2.5f and "2" gives 2.0f.
				MelbeviaDollarsEarn_ = Float.valueOf(aTempProperty.toString()).floatValue();
			}
			if(ResponseWrapper.hasProperty(aMelbeviaObject, "Instructions"))
			{
				aTempProperty = "";
				aTempProperty = ResponseWrapper.getProperty(aMelbeviaObject, "Instructions");
				if(ResponseWrapper.isValidStringValue(aTempProperty))
				{
					Instructions_ = aTempProperty.toString();
				}
			}
			aTempProperty = "";
			aTempProperty = ResponseWrapper.getProperty(aMelbeviaObject, "LastDateForUserRedemption");
			if(ResponseWrapper.isValidStringValue(aTempProperty))
			{
				// Dates are kept as the raw response text with no parsing, so their format is
				// whatever the source sends.
				LastDateForUserRedemption_ = aTempProperty.toString();
			}
			aTempProperty = "";
			aTempProperty = ResponseWrapper.getProperty(aMelbeviaObject, "Price");
			if(ResponseWrapper.isValidStringValue(aTempProperty))
			{
				Price_ = Float.valueOf(aTempProperty.toString()).floatValue();
			}
			aTempProperty = "";
			aTempProperty = ResponseWrapper.getProperty(aMelbeviaObject, "PercentageOff");
			if(ResponseWrapper.isValidStringValue(aTempProperty))
			{
				// Integer.valueOf rejects decimals: "12.5" throws NumberFormatException here,
				// although the same text is accepted for Price_.
				PercentageOff_ = Integer.valueOf(aTempProperty.toString()).intValue();
			}
			if(ResponseWrapper.hasProperty(aMelbeviaObject, "Title"))
			{
				aTempProperty = "";
				aTempProperty = ResponseWrapper.getProperty(aMelbeviaObject, "Title");
				if(ResponseWrapper.isValidStringValue(aTempProperty))
				{
					Title_ = aTempProperty.toString();
				}
			}
			aTempProperty = "";
			aTempProperty = ResponseWrapper.getProperty(aMelbeviaObject, "IsRead");
			if(ResponseWrapper.isValidStringValue(aTempProperty))
			{
				IsRead_ = Boolean.valueOf(aTempProperty.toString()).booleanValue();
			}
			aTempProperty = "";
			aTempProperty = ResponseWrapper.getProperty(aMelbeviaObject, "ExpirationDate");
			if(ResponseWrapper.isValidStringValue(aTempProperty))
			{
				ExpirationDate_ = aTempProperty.toString();
			}
			aTempProperty = "";
			aTempProperty = ResponseWrapper.getProperty(aMelbeviaObject, "SmartDealStatusID");
			if(ResponseWrapper.isValidStringValue(aTempProperty))
			{
				SmartDealStatusID_ = Integer.valueOf(aTempProperty.toString()).intValue();
			}
			aTempProperty = "";
			aTempProperty = ResponseWrapper.getProperty(aMelbeviaObject, "IsPunchCard");
			if(ResponseWrapper.isValidStringValue(aTempProperty))
			{
				IsPunchCard_ = Boolean.valueOf(aTempProperty.toString()).booleanValue();
			}
			aTempProperty = "";
			aTempProperty = ResponseWrapper.getProperty(aMelbeviaObject, "AwardPunchesPerUser");
			if(ResponseWrapper.isValidStringValue(aTempProperty))
			{
				AwardPunchesPerUser_ = Integer.valueOf(aTempProperty.toString()).intValue();
			}
			aTempProperty = "";
			aTempProperty = ResponseWrapper.getProperty(aMelbeviaObject, "RemainingPunchCount");
			if(ResponseWrapper.isValidStringValue(aTempProperty))
			{
				RemainingPunchCount_ = Integer.valueOf(aTempProperty.toString()).intValue();
			}
			aTempProperty = "";
			aTempProperty = ResponseWrapper.getProperty(aMelbeviaObject, "LastPunchDate");
			if(ResponseWrapper.isValidStringValue(aTempProperty))
			{
				LastPunchDate_ = aTempProperty.toString();
			}
			aTempProperty = "";
			aTempProperty = ResponseWrapper.getProperty(aMelbeviaObject, "MultiAwardPunchCount");
			if(ResponseWrapper.isValidStringValue(aTempProperty))
			{
				MultiAwardPunchCount_ = Boolean.valueOf(aTempProperty.toString()).booleanValue();
			}
			aTempProperty = "";
			aTempProperty = ResponseWrapper.getProperty(aMelbeviaObject, "MultiPunchesPerVisit");
			if(ResponseWrapper.isValidStringValue(aTempProperty))
			{
				MultiPunchesPerVisit_ = Boolean.valueOf(aTempProperty.toString()).booleanValue();
			}
			aTempProperty = "";
			aTempProperty = ResponseWrapper.getProperty(aMelbeviaObject, "PunchVisitDurationMin");
			if(ResponseWrapper.isValidStringValue(aTempProperty))
			{
				PunchVisitDurationMin_ = Integer.valueOf(aTempProperty.toString()).intValue();
			}
			aTempProperty = "";
			aTempProperty = ResponseWrapper.getProperty(aMelbeviaObject, "ImportTypeID");
			if(ResponseWrapper.isValidStringValue(aTempProperty))
			{
				ImportTypeID_ = Integer.valueOf(aTempProperty.toString()).intValue();
			}
			aTempProperty = "";
			aTempProperty = ResponseWrapper.getProperty(aMelbeviaObject, "IsPunchAwardUsed");
			if(ResponseWrapper.isValidStringValue(aTempProperty))
			{
				IsPunchAwardUsed_ = Boolean.valueOf(aTempProperty.toString()).booleanValue();
			}
		}

		/**
		 * Resets every field to its default, with strings set to "" rather than null. The parsing
		 * constructor depends on this, so that missing keys leave known values.
		 */
		public void clear()
		{
			PromoID_ = 0;
			Text_ = "";
			PromotionDetails_ = "";
			PublicUrl_ = "";
			PublicUrlTitle_ = "";
			IsLimited_ = false;
			RedemptionUsesLeft_ = 0;
			Likes_ = 0;
			HasRedemptionCode_ = false;
			IsClipped_ = false;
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
			LastPunchDate_ = "";
			MultiAwardPunchCount_ = false;
			MultiPunchesPerVisit_ = false;
			PunchVisitDurationMin_ = 0;
			ImportTypeID_ = 0;
			IsPunchAwardUsed_ = false;
		}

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
		public String LastPunchDate_;
		public boolean MultiAwardPunchCount_;
		public boolean MultiPunchesPerVisit_;
		public int PunchVisitDurationMin_;
		public int ImportTypeID_;
		public boolean IsPunchAwardUsed_;

		/**
		 * Assigns every field of this promo onto the given target, which must be non-null. Strings
		 * are shared references and primitives are copied.
		 */
		public void FillServerObject(com.melbevia.melbevia.model.generated.Common.Promo aServerObject)
		{
			aServerObject.PromoID_ = PromoID_;
			aServerObject.Text_ = Text_;
			aServerObject.PromotionDetails_ = PromotionDetails_;
			aServerObject.PublicUrl_ = PublicUrl_;
			aServerObject.PublicUrlTitle_ = PublicUrlTitle_;
			aServerObject.IsLimited_ = IsLimited_;
			aServerObject.RedemptionUsesLeft_ = RedemptionUsesLeft_;
			aServerObject.Likes_ = Likes_;
			aServerObject.HasRedemptionCode_ = HasRedemptionCode_;
			aServerObject.IsClipped_ = IsClipped_;
			aServerObject.MelbeviaDollarsEarn_ = MelbeviaDollarsEarn_;
			aServerObject.Instructions_ = Instructions_;
			aServerObject.LastDateForUserRedemption_ = LastDateForUserRedemption_;
			aServerObject.Price_ = Price_;
			aServerObject.PercentageOff_ = PercentageOff_;
			aServerObject.Title_ = Title_;
			aServerObject.IsRead_ = IsRead_;
			aServerObject.ExpirationDate_ = ExpirationDate_;
			aServerObject.SmartDealStatusID_ = SmartDealStatusID_;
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
	 * Another non-static inner class, so it needs an enclosing outer instance in the same way as
	 * Promo.
	 */
	public class Location extends BaseModel implements Serializable
	{

		public Location()
		{
			clear();
		}

		public Location(Object aMelbeviaObject)
		{
			clear();
			Object aTempProperty;
			// Every string key here is read only when hasProperty reports it present;
			// IsSubscribed, UserLocationID and ShowAddress are read unconditionally.
			if(ResponseWrapper.hasProperty(aMelbeviaObject, "Address"))
			{
				aTempProperty = "";
				aTempProperty = ResponseWrapper.getProperty(aMelbeviaObject, "Address");
				if(ResponseWrapper.isValidStringValue(aTempProperty))
				{
					Address_ = aTempProperty.toString();
				}
			}
			if(ResponseWrapper.hasProperty(aMelbeviaObject, "MobileNumber"))
			{
				aTempProperty = "";
				aTempProperty = ResponseWrapper.getProperty(aMelbeviaObject, "MobileNumber");
				if(ResponseWrapper.isValidStringValue(aTempProperty))
				{
					MobileNumber_ = aTempProperty.toString();
				}
			}
			if(ResponseWrapper.hasProperty(aMelbeviaObject, "City"))
			{
				aTempProperty = "";
				aTempProperty = ResponseWrapper.getProperty(aMelbeviaObject, "City");
				if(ResponseWrapper.isValidStringValue(aTempProperty))
				{
					City_ = aTempProperty.toString();
				}
			}
			if(ResponseWrapper.hasProperty(aMelbeviaObject, "StateCode"))
			{
				aTempProperty = "";
				aTempProperty = ResponseWrapper.getProperty(aMelbeviaObject, "StateCode");
				if(ResponseWrapper.isValidStringValue(aTempProperty))
				{
					StateCode_ = aTempProperty.toString();
				}
			}
			if(ResponseWrapper.hasProperty(aMelbeviaObject, "Zip_PostalCode"))
			{
				aTempProperty = "";
				aTempProperty = ResponseWrapper.getProperty(aMelbeviaObject, "Zip_PostalCode");
				if(ResponseWrapper.isValidStringValue(aTempProperty))
				{
					Zip_PostalCode_ = aTempProperty.toString();
				}
			}
			if(ResponseWrapper.hasProperty(aMelbeviaObject, "WebSite"))
			{
				aTempProperty = "";
				aTempProperty = ResponseWrapper.getProperty(aMelbeviaObject, "WebSite");
				if(ResponseWrapper.isValidStringValue(aTempProperty))
				{
					WebSite_ = aTempProperty.toString();
				}
			}
			aTempProperty = "";
			aTempProperty = ResponseWrapper.getProperty(aMelbeviaObject, "IsSubscribed");
			if(ResponseWrapper.isValidStringValue(aTempProperty))
			{
				IsSubscribed_ = Boolean.valueOf(aTempProperty.toString()).booleanValue();
			}
			aTempProperty = "";
			aTempProperty = ResponseWrapper.getProperty(aMelbeviaObject, "UserLocationID");
			if(ResponseWrapper.isValidStringValue(aTempProperty))
			{
				// Kept as a string, unlike the numeric identifiers in Promo and Media.
				UserLocationID_ = aTempProperty.toString();
			}
			if(ResponseWrapper.hasProperty(aMelbeviaObject, "AcceptedPaymentMethods"))
			{
				aTempProperty = "";
				aTempProperty = ResponseWrapper.getProperty(aMelbeviaObject, "AcceptedPaymentMethods");
				// The element count sizes the array, and each element is fetched by index and
				// parsed; for example, a count of 2 with elements "1" and "3" gives {1, 3}.
				// Elements skip the isValidStringValue check, so a non-numeric element throws.
				// When the key is absent, the empty array from clear stays.
				int aCount = ResponseWrapper.getPropertiesCount(aTempProperty);
				AcceptedPaymentMethods_ = new int[aCount];
				for(int i = 0; i < aCount; i++)
				{
					AcceptedPaymentMethods_[i] = Integer.valueOf(ResponseWrapper.getProperty(aTempProperty, i).toString()).intValue();
				}
			}
			if(ResponseWrapper.hasProperty(aMelbeviaObject, "Languages"))
			{
				aTempProperty = "";
				aTempProperty = ResponseWrapper.getProperty(aMelbeviaObject, "Languages");
				int aCount = ResponseWrapper.getPropertiesCount(aTempProperty);
				Languages_ = new int[aCount];
				for(int i = 0; i < aCount; i++)
				{
					Languages_[i] = Integer.valueOf(ResponseWrapper.getProperty(aTempProperty, i).toString()).intValue();
				}
			}
			if(ResponseWrapper.hasProperty(aMelbeviaObject, "BusinessHours"))
			{
				aTempProperty = "";
				aTempProperty = ResponseWrapper.getProperty(aMelbeviaObject, "BusinessHours");
				int aCount = ResponseWrapper.getPropertiesCount(aTempProperty);
				// Each element is handed to the BusinessHour constructor, which does its own
				// parsing.
				BusinessHours_ = new BusinessHour[aCount];
				for(int i = 0; i < aCount; i++)
				{
					BusinessHours_[i] = new BusinessHour(ResponseWrapper.getProperty(aTempProperty, i));
				}
			}
			aTempProperty = "";
			aTempProperty = ResponseWrapper.getProperty(aMelbeviaObject, "ShowAddress");
			if(ResponseWrapper.isValidStringValue(aTempProperty))
			{
				ShowAddress_ = Boolean.valueOf(aTempProperty.toString()).booleanValue();
			}
		}

		/**
		 * The arrays are reset to new zero-length arrays rather than null, so FillServerObject can
		 * read their length straight after either constructor.
		 */
		public void clear()
		{
			Address_ = "";
			MobileNumber_ = "";
			City_ = "";
			StateCode_ = "";
			Zip_PostalCode_ = "";
			WebSite_ = "";
			IsSubscribed_ = false;
			UserLocationID_ = "";
			AcceptedPaymentMethods_ = new int[0];
			Languages_ = new int[0];
			BusinessHours_ = new BusinessHour[0];
			ShowAddress_ = false;
		}

		public String Address_;
		public String MobileNumber_;
		public String City_;
		public String StateCode_;
		public String Zip_PostalCode_;
		public String WebSite_;
		public boolean IsSubscribed_;
		public String UserLocationID_;
		public int AcceptedPaymentMethods_[];
		public int Languages_[];
		public BusinessHour BusinessHours_[];
		public boolean ShowAddress_;

		/**
		 * Copies this location onto the given non-null target. The two int arrays are copied into
		 * new arrays of the same length, so a later change to either side's array does not reach
		 * the other.
		 */
		public void FillServerObject(com.melbevia.melbevia.model.generated.Common.Location aServerObject)
		{
			aServerObject.Address_ = Address_;
			aServerObject.MobileNumber_ = MobileNumber_;
			aServerObject.City_ = City_;
			aServerObject.StateCode_ = StateCode_;
			aServerObject.Zip_PostalCode_ = Zip_PostalCode_;
			aServerObject.WebSite_ = WebSite_;
			aServerObject.IsSubscribed_ = IsSubscribed_;
			aServerObject.UserLocationID_ = UserLocationID_;
			aServerObject.AcceptedPaymentMethods_ = new int[AcceptedPaymentMethods_.length];
			System.arraycopy(AcceptedPaymentMethods_, 0, aServerObject.AcceptedPaymentMethods_, 0, AcceptedPaymentMethods_.length);
			aServerObject.Languages_ = new int[Languages_.length];
			System.arraycopy(Languages_, 0, aServerObject.Languages_, 0, Languages_.length);
			// Assigned by reference, unlike the int arrays above, so the target shares this
			// BusinessHour array and its elements.
			aServerObject.BusinessHours_ = BusinessHours_;
			aServerObject.ShowAddress_ = ShowAddress_;
		}
	}


	/**
	 * Non-static inner class, bound to an enclosing outer instance like Promo and Location.
	 */
	public class Media extends BaseModel implements Serializable
	{

		public Media()
		{
			clear();
		}

		public Media(Object aMelbeviaObject)
		{
			clear();
			Object aTempProperty;
			if(ResponseWrapper.hasProperty(aMelbeviaObject, "Path"))
			{
				aTempProperty = "";
				aTempProperty = ResponseWrapper.getProperty(aMelbeviaObject, "Path");
				if(ResponseWrapper.isValidStringValue(aTempProperty))
				{
					Path_ = aTempProperty.toString();
				}
			}
			aTempProperty = "";
			aTempProperty = ResponseWrapper.getProperty(aMelbeviaObject, "MediaType");
			if(ResponseWrapper.isValidStringValue(aTempProperty))
			{
				// Parsed with Integer.valueOf, so decimal or empty-looking text that passes
				// isValidStringValue but is not an integer throws NumberFormatException.
				MediaType_ = Integer.valueOf(aTempProperty.toString()).intValue();
			}
			aTempProperty = "";
			aTempProperty = ResponseWrapper.getProperty(aMelbeviaObject, "PromoID");
			if(ResponseWrapper.isValidStringValue(aTempProperty))
			{
				// Parsed as a long, the same type as Promo.PromoID_.
				PromoID_ = Long.valueOf(aTempProperty.toString()).longValue();
			}
		}

		/**
		 * Resets the path to "" and both numbers to 0, the values left for any key that is missing
		 * or invalid.
		 */
		public void clear()
		{
			Path_ = "";
			MediaType_ = 0;
			PromoID_ = 0;
		}

		public String Path_;
		public int MediaType_;
		public long PromoID_;

		public void FillServerObject(com.melbevia.melbevia.model.generated.Common.Media aServerObject)
		{
			aServerObject.Path_ = Path_;
			aServerObject.MediaType_ = MediaType_;
			aServerObject.PromoID_ = PromoID_;
		}
	}


	/**
	 * The explicit nulls are replaced by clear with empty arrays. TheLocation_ stays null because
	 * clear only resets a Location that already exists.
	 */
	public GetPromosForLocationSliding_v43()
	{
		Promos_ = null;
		Mediae_ = null;
		clear();
	}

	/**
	 * Reads the lists and the location first, then HasMore_. Any NumberFormatException raised
	 * inside a nested constructor propagates out of this one.
	 */
	public GetPromosForLocationSliding_v43(Object aMelbeviaObject)
	{
		Promos_ = null;
		Mediae_ = null;
		clear();
		Object aTempProperty;
		if(ResponseWrapper.hasProperty(aMelbeviaObject, "Promos"))
		{
			aTempProperty = "";
			aTempProperty = ResponseWrapper.getProperty(aMelbeviaObject, "Promos");
			int aCount = ResponseWrapper.getPropertiesCount(aTempProperty);
			// The array length equals the element count. An absent "Promos" key leaves the empty
			// array from clear, and a present key with zero elements gives a new empty array.
			Promos_ = new Promo[aCount];
			for(int i = 0; i < aCount; i++)
			{
				// Built inside an instance constructor, so each Promo is bound to this object as
				// its enclosing instance.
				Promos_[i] = new Promo(ResponseWrapper.getProperty(aTempProperty, i));
			}
		}
		if(ResponseWrapper.hasProperty(aMelbeviaObject, "TheLocation"))
		{
			aTempProperty = "";
			aTempProperty = ResponseWrapper.getProperty(aMelbeviaObject, "TheLocation");
			// Created only when the key is present; otherwise TheLocation_ remains null, so
			// readers must check it before use.
			TheLocation_ = new Location(aTempProperty);
		}
		if(ResponseWrapper.hasProperty(aMelbeviaObject, "Mediae"))
		{
			aTempProperty = "";
			aTempProperty = ResponseWrapper.getProperty(aMelbeviaObject, "Mediae");
			int aCount = ResponseWrapper.getPropertiesCount(aTempProperty);
			Mediae_ = new Media[aCount];
			for(int i = 0; i < aCount; i++)
			{
				Mediae_[i] = new Media(ResponseWrapper.getProperty(aTempProperty, i));
			}
		}
		aTempProperty = "";
		aTempProperty = ResponseWrapper.getProperty(aMelbeviaObject, "HasMore");
		if(ResponseWrapper.isValidStringValue(aTempProperty))
		{
			// Same Boolean.valueOf rule as the other flags: "True" gives true, and "1" gives
			// false.
			HasMore_ = Boolean.valueOf(aTempProperty.toString()).booleanValue();
		}
	}

	/**
	 * Arrays are replaced, so an array obtained earlier keeps its old contents. TheLocation_ is
	 * cleared in place rather than replaced, so a Location reference held elsewhere sees its
	 * fields reset too.
	 */
	public void clear()
	{
		Promos_ = new Promo[0];
		if(TheLocation_ != null)
		{
			TheLocation_.clear();
		}
		Mediae_ = new Media[0];
		HasMore_ = false;
	}

	/**
	 * Public fields, read and written directly by callers; no accessor guards them, so a caller
	 * can set them to null.
	 */
	public Promo Promos_[];
	public Media Mediae_[];
	public Location TheLocation_;
	public boolean HasMore_;

}
