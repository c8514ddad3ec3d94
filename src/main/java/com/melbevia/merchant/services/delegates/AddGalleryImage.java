/*
 * Receives the reply to a request for gallery image upload credentials and hands them to the
 * image, which then uploads its pending media. On error the image's upload is ended as failed and
 * the error code is shown. Both paths free the image's credentials connection slot.
 */
package com.melbevia.merchant.services.delegates;

import com.welveto.connection.ConnectionTaskDelegate;
import com.welveto.connection.ConnectionTaskInterface;
import com.melbevia.merchant.constants.IConst;
import com.melbevia.merchant.datamodel.GalleryImageFull;
import com.melbevia.merchant.model.generated.WebMethodsResult.AddMedia;
import com.melbevia.merchant.services.ServiceUtils;

public class AddGalleryImage implements IConst, ConnectionTaskDelegate
{
    /**
     * Image whose credentials were requested; it must be set before either callback runs.
     */
    public GalleryImageFull galleryImage;

	@Override
	public void connectionSuccess(ConnectionTaskInterface connectionTask)
	{
        AddMedia addMedia = new AddMedia(connectionTask.getResponse());
        galleryImage.imageToUploadCredentials = addMedia.Credentials_;
        galleryImage.uploadPendingMedia();

        galleryImage.setConnection(null, GalleryImageFull.k_getCredentialsConnection);
	}

	@Override
	public void connectionError(ConnectionTaskInterface connectionTask)
	{
        galleryImage.uploadFinished(false);

        galleryImage.setConnection(null, GalleryImageFull.k_getCredentialsConnection);

        ServiceUtils.showError(connectionTask.getErrorCode());
	}

}
