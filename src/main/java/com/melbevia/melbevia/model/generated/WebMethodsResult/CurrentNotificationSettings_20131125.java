/*
 * Holds notification settings read from a response object: NotificationFrequency_,
 * NotificationType_ and EnabledNotificationTypes_ as ints and WantUGCRealTimeNotification_ as a
 * boolean. The response constructor runs clear() first. It then parses each property's text only
 * when ResponseWrapper.isValidStringValue accepts it, so rejected values stay at 0 or false. The
 * no-argument constructor gives an object with every field at its default.
 */
package com.melbevia.melbevia.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

//*****************************************************************
//Model with results of CurrentNotificationSettings_20131125

public class CurrentNotificationSettings_20131125 extends BaseModel implements Serializable
{
	public CurrentNotificationSettings_20131125()
	{
		clear();
	}
	
	public CurrentNotificationSettings_20131125(Object aResponse)
	{
		clear();
		{
			Object aVal = ResponseWrapper.getProperty(aResponse, "NotificationFrequency");
			if ( ResponseWrapper.isValidStringValue(aVal))
			{
				// Integer.valueOf parses base-10 text and throws NumberFormatException when the
				// text is not a whole number within int range, such as "3000000000".
				NotificationFrequency_ = Integer.valueOf(aVal.toString());
		}}
		
		{
			Object aVal = ResponseWrapper.getProperty(aResponse, "NotificationType");
			if ( ResponseWrapper.isValidStringValue(aVal))
			{
				NotificationType_ = Integer.valueOf(aVal.toString());
		}}
		
		{
			Object aVal = ResponseWrapper.getProperty(aResponse, "WantUGCRealTimeNotification");
			if ( ResponseWrapper.isValidStringValue(aVal))
			{
				WantUGCRealTimeNotification_ = Boolean.valueOf(aVal.toString());
		}}
		
		{
			Object aVal = ResponseWrapper.getProperty(aResponse, "EnabledNotificationTypes");
			if ( ResponseWrapper.isValidStringValue(aVal))
			{
				EnabledNotificationTypes_ = Integer.valueOf(aVal.toString());
	}}
	}
	
	public void clear()
	{
		NotificationFrequency_ = 0;
		NotificationType_ = 0;
		WantUGCRealTimeNotification_ = false;
		EnabledNotificationTypes_ = 0;
	}
	
	public int NotificationFrequency_;
	public int NotificationType_;
	public boolean WantUGCRealTimeNotification_;
	public int EnabledNotificationTypes_;
};//  End of CurrentNotificationSettings_20131125
