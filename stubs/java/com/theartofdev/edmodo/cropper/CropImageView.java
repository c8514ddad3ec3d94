/*
 * Stand-in for CropImageView of the Android Image Cropper library (com.theartofdev.edmodo.cropper),
 * which no registry serves. Written from its caller in this project (CropImageActivity): the view
 * shows the bitmap fitted into it with a crop rectangle, kept at the set aspect ratio and at least
 * the minimum size (in bitmap pixels), that is moved by dragging inside it and resized by dragging a
 * corner. saveCroppedImageAsync crops the bitmap to the rectangle, scales it as asked, writes it to
 * the Uri in the background and hands the result to the OnCropImageCompleteListener. This view does
 * not zoom, so setAutoZoomEnabled changes nothing.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;
import java.io.OutputStream;

public class CropImageView extends View {

    public enum Guidelines {
        OFF, ON
    }

    public enum RequestSizeOptions {
        /** The cropped area as it is. */
        NONE,
        /** Scaled down, keeping its aspect ratio, to fit inside the requested width and height. */
        RESIZE_INSIDE
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    public static class CropResult {
        private final Uri uri;

        CropResult(Uri uri) {
            this.uri = uri;
        }

        /** Where the cropped image was written, or null when writing failed. */
        public Uri getUri() {
            return uri;
        }
    }

    private Bitmap bitmap;
    // The crop rectangle in bitmap pixels.
    private final RectF cropRect = new RectF();
    private Guidelines guidelines = Guidelines.ON;
    private boolean fixedAspectRatio = false;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;
    private int minCropWidth = 0;
    private int minCropHeight = 0;
    private OnCropImageCompleteListener onCropImageCompleteListener;

    // Touch: the corner being dragged (0 top left, 1 top right, 2 bottom left, 3 bottom right),
    // k_moveCrop while the rectangle is moved, -1 otherwise.
    private static final int k_moveCrop = 4;
    private int touchTarget = -1;
    private float lastX, lastY;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();

    public CropImageView(Context context) {
        super(context);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        shadePaint.setColor(Color.argb(119, 0, 0, 0));
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    /** Fixes the crop rectangle's aspect ratio at aspectRatioX : aspectRatioY. */
    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        this.fixedAspectRatio = true;
        resetCropRect();
    }

    public void setMinCropResultSize(int minCropResultWidth, int minCropResultHeight) {
        this.minCropWidth = minCropResultWidth;
        this.minCropHeight = minCropResultHeight;
        resetCropRect();
    }

    public void setAutoZoomEnabled(boolean autoZoomEnabled) {
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        this.onCropImageCompleteListener = listener;
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetCropRect();
    }

    /**
     * The largest rectangle at the aspect ratio in the middle of the bitmap.
     */
    private void resetCropRect() {
        if (bitmap == null) {
            return;
        }
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        if (fixedAspectRatio) {
            float ratio = getRatio();
            width = Math.min(width, height * ratio);
            height = width / ratio;
        }
        float left = (bitmap.getWidth() - width) / 2f;
        float top = (bitmap.getHeight() - height) / 2f;
        cropRect.set(left, top, left + width, top + height);
        invalidate();
    }

    private float getRatio() {
        return aspectRatioX / (float) aspectRatioY;
    }

    // Bitmap pixels to view pixels: the bitmap is fitted into the view and centred.
    private float getScale() {
        return Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
    }

    private float getOffsetX() {
        return (getWidth() - bitmap.getWidth() * getScale()) / 2f;
    }

    private float getOffsetY() {
        return (getHeight() - bitmap.getHeight() * getScale()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = getScale();
        float offsetX = getOffsetX();
        float offsetY = getOffsetY();
        RectF imageRect = new RectF(offsetX, offsetY, offsetX + bitmap.getWidth() * scale, offsetY + bitmap.getHeight() * scale);
        canvas.drawBitmap(bitmap, null, imageRect, null);

        RectF crop = new RectF(offsetX + cropRect.left * scale, offsetY + cropRect.top * scale,
                offsetX + cropRect.right * scale, offsetY + cropRect.bottom * scale);
        // Shade outside the crop rectangle.
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, crop.top, shadePaint);
        canvas.drawRect(imageRect.left, crop.bottom, imageRect.right, imageRect.bottom, shadePaint);
        canvas.drawRect(imageRect.left, crop.top, crop.left, crop.bottom, shadePaint);
        canvas.drawRect(crop.right, crop.top, imageRect.right, crop.bottom, shadePaint);
        canvas.drawRect(crop, linePaint);
        if (guidelines == Guidelines.ON) {
            for (int i = 1; i < 3; i++) {
                float x = crop.left + crop.width() * i / 3f;
                float y = crop.top + crop.height() * i / 3f;
                canvas.drawLine(x, crop.top, x, crop.bottom, linePaint);
                canvas.drawLine(crop.left, y, crop.right, y, linePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        float scale = getScale();
        // The touch point in bitmap pixels.
        float x = (event.getX() - getOffsetX()) / scale;
        float y = (event.getY() - getOffsetY()) / scale;

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchTarget = getTouchTarget(x, y, 24 * getResources().getDisplayMetrics().density / scale);
                if (touchTarget != -1 && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchTarget == k_moveCrop) {
                    float dx = Math.max(-cropRect.left, Math.min(bitmap.getWidth() - cropRect.right, x - lastX));
                    float dy = Math.max(-cropRect.top, Math.min(bitmap.getHeight() - cropRect.bottom, y - lastY));
                    cropRect.offset(dx, dy);
                } else if (touchTarget != -1) {
                    resizeFromCorner(touchTarget, x, y);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchTarget = -1;
                break;
        }
        lastX = x;
        lastY = y;
        return touchTarget != -1 || event.getActionMasked() != MotionEvent.ACTION_DOWN;
    }

    private int getTouchTarget(float x, float y, float radius) {
        float[][] corners = {
                {cropRect.left, cropRect.top}, {cropRect.right, cropRect.top},
                {cropRect.left, cropRect.bottom}, {cropRect.right, cropRect.bottom}};
        for (int i = 0; i < corners.length; i++) {
            if (Math.abs(x - corners[i][0]) <= radius && Math.abs(y - corners[i][1]) <= radius) {
                return i;
            }
        }
        return cropRect.contains(x, y) ? k_moveCrop : -1;
    }

    /**
     * The opposite corner stays; the dragged one follows the finger within the bitmap, at the
     * aspect ratio and not below the minimum size (unless the bitmap is smaller).
     */
    private void resizeFromCorner(int corner, float x, float y) {
        boolean left = corner == 0 || corner == 2;
        boolean top = corner == 0 || corner == 1;
        float fixedX = left ? cropRect.right : cropRect.left;
        float fixedY = top ? cropRect.bottom : cropRect.top;
        float maxWidth = left ? fixedX : bitmap.getWidth() - fixedX;
        float maxHeight = top ? fixedY : bitmap.getHeight() - fixedY;
        float width = Math.abs(x - fixedX);
        float height = Math.abs(y - fixedY);

        if (fixedAspectRatio) {
            float ratio = getRatio();
            width = Math.max(width, height * ratio);
            width = Math.max(width, Math.max(minCropWidth, minCropHeight * ratio));
            width = Math.min(width, Math.min(maxWidth, maxHeight * ratio));
            height = width / ratio;
        } else {
            width = Math.min(Math.max(width, minCropWidth), maxWidth);
            height = Math.min(Math.max(height, minCropHeight), maxHeight);
        }

        cropRect.set(left ? fixedX - width : fixedX, top ? fixedY - height : fixedY,
                left ? fixedX : fixedX + width, top ? fixedY : fixedY + height);
    }

    /**
     * Crops the bitmap to the crop rectangle, scales it as options say (a requested size of 0 sets
     * no bound), and writes it to saveUri in the given format and quality, in the background. The
     * listener gets the result on the main thread.
     */
    public void saveCroppedImageAsync(final Uri saveUri, final Bitmap.CompressFormat saveCompressFormat, final int saveCompressQuality,
                                      final int reqWidth, final int reqHeight, final RequestSizeOptions options) {
        if (bitmap == null) {
            return;
        }
        final Bitmap source = bitmap;
        final int left = Math.round(cropRect.left);
        final int top = Math.round(cropRect.top);
        final int width = Math.max(1, Math.min(Math.round(cropRect.width()), source.getWidth() - left));
        final int height = Math.max(1, Math.min(Math.round(cropRect.height()), source.getHeight() - top));

        new AsyncTask<Void, Void, Uri>() {
            @Override
            protected Uri doInBackground(Void... params) {
                Bitmap cropped = Bitmap.createBitmap(source, left, top, width, height);
                if (options == RequestSizeOptions.RESIZE_INSIDE) {
                    float scaleX = reqWidth > 0 ? reqWidth / (float) width : Float.MAX_VALUE;
                    float scaleY = reqHeight > 0 ? reqHeight / (float) height : Float.MAX_VALUE;
                    float scale = Math.min(scaleX, scaleY);
                    if (scale < 1) {
                        cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
                    }
                }
                try {
                    OutputStream out = getContext().getContentResolver().openOutputStream(saveUri);
                    if (out == null) {
                        return null;
                    }
                    cropped.compress(saveCompressFormat, saveCompressQuality, out);
                    out.close();
                    return saveUri;
                } catch (IOException | SecurityException e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Uri savedUri) {
                if (onCropImageCompleteListener != null) {
                    onCropImageCompleteListener.onCropImageComplete(CropImageView.this, new CropResult(savedUri));
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
