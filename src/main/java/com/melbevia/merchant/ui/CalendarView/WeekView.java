package com.melbevia.merchant.ui.CalendarView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.widget.Scroller;

import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.ViewCompat;

import com.welveto.DateUtils;
import com.melbevia.merchant.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

/**
 * The multi-day sibling of MonthView: a header row with the days, a header column with the hours,
 * and one column per visible day (setNumberOfVisibleDays: 7, 3 or 1) with the events drawn over
 * their hours. Events come from the MonthChangeListener, asked once per month (newMonth is
 * one-based here, January is 1) for the months of the visible days and the month before them.
 * It scrolls horizontally by whole days and vertically through the hours. A tap on an event calls
 * the EventClickListener, a tap on the reload mark in the top left corner the ReloadListener.
 */
public class WeekView extends View {

	private enum Direction {
		NONE, HORIZONTAL, VERTICAL
	}

	// Scroller units per day of the scroller that ends a move on a whole day.
	private static final int k_scrollerUnitsPerDay = 1000;

	private MonthChangeListener mMonthChangeListener;
	private EventClickListener mEventClickListener;
	private ScrollChangeListener mScrollChangeListener;
	private ReloadListener mReloadListener;
	private DateTimeInterpreter mDateTimeInterpreter;

	private Calendar mToday;
	// Days from today to the first visible day; fractional while scrolling.
	private float mDayOffset = 0;
	// Vertical scroll position, 0 or negative.
	private float mOriginY = 0;
	private Direction mScrollDirection = Direction.NONE;
	private int mFlingDirection = 0;
	private GestureDetectorCompat mGestureDetector;
	private Scroller mScroller;

	// Events by month (year * 12 + zero-based month), and the rectangles drawn last.
	private final HashMap<Integer, List<CalendarEvent>> mEventsByMonth = new HashMap<>();
	private final List<EventRect> mEventRects = new ArrayList<>();

	// Drawing.
	private Paint mFillPaint;
	private Paint mHeaderTextPaint;
	private Paint mHeaderTodayTextPaint;
	private Paint mTimeTextPaint;
	private TextPaint mEventTextPaint;
	private Paint mReloadPaint;
	private float mTextHeight;
	private float mHeaderColumnWidth;
	private int mDefaultEventColor = Color.parseColor("#9fc6e7");

	// Attributes and their default values.
	private int mColumnGap = 4;
	private int mDayBackgroundColor = Color.rgb(245, 245, 245);
	private int mEventTextColor = Color.WHITE;
	private int mEventTextSize = 12;
	private int mFirstDayOfWeek = Calendar.SUNDAY;
	private int mHeaderColumnBackground = Color.WHITE;
	private int mHeaderColumnPadding = 10;
	private int mHeaderColumnTextColor = Color.BLACK;
	private int mHeaderRowBackgroundColor = Color.WHITE;
	private int mHeaderRowPadding = 10;
	private int mHourHeight = 50;
	private int mHourSeparatorColor = Color.rgb(230, 230, 230);
	private int mHourSeparatorHeight = 2;
	private int mNumberOfVisibleDays = 3;
	private int mTextSize = 12;
	private int mTodayBackgroundColor = Color.rgb(239, 247, 254);
	private int mTodayHeaderTextColor = Color.rgb(39, 137, 228);
	private float mXScrollingSpeed = 1f;

	public WeekView(Context context) {
		super(context);

		TypedArray a = context.getTheme().obtainStyledAttributes(null, R.styleable.WeekView, 0, 0);
		try {
			// Read by their index in the WeekView styleable array, as MonthView does, so these
			// numbers must follow its order. Text sizes fall back to sp values in pixels.
			mColumnGap = a.getDimensionPixelSize(0, mColumnGap);
			mDayBackgroundColor = a.getColor(1, mDayBackgroundColor);
			mEventTextColor = a.getColor(4, mEventTextColor);
			mEventTextSize = a.getDimensionPixelSize(5, spToPixels(context, mEventTextSize));
			mFirstDayOfWeek = a.getInteger(6, mFirstDayOfWeek);
			mHeaderColumnBackground = a.getColor(7, mHeaderColumnBackground);
			mHeaderColumnPadding = a.getDimensionPixelSize(8, mHeaderColumnPadding);
			mHeaderColumnTextColor = a.getColor(9, mHeaderColumnTextColor);
			mHeaderRowBackgroundColor = a.getColor(10, mHeaderRowBackgroundColor);
			mHeaderRowPadding = a.getDimensionPixelSize(11, mHeaderRowPadding);
			mHourHeight = a.getDimensionPixelSize(12, mHourHeight);
			mHourSeparatorColor = a.getColor(13, mHourSeparatorColor);
			mHourSeparatorHeight = a.getDimensionPixelSize(14, mHourSeparatorHeight);
			mNumberOfVisibleDays = a.getInteger(15, mNumberOfVisibleDays);
			mTextSize = a.getDimensionPixelSize(17, spToPixels(context, mTextSize));
			mTodayBackgroundColor = a.getColor(18, mTodayBackgroundColor);
			mTodayHeaderTextColor = a.getColor(19, mTodayHeaderTextColor);
			mXScrollingSpeed = a.getFloat(20, mXScrollingSpeed);
		} finally {
			a.recycle();
		}

		init(context);
	}

