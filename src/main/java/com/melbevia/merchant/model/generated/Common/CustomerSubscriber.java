/*
 * Holds a customer subscriber record of six text fields parsed from a response through
 * ResponseWrapper. The constructors call clear first, so any missing or invalid field stays an
 * empty string. Every field except DateAdded is read only when hasProperty reports it.
 */
package com.melbevia.merchant.model.generated.Common;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class CustomerSubscriber extends BaseModel implements Serializable {
	private static final long serialVersionUID = 1L;

	public String Username_;
	public String Zip_;

	public String DateAdded_;
	public String Channel_;

	public String BusinessName_;
	public String PictureURL_;

	// Lifecycle:
	public CustomerSubscriber() {
		clear();
	}

	/**
	 * Each field is copied from the response property of the same name without the trailing
	 * underscore.
	 */
	public CustomerSubscriber(Object aResponse) {
		clear();
		if (ResponseWrapper.hasProperty(aResponse, "Username")) {
			Object username = ResponseWrapper.getProperty(aResponse, "Username");
			if (ResponseWrapper.isValidStringValue(username))
				Username_ = username.toString();
		}

		if (ResponseWrapper.hasProperty(aResponse, "Zip")) {
			Object zip = ResponseWrapper.getProperty(aResponse, "Zip");
			if (ResponseWrapper.isValidStringValue(zip))
				Zip_ = zip.toString();
		}

		// DateAdded is fetched without a hasProperty check and relies only on isValidStringValue.
		Object dateAdded = ResponseWrapper.getProperty(aResponse, "DateAdded");
		if (ResponseWrapper.isValidStringValue(dateAdded))
			DateAdded_ = dateAdded.toString();

		if (ResponseWrapper.hasProperty(aResponse, "Channel")) {
			Object channel = ResponseWrapper.getProperty(aResponse, "Channel");
			if (ResponseWrapper.isValidStringValue(channel))
				Channel_ = channel.toString();
		}

		if (ResponseWrapper.hasProperty(aResponse, "BusinessName")) {
			Object businessName = ResponseWrapper.getProperty(aResponse, "BusinessName");
			if (ResponseWrapper.isValidStringValue(businessName))
				BusinessName_ = businessName.toString();
		}

		if (ResponseWrapper.hasProperty(aResponse, "PictureURL")) {
			Object pictureURL = ResponseWrapper.getProperty(aResponse, "PictureURL");
			if (ResponseWrapper.isValidStringValue(pictureURL))
				PictureURL_ = pictureURL.toString();
		}
	}

	public void clear() {
		Username_ = "";
		Zip_ = "";

		DateAdded_ = "";
		Channel_ = "";

		BusinessName_ = "";
		PictureURL_ = "";
	}
}
