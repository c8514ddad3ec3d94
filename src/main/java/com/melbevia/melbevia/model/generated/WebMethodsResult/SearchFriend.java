/*
 * Maps a friend-search response object into plain Java fields. The outer constructor reads the
 * "Friends" collection, builds one nested User per element, then reads the "HasMore" flag. Each
 * constructor first calls clear(), so any property that is absent or rejected by
 * isValidStringValue keeps its default of empty string, false or zero. User.FillServerObject then
 * copies a parsed user field by field into a Common.User instance.
 */
package com.melbevia.melbevia.model.generated.WebMethodsResult;

import java.io.Serializable;

public class SearchFriend extends com.melbevia.BaseModel implements Serializable
{
	
	/**
	 * Non-static inner class, so each User is bound to an enclosing SearchFriend instance; the
	 * outer constructor supplies it implicitly when it calls new User.
	 */
	public class User extends com.melbevia.BaseModel implements Serializable
	{
		public String UserID_;
		public String FirstName_;
		public String LastName_;
		public boolean IsExpert_;
		public String PictureURL_;
		public String UserName_;
		public boolean IsFriend_;
		public int UGCCount_;
		public int Followers_;
					
		public void clear()
		{		
			UserID_ = "";
			FirstName_ = "";
			LastName_ = "";
			IsExpert_ = false;
			PictureURL_ = "";
			UserName_ = "";
			IsFriend_ = false;
			UGCCount_ = 0;
			Followers_ = 0;		
		}
		
		public User()
		{
			clear();
		}
		
		/**
		 * Each field is set only when isValidStringValue accepts the raw value. UserID, IsExpert,
		 * IsFriend, UGCCount and Followers are fetched without a hasProperty check first, while
		 * the name, picture and user name fields are checked first.
		 */
		public User(Object aResponse)
		{
			clear();
			Object objUserID = com.melbevia.ResponseWrapper.getProperty(aResponse, "UserID");
			if (com.melbevia.ResponseWrapper.isValidStringValue(objUserID))
				UserID_ = objUserID.toString();
			
			if (com.melbevia.ResponseWrapper.hasProperty(aResponse, "FirstName") == true)
			{
				Object objFirstName = com.melbevia.ResponseWrapper.getProperty(aResponse, "FirstName");
				if (com.melbevia.ResponseWrapper.isValidStringValue(objFirstName))
					FirstName_ = objFirstName.toString();
			}
			if (com.melbevia.ResponseWrapper.hasProperty(aResponse, "LastName") == true)
			{
				Object objLastName = com.melbevia.ResponseWrapper.getProperty(aResponse, "LastName");
				if (com.melbevia.ResponseWrapper.isValidStringValue(objLastName))
					LastName_ = objLastName.toString();
			}
			
			Object objIsExpert = com.melbevia.ResponseWrapper.getProperty(aResponse, "IsExpert");
			// Boolean.valueOf yields true only for the text "true" in any letter case, so values
			// such as "1" or "yes" parse as false.
			if (com.melbevia.ResponseWrapper.isValidStringValue(objIsExpert))
				IsExpert_ = Boolean.valueOf(objIsExpert.toString());
			
			if (com.melbevia.ResponseWrapper.hasProperty(aResponse, "PictureURL") == true)
			{
				Object objPictureURL = com.melbevia.ResponseWrapper.getProperty(aResponse, "PictureURL");
				if (com.melbevia.ResponseWrapper.isValidStringValue(objPictureURL))
					PictureURL_ = objPictureURL.toString();
			}
			if (com.melbevia.ResponseWrapper.hasProperty(aResponse, "UserName") == true)
			{
				Object objUserName = com.melbevia.ResponseWrapper.getProperty(aResponse, "UserName");
				if (com.melbevia.ResponseWrapper.isValidStringValue(objUserName))
					UserName_ = objUserName.toString();
			}
			
			Object objIsFriend = com.melbevia.ResponseWrapper.getProperty(aResponse, "IsFriend");
			if (com.melbevia.ResponseWrapper.isValidStringValue(objIsFriend))
				IsFriend_ = Boolean.valueOf(objIsFriend.toString());
			
			Object objUGCCount = com.melbevia.ResponseWrapper.getProperty(aResponse, "UGCCount");
			// Integer.valueOf throws NumberFormatException for non-numeric text such as "12.5".
			// Nothing here catches it, so it escapes this constructor and ends the enclosing
			// SearchFriend parse.
			if (com.melbevia.ResponseWrapper.isValidStringValue(objUGCCount))
				UGCCount_ = Integer.valueOf(objUGCCount.toString());
			
			Object objFollowers = com.melbevia.ResponseWrapper.getProperty(aResponse, "Followers");
			if (com.melbevia.ResponseWrapper.isValidStringValue(objFollowers))
				Followers_ = Integer.valueOf(objFollowers.toString());
			
		}
		
		/**
		 * Copies values one by one with no null checks; the String fields end up referring to the
		 * same immutable instances.
		 */
		public void FillServerObject(com.melbevia.melbevia.model.generated.Common.User serverObject)
		{
			serverObject.UserID_ = UserID_;
			serverObject.FirstName_ = FirstName_;
			serverObject.LastName_ = LastName_;
			serverObject.IsExpert_ = IsExpert_;
			serverObject.PictureURL_ = PictureURL_;
			serverObject.UserName_ = UserName_;
			serverObject.IsFriend_ = IsFriend_;
			serverObject.UGCCount_ = UGCCount_;
			serverObject.Followers_ = Followers_;
		}
		
	}	
	
	public User[] Friends_ = null;
	public boolean HasMore_;
	
	public void clear()
	{
		// Empty array rather than null, so callers can iterate Friends_ even when the response has
		// no "Friends" property.
		Friends_ = new User[0];
		HasMore_ = false;
	}
	
	public SearchFriend()
	{
		clear();
	}
	
	public SearchFriend(Object aResponse)
	{
		clear();
				
		if (com.melbevia.ResponseWrapper.hasProperty(aResponse, "Friends") == true)
		{
			Object object = com.melbevia.ResponseWrapper.getProperty(aResponse, "Friends");
			// The array length comes from the element count of the collection, and elements are
			// then read by index; a count of 3 reads indices 0, 1 and 2 and builds three User
			// objects.
			Friends_ = new User[com.melbevia.ResponseWrapper.getPropertiesCount(object)];
			for (int i=0; i< Friends_.length; i++)
			{
				Object propertyValue = com.melbevia.ResponseWrapper.getProperty(object, i);
				Friends_[i] = new User(propertyValue);
			}
		}
		
		Object objHasMore = com.melbevia.ResponseWrapper.getProperty(aResponse, "HasMore");
		if (com.melbevia.ResponseWrapper.isValidStringValue(objHasMore))
			HasMore_ = Boolean.valueOf(objHasMore.toString());
		
	}
	
}
