/*
 * Wraps a gallery image model with the state of its pending upload and three observable connection
 * slots, and hands server work to a GalleryImageContainer. A new image starts with a bitmap and
 * its encoded bytes; retryUpload fetches upload credentials through the container when none are
 * held, otherwise MediaService uploads the bytes. uploadFinished stores the resulting URL and
 * media id, caches the image under the same display URL that imageFullURL later builds, and posts
 * a global notification. Images without a URL are deleted locally; the rest are deleted through
 * the container, and deletedOnServer finishes the job.
 */
package com.melbevia.merchant.datamodel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.welveto.ApplicationBase;
import com.welveto.IConst;
import com.welveto.ImageCacheUtils;
import com.welveto.ImageUtils;
import com.welveto.MyLog;
import com.welveto.ObservingUtils;
import com.welveto.ScreenUtils;
import com.welveto.StringUtils;
import com.welveto.connection.ConnectionTaskInterface;
import com.welveto.connection.HTTPTask;
import com.melbevia.merchant.model.generated.Common.GalleryImage;
import com.melbevia.merchant.model.generated.Common.UploadCredential;
import com.melbevia.merchant.services.MediaService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Observable;

public class GalleryImageFull extends Observable implements IConst, com.melbevia.merchant.constants.IConst, Serializable{
	
	private static final String TAG = "GalleryImageFull";
	
	/* Connections */
	
	public static final int k_getCredentialsConnection = 0;
	public static final int k_uploadConnection = 1;
	public static final int k_deleteConnection = 2;
	/**
	 * Slots 0 to 2 match the three index constants above; any other index throws from the list.
	 */
	private static final int k_totalConnections = 3;
	
	/*
	 * Constants
	 */
	public static short k_minWidth = 900;
	public static short k_minHeight = 600;
	public static short k_maxWidth = 2600;
	public static short k_maxHeight = 1733;
	/**
	 * Byte cap passed to ImageUtils.getBitmapData when uploadFinished re-encodes a downsampled
	 * copy; 819200 is 800 times 1024.
	 */
	public static int k_maxSizeInBytes = 819200;

	/*
	 * Notification constants
	 */
	public static final String k_notificationContainerParamName = "notificationContainerParamName";
	public static final String k_notificationGalleryImageParamName = "notificationGalleryImageParamName";
	public static final String k_notificationUploadFinished = "notificationUploadFinished";
	public static final String k_notificationDeleted = "notificationDeleted";
	
	public static final String k_paramNameLocationID = "paramNameLocationID";
	public static final String k_paramNameCampaignID = "paramNameCampaignID";
	
	private static final long serialVersionUID = 1L;
	
	/*
	 * Data access interface/wrapper
	 */
	public interface GalleryImageContainer {
		public void galleryImageAddForUpload(GalleryImageFull galleryImage);
		public void galleryImageGetUploadCredentialsFromServer(GalleryImageFull galleryImage);
		public void galleryImageRemoveOnServer(GalleryImageFull galleryImage);
		public void galleryImageRemove(GalleryImageFull galleryImage);
	}
	public GalleryImageContainer galleryImageContainer;
	
	/* Main model object */
	
	public GalleryImage info;
	
	// Transient restorable media
	
	public transient boolean imageToUploadRetryDisabled;
	/**
	 * The bitmap is transient and rebuilt from imageToUploadData by imageToUpload(); bytes, params
	 * and credentials are serialized, so a pending upload survives a restore.
	 */
	public transient Bitmap imageToUpload;
	public byte[] imageToUploadData;
	public HashMap<String, Object> imageToUploadParams;
	public UploadCredential imageToUploadCredentials;
	
	public GalleryImageFull() {
		init();
	}
	
	/**
	 * init runs first and clears the retry flag, which is then set true until uploadFinished
	 * clears it; a restored object gets false from init.
	 */
	public GalleryImageFull(Bitmap bitmap, byte[] imageData, HashMap<String, Object> params, GalleryImageContainer container) {
		init();
		
		imageToUpload = bitmap;
		imageToUploadData = imageData;
		imageToUploadParams = params;
		imageToUploadRetryDisabled = true;
		
		galleryImageContainer = container;
	}

	/**
	 * Shared by both constructors and readObject; info is created only when absent, so a
	 * deserialized model is kept.
	 */
	private void init() {
		connections = new ArrayList<ConnectionTaskInterface>(Collections.nCopies(k_totalConnections, (ConnectionTaskInterface)null));
		imageToUploadRetryDisabled = false;

		if (info == null)
			info = new GalleryImage();
	}
	
