/*
 * Turns a loosely typed response object into three arrays, user posts, friends and locations, plus
 * a more-results flag. Each constructor clears its fields to "", 0, false or empty arrays, then
 * overwrites only the properties that ResponseWrapper reports as valid, parsing numbers and
 * booleans from their text form. The outer constructor builds one inner object per list element
 * for each list present in the source. The FillServerObject methods copy the parsed values onto
 * the matching Common types.
 */
package com.melbevia.melbevia.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

public class GetMyPeople extends BaseModel implements java.io.Serializable
{
	/**
	 * Array of UGC
	 */
	public UGC[] UGCs_ = null; 
	/**
	 * Non-static inner class filled from one element of the UGCs list; its two long identifiers
	 * are parsed with Long.valueOf and throw NumberFormatException on non-numeric text.
	 */
	public class UGC extends BaseModel implements java.io.Serializable 
	{	
		/**
		 * long
		 */
		public long UGCID_; 
		/**
		 * string
		 */
		public String Title_; 
		/**
		 * bool
		 */
		public boolean HasPicture_; 
		/**
		 * string
		 */
		public String PostedDate_; 
		/**
		 * string
		 */
		public String AuthorID_; 
		/**
		 * long
		 */
		public long PID_; 
	
		public UGC() { clear();}
		public UGC(Object source)
		{
			clear();
	
			Object tmp =null;
			tmp = ResponseWrapper.getProperty(source,"UGCID");
			if(ResponseWrapper.isValidStringValue(tmp)) UGCID_ = Long.valueOf(tmp.toString());
			if(ResponseWrapper.hasProperty(source, "Title"))
			{
				tmp = ResponseWrapper.getProperty(source,"Title");
				if(ResponseWrapper.isValidStringValue(tmp)) Title_ = tmp.toString();
	
			}
			tmp = ResponseWrapper.getProperty(source,"HasPicture");
			// Only "true" in any letter case sets HasPicture_ to true; any other accepted text
			// leaves it false.
			if(ResponseWrapper.isValidStringValue(tmp)) HasPicture_ = Boolean.valueOf(tmp.toString());
			tmp = ResponseWrapper.getProperty(source,"PostedDate");
			if(ResponseWrapper.isValidStringValue(tmp)) PostedDate_ = tmp.toString();
			tmp = ResponseWrapper.getProperty(source,"AuthorID");
			if(ResponseWrapper.isValidStringValue(tmp)) AuthorID_ = tmp.toString();
			tmp = ResponseWrapper.getProperty(source,"PID");
			// Parsed as a long, so an identifier like "5000000000" is kept without overflow.
			if(ResponseWrapper.isValidStringValue(tmp)) PID_ = Long.valueOf(tmp.toString());
		}
		public void clear() 
		{
	/**
	* long
	*/
			UGCID_ = 0;
			Title_ = "";
			HasPicture_ = false;
			PostedDate_ = "";
			AuthorID_ = "";
			PID_ = 0;
		}	
		public void FillServerObject(com.melbevia.melbevia.model.generated.Common.UGC obj)
		{
			obj.UGCID_ = UGCID_;
			obj.Title_ = Title_;
			obj.HasPicture_ = HasPicture_;
			obj.PostedDate_ = PostedDate_;
			obj.AuthorID_ = AuthorID_;
			obj.PID_ = PID_;
		}
	}
	
	/**
	 * Array of User
	 */
	public User[] Friends_ = null; 
	/**
	 * Inner class for one element of the Friends list; all string fields except UserID are looked
	 * up only when hasProperty finds them, and any that are absent remain "".
	 */
	public class User extends BaseModel implements java.io.Serializable 
	{	
		/**
		 * string
		 */
		public String PictureURL_; 
		/**
		 * string
		 */
		public String FirstName_; 
		/**
		 * string
		 */
		public String LastName_; 
		/**
		 * string
		 */
		public String UserID_; 
		/**
		 * bool
		 */
		public boolean IsExpert_; 
		/**
		 * string
		 */
		public String GeographicZone_; 
		/**
		 * string
		 */
		public String About_; 
		/**
		 * string
		 */
		public String AreaOfExpertise_; 
	
