/*
 * Shows a refreshable list of a merchant's customer followers, with a sort selector placed under
 * the header title. onCreate binds the followers data manager. onActivityCreated first builds or
 * recovers a child MerchantFiltersFragment, then installs the row adapter. A sort change calls
 * merchantFilterUpdated, which refreshes the list, and getManagerRequestParams turns the selected
 * "field:flag" key into sortBy and sortAsc request parameters. Each row's view holder observes the
 * image cache, so the circular profile picture is redrawn when its image arrives; cleanUpCell
 * removes that observer.
 */
package com.melbevia.merchant.fragments;

import android.content.Context;
import android.graphics.Bitmap;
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
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.FragmentManager;

import com.welveto.DateUtils;
import com.welveto.ImageCacheUtils;
import com.welveto.OrderedHashMap;
import com.welveto.SpannableStringBuilderCompat;
import com.welveto.StringUtils;
import com.welveto.ViewUtils;
import com.welveto.fragments.BaseFragments.BaseListFragment;
import com.melbevia.merchant.R;
import com.melbevia.merchant.constants.IConst;
import com.melbevia.merchant.datamodel.DataService;
import com.melbevia.merchant.datamodel.MerchantFilterOptions;
import com.melbevia.merchant.datamodel.UserExt;
import com.melbevia.merchant.model.generated.Common.CustomerSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

public final class CustomersFollowersListFragment extends PullListFragment implements MerchantFiltersFragment.FilterUpdatedListener {

