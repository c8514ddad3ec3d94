/*
 * Shows a merchant's billing screen as four collapsible sections: the current package, package
 * upgrade, payment history and payment info. All data comes from the shared user account in
 * DataService. onCreate starts three loads and registers with the account and the image cache.
 * update() then refreshes the matching section whenever a named connection finishes. Each UI
 * refresh method returns early until the root view has been laid out, so the first full render
 * runs in a one-shot layout listener set up in onCreateView. The hasChanged* methods compare edits
 * against the stored package and payment info to enable Save and Cancel, and savePressed validates
 * the edits and sends package and payment changes in one PackagesService call.
 */
package com.melbevia.merchant.fragments;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.welveto.ApplicationBase;
import com.welveto.DateUtils;
import com.welveto.DeviceUtils;
import com.welveto.ImageCacheUtils;
import com.welveto.ResourceUtils;
import com.welveto.ScreenUtils;
import com.welveto.StringUtils;
import com.welveto.ViewUtils;
import com.welveto.connection.ConnectionTaskInterface;
import com.welveto.controls.ResizingImageView;
import com.welveto.controls.dateslider.DateSlider;
import com.welveto.controls.dateslider.DefaultDateSlider;
import com.welveto.controls.dateslider.MonthYearDateSlider;
import com.melbevia.merchant.R;
import com.melbevia.merchant.activity.StringListActivity;
import com.melbevia.merchant.constants.IConst;
import com.melbevia.merchant.datamodel.DataService;
import com.melbevia.merchant.datamodel.UserAccount;
import com.melbevia.merchant.dialogs.DialogCustomAlert;
import com.melbevia.merchant.dialogs.DialogPaymentDetails;
import com.melbevia.merchant.fragments.BaseFragments.ExtFragment;
import com.melbevia.merchant.model.generated.Common.MerchantAddress;
import com.melbevia.merchant.model.generated.Common.PackagePrice;
import com.melbevia.merchant.model.generated.Common.PaymentInfo;
import com.melbevia.merchant.model.generated.Common.UserBill;
import com.melbevia.merchant.services.PackagesService;
import com.melbevia.merchant.utils.MelbeviaApplication;

import config.IEnvironmentConfig;
import config.IProjectConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Observable;

public class BillingPaymentFragment extends ExtFragment implements IEnvironmentConfig, IProjectConfig, IConst, View.OnClickListener {
    /**
     * Used both for the expiration button label and for the change check in
     * hasChangedCreditCardData, so two expiration dates count as equal whenever month and year
     * match, whatever the day or time.
     */
    private static final String k_expirationDateDisplayFormat = "MM/yyyy";
    /**
     * Header background of an opened section; updateSection animates between this and the closed
     * color.
     */
    private static final String k_openCloseBtnOpenedColorStr = "#4978B4";
    /**
     * Header background of a closed section, the other end of the color animation in
     * updateSection.
     */
    private static final String k_openCloseBtnClosedColorStr = "#12457D";
    /**
     * Alpha for enabled controls; paired with controlsDisabledAlpha for the Save and Cancel
     * buttons and the state picker button.
     */
    private static final float controlsEnabledAlpha = 1.0f;
    /**
     * Reduced alpha that makes disabled Save, Cancel and state buttons look inactive while staying
     * visible.
     */
    private static final float controlsDisabledAlpha = 0.6f;
    /**
     * Left drawable that marks an unselected radio-style choice on upgrade package rows, price
     * buttons and the payment method buttons.
     */
    private static final int radioBtnImageOff = R.drawable.checkbox_unchecked;
    /**
     * Left drawable for the selected radio-style choice; at most one price view shows it, because
     * the selection setter moves it.
     */
    private static final int radioBtnImageOn = R.drawable.checkbox_checked;
    /**
     * Must match the four section layouts added in onCreateView, since isSectionOpened,
     * sectionOpenBtns and sectionContentViews are all indexed 0..3 by this count.
     */
    private static final int k_sectionCount = 4;

    /**
     * Passed to showDateDialog to pick the month/year slider whose listener writes
     * selectedExpDate.
     */
    private static final int k_dateDialogCardExpiration = 0;
    /**
     * Selects the full date slider whose listener writes paymentHistoryFromDate.
     */
    private static final int k_dateDialogUserBillsFrom = 1;
    /**
     * Selects the full date slider whose listener writes paymentHistoryToDate.
     */
    private static final int k_dateDialogUserBillsTo = 2;

    //screen content
    private ArrayList<LinearLayout> sectionViews = new ArrayList<>();
    /**
     * Header buttons in section order; onClick finds the tapped section with indexOf on this list,
     * so its order must match sectionViews.
     */
    private ArrayList<TextView> sectionOpenBtns = new ArrayList<>();
    /**
     * Content layouts, taken as child 1 of each section view, shown or hidden by updateSection.
     */
    private ArrayList<LinearLayout> sectionContentViews = new ArrayList<>();
    private TextView packageNameLabel;
    private TextView packageDateLabel;
    private TextView packageExpireWarningLabel;
    private TextView packagePriceLabel;
    private TextView packageCurrentSpendingLabel;
    private TextView packageBudgetLabel;
    private Button packageChangeBudgetBtn;
    private View packageChangeBudgetView;
    private EditText packageChangeBudgetTextField;
    private TextView packageDescriptionTitleLabel;
    private TextView packageDescriptionValueLabel;
    private ResizingImageView packageImageView;
    private ProgressBar packageImageLoading;
    private TextView packageInvalidPaymentInfoLabel;
    private TextView upgradePackageInfoLabel;
    private ViewGroup upgradePackageMainContainer;
    private View upgradePackageSelectedContainer;
    private TextView upgradePackageName;
    private TextView upgradePackageDescriptionTitleLabel;
    private TextView upgradePackageDescriptionValueLabel;
    private TextView upgradePackageBudgetTitleLabel;
    private TextView upgradePackageBudgetDescriptionLabel;
    private ViewGroup upgradePackagePricesContainer;
    private TextView upgradePackageChargesDescriptionLabel;
    private ResizingImageView upgradePackageImageView;
    private ProgressBar upgradePackageImageLoading;
    private View upgradePackageAcceptTermsContainer;
    private TextView upgradePackageAcceptTermsAndPolicyBtn;
    private TextView upgradePackageAcceptTermsAndPolicyLabel;
    private View upgradePackagePromoCodeContainer;
    private EditText upgradePackagePromoCodeField;
    /**
     * Lower bound for the bills query; null means no bound, sent as an empty string by
     * paymentHistoryApplyPressed.
     */
    private Calendar paymentHistoryFromDate;
    /**
     * Upper bound for the bills query, handled the same way as the lower bound.
     */
    private Calendar paymentHistoryToDate;
    private TextView paymentHistoryFromDateBtn;
    private TextView paymentHistoryToDateBtn;
    private TextView paymentHistoryNoItemsLabel;
    private ViewGroup paymentHistoryResultsContainer;
    private TextView creditCardBtn;
    private TextView eCheckBtn;
    private View cardContainer;
    private EditText cardNumberTextField;
    private EditText cardNameOnCardTextField;
    private TextView cardExpDateBtn;
    private TextView cardCVVLabel;
    private EditText cardCVVTextField;
    private TextView billingAddressSameAsPrimaryBtn;
    private EditText billingAddressAddressTextView;
    private TextView billingAddressCountryBtn;
    private EditText billingAddressCityTextField;
    private EditText billingAddressZipTextField;
    private TextView billingAddressStateBtn;
    private View eCheckContainer;
    private EditText eCheckAccountNumberTextField;
    private EditText eCheckRoutingNumberTextField;
    private TextView eCheckInfoLabel;
    private Button saveBtn;
    private Button cancelBtn;
    private ProgressBar progressBar;

    //logical content
    private final boolean[] isSectionOpened = new boolean[k_sectionCount];
    /**
     * Package the screen compares edits against; assign it only through setCurrentPackage so the
     * fragment's observer registration follows it.
     */
    private com.melbevia.merchant.model.generated.Common.Package currentPackage;
    /**
     * True while the inline budget editor is open; read by
     * updateCurrentPackageChangeBudgetVisibility and cleared after a successful budget update.
     */
    private boolean currentPackageChangeBudgetShown;

    /**
     * Package chosen in the upgrade list; setUpgradePackageSelectedPackage rebuilds the detail and
     * price views when it changes.
     */
    private com.melbevia.merchant.model.generated.Common.Package upgradePackageSelectedPackage;
    /**
     * Price containers in build order: one per PackagePrices_ entry, then the optional custom
     * budget container. An index below PackagePrices_.length maps straight to that price, and an
     * index equal to the length means the custom field.
     */
    private ArrayList<ViewGroup> upgradePackageSelectedPackageAllPriceViews;
    /**
     * Container whose radio is on; null means no price picked, and the price-related methods then
     * skip their price logic.
     */
    private ViewGroup upgradePackageSelectedPackageSelectedPriceView;
    /**
     * Terms and privacy acceptance, required by savePressed only when a package change is being
     * sent.
     */
    private boolean termsAndPrivacyChecked;

    /**
     * Either k_paymentMethodCreditCard or k_paymentMethodeCheck; it decides which input block is
     * visible and which fields are validated and compared.
     */
    private int selectedPaymentMethodType;
    /**
     * When true, updateBillingAddressUI reads the default address instead of the billing address.
     */
    private boolean billingAddressSameAsPrimaryChecked;
    /**
     * Country code of the billing address; changing it to a different value also clears
     * selectedStateCode.
     */
    private String selectedCountryCode;
    /**
     * State code, which may stay null when the chosen country has no state list.
     */
    private String selectedStateCode;
    /**
     * Card expiration chosen in the month/year slider, or parsed from stored payment info; null
     * shows the placeholder label.
     */
    private Calendar selectedExpDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The loads start before any view exists. Their results reach update(), which ignores them
        // until the fragment has a view, and the first layout pass in onCreateView then reads the
        // stored results directly.
        DataService.sharedManager().userAccount.getPackageAndPaymentInfo();
        DataService.sharedManager().userAccount.getPackagesForUpgrade(null);
        DataService.sharedManager().userAccount.getUserBills(null, null);
        // Paired with deleteObserver in onDestroy; the image cache notifies when a package picture
        // download finishes.
        ImageCacheUtils.getInstance().addObserver(this);
        DataService.sharedManager().userAccount.addObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are found and wired here, but nothing is filled in yet, because each update*UI
        // method returns until the root view is laid out.
        super.onCreateView(inflater, container, savedInstanceState);

        //reset logical content
        setCurrentPackage(DataService.sharedManager().userAccount.userPackage);
        // Assigned directly rather than through the setter, because the real selection is
        // re-derived by initUpgradePackageSelectedPackage when updateUpgradePackagesUI runs in the
        // first layout pass.
        upgradePackageSelectedPackage = null;

        //inflate layout
        View view = inflater.inflate(R.layout.my_billing_payment, container, false);

