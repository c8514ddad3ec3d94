/*
 * Handles Firebase Cloud Messaging callbacks for the merchant app. Incoming pushes go to
 * NotificationUtils.handleMessage, along with NotificationBroadcastReceiver, the default channel,
 * the app name and the notification icon. Registration tokens reach the server through
 * sendDeviceToken, either when Firebase rotates the token in onNewToken or when getAndSendToken
 * fetches the current one on demand. A token is forwarded only while an app context exists, the
 * account is logged in and the token is non-empty.
 */
package com.melbevia.merchant;

import android.os.Handler;

import com.welveto.MyLog;
import com.welveto.NotificationUtils;
import com.welveto.StringUtils;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.melbevia.merchant.constants.IConst;
import com.melbevia.merchant.datamodel.DataService;
import com.melbevia.merchant.services.NotificationService;
import com.melbevia.merchant.utils.MelbeviaApplication;

public class MyFirebaseMessagingService extends FirebaseMessagingService implements IConst, com.welveto.IConst
{
    private static final String TAG = "MyFirebaseMessagingService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage)
    {
        super.onMessageReceived(remoteMessage);
        NotificationUtils.handleMessage(this, NotificationBroadcastReceiver.class, NotificationUtils.k_defaultAppChannelID, remoteMessage, getString(R.string.app_name), R.drawable.notif_icon, -1);
    }

    @Override
    public void onNewToken(String refreshedToken)
    {
        super.onNewToken(refreshedToken);
        MyLog.d(false, TAG, "Firebase refresh token: " + refreshedToken);

        // Send the token from the main thread
        Handler handler = new Handler(getMainLooper());
        // Posting to a Handler on the main looper runs sendDeviceToken on the main thread, not on
        // the thread that delivered this callback.
        handler.post(() -> sendDeviceToken(refreshedToken));
    }

    // =====================================================
    // Token management
    // =====================================================

    public static void getAndSendToken()
    {
        // The token arrives asynchronously; on failure only the exception is logged and nothing is
        // sent, so a later call or onNewToken is needed to register the device.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                MyLog.d(false, TAG, "Firebase get token failed: " + task.getException());
                return;
            }

            // Get new FCM registration token
            String fcmToken = task.getResult();
            MyLog.d(false, TAG, "Firebase new token: " + fcmToken);

            sendDeviceToken(fcmToken);
        });
    }

    private static void sendDeviceToken(String aToken)
    {
        // Send to server only if there is a user login account
        if(MelbeviaApplication.getAppContext() != null &&
            DataService.sharedManager().userAccount.loginState() == LoginStateLoggedIn && StringUtils.hasValue(aToken)) {
            NotificationService.updateClientNotificationID(aToken);
        }
    }

}
