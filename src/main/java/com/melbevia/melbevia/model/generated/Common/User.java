/*
 * Holds a user's public profile read from a service response: names, expertise, zone and picture
 * text, an ID, two flags and two counts. Both constructors start from clear(), so each field has a
 * non-null default. The response constructor then overwrites only the fields whose key carries a
 * value that ResponseWrapper.isValidStringValue accepts. Text keys are also guarded by
 * ResponseWrapper.hasProperty, while the ID, flags and counts are read directly.
 */
package com.melbevia.melbevia.model.generated.Common;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class User extends BaseModel implements Serializable
{
	private static final long serialVersionUID = 1L;

	public String About_;

	public String PictureURL_;

	public String AreaOfExpertise_;

	public String UserName_;

	public String FirstName_;

	public String LastName_;

	public String GeographicZone_;

	public String UserID_;

	public boolean IsExpert_;

	public boolean IsFriend_;

	public int UGCCount_;

	public int Followers_;

	public User()
	{
		clear();
	}

	/**
	 * Resets every field to its default: empty strings rather than null, false flags and zero
	 * counts, so any field can be read without a null check.
	 */
	public void clear()
	{
		About_ ="";
		PictureURL_ ="";
		AreaOfExpertise_ ="";
		UserName_ ="";
		FirstName_ ="";
		LastName_ ="";
		GeographicZone_ ="";
		UserID_ ="";
		IsExpert_ =false;
		IsFriend_ =false;
		UGCCount_ =0;
		Followers_ =0;
	}

	/**
	 * Builds a User from a response object. A key that is missing, or whose value
	 * isValidStringValue rejects, leaves that field at its clear() default.
	 */
	public User(Object aResponse)
	{
		clear();
		Object aVal;
		if(ResponseWrapper.hasProperty(aResponse, "About"))
		{
			aVal = ResponseWrapper.getProperty(aResponse,"About");
			if (ResponseWrapper.isValidStringValue(aVal))
			this.About_= aVal.toString();
		}
		if(ResponseWrapper.hasProperty(aResponse, "PictureURL"))
		{
			aVal = ResponseWrapper.getProperty(aResponse,"PictureURL");
			if (ResponseWrapper.isValidStringValue(aVal))
			this.PictureURL_= aVal.toString();
		}
		if(ResponseWrapper.hasProperty(aResponse, "AreaOfExpertise"))
		{
			aVal = ResponseWrapper.getProperty(aResponse,"AreaOfExpertise");
			if (ResponseWrapper.isValidStringValue(aVal))
			this.AreaOfExpertise_= aVal.toString();
		}
		if(ResponseWrapper.hasProperty(aResponse, "UserName"))
		{
			aVal = ResponseWrapper.getProperty(aResponse,"UserName");
			if (ResponseWrapper.isValidStringValue(aVal))
			this.UserName_= aVal.toString();
		}
		if(ResponseWrapper.hasProperty(aResponse, "FirstName"))
		{
			aVal = ResponseWrapper.getProperty(aResponse,"FirstName");
			if (ResponseWrapper.isValidStringValue(aVal))
			this.FirstName_= aVal.toString();
		}
		if(ResponseWrapper.hasProperty(aResponse, "LastName"))
		{
			aVal = ResponseWrapper.getProperty(aResponse,"LastName");
			if (ResponseWrapper.isValidStringValue(aVal))
			this.LastName_= aVal.toString();
		}
		if(ResponseWrapper.hasProperty(aResponse, "GeographicZone"))
		{
			aVal = ResponseWrapper.getProperty(aResponse,"GeographicZone");
			if (ResponseWrapper.isValidStringValue(aVal))
			this.GeographicZone_= aVal.toString();
		}
		// UserID and the flags and counts after it skip the hasProperty check, so
		// isValidStringValue alone decides whether the default is kept.
		aVal = ResponseWrapper.getProperty(aResponse,"UserID");
		if (ResponseWrapper.isValidStringValue(aVal))
		this.UserID_= aVal.toString();
		aVal = ResponseWrapper.getProperty(aResponse,"IsExpert");
		// Boolean.valueOf gives true only for the text "true" in any letter case: "TRUE" gives
		// true, while "yes" or "1" gives false.
		if (ResponseWrapper.isValidStringValue(aVal))
		this.IsExpert_= Boolean.valueOf(aVal.toString());
		aVal = ResponseWrapper.getProperty(aResponse,"IsFriend");
		if (ResponseWrapper.isValidStringValue(aVal))
		this.IsFriend_= Boolean.valueOf(aVal.toString());
		aVal = ResponseWrapper.getProperty(aResponse,"UGCCount");
		// Integer.valueOf parses decimal text, so "42" becomes 42, unboxed into the int. Text such
		// as "4.2" throws NumberFormatException out of the constructor.
		if (ResponseWrapper.isValidStringValue(aVal))
		this.UGCCount_= Integer.valueOf(aVal.toString());
		aVal = ResponseWrapper.getProperty(aResponse,"Followers");
		if (ResponseWrapper.isValidStringValue(aVal))
		this.Followers_= Integer.valueOf(aVal.toString());
	}
}
