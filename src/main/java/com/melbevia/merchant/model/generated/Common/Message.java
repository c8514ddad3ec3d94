package com.melbevia.merchant.model.generated.Common;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

/**
 * Represents a single message of feedback conversation.
 */
public class Message extends BaseModel implements Serializable {
	private static final long serialVersionUID = 1L;

	/** Unique identifier of a message */
	public long MessageID_;

	/** Date and time when the message was created */
	public String Date_;

	/** Text contents of the message */
	public String Text_;

	/** Indicates, if this message is own */
	public boolean IsOwn_;

	/** URL to image, associated with this message. Optional field */
	public String ImageURL_;


	public Message() {
		clear();
	}

	/**
	 * clear() runs first. MessageID, Date and IsOwn are read without a hasProperty check, while
	 * Text and ImageURL are read only when present.
	 */
	public Message(Object aResponse) {
		clear();
		Object value = ResponseWrapper.getProperty(aResponse, "MessageID");
		if (ResponseWrapper.isValidStringValue(value)) {
			// Non-numeric text throws NumberFormatException out of the constructor.
			MessageID_ = Long.valueOf(value.toString());
		}

		value = ResponseWrapper.getProperty(aResponse, "Date");
		if (ResponseWrapper.isValidStringValue(value)) {
			Date_ = value.toString();
		}

		if (ResponseWrapper.hasProperty(aResponse, "Text")) {
			value = ResponseWrapper.getProperty(aResponse, "Text");
			if (ResponseWrapper.isValidStringValue(value)) {
				Text_ = value.toString();
			}
		}


		value = ResponseWrapper.getProperty(aResponse, "IsOwn");
		if (ResponseWrapper.isValidStringValue(value)) {
			// Only "true", in any letter case, marks the message as own.
			IsOwn_ = Boolean.valueOf(value.toString());
		}

		if (ResponseWrapper.hasProperty(aResponse, "ImageURL")) {
			value = ResponseWrapper.getProperty(aResponse, "ImageURL");
			if (ResponseWrapper.isValidStringValue(value)) {
				ImageURL_ = value.toString();
			}
		}

	}

	public void clear() {
		MessageID_ = 0;
		Date_ = "";
		Text_ = "";
		IsOwn_ = false;
		ImageURL_ = "";
	}
}
