/*
 * Builds a typed snapshot of one review reply from an untyped response object. The outer
 * constructor pulls out the nested review object, the location object and the message list, and
 * hands each sub-object to the matching inner class's constructor, which reads its own fields the
 * same way. Every constructor calls clear() first, so fields missing from the response keep
 * defaults of zero, false or the empty string. Each inner class can copy its values onto the
 * like-named class in the Common package through FillServerObject.
 */
package com.melbevia.consumer.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class GetReview extends BaseModel implements Serializable
{
	/**
	 * Stays null when the response lacks TheReview, and TheLocation_ likewise for TheLocation,
	 * because clear() only resets an existing object and never creates one; callers must
	 * null-check both.
	 */
	public Review TheReview_;
	public Location TheLocation_;
	/**
	 * The null initializer runs before the constructor body, and clear() then replaces it with an
	 * empty array, so after either constructor this is never null, only possibly of length zero.
	 */
	public Message Messages_[] = null;
	public int CountOld_;

	public GetReview()
	{
		clear();
	}

	/**
	 * Parsing happens in place: a numeric field whose text is not a valid number makes
	 * Integer.valueOf or Long.valueOf throw NumberFormatException. Nothing here catches it, so the
	 * whole construction fails rather than leaving that one field at zero.
	 */
	public GetReview(Object aResponse)
	{
		clear();

		if (ResponseWrapper.hasProperty(aResponse, "TheReview"))
		{
			Object TheReviewObject = ResponseWrapper.getProperty(aResponse, "TheReview");
			// Review is a non-static inner class, so the new object is implicitly bound to this
			// GetReview instance; building one elsewhere needs the form outer.new Review(...).
			TheReview_ = new Review(TheReviewObject);
		}

		if (ResponseWrapper.hasProperty(aResponse, "TheLocation"))
		{
			Object TheLocationObject = ResponseWrapper.getProperty(aResponse, "TheLocation");
			TheLocation_ = new Location(TheLocationObject);
		}

		if (ResponseWrapper.hasProperty(aResponse, "Messages"))
		{
			Object MessagesObject = ResponseWrapper.getProperty(aResponse, "Messages");
			// The array is sized once from the item count and filled by index, so response item i
			// becomes Messages_[i]; a count of zero leaves an empty array.
			int MessagesSize = ResponseWrapper.getPropertiesCount(MessagesObject);
			Messages_ = new Message[MessagesSize];
			for (int i = 0; i < MessagesSize; ++i)
			{
				Object MessagesItemObject = ResponseWrapper.getProperty(MessagesObject, i);
				Messages_[i] = new Message(MessagesItemObject);
			}
		}

		// Unlike the nested objects, CountOld is fetched without a hasProperty check. Whether it
		// is assigned depends only on isValidStringValue accepting what getProperty returns,
		// otherwise it stays 0; for example the text "3" becomes 3.
		Object CountOldObject = ResponseWrapper.getProperty(aResponse, "CountOld");
		if (ResponseWrapper.isValidStringValue(CountOldObject))
			CountOld_ = Integer.valueOf(CountOldObject.toString());
	}

	@Override
	public void clear()
	{
		if (TheReview_ != null) TheReview_.clear();
		if (TheLocation_ != null) TheLocation_.clear();
		Messages_ = new Message[0];
		CountOld_ = 0;
	}

	/**
	 * Text and ImageURL are read only when hasProperty reports them, while the other fields go
	 * straight to getProperty and rely on the validity check alone.
	 */
	public class Review extends BaseModel implements Serializable
	{
		public long ReviewID_;
		public int BusinessLocationID_;
		public String Text_;
		public int Rating_;
		public String PostedDate_;
		public int Status_;
		public String ImageURL_;

		public Review()
		{
			clear();
		}

		public Review(Object aResponse)
		{
			clear();

			Object ReviewIDObject = ResponseWrapper.getProperty(aResponse, "ReviewID");
			// Long parsing accepts IDs beyond the int range, for example "3000000000"; the int
			// fields below throw for any text above 2147483647.
			if (ResponseWrapper.isValidStringValue(ReviewIDObject))
				ReviewID_ = Long.valueOf(ReviewIDObject.toString());

			Object BusinessLocationIDObject = ResponseWrapper.getProperty(aResponse, "BusinessLocationID");
			if (ResponseWrapper.isValidStringValue(BusinessLocationIDObject))
				BusinessLocationID_ = Integer.valueOf(BusinessLocationIDObject.toString());

			if (ResponseWrapper.hasProperty(aResponse, "Text"))
			{
				Object TextObject = ResponseWrapper.getProperty(aResponse, "Text");
				if (ResponseWrapper.isValidStringValue(TextObject))
					Text_ = TextObject.toString();
			}

			Object RatingObject = ResponseWrapper.getProperty(aResponse, "Rating");
			if (ResponseWrapper.isValidStringValue(RatingObject))
				Rating_ = Integer.valueOf(RatingObject.toString());

			Object PostedDateObject = ResponseWrapper.getProperty(aResponse, "PostedDate");
			if (ResponseWrapper.isValidStringValue(PostedDateObject))
				PostedDate_ = PostedDateObject.toString();

			Object StatusObject = ResponseWrapper.getProperty(aResponse, "Status");
			if (ResponseWrapper.isValidStringValue(StatusObject))
				Status_ = Integer.valueOf(StatusObject.toString());

			if (ResponseWrapper.hasProperty(aResponse, "ImageURL"))
			{
				Object ImageURLObject = ResponseWrapper.getProperty(aResponse, "ImageURL");
				if (ResponseWrapper.isValidStringValue(ImageURLObject))
					ImageURL_ = ImageURLObject.toString();
			}
		}

		/**
		 * Strings reset to the empty string rather than null, so readers can call string methods
		 * on them even when the response omitted the field.
		 */
		@Override
		public void clear()
		{
			ReviewID_ = 0;
			BusinessLocationID_ = 0;
			Text_ = "";
			Rating_ = 0;
			PostedDate_ = "";
			Status_ = 0;
			ImageURL_ = "";
		}

		/**
		 * Copies every field onto aObj, overwriting whatever it held; aObj must be non-null.
		 * String fields are shared by reference, which Java string immutability makes harmless.
		 */
		public void FillServerObject(com.melbevia.consumer.model.generated.Common.Review aObj)
		{
			aObj.ReviewID_ = ReviewID_;
			aObj.BusinessLocationID_ = BusinessLocationID_;
			aObj.Text_ = Text_;
			aObj.Rating_ = Rating_;
			aObj.PostedDate_ = PostedDate_;
			aObj.Status_ = Status_;
			aObj.ImageURL_ = ImageURL_;
		}
	};

	public class Location extends BaseModel implements Serializable
	{
		public int BusinessLocationID_;
		public String LocationName_;
		public int PrimaryCategoryID_;
		public String Address_;
		public String City_;
		public String StateCode_;
		public String Zip_PostalCode_;
		public String MobileNumber_;
		public String ProfileImageURL_;
		public String DisplayName_;
		public boolean HasReviewGuardFeature_;

		public Location()
		{
			clear();
		}

		public Location(Object aResponse)
		{
			clear();

			Object BusinessLocationIDObject = ResponseWrapper.getProperty(aResponse, "BusinessLocationID");
			if (ResponseWrapper.isValidStringValue(BusinessLocationIDObject))
				BusinessLocationID_ = Integer.valueOf(BusinessLocationIDObject.toString());

			if (ResponseWrapper.hasProperty(aResponse, "LocationName"))
			{
				Object LocationNameObject = ResponseWrapper.getProperty(aResponse, "LocationName");
				if (ResponseWrapper.isValidStringValue(LocationNameObject))
					LocationName_ = LocationNameObject.toString();
			}

			Object PrimaryCategoryIDObject = ResponseWrapper.getProperty(aResponse, "PrimaryCategoryID");
			if (ResponseWrapper.isValidStringValue(PrimaryCategoryIDObject))
				PrimaryCategoryID_ = Integer.valueOf(PrimaryCategoryIDObject.toString());

			if (ResponseWrapper.hasProperty(aResponse, "Address"))
			{
				Object AddressObject = ResponseWrapper.getProperty(aResponse, "Address");
				if (ResponseWrapper.isValidStringValue(AddressObject))
					Address_ = AddressObject.toString();
			}

			if (ResponseWrapper.hasProperty(aResponse, "City"))
			{
				Object CityObject = ResponseWrapper.getProperty(aResponse, "City");
				if (ResponseWrapper.isValidStringValue(CityObject))
					City_ = CityObject.toString();
			}

			if (ResponseWrapper.hasProperty(aResponse, "StateCode"))
			{
				Object StateCodeObject = ResponseWrapper.getProperty(aResponse, "StateCode");
				if (ResponseWrapper.isValidStringValue(StateCodeObject))
					StateCode_ = StateCodeObject.toString();
			}

			if (ResponseWrapper.hasProperty(aResponse, "Zip_PostalCode"))
			{
				Object Zip_PostalCodeObject = ResponseWrapper.getProperty(aResponse, "Zip_PostalCode");
				if (ResponseWrapper.isValidStringValue(Zip_PostalCodeObject))
					Zip_PostalCode_ = Zip_PostalCodeObject.toString();
			}

			if (ResponseWrapper.hasProperty(aResponse, "MobileNumber"))
			{
				Object MobileNumberObject = ResponseWrapper.getProperty(aResponse, "MobileNumber");
				if (ResponseWrapper.isValidStringValue(MobileNumberObject))
					MobileNumber_ = MobileNumberObject.toString();
			}

			if (ResponseWrapper.hasProperty(aResponse, "ProfileImageURL"))
			{
				Object ProfileImageURLObject = ResponseWrapper.getProperty(aResponse, "ProfileImageURL");
				if (ResponseWrapper.isValidStringValue(ProfileImageURLObject))
					ProfileImageURL_ = ProfileImageURLObject.toString();
			}

			if (ResponseWrapper.hasProperty(aResponse, "DisplayName"))
			{
				Object DisplayNameObject = ResponseWrapper.getProperty(aResponse, "DisplayName");
				if (ResponseWrapper.isValidStringValue(DisplayNameObject))
					DisplayName_ = DisplayNameObject.toString();
			}

			Object HasReviewGuardFeatureObject = ResponseWrapper.getProperty(aResponse, "HasReviewGuardFeature");
			// Boolean.valueOf yields true only for the text "true" in any letter case, so "TRUE"
			// gives true while "1" or "yes" gives false.
			if (ResponseWrapper.isValidStringValue(HasReviewGuardFeatureObject))
				HasReviewGuardFeature_ = Boolean.valueOf(HasReviewGuardFeatureObject.toString());
		}

		@Override
		public void clear()
		{
			BusinessLocationID_ = 0;
			LocationName_ = "";
			PrimaryCategoryID_ = 0;
			Address_ = "";
			City_ = "";
			StateCode_ = "";
			Zip_PostalCode_ = "";
			MobileNumber_ = "";
			ProfileImageURL_ = "";
			DisplayName_ = "";
			HasReviewGuardFeature_ = false;
		}

		public void FillServerObject(com.melbevia.consumer.model.generated.Common.Location aObj)
		{
			aObj.BusinessLocationID_ = BusinessLocationID_;
			aObj.LocationName_ = LocationName_;
			aObj.PrimaryCategoryID_ = PrimaryCategoryID_;
			aObj.Address_ = Address_;
			aObj.City_ = City_;
			aObj.StateCode_ = StateCode_;
			aObj.Zip_PostalCode_ = Zip_PostalCode_;
			aObj.MobileNumber_ = MobileNumber_;
			aObj.ProfileImageURL_ = ProfileImageURL_;
			aObj.DisplayName_ = DisplayName_;
			aObj.HasReviewGuardFeature_ = HasReviewGuardFeature_;
		}
	};

	/**
	 * One entry of the message list; like Review, it defaults its fields first and then overrides
	 * only those whose values pass the validity check.
	 */
	public class Message extends BaseModel implements Serializable
	{
		public long MessageID_;
		public String Date_;
		public String Text_;
		public boolean IsOwn_;
		public String ImageURL_;

		public Message()
		{
			clear();
		}

		public Message(Object aResponse)
		{
			clear();

			Object MessageIDObject = ResponseWrapper.getProperty(aResponse, "MessageID");
			if (ResponseWrapper.isValidStringValue(MessageIDObject))
				MessageID_ = Long.valueOf(MessageIDObject.toString());

			Object DateObject = ResponseWrapper.getProperty(aResponse, "Date");
			if (ResponseWrapper.isValidStringValue(DateObject))
				Date_ = DateObject.toString();

			if (ResponseWrapper.hasProperty(aResponse, "Text"))
			{
				Object TextObject = ResponseWrapper.getProperty(aResponse, "Text");
				if (ResponseWrapper.isValidStringValue(TextObject))
					Text_ = TextObject.toString();
			}

			Object IsOwnObject = ResponseWrapper.getProperty(aResponse, "IsOwn");
			if (ResponseWrapper.isValidStringValue(IsOwnObject))
				IsOwn_ = Boolean.valueOf(IsOwnObject.toString());

			if (ResponseWrapper.hasProperty(aResponse, "ImageURL"))
			{
				Object ImageURLObject = ResponseWrapper.getProperty(aResponse, "ImageURL");
				if (ResponseWrapper.isValidStringValue(ImageURLObject))
					ImageURL_ = ImageURLObject.toString();
			}
		}

		@Override
		public void clear()
		{
			MessageID_ = 0;
			Date_ = "";
			Text_ = "";
			IsOwn_ = false;
			ImageURL_ = "";
		}

		public void FillServerObject(com.melbevia.consumer.model.generated.Common.Message aObj)
		{
			aObj.MessageID_ = MessageID_;
			aObj.Date_ = Date_;
			aObj.Text_ = Text_;
			aObj.IsOwn_ = IsOwn_;
			aObj.ImageURL_ = ImageURL_;
		}
	};
};
