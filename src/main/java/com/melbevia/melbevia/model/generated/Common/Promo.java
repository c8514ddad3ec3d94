/*
 * Maps one promotion record from a loosely typed response object onto public fields, converting
 * each property to the field's Java type. Both constructors call clear() first, so every field
 * starts at a known default ("" for strings, 0 for numbers, false for flags). The response
 * constructor then overwrites only the fields whose property passes
 * ResponseWrapper.isValidStringValue. Each value is read through its toString() form and parsed
 * with the boxed type's valueOf, so the response can supply numbers and flags as text. Callers
 * read and write the fields directly, and clear() can blank an instance later.
 */
package com.melbevia.melbevia.model.generated.Common;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class Promo extends BaseModel implements Serializable {
	/**
	 * Fixed at 1L, so serialized instances stay readable after fields are added. Fields absent
	 * from an older stream come back with Java defaults (null strings, not ""), because
	 * deserialization does not run this class's constructors and so never calls clear().
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Fields are public and are read and written directly by callers; the trailing underscore
	 * separates them from the response keys, which are the same names without it.
	 */
	public String Text_;
	public boolean IsRead_;
	public String PromotionDetails_;
	public String PublicUrl_;
	public String PublicUrlTitle_;
	public boolean IsLimited_;
	public int RedemptionUsesLeft_;
	public int Likes_;
	public boolean HasRedemptionCode_;
	public boolean IsClipped_;
	public int Shares_;
	public long PromoID_;
	public String Title_;
	public String ExpirationDate_;
	public String UserLocationID_;
	public int SmartDealStatusID_;
	public float MelbeviaDollarsEarn_;
	public String Instructions_;
	public String LastDateForUserRedemption_;
	public float Price_;
	public float MaxMelbeviaDollarsAllowed_;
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

	public Promo()
	{
		clear();
	}

	/**
	 * Fields are filled one after another in declaration order. If a parse throws partway, the
	 * exception leaves the constructor and no object is returned, so callers never see a
	 * half-filled Promo.
	 */
	public Promo(Object aResponse) {
		clear();

		// Some string properties are checked with hasProperty before getProperty, while the flag,
		// number and date properties below go straight to getProperty; new entries follow the form
		// of their neighbours of the same kind.
		if (ResponseWrapper.hasProperty(aResponse, "Text")) {
			Object textValue = ResponseWrapper.getProperty(aResponse, "Text");
			if (ResponseWrapper.isValidStringValue(textValue)) {
				Text_ = textValue.toString();
			}
		}

		// Boolean.valueOf accepts only "true" in any letter case. "True" gives true, while "1" or
		// "yes" give false, so a numeric flag would read as false without an error.
		Object isReadValue = ResponseWrapper.getProperty(aResponse, "IsRead");
		if (ResponseWrapper.isValidStringValue(isReadValue)) {
			IsRead_ = Boolean.valueOf(isReadValue.toString());
		}

		if (ResponseWrapper.hasProperty(aResponse, "PromotionDetails")) {
			Object promotionDetailsValue = ResponseWrapper.getProperty(aResponse, "PromotionDetails");
			if (ResponseWrapper.isValidStringValue(promotionDetailsValue)) {
				PromotionDetails_ = promotionDetailsValue.toString();
			}
		}

		if (ResponseWrapper.hasProperty(aResponse, "PublicUrl")) {
			Object publicUrlValue = ResponseWrapper.getProperty(aResponse, "PublicUrl");
			if (ResponseWrapper.isValidStringValue(publicUrlValue)) {
				PublicUrl_ = publicUrlValue.toString();
			}
		}

		if (ResponseWrapper.hasProperty(aResponse, "PublicUrlTitle")) {
			Object publicUrlTitleValue = ResponseWrapper.getProperty(aResponse, "PublicUrlTitle");
			if (ResponseWrapper.isValidStringValue(publicUrlTitleValue)) {
				PublicUrlTitle_ = publicUrlTitleValue.toString();
			}
		}

		Object isLimitedValue = ResponseWrapper.getProperty(aResponse, "IsLimited");
		if (ResponseWrapper.isValidStringValue(isLimitedValue)) {
			IsLimited_ = Boolean.valueOf(isLimitedValue.toString());
		}

		// Integer.valueOf needs a plain whole number: "5" gives 5, but "5.0" or "abc" throws
		// NumberFormatException, which propagates out of the constructor.
		Object redemptionUsesLeftValue = ResponseWrapper.getProperty(aResponse, "RedemptionUsesLeft");
		if (ResponseWrapper.isValidStringValue(redemptionUsesLeftValue)) {
			RedemptionUsesLeft_ = Integer.valueOf(redemptionUsesLeftValue.toString());
		}

		Object likesValue = ResponseWrapper.getProperty(aResponse, "Likes");
		if (ResponseWrapper.isValidStringValue(likesValue)) {
			Likes_ = Integer.valueOf(likesValue.toString());
		}

		Object hasRedemptionCodeValue = ResponseWrapper.getProperty(aResponse, "HasRedemptionCode");
		if (ResponseWrapper.isValidStringValue(hasRedemptionCodeValue)) {
			HasRedemptionCode_ = Boolean.valueOf(hasRedemptionCodeValue.toString());
		}

		Object isClippedValue = ResponseWrapper.getProperty(aResponse, "IsClipped");
		if (ResponseWrapper.isValidStringValue(isClippedValue)) {
			IsClipped_ = Boolean.valueOf(isClippedValue.toString());
		}

		Object sharesValue = ResponseWrapper.getProperty(aResponse, "Shares");
		if (ResponseWrapper.isValidStringValue(sharesValue)) {
			Shares_ = Integer.valueOf(sharesValue.toString());
		}

		// Read as long rather than int, so ids above 2147483647 still parse; PromoPurchase keeps
		// PromoID_ as long too.
		Object promoIdValue = ResponseWrapper.getProperty(aResponse, "PromoID");
		if (ResponseWrapper.isValidStringValue(promoIdValue)) {
			PromoID_ = Long.valueOf(promoIdValue.toString());
		}

		if (ResponseWrapper.hasProperty(aResponse, "Title")) {
			Object titleValue = ResponseWrapper.getProperty(aResponse, "Title");
			if (ResponseWrapper.isValidStringValue(titleValue)) {
				Title_ = titleValue.toString();
			}
		}

		// Dates are kept as the raw response text with no parsing, so any format that
		// isValidStringValue accepts is stored unchanged.
		Object expirationDateValue = ResponseWrapper.getProperty(aResponse, "ExpirationDate");
		if (ResponseWrapper.isValidStringValue(expirationDateValue)) {
			ExpirationDate_ = expirationDateValue.toString();
		}

		Object userLocationIdValue = ResponseWrapper.getProperty(aResponse, "UserLocationID");
		if (ResponseWrapper.isValidStringValue(userLocationIdValue)) {
			UserLocationID_ = userLocationIdValue.toString();
		}

		Object smartDealStatusIdValue = ResponseWrapper.getProperty(aResponse, "SmartDealStatusID");
		if (ResponseWrapper.isValidStringValue(smartDealStatusIdValue)) {
			SmartDealStatusID_ = Integer.valueOf(smartDealStatusIdValue.toString());
		}

		// Float.valueOf parses decimal text such as "2.50" to 2.5f. Values held as float are
		// stored as the nearest binary float, so "0.1" is not kept as exactly one tenth.
		Object melbeviaDollarsEarnValue = ResponseWrapper.getProperty(aResponse, "MelbeviaDollarsEarn");
		if (ResponseWrapper.isValidStringValue(melbeviaDollarsEarnValue)) {
			MelbeviaDollarsEarn_ = Float.valueOf(melbeviaDollarsEarnValue.toString());
		}

		if (ResponseWrapper.hasProperty(aResponse, "Instructions")) {
			Object instructionsValue = ResponseWrapper.getProperty(aResponse, "Instructions");
			if (ResponseWrapper.isValidStringValue(instructionsValue)) {
				Instructions_ = instructionsValue.toString();
			}
		}

		Object lastDateForUserRedemptionValue = ResponseWrapper.getProperty(aResponse, "LastDateForUserRedemption");
		if (ResponseWrapper.isValidStringValue(lastDateForUserRedemptionValue)) {
			LastDateForUserRedemption_ = lastDateForUserRedemptionValue.toString();
		}

		Object priceValue = ResponseWrapper.getProperty(aResponse, "Price");
		if (ResponseWrapper.isValidStringValue(priceValue)) {
			Price_ = Float.valueOf(priceValue.toString());
		}

		Object maxMelbeviaDollarsAllowedValue = ResponseWrapper.getProperty(aResponse, "MaxMelbeviaDollarsAllowed");
		if (ResponseWrapper.isValidStringValue(maxMelbeviaDollarsAllowedValue)) {
			MaxMelbeviaDollarsAllowed_ = Float.valueOf(maxMelbeviaDollarsAllowedValue.toString());
		}

		Object percentageOffValue = ResponseWrapper.getProperty(aResponse, "PercentageOff");
		if (ResponseWrapper.isValidStringValue(percentageOffValue)) {
			PercentageOff_ = Integer.valueOf(percentageOffValue.toString());
		}

		Object isPunchCardValue = ResponseWrapper.getProperty(aResponse, "IsPunchCard");
		if (ResponseWrapper.isValidStringValue(isPunchCardValue)) {
			IsPunchCard_ = Boolean.valueOf(isPunchCardValue.toString());
		}

		Object awardPunchesPerUserValue = ResponseWrapper.getProperty(aResponse, "AwardPunchesPerUser");
		if (ResponseWrapper.isValidStringValue(awardPunchesPerUserValue)) {
			AwardPunchesPerUser_ = Integer.valueOf(awardPunchesPerUserValue.toString());
		}

		Object remainingPunchCountValue = ResponseWrapper.getProperty(aResponse, "RemainingPunchCount");
		if (ResponseWrapper.isValidStringValue(remainingPunchCountValue)) {
			RemainingPunchCount_ = Integer.valueOf(remainingPunchCountValue.toString());
		}

		Object lastPunchDateValue = ResponseWrapper.getProperty(aResponse, "LastPunchDate");
		if (ResponseWrapper.isValidStringValue(lastPunchDateValue)) {
			LastPunchDate_ = lastPunchDateValue.toString();
		}

		Object multiAwardPunchCountValue = ResponseWrapper.getProperty(aResponse, "MultiAwardPunchCount");
		if (ResponseWrapper.isValidStringValue(multiAwardPunchCountValue)) {
			MultiAwardPunchCount_ = Boolean.valueOf(multiAwardPunchCountValue.toString());
		}

		Object multiPunchesPerVisitValue = ResponseWrapper.getProperty(aResponse, "MultiPunchesPerVisit");
		if (ResponseWrapper.isValidStringValue(multiPunchesPerVisitValue)) {
			MultiPunchesPerVisit_ = Boolean.valueOf(multiPunchesPerVisitValue.toString());
		}

		Object punchVisitDurationMinValue = ResponseWrapper.getProperty(aResponse, "PunchVisitDurationMin");
		if (ResponseWrapper.isValidStringValue(punchVisitDurationMinValue)) {
			PunchVisitDurationMin_ = Integer.valueOf(punchVisitDurationMinValue.toString());
		}

		Object importTypeIdValue = ResponseWrapper.getProperty(aResponse, "ImportTypeID");
		if (ResponseWrapper.isValidStringValue(importTypeIdValue)) {
			ImportTypeID_ = Integer.valueOf(importTypeIdValue.toString());
		}

		Object isPunchAwardUsedValue = ResponseWrapper.getProperty(aResponse, "IsPunchAwardUsed");
		if (ResponseWrapper.isValidStringValue(isPunchAwardUsedValue)) {
			IsPunchAwardUsed_ = Boolean.valueOf(isPunchAwardUsedValue.toString());
		}
	}

	/**
	 * Resets the object to the same state as the no-argument constructor. Strings become "" rather
	 * than null, so a field the response constructor leaves unset is never null. A property
	 * missing from the response cannot be told apart from one sent as empty, zero or false.
	 */
	public void clear()
	{
		Text_ = "";
		IsRead_ = false;
		PromotionDetails_ = "";
		PublicUrl_ = "";
		PublicUrlTitle_ = "";
		IsLimited_ = false;
		RedemptionUsesLeft_ = 0;
		Likes_ = 0;
		HasRedemptionCode_ = false;
		IsClipped_ = false;
		Shares_ = 0;
		PromoID_ = 0;
		Title_ = "";
		ExpirationDate_ = "";
		UserLocationID_ = "";
		SmartDealStatusID_ = 0;
		MelbeviaDollarsEarn_ = 0;
		Instructions_ = "";
		LastDateForUserRedemption_ = "";
		Price_ = 0;
		MaxMelbeviaDollarsAllowed_ = 0;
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
}
