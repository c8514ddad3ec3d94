/*
 * Parses a response into two collections, Feedbacks and Locations, plus a CountOld number and a
 * NewGetDate string. The constructor clears first, so both arrays exist as empty arrays. It then
 * rebuilds each array whose key is present, sizing it with getPropertiesCount and filling it by
 * index. Feedback and Location entries are inner instances that parse their own keys the same way,
 * keeping defaults for absent or rejected values. FillServerObject on each entry copies the result
 * onto the Common model types. The two arrays are built independently, and nothing here links a
 * feedback to a location by BusinessLocationID.
 */
package com.melbevia.consumer.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class GetFeedbacksByDates extends BaseModel implements Serializable // GetFeedbacksByDates
{
	/**
	 * Kept as raw text; stays "" when NewGetDate is missing or rejected.
	 */
	public String NewGetDate_;
	public int CountOld_;
	/**
	 * This null initializer is replaced by clear() in both constructors.
	 */
	public Feedback[] Feedbacks_ = null;
	public Location[] Locations_ = null;

	public GetFeedbacksByDates()	{  clear(); }
  public GetFeedbacksByDates(Object aResponse)
  {
    clear();

    if(ResponseWrapper.hasProperty(aResponse, "Feedbacks")) // Feedback[]
    {
      final Object tmpFeedbacks = ResponseWrapper.getProperty(aResponse,"Feedbacks");

      // For example, a collection reporting 4 entries gives an array of length 4, filled for i = 0
      // through 3; a count of 0 leaves an empty array.
      final int tmpFeedbacksSize = ResponseWrapper.getPropertiesCount(tmpFeedbacks);
      Feedbacks_ = new Feedback[tmpFeedbacksSize];

      for(int i = 0; i < tmpFeedbacksSize; ++i)
      {
        Feedbacks_[i] = new Feedback(ResponseWrapper.getProperty(tmpFeedbacks, i ));
      }
    } // Feedback[]

    // Handled independently of Feedbacks, so the two arrays can differ in length and order.
    if(ResponseWrapper.hasProperty(aResponse, "Locations")) // Location[]
    {
      final Object tmpLocations = ResponseWrapper.getProperty(aResponse,"Locations");

      final int tmpLocationsSize = ResponseWrapper.getPropertiesCount(tmpLocations);
      Locations_ = new Location[tmpLocationsSize];

      for(int i = 0; i < tmpLocationsSize; ++i)
      {
        Locations_[i] = new Location(ResponseWrapper.getProperty(tmpLocations, i ));
      }
    } // Location[]

    final Object tmpCountOld = ResponseWrapper.getProperty(aResponse,"CountOld");
    if(ResponseWrapper.isValidStringValue(tmpCountOld))
    {
       CountOld_ = Integer.valueOf(tmpCountOld.toString());
    }

    // Read after the arrays. Like CountOld it is fetched without a hasProperty check and kept only
    // if isValidStringValue accepts it.
    final Object tmpNewGetDate = ResponseWrapper.getProperty(aResponse,"NewGetDate");
    if(ResponseWrapper.isValidStringValue(tmpNewGetDate))
    {
       NewGetDate_ = tmpNewGetDate.toString();
    }
  }

  /**
   * Replaces both arrays with new empty ones instead of clearing their elements, so earlier
   * Feedback and Location objects are left unchanged.
   */
  public void clear()
  {
    Feedbacks_ = new Feedback[0];
    Locations_ = new Location[0];
    CountOld_ = 0;
    NewGetDate_ = "";
  }

  // Feedback
  public class Feedback extends BaseModel implements Serializable  // GetFeedbacksByDates.Feedback
  {
	public long FeedbackID_;
	public int BusinessLocationID_;
	public String ImageURL_;
	public String Text_;
	public String PostedDate_;
	/**
	 * Raw text like PostedDate_; defaults to "".
	 */
	public String LastMessageDate_;
	/**
	 * Parsed with Integer.valueOf when valid; stays 0 otherwise.
	 */
	public int NewMessagesCount_;

	public Feedback()	{  clear(); }
    /**
     * Reads seven keys. Text and ImageURL are guarded by hasProperty, while the rest go straight
     * to getProperty and isValidStringValue. A numeric value that is not integer text throws
     * NumberFormatException out of the constructor.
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

      final Object tmpLastMessageDate = ResponseWrapper.getProperty(aResponse,"LastMessageDate");
      if(ResponseWrapper.isValidStringValue(tmpLastMessageDate))
      {
         LastMessageDate_ = tmpLastMessageDate.toString();
      }

      final Object tmpNewMessagesCount = ResponseWrapper.getProperty(aResponse,"NewMessagesCount");
      if(ResponseWrapper.isValidStringValue(tmpNewMessagesCount))
      {
         NewMessagesCount_ = Integer.valueOf(tmpNewMessagesCount.toString());
      }
    }

    /**
     * Resets all seven fields to the defaults the constructor relies on for missing data.
     */
    public void clear()
    {
      FeedbackID_ = 0;
      BusinessLocationID_ = 0;
      Text_ = "";
      PostedDate_ = "";
      ImageURL_ = "";
      LastMessageDate_ = "";
      NewMessagesCount_ = 0;
    }

    /**
     * Copies all seven fields, including LastMessageDate_ and NewMessagesCount_, onto
     * aServerObject, which must not be null.
     */
    public void FillServerObject(com.melbevia.consumer.model.generated.Common.Feedback aServerObject)
    {
      aServerObject.FeedbackID_ = FeedbackID_;
      aServerObject.BusinessLocationID_ = BusinessLocationID_;
      aServerObject.Text_ = Text_;
      aServerObject.PostedDate_ = PostedDate_;
      aServerObject.ImageURL_ = ImageURL_;
      aServerObject.LastMessageDate_ = LastMessageDate_;
      aServerObject.NewMessagesCount_ = NewMessagesCount_;
    }

  } // GetFeedbacksByDates.Feedback

  // Location
  public class Location extends BaseModel implements Serializable  // GetFeedbacksByDates.Location
  {
	public String DisplayName_;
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
     * Parses like the other location class. Both IDs go through Integer.valueOf, which throws on
     * non-integer text, and HasReviewGuardFeature becomes true only for "true" in any letter case.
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
     * Resets the same eleven fields the constructor reads, so a value that is missing keeps "", 0
     * or false.
     */
    public void clear()
    {
      DisplayName_ = "";
      BusinessLocationID_ = 0;
      LocationName_ = "";
      PrimaryCategoryID_ = 0;
      Address_ = "";
      City_ = "";
      StateCode_ = "";
      Zip_PostalCode_ = "";
      MobileNumber_ = "";
      ProfileImageURL_ = "";
      HasReviewGuardFeature_ = false;
    }

    /**
     * Copies each of the eleven fields onto the Common Location object, which must not be null.
     */
    public void FillServerObject(com.melbevia.consumer.model.generated.Common.Location aServerObject)
    {
      aServerObject.DisplayName_ = DisplayName_;
      aServerObject.BusinessLocationID_ = BusinessLocationID_;
      aServerObject.LocationName_ = LocationName_;
      aServerObject.PrimaryCategoryID_ = PrimaryCategoryID_;
      aServerObject.Address_ = Address_;
      aServerObject.City_ = City_;
      aServerObject.StateCode_ = StateCode_;
      aServerObject.Zip_PostalCode_ = Zip_PostalCode_;
      aServerObject.MobileNumber_ = MobileNumber_;
      aServerObject.ProfileImageURL_ = ProfileImageURL_;
      aServerObject.HasReviewGuardFeature_ = HasReviewGuardFeature_;
    }

  } // GetFeedbacksByDates.Location

} // GetFeedbacksByDates
