/*
 * Turns one response object into typed fields. The constructor builds a Feedback and a Location
 * from their nested objects, builds a Message for each element of the Messages collection, and
 * then parses CountOld. Each nested class follows the same pattern: clear() resets its fields, and
 * only values that ResponseWrapper reports as present and valid overwrite them. Absent data
 * therefore leaves "" or zero rather than null. The nested classes are non-static inner classes,
 * so every instance is bound to an enclosing GetFeedback. Their FillServerObject methods copy the
 * parsed values onto the matching Common model objects.
 */
package com.melbevia.consumer.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class GetFeedback extends BaseModel implements Serializable // GetFeedback
{
	/**
	 * Stays 0 unless the response carries a CountOld value that isValidStringValue accepts.
	 */
	public int CountOld_;
	/**
	 * Null until the constructor finds a TheFeedback key; clear() later resets an existing object
	 * in place instead of dropping it.
	 */
	public Feedback TheFeedback_;
	public Location TheLocation_;
	/**
	 * This null initializer is always overwritten by clear() in both constructors, so a
	 * constructed instance holds at least an empty array.
	 */
	public Message[] Messages_ = null;

	public GetFeedback()	{  clear(); }
  /**
   * Calls clear() first so every field starts at its default. At that point TheFeedback_ and
   * TheLocation_ are still null, so clear() only sets Messages_ and CountOld_.
   */
  public GetFeedback(Object aResponse)
  {
    clear();

    if(ResponseWrapper.hasProperty(aResponse, "TheFeedback")) // Feedback
    {
      final Object tmpFeedback = ResponseWrapper.getProperty(aResponse,"TheFeedback");
      // Created as an inner instance bound to this object. If the key is missing the field stays
      // null, so callers must check it before use.
      TheFeedback_ = new Feedback(tmpFeedback);
    }

    if(ResponseWrapper.hasProperty(aResponse, "TheLocation")) // Location
    {
      final Object tmpLocation = ResponseWrapper.getProperty(aResponse,"TheLocation");
      TheLocation_ = new Location(tmpLocation);
    }

    if(ResponseWrapper.hasProperty(aResponse, "Messages")) // Message[]
    {
      final Object tmpMessages = ResponseWrapper.getProperty(aResponse,"Messages");

      // The array length is the entry count. For a collection of 3 items the loop reads indexes 0,
      // 1 and 2 and fills every slot; a count of 0 leaves an empty array.
      final int tmpMessagesSize = ResponseWrapper.getPropertiesCount(tmpMessages);
      Messages_ = new Message[tmpMessagesSize];

      for(int i = 0; i < tmpMessagesSize; ++i)
      {
        Messages_[i] = new Message(ResponseWrapper.getProperty(tmpMessages, i ));
      }
    } // Message[]

    // Read without a hasProperty check, so whatever getProperty yields for a missing key is left
    // for isValidStringValue to reject.
    final Object tmpCountOld = ResponseWrapper.getProperty(aResponse,"CountOld");
    if(ResponseWrapper.isValidStringValue(tmpCountOld))
    {
       // Integer.valueOf turns decimal text such as "12" into 12. Text such as "1.5" throws
       // NumberFormatException, which is not caught here and ends the constructor.
       CountOld_ = Integer.valueOf(tmpCountOld.toString());
    }
  }

  /**
   * Resets the nested objects in place rather than replacing them, so any reference a caller holds
   * to TheFeedback_ or TheLocation_ also sees its fields cleared.
   */
  public void clear()
  {
    if(TheFeedback_ != null)
    {
      TheFeedback_.clear();
    }
    if(TheLocation_ != null)
    {
      TheLocation_.clear();
    }
    // A fresh empty array, not null, so loops over Messages_ need no null check.
    Messages_ = new Message[0];
    CountOld_ = 0;
  }

  // Message
  public class Message extends BaseModel implements Serializable  // GetFeedback.Message
  {
	/**
	 * Defaults to "" from clear(); it is set only when the Date value passes isValidStringValue.
	 */
	public String Date_;
	public boolean IsOwn_;
	public String ImageURL_;
	public long MessageID_;
	public String Text_;

	public Message()	{  clear(); }
    /**
     * MessageID, Date and IsOwn are read directly, while Text and ImageURL are first checked with
     * hasProperty. In every case a value rejected by isValidStringValue leaves the cleared default
     * in place.
     */
    public Message(Object aResponse)
    {
      clear();

      final Object tmpMessageID = ResponseWrapper.getProperty(aResponse,"MessageID");
      if(ResponseWrapper.isValidStringValue(tmpMessageID))
      {
         // Long.valueOf reads signed decimal text, so an ID beyond int range such as "3000000000"
         // still fits.
         MessageID_ = Long.valueOf(tmpMessageID.toString());
      }

      final Object tmpDate = ResponseWrapper.getProperty(aResponse,"Date");
      if(ResponseWrapper.isValidStringValue(tmpDate))
      {
         Date_ = tmpDate.toString();
      }

      if(ResponseWrapper.hasProperty(aResponse,"Text"))
      {
        final Object tmpText = ResponseWrapper.getProperty(aResponse,"Text");
        if(ResponseWrapper.isValidStringValue(tmpText))
        {
           Text_ = tmpText.toString();
        }
      }

      final Object tmpIsOwn = ResponseWrapper.getProperty(aResponse,"IsOwn");
      if(ResponseWrapper.isValidStringValue(tmpIsOwn))
      {
         // Boolean.valueOf yields true only for "true" in any letter case; "1" or "yes" give
         // false.
         IsOwn_ = Boolean.valueOf(tmpIsOwn.toString());
      }

      if(ResponseWrapper.hasProperty(aResponse,"ImageURL"))
      {
        final Object tmpImageURL = ResponseWrapper.getProperty(aResponse,"ImageURL");
        if(ResponseWrapper.isValidStringValue(tmpImageURL))
        {
           ImageURL_ = tmpImageURL.toString();
        }
      }
    }

    public void clear()
    {
      MessageID_ = 0;
      Date_ = "";
      Text_ = "";
      IsOwn_ = false;
      ImageURL_ = "";
    }

    /**
     * Copies every field onto aServerObject, which must not be null. The strings are shared by
     * reference, which is harmless because String is immutable.
     */
    public void FillServerObject(com.melbevia.consumer.model.generated.Common.Message aServerObject)
    {
      aServerObject.MessageID_ = MessageID_;
      aServerObject.Date_ = Date_;
      aServerObject.Text_ = Text_;
      aServerObject.IsOwn_ = IsOwn_;
      aServerObject.ImageURL_ = ImageURL_;
    }

  } // GetFeedback.Message

  // Location
  public class Location extends BaseModel implements Serializable  // GetFeedback.Location
  {
	public String DisplayName_;
	/**
	 * Parsed with Integer.valueOf; stays 0 when the value is missing or rejected.
	 */
	public int BusinessLocationID_;
	public String LocationName_;
	public int PrimaryCategoryID_;
	public String Address_;
	public String City_;
	public String StateCode_;
	public String Zip_PostalCode_;
	public String MobileNumber_;
	public String ProfileImageURL_;
	public boolean HasReviewGuardFeature_;

	public Location()	{  clear(); }
    /**
     * Same pattern as Message: each value replaces the cleared default only when present and
     * valid. The two numeric IDs go through Integer.valueOf, so non-integer text throws
     * NumberFormatException.
     */
    public Location(Object aResponse)
    {
      clear();

      if(ResponseWrapper.hasProperty(aResponse,"DisplayName"))
      {
        final Object tmpDisplayName = ResponseWrapper.getProperty(aResponse,"DisplayName");
        if(ResponseWrapper.isValidStringValue(tmpDisplayName))
        {
           DisplayName_ = tmpDisplayName.toString();
        }
      }

      final Object tmpBusinessLocationID = ResponseWrapper.getProperty(aResponse,"BusinessLocationID");
      if(ResponseWrapper.isValidStringValue(tmpBusinessLocationID))
      {
         BusinessLocationID_ = Integer.valueOf(tmpBusinessLocationID.toString());
      }

      if(ResponseWrapper.hasProperty(aResponse,"LocationName"))
      {
        final Object tmpLocationName = ResponseWrapper.getProperty(aResponse,"LocationName");
        if(ResponseWrapper.isValidStringValue(tmpLocationName))
        {
           LocationName_ = tmpLocationName.toString();
        }
      }

      final Object tmpPrimaryCategoryID = ResponseWrapper.getProperty(aResponse,"PrimaryCategoryID");
      if(ResponseWrapper.isValidStringValue(tmpPrimaryCategoryID))
      {
         PrimaryCategoryID_ = Integer.valueOf(tmpPrimaryCategoryID.toString());
      }

      if(ResponseWrapper.hasProperty(aResponse,"Address"))
      {
        final Object tmpAddress = ResponseWrapper.getProperty(aResponse,"Address");
        if(ResponseWrapper.isValidStringValue(tmpAddress))
        {
           Address_ = tmpAddress.toString();
        }
      }

      if(ResponseWrapper.hasProperty(aResponse,"City"))
      {
        final Object tmpCity = ResponseWrapper.getProperty(aResponse,"City");
        if(ResponseWrapper.isValidStringValue(tmpCity))
        {
           City_ = tmpCity.toString();
        }
      }

      if(ResponseWrapper.hasProperty(aResponse,"StateCode"))
      {
        final Object tmpStateCode = ResponseWrapper.getProperty(aResponse,"StateCode");
        if(ResponseWrapper.isValidStringValue(tmpStateCode))
        {
           StateCode_ = tmpStateCode.toString();
        }
      }

      if(ResponseWrapper.hasProperty(aResponse,"Zip_PostalCode"))
      {
        final Object tmpZip_PostalCode = ResponseWrapper.getProperty(aResponse,"Zip_PostalCode");
        if(ResponseWrapper.isValidStringValue(tmpZip_PostalCode))
        {
           Zip_PostalCode_ = tmpZip_PostalCode.toString();
        }
      }

      if(ResponseWrapper.hasProperty(aResponse,"MobileNumber"))
      {
        final Object tmpMobileNumber = ResponseWrapper.getProperty(aResponse,"MobileNumber");
        if(ResponseWrapper.isValidStringValue(tmpMobileNumber))
        {
           MobileNumber_ = tmpMobileNumber.toString();
        }
      }

      if(ResponseWrapper.hasProperty(aResponse,"ProfileImageURL"))
      {
        final Object tmpProfileImageURL = ResponseWrapper.getProperty(aResponse,"ProfileImageURL");
        if(ResponseWrapper.isValidStringValue(tmpProfileImageURL))
        {
           ProfileImageURL_ = tmpProfileImageURL.toString();
        }
      }

      final Object tmpHasReviewGuardFeature = ResponseWrapper.getProperty(aResponse,"HasReviewGuardFeature");
      if(ResponseWrapper.isValidStringValue(tmpHasReviewGuardFeature))
      {
         HasReviewGuardFeature_ = Boolean.valueOf(tmpHasReviewGuardFeature.toString());
      }
    }

    /**
     * Resets all eleven fields, the same set the constructor reads and FillServerObject copies, so
     * adding a field means updating all three methods.
     */
    public void clear()
    {
      BusinessLocationID_ = 0;
      LocationName_ = "";
      PrimaryCategoryID_ = 0;
      Address_ = "";
      City_ = "";
      StateCode_ = "";
      Zip_PostalCode_ = "";
      MobileNumber_ = "";
      ProfileImageURL_ = "";
      DisplayName_ = "";
      HasReviewGuardFeature_ = false;
    }

    public void FillServerObject(com.melbevia.consumer.model.generated.Common.Location aServerObject)
    {
      aServerObject.BusinessLocationID_ = BusinessLocationID_;
      aServerObject.LocationName_ = LocationName_;
      aServerObject.PrimaryCategoryID_ = PrimaryCategoryID_;
      aServerObject.Address_ = Address_;
      aServerObject.City_ = City_;
      aServerObject.StateCode_ = StateCode_;
      aServerObject.Zip_PostalCode_ = Zip_PostalCode_;
      aServerObject.MobileNumber_ = MobileNumber_;
      aServerObject.ProfileImageURL_ = ProfileImageURL_;
      aServerObject.DisplayName_ = DisplayName_;
      aServerObject.HasReviewGuardFeature_ = HasReviewGuardFeature_;
    }

  } // GetFeedback.Location

  // Feedback
  public class Feedback extends BaseModel implements Serializable  // GetFeedback.Feedback
  {
	public long FeedbackID_;
	public int BusinessLocationID_;
	public String ImageURL_;
	public String Text_;
	public String PostedDate_;

	public Feedback()	{  clear(); }
    /**
     * FeedbackID is parsed as a long and BusinessLocationID as an int. PostedDate is kept as raw
     * text with no date parsing.
     */
    public Feedback(Object aResponse)
    {
      clear();

      final Object tmpFeedbackID = ResponseWrapper.getProperty(aResponse,"FeedbackID");
      if(ResponseWrapper.isValidStringValue(tmpFeedbackID))
      {
         FeedbackID_ = Long.valueOf(tmpFeedbackID.toString());
      }

      final Object tmpBusinessLocationID = ResponseWrapper.getProperty(aResponse,"BusinessLocationID");
      if(ResponseWrapper.isValidStringValue(tmpBusinessLocationID))
      {
         BusinessLocationID_ = Integer.valueOf(tmpBusinessLocationID.toString());
      }

      if(ResponseWrapper.hasProperty(aResponse,"Text"))
      {
        final Object tmpText = ResponseWrapper.getProperty(aResponse,"Text");
        if(ResponseWrapper.isValidStringValue(tmpText))
        {
           Text_ = tmpText.toString();
        }
      }

      final Object tmpPostedDate = ResponseWrapper.getProperty(aResponse,"PostedDate");
      if(ResponseWrapper.isValidStringValue(tmpPostedDate))
      {
         PostedDate_ = tmpPostedDate.toString();
      }

      if(ResponseWrapper.hasProperty(aResponse,"ImageURL"))
      {
        final Object tmpImageURL = ResponseWrapper.getProperty(aResponse,"ImageURL");
        if(ResponseWrapper.isValidStringValue(tmpImageURL))
        {
           ImageURL_ = tmpImageURL.toString();
        }
      }
    }

    public void clear()
    {
      FeedbackID_ = 0;
      BusinessLocationID_ = 0;
      Text_ = "";
      PostedDate_ = "";
      ImageURL_ = "";
    }

    /**
     * Copies all five fields onto aServerObject, which must not be null.
     */
    public void FillServerObject(com.melbevia.consumer.model.generated.Common.Feedback aServerObject)
    {
      aServerObject.FeedbackID_ = FeedbackID_;
      aServerObject.BusinessLocationID_ = BusinessLocationID_;
      aServerObject.Text_ = Text_;
      aServerObject.PostedDate_ = PostedDate_;
      aServerObject.ImageURL_ = ImageURL_;
    }

  } // GetFeedback.Feedback

} // GetFeedback
