/*
 * Application base class that holds process-wide helper singletons and a queue of alert dialogs.
 * initialize keeps a weak reference to the application context and sets up the string, font and
 * notification services. Activities report themselves through setFrontActivity. That call sets the
 * foreground flag on appUtils and shows any pending alert. showMessage appends alerts to a
 * first-in, first-out queue, and only the head is displayed. The head leaves the queue when a
 * button is pressed or the dialog is cancelled, and then the next alert is shown.
 */
package com.welveto;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.Gravity;
import android.widget.TextView;

import androidx.multidex.MultiDexApplication;

import com.welveto.webservices.ServiceUtilsBase;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ApplicationBase extends MultiDexApplication implements IConst
{

    private static final String TAG = "ApplicationBase";

    /**
     * Weak references, so these statics do not keep the context or an activity alive. The getters
     * return null once the object is collected.
     */
    private static WeakReference<Context>                s_appContextRef = null;
    private static WeakReference<Activity>               s_frontActivityRef = null;

    /**
     * None of these is assigned in this class; the memory and foreground helpers skip their work
     * while appUtils is null.
     */
    protected static AppUtilsBase                           appUtils;
    protected static NotificationUtils                      notificationUtils;
    protected static LogUtils                               logUtils;
    protected static ServiceUtilsBase                       webServicesUtils;

    /**
     * getAppContext returns null until this runs, and StringUtils and FontUtils are initialized
     * with that context. Before Lollipop, a custom TLS socket factory is installed as the default.
     * The default notification channel is created with its name and description taken from string
     * resources.
     */
    protected static void initialize(Activity initActivity) {
        s_appContextRef = new WeakReference<Context>(initActivity.getApplicationContext());

        if (Build.VERSION.SDK_INT  < Build.VERSION_CODES.LOLLIPOP) {
            TLSSocketFactory.setAsDefault();
        }

        StringUtils.init(getAppContext());
        FontUtils.init(getAppContext());

        // build channel
        NotificationUtils.createNotificationChannel(getAppContext(), NotificationUtils.k_defaultAppChannelID, initActivity.getString(R.string.notifications_default_channel_name), initActivity.getString(R.string.notifications_default_channel_desc), true, true);
    }

    /**
     * Sets the foreground flag for the case where a front activity was registered while appUtils
     * was still null, because setFrontActivity skips the flag then.
     */
    protected static void initialized(){
        if (appUtils != null) {
            if (getFrontActivity() != null) {
                appUtils.appEnteredForeground();
            }
        }
    }

    /**
     * Every trim level clears cached memory; the level value is not inspected.
     */
    @Override
    public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);
        MyLog.d(TAG, null);

        if (appUtils != null) {
            appUtils.clearMemory();
        }
    }

    public static void checkIfLowInMemory(){
        checkIfLowInMemory(15);
    }

    /**
     * A negative threshold forces a clear. Otherwise memory is cleared only when available heap is
     * below the threshold. With the default of 15 MB, 12 MB free triggers a clear and 20 MB does
     * not.
     */
    public static void checkIfLowInMemory(int maxAvailableMemoryMB){
        if (appUtils != null) {
            if ((maxAvailableMemoryMB < 0) ||
                    (DeviceUtils.getAvailableHeapSizeInMB() < maxAvailableMemoryMB)){
                appUtils.clearMemory();
            }
        }
    }

    public static AppUtilsBase getAppUtils()
    {
        return appUtils;
    }

    public static LogUtils getLogUtils()
    {
        return logUtils;
    }

    public static ServiceUtilsBase getWebServicesUtils()
    {
        return webServicesUtils;
    }

    public static NotificationUtils getNotificationUtils()
    {
        return notificationUtils;
    }

    public static Context getAppContext() {
        return (s_appContextRef != null) ? s_appContextRef.get() : null;
    }
    public static Activity getFrontActivity() {
        return (s_frontActivityRef != null) ? s_frontActivityRef.get() : null;
    }
    /**
     * Reporting the same activity again does nothing. On a change, the visible dialog is dismissed
     * rather than cancelled, so its cancel listener does not fire. Its alert therefore stays at
     * the head of the queue and is shown again over the next non-null front activity. Passing null
     * marks the app as backgrounded.
     */
    public static void setFrontActivity(Activity activity) {
        Activity currentFrontActivity = getFrontActivity();
        if (currentFrontActivity != activity ) {
            if (currentFrontActivity != null) {
                if (s_currentDialog != null) {
                    s_currentDialog.dismiss();
                    s_currentDialog = null;
                }
            }

            s_frontActivityRef = (activity != null) ? new WeakReference<Activity>(activity) : null;
            if (activity == null){
                if (appUtils != null) {
                    if (appUtils.getIsAppInForeground()) {
                        appUtils.appEnteredBackground();
                    }
                }
            }else {
                if ((appUtils != null) && !appUtils.getIsAppInForeground()){
                    appUtils.appEnteredForeground();
                }
                // Shows the queue head, if there is one, on the new activity.
                ApplicationBase.showAlertFromQueue();
            }
        }
    }

    public static void showMessage(final String message)
    {
        showMessage(message, "", "OK", null, "", null);
    }

    public static void showMessage(final int messageResID)
    {
        if (getAppContext() != null){
            showMessage(getAppContext().getString(messageResID));
        }
    }

    /**
     * Empty messages are ignored. App-name substitution happens before queueing, so the duplicate
     * check compares the substituted text.
     */
    public static void showMessage(final String theMessage, final String title,
                            final String positiveBtn, final DialogInterface.OnClickListener positiveClick,
                            final String negativeBtn, final DialogInterface.OnClickListener negativeClick)
    {
        if (!StringUtils.hasValue(theMessage)){
            return;
        }
        boolean showAlert = true;
        boolean isDuplicate = false;
        final String message = ApplicationBase.getAppUtils().formatAppNameInString(theMessage);
        final String mainTitle = ApplicationBase.getAppUtils().formatAppNameInString(title);

        // check for duplicate messages
        // when we have something on the queue we will add to the queue no
        // matter if we have a front activity or not. then we will display
        // on activity changes
        if (s_dialogsQueue.size() > 0){
            // peek at the alert at the head of the queue
            final AlertData alert = s_dialogsQueue.get(0);
            // Only the head is compared, so an identical alert further back in the queue is still
            // added. Title and button texts are compared with equals, so they must be non-null;
            // the one-argument overload passes empty strings.
            if (    alert.message.equals(message) &&
                    alert.title.equals(mainTitle) &&
                    alert.positiveBtn.equals(positiveBtn) &&
                    alert.negativeBtn.equals(negativeBtn)){
                // we are going to ignore the new alert as it has the
                // same info as the previous
                isDuplicate = true;
            }
            // With a non-empty queue the new alert only waits. popAlertFromQueue shows it once
            // every alert ahead of it has been closed.
            showAlert = false;
        }else{
            // queue is empty. so if we have active activity we can
            // show the alert otherwise we will display when we will
            // receive front activity
            if (getFrontActivity() != null){
                // has front activity so can be displayed
            }else{
                // no activity currently .. must wait
                showAlert = false;
            }
        }

        // The alert is displayed right away only when the queue was empty and a front activity
        // exists.
        if (!isDuplicate){
            AlertData data = new AlertData();
            data.message = message;
            data.title = mainTitle;
            data.positiveBtn = positiveBtn;
            data.positiveListener = positiveClick;
            data.negativeBtn = negativeBtn;
            data.negativeListener = negativeClick;
            s_dialogsQueue.add(data);

            if (showAlert){
                showAlertFromQueue();
            }
        }
    }

    /**
     * Builds a dialog for the head on the current front activity without removing it from the
     * queue. Removal happens in popAlertFromQueue, called from the button and cancel handlers.
     */
    private static void showAlertFromQueue()
    {
        if (s_dialogsQueue.size() > 0){
            final AlertData alertData = s_dialogsQueue.get(0);

            AlertDialog.Builder builder = new AlertDialog.Builder(getFrontActivity());
            builder.setCancelable(true);
            builder.setMessage(alertData.message);
            builder.setTitle(alertData.title);
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    popAlertFromQueue();
                }
            });
            // A button is added only when its text is non-empty. An alert with no button text can
            // be closed only by cancelling it.
            if (alertData.positiveBtn != null && alertData.positiveBtn.length() > 0) {
                builder.setPositiveButton(alertData.positiveBtn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The caller's listener runs before the queue advances, so the alert is
                        // still at the head while the listener runs.
                        if (alertData.positiveListener != null) {
                            alertData.positiveListener.onClick(dialog, which);
                        }
                        popAlertFromQueue();
                        dialog.dismiss();
                    }
                });
            }
            if (alertData.negativeBtn != null && alertData.negativeBtn.length() > 0) {
                builder.setNegativeButton(alertData.negativeBtn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (alertData.negativeListener != null) {
                            alertData.negativeListener.onClick(dialog, which);
                        }
                        popAlertFromQueue();
                        dialog.dismiss();
                    }
                });
            }
            final AlertDialog dialog = builder.create();
            // The message view is looked up only after show, because the dialog builds its layout
            // when it is first shown. The next line then centers that view.
            dialog.show();
            ((TextView)dialog.findViewById(android.R.id.message)).setGravity(Gravity.CENTER);
            // Kept so setFrontActivity can dismiss it when the activity changes.
            s_currentDialog = dialog;
        }
    }

    /**
     * Removes the head and shows the next alert, so closing one dialog moves on through the queue.
     */
    private static void popAlertFromQueue()
    {
        s_currentDialog = null;
        if (s_dialogsQueue.size() > 0){
            s_dialogsQueue.remove(0);
            showAlertFromQueue();
        }
    }
    private static class AlertData
    {
        String message;
        String title;

        String positiveBtn;
        DialogInterface.OnClickListener positiveListener;
        String negativeBtn;
        DialogInterface.OnClickListener negativeListener;
    }
    /**
     * Index 0 holds the alert currently shown or waiting for a front activity.
     */
    private static ArrayList<AlertData>   s_dialogsQueue = new ArrayList<>();
    private static Dialog                 s_currentDialog = null;

    public static void ActivityFinished(Activity activity){
    }

}
