/*
 * Lets the user take a photo with a camera app or pick one from the gallery, checks it against
 * minimum dimensions passed in the launching intent's extras, shows it in a crop view and returns
 * the cropped JPEG's URI to the caller. onCreate chooses the source from which extra key is
 * present. Permission requests and the external camera or gallery activity report back through
 * onRequestPermissionsResult or onActivityResult, which retry the acquisition, load the image or
 * cancel. The shared state is deviceImageFileUri (the source image) and resultImageFileUri (where
 * the crop is written); both are saved across recreation and restored before addCropView rebuilds
 * the view.
 */
package com.melbevia.merchant.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;

import com.welveto.ActivityUtils;
import com.welveto.FileUtils;
import com.welveto.IConst;
import com.welveto.ImageUtils;
import com.welveto.MyLog;
import com.welveto.ScreenUtils;
import com.melbevia.merchant.R;
import com.melbevia.merchant.activity.base.ExtFragmentActivity;
import com.melbevia.merchant.utils.MelbeviaApplication;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.util.List;

public class CropImageActivity extends ExtFragmentActivity implements IConst {
    /**
     * Extra keys for the launching intent. The two source keys are tested only for presence. The
     * size values are read with getShort, so a value stored under another type falls back to that
     * read's default. k_resultImageUriKey labels the URI in the returned intent.
     */
    public static String k_inputImageFromDeviceCameraKey = "inputImageFromDeviceCameraKey";
    public static String k_inputImageFromDeviceGalleryKey = "inputImageFromDeviceGalleryKey";
    public static String k_inputImageMinWidthKey = "inputImageMinWidthKey";
    public static String k_inputImageMinHeightKey = "inputImageMinHeightKey";
    public static String k_resultImageMaxWidthKey = "resultImageMaxWidthKey";
    public static String k_resultImageMaxHeightKey = "resultImageMaxHeightKey";
    public static String k_resultImageMaxSizeKey = "resultImageMaxSizeKey";
    public static String k_resultImageUriKey = "resultImageUriKey";

    private Button chooseButton;
    private CropImageView cropView;
    private RelativeLayout mainView;
    /**
     * For the camera this is a FileProvider URI of a new file created by getNewImageUri; for the
     * gallery it is whatever URI the picker returned.
     */
    private Uri deviceImageFileUri;
    /**
     * Target of saveCroppedImageAsync. For a camera photo it equals deviceImageFileUri, so the
     * crop overwrites the photo file; for a gallery image it is a fresh file in the images folder.
     */
    private Uri resultImageFileUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getIntent().getExtras();
        // Both flags are false whenever savedInstanceState is non-null, so recreation does not
        // relaunch the camera or gallery; the image comes back through onRestoreInstanceState
        // instead. If both keys are present, the camera branch wins.
        boolean mustTakeImageWithDeviceCam = savedInstanceState == null && arguments != null && arguments.containsKey(k_inputImageFromDeviceCameraKey);
        boolean mustPickImageFromDeviceGal = savedInstanceState == null && arguments != null && arguments.containsKey(k_inputImageFromDeviceGalleryKey);

        setContentView(R.layout.crop_image);

        mainView = (RelativeLayout) findViewById(R.id.main_view);
        chooseButton = (Button)findViewById(R.id.choose);
        // Kept hidden until addCropView has loaded a bitmap, so choosePressed cannot be reached
        // before an image exists.
        chooseButton.setVisibility(View.GONE);

