/*
 * Reads a punch-card scan reply: a subscription flag and an optional promotion object whose fields
 * are parsed by the inner Offer constructor. Both constructors call clear() first, so absent
 * values default to false and zero.
 */
package com.melbevia.consumer.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class PunchCardScan extends BaseModel implements Serializable
{
	public boolean IsSubscribed_;
	/**
	 * Stays null when the response has no ThePromo property, because clear() only resets an
	 * existing Offer and never creates one.
	 */
	public Offer ThePromo_;

	public PunchCardScan()
	{
		clear();
	}

	public PunchCardScan(Object aResponse)
	{
		clear();

		Object IsSubscribedObject = ResponseWrapper.getProperty(aResponse, "IsSubscribed");
		if (ResponseWrapper.isValidStringValue(IsSubscribedObject))
			IsSubscribed_ = Boolean.valueOf(IsSubscribedObject.toString());

		if (ResponseWrapper.hasProperty(aResponse, "ThePromo"))
		{
			Object ThePromoObject = ResponseWrapper.getProperty(aResponse, "ThePromo");
			ThePromo_ = new Offer(ThePromoObject);
		}
	}

	@Override
	public void clear()
	{
		IsSubscribed_ = false;
		if (ThePromo_ != null) ThePromo_.clear();
	}

	public class Offer extends BaseModel implements Serializable
	{
		public int RemainingPunchCount_;
		public boolean IsPunchAwardUsed_;

		public Offer()
		{
			clear();
		}

		public Offer(Object aResponse)
		{
			clear();

			Object RemainingPunchCountObject = ResponseWrapper.getProperty(aResponse, "RemainingPunchCount");
			// Non-numeric text throws NumberFormatException out of this constructor and so out of
			// the enclosing PunchCardScan constructor as well.
			if (ResponseWrapper.isValidStringValue(RemainingPunchCountObject))
				RemainingPunchCount_ = Integer.valueOf(RemainingPunchCountObject.toString());

			Object IsPunchAwardUsedObject = ResponseWrapper.getProperty(aResponse, "IsPunchAwardUsed");
			if (ResponseWrapper.isValidStringValue(IsPunchAwardUsedObject))
				IsPunchAwardUsed_ = Boolean.valueOf(IsPunchAwardUsedObject.toString());
		}

		@Override
		public void clear()
		{
			RemainingPunchCount_ = 0;
			IsPunchAwardUsed_ = false;
		}

		public void FillServerObject(com.melbevia.consumer.model.generated.Common.Offer aObj)
		{
			aObj.RemainingPunchCount_ = RemainingPunchCount_;
			aObj.IsPunchAwardUsed_ = IsPunchAwardUsed_;
		}
	};
};
