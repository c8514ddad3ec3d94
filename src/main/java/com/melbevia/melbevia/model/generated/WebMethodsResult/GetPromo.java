/*
 * Turns a loosely typed web-service response into a promo record and a list of media entries. Each
 * constructor first calls clear() to set defaults, then reads named properties through
 * ResponseWrapper, so any property that is missing or rejected keeps its default. Promo and Media
 * can then copy their fields onto their counterparts in the Common package through
 * FillServerObject. Promo and Media are non-static inner classes, so each instance holds a
 * reference to the GetPromo that created it.
 */
package com.melbevia.melbevia.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class GetPromo extends BaseModel implements Serializable {
	/**
	 * Stays null when the response has no "ThePromo" property, because clear() only resets an
	 * existing promo and never creates one.
	 */
	public Promo ThePromo_;
	/**
	 * The null initializer is always replaced: both constructors call clear(), which sets this to
	 * an empty array.
	 */
	public Media[] Mediae_ = null;

	public class Promo extends BaseModel implements Serializable {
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
		public String LastDateForUserRedemption_;
		public float Price_;
		public int ImportTypeID_;

		public Promo() {
			clear();
		}

		public Promo(Object aResponse) {
			// Resetting first means each field keeps its "" or 0 default unless its property
			// passes isValidStringValue.
			clear();
			if (ResponseWrapper.hasProperty(aResponse, "Text")) {
				Object lproperty = ResponseWrapper.getProperty(aResponse, "Text");
				if (ResponseWrapper.isValidStringValue(lproperty))
					Text_ = lproperty.toString();
			}
			if (ResponseWrapper.hasProperty(aResponse, "PromotionDetails")) {
				Object lproperty = ResponseWrapper.getProperty(aResponse, "PromotionDetails");
				if (ResponseWrapper.isValidStringValue(lproperty))
					PromotionDetails_ = lproperty.toString();
			}
			if (ResponseWrapper.hasProperty(aResponse, "PublicUrl")) {
				Object lproperty = ResponseWrapper.getProperty(aResponse, "PublicUrl");
				if (ResponseWrapper.isValidStringValue(lproperty))
					PublicUrl_ = lproperty.toString();
			}
			if (ResponseWrapper.hasProperty(aResponse, "PublicUrlTitle")) {
				Object lproperty = ResponseWrapper.getProperty(aResponse, "PublicUrlTitle");
				if (ResponseWrapper.isValidStringValue(lproperty))
					PublicUrlTitle_ = lproperty.toString();
			}
			{
				// Unlike the string fields above, the boolean and numeric fields skip the
				// hasProperty check, so only isValidStringValue guards them. Boolean.valueOf
				// yields true only for the text "true" in any letter case, and any other text
				// yields false.
				Object lproperty = ResponseWrapper.getProperty(aResponse, "IsLimited");
				if (ResponseWrapper.isValidStringValue(lproperty))
					IsLimited_ = Boolean.valueOf(lproperty.toString());
			}
			{
				// Integer.valueOf throws NumberFormatException on text that is not a whole number,
				// for example "1.5", and that exception escapes the constructor.
				Object lproperty = ResponseWrapper.getProperty(aResponse, "RedemptionUsesLeft");
				if (ResponseWrapper.isValidStringValue(lproperty))
					RedemptionUsesLeft_ = Integer.valueOf(lproperty.toString());
			}
			{
				Object lproperty = ResponseWrapper.getProperty(aResponse, "Likes");
				if (ResponseWrapper.isValidStringValue(lproperty))
					Likes_ = Integer.valueOf(lproperty.toString());
			}
			{
				Object lproperty = ResponseWrapper.getProperty(aResponse, "HasRedemptionCode");
				if (ResponseWrapper.isValidStringValue(lproperty))
					HasRedemptionCode_ = Boolean.valueOf(lproperty.toString());
			}
			{
				Object lproperty = ResponseWrapper.getProperty(aResponse, "IsClipped");
				if (ResponseWrapper.isValidStringValue(lproperty))
					IsClipped_ = Boolean.valueOf(lproperty.toString());
			}
			{
				Object lproperty = ResponseWrapper.getProperty(aResponse, "Shares");
				if (ResponseWrapper.isValidStringValue(lproperty))
					Shares_ = Integer.valueOf(lproperty.toString());
			}
			{
				// Float.valueOf accepts both "3" and "2.75", giving 3.0f and 2.75f.
				Object lproperty = ResponseWrapper.getProperty(aResponse, "MelbeviaDollarsEarn");
				if (ResponseWrapper.isValidStringValue(lproperty))
					MelbeviaDollarsEarn_ = Float.valueOf(lproperty.toString());
			}
			if (ResponseWrapper.hasProperty(aResponse, "Instructions")) {
				Object lproperty = ResponseWrapper.getProperty(aResponse, "Instructions");
				if (ResponseWrapper.isValidStringValue(lproperty))
					Instructions_ = lproperty.toString();
			}
			{
				// Stored as the raw text. It is not parsed as a date, so any format the service
				// sends is kept unchanged.
				Object lproperty = ResponseWrapper.getProperty(aResponse, "LastDateForUserRedemption");
				if (ResponseWrapper.isValidStringValue(lproperty))
					LastDateForUserRedemption_ = lproperty.toString();
			}
			{
				Object lproperty = ResponseWrapper.getProperty(aResponse, "Price");
				if (ResponseWrapper.isValidStringValue(lproperty))
					Price_ = Float.valueOf(lproperty.toString());
			}
			{
				Object lproperty = ResponseWrapper.getProperty(aResponse, "ImportTypeID");
				if (ResponseWrapper.isValidStringValue(lproperty))
					ImportTypeID_ = Integer.valueOf(lproperty.toString());
			}
		}

		/**
		 * Sets every field to "", false or 0. The parsing constructor depends on these defaults
		 * for properties that are absent or invalid.
		 */
		public void clear() {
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
			LastDateForUserRedemption_ = "";
			Price_ = 0;
			ImportTypeID_ = 0;
		}

		/**
		 * Copies each field one by one onto the given object. String references are shared, which
		 * is harmless because Java strings cannot be changed.
		 */
		public void FillServerObject(com.melbevia.melbevia.model.generated.Common.Promo aServerObject) {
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
			aServerObject.LastDateForUserRedemption_ = LastDateForUserRedemption_;
			aServerObject.Price_ = Price_;
			aServerObject.ImportTypeID_ = ImportTypeID_;
		}
	}

	public class Media extends BaseModel implements Serializable {
		
		public String Path_;
		public int MediaType_;

		public Media() {
			clear();
		}

		/**
		 * Path is read only when present. MediaType is read without a hasProperty check and goes
		 * through Integer.valueOf, which throws on text that is not a whole number.
		 */
		public Media(Object aResponse) {
			clear();
			if (ResponseWrapper.hasProperty(aResponse, "Path")) {
				Object lproperty = ResponseWrapper.getProperty(aResponse, "Path");
				if (ResponseWrapper.isValidStringValue(lproperty))
					Path_ = lproperty.toString();
			}
			{
				Object lproperty = ResponseWrapper.getProperty(aResponse, "MediaType");
				if (ResponseWrapper.isValidStringValue(lproperty))
					MediaType_ = Integer.valueOf(lproperty.toString());
			}
		}

		public void clear() {
			Path_ = "";
			MediaType_ = 0;
		}

		/**
		 * Copies both fields onto the given Common.Media, overwriting whatever it held.
		 */
		public void FillServerObject(com.melbevia.melbevia.model.generated.Common.Media aServerObject) {
			aServerObject.Path_ = Path_;
			aServerObject.MediaType_ = MediaType_;
		}
	}

	public GetPromo() {
		clear();
	}

	public GetPromo(Object aResponse) {
		clear();
		if (ResponseWrapper.hasProperty(aResponse, "ThePromo")) {
			Object lproperty = ResponseWrapper.getProperty(aResponse, "ThePromo");
			// The nested object is passed to Promo's parsing constructor, which fills it field by
			// field.
			ThePromo_ = new Promo(lproperty);
		}
		if (ResponseWrapper.hasProperty(aResponse, "Mediae")) {
			Object lproperty = ResponseWrapper.getProperty(aResponse, "Mediae");
			// The array is sized to the element count, and each slot is built from the element at
			// that index. For example, a count of 3 gives Mediae_[0] to Mediae_[2], each parsed
			// from one element.
			int ltotal = ResponseWrapper.getPropertiesCount(lproperty);
			Mediae_ = new Media[ltotal];
			for (int i = 0; i < ltotal; i++) {
				Mediae_[i] = new Media(ResponseWrapper.getProperty(lproperty, i));
			}
		}
	}

	/**
	 * Clears an existing promo in place instead of dropping it, so code holding a reference to
	 * ThePromo_ sees the reset values. The media list is replaced by a new empty array rather than
	 * emptied.
	 */
	public void clear() {
		if (ThePromo_ != null)
			ThePromo_.clear();
		Mediae_ = new Media[0];
	}

}
