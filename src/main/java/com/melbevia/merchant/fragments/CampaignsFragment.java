/*
 * Shows merchant campaigns on a calendar that can switch between a month grid and a week-style
 * view with 7, 3 or 1 visible days. Events come from the shared campaigns data manager, keyed by
 * year, month and the location chosen in a child filters fragment; getCampaignsData is the single
 * path that starts loads and hands events to the month view. The fragment observes the user
 * account and the campaigns manager from onCreate to onDestroy, redraws the month view when a
 * connection finishes without error, and shows the activity's loading dialog while any watched
 * connection is pending. Tapping a month event opens a popup menu whose edit, pause and start
 * buttons route back through onClick.
 */
package com.melbevia.merchant.fragments;

import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.welveto.ResourceUtils;
import com.welveto.ScreenUtils;
import com.welveto.connection.ConnectionTaskInterface;
import com.welveto.datamodel.BaseDataManager;
import com.melbevia.merchant.R;
import com.melbevia.merchant.activity.MainAppActivity;
import com.melbevia.merchant.constants.IConst;
import com.melbevia.merchant.datamodel.CampaignExt;
import com.melbevia.merchant.datamodel.DataService;
import com.melbevia.merchant.datamodel.MerchantFilterOptions;
import com.melbevia.merchant.datamodel.UserAccount;
import com.melbevia.merchant.datamodel.managers.CampaignsDataManager;
import com.melbevia.merchant.fragments.BaseFragments.ExtFragment;
import com.melbevia.merchant.services.CampaignService;
import com.melbevia.merchant.ui.CalendarView.CalendarEvent;
import com.melbevia.merchant.ui.CalendarView.MonthView;
import com.melbevia.merchant.ui.CalendarView.WeekView;
import com.melbevia.merchant.utils.MelbeviaApplication;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Observable;

/**
 * One instance serves as the listener for both calendar views, so whichever view is currently
 * attached calls back into the same methods.
 */
