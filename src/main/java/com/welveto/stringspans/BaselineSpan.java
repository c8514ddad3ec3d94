package com.welveto.stringspans;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Changes the baseline of the text to a percentage relative to the ascent of the text.
 * For example, a 50% baseline, which is the default, will shift the baseline by half
 * of the ascent of the text.
 */
public class BaselineSpan extends MetricAffectingSpan {

    private double ratio = 0.5;

    public BaselineSpan() {
    }

    public BaselineSpan(double ratio) {
        this.ratio = ratio;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        // ascent() is negative, so a positive ratio raises the text; the int cast truncates toward
        // zero, e.g. ascent -20 at 0.5 gives -10.
        tp.baselineShift += (int) (tp.ascent() * ratio);
    }

    @Override
    public void updateMeasureState(TextPaint tp) {
        // Same shift as when drawing, so the measured line matches the drawn text.
        tp.baselineShift += (int) (tp.ascent() * ratio);
    }

}
