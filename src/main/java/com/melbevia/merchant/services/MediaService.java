/*
 * Builds the media host's download and upload URLs and queues gallery image uploads.
 * uploadImageForGallery hands the image's upload credentials and bytes to a POST that sends the
 * bytes as a named JPEG file with the credentials as form fields and expects a string reply. The
 * task is stored on the image under k_uploadConnection, and the UploadGalleryImage delegate holds
 * the image for handling the reply.
 */
package com.melbevia.merchant.services;

import com.welveto.connection.ConnectionTaskDelegate;
import com.welveto.connection.ConnectionTaskInterface;
import com.welveto.connection.TasksHelper;
import com.melbevia.merchant.constants.IConst;
import com.melbevia.merchant.datamodel.GalleryImageFull;
import com.melbevia.merchant.model.generated.Common.UploadCredential;
import com.melbevia.merchant.services.delegates.UploadGalleryImage;

import config.IAppConfig;
import config.IProjectConfig;

import java.util.HashMap;

public class MediaService implements IConst, IProjectConfig, IAppConfig {
	
	/**
	 * The download and upload URLs share this host and differ only in the handler path.
	 */
	private static String getMediaFullDomain() {
		return String.format("%s%s%s",
				"",
				"media.",
				"vendor.example");
	}
	
	public static String getDownloadUrl() {
		return String.format("https://%s/mediaG.ashx",
				getMediaFullDomain());
	}
	
	private static String getUploadUrl() {
		return String.format("https://%s/upload.ashx",
				getMediaFullDomain());
	}
	
	
	private static ConnectionTaskInterface getConnectionForUploadCredentials(UploadCredential UploadCredentials, byte[] bytesToUpload, ConnectionTaskDelegate delegate) {
		// The file name is the media GUID with a fixed jpg extension whatever the bytes hold, e.g.
		// GUID abc gives "abc.jpg".
		String fileName = String.format("%s.%s", UploadCredentials.MediaGUID_, "jpg");
		
		HashMap<String, String> httpParams = new HashMap<String, String>();
		httpParams.put("MediaID", String.valueOf(UploadCredentials.MediaID_));
		httpParams.put("User", UploadCredentials.Username_);
		httpParams.put("Pass", UploadCredentials.Password_);
		
		final String method = getUploadUrl();
		// The tag joins the upload URL with the media id and both credential fields, so uploads
		// with different credentials carry different tags.
		final String tag = method + UploadCredentials.MediaID_ + UploadCredentials.Username_ + UploadCredentials.Password_;
		
		// No auth header is passed; the file name and bytes go in the last two arguments.
		return TasksHelper.getInstance().queueHTTPRequest(method, "POST", null, httpParams,
				ConnectionTaskInterface.k_inputParamsURLEncoded, ConnectionTaskInterface.k_resultTypeString, null, null, delegate, tag, fileName, bytesToUpload);
	}
	
	public static void uploadImageForGallery(GalleryImageFull image) {
		UploadGalleryImage delegate = new UploadGalleryImage();
		delegate.galleryImage = image;
		
		// The image must already carry its upload credentials, since a null credentials object
		// throws while the file name is built.
		ConnectionTaskInterface connection = getConnectionForUploadCredentials(image.imageToUploadCredentials, image.imageToUploadData, delegate);
		image.setConnection(connection, GalleryImageFull.k_uploadConnection);
	}

}
