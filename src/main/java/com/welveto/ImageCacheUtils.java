/*
 * Caches downloaded images in two tiers: Bitmaps in memory keyed by a key generated from the URL,
 * and image files in the app cache directory. Each tier keeps a running byte total, and the
 * on-disk files have a metadata map that is serialized to its own file. getImage() looks first in
 * memory, then on disk, and can then queue an HTTP download with this object as the delegate.
 * connectionSuccess() puts the downloaded Bitmaps into memory. In-flight requests are tracked per
 * URL key, and each change is announced to Observers. The metadata reaches disk only when
 * saveCachedImagesInfo() is called.
 */
package com.welveto;

import android.content.Context;
import android.graphics.Bitmap;

import com.welveto.connection.ConnectionTaskDelegate;
import com.welveto.connection.ConnectionTaskInterface;
import com.welveto.connection.TasksHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Observable;

@SuppressWarnings({ "unchecked", "unused", "Convert2Diamond" })
public class ImageCacheUtils extends Observable implements IConst, ConnectionTaskDelegate
{
	public static final String k_downloadImageParamWidth = "Width";
	public static final String k_downloadImageParamHeight = "Height";
	public static final String k_downloadImageParamSize = "Size";

	private static final String k_savedImageFileNamePrefix = "sh_img_";
	private static final String k_savedImagesInfoFileName = "imgs_info";
	private static final String k_savedImageURLKey = "url";
	private static final String k_savedImageSizeOnDiskKey = "size_disk";
	private static final String k_savedImageAccessDateKey = "acc_date";
	// In the request settings, a true value for this key means the downloaded original is kept in
	// memory. The suffix key stores a processed variant under "urlKey_suffix".
	private static final String k_imageCacheOriginalParamName = "imageCacheOriginal";
	private static final String k_imageCacheProcessedWithSuffixParamName = "imageCacheProcessedWithSuffix";

	private static ImageCacheUtils instance = null;
	private final String TAG = "ImageCacheUtils";

	// Keyed by URL key, each entry holds the URL, the size on disk as an Integer and the last
	// access Date.
	private HashMap<String, HashMap> savedImagesInfo;
	// Completed or failed requests are stored as null values rather than removed.
	private HashMap<String, ConnectionTaskInterface> imageConnections;
	private HashMap<String, Bitmap> loadedImages;

	private long savedImagesTotalSize;
	private long loadedImagesTotalSize;

	// Returns null until the application context exists. The first call loads the saved metadata
	// from disk.
	public static synchronized ImageCacheUtils getInstance()
	{
		if (instance == null && ApplicationBase.getAppContext() != null)
		{
			instance = new ImageCacheUtils();
			instance.init();
		}

		return instance;
	}

	private void init()
	{
		readCachedImagesInfo();
		imageConnections = new HashMap<>();
		loadedImages = new HashMap<>();
	}

	private Context getContext()
	{
		return ApplicationBase.getAppContext();
	}

	@Override
	public void connectionSuccess(ConnectionTaskInterface connectionTask)
	{
		// Results are kept only while a connection for this URL is still tracked. For example,
		// with urlKey "abc" and suffix "thumb", the processed Bitmap is stored under "abc_thumb".
		// The tracked entry is cleared afterwards whatever the outcome.
		String urlKey = StringUtils.generateValidKey(connectionTask.getURL());
		ConnectionTaskInterface imgConn = imageConnections.get(urlKey);
		if (imgConn != null)
		{
			HashMap requestSettings = connectionTask.getSettings();
			boolean storeResultOriginalImage = BoolUtils.hasTrueValue(requestSettings, k_imageCacheOriginalParamName);
			Object response = connectionTask.getResponse();

			if (response instanceof HashMap)
			{
				String processedURLKey = null;
				if (requestSettings != null && requestSettings.get(k_imageCacheProcessedWithSuffixParamName) != null)
				{
					processedURLKey = String.format(Locale.ENGLISH, "%s_%s", urlKey, requestSettings.get(k_imageCacheProcessedWithSuffixParamName));
				}

				HashMap responseHash = (HashMap)response;
				Bitmap originalImage = (Bitmap)responseHash.get("imageOriginalParam");
				Bitmap processedImage = (Bitmap)responseHash.get("imageProcessedParam");

				if (storeResultOriginalImage && originalImage != null)
				{
					storeInMemoryImageWithKey(originalImage, urlKey);
				}

				if (processedURLKey != null && processedImage != null)
				{
					storeInMemoryImageWithKey(processedImage, processedURLKey);
				}
			}
		}

		setImageConnection(null, connectionTask.getURL());
	}

