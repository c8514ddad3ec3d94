/*
 * Holds one day-of-week and time pair read from a response object. Both constructors call clear
 * first, so a missing or rejected value stays at 0 or the empty string.
 */
package com.melbevia.melbevia.model.generated.Common;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class BusinessHour extends BaseModel implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public int DayOfWeek_;
	public String Time_;

	/**
	 * Constructor #1 with no parameters.
	 */
	public BusinessHour() {
		clear();
	}

	/**
	 * Constructor #2 with response parameter.
	 */
	public BusinessHour(Object aResponse) {
		clear();
		
		// DayOfWeek is read without a hasProperty check, so only isValidStringValue decides
		// whether it is kept; Integer.valueOf turns "3" into 3 and throws NumberFormatException on
		// text such as "Mon".
		Object aPropValue = ResponseWrapper.getProperty(aResponse, "DayOfWeek");
		if (ResponseWrapper.isValidStringValue(aPropValue))
			DayOfWeek_ = Integer.valueOf(aPropValue.toString());
		
		if (ResponseWrapper.hasProperty(aResponse, "Time")) {
			aPropValue = ResponseWrapper.getProperty(aResponse, "Time");
			if (ResponseWrapper.isValidStringValue(aPropValue))
				Time_ = aPropValue.toString();
		}
	}
	
	/**
	 * Clear this object (set default values).
	 */
	public void clear() {
		DayOfWeek_ = 0;
		Time_ = "";
		
	}

}
