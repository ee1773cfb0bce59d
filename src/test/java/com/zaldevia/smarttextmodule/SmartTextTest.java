/*
 * Robolectric tests of the text module, where text typed into the input becomes a sticker in the
 * sticker view's bank. The tests inspect each sticker's bitmap, transform, frame and handle hit
 * boxes. Stickers are moved by down, move and up touch events dispatched at a handle's centre,
 * restyled by tapping font and colour rows, and removed through the delete handle. The save and
 * back paths are checked against the shared current bitmap that the main editor reads.
 */
package com.zaldevia.smarttextmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrolin.common.BitmapSingleton;
import com.zaldevia.smarttextmodule.views.StickerOverlay;
import com.zaldevia.smarttextmodule.views.StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import lorrolin.com.editorcore.MainCoreActivity;
import lorrolin.com.editorcore.MainEditorTest;
import lorrolin.com.image.blur.R;
import lorrolin.com.image.blur.TestSupport;

/** Smart text: typed texts as stickers on the photo. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SmartTextTest {

    private MainActivity open(Bitmap photo) throws Exception {
        return MainEditorTest.openModule(photo, R.string.text_title, MainActivity.class);
    }

    private static StickerOverlay addText(MainActivity screen, String text) {
        ((EditText) screen.findViewById(R.id.text_input)).setText(text);
        screen.findViewById(R.id.text_add).performClick();
        // Takes the last value in the bank's iteration order as the sticker just added; with a
        // single sticker it is simply that one.
        StickerOverlay last = null;
        for (StickerOverlay sticker : ((StickerView) screen.findViewById(R.id.text_stickers)).getBank().values()) {
            last = sticker;
        }
        return last;
    }

    /**
     * Counts pixels exactly equal to color, alpha included, so blended edge pixels of the text are
     * not counted.
     */
    private static int count(Bitmap bitmap, int color) {
        int n = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (bitmap.getPixel(x, y) == color) {
                    n++;
                }
            }
        }
        return n;
    }

    private static void drag(StickerView stickers, RectF handle, float dx, float dy) {
        float x = handle.centerX(), y = handle.centerY();
        long time = SystemClock.uptimeMillis();
        // One gesture: down at the handle's centre, a single move by dx, dy, and up at the end
        // point. A zero offset acts as a tap.
        stickers.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        stickers.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        stickers.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    /** The text keeps its turn and size, fills its frame about the frame's centre, and the resize handle sits at its corner. */
    private static void assertRestyledInPlace(StickerOverlay sticker, float[] values, float centerX, float centerY) {
        float[] now = new float[9];
        sticker.transform.getValues(now);
        // Angle and uniform scale come from the matrix's first column. For example, scale x 0.5
        // and skew y 0.5 give atan2 = 45 degrees and hypot of about 0.707.
        float angle = (float) Math.toDegrees(Math.atan2(values[Matrix.MSKEW_Y], values[Matrix.MSCALE_X]));
        float scale = (float) Math.hypot(values[Matrix.MSKEW_Y], values[Matrix.MSCALE_X]);
        assertEquals(angle, Math.toDegrees(Math.atan2(now[Matrix.MSKEW_Y], now[Matrix.MSCALE_X])), 0.01);
        assertEquals(scale, Math.hypot(now[Matrix.MSKEW_Y], now[Matrix.MSCALE_X]), 0.001);
        // Undoing the rotation about the frame's centre leaves only scale and shift, so the mapped
        // bitmap bounds can be compared with the unrotated frame.
        Matrix upright = new Matrix(sticker.transform);
        upright.postRotate(-angle, centerX, centerY);
        RectF drawn = new RectF(0, 0, sticker.image.getWidth(), sticker.image.getHeight());
        upright.mapRect(drawn);
        assertEquals(sticker.baseRect.width(), drawn.width(), 1);
        assertEquals(sticker.baseRect.height(), drawn.height(), 1);
        assertEquals(centerX, drawn.centerX(), 1);
        assertEquals(centerY, drawn.centerY(), 1);
        assertEquals(centerX, sticker.baseRect.centerX(), 1);
        assertEquals(centerY, sticker.baseRect.centerY(), 1);
        // The resize handle sits past the bitmap's bottom-right corner by handleOffset. Dividing
        // by scale before the transform scales back up keeps that gap at handleOffset after
        // mapping.
        float[] corner = {sticker.image.getWidth() + StickerOverlay.handleOffset / scale, sticker.image.getHeight() + StickerOverlay.handleOffset / scale};
        sticker.transform.mapPoints(corner);
        assertEquals(corner[0], sticker.resizeHitRect.centerX(), 1);
        assertEquals(corner[1], sticker.resizeHitRect.centerY(), 1);
    }

    private static void tapItem(MainActivity screen, int list, int position) {
        RecyclerView recycler = screen.findViewById(list);
        // Clicks the whole row, then idles so the restyle runs before the checks.
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        TestSupport.idle();
    }

    @Test
    public void typedTextBecomesAStickerThatFontAndColourPicksChange() throws Exception {
        MainActivity screen = open(TestSupport.photo(200, 150));
        StickerOverlay sticker = addText(screen, "Hello");
        int red = ContextCompat.getColor(screen, R.color.swatch_red);
        // New text is drawn in the red swatch colour, so more than 50 exact red pixels show the
        // text was drawn.
        assertTrue(count(sticker.image, red) > 50);

        StickerView stickers = screen.findViewById(R.id.text_stickers);
        // The resize and rotate drags give the sticker a scale and angle other than the defaults,
        // so the restyle checks would catch either being reset.
        drag(stickers, sticker.resizeHitRect, 40, 30);
        drag(stickers, sticker.rotateHitRect, 0, 80);
        float[] values = new float[9];
        sticker.transform.getValues(values);
        // The frame's centre before restyling; the restyled text must stay centred here.
        float centerX = sticker.baseRect.centerX(), centerY = sticker.baseRect.centerY();

        Bitmap before = sticker.image;
        tapItem(screen, R.id.text_fonts, 2);
        // Font 2 redraws the text into different pixels.
        assertFalse(sticker.image.sameAs(before));
        assertRestyledInPlace(sticker, values, centerX, centerY);

        tapItem(screen, R.id.text_colors, 2);
        assertTrue(count(sticker.image, ContextCompat.getColor(screen, R.color.swatch_blue)) > 50);
        // No red pixels are left, so the whole text was redrawn in blue rather than overlaid.
        assertEquals(0, count(sticker.image, red));
        assertRestyledInPlace(sticker, values, centerX, centerY);
    }

    @Test
    public void theDeleteHandleRemovesTheSticker() throws Exception {
        MainActivity screen = open(TestSupport.photo(200, 150));
        StickerOverlay sticker = addText(screen, "Bye");
        StickerView stickers = screen.findViewById(R.id.text_stickers);
        // A zero-length drag is a tap on the delete handle.
        drag(stickers, sticker.deleteHitRect, 0, 0);
        assertTrue(stickers.getBank().isEmpty());
    }

    @Test
    public void saveDrawsTheTextIntoThePhotoAndBackLeavesItAsItWas() throws Exception {
        Bitmap photo = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        // A plain white photo, so red pixels after saving can only come from the text.
        photo.eraseColor(Color.WHITE);
        MainActivity screen = open(photo);
        addText(screen, "Saved");
        screen.findViewById(R.id.text_save).performClick();
        // Saving finishes later than the click; the next started activity is the sign that it has
        // finished.
        TestSupport.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(MainCoreActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        Bitmap saved = BitmapSingleton.getInstance().getCurrentBitmap();
        assertEquals(200, saved.getWidth());
        // The saved photo keeps its 200 width and now contains red text pixels.
        assertTrue(count(saved, ContextCompat.getColor(screen, R.color.swatch_red)) > 20);

        MainActivity again = open(photo);
        addText(again, "Dropped");
        again.onBackPressed();
        assertEquals(MainCoreActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        // Back discards the sticker: the shared holder still has the very photo object passed in.
        assertSame(photo, BitmapSingleton.getInstance().getCurrentBitmap());
    }
}
