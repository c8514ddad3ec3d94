/*
 * Shows a list of leads held by the shared DataService leads-on-demand data manager, with a
 * MerchantFiltersFragment in the list header whose selections become the request parameters for
 * every load. An inner adapter binds each Lead to a recycled row through a view holder that also
 * handles taps: buy and details open dialogs, and the phone and email labels start a call or an
 * email only for the merchant's own leads. The fragment observes the user account from onCreate to
 * onDestroy and reloads when a matching notification arrives whose old value is a connection task
 * with error code k_noError and no new value. A lead passed in the fragment arguments opens its
 * details dialog once, on resume.
 */
package com.melbevia.merchant.fragments;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.FragmentManager;

import com.welveto.DateUtils;
import com.welveto.DeviceUtils;
import com.welveto.FontUtils;
import com.welveto.OrderedHashMap;
import com.welveto.ResourceUtils;
import com.welveto.SpannableStringBuilderCompat;
import com.welveto.StringUtils;
import com.welveto.ViewUtils;
import com.welveto.connection.ConnectionTaskInterface;
import com.welveto.controls.WrapWidthTextView;
import com.welveto.fragments.BaseFragments.BaseListFragment;
import com.melbevia.merchant.R;
import com.melbevia.merchant.constants.IConst;
import com.melbevia.merchant.datamodel.DataService;
import com.melbevia.merchant.datamodel.MerchantFilterOptions;
import com.melbevia.merchant.dialogs.DialogLeadConfirmBuy;
import com.melbevia.merchant.dialogs.DialogLeadDetails;
import com.melbevia.merchant.model.generated.Common.Lead;
import com.melbevia.merchant.utils.IntentUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Observable;

/**
 * Also acts as the filters fragment's listener, so every filter change triggers a refresh through
 * merchantFilterUpdated.
 */
public final class LeadsOnDemandListFragment extends PullListFragment implements MerchantFiltersFragment.FilterUpdatedListener
{
	//----------------------------------------------------------------------------------------------
	// Inner types

	private final class LeadsListAdapter extends BaseAdapter implements IConst, BaseListFragment.CommonAdapterInterface
	{
		/**
		 * Holds the views of one inflated row and the Lead currently bound to it; the same holder
		 * is the click listener for the row's buy, details, phone and email views, so clicks
		 * always act on whatever lead was bound most recently.
		 */
		private final class LeadViewHolder implements View.OnClickListener
		{
			@Override
			public void onClick(View v)
			{
				// Dispatches on the clicked view's id; both dialogs are shown on the child
				// fragment manager, so they belong to this fragment rather than to the activity.
				if (v.getId() == R.id.buyBtn)
				{
					DialogLeadConfirmBuy.show(getChildFragmentManager(), lead);
				}
				else if (v.getId() == R.id.detailsBtn)
				{
					DialogLeadDetails.show(getChildFragmentManager(), lead);
				}
				else if (v.getId() == R.id.phoneLabel)
				{
					// Calling is allowed only for leads the merchant owns; for other leads a tap
					// on the phone label does nothing.
					if (lead.IsMine_)
					{
						DeviceUtils.callPhoneNumber(true, lead.Phone_, null);
					}
				}
				else if (v.getId() == R.id.emailLabel)
				{
					if (lead.IsMine_)
					{
						// Builds an ACTION_SEND intent with the message/rfc822 type and the lead's
						// address, then wraps it in a chooser titled with that address; as with
						// the phone label, this happens only for owned leads.
						final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
						emailIntent.setType("message/rfc822");
						emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { lead.Email_ });
						startActivity(Intent.createChooser(emailIntent, lead.Email_));
					}
				}
			}

			private ViewGroup mainContainer;
			private TextView nameLabel;
			private TextView stateLabel;
			private TextView zipLabel;
			private TextView phoneLabel;
			private TextView emailLabel;
			private TextView dateLabel;
			private ImageView hotIcon;

			private TextView buyBtn;
			private TextView detailsBtn;

			/**
			 * Set by setLead before each update call; update does nothing while it is null.
			 */
			Lead lead;

