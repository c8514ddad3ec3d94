/*
 * Sends the device's push registration ID and the user's alert frequency to the Notifications
 * endpoints. Each method builds a small POST parameter map and queues a JSON request with the
 * stored credentials as auth header. It then attaches the task to the shared user account under
 * its own connection key, so the account tracks both requests separately.
 */
package com.melbevia.merchant.services;

import com.welveto.IConst;
import com.welveto.connection.ConnectionTaskInterface;
import com.welveto.connection.HTTPTask;
import com.welveto.connection.TasksHelper;
import com.melbevia.merchant.datamodel.DataService;
import com.melbevia.merchant.datamodel.UserAccount;
import com.melbevia.merchant.services.delegates.UpdateDeviceToken;
import com.melbevia.merchant.services.delegates.UpdateFrequency;
import com.melbevia.merchant.utils.MelbeviaApplication;

import java.util.HashMap;

public class NotificationService implements IConst, com.melbevia.merchant.constants.IConst
{
    private static String GetUrlForMethod(String name) {
        return MelbeviaApplication.getWebServicesUtils().getWebServicesURL() + "/v4/Merchant/Notifications/" + name;
    }

    /**
     * Posts the given ID unchanged with a fixed NotificationType of "4". A null ID is put into the
     * map as a null value.
     */
    public static void updateClientNotificationID(String clientNotificationID) {

        // UpdateClientNotificationID

        String url = GetUrlForMethod("UpdateClientNotificationID");

        HashMap<String, String> getParams = new HashMap<>();
        getParams.put("NotificationID", clientNotificationID);
        getParams.put("NotificationType", "4");

        // The delegate carries no request state; the response is tied back only through the user
        // account connection set below.
        UpdateDeviceToken sm = new UpdateDeviceToken();

        HTTPTask task = TasksHelper.getInstance().queueHTTPRequest(url, "POST", getParams, null, ConnectionTaskInterface.k_inputParamsURLEncoded, ConnectionTaskInterface.k_resultTypeJSON,
                MelbeviaApplication.getWebServicesUtils().createAuthHeader(), null, sm, "UpdateClientNotificationID", null, null);

        // set connection for user account
        DataService.sharedManager().userAccount.setConnection(task, UserAccount.k_sendDeviceToken);
    }

    /**
     * The frequency is sent as its decimal string, so 3 becomes "3".
     */
    public static void sendNotificationSettings(int frequency) {

        // /v4/Merchant/Notifications/UpdateNotificationSettings

        String url = GetUrlForMethod("UpdateNotificationSettings");

        HashMap<String, String> getParams = new HashMap<>();

        getParams.put("NotificationFrequency", "" + frequency);

        UpdateFrequency sm = new UpdateFrequency();
        // The delegate records the value that was sent, so the response handler can tell which
        // setting the server confirmed.
        sm.alertsFrequencySended = frequency;

        HTTPTask task = TasksHelper.getInstance().queueHTTPRequest(url, "POST", getParams, null, ConnectionTaskInterface.k_inputParamsURLEncoded, ConnectionTaskInterface.k_resultTypeJSON,
                MelbeviaApplication.getWebServicesUtils().createAuthHeader(), null, sm, "UpdateNotificationSettings", null, null);

        // set connection for user account
        DataService.sharedManager().userAccount.setConnection(task, UserAccount.k_updateNotifSettings);
    }
}
