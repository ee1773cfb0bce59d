/*
 * Drives the auto-remove-background screen under Robolectric with native graphics, opening it from
 * the main editor on photos made by TestSupport. Tests check that the cut-out keeps the subject's
 * red centre and clears the corners. Apply must send that exact bitmap back to MainCoreActivity
 * through BitmapSingleton. Each photo picked at home must get its own fresh cut-out. A saved
 * temp_croped_bitmap.png must be shown instead of a new cut-out. Confirming Back must leave the
 * original photo as the current bitmap.
 */
package com.lorrolin.autoremovebackgroundmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.appcompat.app.AlertDialog;

import com.elvalia.croppylib.cropview.CropView;
import com.lorrolin.autoremovebackgroundmodule.activity.AutoRemoveBGActivity;
import com.lorrolin.common.BitmapSingleton;
import com.lorrolin.common.StoreManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import lorrolin.com.editorcore.MainCoreActivity;
import lorrolin.com.editorcore.MainEditorTest;
import lorrolin.com.image.blur.HomeScreenActivity;
import lorrolin.com.image.blur.R;
import lorrolin.com.image.blur.StartAppTest;
import lorrolin.com.image.blur.TestSupport;

/** The auto-remove-background editor and the cut-out behind it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AutoRemoveBackgroundTest {

    /**
     * Delegates to MainEditorTest.openModule with the text_auto_remove label, so the screen
     * receives the intent the main editor builds for that module.
     */
    private AutoRemoveBGActivity open(Bitmap photo) throws Exception {
        return MainEditorTest.openModule(photo, R.string.text_auto_remove, AutoRemoveBGActivity.class);
    }

    /**
     * The cut-out appears later, so this polls until the CropView holds a bitmap. Reading it
     * straight after setup could return null.
     */
    private static Bitmap shownCutOut(AutoRemoveBGActivity screen) throws InterruptedException {
        CropView cropView = screen.findViewById(R.id.cropView);
        TestSupport.waitUntil(() -> cropView.getBitmap() != null);
        return cropView.getBitmap();
    }

    /**
     * On a 120 by 80 photo, the centre (60, 40) stays opaque red and the corner pixel (2, 2)
     * becomes fully transparent.
     */
    @Test
    public void cutOutKeepsTheSubjectAndApplyReturnsItToTheMainEditor() throws Exception {
        AutoRemoveBGActivity screen = open(TestSupport.photo(120, 80));
        Bitmap cutOut = shownCutOut(screen);
        assertEquals(Color.RED, cutOut.getPixel(60, 40));
        assertEquals(0, Color.alpha(cutOut.getPixel(2, 2)));
        // Lets pending main-thread work run before reading the size labels, which must show W 120
        // and H 80.
        TestSupport.idle();
        assertEquals("W 120", ((android.widget.TextView) screen.findViewById(R.id.buttonSizeWidth)).getText().toString());
        assertEquals("H 80", ((android.widget.TextView) screen.findViewById(R.id.buttonSizeHeight)).getText().toString());

        screen.findViewById(R.id.imageViewApply).performClick();
        // The main editor may start after the click returns, so the test waits until an activity
        // is queued before inspecting it.
        TestSupport.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(MainCoreActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // assertSame rather than assertEquals: the bitmap handed over must be the very object
        // shown in the CropView.
        assertSame(cutOut, BitmapSingleton.getInstance().getCurrentBitmap());
    }

    /**
     * Runs the home-to-editor flow twice on different photos. If the first cut-out were reused,
     * the ring's blue centre check below would fail.
     */
    @Test
    public void eachPhotoPickedAtHomeGetsItsOwnCutOut() throws Exception {
        // The second photo is yellow with a blue circle of radius 20 at (60, 40). A correct
        // cut-out keeps blue at the centre and clears the yellow corner.
        Bitmap ring = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        ring.eraseColor(Color.YELLOW);
        android.graphics.Paint blue = new android.graphics.Paint();
        blue.setColor(Color.BLUE);
        new android.graphics.Canvas(ring).drawCircle(60, 40, 20, blue);
        Bitmap cutOut = null;
        for (Bitmap photo : new Bitmap[]{TestSupport.photo(120, 80), ring}) {
            // Each pass builds a fresh home screen, processes the photo as if picked, follows it
            // to the main editor and taps the module.
            HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
            com.lorrolin.common.Utils.proccessPhoto(TestSupport.photoFile(home, photo), home, "test", null);
            Intent intent = MainEditorTest.tapModule((MainCoreActivity) StartAppTest.follow(home), R.string.text_auto_remove);
            cutOut = shownCutOut(Robolectric.buildActivity(AutoRemoveBGActivity.class, intent).setup().get());
        }
        // Only the last cut-out, the ring's, is checked.
        assertEquals(Color.BLUE, cutOut.getPixel(60, 40));
        assertEquals(0, Color.alpha(cutOut.getPixel(2, 2)));
    }

    /**
     * A 30 by 20 green bitmap is saved as temp_croped_bitmap.png before the module opens. A width
     * of 30 and green at (5, 5) show that the cached file, not the 120 by 80 photo, was displayed.
     */
    @Test
    public void aCachedCropIsReused() throws Exception {
        Bitmap cached = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        cached.eraseColor(Color.GREEN);
        MainCoreActivity editor = MainEditorTest.openOn(TestSupport.photo(120, 80));
        // Saved without a thread, so the file exists before the module's intent is built and the
        // screen starts.
        StoreManager.saveFileWithoutThread(editor, cached, "temp_croped_bitmap.png");
        Intent intent = MainEditorTest.tapModule(editor, R.string.text_auto_remove);
        Bitmap shown = shownCutOut(Robolectric.buildActivity(AutoRemoveBGActivity.class, intent).setup().get());
        assertEquals(30, shown.getWidth());
        assertEquals(Color.GREEN, shown.getPixel(5, 5));
    }

    /**
     * Back opens a confirmation dialog. Its positive button returns to MainCoreActivity with the
     * same photo still the current bitmap and finishes this screen.
     */
    @Test
    public void backAsksAndLeaves() throws Exception {
        Bitmap photo = TestSupport.photo(60, 60);
        AutoRemoveBGActivity screen = open(photo);
        screen.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the click's queued work run before checking which activity was started.
        TestSupport.idle();
        assertEquals(MainCoreActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertSame(photo, BitmapSingleton.getInstance().getCurrentBitmap());
        assertTrue(screen.isFinishing());
    }
}
