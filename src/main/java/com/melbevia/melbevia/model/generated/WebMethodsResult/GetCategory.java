/*
 * Reads one nested TheCategory object from a response into a Category whose name and picture URL
 * are kept as strings; FillServerObject copies both onto a Common.Category. TheCategory_ is built
 * only when the response has that property and stays null otherwise.
 */
package com.melbevia.melbevia.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

//*****************************************************************
//Model with results of GetCategory

public class GetCategory extends BaseModel implements Serializable
{
	public GetCategory()
	{
		clear();
	}
	
	public GetCategory(Object aResponse)
	{
		clear();
		
		if ( ResponseWrapper.hasProperty(aResponse, "TheCategory"))
			TheCategory_ = new Category(ResponseWrapper.getProperty(aResponse, "TheCategory"));
	}
	
	public void clear()
	{
		// Resets only the nested Category's strings to empty and keeps the object; does nothing
		// while TheCategory_ is null.
		if ( TheCategory_ != null ) TheCategory_.clear();
	}
	
	public Category TheCategory_;

public class Category  extends BaseModel implements Serializable
{ 
	public Category()
	{
		clear();
	}

	public Category(Object aResponse)
	{
		clear();

		// Each string is read only when its property exists and its value passes
		// isValidStringValue; otherwise it keeps the empty string from clear().
		if(ResponseWrapper.hasProperty(aResponse, "Name"))
		{
			Object aVal = ResponseWrapper.getProperty(aResponse, "Name");
			if ( ResponseWrapper.isValidStringValue(aVal))
			{
				Name_ = aVal.toString();
		}}
		
		if(ResponseWrapper.hasProperty(aResponse, "PictureURL"))
		{
			Object aVal = ResponseWrapper.getProperty(aResponse, "PictureURL");
			if ( ResponseWrapper.isValidStringValue(aVal))
			{
				PictureURL_ = aVal.toString();
	}}
	}
	
	public void clear()
	{
		Name_ = "";
		PictureURL_ = "";
	}
	
	public String Name_;
	public String PictureURL_;
	public void FillServerObject(com.melbevia.melbevia.model.generated.Common.Category aDestObject)
	{
		aDestObject.Name_ = Name_;
		aDestObject.PictureURL_ = PictureURL_;
 }
}
};//  End of GetCategory
