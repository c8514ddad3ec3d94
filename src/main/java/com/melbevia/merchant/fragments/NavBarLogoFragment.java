/*
 * Builds the title bar: a left button, the merchant's logo or name, and a user-menu button that
 * opens logout and settings popups. The left button toggles the sliding pane if the host set
 * slidingLayout, and otherwise finishes the activity. The fragment observes both the user account
 * and the image cache through one update method, which only redraws the logo when the cache
 * reports the logo's key. The account observer is added in onCreate and the cache observer in
 * onCreateView, and both are removed in onDestroy. View fields are cleared in onDestroyView, and
 * update then returns early because getView() is null.
 */
package com.melbevia.merchant.fragments;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welveto.ImageCacheUtils;
import com.welveto.ResourceUtils;
import com.welveto.ScreenUtils;
import com.welveto.StringUtils;
import com.welveto.controls.CSlidingPaneLayout;
import com.welveto.controls.ResizingImageView;
import com.melbevia.merchant.R;
import com.melbevia.merchant.constants.IConst;
import com.melbevia.merchant.datamodel.DataService;
import com.melbevia.merchant.datamodel.UserAccount;
import com.melbevia.merchant.fragments.BaseFragments.ExtFragment;
import com.melbevia.merchant.ui.SettingsPopupWindow;

import java.util.HashMap;
import java.util.Observable;

public class NavBarLogoFragment extends ExtFragment implements IConst, View.OnClickListener
{
    /**
     * Must be set by the host before onCreateView, because the left button's icon, description and
     * action are chosen from whether it is null.
     */
    public CSlidingPaneLayout slidingLayout;

    private ResizingImageView merchantLogo;
    private TextView merchantName;
    private ImageView menuUserBtn;

    private UserAccount userAccount;
    private PopupWindow menuPopupWindow;
    private SettingsPopupWindow settingsPopupWindow;

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        // Registers this fragment as an observer of the shared account; onDestroy undoes this by
        // passing null.
        setUserAccount( DataService.sharedManager().userAccount );
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        super.onCreateView( inflater, container, savedInstanceState );
        // onCreateView may run again after onDestroyView, but java.util.Observable ignores an
        // observer that is already registered, so this does not cause duplicate notifications.
        ImageCacheUtils.getInstance().addObserver( this );
        View v = inflater.inflate( R.layout.actionbar_title, container, false );
        ImageView leftBtn = (ImageView) v.findViewById( R.id.left_btn );
        merchantLogo = (ResizingImageView) v.findViewById( R.id.logo );
        merchantName = (TextView) v.findViewById( R.id.title );
        menuUserBtn = (ImageView) v.findViewById( R.id.menu_user_btn );

        leftBtn.setVisibility( View.VISIBLE );
        leftBtn.setImageResource( slidingLayout != null ? R.drawable.menu_icon : R.drawable.back_icon );
        leftBtn.setContentDescription( getString( slidingLayout != null ? R.string.menu_btn_desc : R.string.back_btn_desc ) );

        leftBtn.setOnClickListener( this );
        menuUserBtn.setOnClickListener( this );

        // true lets the cache fetch the logo if it is not stored yet, and the later cache
        // notification redraws it.
        updateMerchantNameAndLogo( true );

