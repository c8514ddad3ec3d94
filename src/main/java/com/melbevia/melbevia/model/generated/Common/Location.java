/*
 * Builds a business location from a response object: address and contact text, counters,
 * coordinates, category and status IDs, flags, and three lists. Both constructors call clear
 * first, so every scalar has a default and every list is a non-null empty array. The response
 * constructor then overwrites each scalar only when ResponseWrapper accepts its value as a valid
 * string. Text fields are read only when hasProperty reports them. The lists are sized by
 * getPropertiesCount, and each BusinessHours element is parsed by its own BusinessHour
 * constructor.
 */
package com.melbevia.melbevia.model.generated.Common;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class Location extends BaseModel implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public String Address_;
	public String MobileNumber_;
	public String City_;
	public String StateCode_;
	public String Zip_PostalCode_;
	public String WebSite_;
	public boolean IsSubscribed_;
	public String UserLocationID_;
	public int UGCsCount_;
	public int CommentsCount_;
	public String LocationName_;
	public float Longitude_;
	public float Latitude_;
	public int CategoryID_;
	public int PromosCount_;
	public int Followers_;
	public int Likes_;
	public int UnreadPromosCount_;
	public long PID_;
	public int SmartDealStatusID_;
	public int PrimaryCategoryID_;
	public boolean HasBusinessDetails_;
	public String VideoURL_;
	public String BusinessDetailsText_;
	/**
	 * The null initializers are always replaced, because both constructors call clear, which
	 * assigns zero-length arrays.
	 */
	public int[] AcceptedPaymentMethods_ = null;
	public int[] Languages_ = null;
	public BusinessHour[] BusinessHours_ = null;
	public boolean ShowAddress_;

	/**
	 * Constructor #1 with no parameters.
	 */
	public Location() {
		clear();
	}

	/**
	 * Constructor #2 with response parameter.
	 */
	public Location(Object aResponse) {
		// Defaults come first so that any property absent from the response keeps its value from
		// clear.
		clear();
		
		if (ResponseWrapper.hasProperty(aResponse, "Address")) {
			Object aPropValue = ResponseWrapper.getProperty(aResponse, "Address");
			if (ResponseWrapper.isValidStringValue(aPropValue))
				Address_ = aPropValue.toString();
		}
		
		if (ResponseWrapper.hasProperty(aResponse, "MobileNumber")) {
			Object aPropValue = ResponseWrapper.getProperty(aResponse, "MobileNumber");
			if (ResponseWrapper.isValidStringValue(aPropValue))
				MobileNumber_ = aPropValue.toString();
		}
		
		if (ResponseWrapper.hasProperty(aResponse, "City")) {
			Object aPropValue = ResponseWrapper.getProperty(aResponse, "City");
			if (ResponseWrapper.isValidStringValue(aPropValue))
				City_ = aPropValue.toString();
		}
		
		if (ResponseWrapper.hasProperty(aResponse, "StateCode")) {
			Object aPropValue = ResponseWrapper.getProperty(aResponse, "StateCode");
			if (ResponseWrapper.isValidStringValue(aPropValue))
				StateCode_ = aPropValue.toString();
		}
		
		if (ResponseWrapper.hasProperty(aResponse, "Zip_PostalCode")) {
			Object aPropValue = ResponseWrapper.getProperty(aResponse, "Zip_PostalCode");
			if (ResponseWrapper.isValidStringValue(aPropValue))
				Zip_PostalCode_ = aPropValue.toString();
		}
		
		if (ResponseWrapper.hasProperty(aResponse, "WebSite")) {
			Object aPropValue = ResponseWrapper.getProperty(aResponse, "WebSite");
			if (ResponseWrapper.isValidStringValue(aPropValue))
				WebSite_ = aPropValue.toString();
		}
		
		// Boolean.valueOf yields true only for "true" in any letter case, so "True" gives true
		// while "1" or "yes" gives false.
		Object aPropValue = ResponseWrapper.getProperty(aResponse, "IsSubscribed");
		if (ResponseWrapper.isValidStringValue(aPropValue))
			IsSubscribed_ = Boolean.valueOf(aPropValue.toString());
		
		aPropValue = ResponseWrapper.getProperty(aResponse, "UserLocationID");
		if (ResponseWrapper.isValidStringValue(aPropValue))
			UserLocationID_ = aPropValue.toString();
		
		aPropValue = ResponseWrapper.getProperty(aResponse, "UGCsCount");
		if (ResponseWrapper.isValidStringValue(aPropValue))
			UGCsCount_ = Integer.valueOf(aPropValue.toString());
		
		aPropValue = ResponseWrapper.getProperty(aResponse, "CommentsCount");
		if (ResponseWrapper.isValidStringValue(aPropValue))
			CommentsCount_ = Integer.valueOf(aPropValue.toString());
		
		if (ResponseWrapper.hasProperty(aResponse, "LocationName")) {
			aPropValue = ResponseWrapper.getProperty(aResponse, "LocationName");
			if (ResponseWrapper.isValidStringValue(aPropValue))
				LocationName_ = aPropValue.toString();
		}
		
		// Coordinates are parsed as float, which holds about seven significant digits, so
		// "-37.81362" may be stored slightly rounded. A missing value and a parsed "0" both leave
		// 0.0f.
		aPropValue = ResponseWrapper.getProperty(aResponse, "Longitude");
		if (ResponseWrapper.isValidStringValue(aPropValue))
			Longitude_ = Float.valueOf(aPropValue.toString());
		
		aPropValue = ResponseWrapper.getProperty(aResponse, "Latitude");
		if (ResponseWrapper.isValidStringValue(aPropValue))
			Latitude_ = Float.valueOf(aPropValue.toString());
		
		aPropValue = ResponseWrapper.getProperty(aResponse, "CategoryID");
		if (ResponseWrapper.isValidStringValue(aPropValue))
			CategoryID_ = Integer.valueOf(aPropValue.toString());
		
		aPropValue = ResponseWrapper.getProperty(aResponse, "PromosCount");
		if (ResponseWrapper.isValidStringValue(aPropValue))
			PromosCount_ = Integer.valueOf(aPropValue.toString());
		
		aPropValue = ResponseWrapper.getProperty(aResponse, "Followers");
		if (ResponseWrapper.isValidStringValue(aPropValue))
			Followers_ = Integer.valueOf(aPropValue.toString());
		
		aPropValue = ResponseWrapper.getProperty(aResponse, "Likes");
		if (ResponseWrapper.isValidStringValue(aPropValue))
			Likes_ = Integer.valueOf(aPropValue.toString());
		
		aPropValue = ResponseWrapper.getProperty(aResponse, "UnreadPromosCount");
		if (ResponseWrapper.isValidStringValue(aPropValue))
			UnreadPromosCount_ = Integer.valueOf(aPropValue.toString());
		
		// PID is parsed as a long, so values above Integer.MAX_VALUE fit.
		aPropValue = ResponseWrapper.getProperty(aResponse, "PID");
		if (ResponseWrapper.isValidStringValue(aPropValue))
			PID_ = Long.valueOf(aPropValue.toString());
		
		aPropValue = ResponseWrapper.getProperty(aResponse, "SmartDealStatusID");
		if (ResponseWrapper.isValidStringValue(aPropValue))
			SmartDealStatusID_ = Integer.valueOf(aPropValue.toString());
		
		aPropValue = ResponseWrapper.getProperty(aResponse, "PrimaryCategoryID");
		if (ResponseWrapper.isValidStringValue(aPropValue))
			PrimaryCategoryID_ = Integer.valueOf(aPropValue.toString());
		
		aPropValue = ResponseWrapper.getProperty(aResponse, "HasBusinessDetails");
		if (ResponseWrapper.isValidStringValue(aPropValue))
			HasBusinessDetails_ = Boolean.valueOf(aPropValue.toString());
		
		if (ResponseWrapper.hasProperty(aResponse, "VideoURL")) {
			aPropValue = ResponseWrapper.getProperty(aResponse, "VideoURL");
			if (ResponseWrapper.isValidStringValue(aPropValue))
				VideoURL_ = aPropValue.toString();
		}
		
		if (ResponseWrapper.hasProperty(aResponse, "BusinessDetailsText")) {
			aPropValue = ResponseWrapper.getProperty(aResponse, "BusinessDetailsText");
			if (ResponseWrapper.isValidStringValue(aPropValue))
				BusinessDetailsText_ = aPropValue.toString();
		}
		
		// The list length from getPropertiesCount sizes a new array, and each element is parsed
		// with Integer.valueOf without a validity check. For example, elements "1", "4" and "7"
		// give {1, 4, 7}. If the key is absent, the empty array from clear stays.
		if (ResponseWrapper.hasProperty(aResponse, "AcceptedPaymentMethods")) {
			Object aPropList = ResponseWrapper.getProperty(aResponse, "AcceptedPaymentMethods");;
			int aCount = ResponseWrapper.getPropertiesCount(aPropList); 
			AcceptedPaymentMethods_ = new int[aCount];
			for (int i = 0; i < aCount; i++) {
				aPropValue = ResponseWrapper.getProperty(aPropList, i);
				AcceptedPaymentMethods_[i] = Integer.valueOf(aPropValue.toString());
			}
		}
		
		// Languages is filled the same way as the payment methods: one int per list element, in
		// list order.
		if (ResponseWrapper.hasProperty(aResponse, "Languages")) {
			Object aPropList = ResponseWrapper.getProperty(aResponse, "Languages");;
			int aCount = ResponseWrapper.getPropertiesCount(aPropList); 
			Languages_ = new int[aCount];
			for (int i = 0; i < aCount; i++) {
				aPropValue = ResponseWrapper.getProperty(aPropList, i);
				Languages_[i] = Integer.valueOf(aPropValue.toString());
			}
		}
		
		// Each list element is passed whole to the BusinessHour constructor, which reads its own
		// DayOfWeek and Time. An empty list yields a zero-length array.
		if (ResponseWrapper.hasProperty(aResponse, "BusinessHours")) {
			Object aPropList = ResponseWrapper.getProperty(aResponse, "BusinessHours");;
			int aCount = ResponseWrapper.getPropertiesCount(aPropList); 
			BusinessHours_ = new BusinessHour[aCount];
			for (int i = 0; i < aCount; i++) {
				aPropValue = ResponseWrapper.getProperty(aPropList, i);
				BusinessHours_[i] = new BusinessHour(aPropValue);
			}
		}
		
		// ShowAddress follows the same rule as the other flags, so any text other than "true",
		// ignoring case, leaves it false.
		aPropValue = ResponseWrapper.getProperty(aResponse, "ShowAddress");
		if (ResponseWrapper.isValidStringValue(aPropValue))
			ShowAddress_ = Boolean.valueOf(aPropValue.toString());
	}
	
	/**
	 * Clear this object (set default values).
	 */
	public void clear() {				
		// Every field is reset, and the three arrays are replaced with new zero-length arrays
		// rather than emptied, so a caller holding an old array reference still sees its old
		// contents.
		Address_ = "";		
		MobileNumber_ = "";		
		City_ = "";		
		StateCode_ = "";		
		Zip_PostalCode_ = "";		
		WebSite_ = "";		
		IsSubscribed_ = false;		
		UserLocationID_ = "";		
		UGCsCount_ = 0;		
		CommentsCount_ = 0;		
		LocationName_ = "";		
		Longitude_ = 0.0f;		
		Latitude_ = 0.0f;		
		CategoryID_ = 0;		
		PromosCount_ = 0;		
		Followers_ = 0;		
		Likes_ = 0;		
		UnreadPromosCount_ = 0;		
		PID_ = 0;		
		SmartDealStatusID_ = 0;		
		PrimaryCategoryID_ = 0;		
		HasBusinessDetails_ = false;		
		VideoURL_ = "";		
		BusinessDetailsText_ = "";		
		AcceptedPaymentMethods_ = new int[0];		
		Languages_ = new int[0];		
		BusinessHours_ = new BusinessHour[0];		
		ShowAddress_ = false;
	}

}
