/*
 * Turns a web-method response into a page of user-generated content: a list of UGC entries, a list
 * of locations, the user and a flag telling whether more pages exist. The outer constructor resets
 * through clear(), then fills each part only when its key is present, building each element with
 * the matching inner class constructor. Each inner class resets its own fields, then copies each
 * value that ResponseWrapper.isValidStringValue accepts, so a rejected value keeps its default.
 * The UGC and Location arrays are filled separately, and both element types carry a PID_ field.
 * Each inner class can copy itself onto a shared Common model through FillServerObject.
 */
package com.melbevia.melbevia.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class GetUserUGCs extends BaseModel implements Serializable
{
	// public properties
	
	public UGC[] UGCs_ = null;
	/**
	 * Sized from the "Locations" element count, independently of UGCs_, so the two arrays can
	 * differ in length.
	 */
	public Location[] Locations_ = null;
	/**
	 * Null unless the response has a "TheUser" key, because clear() never creates a User.
	 */
	public User TheUser_;
	public boolean HasMore_;
	//================================================================================
	// ctors
	//================================================================================
	
	public GetUserUGCs()
	{
		this.clear();
	}
	
	/**
	 * Each part is parsed independently. A missing "UGCs" or "Locations" key leaves the empty
	 * array from clear(), never null.
	 */
	public GetUserUGCs(Object aResponse)
	{
		this.clear();
		
		if (ResponseWrapper.hasProperty(aResponse, "UGCs"))
		{
			Object property = ResponseWrapper.getProperty(aResponse, "UGCs");
			// An empty collection gives a zero-length array, and the loop then does not run.
			int propertyCount = ResponseWrapper.getPropertiesCount(property);
			UGCs_ = new UGC[propertyCount];
			
			for (int i = 0; i < propertyCount; i++)
			{
				// Elements are placed by position, so UGCs_[i] is the i-th element of the response
				// collection, and each is bound to this outer instance.
				UGCs_[i] = new UGC(ResponseWrapper.getProperty(property, i));
			}
		}
		
		if (ResponseWrapper.hasProperty(aResponse, "Locations"))
		{
			Object property = ResponseWrapper.getProperty(aResponse, "Locations");
			int propertyCount = ResponseWrapper.getPropertiesCount(property);
			Locations_ = new Location[propertyCount];
			
			for (int i = 0; i < propertyCount; i++)
			{
				Locations_[i] = new Location(ResponseWrapper.getProperty(property, i));
			}
		}
		
		if (ResponseWrapper.hasProperty(aResponse, "TheUser"))
		{
			Object TheUserProperty = ResponseWrapper.getProperty(aResponse, "TheUser");
			TheUser_ = new User(TheUserProperty);
		}
		
		// Only the isValidStringValue test guards this parse. Boolean.valueOf gives true only for
		// "true" in any letter case.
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
		// Replaces both arrays with fresh empty ones, but resets an existing TheUser_ in place, so
		// the same User instance stays.
		UGCs_ = new UGC[0];		
		Locations_ = new Location[0];		
		if (TheUser_ != null)
		{
			TheUser_.clear();
		}		
		HasMore_ = false;
	}

	// public inner classes
	
	public class UGC extends BaseModel implements Serializable
	{
		// public properties
		
		public long UGCID_;
		public String Title_;
		public long PID_;
		public boolean HasPicture_;
		public String PostedDate_;
		public int Likes_;
		public int Comments_;
		//================================================================================
		// ctors
		//================================================================================
				
		public UGC()
		{
			this.clear();
		}
		
		/**
		 * Only Title is guarded by hasProperty. The other keys are read directly and depend on the
		 * isValidStringValue check alone.
		 */
		public UGC(Object aResponse)
		{
			this.clear();
					
			Object UGCIDProperty = ResponseWrapper.getProperty(aResponse, "UGCID");
			if (ResponseWrapper.isValidStringValue(UGCIDProperty))
			{
				// Long.valueOf throws NumberFormatException on text that is not a whole number,
				// which aborts the outer constructor as well.
				UGCID_ = Long.valueOf(UGCIDProperty.toString());
			}
			
			if (ResponseWrapper.hasProperty(aResponse, "Title"))
			{
				Object TitleProperty = ResponseWrapper.getProperty(aResponse, "Title");
				if (ResponseWrapper.isValidStringValue(TitleProperty))
				{
					Title_ = TitleProperty.toString();
				}
			}
				
			Object PIDProperty = ResponseWrapper.getProperty(aResponse, "PID");
			if (ResponseWrapper.isValidStringValue(PIDProperty))
			{
				PID_ = Long.valueOf(PIDProperty.toString());
			}
			
			Object HasPictureProperty = ResponseWrapper.getProperty(aResponse, "HasPicture");
			if (ResponseWrapper.isValidStringValue(HasPictureProperty))
			{
				HasPicture_ = Boolean.valueOf(HasPictureProperty.toString());
			}
			
			Object PostedDateProperty = ResponseWrapper.getProperty(aResponse, "PostedDate");
			if (ResponseWrapper.isValidStringValue(PostedDateProperty))
			{
				// PostedDate is kept as the raw text and not parsed into a date. A rejected value
				// leaves the empty string.
				PostedDate_ = PostedDateProperty.toString();
			}
			
			Object LikesProperty = ResponseWrapper.getProperty(aResponse, "Likes");
			if (ResponseWrapper.isValidStringValue(LikesProperty))
			{
				Likes_ = Integer.valueOf(LikesProperty.toString());
			}
			
			Object CommentsProperty = ResponseWrapper.getProperty(aResponse, "Comments");
			if (ResponseWrapper.isValidStringValue(CommentsProperty))
			{
				Comments_ = Integer.valueOf(CommentsProperty.toString());
			}
		}
		//================================================================================
		// Methods
		//================================================================================
				
		public void clear()
		{
			UGCID_ = 0;
			Title_ = "";
			PID_ = 0;
			HasPicture_ = false;
			PostedDate_ = "";
			Likes_ = 0;
			Comments_ = 0;
		}
		
		/**
		 * Overwrites all seven fields of AServerObj, and strings are shared by reference.
		 */
		public void FillServerObject(com.melbevia.melbevia.model.generated.Common.UGC AServerObj)
		{	
			AServerObj.UGCID_ = this.UGCID_;
			AServerObj.Title_ = this.Title_;
			AServerObj.PID_ = this.PID_;
			AServerObj.HasPicture_ = this.HasPicture_;
			AServerObj.PostedDate_ = this.PostedDate_;
			AServerObj.Likes_ = this.Likes_;
			AServerObj.Comments_ = this.Comments_;				
		}
	}
	
	public class Location extends BaseModel implements Serializable
	{
		// public properties
		
		public String LocationName_;
		public long PID_;
		public int CategoryID_;
		public int PrimaryCategoryID_;
		//================================================================================
		// ctors
		//================================================================================
				
		public Location()
		{
			this.clear();
		}
		
		/**
		 * Reads only the name, PID and two category IDs, with no coordinates. Only LocationName is
		 * guarded by hasProperty.
		 */
		public Location(Object aResponse)
		{
			this.clear();
					
			if (ResponseWrapper.hasProperty(aResponse, "LocationName"))
			{
				Object LocationNameProperty = ResponseWrapper.getProperty(aResponse, "LocationName");
				if (ResponseWrapper.isValidStringValue(LocationNameProperty))
				{
					LocationName_ = LocationNameProperty.toString();
				}
			}
				
			Object PIDProperty = ResponseWrapper.getProperty(aResponse, "PID");
			if (ResponseWrapper.isValidStringValue(PIDProperty))
			{
				PID_ = Long.valueOf(PIDProperty.toString());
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
		}
		//================================================================================
		// Methods
		//================================================================================
				
		public void clear()
		{
			LocationName_ = "";
			PID_ = 0;
			CategoryID_ = 0;
			PrimaryCategoryID_ = 0;
		}
		
		/**
		 * Writes only these four fields to Common.Location, so any other fields of AServerObj keep
		 * whatever they held before.
		 */
		public void FillServerObject(com.melbevia.melbevia.model.generated.Common.Location AServerObj)
		{	
			AServerObj.LocationName_ = this.LocationName_;
			AServerObj.PID_ = this.PID_;
			AServerObj.CategoryID_ = this.CategoryID_;
			AServerObj.PrimaryCategoryID_ = this.PrimaryCategoryID_;				
		}
	}
	
	public class User extends BaseModel implements Serializable
	{
		// public properties
		
		public String UserID_;
		public String About_;
		public String AreaOfExpertise_;
		public String GeographicZone_;
		public String FirstName_;
		public String LastName_;
		public int UGCCount_;
		public int Followers_;
		//================================================================================
		// ctors
		//================================================================================
				
		public User()
		{
			this.clear();
		}
		
		/**
		 * UserID is kept as text and is read without a hasProperty check, unlike the other text
		 * fields of User.
		 */
		public User(Object aResponse)
		{
			this.clear();
					
			Object UserIDProperty = ResponseWrapper.getProperty(aResponse, "UserID");
			if (ResponseWrapper.isValidStringValue(UserIDProperty))
			{
				UserID_ = UserIDProperty.toString();
			}
			
			if (ResponseWrapper.hasProperty(aResponse, "About"))
			{
				Object AboutProperty = ResponseWrapper.getProperty(aResponse, "About");
				if (ResponseWrapper.isValidStringValue(AboutProperty))
				{
					About_ = AboutProperty.toString();
				}
			}
				
			if (ResponseWrapper.hasProperty(aResponse, "AreaOfExpertise"))
			{
				Object AreaOfExpertiseProperty = ResponseWrapper.getProperty(aResponse, "AreaOfExpertise");
				if (ResponseWrapper.isValidStringValue(AreaOfExpertiseProperty))
				{
					AreaOfExpertise_ = AreaOfExpertiseProperty.toString();
				}
			}
				
			if (ResponseWrapper.hasProperty(aResponse, "GeographicZone"))
			{
				Object GeographicZoneProperty = ResponseWrapper.getProperty(aResponse, "GeographicZone");
				if (ResponseWrapper.isValidStringValue(GeographicZoneProperty))
				{
					GeographicZone_ = GeographicZoneProperty.toString();
				}
			}
				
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
				
			Object UGCCountProperty = ResponseWrapper.getProperty(aResponse, "UGCCount");
			if (ResponseWrapper.isValidStringValue(UGCCountProperty))
			{
				// Counts arrive as text and go through Integer.valueOf, so "42" becomes 42, while
				// non-integer text throws NumberFormatException.
				UGCCount_ = Integer.valueOf(UGCCountProperty.toString());
			}
			
			Object FollowersProperty = ResponseWrapper.getProperty(aResponse, "Followers");
			if (ResponseWrapper.isValidStringValue(FollowersProperty))
			{
				Followers_ = Integer.valueOf(FollowersProperty.toString());
			}
		}
		//================================================================================
		// Methods
		//================================================================================
				
		public void clear()
		{
			UserID_ = "";
			About_ = "";
			AreaOfExpertise_ = "";
			GeographicZone_ = "";
			FirstName_ = "";
			LastName_ = "";
			UGCCount_ = 0;
			Followers_ = 0;
		}
		
		/**
		 * Overwrites all eight fields of AServerObj with this user's values.
		 */
		public void FillServerObject(com.melbevia.melbevia.model.generated.Common.User AServerObj)
		{	
			AServerObj.UserID_ = this.UserID_;
			AServerObj.About_ = this.About_;
			AServerObj.AreaOfExpertise_ = this.AreaOfExpertise_;
			AServerObj.GeographicZone_ = this.GeographicZone_;
			AServerObj.FirstName_ = this.FirstName_;
			AServerObj.LastName_ = this.LastName_;
			AServerObj.UGCCount_ = this.UGCCount_;
			AServerObj.Followers_ = this.Followers_;				
		}
	}
}
