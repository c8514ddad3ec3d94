/*
 * Parses a leads response into Common Lead objects, one per element of "Leads", and a TotalCount
 * integer, starting from the empty array and zero set by clear.
 */
package com.melbevia.merchant.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;
import com.melbevia.merchant.model.generated.Common.Lead;

import java.io.Serializable;

public class GetLeads extends BaseModel implements Serializable {
	//region Fields

	public Lead[] Leads_;
	public int TotalCount_;

	//endregion

	//region Methods

	public GetLeads() {
		Leads_ = null;
		clear();
	}

	public GetLeads(Object  value) {
		Leads_ = null;
		clear();
		if (ResponseWrapper.hasProperty(value, "Leads")) {
			Object	property = ResponseWrapper.getProperty(value, "Leads");
			// The array length comes from getPropertiesCount and is independent of TotalCount_,
			// which is parsed separately below.
			Leads_ = new Lead[ResponseWrapper.getPropertiesCount(property)];
			for (int ii = 0; ii < Leads_.length; ++ii) {
				(Leads_[ii]) = new Lead(ResponseWrapper.getProperty(property, ii));
			}
		}
		{
			Object	property = ResponseWrapper.getProperty(value, "TotalCount");
			if (ResponseWrapper.isValidStringValue(property)) {
				(TotalCount_) = Integer.valueOf(property.toString());
			}
		}
	}

	public void clear() {
		Leads_ = new Lead[0];
		(TotalCount_) = (0);
	}

	//endregion
}
