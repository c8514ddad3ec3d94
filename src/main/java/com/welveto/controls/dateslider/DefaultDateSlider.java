/*
 * Fixes the wheel order as day, month, year, which is both the order in which the dialog lays out
 * its wheels and the order in which it reads them.
 */
package com.welveto.controls.dateslider;

import android.content.Context;

import java.util.Calendar;

/**
 * DateSlider that picks day, month and year.
 */
public class DefaultDateSlider extends DateSlider {

    public DefaultDateSlider(Context context, OnDateSetListener listener, Calendar initialTime, Calendar minTime, Calendar maxTime) {
        super(context, listener, initialTime, minTime, maxTime,
                new int[] { Calendar.DAY_OF_MONTH, Calendar.MONTH, Calendar.YEAR });
    }
}