	@Override
	public void connectionError(ConnectionTaskInterface connectionTask)
	{
		setImageConnection(null, connectionTask.getURL());
	}

	// The old and new connections are packed into the notification before the map changes, so
	// Observers see both. setChanged() is required, because otherwise Observable skips
	// notifyObservers.
	private void setImageConnection(ConnectionTaskInterface imageConnection, String baseURL)
	{
		String urlKey = StringUtils.generateValidKey(baseURL);
		ConnectionTaskInterface oldImageConnection = imageConnections.get(urlKey);

		HashMap userInfo = new HashMap();
		userInfo.put(k_oldValueParamName, oldImageConnection);
		userInfo.put(k_newValueParamName, imageConnection);
		userInfo.put(k_notificationTypeParamName, k_connectionName + urlKey);

		if (imageConnection != null)
		{
			// Any request already running for this URL is cancelled before the new one replaces
			// it.
			cancelImageConnection(baseURL);
		}

		imageConnections.put(urlKey, imageConnection);
		setChanged();
		this.notifyObservers(userInfo);
	}

	public ConnectionTaskInterface getImageConnection(String imageURL)
	{
		if (!StringUtils.hasValue(imageURL))
		{
			return null;
		}

		String urlKey = StringUtils.generateValidKey(imageURL);
		return imageConnections.get(urlKey);
	}

	private void cancelImageConnection(String imageURL)
	{
		ConnectionTaskInterface imageConnection = getImageConnection(imageURL);
		if (imageConnection != null)
		{
			StringUtils.generateValidKey(imageURL);
			getImageConnection(imageURL).cancelTask();

			MyLog.d(TAG, null);
		}
	}

	// A missing or unreadable file leaves the map null, which is then replaced by an empty map
	// with a total of 0.
	private void readCachedImagesInfo()
	{
		if (getContext() == null)
		{
			return;
		}

		FileInputStream fileStream = null;
		try
		{
			fileStream = new FileInputStream(new File(getContext().getCacheDir(), k_savedImagesInfoFileName));
		}
		catch (FileNotFoundException ignored) {}

		if (fileStream != null)
		{
			MyLog.d(TAG, null);

			try
			{
				MyLog.d(TAG, null);

				ObjectInputStream objectStream = new ObjectInputStream(fileStream);
				// The map is read first and then the long, in the order saveCachedImagesInfo()
				// writes them.
				savedImagesInfo = (HashMap<String, HashMap>)objectStream.readObject();
				savedImagesTotalSize = objectStream.readLong();

				objectStream.close();
				fileStream.close();
			}
			catch (Exception e)
			{
				MyLog.e(false, TAG, e.toString());
			}
			finally
			{
				try { fileStream.close(); } catch (Exception ignored) {}
			}
		}

		if (savedImagesInfo == null)
		{
			MyLog.d(TAG, null);

			savedImagesInfo = new HashMap<String, HashMap>();
			savedImagesTotalSize = 0;
		}
	}

	// The whole file is overwritten with the current map followed by the total, which is the order
	// readCachedImagesInfo() expects.
	public void saveCachedImagesInfo()
	{
		if (getContext() == null)
		{
			return;
		}

		MyLog.d(false, TAG, "Saving cached images info...");

		FileOutputStream outputStream = null;
		try
		{
			outputStream = new FileOutputStream(new File(getContext().getCacheDir(), k_savedImagesInfoFileName));
			ObjectOutputStream oos = new ObjectOutputStream(outputStream);
			oos.writeObject(savedImagesInfo);
			oos.writeLong(savedImagesTotalSize);
			oos.close();
			outputStream.close();

			MyLog.d(false, TAG, "Cached images info saved !!!");
		}
		catch (Exception e)
		{
			MyLog.e(false, TAG, e.toString());
		}
		finally
		{
			if (outputStream != null)
			{
				try { outputStream.close(); } catch (Exception ignored) {}
			}
		}
	}

