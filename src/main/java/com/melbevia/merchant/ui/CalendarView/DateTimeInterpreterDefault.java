package com.melbevia.merchant.ui.CalendarView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Default date and time string interpretation.
 */
public class DateTimeInterpreterDefault implements DateTimeInterpreter  {

	/**
	 * The month name follows the default locale, and the year is plain digits. Any exception
	 * yields an empty string.
	 */
	@Override
	public String interpretMonthAndYear(Calendar date) {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("MMMM", Locale.getDefault());
			String yearText = "" + date.get(Calendar.YEAR);
			return sdf.format(date.getTime()) + " " + yearText;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Return the string to describe the month of a given date.
	 * @param date
	 * @return The string to describe the month of a given date.
	 */
	@Override
	public String interpretMonth(Calendar date) {
		try {
			return new SimpleDateFormat("MMMM", Locale.getDefault()).format(date.getTime());
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	@Override
	public String interpretDate(Calendar date) {
		try {
			// Calendar.MONTH is zero-based, hence the +1. For example, month 0 and day 5 give
			// "1/05".
			return String.format(Locale.ENGLISH, "%d/%02d", 
					date.get(Calendar.MONTH) + 1, 
					date.get(Calendar.DAY_OF_MONTH));
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Return the string to describe the day of a given date.
	 * @param date
	 * @return The string to describe the day of a given date.
	 */
	@Override
	public String interpretDay(Calendar date) {

		try {
			return String.format("%s", new SimpleDateFormat("EEE", Locale.getDefault()).format(date.getTime()));
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	@Override
	public String interpretTime(int hour) {
		// Converts a 0–23 hour to a 12-hour label. 0 gives "12 AM", 12 gives "12 PM", and 13 gives
		// "01 PM".
		String amPm = hour >= 0 && hour < 12 ? "AM" : "PM";
		if (hour == 0)
			hour = 12;
		if (hour > 12)
			hour -= 12;
		return String.format(Locale.ENGLISH, "%02d %s", hour, amPm);
	}
}
