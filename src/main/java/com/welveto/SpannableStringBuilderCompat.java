package com.welveto;

import android.text.SpannableStringBuilder;

/**
 * SpannableStringBuilder with append(CharSequence, Object, int), which the framework has from
 * API 21 on (the app's minimum), so nothing needs adding here.
 */
public class SpannableStringBuilderCompat extends SpannableStringBuilder {
}
