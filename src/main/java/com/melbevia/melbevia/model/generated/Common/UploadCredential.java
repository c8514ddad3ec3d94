/*
 * Carries the username, password and media identifiers returned for an upload, copied from a
 * loosely typed response after clear() sets empty defaults.
 */
package com.melbevia.melbevia.model.generated.Common;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class UploadCredential extends BaseModel implements Serializable {
	private static final long serialVersionUID = 1L;
	public String Username_;
	public String Password_;
	public long MediaID_;
	public String MediaGUID_;

	public UploadCredential()
	{
		clear();
	}

	public UploadCredential(Object aResponse) {
		clear();

		// Username and Password are read only when hasProperty finds them. MediaID and MediaGUID
		// are read directly, with MediaID parsed as a long and MediaGUID kept as text.
		if (ResponseWrapper.hasProperty(aResponse, "Username")) {
			Object usernameValue = ResponseWrapper.getProperty(aResponse, "Username");
			if (ResponseWrapper.isValidStringValue(usernameValue)) {
				Username_ = usernameValue.toString();
			}
		}

		if (ResponseWrapper.hasProperty(aResponse, "Password")) {
			Object passwordValue = ResponseWrapper.getProperty(aResponse, "Password");
			if (ResponseWrapper.isValidStringValue(passwordValue)) {
				Password_ = passwordValue.toString();
			}
		}

		Object mediaIdValue = ResponseWrapper.getProperty(aResponse, "MediaID");
		if (ResponseWrapper.isValidStringValue(mediaIdValue)) {
			MediaID_ = Long.valueOf(mediaIdValue.toString());
		}

		Object mediaGuidValue = ResponseWrapper.getProperty(aResponse, "MediaGUID");
		if (ResponseWrapper.isValidStringValue(mediaGuidValue)) {
			MediaGUID_ = mediaGuidValue.toString();
		}
	}

	/**
	 * Resets the text fields to "" and MediaID_ to 0, the same state the no-argument constructor
	 * leaves.
	 */
	public void clear()
	{
		Username_ = "";
		Password_ = "";
		MediaID_ = 0;
		MediaGUID_ = "";
	}
}
