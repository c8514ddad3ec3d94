/*
 * Hosts the social network sync screen: it inflates the sync_networks layout and adds a nav bar
 * fragment and a SyncSocialMediaFragment into their own containers.
 */
package com.melbevia.merchant.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.melbevia.merchant.R;
import com.melbevia.merchant.activity.base.ExtFragmentActivity;
import com.melbevia.merchant.fragments.NavBarLogoFragment;
import com.melbevia.merchant.fragments.SyncSocialMediaFragment;

public class SyncSocialMediaActivity extends ExtFragmentActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.sync_networks);

		initNavBarFragment();
		initMainFragment();
	}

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

	private void initMainFragment()
	{
		//Add main fragment.
		String fragmentName = SyncSocialMediaFragment.class.getSimpleName();
		// As with the nav bar, looking the fragment up by tag stops a recreated activity from
		// adding a second sync fragment over the one the fragment manager restored.
		SyncSocialMediaFragment fragment = (SyncSocialMediaFragment) getSupportFragmentManager().findFragmentByTag(fragmentName);
		if (fragment == null)
		{
			fragment = new SyncSocialMediaFragment();
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.add(R.id.main_container, fragment, fragmentName);
			ft.commit();
		}
	}
}
