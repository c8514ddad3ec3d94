/*
 * Turns a loosely typed response object into a result holding an array of Location entries, an
 * array of UGC entries and a HasMore flag, reading everything through ResponseWrapper. The outer
 * constructor passes each indexed sub-object to the matching inner constructor. Each inner
 * constructor calls clear() before reading, so any field it does not read keeps "", 0 or false.
 * FillServerObject then copies a parsed entry field by field onto the Common model object of the
 * same kind.
 */
package com.melbevia.melbevia.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class GetUGCLocationsInfoInRadius_v38 extends BaseModel implements Serializable
{
	public Location[] Locations_;
	public UGC[] UGCs_;
	public boolean HasMore_;

	/**
	 * The arrays are set to null and then replaced by empty arrays in clear(), so a freshly built
	 * instance never holds null arrays.
	 */
	public GetUGCLocationsInfoInRadius_v38() {
		Locations_ = null;
		UGCs_ = null;
		clear();
	}

	public GetUGCLocationsInfoInRadius_v38( Object aResponse ) {
		super();
		Locations_ = null;
		UGCs_ = null;
		clear();
		// Properties
		if ( ResponseWrapper.hasProperty( aResponse, "Locations" ) ) {
			Object Statement = ResponseWrapper.getProperty( aResponse, "Locations" );
			int ObjectArraySize = ResponseWrapper.getPropertiesCount( Statement );
			Locations_ = new Location[ ObjectArraySize ];
			for( int i = 0; i < ObjectArraySize; ++i ) {
				// Location and UGC are inner (non-static) classes, so each element is created
				// against this outer instance and keeps a reference to it, which is serialized
				// along with the element.
				Locations_[ i ] = new Location( ResponseWrapper.getProperty( Statement, i ) );
			}
		}
		if ( ResponseWrapper.hasProperty( aResponse, "UGCs" ) ) {
			Object Statement = ResponseWrapper.getProperty( aResponse, "UGCs" );
			int ObjectArraySize = ResponseWrapper.getPropertiesCount( Statement );
			UGCs_ = new UGC[ ObjectArraySize ];
			for( int i = 0; i < ObjectArraySize; ++i ) {
				UGCs_[ i ] = new UGC( ResponseWrapper.getProperty( Statement, i ) );
			}
		}
		{
			// Unlike the arrays, HasMore is read without a hasProperty check, so
			// isValidStringValue alone decides whether it is taken. Boolean.valueOf yields true
			// only for "true" in any letter case, so "TRUE" gives true while "1" or "yes" give
			// false.
			Object Statement = ResponseWrapper.getProperty( aResponse, "HasMore" );
			if ( ResponseWrapper.isValidStringValue( Statement ) )
				HasMore_ = Boolean.valueOf(Statement.toString());
		}
	}

	@Override
	public void clear() {
		Locations_  = new Location[0];
		UGCs_  = new UGC[0];
		HasMore_ = false;
	}

	/**
	 * One place in the result; every numeric field is parsed from the string form of its property.
	 */
	public class Location extends BaseModel implements Serializable
	{
		public int PrimaryCategoryID_;
		public int CategoryID_;
		public String LocationName_;
		public long PID_;
		public float Longitude_;
		public float Latitude_;
		public int UGCsCount_;
		public int Likes_;

		public Location() {
			clear();
		}

		public Location( Object aResponse ) {
			super();
			clear();
			// Properties
			{
				Object Statement = ResponseWrapper.getProperty( aResponse, "PrimaryCategoryID" );
				if ( ResponseWrapper.isValidStringValue( Statement ) )
					PrimaryCategoryID_ = Integer.valueOf(Statement.toString());
			}
			{
				Object Statement = ResponseWrapper.getProperty( aResponse, "CategoryID" );
				if ( ResponseWrapper.isValidStringValue( Statement ) )
					CategoryID_ = Integer.valueOf(Statement.toString());
			}
			if ( ResponseWrapper.hasProperty( aResponse, "LocationName" ) ) {
				Object Statement = ResponseWrapper.getProperty( aResponse, "LocationName" );
				if ( ResponseWrapper.isValidStringValue( Statement ) )
					LocationName_ = Statement.toString();
			}
			{
				Object Statement = ResponseWrapper.getProperty( aResponse, "PID" );
				if ( ResponseWrapper.isValidStringValue( Statement ) )
					PID_ = Long.valueOf(Statement.toString());
			}
			{
				Object Statement = ResponseWrapper.getProperty( aResponse, "Longitude" );
				if ( ResponseWrapper.isValidStringValue( Statement ) )
					Longitude_ = Float.valueOf(Statement.toString());
			}
			{
				Object Statement = ResponseWrapper.getProperty( aResponse, "Latitude" );
				if ( ResponseWrapper.isValidStringValue( Statement ) )
					Latitude_ = Float.valueOf(Statement.toString());
			}
			{
				Object Statement = ResponseWrapper.getProperty( aResponse, "UGCsCount" );
				if ( ResponseWrapper.isValidStringValue( Statement ) )
					UGCsCount_ = Integer.valueOf(Statement.toString());
			}
			{
				Object Statement = ResponseWrapper.getProperty( aResponse, "Likes" );
				if ( ResponseWrapper.isValidStringValue( Statement ) )
					Likes_ = Integer.valueOf(Statement.toString());
			}
		}

		@Override
		public void clear() {
			PrimaryCategoryID_ = 0;
			CategoryID_ = 0;
			LocationName_ = "";
			PID_ = 0;
			Longitude_ = 0;
			Latitude_ = 0;
			UGCsCount_ = 0;
			Likes_ = 0;
		}

		/**
		 * Overwrites exactly the eight listed fields of the given object and touches nothing else;
		 * LocationName_ is shared by reference, which is harmless because String is immutable.
		 */
		public void FillServerObject( com.melbevia.melbevia.model.generated.Common.Location aLocation ) {
			aLocation.PrimaryCategoryID_ = this.PrimaryCategoryID_;
			aLocation.CategoryID_ = this.CategoryID_;
			aLocation.LocationName_ = this.LocationName_;
			aLocation.PID_ = this.PID_;
			aLocation.Longitude_ = this.Longitude_;
			aLocation.Latitude_ = this.Latitude_;
			aLocation.UGCsCount_ = this.UGCsCount_;
			aLocation.Likes_ = this.Likes_;
		}

	}

	public class UGC extends BaseModel implements Serializable
	{
		public long UGCID_;
		public long PID_;
		public String Title_;
		public String PostedDate_;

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
			{
				Object Statement = ResponseWrapper.getProperty( aResponse, "PID" );
				if ( ResponseWrapper.isValidStringValue( Statement ) )
					PID_ = Long.valueOf(Statement.toString());
			}
			// Only Title is guarded by hasProperty; UGCID, PID and PostedDate are fetched directly
			// and filtered only by isValidStringValue.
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
		}

		@Override
		public void clear() {
			UGCID_ = 0;
			PID_ = 0;
			Title_ = "";
			PostedDate_ = "";
		}

		public void FillServerObject( com.melbevia.melbevia.model.generated.Common.UGC aUGC ) {
			aUGC.UGCID_ = this.UGCID_;
			aUGC.PID_ = this.PID_;
			aUGC.Title_ = this.Title_;
			aUGC.PostedDate_ = this.PostedDate_;
		}

	}

}
