/*
 * Maps a response object holding an "Experts" collection and a "HasMore" flag into Java fields.
 * The GetExperts constructor first resets itself with clear, then builds one User per collection
 * entry, then reads HasMore. Each User constructor resets to defaults and copies each property
 * that passes ResponseWrapper.isValidStringValue, turning IsFriend's text into a boolean.
 * FillServerObject copies a User's values onto a Common.User.
 */
package com.melbevia.melbevia.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

public class GetExperts extends BaseModel implements java.io.Serializable {
	/**
	 * Non-static inner class, so each User holds a reference to its enclosing GetExperts; the
	 * outer constructor supplies that through its own this.
	 */
	public class User extends BaseModel implements java.io.Serializable {
		public String About_;
		public String AreaOfExpertise_;
		public String PictureURL_;
		public String FirstName_;
		public String LastName_;
		public String GeographicZone_;
		public String UserID_;
		public boolean IsFriend_;

		public User() {
			clear();
		}

		public User(Object aResponse) {
			// Reset first so a property that is absent or fails the validity check keeps its
			// empty-string or false default.
			clear();
			if (ResponseWrapper.hasProperty(aResponse, "About")) {
				Object property = ResponseWrapper.getProperty(aResponse, "About");
				if (ResponseWrapper.isValidStringValue(property)) {
					About_ = property.toString();
				}
			}
			if (ResponseWrapper.hasProperty(aResponse, "AreaOfExpertise")) {
				Object property = ResponseWrapper.getProperty(aResponse, "AreaOfExpertise");
				if (ResponseWrapper.isValidStringValue(property)) {
					AreaOfExpertise_ = property.toString();
				}
			}
			if (ResponseWrapper.hasProperty(aResponse, "PictureURL")) {
				Object property = ResponseWrapper.getProperty(aResponse, "PictureURL");
				if (ResponseWrapper.isValidStringValue(property)) {
					PictureURL_ = property.toString();
				}
			}
			if (ResponseWrapper.hasProperty(aResponse, "FirstName")) {
				Object property = ResponseWrapper.getProperty(aResponse, "FirstName");
				if (ResponseWrapper.isValidStringValue(property)) {
					FirstName_ = property.toString();
				}
			}
			if (ResponseWrapper.hasProperty(aResponse, "LastName")) {
				Object property = ResponseWrapper.getProperty(aResponse, "LastName");
				if (ResponseWrapper.isValidStringValue(property)) {
					LastName_ = property.toString();
				}
			}
			if (ResponseWrapper.hasProperty(aResponse, "GeographicZone")) {
				Object property = ResponseWrapper.getProperty(aResponse, "GeographicZone");
				if (ResponseWrapper.isValidStringValue(property)) {
					GeographicZone_ = property.toString();
				}
			}
			{
				// UserID and IsFriend are fetched without a hasProperty check, so only
				// isValidStringValue decides whether the value is taken.
				Object property = ResponseWrapper.getProperty(aResponse, "UserID");
				if (ResponseWrapper.isValidStringValue(property)) {
					UserID_ = property.toString();
				}
			}
			{
				Object property = ResponseWrapper.getProperty(aResponse, "IsFriend");
				if (ResponseWrapper.isValidStringValue(property)) {
					// Boolean.valueOf gives true only for "true" in any letter case; text such as
					// "1" or "yes" gives false.
					IsFriend_ = Boolean.valueOf(property.toString());
				}
			}
		}

		public void clear() { 
			About_ = ""; 
			AreaOfExpertise_ = ""; 
			PictureURL_ = ""; 
			FirstName_ = ""; 
			LastName_ = ""; 
			GeographicZone_ = ""; 
			UserID_ = ""; 
			IsFriend_ = false; 
		}

		/**
		 * Plain field-by-field assignment, so the target shares these String references; nothing
		 * is read back from it.
		 */
		public void FillServerObject(com.melbevia.melbevia.model.generated.Common.User aServerObject) {
			aServerObject.About_ = About_;
			aServerObject.AreaOfExpertise_ = AreaOfExpertise_;
			aServerObject.PictureURL_ = PictureURL_;
			aServerObject.FirstName_ = FirstName_;
			aServerObject.LastName_ = LastName_;
			aServerObject.GeographicZone_ = GeographicZone_;
			aServerObject.UserID_ = UserID_;
			aServerObject.IsFriend_ = IsFriend_;
		}
	}

	public GetExperts.User[] Experts_ = null;
	public boolean HasMore_;

	public GetExperts() {
		clear();
	}

	public GetExperts(Object aResponse) {
		// clear replaces the null initializer with an empty array, so Experts_ is empty rather
		// than null when "Experts" is absent.
		clear();
		if (ResponseWrapper.hasProperty(aResponse, "Experts")) {
			Object property = ResponseWrapper.getProperty(aResponse, "Experts");
			int count = ResponseWrapper.getPropertiesCount(property);
			// The array size comes from getPropertiesCount; with a count of 3 the loop builds
			// Users from entries 0, 1 and 2, in that order.
			Experts_ = new GetExperts.User[count];
			for (int i = 0; i < count; i++) {
				Experts_[i] = new GetExperts.User(ResponseWrapper.getProperty(property, i));
			}
		}
		{
			Object property = ResponseWrapper.getProperty(aResponse, "HasMore");
			if (ResponseWrapper.isValidStringValue(property)) {
				HasMore_ = Boolean.valueOf(property.toString());
			}
		}
	}

	public void clear() { 
		Experts_ = new GetExperts.User[0]; 
		HasMore_ = false; 
	}
}
