/*
 * Robolectric tests of the shape blur screen, opened from the main editor on a checkerboard photo.
 * Each test works a control (the shape list, the layer toggle, the blur bar or back), then either
 * saves or leaves. It then compares regions of the saved bitmap or the preview using
 * TestSupport.detail. The checks treat a low detail value as blurred and a high one as sharp.
 */
package lorrolin.com.shapeblur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrolin.common.BitmapSingleton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import lorrolin.com.editorcore.MainCoreActivity;
import lorrolin.com.editorcore.MainEditorTest;
import lorrolin.com.image.blur.R;
import lorrolin.com.image.blur.TestSupport;
import lorrolin.com.shapeblur.activity.ShapeBlurActivity;

/** Shape blur, opened from the main editor's icon. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShapeBlurTest {

    /**
     * Returns the ShapeBlurActivity that MainEditorTest.openModule opens for this module's title
     * string.
     */
    private ShapeBlurActivity open(Bitmap photo) throws Exception {
        return MainEditorTest.openModule(photo, R.string.shape_blur_title, ShapeBlurActivity.class);
    }

    /**
     * Clicks save and checks that the next started activity is MainCoreActivity. It returns the
     * bitmap BitmapSingleton then holds, which these tests treat as the saved result.
     */
    private Bitmap save(ShapeBlurActivity screen) {
        screen.findViewById(R.id.shape_save).performClick();
        TestSupport.idle();
        Intent back = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainCoreActivity.class.getName(), back.getComponent().getClassName());
        return BitmapSingleton.getInstance().getCurrentBitmap();
    }

    @Test
    public void shapeCutsTheBlurAndTheLayerToggleInvertsIt() throws Exception {
        Bitmap photo = TestSupport.checker(90, 90, 3);
        ShapeBlurActivity screen = open(photo);
        RecyclerView shapes = screen.findViewById(R.id.shape_list);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so this
        // relies on the opened screen having laid out the first shape.
        shapes.findViewHolderForAdapterPosition(0).itemView.performClick();
        Bitmap saved = save(screen);
        // The circle of a third of the side around the centre is blurred, the corners stay sharp.
        double inside = TestSupport.detail(saved, 35, 35, 20, 20);
        // The top-left corner lies outside the shape, so it is compared with the region near the
        // centre.
        double outside = TestSupport.detail(saved, 0, 0, 15, 15);
        assertTrue("inside " + inside + " outside " + outside, inside < 5 && outside > 30);

        // A fresh screen on the same photo, since save has left the first one. The same shape plus
        // the layer toggle must swap which region is blurred, so both thresholds flip.
        screen = open(photo);
        shapes = screen.findViewById(R.id.shape_list);
        shapes.findViewHolderForAdapterPosition(0).itemView.performClick();
        screen.findViewById(R.id.shape_layer_toggle).performClick();
        saved = save(screen);
        inside = TestSupport.detail(saved, 35, 35, 20, 20);
        outside = TestSupport.detail(saved, 0, 0, 15, 15);
        assertTrue("inside " + inside + " outside " + outside, outside < 5 && inside > 30);
    }

    @Test
    public void withNoShapeTheToggledLayerShownIsTheOneSaved() throws Exception {
        // No shape is picked here, so the toggle alone decides which layer the preview shows.
        ShapeBlurActivity screen = open(TestSupport.checker(60, 60, 3));
        screen.findViewById(R.id.shape_layer_toggle).performClick();
        android.widget.ImageView shown = screen.findViewById(R.id.shape_result);
        // The preview bitmap is read before save, then compared with the saved one over the same
        // region within 1.0.
        Bitmap shownBitmap = ((android.graphics.drawable.BitmapDrawable) shown.getDrawable()).getBitmap();
        Bitmap saved = save(screen);
        assertEquals(TestSupport.detail(shownBitmap, 10, 10, 30, 30), TestSupport.detail(saved, 10, 10, 30, 30), 1.0);
    }

    @Test
    public void afterABlurBarChangeTheScreenShowsWhatSaveStores() throws Exception {
        ShapeBlurActivity screen = open(TestSupport.checker(90, 90, 3));
        ((RecyclerView) screen.findViewById(R.id.shape_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        SeekBar bar = screen.findViewById(R.id.shape_blur_seek);
        // SeekBar.setProgress reports onProgressChanged but never onStopTrackingTouch, so the test
        // calls the activity's listener itself, as the end of a drag would.
        bar.setProgress(90);
        screen.onStopTrackingTouch(bar);
        ImageView under = screen.findViewById(R.id.shape_preview_original);
        Bitmap shown = ((BitmapDrawable) under.getDrawable()).getBitmap();
        Bitmap saved = save(screen);
        assertEquals(TestSupport.detail(saved, 0, 0, 15, 15), TestSupport.detail(shown, 0, 0, 15, 15), 1.0);
    }

    @Test
    public void backAsksAndLeavesWithoutSaving() throws Exception {
        Bitmap photo = TestSupport.checker(60, 60, 3);
        ShapeBlurActivity screen = open(photo);
        // Back opens a dialog whose positive button returns to MainCoreActivity. assertSame then
        // checks that the singleton still holds the very same photo object, so nothing was stored.
        screen.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertEquals(MainCoreActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertSame(photo, BitmapSingleton.getInstance().getCurrentBitmap());
    }
}
