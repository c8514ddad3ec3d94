/*
 * Holds one price entry. clear() zeroes both fields, then the response constructor overwrites each
 * one whose value isValidStringValue accepts. Package builds one of these per indexed
 * PackagePrices entry.
 */
package com.melbevia.merchant.model.generated.Common;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class PackagePrice extends BaseModel implements Serializable
{
	private static final long serialVersionUID = 1L;

	public int PackagePriceID_;
	public float Price_;

	public PackagePrice() { clear(); }

	public PackagePrice(Object aResponse) 
	{
		clear();

		Object tValue;

		// PackagePriceID
		tValue = ResponseWrapper.getProperty(aResponse, "PackagePriceID");
		if (ResponseWrapper.isValidStringValue(tValue))
			PackagePriceID_ = Integer.valueOf(tValue.toString());

		// Price
		tValue = ResponseWrapper.getProperty(aResponse, "Price");
		// Float.valueOf parses decimal text to the nearest float, so "19.99" is stored
		// approximately.
		if (ResponseWrapper.isValidStringValue(tValue))
			Price_ = Float.valueOf(tValue.toString());

	}

	public void clear() 
	{ 
		PackagePriceID_ = 0;
		Price_ = 0;
	}

}
