/*
 * Shows a grid or list of gallery images, from the account's gallery for the selected user
 * location or else from the offer. Tapping a cell toggles its selection, and the selection is kept
 * per location in a map. deleteSelectedImages deletes the selected images that have no connection
 * running. Each view holder observes both its GalleryImageFull and the ImageCacheUtils singleton,
 * and redraws itself when a connection starts or ends. init must run before binding, and rowSize
 * and the spacing fields must be set for cells to get their size and margins.
 */
package com.melbevia.merchant.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welveto.IConst;
import com.welveto.ImageCacheUtils;
import com.welveto.StringUtils;
import com.welveto.connection.ConnectionTaskInterface;
import com.welveto.fragments.BaseFragments.BaseRecyclerAdapter;
import com.melbevia.merchant.R;
import com.melbevia.merchant.datamodel.CampaignExt;
import com.melbevia.merchant.datamodel.DataService;
import com.melbevia.merchant.datamodel.GalleryImageFull;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

public class ImageGalleryAdapter extends BaseRecyclerAdapter implements IConst, com.melbevia.merchant.constants.IConst {
    private CampaignExt offer;
    private String selectedUserLocationID;

    /**
     * Held weakly so the adapter does not keep the RecyclerView alive. It stays null until
     * onAttachedToRecyclerView, and until then updateLayoutParams skips sizing.
     */
    private WeakReference<RecyclerView> recyclerViewRef;
    /**
     * Set by init. updateDeleteSelectedBtn enables and fades this button to match the current
     * selection.
     */
    WeakReference<Button> deleteBtnRef;

    /**
     * Maps a location id, or "default_selected_id" when no location is set, to that gallery's
     * selected images. Switching location therefore keeps the earlier location's selection for
     * when it is chosen again.
     */
    private HashMap<String, ArrayList<GalleryImageFull>> selectedGalleryImages = new HashMap<>();

    ImageGalleryAdapter() {
        super();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerViewRef = new WeakReference<>(recyclerView);
    }

    @Override
    public GalleryImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater != null ? inflater.inflate(R.layout.row_gallery_image, parent, false) : null;

