package com.welveto.controls.dateslider;

import android.content.Context;

import java.util.Calendar;

/**
 * DateSlider that picks month and year, such as a card's expiry.
 */
public class MonthYearDateSlider extends DateSlider {

    public MonthYearDateSlider(Context context, OnDateSetListener listener, Calendar initialTime, Calendar minTime, Calendar maxTime) {
        super(context, listener, initialTime, minTime, maxTime,
                new int[] { Calendar.MONTH, Calendar.YEAR });
    }
}
