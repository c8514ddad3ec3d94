package com.welveto.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView of the layouts whose children (such as an editor WebView) stop it from taking over
 * their moves with requestDisallowInterceptTouchEvent.
 */
public class CustomScrollView extends ScrollView {

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
