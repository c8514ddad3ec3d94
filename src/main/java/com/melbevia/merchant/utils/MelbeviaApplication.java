/*
 * Holds the app-wide helpers and switches screens for the merchant app. initialize builds the
 * shared helper singletons once, in a fixed order, and only then marks the base as initialized;
 * any later call returns at once. The navigation methods act on the current front activity. They
 * clear its task before landing on the main screen or the login screen. A static start-fragment
 * class lets a caller choose which fragment the main screen opens with for a single launch, and
 * the two handle methods take an activity's result and permission callbacks.
 */
package com.melbevia.merchant.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.welveto.ActivityUtils;
import com.welveto.ApplicationBase;
import com.welveto.DeviceUtils;
import com.welveto.GoogleManager;
import com.welveto.TwitterManager;
import com.melbevia.merchant.R;
import com.melbevia.merchant.activity.LoginActivity;
import com.melbevia.merchant.activity.MainAppActivity;
import com.melbevia.merchant.constants.IConst;
import com.melbevia.merchant.datamodel.DataService;
import com.melbevia.merchant.services.ServiceUtils;

/***
 * Class used to keeping context using for all other classes and
 * perform activity change event
 *
 */
public class MelbeviaApplication extends ApplicationBase implements IConst {
	// ---------------------------------------------
	// Private data
	// ---------------------------------------------
    private static Class<? extends Fragment> s_appStartFragmentClass = k_appStartDefaultFragmentClass;

	// ---------------------------------------------
	// Public methods
	// ---------------------------------------------
	public static void initialize(Activity activity) {
		// appUtils doubles as the once-only flag: it is set as the first step below, so every
		// later call, from any activity, returns here.
		if (appUtils != null)
			return;

		appUtils = new AppUtils(activity);
        ApplicationBase.initialize(activity);
		logUtils = new LogUtilsMer();
		webServicesUtils = new ServiceUtils();
        Settings.getInstance();
        DataService.sharedManager();
        notificationUtils = new NotificationUtilsMer();

		TwitterManager.sharedManager().initialize(activity.getApplicationContext());
		GoogleManager.sharedManager().initialize(activity.getString(R.string.default_web_client_id));

		// Called last, once every helper above exists.
		ApplicationBase.initialized();
	}

	public static AppUtils getAppUtils() {
		return (AppUtils)appUtils;
	}

	public static NotificationUtilsMer getNotificationUtils() {
		return (NotificationUtilsMer)notificationUtils;
	}

    public static void setAppStartFragmentClass(Class<? extends Fragment> value) {
        s_appStartFragmentClass = value;
    }

    public static Class<? extends Fragment> getAppStartFragmentClass() {
        return s_appStartFragmentClass;
    }

    public static void showApplicationStartScreen() {
        // Works only on a live front activity; a finishing or destroyed one is skipped, so nothing
        // starts.
        Activity activity = MelbeviaApplication.getFrontActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed())
            return;

        Intent intent = new Intent(activity, MainAppActivity.class);
        // MainAppActivity gets the fragment by class name under this key, not as a Class object.
        intent.putExtra("startFragmentClassName", s_appStartFragmentClass.getName());
        activity.startActivity(intent);
        activity.overridePendingTransition(0,0);
        ActivityCompat.finishAffinity(activity);
        // Reset after each launch so setAppStartFragmentClass applies to one start only: set X,
        // the next start opens X, the start after that opens the default again.
        s_appStartFragmentClass = k_appStartDefaultFragmentClass;
    }

    public static void showSignRegister() {
        Activity activity = MelbeviaApplication.getFrontActivity();
        // Skipped when login is already in front, so a second LoginActivity is never stacked.
        if (activity == null || (activity instanceof LoginActivity)|| activity.isFinishing() || activity.isDestroyed())
            return;

        // Clears the whole task first, so back from login cannot return to screens behind it.
        ActivityCompat.finishAffinity(activity);
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.overridePendingTransition(0,0);
	}

    public static void handleOnActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (requestCode == REQUEST_PERMISSIONS_FOR_DIALING) {
            DeviceUtils.callSavedPhoneNumber();
        }
    }

	public static void handleOnRequestPermissionsResult(final Activity activity, final int requestCode, final String[] permissions, final int[] grantResults) {
		boolean allGranted = true;
		boolean allShowRationale = true;
		// Only denied entries change allShowRationale; with an empty permissions array both flags
		// stay true and no dialog appears. grantResults must be at least as long as permissions.
		for (int j = 0; j < permissions.length; j++) {
			if (grantResults[j] == PackageManager.PERMISSION_DENIED) {
				allGranted = false;
				boolean shouldShowRationale;
				// Below Android M there is no runtime rationale, so each denial counts as not
				// showable.
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
					shouldShowRationale = activity.shouldShowRequestPermissionRationale(permissions[j]);
				else
					shouldShowRationale = false;
				allShowRationale = allShowRationale && shouldShowRationale;
			}
		}

		String description = null;
		switch(requestCode) {
			case REQUEST_PERMISSIONS_FOR_LOCATION:
				description = activity.getString(R.string.permission_location_description);
				break;
		}

		// Shown only when something was denied and no denied permission would get a rationale
		// prompt, so asking again in-app would not help. For example, location denied with
		// rationale false opens this dialog, and OK leads to the app's details page.
		if (allGranted == false && allShowRationale == false && description != null) {
			showMessage(description, "", activity.getString(R.string.OK), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						ActivityUtils.openAppDetails(activity, null, requestCode);
					}
				}, activity.getString(R.string.cancel), null);
		}
	}
}
