/*
 * Holds a recurring schedule read from a response: dates, a list of time intervals, recurrence
 * settings and a list of weekday numbers. Both constructors call clear() first, giving empty
 * strings, zeros and zero-length arrays. The response constructor then overwrites scalars whose
 * value isValidStringValue accepts. Each list is rebuilt only when hasProperty finds its name:
 * TimeIntervals through one TimeInterval per indexed entry, and WeekDays by parsing each entry as
 * an int. Each step writes only its own field, so the read order matters only in that an exception
 * stops every later step.
 */
package com.melbevia.merchant.model.generated.Common;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class Schedule extends BaseModel implements Serializable
{
	private static final long serialVersionUID = 1L;

	public String StartDate_;
	public String EndDate_;
	/**
	 * The null initializers here and on WeekDays_ are overwritten by clear() in both constructors,
	 * so both arrays are non-null after construction.
	 */
	public TimeInterval[] TimeIntervals_ = null;
	public int[] WeekDays_ = null;
	public int RecurrencePatternType_;
	public int RecurrencePatternMode_;
	public int DayWeekType_;
	public int DayNumberType_;
	public int uiDayNumber_;
	public int uiMonthNumber_;
	public int EveryDays_;
	public int EveryWeeks_;
	public int EveryMonths_;

	public Schedule() { clear(); }

	public Schedule(Object aResponse) 
	{
		clear();

		Object tValue;

		// StartDate
		tValue = ResponseWrapper.getProperty(aResponse, "StartDate");
		if (ResponseWrapper.isValidStringValue(tValue))
			StartDate_ = tValue.toString();

		// EndDate
		tValue = ResponseWrapper.getProperty(aResponse, "EndDate");
		if (ResponseWrapper.isValidStringValue(tValue))
			EndDate_ = tValue.toString();

		// TimeIntervals
		if (ResponseWrapper.hasProperty(aResponse, "TimeIntervals"))
		{
			tValue = ResponseWrapper.getProperty(aResponse, "TimeIntervals");
			// A count of 2 gives an array of length 2 with entries 0 and 1, each passed to the
			// TimeInterval response constructor; the empty default is replaced even when the count
			// is 0.
			int tCount = ResponseWrapper.getPropertiesCount(tValue);
			TimeIntervals_ = new TimeInterval[tCount];
			for (int i = 0; i < tCount; i++)
				TimeIntervals_[i] = new TimeInterval(ResponseWrapper.getProperty(tValue, i));
		}

		// RecurrencePatternType
		tValue = ResponseWrapper.getProperty(aResponse, "RecurrencePatternType");
		if (ResponseWrapper.isValidStringValue(tValue))
			RecurrencePatternType_ = Integer.valueOf(tValue.toString());

		// RecurrencePatternMode
		tValue = ResponseWrapper.getProperty(aResponse, "RecurrencePatternMode");
		if (ResponseWrapper.isValidStringValue(tValue))
			RecurrencePatternMode_ = Integer.valueOf(tValue.toString());

		// DayWeekType
		tValue = ResponseWrapper.getProperty(aResponse, "DayWeekType");
		if (ResponseWrapper.isValidStringValue(tValue))
			DayWeekType_ = Integer.valueOf(tValue.toString());

		// DayNumberType
		tValue = ResponseWrapper.getProperty(aResponse, "DayNumberType");
		if (ResponseWrapper.isValidStringValue(tValue))
			DayNumberType_ = Integer.valueOf(tValue.toString());

		// uiDayNumber
		tValue = ResponseWrapper.getProperty(aResponse, "uiDayNumber");
		if (ResponseWrapper.isValidStringValue(tValue))
			uiDayNumber_ = Integer.valueOf(tValue.toString());

		// uiMonthNumber
		tValue = ResponseWrapper.getProperty(aResponse, "uiMonthNumber");
		if (ResponseWrapper.isValidStringValue(tValue))
			uiMonthNumber_ = Integer.valueOf(tValue.toString());

		// EveryDays
		tValue = ResponseWrapper.getProperty(aResponse, "EveryDays");
		if (ResponseWrapper.isValidStringValue(tValue))
			EveryDays_ = Integer.valueOf(tValue.toString());

		// EveryWeeks
		tValue = ResponseWrapper.getProperty(aResponse, "EveryWeeks");
		if (ResponseWrapper.isValidStringValue(tValue))
			EveryWeeks_ = Integer.valueOf(tValue.toString());

		// EveryMonths
		tValue = ResponseWrapper.getProperty(aResponse, "EveryMonths");
		if (ResponseWrapper.isValidStringValue(tValue))
			EveryMonths_ = Integer.valueOf(tValue.toString());

		// WeekDays
		if (ResponseWrapper.hasProperty(aResponse, "WeekDays"))
		{
			tValue = ResponseWrapper.getProperty(aResponse, "WeekDays");
			int tCount = ResponseWrapper.getPropertiesCount(tValue);
			WeekDays_ = new int[tCount];
			for (int i = 0; i < tCount; i++)
				WeekDays_[i] = Integer.valueOf(ResponseWrapper.getProperty(tValue, i).toString());
		}

	}

	public void clear() 
	{ 
		StartDate_ = "";
		EndDate_ = "";
		TimeIntervals_ = new TimeInterval[0];
		RecurrencePatternType_ = 0;
		RecurrencePatternMode_ = 0;
		DayWeekType_ = 0;
		DayNumberType_ = 0;
		uiDayNumber_ = 0;
		uiMonthNumber_ = 0;
		EveryDays_ = 0;
		EveryWeeks_ = 0;
		EveryMonths_ = 0;
		WeekDays_ = new int[0];
	}

}
