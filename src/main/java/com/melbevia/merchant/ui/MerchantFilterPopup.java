/*
 * Builds a popup list of tappable filter options from an ordered key-to-label map and reports the
 * chosen key to a listener. The constructor adds one styled TextView per entry and stores the key
 * as that view's tag. onClick reads the tag back, forwards it together with this popup's type, and
 * then dismisses.
 */
package com.melbevia.merchant.ui;

import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welveto.OrderedHashMap;
import com.welveto.StringUtils;
import com.welveto.ViewUtils;
import com.melbevia.merchant.R;
import com.melbevia.merchant.constants.IConst;

public final class MerchantFilterPopup extends PopupWindow implements IConst, View.OnClickListener{


    private FilterItemSelectedListener filterItemSelectedListener;
    /**
     * Passed unchanged to the listener, so one listener can tell apart several filter popups that
     * share it.
     */
    public int  type;

    public interface FilterItemSelectedListener {
        public void filterItemSelected(int type, String tag);
    }

    public MerchantFilterPopup(View popupWindowView, int width, int height, int type, OrderedHashMap<String, String> optionsList,
                               FilterItemSelectedListener selectedListener) {
        super(popupWindowView, width, height);

        this.type = type;
        this.filterItemSelectedListener = selectedListener;

        TextView viewItem = null;
        LinearLayout option_layout = (LinearLayout)popupWindowView.findViewById(R.id.filter_options);
        // A null or empty map leaves the layout with no options, and any entry with a null key or
        // a label that StringUtils.hasValue rejects is skipped.
        if(optionsList != null && optionsList.size() > 0) {
            for(String key : optionsList.keySet()) {
                if(key != null && StringUtils.hasValue(optionsList.get(key))) {
                    viewItem = new TextView(popupWindowView.getContext());
                    viewItem.setOnClickListener(MerchantFilterPopup.this);
                    viewItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    viewItem.setText(optionsList.get(key));
                    // The tag holds the map key rather than the label, so the listener receives
                    // the key and never the displayed text.
                    viewItem.setTag(key);
                    viewItem.setBackgroundResource(R.drawable.footer_more_bg);
                    viewItem.setTextColor(ContextCompat.getColorStateList(popupWindowView.getContext(), R.color.footer_more_text_color));
                    ViewUtils.setPaddingFromDP(viewItem, popupWindowView.getContext(), 8, 4, 8, 4);
                    option_layout.addView(viewItem);
                }
            }
        }
    }


    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {
            default:
                // Only the option views built in the constructor carry a String tag, so the
                // callback and dismissal happen only for option taps.
                if(v instanceof TextView && v.getTag() != null && v.getTag() instanceof String) {
                    filterItemSelectedListener.filterItemSelected(type, (String) v.getTag());
                    dismiss();
                    break;
                }
        }
    }
}
