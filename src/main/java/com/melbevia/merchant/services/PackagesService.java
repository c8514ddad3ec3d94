/*
 * Wraps the Packages endpoints for reading the user's package and bills, changing its budget,
 * listing upgrade options and saving payment details with an upgrade. Every method builds a string
 * parameter map, queues a JSON request carrying the stored credentials, and then registers the
 * task on the shared user account. Each request uses its own connection key, so they can be
 * tracked side by side. Delegates receive copies of the inputs the response handlers need. The
 * save call also parks the submitted payment info on the account before the request is queued.
 */
package com.melbevia.merchant.services;

import com.welveto.IConst;
import com.welveto.StringUtils;
import com.welveto.connection.ConnectionTaskInterface;
import com.welveto.connection.HTTPTask;
import com.welveto.connection.TasksHelper;
import com.melbevia.merchant.datamodel.DataService;
import com.melbevia.merchant.datamodel.UserAccount;
import com.melbevia.merchant.model.generated.Common.PaymentInfo;
import com.melbevia.merchant.services.delegates.GetPackagesForUpgrade;
import com.melbevia.merchant.services.delegates.GetUserBills;
import com.melbevia.merchant.services.delegates.GetUserPackageAndPaymentInfo;
import com.melbevia.merchant.services.delegates.SavePaymentInfoAndUpgradePackage;
import com.melbevia.merchant.services.delegates.UpdateUserPackageBudget;
import com.melbevia.merchant.utils.MelbeviaApplication;

import java.util.HashMap;

public class PackagesService implements IConst, com.melbevia.merchant.constants.IConst
{
    private static String getUrlForMethod(String name)
    {
        return MelbeviaApplication.getWebServicesUtils().getWebServicesURL() + "/v4/Merchant/Packages/" + name;
    }

    public static void getUserPackageAndPaymentInfo()
    {
        // /v4/Merchant/Packages/GetUserPackage

        String url = getUrlForMethod("GetUserPackage");

        GetUserPackageAndPaymentInfo sm = new GetUserPackageAndPaymentInfo();

        // No parameters are sent; the server resolves the package from the authenticated user.
        HTTPTask task = TasksHelper.getInstance().queueHTTPRequest(url, "GET", null, null, ConnectionTaskInterface.k_inputParamsURLEncoded, ConnectionTaskInterface.k_resultTypeJSON,
                MelbeviaApplication.getWebServicesUtils().createAuthHeader(), null, sm, "GetUserPackage", null, null);

        // set connection for user account
        DataService.sharedManager().userAccount.setConnection(task, UserAccount.k_getPackageAndPaymentInfo);
    }

    public static void updateUserPackageBudget(String newBudget)
    {
        String url = getUrlForMethod("UpdateUserPackageBudget");

        HashMap<String, String> getParams = new HashMap<>();
        // The budget string is forwarded as given with no parsing, and the delegate keeps the same
        // string.
        getParams.put("budget", newBudget);

        UpdateUserPackageBudget sm = new UpdateUserPackageBudget();
        sm.newBudget = newBudget;

        HTTPTask task = TasksHelper.getInstance().queueHTTPRequest(url, "POST", getParams, null, ConnectionTaskInterface.k_inputParamsURLEncoded, ConnectionTaskInterface.k_resultTypeJSON,
                MelbeviaApplication.getWebServicesUtils().createAuthHeader(), null, sm, "UpdateUserPackageBudget", null, null);

        // set connection for user account
        DataService.sharedManager().userAccount.setConnection(task, UserAccount.k_updateCurrentPackageBudget);
    }

    public static void getPackagesForUpgrade(String promoCode) {

        String url = getUrlForMethod("GetPackagesForUpgrade");

        HashMap<String, String> getParams = new HashMap<>();

        // A promo code is sent only when StringUtils reports it has a value; the delegate still
        // receives the raw argument, empty or null.
        if(StringUtils.hasValue(promoCode))
            getParams.put("promoCode", promoCode);

        GetPackagesForUpgrade sm = new GetPackagesForUpgrade();
        sm.promoCode = promoCode;

        HTTPTask task = TasksHelper.getInstance().queueHTTPRequest(url, "GET", getParams, null, ConnectionTaskInterface.k_inputParamsURLEncoded, ConnectionTaskInterface.k_resultTypeJSON,
                MelbeviaApplication.getWebServicesUtils().createAuthHeader(), null, sm, "GetPackagesForUpgrade", null, null);

        // set connection for user account
        DataService.sharedManager().userAccount.setConnection(task, UserAccount.k_getPackagesForUpgrade);
    }