        return v;
    } // onCreateView

    @Override
    public void onDestroyView()
    {
        // Both popups are dismissed before the view goes away; their dismiss listeners clear the
        // matching fields.
        if( menuPopupWindow != null )
        {
            menuPopupWindow.dismiss();
        }
        if( settingsPopupWindow != null )
        {
            settingsPopupWindow.dismiss();
        }
        super.onDestroyView();
        // Clearing the views here pairs with the getView() check in update, which stops late cache
        // notifications from touching released views.
        merchantLogo = null;
        merchantName = null;
        menuUserBtn = null;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        ImageCacheUtils.getInstance().deleteObserver( this );
        // Unregisters from the account and clears the field.
        setUserAccount( null );
    }

    @Override
    public void update( Observable observable, Object o )
    {
        if( isAdded() == false || getView() == null )
        {
            return;
        }

        String imageNameToUpdate = null;
        if( o != null && o instanceof HashMap )
        {
            imageNameToUpdate = (String) ((HashMap) o).get( "notificationTypeParamName" );
        }
        if( observable == ImageCacheUtils.getInstance() && imageNameToUpdate != null && StringUtils.hasValue( userAccount.merchantLogoURL() ) )
        {
            // Uses the same key scheme as the image cache notification: "connection_name" plus
            // generateValidKey of the logo URL.
            final String updatedImageName = "connection_name" + StringUtils.generateValidKey( userAccount.merchantLogoURL() );

            if( imageNameToUpdate.equalsIgnoreCase( updatedImageName ) )
            {
                // false reads the cache only, so a notification cannot trigger another download.
                updateMerchantNameAndLogo( false );
            }
        }
    }

    @Override
    public void onClick( View v )
    {
        // One listener serves the title buttons and the logout and settings entries from the menu
        // popup, which register this fragment in onUserMenu.
        switch( v.getId() )
        {
            case R.id.left_btn:
                onLeftBtn();
                break;

            case R.id.menu_user_btn:
                onUserMenu();
                break;

            case R.id.logout:
                onLogout();
                break;

            case R.id.settings:
                onSettings();
                break;
        }
    }

    private void setUserAccount( UserAccount uAcc )
    {
        // Setting the same account again does nothing, which avoids a second registration;
        // switching accounts moves the observer from the old one to the new one.
        if( userAccount != uAcc )
        {
            if( userAccount != null )
            {
                userAccount.deleteObserver( this );
            }
            userAccount = uAcc;
            if( userAccount != null )
            {
                userAccount.addObserver( this );
            }
        }
    } // setUserAccount


    private void onLeftBtn()
    {
        // Without a sliding pane, the left button acts as back and finishes the host activity.
        if( slidingLayout == null )
        {
            if( getActivity() != null )
            {
                getActivity().finish();
            }
            return;
        }

        if( slidingLayout.isOpen() )
        {
            slidingLayout.closePane();
        }
        else
        {
            slidingLayout.openPane();
        }
    } // onLeftBtn

    private void onUserMenu()
    {
        // Only one menu popup exists at a time. The dismiss listener nulls the field, so the next
        // tap after a dismiss builds a fresh popup.
        if( menuPopupWindow == null && getContext() != null )
        {
            View menuView = View.inflate( getContext(), R.layout.menu_popup, null );

            TextView logout = (TextView) menuView.findViewById( R.id.logout );
            TextView settings = (TextView) menuView.findViewById( R.id.settings );

            logout.setOnClickListener( this );
            settings.setOnClickListener( this );

            menuPopupWindow = new PopupWindow( menuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT );
            menuPopupWindow.setOnDismissListener( new PopupWindow.OnDismissListener()
            {
                @Override
                public void onDismiss()
                {
                    menuPopupWindow = null;
                }
            } );
            menuPopupWindow.setFocusable( true );
            menuPopupWindow.setBackgroundDrawable( new ColorDrawable( ResourceUtils.getColor( getContext(), android.R.color.transparent ) ) );
            menuPopupWindow.setOutsideTouchable( true );
            menuPopupWindow.setAnimationStyle( R.style.MenuPopupAnimation );
            // Drops down under the user button, pulled up by 5 dp converted to pixels.
            menuPopupWindow.showAsDropDown( menuUserBtn, 0, ScreenUtils.convertDipToPixels( getContext(), -5 ) );
        }
    } // onUserMenu

    private void onLogout()
    {
        // The menu is closed before the account is logged out; the dismiss listener would also
        // null the field.
        if( menuPopupWindow != null && menuPopupWindow.isShowing() )
        {
            menuPopupWindow.dismiss();
            menuPopupWindow = null;
        }

        userAccount.logout();
    }

    private void onSettings()
    {
        if( menuPopupWindow != null && menuPopupWindow.isShowing() )
        {
            menuPopupWindow.dismiss();
            menuPopupWindow = null;
        }
        // A new settings popup is only created when none is open, and its dismiss listener clears
        // the field again.
        if( settingsPopupWindow == null && getContext() != null )
        {
            View settingsView = View.inflate( getContext(), R.layout.settings_popup, null );
            settingsPopupWindow = new SettingsPopupWindow( settingsView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT );
            settingsPopupWindow.setOnDismissListener( new PopupWindow.OnDismissListener()
            {
                @Override
                public void onDismiss()
                {
                    settingsPopupWindow = null;
                }
            } );
            settingsPopupWindow.setFocusable( true );
            settingsPopupWindow.setBackgroundDrawable( new ColorDrawable( ResourceUtils.getColor( getContext(), android.R.color.transparent ) ) );
            settingsPopupWindow.setOutsideTouchable( true );
            settingsPopupWindow.setAnimationStyle( R.style.SettingsPopupAnimation );
            // The user button only supplies the window to attach to; Gravity.CENTER with zero
            // offsets centers the full-screen popup.
            settingsPopupWindow.showAtLocation( menuUserBtn, Gravity.CENTER, 0, 0 );
        }
    }

    private void updateMerchantNameAndLogo( boolean downloadIfNotCached )
    {
        String logoUrl = userAccount.merchantLogoURL();
        Bitmap logoBmp = StringUtils.hasValue( logoUrl ) ? ImageCacheUtils.getInstance().getImage( logoUrl, downloadIfNotCached ) : null;
        // A null bitmap clears any logo shown earlier.
        merchantLogo.setImageBitmap( logoBmp );
        merchantName.setText( userAccount.authenticateResult.MerchantName_ );

        // Decide what to show
        if( StringUtils.hasValue( logoUrl ) == false && StringUtils.hasValue( userAccount.authenticateResult.MerchantName_ ) == false )
        {
            // Nothing to show
            merchantName.setVisibility( View.GONE );
            // Without a logo URL or a merchant name, the title area shows nothing.
            merchantLogo.setVisibility( View.GONE );
        }
        else
        {
            // We have some data to show
            merchantName.setVisibility( logoBmp != null ? View.GONE : View.VISIBLE );
            // Example: a URL is set but the logo is not cached yet, so the name shows and the logo
            // is hidden. When the cache notification arrives, the bitmap is found, so the logo
            // shows and the name is hidden.
            merchantLogo.setVisibility( logoBmp != null ? View.VISIBLE : View.GONE );
        }
    }

}
