package com.melbevia.merchant.ui.CalendarView;

import java.util.Calendar;

/**
 * One event of the calendar views: id, name, start and end time (the end may be null for an
 * event without end) and a colour (0 draws the view's default colour).
 */
public class CalendarEvent {
	private String mId;
	private String mName;
	private Calendar mStartTime;
	private Calendar mEndTime;
	private int mColor;

	public CalendarEvent(String id, String name, Calendar startTime, Calendar endTime) {
		this.mId = id;
		this.mName = name;
		this.mStartTime = startTime;
		this.mEndTime = endTime;
	}

	public String getId() {
		return mId;
	}

	public String getName() {
		return mName;
	}

	public Calendar getStartTime() {
		return mStartTime;
	}

	public Calendar getEndTime() {
		return mEndTime;
	}

	public int getColor() {
		return mColor;
	}

	public void setColor(int color) {
		this.mColor = color;
	}
}
