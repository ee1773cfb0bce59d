/*
 * Static bitmap-editing helpers plus a startup step for the selfie segmenter. Most methods take
 * one or more bitmaps and return a new or edited Bitmap: cropping to the non-zero bounding box,
 * adding a white border, fading, tinting, clearing row edges, loading from assets, masking,
 * rounding corners and stacking two images. downloadSegmentationModel loads an asset and runs the
 * segmenter on it. If that fails, it hands the same options and start time to installModule. Each
 * path shown ends by opening the home page once its callbacks fire.
 */
package com.zaldevia.pytorchcropmodule;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.TypedValue;

import java.io.IOException;
import java.io.InputStream;

import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.segmentation.Segmentation;
import com.google.mlkit.vision.segmentation.SegmentationMask;
import com.google.mlkit.vision.segmentation.Segmenter;
import com.google.mlkit.vision.segmentation.selfie.SelfieSegmenterOptions;

import install.InstallStatusListener;
import install.InstallState;
import install.SplitInstallManagerFactory;
import install.SplitInstallRequest;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.OnFailureListener;

public class Utils {

    /**
     * Fallback used when processing through the segmenter fails. Success and failure both open
     * the home page. executionTime is the start timestamp taken in downloadSegmentationModel, so
     * the failure log reports the elapsed milliseconds since then.
     */
    private static void installModule(Activity activity, long executionTime, SelfieSegmenterOptions options) {
        ModuleInstallProgressListener listener = new ModuleInstallProgressListener();

        // A new segmenter client is built from the options of the failed run and is added to the
        // request as its module.
        Segmenter segmenter = Segmentation
                .getClient(options);

        SplitInstallRequest request = SplitInstallRequest.newBuilder()
                .addModule(segmenter)
                .setListener(listener)
                .build();
        SplitInstallManagerFactory.create(activity)
                .startInstall(request)
                .addOnSuccessListener(splitInstallSessionState -> {
                    splitInstallSessionState.getStatus();

                    com.lorrolin.common.Utils.openHomePage(activity);

                })
                .addOnFailureListener(e -> {
                    long elapsedTime = System.currentTimeMillis() - executionTime;
                    com.lorrolin.common.Utils.lorrolinLog("11111111111111111111111111111111111AppControllerAAAAAANEWNEW" + String.valueOf(e.getMessage()) + "executionTime=" + elapsedTime, activity.getBaseContext());
                    com.lorrolin.common.Utils.openHomePage(activity);
                });
    }

    /**
     * Crops to the smallest box holding every pixel whose ARGB value is not 0, so only fully
     * transparent black counts as empty. Four scans each stop at their first hit: rows from the
     * top, rows from the bottom, columns from the left, columns from the right. Example: a 5x5
     * image whose only non-zero pixels are (1,2) and (3,2) gives smallX 1, largeX 3, smallY 2,
     * largeY 2, and a 3x1 crop starting at (1,2).
     */
    public static Bitmap TrimBitmap(Bitmap bmp) {
        int imgHeight = bmp.getHeight();
        int imgWidth = bmp.getWidth();
        // -1 until a scan finds the subject, since 0 is a real row or column.
        int smallX = -1;
        int largeX = -1;
        int smallY = -1;
        int largeY = -1;

        // Y
        for (int i = 0; i < imgHeight; i++) {
            if (smallY != -1) {
                break;
            }
            for (int j = 0; j < imgWidth; ++j) {
                int pixel = bmp.getPixel(j, i);

                if (pixel != 0) {
                    smallY = i;
                    break;
                }
            }
        }

        for (int i = imgHeight - 1; i >= 0; i--) {
            if (largeY != -1) {
                break;
            }
            for (int j = 0; j < imgWidth; ++j) {
                int pixel = bmp.getPixel(j, i);

                if (pixel != 0) {
                    largeY = i;
                    break;
                }
            }
        }

        // X
        for (int i = 0; i < imgWidth; i++) {
            if (smallX != -1) {
                break;
            }
            for (int j = 0; j < imgHeight; ++j) {
                int pixel = bmp.getPixel(i, j);

                if (pixel != 0) {
                    smallX = i;
                    break;
                }
            }
        }

        for (int i = imgWidth - 1; i >= 0; i--) {
            if (largeX != -1) {
                break;
            }
            for (int j = 0; j < imgHeight; ++j) {
                int pixel = bmp.getPixel(i, j);

                if (pixel != 0) {
                    largeX = i;
                    break;
                }
            }
        }

        // Both bounds are inclusive, hence the +1; in the example above, 3 - 1 + 1 = 3.
        int width = largeX - smallX + 1;
        int height = largeY - smallY + 1;
        // If createBitmap rejects the box, as on an all-zero image where no scan finds anything,
        // the exception is swallowed and the untrimmed input is returned.
        try {
            bmp = Bitmap.createBitmap(bmp, smallX, smallY, width, height);
        } catch (Exception e) {
        }

        return bmp;
    }


