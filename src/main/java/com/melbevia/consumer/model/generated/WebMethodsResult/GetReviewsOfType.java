/*
 * Turns a response carrying a list of reviews and a list of locations into typed arrays, plus a
 * count and a date string from the server. The outer constructor walks each list by index and
 * hands every item to the inner Review or Location constructor, which resets its fields with
 * clear() and then reads them through ResponseWrapper. Absent properties leave defaults: empty
 * arrays, zero, false or the empty string. The inner classes can copy their values onto the Common
 * package's Review and Location through FillServerObject.
 */
package com.melbevia.consumer.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class GetReviewsOfType extends BaseModel implements Serializable
{
	/**
	 * Both array initializers are overwritten by clear() in each constructor, so after
	 * construction neither array is null.
	 */
	public Review Reviews_[] = null;
	public Location Locations_[] = null;
	public int CountOld_;
	public String NewGetDate_;

	public GetReviewsOfType()
	{
		clear();
	}

	/**
	 * The two lists are read independently; nothing here ties Reviews_[i] to Locations_[i] or
	 * requires their counts to match.
	 */
	public GetReviewsOfType(Object aResponse)
	{
		clear();

		if (ResponseWrapper.hasProperty(aResponse, "Reviews"))
		{
			Object ReviewsObject = ResponseWrapper.getProperty(aResponse, "Reviews");
			// The count fixes the array length up front; for example three items give indices 0, 1
			// and 2, each fetched with getProperty(ReviewsObject, i).
			int ReviewsSize = ResponseWrapper.getPropertiesCount(ReviewsObject);
			Reviews_ = new Review[ReviewsSize];
			for (int i = 0; i < ReviewsSize; ++i)
			{
				Object ReviewsItemObject = ResponseWrapper.getProperty(ReviewsObject, i);
				// Creating the inner Review binds it to this outer instance, since Review is not
				// static.
				Reviews_[i] = new Review(ReviewsItemObject);
			}
		}

		if (ResponseWrapper.hasProperty(aResponse, "Locations"))
		{
			Object LocationsObject = ResponseWrapper.getProperty(aResponse, "Locations");
			int LocationsSize = ResponseWrapper.getPropertiesCount(LocationsObject);
			Locations_ = new Location[LocationsSize];
			for (int i = 0; i < LocationsSize; ++i)
			{
				Object LocationsItemObject = ResponseWrapper.getProperty(LocationsObject, i);
				Locations_[i] = new Location(LocationsItemObject);
			}
		}

		// Read without a hasProperty guard: a missing or rejected value leaves 0, and non-numeric
		// text throws NumberFormatException out of the constructor.
		Object CountOldObject = ResponseWrapper.getProperty(aResponse, "CountOld");
		if (ResponseWrapper.isValidStringValue(CountOldObject))
			CountOld_ = Integer.valueOf(CountOldObject.toString());

		// Stored as the raw string from the response with no date parsing; it stays empty when
		// rejected.
		Object NewGetDateObject = ResponseWrapper.getProperty(aResponse, "NewGetDate");
		if (ResponseWrapper.isValidStringValue(NewGetDateObject))
			NewGetDate_ = NewGetDateObject.toString();
	}

	@Override
	public void clear()
	{
		// Unlike GetReview.clear(), every collection here is replaced by a fresh empty array, so
		// clearing drops all previously parsed items.
		Reviews_ = new Review[0];
		Locations_ = new Location[0];
		CountOld_ = 0;
		NewGetDate_ = "";
	}

	/**
	 * Has the same fields as the review type in GetReview plus a last message date and a count of
	 * new messages; it is a separate type, so the two are not interchangeable.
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
		public String LastMessageDate_;
		public int NewMessagesCount_;

		public Review()
		{
			clear();
		}

		/**
		 * Every numeric field goes through Integer.valueOf or Long.valueOf, so one malformed value
		 * aborts not only this Review but the whole GetReviewsOfType being built.
		 */
		public Review(Object aResponse)
		{
			clear();

			Object ReviewIDObject = ResponseWrapper.getProperty(aResponse, "ReviewID");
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

			// Like PostedDate, kept as text exactly as received.
			Object LastMessageDateObject = ResponseWrapper.getProperty(aResponse, "LastMessageDate");
			if (ResponseWrapper.isValidStringValue(LastMessageDateObject))
				LastMessageDate_ = LastMessageDateObject.toString();

			Object NewMessagesCountObject = ResponseWrapper.getProperty(aResponse, "NewMessagesCount");
			// Parsed as an int: text such as "2" gives 2, while a value outside the int range or
			// containing non-digit characters throws NumberFormatException.
			if (ResponseWrapper.isValidStringValue(NewMessagesCountObject))
				NewMessagesCount_ = Integer.valueOf(NewMessagesCountObject.toString());
		}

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
			LastMessageDate_ = "";
			NewMessagesCount_ = 0;
		}

		/**
		 * Also writes LastMessageDate_ and NewMessagesCount_, so the Common Review type must
		 * declare those fields for this to compile; every listed field of aObj is overwritten.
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
			aObj.LastMessageDate_ = LastMessageDate_;
			aObj.NewMessagesCount_ = NewMessagesCount_;
		}
	};

	/**
	 * Matches the location type in GetReview in fields and parsing but is declared separately, so
	 * an instance of one cannot be passed where the other is expected.
	 */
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
			// Boolean.valueOf gives true only for "true" in any letter case; any other accepted
			// text gives false.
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
};
