/*
 * Holds a sign-in result: the user ID and server time as text, plus two flags. clear() sets empty
 * or false defaults. The response constructor then overwrites each field whose value
 * ResponseWrapper.isValidStringValue accepts, reading every key without a hasProperty check.
 */
package com.melbevia.melbevia.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class Authenticate extends BaseModel implements Serializable
{
	public String UserID_;

	public String ServerUTC_;

	public boolean HasFirstName_;

	public boolean HasPosts_;

	public Authenticate()
	{
		clear();
	}

	public void clear()
	{
		UserID_ ="";
		ServerUTC_ ="";
		HasFirstName_ =false;
		HasPosts_ =false;
	}

	public Authenticate(Object aResponse)
	{
		clear();
		Object aVal;
		aVal = ResponseWrapper.getProperty(aResponse,"UserID");
		if (ResponseWrapper.isValidStringValue(aVal))
		this.UserID_= aVal.toString();
		// ServerUTC is kept as unparsed text.
		aVal = ResponseWrapper.getProperty(aResponse,"ServerUTC");
		if (ResponseWrapper.isValidStringValue(aVal))
		this.ServerUTC_= aVal.toString();
		aVal = ResponseWrapper.getProperty(aResponse,"HasFirstName");
		// Only "true", in any letter case, sets the flag; any other accepted text leaves it false.
		if (ResponseWrapper.isValidStringValue(aVal))
		this.HasFirstName_= Boolean.valueOf(aVal.toString());
		aVal = ResponseWrapper.getProperty(aResponse,"HasPosts");
		if (ResponseWrapper.isValidStringValue(aVal))
		this.HasPosts_= Boolean.valueOf(aVal.toString());
	}
}
