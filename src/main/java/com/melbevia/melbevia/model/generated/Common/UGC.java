/*
 * Holds one piece of user content with its author, counts and link details, built from a loosely
 * typed response. clear() first sets every field to "", 0 or false. The response constructor then
 * reads each property by its key name and keeps it only when isValidStringValue accepts it. It
 * converts the text with the field's valueOf: long for UGCID and PID, int for the counts and
 * Rating, Boolean for flags. A skipped property keeps its cleared default, and one that fails to
 * parse throws out of the constructor.
 */
package com.melbevia.melbevia.model.generated.Common;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class UGC extends BaseModel implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Both ids are long, so values above the int range parse. Likes_, Comments_ and Shares_ are
	 * int and throw on text beyond 2147483647.
	 */
	public long UGCID_;
	public String Title_;
	public String AuthorID_;
	public String AuthorName_;
	public String UserLocationID_;
	public boolean HasPicture_;
	public long PID_;
	public String Text_;
	public int Likes_;
	public int Comments_;
	public String PostedDate_;
	public int Shares_;
	public boolean IsSaved_;
	public String PublicUrl_;
	public String PublicUrlTitle_;
	public String Domain_;
	public String DomainLogoURL_;
	public String ReviewOriginalURL_;
	public int Rating_;

	public UGC()
	{
		clear();
	}

	/**
	 * Each field is set independently of the others, so the order of the property reads has no
	 * effect on the result.
	 */
	public UGC(Object aResponse) {
		clear();

		Object ugcIdValue = ResponseWrapper.getProperty(aResponse, "UGCID");
		if (ResponseWrapper.isValidStringValue(ugcIdValue)) {
			UGCID_ = Long.valueOf(ugcIdValue.toString());
		}

		// Title, AuthorName, Text and the link properties are read only after hasProperty confirms
		// them; AuthorID, UserLocationID and PostedDate go straight to getProperty.
		if (ResponseWrapper.hasProperty(aResponse, "Title")) {
			Object titleValue = ResponseWrapper.getProperty(aResponse, "Title");
			if (ResponseWrapper.isValidStringValue(titleValue)) {
				Title_ = titleValue.toString();
			}
		}

		// AuthorID is stored as text, not parsed, so non-numeric ids are accepted.
		Object authorIdValue = ResponseWrapper.getProperty(aResponse, "AuthorID");
		if (ResponseWrapper.isValidStringValue(authorIdValue)) {
			AuthorID_ = authorIdValue.toString();
		}

		if (ResponseWrapper.hasProperty(aResponse, "AuthorName")) {
			Object authorNameValue = ResponseWrapper.getProperty(aResponse, "AuthorName");
			if (ResponseWrapper.isValidStringValue(authorNameValue)) {
				AuthorName_ = authorNameValue.toString();
			}
		}

		Object userLocationIdValue = ResponseWrapper.getProperty(aResponse, "UserLocationID");
		if (ResponseWrapper.isValidStringValue(userLocationIdValue)) {
			UserLocationID_ = userLocationIdValue.toString();
		}

		// Boolean.valueOf gives true only for "true", ignoring case; "1" leaves HasPicture_ false.
		Object hasPictureValue = ResponseWrapper.getProperty(aResponse, "HasPicture");
		if (ResponseWrapper.isValidStringValue(hasPictureValue)) {
			HasPicture_ = Boolean.valueOf(hasPictureValue.toString());
		}

		Object pidValue = ResponseWrapper.getProperty(aResponse, "PID");
		if (ResponseWrapper.isValidStringValue(pidValue)) {
			PID_ = Long.valueOf(pidValue.toString());
		}

		if (ResponseWrapper.hasProperty(aResponse, "Text")) {
			Object textValue = ResponseWrapper.getProperty(aResponse, "Text");
			if (ResponseWrapper.isValidStringValue(textValue)) {
				Text_ = textValue.toString();
			}
		}

		Object likesValue = ResponseWrapper.getProperty(aResponse, "Likes");
		if (ResponseWrapper.isValidStringValue(likesValue)) {
			Likes_ = Integer.valueOf(likesValue.toString());
		}

		Object commentsValue = ResponseWrapper.getProperty(aResponse, "Comments");
		if (ResponseWrapper.isValidStringValue(commentsValue)) {
			Comments_ = Integer.valueOf(commentsValue.toString());
		}

		// PostedDate stays as raw response text; no date parsing happens here.
		Object postedDateValue = ResponseWrapper.getProperty(aResponse, "PostedDate");
		if (ResponseWrapper.isValidStringValue(postedDateValue)) {
			PostedDate_ = postedDateValue.toString();
		}

		Object sharesValue = ResponseWrapper.getProperty(aResponse, "Shares");
		if (ResponseWrapper.isValidStringValue(sharesValue)) {
			Shares_ = Integer.valueOf(sharesValue.toString());
		}

		Object isSavedValue = ResponseWrapper.getProperty(aResponse, "IsSaved");
		if (ResponseWrapper.isValidStringValue(isSavedValue)) {
			IsSaved_ = Boolean.valueOf(isSavedValue.toString());
		}

		if (ResponseWrapper.hasProperty(aResponse, "PublicUrl")) {
			Object publicUrlValue = ResponseWrapper.getProperty(aResponse, "PublicUrl");
			if (ResponseWrapper.isValidStringValue(publicUrlValue)) {
				PublicUrl_ = publicUrlValue.toString();
			}
		}

		if (ResponseWrapper.hasProperty(aResponse, "PublicUrlTitle")) {
			Object publicUrlTitleValue = ResponseWrapper.getProperty(aResponse, "PublicUrlTitle");
			if (ResponseWrapper.isValidStringValue(publicUrlTitleValue)) {
				PublicUrlTitle_ = publicUrlTitleValue.toString();
			}
		}

		if (ResponseWrapper.hasProperty(aResponse, "Domain")) {
			Object domainValue = ResponseWrapper.getProperty(aResponse, "Domain");
			if (ResponseWrapper.isValidStringValue(domainValue)) {
				Domain_ = domainValue.toString();
			}
		}

		if (ResponseWrapper.hasProperty(aResponse, "DomainLogoURL")) {
			Object domainLogoUrlValue = ResponseWrapper.getProperty(aResponse, "DomainLogoURL");
			if (ResponseWrapper.isValidStringValue(domainLogoUrlValue)) {
				DomainLogoURL_ = domainLogoUrlValue.toString();
			}
		}

		if (ResponseWrapper.hasProperty(aResponse, "ReviewOriginalURL")) {
			Object reviewOriginalUrlValue = ResponseWrapper.getProperty(aResponse, "ReviewOriginalURL");
			if (ResponseWrapper.isValidStringValue(reviewOriginalUrlValue)) {
				ReviewOriginalURL_ = reviewOriginalUrlValue.toString();
			}
		}

		// Rating is parsed as a whole number, so "4" gives 4 while "4.5" throws
		// NumberFormatException; no range is enforced here.
		Object ratingValue = ResponseWrapper.getProperty(aResponse, "Rating");
		if (ResponseWrapper.isValidStringValue(ratingValue)) {
			Rating_ = Integer.valueOf(ratingValue.toString());
		}
	}

	/**
	 * Returns the instance to the no-argument constructor state, with strings as "" rather than
	 * null so unset text fields can be used directly.
	 */
	public void clear()
	{
		UGCID_ = 0;
		Title_ = "";
		AuthorID_ = "";
		AuthorName_ = "";
		UserLocationID_ = "";
		HasPicture_ = false;
		PID_ = 0;
		Text_ = "";
		Likes_ = 0;
		Comments_ = 0;
		PostedDate_ = "";
		Shares_ = 0;
		IsSaved_ = false;
		PublicUrl_ = "";
		PublicUrlTitle_ = "";
		Domain_ = "";
		DomainLogoURL_ = "";
		ReviewOriginalURL_ = "";
		Rating_ = 0;
	}
}
