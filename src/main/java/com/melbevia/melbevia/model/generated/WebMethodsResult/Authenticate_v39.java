/*
 * Holds a sign-in result with the same user ID, server time text and two flags as Authenticate,
 * plus an optional nested profile. The nested UserProfileInfo parses the same keys as the Common
 * UserProfileInfo, and its FillServerObject copies all ten fields into one of those. The response
 * constructor fills the top-level fields first, then builds ProfileInfo_ only if the response has
 * a "ProfileInfo" key. Otherwise ProfileInfo_ stays null, so callers must check it before use.
 */
package com.melbevia.melbevia.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class Authenticate_v39 extends BaseModel implements Serializable
{
	/**
	 * Inner class with the same simple name as Common.UserProfileInfo. Within this file that name
	 * refers to this nested type, so the Common type has to be written with its full package name,
	 * as in FillServerObject.
	 */
	public class UserProfileInfo extends BaseModel implements Serializable
	{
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

		/**
		 * Each numeric key is parsed when its value is accepted: "3" for AddedDeals gives 3. Text
		 * keys also need hasProperty. Bad numeric text throws NumberFormatException, which escapes
		 * through the Authenticate_v39 constructor.
		 */
		public UserProfileInfo(Object aResponse)
		{
			clear();
			Object aVal;
			aVal = ResponseWrapper.getProperty(aResponse,"MelbeviaDollars");
			if (ResponseWrapper.isValidStringValue(aVal))
			this.MelbeviaDollars_= Float.valueOf(aVal.toString());
			aVal = ResponseWrapper.getProperty(aResponse,"AddedDeals");
			if (ResponseWrapper.isValidStringValue(aVal))
			this.AddedDeals_= Integer.valueOf(aVal.toString());
			aVal = ResponseWrapper.getProperty(aResponse,"AddedPlaces");
			if (ResponseWrapper.isValidStringValue(aVal))
			this.AddedPlaces_= Integer.valueOf(aVal.toString());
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

		/**
		 * Copies these values into the shared Common model object.
		 */
		public void FillServerObject(com.melbevia.melbevia.model.generated.Common.UserProfileInfo aProgenitor)
		{
			// aProgenitor must be non-null. Every field is overwritten, including empty defaults,
			// so this replaces the target's values rather than merging with them.
			aProgenitor.MelbeviaDollars_ = this.MelbeviaDollars_;
			aProgenitor.AddedDeals_ = this.AddedDeals_;
			aProgenitor.AddedPlaces_ = this.AddedPlaces_;
			aProgenitor.FirstName_ = this.FirstName_;
			aProgenitor.LastName_ = this.LastName_;
			aProgenitor.Zip_ = this.Zip_;
			aProgenitor.Country_ = this.Country_;
			aProgenitor.Phone_ = this.Phone_;
			aProgenitor.FacebookID_ = this.FacebookID_;
			aProgenitor.PictureURL_ = this.PictureURL_;
		}
	}

	public String UserID_;

	public String ServerUTC_;

	public boolean HasFirstName_;

	public boolean HasPosts_;

	public UserProfileInfo ProfileInfo_;

	public Authenticate_v39()
	{
		clear();
	}

	public void clear()
	{
		UserID_ ="";
		ServerUTC_ ="";
		HasFirstName_ =false;
		HasPosts_ =false;
		// ProfileInfo_ is null during construction, so this branch only runs on later calls, where
		// it resets the existing profile without replacing it.
		if (ProfileInfo_ != null)
			ProfileInfo_.clear();
	}

	public Authenticate_v39(Object aResponse)
	{
		clear();
		Object aVal;
		aVal = ResponseWrapper.getProperty(aResponse,"UserID");
		if (ResponseWrapper.isValidStringValue(aVal))
		this.UserID_= aVal.toString();
		aVal = ResponseWrapper.getProperty(aResponse,"ServerUTC");
		if (ResponseWrapper.isValidStringValue(aVal))
		this.ServerUTC_= aVal.toString();
		aVal = ResponseWrapper.getProperty(aResponse,"HasFirstName");
		if (ResponseWrapper.isValidStringValue(aVal))
		this.HasFirstName_= Boolean.valueOf(aVal.toString());
		// As with HasFirstName, only "true" in any letter case sets HasPosts_.
		aVal = ResponseWrapper.getProperty(aResponse,"HasPosts");
		if (ResponseWrapper.isValidStringValue(aVal))
		this.HasPosts_= Boolean.valueOf(aVal.toString());
		// The profile is parsed after the top-level fields. A response without "ProfileInfo"
		// leaves ProfileInfo_ null.
		if(ResponseWrapper.hasProperty(aResponse, "ProfileInfo"))
		{
			aVal = ResponseWrapper.getProperty(aResponse,"ProfileInfo");
			// The nested value goes straight to the UserProfileInfo constructor without an
			// isValidStringValue check. That constructor's own key reads decide the profile's
			// field values.
			ProfileInfo_ = new UserProfileInfo(aVal);
		}
	}
}
