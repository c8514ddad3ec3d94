/*
 * Base fragment that logs each lifecycle callback through MyLog, tracks whether it is in the
 * foreground, and manages an optional SwipeRefreshLayoutExt wrapped around a subclass's content
 * view. A subclass calls getSwipeViewForContentView while building its view. onActivityCreated
 * then registers this fragment as the refresh listener, onPause stops any spinner, and
 * onDestroyView unhooks and drops the layout and its delegate. onResume hides the host's loading
 * dialog when the host is a BaseFragmentActivity, and activity results are passed on to
 * FacebookManager.
 */
package com.welveto.fragments.BaseFragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welveto.FacebookManager;
import com.welveto.IConst;
import com.welveto.MyLog;
import com.welveto.activity.BaseFragmentActivity;
import com.welveto.controls.SwipeRefreshLayoutExt;

import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

abstract public class BaseFragment extends Fragment implements IConst, Observer, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Taken from the runtime subclass name, so each concrete fragment logs under its own name.
     */
    protected String TAG = getClass().getSimpleName();

    /**
     * Observer callback that does nothing here, so notifications are ignored unless a subclass
     * overrides it.
     */
    public void update(Observable o, Object arg) {

    }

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

        // The layout exists only if a subclass called getSwipeViewForContentView while creating
        // its view, so the listener is registered here, after view creation.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(this);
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
        // Set before updateLoading, so anything that runs from here on sees the fragment as in
        // front.
        isInFront = true;
        MyLog.d(TAG, null);
        updateLoading();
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
        MyLog.d(TAG, null);
    }

    @Override
    public void onStop() {
        super.onStop();
        MyLog.d(TAG, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MyLog.d(TAG, null);

        // Unhooks the listener and drops both references. After this, setRefreshing does nothing
        // and isRefreshing returns false until a new layout is created.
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
    }

    @Override
    public void onDetach() {
        super.onDetach();
        MyLog.d(TAG, null);
    }

    /**
     * Hides the host's loading dialog only when the host is a BaseFragmentActivity; any other host
     * is left alone.
     */
    protected void updateLoading() {
        if (getActivity() instanceof BaseFragmentActivity) {
            BaseFragmentActivity baseActivity = (BaseFragmentActivity) getActivity();
            baseActivity.hideLoadingDialog();
        }
    }

    /**
     * True between onResume and onPause.
     */
    public boolean isInFront;

    // SwipeRefresh
    protected SwipeRefreshLayoutExt swipeRefreshLayout;
    protected SwipeRefreshLayoutExt.SwipeRefreshDelegate swipeRefreshDelegate;

    /**
     * Creates a new layout on each call and overwrites the stored one. Call it before
     * onActivityCreated, or the refresh listener is never attached.
     */
    public SwipeRefreshLayoutExt getSwipeViewForContentView(View contentView) {
        swipeRefreshLayout = new SwipeRefreshLayoutExt(getContext());
        swipeRefreshLayout.addView(contentView, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);

        return swipeRefreshLayout;
    }

    @Override
    public void onRefresh() {
        // The base class has nothing to load, so a pull only clears the spinner.
        setRefreshing(false);
    }

    public boolean isRefreshing() {
        boolean isLoading = false;

        if (swipeRefreshLayout != null) {
            isLoading = swipeRefreshLayout.isRefreshing();
        }
        return isLoading;
    }

    /**
     * Returns at once when there is no layout. The change is posted to the view's queue, and the
     * field is checked again inside the runnable because onDestroyView may null it before the
     * runnable runs.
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
    // SwipeRefresh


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

    private String logState(String mainString) {
        return String.format(Locale.ENGLISH, "%s", mainString);
    }
}
