/*
 * Builds and queues the HTTP requests that send and fetch chat messages for a review or a client
 * feedback entry. Each call resolves an endpoint under the MerchantChatMessages path and fills a
 * string parameter map. It hands a delegate object to TasksHelper and then attaches the returned
 * HTTPTask to whichever object tracks the request. SendMessage reads its inputs from a
 * caller-supplied map, while GetMessages takes its paging state from a MessagesDataManager and its
 * target from an entry object. Both run in two request shapes, depending on the entity type and on
 * whether the manager supports auto reload.
 */
package com.melbevia.merchant.services;

import com.welveto.BoolUtils;
import com.welveto.IConst;
import com.welveto.connection.ConnectionTaskInterface;
import com.welveto.connection.HTTPTask;
import com.welveto.connection.TasksHelper;
import com.welveto.datamodel.BaseDataManager;
import com.melbevia.merchant.datamodel.FeedbackExt;
import com.melbevia.merchant.datamodel.ReviewExt;
import com.melbevia.merchant.datamodel.managers.MessagesDataManager;
import com.melbevia.merchant.services.delegates.GetChatMessages;
import com.melbevia.merchant.services.delegates.SendChatMessage;
import com.melbevia.merchant.utils.MelbeviaApplication;

import java.util.HashMap;

public class MessageService implements IConst, com.melbevia.merchant.constants.IConst {

    /**
     * Appends the method name to the configured base URL and the fixed chat-messages path; no
     * separator is added before the path.
     */
    private static String GetUrlForMethod(String name) {
        return MelbeviaApplication.getWebServicesUtils().getWebServicesURL() + "/v4/Merchant/MerchantChatMessages/" + name;
    }

    /**
     * The params map is expected to hold "text" as a String and either "review" (ReviewExt) or
     * "feedback" (FeedbackExt); any other type under those keys fails the casts with
     * ClassCastException.
     */
    public static void SendMessage(HashMap<String, Object> params) {

        String url = GetUrlForMethod("SendMessage");

        final ReviewExt review = (ReviewExt)params.get("review");
        final FeedbackExt feedback = (FeedbackExt)params.get("feedback");

        HashMap<String, String> getParams = new HashMap<>();

        // A review takes precedence: if both are present only reviewID is sent, and if neither is
        // present no target ID is sent at all.
        if(review != null)
            getParams.put("reviewID", "" + review.ReviewID_);
        else if (feedback != null)
            getParams.put("clientFeedbackId", "" + feedback.FeedbackID_);

        getParams.put("text", (String) params.get("text"));


        // displayName is forwarded only when the key exists, so a caller adds it, for example
        // after asking the user for one.
        if(params.containsKey("displayName"))
            getParams.put("displayName", (String) params.get("displayName"));

        SendChatMessage sm = new SendChatMessage();
        // The whole caller map, not the filtered request map, travels with the delegate, so the
        // response handler sees review, feedback and text as passed.
        sm.userParams = params;

        // The filtered map goes in the URL-encoded parameter slot and the response is parsed as
        // JSON; the fixed tag "SendMessage" is shared by every send.
        HTTPTask task = TasksHelper.getInstance().queueHTTPRequest(url, "POST", getParams, null, ConnectionTaskInterface.k_inputParamsURLEncoded, ConnectionTaskInterface.k_resultTypeJSON,
                MelbeviaApplication.getWebServicesUtils().createAuthHeader(), null, sm, "SendMessage", null, null);

        // set connection for the review or feedback
        if(review != null)
            review.setConnection(task, ReviewExt.k_newMessageConnection);
        else if (feedback != null)
            feedback.setConnection(task, FeedbackExt.k_newMessageConnection);
    }

    /**
     * The entry is checked with instanceof, so any object other than a ReviewExt or FeedbackExt
     * leaves both targets null. In that case no ID parameter is added and the tag stays null.
     */
    public static void GetMessages(MessagesDataManager messagesDataManager, Object entry)
    {
        String url;
        String tag = null;

        HashMap getParams = new HashMap<>();

        final ReviewExt review = entry instanceof ReviewExt ? (ReviewExt) entry : null;
        final FeedbackExt feedback = entry instanceof FeedbackExt ? (FeedbackExt) entry : null;

        HashMap<String, Object> lastParams = messagesDataManager.getLastLoadParams();
        // A fullReload flag in the manager's last load parameters disables the message-ID window
        // in auto-reload mode and restarts offset paging at zero in the other mode.
        boolean fullReload = BoolUtils.hasTrueValue(lastParams, "fullReload");

        boolean autoreload = messagesDataManager.supportAutoReload();
        // Auto-reload mode addresses messages by ID window and uses per-entity endpoints. The
        // other mode pages by item offsets through the single GetMessages endpoint.
        if(autoreload) {

            if(review != null) {

                // The tag includes the review ID, so requests for different reviews carry distinct
                // tags.
                tag = "GetReviewMessages" + review.ReviewID_;

                getParams.put("reviewID", "" + review.ReviewID_);
                url = GetUrlForMethod("GetReviewMessages");
            }
            else if(feedback != null)
            {
                tag = "GetChatMessages" + feedback.FeedbackID_;

                getParams.put("chatId", "" + feedback.FeedbackID_);
                url = GetUrlForMethod("GetChatMessages");
            }
            else
            {
                url = GetUrlForMethod("");
            }

            // check if can provide date filters
            if (!fullReload && messagesDataManager.startParam != null && messagesDataManager.endParam != null)
            {
                getParams.put("startMessageId", messagesDataManager.startParam);
                getParams.put("endMessageId", messagesDataManager.endParam);
            }

            // includePrevious asks for messages before the current window when the caller
            // requested the next page.
            boolean nextPage = BoolUtils.hasTrueValue(lastParams, "nextPage");
            if (nextPage)
                getParams.put("includePrevious", "true");

            // nextPageCount is sent as a string through toString, so any numeric type stored under
            // that key works.
            if (lastParams != null && lastParams.containsKey("nextPageCount"))
                getParams.put("maxCount", lastParams.get("nextPageCount").toString());
        }
        else {

            if(review != null)
            {
                getParams.put("reviewID", "" + review.ReviewID_);

                tag = "GetMessages" + review.ReviewID_;
            }
            else if(feedback != null)
            {
                getParams.put("clientFeedbackId", "" + feedback.FeedbackID_);

                tag = "GetMessages" + feedback.FeedbackID_;
            }

            // Offsets come from the manager's loaded count and page size. With itemsLoaded 20 and
            // pageSize 10, the request asks for from=20, to=30; with fullReload it asks for
            // from=0, to=10.
            int fromId = fullReload ? 0 : messagesDataManager.itemsLoaded;
            int toId = fromId + messagesDataManager.pageSize;

            getParams.put("from", "" + fromId);
            getParams.put("to", "" + toId);

            url = GetUrlForMethod("GetMessages");
        }

        GetChatMessages sm = new GetChatMessages();
        sm.messagesDataManager = messagesDataManager;

        HTTPTask task = TasksHelper.getInstance().queueHTTPRequest(url, "GET", getParams, null, ConnectionTaskInterface.k_inputParamsURLEncoded, ConnectionTaskInterface.k_resultTypeJSON,
                MelbeviaApplication.getWebServicesUtils().createAuthHeader(), null, sm, tag, null, null);

        // The task is registered as the manager's main connection, so the manager tracks this load
        // rather than the entry itself.
        messagesDataManager.setConnection(task, BaseDataManager.k_connectionMain);
    }

}
