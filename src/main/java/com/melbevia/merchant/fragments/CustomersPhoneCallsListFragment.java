/*
 * Shows a pull-to-refresh list of a merchant's customer phone calls, with a filter panel for
 * location and sort order placed in the list header. onCreate binds the shared phone-call data
 * manager. onCreateView builds the header title. onActivityCreated then sets up the filter child
 * fragment and its container before installing the adapter. The adapter reads rows from the
 * inherited dataManager's itemsList and renders each call as one multi-line styled label. A filter
 * change triggers a refresh, and getManagerRequestParams turns the current filter selections into
 * request parameters.
 */
package com.melbevia.merchant.fragments;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.welveto.DateUtils;
import com.welveto.OrderedHashMap;
import com.welveto.SpannableStringBuilderCompat;
import com.welveto.StringUtils;
import com.welveto.ViewUtils;
import com.welveto.fragments.BaseFragments.BaseListFragment;
import com.melbevia.merchant.R;
import com.melbevia.merchant.constants.IConst;
import com.melbevia.merchant.datamodel.DataService;
import com.melbevia.merchant.datamodel.MerchantFilterOptions;
import com.melbevia.merchant.model.generated.Common.CustomerPhoneCall;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as the FilterUpdatedListener for the filter panel; filtersFragment is kept as a field so
 * getManagerRequestParams can read the current selections from it.
 */
