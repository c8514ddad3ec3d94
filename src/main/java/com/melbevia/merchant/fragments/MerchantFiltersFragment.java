/*
 * Shows a row of one to four merchant filter controls and tracks the option key or date selected
 * for each, reporting changes to whichever host implements FilterUpdatedListener. onCreate reads
 * the filter types, options and defaults from the fragment arguments, and onCreateView picks a
 * layout by type count and binds group, title and button views by position. A filter type's
 * position in filterTypes is also its position in filterGroups, filterTitles and filterButtons.
 * Each refresh goes through updateDropdown or updateDateDropdown, which resolve a value, write it
 * into the saved-selection maps that survive rotation, and report whether it changed. Observer
 * notifications from the shared user account disable the controls while merchant filters are
 * loading and refresh them once loading succeeds.
 */
package com.melbevia.merchant.fragments;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.welveto.DateUtils;
import com.welveto.OrderedHashMap;
import com.welveto.ResourceUtils;
import com.welveto.ScreenUtils;
import com.welveto.StringUtils;
import com.welveto.connection.ConnectionTaskInterface;
import com.welveto.controls.dateslider.DateSlider;
import com.welveto.controls.dateslider.DefaultDateSlider;
import com.melbevia.merchant.R;
import com.melbevia.merchant.constants.IConst;
import com.melbevia.merchant.datamodel.DataService;
import com.melbevia.merchant.datamodel.MerchantFilterOptions;
import com.melbevia.merchant.datamodel.UserAccount;
import com.melbevia.merchant.fragments.BaseFragments.ExtFragment;
import com.melbevia.merchant.ui.MerchantFilterPopup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Observable;

public final class MerchantFiltersFragment extends ExtFragment implements IConst, View.OnClickListener, MerchantFilterPopup.FilterItemSelectedListener {

    /**
     * Implemented by the hosting activity, parent fragment or target fragment to hear about
     * selection changes; notifyUpdateListener checks them in that order.
     */
    public interface FilterUpdatedListener {

        /** Called whenever selected option is changed for certain filter. */
        void merchantFilterUpdated(int filterType);

    }

    /**
     * Argument bundle keys read in onCreate: the filter type list, per-type option maps, per-type
     * default option keys and per-type default dates.
     */
    static String k_typesArrayKey = "typesArrayKey";
    static String k_optionsKey = "optionsKey";
    static String k_defaultOptionKeysKey = "defaultOptionKeysKey";
    static String k_defaultDatesKey = "defaultDatesKey";

    /**
     * Bundle keys for the selections written in onSaveInstanceState and read back in onCreateView.
     */
    private static final String k_savedSelectedOptionKeysKey = "savedSelectedKeysKey";
    private static final String k_savedSelectedDatesKey = "savedSelectedDatesKey";

    //region Properties

    private ArrayList<Integer> filterTypes;
    /**
     * Per-type option maps from the arguments; getOptions prefers these over the account's
     * merchantFilters.
     */
    private HashMap<Integer, OrderedHashMap<String, String>> filterOptions;
    /**
     * Per-type fallback keys and dates, used when no selection has been saved yet for a type.
     */
    private HashMap<Integer, String> filterDefaultOptionKeys;
    private HashMap<Integer, Calendar> filterDefaultDates;

    /**
     * Parallel to filterTypes by index; filled in onCreateView and set to null in onDestroyView.
     */
    private ArrayList<Group> filterGroups;
    private ArrayList<TextView> filterTitles;
    private ArrayList<TextView> filterButtons;

    /** filterType - optionKey pairs. This is to keep track of selected filters
     * even when rotating screen. */
    private HashMap<Integer, String> filterSavedSelectedOptionKeys;
    /**
     * filterType - date pairs, the date counterpart of filterSavedSelectedOptionKeys; an entry may
     * hold null when neither a selection nor a default exists.
     */
    private HashMap<Integer, Calendar> filterSavedSelectedDates;

