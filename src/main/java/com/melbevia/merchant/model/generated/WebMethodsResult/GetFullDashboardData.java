/*
 * Parses the dashboard response into an array of Common DashboardDataItem objects, one per element
 * of "Items", plus an integer reputation score. clear first resets to an empty array and zero, so
 * values that are absent keep those defaults.
 */
package com.melbevia.merchant.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;
import com.melbevia.merchant.model.generated.Common.DashboardDataItem;

import java.io.Serializable;

public class GetFullDashboardData extends BaseModel implements Serializable {
	//region Fields

	public DashboardDataItem[] Items_;
	public int ReputationScore_;

	//endregion

	//region Methods

	public GetFullDashboardData() {
		Items_ = null;
		clear();
	}

	public GetFullDashboardData(Object  value) {
		Items_ = null;
		clear();
		if (ResponseWrapper.hasProperty(value, "Items")) {
			Object	property = ResponseWrapper.getProperty(value, "Items");
			Items_ = new DashboardDataItem[ResponseWrapper.getPropertiesCount(property)];
			for (int ii = 0; ii < Items_.length; ++ii) {
				(Items_[ii]) = new DashboardDataItem(ResponseWrapper.getProperty(property, ii));
			}
		}
		{
			// ReputationScore is read without a hasProperty check; a non-numeric string makes
			// Integer.valueOf throw NumberFormatException.
			Object	property = ResponseWrapper.getProperty(value, "ReputationScore");
			if (ResponseWrapper.isValidStringValue(property)) {
				(ReputationScore_) = Integer.valueOf(property.toString());
			}
		}
	}

	public void clear() {
		Items_ = new DashboardDataItem[0];
		(ReputationScore_) = (0);
	}

	//endregion
}
