/*
 * Reads customer redirects and a total count from a response. Both constructors start from
 * clear(): an empty array and 0. A present "CustomerRedirects" property is turned into one
 * CustomerRedirect per indexed entry, and TotalCount is read independently of how many entries
 * arrived.
 */
package com.melbevia.merchant.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;
import com.melbevia.merchant.model.generated.Common.CustomerRedirect;

import java.io.Serializable;

public class GetCustomerRedirects extends BaseModel implements Serializable {
	public CustomerRedirect[] CustomerRedirects_ = null;
	public int TotalCount_;

	public GetCustomerRedirects() {
		clear();
	}

	public GetCustomerRedirects(Object aResponse) {
		clear();

		int vPop;
		Object vResProp;

		if (ResponseWrapper.hasProperty(aResponse, "CustomerRedirects")) {
			vResProp = ResponseWrapper.getProperty(aResponse, "CustomerRedirects");
			vPop = ResponseWrapper.getPropertiesCount(vResProp);
			CustomerRedirects_ = new CustomerRedirect[vPop];

			for (int i = 0; i < vPop; i++) {
				CustomerRedirects_[i] = new CustomerRedirect(ResponseWrapper.getProperty(vResProp, i));
			}
		}

		// Stays 0 when isValidStringValue rejects the value; non-numeric text makes
		// Integer.valueOf throw NumberFormatException out of the constructor.
		vResProp = ResponseWrapper.getProperty(aResponse, "TotalCount");
		if (ResponseWrapper.isValidStringValue(vResProp))
			TotalCount_ = Integer.valueOf(vResProp.toString());

	}

	public void clear() {
		CustomerRedirects_ = new CustomerRedirect[0];
		TotalCount_ = 0;
	}

}
