/*
 * Opens the drip editor from the main editor on a 160 by 120 test photo, with server.AppServer
 * started first. AppConfig.PETITIONS_HOST is restored after each test because one test points it
 * at an unreachable address. Tests cover saving back to MainCoreActivity and redrawing the preview
 * or canvas when a style, colour or background is tapped. They also check that the none background
 * clears a pending load and the locked dimming, and that a failed load shows the load_failed
 * toast. The last test opens the cut-out crop editor and closes it with Apply. Redraws count only
 * when the shown bitmap is a new object with different pixels.
 */
package com.zaldevia.dripeffectmodule2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.lorrolin.common.AppConfig;
import com.lorrolin.common.BitmapSingleton;
import com.zaldevia.dripeffectmodule2.activity.DripEffectActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import lorrolin.com.editorcore.MainCoreActivity;
import lorrolin.com.editorcore.MainEditorTest;
import lorrolin.com.image.blur.R;
import lorrolin.com.image.blur.TestSupport;

/** The drip editor, opened from the main editor on a made photo. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DripTest {
    /**
     * Captured when the test instance is built, before any test changes the static host, so
     * restoreHost can put the original value back.
     */
    private final String host = AppConfig.PETITIONS_HOST;

    /**
     * Runs after every test, including failed ones, so a changed host does not carry into the next
     * test.
     */
    @After
    public void restoreHost() {
        AppConfig.PETITIONS_HOST = host;
    }

    private DripEffectActivity open() throws Exception {
        // Starts server.AppServer before the screen is created.
        server.AppServer.start();
        DripEffectActivity screen = MainEditorTest.openModule(TestSupport.photo(160, 120), R.string.drip_title, DripEffectActivity.class);
        ImageView preview = screen.findViewById(R.id.drip_main_preview);
        // The first drip result is drawn later, so the screen is returned only once the main
        // preview has a drawable.
        TestSupport.waitUntil(() -> preview.getDrawable() != null);
        return screen;
    }

    /**
     * Casts the view's drawable to BitmapDrawable: a missing drawable throws NullPointerException,
     * and another drawable type throws ClassCastException.
     */
    private static Bitmap shown(DripEffectActivity screen, int view) {
        return ((BitmapDrawable) ((ImageView) screen.findViewById(view)).getDrawable()).getBitmap();
    }

    /** Taps, then waits until the picture in the given view is another one. */
    private static Bitmap tapAndWaitForRedraw(DripEffectActivity screen, View target, int view) throws InterruptedException {
        // The wait below needs both a new object and different pixels, so a redraw that yields an
        // identical picture does not count as a change.
        Bitmap before = shown(screen, view);
        target.performClick();
        TestSupport.waitUntil(() -> shown(screen, view) != before && !shown(screen, view).sameAs(before));
        return shown(screen, view);
    }

    /**
     * The first result must differ from the original photo. Save then returns to MainCoreActivity
     * and hands over the very bitmap shown.
     */
    @Test
    public void dripIsDrawnAndSavedBackToTheMainEditor() throws Exception {
        DripEffectActivity screen = open();
        Bitmap result = shown(screen, R.id.drip_main_preview);
        // The drip hangs from the subject: the result is the cut-out's size on a white page.
        assertFalse(result.sameAs(BitmapSingleton.getInstance().getOriginalBitmap()));
        // The main editor may start after the click returns, so the test waits until an activity
        // is queued.
        screen.findViewById(R.id.drip_save).performClick();
        TestSupport.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(MainCoreActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertSame(result, BitmapSingleton.getInstance().getCurrentBitmap());
    }

    /**
     * Taps style 2 and then colour swatch 2, and each must change the main preview. On the second
     * tab, background 1 must then change the canvas.
     */
    @Test
    public void styleColourAndBackgroundChangeTheResult() throws Exception {
        DripEffectActivity screen = open();
        RecyclerView styles = screen.findViewById(R.id.drip_overlay_list);
        // findViewHolderForAdapterPosition returns null for an item that is not laid out, so
        // position 2 must be on screen after open.
        tapAndWaitForRedraw(screen, styles.findViewHolderForAdapterPosition(2).itemView, R.id.drip_main_preview);
        LinearLayout colours = screen.findViewById(R.id.drip_bottom_icons);
        // The colour swatches are direct children of the bottom icon row, indexed from 0.
        tapAndWaitForRedraw(screen, colours.getChildAt(2), R.id.drip_main_preview);

        ((TabLayout) screen.findViewById(R.id.drip_tabs)).getTabAt(1).select();
        RecyclerView backgrounds = screen.findViewById(R.id.drip_photo_list);
        // Lets the newly selected tab lay out its list and canvas before they are read.
        TestSupport.idle();
        assertNotNull(shown(screen, R.id.drip_canvas));
        tapAndWaitForRedraw(screen, backgrounds.findViewHolderForAdapterPosition(1).itemView, R.id.drip_canvas);
    }

    /**
     * Style 0 is the none style. After it, colour swatch 2 must still redraw the preview.
     */
    @Test
    public void theNoneStyleDrawsAndColoursStillApplyAfterIt() throws Exception {
        DripEffectActivity screen = open();
        RecyclerView styles = screen.findViewById(R.id.drip_overlay_list);
        tapAndWaitForRedraw(screen, styles.findViewHolderForAdapterPosition(0).itemView, R.id.drip_main_preview);
        tapAndWaitForRedraw(screen, ((LinearLayout) screen.findViewById(R.id.drip_bottom_icons)).getChildAt(2), R.id.drip_main_preview);
    }

    @Test
    public void noneClearsTheBackgroundItsDimmingAndALoadStillUnderWay() throws Exception {
        DripEffectActivity screen = open();
        ((TabLayout) screen.findViewById(R.id.drip_tabs)).getTabAt(1).select();
        TestSupport.idle();
        RecyclerView backgrounds = screen.findViewById(R.id.drip_photo_list);
        Bitmap plain = shown(screen, R.id.drip_canvas);
        RecyclerView.ViewHolder first = backgrounds.findViewHolderForAdapterPosition(1);
        first.itemView.performClick();
        // Tapped straight away, before the first background's load can finish.
        backgrounds.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestSupport.waitUntil(() -> first.itemView.findViewById(R.id.brush_progress).getVisibility() == View.GONE);
        assertTrue(shown(screen, R.id.drip_canvas).sameAs(plain));

        // A locked background dims the frame until "none" is picked.
        backgrounds.scrollToPosition(128);
        // Idling after the scroll lays out position 128, so its view holder is not null.
        TestSupport.idle();
        tapAndWaitForRedraw(screen, backgrounds.findViewHolderForAdapterPosition(128).itemView, R.id.drip_canvas);
        View frame = screen.findViewById(R.id.drip_frame);
        // 0x99000000 is black with alpha 0x99, 153 of 255, set as the frame's foreground.
        assertEquals(0x99000000, ((android.graphics.drawable.ColorDrawable) frame.getForeground()).getColor());
        backgrounds.scrollToPosition(0);
        TestSupport.idle();
        backgrounds.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Picking none sets the foreground colour to 0, fully transparent. The test asserts
        // without idling, so the change is expected within the click itself.
        assertEquals(0, ((android.graphics.drawable.ColorDrawable) frame.getForeground()).getColor());
    }

    @Test
    public void aBackgroundThatCannotBeLoadedShowsTheLoadError() throws Exception {
        // Port 1 on localhost is expected to refuse the connection, so the background download
        // fails and load_failed must become the latest toast.
        AppConfig.PETITIONS_HOST = "http://localhost:1/";
        DripEffectActivity screen = open();
        ((TabLayout) screen.findViewById(R.id.drip_tabs)).getTabAt(1).select();
        TestSupport.idle();
        RecyclerView backgrounds = screen.findViewById(R.id.drip_photo_list);
        backgrounds.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Compares with the resolved string because ShadowToast returns the toast's text, not its
        // resource id.
        TestSupport.waitUntil(() -> screen.getString(R.string.load_failed).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void editCutOutShowsTheCropEditorAndApplyRedraws() throws Exception {
        DripEffectActivity screen = open();
        screen.findViewById(R.id.drip_open_crop).performClick();
        TestSupport.idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.drip_container).getVisibility());
        com.elvalia.croppylib.cropview.CropView cropView = screen.findViewById(R.id.cropView);
        TestSupport.waitUntil(() -> cropView.getBitmap() != null);
        screen.findViewById(R.id.imageViewApply).performClick();
        // The container hides only after Apply's work finishes, so the test polls for GONE.
        TestSupport.waitUntil(() -> screen.findViewById(R.id.drip_container).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.drip_panel).getVisibility());
    }
}
