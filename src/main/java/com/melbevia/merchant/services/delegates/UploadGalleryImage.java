/*
 * Handles the reply to a gallery image upload: it tells the GalleryImageFull whether the upload
 * worked, then clears its k_uploadConnection slot. A success reply that is not a string holding
 * the marker goes through connectionError, so the user sees the error and the image is marked as
 * failed.
 */
package com.melbevia.merchant.services.delegates;

import com.welveto.connection.ConnectionTaskDelegate;
import com.welveto.connection.ConnectionTaskInterface;
import com.melbevia.merchant.constants.IConst;
import com.melbevia.merchant.datamodel.GalleryImageFull;
import com.melbevia.merchant.services.ServiceUtils;

public class UploadGalleryImage implements IConst,ConnectionTaskDelegate{

    public GalleryImageFull galleryImage;

    @Override
    public void connectionSuccess(ConnectionTaskInterface task) {
        Object res = task.getResponse();
        // the server answers with a string containing "OK=" on success
        if (res instanceof String && ((String)res).contains("OK=")) {
            galleryImage.uploadFinished(true);
            galleryImage.setConnection(null, GalleryImageFull.k_uploadConnection);
        } else {
            connectionError(task);
        }
    }

    @Override
    public void connectionError(ConnectionTaskInterface task) {
        ServiceUtils.showError(task.getErrorCode());
        // In both paths uploadFinished runs before the slot is cleared, so the image state is
        // updated first.
        galleryImage.uploadFinished(false);
        galleryImage.setConnection(null, GalleryImageFull.k_uploadConnection);
    }

}
