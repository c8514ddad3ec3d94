/*
 * Holds one customer phone call record parsed from a response object through ResponseWrapper. The
 * constructors call clear first, so any field that is missing or fails isValidStringValue stays an
 * empty string, 0 or false. Most text fields are read only when hasProperty reports them.
 * StartTime, the integer ids and the flags are fetched directly and checked only with
 * isValidStringValue.
 */
package com.melbevia.merchant.model.generated.Common;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class CustomerPhoneCall extends BaseModel implements Serializable {
	private static final long serialVersionUID = 1L;

	public String ExternalObjectId_;
	public int BusinessLocationId_;

	public String To_;
	public String From_;

	public String Status_;
	public String StartTime_;
	public String DurationTime_;
	public String AnsweredBy_;

	public String CallerName_;
	public boolean IsBlocked_;
	public String AudioFileUrl_;

	public int SourceTypeID_;

	public boolean ShowActions_;

	// Lifecycle:
	public CustomerPhoneCall() {
		clear();
	}

	/**
	 * Each field is copied from the response property of the same name without the trailing
	 * underscore.
	 */
	public CustomerPhoneCall(Object aResponse) {
		clear();
		if (ResponseWrapper.hasProperty(aResponse, "ExternalObjectId")) {
			Object externalObjectId = ResponseWrapper.getProperty(aResponse, "ExternalObjectId");
			if (ResponseWrapper.isValidStringValue(externalObjectId))
				ExternalObjectId_ = externalObjectId.toString();
		}

		Object businessLocationId = ResponseWrapper.getProperty(aResponse, "BusinessLocationId");
		if (ResponseWrapper.isValidStringValue(businessLocationId))
			BusinessLocationId_ = Integer.valueOf(businessLocationId.toString());

		if (ResponseWrapper.hasProperty(aResponse, "To")) {
			Object to = ResponseWrapper.getProperty(aResponse, "To");
			if (ResponseWrapper.isValidStringValue(to))
				To_ = to.toString();
		}

		if (ResponseWrapper.hasProperty(aResponse, "From")) {
			Object from = ResponseWrapper.getProperty(aResponse, "From");
			if (ResponseWrapper.isValidStringValue(from))
				From_ = from.toString();
		}

		if (ResponseWrapper.hasProperty(aResponse, "Status")) {
			Object status = ResponseWrapper.getProperty(aResponse, "Status");
			if (ResponseWrapper.isValidStringValue(status))
				Status_ = status.toString();
		}

		// StartTime is read without a hasProperty check, unlike the neighboring text fields.
		Object startTime = ResponseWrapper.getProperty(aResponse, "StartTime");
		if (ResponseWrapper.isValidStringValue(startTime))
			StartTime_ = startTime.toString();

		if (ResponseWrapper.hasProperty(aResponse, "DurationTime")) {
			Object durationTime = ResponseWrapper.getProperty(aResponse, "DurationTime");
			if (ResponseWrapper.isValidStringValue(durationTime))
				DurationTime_ = durationTime.toString();
		}

		if (ResponseWrapper.hasProperty(aResponse, "AnsweredBy")) {
			Object answeredBy = ResponseWrapper.getProperty(aResponse, "AnsweredBy");
			if (ResponseWrapper.isValidStringValue(answeredBy))
				AnsweredBy_ = answeredBy.toString();
		}

		if (ResponseWrapper.hasProperty(aResponse, "CallerName")) {
			Object callerName = ResponseWrapper.getProperty(aResponse, "CallerName");
			if (ResponseWrapper.isValidStringValue(callerName))
				CallerName_ = callerName.toString();
		}

		Object isBlocked = ResponseWrapper.getProperty(aResponse, "IsBlocked");
		if (ResponseWrapper.isValidStringValue(isBlocked))
			IsBlocked_ = Boolean.valueOf(isBlocked.toString());

		if (ResponseWrapper.hasProperty(aResponse, "AudioFileUrl")) {
			Object audioFileUrl = ResponseWrapper.getProperty(aResponse, "AudioFileUrl");
			if (ResponseWrapper.isValidStringValue(audioFileUrl))
				AudioFileUrl_ = audioFileUrl.toString();
		}

		Object sourceTypeID = ResponseWrapper.getProperty(aResponse, "SourceTypeID");
		if (ResponseWrapper.isValidStringValue(sourceTypeID))
			SourceTypeID_ = Integer.valueOf(sourceTypeID.toString());

		Object showActions = ResponseWrapper.getProperty(aResponse, "ShowActions");
		if (ResponseWrapper.isValidStringValue(showActions))
			ShowActions_ = Boolean.valueOf(showActions.toString());
	}

	/**
	 * Resets every field: strings to empty, the two ints to 0 and both flags to false.
	 */
	public void clear() {
		ExternalObjectId_ = "";
		BusinessLocationId_ = 0;

		To_ = "";
		From_ = "";

		Status_ = "";
		StartTime_ = "";
		DurationTime_ = "";
		AnsweredBy_ = "";

		CallerName_ = "";
		IsBlocked_ = false;
		AudioFileUrl_ = "";

		SourceTypeID_ = 0;

		ShowActions_ = false;
	}
}
