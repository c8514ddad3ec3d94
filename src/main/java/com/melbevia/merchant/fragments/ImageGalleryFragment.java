/*
 * Shows the merchant's image gallery for one selected location as a two-column grid, with controls
 * to add a cropped photo or delete the selected images. The location comes from a child filters
 * fragment; each change of it, and each resume, pushes the location ID into the adapter, enables
 * or disables the add button and asks the user account to fetch that location's images. The
 * fragment observes the shared user account and a deletion notification. It reacts to finished
 * connections by reloading the adapter and by updating the refresh spinner. A crop result is
 * decoded, added for upload and shown at once.
 */
package com.melbevia.merchant.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welveto.ImageUtils;
import com.welveto.ObservingUtils;
import com.welveto.ScreenUtils;
import com.welveto.connection.ConnectionTaskInterface;
import com.welveto.controls.SwipeRefreshLayoutExt;
import com.melbevia.merchant.R;
import com.melbevia.merchant.activity.CropImageActivity;
import com.melbevia.merchant.constants.IConst;
import com.melbevia.merchant.datamodel.DataService;
import com.melbevia.merchant.datamodel.GalleryImageFull;
import com.melbevia.merchant.datamodel.MerchantFilterOptions;
import com.melbevia.merchant.datamodel.UserAccount;
import com.melbevia.merchant.fragments.BaseFragments.ExtRecyclerFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Observable;

public class ImageGalleryFragment extends ExtRecyclerFragment implements IConst, View.OnClickListener, MerchantFiltersFragment.FilterUpdatedListener, SwipeRefreshLayoutExt.SwipeRefreshDelegate {

    private Button addImageBtn;
    private MerchantFiltersFragment filtersFragment;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The adapter is assigned before super.onCreate, so any base-class setup that runs inside
        // it already sees a non-null adapter.
        recyclerViewAdapter = new ImageGalleryAdapter();
        super.onCreate(savedInstanceState);

        // Both observers registered here are removed in onDestroy, not onDestroyView, so
        // notifications can arrive while no view exists; update guards against that.
        DataService.sharedManager().userAccount.addObserver(this);
        ObservingUtils.getInstance().addObserver("notificationDeleted", this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState, false);


        initFiltersFragment();


        int marginSmall = ScreenUtils.convertDipToPixels(getContext(), 15);
        int spacingSmall = ScreenUtils.convertDipToPixels(getContext(), 8);
        ((ImageGalleryAdapter)recyclerViewAdapter).rowSize = (ScreenUtils.getScreenW(getContext())-ScreenUtils.convertDipToPixels(getContext(), 8)-ScreenUtils.convertDipToPixels(getContext(),15)*2)/2;
        ((ImageGalleryAdapter)recyclerViewAdapter).spacingHorizontal = spacingSmall;
        ((ImageGalleryAdapter)recyclerViewAdapter).spacingVertical = spacingSmall;

        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(layoutManager);
        final SwipeRefreshLayoutExt swipeView = getSwipeViewForContentView(recyclerView);


        RelativeLayout mainView = (RelativeLayout) inflater.inflate(R.layout.my_gallery, container, false);

        Button deleteSelectedBtn = (Button)mainView.findViewById(R.id.btn_delete_selected);
        deleteSelectedBtn.setOnClickListener(this);

        addImageBtn = (Button)mainView.findViewById(R.id.btn_add_image);
        addImageBtn.setOnClickListener(this);


        // The swipe view fills the space between the filters container and the bottom buttons,
        // with half the side margin at its top.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.BELOW, R.id.filters_container);
        layoutParams.addRule(RelativeLayout.ABOVE, R.id.bottom_container);
        layoutParams.topMargin = marginSmall/2;
        layoutParams.bottomMargin = marginSmall;
        layoutParams.leftMargin = marginSmall;
        layoutParams.rightMargin = marginSmall;
        mainView.addView(swipeView, layoutParams);


        ((ImageGalleryAdapter)recyclerViewAdapter).deleteBtnRef = new WeakReference<>(deleteSelectedBtn);

        // A forced reload fills the grid from whatever images the account already holds and sets
        // the spinner from any running gallery or filter connection.
        updateImagesInfoLoading(true);
        swipeRefreshDelegate = this;




