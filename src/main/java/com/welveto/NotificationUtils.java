/*
 * Turns Firebase data messages into system notifications and defines the push-handling contract
 * that an app subclass fills in. handleMessage reads the data payload and passes it to
 * displayNotification when the app has no foreground activity, or when the subclass registered
 * with ApplicationBase agrees through shouldShowPush. displayNotification builds a notification
 * whose tap either reopens an activity or fires a broadcast, carrying a copy of the payload either
 * way. On Android 8.0 and later, createNotificationChannel must already have made the channel
 * passed as channelID, or the notification does not appear.
 */
package com.welveto;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public abstract class NotificationUtils implements IConst
{
  public final static String TAG = NotificationUtils.class.getSimpleName();

  /**
   * Public and non-final, so the app can pass it as channelID to both createNotificationChannel
   * and handleMessage, or change it before calling either.
   */
  public static String k_defaultAppChannelID = "DEFAULT_CHANNEL_ID";

  /**
   * Does nothing for a null context or below Android 8.0, where channels do not exist. Importance
   * is always default, and the description is set only when StringUtils reports a value.
   */
  public static void createNotificationChannel(Context context,   String channelID, String channelName, String description,  boolean lights, boolean vibration)
  {
    if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
      return;

    NotificationChannel channel = new NotificationChannel(channelID, channelName, NotificationManager.IMPORTANCE_DEFAULT);
    channel.enableLights(lights);
    channel.enableVibration(vibration);
    if (StringUtils.hasValue(description))
      channel.setDescription(description);

    NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
    if (notificationManager != null) {
      notificationManager.createNotificationChannel(channel);
    }
  }

  /**
   * Only the data payload leads to a notification; a notification payload is just logged. The data
   * is shown when there is no app context, no front activity, or the registered NotificationUtils
   * subclass returns true from shouldShowPush. So with an activity in front and no subclass
   * registered, nothing is displayed.
   */
  public static void handleMessage( Context context, Class<?> notificationPressClass, String channelID, RemoteMessage remoteMessage, String appName, int iconID, int bigIconID)
  {
    remoteMessage.getFrom();
    Map<String, String> data = remoteMessage.getData();
    RemoteMessage.Notification notification = remoteMessage.getNotification();

    MyLog.d(TAG, null);

    if (data != null && !data.isEmpty())
    {
      MyLog.d(TAG, null);

      if (ApplicationBase.getAppContext() == null || ApplicationBase.getFrontActivity() == null || (ApplicationBase.getNotificationUtils() != null && ApplicationBase.getNotificationUtils().shouldShowPush(data)))
        displayNotification(context, notificationPressClass, channelID, data, appName, iconID, bigIconID);
    }

    if (notification != null) {
      MyLog.d(TAG, null);
    }

  }

  /**
   * Intent extra key under which displayNotification stores the HashMap copy of the push data, for
   * the tapped activity or receiver to read back.
   */
  public static final String k_notificationDataKey = "notificationDataKey";

  /**
   * Type codes are single bits so they can be combined. For example, 3 is review plus statistics
   * (1 | 2), and the sums below give 24 for a new feedback message (8 + 16) and 20 for a new
   * review message (4 + 16).
   */
  public static final int k_notificationTypeReview = 1;
  public static final int k_notificationTypeStatistics = 2;
  public static final int k_notificationTypeReviewAndStatistics = 3;
  public static final int k_notificationTypeNewReview = 4;
  public static final int k_notificationTypeNewFeedback = 8;
  public static final int k_notificationTypeNewMessage = 16;
  public static final int k_notificationTypeNewOffer = 32;
  public static final int k_notificationTypeFormFill = 64;
  public static final int k_notificationTypeNewLead = 128;

  public static final int k_notificationTypeNewFeedbackMessage = k_notificationTypeNewFeedback + k_notificationTypeNewMessage;
  public static final int k_notificationTypeNewReviewMessage = k_notificationTypeNewReview + k_notificationTypeNewMessage;

  private static void displayNotification(Context context, Class<?> notificationPressClass, String channelID, Map<String, String> data, String appName, int iconID, int bigIconID)
  {
    // The data is copied into a HashMap because the Intent extra needs a Serializable value, and
    // the Map interface does not guarantee one.
    HashMap<String, String> data_hashMap = new HashMap<>( data );

    // Masking the clock to its low 28 bits keeps not_nr a non-negative int. It serves as both the
    // notification ID and the PendingIntent request code, so each notification gets its own tap
    // intent instead of FLAG_UPDATE_CURRENT overwriting the extras of an earlier one.
    int not_nr = (int) (System.currentTimeMillis() & 0xfffffff);
    String message = data.get(k_notificationTextKey);

    PendingIntent pendingIntent = null;

    // The tap target depends on the kind of class. An activity is brought up as a single-top
    // launcher entry, and a receiver gets a broadcast with k_notificationPressedAction. Any other
    // class leaves pendingIntent null, and the notification opens nothing when tapped.
    if ( Activity.class.isAssignableFrom(notificationPressClass))
    {
      Intent intent = new Intent(context, notificationPressClass);
      intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
      intent.setAction(Intent.ACTION_MAIN);
      intent.addCategory(Intent.CATEGORY_LAUNCHER);
      intent.putExtra( k_notificationDataKey, (Serializable) data_hashMap);

      pendingIntent = PendingIntent.getActivity(context, not_nr, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
    else if ( BroadcastReceiver.class.isAssignableFrom(notificationPressClass))
    {
      Intent intent = new Intent(context, notificationPressClass);
      intent.setAction(k_notificationPressedAction);
      intent.putExtra( k_notificationDataKey, (Serializable) data_hashMap);

      pendingIntent = PendingIntent.getBroadcast(context, not_nr, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }


    // The big-text style lets a message longer than one line show in full when the notification is
    // expanded, with the app name as the title in both forms.
    NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();

    bigTextStyle.setBigContentTitle(appName);
    bigTextStyle.bigText(message);

    NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, channelID);

    mBuilder.setSmallIcon(iconID);
    mBuilder.setContentTitle(appName);
    mBuilder.setContentText(message);

    mBuilder.setContentIntent(pendingIntent);
    mBuilder.setAutoCancel(true);
    mBuilder.setStyle(bigTextStyle);
    mBuilder.setWhen(System.currentTimeMillis());

    // Pass a negative bigIconID to omit the large icon; zero or above is decoded as a drawable
    // resource of the given context.
    if (bigIconID >= 0) {
      Bitmap bigIconBitmap = BitmapFactory.decodeResource(context.getResources(), bigIconID);
      mBuilder.setLargeIcon(bigIconBitmap);
    }

    Notification notification = mBuilder.build();
    // Sound is added to the built notification's defaults. On Android 8.0 and later, the channel's
    // settings decide sound instead.
    notification.defaults |= Notification.DEFAULT_SOUND;

    NotificationManager notificationManager = (NotificationManager) context
        .getSystemService(Context.NOTIFICATION_SERVICE);
    if (notificationManager != null)
      notificationManager.notify(not_nr, notification);
  }

  /**
   * Data key whose value becomes both the notification's text and its expanded text; if the data
   * lacks this key, the message is null.
   */
  private static final String k_notificationTextKey = "Text";

  /**
   * Protected so subclasses that read push data can use them; the base class never reads these
   * keys itself.
   */
  protected static final String k_notificationContentTypeKey = "NCT";

  protected static String k_notificationReviewKey = "UID";
  protected static String k_notificationFeedbackKey = "FID";
  protected static String k_notificationLeadKey = "LID";
  protected static String k_notificationOfferKey = "PID";

  /**
   * Action set on the broadcast intent when the press class is a BroadcastReceiver, so a receiver
   * can tell notification taps apart from other broadcasts.
   */
  public static String k_notificationPressedAction = "notification_pressed_action";

  /**
   * Only the abstract setLastOpenedPushInfo can fill this; the base class just returns it.
   */
  protected Map<String, String> lastOpenedPushInfo;

  /**
   * No code in this class reads or writes this flag.
   */
  public boolean lastOpenedPushInfoHandled;

  public Map<String, String> getLastOpenedPushInfo()
  {
    return lastOpenedPushInfo;
  }

  public abstract void setLastOpenedPushInfo( Map<String, String> notificationInfo, boolean clearBadge );

  /**
   * handleMessage consults this filter only while both an app context and a front activity exist.
   * The other abstract members are left wholly to subclasses, and showDataFromPushInfo is given a
   * host activity.
   */
  public abstract boolean shouldShowPush( Map<String, String> notificationData );

  public abstract void getDataFromPushInfo();

  public abstract void showDataFromPushInfo( Activity hostActivity );
}
