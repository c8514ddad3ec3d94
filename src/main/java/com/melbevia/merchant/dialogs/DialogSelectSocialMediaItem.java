/*
 * Shows a full-screen dialog where the user picks one of the locations or pages of a social media
 * account and links it to a merchant location. The caller must set the public mediaAccountInfo and
 * location fields before the dialog is created, or it closes itself. onCreateView sets the title
 * and subtitle from the network ID, then hosts a PullListFragment whose adapter reads the
 * account's location array. A row tap comes back through onListItemClicked, which saves the choice
 * through AccountService and dismisses. Row icons come from ImageCacheUtils, and each row's view
 * holder observes that cache so it can redraw when its image is ready.
 */
package com.melbevia.merchant.dialogs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welveto.ApplicationBase;
import com.welveto.IConst;
import com.welveto.ImageCacheUtils;
import com.welveto.StringUtils;
import com.welveto.fragments.BaseFragments.BaseListFragment;
import com.melbevia.merchant.R;
import com.melbevia.merchant.datamodel.LocationExt;
import com.melbevia.merchant.fragments.PullListFragment;
import com.melbevia.merchant.model.generated.Common.SocialMediaAccountInfo;
import com.melbevia.merchant.model.generated.Common.SocialMediaLocation;
import com.melbevia.merchant.services.AccountService;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

