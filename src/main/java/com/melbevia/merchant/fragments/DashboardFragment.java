/*
 * Builds and drives a dashboard screen made of a score pie chart, a grid of tappable stat tiles
 * created at run time from the account's dashboard items, and an HTML chart that opens under the
 * row of the tapped tile. The fragment observes the shared UserAccount for its whole life. On
 * resume it requests dashboard data, and the account's notifications redraw the pie and tiles,
 * pass chart HTML to a WebView and refresh a blocking loading dialog. A tap goes to updateChart,
 * which requests that chart; when the HTML arrives, loadChartData and initChart attach a WebView
 * to the row, and once the page finishes the tile is highlighted and showChart animates the chart
 * open. A child MerchantFiltersFragment supplies the location, timeframe and grouping keys for
 * both requests and reports changes through merchantFilterUpdated, while the chart fields below
 * are shared by all these steps and reset on every full tile rebuild.
 */
package com.melbevia.merchant.fragments;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.FragmentManager;

import com.welveto.FontUtils;
import com.welveto.IConst;
import com.welveto.MyLog;
import com.welveto.ScreenUtils;
import com.welveto.StringUtils;
import com.welveto.connection.ConnectionTaskInterface;
import com.welveto.controls.FitTextView;
import com.melbevia.merchant.R;
import com.melbevia.merchant.activity.MainAppActivity;
import com.melbevia.merchant.datamodel.DataService;
import com.melbevia.merchant.datamodel.MerchantFilterOptions;
import com.melbevia.merchant.datamodel.UserAccount;
import com.melbevia.merchant.fragments.BaseFragments.ExtFragment;
import com.melbevia.merchant.model.generated.Common.DashboardDataItem;
import com.melbevia.merchant.services.DashboardService;
import com.melbevia.merchant.ui.PieChart.PieChart;
import com.melbevia.merchant.ui.PieChart.PieChartData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Observable;

