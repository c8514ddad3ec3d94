/*
 * Shows an editable merchant account screen with three collapsible sections: merchant info,
 * password change, and contact address. The fragment reads from and observes the shared
 * DataService userAccount. onCreate asks it to refresh the account info and subscribes,
 * onCreateView fills the fields, update() reacts to the get and save connection notifications, and
 * onDestroy unsubscribes. Every edit recompares the fields with the stored accountInfo to enable
 * or disable Save and Cancel. Save validates the input and passes a newly built account object and
 * the password pair to AccountService.
 */
package com.melbevia.merchant.fragments;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welveto.DeviceUtils;
import com.welveto.StringUtils;
import com.welveto.connection.ConnectionTaskInterface;
import com.melbevia.merchant.R;
import com.melbevia.merchant.activity.StringListActivity;
import com.melbevia.merchant.constants.IConst;
import com.melbevia.merchant.datamodel.DataService;
import com.melbevia.merchant.datamodel.UserAccount;
import com.melbevia.merchant.fragments.BaseFragments.ExtFragment;
import com.melbevia.merchant.model.generated.Common.MerchantAddress;
import com.melbevia.merchant.model.generated.WebMethodsResult.GetMyAccountMerchant;
import com.melbevia.merchant.services.AccountService;
import com.melbevia.merchant.utils.MelbeviaApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Observable;

public class MyAccountFragment extends ExtFragment implements IConst, View.OnClickListener
{
	/**
	 * Must equal the number of section layouts added to sectionViews in onCreateView, because
	 * every per-section loop and array uses this bound.
	 */
	private static final int k_myAccountSectionCount = 3;
	private static final float controlsDisabledAlpha = 0.6f;
	private static final float controlsEnabledAlpha = 1.0f;
	
	/**
	 * Open flag per section, indexed like sectionViews. All start false, and onClick closes the
	 * other sections before toggling one, so at most one entry is true.
	 */
	private final boolean[] isSectionOpened = new boolean[k_myAccountSectionCount];
	
	/**
	 * Mirrors the "same as primary location" checkbox. While true, the country, state, city, zip
	 * and address controls are disabled.
	 */
	private boolean sameAsPrimaryLocationAddress;
	
	/**
	 * Country and state codes shown on the two picker buttons. They are changed only through
	 * setSelectedCountryCode and setSelectedStateCode, so the button labels stay in sync.
	 */
	private String selectedCountryCode;
	private String selectedStateCode;
	
	private EditText firstNameTextField;
	private EditText lastNameTextField;
	private EditText displayNameTextField;
	private TextView displayNameCharsLeftLabel;
	private EditText emailTextField;
	private EditText phoneTextField;
	private EditText currentPassTextField;
	private EditText newPassTextField;
	private EditText reenterPassTextField;	
	private TextView sameAsPrimaryLocationAddressBtn;
	private TextView countryBtn;
	private TextView stateBtn;
	private EditText cityTextField;
	private EditText zipTextField;
	private EditText addressTextView;
	
	private Button cancelBtn;
	private Button saveBtn;
	private ProgressBar progressBar;	
	
	/**
	 * Parallel lists indexed by section. onCreateView appends to them, so onDestroyView replaces
	 * them with empty lists. Otherwise a recreated view would append after the stale entries, and
	 * get(i) would return old views.
	 */
	private ArrayList<LinearLayout> sectionViews = new ArrayList<LinearLayout>();
	private ArrayList<TextView> sectionOpenBtns = new ArrayList<TextView>();
	private ArrayList<LinearLayout> sectionContentViews = new ArrayList<LinearLayout>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
        // The refresh request and the observer subscription happen once per fragment instance, not
        // per view. The matching deleteObserver is in onDestroy.
        super.onCreate(savedInstanceState);
        
