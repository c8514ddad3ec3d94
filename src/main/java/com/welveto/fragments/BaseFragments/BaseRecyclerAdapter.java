/*
 * Maps a flat RecyclerView position range onto three bands: header views first, then the data
 * manager's items, then footer views. The item count comes from the owning fragment's data
 * manager, reached through a weak reference. The fragment sets that reference and fills the header
 * and footer lists. The adapter builds FrameLayout holders for headers and footers and leaves item
 * holders to subclasses. Clicks on item rows are turned back into item indexes and passed to the
 * fragment, and clicks on headers or footers are dropped. Bound item holders are remembered so
 * cleanUpAllViewHolders can run cleanViewHolder on each of them.
 */
package com.welveto.fragments.BaseFragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.welveto.datamodel.BaseDataManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * Set by the fragment. While it is null or cleared, getItemCount reports 0 and item clicks
     * reach nothing.
     */
    WeakReference<BaseRecyclerFragment> recyclerFragmentWeakReference;

    public interface ViewHolderTypes {
        final int header = 0;
        final int item   = 1;
        final int footer = 2;
        final int total  = 3;
    }

    protected final class HeaderFooterViewHolder extends RecyclerView.ViewHolder {

        HeaderFooterViewHolder(View view) {
            super(view);
        }

        /**
         * Puts the given view into this holder's frame, replacing any earlier child. A null view,
         * from a position outside both bands, leaves the holder unchanged.
         */
        public void update(View view) {
            if (view == null) {
                return;
            }

            // a hidden header or footer keeps a height of 1 pixel
            int height = view.getVisibility() != View.VISIBLE ? 1 : ViewGroup.LayoutParams.WRAP_CONTENT;
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            ((ViewGroup) itemView).removeAllViews();
            ((ViewGroup) itemView).addView(view);
        }
    }

    /**
     * -1 means no single row is selected, and the fragment's resetParamsAfterFullReload sets it
     * back to -1.
     */
    private int selectedItemPosition = -1;
    /**
     * Holds the multi-selection as position strings. It is created lazily, so null and empty both
     * mean nothing is selected.
     */
    ArrayList<String> selectedItemsPositions;

    ArrayList<View> headers = new ArrayList<>();
    ArrayList<View> footers = new ArrayList<>();
    private ArrayList<RecyclerView.ViewHolder> viewHolders = new ArrayList<>();

    protected BaseRecyclerAdapter() {

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // A newly attached adapter asks the fragment to refresh, without forcing
        // notifyDataSetChanged.
        if ((recyclerFragmentWeakReference != null) && (recyclerFragmentWeakReference.get() != null)) {
               recyclerFragmentWeakReference.get().refreshAndReloadData(false);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 headers, 5 items and 1 footer, positions 0-1 are headers, 2-6 are items and 7 is
        // the footer, and any position from 8 on throws.
        if (position < headers.size()) {
            return ViewHolderTypes.header;
        }
        else if (position < headers.size() + getDataManagerItemsCount()) {
            return ViewHolderTypes.item;
        }
        else if (position < headers.size() + getDataManagerItemsCount() + footers.size()) {
            return ViewHolderTypes.footer;
        }
        else {
            throw new IllegalStateException();
        }
    }

    @Override
    public int getItemCount() {
        BaseRecyclerFragment recyclerFragment = null;

        if ((recyclerFragmentWeakReference != null) && (recyclerFragmentWeakReference.get() != null)) {
            recyclerFragment = recyclerFragmentWeakReference.get();
        }

        // Reporting 0 while the fragment is detached or has no view means no rows are bound
        // against it.
        if ((recyclerFragment == null) || recyclerFragment.getView() == null || recyclerFragment.getActivity() == null || !recyclerFragment.isAdded()) {
            return 0;
        }

        return headers.size() + getDataManagerItemsCount() + footers.size();
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        cleanViewHolder(holder);

        // Emptying the frame detaches the header or footer view, because Android refuses to add a
        // view that still has a parent when that view is bound into another holder.
        if (holder instanceof HeaderFooterViewHolder) {
            ((ViewGroup)(((HeaderFooterViewHolder)holder).itemView)).removeAllViews();
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // The listener captures the position at bind time, and that position is what gets reported
        // on click.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listViewHolderClicked(position);
            }
        });

        if (holder instanceof HeaderFooterViewHolder) {
            View headerOrFooter = null;

            if (position < headers.size()) {
                headerOrFooter = headers.get(position);
            }
            else if ((position >= headers.size() + getDataManagerItemsCount()) && (position < headers.size() + getDataManagerItemsCount() + footers.size())) {
                headerOrFooter = footers.get(position - headers.size() - getDataManagerItemsCount());
            }

            ((HeaderFooterViewHolder)holder).update(headerOrFooter);
        }
        else if (!viewHolders.contains(holder)) {
            viewHolders.add(holder);
        }
    }

    /**
     * Returns a holder for the header and footer types and null for the item type, so item holders
     * have to come from the subclass.
     */
    protected RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        if ((viewType == ViewHolderTypes.header) || (viewType == ViewHolderTypes.footer)) {
            FrameLayout layout = new FrameLayout(parent.getContext());
            viewHolder = new BaseRecyclerAdapter.HeaderFooterViewHolder(layout);
        }
        return viewHolder;
    }

    protected int getDataManagerItemsCount() {
        BaseRecyclerFragment recyclerFragment = null;

        if ((recyclerFragmentWeakReference != null) && (recyclerFragmentWeakReference.get() != null)) {
            recyclerFragment = recyclerFragmentWeakReference.get();
        }

        // Without a live fragment or data manager the item band is empty, so every position after
        // the headers falls in the footer band.
        BaseDataManager dataManager = recyclerFragment != null ? recyclerFragment.dataManager : null;
        return dataManager != null ? dataManager.itemsList.size() : 0;
    }

    void cleanUpAllViewHolders() {
        if (viewHolders != null) {

            for(RecyclerView.ViewHolder holder : viewHolders) {
                cleanViewHolder(holder);
            }
        }
        // The list is replaced rather than cleared, so holders bound afterwards start a fresh set.
        viewHolders = new ArrayList<>();
    }

    protected void cleanViewHolder(RecyclerView.ViewHolder holder) {

    }

    protected void listViewHolderClicked(int position) {
        if (position < headers.size() || (position >= headers.size() + getDataManagerItemsCount())) {
            return;
        }
        int itemPosition = getItemPositionFromViewHolderPosition(position);
        if ((recyclerFragmentWeakReference != null) && (recyclerFragmentWeakReference.get() != null)) {
            recyclerFragmentWeakReference.get().onListItemClicked(itemPosition);
        }
    }

    /**
     * Subtracts the header count, so position 4 with 2 headers gives item 2, and header positions
     * give negative results.
     */
    public int getItemPositionFromViewHolderPosition(int position) {
        return position - headers.size();
    }

    /**
     * Inverse of the above: item 2 with 2 headers gives position 4, and any negative item index
     * gives -1.
     */
    public int getViewHolderPositionFromItemPosition(int itemPosition) {
        return itemPosition >= 0 ? headers.size() + itemPosition : -1;
    }

    public int getSelectedItemPosition() {
        return selectedItemPosition;
    }

    public void setSelectedItemPosition(int value) {
        selectedItemPosition = value;
    }

    /**
     * Toggles a position: calling it with 3 adds "3", and calling it again removes it. Because a
     * String is passed, remove resolves to remove(Object) rather than removal by index.
     */
    protected void invertInSelectedItemPositions(int position) {
        if (selectedItemsPositions == null) {
            selectedItemsPositions = new ArrayList<>();
        }
        String strPosition = String.valueOf(position);
        if (selectedItemsPositions.indexOf(strPosition) == -1) {
            selectedItemsPositions.add(strPosition);
        }
        else {
            selectedItemsPositions.remove(strPosition);
        }
    }

    protected boolean isInSelectedItemPositions(int position) {
        return (selectedItemsPositions != null) && selectedItemsPositions.contains(String.valueOf(position));
    }
}
