/*
 * Holds app-wide branding, domains, a server time value, and foreground and login flags, all
 * reached through ApplicationBase. The text helpers replace placeholder tokens with the app name
 * or the configured domains. The name comes from appBaseName when that is set, otherwise from the
 * package label of the front activity. The class also clears WebView cookies in a way that depends
 * on the API level. On memory pressure it frees cached images. The font-map methods return null
 * here.
 */
package com.welveto;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.util.HashMap;

public abstract class AppUtilsBase implements IConst
{

    private static final String TAG = "AppUtilsBase";

    /**
     * When non-empty, getAppName returns this instead of the package label.
     */
    public String appBaseName;
    public String emailsDomain;
    protected String webSubBaseDomain;
    protected String webFullDomain;
    /**
     * Written by setServerTimeDelta; stays 0 until that runs.
     */
    public long serverTimeDeltaMS = 0;

    /**
     * Switched by appEnteredForeground and appEnteredBackground, which ApplicationBase calls as
     * the front activity changes.
     */
    private boolean isAppInForeground;
    private boolean hasLoggedUser;

    public HashMap<String, String> getDefaultFontsFilesMap()
    {
        return null;
    }

    public HashMap<String, String> getCustomFontsFilesMap()
    {
        return null;
    }

    /**
     * Reads versionName from the package info. If the package lookup throws, it logs the error and
     * returns the literal <Unknown>.
     */
    public String getAppVersion(Activity context)
    {
        String version;

        try
        {
            PackageManager packageManager = context.getPackageManager();
            version = packageManager.getPackageInfo(context.getApplication().getPackageName(), PackageManager.GET_META_DATA).versionName;
        } catch (PackageManager.NameNotFoundException e)
        {
            MyLog.e(true, TAG, e.toString());
            version = "<Unknown>";
        }
        return version;
    }

    /**
     * Prefers appBaseName, otherwise asks the package manager for the application label. Returns
     * an empty string when the context is null or the lookup fails.
     */
    public String getAppName(Activity context)
    {
        if (StringUtils.hasValue(appBaseName)){
            return  appBaseName;
        }
        String    appName = "";
        if (context != null)
        {
            try
            {
                PackageManager   manager = context.getPackageManager();
                ApplicationInfo info = manager.getApplicationInfo(context.getApplication().getPackageName(), 0);
                if (info != null){
                    appName = (String) manager.getApplicationLabel(info);
                }
            } catch (PackageManager.NameNotFoundException e)
            {
                MyLog.e(true, TAG, e.toString());
            }
        }
        return appName;
    }

    public String getWebSubBaseDomain() {return webSubBaseDomain;}
    public String getWebFullDomain() {return webFullDomain;}

    /**
     * Replaces tokens with the app name in three forms: lowercase, uppercase and unchanged. The
     * message is returned as is when it or the app name is empty.
     */
    public String formatAppNameInString(String message)
    {
        if (StringUtils.hasValue(message) && StringUtils.hasValue(getAppName(ApplicationBase.getFrontActivity()))) {
            String appName = getAppName(ApplicationBase.getFrontActivity());
            // APP_NAME is a prefix of the other two tokens, so the suffixed tokens are replaced
            // first. Otherwise APP_NAME_LOWER would turn into the name followed by _LOWER. Example
            // with the name Foo: "Visit APP_NAME_LOWER" becomes "Visit foo".
            if (message.contains("APP_NAME_LOWER")) {
                message = message.replace("APP_NAME_LOWER", appName.toLowerCase());
            }
            if (message.contains("APP_NAME_UPPER")) {
                message = message.replace("APP_NAME_UPPER", appName.toUpperCase());
            }
            if (message.contains("APP_NAME")) {
                message = message.replace("APP_NAME", appName);
            }
        }
        return  message;
    }

    /**
     * Each token is replaced only when its value is set, so a missing domain leaves the token text
     * in the message.
     */
    public String formatAppDomainInString(String message)
    {
        if (!StringUtils.hasValue(message)) {return message;}

        if (message.contains("WEB_FULL_DOMAIN") && StringUtils.hasValue(getWebFullDomain())) {
            message = message.replace("WEB_FULL_DOMAIN", getWebFullDomain());
        }

        if (message.contains("EMAILS_DOMAIN") && StringUtils.hasValue(emailsDomain)) {
            message = message.replace("EMAILS_DOMAIN", emailsDomain);
        }

        return  message;
    }

    /**
     * The email string is used as a format pattern. For example, "support@%s" yields "support@"
     * followed by emailsDomain.
     */
    public String formatAppEmail(String email)
    {
        return String.format(email, emailsDomain);
    }

    /**
     * On API 22 and up, cookies are cleared through CookieManager and flushed to storage. Older
     * versions wrap the removal in a CookieSyncManager session and then sync it. On those versions
     * nothing happens if the application context is gone.
     */
    public  void clearCookies()
    {
        if (Build.VERSION.SDK_INT >= 22)
        {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        }
        else
        {
            Context context = ApplicationBase.getAppContext();
            if (context != null)
            {
                CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(context);
                cookieSyncMngr.startSync();
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.removeAllCookie();
                cookieManager.removeSessionCookie();
                cookieSyncMngr.stopSync();
                cookieSyncMngr.sync();
            }
        }
    }


    public boolean getIsAppInForeground() {return isAppInForeground;}
    public void appEnteredBackground() {isAppInForeground = false;}
    public void appEnteredForeground() {isAppInForeground = true;}

    public boolean getHasLoggedUser() {return hasLoggedUser;}
    public void setHasLoggedUser(boolean hasLoggedUser) {this.hasLoggedUser = hasLoggedUser;}

    public void setServerTimeDelta(String serverDateTime)
    {
        // Parses the server time in GMT with a millisecond ISO-style pattern and stores whatever
        // DateUtils returns for it.
        serverTimeDeltaMS = DateUtils.getPassedMillisFromDateString(serverDateTime, "yyyy-MM-dd'T'HH:mm:ss.SSS", "GMT", 0);
        MyLog.d(TAG, null);
        MyLog.d(TAG, null);
    }
    /**
     * Drops in-memory images from the image cache when a cache instance exists, then requests a
     * garbage collection. ApplicationBase calls this on trim-memory events and on low-heap checks.
     */
    public void clearMemory(){
        MyLog.d(TAG, null);
        if (ImageCacheUtils.getInstance() != null){
            ImageCacheUtils.getInstance().clearAllStoredInMemoryImages();
        }
        Runtime.getRuntime().gc();
    }

}
