/*
 * Static helpers for device features: reading a Google account e-mail, vibrating, dialing, showing
 * and hiding the soft keyboard, checking connectivity, opening map directions and measuring free
 * heap. The vibrate and dialing methods act on the activity returned by
 * ApplicationBase.getFrontActivity() and do nothing when it is null. Dialing keeps one piece of
 * shared state. When the call permission is being requested, callPhoneNumber stores the cleaned
 * number in a static field, and callSavedPhoneNumber replays it later. The keyboard methods post
 * their work through runOnUiThread or a delayed Handler instead of acting inline.
 */
package com.welveto;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Locale;

/**
 * The unqualified REQUEST_PERMISSIONS_FOR_DIALING used in callPhoneNumber is inherited through
 * IConst.
 */
public class DeviceUtils implements IConst {

    ///////////////////////////////////////////////////////////////////////////
    // getDeviceEmail
    ///////////////////////////////////////////////////////////////////////////

    public static String getDeviceEmail(Activity activity, Fragment fragment, boolean doPermissionRequests, int authorizeReqCode) {
        // A failed permission check returns the empty string at once, even when
        // doPermissionRequests starts a request, so the caller has to call again once access is
        // granted.
        if (!ActivityUtils.hasPermissions(activity, fragment, new String[]{Manifest.permission.GET_ACCOUNTS}, authorizeReqCode, doPermissionRequests))
            return "";

        Account account;
        AccountManager accountManager = AccountManager.get(activity);
        // Only accounts of type "com.google" are looked at.
        Account[] accounts = accountManager.getAccountsByType("com.google");
        String emailToUse = "";

        for (Account acc : accounts) {
            account = acc;
            // The first account whose name matches the e-mail pattern wins; with no accounts or no
            // match, the result stays "".
            if (Patterns.EMAIL_ADDRESS.matcher(account.name).matches()) {
                emailToUse = account.name;
                break;
            }
        }

        return emailToUse;
    }

    ///////////////////////////////////////////////////////////////////////////
    // vibrate
    ///////////////////////////////////////////////////////////////////////////

    public static void vibrate(long milliseconds) {
        // The vibrator service is looked up through the front activity, so with no activity in
        // front nothing vibrates.
        Activity frontmostActivity = ApplicationBase.getFrontActivity();

        if (null != frontmostActivity) {
            Vibrator v = (Vibrator) frontmostActivity.getSystemService(Context.VIBRATOR_SERVICE);
            if (null != v)
                v.vibrate(milliseconds);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // callPhoneNumber
    ///////////////////////////////////////////////////////////////////////////

    private static String savedPhoneNumberToCall;

    /**
     * The number is cleaned and prefixed before the permission check, so a saved number is already
     * complete. For example, "(555) 123-4567" with prefix "+1" becomes "+1555 1234567": spaces are
     * kept. sourcePhoneNumber must be non-null because replace is called on it.
     */
    public static void callPhoneNumber(boolean doPermissionRequest, final String sourcePhoneNumber, final String phoneNumberPrefix) {
        Activity activity = ApplicationBase.getFrontActivity();
        if (null == activity)
            return;

        String phoneNumberToCall = sourcePhoneNumber.replace("-", "").replace("(", "").replace(")", "");
        if (StringUtils.hasValue(phoneNumberPrefix))
            phoneNumberToCall = String.format("%s%s", phoneNumberPrefix, phoneNumberToCall);

        // Without the permission, the number is saved only when a request is actually made;
        // otherwise the field is cleared so an older number cannot be replayed later.
        if (!ActivityUtils.hasPermissions(activity, null, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_PERMISSIONS_FOR_DIALING, doPermissionRequest)) {
            // keep the number so it can be called once the permission is granted
            savedPhoneNumberToCall = doPermissionRequest ? phoneNumberToCall : null;
            return;
        }

        // An empty number skips dialing and leaves any saved number untouched.
        if (StringUtils.hasValue(phoneNumberToCall)) {
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + phoneNumberToCall));
            // Checking resolveActivity first avoids starting an intent no app can handle; the
            // saved number is cleared whether or not the call starts.
            if (callIntent.resolveActivity(activity.getPackageManager()) != null)
                activity.startActivity(callIntent);
            savedPhoneNumberToCall = null;
        }
    }

    public static void callSavedPhoneNumber() {
        if (null == savedPhoneNumberToCall)
            return;
        // The replay passes false and a null prefix, because the saved number already carries its
        // prefix. If the permission is still missing, no new request is made and the saved number
        // is cleared.
        callPhoneNumber(false, savedPhoneNumberToCall, null);
    }

    ///////////////////////////////////////////////////////////////////////////
    // hideKeyboard
    ///////////////////////////////////////////////////////////////////////////

