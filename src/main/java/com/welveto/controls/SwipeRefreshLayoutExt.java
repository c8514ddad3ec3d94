package com.welveto.controls;

import android.content.Context;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SwipeRefreshLayoutExt extends SwipeRefreshLayout {
	
	/**
	 * When set, this view is checked instead of the first child.
	 */
	public View scrollView;
	
	public SwipeRefreshLayoutExt(Context context) {
		super(context);
	}

	/**
	 * Return whether the scrollable child can be scrolled up, which prevents the swipe-to-refresh gesture.
	 *
	 * <p>Uses {@link #scrollView} if set, otherwise the first child, and calls
	 * {@link View#canScrollVertically(int)} with a direction of -1.
	 *
	 * @return true if the visible child can be scrolled up, false otherwise
	 */
	public boolean canChildScrollUp() {
		boolean res = false;
		View view = scrollView!=null ? scrollView : getChildAt(0);
		if (view != null) {
			// A hidden child counts as not scrollable, so the refresh gesture can start.
			res = view.getVisibility() == VISIBLE &&
					canScrollUp(view);
		}
		return res;
	}

	private static boolean canScrollUp(final View toCheck) {
		// Direction -1 checks scrolling toward the top of the content.
		return toCheck.canScrollVertically(-1);
	}

	public interface SwipeRefreshDelegate {
		public boolean onSwipeRefresh();
	}
}
