/*
 * Shared constants for the merchant app: request codes for activity results, saved-state keys, the
 * cache file name, date patterns, the fragment used at start, editor asset pages and message
 * prefixes. It also holds integer codes for timeframes, statuses, chart types, payment methods,
 * alert frequencies and input limits. Classes that implement the interface read them unqualified,
 * as ExtFragmentActivity and DataService do.
 */
package com.melbevia.merchant.constants;

import androidx.fragment.app.Fragment;

import com.melbevia.merchant.fragments.DashboardFragment;

public interface IConst {
    
    /**
     * Request codes 1 to 5 are distinct, so one onActivityResult can tell camera, gallery, crop,
     * country and state results apart.
     */
    int REQUEST_CAMERA_PHOTO = 1;
    int REQUEST_SELECT_PICTURE = 2;
    int REQUEST_CROP_PICTURE = 3;
    int REQUEST_COUNTRY = 4;
    int REQUEST_STATE = 5;

    String k_outputFileUriKey = "output_file_uri";
    String k_outputFileUriTempKey = "output_file_uri_temp";

    /**
     * Name of the private file that DataService reads on start and overwrites when it persists.
     */
    String k_mainSaveFileName = "cache.dat";

    String k_createCampaignDateFormat = "yyyy-MM-dd";
    String k_getDashboardDateFormat = "yyyy-MM-dd";
    String k_getLeadsDateFormat = "yyyy-MM-dd";
    String k_getUserBillsDateFormat = "yyyy-MM-dd";
    /**
     * The other patterns are year-month-day with dashes, but chart dates use month/day/year with
     * slashes.
     */
    String k_getDashboardChartDateFormat = "MM/dd/yyyy";
    
    Class<? extends Fragment> k_appStartDefaultFragmentClass = DashboardFragment.class;
    
    // CKEDITOR
        String k_ckEditorURL = "file:///android_asset/CKEditor/TestCKEditor.html";
        String k_ckEditorPopupURL = "file:///android_asset/CKEditor/TestCKEditorPopup.html";

        /**
         * Each prefix is distinct and ends with a colon, so the start of a message tells which of
         * the four cases it is.
         */
        String k_ckEditorPopupOKPressedAlertPrefix = "ck_text_ok:";
        String k_ckEditorPopupCancelPressedAlertPrefix = "ck_text_cancel:";
        String k_ckEditorGetTextAlertPrefix = "ck_edit_text:";
        String k_ckEditorGetTextLengthAlertPrefix = "ck_text_count:";

    //TIMEFRAME
        int k_timeframeCustom = 0;
        int k_timeframeToday = 1;
        int k_timeframeYesterday = 2;
        int k_timeframeThisWeek = 3;
        int k_timeframeLast7Days = 4;
        int k_timeframeLastWeek = 5;
        int k_timeframeLast14Days = 6;
        int k_timeframeThisMonth = 7;
        int k_timeframeLast30Days = 8;
        int k_timeframeLastMonth = 9;
        int k_timeframeAllTime = 10;
        /**
         * Codes 0 to 10 make eleven options, which is this count, so adding a timeframe means
         * raising it.
         */
        int k_timeframeOptionsCount = 11;
        /**
         * The default is all time, code 10.
         */
        int k_timeframeDefault = k_timeframeAllTime;
    
    // SOCIAL NETWORKS
    int k_socialNetworkFacebook = 1;
    int k_socialNetworkGoogleMyBusiness = 2;
    int k_socialNetworkTwitter = 3;

    //PAYMENT METHOD
        int k_paymentMethodInvoice = 1;
        /**
         * Payment codes are distinct powers of two: 1, 2, 4 and 8.
         */
        int k_paymentMethodeCheck = 2;
        int k_paymentMethodNone = 4;
        int k_paymentMethodCreditCard = 8;

    // DASHBOARD CHART TYPES
        int k_dashboardChartTypeClicks = 1;
        int k_dashboardChartTypeCalls = 2;
        int k_dashboardChartTypeShares = 3;
        int k_dashboardChartTypeLikes = 4;
        int k_dashboardChartTypeNavigates = 5;
        int k_dashboardChartTypeSaves = 6;
        int k_dashboardChartTypeSubscribers = 7;
        int k_dashboardChartTypeRedemptions = 8;
        int k_dashboardChartTypeReviews = 9;
        /**
         * Chart type codes jump from 9 to 13, so they do not form a dense index range.
         */
        int k_dashboardChartTypeReferences = 13;
        int k_dashboardChartTypeLeads = 14;
        int k_dashboardChartTypeEmails = 15;
        int k_dashboardChartTypeForms = 16;

    // DASHBOARD CHART GROUPING
        int k_chartGroupingDays = 1;
        /**
         * Grouping codes are not in size order: weeks is 3, after months at 2.
         */
        int k_chartGroupingMonths = 2;
        int k_chartGroupingWeeks = 3;

    // CAMPAIGN STATUS
        int k_campaignStatusAll = 0;
        int k_campaignStatusActive = 1;
        int k_campaignStatusInactive = 2;
        int k_campaignStatusDeleted = 3;
        /**
         * Status codes skip 4, and 0 stands for all.
         */
        int k_campaignStatusSoldOut = 5;
        int k_campaignStatusPendingApprove = 6;
        int k_campaignStatusRejected = 7;

    // USER PACKAGE STATUS
        int k_userPackageStatusActive = 1;
        int k_userPackageStatusInActive = 2;
        int k_userPackageStatusPermanentStoppedUserDeactivated = 3;
        int k_userPackageStatusPendingActivation = 4;
        int k_userPackageStatusTemporaryStoppedFailedPayment = 5;
        int k_userPackageStatusPermanentlyStoppedRefund = 6;

    // LOGIN STATE
        int LoginStateRegistering = 1;
        int LoginStateRegistrationFail = 2;
        int LoginStateNotLoggedIn = 3;
        int LoginStateLoggingIn = 4;
        int LoginStateLoggedIn = 5;
        int LoginStateLoginDenied = 6;

    // LEADS TYPE
        int k_leadTypeAll = 0;
        int k_leadTypeNew = 1;
        int k_leadTypeMy = 2;

    // ALERT FREQUENCY
        int k_alertsNever = 0;
        /**
         * DataService starts with daily, code 2, before any saved value is read.
         */
        int k_alertsRealTime = 1;
        int k_alertsDaily = 2;
        int k_alertsWeekly = 3;
    
    //OFFER
    float k_upgradePackageCustomBudgetAbsMin = 1.0f;
    /**
     * Custom budget bounds run from 1 to 10000, as floats.
     */
    float k_upgradePackageCustomBudgetAbsMax = 10000.0f;

    //REGISTER -LOGIN
    int k_displayNameMinLength = 2;
    /**
     * Display name length bounds are 2 to 15 characters.
     */
    int k_displayNameMaxLength = 15;
    
}
