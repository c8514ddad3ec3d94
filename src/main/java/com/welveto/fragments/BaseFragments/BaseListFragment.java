/*
 * List fragment base that binds a ListView to an observed BaseDataManager: it asks the manager to
 * load on resume and redraws the adapter when the manager signals. setDataManager subscribes this
 * fragment as an Observer and switches the manager's auto-reload on or off to match isInFront.
 * update reacts to one notification type from that manager by calling refreshAndReloadData, which
 * notifies the adapter and then updates the pull-to-refresh spinner, the empty-list header and the
 * more footer. Header and footer views that a subclass sets before onActivityCreated are added to
 * the list there, and click positions are shifted past the headers before they reach
 * listClickedDelegate.
 */
package com.welveto.fragments.BaseFragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.ListFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welveto.BoolUtils;
import com.welveto.FacebookManager;
import com.welveto.IConst;
import com.welveto.MyLog;
import com.welveto.activity.BaseFragmentActivity;
import com.welveto.controls.SwipeRefreshLayoutExt;
import com.welveto.datamodel.BaseDataManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

/**
 * BaseClass for fragment with list to handle adapter etc.
 */
public abstract class BaseListFragment extends ListFragment implements IConst, Observer, SwipeRefreshLayout.OnRefreshListener {
    protected String TAG = getClass().getSimpleName();
    /**
     * Change this through setDataManager so that observer registration and auto-reload stay in
     * step with the field.
     */
    protected BaseDataManager dataManager;
    /**
     * Multi-selection, stored as decimal strings of positions; null until first toggled.
     */
    protected ArrayList<String> selectedPositions;
    /**
     * Single selection; -1 means nothing is selected, and it is reset to -1 after a full reload.
     */
    protected int selectedPosition = -1;
    /**
     * When true, checkScrollToBottom moves the list to its last row after the next layout.
     */
    protected boolean shouldScrollToBottom;
    public boolean isInFront;

