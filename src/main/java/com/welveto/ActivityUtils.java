/*
 * Tracks soft-keyboard visibility and handles runtime permission requests for an activity. A
 * global-layout listener on the content view recomputes keyboard visibility on every layout pass,
 * then calls back into the BaseFragmentActivity. The activity stores that listener, so
 * removeMainViewLayoutListener can detach the same instance later. Permission requests and the
 * app-settings screen send their results to the fragment when one is given, otherwise to the
 * activity.
 */
package com.welveto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.welveto.activity.BaseFragmentActivity;

import java.util.ArrayList;

public class ActivityUtils
{

    /**
     * Registers the listener on the content view's tree observer and hands it to the activity;
     * removal later looks it up there.
     */
    public static void addMainViewLayoutListener(final BaseFragmentActivity activity)
    {
        ViewTreeObserver.OnGlobalLayoutListener           listener = new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                // Keyboard state is updated before mainOnGlobalLayoutCalled, so the activity sees
                // the current value inside that callback.
                ActivityUtils.checkKeyboardVisibility(activity);
                activity.mainOnGlobalLayoutCalled();
            }
        };
        final View                                        mainView = activity.findViewById(android.R.id.content);
        mainView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        activity.setMainViewLayoutListener(listener);
    }

    /**
     * Does nothing when the activity holds no listener.
     */
    public static void removeMainViewLayoutListener(final BaseFragmentActivity activity)
    {
        if (activity.getMainViewLayoutListener() != null)
        {
            final View mainView = activity.findViewById(android.R.id.content);
            mainView.getViewTreeObserver().removeOnGlobalLayoutListener(activity.getMainViewLayoutListener());
        }
    }

    /**
     * Compares the display height with the bottom edge of the visible window frame. Example: on a
     * 2000 px display, a frame with top 60 and height 1100 ends at 1160, so the difference is 840
     * and the keyboard is marked shown. A frame ending at 2000 gives 0 and marks it hidden.
     */
    private static void checkKeyboardVisibility(final BaseFragmentActivity activity)
    {
        int displayHeight;
        Display display = null;
        Point screenSize = new Point();
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null){
            display = wm.getDefaultDisplay();
            display.getSize(screenSize);
        }
        displayHeight = screenSize.y;
        Rect r = new Rect();
        final View mainView = activity.findViewById(android.R.id.content);
        mainView.getWindowVisibleDisplayFrame(r);
        // the keyboard is shown when the visible frame ends above the screen bottom
        int heightDiff = displayHeight - (r.top + r.height());
        activity.setKeyboardShown(heightDiff > 0);
    }

    /**
     * Returns true only when every listed permission is granted, and an empty array also gives
     * true. Below API 23 nothing is checked and the result is true. With requestPermissions false
     * it only reports. With true it also asks for the missing permissions, and the result arrives
     * later under permissionRequestID.
     */
    public static boolean hasPermissions(final Activity activity, final Fragment fragment, String[] permissions, final int permissionRequestID, boolean requestPermissions)
    {
        boolean hasAllPermissions = true;

        // check requested permissions
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            ArrayList<String> missingPermissions  = new ArrayList<>();
            for (final String permission : permissions){
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED){
                    // Permission is not granted
                    missingPermissions.add(permission);
                }
            }
            // request the missing permissions if allowed
            if (missingPermissions.size() > 0){
                if (requestPermissions){
                    // Only the ungranted subset is requested. For example, asking for camera and
                    // location when camera is already granted requests location alone.
                    String[] permissionsRequested = new String[missingPermissions.size()];
                    missingPermissions.toArray(permissionsRequested);
                    // Requesting through the fragment delivers the result to that fragment's
                    // callback instead of the activity's.
                    if (fragment != null){
                        fragment.requestPermissions(permissionsRequested, permissionRequestID);
                    }else{
                        ActivityCompat.requestPermissions(activity, permissionsRequested, permissionRequestID);
                    }
                }
                hasAllPermissions = false;
            }
        }
        return  hasAllPermissions;
    }

    /**
     * Opens the system settings page for this app's package. The result returns under requestID to
     * the fragment when one is given, otherwise to the activity.
     */
    public static void openAppDetails(Activity activity, Fragment fragment, int requestID)
    {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        if (fragment != null){
            fragment.startActivityForResult(intent, requestID);
        }else{
            activity.startActivityForResult(intent, requestID);
        }
    }
}
