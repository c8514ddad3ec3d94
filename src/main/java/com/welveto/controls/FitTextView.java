package com.welveto.controls;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.welveto.ScreenUtils;

/**
 * TextView that automatically shrinks the text size if the text
 * cannot fit inside of the view width. Shrinking is performed in 1px
 * increments.
 */
public class FitTextView extends AppCompatTextView {

    /**
     * Callback interface to be invoked when actually used text size changes.
     */
    public interface OnTextResizeListener {
        /**
         * Called when actually used text size changes
         * @param textView The text view that had text resized.
         * @param oldSize original text size
         * @param newSize new (actually used) text size
         */
        void onTextResize(final AppCompatTextView textView, final float oldSize, final float newSize);
    }

    private boolean isFitEnabled = true;
    /**
     * False after any text, size or bounds change. The next onLayout then runs the fit again.
     */
    private boolean isFitCompleted = false;
    private float minTextSizeSP = k_minTextSizeSP;
    private OnTextResizeListener textResizeListener;
    /**
     * Size requested through setTextSize. Shrink steps call super.setTextSize, which bypasses the
     * overrides below, so this value and isFitCompleted keep their pre-shrink state.
     */
    private float originalTextSizePX;
    private boolean addExtraHorizontalPadding = false;
    /**
     * Pixels added to the paddings by the last shrink. resetExtraHorizontalPadding takes them back
     * off.
     */
    private float extraHorizontalPadding;


    /**
     * Default text minimum size in SP. (set to <code>10</code>)
     */
    public final static float k_minTextSizeSP = 10f;

    /**
     * The amount of pixels to reduce the text size for each shrink attempt
     */
    public final static float k_changeTextSizeStep = 1f;

    /**
     * Instantiates a new auto fit text view.
     *
     * @param context the context
     */
    public FitTextView(final Context context) {
        super(context);
    }

    /**
     * Instantiates a new auto fit text view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public FitTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Instantiates a new auto fit text view.
     *
     * @param context  the context
     * @param attrs    the attrs
     * @param defStyle the def style
     */
    public FitTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Sets the minimum text size in SP. Default is 10sp.
     *
     * @param minTextSizeSP the minTextSizeSP to set
     */
    public void setMinTextSizeSP(final float minTextSizeSP) {
        this.minTextSizeSP = minTextSizeSP;
    }

    /**
     * Sets the OnTextResizeListener. Listener is notified when actually used text size changes.
     *
     * @param onResizeListener the new OnTextResizeListener to set.
     */
    public void setOnResizeListener(final OnTextResizeListener onResizeListener) {
        textResizeListener = onResizeListener;
    }

    /**
     * Sets flag indicating whether fitting text into text view is desired.
     *
     * @param resizetext - If true, then text size will be reduced as required in order to fit into text view box,
     *                   otherwise no size reduction will be done.
     */
    public void setFitTextToBox(final Boolean resizetext) {
        isFitEnabled = resizetext;
    }

    public void setAddExtraHorizontalPadding(final Boolean add) {
        addExtraHorizontalPadding = add;    // certainly, only makes sense combined with fit text option.
    }

