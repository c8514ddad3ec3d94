/*
 * Reads customer phone calls and a total count from a response. After clear() leaves an empty
 * array and 0, the array is replaced, when "CustomerPhoneCalls" exists, by one CustomerPhoneCall
 * per indexed entry. TotalCount_ comes from its own property, not from the array length.
 */
package com.melbevia.merchant.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;
import com.melbevia.merchant.model.generated.Common.CustomerPhoneCall;

import java.io.Serializable;

public class GetCustomerPhoneCalls extends BaseModel implements Serializable {
	public CustomerPhoneCall[] CustomerPhoneCalls_ = null;
	public int TotalCount_;

	public GetCustomerPhoneCalls() {
		clear();
	}

	public GetCustomerPhoneCalls(Object aResponse) {
		clear();

		int vPop;
		Object vResProp;

		if (ResponseWrapper.hasProperty(aResponse, "CustomerPhoneCalls")) {
			vResProp = ResponseWrapper.getProperty(aResponse, "CustomerPhoneCalls");
			vPop = ResponseWrapper.getPropertiesCount(vResProp);
			CustomerPhoneCalls_ = new CustomerPhoneCall[vPop];

			for (int i = 0; i < vPop; i++) {
				CustomerPhoneCalls_[i] = new CustomerPhoneCall(ResponseWrapper.getProperty(vResProp, i));
			}
		}

		// Kept at 0 unless isValidStringValue accepts the value; text that is not a whole number
		// throws NumberFormatException from Integer.valueOf.
		vResProp = ResponseWrapper.getProperty(aResponse, "TotalCount");
		if (ResponseWrapper.isValidStringValue(vResProp))
			TotalCount_ = Integer.valueOf(vResProp.toString());

	}

	public void clear() {
		CustomerPhoneCalls_ = new CustomerPhoneCall[0];
		TotalCount_ = 0;
	}

}