    public static void hideKeyboard(final Activity activity) {
        if (null != activity) {
            // The focused view's window token is read inside the posted runnable, so it reflects
            // focus at run time; if nothing has focus, nothing is hidden.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    View focusView = activity.getCurrentFocus();

                    if ((null != inputManager) && (null != focusView))
                        inputManager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
                }
            });
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // hideKeyboard
    ///////////////////////////////////////////////////////////////////////////

    public static void hideKeyboard(final Activity activity, final Dialog dialog) {
        if (null != activity) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // A dialog's window has its own focus, so its focused view is used whenever a
                    // dialog is given.
                    View focusView = (dialog != null ? dialog.getCurrentFocus() : activity.getCurrentFocus());

                    if ((null != inputManager) && (null != focusView))
                        inputManager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
                }
            });
        }
    }

    // =============================================================================================

    ///////////////////////////////////////////////////////////////////////////
    // showKeyboard
    ///////////////////////////////////////////////////////////////////////////

    public static void showKeyboard(final Activity activity) {
        // Passing null means the view focused when the delayed runnable runs gets the keyboard.
        showKeyboardAndFocus(activity, null);
    }

    ///////////////////////////////////////////////////////////////////////////
    // showKeyboardAndFocus
    ///////////////////////////////////////////////////////////////////////////

    public static void showKeyboardAndFocus(final Activity activity, final View viewToFocus) {
        if (null != activity) {
            if (null != viewToFocus)
                viewToFocus.requestFocus();

            // A no-argument Handler binds to the calling thread's Looper, so this must be called
            // from a thread that has one. The show request runs 100 ms after requestFocus above.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    View focusView = (null != viewToFocus ? viewToFocus : activity.getCurrentFocus());

                    // SHOW_IMPLICIT marks the request as implicit, unlike the zero flags used in
                    // showKeyboard with a dialog.
                    if ((null != inputManager) && (null != focusView))
                        inputManager.showSoftInput(focusView, InputMethodManager.SHOW_IMPLICIT);
                }
            }, 100);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // showKeyboard
    ///////////////////////////////////////////////////////////////////////////

    public static void showKeyboard(final Activity activity, final Dialog dialog) {
        if (null != activity) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    View focusView = (dialog != null ? dialog.getCurrentFocus() : activity.getCurrentFocus());

                    if ((null != inputManager) && (null != focusView))
                        inputManager.showSoftInput(focusView, 0);
                }
            });
        }
    }

    // =============================================================================================

    ///////////////////////////////////////////////////////////////////////////
    // hasInternetConnection
    ///////////////////////////////////////////////////////////////////////////

    public static boolean hasInternetConnection(Context context) {
        // On API 23 and above the connectivity manager answers. Below that, or with a null
        // context, the method falls back to a blocking socket connect, which Android forbids on
        // the main thread.
        if ((context != null) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
            ConnectivityManager connectivityManager = ((ConnectivityManager) context.getSystemService(
                    Context.CONNECTIVITY_SERVICE));

            Network network = (null != connectivityManager ? connectivityManager.getActiveNetwork() : null);
            NetworkCapabilities activeNetwork = (null != connectivityManager ? connectivityManager.getNetworkCapabilities(network) : null);

            // A network without NET_CAPABILITY_VALIDATED counts as offline even if it is
            // connected.
            return (null != activeNetwork) && activeNetwork.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        } else {
            return isHostAvailable("www.google.com", 80);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    /// isHostAvailable
    ///////////////////////////////////////////////////////////////////////////

    private static boolean isHostAvailable(String domain, int port) {
        // try-with-resources closes the socket. The connect waits at most 1500 ms, and any
        // IOException, including an unresolvable host, yields false.
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(domain, port), 1500);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // navigateToCoordinates
    ///////////////////////////////////////////////////////////////////////////

    public static void navigateToCoordinates(Activity activity, double destLong, double destLat, double sourceLong, double sourceLat) {
        // A zero destination coordinate is treated as missing, so a point exactly on the equator
        // or prime meridian opens nothing; the source is not checked.
        if ((null != activity) && (destLong != 0) && (destLat != 0)) {
            // Locale.ENGLISH keeps a dot as the decimal separator. Each address is written
            // latitude first, so the arguments are passed as lat, long, not in the parameter
            // order.
            String uriString = String.format(Locale.ENGLISH, "http://maps.google.com/maps?f=d&saddr=%.6f,%.6f&daddr=%.6f, %.6f&hl=en",
                    sourceLat, sourceLong, destLat, destLong);
            Intent naviIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriString));
            if (naviIntent.resolveActivity(activity.getPackageManager()) != null)
                activity.startActivity(naviIntent);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // getAvailableHeapSize
    ///////////////////////////////////////////////////////////////////////////

    public static long getAvailableHeapSizeInMB() {
        Runtime runtime = Runtime.getRuntime();
        // Each figure is truncated to whole MiB by integer division before subtracting. For
        // example, maxMemory 268435456 gives 256, used 11000000 bytes gives 10, so 246 is
        // returned.
        long usedMemInMB = (runtime.totalMemory() - runtime.freeMemory()) / 1048576L;
        long maxHeapSizeInMB = runtime.maxMemory() / 1048576L;
        long availHeapSizeInMB = maxHeapSizeInMB - usedMemInMB;
        return availHeapSizeInMB;
    }
}
