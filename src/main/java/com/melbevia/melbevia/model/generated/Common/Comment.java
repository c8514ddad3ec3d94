/*
 * Builds a comment record from a response object. clear sets defaults, then each property replaces
 * its default only when ResponseWrapper accepts the value. Only Text is guarded by hasProperty.
 * The ID is parsed as a long, and the date and author stay as raw strings.
 */
package com.melbevia.melbevia.model.generated.Common;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class Comment extends BaseModel implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public long CommentID_;
	public String Text_;
	public String PostedDate_;
	public String AuthorID_;

	/**
	 * Constructor #1 with no parameters.
	 */
	public Comment() {
		clear();
	}

	/**
	 * Constructor #2 with response parameter.
	 */
	public Comment(Object aResponse) {
		clear();
		
		// Long.valueOf accepts IDs beyond the int range, for example "9000000000", which an int
		// parse would reject with NumberFormatException.
		Object aPropValue = ResponseWrapper.getProperty(aResponse, "CommentID");
		if (ResponseWrapper.isValidStringValue(aPropValue))
			CommentID_ = Long.valueOf(aPropValue.toString());
		
		if (ResponseWrapper.hasProperty(aResponse, "Text")) {
			aPropValue = ResponseWrapper.getProperty(aResponse, "Text");
			if (ResponseWrapper.isValidStringValue(aPropValue))
				Text_ = aPropValue.toString();
		}
		
		// PostedDate is stored exactly as received, with no date parsing or format check.
		aPropValue = ResponseWrapper.getProperty(aResponse, "PostedDate");
		if (ResponseWrapper.isValidStringValue(aPropValue))
			PostedDate_ = aPropValue.toString();
		
		aPropValue = ResponseWrapper.getProperty(aResponse, "AuthorID");
		if (ResponseWrapper.isValidStringValue(aPropValue))
			AuthorID_ = aPropValue.toString();
	}
	
	/**
	 * Clear this object (set default values).
	 */
	public void clear() {
		CommentID_ = 0;
		Text_ = "";
		PostedDate_ = "";
		AuthorID_ = "";
		
	}

}