    @Override
    public void onAttach(Activity activity) {
        // Fragment's onAttach(Context) also calls this overload when the host is an activity, so
        // one attach normally logs twice.
        super.onAttach(activity);
        MyLog.d(TAG, null);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        MyLog.d(TAG, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyLog.d(TAG, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MyLog.d(TAG, null);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        MyLog.d(TAG, null);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Done here because getListView needs the fragment's view to exist.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(this);
            swipeRefreshLayout.scrollView = getListView();
        }
        // Headers are added in the order title, under-title, empty-list, all marked not
        // selectable; each one adds to getHeaderViewsCount, which onListItemClick subtracts. The
        // footer is selectable, so taps on it do reach onListItemClick.
        if (headerTitle != null) {
            getListView().addHeaderView(headerTitle, null, false);
        }
        if (headerUnderTitleView != null) {
            getListView().addHeaderView(headerUnderTitleView, null, false);
        }
        if (headerEmptyListView != null) {
            getListView().addHeaderView(headerEmptyListView, null, false);
        }
        if (footerMoreView != null) {
            getListView().addFooterView(footerMoreView, null, true);
        }

        MyLog.d(TAG, null);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        MyLog.d(TAG, null);
    }

    public void onStart() {
        super.onStart();
        MyLog.d(TAG, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        isInFront = true;
        MyLog.d(TAG, null);
        // Auto-reload runs only while the fragment is in front; onPause switches it off again.
        if (dataManager != null) {
            dataManager.setAutoReloadIntervalEnabled(true);
        }
        updateLoading();
        // Runs after isInFront is set, because checkLoad returns false without loading while the
        // fragment is not in front.
        checkLoad(false);
        checkScrollToBottom();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        MyLog.d(TAG, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MyLog.d(false, TAG, "onActivityResult: requestCode=" + requestCode + " resultCode=" + resultCode);
        // Forwards every result so FacebookManager can finish any flow that was started from this
        // fragment.
        FacebookManager.handleOnActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();
        isInFront = false;
        // Stops the spinner and its animation so it is not still showing when the fragment
        // returns.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.clearAnimation();
        }
        if (dataManager != null) {
            dataManager.setAutoReloadIntervalEnabled(false);
        }
        MyLog.d(TAG, null);
    }

    @Override
    public void onStop() {
        super.onStop();
        MyLog.d(TAG, null);
    }

    @Override
    public void onDestroyView() {
        // Runs before super.onDestroyView because ListFragment drops its list there, and the
        // override needs getListView to let the old adapter clean up its visible cells.
        setListAdapter(null);
        super.onDestroyView();
        MyLog.d(TAG, null);

        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(null);
        }
        swipeRefreshLayout = null;
        swipeRefreshDelegate = null;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyLog.d(TAG, null);
        // Passing null unsubscribes from the manager and turns off its auto-reload.
        setDataManager(null);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        MyLog.d(TAG, null);
    }

    @Override
    public void setListAdapter(ListAdapter listAdapter) {
        final ListAdapter lastListAdapter = getListAdapter();
        // The field is always updated. Before the view exists, ListFragment's own adapter is not
        // set, so getListAdapter keeps returning the earlier one.
        this.listAdapter = listAdapter;

        // Works only with a live view and a different adapter; setting the same instance again
        // does nothing.
        if (getActivity() != null && getView() != null && listAdapter != lastListAdapter) {
            final ListView listView = getListView();

            // let the previous adapter release its visible cells
            if (lastListAdapter instanceof CommonAdapterInterface && listView != null) {
                // Covers only the rows currently attached to the ListView, headers and footer
                // included, since getChildAt returns every visible child.
                for (int i = 0; i < listView.getChildCount(); i++) {
                    View cell = listView.getChildAt(i);
                    ((CommonAdapterInterface) lastListAdapter).cleanUpCell(cell);
                }
            }

            super.setListAdapter(this.listAdapter);

            // Rebinds the data and updates the spinner, header and footer. When the new adapter is
            // null, both steps return early.
            refreshAndReloadData(false);
        }
    }

    /**
     * For adapters that need to release resources held by a cell when they are swapped out.
     */
    public interface CommonAdapterInterface {
        void cleanUpCell(View cell);
    }

    public void update(Observable o, Object data) {
        // Ignores notifications while detached. data is read only when it is a HashMap, and its
        // values are assumed to be strings.
        if (isAdded() && getActivity() != null) {

            HashMap<String, String> userInfo = null;

            String notificationTypeParamName = null;
            if (data instanceof HashMap) {
                userInfo = (HashMap<String, String>) data;
                notificationTypeParamName = userInfo.get("notificationTypeParamName");
            }

            if (notificationTypeParamName != null) {
                // Reacts to this single notification type, and only when it comes from the current
                // manager, so a manager that was replaced earlier cannot trigger a reload.
                if (notificationTypeParamName.equals("connection_name0")) {
                    if (o == dataManager) {
                        refreshAndReloadData(false);
                    }
                }
            }
        }
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        if (listClickedDelegate != null) {
            // Converts a list position to an adapter index. With two headers, the first data row
            // arrives as 2 and is passed on as 0.
            position -= listView.getHeaderViewsCount();
            listClickedDelegate.onListItemClicked(position);
        }
    }

    public interface ListClickedDelegate {
        void onListItemClicked(int position);
    }

    /**
     * When null, taps on rows are ignored.
     */
    public ListClickedDelegate listClickedDelegate;
    protected ListAdapter listAdapter;

    // Load data
    protected HashMap<String, Object> getManagerRequestParams() {
        return null;
    }

    /**
     * Returns false while not in front; otherwise returns the manager's fillItems result, which
     * callers treat as the loading flag. Pass true to ask for the next page.
     */
    public boolean checkLoad(boolean isNextPage) {
        boolean isLoading = false;

        if (!isInFront) {
            return isLoading;
        }

        if (dataManager != null) {
            isLoading = dataManager.fillItems(isNextPage, getManagerRequestParams());
        }

        return isLoading;
    }

    // SwipeRefresh
    protected SwipeRefreshLayoutExt swipeRefreshLayout;
    /**
     * When set, it takes over pull-to-refresh handling from the data manager.
     */
    public SwipeRefreshLayoutExt.SwipeRefreshDelegate swipeRefreshDelegate;

    public SwipeRefreshLayoutExt getSwipeViewForContentView(View contentView) {
        swipeRefreshLayout = new SwipeRefreshLayoutExt(getContext());
        swipeRefreshLayout.addView(contentView, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);

        return swipeRefreshLayout;
    }

    @Override
    public void onRefresh() {
        // When no load starts, refresh() brings the spinner and the header and footer in line with
        // the manager's state.
        if (!performRefreshAction()) {
            refresh();
        }
    }

    /**
     * Tries the delegate first, then a full reload through the manager. With neither, it only
     * clears the spinner and returns false.
     */
    public boolean performRefreshAction() {
        boolean isLoading = false;

        if (swipeRefreshDelegate != null) {
            isLoading = swipeRefreshDelegate.onSwipeRefresh();
        } else if (dataManager != null) {
            // Marks the next fill as a full reload before asking the manager for the first page.
            dataManager.setNeedFullReload(true);
            isLoading = checkLoad(false);
        } else {
            setRefreshing(false);
        }

        return isLoading;
    }

    // Refresh
    public void refresh() {
        refresh(false);
    }

    public void refresh(boolean additionalSetRefreshing) {
        // Does nothing until an adapter is bound.
        if (getListAdapter() == null) {
            return;
        }
        // The spinner is shown while a main connection is active, unless the last load was started
        // by the reload timer; additionalSetRefreshing forces it on. For example, a
        // timer-triggered load with a connection open shows no spinner unless that flag is true.
        setRefreshing((dataManager != null && dataManager.connection(BaseDataManager.k_connectionMain) != null && !BoolUtils.hasTrueValue(dataManager.getLastLoadParams(), "fromReloadTimer")) || additionalSetRefreshing);
        checkEmptyHeader();
        checkMoreFooter(true);
    }

    public boolean isRefreshing() {
        boolean isLoading = false;

        if (swipeRefreshLayout != null) {
            isLoading = swipeRefreshLayout.isRefreshing();
        }
        return isLoading;
    }

    /**
     * Returns at once when there is no layout. The change is posted, and the field is checked
     * again inside the runnable because onDestroyView may null it first.
     */
    public void setRefreshing(final boolean animating) {
        if (swipeRefreshLayout == null) {
            return;
        }

        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(animating);
                }
            }
        });
    }

    // Reload
    public void reloadData(boolean isForced) {
        // Requires an adapter that extends BaseAdapter, because of the cast below.
        if (getListAdapter() == null) {
            return;
        }

        // Redraws when forced, or when the main connection is idle and the last reload that was
        // not cancelled returned data.
        if (isForced
                || (dataManager != null
                && dataManager.connection(BaseDataManager.k_connectionMain) == null
                && dataManager.getLastNotCanceledReloadReturnedData())
                ) {

            // After a full reload, the selection is cleared before the redraw so rows are not
            // drawn with stale selection state.
            if (dataManager != null && BoolUtils.hasTrueValue(dataManager.getLastLoadParams(), "fullReload")) {
                resetParamsAfterFullReload();
            }
            ((BaseAdapter) getListAdapter()).notifyDataSetChanged();
            if (dataManager != null) {
                if (dataManager.getLastNotCanceledReloadReturnedData() && BoolUtils.hasTrueValue(dataManager.getLastLoadParams(), "fullReload")) {
                    checkScrollToBottom();
                }
            }
        }
    }

    public void refreshAndReloadData(boolean isForced) {
        refreshAndReloadData(isForced, false);
    }

    /**
     * The adapter is redrawn first, so the empty-header check in refresh sees the new item list.
     */
    public void refreshAndReloadData(boolean isForced, boolean additionalSetRefreshing) {
        reloadData(isForced);
        refresh(additionalSetRefreshing);
    }

    public void checkScrollToBottom() {
        // getListView requires the fragment's view to exist.
        final ListView listView = getListView();
        if (listView != null) {
            if (shouldScrollToBottom) {
                // Each call adds another listener. Each listener removes itself after the first
                // layout change, then posts the scroll so it runs once layout is finished. With 20
                // items it selects index 19; with an empty or missing adapter it does nothing.
                listView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        listView.removeOnLayoutChangeListener(this);
                        listView.post(new Runnable() {
                            @Override
                            public void run() {
                                if (getListAdapter() != null && getListAdapter().getCount() > 0) {
                                    listView.setSelection(getListAdapter().getCount() - 1);
                                }
                            }
                        });
                    }
                });
            }
        }
    }

    // Selected position
    protected int getSelectedPosition() {
        return selectedPosition;
    }



    protected void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * Toggles the position. Since remove(String) is the Object overload, it removes the matching
     * entry rather than an index. Calling with 3 adds "3", and calling again removes it.
     */
    protected void invertInSelectedPositions(int selectedPosition) {
        if (selectedPositions == null) {
            selectedPositions = new ArrayList<String>();
        }

        String selectedPositionString = String.valueOf(selectedPosition);
        if (selectedPositions.indexOf(selectedPositionString) == -1) {
            selectedPositions.add(selectedPositionString);
        } else {
            selectedPositions.remove(selectedPositionString);
        }
    }

    protected boolean isInSelectedPositions(int toCheckPosition) {
        // Returns false while nothing has ever been toggled.
        return selectedPositions != null && selectedPositions.contains(String.valueOf(toCheckPosition));
    }

    /**
     * Called from reloadData after a full reload so that selections from the old data are dropped.
     */
    public void resetParamsAfterFullReload() {
        setSelectedPosition(-1);
        selectedPositions = new ArrayList<>();
    }

    // CommonTitleView below. View layer below
    protected TextView headerTitle;

    protected View headerUnderTitleView;

    protected View headerEmptyListView;
    protected TextView headerEmptyListText;
    protected View headerEmptyListContentView;

    protected View footerMoreView;
    protected TextView footerMoreContent;

    /**
     * Returns when no footer text is set. The footer is shown only when shouldCheckEmptyHeader is
     * true, the manager has more items, and no main connection is running; passing false always
     * hides it.
     */
    public void checkMoreFooter(boolean shouldCheckEmptyHeader) {
        if (footerMoreContent == null) {
            return;
        }
        boolean shouldBeHidden = true;
        if (shouldCheckEmptyHeader) {
            if (dataManager != null && dataManager.hasMore() && dataManager.connection(BaseDataManager.k_connectionMain) == null) {
                shouldBeHidden = false;
            }
        }
        footerMoreContent.setVisibility(shouldBeHidden ? View.GONE : View.VISIBLE);
    }


    public void setHeaderEmptyListText(int resId) {
        // Negative resource ids are ignored, as is a call made before the text view is set.
        if (headerEmptyListText != null && resId >= 0) {
            headerEmptyListText.setText(resId);
        }
    }

    protected void checkEmptyHeader() {
        if (headerEmptyListContentView == null) {
            return;
        }
        // Shown only after a successful reload that left no items, so an empty list before the
        // first load shows nothing.
        boolean showEmptyListHeader = dataManager != null && dataManager.hadReloadWithSuccess() && dataManager.itemsList.size() == 0;
        headerEmptyListContentView.setVisibility(showEmptyListHeader ? View.VISIBLE : View.GONE);
    }
    // CommonTitleView View layer above

    /**
     * Update loading on screen - hide loading dialog of the container activity
     */
    protected void updateLoading() {
        // Hides the host's loading dialog only when the host is a BaseFragmentActivity.
        if (getActivity() instanceof BaseFragmentActivity) {
            BaseFragmentActivity baseActivity = (BaseFragmentActivity) getActivity();
            baseActivity.hideLoadingDialog();
        }
    }

    /**
     * Check whether the container activity allows starting another activity
     *
     * @return flag can handle
     */
    protected boolean canStartOtherActivity() {
        // Defaults to true when the host is not a BaseFragmentActivity.
        boolean can = true;
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseFragmentActivity) {
            BaseFragmentActivity baseActivity = (BaseFragmentActivity) activity;
            can = baseActivity.canStartOtherActivity();
        }
        return can;
    }

    public void setDataManager(BaseDataManager dataManager) {
        // Does nothing when given the current instance.
        if (this.dataManager != dataManager) {
            if (this.dataManager != null) {
                // The old manager stops auto-reloading and stops notifying this fragment.
                this.dataManager.setAutoReloadIntervalEnabled(false);
                this.dataManager.deleteObserver(this);
            }

            this.dataManager = dataManager;

            if (this.dataManager != null) {
                // Auto-reload is switched on only while in front, matching what onResume and
                // onPause do.
                if (isInFront) {
                    this.dataManager.setAutoReloadIntervalEnabled(true);
                }
                this.dataManager.addObserver(this);
            }
        }
    }

    private String logState(String mainString) {
        return String.format(Locale.ENGLISH, "%s", mainString);
    }
}