	private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		
		init();		
	}
	
	public void cancelConnection(int connectionIndex) {
		cancelConnection(connectionIndex, true);
	}
	
	private void cancelConnection(int connectionIndex, boolean setToNull) {
		if (connections.get(connectionIndex) != null) {	
			connections.get(connectionIndex).cancelTask();	
			if (setToNull) setConnection(null, connectionIndex);
			MyLog.d(TAG, null);
		}
	}
	
	//Transient
	private transient ArrayList<ConnectionTaskInterface> connections;	
	public ConnectionTaskInterface connection(int connectionIndex) {
		return connections.get(connectionIndex);
	}
	/**
	 * A null value clears the slot without cancelling the previous task; a non-null value cancels
	 * the old task through the private overload, with no second notification.
	 */
	public void setConnection(ConnectionTaskInterface val, int connectionIndex) {
		ConnectionTaskInterface oldValue = connection(connectionIndex);
		HashMap<String, Object> userInfo = new HashMap<String, Object>();
		userInfo.put("oldValueParamName", oldValue);
		userInfo.put("newValueParamName", val);
		userInfo.put("notificationTypeParamName", "connection_name"+connectionIndex);
		
		if (val != null) {
			cancelConnection(connectionIndex, false);
		}
		
		connections.set(connectionIndex, val);
		
		setChanged();
		notifyObservers(userInfo);
	}

	
	/*
	 * Upload handlers, delegated to the container
	 */
	
	public void addForUpload() {
		if (galleryImageContainer != null) {
			galleryImageContainer.galleryImageAddForUpload(this);
		}	
	}
	
	public void getUploadCredentials() {
		if (galleryImageContainer != null) {
			galleryImageContainer.galleryImageGetUploadCredentialsFromServer(this);
		}	
	}
	
	public void uploadPendingMedia() {
		MediaService.uploadImageForGallery(this);	
	}
	
	// Public
	
	public void retryUpload() {
		// Credentials are cleared only on a successful upload, so a retry after a failure goes
		// straight to the upload.
		if (imageToUploadCredentials == null) {
			getUploadCredentials();
		} else {
			uploadPendingMedia();
		}
	}

	/**
	 * Returns true only on the local path; the server path returns false and the removal completes
	 * later in deletedOnServer.
	 */
	public boolean deleteFromGallery() {
		
		if (StringUtils.hasValue(info.Url_)) { //A photo that was already uploaded to the server (server side delete)
		
			if (this.galleryImageContainer != null) {
				this.galleryImageContainer.galleryImageRemoveOnServer(GalleryImageFull.this);
			}
			
		} else { // A photo that never reached the server (local delete only)
			
			// Clears all four upload fields, params included, unlike resetUpload.
			this.imageToUpload = null;
			this.imageToUploadData = null;
			this.imageToUploadCredentials = null;
			this.imageToUploadParams = null;
			
			// Removal and the k_notificationDeleted post happen only with a container; without one
			// the object is just emptied and still reports true.
			if (this.galleryImageContainer != null) {
				this.galleryImageContainer.galleryImageRemove(GalleryImageFull.this);
				
				HashMap<String, Object> userInfo = new HashMap<String, Object>();
				userInfo.put("notificationTypeParamName", k_notificationDeleted);
				userInfo.put(k_notificationGalleryImageParamName, GalleryImageFull.this);
				userInfo.put(k_notificationContainerParamName, this.galleryImageContainer);
				ObservingUtils.getInstance().postNotification(GalleryImageFull.k_notificationDeleted, userInfo);
			}
			
			return true;
		}
		
		return false;
	}
	
	public void deletedOnServer() {
		
		// Cache entries are keyed by imageFullURL(), built from info.Url_ just as in
		// uploadFinished, so this must run while Url_ is still set.
		ImageCacheUtils.getInstance().deleteImageFileForURL(imageFullURL());
		ImageCacheUtils.getInstance().clearFromMemoryImageWithURL(imageFullURL());
		
		if (this.galleryImageContainer != null) {
			this.galleryImageContainer.galleryImageRemove(GalleryImageFull.this);
		
			HashMap<String, Object> userInfo = new HashMap<String, Object>();
			userInfo.put("notificationTypeParamName", k_notificationDeleted);
			userInfo.put(k_notificationGalleryImageParamName, GalleryImageFull.this);
			userInfo.put(k_notificationContainerParamName, this.galleryImageContainer);
			ObservingUtils.getInstance().postNotification(GalleryImageFull.k_notificationDeleted, userInfo);
		}
	}
	
	public void uploadFinished(boolean success) {
		
		if (success) {
			// Credentials are read for both the URL and MediaID_, so a successful finish needs
			// them present.
			String URL = DataService.sharedManager().generatePictureUrl(this.imageToUploadCredentials);
			String fullImageURL = GalleryImageFull.imageFullURLFromBaseURL(URL);
			
			info.Url_ = URL;
			info.MediaID_ = imageToUploadCredentials.MediaID_;
			
			Bitmap bitmap = imageToUpload;
			byte[] bitmapData = imageToUploadData;
			
			// The sample size compares the in-memory bitmap's dimensions with the display size;
			// with no bitmap held, as after a restore, it is 0 and the stored bytes are cached
			// unchanged.
			final int inSampleSize = imageToUpload != null ? ImageUtils.calculateInSample(imageToUpload.getWidth(), imageToUpload.getHeight(), getDisplayWidth(), getDisplayHeight(), getDisplayWidth(), getDisplayHeight()) : 0;
			
			// Only a factor above 1 triggers a downsampled decode and a re-encode capped at
			// k_maxSizeInBytes.
			if (bitmapData != null && inSampleSize > 1) {
				
				bitmap = ImageUtils.decodeBitmapFromByteArray(bitmapData, inSampleSize);
				bitmapData = ImageUtils.getBitmapData(bitmap, k_maxSizeInBytes);
			}
			
			// Stored under fullImageURL, the address imageFullURL() builds from the new Url_, so
			// later lookups and deletedOnServer use the same key.
			if (bitmapData != null) {
				ByteArrayOutputStream imageData = new ByteArrayOutputStream(bitmapData.length);
				imageData.write(bitmapData, 0, bitmapData.length);
				
				ImageCacheUtils.getInstance().saveImageData(imageData, fullImageURL);
				ImageCacheUtils.getInstance().storeInMemoryImageWithUrl(bitmap, fullImageURL);
			}
			
			// Clears bitmap, bytes and credentials but keeps imageToUploadParams.
			resetUpload();
		}
		
		// Runs on success and on failure, as does the notification; on failure the upload fields
		// stay for retryUpload.
		this.imageToUploadRetryDisabled = false;
		
		if (this.galleryImageContainer != null) {
			HashMap<String, Object> userInfo = new HashMap<String, Object>();
			userInfo.put("notificationTypeParamName", GalleryImageFull.k_notificationUploadFinished);
			userInfo.put(GalleryImageFull.k_notificationGalleryImageParamName, GalleryImageFull.this);
			userInfo.put(GalleryImageFull.k_notificationContainerParamName, this.galleryImageContainer);
			ObservingUtils.getInstance().postNotification(GalleryImageFull.k_notificationUploadFinished, userInfo);
		}
	}
	
	private void resetUpload() {
		imageToUpload = null;
		imageToUploadData = null;
		imageToUploadCredentials = null;
	}
	
	public Bitmap imageToUpload() {
		// Decodes from the stored bytes after a memory check; returns null when neither is held or
		// when BitmapFactory cannot decode the bytes.
		if (imageToUpload == null && imageToUploadData != null) {
			ApplicationBase.checkIfLowInMemory();
			imageToUpload = BitmapFactory.decodeByteArray(imageToUploadData, 0, imageToUploadData.length);
		}
		
		return imageToUpload;
	}
	
	/*
	 * Image URL methods
	 */
	public String imageFullURL() {
		return imageFullURLFromBaseURL(info.Url_);
	}
	
	/**
	 * 360 by 240 scaled by rounded density, e.g. 720 by 480 at 2.0; serves as both the cache URL
	 * size and the sampling target.
	 */
	private static int getDisplayWidth() {
		return (int)(360 * ScreenUtils.getScreenDensityRounded(3));
	}
	
	private static int getDisplayHeight() {
		return (int)(240 * ScreenUtils.getScreenDensityRounded(3));
	}
	
	/**
	 * Private and shared by imageFullURL and uploadFinished, so both build the same cache key.
	 */
	private static String imageFullURLFromBaseURL(String baseURL) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("Width", getDisplayWidth());
		params.put("Height", getDisplayHeight());
		params.put("Size", "Crop");

		return HTTPTask.getFullURL(baseURL, params);
	}
}
