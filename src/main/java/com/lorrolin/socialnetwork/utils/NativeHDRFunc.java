/*
 * Java side of a native image library: bitmaps are unpacked into ARGB int arrays, processed by the
 * native methods and rebuilt as ARGB_8888 bitmaps. The library loads once, when the class is first
 * used.
 */
package com.lorrolin.socialnetwork.utils;

import android.graphics.Bitmap;

public class NativeHDRFunc {

    static {
        System.loadLibrary("native-lib");
    }

    public static Bitmap fillBitmapPixels(Bitmap modelBitmap, Bitmap sourceBitmap, Bitmap targeBitmap, int sourceArea) {

        int srcW = modelBitmap.getWidth();
        int srcH = modelBitmap.getHeight();
        int[] modelPixels = new int[srcW * srcH];
        // Pixels are copied row by row with a stride equal to the width, so pixel (x, y) sits at
        // index y*width+x; a 4x3 bitmap gives 12 ints.
        modelBitmap.getPixels(modelPixels, 0, srcW, 0, 0, srcW, srcH);

        int srcW2 = sourceBitmap.getWidth();
        int srcH2 = sourceBitmap.getHeight();
        int[] sourcePixels = new int[srcW2 * srcH2];
        sourceBitmap.getPixels(sourcePixels, 0, srcW2, 0, 0, srcW2, srcH2);

        int targeW = targeBitmap.getWidth();
        int targeH = targeBitmap.getHeight();
        int[] targePixels = new int[targeW * targeH];
        targeBitmap.getPixels(targePixels, 0, targeW, 0, 0, targeW, targeH);

        try {
            int[] pixels = fillBitmapPixels(modelPixels, srcW, srcH, sourcePixels, srcW2, srcH2, targePixels, targeW, targeH, sourceArea);
            // The native result must hold at least targeW*targeH pixels; any Error or Exception
            // from the native call or from createBitmap yields null.
            return Bitmap.createBitmap(pixels, targeW, targeH, Bitmap.Config.ARGB_8888);
        } catch (Error | Exception ex) {
            return null;
        }
    }

    public static native int[] fillBitmapPixels(int[] modelPixels, int modelWidth, int modelHeight, int[] sourcePixels, int sourceWidth, int sourceHeight, int[] targePixels, int targeWidth, int targeHeight, int sourceArea);
    public static native int[] hdrFilter(int[] pixels, int width, int height);
    public static native int[] scaleImageBilinearInterpolation(int[] pixels, int width, int height,int newWidth, int newHeight);

    /**
     * Returns null only for null input; failures in the native filter are not caught here and
     * reach the caller.
     */
    public static Bitmap changeToHDR (Bitmap bitmap) {
        if (bitmap != null) {
            int srcW = bitmap.getWidth();
            int srcH = bitmap.getHeight();
            int[] modelPixels = new int[srcW * srcH];
            bitmap.getPixels(modelPixels, 0, srcW, 0, 0, srcW, srcH);
            return Bitmap.createBitmap(hdrFilter(modelPixels,srcW, srcH),srcW, srcH, Bitmap.Config.ARGB_8888);
        }else {
            return null;
        }
    }



}
