/*
 * Shows a pull-to-refresh list of a merchant's customer redirects, with a location and sort filter
 * panel placed in the list header. onCreate binds the shared redirects data manager.
 * onActivityCreated sets up the filter child fragment and its container before the superclass
 * runs, then installs the adapter. The adapter renders each redirect as a four-line styled label.
 * A filter change triggers a refresh, and getManagerRequestParams builds location and sort
 * parameters from the current selections.
 */
package com.melbevia.merchant.fragments;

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
import com.melbevia.merchant.model.generated.Common.CustomerRedirect;

import java.util.ArrayList;
import java.util.HashMap;

public final class CustomersRedirectsListFragment extends PullListFragment
                                                  implements MerchantFiltersFragment.FilterUpdatedListener {

    //<editor-fold desc="Private">
    private MerchantFiltersFragment filtersFragment;
    //</editor-fold>

    //<editor-fold desc="Override">
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Bound before any view exists so the adapter's getCount and getItem have a source; its
        // itemsList is read as CustomerRedirect objects.
        setDataManager(DataService.sharedManager().customerRedirectsDataManager);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // headerTitle is inherited and built only while null, so a recreated view keeps the same
        // styled TextView.
        if (headerTitle == null) {
            headerTitle = new TextView(layoutInflater.getContext());
            headerTitle.setGravity(Gravity.CENTER);
            headerTitle.setText(R.string.customers_redirects);
            headerTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            headerTitle.setTypeface(Typeface.DEFAULT_BOLD);
            headerTitle.setTextColor(Color.parseColor("#545454"));

            ViewUtils.setPaddingFromDP(headerTitle, layoutInflater.getContext(), 15, 10, 15, 0);
        }

        return super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs before super.onActivityCreated so filtersFragment and headerUnderTitleView exist
        // when the superclass code runs.
        initFiltersFragment();

        super.onActivityCreated(savedInstanceState);

        // Dividers are cleared because each row's label carries its own stroked background.
        getListView().setDividerHeight(0);
        getListView().setDivider(null);

        setListAdapter(new RedirectsListAdapter());

        setHeaderEmptyListText(R.string.EmptyCustomerRedirectsList);
    }

    private void initFiltersFragment() {
        // Without a context nothing can be built; filtersFragment keeps its prior value, and if
        // that is null, getManagerRequestParams returns null.
        if (getContext() == null) return;

        FragmentManager fragmentManager = getChildFragmentManager();
        final String filtersFragmentName = MerchantFiltersFragment.class.getSimpleName();
        // The lookup tag matches the one used when adding, so a fragment already held by the child
        // FragmentManager is reused.
        filtersFragment = (MerchantFiltersFragment) fragmentManager.findFragmentByTag(filtersFragmentName);

        if (filtersFragment == null) {
            // Filter types: 0 - locations, 5 - sorting.
            ArrayList<Integer> typesArray = new ArrayList<>();
            typesArray.add(MerchantFilterOptions.Type.k_locations);
            typesArray.add(MerchantFilterOptions.Type.k_sortBy);

            // Keys are field:direction with true for ascending; getManagerRequestParams splits
            // them on the colon, so new entries must keep that form.
            OrderedHashMap<String, String> redirectsSelectionOptions = new OrderedHashMap<>();
            redirectsSelectionOptions.put("destination:true", getString(R.string.sort_by_destination_asc));
            redirectsSelectionOptions.put("destination:false", getString(R.string.sort_by_destination_desc));
            redirectsSelectionOptions.put("visitor:true", getString(R.string.sort_by_visitor_asc));
            redirectsSelectionOptions.put("visitor:false", getString(R.string.sort_by_visitor_desc));
            redirectsSelectionOptions.put("date:true", getString(R.string.sort_by_date_asc));
            redirectsSelectionOptions.put("date:false", getString(R.string.sort_by_date_desc));

            //<editor-fold desc="Options">
            HashMap<Integer, OrderedHashMap<String, String>> optionsHashMap = new HashMap<>();
            optionsHashMap.put(MerchantFilterOptions.Type.k_sortBy, redirectsSelectionOptions);
            HashMap<Integer, String> defaultSelectedIndexesArray = new HashMap<>();
            // "date:false" is the default and later yields sortBy "date" and sortAsc "false".
            defaultSelectedIndexesArray.put(MerchantFilterOptions.Type.k_sortBy, "date:false");
            //</editor-fold>

            // Initialisations.
            Bundle arguments = new Bundle();
            arguments.putIntegerArrayList(MerchantFiltersFragment.k_typesArrayKey, typesArray);
            arguments.putSerializable(MerchantFiltersFragment.k_optionsKey, optionsHashMap);
            // putSerializable requires these maps and all values inside them to be Serializable.
            arguments.putSerializable(MerchantFiltersFragment.k_defaultOptionKeysKey, defaultSelectedIndexesArray);
            filtersFragment = new MerchantFiltersFragment();
            filtersFragment.setArguments(arguments);
        }

        // Built once with a generated id so it can serve as the container in the transaction
        // below.
        if (headerUnderTitleView == null) {
            headerUnderTitleView = new FrameLayout(getContext());
            headerUnderTitleView.setId(View.generateViewId());
            ViewUtils.setPaddingFromDP(headerUnderTitleView, getContext(), 0, 4, 0, 8);
            // The container must be inside this fragment's view hierarchy before a fragment can be
            // added to it, so the transactions wait for the first attachment.
            headerUnderTitleView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                    // Unregistering first makes the transactions run only once.
                    headerUnderTitleView.removeOnAttachStateChangeListener(this);

                    // The synchronous remove takes out a fragment found by tag that is already
                    // added, since adding it again would throw; for a new fragment it has nothing
                    // to undo.
                    fragmentManager.beginTransaction().remove(filtersFragment).commitNow();
                    // Adds under the lookup tag so the next initFiltersFragment call finds it;
                    // this commit runs asynchronously.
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
        // filterType is ignored, so location and sort changes cause the same refresh; the
        // selections are read only in getManagerRequestParams.
        performRefreshAction();
    }
    //</editor-fold>

    //<editor-fold desc="Adapter">
    private final class RedirectsListAdapter extends BaseAdapter implements IConst, BaseListFragment.CommonAdapterInterface {
        /**
         * The whole row is bound here rather than in the holder. The item is fetched first, then
         * the view is reused or inflated from row_customers_redirect, and finally the text and
         * background are rebuilt for position.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CustomerRedirect customerRedirect = (CustomerRedirect) getItem(position);

            Context context = parent.getContext();

            if (convertView == null) {
                LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                if (layoutInflater != null) {
                    convertView = layoutInflater.inflate(R.layout.row_customers_redirect, parent, false);
                }
                if (convertView != null) {
                    setViewHolder(convertView);
                }
            }
            if (convertView == null) return null;

            // Only the last row gets 12 dp of bottom padding, e.g. position 2 of 3 items; this is
            // reset on each call because recycled views move between positions.
            ViewUtils.setPaddingFromDP(convertView, getContext(), 15, 0, 15, (position == getCount() - 1) ? 12 : 0);
            RedirectViewHolder holder = (RedirectViewHolder) convertView.getTag();

            String formattedDate = "";
            String formattedTime = "";
            // Date and time parse the same Date_ string with the same input pattern and GMT
            // arguments; the time uses "h:mm a", so seconds are dropped. If Date_ is empty, both
            // stay empty.
            if (StringUtils.hasValue(customerRedirect.Date_)) {
                formattedDate = DateUtils.formatDate(customerRedirect.Date_, "yyyy-MM-dd'T'HH:mm:ss.SSS",
                                                     "GMT", "MM/dd/yyyy", "GMT", 0);
                formattedTime = DateUtils.formatDate(customerRedirect.Date_, "yyyy-MM-dd'T'HH:mm:ss.SSS",
                                                     "GMT", "h:mm a", "GMT", 0);
            }

            // Every field, including date and time, falls back to an empty string, so a row with
            // missing data still shows all four bold labels.
            String destination = StringUtils.hasValue(customerRedirect.Destination_) ? customerRedirect.Destination_ : "";
            String visitor = StringUtils.hasValue(customerRedirect.Visitor_) ? customerRedirect.Visitor_ : "";
            String date = StringUtils.hasValue(formattedDate) ? formattedDate : "";
            String time = StringUtils.hasValue(formattedTime) ? formattedTime : "";

            //<editor-fold desc="Info string">
            SpannableStringBuilderCompat spannableStringBuilderCompat = new SpannableStringBuilderCompat();
            // Four lines, each a bold "Label: " prefix followed by a value at 1.05 times the size,
            // with no newline after the last.
            spannableStringBuilderCompat.append(String.format("%s: ", getString(R.string.destination)), new StyleSpan(Typeface.BOLD), 0);
            spannableStringBuilderCompat.append(destination, new RelativeSizeSpan(1.05f), 0);
            spannableStringBuilderCompat.append("\n");

            spannableStringBuilderCompat.append(String.format("%s: ", getString(R.string.visitor)), new StyleSpan(Typeface.BOLD), 0);
            spannableStringBuilderCompat.append(visitor, new RelativeSizeSpan(1.05f), 0);
            spannableStringBuilderCompat.append("\n");

            spannableStringBuilderCompat.append(String.format("%s: ", getString(R.string.date)), new StyleSpan(Typeface.BOLD), 0);
            spannableStringBuilderCompat.append(date, new RelativeSizeSpan(1.05f), 0);
            spannableStringBuilderCompat.append("\n");

            spannableStringBuilderCompat.append(String.format("%s: ", getString(R.string.time)), new StyleSpan(Typeface.BOLD), 0);
            spannableStringBuilderCompat.append(time, new RelativeSizeSpan(1.05f), 0);

            holder.infoLabel.setText(spannableStringBuilderCompat);
            //</editor-fold>

            // Info label's background.
            if (getContext() != null) {
                // The background goes on infoLabel itself: position 0 gets the top drawable, then
                // even positions are blue and odd ones white, for example 1 white, 2 blue.
                int backgroundResId = (position == 0) ?
                        R.drawable.list_item_stroked_blue_top_bg : (position % 2 == 0) ?
                        R.drawable.list_item_stroked_blue_bg : R.drawable.list_item_stroked_white_bg;
                holder.infoLabel.setBackground(ContextCompat.getDrawable(getContext(), backgroundResId));
            }

            return convertView;
        }

        @Override
        public void cleanUpCell(View cell) {

        }

        @Override
        public int getCount() {
            // Without a dataManager the list is empty; getItem relies on this because it has no
            // null check of its own.
            return (dataManager != null) ? dataManager.itemsList.size() : 0;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public Object getItem(int position) {
            // getView casts the result to CustomerRedirect, so itemsList must hold only that type.
            return dataManager.itemsList.get(position);
        }

        //<editor-fold desc="Private">
        private void setViewHolder(View cell) {
            // Only infoLabel is cached, since it receives both the text and the background.
            RedirectViewHolder holder = new RedirectViewHolder();

            holder.infoLabel = cell.findViewById(R.id.infoLabel);

            cell.setTag(holder);
        }
        //</editor-fold>

        private final class RedirectViewHolder {
            //<editor-fold desc="Objects">
            private TextView infoLabel;
            //</editor-fold>
        }
    }
    //</editor-fold>

    //<editor-fold desc="BaseListFragment">
    @Override
    protected HashMap<String, Object> getManagerRequestParams() {
        // If the filter fragment was never created, both keys stay null and the method returns
        // null.
        String locationId = null;
        if (filtersFragment != null) {
            locationId = filtersFragment.getSelectedKey(MerchantFilterOptions.Type.k_locations);
        }

        String sortString = null;
        if (filtersFragment != null) {
            sortString = filtersFragment.getSelectedKey(MerchantFilterOptions.Type.k_sortBy);
        }

        // Splitting "date:false" on the colon gives ["date", "false"]; a key without a colon
        // leaves sortAsc null.
        String[] sortStringParts = sortString != null ? sortString.split(":") : null;

        String sortBy = ((sortStringParts != null) && (sortStringParts.length > 0)) ? sortStringParts[0] : null;
        String sortAsc = ((sortStringParts != null) && (sortStringParts.length > 1)) ? sortStringParts[1] : null;

        HashMap<String, Object> params = null;
        // Parameters are returned only when location, sort field and direction are all present;
        // otherwise the result is null.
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
