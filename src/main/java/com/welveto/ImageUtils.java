/*
 * Decodes images from content URIs or byte arrays into bitmaps, fixes EXIF rotation, encodes
 * bitmaps to size-bounded JPEG bytes and draws rounded-corner copies. The decode paths first read
 * only the image bounds, pass width and height to calculateInSample for a power-of-two downsample
 * factor, then decode the pixels through getBitmapFromInputStreamSafe, which retries once at
 * double the factor after an OutOfMemoryError. The decode and encode methods log their failures
 * and return null instead of throwing.
 */
package com.welveto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtils implements IConst
{
    private static String TAG = "ImageUtils";

    // ---------- Image Dimensions ----------
    public static int calculateInSample(int width, int height, int maxWidth, int maxHeight, int minWidth, int minHeight)
    {
        // Halves the size by doubling the factor while the scaled image still exceeds either max
        // bound, but stops before a halving would bring either side to or below its min. Example:
        // 4000x3000, max 1000x1000, min 0x0 gives 2 (2000x1500, still too big), then 4 (1000x750,
        // fits), so 4 is returned; with min 800x800 the step to 4 is refused because 750 is not
        // above 800, so the result is 2.
        int inSampleSize = 1;

        if (width > maxWidth || height > maxHeight)
        {
            while (width / inSampleSize > maxWidth ||  height / inSampleSize > maxHeight)
            {
                // Strict comparison, so a halved side exactly equal to its min also blocks the
                // doubling.
                if (width / (inSampleSize * 2) > minWidth && height / (inSampleSize * 2) > minHeight)
                    inSampleSize = inSampleSize * 2;
                else
                    break;
            }
        }

        return (inSampleSize);
    }

    // ---------- Image Orientation ----------
    public static ExifInterface getExifForImageAtUri(Context context, Uri image_uri)
    {
        // Stays null if the URI cannot be opened or the EXIF data cannot be parsed; the exception
        // is only printed.
        ExifInterface exif_interface = null;

        try
        {
            // The content resolver can return null here, which leaves the result null.
            InputStream is = context.getContentResolver().openInputStream(image_uri);

            if (is != null)
            {
                try
                {
                    exif_interface = new ExifInterface(is);
                }
                finally
                {
                    is.close();
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return (exif_interface);
    }

    // ---------- Create Bitmaps ----------
    public static Bitmap getBitmapFromInputStreamSafe(InputStream is, BitmapFactory.Options options)
    {
        Bitmap bitmap = null;

        if (is != null)
        {
            // Rewinding after a failed decode needs mark/reset, so a stream without mark support
            // is wrapped in a buffered one.
            if (!is.markSupported())
                is = new BufferedInputStream(is);

            // The unlimited read limit lets reset rewind to the start however many bytes the first
            // decode consumed.
            is.mark(Integer.MAX_VALUE);
        }

        try
        {
            bitmap = BitmapFactory.decodeStream(is, null, options);
        }
        catch (OutOfMemoryError e)
        {
            MyLog.e(TAG, e.toString());
            ApplicationBase.checkIfLowInMemory(-1);

            // With no options from the caller, the factor starts at 1 so the doubling below gives
            // 2.
            if (options == null)
            {
                options = new BitmapFactory.Options();
                options.inSampleSize = 1;
            }

            // Only one retry is made, at half the width and height of the first attempt; the
            // caller's options object is changed by this. A second OutOfMemoryError is not caught
            // here and propagates.
            options.inSampleSize *= 2;

            try
            {
                if (is != null)
                    is.reset();

                bitmap = BitmapFactory.decodeStream(is, null, options);
            }
            catch (IOException ex)
            {
                MyLog.e(TAG, ex.toString());
            }
        }

        return (bitmap);
    }

    public static Bitmap decodeBitmapFromBAOS(ByteArrayOutputStream baos, int maxWidth, int maxHeight, int minWidth, int minHeight)
    {
        // Copies the stream's bytes and decodes them with the same size limits.
        return (decodeBitmapFromByteArray(baos.toByteArray(), maxWidth, maxHeight, minWidth, minHeight));
    }

    public static Bitmap decodeBitmapFromByteArray(byte[] data, int maxWidth, int maxHeight, int minWidth, int minHeight)
    {
        Bitmap result = null;

        try
        {
            ByteArrayInputStream is = new ByteArrayInputStream(data);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only pass fills outWidth and outHeight without allocating pixels, so the
            // downsample factor can be chosen before the real decode.
            options.inJustDecodeBounds = true;

            BitmapFactory.decodeStream(is, null, options);
            final int width = options.outWidth;
            final int height = options.outHeight;

            is.close();

            // The second pass decodes the whole array again from its start with the computed
            // factor.
            result = decodeBitmapFromByteArray(data, calculateInSample(width, height, maxWidth, maxHeight, minWidth, minHeight));
        }
        catch (Exception e)
        {
            MyLog.e(TAG, "decodeBitmapFromBAOS Error: " + e.toString());
        }

        return (result);
    }

    public static Bitmap decodeBitmapFromByteArray(byte[] data, int inSampleSize)
    {
        Bitmap bitmap = null;

        try
        {
            ApplicationBase.checkIfLowInMemory();

            ByteArrayInputStream is = new ByteArrayInputStream(data);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Pixels are decoded this time; the ByteArrayInputStream supports mark, so the safe
            // decoder uses it without wrapping.
            options.inJustDecodeBounds = false;
            options.inSampleSize = inSampleSize;

            bitmap = getBitmapFromInputStreamSafe(is, options);

            is.close();
        }
        catch (Exception e)
        {
            MyLog.e(TAG, "decodeBitmapFromBAOS Error: " + e.toString());
        }

        return (bitmap);
    }

    public static Bitmap getBitmapAtUri(Context context, Uri image_uri)
    {
        // Both max bounds set to Integer.MAX_VALUE make calculateInSample return 1, so the image
        // is decoded at full resolution.
        return (getBitmapAtUri(context, image_uri, Integer.MAX_VALUE, Integer.MAX_VALUE, 0, 0));
    }

    public static Bitmap getBitmapAtUri(Context context, Uri image_uri, int maxWidth, int maxHeight, int minWidth, int minHeight)
    {
        Bitmap bitmap = null;

        try
        {
            ApplicationBase.checkIfLowInMemory();

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;

            InputStream imageStream = context.getContentResolver().openInputStream(image_uri);

            BitmapFactory.decodeStream(imageStream, null, options);
            final int width = options.outWidth;
            final int height = options.outHeight;

            if (imageStream != null)
                imageStream.close();

            // The bounds pass consumed the first stream, so a fresh one is opened for the pixel
            // decode.
            imageStream = context.getContentResolver().openInputStream(image_uri);

            // The same options object is reused, so bounds-only mode must be switched off or this
            // decode would yield no bitmap.
            options.inJustDecodeBounds = false;
            options.inSampleSize = calculateInSample(width, height, maxWidth, maxHeight, minWidth, minHeight);

            bitmap = getBitmapFromInputStreamSafe(imageStream, options);

            if (imageStream != null)
                imageStream.close();
        }
        catch (Exception e)
        {
            MyLog.e(TAG, "getBitmapAtUri Error: " + e.toString());
        }

        // A null message makes MyLog print nothing.
        MyLog.d(TAG, null);

        return (bitmap);
    }

    public static byte[] getBitmapData(Bitmap bitmap, int maxSizeInBytes)
    {
        if (bitmap == null)
            return (null);

        byte[] byteArray = null;

        try
        {
            ByteArrayOutputStream outputStream = null;
            // Each pass compresses at the current quality, keeps that result in place of the
            // previous one, then lowers quality by 10. The loop stops once the data fits or
            // quality has dropped to 10, so the lowest quality tried is 20 (100, 90, ... 20, nine
            // tries). The result can still be larger than maxSizeInBytes.
            int quality = 100;
            int initialSize = 0;

            // Lower the JPEG quality step by step until the data fits the size limit
            do
            {
                ApplicationBase.checkIfLowInMemory();

                ByteArrayOutputStream tmp = new ByteArrayOutputStream();

                // If compression fails, the last successful result is kept; if the first one
                // fails, no data is returned.
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, tmp))
                {
                    tmp.close();
                    break;
                }

                if (outputStream != null)
                    outputStream.close();

                if (initialSize == 0)
                    initialSize = tmp.size();

                quality -= 10;
                outputStream = tmp;
            }
            while (outputStream.size() > maxSizeInBytes && quality > 10);

            if (outputStream != null)
                byteArray = outputStream.toByteArray();
        }
        catch (IOException e)
        {
            MyLog.e(TAG, "getBitmapData Error: " + e.toString());
        }

        MyLog.d(TAG, null);

        return (byteArray);
    }

    public static Bitmap fixBitmapOrientation(Context context, Bitmap bitmap, Uri image_uri)
    {
        ExifInterface exif_interface = getExifForImageAtUri(context, image_uri);
        // A missing EXIF block or orientation tag is treated as normal orientation.
        int orientation = exif_interface == null ? ExifInterface.ORIENTATION_NORMAL : exif_interface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        int angle = 0;

        // Only the three plain rotations are handled; mirrored orientations leave angle at 0 and
        // the bitmap unchanged.
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90)
            angle = 90;
        else if (orientation == ExifInterface.ORIENTATION_ROTATE_180)
            angle = 180;
        else if (orientation == ExifInterface.ORIENTATION_ROTATE_270)
            angle = 270;

        Bitmap rotatedBitmap = null;

        if (angle != 0)
        {
            Matrix matrix = new Matrix();
            matrix.postRotate(angle);

            // The rotated copy swaps width and height for 90 and 270 degrees.
            rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        }

        if (rotatedBitmap != null)
        {
            // The input bitmap is recycled once a rotated copy exists, so callers must use only
            // the returned bitmap.
            bitmap.recycle();
            bitmap = rotatedBitmap;
        }

        return (bitmap);
    }

    public static Bitmap getRoundedCornersBitmap(Bitmap bitmap, float roundCornersRadiusPercent, boolean makeSquare)
    {
        // The negated comparison also rejects NaN; in these cases the input bitmap is returned as
        // is.
        if (!(roundCornersRadiusPercent > 0) || bitmap == null)
            return (bitmap);

        // With makeSquare both sides become the shorter side; the clamped shader draws from the
        // top-left, so the right or bottom part of the bitmap is cropped.
        int width = bitmap.getWidth();

        if (makeSquare)
            width = Math.min(width, bitmap.getHeight());

        int height = bitmap.getHeight();

        if (makeSquare)
            height = Math.min(bitmap.getWidth(), height);

        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);
        // The radii are fractions of each side: a 200x200 output at 0.5 gets 100-pixel radii,
        // which draws a circle. The input bitmap is left as is.
        canvas.drawRoundRect(new RectF(new Rect(0, 0, width, height)), width * roundCornersRadiusPercent, height * roundCornersRadiusPercent, paint);

        return (output);
    }
}
