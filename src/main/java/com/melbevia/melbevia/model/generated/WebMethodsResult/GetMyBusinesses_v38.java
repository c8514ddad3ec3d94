/*
 * Turns a loosely typed response object into a list of business locations, a list of promos and a
 * more-results flag. Each constructor first calls clear() so every field starts at an empty or
 * zero default, then reads named properties through ResponseWrapper and overwrites only those
 * whose value isValidStringValue accepts. The outer constructor sizes each array from the property
 * count and builds one inner object per element index. FillServerObject then copies a parsed
 * Location or Promo field by field onto the matching Common type.
 */
package com.melbevia.melbevia.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

public class GetMyBusinesses_v38 extends BaseModel implements java.io.Serializable
{
	/**
	 * Array of Location
	 */
	public Location[] BusinessLocations_ = null; 
	/**
	 * Non-static inner class, so each Location is created through an enclosing GetMyBusinesses_v38
	 * instance, as the outer constructor does, and keeps a reference to it.
	 */
	public class Location extends BaseModel implements java.io.Serializable 
	{	
		/**
		 * string
		 */
		public String UserLocationID_; 
		/**
		 * string
		 */
		public String LocationName_; 
		/**
		 * int
		 */
		public int CategoryID_; 
		/**
		 * float
		 */
		public float Longitude_; 
		/**
		 * float
		 */
		public float Latitude_; 
		/**
		 * int
		 */
		public int UnreadPromosCount_; 
		/**
		 * int
		 */
		public int PromosCount_; 
		/**
		 * int
		 */
		public int SmartDealStatusID_; 
		/**
		 * int
		 */
		public int PrimaryCategoryID_; 
		/**
		 * bool
		 */
		public boolean HasBusinessDetails_; 
	
		public Location() { clear();}
		/**
		 * A property that is rejected by isValidStringValue leaves its field at the default
		 * clear() just set, so a partial source still yields a fully initialised object.
		 */
		public Location(Object source)
		{
			clear();
	
			Object tmp =null;
			tmp = ResponseWrapper.getProperty(source,"UserLocationID");
			if(ResponseWrapper.isValidStringValue(tmp)) UserLocationID_ = tmp.toString();
			// LocationName is looked up only when hasProperty reports it; when it is absent the
			// name stays the empty string.
			if(ResponseWrapper.hasProperty(source, "LocationName"))
			{
				tmp = ResponseWrapper.getProperty(source,"LocationName");
				if(ResponseWrapper.isValidStringValue(tmp)) LocationName_ = tmp.toString();
	
			}
			tmp = ResponseWrapper.getProperty(source,"CategoryID");
			// The value is parsed from its text form, so "12" gives 12, while text that is not a
			// whole number makes Integer.valueOf throw NumberFormatException and aborts
			// construction.
			if(ResponseWrapper.isValidStringValue(tmp)) CategoryID_ = Integer.valueOf(tmp.toString());
			tmp = ResponseWrapper.getProperty(source,"Longitude");
			// Float.valueOf accepts decimal text, so "-37.81" becomes -37.81f; the same parsing
			// applies to Latitude below.
			if(ResponseWrapper.isValidStringValue(tmp)) Longitude_ = Float.valueOf(tmp.toString());
			tmp = ResponseWrapper.getProperty(source,"Latitude");
			if(ResponseWrapper.isValidStringValue(tmp)) Latitude_ = Float.valueOf(tmp.toString());
			tmp = ResponseWrapper.getProperty(source,"UnreadPromosCount");
			if(ResponseWrapper.isValidStringValue(tmp)) UnreadPromosCount_ = Integer.valueOf(tmp.toString());
			tmp = ResponseWrapper.getProperty(source,"PromosCount");
			if(ResponseWrapper.isValidStringValue(tmp)) PromosCount_ = Integer.valueOf(tmp.toString());
			tmp = ResponseWrapper.getProperty(source,"SmartDealStatusID");
			if(ResponseWrapper.isValidStringValue(tmp)) SmartDealStatusID_ = Integer.valueOf(tmp.toString());
			tmp = ResponseWrapper.getProperty(source,"PrimaryCategoryID");
			if(ResponseWrapper.isValidStringValue(tmp)) PrimaryCategoryID_ = Integer.valueOf(tmp.toString());
			tmp = ResponseWrapper.getProperty(source,"HasBusinessDetails");
			// Boolean.valueOf yields true only for "true" in any letter case, so "True" gives true
			// but "1" or "yes" give false.
			if(ResponseWrapper.isValidStringValue(tmp)) HasBusinessDetails_ = Boolean.valueOf(tmp.toString());
		}
		/**
		 * Resets strings to "" rather than null, so readers of a cleared Location can call String
		 * methods without a null check.
		 */
		public void clear() 
		{
	/**
	* string
	*/
			UserLocationID_ = "";
			LocationName_ = "";
			CategoryID_ = 0;
			Longitude_ = 0;
			Latitude_ = 0;
			UnreadPromosCount_ = 0;
			PromosCount_ = 0;
			SmartDealStatusID_ = 0;
			PrimaryCategoryID_ = 0;
			HasBusinessDetails_ = false;
		}	
		/**
		 * Copies all ten fields onto obj; obj must be non-null, and since String is immutable the
		 * shared string references cannot be changed through either object.
		 */
		public void FillServerObject(com.melbevia.melbevia.model.generated.Common.Location obj)
		{
			obj.UserLocationID_ = UserLocationID_;
			obj.LocationName_ = LocationName_;
			obj.CategoryID_ = CategoryID_;
			obj.Longitude_ = Longitude_;
			obj.Latitude_ = Latitude_;
			obj.UnreadPromosCount_ = UnreadPromosCount_;
			obj.PromosCount_ = PromosCount_;
			obj.SmartDealStatusID_ = SmartDealStatusID_;
			obj.PrimaryCategoryID_ = PrimaryCategoryID_;
			obj.HasBusinessDetails_ = HasBusinessDetails_;
		}
	}
	
