/*
 * Reads the result of a comments query from a response: a list of UGC entries, a list of User
 * entries, one Location and a HasMore flag. The constructor clears everything. It then builds each
 * list by sizing an array from ResponseWrapper.getPropertiesCount and constructing one nested
 * object per index, and builds the Location only when TheLocation is present. Each nested class
 * parses its own fields from text and can copy them onto the matching Common type through
 * FillServerObject. The nested classes are inner classes, so each instance belongs to an enclosing
 * GetCommentsForLocation.
 */
package com.melbevia.melbevia.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

//*****************************************************************
//Model with results of GetCommentsForLocation

public class GetCommentsForLocation extends BaseModel implements Serializable
{
	public GetCommentsForLocation()
	{
		clear();
	}

	public GetCommentsForLocation(Object aResponse)
	{
		clear();
		// Without a UGCs property the array stays the empty one that clear() set; with a count of
		// 2 it holds entries 0 and 1 in list order.
		if(ResponseWrapper.hasProperty(aResponse, "UGCs"))
		{
			Object ugcsList = ResponseWrapper.getProperty(aResponse, "UGCs");
			int UGCsCount = ResponseWrapper.getPropertiesCount(ugcsList);
			UGCs_ = new UGC[UGCsCount];
			for(int i = 0;i<UGCsCount;++i)
				UGCs_[i] = new UGC(ResponseWrapper.getProperty(ugcsList, i));
		}
		
		// TheLocation_ stays null when the property is absent, because the clear() call above only
		// resets an existing Location.
		if ( ResponseWrapper.hasProperty(aResponse, "TheLocation"))
			TheLocation_ = new Location(ResponseWrapper.getProperty(aResponse, "TheLocation"));
		
		if(ResponseWrapper.hasProperty(aResponse, "Users"))
		{
			Object usersList = ResponseWrapper.getProperty(aResponse, "Users");
			int UsersCount = ResponseWrapper.getPropertiesCount(usersList);
			Users_ = new User[UsersCount];
			for(int i = 0;i<UsersCount;++i)
				Users_[i] = new User(ResponseWrapper.getProperty(usersList, i));
		}

		{
			// HasMore is read without a hasProperty check; when isValidStringValue rejects the
			// value, HasMore_ keeps the false it got from clear().
			Object aVal = ResponseWrapper.getProperty(aResponse, "HasMore");
			if ( ResponseWrapper.isValidStringValue(aVal))
			{
				HasMore_ = Boolean.valueOf(aVal.toString());
		}}
	}

	/**
	 * Replaces both arrays with new empty ones and resets HasMore_; an existing Location keeps its
	 * object and only has its fields reset.
	 */
	public void clear()
	{
		UGCs_ = new UGC[0];
		if ( TheLocation_ != null ) TheLocation_.clear();
		Users_ = new User[0];
		HasMore_ = false;
	}

	/**
	 * Both null initializers are overwritten by clear() in each constructor, so after construction
	 * these arrays are empty rather than null when their property is missing.
	 */
	public UGC[] UGCs_ = null;
	public Location TheLocation_;
	public User[] Users_ = null;
	public boolean HasMore_;

public class Location  extends BaseModel implements Serializable
{ 
	public Location()
	{
		clear();
	}