public final class CustomersPhoneCallsListFragment extends PullListFragment
                                                   implements MerchantFiltersFragment.FilterUpdatedListener {

    //<editor-fold desc="Private">
    private MerchantFiltersFragment filtersFragment;
    //</editor-fold>

    //<editor-fold desc="Override">
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The manager is bound in onCreate, before any view exists, so the adapter's getCount and
        // getItem have a source once the list is shown.
        setDataManager(DataService.sharedManager().customerPhoneCallsDataManager);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // headerTitle is an inherited field and is built only while still null, so a recreated
        // view reuses the same centred, 20sp bold TextView instead of making a new one.
        if (headerTitle == null) {
            headerTitle = new TextView(layoutInflater.getContext());
            headerTitle.setGravity(Gravity.CENTER);
            headerTitle.setText(R.string.customers_phone_calls);
            headerTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            headerTitle.setTypeface(Typeface.DEFAULT_BOLD);
            headerTitle.setTextColor(Color.parseColor("#545454"));

            ViewUtils.setPaddingFromDP(headerTitle, layoutInflater.getContext(), 15, 10, 15, 0);
        }

        return super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Called before super.onActivityCreated so that filtersFragment and headerUnderTitleView
        // already exist when the superclass code runs.
        initFiltersFragment();

        super.onActivityCreated(savedInstanceState);

        // Both the divider height and the drawable are cleared because each row draws its own
        // stroked background, chosen in PhoneCallViewHolder.update.
        getListView().setDividerHeight(0);
        getListView().setDivider(null);

        // The adapter holds no data of its own and always reads through dataManager, so replacing
        // it here loses nothing.
        setListAdapter(new PhoneCallsListAdapter());

        setHeaderEmptyListText(R.string.EmptyCustomerPhoneCallsList);
    }

    private void initFiltersFragment() {
        // Without a context the strings and views below cannot be built, so the method returns and
        // filtersFragment keeps its prior value; if that is still null, getManagerRequestParams
        // returns null.
        if (getContext() == null) return;

        FragmentManager fragmentManager = getChildFragmentManager();
        final String filtersFragmentName = MerchantFiltersFragment.class.getSimpleName();
        // Looks the fragment up by its class's simple name, the same tag used when adding it, so a
        // fragment the child FragmentManager already holds is reused rather than replaced.
        filtersFragment = (MerchantFiltersFragment) fragmentManager.findFragmentByTag(filtersFragmentName);

        if (filtersFragment == null) {
            // Filter types: 0 - locations, 5 - sorting.
            ArrayList<Integer> typesArray = new ArrayList<>();
            typesArray.add(MerchantFilterOptions.Type.k_locations);
            typesArray.add(MerchantFilterOptions.Type.k_sortBy);

            // Each key is a field name and a direction joined by a colon, with true meaning
            // ascending; getManagerRequestParams splits the key back apart, so any new entry must
            // keep the field:boolean form.
            OrderedHashMap<String, String> phoneCallsSelectionOptions = new OrderedHashMap<>();
            phoneCallsSelectionOptions.put("from:true", getString(R.string.sort_by_from_asc));
            phoneCallsSelectionOptions.put("from:false", getString(R.string.sort_by_from_desc));
            phoneCallsSelectionOptions.put("callername:true", getString(R.string.sort_by_name_asc));
            phoneCallsSelectionOptions.put("callername:false", getString(R.string.sort_by_name_desc));
            phoneCallsSelectionOptions.put("to:true", getString(R.string.sort_by_to_asc));
            phoneCallsSelectionOptions.put("to:false", getString(R.string.sort_by_to_desc));
            phoneCallsSelectionOptions.put("status:true", getString(R.string.sort_by_status_asc));
            phoneCallsSelectionOptions.put("status:false", getString(R.string.sort_by_status_desc));
            phoneCallsSelectionOptions.put("starttime:true", getString(R.string.sort_by_received_on_asc));
            phoneCallsSelectionOptions.put("starttime:false", getString(R.string.sort_by_received_on_desc));
            phoneCallsSelectionOptions.put("durationtime:true", getString(R.string.sort_by_duration_asc));
            phoneCallsSelectionOptions.put("durationtime:false", getString(R.string.sort_by_duration_desc));
            phoneCallsSelectionOptions.put("answeredby:true", getString(R.string.sort_by_answered_by_asc));
            phoneCallsSelectionOptions.put("answeredby:false", getString(R.string.sort_by_answered_by_desc));

            //<editor-fold desc="Options">
            HashMap<Integer, OrderedHashMap<String, String>> optionsHashMap = new HashMap<>();
            // Only the sort type gets a fixed option map here; no location options are supplied by
            // this fragment.
            optionsHashMap.put(MerchantFilterOptions.Type.k_sortBy, phoneCallsSelectionOptions);
            HashMap<Integer, String> defaultSelectedIndexesArray = new HashMap<>();
            // The default must be one of the keys above: "starttime:false" later becomes sortBy
            // "starttime" and sortAsc "false", descending by start time.
            defaultSelectedIndexesArray.put(MerchantFilterOptions.Type.k_sortBy, "starttime:false");
            //</editor-fold>

            // Initialisations.
            Bundle arguments = new Bundle();
            // These values travel in the arguments Bundle, and putSerializable requires every map
            // and every value inside it to be Serializable.
            arguments.putIntegerArrayList(MerchantFiltersFragment.k_typesArrayKey, typesArray);
            arguments.putSerializable(MerchantFiltersFragment.k_optionsKey, optionsHashMap);
            arguments.putSerializable(MerchantFiltersFragment.k_defaultOptionKeysKey, defaultSelectedIndexesArray);
            filtersFragment = new MerchantFiltersFragment();
            // The fragment is only created and configured here; it is not added to the
            // FragmentManager until its container view is attached.
            filtersFragment.setArguments(arguments);
        }

        // headerUnderTitleView is inherited; it is built once and given a generated id so the
        // transaction below can use it as the container.
        if (headerUnderTitleView == null) {
            headerUnderTitleView = new FrameLayout(getContext());
            headerUnderTitleView.setId(View.generateViewId());
            ViewUtils.setPaddingFromDP(headerUnderTitleView, getContext(), 0, 4, 0, 8);
            // Adding a fragment needs a view with the container id inside this fragment's view
            // hierarchy, so the transactions wait until the container is attached to a window.
            headerUnderTitleView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                    // Removing the listener first makes it run only once, so later detach and
                    // reattach cycles do not repeat the transactions.
                    headerUnderTitleView.removeOnAttachStateChangeListener(this);

                    // The remove is committed synchronously before the add, so a fragment found by
                    // tag that is already added is taken out first, because adding an
                    // already-added fragment throws. For a freshly created fragment the remove has
                    // nothing to undo.
                    fragmentManager.beginTransaction().remove(filtersFragment).commitNow();
                    // Adds the fragment into the container under the same tag used for lookup, so
                    // a later initFiltersFragment call finds it; this commit is asynchronous.
                    fragmentManager.beginTransaction().add(headerUnderTitleView.getId(), filtersFragment, filtersFragmentName).commit();
                }

                @Override
                public void onViewDetachedFromWindow(View view) {

                }
            });
        }
    }

    @Override
    public void merchantFilterUpdated(int filterType) {
        // filterType is not checked, so a change to either location or sort leads to the same
        // refresh; the selections themselves are only read in getManagerRequestParams.
        performRefreshAction();
    }
    //</editor-fold>

    //<editor-fold desc="Adapter">
    private final class PhoneCallsListAdapter extends BaseAdapter implements IConst, BaseListFragment.CommonAdapterInterface {
        /**
         * Reuses convertView when the list supplies one; otherwise it inflates
         * row_customers_phone_call and stores a PhoneCallViewHolder in its tag. The holder then
         * fills the row for position. It returns null only when no inflater or no view could be
         * obtained.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewGroup cellView  = (ViewGroup) convertView;
            Context context = parent.getContext();

            if (cellView == null) {
                LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                if (layoutInflater != null) {
                    cellView = (ViewGroup) layoutInflater.inflate(R.layout.row_customers_phone_call, parent, false);
                }
                if (cellView != null) {
                    setViewHolder(cellView);
                }
            }
            if (cellView == null) return null;

            // Only the last row gets 12 dp of bottom padding: with 5 items, position 4 gets 12 and
            // positions 0 to 3 get 0. This is reset on every call because a recycled view may come
            // from any position.
            ViewUtils.setPaddingFromDP(cellView, getContext(), 15, 0, 15, (position == getCount() - 1) ? 12 : 0);
            // The tag holds a PhoneCallViewHolder because setViewHolder ran when this row was
            // inflated.
            PhoneCallViewHolder holder = (PhoneCallViewHolder) cellView.getTag();

            holder.update(position);

            // Disable layout transition animations.
            LayoutTransition layoutTransition = holder.mainContainer.getLayoutTransition();
            // A ViewGroup has no LayoutTransition unless one was set, hence the null check. All
            // five types are disabled so that rebinding a recycled row with new text and
            // background shows no animation.
            if (layoutTransition != null) {
                layoutTransition.disableTransitionType(LayoutTransition.CHANGING);
                layoutTransition.disableTransitionType(LayoutTransition.APPEARING);
                layoutTransition.disableTransitionType(LayoutTransition.CHANGE_APPEARING);
                layoutTransition.disableTransitionType(LayoutTransition.DISAPPEARING);
                layoutTransition.disableTransitionType(LayoutTransition.CHANGE_DISAPPEARING);
            }

            return cellView;
        }

        @Override
        public void cleanUpCell(View cell) {

        }

        @Override
        public int getCount() {
            // An unset dataManager gives an empty list; getItem has no such guard and relies on
            // getCount being zero in that case.
            return (dataManager != null) ? dataManager.itemsList.size() : 0;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public Object getItem(int position) {
            // The holder casts each item to CustomerPhoneCall, so itemsList must hold only that
            // type.
            return dataManager.itemsList.get(position);
        }

        //<editor-fold desc="Private">
        private void setViewHolder(View cell) {
            // Looks up the two child views once per inflated row, so update does not search the
            // view tree on every bind.
            PhoneCallViewHolder holder = new PhoneCallViewHolder();

            holder.mainContainer = cell.findViewById(R.id.main_container);
            holder.infoLabel = cell.findViewById(R.id.infoLabel);

            cell.setTag(holder);
        }
        //</editor-fold>

        private final class PhoneCallViewHolder {
            private ViewGroup mainContainer;
            private TextView infoLabel;

            /**
             * Reads the call at position and sets both the container background and the whole
             * label text, replacing everything left over from the row's earlier use.
             */
            void update(int position) {
                CustomerPhoneCall customerPhoneCall = (CustomerPhoneCall) getItem(position);

                // Cell's main container's view background.
                if (getContext() != null) {
                    // Position 0 gets the top drawable; after that, even positions are blue and
                    // odd ones white, for example 0 top, 1 white, 2 blue, 3 white.
                    int backgroundResId = (position == 0) ?
                            R.drawable.list_item_stroked_blue_top_bg : (position % 2 == 0) ?
                                                                            R.drawable.list_item_stroked_blue_bg : R.drawable.list_item_stroked_white_bg;
                    mainContainer.setBackground(ContextCompat.getDrawable(getContext(), backgroundResId));
                }

                //<editor-fold desc="Date">
                String formattedDate = "";
                // Both parts parse the same StartTime_ string with the same input pattern and GMT
                // arguments and differ only in the output pattern.
                if (StringUtils.hasValue(customerPhoneCall.StartTime_)) {
                    String formattedDatePart = DateUtils.formatDate(customerPhoneCall.StartTime_, "yyyy-MM-dd'T'HH:mm:ss.SSS",
                                                                    "GMT", "MM/dd/yyyy", "GMT", 0);
                    String formattedTimePart = DateUtils.formatDate(customerPhoneCall.StartTime_, "yyyy-MM-dd'T'HH:mm:ss.SSS",
                                                                    "GMT", "h:mm:ss a", "GMT", 0);

                    // Both parts must succeed to form "date at time"; if either comes back empty,
                    // formattedDate stays empty and the row shows the not-available text.
                    if (StringUtils.hasValue(formattedDatePart) && StringUtils.hasValue(formattedTimePart)) {
                        formattedDate = String.format("%s at %s", formattedDatePart, formattedTimePart);
                    }
                }
                //</editor-fold>

                String notAvailableString = getString(R.string.not_available_short);
                // From, name, to and status fall back to an empty value, while received on,
                // duration and answered by fall back to the short not-available string.
                String from = StringUtils.hasValue(customerPhoneCall.From_) ? customerPhoneCall.From_ : "";
                String name = StringUtils.hasValue(customerPhoneCall.CallerName_) ? customerPhoneCall.CallerName_ : "";
                String to = StringUtils.hasValue(customerPhoneCall.To_) ? customerPhoneCall.To_ : "";
                String status = StringUtils.hasValue(customerPhoneCall.Status_) ? customerPhoneCall.Status_ : "";
                String receivedOn = StringUtils.hasValue(formattedDate) ? formattedDate : notAvailableString;
                String duration = StringUtils.hasValue(customerPhoneCall.DurationTime_) ? customerPhoneCall.DurationTime_ : notAvailableString;
                String answeredBy = StringUtils.hasValue(customerPhoneCall.AnsweredBy_) ? customerPhoneCall.AnsweredBy_ : notAvailableString;

                //<editor-fold desc="Info string">
                SpannableStringBuilderCompat spannableStringBuilderCompat = new SpannableStringBuilderCompat();
                // Each line is a bold "Label: " prefix followed by the value at 1.05 times the
                // text size. A newline follows every line except the last, giving seven lines with
                // no trailing blank line.
                spannableStringBuilderCompat.append(String.format("%s: ", getString(R.string.from)), new StyleSpan(Typeface.BOLD), 0);
                spannableStringBuilderCompat.append(from, new RelativeSizeSpan(1.05f), 0);
                spannableStringBuilderCompat.append("\n");

                spannableStringBuilderCompat.append(String.format("%s: ", getString(R.string.name)), new StyleSpan(Typeface.BOLD), 0);
                spannableStringBuilderCompat.append(name, new RelativeSizeSpan(1.05f), 0);
                spannableStringBuilderCompat.append("\n");

                spannableStringBuilderCompat.append(String.format("%s: ", getString(R.string.to)), new StyleSpan(Typeface.BOLD), 0);
                spannableStringBuilderCompat.append(to, new RelativeSizeSpan(1.05f), 0);
                spannableStringBuilderCompat.append("\n");

                spannableStringBuilderCompat.append(String.format("%s: ", getString(R.string.status)), new StyleSpan(Typeface.BOLD), 0);
                spannableStringBuilderCompat.append(status, new RelativeSizeSpan(1.05f), 0);
                spannableStringBuilderCompat.append("\n");

                spannableStringBuilderCompat.append(String.format("%s: ", getString(R.string.received_on)), new StyleSpan(Typeface.BOLD), 0);
                spannableStringBuilderCompat.append(receivedOn, new RelativeSizeSpan(1.05f), 0);
                spannableStringBuilderCompat.append("\n");

                spannableStringBuilderCompat.append(String.format("%s: ", getString(R.string.duration)), new StyleSpan(Typeface.BOLD), 0);
                spannableStringBuilderCompat.append(duration, new RelativeSizeSpan(1.05f), 0);
                spannableStringBuilderCompat.append("\n");

                spannableStringBuilderCompat.append(String.format("%s: ", getString(R.string.answered_by)), new StyleSpan(Typeface.BOLD), 0);
                spannableStringBuilderCompat.append(answeredBy, new RelativeSizeSpan(1.05f), 0);

                infoLabel.setText(spannableStringBuilderCompat);
                //</editor-fold>
            }
        }
    }
    //</editor-fold>

    //<editor-fold desc="BaseListFragment">
    @Override
    protected HashMap<String, Object> getManagerRequestParams() {
        // Both selected keys come from the filter fragment; if it was never created, both stay
        // null and the method returns null.
        String locationId = null;
        if (filtersFragment != null) {
            locationId = filtersFragment.getSelectedKey(MerchantFilterOptions.Type.k_locations);
        }

        String sortString = null;
        if (filtersFragment != null) {
            sortString = filtersFragment.getSelectedKey(MerchantFilterOptions.Type.k_sortBy);
        }

        // The sort key is split on colons: "starttime:false" gives ["starttime", "false"], so
        // sortBy is "starttime" and sortAsc is "false". A key without a colon leaves sortAsc null.
        String[] sortStringParts = sortString != null ? sortString.split(":") : null;

        String sortBy = ((sortStringParts != null) && (sortStringParts.length > 0)) ? sortStringParts[0] : null;
        String sortAsc = ((sortStringParts != null) && (sortStringParts.length > 1)) ? sortStringParts[1] : null;

        HashMap<String, Object> params = null;
        // Parameters are returned only when location, sort field and direction are all present;
        // otherwise the result is null and no partial map is built. sortAsc is passed as a string,
        // not a Boolean.
        if ((locationId != null) && (sortBy != null) && (sortAsc != null)) {
            params = new HashMap<>();
            params.put("locationID", locationId);
            params.put("sortBy", sortBy);
            params.put("sortAsc", sortAsc);
        }

        return params;
    }
    //</editor-fold>
}