        return new GalleryImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseHolder, int position) {
        // The holder is registered on every bind. java.util.Observable ignores an observer that is
        // already added, so rebinding does not stack registrations. cleanViewHolder removes it.
        ImageCacheUtils.getInstance().addObserver(((GalleryImageViewHolder) baseHolder));

        ArrayList<GalleryImageFull> dataManager = imagesArray();

        GalleryImageViewHolder holder = (GalleryImageViewHolder) baseHolder;
        // Sizes and margins are applied before the content is drawn, because holders are reused at
        // other positions.
        holder.updateLayoutParams(position);
        holder.setGalleryImage(dataManager != null ? dataManager.get(position) : null);
        // Passes true as the re-download flag, so each bind asks ImageCacheUtils.getImage with
        // that flag set.
        holder.refresh(true);
    }

    @Override
    protected int getDataManagerItemsCount() {
        ArrayList<GalleryImageFull> dataManager = imagesArray();

        if (dataManager != null)
            return dataManager.size();
        else
            return 0;
    }

    @Override
    protected void cleanViewHolder(RecyclerView.ViewHolder baseHolder) {
        if (baseHolder instanceof GalleryImageViewHolder) {
            GalleryImageViewHolder holder = (GalleryImageViewHolder) baseHolder;

            // Drops the image's imageToUpload and detaches the holder from both observables, so a
            // recycled holder gets no further updates for its old image.
            if (holder.galleryImage != null) {
                holder.galleryImage.imageToUpload = null;
            }

            holder.setGalleryImage(null);
            holder.mainImage.setImageBitmap(null);
            ImageCacheUtils.getInstance().deleteObserver(holder);
        }
    }

    // MARK: Custom stuff
    void init(CampaignExt anOffer, Button aDeleteButton) {
        // The offer must be set before updateSelectedImages, which reads the gallery through
        // imagesArray.
        offer = anOffer;

        deleteBtnRef = new WeakReference<>(aDeleteButton);

        updateSelectedImages();

        // reload
        notifyDataSetChanged();
    }

    private ArrayList<GalleryImageFull> imagesArray() {
        // A non-empty location id chooses the account gallery entry for that id, which is null if
        // the map has no entry. Otherwise the offer's list is used.
        if ((selectedUserLocationID != null) && (selectedUserLocationID.length() > 0)) {
            return DataService.sharedManager().userAccount.galleryImages.get(selectedUserLocationID);
        }

        return offer != null ? offer.galleryImages : null;
    }

    private ArrayList<GalleryImageFull> selectedImagesArray() {
        String key = StringUtils.hasValue(selectedUserLocationID) ? selectedUserLocationID : "default_selected_id";

        ArrayList<GalleryImageFull> selectedArray = selectedGalleryImages.get(key);
        // Created on first use and stored, so callers always get a non-null list they can edit in
        // place.
        if (selectedArray == null) {
            selectedArray = new ArrayList<>();
            selectedGalleryImages.put(key, selectedArray);
        }

        return selectedArray;
    }

    void setSelectedUserLocationID(String value) {
        // The comparison ignores case, so "A1" after "a1" changes nothing. When the current id is
        // null, any value triggers an update, and so does a null value while an id is set.
        if ((selectedUserLocationID == null) || (!selectedUserLocationID.equalsIgnoreCase(value))) {
            selectedUserLocationID = value;

            // Selection is pruned against the new gallery before the reload, which also refreshes
            // the delete button.
            updateSelectedImages();

            notifyDataSetChanged();
        }
    }

    private void onItemClick(int position) {
        ArrayList<GalleryImageFull> dataManager = imagesArray();
        ArrayList<GalleryImageFull> selectedImages = selectedImagesArray();

        // A position past the end of the list gives no image, and the click is ignored.
        GalleryImageFull clickedImage = dataManager != null && position < dataManager.size() ? dataManager.get(position) : null;

        if (clickedImage != null && selectedImages != null) {
            // Toggles membership. The whole list is reloaded so every checkbox is redrawn from
            // selectedImagesArray.
            if (selectedImages.contains(clickedImage))
                selectedImages.remove(clickedImage);
            else
                selectedImages.add(clickedImage);

            // reload
            notifyDataSetChanged();

            updateDeleteSelectedBtn();
        }
    }

    void deleteSelectedImages() {
        ArrayList<GalleryImageFull> selectedImages = selectedImagesArray();

        if (selectedImages != null && selectedImages.size() > 0) {
            // Iterates over a copy because matching images are removed from the live list. An
            // image with a credentials, upload or delete connection running is skipped. An image
            // leaves the selection only when deleteFromGallery returns true, so the rest stay
            // selected.
            for (GalleryImageFull image : new ArrayList<>(selectedImages)) {
                if (image.connection(GalleryImageFull.k_getCredentialsConnection) == null &&
                        image.connection(GalleryImageFull.k_uploadConnection) == null &&
                        image.connection(GalleryImageFull.k_deleteConnection) == null &&
                        image.deleteFromGallery()) {
                    selectedImages.remove(image);
                }
            }
        }
    }

    void updateSelectedImages() {
        ArrayList<GalleryImageFull> dataManager = imagesArray();
        ArrayList<GalleryImageFull> selectedArray = selectedImagesArray();

        // remove images that were removed from gallery
        if (selectedArray != null && selectedArray.size() > 0) {
            // Keeps only selected images still present in the gallery, iterating over a copy to
            // allow removal. When the gallery list is null, nothing is removed.
            for (GalleryImageFull image : new ArrayList<>(selectedArray)) {
                if (dataManager != null && !dataManager.contains(image)) {
                    selectedArray.remove(image);
                }
            }
        }

        updateDeleteSelectedBtn();
    }

    private void updateDeleteSelectedBtn() {
        ArrayList<GalleryImageFull> selectedImages = selectedImagesArray();

        // With at least one selected image the button is enabled at full opacity. With none it is
        // disabled at 0.7 alpha.
        if (deleteBtnRef != null) {
            deleteBtnRef.get().setEnabled(selectedImages != null && selectedImages.size() > 0);
            deleteBtnRef.get().setAlpha(selectedImages != null && selectedImages.size() > 0 ? 1 : .7f);
        }
    }

    private static int getOrientation(RecyclerView parent) {
        // GridLayoutManager extends LinearLayoutManager, so it is tested first. Any other layout
        // manager throws.
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) parent
                    .getLayoutManager();
            return layoutManager.getOrientation();
        } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) parent
                    .getLayoutManager();
            return layoutManager.getOrientation();
        } else {
            throw new IllegalStateException(
                    "Invalid layout manager type: " +
                            "Valid types are LinearLayoutManager and GridLayoutManager.");
        }
    }

    private static int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // The order matters here. Testing LinearLayoutManager first would make a grid report a
        // span count of 1.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) parent
                    .getLayoutManager();
            return gridLayoutManager.getSpanCount();
        } else if (layoutManager instanceof LinearLayoutManager) {
            // LinearLayoutManager is a GridLayoutManager of spanCount 1
            return 1;
        } else {
            throw new IllegalStateException(
                    "Invalid layout manager type: " +
                            "Valid types are LinearLayoutManager and GridLayoutManager.");
        }
    }

    /**
     * Width and height in pixels of every cell, so cells are square. It is set by the owner before
     * binding.
     */
    int rowSize;
    /**
     * Gap between rows (vertical) and between columns (horizontal). In the direction along the
     * span, only half the gap is used as a margin.
     */
    int spacingVertical;
    int spacingHorizontal;

    private final class GalleryImageViewHolder extends RecyclerView.ViewHolder implements Observer, View.OnClickListener {
        ImageView mainImage;
        ImageView checkBox;
        ImageView brokenIcon;
        ProgressBar imageProgress;
        Button retryBtn;

        private GalleryImageFull galleryImage;

        GalleryImageViewHolder(View itemView) {
            super(itemView);

            mainImage = itemView.findViewById(R.id.main_image);
            checkBox = itemView.findViewById(R.id.checkbox);

            brokenIcon = itemView.findViewById(R.id.broken_img_icon);
            retryBtn = itemView.findViewById(R.id.btn_retry);
            imageProgress = itemView.findViewById(R.id.image_progress);

            // One listener serves both the cell and its retry button, and onClick tells them apart
            // by view.
            itemView.setOnClickListener(this);
            retryBtn.setOnClickListener(this);
        }

        void updateLayoutParams(int itemPosition) {
            if (recyclerViewRef != null && itemPosition != RecyclerView.NO_POSITION) {
                int spacing = 0;

                int orientation = getOrientation(recyclerViewRef.get());
                int spanCount = getSpanCount(recyclerViewRef.get());

                int topEdge = 0;
                int leftEdge = 0;

                // For a vertical grid with 3 spans, spacingVertical 10 and spacingHorizontal 8,
                // position 4 is row 1, column 1, so top = 10 and left = 8/2 = 4. Position 0 gets
                // no margins. In horizontal orientation the roles swap: position % spanCount is
                // the row within a column.
                if (spanCount > 0) {
                    if (orientation == RecyclerView.HORIZONTAL) {
                        int i = itemPosition % spanCount;
                        int i2 = itemPosition / spanCount;

                        topEdge = i > 0 ? spacingVertical / 2 : 0;
                        leftEdge = i2 > 0 ? spacingHorizontal : 0;
                    } else {
                        int i = itemPosition / spanCount;
                        int i2 = itemPosition % spanCount;

                        topEdge = i > 0 ? spacingVertical : 0;
                        leftEdge = i2 > 0 ? spacingHorizontal / 2 : 0;

                    }
                }

                View containerView = itemView;
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) containerView.getLayoutParams();

                // set size
                lp.width = rowSize;
                lp.height = rowSize;
                // Right and bottom margins are always 0. Only cells after the first row or column
                // get a leading gap.
                lp.setMargins(leftEdge, topEdge, spacing, spacing);
                containerView.setLayoutParams(lp);
            }
        }

        void setGalleryImage(GalleryImageFull value) {
            // The comparison is by identity. Observer registration moves from the old image to the
            // new one only when the image actually changes.
            if (galleryImage != value) {
                if (galleryImage != null)
                    galleryImage.deleteObserver(this);

                galleryImage = value;

                if (galleryImage != null)
                    galleryImage.addObserver(this);
            }
        }

        // MARK: OnClickListener implementation
        @Override
        public void onClick(View v) {
            if (v == itemView) {
                // item click
                int position = getAdapterPosition();
                // getAdapterPosition returns NO_POSITION (-1) while the item is being removed or
                // the data is reloading, so such clicks are dropped.
                if (position >= 0)
                    onItemClick(position);
            } else if (v.getId() == R.id.btn_retry) {
                galleryImage.retryUpload();
            }
        }

        // MARK: Observer implementation
        public void update(Observable o, Object arg) {
            // get connection name
            HashMap<String, Object> updateParams = null;
            String connectionName = null;
            Object oldConnection = null;
            Object connection = null;
            // Expects a HashMap with the connection name and the old and new connection values.
            // Any other argument leaves all three null, and nothing is refreshed.
            if ((arg != null) && arg instanceof HashMap) {
                updateParams = (HashMap<String, Object>) arg;
                connectionName = (String) updateParams.get("notificationTypeParamName");
                oldConnection = updateParams.get("oldValueParamName");
                connection = updateParams.get("newValueParamName");
            }

            boolean reDownloadImage = false;

            // if connection finished successfully, re-download the full image
            if ((connection == null) && oldConnection instanceof ConnectionTaskInterface && (((ConnectionTaskInterface) oldConnection).getErrorCode() == k_noError)) {
                // A connection that was replaced by null and whose old value reported k_noError
                // counts as finished successfully.
                reDownloadImage = true;
            }

            if (connectionName != null && o == galleryImage) {
                // Updates from the image itself always redraw it. The cached image is re-fetched
                // only when the finished connection is named "connection_name1".
                refresh(reDownloadImage && connectionName.equalsIgnoreCase("connection_name1"));
            } else if (connectionName != null && o == ImageCacheUtils.getInstance()) {
                // Cache updates name their connection after the image URL's key. Only the one
                // matching this holder's image triggers a redraw, and it uses the cached copy.
                if (galleryImage != null && StringUtils.hasValue(galleryImage.imageFullURL()) && connectionName.equalsIgnoreCase("connection_name" + StringUtils.generateValidKey(galleryImage.imageFullURL()))) {
                    // if ImageCacheUtils hold connection for current gallery image we need to handle it
                    refresh(false);
                }
            }
        }

        private boolean hasActiveConnection() {
            // True if the cache is loading this image's URL or the image has any of its three
            // connections, checked in that order.
            return ImageCacheUtils.getInstance().getImageConnection(galleryImage.imageFullURL()) != null ||
                    galleryImage.connection(GalleryImageFull.k_getCredentialsConnection) != null ||
                    galleryImage.connection(GalleryImageFull.k_uploadConnection) != null ||
                    galleryImage.connection(GalleryImageFull.k_deleteConnection) != null;
        }

        private void refresh(boolean reDownloadImage) {
            String imagePreviewURL = galleryImage.imageFullURL();

            // Every visual part is reset first because holders are reused. Otherwise a retry
            // button or faded image from an earlier image could remain.
            mainImage.setImageBitmap(null);
            mainImage.setAlpha(1.f);
            retryBtn.setVisibility(View.GONE);
            brokenIcon.setVisibility(View.GONE);

            imageProgress.setVisibility(View.GONE);

            // Pending upload data takes precedence over the remote URL, so a local image is shown
            // while it uploads.
            if (galleryImage.imageToUploadData != null || galleryImage.imageToUpload() != null) {
                mainImage.setImageBitmap(galleryImage.imageToUpload());

                // show retry button
                if (!galleryImage.imageToUploadRetryDisabled && !hasActiveConnection() && !StringUtils.hasValue(imagePreviewURL)) {
                    mainImage.setAlpha(.5f);
                    retryBtn.setVisibility(View.VISIBLE);
                    brokenIcon.setVisibility(View.VISIBLE);
                }
            } else if (StringUtils.hasValue(imagePreviewURL)) {
                mainImage.setImageBitmap(ImageCacheUtils.getInstance().getImage(imagePreviewURL, reDownloadImage));
            }

            if (hasActiveConnection()) {
                // The spinner is shown for any running connection, whether the image is local or
                // remote.
                imageProgress.setVisibility(View.VISIBLE);
            }

            // selected for delete
            ArrayList<GalleryImageFull> selectedImages = selectedImagesArray();
            // The checkbox follows the selection list of the current location key.
            boolean isSelected = selectedImages != null && selectedImages.contains(galleryImage);
            checkBox.setImageResource(isSelected ? R.drawable.checkbox_checked : R.drawable.checkbox_unchecked);
        }
    }
}
