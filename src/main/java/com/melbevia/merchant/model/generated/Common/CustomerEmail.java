/*
 * Holds one customer email record parsed from a response object through ResponseWrapper. The
 * constructors call clear first, so any field that is absent or fails isValidStringValue stays an
 * empty string or false. Every text field except Date is read only when hasProperty reports it.
 */
package com.melbevia.merchant.model.generated.Common;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class CustomerEmail extends BaseModel implements Serializable {
	private static final long serialVersionUID = 1L;

	public String Name_;
	public String PhoneNumber_;

	public String Email_;
	public String Message_;

	public String Date_;
	public boolean IsFormFill_;

	public String BusinessEmail_;

	// Lifecycle:
	public CustomerEmail() {
		clear();
	}

	/**
	 * Each field is copied from the response property of the same name without the trailing
	 * underscore.
	 */
	public CustomerEmail(Object aResponse) {
		clear();
		if (ResponseWrapper.hasProperty(aResponse, "Name")) {
			Object name = ResponseWrapper.getProperty(aResponse, "Name");
			if (ResponseWrapper.isValidStringValue(name))
				Name_ = name.toString();
		}

		if (ResponseWrapper.hasProperty(aResponse, "PhoneNumber")) {
			Object phoneNumber = ResponseWrapper.getProperty(aResponse, "PhoneNumber");
			if (ResponseWrapper.isValidStringValue(phoneNumber))
				PhoneNumber_ = phoneNumber.toString();
		}

		if (ResponseWrapper.hasProperty(aResponse, "Email")) {
			Object email = ResponseWrapper.getProperty(aResponse, "Email");
			if (ResponseWrapper.isValidStringValue(email))
				Email_ = email.toString();
		}

		if (ResponseWrapper.hasProperty(aResponse, "Message")) {
			Object message = ResponseWrapper.getProperty(aResponse, "Message");
			if (ResponseWrapper.isValidStringValue(message))
				Message_ = message.toString();
		}

		// Date is fetched without a hasProperty check, unlike the other text fields, and relies on
		// isValidStringValue alone.
		Object date = ResponseWrapper.getProperty(aResponse, "Date");
		if (ResponseWrapper.isValidStringValue(date))
			Date_ = date.toString();

		Object isFormFill = ResponseWrapper.getProperty(aResponse, "IsFormFill");
		if (ResponseWrapper.isValidStringValue(isFormFill))
			IsFormFill_ = Boolean.valueOf(isFormFill.toString());

		if (ResponseWrapper.hasProperty(aResponse, "BusinessEmail")) {
			Object businessEmail = ResponseWrapper.getProperty(aResponse, "BusinessEmail");
			if (ResponseWrapper.isValidStringValue(businessEmail))
				BusinessEmail_ = businessEmail.toString();
		}
	}

	/**
	 * Resets every field to its default, an empty string or false.
	 */
	public void clear() {
		Name_ = "";
		PhoneNumber_ = "";

		Email_ = "";
		Message_ = "";

		Date_ = "";
		IsFormFill_ = false;

		BusinessEmail_ = "";
	}
}