    /**
     * Records the requested size as the restore point and forces a new fit.
     */
    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
        isFitCompleted = false;
        originalTextSizePX = getTextSize();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        isFitCompleted = false;
        originalTextSizePX = getTextSize();
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        isFitCompleted = false;
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start, final int before, final int after) {
        super.onTextChanged(text, start, before, after);
        isFitCompleted = false;
        // The original size and padding are restored first, so a shorter text can grow back before
        // it is fitted again.
        resetTextSize();        // start with initial font size (after text is changed)
        resetExtraHorizontalPadding();
        if (!isLayoutRequested()) {
            scheduleLayout();
        }
    }

    @Override
    protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {

        // A true result means the size changed, so another layout pass is posted to apply it.
        if (isFitEnabled && (changed || !isFitCompleted) && shrinkToFit(getLongestLine(), getWidth(), getTextSize())) {
            // text size was changed, one more layout pass desired
            scheduleLayout();
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Sets font size of auto-fit text view back to initial value.
     * Default is previous (before dynamic fitting) value.
     */
    protected void resetTextSize() {
        // This stays 0 until setTextSize has been called. In that case the current size becomes
        // the original.
        if (originalTextSizePX <= 0) {
            // for some reason, initial text size of this view may be determined only when text setter method is called.
            originalTextSizePX = getTextSize();
        } else if (originalTextSizePX != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSizePX);
        }
    }

    /**
     * Resets horizontal padding of content, if it was previously adjusted due fit-text shrinking.
     */
    protected void resetExtraHorizontalPadding() {
        if (extraHorizontalPadding > 0) {
            // Mirrors the split used when padding was added, so both paddings return to their old
            // values. For example, 7 gives 3 at the start and 4 at the end.
            int decPadding = (int) (extraHorizontalPadding / 2f);
            int decPaddingEnd = decPadding + ((extraHorizontalPadding % 2 != 0) ? 1 : 0);

            setPadding(getPaddingStart() - decPadding, getPaddingTop(), getPaddingEnd() - decPaddingEnd, getPaddingBottom());
        }

        extraHorizontalPadding = 0;
    }

    /**
     * If the text view width is sufficient to fit current text, font size is kept,
     * otherwise text size is reduced step by step until the text fits or the minimum size is reached.<br>
     * The function sets <code>{@link #isFitCompleted}</code> = true when the shrinkage procedure
     * is over, because of either success or size restriction being reached.
     *
     * @param text
     * @param textViewWidth
     * @param start_testSize A text size to start with. It may be original text size or reduced size after previous processing.
     * @return returns <tt>true</tt> if text size has been changed. This may be interpreted as a signal, that the text view must
     * be laid out again with the new text size.
     */
    protected boolean shrinkToFit(final String text, final int textViewWidth, final float start_testSize) {
        // Width is 0 before the first layout. Returning without setting isFitCompleted makes the
        // next layout try again.
        if (textViewWidth <= 0) {
            return false;
        }

        final TextPaint textPaint = getPaint();
        // Only the left drawable's width is counted. The drawable padding is subtracted whether or
        // not that drawable is present.
        Drawable[] drawables = getCompoundDrawables();              // start icons - more then one.
        Drawable leftDraw = drawables[0];
        int iconSpace = getCompoundDrawablePadding() +
                ((leftDraw != null) ? leftDraw.getIntrinsicWidth() : 0);


        final int availableWidth = textViewWidth - getPaddingStart() - getPaddingEnd() - iconSpace;
        final float requiredTextWidth = textPaint.measureText(text);

        // This value is in pixels, because getTextSize returns pixels.
        final float curTestSPSize = getTextSize();

        // Each recursive call shrinks the text by 1px until it fits or drops below the minimum
        // converted to pixels. Because the check uses >=, the last step can go 1px below the
        // minimum. For example, with a 20px minimum, a size of 20px that is still too wide becomes
        // 19px.
        if (requiredTextWidth > availableWidth && curTestSPSize >= ScreenUtils.convertSPToPixels(getContext(), minTextSizeSP)) {
            // decrement text size, pass further
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, curTestSPSize - k_changeTextSizeStep);

            // call again with the new text size
            return shrinkToFit(text, textViewWidth, start_testSize);
        } else {
            // either text size is OK, or cant' be reduced anymore
            // adjust content center to compensate for rounding issues
            final boolean sizeChanged = (start_testSize != curTestSPSize);      // returned flag

            if (addExtraHorizontalPadding && sizeChanged) {
                // Leftover width is split between both sides. For example, available 200 and text
                // 193 gives 7: start +3, end +4.
                extraHorizontalPadding = availableWidth - requiredTextWidth;

                if (extraHorizontalPadding > 0) {
                    int addPadding = (int) (extraHorizontalPadding / 2f);
                    int addPaddingEnd = addPadding + ((extraHorizontalPadding % 2 != 0) ? 1 : 0);

                    setPadding(getPaddingStart() + addPadding, getPaddingTop(), getPaddingEnd() + addPaddingEnd, getPaddingBottom());
                }
            }

            isFitCompleted = true;

            // The listener is called on every completed fit, even when the size did not change.
            if (textResizeListener != null) {
                textResizeListener.onTextResize(this, start_testSize, curTestSPSize);
            }

            return sizeChanged;
        }
    }

    /**
     * If the text to be used for shrinkage is multi-line, the longest line must be
     * used for width measurements, rather than all the text.
     * <p/>
     * Do NOT assume that the longest line in terms of the number of characters is
     * also the longest as a result of rendering the text with a given character width.
     * These two methods report different results, for example for l, I, 1, etc. and upper case letters.
     *
     * @return The longest of the text lines.
     */
    private String getLongestLine() {
        // Lines are compared by measured width, not character count. Text without line breaks is
        // returned whole.
        final String[] paragraphs = (getText().toString()).split("\n");
        if (paragraphs.length <= 1) {
            return getText().toString();
        } else {
            // loop for using text lines as separated by \n
            final Paint tvPaint = getPaint();
            String longestPar = null;
            // Find width of longest line
            float longestLineWidth = 0;
            float tvw = 0;
            for (final String paragraph : paragraphs) {
                tvw = tvPaint.measureText(paragraph);
                if (tvw > longestLineWidth) {
                    longestLineWidth = tvw;
                    longestPar = paragraph;
                }
            }
            return longestPar;
        }
    }

    /**
     * Schedule re-layout request for right after current (the one which is now executing).
     * It is important to do so if the text view has wrap-content properties in layout.
     */
    private void scheduleLayout() {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                requestLayout();
            }
        });
    }


}
