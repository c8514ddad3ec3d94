/*
 * Wraps the inherited list view in a swipe container and styles the list by the public type field.
 * Default lists build an empty-list header and a "more" footer unless a subclass skips it. Country
 * and state lists get thin black dividers instead. The type must be set before onActivityCreated,
 * since only that method reads it.
 */
package com.melbevia.merchant.fragments;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welveto.ResourceUtils;
import com.welveto.ScreenUtils;
import com.melbevia.merchant.R;
import com.melbevia.merchant.constants.IConst;
import com.melbevia.merchant.fragments.BaseFragments.ExtListFragment;

/**
 * Fragment that shows a swipe refresh list
 */
public class PullListFragment extends ExtListFragment implements IConst
{
    public static final String k_fragmentName = "PullListFragment";

    /**
     * Only the default type runs commonInit; countries and states only change the divider.
     */
    public static final int k_listFragmentTypeDefault = 0;
    public static final int k_listFragmentTypeCountries = 1;
    public static final int k_listFragmentTypeStates = 2;

    public int type = k_listFragmentTypeDefault;

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {

        View v = super.onCreateView( inflater, container, savedInstanceState );

        // Returns the inherited swipe wrapper built around the parent's content view, not the bare
        // list view.
        return getSwipeViewForContentView( v );
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState )
    {
        onActivityCreated( savedInstanceState, false );
    }

    /**
     * Package-private so that subclasses in this package, such as MessagesListFragment, can pass
     * true to skip commonInit.
     */
    void onActivityCreated( Bundle savedInstanceState, boolean skipCommonInit )
    {
        // init the view
        getListView().setSelector( new ColorDrawable( ResourceUtils.getColor( getContext(), android.R.color.transparent) ) );
        if( type == k_listFragmentTypeDefault )
        {
            if( skipCommonInit == false )
            {
                commonInit();
            }
        }
        else if( type == k_listFragmentTypeCountries || type == k_listFragmentTypeStates )
        {
            getListView().setDivider( new ColorDrawable( ResourceUtils.getColor( getContext(), android.R.color.black ) ) );
            // Divider height is 1 dp converted to pixels for the screen density.
            getListView().setDividerHeight( ScreenUtils.convertDipToPixels( getContext(), 1 ) );
        }

        super.onActivityCreated( savedInstanceState );

        // Sets the inherited listAdapter; a subclass may replace it after this method returns.
        setListAdapter( listAdapter );
    }

    private void commonInit()
    {
        // Add empty list view
        headerEmptyListView = View.inflate( getActivity(), R.layout.empty_view_common, null );
        // These inherited header and footer fields are only filled here, so lists that skip
        // commonInit have none.
        headerEmptyListContentView = headerEmptyListView.findViewById( R.id.content );
        headerEmptyListText = (TextView) headerEmptyListView.findViewById( R.id.dw_text1 );

        footerMoreView = View.inflate( getActivity(), R.layout.more_footer, null );
        footerMoreContent = (TextView) footerMoreView.findViewById( R.id.content );
        footerMoreContent.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                // Tapping the footer asks the inherited checkLoad to load more, passing true.
                checkLoad( true );
            }
        } );

    } // commonInit
}
