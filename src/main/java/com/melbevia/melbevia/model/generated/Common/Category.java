/*
 * Builds a category record from a response object. The constructor first resets every field
 * through clear, then copies the ID, name, promo count and picture URL. Each value is copied only
 * when ResponseWrapper accepts it as a valid string, and the two numbers are parsed as ints. Name
 * and PictureURL are read only if hasProperty reports them, while the numeric fields are fetched
 * directly.
 */
package com.melbevia.melbevia.model.generated.Common;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class Category extends BaseModel implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public int CategoryID_;
	public String Name_;
	public int PromosCount_;
	public String PictureURL_;

	/**
	 * Constructor #1 with no parameters.
	 */
	public Category() {
		clear();
	}

	/**
	 * Constructor #2 with response parameter.
	 */
	public Category(Object aResponse) {
		// Clearing first means each property skipped below keeps the default set in clear, so
		// Name_ ends up "" rather than null.
		clear();
		
		Object aPropValue = ResponseWrapper.getProperty(aResponse, "CategoryID");
		if (ResponseWrapper.isValidStringValue(aPropValue))
			CategoryID_ = Integer.valueOf(aPropValue.toString());
		
		if (ResponseWrapper.hasProperty(aResponse, "Name")) {
			aPropValue = ResponseWrapper.getProperty(aResponse, "Name");
			if (ResponseWrapper.isValidStringValue(aPropValue))
				Name_ = aPropValue.toString();
		}
		
		// The count is parsed from text, so "12" becomes 12, but "12.0" or a value above
		// Integer.MAX_VALUE throws NumberFormatException.
		aPropValue = ResponseWrapper.getProperty(aResponse, "PromosCount");
		if (ResponseWrapper.isValidStringValue(aPropValue))
			PromosCount_ = Integer.valueOf(aPropValue.toString());
		
		if (ResponseWrapper.hasProperty(aResponse, "PictureURL")) {
			aPropValue = ResponseWrapper.getProperty(aResponse, "PictureURL");
			if (ResponseWrapper.isValidStringValue(aPropValue))
				PictureURL_ = aPropValue.toString();
		}
	}
	
	/**
	 * Clear this object (set default values).
	 */
	public void clear() {
		CategoryID_ = 0;
		Name_ = "";
		PromosCount_ = 0;
		PictureURL_ = "";
		
	}

}
