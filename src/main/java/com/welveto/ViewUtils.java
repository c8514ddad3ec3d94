/*
 * Small view helpers: padding given in dp, and a touch-driven pressed tint on a view's background.
 */
package com.welveto;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;

public class ViewUtils
{

  public static void setPaddingFromDP(View view, Context context, int left, int top, int right, int bottom) {
    // Each side goes through ScreenUtils.convertDipToPixels, so a null context sets all padding to
    // 0.
    view.setPadding(ScreenUtils.convertDipToPixels(context, left),
        ScreenUtils.convertDipToPixels(context, top),
        ScreenUtils.convertDipToPixels(context, right),
        ScreenUtils.convertDipToPixels(context, bottom));
  }

  /**
   * Requires a view with a background drawable. The tint is applied on down and removed on up or
   * cancel. Returning false leaves the event to the view, so clicks still work. This replaces any
   * touch listener the view already had.
   */
  public static void setButtonPressedEffect( final View button, final int color )
  {
    button.setOnTouchListener( new View.OnTouchListener()
    {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
          case MotionEvent.ACTION_DOWN: {
            v.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            v.invalidate();
            break;
          }
          case MotionEvent.ACTION_UP:
          case MotionEvent.ACTION_CANCEL: {
            v.getBackground().clearColorFilter();
            v.invalidate();
            break;
          }
        }
        return false;
      }
    });
  }

  public static void setButtonPressedEffect( final View button )
  {
    setButtonPressedEffect(button, 0x50000000);   // this is ARGB
  }

  public static void setAlpha( View view, float alpha )
  {
    view.setAlpha(alpha);
  }

}
