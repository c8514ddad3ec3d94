/*
 * Reads four notification settings from a response through ResponseWrapper into public fields:
 * three ints and one boolean. Each constructor first calls clear(), so any property that
 * isValidStringValue rejects keeps its default of 0 or false. Each accepted value is converted
 * from its text form. The ints use Integer.valueOf, which throws NumberFormatException on text
 * such as "2.5", and the flag uses Boolean.valueOf.
 */
package com.melbevia.melbevia.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

//*****************************************************************
//Model with results of CurrentNotificationSettings

public class CurrentNotificationSettings extends BaseModel implements Serializable
{
	public CurrentNotificationSettings()
	{
		clear();
	}
	
	public CurrentNotificationSettings(Object aResponse)
	{
		clear();
		{
			Object aVal = ResponseWrapper.getProperty(aResponse, "IPhoneNotificationFrequency");
			if ( ResponseWrapper.isValidStringValue(aVal))
			{
				IPhoneNotificationFrequency_ = Integer.valueOf(aVal.toString());
		}}
		
		{
			Object aVal = ResponseWrapper.getProperty(aResponse, "IPhoneNotificationType");
			if ( ResponseWrapper.isValidStringValue(aVal))
			{
				IPhoneNotificationType_ = Integer.valueOf(aVal.toString());
		}}
		
		{
			Object aVal = ResponseWrapper.getProperty(aResponse, "WantUGCRealTimeNotification");
			if ( ResponseWrapper.isValidStringValue(aVal))
			{
				// Any text other than "true", ignoring case, gives false; for example "1" gives
				// false.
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
		IPhoneNotificationFrequency_ = 0;
		IPhoneNotificationType_ = 0;
		WantUGCRealTimeNotification_ = false;
		EnabledNotificationTypes_ = 0;
	}
	
	public int IPhoneNotificationFrequency_;
	public int IPhoneNotificationType_;
	public boolean WantUGCRealTimeNotification_;
	public int EnabledNotificationTypes_;
};//  End of CurrentNotificationSettings
