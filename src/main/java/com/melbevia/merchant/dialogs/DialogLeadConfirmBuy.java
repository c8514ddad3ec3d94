/*
 * Asks the user to confirm buying a lead and shows progress while the purchase runs, as a
 * DialogFragment created through the static show method. The lead is held in a public field rather
 * than in arguments. When lead is null, the dialog dismisses itself in onCreate and onCreateView.
 * It observes the shared user account from onCreate to onDestroy. Buy calls
 * LeadsMarketService.buyLead, and each matching account notification refreshes the loading state
 * through updateLoading. When the buy connection completes without error, DialogLeadDetails is
 * shown for the same lead and this dialog is dismissed.
 */
package com.melbevia.merchant.dialogs;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.welveto.IConst;
import com.welveto.ScreenUtils;
import com.welveto.ViewUtils;
import com.welveto.connection.ConnectionTaskInterface;
import com.melbevia.merchant.R;
import com.melbevia.merchant.datamodel.DataService;
import com.melbevia.merchant.datamodel.UserAccount;
import com.melbevia.merchant.model.generated.Common.Lead;
import com.melbevia.merchant.services.LeadsMarketService;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

public class DialogLeadConfirmBuy extends DialogFragment implements IConst, Observer {

    public static String TAG = "DialogLeadConfirmBuy";
    private ProgressBar progressBar;
    private Button cancelBtn;
    private Button buyBtn;
    /**
     * Not saved in the fragment's state, so it holds a value only on the instance built by show;
     * an instance the framework recreates starts with null.
     */
    public Lead lead;

    public static void show(FragmentManager fragmentManager, Lead lead) {
        DialogLeadConfirmBuy dialog = new DialogLeadConfirmBuy();
        dialog.lead = lead;
        dialog.show(fragmentManager, TAG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataService.sharedManager().userAccount.addObserver(this);
        if (lead == null) {
            // dismissAllowingStateLoss does not throw if the fragment's state has already been
            // saved at this point.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        if (getDialog() != null)
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(R.layout.dialog_lead_buy_confirm, container, false);

        int screenW = ScreenUtils.getScreenW(getActivity());
        int maxWidth = ScreenUtils.convertDipToPixels(getActivity(), 500f);
        ViewGroup main_container = view.findViewById(R.id.main_container);
        // Same 500dp cap as the other dialogs. onStart makes the surrounding window full-screen
        // and transparent, so only this panel is visible.
        main_container.getLayoutParams().width = screenW > maxWidth ? maxWidth : ViewGroup.LayoutParams.MATCH_PARENT;

        if (lead != null) {
            progressBar = view.findViewById(R.id.progress_bar);

            cancelBtn = view.findViewById(R.id.btn_cancel);
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            buyBtn = view.findViewById(R.id.btn_buy);
            buyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LeadsMarketService.buyLead(lead);
                }
            });
            // Applies the current state at creation, so reopening while a purchase is still
            // running shows the spinner and the disabled buttons.
            updateLoading();
        } else {
            dismissAllowingStateLoss();
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = null;
        if (getDialog() != null) {
            window = getDialog().getWindow();
        }
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        progressBar = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DataService.sharedManager().userAccount.deleteObserver(this);
    }

    @Override
    public void update(final Observable observable, final Object data) {
        // Notifications can arrive while the fragment is not attached; this check keeps
        // getFragmentManager and dismiss from acting on it then.
        if (!isAdded()) {
            return;
        }

        String currentNotification = null;
        Object oldValue = null;
        Object newValue = null;

        if (data != null) {
            if (data instanceof HashMap) {
                currentNotification = (String) ((HashMap) data).get("notificationTypeParamName");
                oldValue = ((HashMap) data).get("oldValueParamName");
                newValue = ((HashMap) data).get("newValueParamName");
            } else if (data instanceof String) {
                currentNotification = (String) data;
            }
        }

        // Completion means the connection was just removed (new value null) and the old task
        // reports k_noError. With a failed task, or while a connection is still set, the dialog
        // stays open and only the loading state is refreshed.
        boolean isCompleted = newValue == null && oldValue instanceof ConnectionTaskInterface && ((ConnectionTaskInterface) oldValue).getErrorCode() == k_noError;
        UserAccount userAccount = DataService.sharedManager().userAccount;
        if (currentNotification != null && observable == userAccount) {
            // Only this notification type is handled; updateLoading looks up the buy connection by
            // UserAccount.k_buyLeadOnDemand.
            if (currentNotification.equals("connection_name20")) {
                if (isCompleted) {
                    // The details dialog is shown through the same fragment manager before this
                    // one is dismissed.
                    DialogLeadDetails.show(getFragmentManager(), lead);
                    dismiss();
                }
                // Also runs after dismiss, which is why updateLoading checks each view for null;
                // onDestroyView clears progressBar.
                updateLoading();
            }
        }
    }

    /**
     * Busy state is read from whether the buy connection exists. While it does, the spinner shows,
     * both buttons are disabled and dimmed to 0.75 alpha, and the dialog cannot be cancelled by
     * back or outside taps. Once the connection is gone, all of these are restored.
     */
    private void updateLoading() {
        ConnectionTaskInterface cti = DataService.sharedManager().userAccount.connection(UserAccount.k_buyLeadOnDemand);
        boolean isConnected = cti != null;
        if (progressBar != null) {
            progressBar.setVisibility(isConnected ? View.VISIBLE : View.GONE);
        }
        if (cancelBtn != null) {
            cancelBtn.setEnabled(!isConnected);
            ViewUtils.setAlpha(cancelBtn, isConnected ? 0.75F : 1);
        }
        if (buyBtn != null) {
            buyBtn.setEnabled(!isConnected);
            ViewUtils.setAlpha(buyBtn, !isConnected ? 1 : 0.75F);
        }
        setCancelable(!isConnected);
    }

}
