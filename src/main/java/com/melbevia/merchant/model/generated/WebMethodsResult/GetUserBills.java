/*
 * Turns a response into an array of UserBill records and a HasMore flag. Bills are built one per
 * index of the UserBills collection. An absent collection leaves an empty array.
 */
package com.melbevia.merchant.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;
import com.melbevia.merchant.model.generated.Common.UserBill;

import java.io.Serializable;

public class GetUserBills extends BaseModel implements Serializable {

	public UserBill[] UserBills_ = null;
	public boolean HasMore_;

	public GetUserBills() {
		clear();
	}

	public GetUserBills(Object aResponse) {

		clear();

		if (ResponseWrapper.hasProperty(aResponse, "UserBills"))
		{
		    Object oRes = ResponseWrapper.getProperty(aResponse, "UserBills");

		    int nCount = ResponseWrapper.getPropertiesCount(oRes);
		    // A reported count of 2 gives an array of two bills, read from indexes 0 and 1.
		    UserBills_ = new UserBill[nCount];

		    for (int i = 0; i < nCount; i++)
		    	UserBills_[i] = new UserBill(ResponseWrapper.getProperty(oRes, i));
	    }

	    Object oHasMore= ResponseWrapper.getProperty(aResponse, "HasMore");
	    // Only the text "true", in any case, sets HasMore_. Anything else leaves it false.
	    if (ResponseWrapper.isValidStringValue(oHasMore))
	    	HasMore_ = Boolean.valueOf(oHasMore.toString());
	}

	public void clear() {
		UserBills_ = new UserBill[0];
		HasMore_ = false;
	}

}