	/**
	 * Array of Promo
	 */
	public Promo[] Promos_ = null; 
	/**
	 * Inner class parsed the same way as Location; its fields are filled from one element of the
	 * Promos array.
	 */
	public class Promo extends BaseModel implements java.io.Serializable 
	{	
		/**
		 * string
		 */
		public String UserLocationID_; 
		/**
		 * string
		 */
		public String Title_; 
		/**
		 * long
		 */
		public long PromoID_; 
		/**
		 * float
		 */
		public float Price_; 
		/**
		 * int
		 */
		public int PercentageOff_; 
		/**
		 * float
		 */
		public float MelbeviaDollarsEarn_; 
	
		public Promo() { clear();}
		public Promo(Object source)
		{
			clear();
	
			Object tmp =null;
			tmp = ResponseWrapper.getProperty(source,"UserLocationID");
			if(ResponseWrapper.isValidStringValue(tmp)) UserLocationID_ = tmp.toString();
			if(ResponseWrapper.hasProperty(source, "Title"))
			{
				tmp = ResponseWrapper.getProperty(source,"Title");
				if(ResponseWrapper.isValidStringValue(tmp)) Title_ = tmp.toString();
	
			}
			tmp = ResponseWrapper.getProperty(source,"PromoID");
			// PromoID is parsed as a long, so identifiers above Integer.MAX_VALUE, such as
			// "3000000000", are kept intact.
			if(ResponseWrapper.isValidStringValue(tmp)) PromoID_ = Long.valueOf(tmp.toString());
			tmp = ResponseWrapper.getProperty(source,"Price");
			if(ResponseWrapper.isValidStringValue(tmp)) Price_ = Float.valueOf(tmp.toString());
			tmp = ResponseWrapper.getProperty(source,"PercentageOff");
			if(ResponseWrapper.isValidStringValue(tmp)) PercentageOff_ = Integer.valueOf(tmp.toString());
			tmp = ResponseWrapper.getProperty(source,"MelbeviaDollarsEarn");
			if(ResponseWrapper.isValidStringValue(tmp)) MelbeviaDollarsEarn_ = Float.valueOf(tmp.toString());
		}
		public void clear() 
		{
	/**
	* string
	*/
			UserLocationID_ = "";
			Title_ = "";
			PromoID_ = 0;
			Price_ = 0;
			PercentageOff_ = 0;
			MelbeviaDollarsEarn_ = 0;
		}	
		public void FillServerObject(com.melbevia.melbevia.model.generated.Common.Promo obj)
		{
			obj.UserLocationID_ = UserLocationID_;
			obj.Title_ = Title_;
			obj.PromoID_ = PromoID_;
			obj.Price_ = Price_;
			obj.PercentageOff_ = PercentageOff_;
			obj.MelbeviaDollarsEarn_ = MelbeviaDollarsEarn_;
		}
	}
	
	/**
	 * bool
	 */
	public boolean HasMore_; 

	public GetMyBusinesses_v38() { clear();}
	/**
	 * The two arrays are filled independently; when a list property is absent its array stays the
	 * empty array from clear() rather than null.
	 */
	public GetMyBusinesses_v38(Object source)
	{
		clear();

		Object tmp =null;
		if(ResponseWrapper.hasProperty(source, "BusinessLocations"))
		{
			tmp = ResponseWrapper.getProperty(source,"BusinessLocations");
			// The count sets the array length exactly, so a list with zero entries gives a
			// zero-length array and the loop body never runs.
			int nodesCount = ResponseWrapper.getPropertiesCount(tmp);
			BusinessLocations_ = new Location[nodesCount];
			for (int i=0; i<nodesCount;i++) 
			{
				BusinessLocations_[i] = new Location(ResponseWrapper.getProperty(tmp,i));
			}// i
		}
		if(ResponseWrapper.hasProperty(source, "Promos"))
		{
			tmp = ResponseWrapper.getProperty(source,"Promos");
			int nodesCount = ResponseWrapper.getPropertiesCount(tmp);
			Promos_ = new Promo[nodesCount];
			for (int i=0; i<nodesCount;i++) 
			{
				Promos_[i] = new Promo(ResponseWrapper.getProperty(tmp,i));
			}// i
		}
		tmp = ResponseWrapper.getProperty(source,"HasMore");
		// Read without a hasProperty check; HasMore_ stays false unless a valid value is returned.
		if(ResponseWrapper.isValidStringValue(tmp)) HasMore_ = Boolean.valueOf(tmp.toString());
	}
	/**
	 * The arrays are declared null, but both constructors call this first, so after construction
	 * they always hold at least an empty array.
	 */
	public void clear() 
	{
/**
* Array of Location
*/
		BusinessLocations_ = new Location[0];
/**
* Array of Promo
*/
		Promos_ = new Promo[0];
/**
* bool
*/
		HasMore_ = false;
	}	

}
