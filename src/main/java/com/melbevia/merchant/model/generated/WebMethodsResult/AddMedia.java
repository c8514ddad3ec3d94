/*
 * Wraps the upload credentials from a response: the response constructor builds an
 * UploadCredential from "Credentials" when that property exists, and otherwise Credentials_ stays
 * null, because clear() only resets an existing credential and never creates one.
 */
package com.melbevia.merchant.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;
import com.melbevia.merchant.model.generated.Common.UploadCredential;

import java.io.Serializable;

public class AddMedia extends BaseModel implements Serializable {
	public UploadCredential Credentials_ = null;

	public AddMedia() {
		clear();
	}

	public AddMedia(Object aResponse) {
		clear();

		if (ResponseWrapper.hasProperty(aResponse, "Credentials")) {
			Object vResProp = ResponseWrapper.getProperty(aResponse, "Credentials");
			Credentials_ = new UploadCredential(vResProp);
		}

	}

	public void clear() {
		if (Credentials_ != null)
			Credentials_.clear();
	}

}
