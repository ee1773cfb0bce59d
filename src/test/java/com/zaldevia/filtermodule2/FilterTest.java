/*
 * Robolectric tests that drive the filters screen after opening it from the main editor. Each test
 * goes through the shared open helper, which starts the local test server, reports an OpenGL ES
 * version and waits for the preset list's adapter. The tap helper makes a list visible and clicks
 * a row's inner item view. The applied helper reads back the filter set on the GPU image view.
 * With these, the tests check tab visibility, the chosen filter's class and level, the downloaded
 * lookup table, the failure toast, and the activity started after back is confirmed.
 */
package com.zaldevia.filtermodule2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zaldevia.filtermodule2.activity.FilterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import lorrolin.com.editorcore.MainCoreActivity;
import lorrolin.com.editorcore.MainEditorTest;
import lorrolin.com.image.blur.R;
import lorrolin.com.image.blur.TestSupport;

/** The filters editor, opened from the main editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterTest {

    private FilterActivity open(int label) throws Exception {
        // Started before the screen opens, since the preset test compares the applied table with
        // one this server holds.
        server.AppServer.start();
        // The device has OpenGL ES 2.0, which GPUImage asks for before it starts.
        android.content.pm.ConfigurationInfo gles = new android.content.pm.ConfigurationInfo();
        gles.reqGlEsVersion = 0x20000;
        android.app.ActivityManager activityManager = (android.app.ActivityManager) androidx.test.core.app.ApplicationProvider
                .getApplicationContext().getSystemService(android.content.Context.ACTIVITY_SERVICE);
        // Set before the screen is built, so the check the screen makes when it starts already
        // sees this version.
        shadowOf(activityManager).setDeviceConfigurationInfo(gles);
        // A made 120 by 90 photo. The label picks which module icon is tapped in the main editor,
        // and the adjust test shows it also picks the starting tab.
        FilterActivity screen = MainEditorTest.openModule(TestSupport.photo(120, 90), label, FilterActivity.class);
        RecyclerView luts = screen.findViewById(R.id.filter_lut_list);
        // The preset list's adapter is attached later than the screen, so the screen is returned
        // only once it is set. Without the wait, view holder lookups would find no rows.
        TestSupport.waitUntil(() -> luts.getAdapter() != null);
        return screen;
    }

    @Test
    public void opensWithItsThreeTabsAndLists() throws Exception {
        FilterActivity screen = open(R.string.filter_title);
        TabLayout tabs = screen.findViewById(R.id.filter_tabs);
        // Three tabs; selecting tab 1 swaps the visible list from presets to tools.
        assertEquals(3, tabs.getTabCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.filter_lut_list).getVisibility());
        tabs.getTabAt(1).select();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.filter_tool_list).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.filter_lut_list).getVisibility());
    }

    /**
     * The filter currently set on the GPU image view, the value each tap test checks.
     */
    private static jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter applied(FilterActivity screen) {
        return ((jp.co.cyberagent.android.gpuimage.GPUImageView) screen.findViewById(R.id.filter_gpu_image)).getFilter();
    }

    private static void tap(FilterActivity screen, int list, int position) {
        RecyclerView recycler = screen.findViewById(list);
        // Forced visible so the list lays out and creates its view holders even when its tab is
        // not selected; the idle that follows lets that layout run.
        recycler.setVisibility(View.VISIBLE);
        TestSupport.idle();
        // Adjust rows carry the filter_item view, while tool and preset rows carry lut_item; the
        // click goes to that inner view, not the row.
        recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(
                list == R.id.filter_adjust_list ? R.id.filter_item : R.id.lut_item).performClick();
        TestSupport.idle();
    }

    @Test
    public void toolAndAdjustmentTapsApplyTheirFilterAndTheLevelMapsOntoItsRange() throws Exception {
        FilterActivity screen = open(R.string.filter_title);
        tap(screen, R.id.filter_tool_list, 1);
        assertTrue(applied(screen) instanceof jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter);
        // Invert takes no level, so the seek bar stays hidden while still keeping its space.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.filter_seekbar).getVisibility());

        tap(screen, R.id.filter_adjust_list, 0);
        jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter brightness = applied(screen);
        assertTrue(brightness instanceof jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter);
        android.widget.SeekBar level = screen.findViewById(R.id.filter_seekbar);
        assertEquals(View.VISIBLE, level.getVisibility());
        // The level starts at the seek bar's midpoint, 50.
        assertEquals(50, level.getProgress());
        // The filter keeps its level in a private brightness field, which is read through
        // reflection.
        java.lang.reflect.Field value = brightness.getClass().getDeclaredField("brightness");
        value.setAccessible(true);
        level.setProgress(100);
        // Both checks fit brightness = (progress - 50) / 50: progress 100 gives 1, and progress 25
        // gives -0.5.
        assertEquals(1f, value.getFloat(brightness), 1e-6);
        level.setProgress(25);
        assertEquals(-0.5f, value.getFloat(brightness), 1e-6);
    }

    @Test
    public void lutTapsDownloadFromTheServerAndOnlyTheLatestIsApplied() throws Exception {
        FilterActivity screen = open(R.string.filter_title);
        tap(screen, R.id.filter_lut_list, 1);
        // Two taps in a row, so preset 1 is still downloading when preset 2 is chosen.
        tap(screen, R.id.filter_lut_list, 2);
        TestSupport.waitUntil(() -> applied(screen) instanceof jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter);
        android.graphics.Bitmap lut = ((jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter) applied(screen)).getBitmap();
        // The applied filter holds the decoded table bitmap, 512 pixels wide.
        assertEquals(512, lut.getWidth());
        // The second preset's table, not the first's, is the one applied.
        byte[] second = server.AppServer.lookupTable("/data/filter_luts/fixthephoto/best/best_2.png");
        android.graphics.Bitmap expected = android.graphics.BitmapFactory.decodeByteArray(second, 0, second.length);
        assertEquals(expected.getPixel(0, 0), lut.getPixel(0, 0));

        // A tap on "none" while a preset downloads keeps the photo unfiltered when it arrives.
        RecyclerView luts = screen.findViewById(R.id.filter_lut_list);
        // These clicks skip the idle that tap does, so the preset 1 download is still in flight
        // when row 0 is clicked.
        luts.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lut_item).performClick();
        luts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lut_item).performClick();
        // Waits three seconds of wall time, giving a late download the chance to arrive and be
        // applied.
        long end = System.currentTimeMillis() + 3000;
        TestSupport.waitUntil(() -> System.currentTimeMillis() > end);
        // The exact base GPUImageFilter class, not a subclass, means the photo is shown
        // unfiltered.
        assertEquals(jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter.class, applied(screen).getClass());
    }

    @Test
    public void aFailedLutDownloadShowsLoadFailed() throws Exception {
        String host = com.lorrolin.common.AppConfig.HOST;
        // Points downloads at port 1 on localhost, where the request is expected to fail. The
        // finally block puts the old host back so later tests still reach the server.
        com.lorrolin.common.AppConfig.HOST = "http://localhost:1/";
        try {
            FilterActivity screen = open(R.string.filter_title);
            tap(screen, R.id.filter_lut_list, 1);
            TestSupport.waitUntil(() -> screen.getString(R.string.load_failed).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        } finally {
            com.lorrolin.common.AppConfig.HOST = host;
        }
    }

    @Test
    public void theAdjustModuleOpensOnTheAdjustTabOnceThePhotoIsReadAndHandsTheOriginBack() throws Exception {
        // Opening through the adjust label starts on tab 2, with the adjust list shown.
        FilterActivity screen = open(R.string.filter_adjust_title);
        assertEquals(2, ((TabLayout) screen.findViewById(R.id.filter_tabs)).getSelectedTabPosition());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.filter_adjust_list).getVisibility());

        // From a collage, with the photo only in its file: it is read before the tab is shown.
        MainCoreActivity editor = MainEditorTest.openOn(TestSupport.photo(120, 90));
        // Marks the editor as opened from a collage; the last check shows the flag comes back in
        // the intent started on leaving.
        editor.getIntent().putExtra("from_collage", true);
        android.content.Intent opening = MainEditorTest.tapModule(editor, R.string.filter_adjust_title);
        // The photo is written to the store file, and the in-memory bitmap is cleared next, so the
        // screen can only get the photo by reading the file.
        com.lorrolin.common.StoreManager.saveFileWithoutThread(editor, TestSupport.photo(120, 90), com.lorrolin.common.StoreManager.BITMAP_FILE_NAME);
        com.lorrolin.common.BitmapSingleton.getInstance().setCurrentBitmap(null);
        FilterActivity adjust = org.robolectric.Robolectric.buildActivity(FilterActivity.class, opening).setup().get();
        // The adjust list becomes visible only after the file is read, hence a wait rather than a
        // direct check.
        TestSupport.waitUntil(() -> adjust.findViewById(R.id.filter_adjust_list).getVisibility() == View.VISIBLE);
        assertEquals(2, ((TabLayout) adjust.findViewById(R.id.filter_tabs)).getSelectedTabPosition());
        adjust.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the confirm button's click finish starting the next activity.
        TestSupport.idle();
        assertTrue(shadowOf(adjust).getNextStartedActivity().getBooleanExtra("from_collage", false));
    }

    @Test
    public void backAsksAndLeaves() throws Exception {
        FilterActivity screen = open(R.string.filter_title);
        screen.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        // Confirming back returns to the main editor.
        assertEquals(MainCoreActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
