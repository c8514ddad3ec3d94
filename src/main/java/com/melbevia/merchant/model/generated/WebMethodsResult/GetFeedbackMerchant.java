/*
 * Turns a loosely typed response object into one feedback record, its location, its message thread
 * and an old-message count, looking up each key through ResponseWrapper. The outer constructor
 * clears itself and then passes the "TheFeedback" and "TheLocation" values, and each element of
 * "Messages", to the nested Feedback, Location and Message constructors. Each nested constructor
 * clears its own fields before filling the ones the response supplies. Each nested type can copy
 * its values onto the matching Common model through FillServerObject. A value the response does
 * not supply keeps the default set by clear: zero, false, an empty string or an empty array.
 */
package com.melbevia.merchant.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class GetFeedbackMerchant extends BaseModel implements Serializable {
	//region Fields

	public Feedback TheFeedback_;
	/**
	 * Like TheFeedback_, this stays null unless the response has the matching key, because clear
	 * only resets an existing instance and never creates one.
	 */
	public Location TheLocation_;
	/**
	 * Never null after either constructor: clear sets an empty array, and parsing replaces it with
	 * one sized to the response list.
	 */
	public Message[] Messages_;
	public int CountOld_;

	//endregion

	//region Methods

	public GetFeedbackMerchant() {
		Messages_ = null;
		// clear runs while TheFeedback_ and TheLocation_ are still null, so here it only sets
		// Messages_ and CountOld_, and the two nested objects stay null.
		clear();
	}

	public GetFeedbackMerchant(Object  value) {
		Messages_ = null;
		clear();
		// Nested objects are built only when the key exists; otherwise the field stays null, so
		// callers must check before use.
		if (ResponseWrapper.hasProperty(value, "TheFeedback")) {
			Object	property = ResponseWrapper.getProperty(value, "TheFeedback");
			(TheFeedback_) = new Feedback(property);
		}
		if (ResponseWrapper.hasProperty(value, "TheLocation")) {
			Object	property = ResponseWrapper.getProperty(value, "TheLocation");
			(TheLocation_) = new Location(property);
		}
		if (ResponseWrapper.hasProperty(value, "Messages")) {
			Object	property = ResponseWrapper.getProperty(value, "Messages");
			// The length comes from getPropertiesCount and each slot is filled by index; for
			// example, a count of 3 reads elements 0, 1 and 2 and wraps each in a Message.
			Messages_ = new Message[ResponseWrapper.getPropertiesCount(property)];
			for (int ii = 0; ii < Messages_.length; ++ii) {
				(Messages_[ii]) = new Message(ResponseWrapper.getProperty(property, ii));
			}
		}
		{
			// Unlike the nested objects, CountOld is fetched without a hasProperty check, so
			// isValidStringValue alone decides whether it is assigned. A non-numeric string makes
			// Integer.valueOf throw NumberFormatException, which aborts the constructor.
			Object	property = ResponseWrapper.getProperty(value, "CountOld");
			if (ResponseWrapper.isValidStringValue(property)) {
				(CountOld_) = Integer.valueOf(property.toString());
			}
		}
	}

	/**
	 * Resets in place: existing nested Feedback and Location objects are cleared rather than
	 * replaced, so other holders of those references see the reset values.
	 */
	public void clear() {
		if (TheFeedback_ != null) {
			TheFeedback_.clear();
		}
		if (TheLocation_ != null) {
			TheLocation_.clear();
		}
		Messages_ = new Message[0];
		(CountOld_) = (0);
	}

	//endregion

	//region Classes

	public class Message extends BaseModel implements Serializable {
		//region Fields

		public long MessageID_;
		public String Date_;
		public String Text_;
		public boolean IsOwn_;
		public String ImageURL_;

		//endregion

		//region Methods

		public Message() {
			clear();
		}

		/**
		 * Starts from clear so that any value rejected by isValidStringValue keeps its default.
		 * MessageID, Date and IsOwn are fetched without a hasProperty check, while Text and
		 * ImageURL are read only when the key exists.
		 */
		public Message(Object  value) {
			clear();
			{
				Object	property = ResponseWrapper.getProperty(value, "MessageID");
				// Long.valueOf throws NumberFormatException for a non-numeric string such as
				// "12a", and the exception propagates out of this constructor.
				if (ResponseWrapper.isValidStringValue(property)) {
					(MessageID_) = Long.valueOf(property.toString());
				}
			}
			{
				Object	property = ResponseWrapper.getProperty(value, "Date");
				if (ResponseWrapper.isValidStringValue(property)) {
					(Date_) = property.toString();
				}
			}
			if (ResponseWrapper.hasProperty(value, "Text")) {
				Object	property = ResponseWrapper.getProperty(value, "Text");
				if (ResponseWrapper.isValidStringValue(property)) {
					(Text_) = property.toString();
				}
			}
			{
				Object	property = ResponseWrapper.getProperty(value, "IsOwn");
				// Boolean.valueOf yields true only for "true" in any letter case, so "1" or "yes"
				// become false.
				if (ResponseWrapper.isValidStringValue(property)) {
					(IsOwn_) = Boolean.valueOf(property.toString());
				}
			}
			if (ResponseWrapper.hasProperty(value, "ImageURL")) {
				Object	property = ResponseWrapper.getProperty(value, "ImageURL");
				if (ResponseWrapper.isValidStringValue(property)) {
					(ImageURL_) = property.toString();
				}
			}
		}

		public void clear() {
			(MessageID_) = (0);
			(Date_) = ("");
			(Text_) = ("");
			(IsOwn_) = (false);
			(ImageURL_) = ("");
		}

		/**
		 * Copies each field onto the given Common.Message; the strings are shared by reference,
		 * which Java string immutability makes harmless, and theObject must not be null.
		 */
		public void FillServerObject(com.melbevia.merchant.model.generated.Common.Message theObject) {
			theObject.MessageID_ = (MessageID_);
			theObject.Date_ = (Date_);
			theObject.Text_ = (Text_);
			theObject.IsOwn_ = (IsOwn_);
			theObject.ImageURL_ = (ImageURL_);
		}

		//endregion
	}

	/**
	 * A non-static inner class, as are Message and Location: each instance holds a reference to
	 * its enclosing GetFeedbackMerchant, needs one to be constructed, and carries it along when
	 * serialized.
	 */
	public class Feedback extends BaseModel implements Serializable {
		//region Fields

		public long FeedbackID_;
		public String Text_;
		public String PostedDate_;
		public String ImageURL_;
		public String AuthorName_;
		public String AuthorPictureURL_;
		public String LastMessageDate_;
		public int NewMessagesCount_;
		public boolean IsRead_;

		//endregion

		//region Methods

		public Feedback() {
			clear();
		}

		/**
		 * Follows the same pattern as Message: FeedbackID, PostedDate, LastMessageDate,
		 * NewMessagesCount and IsRead are fetched without a hasProperty check, and the remaining
		 * fields are read only when their key exists.
		 */
		public Feedback(Object  value) {
			clear();
			{
				Object	property = ResponseWrapper.getProperty(value, "FeedbackID");
				if (ResponseWrapper.isValidStringValue(property)) {
					(FeedbackID_) = Long.valueOf(property.toString());
				}
			}
			if (ResponseWrapper.hasProperty(value, "Text")) {
				Object	property = ResponseWrapper.getProperty(value, "Text");
				if (ResponseWrapper.isValidStringValue(property)) {
					(Text_) = property.toString();
				}
			}
			{
				Object	property = ResponseWrapper.getProperty(value, "PostedDate");
				if (ResponseWrapper.isValidStringValue(property)) {
					(PostedDate_) = property.toString();
				}
			}
			if (ResponseWrapper.hasProperty(value, "ImageURL")) {
				Object	property = ResponseWrapper.getProperty(value, "ImageURL");
				if (ResponseWrapper.isValidStringValue(property)) {
					(ImageURL_) = property.toString();
				}
			}
			if (ResponseWrapper.hasProperty(value, "AuthorName")) {
				Object	property = ResponseWrapper.getProperty(value, "AuthorName");
				if (ResponseWrapper.isValidStringValue(property)) {
					(AuthorName_) = property.toString();
				}
			}
			if (ResponseWrapper.hasProperty(value, "AuthorPictureURL")) {
				Object	property = ResponseWrapper.getProperty(value, "AuthorPictureURL");
				if (ResponseWrapper.isValidStringValue(property)) {
					(AuthorPictureURL_) = property.toString();
				}
			}
			{
				Object	property = ResponseWrapper.getProperty(value, "LastMessageDate");
				if (ResponseWrapper.isValidStringValue(property)) {
					(LastMessageDate_) = property.toString();
				}
			}
			{
				Object	property = ResponseWrapper.getProperty(value, "NewMessagesCount");
				// The value must parse as an int; for example, "2147483648" exceeds
				// Integer.MAX_VALUE and makes Integer.valueOf throw NumberFormatException.
				if (ResponseWrapper.isValidStringValue(property)) {
					(NewMessagesCount_) = Integer.valueOf(property.toString());
				}
			}
			{
				Object	property = ResponseWrapper.getProperty(value, "IsRead");
				if (ResponseWrapper.isValidStringValue(property)) {
					(IsRead_) = Boolean.valueOf(property.toString());
				}
			}
		}

		public void clear() {
			(FeedbackID_) = (0);
			(Text_) = ("");
			(PostedDate_) = ("");
			(ImageURL_) = ("");
			(AuthorName_) = ("");
			(AuthorPictureURL_) = ("");
			(LastMessageDate_) = ("");
			(NewMessagesCount_) = (0);
			(IsRead_) = (false);
		}

		/**
		 * Copies all nine fields onto the Common.Feedback; theObject must be non-null.
		 */
		public void FillServerObject(com.melbevia.merchant.model.generated.Common.Feedback theObject) {
			theObject.FeedbackID_ = (FeedbackID_);
			theObject.Text_ = (Text_);
			theObject.PostedDate_ = (PostedDate_);
			theObject.ImageURL_ = (ImageURL_);
			theObject.AuthorName_ = (AuthorName_);
			theObject.AuthorPictureURL_ = (AuthorPictureURL_);
			theObject.LastMessageDate_ = (LastMessageDate_);
			theObject.NewMessagesCount_ = (NewMessagesCount_);
			theObject.IsRead_ = (IsRead_);
		}

		//endregion
	}

	public class Location extends BaseModel implements Serializable {
		//region Fields

		public int BusinessLocationID_;
		public String LocationName_;
		public int PrimaryCategoryID_;
		public String Address_;
		public String City_;
		public String StateCode_;
		public String Zip_PostalCode_;
		public String MobileNumber_;
		public String ProfileImageURL_;
		public boolean HasReviewGuardFeature_;

		//endregion

		//region Methods

		public Location() {
			clear();
		}

		/**
		 * BusinessLocationID and PrimaryCategoryID are parsed as int, and HasReviewGuardFeature as
		 * boolean, without a hasProperty check; the string fields are read only when their key is
		 * present.
		 */
		public Location(Object  value) {
			clear();
			{
				Object	property = ResponseWrapper.getProperty(value, "BusinessLocationID");
				if (ResponseWrapper.isValidStringValue(property)) {
					(BusinessLocationID_) = Integer.valueOf(property.toString());
				}
			}
			if (ResponseWrapper.hasProperty(value, "LocationName")) {
				Object	property = ResponseWrapper.getProperty(value, "LocationName");
				if (ResponseWrapper.isValidStringValue(property)) {
					(LocationName_) = property.toString();
				}
			}
			{
				Object	property = ResponseWrapper.getProperty(value, "PrimaryCategoryID");
				if (ResponseWrapper.isValidStringValue(property)) {
					(PrimaryCategoryID_) = Integer.valueOf(property.toString());
				}
			}
			if (ResponseWrapper.hasProperty(value, "Address")) {
				Object	property = ResponseWrapper.getProperty(value, "Address");
				if (ResponseWrapper.isValidStringValue(property)) {
					(Address_) = property.toString();
				}
			}
			if (ResponseWrapper.hasProperty(value, "City")) {
				Object	property = ResponseWrapper.getProperty(value, "City");
				if (ResponseWrapper.isValidStringValue(property)) {
					(City_) = property.toString();
				}
			}
			if (ResponseWrapper.hasProperty(value, "StateCode")) {
				Object	property = ResponseWrapper.getProperty(value, "StateCode");
				if (ResponseWrapper.isValidStringValue(property)) {
					(StateCode_) = property.toString();
				}
			}
			if (ResponseWrapper.hasProperty(value, "Zip_PostalCode")) {
				Object	property = ResponseWrapper.getProperty(value, "Zip_PostalCode");
				if (ResponseWrapper.isValidStringValue(property)) {
					(Zip_PostalCode_) = property.toString();
				}
			}
			if (ResponseWrapper.hasProperty(value, "MobileNumber")) {
				Object	property = ResponseWrapper.getProperty(value, "MobileNumber");
				if (ResponseWrapper.isValidStringValue(property)) {
					(MobileNumber_) = property.toString();
				}
			}
			if (ResponseWrapper.hasProperty(value, "ProfileImageURL")) {
				Object	property = ResponseWrapper.getProperty(value, "ProfileImageURL");
				if (ResponseWrapper.isValidStringValue(property)) {
					(ProfileImageURL_) = property.toString();
				}
			}
			{
				Object	property = ResponseWrapper.getProperty(value, "HasReviewGuardFeature");
				if (ResponseWrapper.isValidStringValue(property)) {
					(HasReviewGuardFeature_) = Boolean.valueOf(property.toString());
				}
			}
		}

		public void clear() {
			(BusinessLocationID_) = (0);
			(LocationName_) = ("");
			(PrimaryCategoryID_) = (0);
			(Address_) = ("");
			(City_) = ("");
			(StateCode_) = ("");
			(Zip_PostalCode_) = ("");
			(MobileNumber_) = ("");
			(ProfileImageURL_) = ("");
			(HasReviewGuardFeature_) = (false);
		}

		/**
		 * Mirrors every field onto the Common.Location, so a new field here also needs a line in
		 * clear, in the parsing constructor and in this copy.
		 */
		public void FillServerObject(com.melbevia.merchant.model.generated.Common.Location theObject) {
			theObject.BusinessLocationID_ = (BusinessLocationID_);
			theObject.LocationName_ = (LocationName_);
			theObject.PrimaryCategoryID_ = (PrimaryCategoryID_);
			theObject.Address_ = (Address_);
			theObject.City_ = (City_);
			theObject.StateCode_ = (StateCode_);
			theObject.Zip_PostalCode_ = (Zip_PostalCode_);
			theObject.MobileNumber_ = (MobileNumber_);
			theObject.ProfileImageURL_ = (ProfileImageURL_);
			theObject.HasReviewGuardFeature_ = (HasReviewGuardFeature_);
		}

		//endregion
	}

	//endregion
}
