package com.welveto;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Static helpers that parse, shift and format date strings and turn elapsed time into relative
 * text.
 */
public class DateUtils {

    ///////////////////////////////////////////////////////////////////////////
    // convertStringToDate
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Converts a string to a Calendar object.
     *
     * @param inputDate     Date returned as a string.
     * @param inputFormat   Input date format.
     * @param inputTimeZone Time zone ID of the returned calendar.
     * @param deltaInMS     Not used.
     *
     * @return Date in the string returned as a Calendar object, or null if it is empty or cannot be parsed.
     */
    public static Calendar convertStringToDate(String inputDate, String inputFormat, String inputTimeZone, long deltaInMS) {
        if (!StringUtils.hasValue(inputDate))
            return null;
        TimeZone inputTz = TimeZone.getTimeZone(inputTimeZone);

        // The parser keeps the device's default time zone, so the text is read as device-local
        // time; inputTz only labels the returned calendar. English locale keeps month and day
        // names parseable on any device language.
        SimpleDateFormat sdf = new SimpleDateFormat(inputFormat, Locale.ENGLISH);
        Calendar resultCal = Calendar.getInstance(inputTz);

        try {
            // On failure the error is printed and null returned, the same as for empty input.
            resultCal.setTime(sdf.parse(inputDate));
            return resultCal;
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // formatDate
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Takes the theDate returned as a string and formats it according the specified format.
     *
     * @param theDate        Date returned as a string.
     * @param inputFormat    Input date format.
     * @param inputTimeZone  Input date time zone ID. (If null then the default time zone will be used.)
     * @param outputFormat   Returned date format.
     * @param outputTimeZone Output time zone ID. (If null, then the default time zone will be used.)
     * @param deltaInMS      Number of milliseconds to subtract. (If 0 then this value will be ignored.)
     *
     * @return Date in the string returned according to the proper format.
     */
    public static String formatDate(String theDate, String inputFormat, String inputTimeZone, String outputFormat, String outputTimeZone, long deltaInMS) {
        // A null ID means the device zone; an unrecognised ID gives GMT rather than an error.
        TimeZone inputTz = (inputTimeZone != null ? TimeZone.getTimeZone(inputTimeZone) : TimeZone.getDefault());
        TimeZone outputTz = (outputTimeZone != null ? TimeZone.getTimeZone(outputTimeZone) : TimeZone.getDefault());

        SimpleDateFormat sdf = new SimpleDateFormat(inputFormat, Locale.ENGLISH);
        sdf.setTimeZone(inputTz);

        // Input is parsed with English names, but output uses the device locale, so month names
        // come out localised.
        SimpleDateFormat outSDF = new SimpleDateFormat(outputFormat, Locale.getDefault());
        outSDF.setTimeZone(outputTz);

        Calendar resultCal = Calendar.getInstance(inputTz);

        try {
            resultCal.setTime(sdf.parse(theDate));
            // The delta shifts the parsed instant earlier, e.g. 3600000 moves it back one hour
            // before formatting.
            resultCal.setTimeInMillis(resultCal.getTimeInMillis() - deltaInMS);
            return outSDF.format(resultCal.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            // An unparseable date yields an empty string, not null.
            return "";
        }
    }

    /**
     * Takes the theDate and formats it according the specified format.
     *
     * @param theDate        Date to format.
     * @param outputFormat   Returned date format.
     * @param outputTimeZone Output time zone ID. (If null, then the default time zone will be used.)
     * @param deltaInMS      Number of milliseconds to subtract. (If 0 then this value will be ignored.)
     *
     * @return Date in the string returned according to the proper format.
     */
    public static String formatDate(Date theDate, String outputFormat, String outputTimeZone, long deltaInMS) {
        TimeZone outputTz = (outputTimeZone != null ? TimeZone.getTimeZone(outputTimeZone) : TimeZone.getDefault());

        SimpleDateFormat outSDF = new SimpleDateFormat(outputFormat, Locale.getDefault());
        outSDF.setTimeZone(outputTz);

        // The calendar's own zone does not matter here; only its instant is used, and outSDF
        // applies the output zone.
        Calendar resultCal = Calendar.getInstance();
        resultCal.setTime(theDate);

        resultCal.setTimeInMillis(resultCal.getTimeInMillis() - deltaInMS);
        return outSDF.format(resultCal.getTime());
    }

    ///////////////////////////////////////////////////////////////////////////
    // getTimeAgoStringFromDateString
    ///////////////////////////////////////////////////////////////////////////

    /**
     * The purpose of this method is to give a relative approximation of the time frame from a
     * date entered as a string into the present time: now, X minutes ago, X hours ago, X days ago,
     * X months ago; dates a year or more back are returned as MM/dd/yyyy.
     *
     * @param context          Application context.
     * @param dateOfEventStr   Date of event as a string.
     * @param dateFormatStr    Input date format.
     * @param sourceTimeZoneId Input date time zone ID.
     * @param deltaInMS        Number of milliseconds to subtract. (If 0 then this value will be ignored.)
     *
     * @return Relative time frame in text format (N minutes ago, N hours ago).
     */
    public static String getTimeAgoStringFromDateString(Context context, String dateOfEventStr, String dateFormatStr, String sourceTimeZoneId, long deltaInMS) {
        long millisFromEvent = getPassedMillisFromDateString(dateOfEventStr, dateFormatStr, sourceTimeZoneId, deltaInMS); // get the time difference in milliseconds
        // Future dates are clamped to zero and so read as "now", as do unparseable dates, for
        // which the elapsed time is 0.
        millisFromEvent = (millisFromEvent < 0 ? 0 : millisFromEvent);
        double secondsElapsed = ((double) millisFromEvent) / 1000; // convert to seconds
        int iMinutes = (int) Math.floor(secondsElapsed / 60);
        int iHours = (int) Math.floor(secondsElapsed / 3600);
        int iDays = (int) Math.floor(secondsElapsed / 86400);
        // A month is counted as 30 days (2592000 s) and a year as 360 days (31104000 s), so an
        // event 362 days back is already shown as a date.
        int iMonths = (int) Math.floor(secondsElapsed / 2592000);
        int iYears = (int) Math.floor(secondsElapsed / 31104000);

        // The largest non-zero unit decides alone, e.g. 45 days gives 1 month and the singular
        // month string, not "45 days".
        if (0 != iYears)
            return DateUtils.formatDate(dateOfEventStr, dateFormatStr, sourceTimeZoneId, "MM/dd/yyyy", null, deltaInMS);
        else if (0 != iMonths) {
            if (iMonths > 1)
                return String.format(context.getString(R.string.months_ago), iMonths);
            else
                return context.getString(R.string.month_ago);
        } else if (0 != iDays) {
            if (iDays > 1)
                return String.format(context.getString(R.string.days_ago), iDays);
            else
                return context.getString(R.string.day_ago);
        } else if (0 != iHours) {
            if (iHours > 1)
                return String.format(context.getString(R.string.hours_short_ago), iHours);
            else
                return context.getString(R.string.hour_short_ago);
        } else if (0 != iMinutes) {
            if (iMinutes > 1)
                return String.format(context.getString(R.string.minutes_short_ago), iMinutes);
            else
                return context.getString(R.string.minute_short_ago);
        } else
            return context.getString(R.string.time_ago_now);
    }

    /**
     * Same as the method above, with the input date taken to be in GMT.
     *
     * @param context        Application context.
     * @param dateOfEventStr Date of event as a string.
     * @param dateFormatStr  Input date format.
     * @param deltaInMS      Number of milliseconds to subtract. (If 0 then this value will be ignored.)
     *
     * @return Relative time frame in text format (N minutes ago, N hours ago).
     */
    public static String getTimeAgoStringFromDateString(Context context, String dateOfEventStr, String dateFormatStr, long deltaInMS) {
        // GMT is assumed for the source time zone.
        return getTimeAgoStringFromDateString(context, dateOfEventStr, dateFormatStr, "GMT", deltaInMS);
    }

    ///////////////////////////////////////////////////////////////////////////
    // getPassedMillisFromDateString
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Returns the number of milliseconds passed from a date that is entered as a string until now.
     * A negative value means the date is actually in the future.
     *
     * @param dateOfEventStr   Date of event as a string.
     * @param dateFormatStr    Input date format.
     * @param sourceTimeZoneId Input date time zone ID.
     * @param deltaInMS        Number of milliseconds to subtract. (If 0 then this value will be ignored.)
     *
     * @return The number of milliseconds from the date of the event to now, or 0 if the date cannot be parsed.
     */
    public static long getPassedMillisFromDateString(String dateOfEventStr, String dateFormatStr, String sourceTimeZoneId, long deltaInMS) {
        // diffMillis stays 0 when parsing fails, so a bad string is not told apart from "just
        // now".
        long diffMillis = 0, timezoneOffset;

        Calendar dateOfEvent = convertStringToDate(dateOfEventStr, dateFormatStr, sourceTimeZoneId, 0);
        Calendar currentDate = Calendar.getInstance();

        if (null != dateOfEvent) { // convertStringToDate() doesn't adjust the time zone
            // The text was read as device-local time, so the source zone's offset minus the
            // device's is added back. Example: "12:00" in GMT on a UTC+2 device parses two hours
            // early; the offset is 0 - 7200000 = -2 h, which cancels it. Both offsets are taken at
            // the current instant, not at the event's.
            timezoneOffset = dateOfEvent.getTimeZone().getOffset(currentDate.getTimeInMillis()) - currentDate.getTimeZone().getOffset(currentDate.getTimeInMillis());
            diffMillis = (currentDate.getTimeInMillis() - dateOfEvent.getTimeInMillis() + timezoneOffset - deltaInMS);
        }

        return diffMillis;
    }

    ///////////////////////////////////////////////////////////////////////////
    // getDaysBetweenDates
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Returns the number of days between the date calendars passed in.
     *
     * @param calendar1 The first date. (If null then 0 is returned.)
     * @param calendar2 The second date. (If null then the current date is used.)
     *
     * @return The number of days between the date calendars passed in.
     */
    public static int getDaysBetweenDates(Calendar calendar1, Calendar calendar2) {
        // A null first date gives 0, the same as two dates on the same day.
        if (null == calendar1) // the calendar passed in is expected to have the proper time zone info
            return 0;

        long diffMillis = 0;
        long timezoneOffset;
        Calendar currentDate = Calendar.getInstance();
        // Without a second date the difference is measured against now.
        Calendar refCalendar = (null == calendar2 ? currentDate : calendar2);

        // Same offset correction as getPassedMillisFromDateString, matching calendars built by
        // convertStringToDate.
        timezoneOffset = calendar1.getTimeZone().getOffset(currentDate.getTimeInMillis()) - refCalendar.getTimeZone().getOffset(currentDate.getTimeInMillis());
        diffMillis = (calendar1.getTimeInMillis() - refCalendar.getTimeInMillis() - timezoneOffset);

        // Counts whole 24-hour periods and floors rather than truncates: 23 hours ahead gives 0,
        // one hour behind gives -1. Positive means calendar1 is later.
        return (int) Math.floor(((double) diffMillis) / 1000 / 86400);
    }

    /**
     * Compares year and day-of-year, each in its own calendar's time zone; neither argument may be
     * null.
     */
    public static boolean isSameDay(Calendar dayOne, Calendar dayTwo) {
        return dayOne.get(Calendar.YEAR) == dayTwo.get(Calendar.YEAR) &&
                dayOne.get(Calendar.DAY_OF_YEAR) == dayTwo.get(Calendar.DAY_OF_YEAR);
    }
}
