/*
 * Holds a customer redirect record of three text fields parsed from a response through
 * ResponseWrapper. The constructors call clear first, so a missing or invalid field stays an empty
 * string. Destination and Visitor are checked with hasProperty, while Date is fetched directly.
 */
package com.melbevia.merchant.model.generated.Common;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class CustomerRedirect extends BaseModel implements Serializable {
	private static final long serialVersionUID = 1L;

	public String Destination_;
	public String Date_;
	public String Visitor_;

	// Lifecycle:
	public CustomerRedirect() {
		clear();
	}

	public CustomerRedirect(Object aResponse) {
		clear();
		if (ResponseWrapper.hasProperty(aResponse, "Destination")) {
			Object destination = ResponseWrapper.getProperty(aResponse, "Destination");
			if (ResponseWrapper.isValidStringValue(destination))
				Destination_ = destination.toString();
		}

		// Date is read without a hasProperty check and relies only on isValidStringValue.
		Object date = ResponseWrapper.getProperty(aResponse, "Date");
		if (ResponseWrapper.isValidStringValue(date))
			Date_ = date.toString();

		if (ResponseWrapper.hasProperty(aResponse, "Visitor")) {
			Object visitor = ResponseWrapper.getProperty(aResponse, "Visitor");
			if (ResponseWrapper.isValidStringValue(visitor))
				Visitor_ = visitor.toString();
		}
	}

	public void clear() {
		Destination_ = "";
		Date_ = "";
		Visitor_ = "";
	}
}
