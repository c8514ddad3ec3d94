/*
 * Parses a web-method response into arrays of users, locations and UGC entries plus a HasMore
 * paging flag. The constructor clears to empty arrays, fills each array from its indexed response
 * list when the key is present, and then reads HasMore. Each element is built by the matching
 * inner class, which clears its own fields before reading its keys. The inner types carry
 * FillServerObject methods that copy their values onto the same-named types in the Common package,
 * so callers convert elements one at a time.
 */
package com.melbevia.melbevia.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

/**
 * GetMyRequests Result Object
 **/

public class GetMyRequests extends BaseModel implements Serializable {
	
	/**
	 * Declared null, but never null after construction, because both constructors call clear(),
	 * which assigns zero-length arrays after field initializers run.
	 */
	public User[] Users_ = null;
	public Location[] Locations_ = null;
	public UGC[] UGCs_ = null;
	public boolean HasMore_;
	
	public GetMyRequests() {
		clear();
	}
	
	public GetMyRequests(Object aResponse) {
		clear();
		
		//Classes Data Parsing
		if (ResponseWrapper.hasProperty(aResponse, "Users")) {
			Object lUsersResponse = ResponseWrapper.getProperty(aResponse, "Users");
			int lUsersResponseSize = ResponseWrapper.getPropertiesCount(lUsersResponse);
			this.Users_ = new User[lUsersResponseSize];
			for (int i = 0; i < lUsersResponseSize; i++) {
				this.Users_[i] = new User(ResponseWrapper.getProperty(lUsersResponse, i));
			}
		}
		if (ResponseWrapper.hasProperty(aResponse, "Locations")) {
			Object lLocationsResponse = ResponseWrapper.getProperty(aResponse, "Locations");
			int lLocationsResponseSize = ResponseWrapper.getPropertiesCount(lLocationsResponse);
			this.Locations_ = new Location[lLocationsResponseSize];
			for (int i = 0; i < lLocationsResponseSize; i++) {
				this.Locations_[i] = new Location(ResponseWrapper.getProperty(lLocationsResponse, i));
			}
		}
		// Slot i always takes response element i, so the UGC order matches the response order.
		if (ResponseWrapper.hasProperty(aResponse, "UGCs")) {
			Object lUGCsResponse = ResponseWrapper.getProperty(aResponse, "UGCs");
			int lUGCsResponseSize = ResponseWrapper.getPropertiesCount(lUGCsResponse);
			this.UGCs_ = new UGC[lUGCsResponseSize];
			for (int i = 0; i < lUGCsResponseSize; i++) {
				this.UGCs_[i] = new UGC(ResponseWrapper.getProperty(lUGCsResponse, i));
			}
		}
		
		//Primitive type data parsing
		Object lHasMoreUntypedResponse = ResponseWrapper.getProperty(aResponse, "HasMore");
		// HasMore has no hasProperty check. Boolean.valueOf treats only case-insensitive "true" as
		// true, so any other accepted text, such as "1", leaves false.
		if (ResponseWrapper.isValidStringValue(lHasMoreUntypedResponse)) {
			this.HasMore_ = Boolean.valueOf(lHasMoreUntypedResponse.toString());
		}
		
	}
	
	/**
	 * These zero-length arrays remain whenever a list key is missing, so a response lacking
	 * "Users" yields Users_.length == 0.
	 */
	public void clear() {
		this.Users_ = new User[0];
		this.Locations_ = new Location[0];
		this.UGCs_ = new UGC[0];
		this.HasMore_ = false;
	}
	
	/**
	 * As a non-static inner class, each UGC belongs to an enclosing GetMyRequests and can only be
	 * created through one. Its constructor reads six keys and guards only Title with hasProperty.
	 */
	public class UGC extends BaseModel implements Serializable {	
		public long UGCID_;
		public String AuthorID_;
		public long PID_;
		public boolean HasPicture_;
		public String Title_;
		public String PostedDate_;
		
		public UGC() {
			clear();
		}
		
