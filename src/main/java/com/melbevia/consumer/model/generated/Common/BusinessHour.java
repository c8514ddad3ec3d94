/*
 * Builds a day-and-time entry from a response object by resetting both fields with clear() and
 * then overwriting each one only when ResponseWrapper accepts the value, so missing data leaves
 * day 0 and an empty time.
 */
package com.melbevia.consumer.model.generated.Common;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

/*
 * This is a generated file. Don't change it manually
*/
public class BusinessHour extends BaseModel implements Serializable{
	private static final long serialVersionUID = 1L;
	public int DayOfWeek_;
	public String Time_;

	public BusinessHour() {
		clear();
	}

	public BusinessHour(Object aResponse) {
		clear();
		Object property = null;
		// A day value such as "3" parses to 3, while non-numeric text makes Integer.valueOf throw
		// and the whole constructor fail.
		property = ResponseWrapper.getProperty(aResponse, "DayOfWeek");
		if (ResponseWrapper.isValidStringValue(property)) {
			DayOfWeek_ = Integer.valueOf(property.toString());
		}
				if (ResponseWrapper.hasProperty(aResponse, "Time")) {
					property = ResponseWrapper.getProperty(aResponse, "Time");
					if (ResponseWrapper.isValidStringValue(property))
						Time_ = property.toString();
				}
			}

	public void clear() {
		DayOfWeek_ = 0;
		Time_ = "";
	}
}
