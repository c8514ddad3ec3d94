/*
 * Builds an invitation record from a response object. The no-argument constructor only applies the
 * defaults from clear. The response constructor applies the same defaults, then overwrites each
 * field whose value ResponseWrapper accepts as a valid string. ToEmail and the two Facebook fields
 * are read only when hasProperty reports them; the other fields are fetched without that check.
 * The ID is parsed as a long and the type as an int, while the rest stay strings.
 */
package com.melbevia.melbevia.model.generated.Common;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class Invitation extends BaseModel implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public long InvitationID_; 
	public String FromUserID_; 
	public String ToEmail_; 
	public String DateInvited_; 
	public String FacebookFirstName_; 
	public String FacebookPictureURL_; 
	public int InvitationTypeID_; 
	
	/**
	 * Constructor #1 with no parameters.
	 */
	public Invitation() {
		clear();
	}

	/**
	 * Constructor #2 with response parameter.
	 */
	public Invitation(Object aResponse) {
		// clear runs before any parsing, so a field whose property is absent or rejected keeps ""
		// or 0.
		clear();
		
		// A long is parsed here, so an ID such as "9000000000" fits, and non-numeric text throws
		// NumberFormatException.
		Object aPropValue = ResponseWrapper.getProperty(aResponse, "InvitationID");
		if (ResponseWrapper.isValidStringValue(aPropValue))
			InvitationID_ = Long.valueOf(aPropValue.toString());
		
		aPropValue = ResponseWrapper.getProperty(aResponse, "FromUserID");
		if (ResponseWrapper.isValidStringValue(aPropValue))
			FromUserID_ = aPropValue.toString();
		
		// These optional text properties are checked with hasProperty first, so a missing key
		// leaves ToEmail_ as the empty string from clear.
		if (ResponseWrapper.hasProperty(aResponse, "ToEmail")) {
			aPropValue = ResponseWrapper.getProperty(aResponse, "ToEmail");
			if (ResponseWrapper.isValidStringValue(aPropValue))
				ToEmail_ = aPropValue.toString();
		}
		
		aPropValue = ResponseWrapper.getProperty(aResponse, "DateInvited");
		if (ResponseWrapper.isValidStringValue(aPropValue))
			DateInvited_ = aPropValue.toString();
		
		if (ResponseWrapper.hasProperty(aResponse, "FacebookFirstName")) {
			aPropValue = ResponseWrapper.getProperty(aResponse, "FacebookFirstName");
			if (ResponseWrapper.isValidStringValue(aPropValue))
				FacebookFirstName_ = aPropValue.toString();
		}
		
		if (ResponseWrapper.hasProperty(aResponse, "FacebookPictureURL")) {
			aPropValue = ResponseWrapper.getProperty(aResponse, "FacebookPictureURL");
			if (ResponseWrapper.isValidStringValue(aPropValue))
				FacebookPictureURL_ = aPropValue.toString();
		}
		
		// The type ID is parsed from text, so "2" becomes 2.
		aPropValue = ResponseWrapper.getProperty(aResponse, "InvitationTypeID");
		if (ResponseWrapper.isValidStringValue(aPropValue))
			InvitationTypeID_ = Integer.valueOf(aPropValue.toString());		
	}
	
	/**
	 * Clear this object (set default values).
	 */
	public void clear() {
		InvitationID_ = 0;
		FromUserID_ = "";
		ToEmail_ = "";
		DateInvited_ = "";
		FacebookFirstName_ = "";
		FacebookPictureURL_ = "";
		InvitationTypeID_ = 0;
	}

}