        if (mustTakeImageWithDeviceCam) {
            // With fromMenu true, a missing permission returns without cancelling, so the activity
            // stays open until the permission callback arrives.
            takeImageWithDeviceCamera(true);
        } else if (mustPickImageFromDeviceGal) {
            pickImageFromDeviceGallery(true);
        } else {
            // On a first launch with neither key, deviceImageFileUri is still null and addCropView
            // returns without showing anything.
            addCropView();
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // These keys must match the ones written in onSaveInstanceState.
        if (savedInstanceState != null && savedInstanceState.containsKey("output_file_uri"))
            deviceImageFileUri = savedInstanceState.getParcelable("output_file_uri");
        if (savedInstanceState != null && savedInstanceState.containsKey("result_file_uri"))
            resultImageFileUri = savedInstanceState.getParcelable("result_file_uri");
        
        // The crop view and its bitmap are not kept across recreation, so they are rebuilt here;
        // this does nothing if no image had been received yet.
        addCropView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (deviceImageFileUri != null) {
            outState.putParcelable("output_file_uri", deviceImageFileUri);
        }
        if (resultImageFileUri != null) {
            outState.putParcelable("result_file_uri", resultImageFileUri);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Permission request codes also arrive here because the settings dialog in
        // onRequestPermissionsResult passes the same code to openAppDetails. Retrying with
        // fromMenu false cancels the activity if permission is still missing.
        if (requestCode == REQUEST_PERMISSIONS_FOR_CAMERA) {
            takeImageWithDeviceCamera(false);
        } else if (requestCode == REQUEST_PERMISSIONS_FOR_GALLERY) {
            pickImageFromDeviceGallery(false);
        } else {
            if (requestCode == REQUEST_CAMERA_PHOTO) {
                // The temporary grants given to camera apps in takeImageWithDeviceCamera are
                // revoked whatever the result code.
                revokeUriPermission(deviceImageFileUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            
            if (resultCode == RESULT_OK) {
                if (requestCode == REQUEST_CAMERA_PHOTO) {
                    // The camera writes straight to deviceImageFileUri, so the result intent is
                    // not needed.
                    receivedImageFromDevice(true, null);
                } else if (requestCode == REQUEST_SELECT_PICTURE) {
                    receivedImageFromDevice(false, data);
                }
            } else {
                // Any non-OK result, including the user backing out of the camera or picker, ends
                // this activity as cancelled.
                cancelPressed(null);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean succeed = true;
        boolean shouldShowRequestPermissionRationale = true;
        // The rationale flag stays true only if every denied permission can still show a
        // rationale. Example: CAMERA is denied but can be asked again, while storage is denied
        // with no rationale; the flag becomes false and the settings dialog is offered. Below API
        // 23 it turns false as soon as anything is denied.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                succeed = false;
                shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale
                        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && shouldShowRequestPermissionRationale(permissions[i]);
            }
        }

        String message = null;
        switch (requestCode) {
            case REQUEST_PERMISSIONS_FOR_CAMERA:
                if (succeed) {
                    takeImageWithDeviceCamera(false);
                }
                // The message is set even on success, but it is only used when succeed is false.
                message = getString(R.string.permission_camera_description);
                break;
            case REQUEST_PERMISSIONS_FOR_GALLERY:
                if (succeed) {
                    pickImageFromDeviceGallery(false);
                }
                message = getString(R.string.permission_gallery_description);
                break;
        }

        if (!succeed) {
            // If the user can still be asked again, or the request code is unknown (message is
            // null), the activity just cancels. Otherwise the permission counts as permanently
            // refused and the user is offered the app's settings screen.
            if (shouldShowRequestPermissionRationale || message == null) {
                cancelPressed(null);
            } else {
                MelbeviaApplication.showMessage(message,
                        "",
                        getString(R.string.OK),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The request code is forwarded; when that code later reaches
                                // onActivityResult, the acquisition is retried.
                                ActivityUtils.openAppDetails(CropImageActivity.this, null, requestCode);
                            }
                        },
                        getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                cancelPressed(null);
                            }
                        });
            }
        }
    }

    // Click Events

    public void cancelPressed(View view) {
        // A no-argument Handler posts to the current thread's looper, so setResult and finish run
        // about 5 ms after the current callback, such as a dialog click or onActivityResult, has
        // returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setResult(RESULT_CANCELED);
                finish();
            }
        }, 5);
    }

    public void choosePressed(View view) {
        // Does nothing until an image is loaded and a target URI exists. The crop result is
        // delivered to the listener set in addCropView, which returns its URI to the caller.
        if (cropView != null && resultImageFileUri != null) {
            Bundle arguments = getIntent().getExtras();
            // Missing max-size extras give 0, and these values are passed with RESIZE_INSIDE as
            // the requested output bounds.
            short resultImageMaxWidth = arguments != null ? arguments.getShort(k_resultImageMaxWidthKey, (short)0) : 0;
            short resultImageMaxHeight = arguments != null ? arguments.getShort(k_resultImageMaxHeightKey, (short)0) : 0;
            cropView.saveCroppedImageAsync(resultImageFileUri, Bitmap.CompressFormat.JPEG, 100, resultImageMaxWidth, resultImageMaxHeight, CropImageView.RequestSizeOptions.RESIZE_INSIDE);
        }
    }

    // Internal Logic

    private void addCropView() {
        // No image has been received yet, as on a plain first launch or a restore before any
        // capture.
        if (deviceImageFileUri == null)
            return;

        // The view is created once per activity instance; later calls only reload the bitmap.
        if (cropView == null) {
            cropView = new CropImageView(this);
            cropView.setGuidelines(CropImageView.Guidelines.OFF);

            Bundle arguments = getIntent().getExtras();
            if (arguments != null) {
                short minWidth = arguments.getShort(k_inputImageMinWidthKey, (short)0);
                short minHeight = arguments.getShort(k_inputImageMinHeightKey, (short)0);
                // The aspect ratio is locked only when both minimums are positive; for example,
                // 400 and 300 give a 4:3 crop frame. The minimum crop size is set whatever the
                // values.
                if (minWidth > 0 && minHeight > 0) {
                    cropView.setAspectRatio(minWidth, minHeight);
                }
                cropView.setMinCropResultSize(minWidth, minHeight);
                cropView.setAutoZoomEnabled(false);
            }

            cropView.setOnCropImageCompleteListener(new CropImageView.OnCropImageCompleteListener() {
                @Override
                public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
                    Intent data = new Intent();
                    data.putExtra(k_resultImageUriKey, result.getUri());
                    // The returned URI is where the crop was saved, which is resultImageFileUri.
                    setResult(RESULT_OK, data);

                    finish();
                }
            });

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // Index 0 places the crop view beneath the layout's other children, such as the choose
            // button.
            mainView.addView(cropView, 0, lp);
        }

        Bundle arguments = getIntent().getExtras();
        // Here missing max extras default to -1, whereas choosePressed uses 0. Both sets of bounds
        // are passed unchanged to ImageUtils.getBitmapAtUri.
        short maxWidth = arguments != null ? arguments.getShort(k_resultImageMaxWidthKey, (short) -1) : -1;
        short maxHeight = arguments != null ? arguments.getShort(k_resultImageMaxHeightKey, (short) -1) : -1;
        short minWidth = arguments != null ? arguments.getShort(k_inputImageMinWidthKey, (short) 0) : 0;
        short minHeight = arguments != null ? arguments.getShort(k_inputImageMinHeightKey, (short) 0) : 0;
        Bitmap deviceImageBitmap = ImageUtils.getBitmapAtUri(this, deviceImageFileUri, maxWidth, maxHeight, minWidth, minHeight);
        cropView.setImageBitmap(deviceImageBitmap);
        chooseButton.setVisibility(View.VISIBLE);
    }

    private File getImagesFolder() {
        File imagesFolder = FileUtils.getImagesFolder(this, "Pictures/");
        boolean storageDirectoryExists = imagesFolder.exists();
        boolean storageDirectoryCreateSucceed = false;
        if (!storageDirectoryExists) {
            storageDirectoryCreateSucceed = imagesFolder.mkdirs();
        }

        // Returns null only when the folder neither existed nor could be created.
        return storageDirectoryExists || storageDirectoryCreateSucceed ? imagesFolder : null;
    }

    private Uri getNewImageUri() {
        File imageFile = null;
        File folder = getImagesFolder();
        if (folder != null) {
            imageFile = new File(folder, FileUtils.getNewImageName());
        }
        // Only a URI is built here; the file is not created. The authority string must match a
        // FileProvider declared by the app, or getUriForFile throws, and that exception is caught
        // in takeImageWithDeviceCamera.
        return imageFile != null ? FileProvider.getUriForFile(this, "com.melbevia.merchant.provider", imageFile) : null;
    }

    private void takeImageWithDeviceCamera(boolean fromMenu) {
        // The camera path needs both camera access and storage write access; the gallery path asks
        // only for storage.
        if (!ActivityUtils.hasPermissions(this, null,
                new String[] { Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE },
                REQUEST_PERMISSIONS_FOR_CAMERA,
                fromMenu)) {

            // fromMenu false means this call comes from a permission or settings callback, so a
            // still-missing permission ends the activity as cancelled.
            if (!fromMenu) {
                cancelPressed(null);
            }
            return;
        }

        try {
            deviceImageFileUri = getNewImageUri();
            // If no images folder is available the URI is null and nothing is launched, so the
            // activity stays open with no image.
            if (deviceImageFileUri != null) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, deviceImageFileUri);


                Intent launchIntent = intent;
                // If no app handles image capture, the activity cancels instead of waiting.
                if (launchIntent.resolveActivity(getPackageManager()) != null) {
                    List<ResolveInfo> resInfoList =
                            getPackageManager().queryIntentActivities(launchIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        // Each app that could take the capture intent gets read and write access,
                        // so whichever one runs can write the photo into this app's FileProvider
                        // URI.
                        grantUriPermission(packageName, deviceImageFileUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }

                    startActivityForResult(launchIntent, REQUEST_CAMERA_PHOTO);
                } else {
                    cancelPressed(null);
                }
            }
        } catch (Exception ex) {
            // The error is only logged, so the activity stays open without an image.
            ex.printStackTrace();
        }
    }

    private void pickImageFromDeviceGallery(boolean fromMenu) {
        if (!ActivityUtils.hasPermissions(this, null,
                new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
                REQUEST_PERMISSIONS_FOR_GALLERY,
                fromMenu)) {

            if (!fromMenu) {
                cancelPressed(null);
            }
            return;
        }

        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // Wrapped in a chooser so the user picks the app. The result comes back as
        // REQUEST_SELECT_PICTURE with the image URI in the intent data.
        startActivityForResult(Intent.createChooser(intent, getString(R.string.select_picture)), REQUEST_SELECT_PICTURE);
    }

    private void receivedImageFromDevice(boolean fromCamera, Intent data) {
        try {
            MyLog.d(false, TAG, "Added image from " + (fromCamera ? "camera" : "gallery"));
            if (!fromCamera) {
                // A null result intent or null data leaves the URI null, which the next check
                // reports as a loading error.
                deviceImageFileUri = (data != null ? data.getData() : null);
            }

            if (deviceImageFileUri == null) {
                ScreenUtils.showCenteredToast(R.string.err_loading_image, 3 * 1000, Gravity.CENTER);
                cancelPressed(null);
                return;
            }

            Bundle arguments = getIntent().getExtras();
            if (arguments != null) {
                short minWidth = arguments.getShort(k_inputImageMinWidthKey, (short) 0);
                short minHeight = arguments.getShort(k_inputImageMinHeightKey, (short) 0);
                // The size check runs if either minimum is positive. The dimensions come from EXIF
                // tags and default to 0 when a tag is absent, so an image without them fails the
                // check. Example: with minimums 400×300, an image reporting 640×240 fails on
                // height; the user sees the size message and the activity cancels.
                if (minWidth > 0 || minHeight > 0) {
                    ExifInterface exifInterface = ImageUtils.getExifForImageAtUri(this, deviceImageFileUri);
                    int imageWidth = exifInterface.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 0);
                    int imageHeight = exifInterface.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 0);

                    if (imageWidth < minWidth || imageHeight < minHeight) {
                        // Cleared so that a later addCropView, for example after recreation,
                        // cannot show the rejected image.
                        deviceImageFileUri = null;
                        MelbeviaApplication.showMessage(getString(R.string.error_select_image_size_format, minWidth, minHeight));
                        cancelPressed(null);
                        return;
                    }
                }
            }

            resultImageFileUri = fromCamera ? deviceImageFileUri : getNewImageUri();
            addCropView();

        } catch (Throwable ex) {
            // Any error, including a failure while reading EXIF or building the crop view, shows
            // the loading toast and cancels the activity.
            ex.printStackTrace();
            ScreenUtils.showCenteredToast(R.string.err_loading_image, 3 * 1000, Gravity.CENTER);
            cancelPressed(null);
        }
    }

}