    /**
     * Child fragment that holds the current sort choice. It stays null if initFiltersFragment
     * returned early for lack of a context, and then getManagerRequestParams sends no sort
     * parameters.
     */
    private MerchantFiltersFragment filtersFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter reads its rows from this manager's itemsList, so it has to be set before the
        // adapter is installed in onActivityCreated.
        this.setDataManager(DataService.sharedManager().customerFollowersDataManager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inherited headerTitle is built only once, so a recreated view reuses the same
        // TextView. It is filled in before super.onCreateView runs.
        if (headerTitle == null) {
            headerTitle = new TextView(inflater.getContext());
            headerTitle.setGravity(Gravity.CENTER);
            headerTitle.setText(R.string.customers_followers);
            headerTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            headerTitle.setTypeface(Typeface.DEFAULT_BOLD);
            headerTitle.setTextColor(Color.parseColor("#545454"));
            ViewUtils.setPaddingFromDP(headerTitle, inflater.getContext(),15, 10, 15, 0);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs before super.onActivityCreated, so filtersFragment and headerUnderTitleView already
        // exist when the superclass step runs.
        this.initFiltersFragment();

        super.onActivityCreated(savedInstanceState);

        // Row separators are removed because each row draws its own stroked background in getView.
        this.getListView().setDividerHeight(0);
        this.getListView().setDivider(null);

        this.setListAdapter(
            new FollowersListAdapter()
        );

        this.setHeaderEmptyListText(R.string.EmptyCustomerFollowersList);
    }

    private void initFiltersFragment() {
        // Without a context, neither the filters fragment nor the header container is created.
        if (this.getContext() == null) {
            return;
        }
        FragmentManager fragmentManager = this.getChildFragmentManager();
        String filtersFragmentName = MerchantFiltersFragment.class.getSimpleName();

        // The lookup uses the class's simple name as the tag. After recreation, the child
        // manager's restored fragment is reused with its current selection instead of a fresh one
        // with defaults.
        this.filtersFragment = (MerchantFiltersFragment)fragmentManager.findFragmentByTag(filtersFragmentName);
        if (this.filtersFragment == null) {
            ArrayList<Integer> filterTypes = new ArrayList<>();
            filterTypes.add(MerchantFilterOptions.Type.k_sortBy);

            OrderedHashMap<String, String> typeOptionsMap = new OrderedHashMap<>();
            // Each key is a field name and a "true" or "false" ascending flag, joined by a colon.
            // getManagerRequestParams splits on that colon.
            typeOptionsMap.put("dateadded:true", this.getString(R.string.sort_by_date_added_asc));
            typeOptionsMap.put("dateadded:false", this.getString(R.string.sort_by_date_added_desc));
            typeOptionsMap.put("channel:true", this.getString(R.string.sort_by_channel_asc));
            typeOptionsMap.put("channel:false", this.getString(R.string.sort_by_channel_desc));
            typeOptionsMap.put("businessname:true", this.getString(R.string.sort_by_business_name_asc));
            typeOptionsMap.put("businessname:false", this.getString(R.string.sort_by_business_name_desc));

            HashMap<Integer, OrderedHashMap<String, String>> optionsMap = new HashMap<>();
            optionsMap.put(MerchantFilterOptions.Type.k_sortBy, typeOptionsMap);

            HashMap<Integer, String> defaultOptionKeysMap = new HashMap<>();
            // The default key is the one labelled as date added descending.
            defaultOptionKeysMap.put(MerchantFilterOptions.Type.k_sortBy, "dateadded:false");

            Bundle arguments = new Bundle();
            arguments.putIntegerArrayList(MerchantFiltersFragment.k_typesArrayKey, filterTypes);
            arguments.putSerializable(MerchantFiltersFragment.k_optionsKey, optionsMap);
            arguments.putSerializable(MerchantFiltersFragment.k_defaultOptionKeysKey, defaultOptionKeysMap);

            this.filtersFragment = new MerchantFiltersFragment();
            this.filtersFragment.setArguments(arguments);
        }

        // The header container is made only once. generateViewId gives it an id that a fragment
        // transaction can use as its container.
        if (this.headerUnderTitleView == null) {
            this.headerUnderTitleView = new FrameLayout(this.getContext());
            this.headerUnderTitleView.setId(View.generateViewId());
            ViewUtils.setPaddingFromDP(this.headerUnderTitleView, this.getContext(), 0, 4, 0, 8);

            // Once the header container is attached, re-add the filters fragment into it
            this.headerUnderTitleView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // The listener removes itself, so the move below happens on the first attach
                    // only.
                    CustomersFollowersListFragment.this.headerUnderTitleView.removeOnAttachStateChangeListener(this);
                    // commitNow removes the fragment at once. It is then added into this container
                    // by id under the same tag, so later findFragmentByTag calls still find it.
                    fragmentManager.beginTransaction().remove(CustomersFollowersListFragment.this.filtersFragment).commitNow();
                    fragmentManager.beginTransaction().add(CustomersFollowersListFragment.this.headerUnderTitleView.getId(), CustomersFollowersListFragment.this.filtersFragment, filtersFragmentName).commit();
                }
                @Override
                public void onViewDetachedFromWindow(View v) { }
            });
        }
    }



    /**********************************************************************************************
     * SECTION: Implement FilterUpdatedListener
     *********************************************************************************************/
    @Override
    public void merchantFilterUpdated(int filterType) {
        // Every filter change refreshes the whole list, whatever filterType is.
        this.performRefreshAction();
    }



    /**********************************************************************************************
     * SECTION: Override PullListFragment
     *********************************************************************************************/
    @Override
    protected HashMap<String, Object> getManagerRequestParams() {
        // For example, "channel:true" splits into ["channel", "true"], giving sortBy "channel" and
        // sortAsc "true" as a String. A key without a colon leaves sortAsc null, and no params are
        // built.
        String selectedKey = this.filtersFragment != null ? this.filtersFragment.getSelectedKey(MerchantFilterOptions.Type.k_sortBy) : null;
        String[] selectedKeyArr = selectedKey != null ? selectedKey.split(":") : null;
        String sortBy = selectedKeyArr != null && selectedKeyArr.length > 0 ? selectedKeyArr[0] : null;
        String sortAsc = selectedKeyArr != null && selectedKeyArr.length > 1 ? selectedKeyArr[1] : null;
        HashMap<String, Object> params = null;

        if (sortBy != null && sortAsc != null) {
            params = new HashMap<>();
            params.put("sortBy", sortBy);
            params.put("sortAsc", sortAsc);
        }

        // This is null when no complete sort key is selected.
        return params;
    }



    /**********************************************************************************************
     * SUBCLASS: FollowersListAdapter
     *********************************************************************************************/
    private final class FollowersListAdapter extends BaseAdapter implements IConst, BaseListFragment.CommonAdapterInterface {

        @Override
        public int getCount() {
            // Returns 0 when there is no data manager. getItem has no such guard, so it is only
            // safe while this returns a positive count.
            return CustomersFollowersListFragment.this.dataManager != null ? CustomersFollowersListFragment.this.dataManager.itemsList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return CustomersFollowersListFragment.this.dataManager.itemsList.get(position);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public void cleanUpCell(View cell) {
            if (cell == null) {
                return;
            }

            // Unregistering stops a discarded row's holder from receiving image-cache
            // notifications. It pairs with the addObserver call in setViewHolder.
            Object cellViewTag = cell.getTag();
            if (cellViewTag instanceof FollowerViewHolder) {
                ImageCacheUtils.getInstance().deleteObserver((FollowerViewHolder) cellViewTag);
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CustomerSubscriber item = (CustomerSubscriber) this.getItem(position);
            View cellView = convertView;
            String authorImageFullUrl;

            Context context = parent.getContext();
            // Only newly inflated rows get a holder. A recycled convertView keeps the holder
            // tagged on it earlier.
            if (cellView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                if (inflater != null) {
                    cellView = inflater.inflate(R.layout.row_customers_follower, parent, false);
                }
                if (cellView != null) {
                    this.setViewHolder(cellView);
                }
            }

            // This is reached only when the layout inflater service is unavailable.
            if (cellView == null) {
                return null;
            }

            // The timestamp is read with a millisecond pattern in GMT and shown as month/day/year,
            // also in GMT. Missing fields become empty strings, so each label still appears.
            String dateAddedStr = StringUtils.hasValue(item.DateAdded_) ? DateUtils.formatDate(item.DateAdded_, "yyyy-MM-dd'T'HH:mm:ss.SSS", "GMT", "MM/dd/yyyy", "GMT", 0) : "";
            String authorNameStr = StringUtils.hasValue(item.Username_) ? item.Username_ : "";
            String zip = StringUtils.hasValue(item.Zip_) ? item.Zip_ : "";
            String channel = StringUtils.hasValue(item.Channel_) ? item.Channel_ : "";
            String businessName = StringUtils.hasValue(item.BusinessName_) ? item.BusinessName_ : "";

            authorImageFullUrl = UserExt.profileImageFullURLFromBaseURL(item.PictureURL_);

            // Only the last row gets 12dp of bottom padding. With a count of 5, that is position
            // 4.
            ViewUtils.setPaddingFromDP(cellView, CustomersFollowersListFragment.this.getContext(), 15, 0, 15, position == this.getCount() - 1 ? 12 : 0);

            // Set the data into the views
            FollowerViewHolder cellViewHolder = (FollowerViewHolder) cellView.getTag();

            // Each line is a bold "Label: " followed by its value at 1.05 times the size. The last
            // line has no trailing newline.
            SpannableStringBuilderCompat infoLabelStrBuilder = new SpannableStringBuilderCompat();
            infoLabelStrBuilder.append(String.format("%s: ", CustomersFollowersListFragment.this.getString(R.string.follower)), new StyleSpan(Typeface.BOLD), 0);
            infoLabelStrBuilder.append(authorNameStr, new RelativeSizeSpan(1.05f), 0);
            infoLabelStrBuilder.append("\n");
            infoLabelStrBuilder.append(String.format("%s: ", CustomersFollowersListFragment.this.getString(R.string.zip)), new StyleSpan(Typeface.BOLD), 0);
            infoLabelStrBuilder.append(zip, new RelativeSizeSpan(1.05f), 0);
            infoLabelStrBuilder.append("\n");
            infoLabelStrBuilder.append(String.format("%s: ", CustomersFollowersListFragment.this.getString(R.string.channel)), new StyleSpan(Typeface.BOLD), 0);
            infoLabelStrBuilder.append(channel, new RelativeSizeSpan(1.05f), 0);
            infoLabelStrBuilder.append("\n");
            infoLabelStrBuilder.append(String.format("%s: ", CustomersFollowersListFragment.this.getString(R.string.business_name)), new StyleSpan(Typeface.BOLD), 0);
            infoLabelStrBuilder.append(businessName, new RelativeSizeSpan(1.05f), 0);
            infoLabelStrBuilder.append("\n");
            infoLabelStrBuilder.append(String.format("%s: ", CustomersFollowersListFragment.this.getString(R.string.date_added)), new StyleSpan(Typeface.BOLD), 0);
            infoLabelStrBuilder.append(dateAddedStr, new RelativeSizeSpan(1.05f), 0);

            if (CustomersFollowersListFragment.this.getContext() != null) {
                // Position 0 uses the top variant, even positions use blue, and odd positions use
                // white. So rows 0 to 3 get top, white, blue, white.
                int resId = position == 0 ? R.drawable.list_item_stroked_blue_top_bg : (position%2 == 0 ? R.drawable.list_item_stroked_blue_bg : R.drawable.list_item_stroked_white_bg);
                cellViewHolder.mainContainer.setBackground(ContextCompat.getDrawable(CustomersFollowersListFragment.this.getContext(), resId));
            }

            // The URL must be stored first because updateAuthorImage reads it. update() also
            // compares against it, so a recycled holder ignores notifications for the image it
            // showed before.
            cellViewHolder.authorImageFullUrl = authorImageFullUrl;
            cellViewHolder.infoLabel.setText(infoLabelStrBuilder);
            // true lets the cache fetch a missing image. The observer callback later redraws with
            // false once it arrives.
            cellViewHolder.updateAuthorImage(true);

            return cellView;
        }

        private void setViewHolder(View cellView) {
            FollowerViewHolder cellViewHolder = new FollowerViewHolder();
            cellViewHolder.mainContainer = cellView.findViewById(R.id.main_container);
            cellViewHolder.profileImage = cellView.findViewById(R.id.author_pic);
            cellViewHolder.infoLabel = cellView.findViewById(R.id.infoLabel);

            // Each inflated row registers exactly once here, and cleanUpCell removes the
            // registration.
            ImageCacheUtils.getInstance().addObserver(cellViewHolder);

            cellView.setTag(cellViewHolder);
        }



        /**********************************************************************************************
         * SUBCLASS: FollowerViewHolder
         *********************************************************************************************/
        private final class FollowerViewHolder implements Observer {
            private View mainContainer;
            private ImageView profileImage;
            private TextView infoLabel;
            private String authorImageFullUrl;

            public FollowerViewHolder() {
                super();
            }

            @Override
            public void update(Observable o, Object arg) {
                // Notifications arriving after the fragment is detached are ignored, since
                // getResources needs an attached fragment.
                if (!CustomersFollowersListFragment.this.isAdded()) {
                    return;
                }
                String imageFullUrl = null;
                if (arg != null && arg instanceof HashMap) {
                    //noinspection unchecked
                    HashMap<String,Object> argHashMap = (HashMap<String,Object>)arg;
                    imageFullUrl = (String)argHashMap.get("notificationTypeParamName");
                }
                // A notification matches only when it comes from the image cache and its value
                // equals "connection_name" plus the generated key of this holder's current URL,
                // compared case-insensitively.
                if (o == ImageCacheUtils.getInstance() && imageFullUrl != null && StringUtils.hasValue(this.authorImageFullUrl) && imageFullUrl.equalsIgnoreCase("connection_name" + StringUtils.generateValidKey(authorImageFullUrl))) {
                    // false stops the redraw from starting another download.
                    this.updateAuthorImage(false);
                }
            }

            private void updateAuthorImage(boolean downloadIfNotInCache) {
                if (this.profileImage == null) {
                    return;
                }

                // The placeholder is set first, so a recycled row never shows the previous
                // follower's picture while loading or when there is no URL.
                this.profileImage.setImageResource(R.drawable.user_default_chat_image);
                if (StringUtils.hasValue(this.authorImageFullUrl)) {
                    Bitmap imageFile = ImageCacheUtils.getInstance().getImage(this.authorImageFullUrl, downloadIfNotInCache);
                    if (imageFile != null) {
                        // The cached bitmap is wrapped as a circular drawable, so the avatar is
                        // drawn round.
                        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(CustomersFollowersListFragment.this.getResources(), imageFile);
                        roundedBitmapDrawable.setCircular(true);

                        this.profileImage.setImageDrawable(roundedBitmapDrawable);
                    }
                }
            }
        }
    }
}
