/*
 * Holds one review read from a response. Both constructors first call clear(), so every field has
 * a zero, empty or false default. The response constructor then reads each property by name and
 * overwrites a field only when isValidStringValue accepts the value, parsing numbers and flags
 * from its string form. Text and URL fields are read only after hasProperty finds the name, while
 * dates and numbers are read directly. Either way, a rejected value keeps the default.
 */
package com.melbevia.merchant.model.generated.Common;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class Review extends BaseModel implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * A long, so ids above Integer.MAX_VALUE, such as 3000000000, fit.
	 */
	public long ReviewID_;
	public String Text_;
	public String AuthorName_;
	public String AuthorPictureURL_;
	public int Rating_;
	public String Domain_;
	public String DomainLogoURL_;
	public String ReviewOriginalURL_;
	public String PostedDate_;
	public int Status_;
	public String ImageURL_;
	public String LastMessageDate_;
	public int NewMessagesCount_;
	public boolean IsRead_;

	public Review() { clear(); }

	public Review(Object aResponse) 
	{
		clear();

		Object tValue;

		// ReviewID
		tValue = ResponseWrapper.getProperty(aResponse, "ReviewID");
		// Long.valueOf throws NumberFormatException on non-digit text, which ends construction
		// with no object.
		if (ResponseWrapper.isValidStringValue(tValue))
			ReviewID_ = Long.valueOf(tValue.toString());

		// Text
		if (ResponseWrapper.hasProperty(aResponse, "Text"))
		{
			tValue = ResponseWrapper.getProperty(aResponse, "Text");
			if (ResponseWrapper.isValidStringValue(tValue))
				Text_ = tValue.toString();
		}

		// AuthorName
		if (ResponseWrapper.hasProperty(aResponse, "AuthorName"))
		{
			tValue = ResponseWrapper.getProperty(aResponse, "AuthorName");
			if (ResponseWrapper.isValidStringValue(tValue))
				AuthorName_ = tValue.toString();
		}

		// AuthorPictureURL
		if (ResponseWrapper.hasProperty(aResponse, "AuthorPictureURL"))
		{
			tValue = ResponseWrapper.getProperty(aResponse, "AuthorPictureURL");
			if (ResponseWrapper.isValidStringValue(tValue))
				AuthorPictureURL_ = tValue.toString();
		}

		// Rating
		tValue = ResponseWrapper.getProperty(aResponse, "Rating");
		// Parsed as a plain int with no range check, so any integer the response sends is stored
		// as is.
		if (ResponseWrapper.isValidStringValue(tValue))
			Rating_ = Integer.valueOf(tValue.toString());

		// Domain
		if (ResponseWrapper.hasProperty(aResponse, "Domain"))
		{
			tValue = ResponseWrapper.getProperty(aResponse, "Domain");
			if (ResponseWrapper.isValidStringValue(tValue))
				Domain_ = tValue.toString();
		}

		// DomainLogoURL
		if (ResponseWrapper.hasProperty(aResponse, "DomainLogoURL"))
		{
			tValue = ResponseWrapper.getProperty(aResponse, "DomainLogoURL");
			if (ResponseWrapper.isValidStringValue(tValue))
				DomainLogoURL_ = tValue.toString();
		}

		// ReviewOriginalURL
		if (ResponseWrapper.hasProperty(aResponse, "ReviewOriginalURL"))
		{
			tValue = ResponseWrapper.getProperty(aResponse, "ReviewOriginalURL");
			if (ResponseWrapper.isValidStringValue(tValue))
				ReviewOriginalURL_ = tValue.toString();
		}

		// PostedDate
		tValue = ResponseWrapper.getProperty(aResponse, "PostedDate");
		if (ResponseWrapper.isValidStringValue(tValue))
			PostedDate_ = tValue.toString();

		// Status
		tValue = ResponseWrapper.getProperty(aResponse, "Status");
		if (ResponseWrapper.isValidStringValue(tValue))
			Status_ = Integer.valueOf(tValue.toString());

		// ImageURL
		if (ResponseWrapper.hasProperty(aResponse, "ImageURL"))
		{
			tValue = ResponseWrapper.getProperty(aResponse, "ImageURL");
			if (ResponseWrapper.isValidStringValue(tValue))
				ImageURL_ = tValue.toString();
		}

		// LastMessageDate
		tValue = ResponseWrapper.getProperty(aResponse, "LastMessageDate");
		if (ResponseWrapper.isValidStringValue(tValue))
			LastMessageDate_ = tValue.toString();

		// NewMessagesCount
		tValue = ResponseWrapper.getProperty(aResponse, "NewMessagesCount");
		if (ResponseWrapper.isValidStringValue(tValue))
			NewMessagesCount_ = Integer.valueOf(tValue.toString());

		// IsRead
		tValue = ResponseWrapper.getProperty(aResponse, "IsRead");
		// Boolean.valueOf gives true only for "true" in any case; "1" is read as false, so IsRead_
		// stays false unless that exact word arrives.
		if (ResponseWrapper.isValidStringValue(tValue))
			IsRead_ = Boolean.valueOf(tValue.toString());

	}

	/**
	 * Can also reset a filled object; every field is a primitive or a string, so nothing nested is
	 * kept.
	 */
	public void clear() 
	{ 
		ReviewID_ = 0;
		Text_ = "";
		AuthorName_ = "";
		AuthorPictureURL_ = "";
		Rating_ = 0;
		Domain_ = "";
		DomainLogoURL_ = "";
		ReviewOriginalURL_ = "";
		PostedDate_ = "";
		Status_ = 0;
		ImageURL_ = "";
		LastMessageDate_ = "";
		NewMessagesCount_ = 0;
		IsRead_ = false;
	}

}
