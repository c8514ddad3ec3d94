/*
 * Reads the result of a punch-card scan from a web-method response. It holds whether the user is
 * subscribed and, when the response has one, a Promo with the remaining punch count and whether
 * the punch award was used. The outer constructor resets through clear(), parses IsSubscribed,
 * then builds the inner Promo only if the "ThePromo" key is present. A Promo can copy its two
 * fields onto the shared Common.Promo model through FillServerObject.
 */
package com.melbevia.melbevia.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class PunchCardScan extends BaseModel implements Serializable
{
	// public properties
	
	public boolean IsSubscribed_;
	/**
	 * Stays null when the response lacks "ThePromo", because clear() only resets an existing
	 * Promo.
	 */
	public Promo ThePromo_;
	//================================================================================
	// ctors
	//================================================================================
	
	public PunchCardScan()
	{
		this.clear();
	}
	
	public PunchCardScan(Object aResponse)
	{
		this.clear();
		
		Object IsSubscribedProperty = ResponseWrapper.getProperty(aResponse, "IsSubscribed");
		if (ResponseWrapper.isValidStringValue(IsSubscribedProperty))
		{
			// Boolean.valueOf gives true only for "true" in any letter case, and any other
			// accepted text gives false.
			IsSubscribed_ = Boolean.valueOf(IsSubscribedProperty.toString());
		}
		
		if (ResponseWrapper.hasProperty(aResponse, "ThePromo"))
		{
			Object ThePromoProperty = ResponseWrapper.getProperty(aResponse, "ThePromo");
			ThePromo_ = new Promo(ThePromoProperty);
		}
	}
	//================================================================================
	// Methods
	//================================================================================

	public void clear()
	{
		IsSubscribed_ = false;
		if (ThePromo_ != null)
		{
			ThePromo_.clear();
		}		
	}

	// public inner classes
	
	public class Promo extends BaseModel implements Serializable
	{
		// public properties
		
		public int RemainingPunchCount_;
		public boolean IsPunchAwardUsed_;
		//================================================================================
		// ctors
		//================================================================================
				
		public Promo()
		{
			this.clear();
		}
		
		public Promo(Object aResponse)
		{
			this.clear();
					
			Object RemainingPunchCountProperty = ResponseWrapper.getProperty(aResponse, "RemainingPunchCount");
			if (ResponseWrapper.isValidStringValue(RemainingPunchCountProperty))
			{
				// Integer.valueOf throws NumberFormatException on non-integer text, which escapes
				// both this constructor and the outer one.
				RemainingPunchCount_ = Integer.valueOf(RemainingPunchCountProperty.toString());
			}
			
			Object IsPunchAwardUsedProperty = ResponseWrapper.getProperty(aResponse, "IsPunchAwardUsed");
			if (ResponseWrapper.isValidStringValue(IsPunchAwardUsedProperty))
			{
				IsPunchAwardUsed_ = Boolean.valueOf(IsPunchAwardUsedProperty.toString());
			}
		}
		//================================================================================
		// Methods
		//================================================================================
				
		public void clear()
		{
			RemainingPunchCount_ = 0;
			IsPunchAwardUsed_ = false;
		}
		
		public void FillServerObject(com.melbevia.melbevia.model.generated.Common.Promo AServerObj)
		{	
			AServerObj.RemainingPunchCount_ = this.RemainingPunchCount_;
			AServerObj.IsPunchAwardUsed_ = this.IsPunchAwardUsed_;				
		}
	}
}
