/*
 * Parses the response that lists UGC items for one place into arrays of UGC and User entries plus
 * a single Location, all read through ResponseWrapper. The outer constructor passes each indexed
 * "UGCs" and "Users" entry, and the "TheLocation" sub-object, to the matching inner constructor.
 * Each inner constructor calls clear() first, so fields it does not read keep "", 0 or false, and
 * then fills what it finds. FillServerObject copies those values onto the Common model objects of
 * the same kind. The outer clear() empties both arrays but keeps an existing Location instance and
 * only resets its fields.
 */
package com.melbevia.melbevia.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class GetUGCsForLocation extends BaseModel implements Serializable
{
	public UGC[] UGCs_;
	public User[] Users_;
	public Location TheLocation_;

	/**
	 * Because TheLocation_ is null when clear() runs, it stays null here; only the two arrays are
	 * replaced by empty arrays.
	 */
	public GetUGCsForLocation() {
		UGCs_ = null;
		Users_ = null;
		TheLocation_ = null;
		clear();
	}

	public GetUGCsForLocation( Object aResponse ) {
		super();
		UGCs_ = null;
		Users_ = null;
		TheLocation_ = null;
		clear();
		// Properties
		if ( ResponseWrapper.hasProperty( aResponse, "UGCs" ) ) {
			Object Statement = ResponseWrapper.getProperty( aResponse, "UGCs" );
			int ObjectArraySize = ResponseWrapper.getPropertiesCount( Statement );
			UGCs_ = new UGC[ ObjectArraySize ];
			// Entries keep response order: element i of "UGCs" lands at UGCs_[i].
			for( int i = 0; i < ObjectArraySize; ++i ) {
				UGCs_[ i ] = new UGC( ResponseWrapper.getProperty( Statement, i ) );
			}
		}
		if ( ResponseWrapper.hasProperty( aResponse, "Users" ) ) {
			Object Statement = ResponseWrapper.getProperty( aResponse, "Users" );
			int ObjectArraySize = ResponseWrapper.getPropertiesCount( Statement );
			Users_ = new User[ ObjectArraySize ];
			// User is an inner class, so every element holds a reference to this result, and
			// serializing a User also serializes the enclosing GetUGCsForLocation.
			for( int i = 0; i < ObjectArraySize; ++i ) {
				Users_[ i ] = new User( ResponseWrapper.getProperty( Statement, i ) );
			}
		}
		if ( ResponseWrapper.hasProperty( aResponse, "TheLocation" ) ) {
			Object Statement = ResponseWrapper.getProperty( aResponse, "TheLocation" );
			// If "TheLocation" is absent the field stays null, unlike the arrays, which are never
			// null after construction.
			TheLocation_ = new Location( Statement );
		}
	}

	@Override
	public void clear() {
		UGCs_  = new UGC[0];
		Users_  = new User[0];
		// The existing Location is reset in place rather than set to null, so a cleared result
		// still holds a Location whose strings are "" and whose counts are 0.
		if( TheLocation_ != null )
			TheLocation_.clear();
	}

	/**
	 * Contact and count details of the place. All six text fields are guarded by hasProperty,
	 * while the two counts and ShowAddress are fetched directly.
	 */
	public class Location extends BaseModel implements Serializable
	{
		public String Address_;
		public String MobileNumber_;
		public String City_;
		public String StateCode_;
		public String Zip_PostalCode_;
		public String WebSite_;
		public int UGCsCount_;
		public int CommentsCount_;
		public boolean ShowAddress_;

		public Location() {
			clear();
		}

		public Location( Object aResponse ) {
			super();
			clear();
			// Properties
			if ( ResponseWrapper.hasProperty( aResponse, "Address" ) ) {
				Object Statement = ResponseWrapper.getProperty( aResponse, "Address" );
				if ( ResponseWrapper.isValidStringValue( Statement ) )
					Address_ = Statement.toString();
			}
			if ( ResponseWrapper.hasProperty( aResponse, "MobileNumber" ) ) {
				Object Statement = ResponseWrapper.getProperty( aResponse, "MobileNumber" );
				if ( ResponseWrapper.isValidStringValue( Statement ) )
					MobileNumber_ = Statement.toString();
			}
			if ( ResponseWrapper.hasProperty( aResponse, "City" ) ) {
				Object Statement = ResponseWrapper.getProperty( aResponse, "City" );
				if ( ResponseWrapper.isValidStringValue( Statement ) )
					City_ = Statement.toString();
			}
			if ( ResponseWrapper.hasProperty( aResponse, "StateCode" ) ) {
				Object Statement = ResponseWrapper.getProperty( aResponse, "StateCode" );
				if ( ResponseWrapper.isValidStringValue( Statement ) )
					StateCode_ = Statement.toString();
			}
			if ( ResponseWrapper.hasProperty( aResponse, "Zip_PostalCode" ) ) {
				Object Statement = ResponseWrapper.getProperty( aResponse, "Zip_PostalCode" );
				if ( ResponseWrapper.isValidStringValue( Statement ) )
					Zip_PostalCode_ = Statement.toString();
			}
			if ( ResponseWrapper.hasProperty( aResponse, "WebSite" ) ) {
				Object Statement = ResponseWrapper.getProperty( aResponse, "WebSite" );
				if ( ResponseWrapper.isValidStringValue( Statement ) )
					WebSite_ = Statement.toString();
			}
			{
				// Integer.valueOf throws NumberFormatException for a string such as "5.0" or
				// "abc", aborting the outer constructor; isValidStringValue is the only check
				// before it.
				Object Statement = ResponseWrapper.getProperty( aResponse, "UGCsCount" );
				if ( ResponseWrapper.isValidStringValue( Statement ) )
					UGCsCount_ = Integer.valueOf(Statement.toString());
			}
			{
				Object Statement = ResponseWrapper.getProperty( aResponse, "CommentsCount" );
				if ( ResponseWrapper.isValidStringValue( Statement ) )
					CommentsCount_ = Integer.valueOf(Statement.toString());
			}
			{
				Object Statement = ResponseWrapper.getProperty( aResponse, "ShowAddress" );
				// ShowAddress_ becomes true only for "true" in any letter case; "1" or "yes" leave
				// it false.
				if ( ResponseWrapper.isValidStringValue( Statement ) )
					ShowAddress_ = Boolean.valueOf(Statement.toString());
			}
		}

		@Override
		public void clear() {
			Address_ = "";
			MobileNumber_ = "";
			City_ = "";
			StateCode_ = "";
			Zip_PostalCode_ = "";
			WebSite_ = "";
			UGCsCount_ = 0;
			CommentsCount_ = 0;
			ShowAddress_ = false;
		}

		/**
		 * Copies the nine fields onto the given object and overwrites its values for them; the
		 * strings are shared by reference.
		 */
		public void FillServerObject( com.melbevia.melbevia.model.generated.Common.Location aLocation ) {
			aLocation.Address_ = this.Address_;
			aLocation.MobileNumber_ = this.MobileNumber_;
			aLocation.City_ = this.City_;
			aLocation.StateCode_ = this.StateCode_;
			aLocation.Zip_PostalCode_ = this.Zip_PostalCode_;
			aLocation.WebSite_ = this.WebSite_;
			aLocation.UGCsCount_ = this.UGCsCount_;
			aLocation.CommentsCount_ = this.CommentsCount_;
			aLocation.ShowAddress_ = this.ShowAddress_;
		}

	}

	/**
	 * One author profile: the names and picture URL are read only when present, while UserID,
	 * IsExpert and IsFriend are fetched directly.
	 */
	public class User extends BaseModel implements Serializable
	{
		public String FirstName_;
		public String LastName_;
		public String UserID_;
		public String PictureURL_;
		public boolean IsExpert_;
		public boolean IsFriend_;

		public User() {
			clear();
		}

		public User( Object aResponse ) {
			super();
			clear();
			// Properties
			if ( ResponseWrapper.hasProperty( aResponse, "FirstName" ) ) {
				Object Statement = ResponseWrapper.getProperty( aResponse, "FirstName" );
				if ( ResponseWrapper.isValidStringValue( Statement ) )
					FirstName_ = Statement.toString();
			}
			if ( ResponseWrapper.hasProperty( aResponse, "LastName" ) ) {
				Object Statement = ResponseWrapper.getProperty( aResponse, "LastName" );
				if ( ResponseWrapper.isValidStringValue( Statement ) )
					LastName_ = Statement.toString();
			}
			{
				Object Statement = ResponseWrapper.getProperty( aResponse, "UserID" );
				if ( ResponseWrapper.isValidStringValue( Statement ) )
					UserID_ = Statement.toString();
			}
			if ( ResponseWrapper.hasProperty( aResponse, "PictureURL" ) ) {
				Object Statement = ResponseWrapper.getProperty( aResponse, "PictureURL" );
				if ( ResponseWrapper.isValidStringValue( Statement ) )
					PictureURL_ = Statement.toString();
			}
			{
				// The same Boolean.valueOf rule applies: only "true", ignoring case, sets the
				// flag, and any other accepted value leaves it false.
				Object Statement = ResponseWrapper.getProperty( aResponse, "IsExpert" );
				if ( ResponseWrapper.isValidStringValue( Statement ) )
					IsExpert_ = Boolean.valueOf(Statement.toString());
			}
			{
				Object Statement = ResponseWrapper.getProperty( aResponse, "IsFriend" );
				if ( ResponseWrapper.isValidStringValue( Statement ) )
					IsFriend_ = Boolean.valueOf(Statement.toString());
			}
		}

		@Override
		public void clear() {
			FirstName_ = "";
			LastName_ = "";
			UserID_ = "";
			PictureURL_ = "";
			IsExpert_ = false;
			IsFriend_ = false;
		}

		public void FillServerObject( com.melbevia.melbevia.model.generated.Common.User aUser ) {
			aUser.FirstName_ = this.FirstName_;
			aUser.LastName_ = this.LastName_;
			aUser.UserID_ = this.UserID_;
			aUser.PictureURL_ = this.PictureURL_;
			aUser.IsExpert_ = this.IsExpert_;
			aUser.IsFriend_ = this.IsFriend_;
		}

	}

	/**
	 * Summary row for one item. UGCID_ is a long, so ids beyond the int range parse, while Likes_
	 * and Comments_ are ints and throw on values past Integer.MAX_VALUE.
	 */
	public class UGC extends BaseModel implements Serializable
	{
		public long UGCID_;
		public String Title_;
		public String PostedDate_;
		public boolean HasPicture_;
		public String AuthorID_;
		public int Likes_;
		public int Comments_;

		public UGC() {
			clear();
		}

		public UGC( Object aResponse ) {
			super();
			clear();
			// Properties
			{
				Object Statement = ResponseWrapper.getProperty( aResponse, "UGCID" );
				if ( ResponseWrapper.isValidStringValue( Statement ) )
					UGCID_ = Long.valueOf(Statement.toString());
			}
			// Title is the only field here read behind hasProperty; the rest are fetched directly.
			if ( ResponseWrapper.hasProperty( aResponse, "Title" ) ) {
				Object Statement = ResponseWrapper.getProperty( aResponse, "Title" );
				if ( ResponseWrapper.isValidStringValue( Statement ) )
					Title_ = Statement.toString();
			}
			{
				Object Statement = ResponseWrapper.getProperty( aResponse, "PostedDate" );
				if ( ResponseWrapper.isValidStringValue( Statement ) )
					PostedDate_ = Statement.toString();
			}
			{
				// HasPicture_ stays false unless the value reads "true", ignoring case.
				Object Statement = ResponseWrapper.getProperty( aResponse, "HasPicture" );
				if ( ResponseWrapper.isValidStringValue( Statement ) )
					HasPicture_ = Boolean.valueOf(Statement.toString());
			}
			{
				Object Statement = ResponseWrapper.getProperty( aResponse, "AuthorID" );
				if ( ResponseWrapper.isValidStringValue( Statement ) )
					AuthorID_ = Statement.toString();
			}
			{
				Object Statement = ResponseWrapper.getProperty( aResponse, "Likes" );
				if ( ResponseWrapper.isValidStringValue( Statement ) )
					Likes_ = Integer.valueOf(Statement.toString());
			}
			{
				Object Statement = ResponseWrapper.getProperty( aResponse, "Comments" );
				if ( ResponseWrapper.isValidStringValue( Statement ) )
					Comments_ = Integer.valueOf(Statement.toString());
			}
		}

		@Override
		public void clear() {
			UGCID_ = 0;
			Title_ = "";
			PostedDate_ = "";
			HasPicture_ = false;
			AuthorID_ = "";
			Likes_ = 0;
			Comments_ = 0;
		}

		/**
		 * Copies all seven fields onto the target and leaves any other field of it unchanged.
		 */
		public void FillServerObject( com.melbevia.melbevia.model.generated.Common.UGC aUGC ) {
			aUGC.UGCID_ = this.UGCID_;
			aUGC.Title_ = this.Title_;
			aUGC.PostedDate_ = this.PostedDate_;
			aUGC.HasPicture_ = this.HasPicture_;
			aUGC.AuthorID_ = this.AuthorID_;
			aUGC.Likes_ = this.Likes_;
			aUGC.Comments_ = this.Comments_;
		}

	}

}
