/*
 * Image view that, after the default measurement, either forces a square size or fits the
 * drawable's aspect ratio into the max width, max height and minimum height stored by the
 * overridden setters. Square mode reuses the last width or height measured under an EXACTLY spec,
 * so it depends on an earlier exact pass along that axis.
 */
package com.welveto.controls;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.welveto.IConst;
import com.welveto.MyLog;

public class ResizingImageView extends AppCompatImageView implements IConst {

	private static final String TAG = "ResizingImageView";
	
	/**
	 * Kept locally because onMeasure clamps against them; in this class they are set only through
	 * setMaxWidth and setMaxHeight.
	 */
	private int mMaxWidth;
	private int mMaxHeight;
	
	public static final int k_dontMakeSquare = 0;
	public static final int k_squareByMeasuredWidth = 1;
	public static final int k_squareByMeasuredHeight = 2;
	private int squareType = k_dontMakeSquare;
	private int mMinHeight;
	/**
	 * Updated only when the matching spec is EXACTLY, so they keep the last exact size across
	 * later passes and start at 0.
	 */
	private int lastMeasuredH;
	private int lastMeasuredW;
	 
	public ResizingImageView(Context context) {
		super(context);
	}

	public ResizingImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ResizingImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public void setMaxWidth(int pMaxWidth) {
		super.setMaxWidth(pMaxWidth);
		mMaxWidth = pMaxWidth;
	}
	
	@Override
	public void setMaxHeight(int pMaxHeight) {
		super.setMaxHeight(pMaxHeight);
		mMaxHeight = pMaxHeight;
	}
	
	@Override
	public void setMinimumHeight(int pixels) {
		super.setMinimumHeight(pixels);
		mMinHeight = pixels;
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        
        Drawable d = getDrawable();
        
        int wSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int hSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        int mw = getMeasuredWidth();
        int mh = getMeasuredHeight();
        
        int resWidth = 0;
        int resHeight = 0;
        
        int wSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int hSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        
        getWidth();
        getHeight();
        
        if(wSpecMode == MeasureSpec.EXACTLY)
        	lastMeasuredW = mw;
        if(hSpecMode == MeasureSpec.EXACTLY)
        	lastMeasuredH = mh;
        
        MyLog.d(TAG, null);   
        
        // In square mode the method returns here either way; when the other axis's spec is
        // EXACTLY, no squaring happens and the default measurement stays.
        if(squareType == k_squareByMeasuredWidth || squareType == k_squareByMeasuredHeight){
        	boolean performSquaring = true;
        	if(squareType == k_squareByMeasuredWidth){
        		performSquaring = hSpecMode != MeasureSpec.EXACTLY;
        	}else if(squareType == k_squareByMeasuredHeight){
        	  performSquaring = wSpecMode != MeasureSpec.EXACTLY;        		
        	}
        	if(performSquaring){
        		resWidth = squareType == k_squareByMeasuredWidth ? lastMeasuredW : lastMeasuredH;
	        	
	        	setMeasuredDimension(resWidth, resWidth);
	        	MyLog.d(TAG, null);
        	}
        	
        	
        	return;
        }
        
        // Without a drawable the default measurement is kept.
        if (d != null) {
        	
        	// With AT_MOST or EXACTLY, the limit is the smaller of the spec size and the max.
        	// With UNSPECIFIED the stored max is used alone. For example, AT_MOST 300
        	// with max 500 gives 300.
        	int maxWidth = (wSpecMode != MeasureSpec.UNSPECIFIED) ? Math.min( wSpecSize, mMaxWidth ) : mMaxWidth;
        	int maxHeight = (hSpecMode != MeasureSpec.UNSPECIFIED) ? Math.min( hSpecSize, mMaxHeight ) : mMaxHeight;
        	
        	int w2 = d.getIntrinsicWidth();
        	int h2 = d.getIntrinsicHeight();
        	
        	float viewAspect = w2/(float)h2;
        	
        	// Width is clamped first, height follows from the aspect ratio and is then clamped,
        	// and if that pushes width past maxWidth, width wins. E.g. a 400x200 drawable with
        	// maxWidth 300 gives w2 300, h2 150, result 300x150; with mMinHeight 200, h2 becomes
        	// 200, resWidth 400 exceeds 300, so the result is 300x150 again.
        	w2 = Math.min(Math.max(w2, getSuggestedMinimumWidth()), maxWidth);
        	h2 = Math.max((int)(w2/viewAspect), getSuggestedMinimumHeight());
        	
        	h2 = Math.max(Math.min(h2, maxHeight), mMinHeight);
        	

            resWidth = (int)(h2 * viewAspect);
            resHeight = h2;

            if(resWidth > maxWidth){
            	resHeight = (int)(maxWidth/viewAspect);
            	resWidth = maxWidth;
            }
        	
        	MyLog.d(TAG, null);            
            setMeasuredDimension(resWidth, resHeight);
        }
    }

	public void setSquareType(int pMode) {
		squareType = pMode;
	}

}
