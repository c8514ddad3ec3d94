/*
 * Turns a loosely typed web-service response into a result holding promos, an optional location
 * and a more-results flag. The outer constructor builds one Promo per element of "Promos", passes
 * the "TheLocation" sub-response to Location, then reads "HasMore". Every constructor calls
 * clear() first, so any field the response lacks keeps its reset value. Promo and Location copy
 * their values onto the matching Common model objects through FillServerObject. Numbers are parsed
 * from their string form, so a non-numeric id aborts construction with NumberFormatException.
 */
package com.melbevia.melbevia.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;
import com.melbevia.melbevia.model.generated.Common.BusinessHour;

import java.io.Serializable;

public class GetPromosForLocation extends BaseModel implements Serializable {
	/**
	 * Promo and Location are inner, non-static classes, so each instance needs an enclosing
	 * GetPromosForLocation, which the outer constructor supplies implicitly.
	 */
	public class Promo extends BaseModel implements Serializable{
		public long PromoID_;
		public String Title_;
		public boolean IsRead_;
		public String ExpirationDate_;
		public int SmartDealStatusID_;
		public int ImportTypeID_;

		public Promo() {
			clear();
		}

		/**
		 * Each field is set only when its value passes isValidStringValue; otherwise the clear()
		 * default stays, e.g. a rejected ExpirationDate leaves an empty string.
		 */
		public Promo(Object aResponse) {
			clear();
			Object aValue = null;
			aValue = ResponseWrapper.getProperty(aResponse, "PromoID");
			if (ResponseWrapper.isValidStringValue(aValue)) {
				// Long.valueOf throws NumberFormatException on a value like "12a", and the
				// exception leaves this constructor.
				PromoID_ = Long.valueOf(aValue.toString());
			}
			if (ResponseWrapper.hasProperty(aResponse, "Title")) {
				aValue = ResponseWrapper.getProperty(aResponse, "Title");
				if (ResponseWrapper.isValidStringValue(aValue)) {
					Title_ = aValue.toString();
				}
			}
			aValue = ResponseWrapper.getProperty(aResponse, "IsRead");
			if (ResponseWrapper.isValidStringValue(aValue)) {
				// Boolean.valueOf yields true only for "true" in any letter case; "1" or "yes"
				// become false.
				IsRead_ = Boolean.valueOf(aValue.toString());
			}
			aValue = ResponseWrapper.getProperty(aResponse, "ExpirationDate");
			if (ResponseWrapper.isValidStringValue(aValue)) {
				ExpirationDate_ = aValue.toString();
			}
			aValue = ResponseWrapper.getProperty(aResponse, "SmartDealStatusID");
			if (ResponseWrapper.isValidStringValue(aValue)) {
				SmartDealStatusID_ = Integer.valueOf(aValue.toString());
			}
			aValue = ResponseWrapper.getProperty(aResponse, "ImportTypeID");
			if (ResponseWrapper.isValidStringValue(aValue)) {
				ImportTypeID_ = Integer.valueOf(aValue.toString());
			}
		}
			
		/**
		 * These zero, false and empty-string values are what a field keeps when the response omits
		 * it.
		 */
		public void clear()
		{
			PromoID_ = 0;
			Title_ = "";
			IsRead_ = false;
			ExpirationDate_ = "";
			SmartDealStatusID_ = 0;
			ImportTypeID_ = 0;
		}

		/**
		 * Copies all six fields onto the Common Promo; sharing the String references is harmless
		 * because strings are immutable.
		 */
		public void FillServerObject(com.melbevia.melbevia.model.generated.Common.Promo pServerObj) {
			pServerObj.PromoID_ = PromoID_;
			pServerObj.Title_ = Title_;
			pServerObj.IsRead_ = IsRead_;
			pServerObj.ExpirationDate_ = ExpirationDate_;
			pServerObj.SmartDealStatusID_ = SmartDealStatusID_;
			pServerObj.ImportTypeID_ = ImportTypeID_;
		}
	}	
	/**
	 * Starts null but every constructor runs clear(), which puts an empty array here, so callers
	 * can loop over it without a null check.
	 */
	public Promo[] Promos_ = null;
	
