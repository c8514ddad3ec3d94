/*
 * Text view for a review cell that also holds public references to its review, its view holder and
 * its list adapter, so code that holds the view can reach them. Drawing is left to the base class,
 * because onDraw only calls super.
 */
package com.melbevia.merchant.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.melbevia.merchant.datamodel.ReviewExt;
import com.melbevia.merchant.fragments.ReviewsListAdapter;

public final class ReviewCellTextView extends AppCompatTextView
{
    public ReviewExt    review;
    public ReviewsListAdapter.ReviewsViewHolder    reviewViewHolder;
    public ReviewsListAdapter reviewsListAdapter;

    public ReviewCellTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ReviewCellTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public ReviewCellTextView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
