/*
 * Collects user-action records and per-type log items, sends them on a repeating timer, and keeps
 * a server user session up to date. Each request is handed to LogService and tracked in a slot of
 * connections chosen by a key; the matching *Finished callback puts unsent items back and clears
 * the slot, and the send and start paths skip a request while its slot is filled. Both timers run
 * on Handlers made in the constructor, so their work runs on the thread that created this object.
 * Subclasses fill in sendLogData and sessionDataUpdated and choose the sizes of connections and
 * savedLogData.
 */
package com.welveto;

import android.os.Handler;
import android.util.SparseArray;

import com.welveto.connection.ConnectionTaskInterface;
import com.welveto.connection.TasksHelper;
import com.welveto.webservices.LogService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

public class LogUtils implements IConst
{
    private static String TAG = "LogUtils";

    protected String currentSessionID;
    protected String currentSessionEndDate;

    /**
     * Starts at 1, so the first action gets ID 1; IDs are unique within one instance.
     */
    private int createdActionsCount = 1;
    /**
     * One list of items waiting to be sent for each log type, keyed from 0 up to the type count
     * passed to the constructor.
     */
    protected SparseArray<ArrayList<Object>> savedLogData;
    /**
     * One slot for each request kind, null when no request of that kind is in flight.
     */
    private ArrayList<ConnectionTaskInterface> connections;
    private Handler sendLogDataHandler;
    private Runnable sendLogDataRunnable;
    /**
     * Actions ready to be sent on the next timer tick.
     */
    private ArrayList<UserActionExt> savedUserActions;
    /**
     * Actions that were started but wait for completeUserAction or cancelUserAction.
     */
    private ArrayList<UserActionExt> pendingUserActions;
    private Handler updateSessionHandler;
    private Runnable updateSessionRunnable;
    /**
     * True at start, so the first session update asks for a new session even when a stored ID
     * exists.
     */
    private boolean needNewSessionID;

    /**
     * Slot keys for the four request kinds this class itself tracks.
     */
    public static final int k_connectionSendUserActions = 0;
    public static final int k_connectionStartUserSession = 1;
    public static final int k_connectionEndUserSession = 2;
    public static final int k_connectionEndStartUserSession = 3;

    public static final int k_totalMainConnections = 4;

    /**
     * The send timer fires every 6.5 seconds and the session timer every 3 minutes.
     */
    private static final int k_sendLogDataIntervalMS = 6500;
    private static final int k_updateSessionIntervalMS = 180000;

    /**
     * An inner, non-static class, so each new instance can take the next ID from the enclosing
     * LogUtils counter.
     */
    public class UserActionExt
    {
        int actionID;
        public HashMap<String, String> actionInfo;

        UserActionExt(HashMap<String, String> actionInfo)
        {
            this();

            this.actionInfo = actionInfo;
        }

        UserActionExt()
        {
            actionID = LogUtils.this.createdActionsCount;

            LogUtils.this.createdActionsCount++;
        }
    }

    protected LogUtils(int totalLogTypeCount, int totalConnectionCount, String storedSessionID, String storedSessionEndDate)
    {
        // Filled with nulls so every key below the count can be read and set by index; a key
        // beyond it throws.
        this.connections = new ArrayList<>(Collections.nCopies(totalConnectionCount, (ConnectionTaskInterface)null));
        this.sendLogDataHandler = new Handler();
        this.savedLogData = new SparseArray<>();
        this.savedUserActions = new ArrayList<>();
        this.pendingUserActions = new ArrayList<>();
        this.updateSessionHandler = new Handler();
        this.needNewSessionID = true;
        this.currentSessionID = storedSessionID;
        this.currentSessionEndDate = storedSessionEndDate;

        // Every log type gets a list up front, so addItemToSend finds one for any key within the
        // count.
        for (int i = 0; i < totalLogTypeCount; i++)
        {
            ArrayList<Object> list = new ArrayList<>();
            this.savedLogData.put(i, list);
        }
    }

