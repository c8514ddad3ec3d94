/*
 * Parses the response for one UGC item into a single UGC object and an array of Media entries
 * through ResponseWrapper. The outer constructor hands the "TheUGC" sub-object to the UGC
 * constructor and each indexed "Mediae" entry to the Media constructor. Each inner constructor
 * first calls clear(), so unread fields hold "", 0 or false. The inner FillServerObject methods
 * copy the parsed values onto the matching Common model objects.
 */
package com.melbevia.melbevia.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class GetUGC_20150511 extends BaseModel implements Serializable
{
	public UGC TheUGC_;
	public Media[] Mediae_;

	/**
	 * clear() runs while TheUGC_ is still null, so it skips the nested reset and TheUGC_ stays
	 * null; only Mediae_ becomes an empty array.
	 */
	public GetUGC_20150511() {
		TheUGC_ = null;
		Mediae_ = null;
		clear();
	}

	public GetUGC_20150511( Object aResponse ) {
		super();
		TheUGC_ = null;
		Mediae_ = null;
		clear();
		// Properties
		if ( ResponseWrapper.hasProperty( aResponse, "TheUGC" ) ) {
			Object Statement = ResponseWrapper.getProperty( aResponse, "TheUGC" );
			TheUGC_ = new UGC( Statement );
		}
		if ( ResponseWrapper.hasProperty( aResponse, "Mediae" ) ) {
			Object Statement = ResponseWrapper.getProperty( aResponse, "Mediae" );
			int ObjectArraySize = ResponseWrapper.getPropertiesCount( Statement );
			Mediae_ = new Media[ ObjectArraySize ];
			for( int i = 0; i < ObjectArraySize; ++i ) {
				Mediae_[ i ] = new Media( ResponseWrapper.getProperty( Statement, i ) );
			}
		}
	}

	@Override
	public void clear() {
		// An existing TheUGC_ is kept and reset in place rather than dropped, so after a later
		// clear() the reference is non-null but blank.
		if( TheUGC_ != null )
			TheUGC_.clear();
		Mediae_  = new Media[0];
	}

	/**
	 * Full detail of one item: text fields default to "" and counters to 0 until they are read.
	 */
	public class UGC extends BaseModel implements Serializable
	{
		public String Text_;
		public int Likes_;
		public String PostedDate_;
		public int Shares_;
		public boolean IsSaved_;
		public String AuthorID_;
		public String PublicUrl_;
		public String PublicUrlTitle_;
		public String Domain_;
		public String DomainLogoURL_;
		public String ReviewOriginalURL_;
		public int Rating_;

		public UGC() {
			clear();
		}

		public UGC( Object aResponse ) {
			super();
			clear();
			// Properties
			if ( ResponseWrapper.hasProperty( aResponse, "Text" ) ) {
				Object Statement = ResponseWrapper.getProperty( aResponse, "Text" );
				if ( ResponseWrapper.isValidStringValue( Statement ) )
					Text_ = Statement.toString();
			}
			{
				Object Statement = ResponseWrapper.getProperty( aResponse, "Likes" );
				if ( ResponseWrapper.isValidStringValue( Statement ) )
					Likes_ = Integer.valueOf(Statement.toString());
			}
			{
				Object Statement = ResponseWrapper.getProperty( aResponse, "PostedDate" );
				if ( ResponseWrapper.isValidStringValue( Statement ) )
					PostedDate_ = Statement.toString();
			}
			{
				Object Statement = ResponseWrapper.getProperty( aResponse, "Shares" );
				if ( ResponseWrapper.isValidStringValue( Statement ) )
					Shares_ = Integer.valueOf(Statement.toString());
			}
			{
				Object Statement = ResponseWrapper.getProperty( aResponse, "IsSaved" );
				// Boolean.valueOf gives true only for "true" ignoring case; any other accepted
				// string, such as "1", leaves IsSaved_ false.
				if ( ResponseWrapper.isValidStringValue( Statement ) )
					IsSaved_ = Boolean.valueOf(Statement.toString());
			}
			{
				Object Statement = ResponseWrapper.getProperty( aResponse, "AuthorID" );
				if ( ResponseWrapper.isValidStringValue( Statement ) )
					AuthorID_ = Statement.toString();
			}
			if ( ResponseWrapper.hasProperty( aResponse, "PublicUrl" ) ) {
				Object Statement = ResponseWrapper.getProperty( aResponse, "PublicUrl" );
				if ( ResponseWrapper.isValidStringValue( Statement ) )
					PublicUrl_ = Statement.toString();
			}
			if ( ResponseWrapper.hasProperty( aResponse, "PublicUrlTitle" ) ) {
				Object Statement = ResponseWrapper.getProperty( aResponse, "PublicUrlTitle" );
				if ( ResponseWrapper.isValidStringValue( Statement ) )
					PublicUrlTitle_ = Statement.toString();
			}
			if ( ResponseWrapper.hasProperty( aResponse, "Domain" ) ) {
				Object Statement = ResponseWrapper.getProperty( aResponse, "Domain" );
				if ( ResponseWrapper.isValidStringValue( Statement ) )
					Domain_ = Statement.toString();
			}
			if ( ResponseWrapper.hasProperty( aResponse, "DomainLogoURL" ) ) {
				Object Statement = ResponseWrapper.getProperty( aResponse, "DomainLogoURL" );
				if ( ResponseWrapper.isValidStringValue( Statement ) )
					DomainLogoURL_ = Statement.toString();
			}
			if ( ResponseWrapper.hasProperty( aResponse, "ReviewOriginalURL" ) ) {
				Object Statement = ResponseWrapper.getProperty( aResponse, "ReviewOriginalURL" );
				if ( ResponseWrapper.isValidStringValue( Statement ) )
					ReviewOriginalURL_ = Statement.toString();
			}
			{
				Object Statement = ResponseWrapper.getProperty( aResponse, "Rating" );
				// A non-numeric Rating string makes Integer.valueOf throw NumberFormatException,
				// which escapes the outer constructor and loses the whole result.
				if ( ResponseWrapper.isValidStringValue( Statement ) )
					Rating_ = Integer.valueOf(Statement.toString());
			}
		}

		@Override
		public void clear() {
			Text_ = "";
			Likes_ = 0;
			PostedDate_ = "";
			Shares_ = 0;
			IsSaved_ = false;
			AuthorID_ = "";
			PublicUrl_ = "";
			PublicUrlTitle_ = "";
			Domain_ = "";
			DomainLogoURL_ = "";
			ReviewOriginalURL_ = "";
			Rating_ = 0;
		}

		/**
		 * Copies all twelve fields onto the given object and overwrites whatever it held there;
		 * nothing is copied back.
		 */
		public void FillServerObject( com.melbevia.melbevia.model.generated.Common.UGC aUGC ) {
			aUGC.Text_ = this.Text_;
			aUGC.Likes_ = this.Likes_;
			aUGC.PostedDate_ = this.PostedDate_;
			aUGC.Shares_ = this.Shares_;
			aUGC.IsSaved_ = this.IsSaved_;
			aUGC.AuthorID_ = this.AuthorID_;
			aUGC.PublicUrl_ = this.PublicUrl_;
			aUGC.PublicUrlTitle_ = this.PublicUrlTitle_;
			aUGC.Domain_ = this.Domain_;
			aUGC.DomainLogoURL_ = this.DomainLogoURL_;
			aUGC.ReviewOriginalURL_ = this.ReviewOriginalURL_;
			aUGC.Rating_ = this.Rating_;
		}

	}

	/**
	 * One attached media item: Path_ is kept as the raw string and MediaType_ as the parsed
	 * integer, which is 0 when not read.
	 */
	public class Media extends BaseModel implements Serializable
	{
		public String Path_;
		public int MediaType_;

		public Media() {
			clear();
		}

		public Media( Object aResponse ) {
			super();
			clear();
			// Properties
			if ( ResponseWrapper.hasProperty( aResponse, "Path" ) ) {
				Object Statement = ResponseWrapper.getProperty( aResponse, "Path" );
				if ( ResponseWrapper.isValidStringValue( Statement ) )
					Path_ = Statement.toString();
			}
			{
				Object Statement = ResponseWrapper.getProperty( aResponse, "MediaType" );
				if ( ResponseWrapper.isValidStringValue( Statement ) )
					MediaType_ = Integer.valueOf(Statement.toString());
			}
		}

		@Override
		public void clear() {
			Path_ = "";
			MediaType_ = 0;
		}

		/**
		 * Overwrites only Path_ and MediaType_ on the target.
		 */
		public void FillServerObject( com.melbevia.melbevia.model.generated.Common.Media aMedia ) {
			aMedia.Path_ = this.Path_;
			aMedia.MediaType_ = this.MediaType_;
		}

	}

}
