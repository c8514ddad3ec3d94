/*
 * Parses a single-UGC response into one detailed UGC object and an array of its media entries. The
 * constructor calls clear(), builds TheUGC_ only when the response reports "TheUGC", and fills
 * Mediae_ by index when "Mediae" is present. The nested UGC and Media classes set defaults in
 * clear(), overwrite fields from values that pass ResponseWrapper.isValidStringValue, and copy
 * them out through FillServerObject.
 */
package com.melbevia.melbevia.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class GetUGC extends BaseModel implements Serializable
{
  /**
   * Unlike Mediae_, this field gets no default object: it stays null after construction unless the
   * response has "TheUGC", so callers need a null check.
   */
  public UGC TheUGC_;
  public Media[] Mediae_ = null;
  
  public GetUGC()
  {
    clear();
  }

  public GetUGC(Object aResponse)
  {
    clear();

    // The property value goes straight to the UGC constructor, which reads its own keys from it.
    if(ResponseWrapper.hasProperty(aResponse, "TheUGC"))
    {
      Object aResponsePropertyValueTheUGC = ResponseWrapper.getProperty(aResponse, "TheUGC");
      TheUGC_ = new UGC(aResponsePropertyValueTheUGC);
    }
    // Same array pattern as the other result classes: the size comes from getPropertiesCount,
    // entries are read by index, and an absent key keeps the zero-length array.
    if(ResponseWrapper.hasProperty(aResponse, "Mediae"))
    {
      Object aResponsePropertyValue = ResponseWrapper.getProperty(aResponse, "Mediae");
      int aArraySize = ResponseWrapper.getPropertiesCount(aResponsePropertyValue);
      Mediae_ = new Media[aArraySize];
      for(int idx = 0; idx < aArraySize; idx ++)
      {
        Media aTmpModel = new Media(ResponseWrapper.getProperty(aResponsePropertyValue, idx));
        Mediae_[idx] = aTmpModel;
      }
    }
  }
  /**
   * During construction TheUGC_ is still null, so this skips it. On a later call it resets the
   * existing UGC's fields in place rather than discarding it, while Mediae_ is replaced by a new
   * zero-length array.
   */
  public void clear()
  {
    if(TheUGC_ != null)
      TheUGC_.clear();
    Mediae_ = new Media[0];
  }

  
  public class UGC extends BaseModel implements Serializable
  {
    public String Text_;
    public int Likes_;
    public String PostedDate_;
    public int Shares_;
    public boolean IsSaved_;
    public String AuthorID_;
    public String PublicUrl_;
    public String PublicUrlTitle_;

    public UGC()
    {
      clear();
    }
    /**
     * Text, PublicUrl and PublicUrlTitle require both hasProperty and the validity check. Likes,
     * PostedDate, Shares, IsSaved and AuthorID require only the validity check.
     */
    public UGC(Object aResponse)
    {
      clear();
      if(ResponseWrapper.hasProperty(aResponse, "Text"))
      {
        Object aResponsePropertyValueText = ResponseWrapper.getProperty(aResponse, "Text");
        if(ResponseWrapper.isValidStringValue(aResponsePropertyValueText))
          Text_ = aResponsePropertyValueText.toString();
      }
      // Integer.valueOf turns "15" into 15; text such as "1.5" throws NumberFormatException and
      // aborts the whole GetUGC construction.
      Object aResponsePropertyValueLikes = ResponseWrapper.getProperty(aResponse, "Likes");
      if(ResponseWrapper.isValidStringValue(aResponsePropertyValueLikes))
          Likes_ =  Integer.valueOf(aResponsePropertyValueLikes.toString());
      Object aResponsePropertyValuePostedDate = ResponseWrapper.getProperty(aResponse, "PostedDate");
      if(ResponseWrapper.isValidStringValue(aResponsePropertyValuePostedDate))
        PostedDate_ = aResponsePropertyValuePostedDate.toString();
      Object aResponsePropertyValueShares = ResponseWrapper.getProperty(aResponse, "Shares");
      if(ResponseWrapper.isValidStringValue(aResponsePropertyValueShares))
          Shares_ =  Integer.valueOf(aResponsePropertyValueShares.toString());
      // IsSaved becomes true only for "true" in any case; any other valid text leaves it false.
      Object aResponsePropertyValueIsSaved = ResponseWrapper.getProperty(aResponse, "IsSaved");
      if(ResponseWrapper.isValidStringValue(aResponsePropertyValueIsSaved))
          IsSaved_ =  Boolean.valueOf(aResponsePropertyValueIsSaved.toString());
      Object aResponsePropertyValueAuthorID = ResponseWrapper.getProperty(aResponse, "AuthorID");
      if(ResponseWrapper.isValidStringValue(aResponsePropertyValueAuthorID))
        AuthorID_ = aResponsePropertyValueAuthorID.toString();
      if(ResponseWrapper.hasProperty(aResponse, "PublicUrl"))
      {
        Object aResponsePropertyValuePublicUrl = ResponseWrapper.getProperty(aResponse, "PublicUrl");
        if(ResponseWrapper.isValidStringValue(aResponsePropertyValuePublicUrl))
          PublicUrl_ = aResponsePropertyValuePublicUrl.toString();
      }
      if(ResponseWrapper.hasProperty(aResponse, "PublicUrlTitle"))
      {
        Object aResponsePropertyValuePublicUrlTitle = ResponseWrapper.getProperty(aResponse, "PublicUrlTitle");
        if(ResponseWrapper.isValidStringValue(aResponsePropertyValuePublicUrlTitle))
          PublicUrlTitle_ = aResponsePropertyValuePublicUrlTitle.toString();
      }
      
    }
    /**
     * Every string resets to "" and every number or flag to 0 or false, so absent keys never leave
     * nulls.
     */
    public void clear()
    {
      Text_ = "";
      Likes_ = 0;
      PostedDate_ = "";
      Shares_ = 0;
      IsSaved_ = false;
      AuthorID_ = "";
      PublicUrl_ = "";
      PublicUrlTitle_ = "";
    }
    /**
     * Copies all eight fields into the Common UGC.
     */
    public void FillServerObject(com.melbevia.melbevia.model.generated.Common.UGC aServerObject)
    {
      aServerObject.Text_ = Text_;
      aServerObject.Likes_ = Likes_;
      aServerObject.PostedDate_ = PostedDate_;
      aServerObject.Shares_ = Shares_;
      aServerObject.IsSaved_ = IsSaved_;
      aServerObject.AuthorID_ = AuthorID_;
      aServerObject.PublicUrl_ = PublicUrl_;
      aServerObject.PublicUrlTitle_ = PublicUrlTitle_;
    }
  }
  
  
  /**
   * Unlike the Media in GetSavedPromos, this one has no PromoID_, because its entries belong to
   * the single UGC in TheUGC_.
   */
  public class Media extends BaseModel implements Serializable
  {
    public String Path_;
    public int MediaType_;

    public Media()
    {
      clear();
    }
    public Media(Object aResponse)
    {
      clear();
      if(ResponseWrapper.hasProperty(aResponse, "Path"))
      {
        Object aResponsePropertyValuePath = ResponseWrapper.getProperty(aResponse, "Path");
        if(ResponseWrapper.isValidStringValue(aResponsePropertyValuePath))
          Path_ = aResponsePropertyValuePath.toString();
      }
      // MediaType is parsed as an int; a missing or invalid value leaves the default 0.
      Object aResponsePropertyValueMediaType = ResponseWrapper.getProperty(aResponse, "MediaType");
      if(ResponseWrapper.isValidStringValue(aResponsePropertyValueMediaType))
          MediaType_ =  Integer.valueOf(aResponsePropertyValueMediaType.toString());
      
    }
    public void clear()
    {
      Path_ = "";
      MediaType_ = 0;
    }
    /**
     * Sets only Path_ and MediaType_ on the Common Media.
     */
    public void FillServerObject(com.melbevia.melbevia.model.generated.Common.Media aServerObject)
    {
      aServerObject.Path_ = Path_;
      aServerObject.MediaType_ = MediaType_;
    }
  }
  
  
}