        //refresh my account info on navigate to my account screen
	    DataService.sharedManager().userAccount.getMyAccountInfo();
	    //subscribe to my account data updates
	    DataService.sharedManager().userAccount.addObserver(this);
    }

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {		
	    super.onCreateView(inflater, container, savedInstanceState);
	    
		View view = inflater.inflate(R.layout.my_account, container, false);
		
		//Inflate header layout
		TextView screenTitle = (TextView)view.findViewById(R.id.screen_title);
		screenTitle.setText(DataService.sharedManager().userAccount.authenticateResult.MerchantName_); 
		
		//Inflate section views layout (Merchant info, Change pass, Location info)
		sectionViews.add((LinearLayout)view.findViewById(R.id.section_merchant_info));
		sectionViews.add((LinearLayout)view.findViewById(R.id.section_change_pass));
		sectionViews.add((LinearLayout)view.findViewById(R.id.section_primary_contact));
		
		//Inflate button layout ans set Events
		saveBtn = (Button)view.findViewById(R.id.btn_save);
		saveBtn.setOnClickListener(this);
		
		cancelBtn = (Button)view.findViewById(R.id.btn_cancel);
		cancelBtn.setOnClickListener(this);
		
		progressBar = (ProgressBar)view.findViewById(R.id.progress_bar);
		
		//Add listeners to all fields to update Cancel & Save btns state
		TextWatcher textChangedListener = new TextWatcher()
        {
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			public void afterTextChanged(Editable s) 
			{
				updateCancelAndSaveBtnState();
			}
		};
        
        //Inflate merchant info section
        firstNameTextField = (EditText)view.findViewById(R.id.first_name_edit);
        firstNameTextField.addTextChangedListener(textChangedListener);
        
        lastNameTextField = (EditText)view.findViewById(R.id.last_name_edit);
        lastNameTextField.addTextChangedListener(textChangedListener);
        
        displayNameTextField = (EditText)view.findViewById(R.id.display_name_edit);
        displayNameTextField.addTextChangedListener(textChangedListener);
        
        displayNameCharsLeftLabel = (TextView)view.findViewById(R.id.display_name_length);
        
        emailTextField = (EditText)view.findViewById(R.id.email_edit);
        emailTextField.addTextChangedListener(textChangedListener);
        
        phoneTextField = (EditText)view.findViewById(R.id.phone_edit);
        phoneTextField.addTextChangedListener(textChangedListener);
        
        //Inflate change pass section
        currentPassTextField = (EditText)view.findViewById(R.id.current_password_edit);
        currentPassTextField.addTextChangedListener(textChangedListener);
        
        newPassTextField = (EditText)view.findViewById(R.id.new_password_edit);
        newPassTextField.addTextChangedListener(textChangedListener);
        
        reenterPassTextField = (EditText)view.findViewById(R.id.reenter_password_edit);
        reenterPassTextField.addTextChangedListener(textChangedListener);
        
        //Inflate primary contact section
        sameAsPrimaryLocationAddressBtn = (TextView)view.findViewById(R.id.same_as_primary_location_btn);
        sameAsPrimaryLocationAddressBtn.setOnClickListener(this);
        
        countryBtn = (TextView)view.findViewById(R.id.country_btn);
        countryBtn.setOnClickListener(this);
        
        stateBtn = (TextView)view.findViewById(R.id.state_btn);
        stateBtn.setOnClickListener(this);
        
        cityTextField = (EditText)view.findViewById(R.id.city_edit);
        cityTextField.addTextChangedListener(textChangedListener);
        
        zipTextField = (EditText)view.findViewById(R.id.zip_edit);
        zipTextField.addTextChangedListener(textChangedListener);
        
        addressTextView = (EditText)view.findViewById(R.id.address_edit);
        addressTextView.addTextChangedListener(textChangedListener);
		
        //Set max input length to display name field and notify for left char count to label
		displayNameTextField.setFilters(new InputFilter[] {new InputFilter.LengthFilter(k_displayNameMaxLength)});
		// Second watcher on the display name only keeps the chars-left label current. Together
		// with the LengthFilter, the field cannot exceed k_displayNameMaxLength.
		displayNameTextField.addTextChangedListener(new TextWatcher() 
		{
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			public void afterTextChanged(Editable s) 
			{
				updateInfoLabel(s.length(), k_displayNameMaxLength, displayNameCharsLeftLabel);
			}
		});
		
		//Update for all sections closed
		for(int i =0 ; i < k_myAccountSectionCount ; i++)
		{
			// Relies on each section layout having its header TextView as child 0 and its content
			// LinearLayout as child 1. The casts fail otherwise.
			final TextView sectionOpenBtn = (TextView)(sectionViews.get(i).getChildAt(0));
			final LinearLayout sectionContentView = (LinearLayout)(sectionViews.get(i).getChildAt(1));
			sectionOpenBtns.add(sectionOpenBtn);
			sectionContentViews.add(sectionContentView);
			
			//Set section open event listener
			sectionOpenBtn.setOnClickListener(this);
			
			//Init section state
			updateSection(i,false);
		}
		
		//Update the primary address checkbox state and related new address controls state
		setSameAsPrimaryLocationAddress(false, true);
		
		//Fill fields from account info
		updateUIWithAccountInfo();
		
		//Update Save & Cancel btn state
		updateCancelAndSaveBtnState();
		
        return view;
    }
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		
		//return if not OK
		if(resultCode != Activity.RESULT_OK)
			return;
			
		switch(requestCode)
		{
			case REQUEST_COUNTRY:
			{
				//Update selected country
				setSelectedCountryCode(data.getStringExtra(StringListActivity.k_itemValueKey));
				
				//Update save&cancel states
				updateCancelAndSaveBtnState();
				
				break;
			}
			case REQUEST_STATE:
			{					
				//Update selected state
				setSelectedStateCode(data.getStringExtra(StringListActivity.k_itemValueKey));
				
				//Update save&cancel states
				updateCancelAndSaveBtnState();
				
				break;							
			}
		}
	}
	
	@Override
	public void onDestroyView()
	{
		// Releases view references after the view is gone. The fragment remains an observer until
		// onDestroy, so update() checks getView() before touching these fields.
		super.onDestroyView();
		firstNameTextField = null;
		lastNameTextField = null;
		displayNameTextField = null;
		displayNameCharsLeftLabel = null;
		emailTextField = null;
		phoneTextField = null;
		currentPassTextField = null;
		newPassTextField = null;
		reenterPassTextField = null;
		sameAsPrimaryLocationAddressBtn = null;
		countryBtn = null;
		stateBtn = null;
		cityTextField = null;
		zipTextField = null;
		addressTextView = null;
		saveBtn = null;
		cancelBtn = null;
		progressBar = null;
		sectionViews = new ArrayList<LinearLayout>();
		sectionOpenBtns = new ArrayList<TextView>();
		sectionContentViews = new ArrayList<LinearLayout>();	               	
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		
		//Unsubscribe from receiving notifications for my acount data updates
		DataService.sharedManager().userAccount.deleteObserver(this);
	}
	
	@Override
	public void onClick(View v) 
	{
		// Every click is ignored while the base fragment's canStartOtherActivity reports false.
		if(!canStartOtherActivity())
			return;
		
		// Section headers are recognised by their position in sectionOpenBtns. The checkbox,
		// pickers and Buttons are also TextViews, but indexOf gives -1 for them, so they fall
		// through to the id checks.
		TextView targetBtn = (v instanceof TextView) ? (TextView)(v) : null;
		int openSectionIndex = targetBtn != null ? sectionOpenBtns.indexOf(targetBtn) : -1;
		if(openSectionIndex >= 0 && openSectionIndex < k_myAccountSectionCount)
		{
			//Hide keyboard before close/open sections
			DeviceUtils.hideKeyboard(getActivity());
			
			//Close other sections
			for(int i =0 ; i < k_myAccountSectionCount ; i++)
			{
				// Accordion behaviour. For example, with section 0 open, tapping header 2 closes 0
				// with animation and opens 2, while tapping header 0 again only closes it.
				if(i != openSectionIndex && isSectionOpened[i])
				{
					isSectionOpened[i] = false;
					updateSection(i,true);
				}
			}
			
			//Open/close section 
			isSectionOpened[openSectionIndex] = !isSectionOpened[openSectionIndex];
			updateSection(openSectionIndex,true);
		}
		else if(v.getId() == R.id.same_as_primary_location_btn)
		{
			//Hide keyboard before area checkbox state 
			DeviceUtils.hideKeyboard(getActivity());
			
			//Update checkbox area state
			setSameAsPrimaryLocationAddress(!this.sameAsPrimaryLocationAddress,false);				
			
			// The checkbox has already been toggled, so this branch runs only on a change to
			// checked. The primary address is copied into the disabled contact fields, and every
			// field is cleared when no account info is loaded.
			if(this.sameAsPrimaryLocationAddress)
			{
				//If area is checked (confirm) copy values from primary address and set on contact address fields
				GetMyAccountMerchant account = DataService.sharedManager().userAccount.accountInfo;
				
				//Set contact address info from primary address
				setSelectedCountryCode(account != null ? account.PrimaryLocationAddress_.Country_ : null);
				// The state is set after the country, because setting a different country resets
				// the state to null.
				setSelectedStateCode(account != null ? account.PrimaryLocationAddress_.State_ : null);
				cityTextField.setText(account != null ? account.PrimaryLocationAddress_.City_ : null);
				zipTextField.setText(account != null ? account.PrimaryLocationAddress_.Zip_ : null);
				addressTextView.setText(account != null ? account.PrimaryLocationAddress_.Address_ : null);
			}
			
			//Update save&cancel state
			updateCancelAndSaveBtnState();				
		}
		else if(v.getId() == R.id.country_btn)
		{
			//Open country list for select
			Intent i = new Intent(getActivity(), StringListActivity.class);
			i.putExtra(StringListActivity.k_listTypeKey,PullListFragment.k_listFragmentTypeCountries);
			startActivityForResult(i, REQUEST_COUNTRY);
		}
		else if(v.getId() == R.id.state_btn)
		{
			//Open state list for select
			Intent i = new Intent(getActivity(), StringListActivity.class);
			i.putExtra(StringListActivity.k_listTypeKey,PullListFragment.k_listFragmentTypeStates);
			// The state picker gets the current country code so it can list that country's states.
			i.putExtra(StringListActivity.k_countryCodeKey,this.selectedCountryCode);
			startActivityForResult(i, REQUEST_STATE);
		}
		else if(v.getId() == R.id.btn_cancel)
		{
			cancelPressed();
		}
		else if(v.getId() == R.id.btn_save)
		{
			savePressed();
		}	
	}
	
	private void cancelPressed()
	{
		//Hide keyboard before discard info
		DeviceUtils.hideKeyboard(getActivity());
		
		//Restore UI content from actual or refresh account info
		updateUIWithAccountInfo();
		
		//Save and cancel should be disabled on enter and cancel
		updateCancelAndSaveBtnState();					
	}
	
	private void savePressed()
	{
		//Hide keyboard before save
		DeviceUtils.hideKeyboard(getActivity());
		
		//Save account info
		String oldPass = "";
		String newPass = "";
		
		//Validate and extract UI data
		String firstName = firstNameTextField.getText().toString();
		String lastName = lastNameTextField.getText().toString();
		String email = emailTextField.getText().toString();
		String displayName = displayNameTextField.getText().toString();
		if(!StringUtils.hasValue(firstName))
		{
			MelbeviaApplication.showMessage(R.string.err_empty_first_name);
			return;
		}
		if(!StringUtils.hasValue(lastName))
		{
			MelbeviaApplication.showMessage(R.string.err_empty_last_name);
			return;
		}
		if(!StringUtils.hasValue(email))
		{
			MelbeviaApplication.showMessage(R.string.err_empty_email);
			return;
		}
		if(!StringUtils.isValidEmail(email))
		{
			MelbeviaApplication.showMessage(R.string.err_invalid_email);
			return;
		}
		// The display name is optional and is range-checked only when non-empty. For example, with
		// a minimum of 3, "ab" is rejected while "" passes.
		if(StringUtils.hasValue(displayName) && (displayName.length() < k_displayNameMinLength || displayName.length() > k_displayNameMaxLength))
		{
			MelbeviaApplication.showMessage(String.format(getString(R.string.err_invalid_display_name),k_displayNameMinLength,k_displayNameMaxLength));
			return;
		}
		oldPass = currentPassTextField.getText().toString();
		newPass = newPassTextField.getText().toString();
		String reenterNewPass = reenterPassTextField.getText().toString();
		
		// The password checks run only if any of the three fields has text. They go in order:
		// current present, new and re-entered equal, new non-empty, then complexity.
		if(StringUtils.hasValue(oldPass) || StringUtils.hasValue(newPass) || StringUtils.hasValue(reenterNewPass))
		{
			if(!StringUtils.hasValue(oldPass))
			{				
				//Show current password error
				MelbeviaApplication.showMessage(R.string.change_password_empty_current);

				return;
			}
			if(!StringUtils.isStringEqual(newPass, reenterNewPass))
			{				
				//Show passwords dont match error
				MelbeviaApplication.showMessage(R.string.passwords_does_not_match);

				return;
			}				
			if(!StringUtils.hasValue(newPass))
			{				
				//Show password complexity error
				MelbeviaApplication.showMessage(R.string.err_passwords_not_complex);

				return;
			}			
			// The lookaheads require at least 8 characters, at least one letter, and at least one
			// digit or non-word character. "abcdefg1" passes, "abcdefgh" fails for lack of a digit
			// or symbol, and "ab1!" fails on length.
			if(!newPass.matches("^.*(?=.{8,})(?=.*[a-zA-Z])(?=.*[\\d\\W]).*$"))
			{				
				//Show password complexity error
				MelbeviaApplication.showMessage(R.string.err_passwords_not_complex);

				return;
			}
		}
		String phone = phoneTextField.getText().toString();
		String country = this.selectedCountryCode;
		String state = this.selectedStateCode;
		String city = cityTextField.getText().toString();
		String zip = zipTextField.getText().toString();
		String address = addressTextView.getText().toString();
		
		//Set account info to save and save it
		GetMyAccountMerchant accountInfo = new GetMyAccountMerchant();
		accountInfo.ContactAddress_ = new MerchantAddress();
		accountInfo.PrimaryLocationAddress_ = new MerchantAddress();
		
		accountInfo.FirstName_ = firstName;
		accountInfo.LastName_ = lastName;
		accountInfo.Email_ = email;
		accountInfo.DisplayName_ = displayName;
		accountInfo.ContactPhone_ = phone;
		accountInfo.ContactInfoSameAddressAsPrimaryLocation_ = this.sameAsPrimaryLocationAddress;
		accountInfo.ContactAddress_.Country_ = country;
		accountInfo.ContactAddress_.State_ = state;
		accountInfo.ContactAddress_.City_ = city;
		accountInfo.ContactAddress_.Zip_ = zip;
		accountInfo.ContactAddress_.Address_ = address;
		
		AccountService.saveMyAccountInfo(accountInfo, oldPass, newPass);
	}	
	
	@Override
	public void update(Observable observable, Object data)
	{
		// Notifications can arrive after onDestroyView, while the fragment is still subscribed but
		// its view fields are null.
		if(!isAdded() || getView() == null)
			return;
		
		//Extract notification type and connection values
		String notificationType = null;
		Object oldValue = null;
		Object newValue = null;
		// The payload is either a map carrying the notification type plus the old and new values,
		// or just the type name as a String.
		if(data instanceof HashMap)
		{
			HashMap map = (HashMap)data;
			notificationType = (String)map.get("notificationTypeParamName");
			oldValue = map.get("oldValueParamName");
			newValue = map.get("newValueParamName");
		}
		else if(data instanceof String)
		{
			notificationType = (String)data;
		}
		
		//A finished connection without error
		boolean isSucceeded = newValue == null && oldValue instanceof ConnectionTaskInterface
				&& ((ConnectionTaskInterface)oldValue).getErrorCode() == k_noError;
		
		// Only these two notification types from userAccount are handled. The loading state is
		// refreshed on every change, and on success the fields are refilled, which discards any
		// unsaved edits.
		if(observable == DataService.sharedManager().userAccount && notificationType != null
				&& (notificationType.equals("connection_name10") || notificationType.equals("connection_name11")))
		{
			updateLoading();
			
			if(isSucceeded)
				updateUIWithAccountInfo();
			
			updateCancelAndSaveBtnState();
		}
	}
	
	private void updateSection(final int openSectionIndex, boolean isAnimated)
	{
		int openedColor = Color.rgb(73, 123, 180);
		int closedColor = Color.rgb(18, 69, 125);
		// The colors are derived from the new state. Opening animates from closedColor to
		// openedColor, and closing animates the reverse.
		int fromColor = this.isSectionOpened[openSectionIndex] ? closedColor : openedColor;
		int toColor = this.isSectionOpened[openSectionIndex] ? openedColor : closedColor;
		int openBtnArrowIcon = this.isSectionOpened[openSectionIndex] ? R.drawable.arrow_section_opened : R.drawable.arrow_section_closed;
		final TextView sectionOpenBtn = sectionOpenBtns.get(openSectionIndex);
		LinearLayout sectionContentView = sectionContentViews.get(openSectionIndex);
		//Init should open or close
		boolean shouldOpen = this.isSectionOpened[openSectionIndex] && sectionContentView.getVisibility() != View.VISIBLE;
		boolean shouldClose =!this.isSectionOpened[openSectionIndex] && sectionContentView.getVisibility() != View.GONE;
		
		//Update section content visibility
		if(shouldOpen || shouldClose)
		{
			if(isAnimated)
				sectionContentView.setVisibility(shouldOpen ? View.VISIBLE : View.GONE);
			else
				sectionContentView.setVisibility(shouldOpen ? View.VISIBLE : View.GONE);				
		}
		
		//Update section open button color and arrow
		if(isAnimated)
		{	       
	        ValueAnimator colorAnim = ValueAnimator.ofObject(new ArgbEvaluator(), fromColor, toColor);
	        // The background fades over 250 ms, while the arrow icon below is swapped at once.
	        colorAnim.setDuration(250);	        
	        colorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
	            @Override
	            public void onAnimationUpdate(ValueAnimator animator) 
	            {
	            	sectionOpenBtn.setBackgroundColor((Integer)animator.getAnimatedValue());	                
	            }

	        });
	        colorAnim.start();
	        
	        sectionOpenBtn.setCompoundDrawablesWithIntrinsicBounds( 0, 0, openBtnArrowIcon, 0);
		}
		else
		{
			//Update section open button color and arrow
			sectionOpenBtn.setBackgroundColor(toColor);
			sectionOpenBtn.setCompoundDrawablesWithIntrinsicBounds( 0, 0, openBtnArrowIcon, 0);
		}
	}
	
	@Override
	protected void updateLoading() 
	{
		// The section contents are disabled while either account connection runs. INVISIBLE keeps
		// the progress bar's layout space, so nothing shifts when it appears.
		super.updateLoading();
		
		//Enable/disable sections content
		for(int i =0 ; i < k_myAccountSectionCount ; i++) 
			sectionContentViews.get(i).setEnabled(!isLoading());
		
		//Show/Hide progress
		progressBar.setVisibility(isLoading() ? View.VISIBLE : View.INVISIBLE);
	}
	
	
	
	private void updateUIWithAccountInfo()
	{
		UserAccount act = DataService.sharedManager().userAccount;
		// Prefers accountInfoTemp when present. hasChangedData compares only against accountInfo,
		// so a temp copy that differs leaves Save and Cancel enabled after filling.
		GetMyAccountMerchant accountInfo = act.accountInfoTemp!=null ? act.accountInfoTemp : act.accountInfo;

		//Set merchant info from account info
		firstNameTextField.setText(accountInfo != null ? accountInfo.FirstName_ : null);
		lastNameTextField.setText(accountInfo != null ? accountInfo.LastName_ : null);
		displayNameTextField.setText(accountInfo != null ? accountInfo.DisplayName_ : null);
		emailTextField.setText(accountInfo != null ? accountInfo.Email_ : null);
		phoneTextField.setText(accountInfo != null ? accountInfo.ContactPhone_ : null);
		
		//Set change pass fields to empty
		currentPassTextField.setText("");
		newPassTextField.setText("");
		reenterPassTextField.setText("");
		
		//Set location address from account info
		setSameAsPrimaryLocationAddress(accountInfo != null ? accountInfo.ContactInfoSameAddressAsPrimaryLocation_ : false, false);
		
		//Set contact address info from account info
		setSelectedCountryCode(accountInfo != null ? accountInfo.ContactAddress_.Country_ : null);
		setSelectedStateCode(accountInfo != null ? accountInfo.ContactAddress_.State_ : null);
		cityTextField.setText(accountInfo != null ? accountInfo.ContactAddress_.City_ : null);		
		zipTextField.setText(accountInfo != null ? accountInfo.ContactAddress_.Zip_ : null);
		addressTextView.setText(accountInfo != null ? accountInfo.ContactAddress_.Address_ : null);
		
		//Update labels
		updateInfoLabel(displayNameTextField.getText() != null ? displayNameTextField.getText().length() : 0, k_displayNameMaxLength, displayNameCharsLeftLabel);
	}
	
	private void updateCancelAndSaveBtnState()
	{
		// Both buttons are enabled only when no account connection is running and at least one
		// field differs from the stored account info.
		boolean isEnabled = !isLoading() && hasChangedData();		
		float alpha = isEnabled ? controlsEnabledAlpha : controlsDisabledAlpha;
		
		cancelBtn.setEnabled(isEnabled);
		cancelBtn.setAlpha(alpha);
		
		saveBtn.setEnabled(isEnabled);
		saveBtn.setAlpha(alpha);	
	}
	
	private void updateInfoLabel(int length, int maxLength, TextView label)
	{
		// The count is clamped at zero. For example, with a maximum of 30, a length of 28 gives 2
		// via num_chars_left, 29 gives 1 via one_chars_left, and 35 gives 0.
		int charLeft = maxLength - length;
		charLeft = charLeft < 0 ? 0 : charLeft;
		label.setText(String.format(getString(charLeft == 1 ? R.string.one_chars_left : R.string.num_chars_left),charLeft));
	}
	
	private boolean hasChangedData()
	{
		// Compares only against accountInfo, never against accountInfoTemp. With no account info
		// yet, the screen counts as changed.
		GetMyAccountMerchant accountInfo = DataService.sharedManager().userAccount.accountInfo;
		
		if(accountInfo == null)
			return true;
		
		if(!StringUtils.isStringEqual(firstNameTextField.getText(),accountInfo.FirstName_))
			return true;
		
		if(!StringUtils.isStringEqual(lastNameTextField.getText(),accountInfo.LastName_))
			return true;
		
		if(!StringUtils.isStringEqual(displayNameTextField.getText(),accountInfo.DisplayName_))
			return true;
		
		if(!StringUtils.isStringEqual(emailTextField.getText(),accountInfo.Email_))
			return true;
		
		if(!StringUtils.isStringEqual(phoneTextField.getText(),accountInfo.ContactPhone_))
			return true;
		
		// Any text in a password field counts as a change, because the stored account has nothing
		// to compare it with.
		if(StringUtils.hasValue(currentPassTextField.getText()))
			return true;
		
		if(StringUtils.hasValue(newPassTextField.getText()))
			return true;
		
		if(StringUtils.hasValue(reenterPassTextField.getText()))
			return true;
		
		// The checkbox and the two picker codes are compared from fields, not from the UI, since
		// the buttons display full names rather than codes.
		if(this.sameAsPrimaryLocationAddress != accountInfo.ContactInfoSameAddressAsPrimaryLocation_)
			return true;
		
		if(!StringUtils.isStringEqual(this.selectedCountryCode,accountInfo.ContactAddress_.Country_))
			return true;
		
		if(!StringUtils.isStringEqual(this.selectedStateCode,accountInfo.ContactAddress_.State_))
			return true;
		
		if(!StringUtils.isStringEqual(cityTextField.getText(),accountInfo.ContactAddress_.City_))
			return true;
		
		if(!StringUtils.isStringEqual(zipTextField.getText(),accountInfo.ContactAddress_.Zip_))
			return true;
		
		if(!StringUtils.isStringEqual(addressTextView.getText(),accountInfo.ContactAddress_.Address_))
			return true;
		
		return false;
	}
	
	
	
	/**
	 * Loading is detected by whether userAccount still holds a get or save connection under its
	 * key.
	 */
	private boolean isLoading()
	{
		//Loading while the account info or account save connection is running
		return DataService.sharedManager().userAccount.connection(UserAccount.k_getMyAccountInfo) != null
				|| DataService.sharedManager().userAccount.connection(UserAccount.k_saveMyAccountInfo) != null;
	}
	
	private void setSameAsPrimaryLocationAddress(boolean sameAsPrimaryLocationAddress, boolean forceUpdate)
	{
		// Returns early when the value is unchanged, unless forced for the initial styling in
		// onCreateView.
		if(this.sameAsPrimaryLocationAddress == sameAsPrimaryLocationAddress && !forceUpdate)
			return;
		
		this.sameAsPrimaryLocationAddress = sameAsPrimaryLocationAddress;

		//Update checkbox
		int checkImageId = this.sameAsPrimaryLocationAddress ? R.drawable.checkbox_checked : R.drawable.checkbox_unchecked;
		sameAsPrimaryLocationAddressBtn.setCompoundDrawablesWithIntrinsicBounds( 0, 0, checkImageId, 0);
		
		//Update related controls
		HashMap<String, String> states = StringUtils.getStateFullToShortMap(this.selectedCountryCode);
		
		boolean controlsEnabled = !this.sameAsPrimaryLocationAddress;//update areas dependent from checkbox
		float controlsAlpha = controlsEnabled ? controlsEnabledAlpha : controlsDisabledAlpha;		
		
		boolean selectStateBtnEnabled = controlsEnabled && (states != null && states.size() > 0);
		float selectStateBtnAlpha = selectStateBtnEnabled ? controlsEnabledAlpha : controlsDisabledAlpha;
		
		countryBtn.setEnabled(controlsEnabled);
		countryBtn.setAlpha(controlsAlpha);
		
		stateBtn.setEnabled(selectStateBtnEnabled);
		stateBtn.setAlpha(selectStateBtnAlpha);
		
		cityTextField.setEnabled(controlsEnabled);
		cityTextField.setAlpha(controlsAlpha);
		
		zipTextField.setEnabled(controlsEnabled);
		zipTextField.setAlpha(controlsAlpha);
		
		addressTextView.setEnabled(controlsEnabled);
		addressTextView.setAlpha(controlsAlpha);
	}
	
	private void setSelectedCountryCode(String selectedCountryCode)
	{
		//the value should not be the same
		if(this.selectedCountryCode == null 
				|| !this.selectedCountryCode.equalsIgnoreCase(selectedCountryCode))
		{
			//Keep the selected country code
				this.selectedCountryCode = selectedCountryCode;
			
			//Reset selected state
			setSelectedStateCode(null);
		}
		
		//Update UI
		String country = StringUtils.getFullCountry(this.selectedCountryCode);
		
		//The default text for country button is "Select country" when no country is known
		String countryName = (country == null || country.length() == 0) ? getString(R.string.select_country) : country;
		countryBtn.setText(countryName);
	}
	
	private void setSelectedStateCode(String selectedStateCode)
	{
		//the value should not be the same
		if(this.selectedStateCode == null 
				|| !this.selectedStateCode.equalsIgnoreCase(selectedStateCode))
				this.selectedStateCode = selectedStateCode;
		
		//Update UI
		HashMap<String, String> states = StringUtils.getStateFullToShortMap(this.selectedCountryCode);
		String state = StringUtils.getFullState(this.selectedStateCode, this.selectedCountryCode);
		boolean stateEnabled = (states != null && states.size()>0);
		//The default text for state button is "Select state" when the country has states, otherwise "No states available"
		String stateName = (state == null || state.length() == 0) ? getString(stateEnabled ? R.string.select_state : R.string.no_states_available) : state;
		
		// Repeats the enable rule from setSameAsPrimaryLocationAddress, so a country change
		// updates the state button without toggling the checkbox.
		stateBtn.setEnabled(!sameAsPrimaryLocationAddress && stateEnabled);
		stateBtn.setAlpha(!sameAsPrimaryLocationAddress && stateEnabled ? controlsEnabledAlpha : controlsDisabledAlpha);
		stateBtn.setText(stateName);		
	}
}
