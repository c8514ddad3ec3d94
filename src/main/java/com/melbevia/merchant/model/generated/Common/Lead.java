package com.melbevia.merchant.model.generated.Common;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

/**
 * Represents a Lead entity.
 */
public class Lead extends BaseModel implements Serializable {
	private static final long serialVersionUID = 1L;

	/** Identifier of the lead */
	public int LeadId_;

	/** Date and time of creating the lead */
	public String Date_;

	/** Name of the lead */
	public String Name_;

	/** State of the lead */
	public String State_;

	/** Zipcode of the lead */
	public String Zip_;

	/** Contact phone of the lead */
	public String Phone_;

	/** Contact email of the lead */
	public String Email_;

	/** Message of the lead */
	public String Message_;

	/** Indicates, if the lead is marked as own */
	public boolean IsMine_;

	/** Indicates, if the lead is marked as hot */
	public boolean IsHot_;


	public Lead() {
		clear();
	}

	/**
	 * Builds a lead from a response object. clear() runs first, so fields whose property is
	 * missing or invalid keep their defaults.
	 */
	public Lead(Object aResponse) {
		clear();
		Object value = ResponseWrapper.getProperty(aResponse, "LeadId");
		if (ResponseWrapper.isValidStringValue(value)) {
			// LeadId_ is an int, so text above 2147483647 or non-numeric text throws
			// NumberFormatException.
			LeadId_ = Integer.valueOf(value.toString());
		}




		// Date is read without a hasProperty check, unlike the text fields below.
		value = ResponseWrapper.getProperty(aResponse, "Date");
		if (ResponseWrapper.isValidStringValue(value)) {
			Date_ = value.toString();
		}



		if(ResponseWrapper.hasProperty(aResponse, "Name")) {
			value = ResponseWrapper.getProperty(aResponse, "Name");
			if (ResponseWrapper.isValidStringValue(value)) {
				Name_ = value.toString();
			}
		}


		if(ResponseWrapper.hasProperty(aResponse, "State")) {
			value = ResponseWrapper.getProperty(aResponse, "State");
			if (ResponseWrapper.isValidStringValue(value)) {
				State_ = value.toString();
			}
		}


		if(ResponseWrapper.hasProperty(aResponse, "Zip")) {
			value = ResponseWrapper.getProperty(aResponse, "Zip");
			if (ResponseWrapper.isValidStringValue(value)) {
				Zip_ = value.toString();
			}
		}


		if(ResponseWrapper.hasProperty(aResponse, "Phone")) {
			value = ResponseWrapper.getProperty(aResponse, "Phone");
			if (ResponseWrapper.isValidStringValue(value)) {
				Phone_ = value.toString();
			}
		}


		if(ResponseWrapper.hasProperty(aResponse, "Email")) {
			value = ResponseWrapper.getProperty(aResponse, "Email");
			if (ResponseWrapper.isValidStringValue(value)) {
				Email_ = value.toString();
			}
		}


		if(ResponseWrapper.hasProperty(aResponse, "Message")) {
			value = ResponseWrapper.getProperty(aResponse, "Message");
			if (ResponseWrapper.isValidStringValue(value)) {
				Message_ = value.toString();
			}
		}



		value = ResponseWrapper.getProperty(aResponse, "IsMine");
		if (ResponseWrapper.isValidStringValue(value)) {
			// Only "true", in any letter case, sets the flag. Any other text leaves it false.
			IsMine_ = Boolean.valueOf(value.toString());
		}

		value = ResponseWrapper.getProperty(aResponse, "IsHot");
		if (ResponseWrapper.isValidStringValue(value)) {
			IsHot_ = Boolean.valueOf(value.toString());
		}
	}

	/**
	 * Restores the defaults: a zero id, empty strings and both flags false.
	 */
	public void clear() {
		LeadId_ = 0;
		Date_ = "";
		Name_ = "";
		State_ = "";
		Zip_ = "";
		Phone_ = "";
		Email_ = "";
		Message_ = "";
		IsMine_ = false;
		IsHot_ = false;
	}
}