	private static int spToPixels(Context context, int sp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
	}

	private void init(Context context) {
		mToday = Calendar.getInstance(Locale.US);
		mToday.set(Calendar.HOUR_OF_DAY, 0);
		mToday.set(Calendar.MINUTE, 0);
		mToday.set(Calendar.SECOND, 0);
		mToday.set(Calendar.MILLISECOND, 0);

		mGestureDetector = new GestureDetectorCompat(context, mGestureListener);
		mScroller = new Scroller(context);

		mFillPaint = new Paint();
		mHeaderTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mHeaderTextPaint.setColor(mHeaderColumnTextColor);
		mHeaderTextPaint.setTextAlign(Paint.Align.CENTER);
		mHeaderTextPaint.setTextSize(mTextSize);
		mHeaderTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
		mHeaderTodayTextPaint = new Paint(mHeaderTextPaint);
		mHeaderTodayTextPaint.setColor(mTodayHeaderTextColor);
		mTimeTextPaint = new Paint(mHeaderTextPaint);
		mTimeTextPaint.setTextAlign(Paint.Align.RIGHT);
		mTimeTextPaint.setTypeface(Typeface.DEFAULT);

		Rect textBounds = new Rect();
		mHeaderTextPaint.getTextBounds("00 PM", 0, 5, textBounds);
		mTextHeight = textBounds.height();
		mHeaderColumnWidth = mTimeTextPaint.measureText("00 PM") + 2 * mHeaderColumnPadding;

		mEventTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
		mEventTextPaint.setColor(mEventTextColor);
		mEventTextPaint.setTextSize(mEventTextSize);

		mReloadPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mReloadPaint.setColor(mHeaderColumnTextColor);
	}

	private float getHeaderHeight() {
		return mTextHeight + 2 * mHeaderRowPadding;
	}

	private float getWidthPerDay() {
		return (getWidth() - mHeaderColumnWidth) / mNumberOfVisibleDays;
	}

