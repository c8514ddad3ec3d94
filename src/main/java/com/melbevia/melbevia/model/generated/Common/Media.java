/*
 * Builds a media record from a response object. Both constructors reset the fields through clear.
 * The response constructor then reads Path only when hasProperty reports it, and parses MediaType
 * as an int and the two IDs as longs, keeping each value only when ResponseWrapper accepts it.
 */
package com.melbevia.melbevia.model.generated.Common;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class Media extends BaseModel implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public String Path_;
	public int MediaType_;
	public long PromoID_;
	public long UGCID_;

	/**
	 * Constructor #1 with no parameters.
	 */
	public Media() {
		clear();
	}

	/**
	 * Constructor #2 with response parameter.
	 */
	public Media(Object aResponse) {
		clear();
		
		// Path is read only when present, so a missing key leaves the empty string set by clear.
		if (ResponseWrapper.hasProperty(aResponse, "Path")) {
			Object aPropValue = ResponseWrapper.getProperty(aResponse, "Path");
			if (ResponseWrapper.isValidStringValue(aPropValue))
				Path_ = aPropValue.toString();
		}
		
		// MediaType is parsed from text, so "2" becomes 2, and non-numeric text throws
		// NumberFormatException.
		Object aPropValue = ResponseWrapper.getProperty(aResponse, "MediaType");
		if (ResponseWrapper.isValidStringValue(aPropValue))
			MediaType_ = Integer.valueOf(aPropValue.toString());
		
		// Each ID keeps its default 0 when its value is missing or rejected, so 0 here also means
		// "not supplied".
		aPropValue = ResponseWrapper.getProperty(aResponse, "PromoID");
		if (ResponseWrapper.isValidStringValue(aPropValue))
			PromoID_ = Long.valueOf(aPropValue.toString());		
		
		aPropValue = ResponseWrapper.getProperty(aResponse, "UGCID");
		if (ResponseWrapper.isValidStringValue(aPropValue))
			UGCID_ = Long.valueOf(aPropValue.toString());
	}
	
	/**
	 * Clear this object (set default values).
	 */
	public void clear() {
		Path_ = "";
		MediaType_ = 0;
		PromoID_ = 0;
		UGCID_ = 0;
	}

}