public class CampaignsFragment extends ExtFragment
    implements IConst, View.OnClickListener, MerchantFiltersFragment.FilterUpdatedListener,
    WeekView.MonthChangeListener, WeekView.EventClickListener, WeekView.ScrollChangeListener, WeekView.ReloadListener,
    MonthView.MonthChangeListener, MonthView.EventClickListener, MonthView.ReloadListener
{

    //region CONSTANTS /////////////////////////////////////////////////////////////////////////////

    private static final int k_campaignsViewTypeWeek = 2;
    /**
     * These values are only used as selectedWeekType codes to pick the visible day count in
     * onWeekTypeView.
     */
    private static final int k_campaignsViewType3Days = 3;
    private static final int k_campaignsViewTypeDay = 4;

    //endregion

    //region VARIABLES /////////////////////////////////////////////////////////////////////////////

    private MainAppActivity mainActivity;

    /**
     * Both shared objects are observed from onCreate until onDestroy, so they outlive the
     * fragment's view.
     */
    private UserAccount userAccount;
    private CampaignsDataManager campaignsManager;

    /**
     * Supplies the campaign status and location keys; when it is null, getCampaignsData and the
     * event-click lookup fall back to "0".
     */
    private MerchantFiltersFragment filtersFragment;

    private LinearLayout mainContainer;
    /**
     * At most one of these is non-null after a switch, because freeSubScreens clears both before
     * the new view is built.
     */
    private MonthView monthView;
    private WeekView weekView;

    /**
     * Non-null only while the event menu is open; the dismiss listener clears it, and onEventClick
     * refuses to open a second menu while it is set.
     */
    private PopupWindow campaignMenuPopupWindow;

    /**
     * Starts at 0, which matches no case in onWeekTypeView, so it is always set by one of the
     * onWeekType methods before that switch runs.
     */
    private int selectedWeekType;

    //endregion

    //region SCREEN LIFECYCLE //////////////////////////////////////////////////////////////////////

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        userAccount = DataService.sharedManager().userAccount;
        // Notifications from both observed objects arrive in update().
        userAccount.addObserver(this);

        campaignsManager = DataService.sharedManager().campaignsDataMngr;
        campaignsManager.addObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        View contentView = inflater.inflate(R.layout.campaigns, container, false);
        // Assumes the host activity is MainAppActivity; loading dialogs, navigation and slide
        // locking all go through this reference.
        mainActivity = (MainAppActivity) getActivity();

        mainContainer = contentView.findViewById(R.id.main_container);

        contentView.findViewById(R.id.month_container).setOnClickListener(this);
        contentView.findViewById(R.id.week_container).setOnClickListener(this);
        contentView.findViewById(R.id.days_container).setOnClickListener(this);
        contentView.findViewById(R.id.day_container).setOnClickListener(this);

        // The month view is built without generating rects here; onResume loads the current period
        // and generates them afterwards.
        initFiltersFragment();
        onMonthTypeView(false);

        return contentView;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Every resume re-reads the filter and month, starts a load if that period is not loaded
        // yet, and redraws from whatever is cached.
        getCampaignsData(false, true, false);
    }

    @Override
    public void onDestroyView()
    {
        // The menu is anchored to the calendar view, so it is dismissed before the view hierarchy
        // is torn down.
        if(campaignMenuPopupWindow != null)
        {
            campaignMenuPopupWindow.dismiss();
            campaignMenuPopupWindow = null;
        }

        super.onDestroyView();

        // View references are dropped with the view; update() also ignores notifications once
        // getView() is null.
        mainContainer = null;
        monthView = null;
        weekView = null;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        userAccount.deleteObserver(this);
        campaignsManager.deleteObserver(this);
    }

    //endregion

    //region GENERAL INTERFACE /////////////////////////////////////////////////////////////////////

    @Override
    public void update(Observable observable, Object data)
    {
        // Notifications can arrive while the fragment is detached or has no view, and they are
        // ignored then.
        if(!isAdded() || getView() == null) { return; }

        Object oldValue = null;
        Object newValue = null;

        String notificationType = null;
        boolean connectionFinished = false;

        // Any payload other than the map leaves notificationType null, so nothing below runs.
        if(data instanceof HashMap)
        {
            HashMap dataMap = (HashMap) data;
            notificationType = (String) dataMap.get("notificationTypeParamName");
            oldValue = dataMap.get("oldValueParamName");
            newValue = dataMap.get("newValueParamName");
        }

        // A connection counts as finished only when its task is the old value, the new value is
        // null and its error code is k_noError.
        if(newValue == null && oldValue instanceof ConnectionTaskInterface)
        {
            ConnectionTaskInterface connection = (ConnectionTaskInterface) oldValue;
            if(connection.getErrorCode() == k_noError)
            {
                connectionFinished = true;
            }
        }

        if(notificationType != null)
        {
            if(observable == userAccount)
            {
                switch(notificationType)
                {
                    case "connection_name19":
                    {
                        if(connectionFinished)
                        {
                            // The silent flag means this only rebuilds rects from the cached
                            // period and never starts another load.
                            getCampaignsData(false, true, true);
                        }

                        updateLoading();
                        break;
                    }

                    case "connection_name4":
                    {
                        updateLoading();
                        break;
                    }
                }
            }

            else if(observable == campaignsManager)
            {
                // Any campaigns manager notification refreshes the loading state, but events are
                // redrawn only after a successful connection.
                if(connectionFinished)
                {
                    receivedNewCampaigns();
                }

                updateLoading();
            }
        }
    }

    //endregion

    //region ON CLICK //////////////////////////////////////////////////////////////////////////////

    @Override
    public void onClick(View v)
    {
        // Handles both the view-type buttons and the popup menu buttons, which carry their
        // campaign in the view tag.
        int viewId = v.getId();
        boolean shouldDismissChooser = false;

        CampaignExt newOfferCampaign = null;
        CampaignExt serviceCampaign = null;

        if(viewId == R.id.month_container)
        {
            onMonthTypeView();
        }

        else if(viewId == R.id.week_container)
        {
            onWeekTypeWeek();
        }

        else if(viewId == R.id.days_container)
        {
            onWeekType3Days();
        }

        else if(viewId == R.id.day_container)
        {
            onWeekTypeDay();
        }

        else if(viewId == R.id.campaign_menu_edit)
        {
            shouldDismissChooser = true;
            newOfferCampaign = (CampaignExt) v.getTag();
        }

        else if(viewId == R.id.campaign_menu_pause)
        {
            shouldDismissChooser = true;
            serviceCampaign = (CampaignExt) v.getTag();
        }

        else if(viewId == R.id.campaign_menu_start)
        {
            shouldDismissChooser = true;
            serviceCampaign = (CampaignExt) v.getTag();
        }

        if(shouldDismissChooser)
        {
            // The dismiss listener also clears the field, so it is checked for null before
            // dismissing.
            if(campaignMenuPopupWindow != null && campaignMenuPopupWindow.isShowing())
            {
                campaignMenuPopupWindow.dismiss();
                campaignMenuPopupWindow = null;
            }
        }

        if(newOfferCampaign != null)
        {
            // Below API 19, campaigns with rich text cannot be edited and only a message is shown.
            if(Build.VERSION.SDK_INT < 19 && newOfferCampaign.hasRichText())
            {
                MelbeviaApplication.showMessage(R.string.device_doesnt_support_rich_text);
            }
            else
            {
                // The campaign reaches NewOfferFragment through this shared field on the user
                // account rather than through arguments.
                userAccount.addedOrEditedCampaign = newOfferCampaign;
                mainActivity.switchToFragmentWithConfirmation(NewOfferFragment.class, null);
            }
        }

        // Pause and start both fill serviceCampaign, and the action is chosen from the campaign's
        // current status; expired campaigns are ignored.
        if(serviceCampaign != null && !serviceCampaign.IsExpired_)
        {
            // Status 1: live, status 2: paused
            if(serviceCampaign.CampaignStatus_ == k_campaignStatusActive)
            {
                CampaignService.pauseCampaign(serviceCampaign);
            }

            else if(serviceCampaign.CampaignStatus_ == k_campaignStatusInactive)
            {
                CampaignService.startCampaign(serviceCampaign);
            }
        }
    }

    //endregion

    //region FILTERS FRAGMENT //////////////////////////////////////////////////////////////////////

    @Override
    public void merchantFilterUpdated(int filterType)
    {
        // Any filter change, whatever its type, cancels the pending main connection and then
        // requests data for the new selection.
        campaignsManager.cancelConnection(BaseDataManager.k_connectionMain, true);
        getCampaignsData(false, true, false);
    }

    private void initFiltersFragment()
    {
        FragmentManager fragmentManager = getChildFragmentManager();
        String fragmentTag = MerchantFiltersFragment.class.getSimpleName();

        // A child fragment already restored by the fragment manager is reused, so recreation does
        // not add a second filters fragment.
        filtersFragment = (MerchantFiltersFragment) fragmentManager.findFragmentByTag(fragmentTag);
        if (filtersFragment == null)
        {
            // Only the status and location filters are shown, and the status defaults to active
            // campaigns.
            ArrayList<Integer> visibleFilters = new ArrayList<>();
            visibleFilters.add(MerchantFilterOptions.Type.k_campaignStatuses);
            visibleFilters.add(MerchantFilterOptions.Type.k_locationsNoAll);

            HashMap<Integer, String> defaultFilters = new HashMap<>();
            defaultFilters.put(MerchantFilterOptions.Type.k_campaignStatuses, String.valueOf(k_campaignStatusActive));

            Bundle bundle = new Bundle();
            bundle.putIntegerArrayList(MerchantFiltersFragment.k_typesArrayKey, visibleFilters);
            bundle.putSerializable(MerchantFiltersFragment.k_defaultOptionKeysKey, defaultFilters);

            filtersFragment = new MerchantFiltersFragment();
            filtersFragment.setArguments(bundle);

            fragmentManager.beginTransaction().add(R.id.filters_container, filtersFragment, fragmentTag).commit();
        }
    }

    //endregion

    //region GENERAL UI ////////////////////////////////////////////////////////////////////////////

    @Override
    protected void updateLoading()
    {
        // The dialog hides only when all three connections are null. For example, a pending pause
        // or start request keeps it visible even after the campaign load ends.
        if(campaignsManager.connection(BaseDataManager.k_connectionMain) == null &&
            userAccount.connection(UserAccount.k_getMerchantFilters) == null &&
            userAccount.connection(UserAccount.k_pauseOrStartCampaignConnection) == null)
        {
            mainActivity.hideLoadingDialog();
        }
        else
        {
            mainActivity.showLoadingDialog(R.string.wait_msg_please_wait);
        }
    }

    //endregion

    //region CAMPAIGNS /////////////////////////////////////////////////////////////////////////////

    private List<CalendarEvent> getCampaignsData(boolean forceGetNewCampaigns, boolean shouldGenerateRects, boolean shouldSilentlyUpdateScreen)
    {
        String campaignType = filtersFragment != null ? filtersFragment.getSelectedKey(MerchantFilterOptions.Type.k_campaignStatuses) : null;
        String merchantId = filtersFragment != null ? filtersFragment.getSelectedKey(MerchantFilterOptions.Type.k_locationsNoAll) : null;

        // Missing or empty keys become "0" so the period lookup always gets a value.
        if(campaignType == null || campaignType.length() == 0) { campaignType = "0"; }
        if(merchantId == null || merchantId.length() == 0) { merchantId = "0"; }

        // In week mode monthView is null, so nothing is loaded and the method returns null.
        Calendar calendar = monthView != null ? monthView.getCurrentMonth() : null;
        List<CalendarEvent> result = null;

        if(calendar != null)
        {
            CampaignsDataManager.LoadPeriod loadPeriod = campaignsManager.getPeriod(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), merchantId);

            // A forced reload or a full-reload request from the manager loads the whole history,
            // and that load starts even if the period is already loaded.
            boolean loadFullHistory = forceGetNewCampaigns || campaignsManager.getNeedFullReload();
            // Silent updates never start a load. For example, the call from receivedNewCampaigns
            // passes true, so a finished load leads only to a redraw.
            boolean shouldStartLoad = !shouldSilentlyUpdateScreen && (loadFullHistory || !loadPeriod.isLoaded);

            if(shouldStartLoad) { campaignsManager.loadEvents(loadFullHistory, loadPeriod); }
            // Events are filtered by status from the period's current contents, even while its
            // load is still pending.
            result = loadPeriod.getEvents(campaignType);
        }

        // Callers that return the list to the month view, such as onMonthChange, pass false and
        // let the view use the list directly.
        if(shouldGenerateRects && monthView != null)
        {
            monthView.generateEventRects(result);
        }

        return result;
    }

    /**
     * Clearing both references makes the next switch build a fresh view, so the month view returns
     * to the current month each time.
     */
    private void freeSubScreens()
    {
        weekView = null;
        monthView = null;
    }

    private void onMonthTypeView()
    {
        onMonthTypeView(true);
    }

    private void onMonthTypeView(boolean shouldGenerateRects)
    {
        View currentView = mainContainer.getChildCount() > 0 ? mainContainer.getChildAt(0) : null;
        // Nothing happens if the month view is already the displayed child.
        if(!(currentView instanceof MonthView))
        {
            freeSubScreens();

            mainContainer.removeAllViews();

            // Always true after freeSubScreens, so a new month view is created on every switch.
            if(monthView == null)
            {
                monthView = new MonthView(getContext());
                monthView.setMonthChangeListener(this);
                monthView.setCurrentMonthTodayOffset(0, shouldGenerateRects);
                monthView.setOnEventClickListener(this);
                monthView.setReloadListener(this);
            }

            mainContainer.addView(monthView);
        }
    }

    private void onWeekTypeView()
    {
        View currentView = mainContainer.getChildCount() > 0 ? mainContainer.getChildAt(0) : null;
        if(!(currentView instanceof WeekView))
        {
            freeSubScreens();

            mainContainer.removeAllViews();

            if(weekView == null)
            {
                weekView = new WeekView(getContext());
                weekView.setMonthChangeListener(this);
                weekView.setOnEventClickListener(this);
                weekView.setScrollChangeListener(this);
                weekView.setReloadListener(this);
            }

            mainContainer.addView(weekView);
        }

        // This runs even when the week view is already shown, so switching among week, 3 days and
        // day only changes the visible day count.
        switch(selectedWeekType)
        {
            case k_campaignsViewTypeWeek:  { weekView.setNumberOfVisibleDays(7); break; }
            case k_campaignsViewType3Days: { weekView.setNumberOfVisibleDays(3); break; }
            case k_campaignsViewTypeDay:   { weekView.setNumberOfVisibleDays(1); break; }
        }
    }

    private void onWeekTypeWeek()
    {
        selectedWeekType = k_campaignsViewTypeWeek;
        onWeekTypeView();
    }

    private void onWeekType3Days()
    {
        selectedWeekType = k_campaignsViewType3Days;
        onWeekTypeView();
    }

    private void onWeekTypeDay()
    {
        selectedWeekType = k_campaignsViewTypeDay;
        onWeekTypeView();
    }

    private void receivedNewCampaigns()
    {
        // In week mode there is no month view to redraw, so new campaigns are not shown until the
        // user switches back.
        if(monthView != null)
        {
            getCampaignsData(false, true, true);
        }
    }

    private String getEventTitle(Calendar time)
    {
        // Calendar months are zero-based, hence the +1. For example, 15:05 on March 7 gives "Event
        // of 15:05 3/7".
        return String.format(Locale.ENGLISH, "Event of %02d:%02d %s/%d", time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE), time.get(Calendar.MONTH) + 1, time.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public List<CalendarEvent> onMonthChange(WeekView weekView, int newYear, int newMonth)
    {
        // Returns two fixed events, not campaign data, and only when newMonth equals the current
        // zero-based month plus one.
        List<CalendarEvent> result = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();
        Calendar today = Calendar.getInstance();

        // Populate the week view with some events.
        if(newMonth == today.get(Calendar.MONTH) + 1)
        {
            // The first event starts at 03:00 on today's day of the given month and ends two days
            // and two hours later at 05:00; seconds are kept from the current time.
            Calendar startTime = Calendar.getInstance();
            startTime.set(Calendar.HOUR_OF_DAY, 3);
            startTime.set(Calendar.MINUTE, 0);
            startTime.set(Calendar.MONTH, newMonth - 1);
            startTime.set(Calendar.YEAR, newYear);

            Calendar endTime = (Calendar) startTime.clone();
            endTime.add(Calendar.DATE, 2);
            endTime.add(Calendar.HOUR_OF_DAY, 2);

            CalendarEvent event = new CalendarEvent("1", getEventTitle(startTime), startTime, endTime);
            event.setColor(ResourceUtils.getColor(getContext(), R.color.footerPressedBG));
            result.add(event);

            // The second event starts two days after today at 04:00 and ends two days and three
            // hours later at 07:00; both events share id "1".
            calendar.set(Calendar.HOUR_OF_DAY, 4);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.MONTH, newMonth - 1);
            calendar.set(Calendar.YEAR, newYear);
            calendar.add(Calendar.DATE, 2);

            startTime = (Calendar) calendar.clone();
            endTime = (Calendar) startTime.clone();
            endTime.add(Calendar.DATE, 2);
            endTime.add(Calendar.HOUR_OF_DAY, 3);

            event = new CalendarEvent("1", getEventTitle(startTime), startTime, endTime);
            event.setColor(ResourceUtils.getColor(getContext(), R.color.buttons_text_color));
            result.add(event);
        }

        return result;
    }

    @Override
    public void onEventClick(WeekView weekView, CalendarEvent event, RectF eventRect)
    {

    }

    @Override
    public void weekViewStartedScrolling(WeekView weekView)
    {
        // The activity's slide gesture is blocked while the week view scrolls and unblocked when
        // scrolling finishes.
        mainActivity.lockSlide();
    }

    @Override
    public void weekViewFinishedScrolling(WeekView weekView)
    {
        mainActivity.unLockSlide();
    }

    @Override
    public List<CalendarEvent> onMonthChange(MonthView monthView, int newYear, int newMonth)
    {
        // Moving to another month can start a load for it; the month view uses the returned list
        // itself, so no rects are generated here.
        return getCampaignsData(false, false, false);
    }

    @Override
    public void onEventClick(MonthView calendarView, MonthView.EventRect eventRect, float xClick, float yClick)
    {
        // The tapped event's id is looked up in the campaigns map of the period for the view's
        // month and the selected location.
        String merchantId = filtersFragment != null ? filtersFragment.getSelectedKey(MerchantFilterOptions.Type.k_locationsNoAll) : null;
        if(merchantId == null || merchantId.length() == 0) { merchantId = "0"; }

        Calendar calendar = calendarView != null ? calendarView.getCurrentMonth() : null;
        if(calendar != null)
        {
            CampaignsDataManager.LoadPeriod loadPeriod = campaignsManager.getPeriod(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), merchantId);
            CampaignExt campaign = loadPeriod != null ? (CampaignExt) loadPeriod.campaigns.get(eventRect.event.getId()) : null;

            if(campaign != null)
            {
                if(campaignMenuPopupWindow != null) { return; }

                int menuPadding = ScreenUtils.convertDipToPixels(mainActivity, 4);
                int optionHeight = ScreenUtils.convertDipToPixels(mainActivity, 32);
                int optionSeparatorHeight = ScreenUtils.convertDipToPixels(mainActivity, 1);

                // 4dp padding plus three 32dp options and two 1dp separators gives 102dp. Each
                // hidden option removes 33dp, so an active campaign's menu is 69dp and an expired
                // one's is 36dp.
                int windowHeight = menuPadding + optionHeight * 3 + optionSeparatorHeight * 2;

                View menuContentView = View.inflate(mainActivity, R.layout.menu_campaign_popup, null);

                TextView editButton = menuContentView.findViewById(R.id.campaign_menu_edit);
                editButton.setOnClickListener(this);
                editButton.setTag(campaign);

                TextView pauseButton = menuContentView.findViewById(R.id.campaign_menu_pause);
                pauseButton.setOnClickListener(this);
                pauseButton.setTag(campaign);

                // Pause is offered only for active campaigns that have not expired, and start only
                // for inactive ones that have not expired.
                if(campaign.IsExpired_ || campaign.CampaignStatus_ != k_campaignStatusActive)
                {
                    windowHeight -= optionHeight + optionSeparatorHeight;
                    pauseButton.setVisibility(View.GONE);
                }

                TextView startButton = menuContentView.findViewById(R.id.campaign_menu_start);
                startButton.setOnClickListener(this);
                startButton.setTag(campaign);

                if(campaign.IsExpired_ || campaign.CampaignStatus_ != k_campaignStatusInactive)
                {
                    windowHeight -= optionHeight + optionSeparatorHeight;
                    startButton.setVisibility(View.GONE);
                }

                campaignMenuPopupWindow = new PopupWindow(menuContentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                campaignMenuPopupWindow.setHeight(windowHeight);
                // Clearing the field on every dismissal, by outside touch or by code, lets the
                // next event tap open a new menu.
                campaignMenuPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
                {
                    @Override
                    public void onDismiss()
                    {
                        campaignMenuPopupWindow = null;
                    }
                });

                int[] viewLocation = new int[2];
                calendarView.getLocationOnScreen(viewLocation);

                // showAsDropDown offsets from the anchor's bottom edge, so subtracting the view
                // height puts the menu's top at the tap point.
                int menuY = (int) (yClick - calendarView.getHeight());
                // If the menu would run past the bottom of the screen, it is moved up by its own
                // height so that it opens above the tap.
                if(viewLocation[1] + yClick + windowHeight > ScreenUtils.getScreenH(mainActivity))
                {
                    menuY -= windowHeight;
                }

                // Being focusable with a background and outside touches enabled lets a touch
                // outside the menu dismiss it.
                campaignMenuPopupWindow.setFocusable(true);
                campaignMenuPopupWindow.setBackgroundDrawable(new ColorDrawable(ResourceUtils.getColor(getContext(), android.R.color.transparent)));
                campaignMenuPopupWindow.setOutsideTouchable(true);

                campaignMenuPopupWindow.showAsDropDown(calendarView, (int) xClick, menuY);
            }
        }
    }

    @Override
    public void reloadContent(WeekView weekView)
    {

    }

    @Override
    public void reloadContent(MonthView monthView)
    {
        // Forces a full-history load (loadFullHistory is true) whether or not the period is
        // loaded; rects come later through update().
        getCampaignsData(true, false, false);
    }

    //endregion

}