	/**
	 * Midnight of the day dayFromToday days after today.
	 */
	private Calendar getDay(int dayFromToday) {
		Calendar day = (Calendar) mToday.clone();
		day.add(Calendar.DATE, dayFromToday);
		return day;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// At most the header and the 24 hours; less when the parent gives less.
		int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int height = resolveSize((int) (getHeaderHeight() + 24 * mHourHeight), heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		float widthPerDay = getWidthPerDay();
		if (widthPerDay <= 0) {
			return;
		}
		float headerHeight = getHeaderHeight();
		clampOriginY();

		int firstDay = (int) Math.floor(mDayOffset);
		float startX = mHeaderColumnWidth - (mDayOffset - firstDay) * widthPerDay;
		// One more day than visible, for the part shown while scrolling.
		List<CalendarEvent> events = getEvents(firstDay, mNumberOfVisibleDays + 1);
		mEventRects.clear();

		// Day columns with hour lines and events.
		canvas.save();
		canvas.clipRect(mHeaderColumnWidth, headerHeight, getWidth(), getHeight());
		float dayTop = headerHeight + mOriginY;
		for (int i = 0; i <= mNumberOfVisibleDays; i++) {
			Calendar day = getDay(firstDay + i);
			float left = startX + i * widthPerDay;
			float right = left + widthPerDay - mColumnGap;
			mFillPaint.setColor(DateUtils.isSameDay(day, mToday) ? mTodayBackgroundColor : mDayBackgroundColor);
			canvas.drawRect(left, headerHeight, right, getHeight(), mFillPaint);
			mFillPaint.setColor(mHourSeparatorColor);
			for (int hour = 1; hour < 24; hour++) {
				float y = dayTop + hour * mHourHeight;
				canvas.drawRect(left, y, right, y + mHourSeparatorHeight, mFillPaint);
			}
			drawEvents(events, day, left, right, dayTop, canvas);
		}
		canvas.restore();

		// Header column with the hours.
		mFillPaint.setColor(mHeaderColumnBackground);
		canvas.drawRect(0, headerHeight, mHeaderColumnWidth, getHeight(), mFillPaint);
		canvas.save();
		canvas.clipRect(0, headerHeight, mHeaderColumnWidth, getHeight());
		for (int hour = 0; hour < 24; hour++) {
			float y = dayTop + hour * mHourHeight + mTextHeight + mHourSeparatorHeight;
			canvas.drawText(getDateTimeInterpreter().interpretTime(hour), mHeaderColumnWidth - mHeaderColumnPadding, y, mTimeTextPaint);
		}
		canvas.restore();

		// Header row with the days.
		mFillPaint.setColor(mHeaderRowBackgroundColor);
		canvas.drawRect(0, 0, getWidth(), headerHeight, mFillPaint);
		canvas.save();
		canvas.clipRect(mHeaderColumnWidth, 0, getWidth(), headerHeight);
		for (int i = 0; i <= mNumberOfVisibleDays; i++) {
			Calendar day = getDay(firstDay + i);
			String dayText = getDateTimeInterpreter().interpretDay(day) + " " + getDateTimeInterpreter().interpretDate(day);
			float centerX = startX + i * widthPerDay + (widthPerDay - mColumnGap) / 2f;
			canvas.drawText(dayText, centerX, mHeaderRowPadding + mTextHeight,
					DateUtils.isSameDay(day, mToday) ? mHeaderTodayTextPaint : mHeaderTextPaint);
		}
		canvas.restore();

		drawReloadMark(canvas, headerHeight);
	}

	/**
	 * The events of the visible days lie side by side where they overlap: each takes the first
	 * lane free at its start, and the lanes share the column's width. An event without end runs
	 * to the end of every day from its start on.
	 */
	private void drawEvents(List<CalendarEvent> events, Calendar day, float left, float right, float dayTop, Canvas canvas) {
		long dayStart = day.getTimeInMillis();
		Calendar nextDay = (Calendar) day.clone();
		nextDay.add(Calendar.DATE, 1);
		long dayEnd = nextDay.getTimeInMillis();

		List<CalendarEvent> dayEvents = new ArrayList<>();
		for (CalendarEvent event : events) {
			if (event.getStartTime().getTimeInMillis() < dayEnd
					&& (event.getEndTime() == null || event.getEndTime().getTimeInMillis() > dayStart)) {
				dayEvents.add(event);
			}
		}
		if (dayEvents.isEmpty()) {
			return;
		}

		List<Long> laneEnds = new ArrayList<>();
		int[] lanes = new int[dayEvents.size()];
		for (int i = 0; i < dayEvents.size(); i++) {
			long start = Math.max(dayStart, dayEvents.get(i).getStartTime().getTimeInMillis());
			long end = getEnd(dayEvents.get(i), dayEnd);
			int lane = 0;
			while (lane < laneEnds.size() && laneEnds.get(lane) > start) {
				lane++;
			}
			if (lane == laneEnds.size()) {
				laneEnds.add(end);
			} else {
				laneEnds.set(lane, end);
			}
			lanes[i] = lane;
		}

		float laneWidth = (right - left) / laneEnds.size();
		float hourMillis = 60 * 60 * 1000f;
		for (int i = 0; i < dayEvents.size(); i++) {
			CalendarEvent event = dayEvents.get(i);
			long start = Math.max(dayStart, event.getStartTime().getTimeInMillis());
			long end = getEnd(event, dayEnd);
			float top = dayTop + (start - dayStart) / hourMillis * mHourHeight;
			float bottom = Math.max(dayTop + (end - dayStart) / hourMillis * mHourHeight, top + mTextHeight + 2 * mColumnGap);
			RectF rectF = new RectF(left + lanes[i] * laneWidth, top, left + (lanes[i] + 1) * laneWidth - 1, bottom - 1);
			mEventRects.add(new EventRect(event, rectF));

			mFillPaint.setColor(event.getColor() == 0 ? mDefaultEventColor : event.getColor());
			canvas.drawRect(rectF, mFillPaint);
			drawEventName(event.getName(), rectF, canvas);
		}
	}

	private static long getEnd(CalendarEvent event, long dayEnd) {
		return event.getEndTime() == null ? dayEnd : Math.min(dayEnd, event.getEndTime().getTimeInMillis());
	}

	private void drawEventName(String name, RectF rect, Canvas canvas) {
		int availableWidth = (int) (rect.width() - 2 * mColumnGap);
		if (name == null || availableWidth <= 0) {
			return;
		}
		StaticLayout textLayout = new StaticLayout(name, mEventTextPaint, availableWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
		int lineHeight = textLayout.getHeight() / textLayout.getLineCount();
		int availableLines = Math.max(1, (int) ((rect.height() - 2 * mColumnGap) / lineHeight));
		if (textLayout.getLineCount() > availableLines) {
			// Shortened with an ellipsis to the lines that fit.
			CharSequence shortName = TextUtils.ellipsize(name, mEventTextPaint, availableWidth * availableLines, TextUtils.TruncateAt.END);
			textLayout = new StaticLayout(shortName, mEventTextPaint, availableWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
		}
		canvas.save();
		canvas.clipRect(rect);
		canvas.translate(rect.left + mColumnGap, rect.top + mColumnGap);
		textLayout.draw(canvas);
		canvas.restore();
	}

	/**
	 * A circular arrow in the corner above the hours.
	 */
	private void drawReloadMark(Canvas canvas, float headerHeight) {
		float centerX = mHeaderColumnWidth / 2f;
		float centerY = headerHeight / 2f;
		float radius = mTextHeight / 2f;
		mReloadPaint.setStyle(Paint.Style.STROKE);
		mReloadPaint.setStrokeWidth(Math.max(2, radius / 4));
		canvas.drawArc(new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius), 0, 300, false, mReloadPaint);
		Path arrowHead = new Path();
		arrowHead.moveTo(centerX + radius * 0.5f, centerY - radius);
		arrowHead.lineTo(centerX + radius * 1.5f, centerY - radius);
		arrowHead.lineTo(centerX + radius, centerY);
		arrowHead.close();
		mReloadPaint.setStyle(Paint.Style.FILL);
		canvas.drawPath(arrowHead, mReloadPaint);
	}

	/**
	 * The events of the months of dayCount days from firstDay, and of the month before, for the
	 * events that began then. A month not asked for yet is asked from the MonthChangeListener.
	 */
	private List<CalendarEvent> getEvents(int firstDay, int dayCount) {
		LinkedHashSet<CalendarEvent> events = new LinkedHashSet<>();
		Calendar month = getDay(firstDay);
		month.set(Calendar.DAY_OF_MONTH, 1);
		month.add(Calendar.MONTH, -1);
		Calendar lastDay = getDay(firstDay + dayCount - 1);
		while (!month.after(lastDay)) {
			int monthKey = month.get(Calendar.YEAR) * 12 + month.get(Calendar.MONTH);
			if (!mEventsByMonth.containsKey(monthKey)) {
				List<CalendarEvent> monthEvents = mMonthChangeListener != null
						? mMonthChangeListener.onMonthChange(this, month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1)
						: null;
				mEventsByMonth.put(monthKey, monthEvents != null ? monthEvents : new ArrayList<CalendarEvent>());
			}
			events.addAll(mEventsByMonth.get(monthKey));
			month.add(Calendar.MONTH, 1);
		}

		List<CalendarEvent> result = new ArrayList<>(events);
		Collections.sort(result, new Comparator<CalendarEvent>() {
			@Override
			public int compare(CalendarEvent lhs, CalendarEvent rhs) {
				return lhs.getStartTime().compareTo(rhs.getStartTime());
			}
		});
		return result;
	}

	private void clampOriginY() {
		float minOriginY = Math.min(0, getHeight() - getHeaderHeight() - 24 * mHourHeight);
		mOriginY = Math.max(minOriginY, Math.min(0, mOriginY));
	}

	// Properties.

	/**
	 * Shows numberOfVisibleDays day columns from today; 7 days start at the first day of this week.
	 */
	public void setNumberOfVisibleDays(int numberOfVisibleDays) {
		mNumberOfVisibleDays = numberOfVisibleDays;
		mScroller.forceFinished(true);
		mDayOffset = 0;
		if (numberOfVisibleDays == 7) {
			mDayOffset = -((mToday.get(Calendar.DAY_OF_WEEK) - mFirstDayOfWeek + 7) % 7);
		}
		invalidate();
	}

	public void setMonthChangeListener(MonthChangeListener monthChangeListener) {
		this.mMonthChangeListener = monthChangeListener;
		mEventsByMonth.clear();
		invalidate();
	}

	public void setOnEventClickListener(EventClickListener listener) {
		this.mEventClickListener = listener;
	}

	public void setScrollChangeListener(ScrollChangeListener value) {
		mScrollChangeListener = value;
	}

	public void setReloadListener(ReloadListener value) {
		mReloadListener = value;
	}

	public DateTimeInterpreter getDateTimeInterpreter() {
		if (mDateTimeInterpreter == null) {
			mDateTimeInterpreter = new DateTimeInterpreterDefault();
		}
		return mDateTimeInterpreter;
	}

	// Scrolling and taps.

	/**
	 * Every touch from down to up or cancel is told to the ScrollChangeListener as started and
	 * finished. A horizontal move ends on a whole day: the next one in a fling's direction, else
	 * the nearest.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			mScroller.forceFinished(true);
			mScrollDirection = Direction.NONE;
			mFlingDirection = 0;
			if (mScrollChangeListener != null) {
				mScrollChangeListener.weekViewStartedScrolling(this);
			}
		}

		boolean handled = mGestureDetector.onTouchEvent(event);

		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			if (mScrollDirection == Direction.HORIZONTAL) {
				float targetOffset = mFlingDirection > 0 ? (float) Math.floor(mDayOffset)
						: mFlingDirection < 0 ? (float) Math.ceil(mDayOffset) : Math.round(mDayOffset);
				mScroller.startScroll((int) (mDayOffset * k_scrollerUnitsPerDay), 0,
						(int) ((targetOffset - mDayOffset) * k_scrollerUnitsPerDay), 0);
				ViewCompat.postInvalidateOnAnimation(this);
			}
			mScrollDirection = Direction.NONE;
			if (mScrollChangeListener != null) {
				mScrollChangeListener.weekViewFinishedScrolling(this);
			}
		}
		return handled;
	}

	@Override
	public void computeScroll() {
		super.computeScroll();
		if (mScroller.computeScrollOffset()) {
			mDayOffset = mScroller.getCurrX() / (float) k_scrollerUnitsPerDay;
			ViewCompat.postInvalidateOnAnimation(this);
		}
	}

	private final GestureDetector.SimpleOnGestureListener mGestureListener = new GestureDetector.SimpleOnGestureListener() {

		@Override
		public boolean onDown(MotionEvent e) {
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			if (mScrollDirection == Direction.NONE) {
				mScrollDirection = Math.abs(distanceX) > Math.abs(distanceY) ? Direction.HORIZONTAL : Direction.VERTICAL;
			}
			float widthPerDay = getWidthPerDay();
			if (mScrollDirection == Direction.HORIZONTAL && widthPerDay > 0) {
				mDayOffset += distanceX * mXScrollingSpeed / widthPerDay;
			} else if (mScrollDirection == Direction.VERTICAL) {
				mOriginY -= distanceY;
				clampOriginY();
			}
			invalidate();
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			if (mScrollDirection == Direction.HORIZONTAL) {
				mFlingDirection = (int) Math.signum(velocityX);
			}
			return true;
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			float headerHeight = getHeaderHeight();
			if (e.getX() < mHeaderColumnWidth && e.getY() < headerHeight) {
				if (mReloadListener != null) {
					playSoundEffect(SoundEffectConstants.CLICK);
					mEventsByMonth.clear();
					mReloadListener.reloadContent(WeekView.this);
					invalidate();
				}
				return true;
			}
			if (mEventClickListener != null && e.getX() > mHeaderColumnWidth && e.getY() > headerHeight) {
				// The last drawn lies on top, so it is hit first.
				for (int i = mEventRects.size() - 1; i >= 0; i--) {
					EventRect eventRect = mEventRects.get(i);
					if (eventRect.rectF.contains(e.getX(), e.getY())) {
						playSoundEffect(SoundEffectConstants.CLICK);
						mEventClickListener.onEventClick(WeekView.this, eventRect.event, eventRect.rectF);
						return true;
					}
				}
			}
			return super.onSingleTapConfirmed(e);
		}
	};

	// Interfaces.

	public interface MonthChangeListener {
		/**
		 * @param newMonth one-based: January is 1.
		 */
		List<CalendarEvent> onMonthChange(WeekView view, int newYear, int newMonth);
	}

	public interface EventClickListener {
		void onEventClick(WeekView view, CalendarEvent event, RectF eventRect);
	}

	public interface ScrollChangeListener {
		void weekViewStartedScrolling(WeekView view);
		void weekViewFinishedScrolling(WeekView view);
	}

	public interface ReloadListener {
		void reloadContent(WeekView view);
	}

	/**
	 * An event and the rectangle it was drawn in.
	 */
	private static class EventRect {
		final CalendarEvent event;
		final RectF rectF;

		EventRect(CalendarEvent event, RectF rectF) {
			this.event = event;
			this.rectF = rectF;
		}
	}
}
