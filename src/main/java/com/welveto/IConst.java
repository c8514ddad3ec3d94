/*
 * Shared constants for the app's classes. They cover error and sentinel codes, the server date
 * settings, keys for observer notification payloads, day and language codes, ZIP length limits,
 * request codes for activity results and permission prompts, and debug switches.
 */
package com.welveto;

public interface IConst
{
	int k_noInternetConnection		= -1;
	int k_sslInvalidTime			= -2;
	int k_sslGeneralError			= -3;
	int k_defaultErrorCode			= 1;
	int k_unknownErrorCode			= 0;
	/**
	 * The sentinel codes sit at the top of the int range, well apart from the small error codes
	 * above.
	 */
	int k_canceled					= Integer.MAX_VALUE - 1;
	int k_noError					= Integer.MAX_VALUE;
	int k_errorNotSet				= Integer.MAX_VALUE - 2;

	String k_defaultServerTimezone = "GMT";
	/**
	 * The pattern has a literal T and milliseconds but no zone field. The zone therefore has to
	 * come from elsewhere, such as k_defaultServerTimezone.
	 */
	String k_defaultServerDateFormat = "yyyy-MM-dd'T'HH:mm:ss.SSS";

	/**
	 * ImageCacheUtils joins this prefix with a URL key to form the notification type, and uses the
	 * two value names below as keys for the old and new connection.
	 */
	String k_connectionName = "connection_name";
	String k_oldValueParamName = "oldValueParamName";
	String k_newValueParamName = "newValueParamName";
	String k_notificationTypeParamName = "notificationTypeParamName";

	int k_dayMonday = 1;
	int k_dayTuesday = 2;
	int k_dayWednesday = 3;
	int k_dayThursday = 4;
	int k_dayFriday = 5;
	int k_daySaturday = 6;
	/**
	 * Sunday is 0 while Monday through Saturday run 1 to 6.
	 */
	int k_daySunday = 0;

	int k_langEnglish = 1;
	int k_langSpanish = 2;
	int k_langFrench = 3;
	int k_langGerman = 4;
	int k_langChinese = 5;
	int k_langKorean = 6;
	int k_langJapanese = 7;
	int k_langItalian = 8;
	int k_langPortuguese = 9;
	int k_langRussian = 10;
	int k_langArabic = 11;

	int k_maxZIPLengthUS = 5;
	int k_maxZIPLengthNonUS = 10;

	/**
	 * The 2xx codes tag activity results, and GoogleManager matches 203. The 3xx codes tag
	 * permission requests.
	 */
	int REQUEST_ENABLE_LOCATION_SERVICES = 201;
	int REQUEST_PLAY_SERVICES_RESOLUTION = 202;
	int REQUEST_GOOGLE_SIGN_IN = 203;
	int REQUEST_PERMISSIONS_FOR_LOCATION = 301;
	int REQUEST_PERMISSIONS_FOR_CAMERA = 302;
	int REQUEST_PERMISSIONS_FOR_GALLERY = 303;
	int REQUEST_PERMISSIONS_FOR_ACCOUNT = 304;
	int REQUEST_PERMISSIONS_FOR_DIALING = 305;

	interface Debug
	{
		boolean k_common 			= false;
		boolean k_buildConfigDebug 	= false;
		/**
		 * Because each of these is ANDed with false, it stays false whatever k_common is set to.
		 * k_exceptions is the only flag here that is on.
		 */
		boolean k_geoLocation 		= k_common && false;
		boolean k_exceptions 		= true;
		boolean k_notifications 	= k_common && false;
		boolean k_charts			= k_common && false;
		boolean k_activityCycle 	= k_common && false;
		boolean k_dataServices		= k_common && false;
		boolean k_imageCacheUtils = k_common && false;
		boolean k_resizingImageView = k_common && false;
		boolean k_modelObjects = k_common && false;
		boolean k_socialShares = k_common && false;
		boolean k_HTTPConnection = k_common && false;
		boolean k_HTTPConnectionFull = k_common && false;
		boolean k_soapConnection = k_common && false;
		boolean k_soapExceptions = k_common && false;
		boolean k_soapFullXML = k_common && false;
		boolean k_webViews = k_common && false;
	}
}