public class DashboardFragment extends ExtFragment implements IConst, com.melbevia.merchant.constants.IConst, View.OnClickListener, MerchantFiltersFragment.FilterUpdatedListener {
    /**
     * Top margin, in dp, that the chart container grows into while showChart runs and shrinks back
     * out of while hideChart runs.
     */
    private static final int k_chartTopMarginDP = 10;
    /**
     * Base spacing in dp: each screen size group adds its own extra to it for horizontal gaps
     * between tiles, and the row planner in updateStatControls also uses it as the smallest
     * vertical margin it accepts.
     */
    private static final int k_statsMinMarginDP = 9;
    /**
     * Base text sizes in sp, multiplied by the screen-group coefficient chosen in
     * updateStatControls; a coefficient of 1.2 gives 26.4sp titles and 38.4sp values.
     */
    private static final int k_statsTitleFontSizeSP = 22;
    private static final int k_statsValueFontSizeSP = 32;
    /**
     * Unselected and selected text colours, swapped onto a tile's three labels by
     * setSelectedChart.
     */
    private static final int k_statsTitleUnSelectedColor = 0xffbfbfbf;
    private static final int k_statsValueUnSelectedColor = 0xff73879c;
    private static final int k_statsTitleSelectedColor = Color.WHITE;
    private static final int k_statsValueSelectedColor = 0xff2a3f54;
    private static final Typeface k_statsValueTypeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
    private static final Typeface k_statsTitleTextTypeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);

    /**
     * Shared account model, taken from DataService in onCreate; it supplies the dashboard data,
     * runs the connections and sends the notifications handled in update.
     */
    private UserAccount userAccount;
    private MainAppActivity mainActivity;
    /**
     * Child fragment found again by tag or created in initFiltersFragment; a null value makes
     * every filter key passed to the requests null.
     */
    private MerchantFiltersFragment filtersFragment;
    /**
     * Fixed bounds set once in onCreateView; getDashboardData formats them as yyyy-MM-dd and
     * updateChart as MM/dd/yyyy, and either method sends an empty string if parsing failed and
     * left a bound null.
     */
    private Date timeframeStartDate;
    private Date timeframeEndDate;

    private LinearLayout pieChartContainer;
    private PieChart pieChart;

    /**
     * Vertical container that receives the rows built by addStatsRow; the tile layout is planned
     * from its width and first height.
     */
    private ViewGroup statsMainContainer;
    /**
     * Container height in dp, recorded at the first build that has a width and kept for every
     * later rebuild, so rows are always planned against that same height.
     */
    private int statsMainContainerInitialHeightDP = 0;
    /**
     * Row RelativeLayout (the grandparent of a tile) that holds, or is about to hold, the chart
     * container; initChart attaches the chart here, and updateChart and hideChart detach it.
     */
    private ViewGroup statsCurrentChartContainer;
    /**
     * Tiles in the same order as dashboardData.Items_, so index i of this list and of the array
     * describe the same item; onClick and the updateStats*Labels methods depend on that match.
     */
    private ArrayList<ViewGroup> statViews;
    /**
     * ID and tile of the chart that is open and highlighted; -1 and null mean none. onClick uses
     * it to tell a close tap from an open tap, and it decides whether the grouping filter is
     * enabled.
     */
    private int chartSelectedType = -1;
    private ViewGroup chartSelectedStatView = null;
    /**
     * ID and tile of the chart that has been requested and whose content is still coming; it is
     * set in updateChart, promoted to the selection after the page finishes, and cleared by
     * updateLoading once nothing is loading.
     */
    private int chartLoadedType = -1;
    private ViewGroup chartLoadedStatView = null;
    /**
     * True while a show or hide animation runs; updateChart, showChart and hideChart return early
     * while it is set, so taps cannot start a second animation.
     */
    private boolean hasChartAnimInProgress = false;
    /**
     * Whether the next showChart should animate the chart open; initChart sets it when it attaches
     * a new WebView and showChart clears it as the animation starts, so a chart that is reloaded
     * in place does not animate again.
     */
    private boolean showChartAnim = true;
    /**
     * True from loadDataWithBaseURL until the page finishes or fails in its main frame;
     * updateLoading treats it like an open connection and keeps the dialog up.
     */
    private boolean loadingChartContent = false;

    /**
     * Chart frame and its WebView, created together in initChart and dropped together when the
     * chart is detached or the tiles are rebuilt.
     */
    private FrameLayout chartWebContainer;
    private WebView chartWebView;

    /**
     * Registers as an observer for the fragment's whole life rather than the view's, which is why
     * update has to check that a view still exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.userAccount = DataService.sharedManager().userAccount;
        this.userAccount.addObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.account_summary, container, false);

        // Runs before mainActivity is assigned; it only touches the child fragment manager, so it
        // does not need the activity field.
        initFiltersFragment();

        this.mainActivity = (MainAppActivity) getActivity();

        this.pieChartContainer = (LinearLayout) v.findViewById(R.id.pieChartContainer);
        this.pieChart = (PieChart) v.findViewById(R.id.pieChart);
        this.pieChart.setRadius(80);// drawing radius of circle
        this.pieChart.setFillCircleRadiusPercent((float) 0.66);
        this.pieChart.setFillCircleColor(Color.rgb(244, 244, 244));
        this.pieChart.setFillCircleTextColor(Color.rgb(103, 103, 103));
        this.pieChart.setFillCircleTextSizeInSP(13);
        this.statsMainContainer = (ViewGroup) v.findViewById(R.id.stats_main_container);

        // Tiles are sized from the container's width, which is zero until the first layout pass,
        // so the build waits for a layout with a real width.
        this.statsMainContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                if (statsMainContainer.getWidth() > 0) {
                    // Removing the listener first makes the build run only once; later rebuilds
                    // are started by the account notifications in update.
                    statsMainContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    updateStatControls();
                    // Now you can get the right width
                }
            }
        });

        // The timeframe is parsed from fixed strings in MM/dd/yyyy form; a ParseException leaves
        // the bound null, and the request formatters then send an empty string for it.
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
        try {
            this.timeframeStartDate = format.parse("01/01/2014");
            this.timeframeEndDate = format.parse("01/24/2015");
        } catch (ParseException e) {
            MyLog.d(TAG, null);
        }

        return v;
    }

    @Override
    public void onResume() {
        // Draws the pie and applies the grouping-filter state from whatever data is already held,
        // then starts a fresh dashboard request whose notifications redraw both.
        super.onResume();

        this.updateRepScoreChart();
        this.updateFiltersFragmentOptionsVisibility();
        this.getDashboardData();
    }

    /**
     * Drops every view reference because the views die here while the fragment lives on; update's
     * getView check stops notifications from touching the nulled fields.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        this.pieChartContainer = null;
        this.pieChart = null;
        this.statsMainContainer = null;
        this.statsCurrentChartContainer = null;
        this.statViews = null;
        this.chartSelectedStatView = null;
        this.chartLoadedStatView = null;
        this.chartWebContainer = null;
        this.chartWebView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Ends the observer registration made in onCreate, so the account stops calling update on
        // a destroyed fragment.
        this.userAccount.deleteObserver(this);
    }

    /**
     * Observer callback fed by UserAccount; the argument is expected to be a map holding the
     * notification type and the new and old values, and anything else leaves all three null and
     * the method does nothing.
     */
    @Override
    public void update(Observable o, Object arg) {
        // Notifications can arrive after onDestroyView and before onDestroy, when the view fields
        // are null, so they are ignored until a view exists again.
        if (!isAdded() || this.getView() == null) {
            return;
        }

        HashMap<String, Object> params = null;
        String notificationType = null;
        Object newValue = null;
        Object oldValue = null;
        boolean taskSucceeded = false;

        if (arg instanceof HashMap<?, ?>) {
            params = (HashMap<String, Object>) arg;
            notificationType = (String) params.get("notificationTypeParamName");
            newValue = params.get("newValueParamName");
            oldValue = params.get("oldValueParamName");
        }

        // taskSucceeded ends true only when the notification has no new value, the old value is a
        // connection task, and that task's error code is Integer.MAX_VALUE.
        if (newValue == null && oldValue instanceof ConnectionTaskInterface) {
            taskSucceeded = true;
        }

        // The error code is only checked after the test above passes, so a notification that
        // carries a new value or no connection task never counts as success.
        if (taskSucceeded && oldValue != null) {
            taskSucceeded = ((ConnectionTaskInterface)oldValue).getErrorCode() == k_noError;
        }

        // Only notifications from the account this fragment registered with are handled; the type
        // strings are matched as they stand.
        if (notificationType != null && o == this.userAccount) {
            switch (notificationType) {
                // A successful "connection_name5" rebuilds or refreshes the pie and the tiles; the
                // loading dialog is refreshed whatever the result, so a failed task still clears
                // it.
                case "connection_name5":
                    if (taskSucceeded) {
                        this.updateRepScoreChart();
                        this.updateStatControls();
                    }
                    this.updateLoading();
                    break;
                case "connection_name4":
                    this.updateLoading();
                    break;
                // The response of a successful "connection_name6" task is read as chart HTML; a
                // failure or an empty string forgets the requested chart, so the same tile can be
                // tapped again to retry.
                case "connection_name6":
                    String chartHTML = taskSucceeded ? (String)((ConnectionTaskInterface)oldValue).getResponse() : null;
                    if (StringUtils.hasValue(chartHTML)) {
                        // loadChartData sets loadingChartContent before the updateLoading call
                        // below, so that call keeps the dialog up and does not clear the requested
                        // chart.
                        this.loadChartData(chartHTML);
                    } else {
                        this.setLoadedChart(-1, null);
                    }
                    this.updateLoading();
                    break;
            }
        }
    }

    /**
     * Finds which tile was tapped by matching the view against statViews and reading the item at
     * the same index; taps on anything else, or on a tile whose item is null, leave itemID at -1
     * and do nothing.
     */
    @Override
    public void onClick(View v) {
        int itemID = -1;

        if (this.statViews != null) {
            ViewGroup vg;
            DashboardDataItem item;
            for (int i = 0; i < this.statViews.size(); i++) {
                item = this.userAccount.dashboardData.Items_[i];
                vg = this.statViews.get(i);
                if (v == vg && item != null) {
                    itemID = item.ItemID_;
                    break;
                }
            }
        }

        if (itemID >= 0) {
            // Tapping the open chart's tile closes it; tapping the tile whose chart is already
            // being fetched is ignored, so one tap never sends two requests.
            if (this.chartSelectedType == itemID) {
                this.hideChart();
            } else if (chartLoadedType != itemID) {
                this.updateChart(itemID, (ViewGroup)v);
            }
        }
    }

    /**
     * Cancels both open requests first, so a reply built with the old filters cannot arrive after
     * the change.
     */
    @Override
    public void merchantFilterUpdated(int type) {
        this.userAccount.cancelConnection(UserAccount.k_getDashboardChartConnection);
        this.userAccount.cancelConnection(UserAccount.k_getDashboardData);

        // Timeframe and location changes also change the tile values and the pie, so the dashboard
        // is fetched again; a grouping change affects only the chart.
        if (type == MerchantFilterOptions.Type.k_chartTimeframe || type == MerchantFilterOptions.Type.k_locations) {
            this.getDashboardData();
        }

        // An open chart is requested again with the new filter keys; because the ID equals
        // chartSelectedType, updateChart leaves the row alone and the HTML reloads into the same
        // WebView.
        if (this.chartSelectedType >= 0 && this.chartSelectedStatView != null) {
            this.updateChart(this.chartSelectedType, this.chartSelectedStatView);
        }
    }

    private void initFiltersFragment() {
        FragmentManager manager = this.getChildFragmentManager();
        String fragTAGStr = MerchantFiltersFragment.class.getSimpleName();

        // After recreation the child fragment manager may already hold the filters fragment under
        // this tag, and reusing it avoids adding a second copy.
        this.filtersFragment = (MerchantFiltersFragment) manager.findFragmentByTag(fragTAGStr);
        if (this.filtersFragment == null) {
            // New filters fragment offering timeframe, locations and grouping, with the grouping
            // default taken from the account's authenticate result and passed as a string key.
            ArrayList<Integer> types = new ArrayList<>();
            types.add(MerchantFilterOptions.Type.k_chartTimeframe);
            types.add(MerchantFilterOptions.Type.k_locations);
            types.add(MerchantFilterOptions.Type.k_chartGrouping);

            HashMap<Integer, String> defaultValues = new HashMap<>();
            defaultValues.put(MerchantFilterOptions.Type.k_chartGrouping, Integer.toString(DataService.sharedManager().userAccount.authenticateResult.DefaultChartGrouping_));

            Bundle args = new Bundle();
            args.putIntegerArrayList(MerchantFiltersFragment.k_typesArrayKey, types);
            args.putSerializable(MerchantFiltersFragment.k_defaultOptionKeysKey, defaultValues);

            this.filtersFragment = new MerchantFiltersFragment();
            this.filtersFragment.setArguments(args);

            // commit is asynchronous, so the child fragment may not be attached yet when the
            // requests read its selected keys.
            manager.beginTransaction().add(R.id.filtersContainer, this.filtersFragment, fragTAGStr).commit();
        }
    }

    private void updateFiltersFragmentOptionsVisibility() {
        if (this.filtersFragment != null) {
            // Grouping affects only the chart, so the option is disabled while no chart is
            // selected (chartSelectedType below zero) and enabled while one is open.
            this.filtersFragment.setOptionsDisabled(MerchantFilterOptions.Type.k_chartGrouping, this.chartSelectedType < 0);
        }
    }

    private void getDashboardData() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        // Dates go to the dashboard request as yyyy-MM-dd, so the fixed start 01/01/2014 is sent
        // as 2014-01-01; a null bound becomes an empty string.
        String timeframeStart = this.timeframeStartDate != null ? dateFormat.format(this.timeframeStartDate.getTime()) : "";
        String timeframeEnd = this.timeframeEndDate != null ? dateFormat.format(this.timeframeEndDate.getTime()) : "";

        // The location key is sent as the account ID and the timeframe key as mgmntRepOID; with no
        // filters fragment both are null.
        String accountID = this.filtersFragment != null ? this.filtersFragment.getSelectedKey(MerchantFilterOptions.Type.k_locations) : null;
        String mgmntRepOID = this.filtersFragment != null ? this.filtersFragment.getSelectedKey(MerchantFilterOptions.Type.k_chartTimeframe) : null;
        this.userAccount.getMyDashboardData(mgmntRepOID, timeframeStart, timeframeEnd, accountID, true);
    }

    /**
     * Shows the blocking dialog while any of the three account connections is open or the WebView
     * is rendering; once none is, it hides the dialog and forgets the requested chart.
     */
    @Override
    protected void updateLoading() {
        if (this.userAccount.connection(UserAccount.k_getDashboardChartConnection) != null || this.userAccount.connection(UserAccount.k_getDashboardData) != null || this.userAccount.connection(UserAccount.k_getMerchantFilters) != null || this.loadingChartContent == true) {
            this.mainActivity.showLoadingDialog(R.string.wait_msg_please_wait);
        } else {
            this.mainActivity.hideLoadingDialog();

            // The order in the onPageFinished runnable depends on this line: it promotes the
            // requested chart to the selection before clearing loadingChartContent, because
            // reaching this branch resets chartLoadedType to -1.
            this.setLoadedChart(-1, null);

        }
    }

    /**
     * The pie is drawn only when a score above zero exists; the view must exist, which onResume
     * and the guard in update ensure.
     */
    private void updateRepScoreChart() {
        if (this.userAccount.dashboardData != null && this.userAccount.dashboardData.ReputationScore_ > 0) {
            this.pieChartContainer.setVisibility(View.VISIBLE);

            ArrayList<PieChartData> values = new ArrayList<PieChartData>();
            // Two slices, the score and what remains of 100; a score of 72 gives slices of 72 and
            // 28 with "72" in the centre.
            values.add(new PieChartData(this.userAccount.dashboardData.ReputationScore_, ""));
            values.add(new PieChartData(100 - this.userAccount.dashboardData.ReputationScore_, ""));

            try {
                this.pieChart.setAdapter(values);
                this.pieChart.setFillCircleText(this.userAccount.dashboardData.ReputationScore_ + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // INVISIBLE rather than GONE keeps the pie's space, so the layout around it does not
            // move when a score appears or disappears.
            this.pieChartContainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Adds one tile row to statsMainContainer and returns it; the row is a RelativeLayout whose
     * first child is the horizontal tile layout, which is why addStatView and updateChart walk
     * parents and children by position.
     */
    private ViewGroup addStatsRow() {
        boolean isFirst = this.statsMainContainer.getChildCount() == 0;

        // Only the first row gets a weighted spacer above it; every row gets one below, so with n
        // rows there are n+1 equal spacers and the rows spread evenly down the container.
        if (isFirst) {
            View viewSpacer = new View(getContext());
            viewSpacer.setBackgroundColor(Color.TRANSPARENT);
            LinearLayout.LayoutParams paramsSpacerTop = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            paramsSpacerTop.weight = 1.0f;
            this.statsMainContainer.addView(viewSpacer, paramsSpacerTop);
        }

        RelativeLayout rlStatRow = new RelativeLayout(getContext());
        rlStatRow.setBackgroundColor(Color.TRANSPARENT);

        // Each row has a 12dp bottom margin, and the first row the same at the top.
        int marginBottom = ScreenUtils.convertDipToPixels(getContext(), 12);
        int marginTop = isFirst ? marginBottom : 0;
        LinearLayout.LayoutParams paramsRL = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsRL.setMargins(0, marginTop, 0, marginBottom);

        LinearLayout llStatItems = new LinearLayout(getContext());
        llStatItems.setBackgroundColor(Color.TRANSPARENT);
        llStatItems.setOrientation(LinearLayout.HORIZONTAL);
        llStatItems.setGravity(Gravity.CENTER_HORIZONTAL);
        // The generated ID lets initChart place the chart container BELOW this tile layout inside
        // the same RelativeLayout.
        llStatItems.setId(View.generateViewId());
        LinearLayout.LayoutParams paramsRLItems = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rlStatRow.addView(llStatItems, paramsRLItems);


        View viewSpacerStatRow = new View(getContext());
        viewSpacerStatRow.setBackgroundColor(Color.TRANSPARENT);
        LinearLayout.LayoutParams paramsSpacerStatRow = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        paramsSpacerStatRow.weight = 1.0f;

        this.statsMainContainer.addView(rlStatRow, paramsRL);
        this.statsMainContainer.addView(viewSpacerStatRow, paramsSpacerStatRow);

        return rlStatRow;
    }

    /**
     * Builds one tile as a ConstraintLayout with three children added in a fixed order, value (0),
     * icon (1) and title (2); getStatValueLabel, getStatTitleIconLabel and getStatTitleTextLabel
     * find them by that position.
     */
    private ViewGroup createStatView(DashboardDataItem item, float sizeGroupIncreaseCoef, int valueLabelContHeightPX, int titleTextLabelContHeightPX) {
        ConstraintLayout cl = new ConstraintLayout(getContext());
        cl.setOnClickListener(this);
        cl.setBackgroundResource(R.drawable.dashboard_stat_bg);

        // Width 0 with start and end connected below stretches the value label across the tile
        // less 6dp on each side; its height is the font's line height supplied by the caller.
        ConstraintLayout.LayoutParams constraintParamsTL = new ConstraintLayout.LayoutParams(0, valueLabelContHeightPX);
        FitTextView txtValueLabel = new FitTextView(getContext());
        txtValueLabel.setLayoutParams(constraintParamsTL);
        txtValueLabel.setId(View.generateViewId());
        txtValueLabel.setGravity(Gravity.CENTER);
        txtValueLabel.setLines(1);

        txtValueLabel.setTypeface(k_statsValueTypeface);
        // Value text is 32sp times the coefficient, so 28.8sp on small screens and 48sp on
        // extra-large ones.
        txtValueLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, k_statsValueFontSizeSP * sizeGroupIncreaseCoef);
        txtValueLabel.setTextColor(k_statsValueUnSelectedColor);

        ConstraintLayout.LayoutParams constraintParamsTI = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        TextView txtTitleIconLabel = new TextView(getContext());
        txtTitleIconLabel.setLayoutParams(constraintParamsTI);
        txtTitleIconLabel.setId(View.generateViewId());
        txtTitleIconLabel.setLines(1);

        // The icon glyph and its font both come from the item ID; unknown IDs get the default font
        // and an empty string.
        txtTitleIconLabel.setTypeface(getIconTypefaceForStatID(item.ItemID_));
        txtTitleIconLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, k_statsTitleFontSizeSP * sizeGroupIncreaseCoef);
        txtTitleIconLabel.setTextColor(k_statsTitleUnSelectedColor);

        // The title is one line with a height fixed to its font's line height; FitTextView is
        // given the extra horizontal padding option, set just below.
        ConstraintLayout.LayoutParams constraintParamsTT = new ConstraintLayout.LayoutParams(0, titleTextLabelContHeightPX);
        FitTextView txtTitleTextLabel = new FitTextView(getContext());
        txtTitleTextLabel.setAddExtraHorizontalPadding(true);
        txtTitleTextLabel.setLayoutParams(constraintParamsTT);
        txtTitleTextLabel.setId(View.generateViewId());
        txtTitleTextLabel.setGravity(Gravity.CENTER);
        txtTitleTextLabel.setLines(1);

        txtTitleTextLabel.setTypeface(k_statsTitleTextTypeface);
        txtTitleTextLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, k_statsTitleFontSizeSP * sizeGroupIncreaseCoef);
        txtTitleTextLabel.setTextColor(k_statsTitleUnSelectedColor);

        // Metrics_ is shown through String.valueOf and Label_ as given.
        txtValueLabel.setText(String.valueOf(item.Metrics_));
        txtTitleTextLabel.setText(item.Label_);
        txtTitleIconLabel.setText(getIconCharForStatID(item.ItemID_));

        cl.addView(txtValueLabel);
        cl.addView(txtTitleIconLabel);
        cl.addView(txtTitleTextLabel);

        // Each ConstraintSet clones the tile's current state before it is applied, so the second
        // and third sets keep the connections applied earlier; the children need the generated IDs
        // for this.
        ConstraintSet constraintSetTL = new ConstraintSet();
        constraintSetTL.clone(cl);
        constraintSetTL.connect(txtValueLabel.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, ScreenUtils.convertDipToPixels(getContext(), 3));
        constraintSetTL.connect(txtValueLabel.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, ScreenUtils.convertDipToPixels(getContext(), 6));
        constraintSetTL.connect(txtValueLabel.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, ScreenUtils.convertDipToPixels(getContext(), 6));
        constraintSetTL.applyTo(cl);

        ConstraintSet constraintSetTI = new ConstraintSet();
        constraintSetTI.clone(cl);
        // Icon and title both sit 5dp below the value label and 5dp above the bottom, which fixes
        // the tile's height as value height plus title line plus the margins.
        constraintSetTI.connect(txtTitleIconLabel.getId(), ConstraintSet.TOP, txtValueLabel.getId(), ConstraintSet.BOTTOM, ScreenUtils.convertDipToPixels(getContext(), 5));
        constraintSetTI.connect(txtTitleIconLabel.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, ScreenUtils.convertDipToPixels(getContext(), 5));
        constraintSetTI.connect(txtTitleIconLabel.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, ScreenUtils.convertDipToPixels(getContext(), 6));
        constraintSetTI.connect(txtTitleIconLabel.getId(), ConstraintSet.END, txtTitleTextLabel.getId(), ConstraintSet.START, ScreenUtils.convertDipToPixels(getContext(), 3));
        // The icon and title are connected to each other and to opposite parent edges, forming a
        // horizontal chain headed by the icon; the packed style keeps the pair together and
        // centred.
        constraintSetTI.setHorizontalChainStyle(txtTitleIconLabel.getId(), ConstraintSet.CHAIN_PACKED);
        constraintSetTI.applyTo(cl);

        ConstraintSet constraintSetTT = new ConstraintSet();
        constraintSetTT.clone(cl);
        constraintSetTT.connect(txtTitleTextLabel.getId(), ConstraintSet.TOP, txtValueLabel.getId(), ConstraintSet.BOTTOM, ScreenUtils.convertDipToPixels(getContext(), 5));
        constraintSetTT.connect(txtTitleTextLabel.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, ScreenUtils.convertDipToPixels(getContext(), 5));
        constraintSetTT.connect(txtTitleTextLabel.getId(), ConstraintSet.START, txtTitleIconLabel.getId(), ConstraintSet.END, ScreenUtils.convertDipToPixels(getContext(), 3));
        constraintSetTT.connect(txtTitleTextLabel.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, ScreenUtils.convertDipToPixels(getContext(), 6));
        // Match-constraint width with the wrap default lets the title take its text width but
        // never run past its constraints, so a long label stays inside the tile.
        constraintSetTT.constrainDefaultWidth(txtTitleTextLabel.getId(), ConstraintSet.MATCH_CONSTRAINT_WRAP);
        constraintSetTT.applyTo(cl);

        return cl;
    }

    /**
     * Places a tile in the row's inner horizontal layout; the first tile gets no left margin and
     * each later one gets the statRightMarginDP gap, and the layout's centre gravity centres the
     * whole group.
     */
    private void addStatView(ViewGroup statView, ViewGroup statRowMain, int statWidthDP, int statRightMarginDP) {
        ViewGroup llStatRowItems = (ViewGroup)statRowMain.getChildAt(0);
        boolean isRowEmpty = llStatRowItems.getChildCount() == 0;

        int statWidth = ScreenUtils.convertDipToPixels(getContext(), statWidthDP);
        LinearLayout.LayoutParams constraintParams = new LinearLayout.LayoutParams(statWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        constraintParams.leftMargin = !isRowEmpty ? ScreenUtils.convertDipToPixels(getContext(), statRightMarginDP) : 0;

        llStatRowItems.addView(statView, constraintParams);
    }

    /**
     * Either refreshes the tile texts in place or rebuilds every tile; the in-place path is used
     * only when tiles exist and the account reports that only values changed, and it keeps any
     * open chart.
     */
    private void updateStatControls() {
        if (this.statViews != null && this.statViews.size() > 0 && this.userAccount.didDashboardUpdateChangedValuesOnly == true) {
            this.updateStatsValueLabels();
            this.updateStatsTitleTextLabels();
        } else {
            // Removing all rows also removes any attached chart, so the request is cancelled and
            // every chart field is reset to the empty state.
            this.statsMainContainer.removeAllViews();

            this.userAccount.cancelConnection(UserAccount.k_getDashboardChartConnection);
            this.chartLoadedType = -1;
            this.chartLoadedStatView = null;
            this.chartSelectedType = -1;
            this.chartSelectedStatView = null;
            this.chartWebContainer = null;
            this.chartWebView = null;
            this.statsCurrentChartContainer = null;
            this.hasChartAnimInProgress = false;
            this.loadingChartContent = false;
            this.showChartAnim = true;

            if (this.userAccount.dashboardData != null) {
                // With no width yet nothing is built; the layout listener from onCreateView calls
                // this again once the container first has a width.
                if(this.statsMainContainer != null && this.statsMainContainer.getWidth() > 0) {
                    DashboardDataItem[] items = this.userAccount.dashboardData.Items_;
                    this.statViews = new ArrayList<>();
                    int statArrayLength = items.length;
                    int statsMainContainerWidthDP = ScreenUtils.convertPixelsToDip(getContext(), this.statsMainContainer.getWidth());
                    if (this.statsMainContainerInitialHeightDP <= 0) {
                        this.statsMainContainerInitialHeightDP = ScreenUtils.convertPixelsToDip(getContext(), this.statsMainContainer.getHeight());
                    }

                    int statHeightDP = 80;
                    int statWidthDP = 120;
                    int minStatHorizMarginDP = k_statsMinMarginDP;
                    float sizeGroupIncreaseCoef = 1;
                    int screenSizeGroup = ScreenUtils.getScreenSizeGroup(getContext());
                    // Screen size groups pick the tile size, gap and text scale; the other groups
                    // fall to default whatever its place in the switch, giving 135 by 86dp tiles
                    // with 15dp gaps.
                    switch (screenSizeGroup) {
                        case ScreenUtils.k_screenSizeSmall:
                            statWidthDP = 120;
                            statHeightDP = 80;
                            minStatHorizMarginDP = k_statsMinMarginDP + 1;
                            sizeGroupIncreaseCoef = 0.9f;
                            break;
                        default:
                            statWidthDP = 135;
                            statHeightDP = 86;
                            minStatHorizMarginDP = k_statsMinMarginDP + 6;
                            sizeGroupIncreaseCoef = 1.0f;
                            break;
                        case ScreenUtils.k_screenSizeLarge:
                            statWidthDP = 150;
                            statHeightDP = 100;
                            minStatHorizMarginDP = k_statsMinMarginDP + 13;
                            sizeGroupIncreaseCoef = 1.2f;
                            break;
                        case ScreenUtils.k_screenSizeXLarge:
                            statWidthDP = 200;
                            statHeightDP = 132;
                            minStatHorizMarginDP = k_statsMinMarginDP + 17;
                            sizeGroupIncreaseCoef = 1.5f;
                            break;
                    }

                    int rowsCount;
                    int itemsPerRowCount = 2;

                    // the first count whose row no longer fits limits the row to one item less
                    for (int i = 2; i < items.length; i++) {
                        int statsRowWidth = i * statWidthDP + (i + 1) * minStatHorizMarginDP;

                        if (statsRowWidth > statsMainContainerWidthDP) {
                            itemsPerRowCount = i - 1;
                            break;
                        }
                        itemsPerRowCount = i;
                    }

                    // Ceiling division: seven items at three per row give 7/3 = 2 plus 1 for the
                    // remainder, so 3 rows.
                    rowsCount = (statArrayLength / itemsPerRowCount) + ((statArrayLength % itemsPerRowCount) != 0 ? 1 : 0);

                    // (screenWidthDP - (itemsPerRowCount * statWidthDP)) / (itemsPerRowCount + 1)
                    int statHorizMarginDP = 0;
                    statHorizMarginDP = (statsMainContainerWidthDP - (itemsPerRowCount * statWidthDP)) / (itemsPerRowCount + 1);
                    // This holds how far the vertical margin differs from the horizontal one, not
                    // a margin; the loop below looks for fewer tiles per row that bring the two
                    // closer, so the grid looks evenly spaced.
                    int statVertMarginDP = Math.abs((this.statsMainContainerInitialHeightDP - (rowsCount * statHeightDP)) / (rowsCount + 1) - statHorizMarginDP);
                    int bestItemsPerRowCount = itemsPerRowCount;
                    int bestRowsCount = rowsCount;

                    // Worked case: width 600dp, height 400dp, seven items, default tiles. Three
                    // per row gives 48dp horizontal and 35dp vertical margins, a gap of 13. Two
                    // per row gives 4 rows, 110dp and 11dp, a gap of 99, which is no better and
                    // changes the row count, so the loop stops and keeps three.
                    for (int i = itemsPerRowCount - 1; i >= 2; i--) {
                        rowsCount = statArrayLength / i + ((statArrayLength % i) != 0 ? 1 : 0);

                        int newHorizMarginDP = (statsMainContainerWidthDP - (i * statWidthDP)) / (i + 1);
                        int newVertMarginDP = (this.statsMainContainerInitialHeightDP - (rowsCount * statHeightDP)) / (rowsCount + 1);

                        // A candidate wins when its vertical margin is at least the minimum and
                        // its gap is smaller than the best so far.
                        boolean isBestMarginNew = newVertMarginDP >= k_statsMinMarginDP && Math.abs(newVertMarginDP - newHorizMarginDP) < statVertMarginDP;
                        // A candidate that does not win but needs the same number of rows as the
                        // best is taken anyway, and the search stops there; any other candidate
                        // ends the search at once.
                        boolean isBestMarginEqualAndRowCountBetter = !isBestMarginNew && (bestRowsCount == rowsCount);
                        if(isBestMarginNew || isBestMarginEqualAndRowCountBetter) {
                            statVertMarginDP = Math.abs(newVertMarginDP - newHorizMarginDP);
                            bestItemsPerRowCount = i;
                            bestRowsCount = rowsCount;

                            if (isBestMarginEqualAndRowCountBetter) {
                                break;
                            }
                        } else {
                            break;
                        }
                    }

                    // Only the per-row count is kept; the margins computed above serve just to
                    // choose it, and the tiles are spaced by minStatHorizMarginDP in addStatView.
                    itemsPerRowCount = bestItemsPerRowCount;

                    ViewGroup statViewsRow = null;
                    ViewGroup statView;

                    for (int i = 0; i < items.length; i++) {
                        DashboardDataItem item = items[i];

                        // Label heights come from FontUtils line heights at the scaled sizes, so
                        // each tile's fixed-height labels fit one line of their font.
                        float chartTitleIconLabelSizeSP = k_statsTitleFontSizeSP * sizeGroupIncreaseCoef;
                        float chartValueLabelSizeSP = k_statsValueFontSizeSP * sizeGroupIncreaseCoef;
                        int valueLabelLineHeight = FontUtils.getLineHeightInPixels(this.getContext(), k_statsValueTypeface, chartValueLabelSizeSP);
                        int titleTextLabelLineHeight = FontUtils.getLineHeightInPixels(this.getContext(), k_statsTitleTextTypeface, chartTitleIconLabelSizeSP);

                        statView = this.createStatView(item, sizeGroupIncreaseCoef, valueLabelLineHeight, titleTextLabelLineHeight);
                        this.statViews.add(statView);

                        // A new row starts at every multiple of the per-row count; with three per
                        // row, items 0, 3 and 6 open rows, which gives rows of 3, 3 and 1.
                        if (statViewsRow == null || (i % itemsPerRowCount) == 0) {
                            statViewsRow = this.addStatsRow();
                        }

                        this.addStatView(statView, statViewsRow, statWidthDP, minStatHorizMarginDP);
                    }
                }
            }
        }
    }

    /**
     * The three label getters read a tile's children by position (0, 1 and 2 in createStatView's
     * order) and return null if the tile has fewer children.
     */
    private TextView getStatValueLabel(ViewGroup statView) {
        int pos = 0;
        TextView txtValueLabel = null;

        if (statView.getChildCount() > pos) {
            txtValueLabel = (TextView)statView.getChildAt(pos);
        }

        return txtValueLabel;
    }

    private TextView getStatTitleIconLabel(ViewGroup statView) {
        int pos = 1;
        TextView txtTitleLabel = null;

        if (statView.getChildCount() > pos) {
            txtTitleLabel = (TextView)statView.getChildAt(pos);
        }

        return txtTitleLabel;
    }

    private TextView getStatTitleTextLabel(ViewGroup statView) {
        int pos = 2;
        TextView txtTitleLabel = null;

        if (statView.getChildCount() > pos) {
            txtTitleLabel = (TextView)statView.getChildAt(pos);
        }

        return txtTitleLabel;
    }

    /**
     * Rewrites each value from the item at the same index in Items_, which must have at least as
     * many entries as statViews; a null item shows "-".
     */
    private void updateStatsValueLabels() {
        if (this.statViews == null) {
            return;
        }

        for (int i = 0; i < this.statViews.size(); i++) {
            DashboardDataItem item = this.userAccount.dashboardData.Items_[i];
            ViewGroup statView = this.statViews.get(i);
            TextView txtValueLabel = this.getStatValueLabel(statView);

            if (txtValueLabel != null) {
                txtValueLabel.setText(item != null ? String.valueOf(item.Metrics_) : "-");
            }
        }
    }

    /**
     * Sets each icon glyph again from the item ID at the same index.
     */
    private void updateStatsTitleIconLabels() {
        if (this.statViews == null) {
            return;
        }

        for (int i = 0; i < this.statViews.size(); i++) {
            DashboardDataItem item = this.userAccount.dashboardData.Items_[i];
            ViewGroup statView = this.statViews.get(i);
            TextView txtTitleLabel = this.getStatTitleIconLabel(statView);

            if (txtTitleLabel != null) {
                txtTitleLabel.setText(this.getIconCharForStatID(item.ItemID_));
            }
        }
    }

    /**
     * Sets each title again from Label_ at the same index; a null item keeps its old title.
     */
    private void updateStatsTitleTextLabels() {
        if (this.statViews == null) {
            return;
        }

        for (int i = 0; i < this.statViews.size(); i++) {
            DashboardDataItem item = this.userAccount.dashboardData.Items_[i];
            ViewGroup statView = this.statViews.get(i);
            TextView txtTitleLabel = this.getStatTitleTextLabel(statView);

            if (txtTitleLabel != null && item != null) {
                txtTitleLabel.setText(item.Label_);
            }
        }
    }

    /**
     * The three chart types in the first cases get the font named there, and every other ID,
     * including unknown ones, gets the other font; FontUtils.getCustomFont resolves the name.
     */
    private Typeface getIconTypefaceForStatID(int statID) {
        Typeface iconTypeface = null;
        String fontName = null;

        switch (statID) {
            case k_dashboardChartTypeClicks:
            case k_dashboardChartTypeLikes:
            case k_dashboardChartTypeNavigates:
                fontName = "fontAwesome5FreeRegular400";
                break;
            default:
                fontName = "fontAwesome5FreeSolid900";
                break;
        }

        iconTypeface = FontUtils.getCustomFont(fontName);

        return iconTypeface;
    }

    /**
     * Maps each known chart type to a single glyph in the icon font; an unknown ID returns an
     * empty string and leaves the icon label blank.
     */
    private String getIconCharForStatID(int statID) {
        String iconChar = "";

        switch (statID) {
            case k_dashboardChartTypeCalls:
                iconChar = "\uf095";
                break;
            case k_dashboardChartTypeReviews:
                iconChar = "\uf005";
                break;
            case k_dashboardChartTypeShares:
                iconChar = "\uf1e0";
                break;
            case k_dashboardChartTypeLikes:
                iconChar = "\uf164";
                break;
            case k_dashboardChartTypeNavigates:
                iconChar = "\uf14e";
                break;
            case k_dashboardChartTypeClicks:
                iconChar = "\uf0a6";
                break;
            case k_dashboardChartTypeEmails:
                iconChar = "\uf0e0";
                break;
            case k_dashboardChartTypeLeads:
                iconChar = "\uf0c0";
                break;
            case k_dashboardChartTypeReferences:
                iconChar = "\uf086";
                break;
            case k_dashboardChartTypeForms:
                iconChar = "\uf044";
                break;
        }

        return iconChar;
    }

    /**
     * Makes sure a WebView is attached to the current row, then loads the HTML with no base URL;
     * the loading flag stays set until onPageFinished or a main-frame error clears it.
     */
    private void loadChartData(String chartHTMLText) {
        this.initChart();

        if (chartHTMLText != null && this.chartWebView != null) {
            this.chartWebView.loadDataWithBaseURL(null, chartHTMLText, "text/html", "UTF-8", null);
            this.setLoadingChartContent(true);
        }
    }

    private void initChart() {
        // A new frame and WebView are made only when neither exists; otherwise the existing pair
        // is reused and only the attach step below runs.
        if (this.chartWebContainer == null && this.chartWebView == null && this.getContext() != null) {
            this.chartWebContainer = new FrameLayout(this.getContext());
            this.chartWebContainer.setBackgroundResource(R.drawable.stroked_white_bg);

            this.chartWebView = new WebView(this.getContext());
            this.chartWebView.setVerticalScrollBarEnabled(false);
            this.chartWebView.setWebViewClient(new WebViewClient() {
                // Links in the chart page go to an outside activity when one resolves, and
                // returning true keeps the WebView on the chart; if no activity is found, false
                // lets the WebView load the link itself.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    boolean result = true;
                    try {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        if (i.resolveActivity(mainActivity.getPackageManager()) != null) {
                            mainActivity.startActivity(i);
                        }
                    } catch (ActivityNotFoundException anfe) {
                        result = false;
                    }
                    return result;
                }

                // The result is applied 300ms after the page reports finished. The check against
                // chartWebView ignores a WebView that has since been replaced, and the selection
                // is read at finish time so that showChart runs only when no chart was open, not
                // when new HTML replaces an open one.
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);

                    MyLog.d(false, TAG, "onPageFinished");
                    if (chartWebView == view) {
                        final int currentSelectedChart = chartSelectedType;
                        Handler mHandler = new Handler();
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (chartLoadedType >= 0) {
                                    // setSelectedChart must come before
                                    // setLoadingChartContent(false): clearing the flag reaches
                                    // updateLoading, which resets chartLoadedType to -1 once no
                                    // request is open.
                                    setSelectedChart(chartLoadedType, chartLoadedStatView);
                                }
                                setLoadingChartContent(false);

                                if (currentSelectedChart < 0) {
                                    showChart();
                                }
                            }
                        }, 300);
                    }
                }

                // This older callback and the one below both clear the loading flag for the
                // current WebView; the newer one does so only for main-frame errors, so a failed
                // sub-resource does not end the loading state.
                @Override
                public void onReceivedError(WebView view, int errorCode,
                                            String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);

                    if (chartWebView == view) {
                        setLoadingChartContent(false);
                    }
                }

                @TargetApi(Build.VERSION_CODES.M)
                @Override
                public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                    super.onReceivedError(view, req, rerr);

                    if (chartWebView == view && req.isForMainFrame()) {
                        setLoadingChartContent(false);
                    }
                }
            });

            // Down and move touches lock the activity's slide gesture so that dragging inside the
            // chart is not taken over; any other action unlocks it. Returning false lets the
            // WebView still handle the touch.
            this.chartWebView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_DOWN) {
                        mainActivity.lockSlide();
                    } else {
                        mainActivity.unLockSlide();
                    }

                    return false;
                }
            });

            this.chartWebView.setBackgroundColor(Color.WHITE);
            // JavaScript is enabled for the chart HTML, and caching is off so that each load uses
            // the supplied HTML.
            this.chartWebView.getSettings().setJavaScriptEnabled(true);
            this.chartWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }

        // Attaches only when the current row holds just its tile layout; a row with two children
        // already carries the chart, and the frame is not added twice.
        if (this.statsCurrentChartContainer != null && this.chartWebView != null && this.statsCurrentChartContainer.getChildCount() == 1) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The frame is inserted at index 0 but placed BELOW the tile layout by the
            // RelativeLayout rule; its height starts at 0 so it stays hidden until showChart sets
            // WRAP_CONTENT.
            layoutParams.addRule(RelativeLayout.BELOW, this.statsCurrentChartContainer.getChildAt(0).getId());
            layoutParams.topMargin = ScreenUtils.convertDipToPixels(this.getContext(), 0);
            layoutParams.height = 0;

            this.chartWebContainer.addView(this.chartWebView);
            this.statsCurrentChartContainer.addView(this.chartWebContainer, 0, layoutParams);

            this.showChartAnim = true;
        }
    }

    /**
     * Starts a chart request for a tile and, when the tile is in a different row from the open
     * chart, detaches that chart so the next initChart builds a fresh one under the new row;
     * nothing happens while an animation runs.
     */
    private void updateChart(int statID, ViewGroup statView) {
        if (this.hasChartAnimInProgress == true) {
            return;
        }

        // The chart request uses MM/dd/yyyy, so the fixed start date is sent as 01/01/2014, unlike
        // the yyyy-MM-dd form used by getDashboardData.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
        String timeframeStart = this.timeframeStartDate != null ? dateFormat.format(this.timeframeStartDate.getTime()) : "";
        String timeframeEnd = this.timeframeEndDate != null ? dateFormat.format(this.timeframeEndDate.getTime()) : "";
        String accountID = this.filtersFragment != null ? this.filtersFragment.getSelectedKey(MerchantFilterOptions.Type.k_locations) : null;
        String mgmntRepOID = this.filtersFragment != null ? this.filtersFragment.getSelectedKey(MerchantFilterOptions.Type.k_chartTimeframe) : null;
        String repType = this.filtersFragment != null ? this.filtersFragment.getSelectedKey(MerchantFilterOptions.Type.k_chartGrouping) : null;
        DashboardService.getDashboardChart(statID, timeframeStart, timeframeEnd, mgmntRepOID, accountID, repType);

        // Marks the tile as requested before the reply arrives; onClick's chartLoadedType check
        // then ignores further taps on it until updateLoading clears the mark.
        this.setLoadedChart(statID, statView);

        if (this.chartSelectedType != statID) {
            // A tile's parent is the row's horizontal layout and that layout's parent is the row
            // RelativeLayout, the container that hosts the chart.
            ViewGroup statRowContainer = (ViewGroup) statView.getParent().getParent();
            if (statRowContainer != this.statsCurrentChartContainer) {
                // The old chart is removed without animation only when it is attached as the row's
                // first child; the selection, the WebView and the flags are then reset so the new
                // row starts empty.
                if (this.statsCurrentChartContainer != null && this.statsCurrentChartContainer.getChildCount() == 2 && this.chartWebContainer != null && this.statsCurrentChartContainer.getChildAt(0) == this.chartWebContainer) {
                    this.chartWebView.clearAnimation();
                    this.statsCurrentChartContainer.removeView(this.chartWebContainer);
                    this.setSelectedChart(-1, null);
                    this.chartWebContainer = null;
                    this.chartWebView = null;
                    this.hasChartAnimInProgress = false;
                    this.setLoadingChartContent(false);
                }

                this.statsCurrentChartContainer = statRowContainer;
            }
        }
    }

    /**
     * First gives the chart frame its natural height, which initChart set to 0, then, if the
     * WebView measures taller than zero and showChartAnim is set, grows it from zero; otherwise it
     * only makes the WebView visible.
     */
    private void showChart() {
        MyLog.d(TAG, null);

        // This step runs even when an animation blocks the rest, so a frame attached at height 0
        // is never left collapsed.
        if (this.chartWebContainer != null && this.chartWebContainer.getLayoutParams() != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.chartWebContainer.getLayoutParams();
            layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            this.chartWebContainer.setLayoutParams(layoutParams);
        }

        if (this.hasChartAnimInProgress == true || this.chartWebView == null) {
            return;
        }

        this.chartWebView.measure(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        final int targetHeight = this.chartWebView.getMeasuredHeight();
        MyLog.d(TAG, null);

        // Starting from height 0 hides the WebView until the first frame, and clearing
        // showChartAnim first stops a repeat call from animating the same chart twice.
        if (this.showChartAnim == true && targetHeight > 0 && this.chartWebView.getLayoutParams() != null) {
            this.showChartAnim = false;
            this.chartWebView.getLayoutParams().height = 0;
            final int finalTopMarginPX = ScreenUtils.convertDipToPixels(this.getContext(), k_chartTopMarginDP);

            // 2 ms per dp of height
            Animation a = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    int margin = (int)(finalTopMarginPX * interpolatedTime);
                    RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams)chartWebContainer.getLayoutParams();
                    mParams.topMargin = margin;
                    chartWebContainer.setLayoutParams(mParams);

                    // The last frame uses the exact measured height, because the int cast of
                    // targetHeight times a fraction could end a pixel short.
                    int height = interpolatedTime == 1
                            ? targetHeight
                            : (int)(targetHeight * interpolatedTime);

                    MyLog.d(TAG, null);
                    chartWebView.getLayoutParams().height = height;
                    chartWebView.requestLayout();
                }

                @Override
                public boolean willChangeBounds() {
                    return true;
                }
            };

            // A WebView measured at 600px on a density-2 screen is 300dp tall, so the animation
            // lasts 600ms.
            a.setDuration((int)(targetHeight / this.chartWebView.getContext().getResources().getDisplayMetrics().density) * 2);

            // The listener keeps hasChartAnimInProgress true for the length of the animation,
            // which holds off updateChart, showChart and hideChart.
            a.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) {
                    hasChartAnimInProgress = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    hasChartAnimInProgress = false;
                }

                public void onAnimationRepeat(Animation animation) {
                }
            });
            this.chartWebView.startAnimation(a);
        } else if (this.chartWebView.getVisibility() != View.VISIBLE) {
            this.chartWebView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shrinks the WebView from its current measured height to zero along with the top margin, then
     * detaches the chart and clears the selection; it does nothing while another animation runs or
     * when no chart exists.
     */
    private void hideChart() {
        if (this.hasChartAnimInProgress == true || this.chartWebView == null) {
            return;
        }

        final int initialHeight = this.chartWebView.getMeasuredHeight();

        Animation a = new Animation()
        {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The final frame is skipped because the chart is detached when the animation
                // ends; the chartWebView check covers a WebView that was dropped while the
                // animation ran.
                if (interpolatedTime != 1 && chartWebView != null) {
                    int newHeight =  (int)(initialHeight * (1 - interpolatedTime));
                    int finalTopMarginPX = ScreenUtils.convertDipToPixels(getContext(), k_chartTopMarginDP);

                    RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams)chartWebContainer.getLayoutParams();
                    mParams.topMargin = (int)(finalTopMarginPX * (1 - interpolatedTime));

                    chartWebView.getLayoutParams().height = newHeight;
                    chartWebView.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Duration follows the same rule as showChart, so closing a chart takes as long as opening
        // it.
        a.setDuration((int)(initialHeight / this.chartWebView.getContext().getResources().getDisplayMetrics().density) * 2);

        a.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation) {
                hasChartAnimInProgress = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                hasChartAnimInProgress = false;

                // The frame is detached only while it is still the row's first child, since
                // updateChart or a rebuild may already have removed it.
                if (statsCurrentChartContainer != null && statsCurrentChartContainer.getChildCount() == 2 && chartWebContainer != null && statsCurrentChartContainer.getChildAt(0) == chartWebContainer) {
                    // The removal is posted to the row and then run on the UI thread, so it
                    // happens on a later pass of the main thread rather than inside this end
                    // callback.
                    final Runnable r = new Runnable() {
                        @Override
                        public void run() {
                            mainActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    statsCurrentChartContainer.removeView(chartWebContainer);
                                    statsCurrentChartContainer = null;
                                    chartWebContainer = null;
                                    chartWebView = null;
                                }
                            });
                        }
                    };

                    statsCurrentChartContainer.post(r);
                }

                // The selection and loading flag are reset right away, before the posted removal
                // runs, so the tile loses its highlight as the animation ends.
                setSelectedChart(-1, null);
                setLoadingChartContent(false);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        this.chartWebView.startAnimation(a);
    }

    /**
     * Records the open chart and swaps the selected styling from the previous tile to the new one;
     * the grouping filter is updated on every call, even when the tile does not change.
     */
    private void setSelectedChart(int statID, ViewGroup statView) {
        MyLog.d(false, TAG, "setSelectedChart: " + statID);

        this.chartSelectedType = statID;

        if (this.chartSelectedStatView != statView) {
            if (this.chartSelectedStatView != null) {
                this.chartSelectedStatView.setBackgroundResource(R.drawable.dashboard_stat_bg);

                TextView txtValue = this.getStatValueLabel(this.chartSelectedStatView);
                TextView txtTitledTxt = this.getStatTitleTextLabel(this.chartSelectedStatView);
                TextView txtTitledIcon = this.getStatTitleIconLabel(this.chartSelectedStatView);

                if (txtValue != null) {
                    txtValue.setTextColor(k_statsValueUnSelectedColor);
                }

                if (txtTitledTxt != null) {
                    txtTitledTxt.setTextColor(k_statsTitleUnSelectedColor);
                }

                if (txtTitledIcon != null) {
                    txtTitledIcon.setTextColor(k_statsTitleUnSelectedColor);
                }
            }

            this.chartSelectedStatView = statView;

            if (this.chartSelectedStatView != null) {
                this.chartSelectedStatView.setBackgroundResource(R.drawable.dashboard_stat_sel_bg);

                TextView txtValue = this.getStatValueLabel(this.chartSelectedStatView);
                TextView txtTitledTxt = this.getStatTitleTextLabel(this.chartSelectedStatView);
                TextView txtTitledIcon = this.getStatTitleIconLabel(this.chartSelectedStatView);

                if (txtValue != null) {
                    txtValue.setTextColor(k_statsValueSelectedColor);
                }

                if (txtTitledTxt != null) {
                    txtTitledTxt.setTextColor(k_statsTitleSelectedColor);
                }

                if (txtTitledIcon != null) {
                    txtTitledIcon.setTextColor(k_statsTitleSelectedColor);
                }
            }
        }
        this.updateFiltersFragmentOptionsVisibility();
    }

    /**
     * Records the requested chart and its tile; -1 with null means no chart is pending.
     */
    private void setLoadedChart(int statID, ViewGroup statView) {
        MyLog.d(false, TAG, "setLoadedChart: " + statID);

        this.chartLoadedType = statID;

        if (this.chartLoadedStatView != statView) {
            this.chartLoadedStatView = statView;
        }
    }

    /**
     * Every change to the flag goes through updateLoading, so the dialog and the requested-chart
     * state always follow it.
     */
    private void setLoadingChartContent(boolean value) {
        MyLog.d(false, TAG, "setLoadingChartContent: " + value);

        this.loadingChartContent = value;
        this.updateLoading();
    }
}
