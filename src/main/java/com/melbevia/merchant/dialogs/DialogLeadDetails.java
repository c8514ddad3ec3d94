/*
 * Shows one lead's details in a full-screen, untitled dialog and handles its actions. The static
 * show method stores the lead in a public field before the framework builds the view. onCreate and
 * onCreateView dismiss the dialog when that field is null. updateUI fills seven labelled fields
 * from the lead, and onClick routes taps on labels and buttons. The lead's IsMine_ flag controls
 * both sides: when it is set, the buy button is hidden and the contact icons and call and email
 * actions appear; when it is not set, onClick ignores contact taps.
 */
package com.melbevia.merchant.dialogs;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.welveto.DateUtils;
import com.welveto.DeviceUtils;
import com.welveto.IConst;
import com.welveto.ResourceUtils;
import com.welveto.SpannableStringBuilderCompat;
import com.welveto.StringUtils;
import com.welveto.controls.WrapWidthTextView;
import com.melbevia.merchant.R;
import com.melbevia.merchant.model.generated.Common.Lead;

public class DialogLeadDetails extends DialogFragment implements IConst, View.OnClickListener {
    public static String TAG = "DialogLeadDetails";
    /**
     * This is set only through show, not through fragment arguments, so a dialog rebuilt by the
     * system through its no-argument constructor starts with this field null.
     */
    public Lead lead;

    /**
     * Creates the dialog, attaches the lead and shows it under TAG. The lead must be assigned
     * before show, because the lifecycle methods read it.
     */
    public static void show (FragmentManager fragmentManager, Lead lead)
    {
        DialogLeadDetails dialog = new DialogLeadDetails();
        dialog.lead = lead;
        dialog.show(fragmentManager, TAG);
    }

