/*
 * Holds a user's own profile summary from a service response: a float balance, two int counts, and
 * name, location, phone, social ID and picture text. Both constructors reset the fields through
 * clear(), and the response constructor then copies each present, accepted value over the
 * defaults. A nested class in Authenticate_v39 parses the same keys and copies its values into
 * this type through FillServerObject.
 */
package com.melbevia.melbevia.model.generated.Common;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class UserProfileInfo extends BaseModel implements Serializable
{
	private static final long serialVersionUID = 1L;

	public float MelbeviaDollars_;

	public int AddedDeals_;

	public int AddedPlaces_;

	public String FirstName_;

	public String LastName_;

	public String Zip_;

	public String Country_;

	public String Phone_;

	public String FacebookID_;

	public String PictureURL_;

	public UserProfileInfo()
	{
		clear();
	}

	public void clear()
	{
		// The int literal 0 widens to 0.0f for the float field.
		MelbeviaDollars_ =0;
		AddedDeals_ =0;
		AddedPlaces_ =0;
		FirstName_ ="";
		LastName_ ="";
		Zip_ ="";
		Country_ ="";
		Phone_ ="";
		FacebookID_ ="";
		PictureURL_ ="";
	}

	public UserProfileInfo(Object aResponse)
	{
		clear();
		Object aVal;
		// The three numeric keys are read without a hasProperty check and then parsed, so "12.5"
		// becomes 12.5f for MelbeviaDollars_. Non-numeric text throws NumberFormatException.
		aVal = ResponseWrapper.getProperty(aResponse,"MelbeviaDollars");
		if (ResponseWrapper.isValidStringValue(aVal))
		this.MelbeviaDollars_= Float.valueOf(aVal.toString());
		aVal = ResponseWrapper.getProperty(aResponse,"AddedDeals");
		if (ResponseWrapper.isValidStringValue(aVal))
		this.AddedDeals_= Integer.valueOf(aVal.toString());
		aVal = ResponseWrapper.getProperty(aResponse,"AddedPlaces");
		if (ResponseWrapper.isValidStringValue(aVal))
		this.AddedPlaces_= Integer.valueOf(aVal.toString());
		// Text keys need both hasProperty and an accepted value. Otherwise the field stays empty.
		if(ResponseWrapper.hasProperty(aResponse, "FirstName"))
		{
			aVal = ResponseWrapper.getProperty(aResponse,"FirstName");
			if (ResponseWrapper.isValidStringValue(aVal))
			this.FirstName_= aVal.toString();
		}
		if(ResponseWrapper.hasProperty(aResponse, "LastName"))
		{
			aVal = ResponseWrapper.getProperty(aResponse,"LastName");
			if (ResponseWrapper.isValidStringValue(aVal))
			this.LastName_= aVal.toString();
		}
		if(ResponseWrapper.hasProperty(aResponse, "Zip"))
		{
			aVal = ResponseWrapper.getProperty(aResponse,"Zip");
			if (ResponseWrapper.isValidStringValue(aVal))
			this.Zip_= aVal.toString();
		}
		if(ResponseWrapper.hasProperty(aResponse, "Country"))
		{
			aVal = ResponseWrapper.getProperty(aResponse,"Country");
			if (ResponseWrapper.isValidStringValue(aVal))
			this.Country_= aVal.toString();
		}
		if(ResponseWrapper.hasProperty(aResponse, "Phone"))
		{
			aVal = ResponseWrapper.getProperty(aResponse,"Phone");
			if (ResponseWrapper.isValidStringValue(aVal))
			this.Phone_= aVal.toString();
		}
		if(ResponseWrapper.hasProperty(aResponse, "FacebookID"))
		{
			aVal = ResponseWrapper.getProperty(aResponse,"FacebookID");
			if (ResponseWrapper.isValidStringValue(aVal))
			this.FacebookID_= aVal.toString();
		}
		if(ResponseWrapper.hasProperty(aResponse, "PictureURL"))
		{
			aVal = ResponseWrapper.getProperty(aResponse,"PictureURL");
			if (ResponseWrapper.isValidStringValue(aVal))
			this.PictureURL_= aVal.toString();
		}
	}
}
