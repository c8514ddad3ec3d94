/*
 * Robolectric tests, using native graphics, of the image gallery and the cropper it opens. Each
 * test signs in, opens a location's gallery and waits for the grid to settle with shown().
 * Pictures come from the library through pick() or from the camera through shoot(), and both end
 * in a CropImageActivity whose choose button uploads. Results are checked on screen, in the data
 * service's gallery lists and by downloading the stored image, which lets the crop geometry be
 * measured in pixels. The backend is started once from DATA and restarted by the test that stops
 * it.
 */
package com.melbevia.merchant;

import static com.melbevia.merchant.Screens.download;
import static com.melbevia.merchant.Screens.filter;
import static com.melbevia.merchant.Screens.first;
import static com.melbevia.merchant.Screens.pull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melbevia.merchant.activity.CropImageActivity;
import com.melbevia.merchant.activity.MainAppActivity;
import com.melbevia.merchant.datamodel.DataService;
import com.melbevia.merchant.datamodel.GalleryImageFull;
import com.melbevia.merchant.fragments.ImageGalleryFragment;
import com.melbevia.merchant.phone.Backend;
import com.melbevia.merchant.phone.Phone;
import com.theartofdev.edmodo.cropper.CropImageView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.ArrayList;
import java.util.List;

/** The image gallery and the cropper it uses, with pictures from the camera or the library. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageGalleryTest
{
	/**
	 * Fixture path used at class start and again when a test restarts a server it stopped.
	 */
	private static final String DATA = "/data/gallery.json";

	/**
	 * Started once for all tests, so state changed by one test, such as deleted or uploaded
	 * images, is what later tests see.
	 */
	@BeforeClass
	public static void backend() throws Exception
	{
		Backend.start(DATA);
	}

	@AfterClass
	public static void stop() throws Exception
	{
		Backend.stop();
	}

	/** Signs in and opens the gallery of a location (the first one when null). */
	private static ImageGalleryFragment gallery(Phone phone, String email, String location)
	{
		phone.signIn(email, "Right-pass1");
		// Reaches the gallery through two menu taps, the business info entry and then its gallery
		// item.
		ImageGalleryFragment gallery = Screens.open(phone, ImageGalleryFragment.class, R.id.menu_business_info, R.id.menu_image_gallery);
		// the first location's gallery loads first (the app runs one gallery request at a time)
		phone.until("the gallery loaded", 20000, () -> !DataService.sharedManager().userAccount.galleryImages.isEmpty()
				&& DataService.sharedManager().userAccount.connection(17) == null);
		// Runs after the first gallery has loaded, so the location filter's request does not
		// overlap that first load.
		if (location != null) filter(phone, R.id.filterButton1, location);
		return gallery;
	}

	private static List<View> cells(ImageGalleryFragment gallery)
	{
		// Only the grid's attached children are counted, that is the cells laid out now and not
		// every item of the adapter.
		RecyclerView grid = first(gallery.getView(), RecyclerView.class);
		List<View> cells = new ArrayList<>();
		for (int i = 0; i < grid.getChildCount(); i++) cells.add(grid.getChildAt(i));
		return cells;
	}

	private static Bitmap picture(View cell)
	{
		ImageView image = cell.findViewById(R.id.main_image);
		// Null while a cell shows no bitmap, for example when it has no drawable yet.
		return image.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) image.getDrawable()).getBitmap() : null;
	}

	private static boolean shows(View v, int id)
	{
		return v.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** Waits until the grid shows this many cells, each with its picture and none busy. */
	private static List<View> shown(Phone phone, ImageGalleryFragment gallery, int count)
	{
		// With count 0 the loop checks nothing, so the wait ends as soon as the grid is empty.
		phone.until(count + " pictures", 20000, () -> {
			List<View> cells = cells(gallery);
			// A cell still showing its progress indicator counts as not ready, even when it
			// already has a bitmap.
			if (cells.size() != count) return false;
			for (View c : cells) if (picture(c) == null || shows(c, R.id.image_progress)) return false;
			return true;
		});
		return cells(gallery);
	}

	/** The colour in the middle of a cell's picture. */
	private static int colour(View cell)
	{
		Bitmap b = picture(cell);
		// Setting the alpha byte makes the colour opaque, so it compares equal to the opaque
		// constants the tests use.
		return b.getPixel(b.getWidth() / 2, b.getHeight() / 2) | 0xFF000000;
	}

	/** The gallery images of a location as the app holds them. */
	private static List<GalleryImageFull> images(String locationId)
	{
		return DataService.sharedManager().userAccount.galleryImages.get(locationId);
	}

	/** A real JPEG of the given size: red left half, blue right half. */
	private static Bitmap photo(int width, int height)
	{
		Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		c.drawColor(Color.RED);
		Paint blue = new Paint();
		blue.setColor(Color.BLUE);
		// Blue starts at width / 2, so for 1500x800 columns 0 to 749 are red and 750 to 1499 are
		// blue.
		c.drawRect(width / 2f, 0, width, height, blue);
		return b;
	}

	private static File jpeg(int width, int height) throws Exception
	{
		File f = File.createTempFile("photo", ".jpg");
		// The temporary file is deleted when the JVM exits, not when the test ends.
		f.deleteOnExit();
		try (OutputStream out = new FileOutputStream(f))
		{
			// JPEG at quality 90 is lossy, so red() and blue() test ranges rather than exact
			// colours.
			photo(width, height).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return f;
	}

	private static boolean red(int c)
	{
		// Loose thresholds accept colours that JPEG compression and scaling have shifted, while
		// still telling the two halves apart.
		return Color.red(c) > 200 && Color.blue(c) < 60;
	}

	private static boolean blue(int c)
	{
		return Color.blue(c) > 200 && Color.red(c) < 60;
	}

	/** Taps "add image" and one of the choices it offers (0 camera, 1 library). */
	private static CropImageActivity addFrom(Phone phone, int choice)
	{
		phone.tap(phone.view(R.id.btn_add_image));
		// The chooser dialog comes from the tap just before, so the latest alert dialog is taken
		// to be it.
		AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(chooser).clickOnItem(choice);
		// Steps the phone once so the chosen item's work runs before the cropper is waited for.
		phone.step();
		return phone.until(CropImageActivity.class, 5000);
	}

	/** From the library: the storage permission is asked for and granted, the picker hands back the file. */
	private static CropImageActivity pick(Phone phone, File photo)
	{
		CropImageActivity crop = addFrom(phone, 1);
		// The cropper asks for storage permission before it opens the picker.
		assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(crop).getLastRequestedPermission().requestedPermissions[0]);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// Robolectric does not answer a permission request by itself, so the grant is recorded and
		// the result callback is called directly.
		crop.onRequestPermissionsResult(303, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_GRANTED});
		phone.step();
		// The last intent the app sent outside itself must be a chooser that wraps a GET_CONTENT
		// request.
		Intent picker = phone.externalIntents.get(phone.externalIntents.size() - 1);
		assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
		assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) picker.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
		// Hands the file's Uri back as the picker's result, as a gallery app would.
		phone.result(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		return crop;
	}

	/**
	 * With the camera (see camera()): the camera
	 * writes its photo where the app asked (a FileProvider Uri) and answers, or is cancelled (null).
	 */
	/** The phone has a camera app, and the app was granted its permissions before. */
	private static void camera()
	{
		ResolveInfo camera = new ResolveInfo();
		camera.activityInfo = new ActivityInfo();
		camera.activityInfo.packageName = "com.example.camera";
		camera.activityInfo.name = "com.example.camera.Capture";
		// Registers an activity for the capture action so the app finds a camera to launch.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
		// Granted ahead of time, so no permission request comes before the capture intent.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	private static CropImageActivity shoot(Phone phone, Bitmap photo) throws Exception
	{
		CropImageActivity crop = addFrom(phone, 0);
		// The capture intent is the last one sent outside the app, right after the cropper opens.
		Intent capture = phone.externalIntents.get(phone.externalIntents.size() - 1);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		// The output Uri must belong to the app's own FileProvider authority; the photo is written
		// there.
		Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		assertEquals("com.melbevia.merchant.provider", output.getAuthority());
		// A null photo stands for the user backing out of the camera: the result is
		// RESULT_CANCELED with no data.
		if (photo == null)
		{
			phone.result(capture, Activity.RESULT_CANCELED, null);
			return crop;
		}
		// Writes the photo through the content resolver to the output Uri, as a camera app would.
		try (OutputStream out = crop.getContentResolver().openOutputStream(output))
		{
			photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// The success result carries no data, so the app must read the photo from the Uri it
		// passed.
		phone.result(capture, Activity.RESULT_OK, null);
		return crop;
	}

	@Test
	public void theGalleryOfTheChosenLocationShowsItsPicturesAndReloads() throws Exception
	{
		Phone phone = new Phone();
		ImageGalleryFragment gallery = gallery(phone, "gallery@example.com", null);
		assertEquals("Lee Frames Downtown", Screens.text(gallery.getView(), "Lee Frames Downtown").getText().toString());
		List<View> cells = shown(phone, gallery, 2);
		// The two cells' centre colours check both which pictures are shown and their order.
		assertEquals(0xFF1E8449, colour(cells.get(0)));
		assertEquals(0xFFB03A2E, colour(cells.get(1)));

		filter(phone, R.id.filterButton1, "Lee Frames Harbor");
		assertEquals(0xFF2874A6, colour(shown(phone, gallery, 1).get(0)));

		// the merchant deletes that picture elsewhere (on the web site, as another client of the
		// server); the reload shows the gallery as the server now holds it
		HttpURLConnection web = (HttpURLConnection) new URL("https://services.merchant-backend.example/v4/Merchant/MerchantAccount/DeleteMerchantGalleryImage?mediaID=13").openConnection();
		// Basic credentials are the URL-safe Base64 of the key, email and password joined by
		// colons.
		web.setRequestProperty("Authorization", "Basic " + Base64.getUrlEncoder().encodeToString("YOUR_APP_KEY:gallery@example.com:Right-pass1".getBytes(StandardCharsets.UTF_8)));
		// A 200 from the server means the image is gone there before the app reloads.
		assertEquals(200, web.getResponseCode());
		// The pull-to-refresh reload must drop the picture the app still held.
		pull(phone, gallery);
		shown(phone, gallery, 0);
	}

	@Test
	public void aPictureFromTheLibraryIsCroppedUploadedAndStaysAfterAReload() throws Exception
	{
		Phone phone = new Phone();
		ImageGalleryFragment gallery = gallery(phone, "gallery@example.com", "Lee Frames Mall");
		shown(phone, gallery, 0);
		pick(phone, jpeg(1500, 800));
		phone.rotate(); // the cropper is made anew and keeps where its result goes
		phone.tap(phone.view(R.id.choose));
		phone.until(MainAppActivity.class, 20000);
		// One cell with a picture and no progress means the upload finished.
		View cell = shown(phone, gallery, 1).get(0);
		assertFalse(shows(cell, R.id.btn_retry));
		assertNull(Phone.alert());

		pull(phone, gallery);
		shown(phone, gallery, 1);
		// the stand-in holds the middle 1200x800 (3:2) of the 1500x800 photo
		Bitmap stored = download(images("303").get(0).info.Url_);
		assertEquals(1200, stored.getWidth());
		assertEquals(800, stored.getHeight());
		// With the crop taken from photo x 150, stored x 10 is photo x 160, which is red; stored x
		// 1190 is photo x 1340, which is blue.
		assertTrue(red(stored.getPixel(10, 400)));
		assertTrue(blue(stored.getPixel(1190, 400)));
	}

	@Test
	public void aFailedUploadShowsRetryAndRetryUploadsIt() throws Exception
	{
		Phone phone = new Phone();
		// the phone is online (a validated network): a server that can't be reached is not "no internet"
		ConnectivityManager net = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		// Only the validated capability is added, enough for the app to treat the network as up.
		NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
		shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
		// Must be set before the upload, so that the failure is shown as a server error.
		shadowOf(net).setNetworkCapabilities(net.getActiveNetwork(), online);
		ImageGalleryFragment gallery = gallery(phone, "gallery@example.com", "Lee Frames Station");
		shown(phone, gallery, 0);
		pick(phone, jpeg(900, 600));
		// Stopped after the picture is picked, so only the upload fails.
		Backend.stop(); // the server can't be reached
		try
		{
			phone.tap(phone.view(R.id.choose));
			phone.alert(phone.top().getString(R.string.Error_1), 20000);
			// The failed picture stays in the grid with a retry button and the broken-image icon.
			View cell = shown(phone, gallery, 1).get(0);
			assertTrue(shows(cell, R.id.btn_retry));
			assertTrue(shows(cell, R.id.broken_img_icon));
		}
		finally
		{
			// Restarted before Retry is tapped, so the retry can reach the server.
			Backend.start(DATA);
		}
		phone.tap(cells(gallery).get(0).findViewById(R.id.btn_retry));
		// Waits until both the retry button and the progress indicator are hidden.
		phone.until("the upload", 20000, () -> !shows(cells(gallery).get(0), R.id.btn_retry) && !shows(cells(gallery).get(0), R.id.image_progress));
		assertNull(Phone.alert());
		pull(phone, gallery);
		shown(phone, gallery, 1);
		// The stored width of 900 shows the picture was uploaded at the photo's full size after
		// the retry.
		assertEquals(900, download(images("305").get(0).info.Url_).getWidth());
	}

	@Test
	public void uploadCredentialsTheMediaHostRefusesShowTheErrorAndRetry() throws Exception
	{
		Phone phone = new Phone();
		// This account's upload credentials are refused by the media host, so the upload fails
		// even with the server up.
		ImageGalleryFragment gallery = gallery(phone, "hasty@example.com", null);
		shown(phone, gallery, 0);
		pick(phone, jpeg(900, 600));
		phone.tap(phone.view(R.id.choose));
		phone.alert(phone.top().getString(R.string.Error_1), 20000);
		assertTrue(shows(shown(phone, gallery, 1).get(0), R.id.btn_retry));

		// the reload lists no picture on the server; the one not uploaded stays, to retry
		pull(phone, gallery);
		assertTrue(shows(shown(phone, gallery, 1).get(0), R.id.btn_retry));
		// A picture that was never uploaded keeps an empty URL in the app's list.
		assertEquals("", images("401").get(0).info.Url_);
	}

	@Test
	public void selectedPicturesAreDeletedFromTheScreenAndTheServer() throws Exception
	{
		Phone phone = new Phone();
		ImageGalleryFragment gallery = gallery(phone, "gallery@example.com", "Lee Frames Airport");
		List<View> cells = shown(phone, gallery, 3);
		assertFalse(phone.view(R.id.btn_delete_selected).isEnabled());
		// The URLs are read before the deletion, so the test can later check that the server no
		// longer serves them.
		String first = images("304").get(0).info.Url_, last = images("304").get(2).info.Url_;
		phone.tap(cells.get(0));
		phone.tap(cells.get(2));
		phone.tap(cells.get(1));
		// Taps toggle selection; cells 0 and 2 stay selected and cell 1 ends unselected.
		phone.tap(cells.get(1)); // tapped again: not selected any more
		assertTrue(phone.view(R.id.btn_delete_selected).isEnabled());

		phone.tap(phone.view(R.id.btn_delete_selected));
		// Deletion waits for the user to confirm in an alert.
		phone.alert(phone.top().getString(R.string.confirm_delete_images), 5000);
		// The two selected cells go from the grid, leaving only the middle picture.
		phone.until("the deletion", 20000, () -> cells(gallery).size() == 1);
		assertEquals(0xFFD4AC0D, colour(shown(phone, gallery, 1).get(0)));
		assertFalse(phone.view(R.id.btn_delete_selected).isEnabled());

		pull(phone, gallery);
		assertEquals(0xFFD4AC0D, colour(shown(phone, gallery, 1).get(0)));
		// Each deleted URL must fail to download, and a FileNotFoundException is taken as proof it
		// is no longer served.
		for (String gone : new String[] {first, last})
		{
			try
			{
				download(gone);
				throw new AssertionError("still served: " + gone);
			}
			catch (java.io.FileNotFoundException expected)
			{
			}
		}
	}

	@Test
	public void theCropperKeepsAspectAndMinimumSizeAndCancelsOrRefusesSmallPictures() throws Exception
	{
		Phone phone = new Phone();
		// Must be set before the gallery opens, so the camera choice finds a camera and needs no
		// permission prompt.
		camera();
		ImageGalleryFragment gallery = gallery(phone, "gallery@example.com", "Lee Frames Park");
		shown(phone, gallery, 0);
		CropImageActivity crop = shoot(phone, photo(2000, 1000));
		CropImageView view = first(crop.getWindow().getDecorView(), CropImageView.class);
		assertTrue(shows(crop.getWindow().getDecorView(), R.id.choose));
		// drag the crop's lower right corner (bitmap 1750,1000 of the middle 1500x1000) to 900,300:
		// it stops at the 900x600 minimum, at 3:2
		float scale = Math.min(view.getWidth() / 2000f, view.getHeight() / 1000f);
		// Turns bitmap coordinates into view coordinates for a centred fit; for example a 1000x600
		// view gives scale 0.5, x0 0 and y0 50, so bitmap point 1750,1000 is at 875,550.
		float x0 = (view.getWidth() - 2000 * scale) / 2, y0 = (view.getHeight() - 1000 * scale) / 2;
		long t = SystemClock.uptimeMillis();
		// Starts on the crop's lower right corner: x 1750 because the 3:2 crop of the 2000x1000
		// photo covers x 250 to 1750.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0 + 1750 * scale, y0 + 1000 * scale, 0));
		// The drag passes through an intermediate point before reaching its end.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x0 + 1300 * scale, y0 + 600 * scale, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_MOVE, x0 + 900 * scale, y0 + 300 * scale, 0));
		// The corner is released at 900,300, which would make 650x300; the minimum holds the crop
		// at 900x600, x 250 to 1150 and y 0 to 600.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x0 + 900 * scale, y0 + 300 * scale, 0));
		phone.tap(phone.view(R.id.choose));
		phone.until(MainAppActivity.class, 20000);
		shown(phone, gallery, 1);
		// The cropper returns before the upload ends, so the test waits until the image gets a
		// URL.
		phone.until("the upload", 20000, () -> !images("306").get(0).info.Url_.isEmpty());
		Bitmap stored = download(images("306").get(0).info.Url_);
		assertEquals(900, stored.getWidth());
		assertEquals(600, stored.getHeight());
		// Red ends at photo x 1000, which is stored x 750, so x 10 must be red and x 890 blue.
		assertTrue(red(stored.getPixel(10, 300)));   // x 250 of the photo
		assertTrue(blue(stored.getPixel(890, 300))); // x 1140

		// the cropper's cancel, and a photo not taken, add nothing
		crop = shoot(phone, photo(1200, 800));
		// Cancels through the cropper's own cancel text.
		phone.tap(Screens.text(crop.getWindow().getDecorView(), crop.getString(R.string.cancel)));
		phone.until(MainAppActivity.class, 5000);
		// A cancelled camera sends the app back to the main activity without opening the cropper.
		shoot(phone, null);
		phone.until(MainAppActivity.class, 5000);
		// a photo below 900x600 is refused
		shoot(phone, photo(1000, 500));
		// 1000x500 is already shorter than 600, so no 3:2 crop can reach the 900x600 minimum and
		// the size error is shown.
		phone.alert(crop.getString(R.string.error_select_image_size_format, 900, 600), 5000);
		phone.until(MainAppActivity.class, 5000);
		// Runs the phone for 500 ms so that any late addition would show before the counts are
		// checked.
		phone.run(500);
		assertEquals(1, cells(gallery).size());
		// Only the first, cropped picture was added to this location's list.
		assertEquals(1, images("306").size());
	}
}
