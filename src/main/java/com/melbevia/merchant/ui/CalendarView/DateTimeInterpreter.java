package com.melbevia.merchant.ui.CalendarView;

import java.util.Calendar;

/**
 * Interface used to transform dates and times to strings.
 */
public interface DateTimeInterpreter {

    /**
     * Return the string to describe the month and year of a given date.
     * @param date
     * @return The string to describe the month and year of a given date.
     */
    String interpretMonthAndYear(Calendar date);

    /**
     * Return the string to describe the month of a given date.
     * @param date
     * @return The string to describe the month of a given date.
     */
    String interpretMonth(Calendar date);

    /**
     * Return the string to describe the given date to display on the day axis.
     * @param date
     * @return The string to describe the given date to display on the day axis.
     */
    String interpretDate(Calendar date);

    /**
     * Return the string to describe the day of a given date.
     * @param date
     * @return The string to describe the day of a given date.
     */
    String interpretDay(Calendar date);


    /**
     * Return the string to describe the time on the time axis.
     * @param hour
     * @return The string to describe the given hour.
     */
    String interpretTime(int hour);
}
