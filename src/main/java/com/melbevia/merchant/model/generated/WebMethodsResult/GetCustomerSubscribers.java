/*
 * Reads customer subscribers and a total count from a response. clear() gives an empty array and
 * 0. The response constructor replaces the array with one CustomerSubscriber per indexed entry
 * when "CustomerSubscribers" exists, and it parses TotalCount on its own, so the two values are
 * not tied together.
 */
package com.melbevia.merchant.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;
import com.melbevia.merchant.model.generated.Common.CustomerSubscriber;

import java.io.Serializable;

public class GetCustomerSubscribers extends BaseModel implements Serializable {
	public CustomerSubscriber[] CustomerSubscribers_ = null;
	public int TotalCount_;

	public GetCustomerSubscribers() {
		clear();
	}

	public GetCustomerSubscribers(Object aResponse) {
		clear();

		int vPop;
		Object vResProp;

		if (ResponseWrapper.hasProperty(aResponse, "CustomerSubscribers")) {
			vResProp = ResponseWrapper.getProperty(aResponse, "CustomerSubscribers");
			vPop = ResponseWrapper.getPropertiesCount(vResProp);
			CustomerSubscribers_ = new CustomerSubscriber[vPop];

			for (int i = 0; i < vPop; i++) {
				CustomerSubscribers_[i] = new CustomerSubscriber(ResponseWrapper.getProperty(vResProp, i));
			}
		}

		// Left at 0 unless isValidStringValue accepts the value; anything but a whole number makes
		// Integer.valueOf throw NumberFormatException.
		vResProp = ResponseWrapper.getProperty(aResponse, "TotalCount");
		if (ResponseWrapper.isValidStringValue(vResProp))
			TotalCount_ = Integer.valueOf(vResProp.toString());

	}

	public void clear() {
		CustomerSubscribers_ = new CustomerSubscriber[0];
		TotalCount_ = 0;
	}

}