	public class Location extends BaseModel implements Serializable{
		public String Address_;
		public String MobileNumber_;
		public String City_;
		public String StateCode_;
		public String Zip_PostalCode_;
		public String WebSite_;
		public boolean IsSubscribed_;
		public String UserLocationID_;
		/**
		 * These arrays also start null; clear() replaces them with empty arrays before any
		 * parsing.
		 */
		public int[] AcceptedPaymentMethods_ = null;
		public int[] Languages_ = null;
		public BusinessHour[] BusinessHours_ = null;
		public boolean ShowAddress_;


		public Location() {
			clear();
		}

		public Location(Object aResponse) {
			clear();
			Object aValue = null;
			if (ResponseWrapper.hasProperty(aResponse, "Address")) {
				aValue = ResponseWrapper.getProperty(aResponse, "Address");
				if (ResponseWrapper.isValidStringValue(aValue)) {
					Address_ = aValue.toString();
				}
			}
			if (ResponseWrapper.hasProperty(aResponse, "MobileNumber")) {
				aValue = ResponseWrapper.getProperty(aResponse, "MobileNumber");
				if (ResponseWrapper.isValidStringValue(aValue)) {
					MobileNumber_ = aValue.toString();
				}
			}
			if (ResponseWrapper.hasProperty(aResponse, "City")) {
				aValue = ResponseWrapper.getProperty(aResponse, "City");
				if (ResponseWrapper.isValidStringValue(aValue)) {
					City_ = aValue.toString();
				}
			}
			if (ResponseWrapper.hasProperty(aResponse, "StateCode")) {
				aValue = ResponseWrapper.getProperty(aResponse, "StateCode");
				if (ResponseWrapper.isValidStringValue(aValue)) {
					StateCode_ = aValue.toString();
				}
			}
			if (ResponseWrapper.hasProperty(aResponse, "Zip_PostalCode")) {
				aValue = ResponseWrapper.getProperty(aResponse, "Zip_PostalCode");
				if (ResponseWrapper.isValidStringValue(aValue)) {
					Zip_PostalCode_ = aValue.toString();
				}
			}
			if (ResponseWrapper.hasProperty(aResponse, "WebSite")) {
				aValue = ResponseWrapper.getProperty(aResponse, "WebSite");
				if (ResponseWrapper.isValidStringValue(aValue)) {
					WebSite_ = aValue.toString();
				}
			}
			aValue = ResponseWrapper.getProperty(aResponse, "IsSubscribed");
			if (ResponseWrapper.isValidStringValue(aValue)) {
				IsSubscribed_ = Boolean.valueOf(aValue.toString());
			}
			aValue = ResponseWrapper.getProperty(aResponse,
					"UserLocationID");
			if (ResponseWrapper.isValidStringValue(aValue)) {
				UserLocationID_ = aValue.toString();
			}
			if (ResponseWrapper.hasProperty(aResponse,
					"AcceptedPaymentMethods")) {
				aValue = ResponseWrapper.getProperty(aResponse,
						"AcceptedPaymentMethods");
				// The count comes from getPropertiesCount and elements are read by index; one
				// non-numeric entry throws NumberFormatException and discards the whole Location.
				int aLength = ResponseWrapper.getPropertiesCount(aValue);
				AcceptedPaymentMethods_ = new int[aLength];
				for (int i = 0; i < aLength; i++) {
					AcceptedPaymentMethods_[i] = Integer
							.valueOf(ResponseWrapper.getProperty(aValue, i)
									.toString());
				}
			}
			if (ResponseWrapper.hasProperty(aResponse, "Languages")) {
				aValue = ResponseWrapper.getProperty(aResponse, "Languages");
				int aLength = ResponseWrapper.getPropertiesCount(aValue);
				Languages_ = new int[aLength];
				for (int i = 0; i < aLength; i++) {
					Languages_[i] = Integer.valueOf(ResponseWrapper.getProperty(
							aValue, i).toString());
				}
			}
			if (ResponseWrapper.hasProperty(aResponse, "BusinessHours")) {
				aValue = ResponseWrapper.getProperty(aResponse, "BusinessHours");
				int aLength = ResponseWrapper.getPropertiesCount(aValue);
				BusinessHours_ = new BusinessHour[aLength];
				for (int i = 0; i < aLength; i++) {
					// Each business hour is parsed from its own sub-response by BusinessHour's
					// constructor.
					BusinessHours_[i] = new BusinessHour(ResponseWrapper
							.getProperty(aValue, i));
				}
			}
			aValue = ResponseWrapper.getProperty(aResponse, "ShowAddress");
			if (ResponseWrapper.isValidStringValue(aValue)) {
				ShowAddress_ = Boolean.valueOf(aValue.toString());
			}
		}

