/*
 * Turns a dashboard-list response into three arrays of name/value Items: campaigns, locations and
 * channels. Each array starts empty from clear() and is replaced only when the response has the
 * matching property. It is then sized by getPropertiesCount and filled entry by entry through the
 * Item constructor.
 */
package com.melbevia.merchant.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class GetAdvertiserDashboardList extends BaseModel implements Serializable {
	public Item[] Campaigns_ = null;
	public Item[] Locations_ = null;
	public Item[] Channels_ = null;

	public GetAdvertiserDashboardList() {
		clear();
	}

	public GetAdvertiserDashboardList(Object aResponse) {
		clear();

		int vPop;
		Object vResProp;

		// The three blocks share vResProp and vPop but are independent, so a missing "Campaigns"
		// leaves that array empty while Locations_ and Channels_ are still read.
		if (ResponseWrapper.hasProperty(aResponse, "Campaigns")) {
			vResProp = ResponseWrapper.getProperty(aResponse, "Campaigns");
			vPop = ResponseWrapper.getPropertiesCount(vResProp);
			Campaigns_ = new Item[vPop];

			for (int i = 0; i < vPop; i++) {
				Campaigns_[i] = new Item(ResponseWrapper.getProperty(vResProp, i));
			}
		}

		if (ResponseWrapper.hasProperty(aResponse, "Locations")) {
			vResProp = ResponseWrapper.getProperty(aResponse, "Locations");
			vPop = ResponseWrapper.getPropertiesCount(vResProp);
			Locations_ = new Item[vPop];

			for (int i = 0; i < vPop; i++) {
				Locations_[i] = new Item(ResponseWrapper.getProperty(vResProp, i));
			}
		}

		if (ResponseWrapper.hasProperty(aResponse, "Channels")) {
			vResProp = ResponseWrapper.getProperty(aResponse, "Channels");
			vPop = ResponseWrapper.getPropertiesCount(vResProp);
			Channels_ = new Item[vPop];

			for (int i = 0; i < vPop; i++) {
				Channels_[i] = new Item(ResponseWrapper.getProperty(vResProp, i));
			}
		}

	}

	public void clear() {
		Campaigns_ = new Item[0];
		Locations_ = new Item[0];
		Channels_ = new Item[0];
	}

	public class Item extends BaseModel implements Serializable {
		public String Name_ = null;
		public String Value_ = null;

		public Item() {
			clear();
		}

		/**
		 * Name and Value stay "" unless present and accepted by isValidStringValue; Value_ is kept
		 * as text and never parsed.
		 */
		public Item(Object aResponse) {
			clear();

			Object vResProp;

			if (ResponseWrapper.hasProperty(aResponse, "Name")) {
				vResProp = ResponseWrapper.getProperty(aResponse, "Name");
				if (ResponseWrapper.isValidStringValue(vResProp))
					Name_ = vResProp.toString();
			}

			if (ResponseWrapper.hasProperty(aResponse, "Value")) {
				vResProp = ResponseWrapper.getProperty(aResponse, "Value");
				if (ResponseWrapper.isValidStringValue(vResProp))
					Value_ = vResProp.toString();
			}

		}

		public void clear() {
			Name_ = "";
			Value_ = "";
		}

		/**
		 * Copies the two string references onto a Common.Item, overwriting whatever it held.
		 */
		public void FillServerObject(com.melbevia.merchant.model.generated.Common.Item serverObject) {
			serverObject.Name_ = Name_;
			serverObject.Value_ = Value_;
		}

	}

}