public class DialogSelectSocialMediaItem extends DialogFragment implements
View.OnClickListener, IConst, com.melbevia.merchant.constants.IConst,
BaseListFragment.ListClickedDelegate
{
	public static String TAG = DialogSelectSocialMediaItem.class.getSimpleName();

	/**
	 * Plain instance fields are not restored when Android recreates the fragment, so after
	 * recreation they are null and onCreate dismisses the dialog.
	 */
	public SocialMediaAccountInfo mediaAccountInfo;
	public LocationExt location;


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The adapter and the click handler both read these fields, so the dialog cannot work
		// without them.
		if (mediaAccountInfo == null || location == null)
		{
			dismissAllowingStateLoss();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);

		// getDialog() returns null when the fragment is embedded rather than shown as a dialog, so
		// the title feature is only requested when a dialog exists.
		if (getDialog() != null) 
		{
			getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		
		View v = inflater.inflate(R.layout.dialog_select_social_media_item, container, false);

		if (mediaAccountInfo != null) 
		{
			String templateAppDeals = ApplicationBase.getAppUtils().formatAppNameInString( getString( R.string.SocialMediaPostAppDealsFormat ) );
			String networkName = getNetworkName( mediaAccountInfo.SocialNetworkID_ );
			
			TextView title = (TextView)v.findViewById( R.id.title_label );
			title.setText( String.format( templateAppDeals, networkName ) );
			
			TextView subTitle = (TextView)v.findViewById( R.id.sub_title_label );
			// 1 = Facebook, 2 = Google My Business
			if ( mediaAccountInfo.SocialNetworkID_ == k_socialNetworkFacebook )
			{
				subTitle.setText( R.string.SocialMediaSelectFacebookPage );
			}
			else if ( mediaAccountInfo.SocialNetworkID_ == k_socialNetworkGoogleMyBusiness )
			{
				subTitle.setText( R.string.SocialMediaSelectGoogleLocation );
			}

			Button btnCancel = (Button)v.findViewById( R.id.btn_cancel );
			btnCancel.setOnClickListener( this );
			
			initListFragment();
		} 
		else 
		{
			dismissAllowingStateLoss();
		}
		
		return v;
	}

	@Override
	public void onStart()
	{
	    super.onStart();

	    // The window is set to a transparent background and MATCH_PARENT in both directions, which
	    // replaces the dialog's default wrapped size so the layout draws the whole screen itself.
	    Window window = (getDialog()!=null)? getDialog().getWindow() : null;
	    if (window != null)
	    {
	        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	        window.setLayout (LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	    }
	}

	
	@Override
	public void onDestroy() 
	{
		super.onDestroy();
	}

	
	@Override
	public void onClick( View v )
	{
		if( v.getId() == R.id.btn_cancel )
		{
			dismiss();
		}
	}

	
	private void initListFragment()
	{
		FragmentManager fm = getChildFragmentManager();
		// The fragment is looked up by tag so that a recreated dialog reuses the restored list
		// instead of adding a second one. The delegate and adapter are set again every time
		// because they refer to this dialog instance.
		PullListFragment pullListFragment = (PullListFragment)fm.findFragmentByTag( PullListFragment.k_fragmentName );
		if( pullListFragment == null )
		{
			pullListFragment = new PullListFragment();
			FragmentTransaction ft = fm.beginTransaction();
			ft.replace( R.id.list_container, pullListFragment, PullListFragment.k_fragmentName );
			// The commit is asynchronous, but the delegate and adapter below are set directly on
			// the fragment object.
			ft.commit();
		}
		
		pullListFragment.listClickedDelegate = this;

		SocialMediaItemListAdapter adapter = new SocialMediaItemListAdapter();
		pullListFragment.setListAdapter( adapter );
	}

	private String getNetworkName( int netWorkID )
	{
		// The map of the three known network IDs is rebuilt on each call; an unknown ID returns
		// null.
		SparseArray<String> networks = new SparseArray<String>();
		networks.put( k_socialNetworkFacebook, getString( R.string.SocialMediaNameFacebook ) );
		networks.put( k_socialNetworkTwitter, getString( R.string.SocialMediaNameTwitter ) );
		networks.put( k_socialNetworkGoogleMyBusiness, getString( R.string.SocialMediaNameGoogleMyBusiness ) );
		return networks.get( netWorkID );
	}

	@Override
	public void onListItemClicked( int selectedItemPosition )
	{
		SocialMediaLocation item = null;
		// A missing array or a position past its end leaves item null, so the dialog closes
		// without saving anything.
		if( mediaAccountInfo.SocialMediaLocations_ != null && selectedItemPosition < mediaAccountInfo.SocialMediaLocations_.length )
		{
			item = mediaAccountInfo.SocialMediaLocations_[ selectedItemPosition ];
		}

		if( item != null )
		{
			AccountService.setSocialNetworkLocation( item, location, mediaAccountInfo.SocialNetworkID_ );
		}
		
		dismiss();
	}

	
	private final class SocialMediaItemListAdapter extends BaseAdapter implements BaseListFragment.CommonAdapterInterface
	{
		@Override
		public int getCount()
		{
			// An account with no locations gives a count of 0, which shows an empty list.
			return mediaAccountInfo.SocialMediaLocations_ != null ? mediaAccountInfo.SocialMediaLocations_.length : 0;
		}

		@Override
		public Object getItem( int position )
		{
			return mediaAccountInfo.SocialMediaLocations_[ position ];
		}

		@Override
		public long getItemId( int position )
		{
			return 0;
		}

		@Override
		public View getView( int position, View row, ViewGroup parent )
		{
			SocialMediaLocation item = (SocialMediaLocation)getItem( position );

			Context context = parent.getContext();
			// A holder is created only for newly inflated rows. Recycled rows keep their existing
			// holder and its cache registration.
			if( row == null )
			{
				LayoutInflater inflater = (LayoutInflater)context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
				row = ( null != inflater ? inflater.inflate( R.layout.row_social_network_item, parent, false ) : null );

				if( row != null )
				{
					setViewHolder( row );
				}
			}

			// A row is null only when no inflater service was available.
			if( row == null )
			{
				return null;
			}

			SocialMediaItemViewHolder holder = (SocialMediaItemViewHolder)row.getTag();
			holder.name.setText( item.Name_ );
			holder.url.setText( item.Url_ );
			// The URL is stored on the holder so later cache notifications can be matched against
			// the image this row currently shows, even after the row is recycled.
			holder.iconUrl = item.PictureUrl_;
			holder.updateIcon( true );

			return row;
		}

		@Override
		public void cleanUpCell( View row )
		{
			if( row == null )
			{
				return;
			}

			// Unregistering the discarded row's holder stops the cache from sending it further
			// updates.
			Object tag = row.getTag();
			if( tag instanceof SocialMediaItemViewHolder )
			{
				ImageCacheUtils.getInstance().deleteObserver( (SocialMediaItemViewHolder)tag );
			}
		}

		private void setViewHolder( View row )
		{
			SocialMediaItemViewHolder holder = new SocialMediaItemViewHolder();
			holder.icon = (ImageView)row.findViewById( R.id.icon );
			holder.name = (TextView)row.findViewById( R.id.name );
			holder.url = (TextView)row.findViewById( R.id.url );
			// Each holder is registered once and stays registered until cleanUpCell removes it.
			ImageCacheUtils.getInstance().addObserver( holder );
			row.setTag( holder );
		}


		
		private final class SocialMediaItemViewHolder implements Observer
		{
			private ImageView icon;
			private TextView name;
			private TextView url;
			private String iconUrl;

			@Override
			public void update( Observable observable, Object data )
			{
				// Notifications can arrive after the dialog has been detached; they are ignored
				// then so the views of a removed fragment are not touched.
				if( !isAdded() )
				{
					return;
				}

				String notificationName = null;
				if( data != null && data instanceof HashMap )
				{
					HashMap< ?, ? > map = (HashMap< ?, ? >)data;
					notificationName = (String)map.get( "notificationTypeParamName" );
				}

				// update the icon only...
				if( observable == ImageCacheUtils.getInstance() && notificationName != null && StringUtils.hasValue( iconUrl ) && notificationName.equalsIgnoreCase( "connection_name" + StringUtils.generateValidKey( iconUrl ) ) )
				{
					updateIcon( false );
				}
			}

			/**
			 * getView passes true, which lets the cache fetch a missing image; update passes
			 * false, which only reads. Clearing the drawable first keeps a recycled row from
			 * showing the previous row's icon.
			 */
			private void updateIcon( boolean download )
			{
				// clear the icon, then show the cached image if there is one...
				icon.setImageDrawable( null );
				if( StringUtils.hasValue( iconUrl ) )
				{
					Bitmap bmp = ImageCacheUtils.getInstance().getImage( iconUrl, download );
					icon.setImageBitmap( bmp );
				}
			}
		}
	}
}
