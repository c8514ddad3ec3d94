/*
 * Supplies this app's values to the AppUtilsBase it extends: the base name read from string
 * resources, the fixed email and web domains, a map from font keys to font asset paths, and hooks
 * that run when the app goes to the background or comes back. The background hook pauses new-info
 * reloading, log sending and session updates, flags all data for reload and writes the main data
 * to disk. The foreground hook turns reloading and logging back on and refreshes whether a user is
 * logged in. The is...App checks test a fixed string, so each returns the same value on every
 * call.
 */
package com.melbevia.merchant.utils;

import android.content.Context;

import com.welveto.AppUtilsBase;
import com.welveto.ApplicationBase;
import com.melbevia.merchant.R;
import com.melbevia.merchant.constants.IConst;
import com.melbevia.merchant.datamodel.DataService;

import config.IAppConfig;
import config.IProjectConfig;

import java.util.HashMap;

public class AppUtils extends AppUtilsBase implements IConst, IProjectConfig, IAppConfig {

    /**
     * The Context is needed only to read app_base_name. The format calls have empty leading parts,
     * so emailsDomain, webSubBaseDomain and webFullDomain all end up as the same plain domain
     * text.
     */
    AppUtils(Context context) {
        super();

        appBaseName = context.getString(R.string.app_base_name);

        emailsDomain = "acmeapp.example";
        webSubBaseDomain = String.format("%s%s", "", "acmeapp.example");

        webFullDomain = String.format("%s%s%s", "", "", "acmeapp.example");
    }

    /**
     * Keys come from CustomFonts. Each value is a path under fonts/ exactly as written, spaces
     * included, so renaming a font file means renaming it here too.
     */
    @Override
    public HashMap<String, String> getCustomFontsFilesMap() {
        HashMap<String, String> retval = new HashMap<>();

        retval.put(CustomFonts.fontAwesome5BrandsRegular400, "fonts/Font Awesome 5 Brands-Regular-400.otf");
        retval.put(CustomFonts.fontAwesome5FreeRegular400, "fonts/Font Awesome 5 Free-Regular-400.otf");
        retval.put(CustomFonts.fontAwesome5FreeSolid900, "fonts/Font Awesome 5 Free-Solid-900.otf");

        return retval;
    }


    @Override
    public void appEnteredBackground() {
        super.appEnteredBackground();


        DataService.sharedManager().userAccount.setReloadNewInfoEnabled(false);

        ApplicationBase.getLogUtils().setSendLogDataEnabled(false);
        ApplicationBase.getLogUtils().setUpdateSessionEnabled(false);


        // The delta flag is cleared and a reload of all data is requested before persistToDiskMain
        // runs last, so both are set by the time the main data is written.
        DataService.sharedManager().userAccount.userNewDataInfoNeedDelta = false;
        DataService.sharedManager().needToReloadAllData();

        DataService.sharedManager().persistToDiskMain();
    }

    @Override
    public void appEnteredForeground() {
        super.appEnteredForeground();


        // Reloading is switched back on before the login state is read for setHasLoggedUser.
        DataService.sharedManager().userAccount.setReloadNewInfoEnabled(true);

        // login state 5: user is logged in
        ApplicationBase.getAppUtils().setHasLoggedUser(DataService.sharedManager().userAccount.loginState() == LoginStateLoggedIn);

        ApplicationBase.getLogUtils().setSendLogDataEnabled(true);
        ApplicationBase.getLogUtils().setUpdateSessionEnabled(true);
    }


    /**
     * Lowercases the fixed string "acmeapp" and checks it for a substring, so this returns true,
     * while isUsdApp, isLoggedinApp and isSafecoApp return false.
     */
    public boolean isMelbeviaApp() {
        return "acmeapp".toLowerCase().contains("acmeapp");
    }

    public boolean isUsdApp() {
        return "acmeapp".toLowerCase().contains("usd");
    }

    public boolean isLoggedinApp() {
        return "acmeapp".toLowerCase().contains("loggedin");
    }

    public boolean isSafecoApp() {
        return "acmeapp".toLowerCase().contains("partnerapp");
    }



    public interface CustomFonts {
        String fontAwesome5BrandsRegular400 = "fontAwesome5BrandsRegular400";
        String fontAwesome5FreeRegular400 = "fontAwesome5FreeRegular400";
        String fontAwesome5FreeSolid900 = "fontAwesome5FreeSolid900";
    }

}