    /**
     * Types whose group is forced to GONE, or whose controls are greyed out, regardless of their
     * options; changed through setOptionsHidden and setOptionsDisabled.
     */
    private final ArrayList<Integer> filterTypesHidden = new ArrayList<>();
    private final ArrayList<Integer> filterTypesDisabled = new ArrayList<>();

    /**
     * The open option popup, or null; at most one is shown at a time and its dismiss listener
     * clears this field.
     */
    private MerchantFilterPopup filterPopupWindow;

    //endregion Properties

    //region Life Cycle

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Arguments are read once here, so filterTypes must be supplied through them for
            // onCreateView to succeed.
            filterTypes = getArguments().getIntegerArrayList(k_typesArrayKey);
            filterOptions = (HashMap<Integer, OrderedHashMap<String, String>>) getArguments().getSerializable(k_optionsKey);
            filterDefaultOptionKeys = (HashMap<Integer, String>) getArguments().getSerializable(k_defaultOptionKeysKey);
            filterDefaultDates = (HashMap<Integer, Calendar>) getArguments().getSerializable(k_defaultDatesKey);
        }

        // Registers for account notifications handled in update; onDestroy removes the
        // registration.
        DataService.sharedManager().userAccount.addObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The selections restored here become the "old" values that the first refresh compares
        // against, so a rotation that keeps the same selections does not notify the listener.
        if (savedInstanceState != null) {
            filterSavedSelectedOptionKeys = (HashMap<Integer, String>) savedInstanceState.getSerializable(k_savedSelectedOptionKeysKey);
            filterSavedSelectedDates = (HashMap<Integer, Calendar>) savedInstanceState.getSerializable(k_savedSelectedDatesKey);
        }

        if (filterTypes == null || filterTypes.size() == 0)
            throw new RuntimeException("Need to set at least 1 filter type");

        final int layoutId;
        // The layout is chosen by how many filter types were given, for counts from one to four,
        // and it decides how many groups, titles and buttons exist.
        if (filterTypes.size() == 1) {
            layoutId = R.layout.merchant_filter_1_row_1_item;
        } else if (filterTypes.size() == 2) {
            layoutId = R.layout.merchant_filter_1_row_2_items;
        } else if (filterTypes.size() == 3) {
            layoutId = R.layout.merchant_filter_2_rows_3_items;
        } else if (filterTypes.size() == 4) {
            layoutId = R.layout.merchant_filter_2_rows_4_items;
        } else {
            layoutId = -1;
        }
        final View layout = View.inflate(inflater.getContext(), layoutId, null);

        // Views are collected in slot order 1 to 4, skipping any the chosen layout lacks, so list
        // position matches the position in filterTypes.
        filterGroups = new ArrayList<>();
        Group filterGroupTmp1 = layout.findViewById(R.id.filterGroup1);
        Group filterGroupTmp2 = layout.findViewById(R.id.filterGroup2);
        Group filterGroupTmp3 = layout.findViewById(R.id.filterGroup3);
        Group filterGroupTmp4 = layout.findViewById(R.id.filterGroup4);
        if (filterGroupTmp1 != null)
            filterGroups.add(filterGroupTmp1);
        if (filterGroupTmp2 != null)
            filterGroups.add(filterGroupTmp2);
        if (filterGroupTmp3 != null)
            filterGroups.add(filterGroupTmp3);
        if (filterGroupTmp4 != null)
            filterGroups.add(filterGroupTmp4);

        filterTitles = new ArrayList<>();
        TextView filterTitleTmp1 = layout.findViewById(R.id.filterTitle1);
        TextView filterTitleTmp2 = layout.findViewById(R.id.filterTitle2);
        TextView filterTitleTmp3 = layout.findViewById(R.id.filterTitle3);
        TextView filterTitleTmp4 = layout.findViewById(R.id.filterTitle4);
        if (filterTitleTmp1 != null)
            filterTitles.add(filterTitleTmp1);
        if (filterTitleTmp2 != null)
            filterTitles.add(filterTitleTmp2);
        if (filterTitleTmp3 != null)
            filterTitles.add(filterTitleTmp3);
        if (filterTitleTmp4 != null)
            filterTitles.add(filterTitleTmp4);

        filterButtons = new ArrayList<>();
        TextView filterTmp1 = layout.findViewById(R.id.filterButton1);
        TextView filterTmp2 = layout.findViewById(R.id.filterButton2);
        TextView filterTmp3 = layout.findViewById(R.id.filterButton3);
        TextView filterTmp4 = layout.findViewById(R.id.filterButton4);
        if (filterTmp1 != null)
            filterButtons.add(filterTmp1);
        if (filterTmp2 != null)
            filterButtons.add(filterTmp2);
        if (filterTmp3 != null)
            filterButtons.add(filterTmp3);
        if (filterTmp4 != null)
            filterButtons.add(filterTmp4);

        for (TextView filterButton : filterButtons)
            filterButton.setOnClickListener(this);

        // Titles are set first. The buttons are then resolved and filled, which may notify the
        // listener once. Finally enabled state is applied from the current loading status.
        loadTexts();

        updateAllDropdownButtons();

        updateFiltersLoading();

        return layout;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only selections are saved; types, options and defaults come back from the arguments in
        // onCreate.
        outState.putSerializable(k_savedSelectedOptionKeysKey, filterSavedSelectedOptionKeys);
        outState.putSerializable(k_savedSelectedDatesKey, filterSavedSelectedDates);
    }

    @Override
    public void onDestroyView() {
        // The popup is dismissed before the views it anchors to are released. Its dismiss listener
        // also nulls the field.
        if (filterPopupWindow != null) {
            filterPopupWindow.dismiss();
            filterPopupWindow = null;
        }
        super.onDestroyView();

        // The view lists are dropped so they do not outlive the view; update checks getView()
        // before touching them.
        filterGroups = null;
        filterTitles = null;
        filterButtons = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the addObserver call in onCreate so the shared account stops calling back
        // into a destroyed fragment.
        DataService.sharedManager().userAccount.deleteObserver(this);
    }

    //endregion Life Cycle

    //region Business Logic

    private void loadTexts() {
        if (filterTypes == null)
            return;

        for (int filterType : filterTypes) {
            // The title slot is taken from the type's first position in filterTypes. Each title is
            // the type's label followed by a colon; unknown types keep the layout's text.
            int indx = filterTypes.indexOf(filterType);
            TextView titleTxt = filterTitles.get(indx);

            switch (filterType) {
                case MerchantFilterOptions.Type.k_chartTimeframe:
                    titleTxt.setText(String.format("%s:", getString(R.string.filter_timeframe)));
                    break;
                case MerchantFilterOptions.Type.k_chartGrouping:
                    titleTxt.setText(String.format("%s:", getString(R.string.filter_grouping)));
                    break;
                case MerchantFilterOptions.Type.k_campaignStatuses:
                    titleTxt.setText(String.format("%s:", getString(R.string.filter_campaign_statuses)));
                    break;
                case MerchantFilterOptions.Type.k_sortBy:
                    titleTxt.setText(String.format("%s:", getString(R.string.filter_sort_by)));
                    break;
                case MerchantFilterOptions.Type.k_locations:
                    titleTxt.setText(String.format("%s:", getString(R.string.filter_locations)));
                    break;
                case MerchantFilterOptions.Type.k_locationsNoAll:
                    titleTxt.setText(String.format("%s:", getString(R.string.choose_location)));
                    break;
                case MerchantFilterOptions.Type.k_leadTypes:
                    titleTxt.setText(String.format("%s:", getString(R.string.filter_leads_type)));
                    break;
                case MerchantFilterOptions.Type.k_fromDate:
                    titleTxt.setText(String.format("%s:", getString(R.string.filter_from)));
                    break;
                case MerchantFilterOptions.Type.k_toDate:
                    titleTxt.setText(String.format("%s:", getString(R.string.filter_to)));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View source) {
        if (filterTypes == null)
            return;

        if (source instanceof TextView) {
            // The tapped button's position maps back to its filter type. An unknown view yields
            // -1, for which getOptions returns null and nothing opens.
            int indx = filterButtons.indexOf(source);
            int filterType = indx >= 0 ? filterTypes.get(indx) : -1;

            OrderedHashMap<String, String> options = getOptions(filterType);

            // Date filters always open the date slider. Other filters open the dropdown only when
            // they have at least one option.
            if (isDateFilter(filterType)) {
                // show date popup
                showDateDialog(filterType);
            } else if (options != null && options.size() > 0) {
                // show drop down
                showFilterDropdown(filterType, options, source);
            }
        }
    }

    @Override
    public void update(Observable o, Object obj) {
        if (!isAdded() || getView() == null)
            return;

        String notificationType = null;
        Object oldObj = null;
        Object newObj = null;

        // Notifications are expected as a map holding a type name plus old and new values. Any
        // other payload leaves all three null and is ignored.
        if (obj instanceof HashMap) {
            HashMap map =   (HashMap<String, Object>)obj;
            notificationType = (String) map.get("notificationTypeParamName");
            oldObj =            map.get("oldValueParamName");
            newObj =            map.get("newValueParamName");
        }

        // A notification counts as finished when the new value is null and the old value is a
        // connection task whose error code is k_noError.
        boolean isFinished = (newObj == null && oldObj instanceof ConnectionTaskInterface && ((ConnectionTaskInterface)oldObj).getErrorCode() == k_noError);

        if (o == DataService.sharedManager().userAccount &&
                notificationType != null && notificationType.equalsIgnoreCase("connection_name4")) {
            // Buttons are refreshed only after a successful finish, but enabled state is
            // re-evaluated on every matching notification, so a failed load still re-enables the
            // controls.
            if (isFinished)
                updateAllDropdownButtons();
            updateFiltersLoading();
        }
    }

    @Override
    public void filterItemSelected(int filterType, String selectedOptionKey) {
        // Called by the popup when the user picks an option; the listener hears about it only if
        // the resolved key differs from the saved one.
        if (updateDropdown(filterType, selectedOptionKey))
            notifyUpdateListener(filterType);
    }

    private OrderedHashMap<String, String> getOptions(int filterType) {
        OrderedHashMap<String, String> options = null;
        // A negative type gives null. Otherwise the argument options for that type win, and the
        // account's merchantFilters are the fallback only when the arguments have none for it.
        if (filterType >= 0) {
            if (filterOptions != null && filterOptions.get(filterType) != null)
                options = filterOptions.get(filterType);
            else if (DataService.sharedManager().userAccount.merchantFilters != null)
                options = DataService.sharedManager().userAccount.merchantFilters.getOptions(filterType);
        }
        return options;
    }

    /** Returns the option key selected for this filterType. */
    String getSelectedKey(int filterType) {
        // Option keys and dates live in separate maps, so asking for the wrong kind throws instead
        // of returning a misleading null.
        if (isDateFilter(filterType))
            throw new RuntimeException("Date filter type should use getSelectedDate() instead of getSelectedKey() !!!");

        return filterTypes != null && filterSavedSelectedOptionKeys != null ? filterSavedSelectedOptionKeys.get(filterType) : null;
    }

    /** Returns the date selected for this filterType. */
    Calendar getSelectedDate(int filterType) {
        if (!isDateFilter(filterType))
            throw new RuntimeException("Not Date filter should use getSelectedKey() instead of getSelectedDate() !!!");

        return filterTypes != null && filterSavedSelectedDates != null ? filterSavedSelectedDates.get(filterType) : null;
    }

    private void showFilterDropdown(int filterType, OrderedHashMap<String, String> options, View source) {
        // Returns early while a popup is already open or the fragment has no context, so repeated
        // taps cannot stack popups.
        if (filterPopupWindow != null || getContext() == null)
            return;

        View view = View.inflate(getContext(), R.layout.dashboard_filter_popup, null);
        filterPopupWindow = new MerchantFilterPopup(view,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                filterType, options, this);

        filterPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                filterPopupWindow = null;
            }

        });

        // Focusable plus outside-touchable with a background lets a tap outside or the back key
        // dismiss the popup, which then clears filterPopupWindow.
        filterPopupWindow.setFocusable(true);

        filterPopupWindow.setBackgroundDrawable(new ColorDrawable(ResourceUtils.getColor(getContext(), android.R.color.transparent)));
        filterPopupWindow.setOutsideTouchable(true);

        filterPopupWindow.setAnimationStyle(R.style.MenuPopupAnimation);
        // Anchored below the tapped button, shifted up by one dip.
        filterPopupWindow.showAsDropDown(source, 0, ScreenUtils.convertDipToPixels(getContext(), -1));
    }

    private void showDateDialog(final int filterType) {
        Calendar dateSelected = getSelectedDate(filterType);
        // The slider starts at the saved date, or at the current time when none is saved; -1 marks
        // the no-date case.
        long curMillisTime = dateSelected != null ? dateSelected.getTimeInMillis() : -1;

        Calendar cal = Calendar.getInstance();

        if (curMillisTime != -1) {
            cal = Calendar.getInstance();
            cal.setTimeInMillis(curMillisTime);
        }

        DateSlider dialog = new DefaultDateSlider(getContext(), new DateSlider.OnDateSetListener() {

            @Override
            public void onDateSet(DateSlider view, Calendar selectedDate) {
                // The picked date is stored and the listener is called only if its formatted day
                // differs from the previous one.
                boolean hasChanges = updateDateDropdown(filterType, selectedDate);
                if (hasChanges)
                    notifyUpdateListener(filterType);
            }

        }, cal, null, null);
        dialog.show();
    }

    private void updateAllDropdownButtons() {
        if (filterTypes == null)
            return;

        // Every filter is refreshed, but only the first type whose value changed is reported, so
        // the listener is called at most once. For example, if types [timeframe, sortBy] both
        // change, only timeframe is passed.
        int firstHasChanges = -1;
        for (int type : filterTypes) {
            boolean hasChanges;

            if (isDateFilter(type))
                hasChanges = updateDateDropdown(type, getSelectedDate(type));
            else
                hasChanges = updateDropdown(type, getSelectedKey(type));

            if (firstHasChanges < 0 && hasChanges)
                firstHasChanges = type;
        }

        if (firstHasChanges >= 0)
            notifyUpdateListener(firstHasChanges);
    }

    private void notifyUpdateListener(int updatedFilterType) {
        // Only the first matching host is notified: activity before parent fragment before target
        // fragment. If none implements the interface, the change goes unreported.
        if (getActivity() instanceof FilterUpdatedListener) {
            ((FilterUpdatedListener)getActivity()).merchantFilterUpdated(updatedFilterType);
        } else if (getParentFragment() instanceof FilterUpdatedListener) {
            ((FilterUpdatedListener)getParentFragment()).merchantFilterUpdated(updatedFilterType);
        } else if (getTargetFragment() instanceof FilterUpdatedListener) {
            ((FilterUpdatedListener)getTargetFragment()).merchantFilterUpdated(updatedFilterType);
        }
    }

    private void updateEnabledState(int filterType) {
        if (filterTypes == null)
            return;

        int filterIndx = filterTypes.indexOf(filterType);

        // Merchant filters count as loading while the account has a connection under
        // k_getMerchantFilters; during that time every filter is disabled, whatever
        // filterTypesDisabled holds.
        boolean isLoading = DataService.sharedManager().userAccount.connection(UserAccount.k_getMerchantFilters) != null;
        boolean enabledState = !(isLoading || filterTypesDisabled.contains(filterType));

        if (filterTitles != null && filterTitles.get(filterIndx) != null) {
            filterTitles.get(filterIndx).setEnabled(enabledState);
            // Disabled controls are dimmed to half opacity as well as made non-clickable.
            filterTitles.get(filterIndx).setAlpha(enabledState ? 1f : 0.5f);
        }

        if (filterButtons != null && filterButtons.get(filterIndx) != null) {
            filterButtons.get(filterIndx).setEnabled(enabledState);
            filterButtons.get(filterIndx).setAlpha(enabledState ? 1f : 0.5f);
        }
    }

    private void updateFiltersLoading() {
        boolean isLoading = DataService.sharedManager().userAccount.connection(UserAccount.k_getMerchantFilters) != null;

        if (filterTypes != null) {
            for (int type : filterTypes)
                updateEnabledState(type);
        }

        // An open dropdown is closed when loading starts, since its options may be replaced.
        if (isLoading && filterPopupWindow != null && filterPopupWindow.isShowing())
            filterPopupWindow.dismiss();
    }

    private boolean updateDropdown(int filterType, String selectedOptionKey) {
        if (filterTypes == null)
            return false;

        int filterIndx = filterTypes.indexOf(filterType);

        OrderedHashMap<String, String> options = getOptions(filterType);

        // A group is shown only when it has more options than the minimum: one for most types, two
        // for k_locations. For example, a locations map with 2 entries is hidden, one with 3 is
        // shown, and a grouping map with 1 entry is hidden.
        int minOptionsCount = 1;
        if (filterType == MerchantFilterOptions.Type.k_locations) {
            minOptionsCount = 2;
        }

        int visibility = filterTypesHidden.contains(filterType) ||
                options == null || options.size() <= minOptionsCount ? View.GONE : View.VISIBLE;
        filterGroups.get(filterIndx).setVisibility(visibility != View.VISIBLE ? View.GONE : View.VISIBLE);

        updateEnabledState(filterType);

        // The key is resolved in order: the given key, the default key from the arguments,
        // k_timeframeDefault for the chart timeframe, and finally the first key in option order.
        String optionKey = selectedOptionKey;
        if (optionKey == null && filterDefaultOptionKeys != null)
            optionKey = filterDefaultOptionKeys.get(filterType);

        if (optionKey == null && filterType == MerchantFilterOptions.Type.k_chartTimeframe)
            optionKey = String.valueOf(k_timeframeDefault);

        // A key that is missing, or absent from a non-empty option map, falls back to the first
        // key. For example, saved "7" against options {"a","b"} becomes "a"; with no options at
        // all the key becomes null.
        if (optionKey == null || (options != null && options.size() > 0 && !options.containsKey(optionKey))) {
            String[] aKeys = options != null ? options.keySet().toArray(new String[options.size()]) : null;
            optionKey = aKeys != null && aKeys.length > 0 ? aKeys[0] : null;
        }

        boolean hasChanges = false;

        TextView button = filterButtons.get(filterIndx);
        if (button != null) {
            String optionValue = options != null && optionKey != null ? options.get(optionKey) : null;

            // set default text when hasn't value
            if (!StringUtils.hasValue(optionValue))
                optionValue = "-";

            // The previous key must be read before the put below overwrites it. Keys are compared
            // ignoring case, and a change from null to a key also counts.
            String oldOptionKey = getSelectedKey(filterType);

            if (filterSavedSelectedOptionKeys == null)
                filterSavedSelectedOptionKeys = new HashMap<>();
            // The resolved key is saved even when it came from a default, so later getSelectedKey
            // calls return it.
            filterSavedSelectedOptionKeys.put(filterType, optionKey);

            if ((oldOptionKey != null && !oldOptionKey.equalsIgnoreCase(optionKey)) ||
                    (oldOptionKey == null && optionKey != null)) {

                hasChanges = true;
            }

            button.setText(optionValue);
        }

        return hasChanges;
    }

    private boolean updateDateDropdown(int filterType, Calendar selectedDate) {
        if (filterTypes == null)
            return false;

        int filterIndx = filterTypes.indexOf(filterType);

        // Date groups hide only through filterTypesHidden; they have no option count to check.
        int visibility = filterTypesHidden.contains(filterType) ? View.GONE : View.VISIBLE;
        filterGroups.get(filterIndx).setVisibility(visibility != View.VISIBLE ? View.GONE : View.VISIBLE);

        updateEnabledState(filterType);

        // A null date falls back to the per-type default from the arguments. If that is also
        // missing, null is stored and the button shows the select_date text.
        Calendar dateSelected = selectedDate;
        if (dateSelected == null && filterDefaultDates != null)
            dateSelected = filterDefaultDates.get(filterType);

        boolean hasChanges = false;

        TextView button = filterButtons.get(filterIndx);
        if (button != null) {
            // get date text
            String newDate = dateSelected != null ? DateUtils.formatDate(dateSelected.getTime(), "MM/dd/yyyy", null, 0) : getString(R.string.select_date);
            // Anything that formats to an empty value is shown as "-".
            String dateStr = StringUtils.hasValue(newDate) ? newDate : "-";

            // get selected key as previous text
            Calendar oldDateSelected = getSelectedDate(filterType);
            String oldDate = oldDateSelected != null ? DateUtils.formatDate(oldDateSelected.getTime(), "MM/dd/yyyy", null, 0) : getString(R.string.select_date);

            if (filterSavedSelectedDates == null)
                filterSavedSelectedDates = new HashMap<>();
            filterSavedSelectedDates.put(filterType, dateSelected);

            if ((oldDate != null && !oldDate.equalsIgnoreCase(newDate)) ||
                    (oldDate == null && newDate != null)) {

                hasChanges = true;
            }

            button.setText(dateStr);
        }

        return hasChanges;
    }

    /** Will hide (or show) the option dropdown for this filter type. */
    void setOptionsHidden(int filterType, boolean hidden) {
        boolean hasChanges = false;

        // The refresh runs only when membership actually changes, so repeated calls with the same
        // flag do nothing. The listener is not notified even if the refresh changes the selected
        // value.
        if (hidden && !filterTypesHidden.contains(filterType)) {

            filterTypesHidden.add(filterType);
            hasChanges = true;

        } else if (!hidden && filterTypesHidden.contains(filterType)) {

            // Removing Integer.valueOf(filterType) removes by value; a plain int would be taken as
            // a list index.
            filterTypesHidden.remove(Integer.valueOf(filterType));
            hasChanges = true;
        }

        if (hasChanges) {
            if (isDateFilter(filterType)) {
                updateDateDropdown(filterType, getSelectedDate(filterType));
            } else {
                updateDropdown(filterType, getSelectedKey(filterType));
            }
        }
    }

    /** Will make dropdown option disabled (or enabled) for this filter type.
     * NOTE: doesn't have effect when this fragment's filters data is being loaded. */
    void setOptionsDisabled(int filterType, boolean disabled) {
        boolean hasChanges = false;

        // Same rules as setOptionsHidden: refresh only on a real change, and no listener
        // notification.
        if (disabled && !filterTypesDisabled.contains(filterType)) {

            filterTypesDisabled.add(filterType);
            hasChanges = true;

        } else if (!disabled && filterTypesDisabled.contains(filterType)) {

            filterTypesDisabled.remove(Integer.valueOf(filterType));
            hasChanges = true;
        }

        if (hasChanges) {
            if (isDateFilter(filterType)) {
                updateDateDropdown(filterType, getSelectedDate(filterType));
            } else {
                updateDropdown(filterType, getSelectedKey(filterType));
            }
        }
    }

    /**
     * Only k_fromDate and k_toDate are treated as dates; every other type uses option keys.
     */
    private boolean isDateFilter(int filterType) {
        return filterType == MerchantFilterOptions.Type.k_fromDate || filterType == MerchantFilterOptions.Type.k_toDate;
    }

    //endregion Business Logic
}
