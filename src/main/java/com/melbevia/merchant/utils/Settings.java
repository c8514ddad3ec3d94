/*
 * Keeps the user's stored email and password, the auto sign-in flag, the alert frequency, a saved
 * location and session values in one lazily created shared instance backed by a private
 * SharedPreferences file. getInstance loads everything once, on creation; callers change values
 * through setters or fields and must call SaveSettings to persist them. The public password
 * pattern needs eight or more characters, a letter, and a digit or non-word character: abcdefg1
 * passes, abcdefgh fails for lacking a digit or sign, and abc12 fails on length.
 */
package com.melbevia.merchant.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.welveto.IConst;
import com.welveto.MyLog;

public class Settings implements IConst, com.melbevia.merchant.constants.IConst {
	// ---------------------------------------------
	// Private data
	// ---------------------------------------------
	private static Settings instance = null;
	private final String TAG = getClass().getSimpleName();
	/**
	 * Name of the preferences file; renaming it leaves values saved under the old name unread.
	 */
	private final String PREFS_NAME = "MELBEVIA_PREFS_USER";
    // ^ = beginning of a line
    // . = all characters
    // * = zero or more characters
    // ?= look ahead
    // $ = the end of a line
    // \\d = any digit
    // \\W = sign
	public final String USER_PASS_VALIDATOR = "^.*(?=.{8,})(?=.*[a-zA-Z])(?=.*[\\d\\W]).*$";

	/**
	 * These strings are the stored key names; changing one orphans the value kept under the old
	 * key.
	 */
	private final String KEY_USERNAME = "emailUsr";
	private final String KEY_PASSWORD = "emailPsw";
	private final String KEY_SIGN_AUTO = "autoLogin";
	private final String KEY_NOTIFICATIONS_FREQUENCY = "NOTIFICATIONS_FREQUENCY";
    private final String KEY_LATITUDE = "settings_latitude";
    private final String KEY_LONGITUDE = "settings_longitude";
    private final String KEY_ADDRESS = "settings_address";

    private final String KEY_SESSION_ID = "sessionID";
    private final String KEY_SESSION_END_DATE = "sessionEndDate";

    /**
     * Empty rather than null, so getters return "" when no context was available at load.
     */
    private String mUserEmail = "";
    private String mUserPassword = "";

    //user data & preferences
    private boolean mKeepSignedIn = true;
    /**
     * Neither loaded nor saved here, so it lasts only for the life of the process.
     */
    private String mUserID = "";

    /**
     * Stays k_alertsDaily only if preferences could not be opened; a readable file without this
     * key yields k_alertsRealTime in LoadSettings.
     */
    public int mNotificationFrequency = k_alertsDaily;

    /**
     * Persisted as a float, so after a reload it holds the value at float precision, widened back
     * to double.
     */
    private double Latitude = 0;

    private double Longitude = 0;

    private String Address = "";

    /**
     * Null when never saved; package-private, so code in this package can read and set it
     * directly.
     */
    String currentSessionID;

    String currentSessionEndDate;


	// ---------------------------------------------
	// Static data
	// ---------------------------------------------
	/***
	 * Threadsafe implementation of singleton with external lazy initialization
	 */
	public static synchronized Settings getInstance(){
		// Init runs only here, so preferences are read once; if no app context exists on this
		// first call, the instance keeps its defaults for the rest of the process.
		if (instance == null){
			instance = new Settings();
			instance.Init();
		}
		return instance;
	}
	
	// ---------------------------------------------
	// Constructor
	// ---------------------------------------------
	public Settings(){}
	

	// ---------------------------------------------
	// Private Methods
	// ---------------------------------------------
	private void Init(){
		LoadSettings();
	}
	
	/***
	 * Load settings from Shared Preferences
	 */
	private void LoadSettings(){
        MyLog.d(false, TAG, "LOAD");
        Context ctx = MelbeviaApplication.getAppContext();
        SharedPreferences prefs = null;
        if (ctx != null)
            prefs = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (prefs != null) {
            SetUserEmail(prefs.getString(KEY_USERNAME, ""));
            SetUserPassword(prefs.getString(KEY_PASSWORD, ""));
            // Defaults to true, so auto sign-in is on when nothing has been saved yet.
            SetUserSignAutomatically(prefs.getBoolean(KEY_SIGN_AUTO, true));
            mNotificationFrequency = prefs.getInt(KEY_NOTIFICATIONS_FREQUENCY, k_alertsRealTime);
            Latitude = prefs.getFloat(KEY_LATITUDE, 0);
            Longitude = prefs.getFloat(KEY_LONGITUDE, 0);
            Address = prefs.getString(KEY_ADDRESS, "");
            // Null defaults keep "no session" distinct from an empty string.
            currentSessionID = prefs.getString(KEY_SESSION_ID, null);
            currentSessionEndDate = prefs.getString(KEY_SESSION_END_DATE, null);
        }
	}
	
	/***
	 * Save the current settings data
	 */
	public void SaveSettings(){
        MyLog.d(false, TAG, "SAVE");
        Context ctx = MelbeviaApplication.getAppContext();
        SharedPreferences prefs = null;
        if (ctx != null)
            prefs = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (prefs != null) {
            // Writes every persisted field in one edit; apply updates the in-memory preferences at
            // once and writes to disk in the background.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(KEY_USERNAME, GetUserEmail());
            editor.putString(KEY_PASSWORD, GetUserPassword());
            editor.putBoolean(KEY_SIGN_AUTO, GetUserSignAutomatically());
            editor.putInt(KEY_NOTIFICATIONS_FREQUENCY, mNotificationFrequency);
            editor.putString(KEY_ADDRESS, Address);
            editor.putFloat(KEY_LATITUDE, (float) Latitude);
            editor.putFloat(KEY_LONGITUDE, (float) Longitude);
            // A null value removes the key, so a cleared session is dropped from the file rather
            // than stored.
            editor.putString(KEY_SESSION_ID, currentSessionID);
            editor.putString(KEY_SESSION_END_DATE, currentSessionEndDate);
            editor.apply();
        }
	}
	
	// ------------------------------------------------
	// Public Methods
	// ------------------------------------------------
	public String GetUserEmail(){
		return mUserEmail;
	}
	
	/**
	 * Setters change memory only; nothing reaches the file until SaveSettings runs.
	 */
	public void SetUserEmail(String value){
		mUserEmail = value;
	}

	public String GetUserPassword(){
		return mUserPassword;
	}
	
	public void SetUserPassword(String value){
		mUserPassword = value;
	}
	
	public String GetUserID(){
		return mUserID;
	}
	
	public void SetUserID(String value){
		mUserID = value;
	}
	
	public boolean GetUserSignAutomatically(){
		return mKeepSignedIn;
	}
	
	public void SetUserSignAutomatically(boolean value){
		mKeepSignedIn = value;
	}


}
