/*
 * Draws a one-month calendar grid: a header with the month and year title and optional previous,
 * next and reload buttons, a row of weekday names, then one row of day numbers per week with
 * stacked event bars beneath it. Events arrive through generateEventRects, directly or from a
 * MonthChangeListener when setCurrentMonthTodayOffset changes the month; it sorts them and splits
 * each one into per-week EventRect segments with a week row, a column and a stack slot. onMeasure
 * sizes the height from each week's deepest stack. onDraw turns every segment into a pixel
 * rectangle that the gesture listener hit-tests for taps and long presses. Horizontal dragging and
 * flinging act only while mScrollEnabled is true, and it starts false, so by default months change
 * through the arrow buttons.
 */
package com.melbevia.merchant.ui.CalendarView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.widget.OverScroller;
import android.widget.Scroller;

import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.ViewCompat;

import com.welveto.DateUtils;
import com.melbevia.merchant.R;
import com.melbevia.merchant.constants.IConst;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class MonthView extends View implements IConst {

	/**
	 * The axis a drag has locked onto. It stays NONE until onScroll sees a dominant axis; onScroll
	 * only ever sets HORIZONTAL.
	 */
	private enum Direction {
		NONE, HORIZONTAL, VERTICAL
	}

	/**
	 * Optional callbacks, each checked for null before use. The date interpreter is the exception:
	 * getDateTimeInterpreter creates a default one on first use.
	 */
	private EventClickListener mEventClickListener;
	private ReloadListener mReloadListener;
	private ScrollChangeListener mScrollChangeListener;
	private EventLongPressListener mEventLongPressListener;
	private MonthChangeListener mMonthChangeListener;
	private EmptyViewClickListener mEmptyViewClickListener;
	private EmptyViewLongPressListener mEmptyViewLongPressListener;
	private DateTimeInterpreter mDateTimeInterpreter;

	private Context mContext;
	/**
	 * The current date when the view was built, with hour, minute and second zeroed while
	 * milliseconds keep their value. Every month calculation clones it and adds
	 * mCurrentMonthTodayOffset rather than changing it.
	 */
	private Calendar mToday;

	// Drawing.
	private Paint mEventBackgroundPaint;
	/**
	 * mWidthPerMonth is the view width, and mWidthPerDay is that width divided by
	 * mNumberOfVisibleDays; for example 700 px gives 100 px per column. Both are set only in
	 * onDraw, so touch snapping reads the values from the last draw.
	 */
	private float mWidthPerMonth;
	private float mWidthPerDay;
	private Paint mHeaderBackgroundPaint;

	// Fonts.
	private Paint mHeaderTextPaint;
	private Paint mHeaderTodayTextPaint;
	private TextPaint mEventTextPaint;
	/**
	 * Height of the sample text "00 PM" in the header paint. Every header row and day-number row
	 * is sized from it.
	 */
	private float mHeaderTextHeight;
	private float mHeaderMarginBottom;
	/**
	 * The same measurement for the event paint. One event slot is mEventTextHeight +
	 * mEventTextPaddingY tall.
	 */
	private float mEventTextHeight;

	// Previous, next and reload buttons.
	private Bitmap mPreviousImage;
	private Bitmap mNextImage;
	private Bitmap mReloadImage;
	private Rect mPreviousImageRect;
	private Rect mNextImageRect;
	private Rect mReloadImageRect;
	/**
	 * Extra touch area in pixels around each button bitmap. The bitmap is drawn inset by this
	 * amount inside its touch rect.
	 */
	private int mPrevNextButtonsTouchOffset;

	// Scrolling state.
	private boolean mScrollEnabled = false;
	private Direction mCurrentScrollDirection = Direction.NONE;
	private Direction mCurrentFlingDirection = Direction.NONE;


	/**
	 * Horizontal scroll offset in pixels. Drag deltas, flings and the snap animation all write its
	 * x.
	 */
	private PointF mCurrentOrigin = new PointF(0f, 0f);
	/**
	 * The last onScroll delta. Each draw subtracts it from the origin while the drag is
	 * horizontal.
	 */
	private float mDistanceX = 0f;
	/**
	 * One entry per week row holding that week's deepest stack of event slots. It stays null until
	 * generateEventRects sizes it to mNumberOfVisibleWeeks.
	 */
	private int[] mMaxWeekEventRows;
	/**
	 * The number of week rows in the shown month, taken from Calendar.WEEK_OF_MONTH. It is 0 until
	 * generateEventRects runs, so before that the measured height covers only the header.
	 */
	private int mNumberOfVisibleWeeks;
	/**
	 * Multiplies the fling velocity passed to mScroller.
	 */
	private float mXScrollingSpeed = 1f;

	// Attributes and their default values.
	private int mHeaderRowPadding = 24;
	private int mDayNumbersPadding = 12;
	private int mHeaderColumnTextColor = Color.BLACK;
	private int mHeaderRowBackgroundColor = Color.WHITE;
	private int mDayBackgroundColor = Color.rgb(245, 245, 245);
	private int mTodayBackgroundColor = Color.rgb(239, 247, 254);
	private int mTodayHeaderTextColor = Color.rgb(39, 137, 228);
	private int mTextSize = 13;
	private int mEventTextPaddingX = 2;
	/**
	 * Added to mEventTextHeight to give the height of one stacked event slot.
	 */
	private int mEventTextPaddingY = 42;
	private int mEventTextSize = 14;
	private int mEventTextColor = Color.WHITE;
	private int mEventBorderColor = Color.rgb(255, 165, 0);
	private int mDefaultEventColor;
	private GestureDetectorCompat mGestureDetector;
	private OverScroller mScroller;
	private Scroller mStickyScroller;
	private int mFirstDayOfWeek = Calendar.SUNDAY;
	/**
	 * The number of columns the width is divided into; at 7 each weekday gets one column.
	 */
	private int mNumberOfVisibleDays = 7;

	// Offset in months of the shown month from the current month.
	private int mCurrentMonthTodayOffset = -1;

	/**
	 * Initialize the month view.
	 */
	private void init() {
		// Get the calendar today.
		mToday = Calendar.getInstance(Locale.US);
		mToday.set(Calendar.HOUR_OF_DAY, 0);
		mToday.set(Calendar.MINUTE, 0);
		mToday.set(Calendar.SECOND, 0);


		// Set up a GestureDetector
		mGestureDetector = new GestureDetectorCompat(mContext,
				mGestureListener);
		// mScroller runs flings, and mStickyScroller runs the snap animation that lands the origin
		// on a whole month.
		mScroller = new OverScroller(mContext);
		mStickyScroller = new Scroller(mContext);

		// Initialize header text bounds
		Rect headerTextBounds = new Rect();

		mHeaderMarginBottom = 0f;

		// Set up a new paint object for the header row and the header column.
		mHeaderBackgroundPaint = new Paint();
		mHeaderBackgroundPaint.setColor(mHeaderRowBackgroundColor);
		mHeaderTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mHeaderTextPaint.setColor(mHeaderColumnTextColor);
		mHeaderTextPaint.setTextAlign(Paint.Align.CENTER);
		mHeaderTextPaint.setTextSize(mTextSize);
		mHeaderTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
		// Measuring a fixed sample string gives every row the same height, whatever text is later
		// drawn in it.
		mHeaderTextPaint.getTextBounds("00 PM", 0, 5, headerTextBounds);
		mHeaderTextHeight = headerTextBounds.height();

		mHeaderTodayTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mHeaderTodayTextPaint.setTextAlign(Paint.Align.CENTER);
		mHeaderTodayTextPaint.setTextSize(mTextSize);
		mHeaderTodayTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
		mHeaderTodayTextPaint.setColor(mTodayHeaderTextColor);

		// Set up a new paint object for the event rectangles.
		mEventBackgroundPaint = new Paint();
		// A placeholder color; drawEvents sets the paint's color again for every event and border.
		mEventBackgroundPaint.setColor(Color.rgb(174, 208, 238));
		mEventTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG
				| Paint.LINEAR_TEXT_FLAG);
		mEventTextPaint.setStyle(Paint.Style.FILL);
		mEventTextPaint.setColor(mEventTextColor);
		mEventTextPaint.setTextSize(mEventTextSize);
		mEventTextPaint.getTextBounds("00 PM", 0, 5, headerTextBounds);
		mEventTextHeight = headerTextBounds.height();

		// Set default event color
		mDefaultEventColor = Color.parseColor("#9fc6e7");

		// The arrows must be decoded before the first measure, because initButtonRects reads
		// mPreviousImage's size. mReloadImage is not loaded here; both its rect and its drawing
		// require it to be non-null.
		mPreviousImage = BitmapFactory.decodeResource(getResources(),
				R.drawable.arrow_left_gray);
		mNextImage = BitmapFactory.decodeResource(getResources(),
				R.drawable.arrow_right_gray);
		mPrevNextButtonsTouchOffset = 16;
	}

	/**
	 * Initialize the attributes.
	 *
	 * @see android.view.View#View(Context)
	 */
	public MonthView(Context context) {
		// Chains to the three-argument constructor, so attribute reading and init() always run.
		this(context, null);
	}

	/**
	 * Initialize the attributes.
	 *
	 * @see android.view.View#View(Context, AttributeSet)
	 */
	public MonthView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Initialize the attributes.
	 *
	 * @see android.view.View#View(Context, AttributeSet, int)
	 */
	public MonthView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;

		// Get the attribute values (if any).
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.WeekView, 0, 0);
		try {
			mFirstDayOfWeek = a.getInteger(6, mFirstDayOfWeek);
			// The default text size treats the field value as sp and converts it to pixels; for
			// example 13 sp at a scaled density of 2.0 becomes 26 px.
			mTextSize = a.getDimensionPixelSize(17,
					(int) TypedValue.applyDimension(
							TypedValue.COMPLEX_UNIT_SP, mTextSize,
							context.getResources().getDisplayMetrics()));
			mHeaderColumnTextColor = a.getColor(9, mHeaderColumnTextColor);
			// This default is used as pixels directly, with no unit conversion.
			mHeaderRowPadding = a.getDimensionPixelSize(11, mHeaderRowPadding);

			mHeaderRowBackgroundColor = a.getColor(10, mHeaderRowBackgroundColor);

			mDayBackgroundColor = a.getColor(1, mDayBackgroundColor);
			mTodayBackgroundColor = a.getColor(18, mTodayBackgroundColor);
			mTodayHeaderTextColor = a.getColor(19, mTodayHeaderTextColor);

			mEventTextSize = a.getDimensionPixelSize(5,
					(int) TypedValue.applyDimension(
							TypedValue.COMPLEX_UNIT_SP, mEventTextSize,
							context.getResources().getDisplayMetrics()));
			mEventTextColor = a.getColor(4, mEventTextColor);

			mXScrollingSpeed = a.getFloat(20, mXScrollingSpeed);
		} finally {
			// Recycling in finally releases the TypedArray even if one of the reads throws.
			a.recycle();
		}

		// init() runs after the attributes are read so that the paints pick up the configured
		// colors and sizes.
		init();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// super fixes the width from the measure spec; the height is then replaced below.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int width = getMeasuredWidth();
		// The height is the header, plus one day-number row per week, plus each week's event
		// slots. For example, with a text height of 20, header padding 24 and day padding 12, five
		// weeks give 112 + 220 px. A week with 2 slots of 20 + 42 adds 124, for 456 in total.
		float height = getTotalHeaderHeight() + getTotalDaysHeight();
		if (mMaxWeekEventRows != null && mNumberOfVisibleWeeks > 0) {
			for (int i = 0; i < mNumberOfVisibleWeeks; i++) {
				height += mMaxWeekEventRows[i]
						* (mEventTextHeight + mEventTextPaddingY);
			}
		}

		// Initialize/update the images rect.
		initButtonRects(width);

		setMeasuredDimension(width, (int) height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Draw the header row.
		drawHeaderRowAndEvents(canvas);
	}

	/**
	 * Draw the header row along with the days and events.
	 *
	 * @param canvas The canvas to draw on.
	 */

	private void drawHeaderRowAndEvents(Canvas canvas) {
		// Calculate the various dimensions.
		mWidthPerMonth = getWidth();
		mWidthPerDay = mWidthPerMonth / mNumberOfVisibleDays;

		// Handle horizontal scrolling.
		if (mCurrentScrollDirection == Direction.HORIZONTAL) {
			// The drag delta is applied during drawing, so each redraw while the drag is
			// horizontal moves the origin again by the last delta.
			mCurrentOrigin.x -= mDistanceX;
		}


		// Consider scroll offset.
		int leftDaysWithGaps = mCurrentMonthTodayOffset;
		// The x of column 0. With scrolling off it is just the origin; with scrolling on it adds
		// the month offset times the month width.
		float startFromPixel = mCurrentOrigin.x + (mScrollEnabled ? mWidthPerMonth * leftDaysWithGaps: 0);

		// Clear the cache for event rectangles.
		if (mEventRects != null) {
			for (EventRect eventRect : mEventRects) {
				eventRect.rectF = null;
			}
		}

		// Draw the header background.
		canvas.drawRect(0, 0, getWidth(), getTotalHeaderHeight(), mHeaderBackgroundPaint);

		// Prepare to iterate for each day.
		Calendar day = (Calendar) mToday.clone();
		// This calendar is used only for the month and year title.
		day.add(Calendar.MONTH, mCurrentMonthTodayOffset);

		// Prepare variables to iterate for each column (days and times).
		float startPixel = startFromPixel + (mScrollEnabled ? (mCurrentMonthTodayOffset - leftDaysWithGaps) * mWidthPerMonth : 0);
		// The baseline of the title row.
		float startY = mHeaderTextHeight + mHeaderRowPadding;

		float startY2;

		// Draw the previous and next month buttons.
		if (!mScrollEnabled && mPreviousImage != null && mNextImage != null) {
			canvas.drawBitmap(mPreviousImage, mPreviousImageRect.left + mPrevNextButtonsTouchOffset,  mPreviousImageRect.top + mPrevNextButtonsTouchOffset, new Paint());
			canvas.drawBitmap(mNextImage, mNextImageRect.left + mPrevNextButtonsTouchOffset, mNextImageRect.top + mPrevNextButtonsTouchOffset, new Paint());
		}
		// Draw the reload image
		if (mReloadImage != null) {
			canvas.drawBitmap(mReloadImage, mReloadImageRect.left + mPrevNextButtonsTouchOffset, mReloadImageRect.top + mPrevNextButtonsTouchOffset, new Paint());
		}

		// Draw the month and year string at the top of the column of texts.
		String monthText = getDateTimeInterpreter().interpretMonthAndYear(day);
		if (monthText == null)
			monthText = "";
		// The header paint is center-aligned, so the x passed here is the middle of the month
		// width.
		canvas.drawText(monthText, startPixel + mWidthPerMonth / 2f, startY, mHeaderTextPaint);

		// Draw the names of current week days
		startY += mHeaderTextHeight + mHeaderRowPadding;
		startPixel = startFromPixel;
		// Draws seven weekday names left to right, starting with mFirstDayOfWeek in column 0. Each
		// name comes from a clone of today with its day-of-week field set.
		for (int i = mFirstDayOfWeek; i < mFirstDayOfWeek + 7; i++) {
			Calendar dayCal  = (Calendar) mToday.clone();
			dayCal.setFirstDayOfWeek(mFirstDayOfWeek);
			dayCal.set(Calendar.DAY_OF_WEEK, i);
			String dayName = getDateTimeInterpreter().interpretDay(dayCal);
			if (dayName == null)
				dayName = "";
			canvas.drawText(dayName, startPixel + mWidthPerDay / 2f, startY, mHeaderTextPaint);
			startPixel += mWidthPerDay;
		}

		// Draw the days of the month.
		startY += mHeaderTextHeight + mHeaderRowPadding + mDayNumbersPadding;
		Calendar day2 = (Calendar) mToday.clone();
		day2.setFirstDayOfWeek(mFirstDayOfWeek);
		day2.add(Calendar.MONTH, mCurrentMonthTodayOffset);

		startPixel = startFromPixel;
		day2.set(Calendar.DAY_OF_MONTH, 1);
		// Leading empty columns are (DAY_OF_WEEK + 7 - first) % 7. For example, a month starting
		// on Wednesday (4) with Sunday (1) first gives (4 + 7 - 1) % 7 = 3, so day 1 lands in the
		// fourth column.
		if (day2.get(Calendar.DAY_OF_WEEK) != mFirstDayOfWeek) {
			int diff = Math.abs(day2.get(Calendar.DAY_OF_WEEK) + 7 - mFirstDayOfWeek) % 7;
			startPixel += mWidthPerDay * diff;
		}
		final int daysInMonth = day2.getActualMaximum(Calendar.DAY_OF_MONTH);

		for (int i = 1, row = 0; i <= daysInMonth; i++) {

			day2.set(Calendar.DAY_OF_MONTH, i);
			boolean isSameDay = DateUtils.isSameDay(day2, mToday);
			// True when the day falls in the last column, index 6. With Sunday first, Saturday (7)
			// gives (7 + 7 - 1) % 7 = 6.
			boolean weekEnds = Math.abs(day2.get(Calendar.DAY_OF_WEEK) + 7 - mFirstDayOfWeek) % 7 == 6;
			// Draw the day number.

			// if the day is today -- draw it with different color
			canvas.drawText(i + "", startPixel + mWidthPerDay / 2f, startY,
					isSameDay ? mHeaderTodayTextPaint : mHeaderTextPaint);
			// Moves to the next column; row ends reset this to column 0 below.
			startPixel += mWidthPerDay;

			// If the week ends then ...
			if (weekEnds || i == daysInMonth) {
				// Draw the user event list.
				startY += mDayNumbersPadding;
				startY2 = startY;

				drawEvents(row, startFromPixel, startY2, canvas);

				float addedEventsHeight = 0;
				// The guards cover a draw before generateEventRects has run, or a row index beyond
				// the array.
				if (mMaxWeekEventRows != null && row < mMaxWeekEventRows.length && mNumberOfVisibleWeeks > 0) {
					addedEventsHeight = mMaxWeekEventRows[row] * (mEventTextHeight + mEventTextPaddingY);
				}
				// Continue drawing the day row and user event row
				if (weekEnds) {
					startY += mHeaderTextHeight + mDayNumbersPadding + addedEventsHeight;
					row++;
				}

				startPixel = startFromPixel;
			}
		}
	}

	/**
	 * Draws only the segments whose row equals this week. Each segment becomes a pixel rect from
	 * its column and slot: with column 2, width 3 and 100 px per day, left is 200 and right is
	 * 499. With slot 1 and a 62 px slot, top is startY + 62 and bottom is top + 61. The -1 leaves
	 * a one-pixel gap between neighbors.
	 */
	private void drawEvents(int row, float startFromPixel, float startY, Canvas canvas) {
		// Draw the user Events.
		if (mEventRects != null && mEventRects.size() > 0) {
			for (int i = 0; i < mEventRects.size(); i++) {

				RectF userEventRect = null;
				EventRect eventRect = mEventRects.get(i);
				if (eventRect.row != row) {
					continue;
				}

				float left = startFromPixel + eventRect.left * mWidthPerDay;
				float right = left + eventRect.width * mWidthPerDay - 1;
				float top = startY + eventRect.top * (mEventTextHeight + mEventTextPaddingY);
				float bottom = top + mEventTextHeight + mEventTextPaddingY - 1;
				// The stored rect is what the tap and long-press handlers hit-test.
				eventRect.rectF = new RectF(left, top, right, bottom);
				userEventRect = eventRect.rectF;

				// Draw the background
				mEventBackgroundPaint.setColor(eventRect.event.getColor() == 0 ? mDefaultEventColor
						: eventRect.event.getColor());
				canvas.drawRect(userEventRect, mEventBackgroundPaint);

				// Draw the border; the sides only where the event starts or ends.
				mEventBackgroundPaint.setColor(mEventBorderColor);
				canvas.drawRect(new RectF(left, top, right, top+1), mEventBackgroundPaint);
				canvas.drawRect(new RectF(left, bottom-1, right, bottom), mEventBackgroundPaint);
				if(eventRect.isStartOfEvent)
					canvas.drawRect(new RectF(left, top, left+1, bottom), mEventBackgroundPaint);
				if(eventRect.isEndOfEvent)
					canvas.drawRect(new RectF(right-1, top, right, bottom), mEventBackgroundPaint);

				// Draw the userEvent name
				drawText(eventRect.event.getName(), eventRect.rectF, canvas, top, left);

			}
		}
	}

	/**
	 * Fits an event's name inside its rect: wrapped when several lines fit, ellipsized otherwise,
	 * and shifted to sit centered. It gives up if the rect is narrower than twice the horizontal
	 * padding.
	 */
	private void drawText(String text, RectF rect, Canvas canvas, float originalTop, float originalLeft){
		if (rect.right - rect.left - mEventTextPaddingX * 2 < 0){
			return;
		}

		// Get text dimensions
		StaticLayout textLayout = new StaticLayout(text, mEventTextPaint, (int) (rect.right - originalLeft - mEventTextPaddingX * 2),
				Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);

		// lineHeight holds the box height, and lineWidth holds the average height of one laid-out
		// line.
		int lineHeight = (int) (rect.bottom - originalTop);
		int lineWidth = textLayout.getHeight() / textLayout.getLineCount();

		// Crop width
		if (lineWidth < lineHeight && textLayout.getHeight() > rect.height()) {
			int availableLineCount = (int) Math.floor((textLayout.getLineCount() * lineHeight / textLayout.getHeight()));

			float widthAvailable = (rect.right - originalLeft - mEventTextPaddingX * 2) * availableLineCount;
			text = TextUtils.ellipsize(text, mEventTextPaint,
					widthAvailable, TextUtils.TruncateAt.END).toString();
			textLayout = new StaticLayout(text, mEventTextPaint, (int) (rect.right - originalLeft - mEventTextPaddingX * 2),
					Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
		} else if (lineWidth >= lineHeight) {
			int availableWidth = (int) (rect.right - originalLeft - mEventTextPaddingX * 2);
			text = TextUtils.ellipsize(text, mEventTextPaint, availableWidth, TextUtils.TruncateAt.END).toString();
			textLayout = new StaticLayout(text, mEventTextPaint, availableWidth,
					Layout.Alignment.ALIGN_NORMAL, 1.0f, 1.0f, false);
		}

		canvas.save();
		// The translation centers one line's height vertically in the box. save and restore keep
		// it from shifting later draws.
		canvas.translate(originalLeft + mEventTextPaddingX, originalTop + (rect.height() - lineWidth) / 2f);
		textLayout.draw(canvas);
		canvas.restore();
	}

	/**
	 * Two text rows (title and weekday names) and three paddings, which matches how far
	 * drawHeaderRowAndEvents advances startY before the first day row.
	 */
	private float getTotalHeaderHeight() {
		return mHeaderTextHeight * 2 + 3*mHeaderRowPadding + mHeaderMarginBottom;
	}

	/**
	 * Each week row is one text height plus two day paddings. That matches the per-week startY
	 * steps in drawing, with event slots added separately.
	 */
	private float getTotalDaysHeight() {
		return mNumberOfVisibleWeeks * (mHeaderTextHeight + (2 * mDayNumbersPadding));
	}

	/**
	 * Orders the caller's list in place. Starts are clamped to the month's first midnight, so all
	 * events that began earlier tie at the front. Ties put the later end first, so longer events
	 * claim lower slots. A null end counts as 0 and sorts last among ties. An end is clamped to
	 * the next month's start only when its start lies beyond it.
	 */
	private void sortEvents(List<CalendarEvent> CalendarEvents) {
		Calendar day = (Calendar) mToday.clone();
		day.setFirstDayOfWeek(mFirstDayOfWeek);
		day.add(Calendar.MONTH, mCurrentMonthTodayOffset);
		day.set(Calendar.DAY_OF_MONTH, 1);
		day.set(Calendar.HOUR_OF_DAY, 0);
		day.set(Calendar.MINUTE, 0);
		day.set(Calendar.SECOND, 0);
		Calendar day2 = (Calendar) day.clone();
		day2.add(Calendar.MONTH, 1);
		final long startMonthMills = day.getTimeInMillis();
		final long endtMonthMills = day2.getTimeInMillis();

		// Earlier start first (clamped to the month start); on equal starts, later end first.
		Collections.sort(CalendarEvents, new Comparator<CalendarEvent>() {
			@Override
			public int compare(CalendarEvent it1, CalendarEvent it2) {
				long start1 = it1.getStartTime().getTimeInMillis();
				long start2 = it2.getStartTime().getTimeInMillis();

				start1 = start1 >= startMonthMills ? start1 : startMonthMills;
				start2 = start2 >= startMonthMills ? start2 : startMonthMills;

				int comparator = start1 > start2 ? 1 : (start1 < start2 ? -1 : 0);
				if (comparator == 0) {
					long end1 = it1.getEndTime() != null ? it1.getEndTime().getTimeInMillis() : 0;
					long end2 = it2.getEndTime() != null ? it2.getEndTime().getTimeInMillis() : 0;

					if (start1 > endtMonthMills)
						end1 = endtMonthMills;
					if (start2 > endtMonthMills)
						end2 = endtMonthMills;

					comparator = end1 > end2 ? -1 : (end1 < end2 ? 1 : 0);
				}
				return comparator;
			}
		});
	}

	@Override
	public void invalidate() {
		super.invalidate();
	}

	/////////////////////////////////////////////////////////////////
	//
	//	Functions related to setting and getting the properties.
	//
	/////////////////////////////////////////////////////////////////

	public void setOnEventClickListener(EventClickListener listener) {
		this.mEventClickListener = listener;
	}

	public EventClickListener getEventClickListener() {
		return mEventClickListener;
	}

	public MonthChangeListener getMonthChangeListener() {
		return mMonthChangeListener;
	}

	public void setMonthChangeListener(MonthChangeListener monthChangeListener) {
		this.mMonthChangeListener = monthChangeListener;
	}

	/**
	 * Set the listener which will be called when user long presses on an event.
	 *
	 * @param eventLongPressListener The longPressListener.
	 */
	public void setEventLongPressListener(EventLongPressListener eventLongPressListener) {
		this.mEventLongPressListener = eventLongPressListener;
	}

	public EventLongPressListener getEventLongPressListener() {
		return this.mEventLongPressListener;
	}

	public void setEmptyViewClickListener(EmptyViewClickListener emptyViewClickListener) {
		this.mEmptyViewClickListener = emptyViewClickListener;
	}

	public EmptyViewClickListener getEmptyViewClickListener() {
		return mEmptyViewClickListener;
	}


	/**
	 * Set the function which will be called when user long presses on an empty area
	 *
	 * @param emptyViewLongPressListener The listener
	 */
	public void setEmptyViewLongPressListener(EmptyViewLongPressListener emptyViewLongPressListener) {
		this.mEmptyViewLongPressListener = emptyViewLongPressListener;
	}

	public EmptyViewLongPressListener getEmptyViewLongPressListener() {
		return mEmptyViewLongPressListener;
	}

	/**
	 * Set the listener which will be called when scrolling starts and finishes.
	 *
	 * @param value The listener.
	 */
	public void setScrollChangeListener(ScrollChangeListener value) {
		mScrollChangeListener = value;
	}

	/**
	 * Get the listener which is called when scrolling starts and finishes.
	 *
	 * @return The listener.
	 */
	public ScrollChangeListener getScrollChangeListener() {
		return mScrollChangeListener;
	}

	public void setReloadListener(ReloadListener value) {
		mReloadListener = value;
	}

	public ReloadListener getReloadListener() {
		return mReloadListener;
	}

	public DateTimeInterpreter getDateTimeInterpreter() {
		if (mDateTimeInterpreter == null) {
			mDateTimeInterpreter = new DateTimeInterpreterDefault();
		}
		return mDateTimeInterpreter;
	}

	public void setDateTimeInterpreter(DateTimeInterpreter dateTimeInterpreter) {
		this.mDateTimeInterpreter = dateTimeInterpreter;
	}

	public int getFirstDayOfWeek() {
		return mFirstDayOfWeek;
	}

	public void setFirstDayOfWeek(int value) {
		mFirstDayOfWeek = value;
		// generateEventRects adds all of one event's segments consecutively, so comparing each
		// segment with the last collected event collapses those runs back into a single list of
		// events.
		if (mEventRects != null) {
			// Lay out the already loaded events again for the new first day of week.
			List<CalendarEvent> events = new ArrayList<CalendarEvent>();
			for (EventRect eventRect : mEventRects) {
				if (events.isEmpty() || events.get(events.size() - 1) != eventRect.event)
					events.add(eventRect.event);
			}
			generateEventRects(events);
		}
		invalidate();
	}

	public int getTextSize() {
		return mTextSize;
	}

	public void setTextSize(int textSize) {
		// Header text height is measured again because every row height derives from it, and
		// requestLayout is called because the measured height changes too.
		this.mTextSize = textSize;
		mHeaderTodayTextPaint.setTextSize(textSize);
		mHeaderTextPaint.setTextSize(mTextSize);
		Rect headerTextBounds = new Rect();
		mHeaderTextPaint.getTextBounds("00 PM", 0, 5, headerTextBounds);
		mHeaderTextHeight = headerTextBounds.height();
		requestLayout();
		invalidate();
	}

	public int getHeaderColumnTextColor() {
		return mHeaderColumnTextColor;
	}

	public void setHeaderColumnTextColor(int headerColumnTextColor) {
		this.mHeaderColumnTextColor = headerColumnTextColor;
		mHeaderTextPaint.setColor(mHeaderColumnTextColor);
		invalidate();
	}

	public int getHeaderRowPadding() {
		return mHeaderRowPadding;
	}

	public void setHeaderRowPadding(int headerRowPadding) {
		this.mHeaderRowPadding = headerRowPadding;
		invalidate();
	}

	public int getHeaderRowBackgroundColor() {
		return mHeaderRowBackgroundColor;
	}

	public void setHeaderRowBackgroundColor(int headerRowBackgroundColor) {
		this.mHeaderRowBackgroundColor = headerRowBackgroundColor;
		mHeaderBackgroundPaint.setColor(mHeaderRowBackgroundColor);
		invalidate();
	}

	public int getDayBackgroundColor() {
		return mDayBackgroundColor;
	}

	public void setDayBackgroundColor(int dayBackgroundColor) {
		this.mDayBackgroundColor = dayBackgroundColor;
		invalidate();
	}

	public int getTodayBackgroundColor() {
		return mTodayBackgroundColor;
	}

	public void setTodayBackgroundColor(int todayBackgroundColor) {
		this.mTodayBackgroundColor = todayBackgroundColor;
		invalidate();
	}

	public int getTodayHeaderTextColor() {
		return mTodayHeaderTextColor;
	}

	public void setTodayHeaderTextColor(int todayHeaderTextColor) {
		this.mTodayHeaderTextColor = todayHeaderTextColor;
		mHeaderTodayTextPaint.setColor(mTodayHeaderTextColor);
		invalidate();
	}

	public int getEventTextSize() {
		return mEventTextSize;
	}

	/**
	 * The new size is used as pixels; the slot height is measured again and layout requested
	 * because row heights depend on it.
	 */
	public void setEventTextSize(int eventTextSize) {
		this.mEventTextSize = eventTextSize;
		mEventTextPaint.setTextSize(mEventTextSize);
		Rect eventTextBounds = new Rect();
		mEventTextPaint.getTextBounds("00 PM", 0, 5, eventTextBounds);
		mEventTextHeight = eventTextBounds.height();
		requestLayout();
		invalidate();
	}

	public int getEventTextColor() {
		return mEventTextColor;
	}

	public void setEventTextColor(int eventTextColor) {
		this.mEventTextColor = eventTextColor;
		mEventTextPaint.setColor(mEventTextColor);
		invalidate();
	}

	public int getDefaultEventColor() {
		return mDefaultEventColor;
	}

	public void setDefaultEventColor(int defaultEventColor) {
		this.mDefaultEventColor = defaultEventColor;
		invalidate();
	}

	public float getXScrollingSpeed() {
		return mXScrollingSpeed;
	}

	public void setXScrollingSpeed(float xScrollingSpeed) {
		this.mXScrollingSpeed = xScrollingSpeed;
	}


	/////////////////////////////////////////////////////////////////
	//
	//	Functions related to scrolling.
	//
	/////////////////////////////////////////////////////////////////

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// With scrolling on, lifting after a horizontal drag snaps to the nearest whole month:
		// leftDays = round(x / width), and the scroll moves by minus the remainder. For example,
		// width 400 and x = -250 give round(-0.625) = -1, a remainder of 150 and a snap to -400.
		boolean val = false ;

		if (mScrollEnabled) {
			if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
				if (mCurrentScrollDirection == Direction.HORIZONTAL) {
					float leftDays = Math.round(mCurrentOrigin.x / mWidthPerMonth);
					float nearestOrigin = (int) (mCurrentOrigin.x - leftDays * mWidthPerMonth);
					mStickyScroller.startScroll((int) mCurrentOrigin.x, 0, -(int) nearestOrigin, 0);
					ViewCompat.postInvalidateOnAnimation(MonthView.this);
				}
				mCurrentScrollDirection = Direction.NONE;
				if (mScrollChangeListener != null) {
					mScrollChangeListener.monthViewFinishedScrolling(this);
				}
			}

		}
		// Every event still reaches the gesture detector, so taps and long presses work whether
		// scrolling is on or off.
		val = mGestureDetector.onTouchEvent(event);
		return val;
	}

	/**
	 * The framework calls this while drawing after each postInvalidateOnAnimation, which keeps
	 * both scrollers stepping until they finish.
	 */
	@Override
	public void computeScroll() {
		super.computeScroll();

		if (mScrollEnabled) {
			if (mScroller.computeScrollOffset()) {

				// Once a moving fling is less than one month width from its end, it is cut short
				// and snapped one month further in its direction. For example, width 400 and x =
				// -250 moving left give leftDays = -1, a target of -2 months and a scroll of -550
				// to -800.
				if (Math.abs(mScroller.getFinalX() - mScroller.getCurrX()) < mWidthPerMonth && Math.abs(mScroller.getFinalX() - mScroller.getStartX()) != 0) {
					mScroller.forceFinished(true);
					float leftDays = Math.round(mCurrentOrigin.x / mWidthPerMonth);
					float nearestOrigin;
					if (mScroller.getFinalX() < mScroller.getCurrX()) {
						nearestOrigin = (int) (mCurrentOrigin.x - (leftDays - 1) * mWidthPerMonth);
					} else {
						nearestOrigin = (int) (mCurrentOrigin.x - (leftDays + 1) * mWidthPerMonth);
					}
					mStickyScroller.startScroll((int) mCurrentOrigin.x, 0, -(int) nearestOrigin, 0);
					ViewCompat.postInvalidateOnAnimation(MonthView.this);
				} else {
					// Otherwise the origin simply follows the fling, on the axis recorded when it
					// started.
					if (mCurrentFlingDirection == Direction.VERTICAL) {
						mCurrentOrigin.y = mScroller.getCurrY();
					} else {
						mCurrentOrigin.x = mScroller.getCurrX();
					}
					ViewCompat.postInvalidateOnAnimation(MonthView.this);
				}
			}

			// The snap animation runs after any fling handling, so in a frame where both run its
			// position wins.
			if (mStickyScroller.computeScrollOffset()) {
				mCurrentOrigin.x = mStickyScroller.getCurrX();
				ViewCompat.postInvalidateOnAnimation(MonthView.this);
			}
		}
	}

	/**
	 * Turns detector callbacks into scrolling, button presses, event hits and empty-area
	 * callbacks. Hit tests use strict inequalities, so a touch exactly on an edge misses.
	 */
	private final GestureDetector.SimpleOnGestureListener mGestureListener = new GestureDetector.SimpleOnGestureListener() {

		@Override
		public boolean onDown(MotionEvent e) {
			// Any touch stops running animations. Returning true is needed for the detector to
			// deliver the later scroll, fling and tap callbacks.
			if (mScrollEnabled) {
				mScroller.forceFinished(true);
				mStickyScroller.forceFinished(true);
				if (mScrollChangeListener != null) {
					mScrollChangeListener.monthViewStartedScrolling(MonthView.this);
				}
			}
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			if (mScrollEnabled) {
				// The axis is chosen once per drag, from the first movement where horizontal
				// exceeds vertical; the direction is reset to NONE on lift in onTouchEvent.
				if (mCurrentScrollDirection == Direction.NONE) {
					if (Math.abs(distanceX) > Math.abs(distanceY)) {
							mCurrentScrollDirection = Direction.HORIZONTAL ;
							mCurrentFlingDirection = Direction.HORIZONTAL;
					}
				}
				mDistanceX = distanceX;
				invalidate();
				return true;
			}
			return false;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
							   float velocityY) {
			if (mScrollEnabled) {
				mScroller.forceFinished(true);
				mStickyScroller.forceFinished(true);
				// The fling has no bounds; computeScroll's snap decides where it stops.
				if (mCurrentFlingDirection == Direction.HORIZONTAL) {
					mScroller.fling((int) mCurrentOrigin.x, 0, (int) (velocityX * mXScrollingSpeed), 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
				}
				ViewCompat.postInvalidateOnAnimation(MonthView.this);
				return true;
			}
			return false;
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			// Taps are checked in a fixed order: previous arrow, next arrow, reload, events, then
			// empty area. The first match handles the tap.
			if (mPreviousImageRect != null && e.getX() > mPreviousImageRect.left && e.getX() < mPreviousImageRect.right && e.getY() > mPreviousImageRect.top && e.getY() < mPreviousImageRect.bottom) {
				MonthView.this.goToPreviousMonth();
				return super.onSingleTapConfirmed(e);
			}
			if (mNextImageRect != null && e.getX() > mNextImageRect.left && e.getX() < mNextImageRect.right && e.getY() > mNextImageRect.top && e.getY() < mNextImageRect.bottom) {
				MonthView.this.goToNextMonth();
				return super.onSingleTapConfirmed(e);
			}
			if (mReloadImageRect != null && e.getX() > mReloadImageRect.left && e.getX() < mReloadImageRect.right && e.getY() > mReloadImageRect.top && e.getY() < mReloadImageRect.bottom ){
				if (MonthView.this.mReloadListener != null) {
					MonthView.this.mReloadListener.reloadContent(MonthView.this);
				}
				return super.onSingleTapConfirmed(e);
			}
			if (mEventRects != null && mEventClickListener != null) {
				List<EventRect> copiedUserEventRects = mEventRects;
				// Reverse the event rectangles in place before hit-testing them.
				Collections.reverse(copiedUserEventRects);
				for (EventRect userEventRect : copiedUserEventRects) {
					if (userEventRect.rectF != null && e.getX() > userEventRect.rectF.left && e.getX() < userEventRect.rectF.right && e.getY() > userEventRect.rectF.top && e.getY() < userEventRect.rectF.bottom) {
						mEventClickListener.onEventClick(MonthView.this, userEventRect, e.getX(), e.getY());
						playSoundEffect(SoundEffectConstants.CLICK);
						return super.onSingleTapConfirmed(e);
					}
				}
			}

			// Only touches below the title row and its padding count as empty-area taps, and the
			// listener runs only when getDateFromPoint yields a date.
			if (mEmptyViewClickListener != null && (e.getY() > (mHeaderTextHeight + 2*mHeaderRowPadding + mHeaderMarginBottom))) {
				Calendar selectedTime = getDateFromPoint(e.getX(), e.getY());
				if (selectedTime != null) {
					playSoundEffect(SoundEffectConstants.CLICK);
					mEmptyViewClickListener.onEmptyViewClicked(MonthView.this, selectedTime);
				}
			}

			return super.onSingleTapConfirmed(e);
		}

		@Override
		public void onLongPress(MotionEvent e) {
			super.onLongPress(e);
			// The same hit test as a tap; the first matching segment's event and rect go to the
			// listener, followed by haptic feedback.
			if (mEventLongPressListener != null && mEventRects != null) {
				List<EventRect> copiedUserEventRects = mEventRects;
				// Reverse the event rectangles in place before hit-testing them.
				Collections.reverse(copiedUserEventRects);
				for (EventRect userEventRect : copiedUserEventRects) {
					if (userEventRect.rectF != null && e.getX() > userEventRect.rectF.left && e.getX() < userEventRect.rectF.right && e.getY() > userEventRect.rectF.top && e.getY() < userEventRect.rectF.bottom) {
						mEventLongPressListener.onEventLongPress(MonthView.this, userEventRect.event, userEventRect.rectF);
						MonthView.this.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
						return;
					}
				}
			}

			if (mEmptyViewLongPressListener != null && (e.getY() > (mHeaderTextHeight + 2*mHeaderRowPadding + mHeaderMarginBottom))) {
				Calendar selectedTime = getDateFromPoint(e.getX(), e.getY());
				if (selectedTime != null) {
					MonthView.this.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
					mEmptyViewLongPressListener.onEmptyViewLongPress(MonthView.this, selectedTime);
				}
			}
		}
	};

	/**
	 * Get the date of the selected cell.
	 *
	 * @param x The x position of the touch.
	 * @param y The y position of the touch.
	 * @return always null; no day is resolved from a touch position.
	 */
	private Calendar getDateFromPoint(float x, float y) {
		return null;
	}

	/**
	 * Show today on the month view.
	 */
	public void goToToday() {
		goToDate(mToday);
	}

	/**
	 * Show a specific day on the month view. Does nothing.
	 *
	 * @param date The date to show.
	 */
	public void goToDate(Calendar date) {

	}

	/**
	 * Refreshes the view.
	 */
	public void notifyDatasetChanged() {
		invalidate();
	}

	/**
	 * Get current month being shown.
	 *
	 * @return The current month being shown.
	 */
	public Calendar getCurrentMonth() {
		// Returns a new Calendar at the first day of the shown month with hour, minute and second
		// zeroed; for example, today on 15 March with offset -1 gives 1 February. Callers can
		// change it freely.
		Calendar day = (Calendar) mToday.clone();
		day.setFirstDayOfWeek(mFirstDayOfWeek);
		day.add(Calendar.MONTH, mCurrentMonthTodayOffset);
		day.set(Calendar.DAY_OF_MONTH, 1);
		day.set(Calendar.HOUR_OF_DAY, 0);
		day.set(Calendar.MINUTE, 0);
		day.set(Calendar.SECOND, 0);

		return day;
	}

	/**
	 * Set the offset in months of the shown month from the current month.
	 *
	 * @param value The month offset.
	 * @param requestEvents true to request the events of the new month from the month change listener.
	 */
	public void setCurrentMonthTodayOffset(int value, boolean requestEvents) {
		// Repeating the same offset does nothing. Otherwise events are requested only when a
		// listener exists and requestEvents is true; the month passed is Calendar.MONTH, counted
		// from 0. A null result from the listener clears all segments.
		if (mCurrentMonthTodayOffset != value) {

			mCurrentMonthTodayOffset = value;
			if (mMonthChangeListener != null && requestEvents) {
				Calendar c = (Calendar) mToday.clone();
				c.add(Calendar.MONTH, mCurrentMonthTodayOffset);
				generateEventRects(mMonthChangeListener.onMonthChange(this, c.get(Calendar.YEAR), c.get(Calendar.MONTH)));
				}
		}

	}

	/**
	 * One entry per week-row slice of each event in the shown month, filled by generateEventRects
	 * and given pixel rects by each draw.
	 */
	private List<EventRect> mEventRects;

	/**
	 * Splits each event into one EventRect per week it covers, choosing for each a stack slot
	 * above events already placed on those days. Passing null leaves no segments. Either way the
	 * week count and per-week maxima are reset, and layout is requested because the height depends
	 * on them.
	 */
	public void generateEventRects(List<CalendarEvent> sortedEventList) {

		Calendar day = getCurrentMonth();
		// The week count depends on the first day of week set in getCurrentMonth; for example, a
		// 31-day month starting Saturday with Sunday first spans 6 weeks.
		mNumberOfVisibleWeeks = day.getActualMaximum(Calendar.WEEK_OF_MONTH);
		mMaxWeekEventRows =  new int[mNumberOfVisibleWeeks];
		if (mEventRects == null) {
			mEventRects = new ArrayList<EventRect>();
		}
		mEventRects.clear();
		if (sortedEventList != null) {
			sortEvents(sortedEventList);
			mNumberOfVisibleWeeks = day.getActualMaximum(Calendar.WEEK_OF_MONTH);
			mMaxWeekEventRows =  new int[mNumberOfVisibleWeeks];

			final int daysInMonth = day.getActualMaximum(Calendar.DAY_OF_MONTH);
			// For each day of the month, the number of slots already taken, which is also the next
			// free slot index.
			int[] eventRows = new int[daysInMonth];
			// Fill the events based on their event row and current day iteration.
			for (CalendarEvent event : sortedEventList) {
				event.getStartTime().setFirstDayOfWeek(mFirstDayOfWeek);
				if (event.getEndTime() != null)
					event.getEndTime().setFirstDayOfWeek(mFirstDayOfWeek);

				Calendar dayEnd = (Calendar) day.clone();
				dayEnd.set(Calendar.DAY_OF_MONTH, 1);
				Calendar dayOfNextMonth = (Calendar) dayEnd.clone();
				dayOfNextMonth.add(Calendar.MONTH, 1);

				// Skips events ending before the month's first midnight or starting after the next
				// month's first midnight.
				if (event.getEndTime() != null && event.getEndTime().compareTo(dayEnd) == -1 || event.getStartTime().compareTo(dayOfNextMonth) == 1) {
					continue;
				}

				EventRect eventRect = null;
				int dayFrom = 1, rowFrom = 0;
				// An event starting inside the month begins at its own day and week row. Otherwise
				// the walk begins at day 1 in row 0.
				if (event.getStartTime().compareTo(dayEnd) == 1 && event.getStartTime().compareTo(dayOfNextMonth) == -1) {
					dayFrom = event.getStartTime().get(Calendar.DAY_OF_MONTH);
					dayEnd.set(Calendar.DAY_OF_MONTH, dayFrom);
					rowFrom = dayEnd.get(Calendar.WEEK_OF_MONTH) - 1;
				}
				int column = 0;
				if (dayEnd.get(Calendar.DAY_OF_WEEK) != mFirstDayOfWeek) {
					column = Math.abs(dayEnd.get(Calendar.DAY_OF_WEEK) + 7 - mFirstDayOfWeek) % 7;
				}
				// Walks forward day by day from the start. column advances with the day and is
				// reset at row ends, so ++ makes it 0 on the next day.
				for (int dayNumber = dayFrom, row = rowFrom; dayNumber <= daysInMonth; dayNumber++, column++) {
					dayEnd.set(Calendar.DAY_OF_MONTH, dayNumber);
					boolean isEndingDayToFill = false;
					// A day counts when its midnight is on or after the start's day and not past
					// the end. For example, for 3rd 14:00 to 5th 10:00, the 3rd counts by being
					// the same day, the 5th because its midnight is before the end, and the 6th is
					// past the end.
					if ( (DateUtils.isSameDay(dayEnd, event.getStartTime()) || dayEnd.compareTo(event.getStartTime()) >= 0    ) &&  (event.getEndTime() == null || dayEnd.compareTo(event.getEndTime()) <= 0)) {
						// The first covered day in a week opens a segment at that day's next free
						// slot. Later days widen it, and any of their counters below the segment's
						// slot is raised to it so the bar stays on one level.
						if (eventRect == null) {
							eventRect = new EventRect(event, null);
							eventRect.row = row;
							eventRect.top = eventRows[dayNumber - 1];
							eventRect.left = column;
							eventRect.width = 1;
						} else {
							eventRect.width ++;
							if (eventRows[dayNumber - 1] < eventRect.top)
								eventRows[dayNumber - 1] = (int) eventRect.top;
						}
						if (DateUtils.isSameDay(dayEnd, event.getStartTime()))
							eventRect.isStartOfEvent = true;
						if  (event.getEndTime() != null && DateUtils.isSameDay(dayEnd, event.getEndTime()))
							eventRect.isEndOfEvent = true;

						// Taking a slot raises that day's counter. The week's maximum feeds the
						// height in onMeasure and the row spacing in drawing.
						eventRows[dayNumber - 1]++;
						if (mMaxWeekEventRows[row] < eventRows[dayNumber-1]) {
							mMaxWeekEventRows[row] = eventRows[dayNumber-1];
						}
					} else if (event.getEndTime() != null && dayEnd.compareTo(event.getEndTime()) == 1) {
						isEndingDayToFill = true;
					}
					boolean isRowEnd = Math.abs(dayEnd.get(Calendar.DAY_OF_WEEK) + 7 - mFirstDayOfWeek) % 7 == 6 ;
					// A segment is closed at a week end, at the month's last day, or on the first
					// day past the event's end, and the walk stops in that last case.
					if (isRowEnd || dayNumber == daysInMonth || isEndingDayToFill) {
						if (isRowEnd) {
							row = row + 1;
							column = -1;
						}
						if (eventRect != null) {
							mEventRects.add(eventRect);
							eventRect = null;
						}
						if (isEndingDayToFill)
							break;
					}
				}
			}
		}
		// The measured height depends on the counts just rebuilt, so layout is requested as well
		// as a redraw.
		requestLayout();
		invalidate();
	}


	/**
	 * Initialize the touch rectangles of the previous, next and reload buttons.
	 *
	 * @param width available width.
	 */
	private void initButtonRects(int width) {
		// The arrow rects are built only in button mode. For a 24 × 24 image, a 20 px text height,
		// 24 px padding and a 16 px offset, the left rect spans x -1 to 55 and y 6 to 62, and the
		// image is drawn at (15, 22).
		if (!mScrollEnabled) {
			// Pre-calculate the positions of the images. It's always the same.
			int imageWidth = mPreviousImage.getWidth();
			int imageHeight = mPreviousImage.getHeight();
			// Left button
			int margin = 15 - mPrevNextButtonsTouchOffset; // Start from [margin] pixels on left.
			int top = (int) (mHeaderRowPadding + (mHeaderTextHeight - mPreviousImage.getHeight())/2);
			mPreviousImageRect = new Rect(margin, top - mPrevNextButtonsTouchOffset, margin + imageWidth + 2*mPrevNextButtonsTouchOffset, top + imageHeight+ mPrevNextButtonsTouchOffset);

			// Right button
			int left = width - 15 - imageWidth - mPrevNextButtonsTouchOffset;
			mNextImageRect = new Rect(left, top - mPrevNextButtonsTouchOffset, left + imageWidth  + 2*mPrevNextButtonsTouchOffset, top + imageHeight + mPrevNextButtonsTouchOffset);
		}

		if (mReloadImage != null) {
			// Pre-calculate the positions of the image.
			int imageWidth = mReloadImage.getWidth();
			int imageHeight = mReloadImage.getHeight();
			// The reload rect's right edge reaches the full width, and its image sits one touch
			// offset inside; the +2 moves it 2 px lower than the arrows.
			int left = width  - imageWidth - mPrevNextButtonsTouchOffset *2;
			int top = (int) (mHeaderRowPadding + (mHeaderTextHeight - mReloadImage.getHeight()) / 2) + 2;
			mReloadImageRect = new Rect(left, top - mPrevNextButtonsTouchOffset, left + imageWidth  + 2*mPrevNextButtonsTouchOffset, top + imageHeight + mPrevNextButtonsTouchOffset);
		}
	}


	private void goToPreviousMonth() {
		// Loads the previous month's events, then requests layout because the number of weeks and
		// event rows can change.
		setCurrentMonthTodayOffset(mCurrentMonthTodayOffset - 1, true);
		requestLayout();
		invalidate();
	}


	private void goToNextMonth() {
		setCurrentMonthTodayOffset(mCurrentMonthTodayOffset + 1, true);
		requestLayout();
		invalidate();
	}

	/////////////////////////////////////////////////////////////////
	//
	//      Interfaces.
	//
	/////////////////////////////////////////////////////////////////

	public interface EventLongPressListener {
		/**
		 * Receives the pressed segment's event and the pixel rect it was drawn in.
		 */
		void onEventLongPress(MonthView view, CalendarEvent userEvent, RectF eventRect);
	}

	public interface MonthChangeListener {
		/**
		 * newMonth counts from 0 as Calendar.MONTH does. The returned list is sorted in place by
		 * generateEventRects, and null leaves the month empty.
		 */
		List<CalendarEvent> onMonthChange(MonthView view, int newYear, int newMonth);
	}

	public interface EventClickListener {
		/**
		 * Receives the tapped week segment itself, with its slot, column and pixel rect, plus the
		 * touch point.
		 */
		void onEventClick(MonthView view, EventRect eventRect, float x, float y);
	}

	public interface EmptyViewClickListener {
		void onEmptyViewClicked(MonthView view, Calendar date);
	}

	public interface EmptyViewLongPressListener {
		void onEmptyViewLongPress(MonthView view, Calendar date);
	}

	public interface ScrollChangeListener {
		/**
		 * monthViewFinishedScrolling is called on every lift or cancel while scrolling is on,
		 * whether or not a drag took place.
		 */
		void monthViewFinishedScrolling (MonthView view);
		void monthViewStartedScrolling (MonthView view);
	}

	public interface ReloadListener {
		void reloadContent (MonthView view);
	}

	/**
	 * One week-row slice of an event. left and width are in day columns, top is the stack slot and
	 * row is the week index. rectF holds pixels only after a draw that reached this row, otherwise
	 * null. The two flags mark the slices holding the event's first and last days, which get side
	 * borders.
	 */
	public class EventRect {
		public CalendarEvent event;
		public RectF rectF;
		public float left;
		public float width;
		public float top;
		public int row;
		public boolean isEndOfEvent;
		public boolean isStartOfEvent;

		public EventRect(CalendarEvent event, RectF rectF) {
			super();
			this.event = event;
			this.rectF = rectF;
		}
	}

}
