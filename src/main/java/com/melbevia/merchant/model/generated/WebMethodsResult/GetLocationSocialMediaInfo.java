/*
 * Wraps the SocialMediaAccount entry of a response in a Common SocialMediaAccountInfo, which
 * parses its own fields.
 */
package com.melbevia.merchant.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;
import com.melbevia.merchant.model.generated.Common.SocialMediaAccountInfo;

import java.io.Serializable;

public class GetLocationSocialMediaInfo extends BaseModel implements Serializable {
	//region Fields

	public SocialMediaAccountInfo SocialMediaAccount_;

	//endregion

	//region Methods

	public GetLocationSocialMediaInfo() {
		clear();
	}

	public GetLocationSocialMediaInfo(Object  value) {
		clear();
		if (ResponseWrapper.hasProperty(value, "SocialMediaAccount")) {
			Object	property = ResponseWrapper.getProperty(value, "SocialMediaAccount");
			(SocialMediaAccount_) = new SocialMediaAccountInfo(property);
		}
	}

	public void clear() {
		// SocialMediaAccount_ is null whenever clear runs from a constructor, so it stays null
		// unless the response has the SocialMediaAccount key; callers must check for null.
		if (SocialMediaAccount_ != null) {
			SocialMediaAccount_.clear();
		}
	}

	//endregion
}
