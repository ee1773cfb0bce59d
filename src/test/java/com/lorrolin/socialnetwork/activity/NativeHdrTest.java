/*
 * Calls NativeHDRFunc's pixel routines directly on small int arrays and bitmaps, then runs
 * Rewarded, which passes an HDR copy of a photo to a callback. Bilinear scaling is checked at
 * corners and a midpoint. The HDR filter is checked for length, per-pixel alpha and a wider spread
 * of levels. fillBitmapPixels is checked for taking source pixels where the model is opaque.
 * Rewarded must deliver a new bitmap of the input's width on the main thread.
 */
package com.lorrolin.socialnetwork.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.lorrolin.socialnetwork.utils.NativeHDRFunc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.atomic.AtomicReference;

import lorrolin.com.image.blur.TestSupport;

/** The native library "native-lib" and Rewarded, which runs it behind a progress dialog. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NativeHdrTest {

    @Test
    public void bilinearUpscaleOfATwoByTwoImage() {
        // A 2 by 2 checkerboard as ARGB ints in row-major order: black then white on the top row,
        // white then black below.
        int[] image = {0xFF000000, 0xFFFFFFFF, 0xFFFFFFFF, 0xFF000000};
        // Upscaling to 4 by 4 gives 16 pixels. Index 3 is the top-right corner (source white) and
        // index 15 the bottom-right (source black).
        int[] up = NativeHDRFunc.scaleImageBilinearInterpolation(image, 2, 2, 4, 4);
        assertEquals(16, up.length);
        // Corners keep their source colour; between black and white the blend is grey.
        assertEquals(0xFF000000, up[0]);
        assertEquals(0xFFFFFFFF, up[3]);
        assertEquals(0xFF000000, up[15]);
        // up[1] lies between the black and white top-row corners, so its red must be a grey
        // strictly between 40 and 100.
        int mid = Color.red(up[1]);
        assertTrue(mid > 40 && mid < 100);
        // Scaling to the same 2 by 2 size must return the input values unchanged.
        assertArrayEquals(image, NativeHDRFunc.scaleImageBilinearInterpolation(image, 2, 2, 2, 2));
    }

    @Test
    public void hdrKeepsSizeAndAlphaAndRaisesLocalContrast() {
        // 32 by 32 grey pixels whose level ripples from 100 to 106 with period 7 along the
        // row-major index. Alpha alternates 255 and 128, so both alpha values are tested.
        int w = 32, h = 32;
        int[] pixels = new int[w * h];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = Color.argb(i % 2 == 0 ? 255 : 128, 100 + (i % 7), 100 + (i % 7), 100 + (i % 7));
        }
        // Index 0 has red 100 and index 6 red 106, a gap of 6; the assertion below needs the
        // filter to widen that gap.
        int[] hdr = NativeHDRFunc.hdrFilter(pixels, w, h);
        assertEquals(pixels.length, hdr.length);
        for (int i = 0; i < pixels.length; i++) {
            assertEquals(Color.alpha(pixels[i]), Color.alpha(hdr[i]));
        }
        // The 6-level ripple is spread wider than it was.
        assertTrue(Math.abs(Color.red(hdr[6]) - Color.red(hdr[0])) > 6);
        // A bitmap built from the same pixels checks the wrapper: changeToHDR keeps the width of
        // 32 and returns null for null input.
        Bitmap bitmap = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        assertEquals(w, NativeHDRFunc.changeToHDR(bitmap).getWidth());
        assertNull(NativeHDRFunc.changeToHDR(null));
    }

    @Test
    public void fillTakesTheSourceWhereTheModelCovers() {
        // The model is 2 by 1 with only its left pixel set to opaque black, smaller than the 4 by
        // 2 source and target. The assertions expect (1, 1) to fall under the black model pixel
        // and take the source's red, and (3, 0) to fall under the transparent one and keep the
        // target's blue.
        Bitmap model = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
        model.setPixel(0, 0, Color.BLACK);
        Bitmap source = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        Bitmap target = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        target.eraseColor(Color.BLUE);
        Bitmap filled = NativeHDRFunc.fillBitmapPixels(model, source, target, 128);
        assertEquals(Color.RED, filled.getPixel(1, 1));
        assertEquals(Color.BLUE, filled.getPixel(3, 0));
    }

    @Test
    public void rewardedHandsTheHdrPictureOverOnTheUiThread() throws Exception {
        // Rewarded takes an Activity, so a bare one is built and set up.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bitmap photo = TestSupport.photo(40, 30);
        AtomicReference<Bitmap> delivered = new AtomicReference<>();
        // Records the thread the callback ran on, for comparison with the main looper's thread.
        AtomicReference<Thread> on = new AtomicReference<>();
        Rewarded task = new Rewarded(photo, bitmap -> {
            on.set(Thread.currentThread());
            delivered.set(bitmap);
        }, activity);
        // The result arrives later, so the test polls until the callback has stored a bitmap.
        task.start();
        TestSupport.waitUntil(() -> delivered.get() != null);
        assertSame(Looper.getMainLooper().getThread(), on.get());
        assertEquals(40, delivered.get().getWidth());
        // A bitmap other than the input must be delivered.
        assertNotEquals(photo, delivered.get());
    }
}
