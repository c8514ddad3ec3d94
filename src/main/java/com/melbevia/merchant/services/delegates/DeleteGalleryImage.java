/*
 * Finishes a server delete of one gallery image. On success the image is told it was deleted on
 * the server; on failure the error code is shown. Either way the image's delete connection slot is
 * freed.
 */
package com.melbevia.merchant.services.delegates;

import com.welveto.connection.ConnectionTaskDelegate;
import com.welveto.connection.ConnectionTaskInterface;
import com.melbevia.merchant.constants.IConst;
import com.melbevia.merchant.datamodel.GalleryImageFull;
import com.melbevia.merchant.services.ServiceUtils;

public class DeleteGalleryImage implements IConst, ConnectionTaskDelegate
{
    public GalleryImageFull galleryImage;

	@Override
	public void connectionSuccess(ConnectionTaskInterface connectionTask)
	{
        galleryImage.deletedOnServer();

        galleryImage.setConnection(null, GalleryImageFull.k_deleteConnection);
	}

	@Override
	public void connectionError(ConnectionTaskInterface connectionTask)
	{
        galleryImage.setConnection(null, GalleryImageFull.k_deleteConnection);

        ServiceUtils.showError(connectionTask.getErrorCode());
	}

}
