/*
 * Uses the theme-taking resource getters on API levels that have them, passing null for the theme,
 * and the older single-argument forms below those levels.
 */
package com.welveto;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;

public class ResourceUtils {

    public static Drawable getDrawable(Context context, int resourceID) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            return context.getResources().getDrawable(resourceID);
        else
            return context.getResources().getDrawable(resourceID, null);
    }

    public static ColorStateList getColorStateList(Context context, int id) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return context.getResources().getColorStateList(id);
        else
            return context.getResources().getColorStateList(id, null);
    }

    /**
     * Returns a packed ARGB color int.
     */
    public static int getColor(Context context, int id) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return context.getResources().getColor(id);
        else
            return context.getResources().getColor(id, null);
    }
}
