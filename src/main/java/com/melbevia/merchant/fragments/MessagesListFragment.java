/*
 * Shows a chat transcript as a list whose rows are built from the inherited dataManager's
 * itemsList in reverse order. Each message picks one of two row layouts by whether it is the
 * user's own. Own rows take their name and picture from the shared user account. Other rows use
 * the public otherAuthorName and otherAuthorPictureURL fields, which the host must set before rows
 * are drawn. Each row's view holder registers with the image cache when its view is inflated and
 * redraws the avatar when the cache reports that the matching image has arrived. cleanUpCell
 * removes that registration.
 */
package com.melbevia.merchant.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.welveto.ApplicationBase;
import com.welveto.DateUtils;
import com.welveto.ImageCacheUtils;
import com.welveto.StringUtils;
import com.welveto.fragments.BaseFragments.BaseListFragment;
import com.melbevia.merchant.R;
import com.melbevia.merchant.constants.IConst;
import com.melbevia.merchant.datamodel.DataService;
import com.melbevia.merchant.datamodel.UserExt;
import com.melbevia.merchant.model.generated.Common.Message;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

/**
 * List fragment to display messages items
 */
public final class MessagesListFragment extends PullListFragment
{
    /**
     * Shown as the author name on every message whose IsOwn_ is false; own messages use the
     * account's display name instead.
     */
    public String otherAuthorName;
    public String otherAuthorPictureURL;


    // Message viewTypes
    private final int k_messageOwn = 0;
    /**
     * These values are also the view type ids returned by getItemViewType, so they must stay in
     * the range 0 to getViewTypeCount() - 1.
     */
    private final int k_messageOther = 1;

