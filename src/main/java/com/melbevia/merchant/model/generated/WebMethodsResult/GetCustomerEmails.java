/*
 * Reads customer emails and a total count from a response. clear() sets an empty array and 0, then
 * the array is rebuilt entry by entry from an indexed "CustomerEmails" property if present.
 * TotalCount is parsed separately, so it need not equal CustomerEmails_.length.
 */
package com.melbevia.merchant.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;
import com.melbevia.merchant.model.generated.Common.CustomerEmail;

import java.io.Serializable;

public class GetCustomerEmails extends BaseModel implements Serializable {
	public CustomerEmail[] CustomerEmails_ = null;
	public int TotalCount_;

	public GetCustomerEmails() {
		clear();
	}

	public GetCustomerEmails(Object aResponse) {
		clear();

		int vPop;
		Object vResProp;

		if (ResponseWrapper.hasProperty(aResponse, "CustomerEmails")) {
			vResProp = ResponseWrapper.getProperty(aResponse, "CustomerEmails");
			vPop = ResponseWrapper.getPropertiesCount(vResProp);
			CustomerEmails_ = new CustomerEmail[vPop];

			for (int i = 0; i < vPop; i++) {
				CustomerEmails_[i] = new CustomerEmail(ResponseWrapper.getProperty(vResProp, i));
			}
		}

		// A value that isValidStringValue rejects leaves 0; non-numeric text makes Integer.valueOf
		// throw NumberFormatException.
		vResProp = ResponseWrapper.getProperty(aResponse, "TotalCount");
		if (ResponseWrapper.isValidStringValue(vResProp))
			TotalCount_ = Integer.valueOf(vResProp.toString());

	}

	public void clear() {
		CustomerEmails_ = new CustomerEmail[0];
		TotalCount_ = 0;
	}

}
