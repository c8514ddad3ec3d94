/*
 * Replaces the gallery image list cached on the user account for one location with the server's
 * images. It then appends the images still waiting to upload, those with upload data and no URL,
 * so a refresh does not drop them. The location is marked as not needing an update, and both
 * callbacks free the gallery images connection slot. On error the cached list and flag stay as
 * they were and the error code is shown.
 */
package com.melbevia.merchant.services.delegates;

import com.welveto.StringUtils;
import com.welveto.connection.ConnectionTaskDelegate;
import com.welveto.connection.ConnectionTaskInterface;
import com.melbevia.merchant.constants.IConst;
import com.melbevia.merchant.datamodel.DataService;
import com.melbevia.merchant.datamodel.GalleryImageFull;
import com.melbevia.merchant.datamodel.UserAccount;
import com.melbevia.merchant.model.generated.Common.GalleryImage;
import com.melbevia.merchant.model.generated.WebMethodsResult.GetMerchantGalleryImages;
import com.melbevia.merchant.services.ServiceUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class GetGalleryImages implements IConst, ConnectionTaskDelegate
{
    /**
     * Key into the account's per-location gallery maps; it is also copied into each new image's
     * upload params.
     */
    public String userLocationID;

	@Override
	public void connectionSuccess(ConnectionTaskInterface connectionTask)
	{
        GetMerchantGalleryImages response = new GetMerchantGalleryImages(connectionTask.getResponse());

        ArrayList<GalleryImageFull> galleryImages = DataService.sharedManager().userAccount.galleryImages.get(userLocationID);
        ArrayList<GalleryImageFull> pendingGalleryImages = new ArrayList<GalleryImageFull>();
        if (galleryImages != null) {
            for (GalleryImageFull singleImage : galleryImages) {
                // Pending images are carried over as the same objects, so uploads already under
                // way keep their state.
                if (singleImage.imageToUploadData != null && !StringUtils.hasValue(singleImage.info.Url_)) {
                    pendingGalleryImages.add(singleImage);
                }
            }
        }

        ArrayList<GalleryImageFull> newGalleryImages = new ArrayList<GalleryImageFull>();

        // Each server image gets a new wrapper, so server images are rebuilt rather than taken
        // from the old list.
        for (GalleryImage serverGalleryImage : response.Images_) {
            HashMap<String, Object> startUploadingImageParams = new HashMap<String, Object>();
            startUploadingImageParams.put("paramNameLocationID", userLocationID);

            GalleryImageFull newGalleryImage = new GalleryImageFull();
            newGalleryImage.galleryImageContainer = DataService.sharedManager().userAccount;
            newGalleryImage.imageToUploadParams = startUploadingImageParams;
            newGalleryImage.info = serverGalleryImage;

            newGalleryImages.add(newGalleryImage);
        }

        newGalleryImages.addAll(pendingGalleryImages);

        DataService.sharedManager().userAccount.galleryImages.put(userLocationID, newGalleryImages);
        DataService.sharedManager().userAccount.galleryImagesNeedUpdate.put(userLocationID, false);

        DataService.sharedManager().userAccount.setConnection(null, UserAccount.k_getGalleryImages);
	}

	@Override
	public void connectionError(ConnectionTaskInterface connectionTask)
	{
		DataService.sharedManager().userAccount.setConnection(null, UserAccount.k_getGalleryImages);

		ServiceUtils.showError(connectionTask.getErrorCode());
	}

}