	public Location(Object aResponse)
	{
		clear();

		// The six address and contact strings are read only when their property exists; otherwise
		// they stay empty.
		if(ResponseWrapper.hasProperty(aResponse, "Address"))
		{
			Object aVal = ResponseWrapper.getProperty(aResponse, "Address");
			if ( ResponseWrapper.isValidStringValue(aVal))
			{
				Address_ = aVal.toString();
		}}
		
		if(ResponseWrapper.hasProperty(aResponse, "MobileNumber"))
		{
			Object aVal = ResponseWrapper.getProperty(aResponse, "MobileNumber");
			if ( ResponseWrapper.isValidStringValue(aVal))
			{
				MobileNumber_ = aVal.toString();
		}}
		
		if(ResponseWrapper.hasProperty(aResponse, "City"))
		{
			Object aVal = ResponseWrapper.getProperty(aResponse, "City");
			if ( ResponseWrapper.isValidStringValue(aVal))
			{
				City_ = aVal.toString();
		}}
		
		if(ResponseWrapper.hasProperty(aResponse, "StateCode"))
		{
			Object aVal = ResponseWrapper.getProperty(aResponse, "StateCode");
			if ( ResponseWrapper.isValidStringValue(aVal))
			{
				StateCode_ = aVal.toString();
		}}
		
		if(ResponseWrapper.hasProperty(aResponse, "Zip_PostalCode"))
		{
			Object aVal = ResponseWrapper.getProperty(aResponse, "Zip_PostalCode");
			if ( ResponseWrapper.isValidStringValue(aVal))
			{
				Zip_PostalCode_ = aVal.toString();
		}}
		
		if(ResponseWrapper.hasProperty(aResponse, "WebSite"))
		{
			Object aVal = ResponseWrapper.getProperty(aResponse, "WebSite");
			if ( ResponseWrapper.isValidStringValue(aVal))
			{
				WebSite_ = aVal.toString();
		}}
		
		{
			// IsSubscribed, UserLocationID and ShowAddress are fetched without a hasProperty
			// check. Boolean.valueOf turns only "true", in any letter case, into true, so a value
			// such as "1" gives false.
			Object aVal = ResponseWrapper.getProperty(aResponse, "IsSubscribed");
			if ( ResponseWrapper.isValidStringValue(aVal))
			{
				IsSubscribed_ = Boolean.valueOf(aVal.toString());
		}}
		
		{
			Object aVal = ResponseWrapper.getProperty(aResponse, "UserLocationID");
			if ( ResponseWrapper.isValidStringValue(aVal))
			{
				// UserLocationID is kept as text and is not parsed as a number.
				UserLocationID_ = aVal.toString();
		}}
		
		{
			Object aVal = ResponseWrapper.getProperty(aResponse, "ShowAddress");
			if ( ResponseWrapper.isValidStringValue(aVal))
			{
				ShowAddress_ = Boolean.valueOf(aVal.toString());
	}}
	}
	
	public void clear()
	{
		Address_ = "";
		MobileNumber_ = "";
		City_ = "";
		StateCode_ = "";
		Zip_PostalCode_ = "";
		WebSite_ = "";
		IsSubscribed_ = false;
		UserLocationID_ = "";
		ShowAddress_ = false;
	}
	
	public String Address_;
	public String MobileNumber_;
	public String City_;
	public String StateCode_;
	public String Zip_PostalCode_;
	public String WebSite_;
	public boolean IsSubscribed_;
	public String UserLocationID_;
	public boolean ShowAddress_;
	/**
	 * Copies all nine fields onto the given Common.Location; string references are shared, and a
	 * null destination throws NullPointerException.
	 */
	public void FillServerObject(com.melbevia.melbevia.model.generated.Common.Location aDestObject)
	{
		aDestObject.Address_ = Address_;
		aDestObject.MobileNumber_ = MobileNumber_;
		aDestObject.City_ = City_;
		aDestObject.StateCode_ = StateCode_;
		aDestObject.Zip_PostalCode_ = Zip_PostalCode_;
		aDestObject.WebSite_ = WebSite_;
		aDestObject.IsSubscribed_ = IsSubscribed_;
		aDestObject.UserLocationID_ = UserLocationID_;
		aDestObject.ShowAddress_ = ShowAddress_;
 }
}

public class User  extends BaseModel implements Serializable
{ 
	public User()
	{
		clear();
	}