        //setup screen content
        TextView screenTitleLabel = (TextView) view.findViewById(R.id.screen_title);
        // Title is the merchant name from the authenticate result kept on the user account.
        screenTitleLabel.setText(DataService.sharedManager().userAccount.authenticateResult.MerchantName_);
        // The order of these four additions defines section indices 0 to 3 used by isSectionOpened
        // and updateSection.
        sectionViews.add((LinearLayout) view.findViewById(R.id.section_current_package));
        sectionViews.add((LinearLayout) view.findViewById(R.id.section_change_package));
        sectionViews.add((LinearLayout) view.findViewById(R.id.section_payment_history));
        sectionViews.add((LinearLayout) view.findViewById(R.id.section_payment_info));
        saveBtn = (Button) view.findViewById(R.id.btn_save);
        saveBtn.setOnClickListener(this);
        cancelBtn = (Button) view.findViewById(R.id.btn_cancel);
        cancelBtn.setOnClickListener(this);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);

        // One watcher shared by most payment fields; each edit refreshes the eCheck authorization
        // text and re-evaluates whether Save and Cancel are enabled.
        TextWatcher changeWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                updateECheckInfo();
                updateCancelAndSaveBtnState();
            }
        };

        // mutate() gives this drawable its own state, so the white tint does not change other uses
        // of the same cross resource.
        Drawable packageChangeBudgetCloseImage = DrawableCompat.wrap(ResourceUtils.getDrawable(inflater.getContext(), R.drawable.delete_cross).mutate());
        DrawableCompat.setTint(packageChangeBudgetCloseImage, Color.WHITE);
        //sections
        packageNameLabel = (TextView) view.findViewById(R.id.packageNameLabel);
        packageNameLabel.setBackgroundColor(Color.parseColor("#4978B4"));
        TextView packageDetailsTitleLabel = (TextView) view.findViewById(R.id.packageDetailsTitleLabel);
        packagePriceLabel = (TextView) view.findViewById(R.id.packagePriceLabel);
        packageDateLabel = (TextView) view.findViewById(R.id.packageDateLabel);
        packageExpireWarningLabel = (TextView) view.findViewById(R.id.packageExpireWarningLabel);
        packageCurrentSpendingLabel = (TextView) view.findViewById(R.id.packageCurrentSpendingLabel);
        packageBudgetLabel = (TextView) view.findViewById(R.id.packageBudgetLabel);
        packageChangeBudgetBtn = (Button) view.findViewById(R.id.packageChangeBudgetBtn);
        packageChangeBudgetBtn.setOnClickListener(this);
        packageChangeBudgetView = view.findViewById(R.id.packageChangeBudgetView);
        packageChangeBudgetTextField = (EditText) view.findViewById(R.id.packageChangeBudgetTextField);
        Button packageChangeBudgetApplyBtn = (Button) view.findViewById(R.id.packageChangeBudgetApplyBtn);
        packageChangeBudgetApplyBtn.setOnClickListener(this);
        ImageButton packageChangeBudgetCloseBtn = (ImageButton) view.findViewById(R.id.packageChangeBudgetCloseBtn);
        packageChangeBudgetCloseBtn.setOnClickListener(this);
        packageChangeBudgetCloseBtn.setImageDrawable(packageChangeBudgetCloseImage);
        packageDescriptionTitleLabel = (TextView) view.findViewById(R.id.packageDescriptionTitleLabel);
        packageDescriptionValueLabel = (TextView) view.findViewById(R.id.packageDescriptionValueLabel);
        packageImageView = (ResizingImageView) view.findViewById(R.id.packageImageView);
        packageImageLoading = null;
        packageInvalidPaymentInfoLabel = (TextView) view.findViewById(R.id.packageInvalidPaymentInfoLabel);
        upgradePackageInfoLabel = (TextView) view.findViewById(R.id.upgradePackageInfoLabel);
        upgradePackageMainContainer = (ViewGroup) view.findViewById(R.id.upgradePackageMainContainer);
        upgradePackageSelectedContainer = view.findViewById(R.id.upgradePackageSelectedContainer);
        upgradePackageName = (TextView) view.findViewById(R.id.upgradePackageName);
        upgradePackageDescriptionTitleLabel = (TextView) view.findViewById(R.id.upgradePackageDescriptionTitleLabel);
        upgradePackageDescriptionValueLabel = (TextView) view.findViewById(R.id.upgradePackageDescriptionValueLabel);
        upgradePackageBudgetTitleLabel = (TextView) view.findViewById(R.id.upgradePackageBudgetTitleLabel);
        upgradePackageBudgetDescriptionLabel = (TextView) view.findViewById(R.id.upgradePackageBudgetDescriptionLabel);
        upgradePackagePricesContainer = (ViewGroup) view.findViewById(R.id.upgradePackagePricesContainer);
        upgradePackageChargesDescriptionLabel = (TextView) view.findViewById(R.id.upgradePackageChargesDescriptionLabel);
        upgradePackageImageView = (ResizingImageView) view.findViewById(R.id.upgradePackageImageView);
        upgradePackageImageLoading = null;
        upgradePackageAcceptTermsContainer = view.findViewById(R.id.upgradePackageAcceptTermsContainer);
        upgradePackageAcceptTermsAndPolicyBtn = (TextView) view.findViewById(R.id.upgradePackageAcceptTermsAndPolicyBtn);
        upgradePackageAcceptTermsAndPolicyBtn.setOnClickListener(this);
        upgradePackageAcceptTermsAndPolicyLabel = (TextView) view.findViewById(R.id.upgradePackageAcceptTermsAndPolicyLabel);
        upgradePackagePromoCodeContainer = view.findViewById(R.id.upgradePackagePromoCodeContainer);
        upgradePackagePromoCodeField = (EditText) view.findViewById(R.id.upgradePackagePromoCodeField);
        TextView upgradePackagePromoCodeInfoLabel = (TextView) view.findViewById(R.id.upgradePackagePromoCodeInfoLabel);
        Button upgradePackagePromoCodeApplyBtn = (Button) view.findViewById(R.id.upgradePackagePromoCodeApplyBtn);
        upgradePackagePromoCodeApplyBtn.setOnClickListener(this);
        paymentHistoryFromDateBtn = (TextView) view.findViewById(R.id.paymentHistoryFromDateBtn);
        paymentHistoryFromDateBtn.setOnClickListener(this);
        paymentHistoryToDateBtn = (TextView) view.findViewById(R.id.paymentHistoryToDateBtn);
        paymentHistoryToDateBtn.setOnClickListener(this);
        Button paymentHistoryApplyBtn = (Button) view.findViewById(R.id.paymentHistoryApplyBtn);
        paymentHistoryApplyBtn.setOnClickListener(this);
        paymentHistoryNoItemsLabel = (TextView) view.findViewById(R.id.paymentHistoryNoItemsLabel);
        paymentHistoryResultsContainer = (ViewGroup) view.findViewById(R.id.paymentHistoryResultsContainer);
        creditCardBtn = (TextView) view.findViewById(R.id.creditCardBtn);
        creditCardBtn.setOnClickListener(this);
        eCheckBtn = (TextView) view.findViewById(R.id.eCheckBtn);
        eCheckBtn.setOnClickListener(this);
        cardContainer = view.findViewById(R.id.cardContainer);
        cardNumberTextField = (EditText) view.findViewById(R.id.cardNumberTextField);
        // The card number needs its own watcher, because a typed number that differs from the
        // stored one must reveal the security code field before the button state is checked.
        cardNumberTextField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                updateSecurityCodeVisibility();
                updateCancelAndSaveBtnState();
            }
        });
        cardNameOnCardTextField = (EditText) view.findViewById(R.id.cardNameOnCardTextField);
        cardNameOnCardTextField.addTextChangedListener(changeWatcher);
        cardExpDateBtn = (TextView) view.findViewById(R.id.cardExpDateBtn);
        cardExpDateBtn.setOnClickListener(this);
        cardCVVLabel = (TextView) view.findViewById(R.id.cardCVVLabel);
        cardCVVTextField = (EditText) view.findViewById(R.id.cardCVVTextField);
        cardCVVTextField.addTextChangedListener(changeWatcher);
        billingAddressSameAsPrimaryBtn = (TextView) view.findViewById(R.id.billingAddressSameAsPrimaryBtn);
        billingAddressSameAsPrimaryBtn.setOnClickListener(this);
        billingAddressCountryBtn = (TextView) view.findViewById(R.id.billingAddressCountryBtn);
        billingAddressCountryBtn.setOnClickListener(this);
        billingAddressStateBtn = (TextView) view.findViewById(R.id.billingAddressStateBtn);
        billingAddressStateBtn.setOnClickListener(this);
        billingAddressCityTextField = (EditText) view.findViewById(R.id.billingAddressCityTextField);
        billingAddressCityTextField.addTextChangedListener(changeWatcher);
        billingAddressZipTextField = (EditText) view.findViewById(R.id.billingAddressZipTextField);
        billingAddressZipTextField.addTextChangedListener(changeWatcher);
        billingAddressAddressTextView = (EditText) view.findViewById(R.id.billingAddressAddressTextView);
        billingAddressAddressTextView.addTextChangedListener(changeWatcher);
        eCheckContainer = view.findViewById(R.id.eCheckContainer);
        eCheckAccountNumberTextField = (EditText) view.findViewById(R.id.eCheckAccountNumberTextField);
        eCheckAccountNumberTextField.addTextChangedListener(changeWatcher);
        eCheckRoutingNumberTextField = (EditText) view.findViewById(R.id.eCheckRoutingNumberTextField);
        eCheckRoutingNumberTextField.addTextChangedListener(changeWatcher);
        eCheckInfoLabel = (TextView) view.findViewById(R.id.eCheckInfoLabel);
        // Each section view has the header button as child 0 and the content as child 1.
        // isSectionOpened starts all false, so the unanimated updateSection call collapses every
        // section and paints the closed header color.
        for (int i = 0; i < k_sectionCount; i++) {
            TextView sectionOpenBtn = (TextView) sectionViews.get(i).getChildAt(0);
            LinearLayout sectionContent = (LinearLayout) sectionViews.get(i).getChildAt(1);
            sectionOpenBtns.add(sectionOpenBtn);
            sectionContentViews.add(sectionContent);
            sectionOpenBtn.setOnClickListener(this);
            updateSection(i, false);
        }
        packageDetailsTitleLabel.setText(getString(R.string.packageDetails).toUpperCase());
        packageChangeBudgetApplyBtn.setText(getString(R.string.apply).toUpperCase());
        upgradePackagePromoCodeApplyBtn.setText(getString(R.string.apply).toUpperCase());
        paymentHistoryApplyBtn.setText(getString(R.string.apply).toUpperCase());
        packageChangeBudgetBtn.setText(getString(R.string.changeBudget).toUpperCase());
        // The underline span covers the whole promo info text, from 0 to its length.
        SpannableString ss = new SpannableString(getString(R.string.promoCodeInfo));
        ss.setSpan(new UnderlineSpan(), 0, ss.length(), 0);
        upgradePackagePromoCodeInfoLabel.setText(ss);
        // The phone and email links are built once per view creation; the span text does not
        // depend on loaded data.
        initUpgradeInfo();
        initTermsAndPrivacy();

        //reset logical content
        setBillingAddressSameAsPrimaryChecked(false);
        // Goes through the setter so the checkbox drawable matches the false state.
        setTermsAndPrivacyChecked(false);
        // Both labels show the select-date placeholder while their dates are null.
        updateDateLabelText(paymentHistoryFromDateBtn, paymentHistoryFromDate);
        updateDateLabelText(paymentHistoryToDateBtn, paymentHistoryToDate);

        // Every refresh method needs a laid-out view and a known width. This listener waits for
        // the first layout pass that meets that, removes itself so it runs once, and then renders
        // all sections.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // Returning without removing the listener lets the next layout pass try again.
                if (getContext() == null || !ViewCompat.isLaidOut(view))
                    return;

                // Removed first, so later layout passes do not reset the user's edits by
                // re-running initSelectedPaymentMethod.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // Leaves 16dp on each side; for a 1080px wide view at density 3 this gives 1080 −
                // 2·48 = 984px as the image width limit.
                int maxImageWidth = view.getWidth() - 2 * ScreenUtils.convertDipToPixels(getContext(), 16.0f);
                packageImageView.setMaxWidth(maxImageWidth);
                upgradePackageImageView.setMaxWidth(maxImageWidth);

                //reset logical content
                initSelectedPaymentMethod();

                // initSelectedPaymentMethod has already set the method type and expiration date.
                // The payment info UI reads them, and the Save/Cancel state is evaluated last,
                // from the fully filled fields.
                updateCurrentPackageUI();
                updateUpgradePackagesUI();
                updatePaymentHistoryUI();
                updatePaymentInfoUI();
                updateCancelAndSaveBtnState();
            }
        });

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled pickers change nothing. A new country also clears the state through
        // setSelectedCountryCode, so the user has to pick a state again.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_COUNTRY) {
                setSelectedCountryCode(data.getStringExtra(StringListActivity.k_itemValueKey));
                updateCancelAndSaveBtnState();
            }
            else if (requestCode == REQUEST_STATE) {
                setSelectedStateCode(data.getStringExtra(StringListActivity.k_itemValueKey));
                updateCancelAndSaveBtnState();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Drops references to the destroyed hierarchy; the fields are re-found in the next
        // onCreateView.
        super.onDestroyView();

        //release mainViews
        packageNameLabel = null;
        packagePriceLabel = null;
        packageDateLabel = null;
        packageExpireWarningLabel = null;
        packageCurrentSpendingLabel = null;
        packageBudgetLabel = null;
        packageChangeBudgetBtn = null;
        packageChangeBudgetView = null;
        packageChangeBudgetTextField = null;
        packageDescriptionTitleLabel = null;
        packageDescriptionValueLabel = null;
        packageImageView = null;
        packageImageLoading = null;
        packageInvalidPaymentInfoLabel = null;
        upgradePackageInfoLabel = null;
        upgradePackageMainContainer = null;
        upgradePackageSelectedContainer = null;
        upgradePackageName = null;
        upgradePackageDescriptionTitleLabel = null;
        upgradePackageDescriptionValueLabel = null;
        upgradePackageBudgetTitleLabel = null;
        upgradePackageBudgetDescriptionLabel = null;
        upgradePackagePricesContainer = null;
        upgradePackageChargesDescriptionLabel = null;
        upgradePackageImageView = null;
        upgradePackageImageLoading = null;
        upgradePackageAcceptTermsContainer = null;
        upgradePackageAcceptTermsAndPolicyBtn = null;
        upgradePackageAcceptTermsAndPolicyLabel = null;
        upgradePackagePromoCodeContainer = null;
        upgradePackagePromoCodeField = null;
        paymentHistoryFromDateBtn = null;
        paymentHistoryToDateBtn = null;
        paymentHistoryNoItemsLabel = null;
        paymentHistoryResultsContainer = null;
        creditCardBtn = null;
        eCheckBtn = null;
        cardContainer = null;
        cardNumberTextField = null;
        cardNameOnCardTextField = null;
        cardExpDateBtn = null;
        cardCVVLabel = null;
        cardCVVTextField = null;
        billingAddressSameAsPrimaryBtn = null;
        billingAddressAddressTextView = null;
        billingAddressCountryBtn = null;
        billingAddressCityTextField = null;
        billingAddressZipTextField = null;
        billingAddressStateBtn = null;
        eCheckContainer = null;
        eCheckAccountNumberTextField = null;
        eCheckRoutingNumberTextField = null;
        eCheckInfoLabel = null;

        saveBtn = null;
        cancelBtn = null;
        progressBar = null;

        //release arrays
        sectionViews = new ArrayList<>();
        sectionOpenBtns = new ArrayList<>();
        sectionContentViews = new ArrayList<>();
        upgradePackageSelectedPackageAllPriceViews = null;

        //release selected objects
        upgradePackageSelectedPackageSelectedPriceView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops the account and image cache notifications started in onCreate.
        ImageCacheUtils.getInstance().deleteObserver(this);
        DataService.sharedManager().userAccount.deleteObserver(this);

        // Clearing through the setters also removes the observer on the package; the selection
        // setter's UI refresh returns early because no view is left.
        setCurrentPackage(null);
        setUpgradePackageSelectedPackage(null);
    }

    @Override
    public void onClick(View v) {

        // Clicks are ignored whenever the base class's canStartOtherActivity returns false.
        if (!canStartOtherActivity())
            return;

        DeviceUtils.hideKeyboard(getActivity());

        // Only a TextView can be a section header; every other view keeps index -1 and falls
        // through to dispatch by id.
        int sectionIndex = -1;
        TextView btn = (v instanceof TextView) ? (TextView) v : null;
        if (btn != null)
            sectionIndex = sectionOpenBtns.indexOf(btn);

        if (sectionIndex >= 0 && sectionIndex < k_sectionCount) {
            //expand - collapse section
            DeviceUtils.hideKeyboard(getActivity());

            // Works as an accordion: any other open section is closed first, then the tapped one
            // toggles, so at most one section is open.
            for (int i = 0; i < k_sectionCount; i++)
                if (i != sectionIndex && isSectionOpened[i]) {
                    isSectionOpened[i] = false;
                    updateSection(i, true);
                }
            isSectionOpened[sectionIndex] = !isSectionOpened[sectionIndex];
            updateSection(sectionIndex, true);
        }
        else if (v.getId() == R.id.packageChangeBudgetBtn) {
            changePackageBudgetPressed();
        }
        else if (v.getId() == R.id.packageChangeBudgetApplyBtn) {
            changePackageBudgetApplyPressed();
        }
        else if (v.getId() == R.id.packageChangeBudgetCloseBtn) {
            changePackageBudgetClosePressed();
        }
        else if (v.getId() == R.id.upgradePackagePromoCodeApplyBtn) {
            upgradePackageApplyPromoCodePressed();
        }
        else if (v.getId() == R.id.upgradePackageAcceptTermsAndPolicyBtn) {
            upgradePackageAcceptTermsAndPolicyPressed();
        }
        else if (v.getId() == R.id.paymentHistoryFromDateBtn) {
            paymentHistoryFromDatePressed();
        }
        else if (v.getId() == R.id.paymentHistoryToDateBtn) {
            paymentHistoryToDatePressed();
        }
        else if (v.getId() == R.id.paymentHistoryApplyBtn) {
            paymentHistoryApplyPressed();
        }
        else if (v.getId() == R.id.creditCardBtn) {
            paymentInfoTypePressed(k_paymentMethodCreditCard);
        }
        else if (v.getId() == R.id.eCheckBtn) {
            paymentInfoTypePressed(k_paymentMethodeCheck);
        }
        else if (v.getId() == R.id.cardExpDateBtn) {
            paymentInfoExpDatePressed();
        }
        else if (v.getId() == R.id.billingAddressSameAsPrimaryBtn) {
            paymentInfoSameAsPrimaryAddressPressed();
        }
        else if (v.getId() == R.id.billingAddressCountryBtn) {
            paymentInfoCountryPressed();
        }
        else if (v.getId() == R.id.billingAddressStateBtn) {
            paymentInfoStatePressed();
        }
        else if (v.getId() == R.id.btn_cancel) {
            cancelPressed();
        }
        else if (v.getId() == R.id.btn_save) {
            savePressed();
        }
    }

    private void showDateDialog(final int id, Calendar initialDate) {
        DateSlider dialog = null;

        // The card expiration slider runs from the current month up to December of the year ten
        // years ahead.
        if (id == k_dateDialogCardExpiration) {
            Calendar currDate = Calendar.getInstance();
            Calendar maxDate = Calendar.getInstance();
            maxDate.set(Calendar.YEAR, currDate.get(Calendar.YEAR) + 10);
            maxDate.set(Calendar.MONTH, Calendar.DECEMBER);
            DateSlider.OnDateSetListener dialogListener = new DateSlider.OnDateSetListener() {
                @Override
                public void onDateSet(DateSlider dateSlider, Calendar selectedDate) {
                    selectedExpDate = selectedDate;
                    updateCardExpDate();
                    updateCancelAndSaveBtnState();
                }
            };
            // The month/year slider always opens at the current date.
            dialog = new MonthYearDateSlider(getContext(), dialogListener, Calendar.getInstance(), currDate, maxDate);
        }
        else if (id == k_dateDialogUserBillsFrom || id == k_dateDialogUserBillsTo) {
            // The initial date is copied through milliseconds, and -1 marks "no date", so the
            // slider opens at today. The dialog works on its own Calendar instead of the field.
            long initialTimeMls = -1;
            if (initialDate != null) 
                initialTimeMls = initialDate.getTimeInMillis();
            else initialTimeMls = -1;

            Calendar initialCalendar = Calendar.getInstance();
            if (initialTimeMls != -1) {
                initialCalendar = Calendar.getInstance();
                initialCalendar.setTimeInMillis(initialTimeMls);
            }
            DateSlider.OnDateSetListener dialogListener = new DateSlider.OnDateSetListener() {
                @Override
                public void onDateSet(DateSlider dateSlider, Calendar selectedDate) {
                    // The listener only stores the date and updates its label; the bill list is
                    // not reloaded until Apply is pressed.
                    if (id == k_dateDialogUserBillsFrom) {
                        paymentHistoryFromDate = selectedDate;
                        updateDateLabelText(paymentHistoryFromDateBtn, paymentHistoryFromDate);
                    }
                    else {
                        paymentHistoryToDate = selectedDate;
                        updateDateLabelText(paymentHistoryToDateBtn, paymentHistoryToDate);
                    }
                }
            };
            // Null bounds give the bill date sliders no minimum or maximum.
            dialog = new DefaultDateSlider(getContext(), dialogListener, initialCalendar, null, null);
        }

        if (dialog != null)
            dialog.show();
    }

    /**
     * Opening the editor disables the Change Budget button and shows the inline field, through the
     * visibility method.
     */
    private void changePackageBudgetPressed() {
        currentPackageChangeBudgetShown = true;
        updateCurrentPackageChangeBudgetVisibility();
    }

    private void changePackageBudgetApplyPressed() {
        String validationErrorMsg = null;
        // Unparsable text falls back to -1, which is then treated like an empty field.
        float budget = StringUtils.parseFloat(packageChangeBudgetTextField.getText().toString(), -1);
        // The lower limit is the larger of the absolute minimum and the current budget, so a
        // budget can only go up. For example, with a current budget of "300" and a smaller
        // absolute minimum, 250 is rejected and 300 is shown as the minimum.
        float minBudget = Math.max(k_upgradePackageCustomBudgetAbsMin, StringUtils.parseFloat(currentPackage.Budget_, 0f));

        if (!StringUtils.hasValue(packageChangeBudgetTextField.getText()) || budget == -1)
            validationErrorMsg = getString(R.string.selectSpendingCap);
        else if (budget < minBudget) {
            String minBudgetStr = StringUtils.stringFromFloat(minBudget);
            // The format string takes the limit twice, so the same value is passed for both
            // placeholders.
            validationErrorMsg = String.format(getString(R.string.spendingCapTooLowFormat), minBudgetStr, minBudgetStr);
        }
        else if (budget > k_upgradePackageCustomBudgetAbsMax) {
            String budgetStr = StringUtils.stringFromFloat(k_upgradePackageCustomBudgetAbsMax);
            validationErrorMsg = String.format(getString(R.string.spendingCapTooHighFormat), budgetStr, budgetStr);
        }

        if (validationErrorMsg != null) {
            MelbeviaApplication.showMessage(validationErrorMsg);
            return;
        }

        // The raw field text is sent, not the parsed float; on success, update() closes the editor
        // and redraws the package section.
        PackagesService.updateUserPackageBudget(packageChangeBudgetTextField.getText().toString());
    }

    /**
     * Closing also clears the budget field, through updateCurrentPackageChangeBudgetVisibility.
     */
    private void changePackageBudgetClosePressed() {
        currentPackageChangeBudgetShown = false;
        updateCurrentPackageChangeBudgetVisibility();
    }

    /**
     * Flips the flag and its checkbox drawable; also reached by tapping non-link text in the terms
     * label.
     */
    private void upgradePackageAcceptTermsAndPolicyPressed() {
        setTermsAndPrivacyChecked(!termsAndPrivacyChecked);
    }

    private void upgradePackageApplyPromoCodePressed() {
        // An empty field with no earlier promo code only focuses the field. Otherwise the upgrade
        // list is reloaded with the field text, so an empty field still reloads when a code was
        // applied before.
        if (!StringUtils.hasValue(upgradePackagePromoCodeField.getText())
                && !StringUtils.hasValue(DataService.sharedManager().userAccount.packagesForUpgradeResultPromoCode))
            DeviceUtils.showKeyboardAndFocus(getActivity(), upgradePackagePromoCodeField);
        else
            DataService.sharedManager().userAccount.getPackagesForUpgrade(upgradePackagePromoCodeField.getText().toString());
    }

    private void paymentInfoExpDatePressed() {
        // The current expiration date is passed, but the month/year branch of showDateDialog opens
        // at today.
        showDateDialog(k_dateDialogCardExpiration, selectedExpDate);
    }

    private void paymentHistoryFromDatePressed() {
        showDateDialog(k_dateDialogUserBillsFrom, paymentHistoryFromDate);
    }

    private void paymentHistoryToDatePressed() {
        showDateDialog(k_dateDialogUserBillsTo, paymentHistoryToDate);
    }

    private void paymentHistoryApplyPressed() {
        // Dates are sent as yyyy-MM-dd in GMT, and an unset bound is sent as an empty string,
        // whereas onCreate requests bills with null bounds.
        String fromDate = "";
        if (paymentHistoryFromDate != null)
            fromDate = DateUtils.formatDate(paymentHistoryFromDate.getTime(), "yyyy-MM-dd", "GMT", 0);

        String toDate = "";
        if (paymentHistoryToDate != null)
            toDate = DateUtils.formatDate(paymentHistoryToDate.getTime(), "yyyy-MM-dd", "GMT", 0);

        DataService.sharedManager().userAccount.getUserBills(fromDate, toDate);
    }

    private void paymentInfoTypePressed(int newPaymentMethodType) {
        // Tapping the already-selected method does nothing. Switching resets the CVV, the
        // same-as-primary flag and the expiration date to the stored values before redrawing.
        if (newPaymentMethodType != selectedPaymentMethodType) {
            selectedPaymentMethodType = newPaymentMethodType;
            resetPaymentMethodValues();

            updatePaymentInfoUI();
            updateCancelAndSaveBtnState();
        }
    }

    private void paymentInfoSameAsPrimaryAddressPressed() {
        // The keyboard is hidden again here, although onClick already hides it before dispatching.
        DeviceUtils.hideKeyboard(getActivity());

        setBillingAddressSameAsPrimaryChecked(!billingAddressSameAsPrimaryChecked);
        if (billingAddressSameAsPrimaryChecked) {
            // Unsaved temporary payment info takes priority over the saved info;
            // initSelectedPaymentMethod and the other fill methods follow the same rule.
            PaymentInfo info = (DataService.sharedManager().userAccount.paymentInfoTemp != null) ? DataService.sharedManager().userAccount.paymentInfoTemp : DataService.sharedManager().userAccount.paymentInfo;
            MerchantAddress primaryAddress = (info != null) ? info.DefaultAddress_ : null;

            // Country is set before state, because a country change clears the state code.
            // Unchecking the box leaves the copied values in place.
            setSelectedCountryCode(primaryAddress != null ? primaryAddress.Country_ : null);
            setSelectedStateCode(primaryAddress != null ? primaryAddress.State_ : null);
            billingAddressCityTextField.setText(primaryAddress != null ? primaryAddress.City_ : null);
            billingAddressZipTextField.setText(primaryAddress != null ? primaryAddress.Zip_ : null);
            billingAddressAddressTextView.setText(primaryAddress != null ? primaryAddress.Address_ : null);
        }

        updateCancelAndSaveBtnState();
    }

    private void paymentInfoCountryPressed() {
        Intent intent = new Intent(getActivity(), StringListActivity.class);
        // Opens the shared list screen in country mode; the chosen code returns through
        // onActivityResult with REQUEST_COUNTRY.
        intent.putExtra(StringListActivity.k_listTypeKey, PullListFragment.k_listFragmentTypeCountries);
        startActivityForResult(intent, REQUEST_COUNTRY);
    }

    private void paymentInfoStatePressed() {
        Intent intent = new Intent(getActivity(), StringListActivity.class);
        intent.putExtra(StringListActivity.k_listTypeKey, PullListFragment.k_listFragmentTypeStates);
        // The current country code is passed, so the list screen can show states for that country;
        // it may be null.
        intent.putExtra(StringListActivity.k_countryCodeKey, selectedCountryCode);
        startActivityForResult(intent, REQUEST_STATE);
    }

    private void cancelPressed() {
        //reset upgrade info data
        upgradePackageSelectedPackage = null;
        setTermsAndPrivacyChecked(false);

        //reset pay info data
        initSelectedPaymentMethod();

        // Redraws from stored account data, which discards typed edits. The payment history date
        // range is left unchanged.
        updateCurrentPackageUI();
        updateUpgradePackagesUI();
        updatePaymentInfoUI();
        updateCancelAndSaveBtnState();
    }

    private void savePressed() {

        String validationErrorMsg = null;

        //validate upgrade package
        int upgradePackageID = -1;
        // -1 means "no change" for both package and price ids; a package change is sent only when
        // upgradePackageID ends up at 0 or higher.
        int upgradePackagePriceID = -1;
        boolean isCashPrice = false;
        float cashPrice = 0f;
        if (upgradePackageSelectedPackage != null) {
            // Choosing a different package always sends its id, even if no price is picked.
            if (upgradePackageSelectedPackage.PackageID_ != currentPackage.PackageID_)
                upgradePackageID = upgradePackageSelectedPackage.PackageID_;

            // The selected container's position in the price view list tells whether it is a fixed
            // price or the custom field.
            int priceViewIndex = (upgradePackageSelectedPackageSelectedPriceView != null) ? upgradePackageSelectedPackageAllPriceViews.indexOf(upgradePackageSelectedPackageSelectedPriceView) : -1;
            if (priceViewIndex != -1) {
                if (priceViewIndex < upgradePackageSelectedPackage.PackagePrices_.length) {
                    // A fixed price counts as a change only if it differs from the package's
                    // currently selected price id.
                    if (upgradePackageSelectedPackage.PackagePrices_[priceViewIndex].PackagePriceID_ != upgradePackageSelectedPackage.SelectedPriceID_) {
                        upgradePackageID = upgradePackageSelectedPackage.PackageID_;
                        upgradePackagePriceID = upgradePackageSelectedPackage.PackagePrices_[priceViewIndex].PackagePriceID_;
                    }
                    //else: the same price as it is currently
                }
                else if (upgradePackageSelectedPackageSelectedPriceView.getChildCount() > 1) {
                    // A custom budget container holds the price button as child 0 and the amount
                    // EditText as child 1.
                    EditText priceField = (EditText) upgradePackageSelectedPackageSelectedPriceView.getChildAt(1);
                    //NOTE: for cash should we compare with current budget or minimum budget of the selected package if the current package == selected package
                    float oldBudget = StringUtils.parseFloat(currentPackage.Budget_, 0f);
                    float newCashPrice = StringUtils.parseFloat(priceField.getText().toString(), -1);

                    // Uses the same limits as the inline budget editor: the minimum is the larger
                    // of the absolute minimum and the current budget.
                    float minBudget = Math.max(k_upgradePackageCustomBudgetAbsMin, oldBudget);

                    if (!StringUtils.hasValue(priceField.getText()) || newCashPrice == -1)
                        validationErrorMsg = getString(R.string.selectSpendingCap);
                    else if (newCashPrice < minBudget) {
                        String minBudgetStr = StringUtils.stringFromFloat(minBudget);
                        validationErrorMsg = String.format(getString(R.string.spendingCapTooLowFormat), minBudgetStr, minBudgetStr);
                    }
                    else if (newCashPrice > k_upgradePackageCustomBudgetAbsMax) {
                        String maxBudgetStr = StringUtils.stringFromFloat(k_upgradePackageCustomBudgetAbsMax);
                        validationErrorMsg = String.format(getString(R.string.spendingCapTooHighFormat), maxBudgetStr, maxBudgetStr);
                    }

                    if (validationErrorMsg != null) {
                        MelbeviaApplication.showMessage(validationErrorMsg);
                        return;
                    }

                    // An unchanged amount sends nothing. For example, with a current budget of
                    // "300", entering 300 is no change, while entering 400 sends the package id
                    // with isCashPrice true and cashPrice 400.
                    if (newCashPrice != oldBudget) {
                        upgradePackageID = upgradePackageSelectedPackage.PackageID_;
                        isCashPrice = true;
                        cashPrice = newCashPrice;
                    }
                }
            }
        }

        //validate terms and conditions if necessary
        if (upgradePackageID >= 0 && !termsAndPrivacyChecked) {
            // Acceptance is required only when a package or price change will be sent;
            // payment-only saves skip it.
            MelbeviaApplication.showMessage(R.string.userMustAgreeToTermsAndPrivacy);
            return;
        }

        //validate payment info
        Integer validationErrorResID = null;
        // Checks are ordered so that only the first failing rule is reported.
        UserAccount userAccount = DataService.sharedManager().userAccount;
        if (selectedPaymentMethodType == k_paymentMethodCreditCard) {
            // The CVV is required only while its field is visible. A card number equal to the
            // stored one skips the digits-and-spaces check, and a state is required only when the
            // state button is enabled, meaning the country has states.
            if (!StringUtils.hasValue(cardNumberTextField.getText())
                    || !StringUtils.hasValue(cardNameOnCardTextField.getText())
                    || (cardCVVTextField.getVisibility() == View.VISIBLE) && !StringUtils.hasValue(cardCVVTextField.getText())
                    || !StringUtils.hasValue(billingAddressCityTextField.getText())
                    || !StringUtils.hasValue(billingAddressZipTextField.getText())
                    || !StringUtils.hasValue(billingAddressAddressTextView.getText()))
                validationErrorResID = R.string.errorFillRequiredFields;
            else if (!StringUtils.isStringEqual(cardNumberTextField.getText(), userAccount.paymentInfo.CardNumber_) && !org.apache.commons.lang3.StringUtils.isNumericSpace(cardNumberTextField.getText()))
                validationErrorResID = R.string.errorInvalidCreditCardNumber;
            else if (selectedCountryCode == null)
                validationErrorResID = R.string.errorSelectCountry;
            else if (selectedStateCode == null && billingAddressStateBtn.isEnabled())
                validationErrorResID = R.string.errorSelectState;
            else if (selectedExpDate == null)
                validationErrorResID = R.string.errorSelectExpirationDate;
        }
        else if (selectedPaymentMethodType == k_paymentMethodeCheck) {
            // Account and routing numbers each skip the digits-and-spaces check when they equal
            // the stored values.
            if (!StringUtils.hasValue(eCheckAccountNumberTextField.getText())
                    || !StringUtils.hasValue(eCheckRoutingNumberTextField.getText()))
                validationErrorResID = R.string.errorFillRequiredFields;
            else if (!StringUtils.isStringEqual(eCheckAccountNumberTextField.getText(), userAccount.paymentInfo.AccountNumber_) && !org.apache.commons.lang3.StringUtils.isNumericSpace(eCheckAccountNumberTextField.getText()))
                validationErrorResID = R.string.errorInvalidECheckAccountNumber;
            else if (!StringUtils.isStringEqual(eCheckRoutingNumberTextField.getText(), userAccount.paymentInfo.RoutingNumber_) && !org.apache.commons.lang3.StringUtils.isNumericSpace(eCheckRoutingNumberTextField.getText()))
                validationErrorResID = R.string.errorInvalidECheckRoutingNumber;
        }
        if (validationErrorResID != null) {
            MelbeviaApplication.showMessage(validationErrorResID.intValue());
            return;
        }

        // Card and eCheck values are both copied, whichever method is selected; PaymentMethodID_
        // tells the receiver which set applies.
        PaymentInfo paymentInfo = new PaymentInfo();
        paymentInfo.BillingAddress_ = new MerchantAddress();
        paymentInfo.PaymentMethodID_ = selectedPaymentMethodType;

        // Account numbers are included only when changed and left unset otherwise; name,
        // expiration and address are always sent.
        if (!StringUtils.isStringEqual(cardNumberTextField.getText(), userAccount.paymentInfo.CardNumber_))
            paymentInfo.CardNumber_ = cardNumberTextField.getText().toString();
        paymentInfo.NameOnCard_ = cardNameOnCardTextField.getText().toString();
        // The expiration date is sent as a full GMT timestamp string, the same pattern
        // resetPaymentMethodValues parses.
        paymentInfo.CardExpirationDate_ = selectedExpDate != null ? DateUtils.formatDate(selectedExpDate.getTime(), "yyyy-MM-dd'T'HH:mm:ss.SSS", "GMT", 0) : null;

        if (!StringUtils.isStringEqual(eCheckAccountNumberTextField.getText(), userAccount.paymentInfo.AccountNumber_))
            paymentInfo.AccountNumber_ = eCheckAccountNumberTextField.getText().toString();
        if (!StringUtils.isStringEqual(eCheckRoutingNumberTextField.getText(), userAccount.paymentInfo.RoutingNumber_))
            paymentInfo.RoutingNumber_ = eCheckRoutingNumberTextField.getText().toString();

        paymentInfo.BillingAddress_.Address_ = billingAddressAddressTextView.getText().toString();
        paymentInfo.BillingAddress_.Country_ = selectedCountryCode;
        paymentInfo.BillingAddress_.State_ = selectedStateCode;
        paymentInfo.BillingAddress_.City_ = billingAddressCityTextField.getText().toString();
        paymentInfo.BillingAddress_.Zip_ = billingAddressZipTextField.getText().toString();
        // The default address is copied from the saved info, not from any temporary info.
        paymentInfo.DefaultAddress_ = DataService.sharedManager().userAccount.paymentInfo.DefaultAddress_;

        // The security code goes as a separate argument rather than inside PaymentInfo; the result
        // comes back through update().
        PackagesService.savePaymentInfoAndUpgradePackage(upgradePackageID, isCashPrice, cashPrice, upgradePackagePriceID, paymentInfo, cardCVVTextField.getText().toString());
    }

    @Override
    public void update(Observable observable, Object data) {
        // Notifications can arrive while no view exists, for example during the loads started in
        // onCreate; they are dropped here.
        if (!isAdded() || getView() == null)
            return;

        String paramName = null;
        Object oldValue = null;
        Object newValue = null;

        // Notifications carry either a map with name, old value and new value, or just a name
        // string.
        if (data != null) {
            if (data instanceof HashMap) {
                HashMap<String, Object> params = (HashMap<String, Object>) data;
                paramName = (String) params.get("notificationTypeParamName");
                oldValue = params.get("oldValueParamName");
                newValue = params.get("newValueParamName");
            }
            else if (data instanceof String) {
                paramName = (String) data;
            }
        }

        // A finished connection is signalled by an old value holding the task and a null new
        // value; the success flag then checks its error code against k_noError.
        boolean isConnectionTask = (newValue == null && oldValue instanceof ConnectionTaskInterface);
        boolean isNoConnectionError = isConnectionTask && ((ConnectionTaskInterface) oldValue).getErrorCode() == k_noError;

        //update loading
        if (observable == DataService.sharedManager().userAccount && paramName != null) {
            // These five names always refresh the loading state and the Save/Cancel state, but
            // each section is redrawn only when its own connection finished without an error.
            if (paramName.equals("connection_name12") || paramName.equals("connection_name13") || paramName.equals("connection_name15")
                    || paramName.equals("connection_name14") || paramName.equals("connection_name16")) {

                updateLoading();

                // setCurrentPackage must run first, because initUpgradePackageSelectedPackage and
                // the refreshes read currentPackage.
                if (isNoConnectionError && paramName.equals("connection_name12")) {
                    //package and payment info loaded
                    setCurrentPackage(DataService.sharedManager().userAccount.userPackage);
                    initUpgradePackageSelectedPackage();
                    updateUpgradePackagesUI();
                    initSelectedPaymentMethod();
                    updateCurrentPackageUI();
                    updatePaymentInfoUI();
                }
                // After this one the promo field and terms acceptance are cleared, and the payment
                // method is re-initialised from the account.
                if (isNoConnectionError && paramName.equals("connection_name13")) {
                    //update package level, clear promo code, clear accept terms and privacy
                    setCurrentPackage(DataService.sharedManager().userAccount.userPackage);
                    upgradePackagePromoCodeField.setText(null);
                    setTermsAndPrivacyChecked(false);

                    updateCurrentPackageUI();
                    updateUpgradePackagesUI();
                    initSelectedPaymentMethod();
                    updatePaymentInfoUI();
                }
                // Closing the editor and redrawing shows the updated budget.
                if (isNoConnectionError && paramName.equals("connection_name14")) {
                    //update package budget
                    currentPackageChangeBudgetShown = false;
                    updateCurrentPackageUI();
                }
                if (isNoConnectionError && paramName.equals("connection_name15")) {
                    //packages for upgrade loaded
                    updateUpgradePackagesUI();
                }
                if (isNoConnectionError && paramName.equals("connection_name16")) {
                    //payment history loaded
                    updatePaymentHistoryUI();
                }

                updateCancelAndSaveBtnState();
            }
        }
        else if (observable == ImageCacheUtils.getInstance()) {
            //update package image
            if (currentPackage != null && StringUtils.hasValue(currentPackage.PictureURL_) && paramName != null
                    && paramName.equalsIgnoreCase("connection_name" + StringUtils.generateValidKey(currentPackage.PictureURL_))) {
                // Refreshes the image from the cache without starting a new download. The key is
                // built from the picture URL, so a notification matches only the package showing
                // that picture.
                updateCurrentPackageImage(false);
                return;
            }
            //update upgrade package image
            if (upgradePackageSelectedPackage != null && StringUtils.hasValue(upgradePackageSelectedPackage.PictureURL_) && paramName != null
                    && paramName.equalsIgnoreCase("connection_name" + StringUtils.generateValidKey(upgradePackageSelectedPackage.PictureURL_)))
                updateUpgradePackageSelectedPackageImage(false);
        }
    }

    private void updateDateLabelText(TextView dateField, Calendar date) {
        // Shown as MM/dd/yyyy in GMT, or the placeholder string while the date is null.
        String dateStr = date != null ? DateUtils.formatDate(date.getTime(), "MM/dd/yyyy", "GMT", 0) : getString(R.string.select_date);
        dateField.setText(dateStr);
    }

    private void updateSection(int sectionIndex, boolean isAnimated) {
        // Target and start colors are opposite ends, so the animation runs from the previous
        // state's color to the new one.
        int activeColor = Color.parseColor(isSectionOpened[sectionIndex] ? k_openCloseBtnOpenedColorStr : k_openCloseBtnClosedColorStr);
        int fromColor = Color.parseColor(isSectionOpened[sectionIndex] ? k_openCloseBtnClosedColorStr : k_openCloseBtnOpenedColorStr);
        int arrowImgRes = isSectionOpened[sectionIndex] ? R.drawable.arrow_section_opened : R.drawable.arrow_section_closed;
        TextView sectionOpenBtn = sectionOpenBtns.get(sectionIndex);
        LinearLayout sectionContent = sectionContentViews.get(sectionIndex);

        //open section if needed
        boolean shouldOpen = false;
        boolean shouldClose = false;
        // Visibility changes only when it differs from the flag, so repeated calls with the same
        // state do nothing.
        if (isSectionOpened[sectionIndex] && sectionContent.getVisibility() != View.VISIBLE)
            shouldOpen = true;
        else if (!isSectionOpened[sectionIndex] && sectionContent.getVisibility() != View.GONE)
            shouldClose = true;

        if (shouldOpen || shouldClose) {
            if (isAnimated) {
                //TODO: animate section view opening/closing
                sectionContent.setVisibility(shouldOpen ? View.VISIBLE : View.GONE);
            }
            else
                sectionContent.setVisibility(shouldOpen ? View.VISIBLE : View.GONE);
        }

        if (isAnimated) {
            // Animates the header background over 250ms through ARGB interpolation.
            ValueAnimator anim = ValueAnimator.ofObject(new ArgbEvaluator(), fromColor, activeColor);
            anim.setDuration(250);
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    sectionOpenBtn.setBackgroundColor((Integer) animation.getAnimatedValue());
                }
            });
            anim.start();

            //update image separately in order to avoid image animation
            sectionOpenBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, arrowImgRes, 0);
        }
        else {
            // Without animation, the final color and arrow are applied at once, as at view
            // creation.
            sectionOpenBtn.setBackgroundColor(activeColor);
            sectionOpenBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, arrowImgRes, 0);
        }
    }

    @Override
    protected void updateLoading() {
        // Disables every section's content and shows the progress bar while any of the five
        // account connections checked by isLoading is active.
        super.updateLoading();

        if (getView() == null || !ViewCompat.isLaidOut(getView()))
            return;

        for (int i = 0; i < k_sectionCount; i++)
            sectionContentViews.get(i).setEnabled(!isLoading());
        // INVISIBLE keeps the bar's layout space, so the screen does not shift when loading starts
        // or stops.
        progressBar.setVisibility(isLoading() ? View.VISIBLE : View.INVISIBLE);
    }

    private void updateCancelAndSaveBtnState() {
        if (getView() == null || !ViewCompat.isLaidOut(getView()))
            return;

        // Cancel and Save share one state: enabled only when nothing is loading and hasChangedData
        // finds a difference.
        boolean enabled = !isLoading() && hasChangedData();
        float alpha = enabled ? controlsEnabledAlpha : controlsDisabledAlpha;
        cancelBtn.setEnabled(enabled);
        cancelBtn.setAlpha(alpha);
        saveBtn.setEnabled(enabled);
        saveBtn.setAlpha(alpha);
    }

    private void updateCurrentPackageUI() {
        // Every label is cleared and hidden first, then filled only for data that exists, so
        // nothing from a previous package remains.
        if (getView() == null || !ViewCompat.isLaidOut(getView()))
            return;

        //reset content
        packageNameLabel.setText("");
        packagePriceLabel.setText("");
        packageDateLabel.setText("");
        packageExpireWarningLabel.setText("");
        packageCurrentSpendingLabel.setText("");
        packageBudgetLabel.setText("");
        packageDescriptionTitleLabel.setText("");
        packageDescriptionValueLabel.setText("");
        packageInvalidPaymentInfoLabel.setText("");

        //reset visibility
        packagePriceLabel.setVisibility(View.GONE);
        packageDateLabel.setVisibility(View.GONE);
        packageExpireWarningLabel.setVisibility(View.GONE);
        packageCurrentSpendingLabel.setVisibility(View.GONE);
        packageBudgetLabel.setVisibility(View.GONE);
        packageChangeBudgetBtn.setVisibility(View.GONE);
        packageDescriptionTitleLabel.setVisibility(View.GONE);
        packageDescriptionValueLabel.setVisibility(View.GONE);
        packageInvalidPaymentInfoLabel.setVisibility(View.GONE);

        //populate content
        if (currentPackage != null) {
            packageNameLabel.setText(currentPackage.PackageName_);
            // The end date is converted from the stored timestamp format to MM/dd/yyyy; the result
            // may be empty, which the hasValue checks below handle.
            String expDate = DateUtils.formatDate(currentPackage.PackageEndDate_, "yyyy-MM-dd'T'HH:mm:ss.SSS", "GMT", "MM/dd/yyyy", "GMT", 0);
            // Packages whose payment method bitmask shares a bit with k_paymentMethodNone show the
            // end date and a days-left warning instead of price, spending and budget.
            if ((currentPackage.PackagePaymentMethodsBitMask_ & k_paymentMethodNone) != 0) {
                packageDateLabel.setText(StringUtils.hasValue(expDate) ? String.format(getString(R.string.expiresOnDateFormat), expDate) : null);
                packageExpireWarningLabel.setText(String.format(getString(R.string.packageExpireWarningFormat), currentPackage.PackageFreeTrialExpireDaysLeft_));
                packageExpireWarningLabel.setVisibility(View.VISIBLE);
            }
            else {
                // Budget parses to 0 when missing, but the price and budget labels are shown only
                // when Budget_ is not null.
                float budget = StringUtils.parseFloat(currentPackage.Budget_, 0);
                String budgetStr = StringUtils.stringFromFloat(budget);
                if (currentPackage.IsPrepaid_ && currentPackage.Budget_ != null) {
                    packagePriceLabel.setText(String.format(getString(R.string.packagePriceFormat), budgetStr));
                    packagePriceLabel.setVisibility(View.VISIBLE);
                }
                // Spending, budget and the Change Budget button apply only to packages that are
                // not prepaid.
                if (!currentPackage.IsPrepaid_) {
                    if (StringUtils.hasValue(currentPackage.PackagePeriodSpend_)) {
                        float spend = StringUtils.parseFloat(currentPackage.PackagePeriodSpend_, 0);
                        String spendStr = StringUtils.stringFromFloat(spend);
                        packageCurrentSpendingLabel.setText(String.format(getString(R.string.packageSpendingFormat), spendStr));
                        packageCurrentSpendingLabel.setVisibility(View.VISIBLE);
                    }
                    if (currentPackage.Budget_ != null) {
                        packageBudgetLabel.setText(String.format(getString(R.string.packageBudgetFormat), budgetStr));
                        packageBudgetLabel.setVisibility(View.VISIBLE);
                    }
                    if (currentPackage.UserCanChangeBudget_)
                        packageChangeBudgetBtn.setVisibility(View.VISIBLE);
                }

                // A package pending activation shows its activation date; otherwise a repeatable
                // package shows the anniversary date and any other package shows the end date.
                String startDate = DateUtils.formatDate(currentPackage.AnnyversaryDate_, "yyyy-MM-dd'T'HH:mm:ss.SSS", "GMT", "MM/dd/yyyy", "GMT", 0);
                if (currentPackage.UserPackageStatusID_ == k_userPackageStatusPendingActivation) {
                    packageDateLabel.setText(StringUtils.hasValue(startDate) ? String.format(getString(R.string.activationDateFormat), startDate) : null);
                }
                else {
                    if (currentPackage.IsRepeatable_)
                        packageDateLabel.setText(StringUtils.hasValue(startDate) ? String.format(getString(R.string.anniversaryDateFormat), startDate) : null);
                    else
                        packageDateLabel.setText(StringUtils.hasValue(expDate) ? String.format(getString(R.string.endDateFormat), expDate) : null);
                }
            }
            // Hidden whenever the branches above left no text, including when they set null.
            packageDateLabel.setVisibility(StringUtils.hasValue(packageDateLabel.getText()) ? View.VISIBLE : View.GONE);

            if (StringUtils.hasValue(currentPackage.Description_)) {
                packageDescriptionTitleLabel.setText(getString(R.string.packageDescription).toUpperCase());
                packageDescriptionValueLabel.setText(currentPackage.Description_);
                packageDescriptionTitleLabel.setVisibility(View.VISIBLE);
                packageDescriptionValueLabel.setVisibility(View.VISIBLE);
            }

            // The failed-payment notice has the app name formatted into the message.
            if (currentPackage.UserHasFailedPayment_) {
                packageInvalidPaymentInfoLabel.setText(ApplicationBase.getAppUtils().formatAppNameInString(getString(R.string.invalidPaymentInfoMsg)));
                packageInvalidPaymentInfoLabel.setVisibility(View.VISIBLE);
            }
        }

        // true lets the cache start a download; the completion notification later redraws with
        // false.
        updateCurrentPackageImage(true);
        updateCurrentPackageChangeBudgetVisibility();
    }

    private void updateCurrentPackageImage(boolean allowDownloadingImageByURL) {
        if (getView() == null || !ViewCompat.isLaidOut(getView()))
            return;

        String imgUrl = currentPackage != null ? currentPackage.PictureURL_ : null;
        if (StringUtils.hasValue(imgUrl)) {
            // The image view is shown even when no bitmap is cached yet; the finished download
            // then calls this again.
            Bitmap packageImage = ImageCacheUtils.getInstance().getImage(imgUrl, allowDownloadingImageByURL);
            packageImageView.setVisibility(View.VISIBLE);
            packageImageView.setImageBitmap(packageImage);
            if (packageImageLoading != null) {
                if (ImageCacheUtils.getInstance().getImageConnection(imgUrl) != null)
                    packageImageLoading.setVisibility(View.VISIBLE);
                else
                    packageImageLoading.setVisibility(View.GONE);
            }
        }
        else {
            packageImageView.setVisibility(View.GONE);
            packageImageView.setImageBitmap(null);
            if (packageImageLoading != null)
                packageImageLoading.setVisibility(View.GONE);
        }
    }

    private void updateCurrentPackageChangeBudgetVisibility() {
        if (getView() == null || !ViewCompat.isLaidOut(getView()))
            return;

        // While the editor is open, the button gets a grey background and is disabled; when
        // closed, the field is cleared and the normal button drawable returns.
        int controlsBackgroundColor = Color.parseColor("#BDBDBD");
        boolean isSelected = currentPackageChangeBudgetShown;

        if (!currentPackageChangeBudgetShown) {
            // 0 marks "use the drawable resource" in the background choice below.
            controlsBackgroundColor = 0;
            packageChangeBudgetTextField.setText(null);
        }

        packageChangeBudgetBtn.setEnabled(!isSelected);
        if (controlsBackgroundColor != 0)
            packageChangeBudgetBtn.setBackgroundColor(controlsBackgroundColor);
        else
            packageChangeBudgetBtn.setBackgroundResource(R.drawable.common_btn);
        packageChangeBudgetView.setVisibility(isSelected ? View.VISIBLE : View.GONE);
    }

    private void initUpgradeInfo() {
        final String phoneNumber = "(555)555-0100";
        final String msg = ApplicationBase.getAppUtils().formatAppEmail("sales@%s");
        // The string resource must contain both the phone and email values verbatim, because
        // indexOf below uses the position directly as the span start.
        String formattedText = String.format(getString(R.string.upgradePackageInfoFormat), phoneNumber, msg);
        SpannableString spannableText = new SpannableString(formattedText);

        ClickableSpan phoneClick = new ClickableSpan() {
            @Override
            public void onClick(View view) {

                if (!canStartOtherActivity())
                    return;

                // Dials the fixed number with the "+1" country prefix.
                DeviceUtils.callPhoneNumber(true, phoneNumber, "+1");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Links use the theme link color without an underline.
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan emailClick = new ClickableSpan() {
            @Override
            public void onClick(View view) {

                if (!canStartOtherActivity())
                    return;

                // Opens a mail chooser addressed to the formatted sales address.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + msg));
                startActivity(Intent.createChooser(emailIntent, "Send Email"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan[] spans = new ClickableSpan[]{phoneClick, emailClick};
        String[] words = new String[]{phoneNumber, msg};
        // Attaches each click span to the first occurrence of its text in the formatted message.
        for (int i = 0; i < 2; i++) {
            String word = words[i];
            int startIndex = formattedText.indexOf(word);
            spannableText.setSpan(spans[i], startIndex, startIndex + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // A transparent highlight draws nothing behind a link while it is pressed.
        upgradePackageInfoLabel.setHighlightColor(Color.TRANSPARENT);
        upgradePackageInfoLabel.setText(spannableText, TextView.BufferType.SPANNABLE);
        // LinkMovementMethod makes the ClickableSpans respond to taps.
        upgradePackageInfoLabel.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void initTermsAndPrivacy() {
        // The terms and policy words are separate resources that must appear inside the full text,
        // so their spans can be placed by indexOf.
        String formattedText = getString(R.string.acceptTermsAndPolicyText);
        String termsWord = getString(R.string.acceptTermsUnderlinedText);
        String policyWord = getString(R.string.acceptPolicyUnderlinedText);
        SpannableString spannableText = new SpannableString(formattedText);

        ClickableSpan termsClick = new ClickableSpan() {
            @Override
            public void onClick(View view) {

                if (!canStartOtherActivity() || getActivity() == null)
                    return;

                // The page is on the domain from the app utils; the browser opens only if some
                // activity resolves the intent.
                String url = String.format("https://%s/Terms-of-Service", ApplicationBase.getAppUtils().getWebFullDomain());
                Uri uri = Uri.parse(url);
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);

                //open browser only if there is a handler of the request
                if (browserIntent.resolveActivity(getActivity().getPackageManager()) != null)
                    startActivity(browserIntent);
            }
        };
        ClickableSpan policyClick = new ClickableSpan() {
            @Override
            public void onClick(View view) {

                if (!canStartOtherActivity() || getActivity() == null)
                    return;

                String url = String.format("https://%s/Privacy-Policy", ApplicationBase.getAppUtils().getWebFullDomain());
                Uri uri = Uri.parse(url);
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);

                //open browser only if there is a handler of the request
                if (browserIntent.resolveActivity(getActivity().getPackageManager()) != null)
                    startActivity(browserIntent);
            }
        };

        ClickableSpan[] spans = {termsClick, policyClick};
        String[] words = {termsWord, policyWord};
        for (int i = 0; i < 2; i++) {
            String word = words[i];
            int startIndex = formattedText.indexOf(word);
            // Each word gets three spans: click, underline and black color, so the links stand out
            // from the surrounding text.
            spannableText.setSpan(spans[i], startIndex, startIndex + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableText.setSpan(new UnderlineSpan(), startIndex, startIndex + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableText.setSpan(new ForegroundColorSpan(Color.BLACK), startIndex, startIndex + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        upgradePackageAcceptTermsAndPolicyLabel.setHighlightColor(Color.TRANSPARENT);
        upgradePackageAcceptTermsAndPolicyLabel.setText(spannableText, TextView.BufferType.SPANNABLE);
        upgradePackageAcceptTermsAndPolicyLabel.setMovementMethod(LinkMovementMethod.getInstance());
        // Returning true here consumes every touch, so the movement method never handles it. The
        // listener itself runs a link's onClick on ACTION_UP, or toggles the checkbox when the
        // touch lands outside both words.
        upgradePackageAcceptTermsAndPolicyLabel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                TextView widget = (TextView) view;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    int x = (int) event.getX();
                    int y = (int) event.getY();

                    //find the character offset under the touch point
                    Layout layout = widget.getLayout();
                    // The touch point becomes a character offset: the line comes from y, the
                    // offset from x within that line, and the spans at that offset are looked up.
                    int line = layout.getLineForVertical(y);
                    int off = layout.getOffsetForHorizontal(line, x);

                    SpannableString buffer = (SpannableString) upgradePackageAcceptTermsAndPolicyLabel.getText();
                    ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
                    if (link.length != 0) {
                        //perform the corresponding link
                        link[0].onClick(widget);
                    }
                    else {
                        //text outside the links toggles the checkbox
                        upgradePackageAcceptTermsAndPolicyPressed();
                    }
                }

                //always consumed, so only the corresponding part of the string handles the click
                return true;
            }
        });
    }

    private void initUpgradePackageSelectedPackage() {
        UserAccount userAccount = DataService.sharedManager().userAccount;

        // No preselection without the upgrade feature, without loaded upgrade results, without a
        // current package, or after a failed payment; the selection is then cleared.
        if (!userAccount.authenticateResult.HasPackageUpgradeFeature_ || userAccount.packagesForUpgradeResult == null || currentPackage == null || currentPackage.UserHasFailedPayment_) {
            setUpgradePackageSelectedPackage(null);
            return;
        }

        for (com.melbevia.merchant.model.generated.Common.Package pkg : userAccount.packagesForUpgradeResult.AvailablePackages_) {
            // The user's current package is preselected when it is among the available packages;
            // packages are matched by id.
            if (pkg.PackageID_ == userAccount.userPackage.PackageID_) {
                setUpgradePackageSelectedPackage(pkg);
                return;
            }
        }

        setUpgradePackageSelectedPackage(null);
    }

    private void addUpgradePackageViewForPackage(Context context, com.melbevia.merchant.model.generated.Common.Package pkg, boolean isEnabled) {
        TextView packageView = new TextView(getContext());
        // Unavailable packages are dimmed but stay clickable; upgradePackagePressed answers them
        // with the support dialog.
        ViewUtils.setAlpha(packageView, isEnabled ? 1.0f : 0.5f);
        ViewUtils.setPaddingFromDP(packageView, context, 16, 6, 12, 6);
        packageView.setCompoundDrawablePadding(ScreenUtils.convertDipToPixels(context, 10));
        packageView.setCompoundDrawablesWithIntrinsicBounds(radioBtnImageOff, 0, 0, 0);
        packageView.setMaxLines(1);
        packageView.setText(pkg.PackageName_);
        packageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        packageView.setTextColor(Color.parseColor("#7E7E7E"));
        packageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows identify themselves by view identity; upgradePackagePressed finds the
                // position among the container's children.
                upgradePackagePressed(packageView);
            }
        });
        upgradePackageMainContainer.addView(packageView);
    }

    private ViewGroup addPackagePriceRow(Context context) {
        // The first row gets no top padding, and later rows get 8dp, so the block starts flush.
        boolean isFirst = upgradePackagePricesContainer.getChildCount() == 0;

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        ViewUtils.setPaddingFromDP(row, context, 0, isFirst ? 0 : 8, 0, 0);
        upgradePackagePricesContainer.addView(row);
        return row;
    }

    private ViewGroup addPackagePriceView(Context context, final String priceValue, final String btnText, int viewHSpacingPX, int viewHPaddingPX, int editFieldWidthPX, int editFieldToBtnPaddingPX, int pricesFontSize, boolean isEditable) {

        // Always appends to the last row, so a row must already exist;
        // updateUpgradePackagesSelectedPackageUI calls addPackagePriceRow first.
        LinearLayout priceContainersRow = (LinearLayout) upgradePackagePricesContainer.getChildAt(upgradePackagePricesContainer.getChildCount() - 1);
        priceContainersRow.setOrientation(LinearLayout.HORIZONTAL);

        TextView priceBtn = new TextView(context);
        priceBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, pricesFontSize);
        priceBtn.setTextColor(Color.parseColor("#7C7C7C"));
        // The left padding is two thirds of the horizontal padding, and the right side is smaller
        // for the custom field. For example, at density 2 a 16dp padding is 32px, giving 21px on
        // the left and 10px between icon and text.
        priceBtn.setPadding(viewHPaddingPX * 2 / 3, ScreenUtils.convertDipToPixels(context, 8), isEditable ? editFieldToBtnPaddingPX : viewHPaddingPX, ScreenUtils.convertDipToPixels(context, 8));
        priceBtn.setCompoundDrawablePadding(viewHPaddingPX / 3);
        priceBtn.setCompoundDrawablesWithIntrinsicBounds(radioBtnImageOff, 0, 0, 0);
        priceBtn.setText(btnText);

        priceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The parent container, not the button, becomes the selection, so it matches the
                // entries kept in upgradePackageSelectedPackageAllPriceViews.
                ViewGroup buttonContainer = (ViewGroup) view.getParent();
                setUpgradePackageSelectedPackageSelectedPriceView(buttonContainer);
                updateECheckInfo();
                updateCancelAndSaveBtnState();
            }
        });

        LinearLayout itemContainer = new LinearLayout(context);
        itemContainer.setOrientation(LinearLayout.HORIZONTAL);
        itemContainer.setBackgroundColor(Color.parseColor("#F7F7F7"));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Only containers after the first in a row get the start margin.
        params.setMarginStart(priceContainersRow.getChildCount() != 0 ? viewHSpacingPX : 0);

        itemContainer.addView(priceBtn);
        priceContainersRow.addView(itemContainer, params);

        if (isEditable) {
            EditText priceEdit = new EditText(context);
            ViewUtils.setPaddingFromDP(priceEdit, context, 8, 3, 8, 3);
            // Number-with-decimal input for the custom budget amount.
            priceEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            priceEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            priceEdit.setTextColor(Color.BLACK);
            priceEdit.setText(priceValue);
            priceEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
                @Override
                public void afterTextChanged(Editable editable) {
                    updateECheckInfo();
                    updateCancelAndSaveBtnState();
                }
            });

            LinearLayout.LayoutParams editLP = new LinearLayout.LayoutParams(editFieldWidthPX, LinearLayout.LayoutParams.WRAP_CONTENT);
            editLP.setMarginEnd(viewHPaddingPX);
            itemContainer.addView(priceEdit, editLP);
        }

        // Callers rely on this layout: child 0 is the price button, child 1 is the amount field
        // for an editable container.
        return itemContainer;
    }

    private void updateUpgradePackagesUI() {
        // Rebuilds the package list from scratch on each call and then re-derives the selection.
        if (getView() == null || getContext() == null || !ViewCompat.isLaidOut(getView()))
            return;

        UserAccount userAccount = DataService.sharedManager().userAccount;

        //reset content
        upgradePackageMainContainer.removeAllViews();

        //reset visibility
        upgradePackageMainContainer.setVisibility(View.GONE);
        upgradePackageAcceptTermsContainer.setVisibility(View.GONE);
        upgradePackagePromoCodeContainer.setVisibility(View.GONE);

        //populate content
        if (userAccount.authenticateResult.HasPackageUpgradeFeature_ && currentPackage != null && !currentPackage.UserHasFailedPayment_) {
            // Terms and promo controls appear whenever upgrading is allowed, even when the upgrade
            // result is empty.
            upgradePackageAcceptTermsContainer.setVisibility(View.VISIBLE);
            upgradePackagePromoCodeContainer.setVisibility(View.VISIBLE);

            // Unavailable packages are added before available ones. The index arithmetic in
            // upgradePackagePressed and updateUpgradePackagesSelectedPackageUI relies on this
            // order.
            if (userAccount.packagesForUpgradeResult != null && (userAccount.packagesForUpgradeResult.UnavailablePackages_.length > 0 || userAccount.packagesForUpgradeResult.AvailablePackages_.length > 0)) {
                // Available packages are shown enabled only when the current package is prepaid.
                boolean enableAvailablePackage = currentPackage.IsPrepaid_;
                upgradePackageMainContainer.setVisibility(View.VISIBLE);

                for (com.melbevia.merchant.model.generated.Common.Package pkg : userAccount.packagesForUpgradeResult.UnavailablePackages_)
                    addUpgradePackageViewForPackage(getContext(), pkg, false);
                for (com.melbevia.merchant.model.generated.Common.Package pkg : userAccount.packagesForUpgradeResult.AvailablePackages_)
                    addUpgradePackageViewForPackage(getContext(), pkg, enableAvailablePackage);
            }
        }

        // Runs after the rows exist, so the selection setter can mark the matching row.
        initUpgradePackageSelectedPackage();
    }

    private void updateUpgradePackagesSelectedPackageUI() {
        if (getView() == null || getContext() == null || !ViewCompat.isLaidOut(getView()))
            return;

        Context context = getContext();
        UserAccount userAccount = DataService.sharedManager().userAccount;

        //check selected package
        for (int i = 0; i < upgradePackageMainContainer.getChildCount(); i++) {
            // All package radios are turned off before the selected one is turned on.
            TextView priceBtn = (TextView) upgradePackageMainContainer.getChildAt(i);
            priceBtn.setCompoundDrawablesWithIntrinsicBounds(radioBtnImageOff, 0, 0, 0);
        }
        if (upgradePackageSelectedPackage != null && userAccount.packagesForUpgradeResult != null && userAccount.packagesForUpgradeResult.AvailablePackages_ != null) {
            int index = 0;
            for (int i = 0; i < userAccount.packagesForUpgradeResult.AvailablePackages_.length; i++) {
                // Matched by reference against the available array, then shifted past the
                // unavailable rows.
                if (upgradePackageSelectedPackage == userAccount.packagesForUpgradeResult.AvailablePackages_[i]) {
                    index = i;
                    break;
                }
            }
            // For example, with 2 unavailable packages, a selection of available[1] marks child 3.
            index += userAccount.packagesForUpgradeResult.UnavailablePackages_.length;
            if (index < upgradePackageMainContainer.getChildCount()) {
                TextView pkgView = (TextView) upgradePackageMainContainer.getChildAt(index);
                pkgView.setCompoundDrawablesWithIntrinsicBounds(radioBtnImageOn, 0, 0, 0);
            }
        }

        //reset content
        upgradePackageName.setText(null);
        upgradePackageDescriptionTitleLabel.setText("");
        upgradePackageDescriptionValueLabel.setText("");
        upgradePackageBudgetTitleLabel.setText("");
        upgradePackageBudgetDescriptionLabel.setText("");
        upgradePackageChargesDescriptionLabel.setText("");

        //reset visibility
        upgradePackageSelectedContainer.setVisibility(View.GONE);
        upgradePackageDescriptionTitleLabel.setVisibility(View.GONE);
        upgradePackageDescriptionValueLabel.setVisibility(View.GONE);
        upgradePackageBudgetTitleLabel.setVisibility(View.GONE);
        upgradePackageBudgetDescriptionLabel.setVisibility(View.GONE);
        upgradePackagePricesContainer.setVisibility(View.GONE);
        upgradePackageChargesDescriptionLabel.setVisibility(View.GONE);

        // Old price views are discarded; the setter also turns off the radio of the previous
        // selection.
        upgradePackageSelectedPackageAllPriceViews = null;
        setUpgradePackageSelectedPackageSelectedPriceView(null);

        //populate content
        if (upgradePackageSelectedPackage != null) {
            upgradePackageSelectedContainer.setVisibility(View.VISIBLE);
            upgradePackageName.setText(upgradePackageSelectedPackage.PackageName_);

            if (StringUtils.hasValue(upgradePackageSelectedPackage.Description_)) {
                upgradePackageDescriptionTitleLabel.setText(getString(R.string.packageDescription).toUpperCase());
                upgradePackageDescriptionValueLabel.setText(upgradePackageSelectedPackage.Description_);
                upgradePackageDescriptionTitleLabel.setVisibility(View.VISIBLE);
                upgradePackageDescriptionValueLabel.setVisibility(View.VISIBLE);
            }
            if (StringUtils.hasValue(upgradePackageSelectedPackage.PackageBudgetDescription_)) {
                upgradePackageBudgetDescriptionLabel.setText(upgradePackageSelectedPackage.PackageBudgetDescription_);
                upgradePackageBudgetDescriptionLabel.setVisibility(View.VISIBLE);
            }
            if (StringUtils.hasValue(upgradePackageSelectedPackage.PackageChargesDescription_)) {
                upgradePackageChargesDescriptionLabel.setText(upgradePackageSelectedPackage.PackageChargesDescription_);
                upgradePackageChargesDescriptionLabel.setVisibility(View.VISIBLE);
            }

            //prices
            upgradePackagePricesContainer.removeAllViews();
            // A one-budget package gets no price buttons; its name label is replaced by the
            // formatted first price.
            if (upgradePackageSelectedPackage.IsOneBudget_) {
                //display the only price
                PackagePrice firstPrice = (upgradePackageSelectedPackage.PackagePrices_ != null && upgradePackageSelectedPackage.PackagePrices_.length > 0) ? upgradePackageSelectedPackage.PackagePrices_[0] : null;
                if (firstPrice != null) {
                    String priceStr = StringUtils.stringFromFloat(firstPrice.Price_);
                    int stringID = upgradePackageSelectedPackage.IsPrepaid_ ? R.string.packagePriceFormat : R.string.packageBudgetFormat;
                    upgradePackageName.setText(String.format(getString(stringID), priceStr));
                }
            }
            else if ((upgradePackageSelectedPackage.PackagePrices_ != null && upgradePackageSelectedPackage.PackagePrices_.length > 0)
                || (upgradePackageSelectedPackage.UserCanChangeBudget_ && upgradePackageSelectedPackage.CustomBudgetFieldVisible_)) {

                // The price block is shown when fixed prices exist or the custom budget field is
                // allowed.
                upgradePackageBudgetTitleLabel.setVisibility(View.VISIBLE);
                upgradePackageBudgetTitleLabel.setText(getString(R.string.budget).toUpperCase());
                upgradePackagePricesContainer.setVisibility(View.VISIBLE);

                upgradePackageSelectedPackageAllPriceViews = new ArrayList<>();

                //add price buttons, the custom budget field goes last
                boolean hasCustomPrice = upgradePackageSelectedPackage.UserCanChangeBudget_ && upgradePackageSelectedPackage.CustomBudgetFieldVisible_;
                // One extra slot for the custom budget field, placed after all fixed prices.
                int pricesCount = hasCustomPrice ? upgradePackageSelectedPackage.PackagePrices_.length + 1 : upgradePackageSelectedPackage.PackagePrices_.length;
                int pricesViewHSpacing = ScreenUtils.convertDipToPixels(context, 10.0f);
                int pricesViewHPadding = ScreenUtils.convertDipToPixels(context, 16.0f);
                int sumFieldWidth = ScreenUtils.convertDipToPixels(context, 56.0f);
                int priceFieldToBtnPadding = ScreenUtils.convertDipToPixels(context, 2.0f);

                ViewGroup row = null;
                int pricesRowWidth = 0;
                // Rows wrap at the width of the fragment's root view.
                int pricesMaxWidth = getView().getWidth();

                for (int i = 0; i < pricesCount; i++) {
                    // Only the extra slot at index PackagePrices_.length is the budget field.
                    boolean isBudgetField = (i == upgradePackageSelectedPackage.PackagePrices_.length);
                    boolean isSelected = false;
                    String price = null;

                    // The custom field is prefilled and preselected only when the package asks for
                    // it and holds a value above 0.
                    if (isBudgetField && upgradePackageSelectedPackage.PrepopulateCustomBudgetField_ && StringUtils.hasValue(upgradePackageSelectedPackage.CustomBudgetField_)
                            && StringUtils.parseFloat(upgradePackageSelectedPackage.CustomBudgetField_, 0) > 0) {
                        price = upgradePackageSelectedPackage.CustomBudgetField_;
                        isSelected = isBudgetField;
                    }
                    else if (!isBudgetField) {
                        PackagePrice packagePrice = upgradePackageSelectedPackage.PackagePrices_[i];
                        // String concatenation of the float gives text such as "25.0", which also
                        // becomes the button title.
                        price = "" + packagePrice.Price_;
                        // A fixed price is preselected only when no custom field exists and it
                        // matches SelectedPriceID_.
                        isSelected = !hasCustomPrice && upgradePackageSelectedPackage.SelectedPriceID_ == packagePrice.PackagePriceID_;
                    }
                    // The custom field's button shows just "$", because the amount is typed beside
                    // it.
                    String priceTitle = isBudgetField ? "$" : String.format("$%s", price);

                    int widgetWidth = 0;
                    // Estimated width: the title measured at text size 13 and converted as dips,
                    // plus the checkbox width, two paddings and, for the custom field, the field
                    // width and gap. With density 2, a 30-unit title, a 48px checkbox and 32px
                    // paddings, that is 60 + 48 + 32 + 32 = 172px.
                    Paint dummyPaint = new Paint();
                    dummyPaint.setTextSize(13);
                    widgetWidth += ScreenUtils.convertDipToPixels(context, dummyPaint.measureText(priceTitle));
                    widgetWidth += ResourceUtils.getDrawable(context, R.drawable.checkbox_checked).getIntrinsicWidth();
                    widgetWidth += pricesViewHPadding;
                    widgetWidth += isBudgetField ? (sumFieldWidth + priceFieldToBtnPadding) : 0;
                    widgetWidth += pricesViewHPadding;
                    // Clamped, so a single very wide item still fits on its own row.
                    widgetWidth = Math.min(widgetWidth, pricesMaxWidth);

                    // A new row starts when the item would overflow, or before the first item.
                    if (pricesRowWidth + widgetWidth > pricesMaxWidth || row == null) {
                        row = addPackagePriceRow(context);
                        pricesRowWidth = 0;
                    }
                    // Spacing is counted after each item, matching the start margin the next item
                    // in the row receives.
                    pricesRowWidth += widgetWidth + pricesViewHSpacing;

                    ViewGroup pricesContainer = addPackagePriceView(context, price, priceTitle, pricesViewHSpacing, pricesViewHPadding, sumFieldWidth, priceFieldToBtnPadding, 13, isBudgetField);
                    upgradePackageSelectedPackageAllPriceViews.add(pricesContainer);

                    // The setter turns this container's radio on and any earlier selection off.
                    if (isSelected)
                        setUpgradePackageSelectedPackageSelectedPriceView(pricesContainer);
                }
            }
        }

        updateUpgradePackageSelectedPackageImage(true);
    }

    private void updateUpgradePackageSelectedPackageImage(boolean allowDownloadingImageByURL) {
        // Works like updateCurrentPackageImage for the selected upgrade package, but without the
        // laid-out check.
        String imgUrl = upgradePackageSelectedPackage != null ? upgradePackageSelectedPackage.PictureURL_ : null;
        if (StringUtils.hasValue(imgUrl)) {
            Bitmap packageImage = ImageCacheUtils.getInstance().getImage(imgUrl, allowDownloadingImageByURL);
            upgradePackageImageView.setVisibility(View.VISIBLE);
            upgradePackageImageView.setImageBitmap(packageImage);
            if (upgradePackageImageLoading != null) {
                if (ImageCacheUtils.getInstance().getImageConnection(imgUrl) != null)
                    upgradePackageImageLoading.setVisibility(View.VISIBLE);
                else
                    upgradePackageImageLoading.setVisibility(View.GONE);
            }
        }
        else {
            upgradePackageImageView.setVisibility(View.GONE);
            upgradePackageImageView.setImageBitmap(null);
            if (upgradePackageImageLoading != null)
                upgradePackageImageLoading.setVisibility(View.GONE);
        }
    }

    private void upgradePackagePressed(final TextView pkgBtn) {

        int index = -1;
        // The tapped row's position is found by identity among the list's children.
        for (int i = 0; i < upgradePackageMainContainer.getChildCount(); i++) {
            if (pkgBtn == upgradePackageMainContainer.getChildAt(i)) {
                index = i;
                break;
            }
        }

        UserAccount userAccount = DataService.sharedManager().userAccount;
        com.melbevia.merchant.model.generated.Common.Package selectedPackage = null;
        if (index != -1 && userAccount.packagesForUpgradeResult != null) {
            // Rows past the unavailable ones are selectable only when there is no current package
            // or it is prepaid. For example, with 2 unavailable and 3 available packages, row 3
            // selects available[1].
            if (index >= userAccount.packagesForUpgradeResult.UnavailablePackages_.length && (currentPackage == null || currentPackage.IsPrepaid_)) {
                if (index < userAccount.packagesForUpgradeResult.UnavailablePackages_.length + userAccount.packagesForUpgradeResult.AvailablePackages_.length)
                    selectedPackage = userAccount.packagesForUpgradeResult.AvailablePackages_[index - userAccount.packagesForUpgradeResult.UnavailablePackages_.length];
            }
            else {
                //package can't be chosen here, offer to contact customer support
                String contactCustomerSupportFormat = getString(R.string.contactCustomerSupportFormat);
                // Disabled rows open a dialog with clickable support phone and email links instead
                // of selecting.
                final String phoneNumber = "(555)555-0101";
                final String msg = ApplicationBase.getAppUtils().formatAppEmail("merchantsupport@%s");
                String formattedText = String.format(contactCustomerSupportFormat, phoneNumber, msg);
                SpannableString spannableText = new SpannableString(formattedText);

                ClickableSpan phoneClick = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        DeviceUtils.callPhoneNumber(true, phoneNumber, "+1");
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(ds.linkColor);
                        ds.setUnderlineText(false);
                    }
                };
                ClickableSpan emailClick = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + msg));
                        startActivity(Intent.createChooser(emailIntent, "Send Email"));
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(ds.linkColor);
                        ds.setUnderlineText(false);
                    }
                };

                ClickableSpan[] spans = new ClickableSpan[]{phoneClick, emailClick};
                String[] words = new String[]{phoneNumber, msg};
                for (int i = 0; i < 2; i++) {
                    String word = words[i];
                    int startIndex = formattedText.indexOf(word);
                    spannableText.setSpan(spans[i], startIndex, startIndex + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                new DialogCustomAlert(getActivity(), spannableText).show();
                // Returns before the selection setter, so the previous selection stays.
                return;
            }
        }

        // A row not found, or missing upgrade results, clears the selection.
        setUpgradePackageSelectedPackage(selectedPackage);
        updateECheckInfo();
        updateCancelAndSaveBtnState();
    }

    private void addPaymentHistoryRowForBill(Context context, final UserBill b) {
        // The payment timestamp is reformatted to a short date and time in GMT.
        String dtStr = DateUtils.formatDate(b.DateOfPayment_, "yyyy-MM-dd'T'HH:mm:ss.SSS", "GMT", "M/d/yy h:mm a", "GMT", 0);
        String priceStr = String.format("$%s", StringUtils.stringFromFloat(b.Amount_));
        String details = b.PaymentDetails_;
        String status = b.PaymentStatus_;
        String msg = String.format(getString(R.string.userBillInfoFormat), dtStr, priceStr, details, status);

        SpannableString msgSS = new SpannableString(msg);
        ArrayList<String> partsList = new ArrayList<>(Arrays.asList(dtStr, priceStr, details, status));

        // Bolds the first occurrence of each part in the message.
        for (String part : partsList)
            msgSS.setSpan(new StyleSpan(Typeface.BOLD), msg.indexOf(part), msg.indexOf(part) + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        // The first row (0 existing children) gets the tinted background and the next one white,
        // giving alternating stripes.
        container.setBackgroundColor(Color.parseColor(paymentHistoryResultsContainer.getChildCount() % 2 != 0 ? "#FFFFFF" : "#F0F6F8"));
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping a row opens the payment details dialog for that bill.
                DialogPaymentDetails dlg = new DialogPaymentDetails();
                dlg.userBill = b;
                dlg.show(getChildFragmentManager(), DialogPaymentDetails.TAG);
            }
        });

        TextView textView = new TextView(context);
        textView.setText(msgSS);
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        ViewUtils.setPaddingFromDP(textView, context, 4, 4, 4, 4);

        ImageView imgView = new ImageView(context);
        imgView.setImageResource(R.drawable.next_arrow);

        // Weight 1 lets the text take the remaining width, so the arrow stays at the right edge.
        LinearLayout.LayoutParams textViewLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textViewLP.weight = 1;

        LinearLayout.LayoutParams imageViewLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        imageViewLP.setMargins(0, 0, ScreenUtils.convertDipToPixels(context, 6), 0);
        imageViewLP.gravity = Gravity.CENTER;

        container.addView(textView, textViewLP);
        container.addView(imgView, imageViewLP);

        LinearLayout.LayoutParams containerLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        containerLP.setMargins(0, ScreenUtils.convertDipToPixels(context, 1), 0, 0);
        paymentHistoryResultsContainer.addView(container, containerLP);
    }

    private void updatePaymentHistoryUI() {
        if (getView() == null || getContext() == null || !ViewCompat.isLaidOut(getView()))
            return;

        UserAccount userAccount = DataService.sharedManager().userAccount;

        paymentHistoryNoItemsLabel.setVisibility(View.GONE);
        paymentHistoryNoItemsLabel.setText(null);

        paymentHistoryResultsContainer.setVisibility(View.GONE);
        paymentHistoryResultsContainer.removeAllViews();

        // The empty message appears only when no bills request is pending and the last result
        // holds zero bills.
        if (userAccount.connection(UserAccount.k_getUserBills) == null && userAccount.userBillsResult != null && userAccount.userBillsResult.UserBills_.length == 0) {
            paymentHistoryNoItemsLabel.setVisibility(View.VISIBLE);
            paymentHistoryNoItemsLabel.setText(R.string.EmptyUserBills);
        }
        if (userAccount.userBillsResult != null) {
            if (userAccount.userBillsResult.UserBills_.length > 0)
                paymentHistoryResultsContainer.setVisibility(View.VISIBLE);

            // Rows are rebuilt from scratch in result order, after the container was cleared
            // above.
            for (UserBill orderTxn : userAccount.userBillsResult.UserBills_)
                addPaymentHistoryRowForBill(getContext(), orderTxn);
        }
    }

    private void initSelectedPaymentMethod() {
        UserAccount userAccount = DataService.sharedManager().userAccount;
        // Temporary payment info takes priority over the saved info.
        PaymentInfo paymentInfo = (userAccount.paymentInfoTemp != null) ? userAccount.paymentInfoTemp : userAccount.paymentInfo;

        // Any method other than credit card or eCheck, or no info at all, defaults to credit card.
        if (paymentInfo != null && (paymentInfo.PaymentMethodID_ == k_paymentMethodCreditCard || paymentInfo.PaymentMethodID_ == k_paymentMethodeCheck))
            selectedPaymentMethodType = paymentInfo.PaymentMethodID_;
        else
            selectedPaymentMethodType = k_paymentMethodCreditCard;
        resetPaymentMethodValues();
    }

    private void resetPaymentMethodValues() {
        UserAccount userAccount = DataService.sharedManager().userAccount;
        PaymentInfo paymentInfo = (userAccount.paymentInfoTemp != null) ? userAccount.paymentInfoTemp : userAccount.paymentInfo;

        // The null checks let this run before the views are bound.
        if (cardCVVTextField != null)
            cardCVVTextField.setText("");
        setBillingAddressSameAsPrimaryChecked(false);

        // The expiration date is parsed from the stored GMT timestamp string; it stays null when
        // the info has none.
        selectedExpDate = paymentInfo != null && StringUtils.hasValue(paymentInfo.CardExpirationDate_)
                ? DateUtils.convertStringToDate(paymentInfo.CardExpirationDate_, "yyyy-MM-dd'T'HH:mm:ss.SSS", "GMT", 0) : null;
    }

    private void updatePaymentInfoUI() {
        if (getView() == null || !ViewCompat.isLaidOut(getView()))
            return;

        // Both radios are turned off and both blocks hidden first, so exactly the chosen method
        // shows.
        creditCardBtn.setCompoundDrawablesWithIntrinsicBounds(radioBtnImageOff, 0, 0, 0);
        eCheckBtn.setCompoundDrawablesWithIntrinsicBounds(radioBtnImageOff, 0, 0, 0);
        cardContainer.setVisibility(View.GONE);
        eCheckContainer.setVisibility(View.GONE);

        if (selectedPaymentMethodType == k_paymentMethodCreditCard) {
            creditCardBtn.setCompoundDrawablesWithIntrinsicBounds(radioBtnImageOn, 0, 0, 0);
            cardContainer.setVisibility(View.VISIBLE);
        }
        else if (selectedPaymentMethodType == k_paymentMethodeCheck) {
            eCheckBtn.setCompoundDrawablesWithIntrinsicBounds(radioBtnImageOn, 0, 0, 0);
            eCheckContainer.setVisibility(View.VISIBLE);
        }

        UserAccount userAccount = DataService.sharedManager().userAccount;
        PaymentInfo paymentInfo = (userAccount.paymentInfoTemp != null) ? userAccount.paymentInfoTemp : userAccount.paymentInfo;

        // Setting text fires the field watchers, so CVV visibility and the Save/Cancel state
        // follow the restored values.
        cardNumberTextField.setText(paymentInfo != null ? paymentInfo.CardNumber_ : "");
        cardNameOnCardTextField.setText(paymentInfo != null ? paymentInfo.NameOnCard_ : "");
        // Runs after the card number is filled, because visibility depends on comparing it with
        // the stored number.
        updateSecurityCodeVisibility();
        updateBillingAddressUI();
        updateCardExpDate();
        updateECheckInfo();
        eCheckAccountNumberTextField.setText(paymentInfo != null ? paymentInfo.AccountNumber_ : "");
        eCheckRoutingNumberTextField.setText(paymentInfo != null ? paymentInfo.RoutingNumber_ : "");
    }

    private void updateCardExpDate() {
        // The button shows month/year in GMT, or the placeholder while no date is set.
        String dateLabel = selectedExpDate != null ? DateUtils.formatDate(selectedExpDate.getTime(), k_expirationDateDisplayFormat, "GMT", 0) : getString(R.string.select_date);
        cardExpDateBtn.setText(dateLabel);
    }

    private void updateSecurityCodeVisibility() {
        cardCVVLabel.setVisibility(View.INVISIBLE);
        cardCVVTextField.setVisibility(View.INVISIBLE);

        UserAccount userAccount = DataService.sharedManager().userAccount;
        PaymentInfo paymentInfo = (userAccount.paymentInfoTemp != null) ? userAccount.paymentInfoTemp : userAccount.paymentInfo;

        // The code field shows when the number is empty or differs from the stored one. For
        // example, a stored "1234" with "1234" in the field keeps it hidden, while "5678" shows
        // it.
        boolean showPassword = !StringUtils.hasValue(cardNumberTextField.getText());

        //a card number different from the saved one needs its security code
        if (paymentInfo != null && !StringUtils.isStringEqual(cardNumberTextField.getText(), paymentInfo.CardNumber_))
            showPassword = true;

        if (showPassword) {
            cardCVVLabel.setVisibility(View.VISIBLE);
            cardCVVTextField.setVisibility(View.VISIBLE);
        }
    }

    private void updateBillingAddressUI() {

        UserAccount userAccount = DataService.sharedManager().userAccount;
        PaymentInfo paymentInfo = (userAccount.paymentInfoTemp != null) ? userAccount.paymentInfoTemp : userAccount.paymentInfo;
        // The checkbox decides whether the default or the billing address fills the fields.
        MerchantAddress address = paymentInfo != null ? (billingAddressSameAsPrimaryChecked ? paymentInfo.DefaultAddress_ : paymentInfo.BillingAddress_) : null;

        // Country is set before state, because a country change clears the state code.
        setSelectedCountryCode(address != null ? address.Country_ : null);
        setSelectedStateCode(address != null ? address.State_ : null);
        billingAddressAddressTextView.setText(address != null ? address.Address_ : null);
        billingAddressCityTextField.setText(address != null ? address.City_ : null);
        billingAddressZipTextField.setText(address != null ? address.Zip_ : null);
    }

    private void updateECheckInfo() {
        UserAccount userAccount = DataService.sharedManager().userAccount;

        eCheckInfoLabel.setText(null);
        eCheckInfoLabel.setVisibility(View.GONE);

        // The authorization text appears only for eCheck with a selected package, when the saved
        // method is not eCheck or the package choice changed.
        if (selectedPaymentMethodType == k_paymentMethodeCheck && upgradePackageSelectedPackage != null
                && (userAccount.paymentInfo.PaymentMethodID_ != k_paymentMethodeCheck || hasChangedPackageData())) {
            Calendar startDate = Calendar.getInstance();
            Calendar endDate = Calendar.getInstance();
            // The authorization period runs two years from today.
            endDate.add(Calendar.YEAR, 2);

            String dateStart = DateUtils.formatDate(startDate.getTime(), "MMMM, dd, yyyy", null, 0);
            String dateEnd = DateUtils.formatDate(endDate.getTime(), "MMMM, dd, yyyy", null, 0);
            int day = startDate.get(Calendar.DAY_OF_MONTH);
            // The day of month gets an ordinal suffix; 1 gives "1st", 2 gives "2nd", and for
            // example 15 gives "15th".
            String dayOfMonth = String.format(Locale.ENGLISH, "%dth", day);
            if (day == 1)
                dayOfMonth = "1st";
            else if (day == 2)
                dayOfMonth = "2nd";
            // The price comes from the selected price view, or the first price when none is
            // picked.
            String upgradePackagePrice = String.format("$%s", selectedUpgradePackagePrice());
            String upgradePackageName = upgradePackageSelectedPackage.PackageName_;
            String msg = String.format(getString(R.string.eCheckAuthorizeMessageFormat), dateStart, dayOfMonth, dateEnd, upgradePackagePrice, upgradePackageName);
            // The app name is inserted first, and the bold parts are then located in the final
            // text.
            String formattedMsg = ApplicationBase.getAppUtils().formatAppNameInString(msg);
            SpannableStringBuilder ssb = new SpannableStringBuilder(formattedMsg);

            ArrayList<String> partsList = new ArrayList<>(Arrays.asList(dateStart, dayOfMonth, dateEnd, upgradePackagePrice, upgradePackageName));
            for (String part : partsList)
                ssb.setSpan(new StyleSpan(Typeface.BOLD), formattedMsg.indexOf(part), formattedMsg.indexOf(part) + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            eCheckInfoLabel.setVisibility(View.VISIBLE);
            eCheckInfoLabel.setText(ssb);
        }
    }

    private boolean hasChangedPackageData() {
        //check package and budget
        int packageID = -1;
        // No selected package means no package change.
        if (upgradePackageSelectedPackage != null) {
            // A different package is a change by itself, without looking at prices.
            if (upgradePackageSelectedPackage.PackageID_ != currentPackage.PackageID_)
                packageID = upgradePackageSelectedPackage.PackageID_;
            else {
                int priceViewIndex = (upgradePackageSelectedPackageSelectedPriceView != null) ? upgradePackageSelectedPackageAllPriceViews.indexOf(upgradePackageSelectedPackageSelectedPriceView) : -1;

                if (priceViewIndex != -1) {
                    TextView priceField = upgradePackageSelectedPackageSelectedPriceView.getChildCount() > 1 ? (TextView) upgradePackageSelectedPackageSelectedPriceView.getChildAt(1) : null;

                    // For the same package, a fixed price counts as changed when its id differs
                    // from SelectedPriceID_.
                    if (priceViewIndex < upgradePackageSelectedPackage.PackagePrices_.length) {
                        if (upgradePackageSelectedPackage.PackagePrices_[priceViewIndex].PackagePriceID_ != upgradePackageSelectedPackage.SelectedPriceID_)
                            packageID = upgradePackageSelectedPackage.PackageID_;
                    }
                    else {
                        if (priceField != null) {
                            // Unparsable text counts as 0. For example, an empty field against a
                            // budget of "0" is no change, but "100" is a change.
                            float price = StringUtils.parseFloat(priceField.getText().toString(), 0);
                            if (price != StringUtils.parseFloat(currentPackage.Budget_, 0))
                                packageID = upgradePackageSelectedPackage.PackageID_;
                        }
                    }
                }
            }
        }

        return packageID >= 0;
    }

    private boolean hasChangedCreditCardData() {
        PaymentInfo paymentInfo = DataService.sharedManager().userAccount.paymentInfo;
        // Both dates are reduced to MM/yyyy before comparing, and an empty string stands for no
        // date on either side.
        String expDate = selectedExpDate != null ? DateUtils.formatDate(selectedExpDate.getTime(), k_expirationDateDisplayFormat, "GMT", 0) : "";
        String paymentInfoExpDate = "";
        if (paymentInfo != null && StringUtils.hasValue(paymentInfo.CardExpirationDate_))
            paymentInfoExpDate = DateUtils.formatDate(paymentInfo.CardExpirationDate_, "yyyy-MM-dd'T'HH:mm:ss.SSS", "GMT", k_expirationDateDisplayFormat, "GMT", 0);

        // Only the credit card method counts. Missing saved info, any differing field, or a
        // visible CVV while a card number is entered counts as a change.
        if (selectedPaymentMethodType == k_paymentMethodCreditCard
                && (paymentInfo == null
                    || cardNumberTextField != null && !StringUtils.isStringEqual(cardNumberTextField.getText(), paymentInfo.CardNumber_)
                    || cardNameOnCardTextField != null && !StringUtils.isStringEqual(cardNameOnCardTextField.getText(), paymentInfo.NameOnCard_)
                    || !StringUtils.isStringEqual(expDate, paymentInfoExpDate)
                    || cardCVVTextField != null && cardCVVTextField.getVisibility() == View.VISIBLE && StringUtils.hasValue(cardNumberTextField.getText())
                    || !StringUtils.isStringEqual(selectedCountryCode, paymentInfo.BillingAddress_.Country_)
                    || !StringUtils.isStringEqual(selectedStateCode, paymentInfo.BillingAddress_.State_)
                    || billingAddressCityTextField != null && !StringUtils.isStringEqual(billingAddressCityTextField.getText(), paymentInfo.BillingAddress_.City_)
                    || billingAddressZipTextField != null && !StringUtils.isStringEqual(billingAddressZipTextField.getText(), paymentInfo.BillingAddress_.Zip_)
                    || billingAddressAddressTextView != null && !StringUtils.isStringEqual(billingAddressAddressTextView.getText(), paymentInfo.BillingAddress_.Address_)))
            return true;

        return false;
    }

    private boolean hasChangedECheckData() {
        PaymentInfo paymentInfo = DataService.sharedManager().userAccount.paymentInfo;

        // Only the eCheck method counts; missing saved info or a differing account or routing
        // number is a change.
        if (selectedPaymentMethodType == k_paymentMethodeCheck
                && (paymentInfo == null
                    || eCheckAccountNumberTextField != null && !StringUtils.isStringEqual(eCheckAccountNumberTextField.getText(), paymentInfo.AccountNumber_)
                    || eCheckRoutingNumberTextField != null && !StringUtils.isStringEqual(eCheckRoutingNumberTextField.getText(), paymentInfo.RoutingNumber_)))
            return true;

        return false;
    }

    private boolean hasChangedPaymentMethodType() {
        // A saved method of k_paymentMethodNone never counts as a method change.
        return DataService.sharedManager().userAccount.paymentInfo != null
                && DataService.sharedManager().userAccount.paymentInfo.PaymentMethodID_ != k_paymentMethodNone
                && DataService.sharedManager().userAccount.paymentInfo.PaymentMethodID_ != selectedPaymentMethodType;
    }

    private boolean hasChangedData() {
        // Any single difference enables Save and Cancel.
        return hasChangedPackageData() || hasChangedCreditCardData() || hasChangedECheckData() || hasChangedPaymentMethodType();
    }

    private boolean isLoading() {
        // A connection object exists only while its request runs, so any non-null one counts as
        // loading.
        return DataService.sharedManager().userAccount.connection(UserAccount.k_getPackageAndPaymentInfo) != null
            || DataService.sharedManager().userAccount.connection(UserAccount.k_savePackageAndPaymentInfo) != null
            || DataService.sharedManager().userAccount.connection(UserAccount.k_getPackagesForUpgrade) != null
            || DataService.sharedManager().userAccount.connection(UserAccount.k_updateCurrentPackageBudget) != null
            || DataService.sharedManager().userAccount.connection(UserAccount.k_getUserBills) != null;
    }

    private void setCurrentPackage(com.melbevia.merchant.model.generated.Common.Package value) {
        // The fragment is moved from the old package's observers to the new one's, so it never
        // stays registered on a replaced package.
        if (currentPackage != null)
            currentPackage.deleteObserver(this);
        currentPackage = value;
        if (currentPackage != null)
            currentPackage.addObserver(this);
    }

    private void setTermsAndPrivacyChecked(boolean value) {
        termsAndPrivacyChecked = value;
        // The checkbox drawable is kept in step with the flag.
        upgradePackageAcceptTermsAndPolicyBtn.setCompoundDrawablesWithIntrinsicBounds(termsAndPrivacyChecked ? R.drawable.checkbox_checked : R.drawable.checkbox_unchecked, 0, 0, 0);
    }

    private void setUpgradePackageSelectedPackage(com.melbevia.merchant.model.generated.Common.Package value) {
        // Redraws when the package changes; null always redraws, which lets callers reset the
        // details even when nothing was selected.
        if (upgradePackageSelectedPackage != value || upgradePackageSelectedPackage == null) {
            upgradePackageSelectedPackage = value;
            updateUpgradePackagesSelectedPackageUI();
        }
    }

    private void setUpgradePackageSelectedPackageSelectedPriceView(ViewGroup value) {
        // Moves the radio from the previous container's button (child 0) to the new one.
        if (upgradePackageSelectedPackageSelectedPriceView != value) {
            if (upgradePackageSelectedPackageSelectedPriceView != null) {
                TextView priceBtn = (TextView) upgradePackageSelectedPackageSelectedPriceView.getChildAt(0);
                if (priceBtn != null)
                    priceBtn.setCompoundDrawablesWithIntrinsicBounds(radioBtnImageOff, 0, 0, 0);
            }

            upgradePackageSelectedPackageSelectedPriceView = value;

            if (upgradePackageSelectedPackageSelectedPriceView != null) {
                TextView priceBtn = (TextView) upgradePackageSelectedPackageSelectedPriceView.getChildAt(0);
                if (priceBtn != null)
                    priceBtn.setCompoundDrawablesWithIntrinsicBounds(radioBtnImageOn, 0, 0, 0);
            }
        }
    }

    private String selectedUpgradePackagePrice() {
        if (upgradePackageSelectedPackage == null)
            return "";

        String result = "";

        // The position in the price view list decides whether a fixed price or the custom field
        // supplies the amount.
        int index = (upgradePackageSelectedPackageSelectedPriceView != null) ? upgradePackageSelectedPackageAllPriceViews.indexOf(upgradePackageSelectedPackageSelectedPriceView) : -1;
        EditText cashPriceField = null;
        if (index != -1) {
            cashPriceField = upgradePackageSelectedPackageSelectedPriceView.getChildCount() > 1 ? (EditText) upgradePackageSelectedPackageSelectedPriceView.getChildAt(1) : null;
            if (index < upgradePackageSelectedPackage.PackagePrices_.length) {
                PackagePrice packagePrice = upgradePackageSelectedPackage.PackagePrices_[index];
                float price = (packagePrice != null) ? packagePrice.Price_ : 0;
                result = StringUtils.stringFromFloat(price);
            }
            else if (cashPriceField != null) {
                float oldBudget = StringUtils.parseFloat(currentPackage.Budget_, 0);
                float editBudget = StringUtils.parseFloat(cashPriceField.getText().toString(), 0);
                // The custom amount is clamped between max(absolute minimum, current budget) and
                // the absolute maximum. For example, with a budget of 300 and both limits beyond
                // it, 200 is shown as 300.
                float cashPrice = Math.min(k_upgradePackageCustomBudgetAbsMax, Math.max(Math.max(k_upgradePackageCustomBudgetAbsMin, oldBudget), editBudget));
                result = StringUtils.stringFromFloat(cashPrice);
            }
        }
        else {
            // With no price picked, the first fixed price is used, or an empty string when there
            // is none.
            PackagePrice packagePrice = null;
            if (upgradePackageSelectedPackage.PackagePrices_.length > 0)
                packagePrice = upgradePackageSelectedPackage.PackagePrices_[0];
            if (packagePrice != null)
                result = StringUtils.stringFromFloat(packagePrice.Price_);
        }

        return result;
    }

    private void setBillingAddressSameAsPrimaryChecked(boolean value) {
        billingAddressSameAsPrimaryChecked = value;
        // The null check allows calls before the views are bound, from resetPaymentMethodValues.
        if (billingAddressSameAsPrimaryBtn != null)
            billingAddressSameAsPrimaryBtn.setCompoundDrawablesWithIntrinsicBounds(billingAddressSameAsPrimaryChecked ? R.drawable.checkbox_checked : R.drawable.checkbox_unchecked, 0, 0, 0);
    }

    private void setSelectedCountryCode(String value) {
        // A new country, compared case-insensitively, clears the state; a null current code always
        // counts as new.
        if (selectedCountryCode == null || !selectedCountryCode.equalsIgnoreCase(value)) {
            selectedCountryCode = value;
            setSelectedStateCode(null);
        }

        // Falls back to the select-country placeholder when the code has no full name.
        String countryText = StringUtils.getFullCountry(selectedCountryCode);
        if (countryText == null || countryText.length() == 0)
            countryText = getString(R.string.select_country);
        billingAddressCountryBtn.setText(countryText);
    }

    private void setSelectedStateCode(String value) {
        // The code updates without side effects; the button text and enabled state are recomputed
        // below each time.
        if (selectedStateCode == null || !selectedStateCode.equalsIgnoreCase(value)) {
            selectedStateCode = value;
        }

        HashMap<String, String> nameToCode = StringUtils.getStateFullToShortMap(selectedCountryCode);
        String stateText = StringUtils.getFullState(selectedStateCode, selectedCountryCode);
        boolean isStateAvailable = nameToCode != null && nameToCode.size() > 0;
        // With no state name, the label asks to select a state, or says none are available when
        // the country has no state list.
        if (stateText == null || stateText.length() == 0)
            stateText = getString(nameToCode != null && nameToCode.size() > 0 ? R.string.select_state : R.string.no_states_available);

        // The button is disabled for countries without states, which also makes the state optional
        // in savePressed.
        billingAddressStateBtn.setEnabled(isStateAvailable);
        billingAddressStateBtn.setAlpha(isStateAvailable ? controlsEnabledAlpha : controlsDisabledAlpha);
        billingAddressStateBtn.setText(stateText);
    }
}