        return mainView;
    }


    @Override
    public void onResume() {
        super.onResume();

        // Re-syncs with the filter selection each time the screen returns, which also requests the
        // images without forcing an update.
        updateSelectedUserLocationID();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 3 is the request code used when starting the image cropper
        if (requestCode == REQUEST_CROP_PICTURE && resultCode == Activity.RESULT_OK) {
            Uri resultImageUri = data.getParcelableExtra(CropImageActivity.k_resultImageUriKey);

            // The picture is decoded and then re-encoded under the gallery's byte limit; both
            // results must be non-null to continue.
            Bitmap processedImageBmp = ImageUtils.getBitmapAtUri(getContext(), resultImageUri);
            byte[] processedImageData = ImageUtils.getBitmapData(processedImageBmp, GalleryImageFull.k_maxSizeInBytes);

            if (processedImageBmp != null && processedImageData != null) {
                // The add button is disabled while no location is selected, so a crop started from
                // it normally yields a non-null ID here.
                String locID = getSelectedUserLocationID();

                HashMap<String,Object> taskParams = new HashMap<>();
                taskParams.put("paramNameLocationID", locID);
                GalleryImageFull galleryImg = new GalleryImageFull(processedImageBmp, processedImageData, taskParams, DataService.sharedManager().userAccount);

                // Registering the image for upload comes before fetching its upload credentials;
                // the following notify lets the grid show the pending image at once.
                galleryImg.addForUpload();
                galleryImg.getUploadCredentials();

                recyclerViewAdapter.notifyDataSetChanged();
            } else {
                ScreenUtils.showCenteredToast(R.string.err_loading_image, 3000, Gravity.CENTER);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Dropping the button with the view keeps the fragment from holding a destroyed view
        // between onDestroyView and the next onCreateView.
        addImageBtn = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        DataService.sharedManager().userAccount.deleteObserver(this);
        ObservingUtils.getInstance().removeObserver("notificationDeleted", this);
    }

    @Override
    public void onClick(View view) {
        // Returns early when the base class reports another activity cannot be started, so neither
        // dialog opens.
        if (!canStartOtherActivity())
            return;

        int viewId = view.getId();
        if (viewId == R.id.btn_add_image) {
            final CharSequence[] items = {
                    getString(R.string.photo_choose_camera),
                    getString(R.string.photo_choose_library),
                    getString(R.string.cancel)};

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog,int item) {
                    Intent cropperIntent = null;

                    // Choices are matched by their displayed text; the Cancel entry matches
                    // neither branch, leaves the intent null and so starts nothing.
                    if (items[item].equals(getString(R.string.photo_choose_camera))) {
                        cropperIntent = new Intent(getActivity(), CropImageActivity.class);
                        cropperIntent.putExtra(CropImageActivity.k_inputImageFromDeviceCameraKey, true);
                    } else if (items[item].equals(getString(R.string.photo_choose_library))) {
                        cropperIntent = new Intent(getActivity(), CropImageActivity.class);
                        cropperIntent.putExtra(CropImageActivity.k_inputImageFromDeviceGalleryKey, true);
                    }

                    if (cropperIntent != null) {
                        // The cropper gets the gallery's minimum input size and maximum output
                        // size and byte count, so its result already fits the limits used when
                        // decoding the result.
                        cropperIntent.putExtra(CropImageActivity.k_inputImageMinWidthKey, GalleryImageFull.k_minWidth);
                        cropperIntent.putExtra(CropImageActivity.k_inputImageMinHeightKey, GalleryImageFull.k_minHeight);
                        cropperIntent.putExtra(CropImageActivity.k_resultImageMaxWidthKey, GalleryImageFull.k_maxWidth);
                        cropperIntent.putExtra(CropImageActivity.k_resultImageMaxHeightKey, GalleryImageFull.k_maxHeight);
                        cropperIntent.putExtra(CropImageActivity.k_resultImageMaxSizeKey, GalleryImageFull.k_maxSizeInBytes);

                        startActivityForResult(cropperIntent, REQUEST_CROP_PICTURE);
                    }
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        } else if (viewId == R.id.btn_delete_selected) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            // The confirmation cannot be dismissed by back or an outside tap; only Yes deletes the
            // adapter's selected images.
            builder.setMessage(getString(R.string.confirm_delete_images))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.yes_cap), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            ((ImageGalleryAdapter)recyclerViewAdapter).deleteSelectedImages();
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton(getString(R.string.no_cap), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();

            // The message view exists only after show(), so centering it has to follow that call.
            TextView mess = alert.findViewById(android.R.id.message);
            mess.setGravity(Gravity.CENTER);
        }
    }


    @Override
    public void merchantFilterUpdated(int filterType) {
        updateSelectedUserLocationID();
    }


    @Override
    public void update(Observable observable, Object data) {
        // Notifications can arrive after the view is gone, since the observers live until
        // onDestroy; they are ignored then.
        if (!isAdded() || getView() == null)
            return;

        String notificationType = null;
        Object oldData = null;
        Object newData = null;
        // Only HashMap payloads carry a type and old and new values; any other payload leaves the
        // type null and the notification is ignored.
        if (data instanceof HashMap) {
            HashMap notificationData = (HashMap) data;
            notificationType = (String)notificationData.get("notificationTypeParamName");
            oldData = notificationData.get("oldValueParamName");
            newData = notificationData.get("newValueParamName");
        }

        // A connection counts as succeeded when the notification has no new value and the old task
        // reports Integer.MAX_VALUE as its error code.
        boolean connSucceeded = (newData == null
                && oldData instanceof ConnectionTaskInterface
                && ((ConnectionTaskInterface)oldData).getErrorCode() == k_noError);


        if (notificationType != null) {
            if (notificationType.equals("notificationDeleted")) {
                // A deletion is acted on only when it came from the user account's own image
                // container; deletions in any other container leave the grid untouched.
                GalleryImageFull.GalleryImageContainer imagesContainer = (GalleryImageFull.GalleryImageContainer)((HashMap)data).get("notificationContainerParamName");
                if (imagesContainer != null && imagesContainer == DataService.sharedManager().userAccount) {
                    ((ImageGalleryAdapter)recyclerViewAdapter).updateSelectedImages();
                    recyclerViewAdapter.notifyDataSetChanged();
                }
            } else if (observable == DataService.sharedManager().userAccount) {
                // When connection 4 finishes, only the spinner state is refreshed. When connection
                // 17 finishes, the adapter also reloads its images, but only if that connection
                // succeeded.
                if (notificationType.equals("connection_name4")) {
                    updateImagesInfoLoading(false);
                } else if (notificationType.equals("connection_name17")) {
                    updateImagesInfoLoading(connSucceeded);
                }
            }
        }
    }

    @Override
    public boolean onSwipeRefresh() {
        // Forces a fresh fetch; the result tells the swipe layout whether a request actually
        // started.
        return getSelectedLocationImages(true);
    }



    private void initFiltersFragment() {
        FragmentManager fm = getChildFragmentManager();
        String fragName = MerchantFiltersFragment.class.getSimpleName();
        // An existing child fragment with this tag is reused, so a recreated view does not add a
        // second filters fragment.
        filtersFragment = (MerchantFiltersFragment)fm.findFragmentByTag(fragName);

        if (filtersFragment == null) {
            ArrayList<Integer> filterTypes = new ArrayList<Integer>();
            // The filter list has one type, a location choice without an "all" entry, so one
            // location is always the basis for the images shown.
            filterTypes.add(MerchantFilterOptions.Type.k_locationsNoAll);
            Bundle filtersFragArgs = new Bundle();
            filtersFragArgs.putIntegerArrayList(MerchantFiltersFragment.k_typesArrayKey, filterTypes);

            filtersFragment = new MerchantFiltersFragment();
            filtersFragment.setArguments(filtersFragArgs);

            fm.beginTransaction()
                    .add(R.id.filters_container, filtersFragment, fragName)
                    .commit();
        }
    }

    private void updateImagesInfoLoading(boolean forceRefresh) {
        // Without forceRefresh only the spinner is updated and the adapter keeps its current
        // images.
        if (forceRefresh && recyclerViewAdapter != null) {
            ((ImageGalleryAdapter) recyclerViewAdapter).updateSelectedImages();
            recyclerViewAdapter.notifyDataSetChanged();
        }


        if (isAdded()) {
            // The spinner stays on while either the gallery-images or the merchant-filters
            // connection still exists on the account.
            boolean active = (DataService.sharedManager().userAccount.connection(UserAccount.k_getGalleryImages) != null
                    || DataService.sharedManager().userAccount.connection(UserAccount.k_getMerchantFilters) != null);
            setRefreshing(active);
        }
    }

    private void updateAddImageBtn() {
        String curLocID = getSelectedUserLocationID();

        // With no location selected the button is disabled and dimmed to 0.7 alpha.
        addImageBtn.setEnabled(curLocID != null);
        addImageBtn.setAlpha(curLocID != null ? 1.0f : 0.7f);
    }

    private boolean getSelectedLocationImages(boolean updateData) {
        boolean started = false;

        String locID = getSelectedUserLocationID();
        // A null or empty location ID sends no request and returns false, which also ends a swipe
        // refresh with nothing started.
        if (locID != null && locID.length() > 0) {
            started = DataService.sharedManager().userAccount.getGalleryImages(locID, updateData);
        }

        return started;
    }

    private void updateSelectedUserLocationID() {
        String locationID = getSelectedUserLocationID();
        ((ImageGalleryAdapter)recyclerViewAdapter).setSelectedUserLocationID(locationID);
        updateAddImageBtn();

        getSelectedLocationImages(false);
    }

    private String getSelectedUserLocationID() {
        // Returns null until the filters fragment exists, which disables the add button and skips
        // image fetching.
        return (filtersFragment != null) ? filtersFragment.getSelectedKey(MerchantFilterOptions.Type.k_locationsNoAll) : null;
    }
}
