/*
 * Shows social media sync items for one business location in a single-column list with
 * pull-to-refresh, under a child filter fragment that picks the location. In onCreate the fragment
 * registers as an observer of the shared user account, and in onDestroy it unregisters. Resuming
 * and filter changes both go through updateSelectedUserLocation. That method resolves the filter's
 * key to a LocationExt, passes it to the adapter and requests social media info with false; a
 * pull-to-refresh requests it with true. Account notifications named connection_name4 and
 * connection_name18 update the refreshing indicator, and a successful connection_name18 also
 * redraws the list.
 */
package com.melbevia.merchant.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welveto.ScreenUtils;
import com.welveto.connection.ConnectionTaskInterface;
import com.welveto.controls.SwipeRefreshLayoutExt;
import com.melbevia.merchant.R;
import com.melbevia.merchant.constants.IConst;
import com.melbevia.merchant.datamodel.DataService;
import com.melbevia.merchant.datamodel.LocationExt;
import com.melbevia.merchant.datamodel.MerchantFilterOptions;
import com.melbevia.merchant.datamodel.UserAccount;
import com.melbevia.merchant.fragments.BaseFragments.ExtRecyclerFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Observable;

public class SyncSocialMediaFragment extends ExtRecyclerFragment implements IConst, View.OnClickListener,
		MerchantFiltersFragment.FilterUpdatedListener {

	private MerchantFiltersFragment filtersFragment;

	// Lifecycle:
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The adapter is assigned before super.onCreate, so it already exists while the base
		// class's onCreate runs; later code casts it back to SyncSocialMediaAdapter.
		recyclerViewAdapter = new SyncSocialMediaAdapter();
		super.onCreate(savedInstanceState);
		DataService.sharedManager().userAccount.addObserver(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState, false);

		// Reuses a filter fragment already restored under its tag, or else adds a new one; the
		// transaction is only committed here, while the container view comes from the layout
		// inflated below.
		initFiltersFragment();

		// Both sizes are converted from dp to pixels for the current screen. The 10 dp value
		// becomes the adapter's horizontal and vertical item spacing.
		int padding15 = ScreenUtils.convertDipToPixels(inflater.getContext(), 15);
		int spacing = ScreenUtils.convertDipToPixels(inflater.getContext(), 10);
		((SyncSocialMediaAdapter) recyclerViewAdapter).spacingHorizontal = spacing;
		((SyncSocialMediaAdapter) recyclerViewAdapter).spacingVertical = spacing;

		// Span count 1 with vertical orientation makes the grid a plain single-column list.
		GridLayoutManager layoutManager = new GridLayoutManager(inflater.getContext(), 1, GridLayoutManager.VERTICAL, false);
		recyclerView = new RecyclerView(inflater.getContext());
		recyclerView.setLayoutManager(layoutManager);
		// The base class wraps the list in a swipe-to-refresh view, whose pull gesture leads to
		// onRefresh.
		SwipeRefreshLayoutExt swipeView = super.getSwipeViewForContentView(recyclerView);

		RelativeLayout rootLayout = (RelativeLayout) inflater.inflate(R.layout.sync_social_networks, container, false);

		TextView titleLabel = (TextView) rootLayout.findViewById(R.id.title);
		titleLabel.setText(getString(R.string.SyncExternalNetworks).toUpperCase());

		// The swipe view sits below filters_container and stretches to the bottom of the root
		// layout. Its top margin is half of the 15 dp padding by integer division: if padding15 is
		// 45 px, topMargin is 22.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.BELOW, R.id.filters_container);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.topMargin = padding15 / 2;
		params.bottomMargin = 0;
		params.leftMargin = padding15;
		params.rightMargin = padding15;
		rootLayout.addView(swipeView, params);

		return rootLayout;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume re-applies the currently selected location and asks the account for social
		// media info again.
		updateSelectedUserLocation();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes the observer that onCreate registered on the same shared account object.
		DataService.sharedManager().userAccount.deleteObserver(this);
	}

	@Override
	public void onClick(View v) {

	}

	// Handling event:
	@Override
	public void merchantFilterUpdated(int type) {
		// Any filter change, whatever its type, re-resolves the selected location.
		updateSelectedUserLocation();
	}

	// Handling notification from observed objects:
	@Override
	public void update(Observable observable, Object data) {
		// Ignores notifications while the fragment is not added to an activity.
		if (!isAdded())
			return;

		String notificationTypeName = null;
		Object oldValue = null;
		Object newValue = null;
		boolean connectionSucceeded = false;

		// Data that is not a HashMap leaves the name and both values null, so none of the branches
		// below acts.
		if (data instanceof HashMap<?, ?>) {
			HashMap<?, ?> dataMap = (HashMap<?, ?>) data;
			notificationTypeName = (String) dataMap.get("notificationTypeParamName");
			oldValue = dataMap.get("oldValueParamName");
			newValue = dataMap.get("newValueParamName");
		}

		// A finished connection is reported with no new value and the task as the old value
		if ((newValue == null) && (oldValue instanceof ConnectionTaskInterface)) {
			ConnectionTaskInterface connection = (ConnectionTaskInterface) oldValue;
			// connectionSucceeded is true only when the task's error code equals k_noError; in
			// every other case it stays false.
			connectionSucceeded = connection.getErrorCode() == k_noError;
		}

		// Handles only notifications raised by the shared user account, matched by their
		// notification name.
		if (notificationTypeName != null && observable == DataService.sharedManager().userAccount) {
			if (notificationTypeName.equals("connection_name4")) {
				updateLoading();
			} else if (notificationTypeName.equals("connection_name18")) {
				updateLoading();

				// The refreshing state is updated whether or not the request succeeded, but the
				// list is redrawn only on success.
				if (connectionSucceeded) {
					recyclerViewAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	@Override
	public void onRefresh() {
		// Passes true, whereas updateSelectedUserLocation passes false for the same request.
		DataService.sharedManager().userAccount.getSocialMediaInfo(true);
	}

	// Internal methods:
	private void initFiltersFragment() {
		// The child fragment manager is used so the filter fragment is nested in this fragment and
		// is restored with it under the class-name tag.
		FragmentManager fragmentManager = getChildFragmentManager();

		String tag = MerchantFiltersFragment.class.getSimpleName();
		filtersFragment = (MerchantFiltersFragment) fragmentManager.findFragmentByTag(tag);

		if (filtersFragment == null) {
			// The filter is configured with a single type, k_locationsNoAll, passed in through the
			// arguments bundle.
			ArrayList<Integer> types = new ArrayList<Integer>();
			types.add(MerchantFilterOptions.Type.k_locationsNoAll);

			Bundle bundle = new Bundle();
			bundle.putIntegerArrayList(MerchantFiltersFragment.k_typesArrayKey, types);

			filtersFragment = new MerchantFiltersFragment();
			filtersFragment.setArguments(bundle);

			fragmentManager.beginTransaction().add(R.id.filters_container, filtersFragment, tag).commit();
		}
	}

	@Override
	protected void updateLoading() {
		super.updateLoading();

		// The refreshing indicator stays on while either the social-media-info connection or the
		// merchant-filters connection exists, that is, is non-null.
		setRefreshing(DataService.sharedManager().userAccount.connection(UserAccount.k_getSocialMediaInfo) != null
				|| DataService.sharedManager().userAccount.connection(UserAccount.k_getMerchantFilters) != null);
	}

	private void updateSelectedUserLocation() {
		// The key stays null when there is no filter fragment or nothing is selected; the adapter
		// then receives a null location.
		String key = null;

		if (filtersFragment != null)
			key = filtersFragment.getSelectedKey(MerchantFilterOptions.Type.k_locationsNoAll);

		LocationExt selectedLocation = null;

		if (key != null)
			selectedLocation = DataService.sharedManager().userAccount.businessLocations.get(key);

		((SyncSocialMediaAdapter) recyclerViewAdapter).setSelectedLocation(selectedLocation);
		// Runs after the adapter has the new location, so the request's notifications update a
		// list that is already filtered.
		DataService.sharedManager().userAccount.getSocialMediaInfo(false);
	}
}
