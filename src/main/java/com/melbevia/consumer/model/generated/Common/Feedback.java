/*
 * Turns a response object into one feedback entry with ids, text, dates, an image address and a
 * count of new messages. After clear() sets defaults, the id, location, dates and count are
 * fetched straight away and kept only when valid, while text and image are fetched only if
 * ResponseWrapper.hasProperty finds them. Dates stay as the raw strings from the response and are
 * not parsed here.
 */
package com.melbevia.consumer.model.generated.Common;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

/*
 * This is a generated file. Don't change it manually
*/
public class Feedback extends BaseModel implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * This is parsed with Long.valueOf, so an id such as "9000000000", beyond int range, is still
	 * accepted.
	 */
	public long FeedbackID_;
	/**
	 * This uses the same key name and int parsing as Location.BusinessLocationID_.
	 */
	public int BusinessLocationID_;
	public String Text_;
	public String PostedDate_;
	public String ImageURL_;
	public String LastMessageDate_;
	public int NewMessagesCount_;

	public Feedback() {
		clear();
	}

	public Feedback(Object aResponse) {
		clear();
		Object property = null;
		property = ResponseWrapper.getProperty(aResponse, "FeedbackID");
		if (ResponseWrapper.isValidStringValue(property)) {
			FeedbackID_ = Long.valueOf(property.toString());
		}
		property = ResponseWrapper.getProperty(aResponse, "BusinessLocationID");
		if (ResponseWrapper.isValidStringValue(property)) {
			BusinessLocationID_ = Integer.valueOf(property.toString());
		}
				if (ResponseWrapper.hasProperty(aResponse, "Text")) {
					property = ResponseWrapper.getProperty(aResponse, "Text");
					if (ResponseWrapper.isValidStringValue(property))
						Text_ = property.toString();
				}
		property = ResponseWrapper.getProperty(aResponse, "PostedDate");
		if (ResponseWrapper.isValidStringValue(property)) {
			PostedDate_ = property.toString();
		}
				if (ResponseWrapper.hasProperty(aResponse, "ImageURL")) {
					property = ResponseWrapper.getProperty(aResponse, "ImageURL");
					if (ResponseWrapper.isValidStringValue(property))
						ImageURL_ = property.toString();
				}
		property = ResponseWrapper.getProperty(aResponse, "LastMessageDate");
		if (ResponseWrapper.isValidStringValue(property)) {
			LastMessageDate_ = property.toString();
		}
		property = ResponseWrapper.getProperty(aResponse, "NewMessagesCount");
		if (ResponseWrapper.isValidStringValue(property)) {
			// A count such as "4" becomes 4, while a non-numeric value throws
			// NumberFormatException and aborts construction before the object exists.
			NewMessagesCount_ = Integer.valueOf(property.toString());
		}
			}

	/**
	 * Zero and empty strings are the values each field keeps when the response supplies nothing
	 * valid for it.
	 */
	public void clear() {
		FeedbackID_ = 0;
		BusinessLocationID_ = 0;
		Text_ = "";
		PostedDate_ = "";
		ImageURL_ = "";
		LastMessageDate_ = "";
		NewMessagesCount_ = 0;
	}
}
