/*
 * Draws a pie chart as an Android View from a list of slices whose percentages must round to 100,
 * with an optional legend, an optional filled centre circle with text, and a selected slice pushed
 * outward with a border. setAdapter stores and checks the data and sizes the legend rectangles.
 * The first onMeasure with a nonzero width turns the radius into pixels and fixes the pie and
 * legend positions. onDraw paints from that stored state. Touches map an angle to a slice and
 * report it to the listener.
 */
package com.melbevia.merchant.ui.PieChart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.melbevia.merchant.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class PieChart extends View {
	private final static String TAG = PieChart.class.getName();
	private final static int k_radiusDefault = 80;
	private final static int DEGREE_360 = 360;

	public interface OnSelectedLisenter {
		public void onSelected(int iIndex);
	};

	/**
	 * Called from onTouchEvent with the slice index the touch resolved to.
	 */
	private OnSelectedLisenter onSelectedListener = null;

	public void setOnSelectedListener(OnSelectedLisenter l) {
		onSelectedListener = l;
	}

	/**
	 * Static, so every instance shares it, and each constructor reloads it from resources.
	 */
	private static String[] PIE_COLORS;

	private static int iColorListSize;

	public static final String ERROR_NOT_EQUAL_TO_100 = "NOT_EQUAL_TO_100";

	private final DecimalFormat decimalFormat = new DecimalFormat("##0");

	/**
	 * Colours repeat by taking the index modulo the palette size: with 5 colours, slice 7 gets
	 * colour 2.
	 */
	public void setColor(int index) {
		if (index >= iColorListSize)
			paintPieFill.setColor(Color
					.parseColor(PIE_COLORS[index % iColorListSize]));
		else
			paintPieFill.setColor(Color.parseColor(PIE_COLORS[index]));
	}

	private ArrayList<PieChartData> alPieCharData = new ArrayList<PieChartData>();
	/**
	 * -1 means no slice is selected.
	 */
	private int iSelectedIndex = -1;

	private int iCenterPoint = 0;
	private int iDataSize = 0;
	/**
	 * Holds a percentage of half the view width until the first measure, which converts it to
	 * pixels.
	 */
	private int iR = 0;
	/**
	 * Distance in pixels that the selected slice is moved outward along its middle angle.
	 */
	private int iShift;
	private int iPaddingLeft;
	private int iPaddingTop;
	private int iDisplayWidth;
	private int iDisplayHeight;
	private float fMargin;
	private float fLegendLeft;
	private float fLegendIconSize;
	private RectF rectPie = null;
	/**
	 * Sized by setAdapter and positioned by onMeasure; one icon per slice.
	 */
	private RectF[] rectLegendIcon = null;
	private float fDensity = 0.0f;

	private boolean bIsAlignCenter = true;
	private boolean bIsShowLegend = false;
	private boolean bIsTouchEnabled = false;

	private float fFillCircleRadiusPercent = 0.0f;
	private int iFillCircleColor = 0;
	private int iFillCircleTextSize = 0;
	private int iFillCircleTextColor = 0;
	private String sFillCircleText = "";

	private Paint paintText;
	private Paint paintPieFill;
	private Paint paintPieBorder;

	private Rect rFillCircleTextBounds = new Rect();

	public PieChart(final Context context) {
		this(context, null, 0);
	}

	public PieChart(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PieChart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		iColorListSize = (PIE_COLORS = getResources().getStringArray(
				R.array.pie_chart_colors)).length;
		fnGetDisplayMetrics(context);
		iShift = (int) fnGetRealPxFromDp(20);
		iPaddingLeft = (int) fnGetRealPxFromDp(5);
		iPaddingTop = (int) fnGetRealPxFromDp(5);
		fMargin = fnGetRealPxFromDp(15);
		fLegendIconSize = fnGetRealPxFromDp(10);

		paintText = new Paint(Paint.ANTI_ALIAS_FLAG);
		// Raw pixels, not scaled by density.
		paintText.setTextSize(12);
		paintText.setColor(Color.WHITE);

		paintPieFill = new Paint(Paint.ANTI_ALIAS_FLAG);
		paintPieFill.setStyle(Paint.Style.FILL);

		paintPieBorder = new Paint(Paint.ANTI_ALIAS_FLAG);
		paintPieBorder.setStyle(Paint.Style.STROKE);
		paintPieBorder.setStrokeWidth(fnGetRealPxFromDp(3));
		paintPieBorder.setColor(Color.WHITE);
	}

	/**
	 * @param alPercentage
	 *            The slices of the pie; their percentages must add up to 100
	 */
	public void setAdapter(ArrayList<PieChartData> alPercentage) throws Exception {
		// The list is stored before the total is checked, so a rejected list still replaces the
		// old one.
		alPieCharData = alPercentage;
		iDataSize = alPercentage.size();

		// The array is created while it is still null and grown when a longer list is passed in,
		// keeping the existing entries.
		if (rectLegendIcon == null || rectLegendIcon.length < iDataSize) {
			rectLegendIcon = rectLegendIcon == null ? new RectF[iDataSize]
					: Arrays.copyOf(rectLegendIcon, iDataSize);
			for (int i = 0; i < iDataSize; i++) {
				if (rectLegendIcon[i] == null)
					rectLegendIcon[i] = new RectF();
			}
		}

		float fPercentageTotal = 0;

		for (int i = 0; i < iDataSize; i++) {
			fPercentageTotal += alPercentage.get(i).fPercentage;
		}

		// The "##0" pattern rounds the total to a whole number: 99.6 gives "100" and passes, 99.4
		// gives "99" and throws. An empty list totals 0 and throws. On failure iDataSize becomes
		// 0, so onDraw draws no slices.
		if (decimalFormat.format(fPercentageTotal).equals("100")) {
			invalidate();
		} else {
			Log.e(TAG, ERROR_NOT_EQUAL_TO_100);
			iDataSize = 0;
			throw new Exception(ERROR_NOT_EQUAL_TO_100);
		}
	}

	public void setRadius(int r) {
		// Outside 0..100 the default of 80 is used. The value only takes effect if it is set
		// before the first measure.
		if (r > 100 || r < 0)
			this.iR = k_radiusDefault;
		else
			this.iR = r;

	}

	public void setIsCenter(boolean bIsCenter) {
		this.bIsAlignCenter = bIsCenter;
	}

	public void setShowLegend(boolean bIsShowLegend) {
		this.bIsShowLegend = bIsShowLegend;
	}

	public void setSelectedIndex(int index) {
		iSelectedIndex = index;
		invalidate();
	}

	/**
	 * Used as a fraction of the pixel radius: 0.5 with a 100px radius draws a 50px circle.
	 */
	public void setFillCircleRadiusPercent(float fFillCircleRadiusPercent) {
		this.fFillCircleRadiusPercent = fFillCircleRadiusPercent;
	}

	public void setFillCircleColor(int iFillCircleColor) {
		this.iFillCircleColor = iFillCircleColor;
	}

	public void setFillCircleTextColor(int iFillCircleTextColor) {
		this.iFillCircleTextColor = iFillCircleTextColor;
	}

	public void setFillCircleTextSizeInSP(int iFillCircleTextSize) {
		this.iFillCircleTextSize = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, iFillCircleTextSize, getResources()
						.getDisplayMetrics());
	}

	public void setFillCircleText(String sFillCircleText) {
		this.sFillCircleText = sFillCircleText;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// 270 degrees points to 12 o'clock in Android's clockwise angles, so the first slice
		// starts at the top.
		float startAngle = DEGREE_360 - DEGREE_360 / 4;
		float fPercentage;

		if (bIsShowLegend) {
			paintText.setTypeface(Typeface.DEFAULT);
			paintText.setTextSize(12);
			paintText.setTextAlign(Paint.Align.LEFT);

			for (int i = 0; i < iDataSize; i++) {

				setColor(i);

				PieChartData pieData = alPieCharData.get(i);
				fPercentage = alPieCharData.get(i).fPercentage;

				// This start bar legend
				canvas.drawRect(rectLegendIcon[i], paintPieFill);

				String strResult = String.format(Locale.ENGLISH,
						"%1s %2$.2f%%", pieData.strTitle, fPercentage);

				// Row i has its baseline at height - (6 - i) * (icon size + margin), which is the
				// same bottom edge onMeasure gives icon i. At density 1 with a height of 170, row
				// 0 sits at 170 - 6 * 25 = 20.
				canvas.drawText(
						strResult,
						fLegendLeft + fnGetRealPxFromDp(15),
						iDisplayHeight - fLegendIconSize * (6 - i) - fMargin
								* (6 - i), paintText);
			}
		}

		for (int i = 0; i < iDataSize; i++) {

			// A 25% slice sweeps 90 degrees.
			float sweepAngle = DEGREE_360
					* (alPieCharData.get(i).fPercentage / 100);

			if (iSelectedIndex == i) {
				// save and restore limit the translation to the selected slice only.
				canvas.save();
				// The slice's mid angle sets the push direction. A slice from 270 sweeping 90 has
				// its mid at 315, so cos is 0.707 and sin is -0.707, moving it right and up.
				double angle = Math.toRadians((startAngle + sweepAngle / 2
						+ DEGREE_360)
						% DEGREE_360);
				float y = (float) (Math.sin(angle));
				float x = (float) (Math.cos(angle));
				canvas.translate(x * iShift, y * iShift);
			}

			// Draw pie
			setColor(i);

			canvas.drawArc(rectPie, startAngle, sweepAngle, true, paintPieFill);

			if (iSelectedIndex == i) {
				canvas.drawArc(rectPie, startAngle, sweepAngle, true,
						paintPieBorder);
				canvas.restore();
			}
			// Each slice starts where the previous one ended.
			startAngle = sweepAngle + startAngle;

		}

		if (fFillCircleRadiusPercent <= 0)
			return;

		// rectPie is created in onMeasure, so drawing relies on a measure having run first.
		final float fCenterX = rectPie.centerX();
		final float fCenterY = rectPie.centerY();
		paintPieFill.setColor(iFillCircleColor);
		canvas.drawCircle(fCenterX, fCenterY, iR * fFillCircleRadiusPercent,
				paintPieFill);

		if (sFillCircleText == null || sFillCircleText.length() <= 0
				|| iFillCircleTextSize <= 0)
			return;

		paintText.setTypeface(Typeface.DEFAULT_BOLD);
		paintText.setTextSize(iFillCircleTextSize);
		paintText.setColor(iFillCircleTextColor);
		paintText.setTextAlign(Paint.Align.CENTER);

		paintText.getTextBounds(sFillCircleText, 0, sFillCircleText.length(),
				rFillCircleTextBounds);

		// Do compensation for the text mid line
		canvas.drawText(sFillCircleText, fCenterX, fCenterY
				- rFillCircleTextBounds.exactCenterY() - 1.0f, paintText);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Layout is computed only once. Later passes keep the measured width and the stored
		// height, so later changes to radius, alignment or slice count do not move the pie or
		// legend.
		if (iDisplayWidth == 0) {
			iDisplayWidth = MeasureSpec.getSize(widthMeasureSpec);
			int iDisplayHeightHide = MeasureSpec
					.getSize(heightMeasureSpec);
			iDisplayHeight = iDisplayHeightHide;
			// Width is capped at the height so the pie fits a square.
			if (iDisplayWidth > iDisplayHeightHide)
				iDisplayWidth = iDisplayHeightHide;

			iCenterPoint = iDisplayWidth / 2;
			// For example, a width of 400 gives a centre of 200, and a radius setting of 80 gives
			// 160px.
			iR = (iR * iCenterPoint) / 100;
			// Height is replaced by the pie diameter plus top padding on both sides.
			iDisplayHeight = iPaddingTop + iR * 2 + iPaddingTop;

			if (rectPie == null) {
				final int left = bIsAlignCenter ? iCenterPoint - iR
						: iPaddingLeft;
				final int right = bIsAlignCenter ? iCenterPoint + iR : left
						+ iR * 2;
				final int top = iPaddingTop;
				final int bottom = top + iR * 2;
				if (!bIsAlignCenter)
					iCenterPoint = iR;
				rectPie = new RectF(left, top, right, bottom);
			}
			fLegendLeft = iCenterPoint + iR + fLegendIconSize;

			final float fRight = iCenterPoint + iR + fLegendIconSize
					+ fLegendIconSize;
			// Icon i is one icon size tall, with its bottom at height - (6 - i) * (icon size +
			// margin). When there is no data the loop does not run, so a null array is never
			// touched.
			for (int i = iDataSize - 1; i >= 0; i--) {
				rectLegendIcon[i]
						.set(fLegendLeft,
								iDisplayHeight - fLegendIconSize
										- fLegendIconSize * (6 - i) - fMargin * (6 - i),
								fRight, iDisplayHeight - fLegendIconSize
										* (6 - i) - fMargin * (6 - i));
			}

			setMeasuredDimension(iDisplayWidth, iDisplayHeight);
		} else {
			setMeasuredDimension(getMeasuredWidth(), iDisplayHeight);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (bIsTouchEnabled) {
			float x = event.getX();
			float y = event.getY();

			// The touch angle is measured around (iCenterPoint, iR), clockwise from the positive x
			// axis, and normalised to 0..360 degrees.
			double angle = Math.atan2(y - iR, x - iCenterPoint);
			float fAngle = (float) (angle / (2 * Math.PI) * DEGREE_360);
			fAngle = (fAngle + DEGREE_360) % DEGREE_360;

			// The angle becomes a percentage of the circle and is matched against running
			// percentage totals. At 90 degrees the margin is 25, so slices of 30 and 70 select
			// index 0. If no running total exceeds the margin, the selection stays unchanged.
			float margin = (fAngle * 100) / DEGREE_360;
			float startPoint = 0;

			for (int i = 0; i < iDataSize; i++) {
				float fPercentage = alPieCharData.get(i).fPercentage;
				startPoint += fPercentage;
				if (startPoint > margin) {
					iSelectedIndex = i;
					break;
				}
			}

			// The listener is called on every touch, even when the index did not change.
			if (onSelectedListener != null)
				onSelectedListener.onSelected(iSelectedIndex);

			invalidate();
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Get display metrics
	 * 
	 * @param cxt
	 */
	private void fnGetDisplayMetrics(Context cxt) {
		final DisplayMetrics dm = cxt.getResources().getDisplayMetrics();
		fDensity = dm.density;
	}

	/**
	 * Convert dp value to px unit.
	 * 
	 * @param fDp
	 *            The dp to be converted to px
	 * @return The real pixel value
	 */
	private float fnGetRealPxFromDp(float fDp) {
		// At density 2, 20dp gives 40px. At density 1 the value is returned unchanged.
		return fDensity != 1.0f ? fDp * fDensity : fDp;
	}
}
