/*
 * Fetches review lists and single reviews from the MerchantReview endpoints. GetReviews reads a
 * ReviewsDataManager's review type, paging state and last load parameters to pick an endpoint and
 * its filters. It then registers the task as that manager's main connection. GetSingleReview asks
 * for one review by ID and tracks the request on the shared user account instead. In both, the
 * delegate gets the objects it needs to apply the response.
 */
package com.melbevia.merchant.services;

import com.welveto.BoolUtils;
import com.welveto.IConst;
import com.welveto.connection.ConnectionTaskInterface;
import com.welveto.connection.HTTPTask;
import com.welveto.connection.TasksHelper;
import com.welveto.datamodel.BaseDataManager;
import com.melbevia.merchant.datamodel.DataService;
import com.melbevia.merchant.datamodel.ReviewExt;
import com.melbevia.merchant.datamodel.UserAccount;
import com.melbevia.merchant.datamodel.managers.ReviewsDataManager;
import com.melbevia.merchant.services.delegates.GetReviews;
import com.melbevia.merchant.services.delegates.GetSingleReview;
import com.melbevia.merchant.utils.MelbeviaApplication;

import java.util.HashMap;

public class ReviewService implements IConst, com.melbevia.merchant.constants.IConst {

    private static String GetUrlForMethod(String name) {
        return MelbeviaApplication.getWebServicesUtils().getWebServicesURL() + "/v4/Merchant/MerchantReview/" + name;
    }

    public static void GetReviews(ReviewsDataManager reviewsDataManager) {

        String method;
        HashMap getParams = new HashMap<>();
        HashMap<String, Object> lastParams = reviewsDataManager.getLastLoadParams();
        boolean fullReload = BoolUtils.hasTrueValue(lastParams, "fullReload");

        boolean autoreload = reviewsDataManager.supportAutoReload();
        // In auto-reload mode, the review type selects the endpoint: public and mediated reviews
        // each have their own method.
        if(autoreload) {

            if (reviewsDataManager.reviewsType == UserAccount.k_reviewTypeRatedPublic)
                method = "GetPublicReviews";
            else if (reviewsDataManager.reviewsType == UserAccount.k_reviewTypeRatedMediated)
                method = "GetMediationReviews";
            else
                method = null;

            // check if can provide date filters
            if (!fullReload && reviewsDataManager.startParam != null && reviewsDataManager.endParam != null && reviewsDataManager.getDate != null) {
                getParams.put("startDate", reviewsDataManager.startParam);
                getParams.put("endDate", reviewsDataManager.endParam);
                getParams.put("getDate", reviewsDataManager.getDate);
            }

            if (lastParams != null && lastParams.containsKey("nextPageCount"))
                getParams.put("maxCountOld", lastParams.get("nextPageCount").toString());

            boolean nextPage = BoolUtils.hasTrueValue(lastParams, "nextPage");

            if (nextPage)
                getParams.put("includePrevious", "true");
        }
        else
        {
            // Offset paging as in the message service: with itemsLoaded 40 and pageSize 20,
            // takeFrom=40, takeTo=60; with fullReload, 0 and 20.
            int fromId = fullReload ? 0 : reviewsDataManager.itemsLoaded;
            int toId = fromId + reviewsDataManager.pageSize;

            getParams.put("takeFrom", "" + fromId);
            getParams.put("takeTo", "" + toId);

            method = "GetReviews";
        }

        GetReviews sm = new GetReviews();
        sm.dataManager = reviewsDataManager;

        // The method name doubles as the request tag, so repeated list loads of the same kind
        // share one tag.
        HTTPTask task = TasksHelper.getInstance().queueHTTPRequest(GetUrlForMethod(method), "GET", getParams, null, ConnectionTaskInterface.k_inputParamsURLEncoded, ConnectionTaskInterface.k_resultTypeJSON,
                MelbeviaApplication.getWebServicesUtils().createAuthHeader(), null, sm, method, null, null);

        reviewsDataManager.setConnection(task, BaseDataManager.k_connectionMain);
    }

    public static void GetSingleReview(long reviewID, final ReviewExt review, boolean returnMessages) {

        // The tag prefers the passed review's own ID over the reviewID argument, though the
        // request always sends the argument.
        String tag = "GetReview" + (review != null ? review.ReviewID_ : reviewID);

        HashMap<String, String> getParams = new HashMap<>();

        getParams.put("reviewId", Long.toString(reviewID));
        // returnMessages becomes the string "true" or "false".
        getParams.put("returnMessages", String.valueOf(returnMessages) );

        GetSingleReview sm = new GetSingleReview();
        sm.reviewID = reviewID;
        sm.review = review;

        HTTPTask task = TasksHelper.getInstance().queueHTTPRequest(GetUrlForMethod("GetReview"), "GET", getParams, null, ConnectionTaskInterface.k_inputParamsURLEncoded, ConnectionTaskInterface.k_resultTypeJSON,
                MelbeviaApplication.getWebServicesUtils().createAuthHeader(), null, sm, tag, null, null);

        // set connection for user account
        DataService.sharedManager().userAccount.setConnection(task, UserAccount.k_getDataFromNotification);
    }
}