    // ---------- Send Data ----------
    private void initSendLogDataTimer()
    {
        // The first run is posted at once, and each run then schedules the next, until the
        // runnable is removed.
        this.sendLogDataRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                sendUserActions();
                sendLogData();

                sendLogDataHandler.postDelayed(sendLogDataRunnable, k_sendLogDataIntervalMS);
            }
        };

        this.sendLogDataHandler.post(sendLogDataRunnable);
    }

    public void setSendLogDataEnabled(boolean enable)
    {
        // The runnable field acts as the on/off flag, so enabling twice does not start a second
        // timer.
        if (enable && this.sendLogDataRunnable == null)
            initSendLogDataTimer();
        else if (!enable && this.sendLogDataRunnable != null)
        {
            this.sendLogDataHandler.removeCallbacks(this.sendLogDataRunnable);
            this.sendLogDataRunnable = null;
        }
    }

    public void createUserAction(int userActionID, Date startDate, Date endDate)
    {
        // Both dates are written in GMT, adjusted by the app's server time delta.
        String strStartDate = DateUtils.formatDate(startDate, "yyyy-MM-dd'T'HH:mm:ss.SSS", "GMT", ApplicationBase.getAppUtils().serverTimeDeltaMS);
        String strEndDate = DateUtils.formatDate(endDate, "yyyy-MM-dd'T'HH:mm:ss.SSS", "GMT", ApplicationBase.getAppUtils().serverTimeDeltaMS);

        HashMap<String, String> userActionInfo = new HashMap<>();
        userActionInfo.put("UserActionID", "" + userActionID);
        userActionInfo.put("StartDate", strStartDate);
        userActionInfo.put("EndDate", strEndDate);

        // Goes straight to the saved list, so it is sent on the next tick.
        addUserAction(userActionInfo);
    }

    /**
     * With savePending, the action waits in the pending list until it is completed or cancelled by
     * the returned ID.
     */
    private int addUserAction(HashMap<String, String> userActionInfo, boolean savePending)
    {
        UserActionExt userAction = new UserActionExt(userActionInfo);
        if (!savePending)
            this.savedUserActions.add(userAction);
        else
            this.pendingUserActions.add(userAction);

        return (userAction.actionID);
    }

    private int addUserAction(HashMap<String, String> userActionInfo)
    {
        return (addUserAction(userActionInfo, false));
    }

    public void completeUserAction(int userActionID, HashMap<String, String> userActionInfo)
    {
        // An unknown ID does nothing; the loop exits right after removing from the list it is
        // iterating, which avoids a ConcurrentModificationException.
        for (UserActionExt nextExt : this.pendingUserActions)
        {
            if (nextExt.actionID != userActionID)
                continue;

            // New info overwrites entries with the same key; null info moves the action over
            // unchanged.
            if (userActionInfo != null)
                for (String key : userActionInfo.keySet())
                    nextExt.actionInfo.put(key, userActionInfo.get(key));

            this.savedUserActions.add(nextExt);
            this.pendingUserActions.remove(nextExt);

            break;
        }
    }

    public void cancelUserAction(int userActionID)
    {
        // Same single-removal-then-break pattern as completeUserAction; an unknown ID is ignored.
        for (UserActionExt nextExt : this.pendingUserActions)
            if (nextExt.actionID == userActionID)
            {
                this.pendingUserActions.remove(nextExt);
                break;
            }
    }

    private void sendUserActions()
    {
        // Skipped while any task is running, while a send request is in flight, or when nothing is
        // saved.
        if (TasksHelper.getInstance().getTotalTasksCount() != 0 || connection(k_connectionSendUserActions) != null || (this.savedUserActions == null || this.savedUserActions.size() <= 0))
            return;

        LogService.logUserActions(this.savedUserActions);

        // A new list replaces the old one instead of clearing it, so the list held by LogService
        // is not emptied.
        this.savedUserActions = new ArrayList<UserActionExt>();

        // Logging is turned off here, so nothing is printed.
        MyLog.d(false, TAG, "sendUserActions - executed");
    }

    public void sendUserActionsFinished(ArrayList<UserActionExt> unreachedActions)
    {
        // Actions that did not reach the server go back in the queue for the next tick; clearing
        // the slot lets that send start.
        if (unreachedActions != null)
            this.savedUserActions.addAll(unreachedActions);

        setConnection(null, k_connectionSendUserActions);
    }

    public void addItemToSend(Object item, int key)
    {
        ArrayList<Object> nextList = this.savedLogData.get(key);

        // Items already queued (by equals) are not added twice.
        if (!nextList.contains(item))
            nextList.add(item);
    }

    /**
     * Hook called on every send tick; this class sends no typed log data itself.
     */
    protected void sendLogData()
    {
    }

    public void sendLogDataFinishedForType(int key, int connectionID, ArrayList<Object> unreachedItems)
    {
        // Unsent items return to their type's list and the slot is freed.
        if (unreachedItems != null)
            this.savedLogData.get(key).addAll(unreachedItems);

        setConnection(null, connectionID);
    }

    // ---------- Update Session ----------
    private void initUpdateSessionTimer()
    {
        // Runs the session update at once, then every 3 minutes.
        this.updateSessionRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                updateUserSession();

                updateSessionHandler.postDelayed(updateSessionRunnable, k_updateSessionIntervalMS);
            }
        };

        this.updateSessionHandler.post(this.updateSessionRunnable);
    }

    public void setUpdateSessionEnabled(boolean enable)
    {
        if (enable && this.updateSessionRunnable == null)
            initUpdateSessionTimer();
        else if (!enable && this.updateSessionRunnable != null)
        {
            this.updateSessionHandler.removeCallbacks(this.updateSessionRunnable);
            this.updateSessionRunnable = null;
        }

        // Runs once right away even when disabling, which ends the session if the app is in the
        // background or no user is logged in; enabling also leads to the timer's own first run.
        updateUserSession();
    }

    public void updateUserSession()
    {
        // For a live session, the end date moves forward to now so a later end request reports
        // when the session was last seen.
        if (StringUtils.hasValue(this.currentSessionID) && !this.needNewSessionID)
        {
            this.currentSessionEndDate = DateUtils.formatDate(new Date(), "yyyy-MM-dd'T'HH:mm:ss.SSS", "GMT", ApplicationBase.getAppUtils().serverTimeDeltaMS);

            sessionDataUpdated();
        }

        // In the background or with no user, the session is ended and a new ID is required next
        // time; otherwise a session is started when none exists or a new one is needed.
        if (!ApplicationBase.getAppUtils().getIsAppInForeground() || !ApplicationBase.getAppUtils().getHasLoggedUser())
        {
            endCurrentUserSession();
            this.needNewSessionID = true;
        }
        else if (!StringUtils.hasValue(this.currentSessionID) || this.needNewSessionID)
            endCurrentAndStartNewUserSession();
    }

    protected void sessionDataUpdated()
    {
    }

    private void endCurrentAndStartNewUserSession()
    {
        // Any session request still in flight makes this a no-op; the next timer run tries again.
        if (connection(k_connectionStartUserSession) != null || connection(k_connectionEndUserSession) != null || connection(k_connectionEndStartUserSession) != null)
            return;

        // With both an ID and an end date, one request ends the old session and starts a new one;
        // otherwise only a start is sent.
        if (StringUtils.hasValue(this.currentSessionID) && StringUtils.hasValue(this.currentSessionEndDate))
            LogService.userSessionEndCurrentStartNew(this.currentSessionID, this.currentSessionEndDate);
        else
            LogService.userSessionStartNew();
    }

    private void endCurrentUserSession()
    {
        // In-flight start requests are cancelled before ending.
        if (connection(k_connectionStartUserSession) != null)
            cancelConnection(k_connectionStartUserSession);

        if (connection(k_connectionEndStartUserSession) != null)
            cancelConnection(k_connectionEndStartUserSession);

        // Sends an end only when no end request is in flight and there is a session ID.
        if (connection(k_connectionEndUserSession) == null && StringUtils.hasValue(this.currentSessionID))
            LogService.userSessionEndCurrent(this.currentSessionID, this.currentSessionEndDate);
    }

    public void startNewUserSessionFinished(Object response)
    {
        receivedNewSessionID(response);

        setConnection(null, k_connectionStartUserSession);
    }

    public void endCurrentStartNewUserSessionFinished(Object response)
    {
        receivedNewSessionID(response);

        setConnection(null, k_connectionEndStartUserSession);
    }

    public void endCurrentUserSessionFinished(boolean success)
    {
        // On failure the ID is kept, so a later update while still in the background tries to end
        // it again.
        if (success)
        {
            this.currentSessionID = null;
            this.currentSessionEndDate = null;

            sessionDataUpdated();
        }

        setConnection(null, k_connectionEndUserSession);
    }

    private void receivedNewSessionID(Object response)
    {
        // A non-string or empty response is ignored, leaving needNewSessionID true so the next
        // update asks again.
        if (response instanceof String)
        {
            String newSessionID = (String)response;

            if (StringUtils.hasValue(newSessionID))
            {
                this.needNewSessionID = false;
                this.currentSessionID = newSessionID;
                this.currentSessionEndDate = null;

                sessionDataUpdated();
            }
        }
    }

    // ---------- Connections ----------
    public void cancelConnection(int key)
    {
        cancelConnection(key, true);
    }

    /**
     * setConnection passes false because it writes the slot itself right after.
     */
    private void cancelConnection(int key, boolean removeFromList)
    {
        if (this.connections.get(key) != null)
        {
            this.connections.get(key).cancelTask();

            if (removeFromList)
                setConnection(null, key);

            MyLog.d(TAG, null);
        }
    }

    public ConnectionTaskInterface connection(int key)
    {
        return this.connections.get(key);
    }

    public void setConnection(ConnectionTaskInterface connection, int key)
    {
        // Storing a new connection cancels any earlier one in the same slot; storing null only
        // clears the slot without cancelling.
        if (connection != null)
            cancelConnection(key, false);

        this.connections.set(key, connection);
    }


}