	public User(Object aResponse)
	{
		clear();

		if(ResponseWrapper.hasProperty(aResponse, "PictureURL"))
		{
			Object aVal = ResponseWrapper.getProperty(aResponse, "PictureURL");
			if ( ResponseWrapper.isValidStringValue(aVal))
			{
				PictureURL_ = aVal.toString();
		}}
		
		{
			// UserID, IsExpert and IsFriend are fetched without a hasProperty check, while
			// PictureURL, FirstName and LastName are guarded by one. Each field keeps its clear()
			// default when isValidStringValue rejects its value.
			Object aVal = ResponseWrapper.getProperty(aResponse, "UserID");
			if ( ResponseWrapper.isValidStringValue(aVal))
			{
				UserID_ = aVal.toString();
		}}
		
		{
			Object aVal = ResponseWrapper.getProperty(aResponse, "IsExpert");
			if ( ResponseWrapper.isValidStringValue(aVal))
			{
				IsExpert_ = Boolean.valueOf(aVal.toString());
		}}
		
		{
			Object aVal = ResponseWrapper.getProperty(aResponse, "IsFriend");
			if ( ResponseWrapper.isValidStringValue(aVal))
			{
				IsFriend_ = Boolean.valueOf(aVal.toString());
		}}
		
		if(ResponseWrapper.hasProperty(aResponse, "FirstName"))
		{
			Object aVal = ResponseWrapper.getProperty(aResponse, "FirstName");
			if ( ResponseWrapper.isValidStringValue(aVal))
			{
				FirstName_ = aVal.toString();
		}}
		
		if(ResponseWrapper.hasProperty(aResponse, "LastName"))
		{
			Object aVal = ResponseWrapper.getProperty(aResponse, "LastName");
			if ( ResponseWrapper.isValidStringValue(aVal))
			{
				LastName_ = aVal.toString();
	}}
	}
	
	public void clear()
	{
		PictureURL_ = "";
		UserID_ = "";
		IsExpert_ = false;
		IsFriend_ = false;
		FirstName_ = "";
		LastName_ = "";
	}
	
	public String PictureURL_;
	public String UserID_;
	public boolean IsExpert_;
	public boolean IsFriend_;
	public String FirstName_;
	public String LastName_;
	public void FillServerObject(com.melbevia.melbevia.model.generated.Common.User aDestObject)
	{
		aDestObject.PictureURL_ = PictureURL_;
		aDestObject.UserID_ = UserID_;
		aDestObject.IsExpert_ = IsExpert_;
		aDestObject.IsFriend_ = IsFriend_;
		aDestObject.FirstName_ = FirstName_;
		aDestObject.LastName_ = LastName_;
 }
}

public class UGC  extends BaseModel implements Serializable
{ 
	public UGC()
	{
		clear();
	}

	public UGC(Object aResponse)
	{
		clear();

		{
			Object aVal = ResponseWrapper.getProperty(aResponse, "UGCID");
			if ( ResponseWrapper.isValidStringValue(aVal))
			{
				// UGCID is parsed with Long.valueOf into a long, so values beyond int range such
				// as "5000000000" fit; non-numeric text throws NumberFormatException.
				UGCID_ = Long.valueOf(aVal.toString());
		}}
		
		if(ResponseWrapper.hasProperty(aResponse, "Title"))
		{
			Object aVal = ResponseWrapper.getProperty(aResponse, "Title");
			if ( ResponseWrapper.isValidStringValue(aVal))
			{
				Title_ = aVal.toString();
		}}
		
		{
			Object aVal = ResponseWrapper.getProperty(aResponse, "AuthorID");
			if ( ResponseWrapper.isValidStringValue(aVal))
			{
				AuthorID_ = aVal.toString();
		}}
		
		{
			Object aVal = ResponseWrapper.getProperty(aResponse, "PostedDate");
			if ( ResponseWrapper.isValidStringValue(aVal))
			{
				// PostedDate is stored as the raw text from the response, with no date parsing.
				PostedDate_ = aVal.toString();
	}}
	}
	
	public void clear()
	{
		UGCID_ = 0;
		Title_ = "";
		AuthorID_ = "";
		PostedDate_ = "";
	}
	
	public long UGCID_;
	public String Title_;
	public String AuthorID_;
	public String PostedDate_;
	/**
	 * Copies the four fields onto the given Common.UGC, overwriting whatever that object held.
	 */
	public void FillServerObject(com.melbevia.melbevia.model.generated.Common.UGC aDestObject)
	{
		aDestObject.UGCID_ = UGCID_;
		aDestObject.Title_ = Title_;
		aDestObject.AuthorID_ = AuthorID_;
		aDestObject.PostedDate_ = PostedDate_;
 }
}
};//  End of GetCommentsForLocation
