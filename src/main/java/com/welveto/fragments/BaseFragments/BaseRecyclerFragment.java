/*
 * Hosts a RecyclerView backed by a BaseRecyclerAdapter and a BaseDataManager, and keeps the three
 * in step across the fragment lifecycle. A subclass assigns the adapter before onCreate so the
 * adapter receives a weak reference back to the fragment. The subclass also provides or requests
 * the RecyclerView by onActivityCreated and adds its header and footer views. The fragment
 * observes its data manager and reloads the list on that manager's notification. It starts loads
 * through checkLoad on resume and on pull-to-refresh, saves scroll state on pause, restores it on
 * resume, and enables the manager's auto-reload only while in front.
 */
package com.welveto.fragments.BaseFragments;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welveto.BoolUtils;
import com.welveto.IConst;
import com.welveto.R;
import com.welveto.datamodel.BaseDataManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

public abstract class BaseRecyclerFragment extends BaseFragment implements IConst, Observer, SwipeRefreshLayout.OnRefreshListener {

    protected RecyclerView recyclerView;
    protected BaseRecyclerAdapter recyclerViewAdapter;

    /**
     * Change it through setDataManager, which moves observer registration and auto-reload from the
     * old manager to the new one.
     */
    protected BaseDataManager dataManager;

    /**
     * Optional views owned by subclasses. refresh shows headerEmptyList when a successful reload
     * left no items, and shows footerMore when more is available and no main connection is
     * running.
     */
    protected TextView headerTitle;
    protected View headerEmptyList;
    protected TextView footerMore;

    /**
     * When set, resume and a full reload that returned data scroll the list to its last row.
     */
    protected boolean shouldScrollToBottom;

    private final String k_recyclerViewSavedStateKey = "recyclerViewSavedState";

    /**
     * Layout manager state taken on pause or read back from the bundle, then restored on resume.
     */
    private Parcelable recyclerViewSavedState;

    public BaseRecyclerFragment() {
        
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // recyclerViewAdapter has to be assigned before this call. If it is still null, the
        // adapter never gets the fragment reference and getItemCount stays 0.
        super.onCreate(savedInstanceState);

        // to find our fragment in recycler adapter
        if (recyclerViewAdapter != null) {
            recyclerViewAdapter.recyclerFragmentWeakReference = new WeakReference<>(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container, savedInstanceState, false);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, boolean createDefaultRecyclerView) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // On request, builds a vertical RecyclerView themed with ScrollbarRecyclerView, with item
        // animations off, and returns the view getSwipeViewForContentView builds around it.
        // Otherwise the base view is returned and the subclass must set recyclerView itself.
        if (createDefaultRecyclerView) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(inflater.getContext());
            recyclerView = new RecyclerView(new ContextThemeWrapper(inflater.getContext(), R.style.ScrollbarRecyclerView));
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setItemAnimator(null);
            view = getSwipeViewForContentView(recyclerView);
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.scrollView = recyclerView;
        }