    /**
     * Returns a new bitmap that is larger by borderSize on every side, filled white, with the
     * source drawn at (borderSize, borderSize). A 100x50 source with border 10 becomes 120x70.
     * Transparent source pixels show the white beneath.
     */
    public static Bitmap addWhiteBorder(Bitmap bmp, int borderSize) {
        Bitmap bmpWithBorder = Bitmap.createBitmap(bmp.getWidth() + borderSize * 2, bmp.getHeight() + borderSize * 2, bmp.getConfig());
        Canvas canvas = new Canvas(bmpWithBorder);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bmp, borderSize, borderSize, null);

        return bmpWithBorder;
    }


    /**
     * The paint alpha scales each pixel's own alpha rather than replacing it. With newAlpha 128, a
     * pixel of alpha 200 comes out near 100, and a transparent pixel stays transparent.
     */
    public static Bitmap changeAlpha(Bitmap original, int newAlpha) {
        Bitmap mutableBitmap = Bitmap.createBitmap(original.getWidth(), original.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(mutableBitmap);
        Paint paint = new Paint();
        paint.setAlpha(newAlpha);
        canvas.drawBitmap(original, 0, 0, paint);
        return mutableBitmap;
    }


    /**
     * Tints a mutable copy and leaves the source untouched. LightingColorFilter multiplies each
     * RGB channel by the matching channel of color over 255, then adds its second argument. So
     * 0xFFFF0000 keeps red, zeroes green, and leaves blue at 1. The filtered copy is drawn onto
     * its own canvas, over its unfiltered pixels.
     */
    public static Bitmap changeBitmapColor(Bitmap sourceBitmap, int color) {

        Bitmap resultBitmap = sourceBitmap.copy(sourceBitmap.getConfig(), true);
        Paint paint = new Paint();
        LightingColorFilter filter = new LightingColorFilter(color, 1);
        paint.setColorFilter(filter);
        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawBitmap(resultBitmap, 0, 0, paint);

        return resultBitmap;
    }

    /**
     * Edits b in place and returns it. In each row, the first non-zero pixel from the left clears
     * itself and the four pixels to its right. After that, every zero pixel, and the last column,
     * clears itself and up to four pixels to its left; column 0 is never cleared. For a run at
     * columns 3..9, x=3 clears 3..7, and x=10 clears 6..10, so the whole run is erased.
     */
    public static Bitmap correctBitmapBorder(Bitmap b) {
        int TLAcceptRadius = 10; // minimum row distance between two corrected rows

        int imgHeight = b.getHeight();
        int imgWidth = b.getWidth();
        int clearCount = 5;
        // Because this starts at 0, the radius test blocks rows 0 to 10. After row 20 is
        // corrected, the next row that can be corrected is 31.
        int previousWrongY = 0;
        for (int y = 0; y < imgHeight; y++) {
            int leftWrongFound = 0;
            for (int x = 0; x < imgWidth; ++x) {
                int pixel = b.getPixel(x, y);
                if (pixel != 0 && leftWrongFound == 0 && y - previousWrongY > TLAcceptRadius) {
                    for (int i = 0; i < clearCount; i++) {
                        if (x + i < imgWidth)
                            b.setPixel(x + i, y, 0);
                    }
                    previousWrongY = y;
                    leftWrongFound = 1;
                }

                // the pixel is read again since it may have just been cleared above
                if (leftWrongFound == 1 && (b.getPixel(x, y) == 0 || x == imgWidth - 1)) {
                    for (int i = 0; i < clearCount; i++) {
                        if (x - i > 0 && x - i < imgWidth)
                            b.setPixel(x - i, y, 0);
                    }
                }
            }
        }

        return b;
    }

    //   creates bitmap from assets image
    public static Bitmap getBitmapFromAsset(Context context, final String strName) {
        // Returns null for a null name, for an asset that cannot be opened, or for data
        // BitmapFactory cannot decode.
        if (strName == null)
            return null;
        AssetManager assetManager = context.getAssets();

        InputStream istr;
        Bitmap bitmap = null;
        try {
            istr = assetManager.open(strName);
            bitmap = BitmapFactory.decodeStream(istr);
            istr.close();
        } catch (IOException exception) {
            bitmap = null;
        }

        return bitmap;
    }

    //    crops the bg bitmap with the mask placed at left/top
    public static Bitmap cropBitmapWithMask(Bitmap bg, Bitmap mask, int left, int top) {
        if (bg == null || mask == null)
            return null;

        final int width = bg.getWidth();
        final int height = bg.getHeight();

        if (width <= 0 || height <= 0)
            return null;

        // The result always has bg's size. For example, bg 100x100 with a 40x40 mask at (10,20)
        // can keep only x 10..49, y 20..59.
        Bitmap returnBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(returnBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // DST_IN keeps bg pixels only where the mask is drawn and scales their alpha by the mask's
        // alpha, so mask pixels with alpha 0 erase bg.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        canvas.drawBitmap(bg, 0, 0, null);
        canvas.drawBitmap(mask, left, top, paint);
        paint.setXfermode(null);
        // DST_IN only reaches the mask's own rectangle, so the rest of bg is cleared here.
        canvas.clipRect(left, top, left + mask.getWidth(), top + mask.getHeight(), android.graphics.Region.Op.DIFFERENCE);
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        return returnBitmap;
    }

    public static void downloadSegmentationModel(Activity activity) {
        long executionTime = System.currentTimeMillis();
        SelfieSegmenterOptions options = new SelfieSegmenterOptions.Builder()
                .enableRawSizeMask().build();
        Segmenter segmenter = Segmentation
                .getClient(options);
        // If for_seg.png is missing or cannot be decoded, the segmenter is skipped: the code logs
        // and goes straight home.
        Bitmap bmp = getBitmapFromAsset(activity.getBaseContext(), "for_seg.png");

        if (bmp == null) {
            com.lorrolin.common.Utils.lorrolinLog("AutoBackGroundChanger_bitmap==null==", activity.getBaseContext());
            com.lorrolin.common.Utils.openHomePage(activity);
            return;
        }
        // The returned mask is ignored on success. Only whether processing fails matters, since
        // failure falls back to installModule with the same options.
        segmenter.process(InputImage.fromBitmap(bmp, 0)).addOnSuccessListener(new OnSuccessListener<SegmentationMask>() {
            @Override
            public void onSuccess(SegmentationMask segmentationMask) {
                // runOnUiThread runs the Runnable at once when called on the UI thread and posts
                // it otherwise.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        com.lorrolin.common.Utils.openHomePage(activity);
                    }
                });

            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                installModule(activity, executionTime, options);
            }
        });

    }

    /**
     * Draws in three passes on a transparent ARGB_8888 canvas. A white filled rounded rect acts as
     * the mask, SRC_IN draws the bitmap only where that mask has alpha, and a stroked rounded rect
     * in strokeColor outlines the result. cornerRadius and strokeWidth are in dp.
     */
    public static Bitmap getRoundedCornerBitmap(final Bitmap bitmap, final int strokeColor, final int cornerRadius, final int strokeWidth, final Context context) {
        final Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(output);
        // The int cast truncates, so 3dp at density 1.5 gives 4.5 pixels, kept as 4.
        final int strokeWidthPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, strokeWidth, context.getResources().getDisplayMetrics());
        final int cornerRadiusPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, cornerRadius, context.getResources().getDisplayMetrics());

        final Paint paint = new Paint();

        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);

        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);

        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawRoundRect(rectF, cornerRadiusPixels, cornerRadiusPixels, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        canvas.drawBitmap(bitmap, rect, rect, paint);

        // The paint still carries SRC_IN, so the stroke shows only where the rounded image already
        // has alpha. The stroke is centred on the bitmap edge, so along the straight sides only
        // its inner half lands on the canvas.
        paint.setColor(strokeColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidthPixels);

        canvas.drawRoundRect(rectF, cornerRadiusPixels, cornerRadiusPixels, paint);

        return output;
    }


    /**
     * The result takes bmp1's size and config. bmp2 is drawn over it at the origin, so any part of
     * bmp2 beyond bmp1's bounds is cut off. setHasAlpha changes the flag on both input bitmaps
     * themselves.
     */
    public static Bitmap overlay(Bitmap bmp1, Bitmap bmp2) {
        bmp1.setHasAlpha(true);
        bmp2.setHasAlpha(true);
        Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), bmp1.getConfig());
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(bmp1, new Matrix(), null);
        canvas.drawBitmap(bmp2, new Matrix(), null);
        return bmOverlay;
    }


    /**
     * Receives status updates for the request built in installModule; the callback reads the
     * status and does nothing with it.
     */
    static final class ModuleInstallProgressListener implements InstallStatusListener {
        @Override
        public void onInstallStatusUpdated(InstallState state) {
            state.getInstallStatus();
        }
    }

}
