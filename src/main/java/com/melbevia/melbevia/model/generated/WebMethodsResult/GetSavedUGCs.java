/*
 * Parses a saved user-generated-content response into arrays of UGC entries, users and locations,
 * plus a HasMore paging flag. The constructor resets everything with clear(). Then, for each list
 * key the response reports, it sizes a new array from getPropertiesCount and fills it by index
 * through the nested class's response constructor. Each nested class defaults its fields in
 * clear(), overwrites them from values that pass ResponseWrapper.isValidStringValue, and copies
 * them out through FillServerObject to the same-named Common class. UGC holds AuthorID_ and PID_,
 * while User and Location hold UserID_ and PID_, but this class does no matching between the three
 * lists.
 */
package com.melbevia.melbevia.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class GetSavedUGCs extends BaseModel implements Serializable
{
  /**
   * After construction these are zero-length arrays, not null, because clear() runs before any key
   * is read.
   */
  public UGC[] UGCs_ = null;
  public User[] Users_ = null;
  public Location[] Locations_ = null;
  /**
   * Read without a hasProperty check; a missing or invalid value leaves it false.
   */
  public boolean HasMore_;
  
  public GetSavedUGCs()
  {
    clear();
  }

  public GetSavedUGCs(Object aResponse)
  {
    clear();

    // An absent "UGCs" key keeps the empty array from clear(), and a present key with a count of
    // zero also gives a zero-length array.
    if(ResponseWrapper.hasProperty(aResponse, "UGCs"))
    {
      Object aResponsePropertyValue = ResponseWrapper.getProperty(aResponse, "UGCs");
      int aArraySize = ResponseWrapper.getPropertiesCount(aResponsePropertyValue);
      UGCs_ = new UGC[aArraySize];
      for(int idx = 0; idx < aArraySize; idx ++)
      {
        // idx is the position in the response list, so UGCs_ keeps the response order; UGC is an
        // inner class bound to this instance.
        UGC aTmpModel = new UGC(ResponseWrapper.getProperty(aResponsePropertyValue, idx));
        UGCs_[idx] = aTmpModel;
      }
    }
    if(ResponseWrapper.hasProperty(aResponse, "Users"))
    {
      Object aResponsePropertyValue = ResponseWrapper.getProperty(aResponse, "Users");
      int aArraySize = ResponseWrapper.getPropertiesCount(aResponsePropertyValue);
      Users_ = new User[aArraySize];
      for(int idx = 0; idx < aArraySize; idx ++)
      {
        User aTmpModel = new User(ResponseWrapper.getProperty(aResponsePropertyValue, idx));
        Users_[idx] = aTmpModel;
      }
    }
    if(ResponseWrapper.hasProperty(aResponse, "Locations"))
    {
      Object aResponsePropertyValue = ResponseWrapper.getProperty(aResponse, "Locations");
      int aArraySize = ResponseWrapper.getPropertiesCount(aResponsePropertyValue);
      Locations_ = new Location[aArraySize];
      for(int idx = 0; idx < aArraySize; idx ++)
      {
        Location aTmpModel = new Location(ResponseWrapper.getProperty(aResponsePropertyValue, idx));
        Locations_[idx] = aTmpModel;
      }
    }
    // Boolean.valueOf accepts only "true" regardless of case: "TRUE" gives true, while "1" gives
    // false.
    Object aResponsePropertyValueHasMore = ResponseWrapper.getProperty(aResponse, "HasMore");
    if(ResponseWrapper.isValidStringValue(aResponsePropertyValueHasMore))
      HasMore_ =  Boolean.valueOf(aResponsePropertyValueHasMore.toString());
  }
  /**
   * Replaces each array with a new zero-length one instead of emptying the old array, and resets
   * the paging flag.
   */
  public void clear()
  {
    UGCs_ = new UGC[0];
    Users_ = new User[0];
    Locations_ = new Location[0];
    HasMore_ = false;
  }

  
  public class UGC extends BaseModel implements Serializable
  {
    public long UGCID_;
    public String Title_;
    public String AuthorID_;
    public boolean HasPicture_;
    public long PID_;
    public String PostedDate_;
    public int Likes_;
    public int Comments_;

    public UGC()
    {
      clear();
    }
    /**
     * Title is the only key guarded by hasProperty; every other key relies on isValidStringValue
     * alone to skip missing values.
     */
    public UGC(Object aResponse)
    {
      clear();
      // Long.valueOf turns "12" into 12; non-numeric or out-of-range text throws
      // NumberFormatException, which aborts construction of the whole GetSavedUGCs.
      Object aResponsePropertyValueUGCID = ResponseWrapper.getProperty(aResponse, "UGCID");
      if(ResponseWrapper.isValidStringValue(aResponsePropertyValueUGCID))
          UGCID_ =  Long.valueOf(aResponsePropertyValueUGCID.toString());
      if(ResponseWrapper.hasProperty(aResponse, "Title"))
      {
        Object aResponsePropertyValueTitle = ResponseWrapper.getProperty(aResponse, "Title");
        if(ResponseWrapper.isValidStringValue(aResponsePropertyValueTitle))
          Title_ = aResponsePropertyValueTitle.toString();
      }
      Object aResponsePropertyValueAuthorID = ResponseWrapper.getProperty(aResponse, "AuthorID");
      if(ResponseWrapper.isValidStringValue(aResponsePropertyValueAuthorID))
        AuthorID_ = aResponsePropertyValueAuthorID.toString();
      Object aResponsePropertyValueHasPicture = ResponseWrapper.getProperty(aResponse, "HasPicture");
      if(ResponseWrapper.isValidStringValue(aResponsePropertyValueHasPicture))
          HasPicture_ =  Boolean.valueOf(aResponsePropertyValueHasPicture.toString());
      Object aResponsePropertyValuePID = ResponseWrapper.getProperty(aResponse, "PID");
      if(ResponseWrapper.isValidStringValue(aResponsePropertyValuePID))
          PID_ =  Long.valueOf(aResponsePropertyValuePID.toString());
      // PostedDate is kept as the received text; no date parsing happens here.
      Object aResponsePropertyValuePostedDate = ResponseWrapper.getProperty(aResponse, "PostedDate");
      if(ResponseWrapper.isValidStringValue(aResponsePropertyValuePostedDate))
        PostedDate_ = aResponsePropertyValuePostedDate.toString();
      // Likes and Comments are parsed as int, so "2147483648", one past the int maximum, throws
      // NumberFormatException.
      Object aResponsePropertyValueLikes = ResponseWrapper.getProperty(aResponse, "Likes");
      if(ResponseWrapper.isValidStringValue(aResponsePropertyValueLikes))
          Likes_ =  Integer.valueOf(aResponsePropertyValueLikes.toString());
      Object aResponsePropertyValueComments = ResponseWrapper.getProperty(aResponse, "Comments");
      if(ResponseWrapper.isValidStringValue(aResponsePropertyValueComments))
          Comments_ =  Integer.valueOf(aResponsePropertyValueComments.toString());
      
    }
    /**
     * Strings default to "" and numbers and flags to 0 and false, so unset fields are never null.
     */
    public void clear()
    {
      UGCID_ = 0;
      Title_ = "";
      AuthorID_ = "";
      HasPicture_ = false;
      PID_ = 0;
      PostedDate_ = "";
      Likes_ = 0;
      Comments_ = 0;
    }
    /**
     * Copies all eight fields into the Common UGC.
     */
    public void FillServerObject(com.melbevia.melbevia.model.generated.Common.UGC aServerObject)
    {
      aServerObject.UGCID_ = UGCID_;
      aServerObject.Title_ = Title_;
      aServerObject.AuthorID_ = AuthorID_;
      aServerObject.HasPicture_ = HasPicture_;
      aServerObject.PID_ = PID_;
      aServerObject.PostedDate_ = PostedDate_;
      aServerObject.Likes_ = Likes_;
      aServerObject.Comments_ = Comments_;
    }
  }
  
  
  public class User extends BaseModel implements Serializable
  {
    public String UserID_;
    public String FirstName_;
    public String LastName_;
    public boolean IsExpert_;
    public String PictureURL_;
    public boolean IsFriend_;

    public User()
    {
      clear();
    }
    /**
     * FirstName, LastName and PictureURL need both hasProperty and the validity check, while
     * UserID, IsExpert and IsFriend need only the validity check.
     */
    public User(Object aResponse)
    {
      clear();
      Object aResponsePropertyValueUserID = ResponseWrapper.getProperty(aResponse, "UserID");
      if(ResponseWrapper.isValidStringValue(aResponsePropertyValueUserID))
        UserID_ = aResponsePropertyValueUserID.toString();
      if(ResponseWrapper.hasProperty(aResponse, "FirstName"))
      {
        Object aResponsePropertyValueFirstName = ResponseWrapper.getProperty(aResponse, "FirstName");
        if(ResponseWrapper.isValidStringValue(aResponsePropertyValueFirstName))
          FirstName_ = aResponsePropertyValueFirstName.toString();
      }
      if(ResponseWrapper.hasProperty(aResponse, "LastName"))
      {
        Object aResponsePropertyValueLastName = ResponseWrapper.getProperty(aResponse, "LastName");
        if(ResponseWrapper.isValidStringValue(aResponsePropertyValueLastName))
          LastName_ = aResponsePropertyValueLastName.toString();
      }
      Object aResponsePropertyValueIsExpert = ResponseWrapper.getProperty(aResponse, "IsExpert");
      if(ResponseWrapper.isValidStringValue(aResponsePropertyValueIsExpert))
          IsExpert_ =  Boolean.valueOf(aResponsePropertyValueIsExpert.toString());
      if(ResponseWrapper.hasProperty(aResponse, "PictureURL"))
      {
        Object aResponsePropertyValuePictureURL = ResponseWrapper.getProperty(aResponse, "PictureURL");
        if(ResponseWrapper.isValidStringValue(aResponsePropertyValuePictureURL))
          PictureURL_ = aResponsePropertyValuePictureURL.toString();
      }
      // As with IsExpert, only text equal to "true" ignoring case sets the flag; any other valid
      // text leaves it false.
      Object aResponsePropertyValueIsFriend = ResponseWrapper.getProperty(aResponse, "IsFriend");
      if(ResponseWrapper.isValidStringValue(aResponsePropertyValueIsFriend))
          IsFriend_ =  Boolean.valueOf(aResponsePropertyValueIsFriend.toString());
      
    }
    /**
     * Resets every field to "" or false before any response values are applied.
     */
    public void clear()
    {
      UserID_ = "";
      FirstName_ = "";
      LastName_ = "";
      IsExpert_ = false;
      PictureURL_ = "";
      IsFriend_ = false;
    }
    /**
     * Copies all six fields into the Common User.
     */
    public void FillServerObject(com.melbevia.melbevia.model.generated.Common.User aServerObject)
    {
      aServerObject.UserID_ = UserID_;
      aServerObject.FirstName_ = FirstName_;
      aServerObject.LastName_ = LastName_;
      aServerObject.IsExpert_ = IsExpert_;
      aServerObject.PictureURL_ = PictureURL_;
      aServerObject.IsFriend_ = IsFriend_;
    }
  }
  
  
  /**
   * This Location differs from the one in GetSavedPromos: it holds only PID_ and LocationName_.
   * Both target the same Common Location in FillServerObject, and each sets only its own fields.
   */
  public class Location extends BaseModel implements Serializable
  {
    public long PID_;
    public String LocationName_;

    public Location()
    {
      clear();
    }
    public Location(Object aResponse)
    {
      clear();
      // PID is parsed as a long; invalid text throws NumberFormatException, and a missing value
      // leaves 0.
      Object aResponsePropertyValuePID = ResponseWrapper.getProperty(aResponse, "PID");
      if(ResponseWrapper.isValidStringValue(aResponsePropertyValuePID))
          PID_ =  Long.valueOf(aResponsePropertyValuePID.toString());
      if(ResponseWrapper.hasProperty(aResponse, "LocationName"))
      {
        Object aResponsePropertyValueLocationName = ResponseWrapper.getProperty(aResponse, "LocationName");
        if(ResponseWrapper.isValidStringValue(aResponsePropertyValueLocationName))
          LocationName_ = aResponsePropertyValueLocationName.toString();
      }
      
    }
    public void clear()
    {
      PID_ = 0;
      LocationName_ = "";
    }
    /**
     * Sets only PID_ and LocationName_ on the Common Location and leaves its other fields as they
     * were.
     */
    public void FillServerObject(com.melbevia.melbevia.model.generated.Common.Location aServerObject)
    {
      aServerObject.PID_ = PID_;
      aServerObject.LocationName_ = LocationName_;
    }
  }
  
  
}
