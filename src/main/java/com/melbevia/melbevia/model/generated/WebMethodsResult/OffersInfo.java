/*
 * Reads two counts, LocationsCount and DealsCount, from a web-method response into int fields. The
 * constructor resets both to zero through clear(), then parses each value only if
 * ResponseWrapper.isValidStringValue accepts it, so a missing or rejected value stays zero.
 */
package com.melbevia.melbevia.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class OffersInfo extends BaseModel implements Serializable
{
	// public properties
	
	public int LocationsCount_;
	public int DealsCount_;
	//================================================================================
	// ctors
	//================================================================================
	
	public OffersInfo()
	{
		this.clear();
	}
	
	public OffersInfo(Object aResponse)
	{
		this.clear();
		
		Object LocationsCountProperty = ResponseWrapper.getProperty(aResponse, "LocationsCount");
		if (ResponseWrapper.isValidStringValue(LocationsCountProperty))
		{
			// Integer.valueOf turns "15" into 15, and throws NumberFormatException on non-integer
			// text.
			LocationsCount_ = Integer.valueOf(LocationsCountProperty.toString());
		}
		
		Object DealsCountProperty = ResponseWrapper.getProperty(aResponse, "DealsCount");
		if (ResponseWrapper.isValidStringValue(DealsCountProperty))
		{
			DealsCount_ = Integer.valueOf(DealsCountProperty.toString());
		}
	}
	//================================================================================
	// Methods
	//================================================================================

	public void clear()
	{
		LocationsCount_ = 0;
		DealsCount_ = 0;
	}
}