    @Override
    public void onActivityCreated( Bundle savedInstanceState )
    {
        // Passing true makes the parent skip commonInit, so this chat list gets no empty-list
        // header or "more" footer.
        super.onActivityCreated( savedInstanceState, true );

        // Configure list view items
        getListView().setTranscriptMode( ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL );
        shouldScrollToBottom = true;
        getListView().setDividerHeight( 0 );
        getListView().setDivider( null );

        // Runs after the parent's onActivityCreated, which has already set the inherited
        // listAdapter, so this chat adapter replaces it.
        setListAdapter( new MessagesListAdapter() );
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
    // Adapters
    //////////////////////////////////////////////////////////////////////////////////////////////////

    // Adapter that displays messages data
    private final class MessagesListAdapter extends BaseAdapter implements BaseListFragment.CommonAdapterInterface, IConst
    {
        //////////////////////////////////////////////////////////////////////////////////////////////////
        // Public API
        //////////////////////////////////////////////////////////////////////////////////////////////////

        @Override
        public View getView( int position, View convertView, ViewGroup parent )
        {
            // Positions are mapped in reverse by getItem, so position 0 is the last element of
            // itemsList.
            Message item = (Message) getItem( position );
            final int type = getItemViewType( position );

            final Context context = parent.getContext();

            // ListView only passes back a recycled view of the same view type, so a reused
            // convertView already has the right layout and a holder in its tag.
            if( convertView == null )
            {
                final LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
                // This is the fallback layout, but the switch below sets resId for both defined
                // types.
                int resId = R.layout.row_chat_mine;
                switch( type )
                {
                    case k_messageOwn:
                    {
                        resId = R.layout.row_chat_mine;
                        break;
                    }

                    case k_messageOther:
                    {
                        resId = R.layout.row_chat_other;
                        break;
                    }
                }
                // If no inflater service is available, convertView stays null and the check below
                // returns null.
                convertView = inflater != null ? inflater.inflate( resId, parent, false ) : null;

                if( convertView != null )
                {
                    setViewHolder( convertView );
                }
            }

            if( convertView == null )
            {
                // Something went wrong - view wasn't recreated
                return null;
            }

            MessageViewHolder holder = (MessageViewHolder) convertView.getTag();
            // Own messages use the merchant's profile picture from the shared account, and others
            // use otherAuthorPictureURL; both are turned into a full URL before caching.
            String authorImageFullUrl = UserExt.profileImageFullURLFromBaseURL( item.IsOwn_
                    ? DataService.sharedManager().userAccount.merchantProfilePicURL()
                    : otherAuthorPictureURL );

            holder.name.setText( item.IsOwn_ ? DataService.sharedManager().userAccount.authenticateResult.DisplayName_ : otherAuthorName );
            holder.text.setText( item.Text_ );
            // Reads a millisecond timestamp in GMT and formats it as month/day/year with 12-hour
            // time, passing the negated server time delta as the final argument.
            holder.time.setText( DateUtils.formatDate( item.Date_, "yyyy-MM-dd'T'HH:mm:ss.SSS", "GMT", "MM/dd/yyyy h:mm a", null, -ApplicationBase.getAppUtils().serverTimeDeltaMS ) );
            holder.authorImageFullUrl = authorImageFullUrl;
            holder.isOwnMessage = item.IsOwn_;
            // The holder's URL and own flag must be set before this call, because
            // updateAuthorImage reads both. Passing true lets the cache fetch an image that is not
            // yet stored.
            holder.updateAuthorImage( true );

            return convertView;
        } //getView

        @Override
        public int getCount()
        {
            // A null dataManager reports an empty list rather than failing.
            return dataManager != null? dataManager.itemsList.size() : 0;
        }

        @Override
        public Object getItem( int position )
        {
            // With 5 stored messages, position 0 reads index 4 and position 4 reads index 0, so
            // the first stored message is shown at the bottom.
            int idx = dataManager.itemsList.size() - 1 - position;
            return dataManager.itemsList.get( idx );
        }

        @Override
        public long getItemId( int position )
        {
            return 0;
        }

        //////////////////////////////////////////////////////////////////////////////////////////////////
        // multiple view type support
        //////////////////////////////////////////////////////////////////////////////////////////////////
        @Override
        public int getViewTypeCount()
        {
            // Must match the two row types k_messageOwn and k_messageOther that getItemViewType
            // can return.
            return 2;
        }

        @Override
        public int getItemViewType( int position )
        {
            Message item = (Message) getItem( position );

            // IsOwn_ true selects the own-message layout, and anything else selects the
            // other-author layout.
            return item.IsOwn_ == false ? k_messageOther : k_messageOwn;
        }

        @Override
        public void cleanUpCell( View cell )
        {
            if( cell == null ) return;
            Object holderObject = cell.getTag();
            if( holderObject instanceof MessageViewHolder )
            {
                // Stops the image cache from notifying the holder of a discarded row.
                ImageCacheUtils.getInstance().deleteObserver( (MessageViewHolder) holderObject );
            }
        }


        //////////////////////////////////////////////////////////////////////////////////////////////////
        // Internal Implementation
        //////////////////////////////////////////////////////////////////////////////////////////////////
        private void setViewHolder( View convertView )
        {
            MessageViewHolder holder = new MessageViewHolder();
            holder.profileImage = (ImageView) convertView.findViewById( R.id.author_pic );
            holder.name = (TextView) convertView.findViewById( R.id.name );
            holder.text = (TextView) convertView.findViewById( R.id.text );
            holder.time = (TextView) convertView.findViewById( R.id.time );

            // Registered once per inflated view; the same holder is rebound on each reuse and
            // stays registered until cleanUpCell removes it.
            ImageCacheUtils.getInstance().addObserver( holder );

            convertView.setTag( holder );
        }


        //////////////////////////////////////////////////////////////////////////////////////////////////
        // Private classes
        //////////////////////////////////////////////////////////////////////////////////////////////////

        // View holder
        private final class MessageViewHolder implements Observer
        {
            private TextView text;
            private TextView name;
            private TextView time;
            private ImageView profileImage;

            /**
             * Replaced on every rebind, so a cache notification for a row's earlier author no
             * longer matches and is ignored.
             */
            private String authorImageFullUrl;
            private boolean isOwnMessage;

            @Override
            public void update( Observable observable, Object o )
            {
                // updateAuthorImage calls getResources(), which needs this fragment to be
                // attached.
                if( isAdded() == false )
                {
                    return;
                }

                String imageNameToUpdate = null;
                if( o != null && o instanceof HashMap )
                {
                    imageNameToUpdate = (String) ((HashMap) o).get( "notificationTypeParamName" );
                }
                if( observable == ImageCacheUtils.getInstance() && imageNameToUpdate != null && StringUtils.hasValue( authorImageFullUrl ) )
                {
                    // The cache's notification key is "connection_name" plus generateValidKey of
                    // the URL, and it is compared case-insensitively.
                    final String updatedImageName = "connection_name" + StringUtils.generateValidKey( authorImageFullUrl );

                    if( imageNameToUpdate.equalsIgnoreCase( updatedImageName ) )
                    {
                        // Passes false so that handling a notification reads the cache without
                        // starting another download.
                        updateAuthorImage( false );
                    }
                }
            }

            private void updateAuthorImage( boolean downloadIfNotCached )
            {
                // The placeholder is set first so a recycled row never keeps the previous author's
                // picture; it stays if no bitmap is cached.
                profileImage.setImageResource( isOwnMessage ? R.drawable.merchant_default_chat_image : R.drawable.user_default_chat_image );
                if( StringUtils.hasValue( authorImageFullUrl ) )
                {
                    Bitmap imageBmp = ImageCacheUtils.getInstance().getImage( authorImageFullUrl, downloadIfNotCached );
                    if( imageBmp != null )
                    {
                        RoundedBitmapDrawable roundedDrawable = RoundedBitmapDrawableFactory.create( getResources(), imageBmp );
                        // Crops the cached bitmap to a circle for the avatar.
                        roundedDrawable.setCircular( true );
                        profileImage.setImageDrawable( roundedDrawable );
                    }
                }
            } // updateAuthorImage
        } // MessageViewHolder
    } // MessagesListAdapter
}
