/*
 * Shows a refreshable list of customer emails taken from the shared customer-email data manager,
 * with a filter header for location and sort order and rows that expand to show a message.
 * onActivityCreated finds or builds the filter fragment and adds it to a header container once
 * that container is in the window. Any filter change triggers a refresh, and
 * getManagerRequestParams turns the current filter choices into request parameters. A tap toggles
 * the one expanded position held in selectedPosition and updates the visible row holders directly,
 * while getView reapplies the expanded state each time a row is bound or recycled.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.melbevia.merchant.model.generated.Common.CustomerEmail;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as its own list-click delegate and as the listener for filter changes, so both taps and
 * filter updates come back into this fragment.
 */
public final class CustomersEmailsListFragment
        extends PullListFragment
        implements
        BaseListFragment.ListClickedDelegate,
        MerchantFiltersFragment.FilterUpdatedListener
{
    /**
     * Found by tag in the child fragment manager or newly created in initFiltersFragment. It stays
     * null if the context was null at that point, so getManagerRequestParams checks for null
     * before reading selections.
     */
    private MerchantFiltersFragment filtersFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The manager is set in onCreate, before the adapter is created in onActivityCreated; the
        // adapter reads dataManager.itemsList from it.
        setDataManager(DataService.sharedManager().customerEmailsDataManager);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // The title is built only once, so a title kept from an earlier view creation is reused
        // rather than duplicated. It is assigned before super.onCreateView runs.
        if (headerTitle == null) {
            headerTitle = new TextView(inflater.getContext());
            headerTitle.setGravity(Gravity.CENTER);
            headerTitle.setText(R.string.customers_emails);
            headerTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
            headerTitle.setTypeface(Typeface.DEFAULT_BOLD);
            headerTitle.setTextColor(Color.parseColor("#545454"));
            ViewUtils.setPaddingFromDP(headerTitle, inflater.getContext(), 15, 10, 15, 0);
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs before super.onActivityCreated so that headerUnderTitleView and filtersFragment are
        // already set when the base class runs.
        initFiltersFragment();

        super.onActivityCreated(savedInstanceState);

        // List dividers are removed because each row draws its own stroked background, which
        // update chooses by position.
        getListView().setDividerHeight(0);
        getListView().setDivider(null);
        // Sends row taps to onListItemClicked.
        listClickedDelegate = this;

        setListAdapter(new EmailsListAdapter());

        setHeaderEmptyListText(R.string.EmptyCustomerEmailsList);
    }

    private void initFiltersFragment() {
        Context context = getContext();
        if (context == null) {
            return;
        }

        // The lookup by tag in the child manager reuses an instance the manager already holds, so
        // its current selections are kept instead of being replaced by new defaults.
        final FragmentManager fragmentManager = getChildFragmentManager();
        final String filtersFragmentName = MerchantFiltersFragment.class.getSimpleName();
        filtersFragment = (MerchantFiltersFragment) fragmentManager
                .findFragmentByTag(filtersFragmentName);

        // Arguments are built only when no existing instance was found. The types list asks for a
        // location filter and then a sort filter.
        if (filtersFragment == null) {
            ArrayList<Integer> types = new ArrayList<>();
            // location filter
            types.add(MerchantFilterOptions.Type.k_locations);
            // sort filter
            types.add(MerchantFilterOptions.Type.k_sortBy);

            // Each key has the form "field:ascending", which getManagerRequestParams splits on the
            // colon. For example, "name:true" means name ascending.
            OrderedHashMap<String, String> sortDateOptions = new OrderedHashMap<>();
            sortDateOptions.put("name:true", getString(R.string.sort_by_name_asc));
            sortDateOptions.put("name:false", getString(R.string.sort_by_name_desc));
            sortDateOptions.put("email:true", getString(R.string.sort_by_email_asc));
            sortDateOptions.put("email:false", getString(R.string.sort_by_email_desc));
            sortDateOptions.put("date:true", getString(R.string.sort_by_date_asc));
            sortDateOptions.put("date:false", getString(R.string.sort_by_date_desc));

            // Only the sort filter gets an explicit option map here.
            HashMap<Integer, OrderedHashMap<String, String>> options = new HashMap<>();
            options.put(MerchantFilterOptions.Type.k_sortBy, sortDateOptions);

            HashMap<Integer, String> defaultOptions = new HashMap<>();
            // The default sort is by date, descending.
            defaultOptions.put(MerchantFilterOptions.Type.k_sortBy, "date:false");

            Bundle args = new Bundle();
            args.putIntegerArrayList(MerchantFiltersFragment.k_typesArrayKey, types);
            args.putSerializable(MerchantFiltersFragment.k_optionsKey, options);
            args.putSerializable(MerchantFiltersFragment.k_defaultOptionKeysKey, defaultOptions);
            filtersFragment = new MerchantFiltersFragment();
            filtersFragment.setArguments(args);
        }

        // The header container is created only once. It gets a generated id so a fragment
        // transaction can target it as the filter fragment's parent.
        if (headerUnderTitleView == null) {
            headerUnderTitleView = new FrameLayout(getContext());
            headerUnderTitleView.setId(View.generateViewId());
            ViewUtils.setPaddingFromDP(headerUnderTitleView, getContext(), 0, 4, 0, 8);
            // The fragment is added only after the container is attached to the window, so the
            // container id can be found in the view hierarchy. The listener removes itself first
            // so this runs once.
            headerUnderTitleView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    headerUnderTitleView.removeOnAttachStateChangeListener(this);

                    // commitNow finishes the removal at once. That detaches a reused instance from
                    // any earlier container before the separate add attaches it under the current
                    // container id and tag.
                    fragmentManager.beginTransaction().remove(filtersFragment).commitNow();
                    fragmentManager
                            .beginTransaction()
                            .add(headerUnderTitleView.getId(), filtersFragment, filtersFragmentName)
                            .commit();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {

                }
            });
        }
    }

    @Override
    public void merchantFilterUpdated(int type) {
        performRefreshAction();
    }

    @Override
    public void onListItemClicked(int position) {
        // Rows whose message is empty cannot expand, so taps on them do nothing.
        String msg = ((CustomerEmail) listAdapter.getItem(position)).Message_;

        if (!StringUtils.hasValue(msg)) {
            return;
        }

        // isExpanding is false only when the tapped row is already the expanded one, so a second
        // tap collapses it. For example, with selectedPosition 3: tapping 3 stores -1, while
        // tapping 5 stores 5.
        boolean isExpanding = !(selectedPosition >= 0 && selectedPosition == position);
        ListView listView = getListView();

        // Collapses the previously expanded row if it can be found among the visible children.
        if (selectedPosition >= 0) {
            View selectedRow = null;

            if (listView != null) {
                // Maps the adapter position to a child index. For example, selectedPosition 7 with
                // first visible 5 and 1 header gives child 3. getChildAt returns null when the
                // index is outside the visible children, and getView later resets such rows when
                // they are bound.
                selectedRow = listView.getChildAt(selectedPosition - listView.getFirstVisiblePosition() + listView.getHeaderViewsCount());
            }

            EmailsListAdapter.EmailViewHolder holder = null;
            if (selectedRow != null) {
                holder = (EmailsListAdapter.EmailViewHolder) selectedRow.getTag();
            }

            if (holder != null) {
                holder.setIsExpanded(selectedPosition, false);
            }
        }

        // Stores the new selection, or -1 for none. getView reads it back through
        // getSelectedPosition when rows are rebound.
        super.setSelectedPosition(isExpanding ? position : -1);

        if (selectedPosition >= 0) {
            View selectedRow = null;

            if (listView != null) {
                selectedRow = listView.getChildAt(selectedPosition - listView.getFirstVisiblePosition() + listView.getHeaderViewsCount());
            }

            EmailsListAdapter.EmailViewHolder holder = null;
            if (selectedRow != null) {
                holder = (EmailsListAdapter.EmailViewHolder) selectedRow.getTag();
            }

            if (holder != null) {
                // CHANGE_APPEARING is switched on just for this expansion so it animates. getView
                // switches all transition types off again on every bind.
                LayoutTransition transition = holder.mainContainer.getLayoutTransition();

                if (transition != null) {
                    transition.enableTransitionType(LayoutTransition.CHANGE_APPEARING);
                }

                holder.setIsExpanded(position, true);
            }
        }
    }

    @Override
    protected HashMap<String, Object> getManagerRequestParams() {
        final String selectedLocation = (filtersFragment != null)
                ? filtersFragment.getSelectedKey(MerchantFilterOptions.Type.k_locations)
                : null;
        final String selectedSort = (filtersFragment != null)
                ? filtersFragment.getSelectedKey(MerchantFilterOptions.Type.k_sortBy)
                : null;
        final String[] sortComponents = (selectedSort != null)
                ? selectedSort.split(":")
                : null;
        final String sortBy = (sortComponents != null && sortComponents.length > 0)
                ? sortComponents[0]
                : null;
        final String sortAsc = (sortComponents != null && sortComponents.length > 1)
                ? sortComponents[1]
                : null;

        HashMap<String, Object> params = null;
        if (selectedLocation != null && sortBy != null && sortAsc != null) {
            params = new HashMap<>();
            params.put("locationID", selectedLocation);
            params.put("sortBy", sortBy);
            params.put("sortAsc", sortAsc);
        }

        return params;
    }

    /**
     * Reads items straight from dataManager.itemsList, so the rows reflect the manager's list at
     * each bind.
     */
    private final class EmailsListAdapter
            extends BaseAdapter
            implements
            IConst,
            BaseListFragment.CommonAdapterInterface
    {
        @Override
        public int getCount() {
            // Reports an empty list while no data manager is set.
            return (dataManager != null)
                    ? dataManager.itemsList.size()
                    : 0;
        }

        @Override
        public Object getItem(int position) {
            // Has no null or range guard, so callers pass only positions below getCount.
            return dataManager.itemsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, @Nullable View convertView, ViewGroup parent) {
            ViewGroup rowView;
            Context context = parent.getContext();

            // New rows get an EmailViewHolder as their tag, and recycled rows keep the one they
            // already have.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                rowView = (inflater != null)
                        ? (ViewGroup) inflater.inflate(R.layout.row_customers_email, parent, false)
                        : null;

                if (rowView != null) {
                    setViewHolder(rowView);
                }
            } else {
                rowView = (ViewGroup) convertView;
            }

            // Returns null if the inflater could not be obtained.
            if (rowView == null) {
                return null;
            }

            // Padding is set on every bind because recycled rows may have been the last row
            // before. Only the last row gets the 12dp bottom padding; with 10 items, that is
            // position 9.
            ViewUtils.setPaddingFromDP(rowView, getContext(), 15, 0, 15, (position == getCount() - 1) ? 12 : 0);

            EmailViewHolder holder = (EmailViewHolder) rowView.getTag();
            holder.update(position);

            // The expanded state is recomputed on each bind so a recycled view does not keep
            // another row's message or arrow.
            holder.setIsExpanded(position, position == getSelectedPosition());

            LayoutTransition transition = holder.mainContainer.getLayoutTransition();

            // Turns off all transitions so binding and recycling during scrolling do not animate.
            // Only onListItemClicked turns CHANGE_APPEARING back on.
            if (transition != null) {
                transition.disableTransitionType(LayoutTransition.APPEARING);
                transition.disableTransitionType(LayoutTransition.CHANGE_APPEARING);
                transition.disableTransitionType(LayoutTransition.DISAPPEARING);
                transition.disableTransitionType(LayoutTransition.CHANGE_DISAPPEARING);
                transition.disableTransitionType(LayoutTransition.CHANGING);
            }

            return rowView;
        }

        /**
         * Looks up the row's child views once and caches them in the tag for reuse.
         */
        private void setViewHolder(View convertView) {
            EmailViewHolder holder = new EmailViewHolder();
            holder.mainContainer = (ViewGroup) convertView.findViewById(R.id.main_container);
            holder.arrow = (ImageView) convertView.findViewById(R.id.arrow);
            holder.infoLabel = (TextView) convertView.findViewById(R.id.infoLabel);
            holder.messageLabel = (TextView) convertView.findViewById(R.id.messageLabel);

            convertView.setTag(holder);
        }

        @Override
        public void cleanUpCell(View cellView) {

        }

        private final class EmailViewHolder {
            private ImageView arrow;
            private TextView infoLabel;
            private TextView messageLabel;
            private ViewGroup mainContainer;
            /**
             * Value text is drawn 1.05 times the size of the bold labels beside it.
             */
            private float valuesSizeIncrease = 1.05f;

            void update(int position) {
                final CustomerEmail emailItem = (CustomerEmail) getItem(position);

                // The background is set only while the fragment has a context, which
                // ContextCompat.getDrawable needs.
                if (getContext() != null) {
                    // Position 0 gets the top background, other even positions blue, and odd
                    // positions white. For example, positions 0, 1 and 2 get top, white and blue.
                    final int bgResID = (position == 0)
                            ? R.drawable.list_item_stroked_blue_top_bg
                            : (position % 2 == 0)
                            ? R.drawable.list_item_stroked_blue_bg
                            : R.drawable.list_item_stroked_white_bg;

                    mainContainer.setBackground(
                            ContextCompat.getDrawable(
                                    CustomersEmailsListFragment.this.getContext(),
                                    bgResID
                            )
                    );
                }

                String date = "";
                String time = "";

                // Date_ is parsed as a timestamp with milliseconds in GMT and formatted twice,
                // once as a date and once as a time, with both outputs also in GMT.
                if (StringUtils.hasValue(emailItem.Date_)) {
                    date = DateUtils.formatDate(
                            emailItem.Date_,
                            "yyyy-MM-dd'T'HH:mm:ss.SSS",
                            "GMT",
                            "MM/dd/yyyy",
                            "GMT",
                            0L
                    );
                    time = DateUtils.formatDate(
                            emailItem.Date_,
                            "yyyy-MM-dd'T'HH:mm:ss.SSS",
                            "GMT",
                            "h:mm a",
                            "GMT",
                            0L
                    );
                }

                final String name = StringUtils.hasValue(emailItem.Name_)
                        ? emailItem.Name_
                        : "";
                final String email = StringUtils.hasValue(emailItem.Email_)
                        ? emailItem.Email_
                        : "";
                final String phone = StringUtils.hasValue(emailItem.PhoneNumber_)
                        ? emailItem.PhoneNumber_
                        : "";

                // Any empty result from the formatting is reset to "", so the label is always
                // followed by a string.
                if (!StringUtils.hasValue(date)) {
                    date = "";
                }
                if (!StringUtils.hasValue(time)) {
                    time = "";
                }

                // Builds five lines of a bold label and a scaled value: name, email, phone, date
                // and time. A missing value still shows its label with an empty value, and no
                // newline follows the time.
                final SpannableStringBuilderCompat spannableBuilder = new SpannableStringBuilderCompat();

                spannableBuilder.append(
                        String.format("%s: ", getString(R.string.name)),
                        new StyleSpan(Typeface.BOLD),
                        0
                );
                spannableBuilder.append(
                        name,
                        new RelativeSizeSpan(valuesSizeIncrease),
                        0
                );
                spannableBuilder.append("\n");

                spannableBuilder.append(
                        String.format("%s: ", getString(R.string.email)),
                        new StyleSpan(Typeface.BOLD),
                        0
                );
                spannableBuilder.append(
                        email,
                        new RelativeSizeSpan(valuesSizeIncrease),
                        0
                );
                spannableBuilder.append("\n");

                spannableBuilder.append(
                        String.format("%s: ", getString(R.string.phone)),
                        new StyleSpan(Typeface.BOLD),
                        0
                );
                spannableBuilder.append(
                        phone,
                        new RelativeSizeSpan(valuesSizeIncrease),
                        0
                );
                spannableBuilder.append("\n");

                spannableBuilder.append(
                        String.format("%s: ", getString(R.string.date)),
                        new StyleSpan(Typeface.BOLD),
                        0
                );
                spannableBuilder.append(
                        date,
                        new RelativeSizeSpan(valuesSizeIncrease),
                        0
                );
                spannableBuilder.append("\n");

                spannableBuilder.append(
                        String.format("%s: ", getString(R.string.time)),
                        new StyleSpan(Typeface.BOLD),
                        0
                );
                spannableBuilder.append(
                        time,
                        new RelativeSizeSpan(valuesSizeIncrease),
                        0
                );

                infoLabel.setText(spannableBuilder);
            }

            void setIsExpanded(int position, boolean isExpanded) {
                // The message text is built only when expanding. When collapsing, the builder
                // stays null, which clears the label and hides it.
                final CustomerEmail emailItem = (CustomerEmail) getItem(position);
                final SpannableStringBuilderCompat spannableBuilder = isExpanded
                        ? new SpannableStringBuilderCompat()
                        : null;

                if (isExpanded && spannableBuilder != null) {
                    spannableBuilder.append(
                            String.format("%s: ", getString(R.string.message)),
                            new StyleSpan(Typeface.BOLD),
                            0
                    );
                    spannableBuilder.append(
                            emailItem.Message_,
                            new RelativeSizeSpan(valuesSizeIncrease),
                            0
                    );
                }

                arrow.setImageResource(
                        isExpanded
                                ? R.drawable.arrow_gray_up
                                : R.drawable.arrow_gray_down
                );
                // The arrow is hidden for rows without a message, which matches onListItemClicked
                // ignoring taps on those rows.
                arrow.setVisibility(
                        StringUtils.hasValue(emailItem.Message_)
                                ? View.VISIBLE
                                : View.GONE
                );

                messageLabel.setText(spannableBuilder);
                // The label is shown only when the builder holds text, that is, only for an
                // expanded row.
                messageLabel.setVisibility(
                        (!StringUtils.hasValue(spannableBuilder))
                                ? View.GONE
                                : View.VISIBLE
                );
            }
        }
    }
}