		public void clear()
		{
			Address_ = "";
			MobileNumber_ = "";
			City_ = "";
			StateCode_ = "";
			Zip_PostalCode_ = "";
			WebSite_ = "";
			IsSubscribed_ = false;
			UserLocationID_ = "";
			// Empty rather than null arrays keep the .length reads in FillServerObject from
			// failing when the response has no such list.
			AcceptedPaymentMethods_ = new int[0];
			Languages_ = new int[0];
			BusinessHours_ = new BusinessHour[0];
			ShowAddress_ = false;
		}

		public void FillServerObject(com.melbevia.melbevia.model.generated.Common.Location pServerObj) {
			pServerObj.Address_ = this.Address_;
			pServerObj.MobileNumber_ = this.MobileNumber_;
			pServerObj.City_ = this.City_;
			pServerObj.StateCode_ = this.StateCode_;
			pServerObj.Zip_PostalCode_ = this.Zip_PostalCode_;
			pServerObj.WebSite_ = this.WebSite_;
			pServerObj.IsSubscribed_ = this.IsSubscribed_;
			pServerObj.UserLocationID_ = this.UserLocationID_;
			// The int arrays are copied into new arrays, so later edits to this Location's arrays
			// do not reach the server object.
			pServerObj.AcceptedPaymentMethods_ = new int[this.AcceptedPaymentMethods_.length];
			
			System.arraycopy(this.AcceptedPaymentMethods_, 0, pServerObj.AcceptedPaymentMethods_, 0, this.AcceptedPaymentMethods_.length);
			pServerObj.Languages_ = new int[this.Languages_.length];
			
			System.arraycopy(this.Languages_, 0, pServerObj.Languages_, 0, this.Languages_.length);
			
			// The BusinessHour array is handed over by reference, so both objects share the same
			// array and its elements.
			pServerObj.BusinessHours_ = this.BusinessHours_;
			pServerObj.ShowAddress_ = this.ShowAddress_;
		}		
	}
	
	/**
	 * Stays null when the response has no "TheLocation", because clear() only resets an existing
	 * Location and never creates one.
	 */
	public Location TheLocation_;

	public boolean HasMore_;	

	public GetPromosForLocation() {
		clear();
	}

	public GetPromosForLocation(Object aResponse) {
		clear();
		Object aValue = null;
		
		// A missing "Promos" key leaves the empty array from clear(); with three elements the
		// array gets length 3, filled in index order.
		if (ResponseWrapper.hasProperty(aResponse, "Promos")) {
			aValue = ResponseWrapper.getProperty(aResponse, "Promos");
			int aLength = ResponseWrapper.getPropertiesCount(aValue);
			Promos_ = new Promo[aLength];
			
			for (int i = 0; i < aLength; i++) {
				Promos_[i] = new Promo(ResponseWrapper
						.getProperty(aValue, i));
			}
		}
		
		if(ResponseWrapper.hasProperty(aResponse, "TheLocation")){
			aValue = ResponseWrapper.getProperty(aResponse, "TheLocation");
			TheLocation_ = new Location(aValue);
		}	
		
		// HasMore is read without a hasProperty check and stays false unless the value passes
		// isValidStringValue and reads "true".
		aValue = ResponseWrapper.getProperty(aResponse, "HasMore");
		if (ResponseWrapper.isValidStringValue(aValue)) {
			HasMore_ = Boolean.valueOf(aValue.toString());
		}						
	}
	
	/**
	 * Resets the existing location in place instead of dropping it, so a caller holding that
	 * Location sees it cleared too.
	 */
	public void clear() {
		Promos_ = new Promo[0];
		if (TheLocation_ != null) {
			TheLocation_.clear();
		}		
		HasMore_ = false;
	}
}
