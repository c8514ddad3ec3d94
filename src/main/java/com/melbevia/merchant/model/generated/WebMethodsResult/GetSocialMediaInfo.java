/*
 * Turns a response into a list of locations, each carrying an identifier string and its social
 * media account records. The outer constructor builds each Location by index, and each Location
 * builds its SocialMediaAccountInfo entries the same way.
 */
package com.melbevia.merchant.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;
import com.melbevia.merchant.model.generated.Common.SocialMediaAccountInfo;

import java.io.Serializable;

public class GetSocialMediaInfo extends BaseModel implements Serializable {

	public class Location extends BaseModel implements Serializable {

		public String UserLocationID_;
		public SocialMediaAccountInfo[] SocialMediaAccounts_ = null;

        public Location() {
        	clear();
        }

        /**
         * UserLocationID is kept as a string, not parsed as a number. The accounts array stays
         * empty when the property is absent.
         */
        public Location(Object aResponse) {

        	clear();

        	Object oUserLocationID = ResponseWrapper.getProperty(aResponse, "UserLocationID");
        	if (ResponseWrapper.isValidStringValue(oUserLocationID))
        		UserLocationID_ = oUserLocationID.toString();

        	if (ResponseWrapper.hasProperty(aResponse, "SocialMediaAccounts"))
        	    {
        			Object oRes = ResponseWrapper.getProperty(aResponse, "SocialMediaAccounts");
        		    int nCount = ResponseWrapper.getPropertiesCount(oRes);
        		    // Sized from getPropertiesCount and filled by index, so element i comes from
        		    // position i of the collection.
        		    SocialMediaAccounts_ = new SocialMediaAccountInfo[nCount];

        		    for (int i = 0; i < nCount; i++)
        		    	SocialMediaAccounts_[i] = new SocialMediaAccountInfo(ResponseWrapper.getProperty(oRes, i));
        	    }
        }

        public void clear() {
        	UserLocationID_ = "";
        	SocialMediaAccounts_ = new SocialMediaAccountInfo[0];
        }

		/**
		 * The string is copied, but the array is assigned by reference, so aLocation and this
		 * object share one SocialMediaAccountInfo array and its elements.
		 */
		public void FillServerObject(
				com.melbevia.merchant.model.generated.Common.Location aLocation) {

			aLocation.UserLocationID_ = UserLocationID_;
			aLocation.SocialMediaAccounts_ = SocialMediaAccounts_;
		}

    }

	public Location[] Locations_ = null;

	public GetSocialMediaInfo() {
		clear();
	}

	public GetSocialMediaInfo(Object aResponse) {

		clear();

		 if (ResponseWrapper.hasProperty(aResponse, "Locations"))
		 {
			Object oRes = ResponseWrapper.getProperty(aResponse, "Locations");
		    int nCount = ResponseWrapper.getPropertiesCount(oRes);
		    Locations_ = new Location[nCount];

		    for (int i = 0; i < nCount; i++)
		    	Locations_[i] = new Location(ResponseWrapper.getProperty(oRes, i));
        }
	}

	/**
	 * Replaces Locations_ with an empty array, so after construction it is never null.
	 */
	public void clear() {
		Locations_ = new Location[0];
	}

}