    /**
     * Dismisses at once when no lead was attached, for example after the system recreated the
     * fragment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (lead == null)
        {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Drops the window title, inflates the layout and binds the lead. The null check ensures
     * updateUI never runs without a lead.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        if (getDialog() != null)
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(R.layout.dialog_lead_details, container, false);

        if (lead != null)
        {
            updateUI(view);
        }
        else
        {
            dismissAllowingStateLoss();
        }

        return view;
    }

    /**
     * Makes the window background transparent and stretches the window to fill the screen, so the
     * inflated layout supplies all visible framing.
     */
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
     * Builds each label as a bold "Label: " prefix followed by the value at 1.05 times the size,
     * in one colour at 15sp. A missing state, zip or date falls back to the short not-available
     * string, while a missing name, phone, email or message is shown empty.
     */
    private void updateUI (View view)
    {
        String notAvailable = getString(R.string.not_available_short);
        // Mutating before tinting gives these drawables their own state, so the tint does not
        // spread to other uses of the same resources. Bounds are set because ImageSpan draws using
        // the drawable's bounds.
        Drawable phoneIcon = ResourceUtils.getDrawable(getContext(), R.drawable.lead_phone_icon).mutate();
        Drawable emailIcon = ResourceUtils.getDrawable(getContext(), R.drawable.lead_email_icon).mutate();
        phoneIcon = DrawableCompat.wrap(phoneIcon);
        emailIcon = DrawableCompat.wrap(emailIcon);
        phoneIcon.setBounds(0, 0, phoneIcon.getIntrinsicWidth(), phoneIcon.getIntrinsicHeight());
        emailIcon.setBounds(0, 0, emailIcon.getIntrinsicWidth(), emailIcon.getIntrinsicHeight());
        DrawableCompat.setTint(phoneIcon, Color.parseColor("#5A738E")); //NON-NLS
        DrawableCompat.setTint(emailIcon, Color.parseColor("#5A738E")); //NON-NLS

        view.findViewById(R.id.btn_cancel).setOnClickListener(this);

        Button btnBuy = view.findViewById(R.id.btn_buy);
        btnBuy.setOnClickListener(this);
        // The buy button is shown only when IsMine_ is false.
        btnBuy.setVisibility(lead.IsMine_ ? View.GONE : View.VISIBLE);

        // The timestamp is parsed as GMT with millisecond precision and split into a date part and
        // a 12-hour time part, so a time of 14:05 comes out as "2:05 PM". If either part formats
        // empty, the whole date stays empty and later becomes the not-available text.
        String date = "";
        if (StringUtils.hasValue(lead.Date_))
        {
            String dateOnly = DateUtils.formatDate(lead.Date_, "yyyy-MM-dd'T'HH:mm:ss.SSS", "GMT", "MM/dd/yyyy", "GMT", 0L); //NON-NLS
            String timeOnly = DateUtils.formatDate(lead.Date_, "yyyy-MM-dd'T'HH:mm:ss.SSS", "GMT", "h:mm a", "GMT", 0L); //NON-NLS

            if (StringUtils.hasValue(dateOnly) && StringUtils.hasValue(timeOnly))
            {
                date = String.format("%s %s", dateOnly, timeOnly);
            }
        }

        String name = "";
        if (StringUtils.hasValue(lead.Name_))
        {
            name = lead.Name_;
        }

        String state = notAvailable;
        if (StringUtils.hasValue(lead.State_))
        {
            state = lead.State_;
        }

        String zip = notAvailable;
        if (StringUtils.hasValue(lead.Zip_))
        {
            zip = lead.Zip_;
        }

        String phone = "";
        if (StringUtils.hasValue(lead.Phone_))
        {
            phone = lead.Phone_;
        }

        String email = "";
        if (StringUtils.hasValue(lead.Email_))
        {
            email = lead.Email_;
        }

        if (!StringUtils.hasValue(date))
        {
            date = notAvailable;
        }

        String message = "";
        if (StringUtils.hasValue(lead.Message_))
        {
            message = lead.Message_;
        }

        // One builder is reused for every label, so each block clears both the text and the spans
        // before the next label is built.
        SpannableStringBuilderCompat sb = new SpannableStringBuilderCompat();
        TextView label = view.findViewById(R.id.nameLabel);
        sb.append(String.format("%s: ", getString(R.string.name)), new StyleSpan(Typeface.BOLD), 0); //NON-NLS
        sb.append(name, new RelativeSizeSpan(1.05f), 0);
        label.setTextColor(Color.parseColor("#5A738E")); //NON-NLS
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        label.setText(sb);
        sb.clear();
        sb.clearSpans();

        sb.append(String.format("%s: ", getString(R.string.state)), new StyleSpan(Typeface.BOLD), 0); //NON-NLS
        sb.append(state, new RelativeSizeSpan(1.05f), 0);
        label = view.findViewById(R.id.stateLabel);
        label.setTextColor(Color.parseColor("#5A738E")); //NON-NLS
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        label.setText(sb);
        sb.clear();
        sb.clearSpans();

        sb.append(String.format("%s: ", getString(R.string.zip_code)), new StyleSpan(Typeface.BOLD), 0); //NON-NLS
        sb.append(zip, new RelativeSizeSpan(1.05f), 0);
        label = view.findViewById(R.id.zipLabel);
        label.setTextColor(Color.parseColor("#5A738E")); //NON-NLS
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        label.setText(sb);
        sb.clear();
        sb.clearSpans();

        boolean showPhoneIcon;
        sb.append(String.format("%s: ", getString(R.string.phone)), new StyleSpan(Typeface.BOLD), 0); //NON-NLS
        sb.append(phone, new RelativeSizeSpan(1.05f), 0);
        label = view.findViewById(R.id.phoneLabel);
        label.setTextColor(Color.parseColor("#5A738E")); //NON-NLS
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Contact icons appear only for owned leads whose phone or email is non-empty.
        showPhoneIcon = lead.IsMine_ && StringUtils.hasValue(phone);
        // A WrapWidthTextView takes the icon as an end compound drawable. Any other TextView gets
        // three trailing spaces, with the last one carrying an ImageSpan that draws the icon.
        if (label instanceof WrapWidthTextView)
        {
            ((WrapWidthTextView)label).setCompoundDrawablesWithIntrinsicBounds(null, null, showPhoneIcon ? phoneIcon : null, null);
        }
        else if (showPhoneIcon)
        {
            // The first two spaces keep a gap between the value and the icon; only the final
            // character carries the span.
            sb.append("   ");
            sb.setSpan(new ImageSpan(phoneIcon, ImageSpan.ALIGN_BOTTOM), sb.length() - 1, sb.length(), SpannableStringBuilderCompat.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        label.setText(sb);
        // Clicks on this label go to onClick, which dials only for owned leads.
        label.setOnClickListener(this);
        sb.clear();
        sb.clearSpans();

        boolean showEmailIcon;
        sb.append(String.format("%s: ", getString(R.string.email)), new StyleSpan(Typeface.BOLD), 0); //NON-NLS
        sb.append(email, new RelativeSizeSpan(1.05f), 0);
        label = view.findViewById(R.id.emailLabel);
        label.setTextColor(Color.parseColor("#5A738E")); //NON-NLS
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        showEmailIcon = lead.IsMine_ && StringUtils.hasValue(email);
        if (label instanceof WrapWidthTextView)
        {
            ((WrapWidthTextView)label).setCompoundDrawablesWithIntrinsicBounds(null, null, showEmailIcon ? emailIcon : null, null);
        }
        else if (showEmailIcon)
        {
            sb.append("   ");
            sb.setSpan(new ImageSpan(emailIcon, ImageSpan.ALIGN_BOTTOM), sb.length() - 1, sb.length(), SpannableStringBuilderCompat.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        label.setText(sb);
        label.setOnClickListener(this);
        sb.clear();
        sb.clearSpans();

        sb.append(String.format("%s: ", getString(R.string.date)), new StyleSpan(Typeface.BOLD), 0); //NON-NLS
        sb.append(date, new RelativeSizeSpan(1.05f), 0);
        label = view.findViewById(R.id.dateLabel);
        label.setTextColor(Color.parseColor("#5A738E")); //NON-NLS
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        label.setText(sb);
        sb.clear();
        sb.clearSpans();

        sb.append(String.format("%s: ", getString(R.string.message)), new StyleSpan(Typeface.BOLD), 0); //NON-NLS
        sb.append(message, new RelativeSizeSpan(1.05f), 0);
        label = view.findViewById(R.id.messageLabel);
        label.setTextColor(Color.parseColor("#5A738E")); //NON-NLS
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        label.setText(sb);

        // The call and email buttons sit in a group shown only for owned leads. Their listeners
        // are set either way, and onClick checks ownership again.
        view.findViewById(R.id.action_buttons).setVisibility(lead.IsMine_ ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.call_btn).setOnClickListener(this);
        view.findViewById(R.id.email_btn).setOnClickListener(this);
    }

    /**
     * Dispatches by view id: the phone label and call button dial, the email label and email
     * button open a chooser, buy opens the purchase confirmation, and cancel just dismisses.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.phoneLabel || view.getId() == R.id.call_btn)
        {
            if (lead.IsMine_)
            {
                // Passes the raw Phone_ field, not the display string built in updateUI.
                DeviceUtils.callPhoneNumber(true, lead.Phone_, null);
            }
        }
        else if (view.getId() == R.id.emailLabel || view.getId() == R.id.email_btn)
        {
            if (lead.IsMine_)
            {
                // ACTION_SEND with the message/rfc822 type limits the chooser to apps that handle
                // email, and the recipient address also serves as the chooser title.
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setType("message/rfc822"); //NON-NLS
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{lead.Email_});
                startActivity(Intent.createChooser(emailIntent, lead.Email_));

            }
        }
        else if (view.getId() == R.id.btn_buy)
        {
            // The confirmation dialog is shown with the same fragment manager and lead before this
            // dialog is dismissed.
            if (getFragmentManager() != null)
            {
                DialogLeadConfirmBuy.show(getFragmentManager(), lead);
            }

            dismiss();
        }
        else if (view.getId() == R.id.btn_cancel)
        {
            dismiss();
        }


    }
}
