/*
 * Turns a web-method response into a list of user locations plus a paging flag. The outer
 * constructor resets through clear(), then builds one inner Location per element of the
 * "Locations" collection, and each Location reads its own fields from that element. A field is
 * copied only when ResponseWrapper.isValidStringValue accepts the raw value, so a missing or
 * rejected value keeps the default that clear() set. A Location can be copied onto the shared
 * Common.Location model through FillServerObject.
 */
package com.melbevia.melbevia.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class GetUserLocations extends BaseModel implements Serializable
{
	// public properties
	
	public Location[] Locations_ = null;
	public boolean HasMore_;
	//================================================================================
	// ctors
	//================================================================================
	
	public GetUserLocations()
	{
		this.clear();
	}
	
	/**
	 * clear() runs first so that Locations_ is an empty array rather than null when the response
	 * has no "Locations" key.
	 */
	public GetUserLocations(Object aResponse)
	{
		this.clear();
		
		if (ResponseWrapper.hasProperty(aResponse, "Locations"))
		{
			Object property = ResponseWrapper.getProperty(aResponse, "Locations");
			// The element count sizes the array exactly, so three elements fill indexes 0 to 2 by
			// position.
			int propertyCount = ResponseWrapper.getPropertiesCount(property);
			Locations_ = new Location[propertyCount];
			
			for (int i = 0; i < propertyCount; i++)
			{
				// Location is a non-static inner class, so each element is bound to this instance
				// and keeps a reference to it.
				Locations_[i] = new Location(ResponseWrapper.getProperty(property, i));
			}
		}
		
		// This is read without a hasProperty check, and only the isValidStringValue test guards
		// the parse. Boolean.valueOf yields true only for "true" in any letter case, so "1" or
		// "yes" give false.
		Object HasMoreProperty = ResponseWrapper.getProperty(aResponse, "HasMore");
		if (ResponseWrapper.isValidStringValue(HasMoreProperty))
		{
			HasMore_ = Boolean.valueOf(HasMoreProperty.toString());
		}
	}
	//================================================================================
	// Methods
	//================================================================================

	public void clear()
	{
		Locations_ = new Location[0];		
		HasMore_ = false;
	}

	// public inner classes
	
	public class Location extends BaseModel implements Serializable
	{
		// public properties
		
		public long PID_;
		public String LocationName_;
		public float Longitude_;
		public float Latitude_;
		public int CategoryID_;
		public int PrimaryCategoryID_;
		public boolean ShowAddress_;
		//================================================================================
		// ctors
		//================================================================================
				
		public Location()
		{
			this.clear();
		}
		
		public Location(Object aResponse)
		{
			this.clear();
					
			Object PIDProperty = ResponseWrapper.getProperty(aResponse, "PID");
			if (ResponseWrapper.isValidStringValue(PIDProperty))
			{
				// Long.valueOf throws NumberFormatException for text that is not a whole number,
				// such as "12.0", and that aborts the outer constructor too.
				PID_ = Long.valueOf(PIDProperty.toString());
			}
			
			if (ResponseWrapper.hasProperty(aResponse, "LocationName"))
			{
				Object LocationNameProperty = ResponseWrapper.getProperty(aResponse, "LocationName");
				if (ResponseWrapper.isValidStringValue(LocationNameProperty))
				{
					LocationName_ = LocationNameProperty.toString();
				}
			}
				
			Object LongitudeProperty = ResponseWrapper.getProperty(aResponse, "Longitude");
			if (ResponseWrapper.isValidStringValue(LongitudeProperty))
			{
				// Float.valueOf accepts decimal text, so "-37.81" becomes -37.81f at float
				// precision.
				Longitude_ = Float.valueOf(LongitudeProperty.toString());
			}
			
			Object LatitudeProperty = ResponseWrapper.getProperty(aResponse, "Latitude");
			if (ResponseWrapper.isValidStringValue(LatitudeProperty))
			{
				Latitude_ = Float.valueOf(LatitudeProperty.toString());
			}
			
			Object CategoryIDProperty = ResponseWrapper.getProperty(aResponse, "CategoryID");
			if (ResponseWrapper.isValidStringValue(CategoryIDProperty))
			{
				CategoryID_ = Integer.valueOf(CategoryIDProperty.toString());
			}
			
			Object PrimaryCategoryIDProperty = ResponseWrapper.getProperty(aResponse, "PrimaryCategoryID");
			if (ResponseWrapper.isValidStringValue(PrimaryCategoryIDProperty))
			{
				PrimaryCategoryID_ = Integer.valueOf(PrimaryCategoryIDProperty.toString());
			}
			
			Object ShowAddressProperty = ResponseWrapper.getProperty(aResponse, "ShowAddress");
			if (ResponseWrapper.isValidStringValue(ShowAddressProperty))
			{
				ShowAddress_ = Boolean.valueOf(ShowAddressProperty.toString());
			}
		}
		//================================================================================
		// Methods
		//================================================================================
				
		public void clear()
		{
			PID_ = 0;
			LocationName_ = "";
			Longitude_ = 0.0f;
			Latitude_ = 0.0f;
			CategoryID_ = 0;
			PrimaryCategoryID_ = 0;
			ShowAddress_ = false;
		}
		
		/**
		 * Overwrites all seven fields of AServerObj, which must not be null, and strings are
		 * shared by reference.
		 */
		public void FillServerObject(com.melbevia.melbevia.model.generated.Common.Location AServerObj)
		{	
			AServerObj.PID_ = this.PID_;
			AServerObj.LocationName_ = this.LocationName_;
			AServerObj.Longitude_ = this.Longitude_;
			AServerObj.Latitude_ = this.Latitude_;
			AServerObj.CategoryID_ = this.CategoryID_;
			AServerObj.PrimaryCategoryID_ = this.PrimaryCategoryID_;
			AServerObj.ShowAddress_ = this.ShowAddress_;				
		}
	}
}