		public User() { clear();}
		public User(Object source)
		{
			clear();
	
			Object tmp =null;
			if(ResponseWrapper.hasProperty(source, "PictureURL"))
			{
				tmp = ResponseWrapper.getProperty(source,"PictureURL");
				if(ResponseWrapper.isValidStringValue(tmp)) PictureURL_ = tmp.toString();
	
			}
			if(ResponseWrapper.hasProperty(source, "FirstName"))
			{
				tmp = ResponseWrapper.getProperty(source,"FirstName");
				if(ResponseWrapper.isValidStringValue(tmp)) FirstName_ = tmp.toString();
	
			}
			if(ResponseWrapper.hasProperty(source, "LastName"))
			{
				tmp = ResponseWrapper.getProperty(source,"LastName");
				if(ResponseWrapper.isValidStringValue(tmp)) LastName_ = tmp.toString();
	
			}
			tmp = ResponseWrapper.getProperty(source,"UserID");
			if(ResponseWrapper.isValidStringValue(tmp)) UserID_ = tmp.toString();
			tmp = ResponseWrapper.getProperty(source,"IsExpert");
			// Same rule as other booleans here: "TRUE" gives true, "1" gives false.
			if(ResponseWrapper.isValidStringValue(tmp)) IsExpert_ = Boolean.valueOf(tmp.toString());
			if(ResponseWrapper.hasProperty(source, "GeographicZone"))
			{
				tmp = ResponseWrapper.getProperty(source,"GeographicZone");
				if(ResponseWrapper.isValidStringValue(tmp)) GeographicZone_ = tmp.toString();
	
			}
			if(ResponseWrapper.hasProperty(source, "About"))
			{
				tmp = ResponseWrapper.getProperty(source,"About");
				if(ResponseWrapper.isValidStringValue(tmp)) About_ = tmp.toString();
	
			}
			if(ResponseWrapper.hasProperty(source, "AreaOfExpertise"))
			{
				tmp = ResponseWrapper.getProperty(source,"AreaOfExpertise");
				if(ResponseWrapper.isValidStringValue(tmp)) AreaOfExpertise_ = tmp.toString();
	
			}
		}
		public void clear() 
		{
	/**
	* string
	*/
			PictureURL_ = "";
			FirstName_ = "";
			LastName_ = "";
			UserID_ = "";
			IsExpert_ = false;
			GeographicZone_ = "";
			About_ = "";
			AreaOfExpertise_ = "";
		}	
		public void FillServerObject(com.melbevia.melbevia.model.generated.Common.User obj)
		{
			obj.PictureURL_ = PictureURL_;
			obj.FirstName_ = FirstName_;
			obj.LastName_ = LastName_;
			obj.UserID_ = UserID_;
			obj.IsExpert_ = IsExpert_;
			obj.GeographicZone_ = GeographicZone_;
			obj.About_ = About_;
			obj.AreaOfExpertise_ = AreaOfExpertise_;
		}
	}
	
	/**
	 * Array of Location
	 */
	public Location[] Locations_ = null; 
	/**
	 * A smaller Location than the Common type it fills, carrying only a name and a numeric PID
	 * parsed from the Locations list.
	 */
	public class Location extends BaseModel implements java.io.Serializable 
	{	
		/**
		 * string
		 */
		public String LocationName_; 
		/**
		 * long
		 */
		public long PID_; 
	
		public Location() { clear();}
		public Location(Object source)
		{
			clear();
	
			Object tmp =null;
			if(ResponseWrapper.hasProperty(source, "LocationName"))
			{
				tmp = ResponseWrapper.getProperty(source,"LocationName");
				if(ResponseWrapper.isValidStringValue(tmp)) LocationName_ = tmp.toString();
	
			}
			tmp = ResponseWrapper.getProperty(source,"PID");
			if(ResponseWrapper.isValidStringValue(tmp)) PID_ = Long.valueOf(tmp.toString());
		}
		public void clear() 
		{
	/**
	* string
	*/
			LocationName_ = "";
			PID_ = 0;
		}	
		/**
		 * Sets only LocationName_ and PID_ on obj, leaving every other field of that
		 * Common.Location as it was.
		 */
		public void FillServerObject(com.melbevia.melbevia.model.generated.Common.Location obj)
		{
			obj.LocationName_ = LocationName_;
			obj.PID_ = PID_;
		}
	}
	
	/**
	 * bool
	 */
	public boolean HasMore_; 

	public GetMyPeople() { clear();}
	/**
	 * The three lists are parsed independently, so a source with Friends but no UGCs yields a
	 * filled Friends_ and an empty UGCs_.
	 */
	public GetMyPeople(Object source)
	{
		clear();

		Object tmp =null;
		if(ResponseWrapper.hasProperty(source, "UGCs"))
		{
			tmp = ResponseWrapper.getProperty(source,"UGCs");
			// A count of zero leaves an empty array; otherwise element i of the list becomes
			// UGCs_[i].
			int nodesCount = ResponseWrapper.getPropertiesCount(tmp);
			UGCs_ = new UGC[nodesCount];
			for (int i=0; i<nodesCount;i++) 
			{
				UGCs_[i] = new UGC(ResponseWrapper.getProperty(tmp,i));
			}// i
		}
		if(ResponseWrapper.hasProperty(source, "Friends"))
		{
			tmp = ResponseWrapper.getProperty(source,"Friends");
			int nodesCount = ResponseWrapper.getPropertiesCount(tmp);
			Friends_ = new User[nodesCount];
			for (int i=0; i<nodesCount;i++) 
			{
				Friends_[i] = new User(ResponseWrapper.getProperty(tmp,i));
			}// i
		}
		if(ResponseWrapper.hasProperty(source, "Locations"))
		{
			tmp = ResponseWrapper.getProperty(source,"Locations");
			int nodesCount = ResponseWrapper.getPropertiesCount(tmp);
			Locations_ = new Location[nodesCount];
			for (int i=0; i<nodesCount;i++) 
			{
				Locations_[i] = new Location(ResponseWrapper.getProperty(tmp,i));
			}// i
		}
		tmp = ResponseWrapper.getProperty(source,"HasMore");
		// Not guarded by hasProperty; HasMore_ remains false unless a valid value is found.
		if(ResponseWrapper.isValidStringValue(tmp)) HasMore_ = Boolean.valueOf(tmp.toString());
	}
	/**
	 * Gives all three arrays a zero-length value in place of their declared null, so after either
	 * constructor none of them is null.
	 */
	public void clear() 
	{
/**
* Array of UGC
*/
		UGCs_ = new UGC[0];
/**
* Array of User
*/
		Friends_ = new User[0];
/**
* Array of Location
*/
		Locations_ = new Location[0];
/**
* bool
*/
		HasMore_ = false;
	}	

}
