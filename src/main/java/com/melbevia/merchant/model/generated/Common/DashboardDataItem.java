/*
 * Holds a dashboard item with an id, a label and an integer metric, parsed from a response through
 * ResponseWrapper. Fields stay 0 or empty when the response lacks a valid value.
 */
package com.melbevia.merchant.model.generated.Common;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class DashboardDataItem extends BaseModel implements Serializable {
	private static final long serialVersionUID = 1L;

	public int ItemID_;
	public String Label_;
	public int Metrics_;

	// Lifecycle:
	public DashboardDataItem() {
		clear();
	}

	public DashboardDataItem(Object aResponse) {
		clear();
		Object itemID = ResponseWrapper.getProperty(aResponse, "ItemID");
		if (ResponseWrapper.isValidStringValue(itemID))
			ItemID_ = Integer.valueOf(itemID.toString());

		if (ResponseWrapper.hasProperty(aResponse, "Label")) {
			Object label = ResponseWrapper.getProperty(aResponse, "Label");
			if (ResponseWrapper.isValidStringValue(label))
				Label_ = label.toString();
		}

		// Metrics is parsed with Integer.valueOf, so "15" becomes 15, while text that is not
		// numeric throws NumberFormatException.
		Object metrics = ResponseWrapper.getProperty(aResponse, "Metrics");
		if (ResponseWrapper.isValidStringValue(metrics))
			Metrics_ = Integer.valueOf(metrics.toString());
	}

	public void clear() {
		ItemID_ = 0;
		Label_ = "";
		Metrics_ = 0;
	}
}
