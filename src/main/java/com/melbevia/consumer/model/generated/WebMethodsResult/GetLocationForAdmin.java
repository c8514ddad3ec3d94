/*
 * Wraps one optional Location parsed from the TheLocation key of a response. The Location holds a
 * primary flag, a location total and a name string. It resets those three fields, overwrites each
 * with a valid response value, and can copy them onto a Common Location.
 */
package com.melbevia.consumer.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class GetLocationForAdmin extends BaseModel implements Serializable // GetLocationForAdmin
{
	/**
	 * Stays null when the response has no TheLocation key.
	 */
	public Location TheLocation_;

	public GetLocationForAdmin()	{  clear(); }
  public GetLocationForAdmin(Object aResponse)
  {
    clear();

    if(ResponseWrapper.hasProperty(aResponse, "TheLocation")) // com.melbevia.consumer.model.generated.WebMethodsResult.GetLocationForAdmin.Location
    {
      final Object tmpTheLocation = ResponseWrapper.getProperty(aResponse,"TheLocation");
      TheLocation_ = new Location(tmpTheLocation);
    }
  }

  /**
   * Only resets the fields of an existing Location and never sets TheLocation_ back to null;
   * before a Location exists it does nothing.
   */
  public void clear()
  {
    if(TheLocation_ != null)
    {
      TheLocation_.clear();
    }
  }

  // Location
  public class Location extends BaseModel implements Serializable  // GetLocationForAdmin.Location
  {
	public boolean IsPrimaryLocation_;
	public int TotalNumberOfLocations_;
	public String ResellerOrImportName_;

	public Location()	{  clear(); }
    public Location(Object aResponse)
    {
      clear();

      final Object tmpIsPrimaryLocation = ResponseWrapper.getProperty(aResponse,"IsPrimaryLocation");
      if(ResponseWrapper.isValidStringValue(tmpIsPrimaryLocation))
      {
         // Boolean.valueOf gives true only for "true" in any letter case.
         IsPrimaryLocation_ = Boolean.valueOf(tmpIsPrimaryLocation.toString());
      }

      final Object tmpTotalNumberOfLocations = ResponseWrapper.getProperty(aResponse,"TotalNumberOfLocations");
      if(ResponseWrapper.isValidStringValue(tmpTotalNumberOfLocations))
      {
         // Integer.valueOf throws NumberFormatException for non-integer text, and the exception
         // propagates out of the constructor.
         TotalNumberOfLocations_ = Integer.valueOf(tmpTotalNumberOfLocations.toString());
      }

      if(ResponseWrapper.hasProperty(aResponse,"ResellerOrImportName"))
      {
        final Object tmpResellerOrImportName = ResponseWrapper.getProperty(aResponse,"ResellerOrImportName");
        if(ResponseWrapper.isValidStringValue(tmpResellerOrImportName))
        {
           ResellerOrImportName_ = tmpResellerOrImportName.toString();
        }
      }
    }

    public void clear()
    {
      IsPrimaryLocation_ = false;
      TotalNumberOfLocations_ = 0;
      ResellerOrImportName_ = "";
    }

    /**
     * Copies just these three fields; all other fields of aServerObject are left untouched.
     */
    public void FillServerObject(com.melbevia.consumer.model.generated.Common.Location aServerObject)
    {
      aServerObject.IsPrimaryLocation_ = IsPrimaryLocation_;
      aServerObject.TotalNumberOfLocations_ = TotalNumberOfLocations_;
      aServerObject.ResellerOrImportName_ = ResellerOrImportName_;
    }

  } // GetLocationForAdmin.Location

} // GetLocationForAdmin
