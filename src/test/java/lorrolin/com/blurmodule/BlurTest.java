/*
 * Robolectric tests of the blur screen, opened from the main editor on a made portrait. The
 * portrait's checked centre disc has high local contrast, and its faint background stripes have
 * little. Sharpness is measured with the detail helper over regions of the saved bitmap or of the
 * bitmap shown in the drawing view. Strokes are dispatched as touch events after mapping image
 * points through the zoom view's matrix. The tests cover save, undoing a stroke, a stroke after a
 * tool tap, and leaving without saving.
 */
package lorrolin.com.blurmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrolin.common.BitmapSingleton;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import lorrolin.com.blurmodule.activity.BlurActivity;
import lorrolin.com.editorcore.MainCoreActivity;
import lorrolin.com.editorcore.MainEditorTest;
import lorrolin.com.image.blur.R;
import lorrolin.com.image.blur.TestSupport;

/** The blur editor: cut-out over a blurred background, brushes and undo. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlurTest {

    /** A light striped background with a sharp black and white checked disc in the middle. */
    static Bitmap portrait() {
        Bitmap photo = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 120; y++) {
            for (int x = 0; x < 120; x++) {
                // Pixels within radius 30 of (60, 60) form the subject; all others are background.
                boolean subject = (x - 60) * (x - 60) + (y - 60) * (y - 60) < 30 * 30;
                // Checks three pixels wide in black and white give the disc strong detail.
                // Two-pixel stripes of two close greys, 200 and 225, give the background only a
                // little.
                int color = subject ? (((x / 3 + y / 3) % 2 == 0) ? Color.WHITE : Color.BLACK)
                        : ((x / 2) % 2 == 0 ? Color.rgb(200, 200, 200) : Color.rgb(225, 225, 225));
                photo.setPixel(x, y, color);
            }
        }
        return photo;
    }

    private BlurActivity open(Bitmap photo) throws Exception {
        BlurActivity screen = MainEditorTest.openModule(photo, R.string.blur_title, BlurActivity.class);
        ImageView drawn = screen.findViewById(R.id.draw_image);
        // The drawing view gets its bitmap only once the cut-out and blur are ready, so callers
        // wait for it.
        TestSupport.waitUntil(() -> drawn.getDrawable() != null);
        return screen;
    }

    private static Bitmap shown(BlurActivity screen) {
        // The bitmap now shown in the drawing view, which strokes and undo replace.
        return ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.draw_image)).getDrawable()).getBitmap();
    }

    @Test
    public void saveKeepsTheSubjectSharpOverABlurredBackground() throws Exception {
        BlurActivity screen = open(portrait());
        screen.findViewById(R.id.blur_save).performClick();
        TestSupport.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(MainCoreActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        Bitmap saved = BitmapSingleton.getInstance().getCurrentBitmap();
        // Detail of a 20 by 20 box at (50, 50), inside the disc, and at (4, 4), in the background
        // corner.
        double subject = TestSupport.detail(saved, 50, 50, 20, 20);
        double background = TestSupport.detail(saved, 4, 4, 20, 20);
        // The disc must keep detail above 40 while the background is blurred below 3; the message
        // reports both values.
        assertTrue("subject " + subject + " background " + background, subject > 40 && background < 3);
    }

    @Test
    public void undoTakesBackAStroke() throws Exception {
        BlurActivity screen = open(portrait());
        ImageView undo = screen.findViewById(R.id.blur_undo);
        // Undo starts disabled, with nothing to take back.
        assertFalse(undo.isEnabled());
        // A stroke of the first brush along the top reveals the sharp background there.
        stroke(screen, 8);
        assertTrue(undo.isEnabled());
        // Detail above 8 in a strip near the top row shows the stripes are sharp again there.
        assertTrue(TestSupport.detail(shown(screen), 20, 6, 20, 4) > 8);

        undo.performClick();
        // Undo completes after the click returns, so both the button state and the restored blur
        // are waited for.
        TestSupport.waitUntil(() -> !undo.isEnabled());
        TestSupport.waitUntil(() -> TestSupport.detail(shown(screen), 20, 6, 20, 4) < 3);
    }

    /** Paints a stroke across the photo along row y of the image, where the photo is shown. */
    private static void stroke(BlurActivity screen, float y) {
        ImageView drawView = screen.findViewById(R.id.draw_image);
        // Three points across the 120-pixel-wide image at row y, from x 5 to x 115. They are then
        // mapped through the zoom view's image matrix into view coordinates, so the touches land
        // over the photo.
        float[] points = {5, y, 60, y, 115, y};
        ((ImageViewTouch) screen.findViewById(R.id.image_view_touch)).getImageViewMatrix().mapPoints(points);
        long time = SystemClock.uptimeMillis();
        // Down, two moves and up make one stroke, which a single undo takes back.
        drawView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, points[0], points[1], 0));
        drawView.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, points[2], points[3], 0));
        drawView.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_MOVE, points[4], points[5], 0));
        drawView.dispatchTouchEvent(MotionEvent.obtain(time, time + 30, MotionEvent.ACTION_UP, points[4], points[5], 0));
    }

    @Test
    public void aStrokeAfterAToolTapLandsUnderTheFinger() throws Exception {
        BlurActivity screen = open(portrait());
        ((RecyclerView) screen.findViewById(R.id.tool_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        TestSupport.idle();
        stroke(screen, 80);
        // The row of the edited layer that the screen shows under the finger.
        float[] finger = {14, 80};
        ((ImageViewTouch) screen.findViewById(R.id.image_view_touch)).getImageViewMatrix().mapPoints(finger);
        Matrix shownAt = new Matrix();
        ((ImageView) screen.findViewById(R.id.draw_image)).getImageMatrix().invert(shownAt);
        shownAt.mapPoints(finger);
        // A 4-row strip centred on that row must show the sharp stripes, proving the stroke landed
        // there.
        assertTrue(TestSupport.detail(shown(screen), 4, (int) finger[1] - 2, 20, 4) > 8);
    }

    @Test
    public void backAsksAndLeavesWithoutSaving() throws Exception {
        Bitmap photo = portrait();
        BlurActivity screen = open(photo);
        screen.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertEquals(MainCoreActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Leaving without saving keeps the same photo object in the shared holder.
        assertSame(photo, BitmapSingleton.getInstance().getCurrentBitmap());
    }
}
