/*
 * Builds a typed snapshot of a web-method response holding three lists (users, locations and UGC
 * entries) plus a HasMore paging flag. The outer constructor resets to empty arrays. Then, for
 * each list key present, it sizes the array with getPropertiesCount and builds one inner object
 * per indexed element. Each inner constructor repeats the clear-then-overwrite pattern for its own
 * keys. The inner classes are non-static, so they are created through an enclosing result object,
 * and each offers FillServerObject to copy its values onto the matching type in the Common
 * package.
 */
package com.melbevia.melbevia.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

/**
 * GetMyPeople_v38 Result Object
 **/

public class GetMyPeople_v38 extends BaseModel implements Serializable {
	
	/**
	 * These null initializers run before the constructor body, and clear() in both constructors
	 * then replaces them, so a freshly built object holds empty arrays, not null.
	 */
	public User[] Friends_ = null;
	public Location[] Locations_ = null;
	public UGC[] UGCs_ = null;
	public boolean HasMore_;
	
	public GetMyPeople_v38() {
		clear();
	}
	
	public GetMyPeople_v38(Object aResponse) {
		clear();
		
		//Classes Data Parsing
		if (ResponseWrapper.hasProperty(aResponse, "Friends")) {
			Object lFriendsResponse = ResponseWrapper.getProperty(aResponse, "Friends");
			int lFriendsResponseSize = ResponseWrapper.getPropertiesCount(lFriendsResponse);
			this.Friends_ = new User[lFriendsResponseSize];
			for (int i = 0; i < lFriendsResponseSize; i++) {
				this.Friends_[i] = new User(ResponseWrapper.getProperty(lFriendsResponse, i));
			}
		}
		// Each list is parsed on its own, but a failure inside one element, such as non-numeric
		// PID text, throws out of the whole constructor rather than skipping that entry.
		if (ResponseWrapper.hasProperty(aResponse, "Locations")) {
			Object lLocationsResponse = ResponseWrapper.getProperty(aResponse, "Locations");
			int lLocationsResponseSize = ResponseWrapper.getPropertiesCount(lLocationsResponse);
			this.Locations_ = new Location[lLocationsResponseSize];
			for (int i = 0; i < lLocationsResponseSize; i++) {
				this.Locations_[i] = new Location(ResponseWrapper.getProperty(lLocationsResponse, i));
			}
		}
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
		// Boolean.valueOf yields true only for the text "true" in any letter case, so "1" or "yes"
		// give false. Unlike the lists, this key has no hasProperty check, and the flag stays
		// false unless isValidStringValue accepts the value.
		if (ResponseWrapper.isValidStringValue(lHasMoreUntypedResponse)) {
			this.HasMore_ = Boolean.valueOf(lHasMoreUntypedResponse.toString());
		}
		
	}
	
	/**
	 * Zero-length arrays rather than null let callers iterate the lists without null checks after
	 * either constructor.
	 */
	public void clear() {
		this.Friends_ = new User[0];
		this.Locations_ = new Location[0];
		this.UGCs_ = new UGC[0];
		this.HasMore_ = false;
	}
	
	/**
	 * Each User keeps a reference to its enclosing GetMyPeople_v38 as a non-static inner class,
	 * and Java serialization writes that enclosing object too when a User is serialized.
	 */
	public class User extends BaseModel implements Serializable {	
		public String PictureURL_;
		public String FirstName_;
		public String LastName_;
		public String UserID_;
		public boolean IsExpert_;
		public String GeographicZone_;
		public String About_;
		public String AreaOfExpertise_;
		public String UserName_;
		public int UGCCount_;
		
		public User() {
			clear();
		}
		
