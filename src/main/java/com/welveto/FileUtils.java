package com.welveto;

import android.content.Context;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * File locations of the app. The images folder lies in the app's external files directory, which
 * the app's FileProvider shares, so its files can be handed to the camera app.
 */
public class FileUtils {

    private static int s_imageCounter = 0;

    /**
     * The folder subFolder in the app's external files directory. It may not exist yet.
     */
    public static File getImagesFolder(Context context, String subFolder) {
        return new File(context.getExternalFilesDir(null), subFolder);
    }

    /**
     * A new file name, "IMG_<date and time>_<n>.jpg"; the counter keeps names taken in the same
     * second apart.
     */
    public static synchronized String getNewImageName() {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
        return String.format(Locale.ENGLISH, "IMG_%s_%d.jpg", timeStamp, ++s_imageCounter);
    }
}
