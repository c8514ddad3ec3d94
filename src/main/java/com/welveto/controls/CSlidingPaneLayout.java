/*
 * Extends SlidingPaneLayout with a lock that holds the pane open or closed: while locked the
 * layout never intercepts touches, which blocks dragging, and touches reaching it are passed to
 * one child.
 */
package com.welveto.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.slidingpanelayout.widget.SlidingPaneLayout;

public class CSlidingPaneLayout extends SlidingPaneLayout {
    boolean isLocked = false;

    public CSlidingPaneLayout(Context context) {
        super(context);
    }

    public CSlidingPaneLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CSlidingPaneLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isLocked() {
        return isLocked;
    }

    /**
     * The flag is set before closing; closePane itself still works while locked.
     */
    public void lockClosed() {
        isLocked = true;
        if (isOpen()) {
            closePane();
        }
    }

    public void lockOpened() {
        isLocked = true;
        if (!isOpen()){
            openPane();
        }
    }



    public void unlock() {
        isLocked = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !isLocked && super.onInterceptTouchEvent(ev);

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isLocked) {
            // Child 0 gets the event when the pane is open, child 1 when closed; returning true
            // consumes it without the base class seeing it.
            View view = getChildAt(isOpen() ? 0 : 1);
            if (view != null) {
                view.dispatchTouchEvent(ev);
                return true;
            }
        }
        return super.onTouchEvent(ev);
    }
}