		public UGC(Object aResponse) {
			clear();
			
			//Primitive type data parsing
			Object lUGCIDUntypedResponse = ResponseWrapper.getProperty(aResponse, "UGCID");
			if (ResponseWrapper.isValidStringValue(lUGCIDUntypedResponse)) {
				this.UGCID_ = Long.valueOf(lUGCIDUntypedResponse.toString());
			}
			Object lAuthorIDUntypedResponse = ResponseWrapper.getProperty(aResponse, "AuthorID");
			if (ResponseWrapper.isValidStringValue(lAuthorIDUntypedResponse)) {
				this.AuthorID_ = lAuthorIDUntypedResponse.toString();
			}
			Object lPIDUntypedResponse = ResponseWrapper.getProperty(aResponse, "PID");
			if (ResponseWrapper.isValidStringValue(lPIDUntypedResponse)) {
				this.PID_ = Long.valueOf(lPIDUntypedResponse.toString());
			}
			Object lHasPictureUntypedResponse = ResponseWrapper.getProperty(aResponse, "HasPicture");
			if (ResponseWrapper.isValidStringValue(lHasPictureUntypedResponse)) {
				this.HasPicture_ = Boolean.valueOf(lHasPictureUntypedResponse.toString());
			}
			if (ResponseWrapper.hasProperty(aResponse, "Title")) {
				Object lTitleUntypedResponse = ResponseWrapper.getProperty(aResponse, "Title");
				if (ResponseWrapper.isValidStringValue(lTitleUntypedResponse)) {
					this.Title_ = lTitleUntypedResponse.toString();
				}
			}
			// PostedDate stays raw text; its format is neither parsed nor checked here.
			Object lPostedDateUntypedResponse = ResponseWrapper.getProperty(aResponse, "PostedDate");
			if (ResponseWrapper.isValidStringValue(lPostedDateUntypedResponse)) {
				this.PostedDate_ = lPostedDateUntypedResponse.toString();
			}
			
		}
		
		/**
		 * Zero ids, empty strings and false are the values left for any key that
		 * isValidStringValue does not accept.
		 */
		public void clear() {
			this.UGCID_ = 0;
			this.AuthorID_ = "";
			this.PID_ = 0;
			this.HasPicture_ = false;
			this.Title_ = "";
			this.PostedDate_ = "";
		}
		
		/**
		 * Assigns each field onto the given Common.UGC; a null argument throws
		 * NullPointerException.
		 */
		public void FillServerObject(com.melbevia.melbevia.model.generated.Common.UGC aServerObject) {	
			aServerObject.UGCID_ = this.UGCID_;
			aServerObject.AuthorID_ = this.AuthorID_;
			aServerObject.PID_ = this.PID_;
			aServerObject.HasPicture_ = this.HasPicture_;
			aServerObject.Title_ = this.Title_;
			aServerObject.PostedDate_ = this.PostedDate_;
		}
	}
	
	/**
	 * Holds a PID parsed with Long.valueOf and a name that is read only when hasProperty reports
	 * "LocationName".
	 */
	public class Location extends BaseModel implements Serializable {	
		public long PID_;
		public String LocationName_;
		
		public Location() {
			clear();
		}
		
		public Location(Object aResponse) {
			clear();
			
			//Primitive type data parsing
			Object lPIDUntypedResponse = ResponseWrapper.getProperty(aResponse, "PID");
			if (ResponseWrapper.isValidStringValue(lPIDUntypedResponse)) {
				this.PID_ = Long.valueOf(lPIDUntypedResponse.toString());
			}
			if (ResponseWrapper.hasProperty(aResponse, "LocationName")) {
				Object lLocationNameUntypedResponse = ResponseWrapper.getProperty(aResponse, "LocationName");
				if (ResponseWrapper.isValidStringValue(lLocationNameUntypedResponse)) {
					this.LocationName_ = lLocationNameUntypedResponse.toString();
				}
			}
			
		}
		
		public void clear() {
			this.PID_ = 0;
			this.LocationName_ = "";
		}
		
		/**
		 * Copies both fields; nothing else on the target changes.
		 */
		public void FillServerObject(com.melbevia.melbevia.model.generated.Common.Location aServerObject) {	
			aServerObject.PID_ = this.PID_;
			aServerObject.LocationName_ = this.LocationName_;
		}
	}
	
	/**
	 * Holds profile text fields, an IsExpert flag and a UGCCount. The text fields default to empty
	 * strings through clear before any key is read.
	 */
	public class User extends BaseModel implements Serializable {	
		public String UserID_;
		public String About_;
		public String PictureURL_;
		public String AreaOfExpertise_;
		public String UserName_;
		public String FirstName_;
		public String LastName_;
		public String GeographicZone_;
		public boolean IsExpert_;
		public int UGCCount_;
		
		public User() {
			clear();
		}
		
