/*
 * Shows a single message with an OK button that dismisses it. The text is passed in at
 * construction. A SpannableString is shown with link handling, so clickable spans inside it
 * respond to taps; any other CharSequence is set as plain text. Layout follows the same
 * full-window, 500dp-capped panel pattern as the other dialogs.
 */
package com.melbevia.merchant.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.welveto.DeviceUtils;
import com.welveto.ScreenUtils;
import com.melbevia.merchant.R;
import com.melbevia.merchant.constants.IConst;

public class DialogCustomAlert extends Dialog implements View.OnClickListener, IConst {
    protected final String TAG = getClass().getSimpleName();
    private final Activity activity;
    private final CharSequence text;

    public DialogCustomAlert(Activity act, CharSequence text) {
        super(act, R.style.DialogNoTitle);
        activity = act;
        this.text = text;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom_alert);
        Window window = this.getWindow();
        if (window != null) {
            this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        int screenW = ScreenUtils.getScreenW(activity);
        int maxWidth = ScreenUtils.convertDipToPixels(activity, 500f);
        ViewGroup main_container = findViewById(R.id.main_container);
        main_container.getLayoutParams().width = screenW > maxWidth ? maxWidth : ViewGroup.LayoutParams.MATCH_PARENT;

        TextView tv = findViewById(R.id.textView);
        // Only SpannableString takes this path; other Spanned types such as SpannableStringBuilder
        // go to the plain branch, where no movement method is set.
        if (text instanceof SpannableString) {
            // A transparent highlight hides the colored box that would otherwise be drawn over a
            // link while it is pressed.
            tv.setHighlightColor(Color.TRANSPARENT);
            tv.setText(text, TextView.BufferType.SPANNABLE);
            // Without LinkMovementMethod, ClickableSpans are drawn but ignore taps.
            tv.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            tv.setText(text);
        }
        Button yes = findViewById(R.id.btn_ok);
        yes.setOnClickListener(this);
    }

    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_ok) {
            close();
        }
    }

    protected void close() {
        DeviceUtils.hideKeyboard(activity, this);
        this.dismiss();
    }
}