		public User(Object aResponse) {
			clear();
			
			//Primitive type data parsing
			if (ResponseWrapper.hasProperty(aResponse, "PictureURL")) {
				Object lPictureURLUntypedResponse = ResponseWrapper.getProperty(aResponse, "PictureURL");
				if (ResponseWrapper.isValidStringValue(lPictureURLUntypedResponse)) {
					this.PictureURL_ = lPictureURLUntypedResponse.toString();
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
			// UserID, IsExpert and UGCCount skip the hasProperty check; each field still keeps its
			// cleared value unless isValidStringValue accepts what getProperty returns.
			Object lUserIDUntypedResponse = ResponseWrapper.getProperty(aResponse, "UserID");
			if (ResponseWrapper.isValidStringValue(lUserIDUntypedResponse)) {
				this.UserID_ = lUserIDUntypedResponse.toString();
			}
			Object lIsExpertUntypedResponse = ResponseWrapper.getProperty(aResponse, "IsExpert");
			if (ResponseWrapper.isValidStringValue(lIsExpertUntypedResponse)) {
				this.IsExpert_ = Boolean.valueOf(lIsExpertUntypedResponse.toString());
			}
			if (ResponseWrapper.hasProperty(aResponse, "GeographicZone")) {
				Object lGeographicZoneUntypedResponse = ResponseWrapper.getProperty(aResponse, "GeographicZone");
				if (ResponseWrapper.isValidStringValue(lGeographicZoneUntypedResponse)) {
					this.GeographicZone_ = lGeographicZoneUntypedResponse.toString();
				}
			}
			if (ResponseWrapper.hasProperty(aResponse, "About")) {
				Object lAboutUntypedResponse = ResponseWrapper.getProperty(aResponse, "About");
				if (ResponseWrapper.isValidStringValue(lAboutUntypedResponse)) {
					this.About_ = lAboutUntypedResponse.toString();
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
			Object lUGCCountUntypedResponse = ResponseWrapper.getProperty(aResponse, "UGCCount");
			if (ResponseWrapper.isValidStringValue(lUGCCountUntypedResponse)) {
				// Non-numeric text here makes Integer.valueOf throw NumberFormatException, which
				// aborts building this User and the enclosing result.
				this.UGCCount_ = Integer.valueOf(lUGCCountUntypedResponse.toString());
			}
			
		}
		
		/**
		 * Text fields become empty strings, the flag false and the count 0, giving defaults for
		 * any key the constructor does not set.
		 */
		public void clear() {
			this.PictureURL_ = "";
			this.FirstName_ = "";
			this.LastName_ = "";
			this.UserID_ = "";
			this.IsExpert_ = false;
			this.GeographicZone_ = "";
			this.About_ = "";
			this.AreaOfExpertise_ = "";
			this.UserName_ = "";
			this.UGCCount_ = 0;
		}
		
		/**
		 * Copies each of the ten fields onto the given Common.User by plain assignment, so strings
		 * are shared references. A null argument throws NullPointerException, and any other fields
		 * of the target are left untouched.
		 */
		public void FillServerObject(com.melbevia.melbevia.model.generated.Common.User aServerObject) {	
			aServerObject.PictureURL_ = this.PictureURL_;
			aServerObject.FirstName_ = this.FirstName_;
			aServerObject.LastName_ = this.LastName_;
			aServerObject.UserID_ = this.UserID_;
			aServerObject.IsExpert_ = this.IsExpert_;
			aServerObject.GeographicZone_ = this.GeographicZone_;
			aServerObject.About_ = this.About_;
			aServerObject.AreaOfExpertise_ = this.AreaOfExpertise_;
			aServerObject.UserName_ = this.UserName_;
			aServerObject.UGCCount_ = this.UGCCount_;
		}
	}
	
	/**
	 * Pairs an optional location name, guarded by hasProperty, with a PID parsed by Long.valueOf
	 * whenever isValidStringValue accepts it. For example "42" gives 42L, while non-numeric text
	 * throws NumberFormatException.
	 */
	public class Location extends BaseModel implements Serializable {	
		public String LocationName_;
		public long PID_;
		
		public Location() {
			clear();
		}
		
		public Location(Object aResponse) {
			clear();
			
			//Primitive type data parsing
			if (ResponseWrapper.hasProperty(aResponse, "LocationName")) {
				Object lLocationNameUntypedResponse = ResponseWrapper.getProperty(aResponse, "LocationName");
				if (ResponseWrapper.isValidStringValue(lLocationNameUntypedResponse)) {
					this.LocationName_ = lLocationNameUntypedResponse.toString();
				}
			}
			Object lPIDUntypedResponse = ResponseWrapper.getProperty(aResponse, "PID");
			if (ResponseWrapper.isValidStringValue(lPIDUntypedResponse)) {
				this.PID_ = Long.valueOf(lPIDUntypedResponse.toString());
			}
			
		}
		
		public void clear() {
			this.LocationName_ = "";
			this.PID_ = 0;
		}
		
		/**
		 * Copies name and PID onto a target that the caller supplies and keeps.
		 */
		public void FillServerObject(com.melbevia.melbevia.model.generated.Common.Location aServerObject) {	
			aServerObject.LocationName_ = this.LocationName_;
			aServerObject.PID_ = this.PID_;
		}
	}
	
	/**
	 * Only Title is guarded by hasProperty. PostedDate is kept as raw text without date parsing,
	 * and PID and UGCID use Long.valueOf, so values beyond int range still fit.
	 */
	public class UGC extends BaseModel implements Serializable {	
		public boolean HasPicture_;
		public long PID_;
		public String PostedDate_;
		public String Title_;
		public long UGCID_;
		public String AuthorID_;
		
		public UGC() {
			clear();
		}
		
		public UGC(Object aResponse) {
			clear();
			
			//Primitive type data parsing
			Object lHasPictureUntypedResponse = ResponseWrapper.getProperty(aResponse, "HasPicture");
			if (ResponseWrapper.isValidStringValue(lHasPictureUntypedResponse)) {
				this.HasPicture_ = Boolean.valueOf(lHasPictureUntypedResponse.toString());
			}
			Object lPIDUntypedResponse = ResponseWrapper.getProperty(aResponse, "PID");
			if (ResponseWrapper.isValidStringValue(lPIDUntypedResponse)) {
				this.PID_ = Long.valueOf(lPIDUntypedResponse.toString());
			}
			Object lPostedDateUntypedResponse = ResponseWrapper.getProperty(aResponse, "PostedDate");
			if (ResponseWrapper.isValidStringValue(lPostedDateUntypedResponse)) {
				this.PostedDate_ = lPostedDateUntypedResponse.toString();
			}
			if (ResponseWrapper.hasProperty(aResponse, "Title")) {
				Object lTitleUntypedResponse = ResponseWrapper.getProperty(aResponse, "Title");
				if (ResponseWrapper.isValidStringValue(lTitleUntypedResponse)) {
					this.Title_ = lTitleUntypedResponse.toString();
				}
			}
			Object lUGCIDUntypedResponse = ResponseWrapper.getProperty(aResponse, "UGCID");
			if (ResponseWrapper.isValidStringValue(lUGCIDUntypedResponse)) {
				this.UGCID_ = Long.valueOf(lUGCIDUntypedResponse.toString());
			}
			Object lAuthorIDUntypedResponse = ResponseWrapper.getProperty(aResponse, "AuthorID");
			if (ResponseWrapper.isValidStringValue(lAuthorIDUntypedResponse)) {
				this.AuthorID_ = lAuthorIDUntypedResponse.toString();
			}
			
		}
		
		public void clear() {
			this.HasPicture_ = false;
			this.PID_ = 0;
			this.PostedDate_ = "";
			this.Title_ = "";
			this.UGCID_ = 0;
			this.AuthorID_ = "";
		}
		
		/**
		 * Each of the six assignments is independent, so their order has no effect on the target.
		 */
		public void FillServerObject(com.melbevia.melbevia.model.generated.Common.UGC aServerObject) {	
			aServerObject.HasPicture_ = this.HasPicture_;
			aServerObject.PID_ = this.PID_;
			aServerObject.PostedDate_ = this.PostedDate_;
			aServerObject.Title_ = this.Title_;
			aServerObject.UGCID_ = this.UGCID_;
			aServerObject.AuthorID_ = this.AuthorID_;
		}
	}
	
}
