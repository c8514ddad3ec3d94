/*
 * Parses a response holding a list of feedback entries, a count of older entries and a date
 * string. The constructor clears the object, builds one nested Feedback per element of
 * "Feedbacks", then reads "CountOld" and "NewGetDate" as plain values. The nested Feedback parses
 * its own fields the same way and can copy them onto a Common.Feedback through FillServerObject.
 */
package com.melbevia.merchant.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class GetFeedbacksMerchantByDate extends BaseModel implements Serializable {
	//region Fields

	public Feedback[] Feedbacks_;
	public int CountOld_;
	/**
	 * Kept as the raw string from the response; it stays empty unless isValidStringValue accepts
	 * the NewGetDate value.
	 */
	public String NewGetDate_;

	//endregion

	//region Methods

	public GetFeedbacksMerchantByDate() {
		Feedbacks_ = null;
		clear();
	}

	public GetFeedbacksMerchantByDate(Object  value) {
		Feedbacks_ = null;
		// clear leaves Feedbacks_ as an empty array, so it stays non-null even when the response
		// has no Feedbacks key.
		clear();
		if (ResponseWrapper.hasProperty(value, "Feedbacks")) {
			Object	property = ResponseWrapper.getProperty(value, "Feedbacks");
			// Sized from getPropertiesCount; a count of 0 gives an empty array, and the loop body
			// never runs.
			Feedbacks_ = new Feedback[ResponseWrapper.getPropertiesCount(property)];
			for (int ii = 0; ii < Feedbacks_.length; ++ii) {
				(Feedbacks_[ii]) = new Feedback(ResponseWrapper.getProperty(property, ii));
			}
		}
		{
			// CountOld and NewGetDate are read without hasProperty and rely on isValidStringValue
			// alone; a non-numeric CountOld makes Integer.valueOf throw NumberFormatException.
			Object	property = ResponseWrapper.getProperty(value, "CountOld");
			if (ResponseWrapper.isValidStringValue(property)) {
				(CountOld_) = Integer.valueOf(property.toString());
			}
		}
		{
			Object	property = ResponseWrapper.getProperty(value, "NewGetDate");
			if (ResponseWrapper.isValidStringValue(property)) {
				(NewGetDate_) = property.toString();
			}
		}
	}

	public void clear() {
		Feedbacks_ = new Feedback[0];
		(CountOld_) = (0);
		(NewGetDate_) = ("");
	}

	//endregion

	//region Classes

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
		 * A separate type from GetFeedbackMerchant.Feedback, with the same fields and parsing. It
		 * is a non-static inner class, so it needs an enclosing GetFeedbacksMerchantByDate and is
		 * serialized along with it.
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
				if (ResponseWrapper.isValidStringValue(property)) {
					(NewMessagesCount_) = Integer.valueOf(property.toString());
				}
			}
			{
				Object	property = ResponseWrapper.getProperty(value, "IsRead");
				// Boolean.valueOf gives true only for "true", ignoring case, so "1" becomes false.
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
		 * Copies each field onto the Common.Feedback; theObject must be non-null.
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

	//endregion
}
