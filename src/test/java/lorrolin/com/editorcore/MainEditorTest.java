/*
 * Robolectric tests of the main editor, plus static helpers that the module tests use to reach it.
 * openOn puts a photo in the shared holder as both current and original bitmap, starts the ad
 * screen aimed at the main editor, and follows the started screens to the last one. tapModule
 * finds an icon by its label text and clicks it. openModule chains both, then builds the module
 * screen from the returned intent. The tests cover a photo picked at home, sharing on save, icon
 * taps with no usable photo or module, and back.
 */
package lorrolin.com.editorcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.TableRow;

import androidx.appcompat.widget.Toolbar;

import com.lorrolin.common.BitmapSingleton;
import it.sephiroth.android.library.imagezoom.graphics.FastBitmapDrawable;
import com.lorrolin.socialnetwork.activity.AdActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import lorrolin.com.image.blur.HomeScreenActivity;
import lorrolin.com.image.blur.StartAppTest;
import lorrolin.com.image.blur.TestSupport;

/** The main editor: the photo from home, its module icons, save and back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainEditorTest {

    /** Opens the main editor on a made photo, the way the app does after a pick. */
    public static MainCoreActivity openOn(Bitmap photo) throws Exception {
        // A static field, reset here so each opening starts with it null.
        com.lorrolin.common.Utils.unBlurImage = null;
        BitmapSingleton.getInstance().setCurrentBitmap(photo);
        // The same bitmap object serves as both current and original.
        BitmapSingleton.getInstance().setOriginalBitmap(photo);
        // The ad screen is given the main editor's class name as the screen to go on to. The last
        // screen reached is cast to the editor, so a chain ending elsewhere fails with a cast
        // error.
        Intent ad = new Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), AdActivity2.class)
                .putExtra("arg_activity_path_to_ad", MainCoreActivity.class.getName());
        Activity end = StartAppTest.follow(Robolectric.buildActivity(AdActivity2.class, ad).setup().get());
        return (MainCoreActivity) end;
    }

    /** Taps the module icon with the given label in the main editor; returns the started screen. */
    public static Intent tapModule(MainCoreActivity editor, int label) {
        TableRow icons = editor.findViewById(R.id.table_row);
        // Icons are matched by their text against the label's string, not by position in the row.
        for (int i = 0; i < icons.getChildCount(); i++) {
            View icon = icons.getChildAt(i);
            android.widget.TextView text = icon.findViewById(R.id.module_icon_text);
            if (text.getText().toString().equals(editor.getString(label))) {
                icon.findViewById(R.id.module_menu_id).performClick();
                TestSupport.idle();
                // The intent of the activity the click started, or null if it started none.
                return shadowOf(editor).getNextStartedActivity();
            }
        }
        // An unknown label fails the test here instead of returning null.
        throw new AssertionError("no module icon " + editor.getString(label));
    }

    /** Opens the module with the given label from the main editor on a photo; returns its screen. */
    public static <T extends Activity> T openModule(Bitmap photo, int label, Class<T> screen) throws Exception {
        MainCoreActivity editor = openOn(photo);
        Intent intent = tapModule(editor, label);
        // The intent must target the requested screen, and the editor must be finishing once the
        // module is opened.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertTrue(editor.isFinishing());
        // Built from the tap's own intent, so the module sees whatever extras the editor put in.
        T opened = Robolectric.buildActivity(screen, intent).setup().get();
        TestSupport.idle();
        return opened;
    }

    @Test
    public void photoPickedAtHomeShowsInTheMainEditorWithItsIcons() throws Exception {
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        // Processes a made 120 by 80 file as a pick does; home then starts the ad screen, which is
        // followed to the editor.
        com.lorrolin.common.Utils.proccessPhoto(TestSupport.photoFile(home, 120, 80), home, "test", null);
        Activity end = StartAppTest.follow(Robolectric.buildActivity(AdActivity2.class, shadowOf(home).getNextStartedActivity()).setup().get());

        MainCoreActivity editor = (MainCoreActivity) end;
        Bitmap shown = ((FastBitmapDrawable) editor.getImageViewCenter().getDrawable()).getBitmap();
        // The editor shows the very bitmap object held in the shared holder.
        assertSame(BitmapSingleton.getInstance().getCurrentBitmap(), shown);
        assertEquals(120, shown.getWidth());
        TableRow icons = editor.findViewById(R.id.table_row);
        // One icon per entry of the modules_list array.
        assertEquals(editor.getResources().obtainTypedArray(R.array.modules_list).length(), icons.getChildCount());
        StartAppTest.saveScreen(editor);
    }

    @Test
    public void saveHandsTheImageOnToAShare() throws Exception {
        MainCoreActivity editor = openOn(TestSupport.photo(90, 60));
        Toolbar toolbar = editor.findViewById(R.id.toolbar_main_core);
        // Runs the save menu item directly. The started activity is a chooser wrapping a send
        // intent whose stream points to the saved file.
        toolbar.getMenu().performIdentifierAction(R.id.menu_save, 0);
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // Decoding the file back proves it holds the 90-wide image.
        Bitmap saved = BitmapFactory.decodeFile(image.getPath());
        assertNotNull(saved);
        assertEquals(90, saved.getWidth());
    }

    @Test
    public void iconTapWithNoUsablePhotoOrModuleShowsTheToastAndOpensNothing() throws Exception {
        MainCoreActivity editor = openOn(TestSupport.photo(40, 40));
        // With no bitmap in memory and no store file, the module tap has no photo to pass on.
        BitmapSingleton.getInstance().setCurrentBitmap(null);
        editor.deleteFile(com.lorrolin.common.StoreManager.BITMAP_FILE_NAME);
        TableRow icons = editor.findViewById(R.id.table_row);
        icons.getChildAt(0).findViewById(R.id.module_menu_id).performClick();
        // The toast comes after the failed read, hence the wait.
        TestSupport.waitUntil(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null);
        assertEquals(editor.getString(R.string.text_current_bitmap_is_null), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        org.junit.Assert.assertNull(shadowOf(editor).getNextStartedActivity());

        org.robolectric.shadows.ShadowToast.reset();
        Bitmap recycled = TestSupport.photo(40, 40);
        // A recycled bitmap gets the same toast as a missing one.
        recycled.recycle();
        BitmapSingleton.getInstance().setCurrentBitmap(recycled);
        icons.getChildAt(0).findViewById(R.id.module_menu_id).performClick();
        assertEquals(editor.getString(R.string.text_current_bitmap_is_null), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        BitmapSingleton.getInstance().setCurrentBitmap(TestSupport.photo(40, 40));
        EditorMainFragment icon = (EditorMainFragment) editor.getSupportFragmentManager().findFragmentById(R.id.bottom_container);
        // Element 2 of the first module's row holds the class to start; a name with no class
        // behind it starts nothing.
        icon.moduleListArray[0][2] = "lorrolin.com.editorcore.NoSuchModule";
        icons.getChildAt(0).findViewById(R.id.module_menu_id).performClick();
        org.junit.Assert.assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void backGoesHome() throws Exception {
        MainCoreActivity editor = openOn(TestSupport.photo(40, 40));
        editor.onBackPressed();
        // Back from the editor starts the home screen.
        assertEquals(HomeScreenActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }
}