	private String getBaseFileNameFromURL(String baseURL)
	{
		String imageFileName = baseURL.substring(baseURL.lastIndexOf('/') + 1);
		imageFileName = String.format("%s%s", k_savedImageFileNamePrefix, imageFileName);

		return imageFileName;
	}

	// Metadata and the disk total change only after the bytes were fully written.
	public void saveImageData(ByteArrayOutputStream imageData, String baseURL)
	{
		if (getContext() == null)
		{
			return;
		}

		String filePath = getBaseFileNameFromURL(baseURL);
		boolean success = false;
		FileOutputStream stream = null;
		try
		{
			stream = new FileOutputStream(new File(getContext().getCacheDir(), filePath));
			imageData.writeTo(stream);
			success = true;
			stream.close();
		}
		catch (Exception e)
		{
			MyLog.e(true, TAG, e.toString());
		}
		finally
		{
			if (stream != null)
			{
				try { stream.close(); } catch (Exception ignored) {}
			}
		}

		if (success)
		{
			MyLog.d(TAG, null);

			HashMap imageInfo = new HashMap();

			imageInfo.put(k_savedImageURLKey, baseURL);
			imageInfo.put(k_savedImageSizeOnDiskKey, imageData.size());
			imageInfo.put(k_savedImageAccessDateKey, new Date());

			String urlKey = StringUtils.generateValidKey(baseURL);
			savedImagesInfo.put(urlKey, imageInfo);
			savedImagesTotalSize += imageData.size();

			MyLog.d(TAG, null);
		}
	}

	// Metadata is adjusted only when the file was actually deleted, and the stored Integer size is
	// subtracted from the total.
	public void deleteImageFileForURL(String baseURL)
	{
		if (getContext() == null)
		{
			return;
		}

		String filePath = getBaseFileNameFromURL(baseURL);

		File imageFile = StringUtils.hasValue(filePath) ? new File(getContext().getCacheDir(), filePath) : null;
		if (imageFile != null && imageFile.delete())
		{
			MyLog.d(TAG, null);

			String urlKey = StringUtils.generateValidKey(baseURL);
			HashMap oldImageInfo = savedImagesInfo.get(urlKey);
			int imageFileSize = (oldImageInfo != null) ? (Integer)oldImageInfo.get(k_savedImageSizeOnDiskKey) : 0;
			savedImagesTotalSize -= imageFileSize;
			savedImagesInfo.remove(urlKey);

			MyLog.d(TAG, null);
		}
	}

	// The file size is taken from available() before decoding. A successful decode creates or
	// refreshes the metadata, stamps the access date and caches the Bitmap in memory. A failed
	// decode drops the stale metadata and its size.
	private Bitmap loadImageFromData(String filePath, String baseURL, HashMap<String, Object> oldImageInfo)
	{
		if (getContext() == null)
		{
			return null;
		}

		ApplicationBase.checkIfLowInMemory();

		Bitmap image = null;
		String urlKey = StringUtils.generateValidKey(baseURL);

		FileInputStream fileStream = null;
		try
		{
			fileStream = new FileInputStream(new File(getContext().getCacheDir(), filePath));
		}
		catch (FileNotFoundException ignored) {}

		int imageAvailableSize = 0;
		if (fileStream != null)
		{
			try
			{
				imageAvailableSize = fileStream.available();
				image = ImageUtils.getBitmapFromInputStreamSafe(fileStream, null);
				fileStream.close();

				MyLog.d(TAG, null);
			}
			catch (Exception e)
			{
				MyLog.e(false, TAG, e.toString());
			}
		}

		if (image != null)
		{
			HashMap imageInfo = oldImageInfo;

			if (imageInfo == null)
			{
				imageInfo = new HashMap();
				savedImagesInfo.put(urlKey, imageInfo);
				savedImagesTotalSize += imageAvailableSize;

				MyLog.d(TAG, null);
			}

			imageInfo.put(k_savedImageURLKey, baseURL);
			imageInfo.put(k_savedImageSizeOnDiskKey, imageAvailableSize);
			imageInfo.put(k_savedImageAccessDateKey, new Date());

			storeInMemoryImageWithKey(image, urlKey);
		}
		else if (oldImageInfo != null)
		{
			savedImagesTotalSize -= (Integer)oldImageInfo.get(k_savedImageSizeOnDiskKey);
			savedImagesInfo.remove(urlKey);
		}

		return image;
	}