			void setLead(final Lead lead)
			{
				this.lead = lead;
			}

			/**
			 * Fills every label from the bound lead and restyles the row; rowPosition picks the
			 * background, and ownership (IsMine_) picks the colors, the bold typeface and whether
			 * the hot icon and buy button show.
			 */
			@SuppressWarnings("ConstantConditions")
			void update(int rowPosition)
			{
				if (lead == null)
				{
					return;
				}

				final String naStr = getString(R.string.not_available_short);

				if (getContext() != null)
				{
					int resId;

					// Row 0 gets the top background; after that even rows are gray and odd rows
					// white, so row 3 is white and row 4 is gray. The background is only set when
					// a context is available.
					if (rowPosition == 0)
					{
						resId = R.drawable.list_item_stroked_gray_top_bg;
					}
					else if (rowPosition % 2 == 0)
					{
						resId = R.drawable.list_item_stroked_gray_bg;
					}
					else
					{
						resId = R.drawable.list_item_stroked_white_bg;
					}

					mainContainer.setBackground(ContextCompat.getDrawable(getContext(), resId));
				}

				String dateStr = "";

				if (StringUtils.hasValue(lead.Date_))
				{
					// The lead date is parsed with the same pattern in GMT twice, once for the
					// date part and once for the time part; a date string is built only when both
					// results have a value, otherwise the label falls back to the short "not
					// available" text.
					final String date = DateUtils.formatDate(lead.Date_, "yyyy-MM-dd'T'HH:mm:ss.SSS", "GMT",
					                                         "MM/dd/yyyy", "GMT", 0L);

					final String time = DateUtils.formatDate(lead.Date_, "yyyy-MM-dd'T'HH:mm:ss.SSS", "GMT",
					                                         "h:mm a", "GMT", 0L);

					if (StringUtils.hasValue(date) && StringUtils.hasValue(time))
					{
						dateStr = String.format("%s %s", date, time);
					}
				}

				// Name, phone and email fall back to an empty string, while state, zip and date
				// fall back to the short "not available" string.
				String nameStr = StringUtils.hasValue(lead.Name_) ? lead.Name_ : "";
				String stateStr = StringUtils.hasValue(lead.State_) ? lead.State_ : naStr;
				String zipStr = StringUtils.hasValue(lead.Zip_) ? lead.Zip_ : naStr;
				String phoneStr = StringUtils.hasValue(lead.Phone_) ? lead.Phone_ : "";
				String emailStr = StringUtils.hasValue(lead.Email_) ? lead.Email_ : "";
				dateStr = StringUtils.hasValue(dateStr) ? dateStr : naStr;

				// A single builder is reused for all six labels; clear() and clearSpans() between
				// labels drop both the old text and its bold and size spans, so styling never
				// leaks from one label to the next.
				final SpannableStringBuilderCompat strbl = new SpannableStringBuilderCompat();
				strbl.append(String.format("%s: ", getString(R.string.name)), new StyleSpan(Typeface.BOLD), 0);
				strbl.append(nameStr, new RelativeSizeSpan(1.05f), 0);
				nameLabel.setText(strbl);
				strbl.clear();
				strbl.clearSpans();

				strbl.append(String.format("%s: ", getString(R.string.state)), new StyleSpan(Typeface.BOLD), 0);
				strbl.append(stateStr, new RelativeSizeSpan(1.05f), 0);
				stateLabel.setText(strbl);
				strbl.clear();
				strbl.clearSpans();

				strbl.append(String.format("%s: ", getString(R.string.zip_code)), new StyleSpan(Typeface.BOLD), 0);
				strbl.append(zipStr, new RelativeSizeSpan(1.05f), 0);
				zipLabel.setText(strbl);
				strbl.clear();
				strbl.clearSpans();

				// The phone icon is added only for an owned lead that has a phone number, which
				// matches the condition under which onClick places a call.
				final boolean addPhoneIcon = lead.IsMine_ && StringUtils.hasValue(phoneStr);
				strbl.append(String.format("%s: ", getString(R.string.phone)), new StyleSpan(Typeface.BOLD), 0);

				strbl.append(phoneStr, new RelativeSizeSpan(1.05f), 0);

				// A WrapWidthTextView gets the icon as an end compound drawable; any other
				// TextView gets three trailing spaces with an ImageSpan over the last one, which
				// relies on the bounds set in the adapter constructor.
				if (phoneLabel instanceof WrapWidthTextView)
				{
					phoneLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, addPhoneIcon ? phoneIcon : null, null);
				}
				else
				{
					if (addPhoneIcon)
					{
						strbl.append("   ");
						final ImageSpan span = new ImageSpan(phoneIcon, ImageSpan.ALIGN_BOTTOM);
						strbl.setSpan(span, strbl.length() - 1, strbl.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
					}
				}

				phoneLabel.setText(strbl);

				// Same rule and placement as the phone icon, using the email value and emailIcon.
				final boolean addEmailIcon = lead.IsMine_ && StringUtils.hasValue(emailStr);
				strbl.clear();
				strbl.clearSpans();
				strbl.append(String.format("%s: ", getString(R.string.email)), new StyleSpan(Typeface.BOLD), 0);
				strbl.append(emailStr, new RelativeSizeSpan(1.05f), 0);

				if (emailLabel instanceof WrapWidthTextView)
				{
					emailLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, addEmailIcon ? emailIcon : null, null);
				}
				else
				{
					if (addEmailIcon)
					{
						strbl.append("   ");
						final ImageSpan span = new ImageSpan(emailIcon, ImageSpan.ALIGN_BOTTOM);
						strbl.setSpan(span, strbl.length() - 1, strbl.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
					}
				}

				emailLabel.setText(strbl);

				strbl.clear();
				strbl.clearSpans();
				strbl.append(String.format("%s: ", getString(R.string.date)), new StyleSpan(Typeface.BOLD), 0);
				strbl.append(dateStr, new RelativeSizeSpan(1.05f), 0);
				dateLabel.setText(strbl);

				// Owned leads use myLeadTextColor for name, state, zip and date, while phone and
				// email always keep newLeadTextColor so the tinted icon sits beside neutral text.
				nameLabel.setTextColor(Color.parseColor(lead.IsMine_ ? myLeadTextColor : newLeadTextColor));
				stateLabel.setTextColor(Color.parseColor(lead.IsMine_ ? myLeadTextColor : newLeadTextColor));
				zipLabel.setTextColor(Color.parseColor(lead.IsMine_ ? myLeadTextColor : newLeadTextColor));
				phoneLabel.setTextColor((Color.parseColor(newLeadTextColor)));
				emailLabel.setTextColor((Color.parseColor(newLeadTextColor)));
				dateLabel.setTextColor(Color.parseColor(lead.IsMine_ ? myLeadTextColor : newLeadTextColor));

				nameLabel.setTypeface(lead.IsMine_ ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
				stateLabel.setTypeface(lead.IsMine_ ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
				zipLabel.setTypeface(lead.IsMine_ ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
				phoneLabel.setTypeface(lead.IsMine_ ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
				emailLabel.setTypeface(lead.IsMine_ ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
				dateLabel.setTypeface(lead.IsMine_ ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);

				// The hot marker shows only for hot leads the merchant does not yet own, and the
				// buy button is hidden once a lead is owned.
				hotIcon.setVisibility(lead.IsHot_ && !lead.IsMine_ ? View.VISIBLE : View.GONE);
				buyBtn.setVisibility(lead.IsMine_ ? View.GONE : View.VISIBLE);
			}
		}

		/**
		 * Hex color strings parsed with Color.parseColor on every bind; myLeadTextColor also tints
		 * both contact icons.
		 */
		String newLeadTextColor = "#73879C";
		String myLeadTextColor = "#1abb9c";

		/**
		 * mutate() gives this adapter its own drawable state before wrapping, so the tint applied
		 * in the constructor does not change other users of the same drawable resource;
		 * getContext() is read when the adapter is built, which happens in onActivityCreated.
		 */
		Drawable phoneIcon = DrawableCompat.wrap(ResourceUtils.getDrawable(getContext(),
		                                                                   R.drawable.lead_phone_icon).mutate());
		Drawable emailIcon = DrawableCompat.wrap(ResourceUtils.getDrawable(getContext(),
		                                                                   R.drawable.lead_email_icon).mutate());

		/**
		 * Sets each icon's bounds to its intrinsic size, because an ImageSpan draws using the
		 * drawable's bounds, and tints both icons with myLeadTextColor.
		 */
		LeadsListAdapter()
		{
			phoneIcon.setBounds(0, 0, phoneIcon.getIntrinsicWidth(), phoneIcon.getIntrinsicHeight());
			emailIcon.setBounds(0, 0, emailIcon.getIntrinsicWidth(), emailIcon.getIntrinsicHeight());

			DrawableCompat.setTint(phoneIcon, Color.parseColor(myLeadTextColor));
			DrawableCompat.setTint(emailIcon, Color.parseColor(myLeadTextColor));
		}

		@Override
		public int getCount()
		{
			// Reports zero rows while no data manager is set; getItem does not repeat this check
			// and reads itemsList directly.
			return dataManager != null ? dataManager.itemsList.size() : 0;
		}

		@Override
		public Object getItem(int position)
		{
			return dataManager.itemsList.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			// Every row reports id 0.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// A row is inflated and given a view holder only when no recycled view is passed in; a
			// recycled view already carries its holder as its tag.
			final Context mContext = parent.getContext();

			View view = convertView;

			if (view == null)
			{
				LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				if (inflater != null)
				{
					view = inflater.inflate(R.layout.row_lod_lead, parent, false);

					if (view != null)
					{
						setViewHolder(view);
					}
				}
			}

			if (view == null)
			{
				return null;
			}

			// Only the last row gets 12dp of bottom padding; with five items, position 4 gets 12
			// and positions 0 to 3 get 0.
			final int padBottom;
			if (position == getCount() - 1)
			{
				padBottom = 12;
			}
			else
			{
				padBottom = 0;
			}

			ViewUtils.setPaddingFromDP(view, getContext(), 15, 0, 15, padBottom);

			LeadViewHolder holder = (LeadViewHolder) view.getTag();

			Object obj = getItem(position);

			// The holder must receive its lead before update, since update reads the lead it
			// stores.
			holder.setLead((Lead) obj);
			holder.update(position);

			// Turns off every layout transition type on the row container at each bind, so content
			// changed while rebinding a recycled row is applied without animation.
			final LayoutTransition transition = holder.mainContainer.getLayoutTransition();
			if (transition != null)
			{
				transition.disableTransitionType(LayoutTransition.APPEARING);
				transition.disableTransitionType(LayoutTransition.CHANGE_APPEARING);

				transition.disableTransitionType(LayoutTransition.DISAPPEARING);
				transition.disableTransitionType(LayoutTransition.CHANGING);
				transition.disableTransitionType(LayoutTransition.CHANGE_DISAPPEARING);
			}

			return view;
		}

		/**
		 * Looks up all row views once, sets the buy and details glyphs in the
		 * fontAwesome5FreeSolid900 font, registers the holder as the click listener for four views
		 * and stores it as the row's tag for getView to read back.
		 */
		private void setViewHolder(View view)
		{
			final LeadViewHolder holder = new LeadViewHolder();
			holder.mainContainer = (ViewGroup) view.findViewById(R.id.main_container);
			holder.nameLabel = (TextView) view.findViewById(R.id.nameLabel);
			holder.stateLabel = (TextView) view.findViewById(R.id.stateLabel);
			holder.zipLabel = (TextView) view.findViewById(R.id.zipLabel);
			holder.phoneLabel = (TextView) view.findViewById(R.id.phoneLabel);
			holder.emailLabel = (TextView) view.findViewById(R.id.emailLabel);
			holder.dateLabel = (TextView) view.findViewById(R.id.dateLabel);
			holder.hotIcon = (ImageView) view.findViewById(R.id.hotIcon);

			holder.buyBtn = (TextView) view.findViewById(R.id.buyBtn);
			holder.detailsBtn = (TextView) view.findViewById(R.id.detailsBtn);

			holder.buyBtn.setTypeface(FontUtils.getCustomFont("fontAwesome5FreeSolid900"));
			holder.detailsBtn.setTypeface(FontUtils.getCustomFont("fontAwesome5FreeSolid900"));

			holder.buyBtn.setText("\uf07a");
			holder.detailsBtn.setText("\uf129");

			holder.phoneLabel.setOnClickListener(holder);
			holder.emailLabel.setOnClickListener(holder);
			holder.buyBtn.setOnClickListener(holder);
			holder.detailsBtn.setOnClickListener(holder);

			view.setTag(holder);
		}

		@Override
		public void cleanUpCell(View view)
		{

		}
	}

	//----------------------------------------------------------------------------------------------
	// Fields

	private MerchantFiltersFragment filtersFragment;

	//----------------------------------------------------------------------------------------------
	// Initialization

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// The data manager is set before the base class loads anything, and the account observer
		// added here is removed in onDestroy.
		super.onCreate(savedInstanceState);

		setDataManager(DataService.sharedManager().leadsOnDemandDataManager);

		DataService.sharedManager().userAccount.addObserver(this);
	}


	//----------------------------------------------------------------------------------------------
	// UI component callbacks

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
	{
		// The header title is built only once and kept in headerTitle, so it survives later view
		// recreation of the same fragment instance.
		if (headerTitle == null)
		{
			headerTitle = new TextView(inflater.getContext());
			headerTitle.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
			headerTitle.setText(R.string.leads_on_demand);
			headerTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
			headerTitle.setTypeface(Typeface.DEFAULT_BOLD);
			headerTitle.setTextColor(Color.parseColor("#545454"));
			ViewUtils.setPaddingFromDP(headerTitle, inflater.getContext(), 15, 10, 15, 0);
		}

		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState)
	{
		// Runs before the superclass call, so filtersFragment and headerUnderTitleView are already
		// assigned when super.onActivityCreated runs.
		initFiltersFragment();

		super.onActivityCreated(savedInstanceState);

		getListView().setDividerHeight(0);
		getListView().setDivider(null);

		// A new adapter is created each time onActivityCreated runs, which also reloads and
		// re-tints the two icons from the current context.
		setListAdapter(new LeadsListAdapter());
		setHeaderEmptyListText(R.string.EmptyLeadsList);
	}

	@Override
	public void onResume()
	{
		super.onResume();

		Bundle args = getArguments();
		// A lead bundled in the arguments opens its details dialog; the arguments are then cleared
		// so later resumes do not open it again.
		Lead lead = args != null ? IntentUtils.getBundleLead(args) : null;

		if (lead != null)
		{
			DialogLeadDetails.show(getChildFragmentManager(), lead);

			setArguments(null);
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();

		DataService.sharedManager().userAccount.deleteObserver(this);
	}

	//----------------------------------------------------------------------------------------------
	// Event source callbacks

	@Override
	public void update(Observable observable, Object val)
	{
		// The superclass gets every notification first; this override then only acts while the
		// fragment is added and has an activity.
		super.update(observable, val);

		if (!isAdded() || getActivity() == null)
		{
			return;
		}

		String notificationName = null;

		Object oldValue = null;
		Object newValue = null;

		// A notification arrives either as a HashMap holding the name plus old and new values
		// under fixed keys, or as a bare String holding only the name, in which case both values
		// stay null and the reload below cannot happen.
		if (val != null)
		{
			if (val instanceof HashMap<?, ?>)
			{
				HashMap<?, ?> userInfo = (HashMap<?, ?>) val;

				notificationName = (String) userInfo.get("notificationTypeParamName");

				oldValue = userInfo.get("oldValueParamName");
				newValue = userInfo.get("newValueParamName");
			}
			else if (val instanceof String)
			{
				notificationName = (String) val;
			}
		}

		// Counts as succeeded only when there is no new value and the old value is a connection
		// task whose error code is Integer.MAX_VALUE.
		boolean leadPurchaseSucceeded = (newValue == null && oldValue instanceof ConnectionTaskInterface && ((ConnectionTaskInterface) oldValue)
				.getErrorCode() == k_noError);

		if (notificationName != null && observable == DataService.sharedManager().userAccount)
		{
			// Reloads only for this notification name combined with leadPurchaseSucceeded;
			// every other user account notification is ignored here.
			if (notificationName.equals("connection_name20") && leadPurchaseSucceeded)
			{
				// Reloads the data and then starts the refresh action so the list picks up the
				// changed lead state.
				reloadData(true);
				performRefreshAction();
			}
		}
	}

	//----------------------------------------------------------------------------------------------
	// Fragments utility methods

	// Filter types: 6 - lead type, 5 - sorting, 7 - start date, 8 - end date
	private void initFiltersFragment()
	{
		// Without a context the method returns early, leaving filtersFragment null;
		// getManagerRequestParams then returns null.
		if (getContext() == null)
		{
			return;
		}

		final FragmentManager fragmentManager = getChildFragmentManager();
		final String filtersFragmentName = MerchantFiltersFragment.class.getSimpleName();

		// Reuses a MerchantFiltersFragment already registered under its class name, for example
		// after the child fragment manager restores it; otherwise a new one is built with its
		// arguments.
		filtersFragment = (MerchantFiltersFragment) fragmentManager.findFragmentByTag(filtersFragmentName);

		if (filtersFragment == null)
		{
			final ArrayList<Integer> allParamsTypes = new ArrayList<>();
			allParamsTypes.add(MerchantFilterOptions.Type.k_leadTypes);
			allParamsTypes.add(MerchantFilterOptions.Type.k_sortBy);
			allParamsTypes.add(MerchantFilterOptions.Type.k_fromDate);
			allParamsTypes.add(MerchantFilterOptions.Type.k_toDate);

			// Keys are "field:ascending" pairs in display order; getManagerRequestParams splits
			// the selected key on the colon, so "date:false" gives sortBy "date" and sortAsc
			// "false".
			final OrderedHashMap<String, String> sortOptions = new OrderedHashMap<>();
			sortOptions.put("name:true", getString(R.string.sort_by_name_asc));
			sortOptions.put("name:false", getString(R.string.sort_by_name_desc));
			sortOptions.put("state:true", getString(R.string.sort_by_state_asc));
			sortOptions.put("state:false", getString(R.string.sort_by_state_desc));
			sortOptions.put("zipcode:true", getString(R.string.sort_by_zipcode_asc));
			sortOptions.put("zipcode:false", getString(R.string.sort_by_zipcode_desc));
			sortOptions.put("phone:true", getString(R.string.sort_by_phone_asc));
			sortOptions.put("phone:false", getString(R.string.sort_by_phone_desc));
			sortOptions.put("email:true", getString(R.string.sort_by_email_asc));
			sortOptions.put("email:false", getString(R.string.sort_by_email_desc));
			sortOptions.put("date:true", getString(R.string.sort_by_date_asc));
			sortOptions.put("date:false", getString(R.string.sort_by_date_desc));

			final HashMap<Integer, Object> options = new HashMap<>();
			options.put(MerchantFilterOptions.Type.k_sortBy, sortOptions);

			// Defaults are all lead types and newest date first.
			final HashMap<Integer, String> defaultKeys = new HashMap<>();
			defaultKeys.put(MerchantFilterOptions.Type.k_leadTypes, String.valueOf(k_leadTypeAll));
			defaultKeys.put(MerchantFilterOptions.Type.k_sortBy, "date:false");

			final HashMap<Integer, Calendar> defaultDates = new HashMap<>();
			// The default range runs from one month before now up to now; both calendars are taken
			// at the same call time.
			Calendar calendar = Calendar.getInstance();
			Calendar endCalendar = Calendar.getInstance();
			calendar.add(Calendar.MONTH, -1);
			defaultDates.put(MerchantFilterOptions.Type.k_fromDate, calendar);
			defaultDates.put(MerchantFilterOptions.Type.k_toDate, endCalendar);

			Bundle filterFragmentArgs = new Bundle();
			filterFragmentArgs.putIntegerArrayList(MerchantFiltersFragment.k_typesArrayKey, allParamsTypes);
			filterFragmentArgs.putSerializable(MerchantFiltersFragment.k_optionsKey, options);
			filterFragmentArgs.putSerializable(MerchantFiltersFragment.k_defaultOptionKeysKey, defaultKeys);
			filterFragmentArgs.putSerializable(MerchantFiltersFragment.k_defaultDatesKey, defaultDates);

			filtersFragment = new MerchantFiltersFragment();
			filtersFragment.setArguments(filterFragmentArgs);
		}

		// The header container is created once and given a generated id so the filters fragment
		// can be added into it by id.
		if (headerUnderTitleView == null)
		{
			headerUnderTitleView = new FrameLayout(getContext());
			headerUnderTitleView.setId(View.generateViewId());
			ViewUtils.setPaddingFromDP(headerUnderTitleView, getContext(), 0, 4, 0, 8);

			headerUnderTitleView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener()
			{
				@Override
				public void onViewAttachedToWindow(View v)
				{
					// The listener removes itself so it runs only on the first attach; commitNow
					// finishes removing any earlier placement of the filters fragment before the
					// add into this container is queued with commit.
					headerUnderTitleView.removeOnAttachStateChangeListener(this);

					fragmentManager.beginTransaction().remove(filtersFragment).commitNow();
					fragmentManager.beginTransaction().add(headerUnderTitleView.getId(), filtersFragment, filtersFragmentName).commit();
				}

				@Override
				public void onViewDetachedFromWindow(View v)
				{

				}
			});
		}
	}

	//----------------------------------------------------------------------------------------------
	// FilterUpdatedListener implementation

	@Override
	public void merchantFilterUpdated(int type)
	{
		// Refreshes for any filter type; the new values are read back in getManagerRequestParams.
		performRefreshAction();
	}

	//----------------------------------------------------------------------------------------------
	// Actions

	@Override
	protected HashMap<String, Object> getManagerRequestParams()
	{
		// Every value is read from the filters fragment; if it is missing, or any of lead type,
		// sort field, sort direction, start date or end date is missing, the method returns null
		// instead of a partial map.
		String leadType = filtersFragment != null ? filtersFragment.getSelectedKey(MerchantFilterOptions.Type.k_leadTypes) : null;
		String sorting = filtersFragment != null ? filtersFragment.getSelectedKey(MerchantFilterOptions.Type.k_sortBy) : null;
		String[] comps = sorting != null ? sorting.split(":") : null;
		String sortBy = comps != null && comps.length > 0 ? comps[0] : null;
		String sortAsc = comps != null && comps.length > 1 ? comps[1] : null;

		Calendar startDate = filtersFragment != null ? filtersFragment.getSelectedDate(MerchantFilterOptions.Type.k_fromDate) : null;
		Calendar endDate = filtersFragment != null ? filtersFragment.getSelectedDate(MerchantFilterOptions.Type.k_toDate) : null;

		// Dates are sent as yyyy-MM-dd strings formatted in GMT.
		String startDateStr = startDate != null ? DateUtils.formatDate(startDate.getTime(), "yyyy-MM-dd", "GMT", 0L) : null;
		String endDateStr = endDate != null ? DateUtils.formatDate(endDate.getTime(), "yyyy-MM-dd", "GMT", 0L) : null;

		HashMap<String, Object> params = null;

		if (leadType != null && startDateStr != null && endDateStr != null && sortBy != null && sortAsc != null)
		{
			params = new HashMap<>();
			params.put("leadType", leadType);
			params.put("sortBy", sortBy);
			params.put("sortAsc", sortAsc);
			params.put("startDate", startDateStr);
			params.put("endDate", endDateStr);
		}

		return params;
	}
}
