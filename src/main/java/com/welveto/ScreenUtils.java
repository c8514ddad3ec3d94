/*
 * Gathers screen measurements, unit conversions between pixels, dp and sp, and centered toasts.
 * The conversions scale by the display's density or scaledDensity and round to nearest by adding
 * 0.5 before truncating; they return 0 for a null context. getScreenSizeGroup and
 * getClosestToScreenWidth build on getScreenW. The toast helpers take text either directly or by
 * resource ID, and some fall back to ApplicationBase's front activity.
 */
package com.welveto;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

public class ScreenUtils implements IConst
{
  /**
   * Zero marks the cached group as not yet computed.
   */
  private static final int k_screenSizeUnknown = 0;
  public static final int k_screenSizeSmall = 1;
  public static final int k_screenSizeNormal = 2;
  public static final int k_screenSizeLarge = 3;
  public static final int k_screenSizeXLarge = 4;

  private static int screenSizeGroup;

  public static int getScreenSizeGroup(Context context)
  {
	  // The group is computed once and cached for the process. For example, 1080 px at density 3.0
	  // is 360 dp, which lands in normal. A null context yields a width of 0, so small gets
	  // cached.
	  if (screenSizeGroup == k_screenSizeUnknown)
	  {
		  int screenWDIP = convertPixelsToDip(context, getScreenW(context));

		  if (screenWDIP <= 320)
			  screenSizeGroup = k_screenSizeSmall;
		  else if (screenWDIP <= 480)
			  screenSizeGroup = k_screenSizeNormal;
		  else if (screenWDIP <= 720)
			  screenSizeGroup = k_screenSizeLarge;
		  else
			  screenSizeGroup = k_screenSizeXLarge;
	  }

	  return screenSizeGroup;
  }

  /**
   * This method converts density independent pixels to device specific pixels.
   * 
   * @param _context
   *          Context of setting.
   * @param _pixels
   *          A value in dp (density independent pixels) unit, which we need to convert into px
   * @return A rounded int value in px equivalent to the dp value, or 0 without context
   */
  public static int convertDipToPixels(Context _context, float _pixels)
  {
    if (_context == null)
      return 0;

    DisplayMetrics metrics = _context.getResources().getDisplayMetrics();
    // Example: 10 dp at density 2.625 gives 26.25, plus 0.5 is 26.75, which truncates to 26 px.
    float fpixels = metrics.density * _pixels;

    return (int) (fpixels + 0.5f);
  }

  public static int convertPixelsToDip(Context context, float px)
  {
    if (context == null)
      return 0;

    float density = context.getResources().getDisplayMetrics().density;
    return (int) (px / density + 0.5f);
  }

  public static int convertSPToPixels(Context context, float px)
  {
    if (context == null)
      return 0;

    // scaledDensity also includes the user's font size setting, so sp values follow that setting.
    float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
    return (int) (px * fontScale + 0.5f);
  }

  public static int convertPixelsToSP(Context context, float px)
  {
    if (context == null)
      return 0;

    float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
    return (int) (px / fontScale + 0.5f);
  }

  public static float getScreenDensity() {
    Context appContext = ApplicationBase.getAppContext();
    return appContext != null ? appContext.getResources().getDisplayMetrics().density : 2.0f; // fallback density when there is no app context
  }

  public static float getScreenDensityRounded(int maxValue)
  {
    // Example: density 2.625 rounds up to 3, and with maxValue 2 it is capped at 2. A maxValue of
    // zero or less means no cap.
    float density =  (float) Math.ceil(getScreenDensity());

    if ( maxValue > 0 && density > maxValue)
      density = maxValue;

    return density;
  }

  public static void showCenteredToast(final Activity activity, final String text, final int duration, final int position)
  {
    {
      Toast toast = Toast.makeText(activity, ApplicationBase.getAppUtils().formatAppNameInString(text), duration);
      toast.setGravity(position, 0, 0);

      // Toast.getView can return null; then only the toast's own gravity is applied, and the text
      // keeps its default alignment.
      TextView v = toast.getView() != null ? (TextView) toast.getView().findViewById(android.R.id.message) : null;
      if (v != null) v.setGravity(Gravity.CENTER);

      toast.show();
    }
  }

  public static void showCenteredToast(final String text, final int duration, final int position)
  {
    Activity activity = ApplicationBase.getFrontActivity();
    if (activity != null) {
      showCenteredToast(activity, text, duration, position);
    }
  }

  public static void showCenteredToast(final Activity activity, final int textResourceID, final int duration, final int position)
  {
    if (activity != null)
    {
      Toast toast = Toast.makeText(activity, ApplicationBase.getAppUtils().formatAppNameInString(activity.getString(textResourceID)), duration);
      toast.setGravity(position, 0, 0);
      TextView v = toast.getView() != null ? (TextView) toast.getView().findViewById(android.R.id.message) : null;
      if (v != null) v.setGravity(Gravity.CENTER);

      toast.show();
    }
  }

  public static void showCenteredToast(final int textResourceID, final int duration, final int position)
  {
    Activity anActivity = ApplicationBase.getFrontActivity();
    if ( anActivity != null )
    {
      showCenteredToast( anActivity, textResourceID, duration, position );
    }
  }

  public static int getScreenW( Context context)
  {
    Point size = new Point();
    // With a null context or no window manager, the size stays at 0 by 0.
    WindowManager wm = context != null ? (WindowManager) context.getSystemService(Context.WINDOW_SERVICE) : null;
    if ( wm != null ) {
        wm.getDefaultDisplay().getSize(size);
    }

    return  size.x;
  }

  public static int getScreenH( Context context)
  {
    Point size = new Point();
    WindowManager wm = context != null ? (WindowManager) context.getSystemService(Context.WINDOW_SERVICE) : null;
    if ( wm != null ) {
        wm.getDefaultDisplay().getSize(size);
    }

    return  size.y;
  }

  /**
   * Walks the keys in ascending order, tracking the signed distance screenWidth minus key. A key
   * is taken if it is at least as close as the best so far. It is also taken if the best so far
   * lies below the screen and this key's distance, halved with integer division, is no more than
   * that gap. The first key that fails both tests ends the walk. Example: for screen 1000 with
   * keys 800 and 1300, 800 gives +200 and 1300 gives −300; since 150 ≤ 200, 1300 wins. Ties go to
   * the larger key.
   */
  public static int getClosestToScreenWidth( Context context, SparseIntArray sparseIntArray)
  {
    int screenWidth = getScreenW(context);

    int bestFit = -1;
    int bestFitDifference = Integer.MAX_VALUE;
    for (int ii=0; ii < sparseIntArray.size(); ii++) {
      int difference = screenWidth - sparseIntArray.keyAt(ii);

      if (Math.abs(difference) <= Math.abs(bestFitDifference)) {
        bestFitDifference = difference;
        bestFit = ii;
      }
      else if (bestFitDifference > 0 && (Math.abs(difference) / 2) <= Math.abs(bestFitDifference)) {
        bestFitDifference = difference;
        bestFit = ii;
      }
      else {
        break;
      }
    }

    return sparseIntArray.keyAt(bestFit);
  }
}