        // recyclerView must be non-null by now. Setting the adapter triggers
        // onAttachedToRecyclerView, which calls back into refreshAndReloadData.
        recyclerView.setAdapter(recyclerViewAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (dataManager != null) {
            dataManager.setAutoReloadIntervalEnabled(true);
        }
        // Restores the saved scroll state before checkLoad(false) asks the manager to load.
        if (recyclerViewSavedState != null && recyclerView != null && recyclerView.getLayoutManager() != null) {
            recyclerView.getLayoutManager().onRestoreInstanceState(recyclerViewSavedState);
        }
        checkLoad(false);
        checkScrollToBottom();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (recyclerView != null && recyclerView.getLayoutManager() != null) {
            // Captured here so that onSaveInstanceState and the next onResume can use it.
            recyclerViewSavedState = recyclerView.getLayoutManager().onSaveInstanceState();
        }
        if (dataManager != null) {
            dataManager.setAutoReloadIntervalEnabled(false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);

        // Written only while the list exists, so a state kept from an earlier view is left out of
        // the bundle.
        if (recyclerView != null && recyclerViewSavedState != null) {
            outState.putParcelable(k_recyclerViewSavedStateKey, recyclerViewSavedState);
        }
    }

    @Override
    public void onViewStateRestored(Bundle bundle) {

        super.onViewStateRestored(bundle);

        if (bundle != null) {
            // A bundle without the key yields null, which leaves onResume nothing to restore.
            recyclerViewSavedState = bundle.getParcelable(k_recyclerViewSavedStateKey);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Runs cleanViewHolder on every tracked item holder and then drops them.
        recyclerViewAdapter.cleanUpAllViewHolders();

        // Fresh header and footer lists mean the subclass adds its views again in the next
        // onCreateView. The nulled fields make refresh skip the empty-header and more-footer
        // updates until then.
        recyclerViewAdapter.headers = new ArrayList<>();
        recyclerViewAdapter.footers = new ArrayList<>();
        headerTitle = null;
        headerEmptyList = null;
        footerMore = null;

        if (recyclerView != null) {
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null unregisters this fragment as an observer and turns off the old manager's
        // auto-reload.
        setDataManager(null);
    }

    @Override
    public void update(Observable observable, Object data) {
        // ignore notifications while the fragment has no view
        if (!isAdded() || getView() == null || getActivity() == null) {
            return;
        }

        String notificationType = null;
        // Only a HashMap payload can carry a notification type, and any other payload is ignored.
        if (data instanceof HashMap) {
            notificationType = ((HashMap<String, String>) data).get("notificationTypeParamName");
        }

        // Reacts only to this notification type, and only when it comes from its own data manager.
        if (notificationType != null && notificationType.equals("connection_name0") &&
                observable == dataManager) {
            refreshAndReloadData(false);
        }
    }

    //region Refresh
    @Override
    public void onRefresh() {
        // When the refresh action returns false, refresh() still updates the spinner and the empty
        // and more views.
        if (!performRefreshAction()) {
            refresh();
        }
    }

    protected void addHeaderView (View view) {
        if (view != null) {
            recyclerViewAdapter.headers.add(view);
        }
    }

    protected void addFooterView (View view ) {
        if (view != null) {
            recyclerViewAdapter.footers.add(view);
        }
    }

    public boolean performRefreshAction() {
        boolean success = false;
        if (swipeRefreshDelegate != null) {
            success = swipeRefreshDelegate.onSwipeRefresh();
        }
        else if (dataManager != null) {
            // Without a delegate, a swipe marks the manager for a full reload and starts a load.
            // The result later arrives through update.
            dataManager.setNeedFullReload(true);
            success = checkLoad(false);
        }
        else {
            // With nothing to reload, the spinner is stopped right away.
            setRefreshing(false);
        }

        return success;
    }

    public boolean checkLoad(boolean nextPageNeeded) {
        // No load starts while the fragment is not in front, and callers get false.
        if (!isInFront) {
            return false;
        }

        if (dataManager != null) {
            return dataManager.fillItems(nextPageNeeded, getManagerRequestParams());
        }
        return false;
    }

    public void refresh(boolean setRefreshing) {
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            return;
        }

        // The spinner shows while the main connection is running and the load did not come from
        // the reload timer, so timer reloads stay silent. Passing true forces the spinner on.
        setRefreshing((dataManager != null &&
                        dataManager.connection(BaseDataManager.k_connectionMain) != null &&
                        !BoolUtils.hasTrueValue(dataManager.getLastLoadParams(), "fromReloadTimer")) || setRefreshing);
        setEmptyHeaderVisibility();
        setMoreFooterVisibility();
    }

    public void refresh() {
        refresh(false);
    }

    public void reloadData(boolean forceNotifyDataSetChanged) {
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            return;
        }

        // Notifies only when forced, or when the main connection has finished and the last
        // non-canceled reload returned data. A running or empty reload leaves the list untouched.
        if (forceNotifyDataSetChanged || (dataManager != null && dataManager.connection(BaseDataManager.k_connectionMain) == null && dataManager.getLastNotCanceledReloadReturnedData())) {
            // Selections are cleared before the adapter is notified, so old selected positions are
            // not applied to the reloaded rows.
            if (dataManager != null && BoolUtils.hasTrueValue(dataManager.getLastLoadParams(), "fullReload")) {
                resetParamsAfterFullReload();
            }
            recyclerView.getAdapter().notifyDataSetChanged();
            // After a full reload that returned data, the list scrolls to its end if
            // shouldScrollToBottom is set.
            if (dataManager != null && dataManager.getLastNotCanceledReloadReturnedData() && BoolUtils.hasTrueValue(dataManager.getLastLoadParams(), "fullReload")) {
                checkScrollToBottom();
            }
        }
    }

    public void refreshAndReloadData(boolean forceNotifyDataSetChanged, boolean setRefreshing) {
        // The data is reloaded first, and then refresh updates the spinner and the empty and more
        // views.
        reloadData(forceNotifyDataSetChanged);
        refresh(setRefreshing);
    }

    public void refreshAndReloadData(boolean forceNotifyDataSetChanged) {
        refreshAndReloadData(forceNotifyDataSetChanged, false);
    }

    public void resetParamsAfterFullReload() {
        if (recyclerViewAdapter != null) {
            recyclerViewAdapter.setSelectedItemPosition(-1);
            recyclerViewAdapter.selectedItemsPositions = new ArrayList<>();
        }
    }

    //endregion

    public void checkScrollToBottom() {
        if (recyclerView != null && shouldScrollToBottom) {
            // scroll once the next layout pass is done
            recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    recyclerView.removeOnLayoutChangeListener(this);
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (recyclerViewAdapter != null && recyclerViewAdapter.getItemCount() > 0) {
                                recyclerView.scrollToPosition(recyclerViewAdapter.getItemCount() - 1);
                            }
                        }
                    });
                }
            });
        }
    }

    //region Empty Header / More Footer

    private void setEmptyHeaderVisibility() {

        if (headerEmptyList == null) {
            return;
        }

        // require dataManager, no items in list and a successful reload
        if (dataManager != null &&
            dataManager.itemsList.size() == 0 &&
            dataManager.hadReloadWithSuccess()) {

            headerEmptyList.setVisibility(View.VISIBLE);
        }
        else {
            headerEmptyList.setVisibility(View.GONE);
        }
    }

    private void setMoreFooterVisibility() {

        if (footerMore == null) {
            return;
        }

        // require dataManager, hasMore, and no connection
        if (dataManager != null && dataManager.hasMore() && dataManager.connection(BaseDataManager.k_connectionMain) == null) {
            footerMore.setVisibility(View.VISIBLE);
        }
        else {
            footerMore.setVisibility(View.GONE);
        }
    }

    //endregion

    // Can be overridden by subclass to provide custom data
    protected HashMap<String, Object> getManagerRequestParams(){
        // Null by default, and passed to fillItems on every load.
        return null;
    }

    /**
     * Receives item indexes that the adapter has already shifted past the headers. It does nothing
     * here.
     */
    public void onListItemClicked(int itemPosition) {

    }

    public void setDataManager(BaseDataManager dataManager) {

        // Assigning the manager that is already set does nothing, so an observer is never
        // registered twice.
        if (this.dataManager != dataManager) {
            if (this.dataManager != null) {
                this.dataManager.setAutoReloadIntervalEnabled(false);
                this.dataManager.deleteObserver(this);
            }
            this.dataManager = dataManager;
            if (this.dataManager != null) {
                // Auto-reload starts now only if the fragment is in front; otherwise onResume
                // enables it.
                if (isInFront) {
                    this.dataManager.setAutoReloadIntervalEnabled(true);
                }
                this.dataManager.addObserver(this);
            }
        }
    }
}
