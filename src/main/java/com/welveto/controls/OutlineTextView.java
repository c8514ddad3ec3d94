package com.welveto.controls;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that draws its text with an outline: first the text stroked mStrokeSize pixels wide in
 * mStrokeColor, then the text itself on top. A stroke size of 0 draws plain text.
 */
public class OutlineTextView extends AppCompatTextView {

    public float mStrokeSize = 0;
    public int mStrokeColor;

    /**
     * True while the outline is drawn. The text colour is switched for it, which would otherwise
     * ask for another draw.
     */
    private boolean isDrawingOutline = false;

    public OutlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mStrokeSize > 0) {
            ColorStateList textColors = getTextColors();
            TextPaint paint = getPaint();

            isDrawingOutline = true;
            setTextColor(mStrokeColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(mStrokeSize);
            super.onDraw(canvas);

            paint.setStyle(Paint.Style.FILL);
            setTextColor(textColors);
            isDrawingOutline = false;
        }
        super.onDraw(canvas);
    }

    @Override
    public void invalidate() {
        if (!isDrawingOutline) {
            super.invalidate();
        }
    }
}
