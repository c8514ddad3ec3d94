/*
 * Wraps a media-upload result whose only content is a nested UploadCredential holding a username,
 * password, numeric media ID and GUID text. Credentials_ is built only when the response has a
 * "Credentials" key, and it stays null otherwise. FillServerObject lets a caller copy the parsed
 * credential into the Common UploadCredential type.
 */
package com.melbevia.melbevia.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class AddMedia extends BaseModel implements Serializable
{
	/**
	 * Non-static inner class, so each instance is tied to an enclosing AddMedia. It is created
	 * here from the AddMedia response constructor.
	 */
	public class UploadCredential extends BaseModel implements Serializable
	{
		public String Username_;

		public String Password_;

		public long MediaID_;

		public String MediaGUID_;

		public UploadCredential()
		{
			clear();
		}

		public void clear()
		{
			Username_ ="";
			Password_ ="";
			MediaID_ =0;
			MediaGUID_ ="";
		}

		public UploadCredential(Object aResponse)
		{
			clear();
			Object aVal;
			if(ResponseWrapper.hasProperty(aResponse, "Username"))
			{
				aVal = ResponseWrapper.getProperty(aResponse,"Username");
				if (ResponseWrapper.isValidStringValue(aVal))
				this.Username_= aVal.toString();
			}
			if(ResponseWrapper.hasProperty(aResponse, "Password"))
			{
				aVal = ResponseWrapper.getProperty(aResponse,"Password");
				if (ResponseWrapper.isValidStringValue(aVal))
				this.Password_= aVal.toString();
			}
			// MediaID is parsed with Long.valueOf, so IDs beyond the int range fit: "5000000000"
			// becomes 5000000000L.
			aVal = ResponseWrapper.getProperty(aResponse,"MediaID");
			if (ResponseWrapper.isValidStringValue(aVal))
			this.MediaID_= Long.valueOf(aVal.toString());
			aVal = ResponseWrapper.getProperty(aResponse,"MediaGUID");
			if (ResponseWrapper.isValidStringValue(aVal))
			this.MediaGUID_= aVal.toString();
		}

		/**
		 * Copies these values into the shared Common model object.
		 */
		public void FillServerObject(com.melbevia.melbevia.model.generated.Common.UploadCredential aProgenitor)
		{
			// aProgenitor must not be null, or this first assignment throws NullPointerException.
			aProgenitor.Username_ = this.Username_;
			aProgenitor.Password_ = this.Password_;
			aProgenitor.MediaID_ = this.MediaID_;
			aProgenitor.MediaGUID_ = this.MediaGUID_;
		}
	}

	public UploadCredential Credentials_;

	public AddMedia()
	{
		clear();
	}

	public void clear()
	{
		// Credentials_ is still null when the constructors call clear(), so there this does
		// nothing. On a later call it empties the existing credential in place rather than
		// dropping it.
		if (Credentials_ != null)
			Credentials_.clear();
	}

	public AddMedia(Object aResponse)
	{
		clear();
		Object aVal;
		if(ResponseWrapper.hasProperty(aResponse, "Credentials"))
		{
			aVal = ResponseWrapper.getProperty(aResponse,"Credentials");
			// The Credentials value is handed on without an isValidStringValue check, and
			// UploadCredential reads its own keys from that nested object.
			Credentials_ = new UploadCredential(aVal);
		}
	}
}
