/*
 * Shows a bill's line items as a table in a full-screen dialog. onCreateView adds rows to the
 * scroll container in this order: a bold header row, one row per billed item, a title row followed
 * by paired rows for items not billed, and a total row. Every row passes through addRow, which
 * picks its background from the container's current child count, so row colours alternate in the
 * order rows are added. Like the lead dialog, it relies on the public userBill field being
 * assigned before creation and dismisses itself when that field is null.
 */
package com.melbevia.merchant.dialogs;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.welveto.ScreenUtils;
import com.welveto.ViewUtils;
import com.welveto.controls.FitTextView;
import com.melbevia.merchant.R;
import com.melbevia.merchant.model.generated.Common.UserBill;
import com.melbevia.merchant.model.generated.Common.UserBillDescriptionBreakdownItem;

import java.util.Locale;

public class DialogPaymentDetails extends DialogFragment {
    public static String TAG = "DialogPaymentDetails";

    /**
     * Must be assigned by the caller before the dialog is created. It is not restored from saved
     * state, so a recreated dialog finds it null and dismisses.
     */
    public UserBill userBill;

    private static final String k_borderColorStr = "#BDBDBD"; //NON-NLS
    private static final String k_textColorStr = "#73879C"; //NON-NLS
    private static final String k_rowBG1ColorStr = "#F0F6F8"; //NON-NLS
    private static final String k_rowBG2ColorStr = "#FFFFFF"; //NON-NLS
    /**
     * Used with Locale.ENGLISH so amounts always use a dot: 3.5 becomes "$3.50", and with the
     * negative format "-$3.50".
     */
    private static final String k_priceFormat = "$%.2f"; //NON-NLS
    private static final String k_priceNegativeFormat = "-$%.2f"; //NON-NLS

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (userBill == null)
        {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        if (getDialog() != null)
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(R.layout.dialog_payment_details, container, false);

        if (userBill != null)
        {
            view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

            ViewGroup sv = view.findViewById(R.id.scroll_container);
            // The header row uses the same four columns as the item rows, in bold.
            createAndAddDetailsRow(sv, Typeface.DEFAULT_BOLD, getString(R.string.quantityShort), getString(R.string.description), getString(R.string.itemPrice), getString(R.string.total), false);
            for(UserBillDescriptionBreakdownItem item : userBill.BilledItems_)
            {
                createAndAddDetailsRow(sv, Typeface.DEFAULT, String.valueOf(item.Quantity_), item.Description_, String.format(Locale.ENGLISH, k_priceFormat, item.ItemPrice_), String.format(Locale.ENGLISH, k_priceFormat, item.Total_), false);
            }

            // Each item not billed is listed twice, once at its price and once negated. The title
            // row above them gets 4dp of top padding and 5dp of bottom padding.
            if (userBill != null && userBill.NotBilledItems_ != null && userBill.NotBilledItems_.length > 0)
            {
                TextView textView = new TextView(getContext());
                textView.setTextColor(Color.parseColor(k_textColorStr));
                textView.setTypeface(Typeface.DEFAULT_BOLD);
                textView.setText(userBill.NotBilledItemsTitle_);
                addRow(sv, textView, false, 4, 5);

                for (UserBillDescriptionBreakdownItem item : userBill.NotBilledItems_) {
                    createAndAddDetailsRow(sv, Typeface.DEFAULT, String.valueOf(item.Quantity_), item.Description_, String.format(Locale.ENGLISH, k_priceFormat, item.ItemPrice_), String.format(Locale.ENGLISH, k_priceFormat, item.Total_), false);
                    createAndAddDetailsRow(sv, Typeface.DEFAULT, String.valueOf(item.Quantity_), item.Description_, String.format(Locale.ENGLISH, k_priceNegativeFormat, item.ItemPrice_), String.format(Locale.ENGLISH, k_priceNegativeFormat, item.Total_), false);
                }
            }

            // The final row puts the bill's Amount_ in the total column and is marked last so it
            // gets a bottom margin.
            createAndAddDetailsRow(sv, Typeface.DEFAULT, "", getString(R.string.total), "", String.format(Locale.ENGLISH, k_priceFormat, userBill.Amount_), true);
        }
        else
        {
            dismissAllowingStateLoss();
        }


        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() != null? getDialog().getWindow() : null;
        if ( window != null )
        {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Cells have zero width and a weight, so LinearLayout splits the row's free width among them
     * by weight. Text starts at 14sp, with 12sp given as the FitTextView minimum.
     */
    private void createAndAddItemToRow(ViewGroup row, Typeface typeface, String text, float weight)
    {
        FitTextView textView = new FitTextView(getContext());
        textView.setTypeface(typeface);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(Color.parseColor(k_textColorStr));
        textView.setText(text);
        textView.setMinTextSizeSP(12);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.weight = weight;
        layoutParams.setMargins(0, ScreenUtils.convertDipToPixels(getContext(), 2), 0, ScreenUtils.convertDipToPixels(getContext(), 3));
        row.addView(textView, layoutParams);
    }

    /**
     * Each divider is 1dp wide with 6dp on each side, so it takes 13dp of row width before the
     * weighted cells are measured.
     */
    private void createAndAddVerticalDividerLineToRow(ViewGroup row)
    {
        View separator = new View(getContext());
        separator.setBackgroundColor(Color.parseColor(k_borderColorStr));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtils.convertDipToPixels(getContext(), 1), ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.setMarginStart(ScreenUtils.convertDipToPixels(getContext(), 6));
        layoutParams.setMarginEnd(ScreenUtils.convertDipToPixels(getContext(), 6));
        row.addView(separator, layoutParams);
    }

    /**
     * The weights 0.1, 0.5, 0.2 and 0.2 sum to 1. They give quantity a tenth, description half,
     * and each price column a fifth of the width left after the three dividers. Baseline alignment
     * is off, and each cell is centred vertically by its own gravity.
     */
    private View createDetailsRow(Typeface typeface, String c1Text, String c2Text, String c3Text, String c4Text)
    {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setBaselineAligned(false);

        createAndAddItemToRow(layout, typeface, c1Text, 0.1f);
        createAndAddVerticalDividerLineToRow(layout);

        createAndAddItemToRow(layout, typeface, c2Text, 0.5f);
        createAndAddVerticalDividerLineToRow(layout);

        createAndAddItemToRow(layout, typeface, c3Text, 0.2f);
        createAndAddVerticalDividerLineToRow(layout);

        createAndAddItemToRow(layout, typeface, c4Text, 0.2f);

        return  layout;
    }

    /**
     * The background is chosen by child count before adding: an even count gives the
     * k_rowBG2ColorStr colour and an odd count the k_rowBG1ColorStr colour, so a header added to
     * an empty container gets the second. Margins are 1dp on the left, top and right, with a 1dp
     * bottom margin only on the last row. Padding is 6dp horizontally and the given dp values
     * vertically.
     */
    private void addRow(ViewGroup scrollViewParent, View row, boolean last, int verticalPadding1, int verticalPadding2)
    {
        int BG_COLOR = scrollViewParent.getChildCount() % 2 == 0? Color.parseColor(k_rowBG2ColorStr) : Color.parseColor(k_rowBG1ColorStr);
        row.setBackgroundColor(BG_COLOR);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(
                ScreenUtils.convertDipToPixels(getContext(), 1),
                ScreenUtils.convertDipToPixels(getContext(), 1),
                ScreenUtils.convertDipToPixels(getContext(), 1),
                last? ScreenUtils.convertDipToPixels(getContext(), 1) : 0);
        ViewUtils.setPaddingFromDP(row, getContext(), 6, verticalPadding1, 6, verticalPadding2);
        scrollViewParent.addView(row, layoutParams);
    }

    /**
     * Builds a four-column row and adds it with no extra vertical padding.
     */
    private void createAndAddDetailsRow(ViewGroup scrollViewParent, Typeface typeface, String c1Text, String c2Text, String c3Text, String c4Text, boolean last)
    {
        View row = createDetailsRow(typeface, c1Text, c2Text, c3Text, c4Text);
        addRow(scrollViewParent, row, last, 0, 0);
    }

}
