/*
 * Builds an image record of a numeric id and a URL from a response object; the response
 * constructor resets both fields through clear, then copies each property that passes the validity
 * check, so absent ones stay 0 or empty.
 */
package com.melbevia.merchant.model.generated.Common;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

/**
 * Represents a Gallery Image.
 */
public class GalleryImage extends BaseModel implements Serializable {
	private static final long serialVersionUID = 1L;

	/** Unique identifier of an image */
	public long MediaID_;

	/** URL to an image in the gallery */
	public String Url_;


	public GalleryImage() {
		clear();
	}

	public GalleryImage(Object aResponse) {
		clear();
		Object value = ResponseWrapper.getProperty(aResponse, "MediaID");
		if (ResponseWrapper.isValidStringValue(value)) {
			// Long.valueOf throws NumberFormatException if the text is not a whole number within
			// long range.
			MediaID_ = Long.valueOf(value.toString());
		}

		if (ResponseWrapper.hasProperty(aResponse, "Url")) {
			value = ResponseWrapper.getProperty(aResponse, "Url");
			if (ResponseWrapper.isValidStringValue(value)) {
				Url_ = value.toString();
			}
		}
	}

	public void clear() {
		MediaID_ = 0;
		Url_ = "";
	}
}
