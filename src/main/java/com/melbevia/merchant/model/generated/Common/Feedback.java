package com.melbevia.merchant.model.generated.Common;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

/**
 * Represents a feedback.
 */
public class Feedback extends BaseModel implements Serializable {
	private static final long serialVersionUID = 1L;

	/** Feedback unique Id */
	public long FeedbackID_;

	/** Text of the feedback */
	public String Text_;

	/** Date and time when the feedback was posted */
	public String PostedDate_;

	/** URL to image, associated with the feedback */
	public String ImageURL_;

	/** Name of the feedback creator */
	public String AuthorName_;

	/** URL of creator's profile picture. Optional */
	public String AuthorPictureURL_;

	/** Date and time of last message of this feedback conversation */
	public String LastMessageDate_;

	/** Count of new messages in this feedback conversation */
	public int NewMessagesCount_;

	/** Indicates, if the feedback is read */
	public boolean IsRead_;


	public Feedback() {
		clear();
	}

	/**
	 * Builds the feedback from a response object. clear() runs first, so any property that is
	 * absent or fails isValidStringValue leaves its field at the default: an empty string, zero or
	 * false.
	 */
	public Feedback(Object aResponse) {
		clear();
		Object value = ResponseWrapper.getProperty(aResponse, "FeedbackID");
		if (ResponseWrapper.isValidStringValue(value)) {
			// Long.valueOf throws NumberFormatException on non-numeric text such as "12a", and the
			// exception leaves the constructor.
			FeedbackID_ = Long.valueOf(value.toString());
		}

		if (ResponseWrapper.hasProperty(aResponse, "Text")) {
			value = ResponseWrapper.getProperty(aResponse, "Text");
			if (ResponseWrapper.isValidStringValue(value)) {
				Text_ = value.toString();
			}
		}


		value = ResponseWrapper.getProperty(aResponse, "PostedDate");
		if (ResponseWrapper.isValidStringValue(value)) {
			PostedDate_ = value.toString();
		}

		if (ResponseWrapper.hasProperty(aResponse, "ImageURL")) {
			value = ResponseWrapper.getProperty(aResponse, "ImageURL");
			if (ResponseWrapper.isValidStringValue(value)) {
				ImageURL_ = value.toString();
			}
		}


		if (ResponseWrapper.hasProperty(aResponse, "AuthorName")) {
			value = ResponseWrapper.getProperty(aResponse, "AuthorName");
			if (ResponseWrapper.isValidStringValue(value)) {
				AuthorName_ = value.toString();
			}
		}


		if (ResponseWrapper.hasProperty(aResponse, "AuthorPictureURL")) {
			value = ResponseWrapper.getProperty(aResponse, "AuthorPictureURL");
			if (ResponseWrapper.isValidStringValue(value)) {
				AuthorPictureURL_ = value.toString();
			}
		}


		value = ResponseWrapper.getProperty(aResponse, "LastMessageDate");
		if (ResponseWrapper.isValidStringValue(value)) {
			LastMessageDate_ = value.toString();
		}

		value = ResponseWrapper.getProperty(aResponse, "NewMessagesCount");
		if (ResponseWrapper.isValidStringValue(value)) {
			// Integer.valueOf accepts only values in int range, so "3000000000" throws
			// NumberFormatException.
			NewMessagesCount_ = Integer.valueOf(value.toString());
		}

		value = ResponseWrapper.getProperty(aResponse, "IsRead");
		if (ResponseWrapper.isValidStringValue(value)) {
			// Boolean.valueOf gives true only for "true" in any letter case. "1" or "yes" give
			// false.
			IsRead_ = Boolean.valueOf(value.toString());
		}
	}

	/**
	 * Resets every field to its default. Text fields become empty strings, not null.
	 */
	public void clear() {
		FeedbackID_ = 0;
		Text_ = "";
		PostedDate_ = "";
		ImageURL_ = "";
		AuthorName_ = "";
		AuthorPictureURL_ = "";
		LastMessageDate_ = "";
		NewMessagesCount_ = 0;
		IsRead_ = false;
	}
}
