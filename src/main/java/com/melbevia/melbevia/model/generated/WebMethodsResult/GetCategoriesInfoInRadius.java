/*
 * Builds an array of Category entries from the Categories list of a response. The constructor
 * sizes the array from ResponseWrapper.getPropertiesCount and fills it by index, and each entry
 * parses its CategoryID and PromosCount in the nested Category constructor. Each entry can copy
 * its two ints onto a Common.Category through FillServerObject.
 */
package com.melbevia.melbevia.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

//*****************************************************************
//Model with results of GetCategoriesInfoInRadius

public class GetCategoriesInfoInRadius extends BaseModel implements Serializable
{
	public GetCategoriesInfoInRadius()
	{
		clear();
	}

	public GetCategoriesInfoInRadius(Object aResponse)
	{
		clear();
		if(ResponseWrapper.hasProperty(aResponse, "Categories"))
		{
			Object categoriesList = ResponseWrapper.getProperty(aResponse, "Categories");
			int CategoriesCount = ResponseWrapper.getPropertiesCount(categoriesList);
			// With a count of 3 the array gets slots 0 to 2, each filled from the list element at
			// the same index; a count of 0 gives an empty array.
			Categories_ = new Category[CategoriesCount];
			for(int i = 0;i<CategoriesCount;++i)
				Categories_[i] = new Category(ResponseWrapper.getProperty(categoriesList, i));
		}
	}

	public void clear()
	{
		Categories_ = new Category[0];
	}

	/**
	 * This null is replaced before either constructor returns, because both call clear(), so
	 * Categories_ is empty rather than null when the response has no Categories.
	 */
	public Category[] Categories_ = null;

public class Category  extends BaseModel implements Serializable
{ 
	public Category()
	{
		clear();
	}

	public Category(Object aResponse)
	{
		clear();

		{
			Object aVal = ResponseWrapper.getProperty(aResponse, "CategoryID");
			if ( ResponseWrapper.isValidStringValue(aVal))
			{
				CategoryID_ = Integer.valueOf(aVal.toString());
		}}
		
		{
			Object aVal = ResponseWrapper.getProperty(aResponse, "PromosCount");
			if ( ResponseWrapper.isValidStringValue(aVal))
			{
				PromosCount_ = Integer.valueOf(aVal.toString());
	}}
	}
	
	public void clear()
	{
		CategoryID_ = 0;
		PromosCount_ = 0;
	}
	
	public int CategoryID_;
	public int PromosCount_;
	public void FillServerObject(com.melbevia.melbevia.model.generated.Common.Category aDestObject)
	{
		aDestObject.CategoryID_ = CategoryID_;
		aDestObject.PromosCount_ = PromosCount_;
 }
}
};//  End of GetCategoriesInfoInRadius
