/*
 * Lets the user pick one country, or one state of a given country, and returns its short code to
 * the caller. onCreate chooses the list from the list type extra and builds it from the full names
 * in a StringUtils map, sorted ignoring case. It hands that list to a PullListFragment, with this
 * activity as the click delegate. A click maps the full name back to its short code according to
 * the fragment's type, stores the code under k_itemValueKey as the result, and closes the
 * activity.
 */
package com.melbevia.merchant.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welveto.StringUtils;
import com.welveto.fragments.BaseFragments.BaseListFragment;
import com.melbevia.merchant.R;
import com.melbevia.merchant.activity.base.ExtFragmentActivity;
import com.melbevia.merchant.fragments.NavBarLogoFragment;
import com.melbevia.merchant.fragments.PullListFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class StringListActivity extends ExtFragmentActivity implements BaseListFragment.ListClickedDelegate
{
	public static String k_listTypeKey = "listTypeKey";
	public static String k_countryCodeKey = "countryKey";
	public static String k_itemValueKey = "itemValueKey";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.string_list);

		initNavBarFragment();

		// 1 - country list, 2 - state list
		int listType = getIntent().getIntExtra(k_listTypeKey, 0);
		// Any other list type leaves m_itemsList null, so onCreate returns below with only the nav
		// bar shown.
		if (listType == PullListFragment.k_listFragmentTypeCountries)
		{
			m_itemsList = new ArrayList<>(StringUtils.getCountryFullToShortList().keySet());
			Collections.sort(m_itemsList, new Comparator<String>()
			{
				@Override
				public int compare(String lhs, String rhs)
				{
					return lhs.compareToIgnoreCase(rhs);
				}
			});
			// Move US on top
			int usIdx = m_itemsList.indexOf("United States");
			// indexOf gives -1 when the name is missing and 0 when it already leads, so the move
			// happens only for later positions.
			if (usIdx > 0)
			{
				m_itemsList.remove(usIdx);
				m_itemsList.add(0, "United States");
			}
		}
		else if (listType == PullListFragment.k_listFragmentTypeStates)
		{
			m_statesForCountryCode = getIntent().getStringExtra(k_countryCodeKey);
			HashMap<String, String> stateFullToShortList = StringUtils.getStateFullToShortMap(m_statesForCountryCode);

			// A country code with no state map gives an empty list rather than null, so the
			// fragment still appears, with no rows.
			m_itemsList = new ArrayList<>(stateFullToShortList != null ? stateFullToShortList.keySet() : new ArrayList<String>());
			Collections.sort(m_itemsList, new Comparator<String>()
			{
				@Override
				public int compare(String lhs, String rhs)
				{
					return lhs.compareToIgnoreCase(rhs);
				}
			});
		}

		Object[] values = m_itemsList != null ? m_itemsList.toArray() : null;
		if (values == null)
		{
			return;
		}

		FragmentManager ft = getSupportFragmentManager();
		PullListFragment pullListFragment = (PullListFragment) ft.findFragmentByTag(PullListFragment.k_fragmentName);

		if (pullListFragment == null)
		{
			// create a new one
			pullListFragment = new PullListFragment();
			FragmentTransaction fragmentTransaction = ft.beginTransaction();
			fragmentTransaction.replace(R.id.list_container, pullListFragment, PullListFragment.k_fragmentName);
			fragmentTransaction.commit();
		}

		// These fields are set whether the fragment was just created or found by its tag, so a
		// recreated activity reconnects the delegate, the type and the adapter.
		pullListFragment.listClickedDelegate = this;
		pullListFragment.type = listType;
		pullListFragment.setListAdapter(new ArrayAdapter<Object>(this, R.layout.string_list_item, values));
	}

	// Private variables
	private ArrayList<String> m_itemsList;
	private String m_statesForCountryCode;

	// Implementation methods
	private void initNavBarFragment()
	{
		//Add nav bar fragment.
		String fragmentName = NavBarLogoFragment.class.getSimpleName();
		NavBarLogoFragment fragment = (NavBarLogoFragment) getSupportFragmentManager().findFragmentByTag(fragmentName);
		if (fragment == null)
		{
			fragment = new NavBarLogoFragment();
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.add(R.id.nav_bar_container, fragment, fragmentName);
			ft.commit();
		}
	}

	// Delegate methods
	@Override
	public void onListItemClicked(int position)
	{
		PullListFragment pullListFragment = (PullListFragment) getSupportFragmentManager().findFragmentByTag(PullListFragment.k_fragmentName);

		// A position at or past the end of the list gives no value.
		String selectedItemValue = m_itemsList != null && position < m_itemsList.size() ? m_itemsList.get(position) : null;

		// The fragment's type is used here rather than the intent's, so the mapping matches the
		// list the fragment shows.
		if (selectedItemValue != null && pullListFragment != null && pullListFragment.type == PullListFragment.k_listFragmentTypeCountries)
		{
			selectedItemValue = StringUtils.getShortCountry(selectedItemValue);
		}
		else if (selectedItemValue != null && pullListFragment != null && pullListFragment.type == PullListFragment.k_listFragmentTypeStates)
		{
			selectedItemValue = StringUtils.getShortState(selectedItemValue, m_statesForCountryCode);
		}


		// When there is no value, no result is set, so finish returns the default cancelled result
		// to the caller.
		if (selectedItemValue != null)
		{
			Intent data = new Intent();
			data.putExtra(k_itemValueKey, selectedItemValue);
			setResult(Activity.RESULT_OK, data);
		}

		finish();
	}
}
