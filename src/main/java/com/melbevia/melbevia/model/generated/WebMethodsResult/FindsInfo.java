/*
 * Reads two counts, LocationsCount and UGCsCount, from a response into int fields, each parsed
 * from its text with Integer.valueOf. A count whose value ResponseWrapper.isValidStringValue
 * rejects stays at the 0 that clear() sets at the start of the constructor.
 */
package com.melbevia.melbevia.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

//*****************************************************************
//Model with results of FindsInfo

public class FindsInfo extends BaseModel implements Serializable
{
	public FindsInfo()
	{
		clear();
	}
	
	public FindsInfo(Object aResponse)
	{
		clear();
		{
			Object aVal = ResponseWrapper.getProperty(aResponse, "LocationsCount");
			if ( ResponseWrapper.isValidStringValue(aVal))
			{
				LocationsCount_ = Integer.valueOf(aVal.toString());
		}}
		
		{
			Object aVal = ResponseWrapper.getProperty(aResponse, "UGCsCount");
			if ( ResponseWrapper.isValidStringValue(aVal))
			{
				UGCsCount_ = Integer.valueOf(aVal.toString());
	}}
	}
	
	public void clear()
	{
		LocationsCount_ = 0;
		UGCsCount_ = 0;
	}
	
	public int LocationsCount_;
	public int UGCsCount_;
};//  End of FindsInfo