	private int getImageLoadedSize(Bitmap image)
	{
		if (image == null)
		{
			return 0;
		}

		return image.getByteCount();
	}

	// Passing a null image removes the entry. The total drops by the old Bitmap's byte count and
	// rises by the new one's, so replacing 400 bytes with 1000 adds 600.
	private void storeInMemoryImageWithKey(Bitmap image, String urlKey)
	{
		if (!StringUtils.hasValue(urlKey))
		{
			return;
		}

		Bitmap oldImage = loadedImages.get(urlKey);
		if (image != null)
		{
			loadedImages.put(urlKey, image);
		}
		else
		{
			loadedImages.remove(urlKey);
		}

		if (oldImage != null)
		{
			loadedImagesTotalSize -= getImageLoadedSize(oldImage);
		}

		if (image != null)
		{
			loadedImagesTotalSize += getImageLoadedSize(image);
		}

		MyLog.d(TAG, null);
	}

	public void storeInMemoryImageWithUrl(Bitmap image, String url)
	{
		if (image == null || !StringUtils.hasValue(url))
		{
			return;
		}

		storeInMemoryImageWithKey(image, StringUtils.generateValidKey(url));
	}

	private void clearFromMemoryImageWithKey(String urlKey)
	{
		storeInMemoryImageWithKey(null, urlKey);
	}

	public void clearFromMemoryImageWithURL(String imageURL)
	{
		clearFromMemoryImageWithKey(StringUtils.generateValidKey(imageURL));
	}

	// Only the memory tier is reset. The disk files and their metadata stay.
	public void clearAllStoredInMemoryImages()
	{
		loadedImages = new HashMap<String, Bitmap>();
		loadedImagesTotalSize = 0;
	}

	// Returns the cached Bitmap, or null while a download is pending.
	public Bitmap getImage(String imageURL, HashMap<String, Object> imageRequestSettings, boolean isForDownload)
	{
		if (!StringUtils.hasValue(imageURL))
		{
			return null;
		}

		String urlKey = StringUtils.generateValidKey(imageURL);
		HashMap imageInfo = savedImagesInfo.get(urlKey);
		Bitmap image = loadedImages.get(urlKey);

		// On a memory miss the file name comes from the URL saved in the metadata when there is
		// one. On a memory hit only the access date is refreshed.
		if (image == null)
		{
			//noinspection ConstantConditions
			String baseURL = (imageInfo != null) ? (String)imageInfo.get(k_savedImageURLKey) : imageURL;

			String filePath = getBaseFileNameFromURL(baseURL);
			image = loadImageFromData(filePath, imageURL, imageInfo);
		}
		else if (imageInfo != null)
		{
			imageInfo.put(k_savedImageAccessDateKey, new Date());
		}

		// When a suffix is given, the result becomes the processed variant stored under
		// "urlKey_suffix", even if the original was found.
		if (imageRequestSettings != null && imageRequestSettings.get(k_imageCacheProcessedWithSuffixParamName) != null)
		{
			String processedURLKey = String.format("%s_%s", urlKey, imageRequestSettings.get(k_imageCacheProcessedWithSuffixParamName));
			Bitmap processedImage = loadedImages.get(processedURLKey);

			if (processedImage == null && image != null)
			{
				storeInMemoryImageWithKey(processedImage, processedURLKey);
			}

			image = processedImage;
		}

		// A download is queued only when isForDownload is set and no request for this key is in
		// flight, which prevents duplicate requests. Its results come back through
		// connectionSuccess() or connectionError().
		if (image == null && urlKey != null && isForDownload && imageConnections.get(urlKey) == null)
		{
			ConnectionTaskInterface imageRequest = TasksHelper.getInstance()
					.queueHTTPRequest(imageURL,
									"GET",
									null, null, ConnectionTaskInterface.k_inputParamsURLEncoded, ConnectionTaskInterface.k_resultTypeImage, null,
									imageRequestSettings,
									this, imageURL, null, null);

			setImageConnection(imageRequest, urlKey);
		}

		return image;
	}

	public Bitmap getImage(String imageURL, boolean isForDownload)
	{
		return getImage(imageURL, null, isForDownload);
	}
}
