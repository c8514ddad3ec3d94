/*
 * Turns a web-method response into a single user profile record. The outer constructor calls
 * clear() and then builds an inner UserProfileInfo from the "TheUserProfileInfo" value, but only
 * when that key is present. The inner constructor resets its own fields, then copies each value
 * that ResponseWrapper.isValidStringValue accepts, so a rejected value keeps its default. A parsed
 * profile can be copied onto the shared Common.UserProfileInfo model through FillServerObject.
 */
package com.melbevia.melbevia.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class GetUserProfileInfo extends BaseModel implements Serializable
{
	// public properties
	
	public UserProfileInfo TheUserProfileInfo_;
	//================================================================================
	// ctors
	//================================================================================
	
	public GetUserProfileInfo()
	{
		this.clear();
	}
	
	/**
	 * When the key is missing, TheUserProfileInfo_ stays null because clear() never creates an
	 * instance, so readers must check for null.
	 */
	public GetUserProfileInfo(Object aResponse)
	{
		this.clear();
		
		if (ResponseWrapper.hasProperty(aResponse, "TheUserProfileInfo"))
		{
			Object TheUserProfileInfoProperty = ResponseWrapper.getProperty(aResponse, "TheUserProfileInfo");
			// UserProfileInfo is a non-static inner class, so the new instance is bound to this
			// outer object.
			TheUserProfileInfo_ = new UserProfileInfo(TheUserProfileInfoProperty);
		}
	}
	//================================================================================
	// Methods
	//================================================================================

	public void clear()
	{
		// Resets an existing profile in place rather than replacing it. On a fresh object the
		// field is still null, so this does nothing.
		if (TheUserProfileInfo_ != null)
		{
			TheUserProfileInfo_.clear();
		}		
	}

	// public inner classes
	
	public class UserProfileInfo extends BaseModel implements Serializable
	{
		// public properties
		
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
		//================================================================================
		// ctors
		//================================================================================
				
		public UserProfileInfo()
		{
			this.clear();
		}
		
		public UserProfileInfo(Object aResponse)
		{
			this.clear();
					
			// The numeric values are read without a hasProperty check. Float.valueOf turns "12.5"
			// into 12.5f, and non-numeric text throws NumberFormatException out of this
			// constructor.
			Object MelbeviaDollarsProperty = ResponseWrapper.getProperty(aResponse, "MelbeviaDollars");
			if (ResponseWrapper.isValidStringValue(MelbeviaDollarsProperty))
			{
				MelbeviaDollars_ = Float.valueOf(MelbeviaDollarsProperty.toString());
			}
			
			Object AddedDealsProperty = ResponseWrapper.getProperty(aResponse, "AddedDeals");
			if (ResponseWrapper.isValidStringValue(AddedDealsProperty))
			{
				// Integer.valueOf needs whole-number text within int range: "3" gives 3, while
				// "3.0" or "3000000000" throws.
				AddedDeals_ = Integer.valueOf(AddedDealsProperty.toString());
			}
			
			Object AddedPlacesProperty = ResponseWrapper.getProperty(aResponse, "AddedPlaces");
			if (ResponseWrapper.isValidStringValue(AddedPlacesProperty))
			{
				AddedPlaces_ = Integer.valueOf(AddedPlacesProperty.toString());
			}
			
			// Each text field needs both the key and an accepted value. Otherwise it keeps the
			// empty string from clear() and is never null.
			if (ResponseWrapper.hasProperty(aResponse, "FirstName"))
			{
				Object FirstNameProperty = ResponseWrapper.getProperty(aResponse, "FirstName");
				if (ResponseWrapper.isValidStringValue(FirstNameProperty))
				{
					FirstName_ = FirstNameProperty.toString();
				}
			}
			
			if (ResponseWrapper.hasProperty(aResponse, "LastName"))
			{
				Object LastNameProperty = ResponseWrapper.getProperty(aResponse, "LastName");
				if (ResponseWrapper.isValidStringValue(LastNameProperty))
				{
					LastName_ = LastNameProperty.toString();
				}
			}
			
			if (ResponseWrapper.hasProperty(aResponse, "Zip"))
			{
				Object ZipProperty = ResponseWrapper.getProperty(aResponse, "Zip");
				if (ResponseWrapper.isValidStringValue(ZipProperty))
				{
					Zip_ = ZipProperty.toString();
				}
			}
			
			if (ResponseWrapper.hasProperty(aResponse, "Country"))
			{
				Object CountryProperty = ResponseWrapper.getProperty(aResponse, "Country");
				if (ResponseWrapper.isValidStringValue(CountryProperty))
				{
					Country_ = CountryProperty.toString();
				}
			}
			
			if (ResponseWrapper.hasProperty(aResponse, "Phone"))
			{
				Object PhoneProperty = ResponseWrapper.getProperty(aResponse, "Phone");
				if (ResponseWrapper.isValidStringValue(PhoneProperty))
				{
					Phone_ = PhoneProperty.toString();
				}
			}
			
			if (ResponseWrapper.hasProperty(aResponse, "FacebookID"))
			{
				Object FacebookIDProperty = ResponseWrapper.getProperty(aResponse, "FacebookID");
				if (ResponseWrapper.isValidStringValue(FacebookIDProperty))
				{
					FacebookID_ = FacebookIDProperty.toString();
				}
			}
			
			if (ResponseWrapper.hasProperty(aResponse, "PictureURL"))
			{
				Object PictureURLProperty = ResponseWrapper.getProperty(aResponse, "PictureURL");
				if (ResponseWrapper.isValidStringValue(PictureURLProperty))
				{
					PictureURL_ = PictureURLProperty.toString();
				}
			}
		}
		//================================================================================
		// Methods
		//================================================================================
				
		public void clear()
		{
			MelbeviaDollars_ = 0.0f;
			AddedDeals_ = 0;
			AddedPlaces_ = 0;
			FirstName_ = "";
			LastName_ = "";
			Zip_ = "";
			Country_ = "";
			Phone_ = "";
			FacebookID_ = "";
			PictureURL_ = "";
		}
		
		/**
		 * Overwrites all ten fields of AServerObj with this profile's values, and strings are
		 * shared by reference. AServerObj must not be null.
		 */
		public void FillServerObject(com.melbevia.melbevia.model.generated.Common.UserProfileInfo AServerObj)
		{	
			AServerObj.MelbeviaDollars_ = this.MelbeviaDollars_;
			AServerObj.AddedDeals_ = this.AddedDeals_;
			AServerObj.AddedPlaces_ = this.AddedPlaces_;
			AServerObj.FirstName_ = this.FirstName_;
			AServerObj.LastName_ = this.LastName_;
			AServerObj.Zip_ = this.Zip_;
			AServerObj.Country_ = this.Country_;
			AServerObj.Phone_ = this.Phone_;
			AServerObj.FacebookID_ = this.FacebookID_;
			AServerObj.PictureURL_ = this.PictureURL_;				
		}
	}
}
