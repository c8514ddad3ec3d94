package com.melbevia.merchant;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welveto.NotificationUtils;
import com.melbevia.merchant.activity.SplashActivity;
import com.melbevia.merchant.utils.MelbeviaApplication;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Receives the tap on a push notification that NotificationUtils built, with the push data in the
 * extra NotificationUtils.k_notificationDataKey. With an activity of the app in front the data goes
 * to the app's notification utils, which load it and show it on that activity; otherwise
 * SplashActivity starts with the data and hands it on after sign-in.
 */
public class NotificationBroadcastReceiver extends BroadcastReceiver
{
    @SuppressWarnings("unchecked")
    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (!NotificationUtils.k_notificationPressedAction.equals(intent.getAction()))
            return;

        Serializable data = intent.getSerializableExtra(NotificationUtils.k_notificationDataKey);
        Activity frontActivity = MelbeviaApplication.getFrontActivity();

        if (frontActivity != null && MelbeviaApplication.getNotificationUtils() != null && data instanceof HashMap)
        {
            MelbeviaApplication.getNotificationUtils().setLastOpenedPushInfo((HashMap<String, String>) data, true);
            MelbeviaApplication.getNotificationUtils().showDataFromPushInfo(frontActivity);
        }
        else
        {
            Intent splashIntent = new Intent(context, SplashActivity.class);
            splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            splashIntent.putExtra(NotificationUtils.k_notificationDataKey, data);
            context.startActivity(splashIntent);
        }
    }
}
