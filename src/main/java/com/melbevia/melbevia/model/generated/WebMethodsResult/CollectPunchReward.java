/*
 * Turns a response read through ResponseWrapper into one nested Promo, holding a remaining punch
 * count and a used flag that FillServerObject can copy onto a Common.Promo. The outer constructor
 * builds the Promo only when the response has a ThePromo property, so ThePromo_ stays null
 * otherwise.
 */
package com.melbevia.melbevia.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

//*****************************************************************
//Model with results of CollectPunchReward

public class CollectPunchReward extends BaseModel implements Serializable
{
	public CollectPunchReward()
	{
		clear();
	}
	
	public CollectPunchReward(Object aResponse)
	{
		clear();
		
		if ( ResponseWrapper.hasProperty(aResponse, "ThePromo"))
			ThePromo_ = new Promo(ResponseWrapper.getProperty(aResponse, "ThePromo"));
	}
	
	public void clear()
	{
		// Resets only the nested Promo's fields to 0 and false and keeps the object; does nothing
		// while ThePromo_ is null.
		if ( ThePromo_ != null ) ThePromo_.clear();
	}
	
	public Promo ThePromo_;

public class Promo  extends BaseModel implements Serializable
{ 
	public Promo()
	{
		clear();
	}

	public Promo(Object aResponse)
	{
		clear();

		{
			Object aVal = ResponseWrapper.getProperty(aResponse, "RemainingPunchCount");
			if ( ResponseWrapper.isValidStringValue(aVal))
			{
				RemainingPunchCount_ = Integer.valueOf(aVal.toString());
		}}
		
		{
			Object aVal = ResponseWrapper.getProperty(aResponse, "IsPunchAwardUsed");
			if ( ResponseWrapper.isValidStringValue(aVal))
			{
				// Boolean.valueOf gives true only for "true" in any letter case, so a value such
				// as "1" or "yes" becomes false.
				IsPunchAwardUsed_ = Boolean.valueOf(aVal.toString());
	}}
	}
	
	public void clear()
	{
		RemainingPunchCount_ = 0;
		IsPunchAwardUsed_ = false;
	}
	
	public int RemainingPunchCount_;
	public boolean IsPunchAwardUsed_;
	public void FillServerObject(com.melbevia.melbevia.model.generated.Common.Promo aDestObject)
	{
		aDestObject.RemainingPunchCount_ = RemainingPunchCount_;
		aDestObject.IsPunchAwardUsed_ = IsPunchAwardUsed_;
 }
}
};//  End of CollectPunchReward
