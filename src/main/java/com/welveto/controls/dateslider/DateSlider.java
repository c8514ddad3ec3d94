/*
 * Builds its whole layout in the constructor: a row of NumberPicker wheels, one for each entry of
 * fields in that order, above a Cancel and OK row. The date lives in a private Calendar copy. Each
 * wheel change calls readPickers, which writes every wheel into that Calendar, caps the day,
 * applies the bounds and then calls updatePickers. updatePickers writes the result back, so the
 * wheels never show a date outside the bounds. OK reads the wheels once more, dismisses the dialog
 * and hands the listener a copy; Cancel only cancels.
 */
package com.welveto.controls.dateslider;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;

/**
 * Dialog that picks a date with one wheel (NumberPicker) per calendar field that the subclass
 * names, from Calendar.DAY_OF_MONTH, Calendar.MONTH and Calendar.YEAR. The date is kept within the
 * minimum and maximum given (either may be null), and OK hands it to the listener. Without a
 * bound the year wheel runs 100 years either way from the initial date.
 */
public abstract class DateSlider extends Dialog {

    public interface OnDateSetListener {
        void onDateSet(DateSlider view, Calendar selectedDate);
    }

    private final OnDateSetListener onDateSetListener;
    private final Calendar time;
    private final Calendar minTime;
    private final Calendar maxTime;
    private final int[] fields;
    private final NumberPicker[] pickers;

    protected DateSlider(Context context, OnDateSetListener listener, Calendar initialTime, Calendar minTime, Calendar maxTime, int[] fields) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.onDateSetListener = listener;
        // Cloning means wheel edits never reach the caller's Calendar; a null initial time starts
        // from the current time.
        this.time = (Calendar) (initialTime != null ? initialTime : Calendar.getInstance()).clone();
        this.minTime = minTime;
        this.maxTime = maxTime;
        this.fields = fields;
        this.pickers = new NumberPicker[fields.length];
        // The bounds are applied before the wheels are built, so yearNow below is already the
        // bounded year.
        keepWithinBounds();

        LinearLayout pickersRow = new LinearLayout(context);
        pickersRow.setGravity(Gravity.CENTER);
        int yearNow = time.get(Calendar.YEAR);
        for (int i = 0; i < fields.length; i++) {
            NumberPicker picker = new NumberPicker(context);
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            if (fields[i] == Calendar.MONTH) {
                picker.setMinValue(0);
                picker.setMaxValue(11);
                // DateFormatSymbols month arrays have 13 entries, the last being empty for
                // 12-month calendars. Displayed values must match the 12 values 0..11, so the
                // array is cut to 12.
                picker.setDisplayedValues(Arrays.copyOf(DateFormatSymbols.getInstance().getShortMonths(), 12));
            } else if (fields[i] == Calendar.YEAR) {
                // With no bounds and a starting year Y, the year wheel runs from Y-100 to Y+100;
                // each bound that is given replaces its side.
                picker.setMinValue(minTime != null ? minTime.get(Calendar.YEAR) : yearNow - 100);
                picker.setMaxValue(maxTime != null ? maxTime.get(Calendar.YEAR) : yearNow + 100);
            } else {
                // The day wheel gets only its minimum here, because its maximum depends on the
                // month and is set in updatePickers.
                picker.setMinValue(1);
            }
            picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    readPickers();
                }
            });
            pickers[i] = picker;
            pickersRow.addView(picker);
        }
        updatePickers();

        Button cancelButton = new Button(context);
        cancelButton.setText(android.R.string.cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        Button okButton = new Button(context);
        okButton.setText(android.R.string.ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readPickers();
                dismiss();
                if (onDateSetListener != null) {
                    // A clone is passed so the listener cannot change the dialog's own Calendar.
                    onDateSetListener.onDateSet(DateSlider.this, (Calendar) time.clone());
                }
            }
        });
        LinearLayout buttonsRow = new LinearLayout(context);
        buttonsRow.setGravity(Gravity.CENTER);
        buttonsRow.addView(cancelButton);
        buttonsRow.addView(okButton);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(pickersRow);
        content.addView(buttonsRow);
        setContentView(content);
    }

    /**
     * Takes the wheels' values into the date. A day past the end of the chosen month becomes its
     * last day; a date out of bounds becomes the bound.
     */
    private void readPickers() {
        int day = time.get(Calendar.DAY_OF_MONTH);
        // The day is parked at 1 while month and year are set, so a day such as 31 cannot roll the
        // date into the following month during those sets.
        time.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < fields.length; i++) {
            if (fields[i] == Calendar.DAY_OF_MONTH) {
                day = pickers[i].getValue();
            } else {
                time.set(fields[i], pickers[i].getValue());
            }
        }
        // The wanted day is reapplied, capped at the chosen month's length. Example: day 31 with
        // the month wheel moved to April gives 30.
        time.set(Calendar.DAY_OF_MONTH, Math.min(day, time.getActualMaximum(Calendar.DAY_OF_MONTH)));
        keepWithinBounds();
        updatePickers();
    }

    private void keepWithinBounds() {
        // Compares whole instants, including time of day. When clamping, the bound's millis are
        // copied, so the bound's time of day comes along with its date.
        if (minTime != null && time.before(minTime)) {
            time.setTimeInMillis(minTime.getTimeInMillis());
        }
        if (maxTime != null && time.after(maxTime)) {
            time.setTimeInMillis(maxTime.getTimeInMillis());
        }
    }

    private void updatePickers() {
        for (int i = 0; i < fields.length; i++) {
            if (fields[i] == Calendar.DAY_OF_MONTH) {
                // The day wheel's maximum is set before setValue, so the current day always lies
                // inside the wheel's range.
                pickers[i].setMaxValue(time.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
            pickers[i].setValue(time.get(fields[i]));
        }
    }
}