		public User(Object aResponse) {
			clear();
			
			//Primitive type data parsing
			Object lUserIDUntypedResponse = ResponseWrapper.getProperty(aResponse, "UserID");
			if (ResponseWrapper.isValidStringValue(lUserIDUntypedResponse)) {
				this.UserID_ = lUserIDUntypedResponse.toString();
			}
			if (ResponseWrapper.hasProperty(aResponse, "About")) {
				Object lAboutUntypedResponse = ResponseWrapper.getProperty(aResponse, "About");
				if (ResponseWrapper.isValidStringValue(lAboutUntypedResponse)) {
					this.About_ = lAboutUntypedResponse.toString();
				}
			}
			if (ResponseWrapper.hasProperty(aResponse, "PictureURL")) {
				Object lPictureURLUntypedResponse = ResponseWrapper.getProperty(aResponse, "PictureURL");
				if (ResponseWrapper.isValidStringValue(lPictureURLUntypedResponse)) {
					this.PictureURL_ = lPictureURLUntypedResponse.toString();
				}
			}
			if (ResponseWrapper.hasProperty(aResponse, "AreaOfExpertise")) {
				Object lAreaOfExpertiseUntypedResponse = ResponseWrapper.getProperty(aResponse, "AreaOfExpertise");
				if (ResponseWrapper.isValidStringValue(lAreaOfExpertiseUntypedResponse)) {
					this.AreaOfExpertise_ = lAreaOfExpertiseUntypedResponse.toString();
				}
			}
			if (ResponseWrapper.hasProperty(aResponse, "UserName")) {
				Object lUserNameUntypedResponse = ResponseWrapper.getProperty(aResponse, "UserName");
				if (ResponseWrapper.isValidStringValue(lUserNameUntypedResponse)) {
					this.UserName_ = lUserNameUntypedResponse.toString();
				}
			}
			if (ResponseWrapper.hasProperty(aResponse, "FirstName")) {
				Object lFirstNameUntypedResponse = ResponseWrapper.getProperty(aResponse, "FirstName");
				if (ResponseWrapper.isValidStringValue(lFirstNameUntypedResponse)) {
					this.FirstName_ = lFirstNameUntypedResponse.toString();
				}
			}
			if (ResponseWrapper.hasProperty(aResponse, "LastName")) {
				Object lLastNameUntypedResponse = ResponseWrapper.getProperty(aResponse, "LastName");
				if (ResponseWrapper.isValidStringValue(lLastNameUntypedResponse)) {
					this.LastName_ = lLastNameUntypedResponse.toString();
				}
			}
			if (ResponseWrapper.hasProperty(aResponse, "GeographicZone")) {
				Object lGeographicZoneUntypedResponse = ResponseWrapper.getProperty(aResponse, "GeographicZone");
				if (ResponseWrapper.isValidStringValue(lGeographicZoneUntypedResponse)) {
					this.GeographicZone_ = lGeographicZoneUntypedResponse.toString();
				}
			}
			// Boolean.valueOf gives true for "True" but false for "1".
			Object lIsExpertUntypedResponse = ResponseWrapper.getProperty(aResponse, "IsExpert");
			if (ResponseWrapper.isValidStringValue(lIsExpertUntypedResponse)) {
				this.IsExpert_ = Boolean.valueOf(lIsExpertUntypedResponse.toString());
			}
			// "5" gives 5, while text like "5.0" makes Integer.valueOf throw NumberFormatException
			// and aborts the enclosing result's construction.
			Object lUGCCountUntypedResponse = ResponseWrapper.getProperty(aResponse, "UGCCount");
			if (ResponseWrapper.isValidStringValue(lUGCCountUntypedResponse)) {
				this.UGCCount_ = Integer.valueOf(lUGCCountUntypedResponse.toString());
			}
			
		}
		
		/**
		 * Both constructors call this first, so fields whose keys are absent or rejected keep
		 * these defaults.
		 */
		public void clear() {
			this.UserID_ = "";
			this.About_ = "";
			this.PictureURL_ = "";
			this.AreaOfExpertise_ = "";
			this.UserName_ = "";
			this.FirstName_ = "";
			this.LastName_ = "";
			this.GeographicZone_ = "";
			this.IsExpert_ = false;
			this.UGCCount_ = 0;
		}
		
		/**
		 * Copies all ten fields by assignment onto the caller's Common.User, with string values
		 * shared by reference.
		 */
		public void FillServerObject(com.melbevia.melbevia.model.generated.Common.User aServerObject) {	
			aServerObject.UserID_ = this.UserID_;
			aServerObject.About_ = this.About_;
			aServerObject.PictureURL_ = this.PictureURL_;
			aServerObject.AreaOfExpertise_ = this.AreaOfExpertise_;
			aServerObject.UserName_ = this.UserName_;
			aServerObject.FirstName_ = this.FirstName_;
			aServerObject.LastName_ = this.LastName_;
			aServerObject.GeographicZone_ = this.GeographicZone_;
			aServerObject.IsExpert_ = this.IsExpert_;
			aServerObject.UGCCount_ = this.UGCCount_;
		}
	}
	
}