    public static void getUserBills(String startDate, String endDate) {

        String url = getUrlForMethod("GetUserBills");

        HashMap<String, String> getParams = new HashMap<>();
        // The bill range is fixed to the first 100 entries (takeFrom 0, takeTo 100), so the caller
        // cannot page beyond that here.
        getParams.put("takeFrom", "0");
        getParams.put("takeTo", "100");

        // Each date bound is optional and is sent only when non-empty, so passing neither asks for
        // bills unfiltered by date.
        if(StringUtils.hasValue(startDate))
            getParams.put("startDate", startDate);

        if(StringUtils.hasValue(endDate))
            getParams.put("endDate", endDate);

        GetUserBills sm = new GetUserBills();
        sm.fromDate = startDate;
        sm.toDate = endDate;

        HTTPTask task = TasksHelper.getInstance().queueHTTPRequest(url, "GET", getParams, null, ConnectionTaskInterface.k_inputParamsURLEncoded, ConnectionTaskInterface.k_resultTypeJSON,
                MelbeviaApplication.getWebServicesUtils().createAuthHeader(), null, sm, "GetUserBills", null, null);

        // set connection for user account
        DataService.sharedManager().userAccount.setConnection(task, UserAccount.k_getUserBills);
    }

    /**
     * Negative IDs act as "not set": with packageID -1 neither UpgradePackageID nor
     * UpgradePackageBudgetIsCustom is sent.
     */
    public static void savePaymentInfoAndUpgradePackage(int packageID,
                                                        boolean isCustomBudget,
                                                        float userCustomBudget,
                                                        int selectedPackagePriceID,
                                                        PaymentInfo paymentInfo,
                                                        String cvvStr) {

        String url = getUrlForMethod("SavePaymentInfoAndUpgradePackage");

        HashMap<String, String> getParams = new HashMap<>();

        if(packageID >= 0)
            getParams.put("UpgradePackageID", String.valueOf(packageID));


        if(packageID >= 0)
            getParams.put("UpgradePackageBudgetIsCustom", isCustomBudget ? "true" : "false");


        // The custom budget is sent whenever isCustomBudget is true, even without a package ID;
        // String.valueOf turns 25.5f into "25.5".
        if(isCustomBudget)
            getParams.put("UpgradePacakgCustomBudget", String.valueOf(userCustomBudget));


        if(selectedPackagePriceID >= 0)
            getParams.put("UpgradePacakgePriceID", String.valueOf(selectedPackagePriceID));


        if(paymentInfo != null)
        {
            // When payment info is given, its BillingAddress_ must be non-null, because each
            // address field is read from it without a check.
            getParams.put("SelectedPaymentMethodID", String.valueOf(paymentInfo.PaymentMethodID_));


            // Each billing and card field is added only when non-null, so partially filled payment
            // info sends just the fields it has.
            if(paymentInfo.BillingAddress_.Address_ != null)
            {
                getParams.put("Address", paymentInfo.BillingAddress_.Address_);
            }

            if(paymentInfo.BillingAddress_.City_ != null)
            {
                getParams.put("City", paymentInfo.BillingAddress_.City_);
            }

            if(paymentInfo.BillingAddress_.Zip_ != null)
            {
                getParams.put("Zip", paymentInfo.BillingAddress_.Zip_);
            }

            if(paymentInfo.BillingAddress_.Country_ != null)
            {
                getParams.put("Country", paymentInfo.BillingAddress_.Country_);
            }

            if(paymentInfo.BillingAddress_.State_ != null)
            {
                getParams.put("StateAbr", paymentInfo.BillingAddress_.State_);
            }

            if(paymentInfo.NameOnCard_ != null)
            {
                getParams.put("CardholderName", paymentInfo.NameOnCard_);
            }

            if(paymentInfo.CardNumber_ != null)
            {
                getParams.put("CardNumber", paymentInfo.CardNumber_);
            }

            if(paymentInfo.CardExpirationDate_ != null)
            {
                getParams.put("ExpirationDate", paymentInfo.CardExpirationDate_);
            }

            if(paymentInfo.AccountNumber_ != null)
            {
                getParams.put("AccountNumber", paymentInfo.AccountNumber_);
            }

            if(paymentInfo.RoutingNumber_ != null)
            {
                getParams.put("RoutingNumber", paymentInfo.RoutingNumber_);
            }

            // The security code comes from a separate argument, not from PaymentInfo, and is sent
            // only when non-empty.
            if(StringUtils.hasValue(cvvStr))
                getParams.put("SecurityCode", cvvStr);
        }
        else
            getParams.put("SelectedPaymentMethodID", String.valueOf(k_paymentMethodCreditCard));

        // The submitted info, or null, is stored on the shared account before the request is
        // queued, so it is already in place when the response arrives.
        DataService.sharedManager().userAccount.paymentInfoTemp = paymentInfo;

        SavePaymentInfoAndUpgradePackage sm = new SavePaymentInfoAndUpgradePackage();
        sm.packageID = packageID;

        // Unlike the other requests in these services, the map goes in the fourth argument instead
        // of the third.
        HTTPTask task = TasksHelper.getInstance().queueHTTPRequest(url, "POST", null, getParams, ConnectionTaskInterface.k_inputParamsURLEncoded, ConnectionTaskInterface.k_resultTypeJSON,
                MelbeviaApplication.getWebServicesUtils().createAuthHeader(), null, sm, "SavePaymentInfoAndUpgradePackage", null, null);

        // set connection for user account
        DataService.sharedManager().userAccount.setConnection(task, UserAccount.k_savePackageAndPaymentInfo);
    }

}
