/*
 * Drives the home screen under Robolectric with native graphics: it clicks tiles and menu items,
 * reads the intents the screens start, and checks how a picked or captured photo reaches the
 * shared bitmap holder and what the back dialog does. setUp starts the local server, clears the
 * current bitmap and resets the registration flag before any activity is built. home() builds a
 * resumed screen, pick() answers its chooser with a generated photo file, and
 * assertOpensMainEditor checks the screen that follows. Every check reads started intents oldest
 * first from the shadow's queue, so any intent a test does not expect must be drained before its
 * assertions.
 */
package lorrolin.com.image.blur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.lorrolin.common.BitmapSingleton;
import com.lorrolin.common.SessionManager;
import com.lorrolin.socialnetwork.activity.AdActivity2;
import com.lorrolin.socialnetwork.activity.AllPhotosActivity;
import com.lorrolin.socialnetwork.activity.DeviceCamera2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;

/** The home screen's tiles, back dialog, drawer and the photo intake behind them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeScreenTest {
    /**
     * Application context, used to grant or deny permissions and to reach the package manager and
     * the session store.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        // The home screen contacts the server as it starts, and the registration test waits for
        // the stored answers.
        server.AppServer.start();
        // With the holder cleared, the non-null checks in assertOpensMainEditor can only pass on a
        // bitmap the current test's pick or capture produced.
        BitmapSingleton.getInstance().setCurrentBitmap(null);
        // Registration is sent once a process; each test starts as a new process would.
        com.lorrolin.common.Utils.isRegistered = false;
    }

    private HomeScreenActivity home() {
        // setup() runs create, start, resume and visible; draining the looper afterwards runs
        // posted work, so views and listeners are in place before any click.
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        TestSupport.idle();
        return home;
    }

    /** Answers the activity's last started-for-result intent with a picked photo. */
    private Intent pick(Activity activity, int width, int height) throws Exception {
        // The oldest unread started intent after a tile click must be the chooser, with the
        // GET_CONTENT request wrapped in its extra.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent get = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, get.getAction());
        // Delivers RESULT_OK and a file Uri of a freshly written photo to onActivityResult, which
        // then decodes the image.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().setData(TestSupport.photoFile(activity, width, height)));
        // After a successful pick, the next started intent is the screen the activity forwards to.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * A pass needs AdActivity2 as the next screen, the main editor's class name in its extra, both
     * current and original bitmaps set, and the source activity finishing.
     */
    private static void assertOpensMainEditor(Intent next, Activity from) {
        assertEquals(AdActivity2.class.getName(), next.getComponent().getClassName());
        assertEquals("lorrolin.com.editorcore.MainCoreActivity", next.getStringExtra("arg_activity_path_to_ad"));
        assertNotNull(BitmapSingleton.getInstance().getCurrentBitmap());
        assertNotNull(BitmapSingleton.getInstance().getOriginalBitmap());
        assertTrue(from.isFinishing());
    }

    @Test
    public void singleEditorPicksPhotoScalesItAndOpensTheMainEditor() throws Exception {
        // With the permission already granted, the click goes straight to the picker without
        // asking.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        HomeScreenActivity home = home();
        // A leftover unBlurImage is set so the test can show that a new pick clears it.
        com.lorrolin.common.Utils.unBlurImage = TestSupport.photo(10, 10);
        home.findViewById(R.id.linearSingleEditor).performClick();
        assertOpensMainEditor(pick(home, 2000, 1000), home);
        assertNull(com.lorrolin.common.Utils.unBlurImage);
        // The 2000 by 1000 photo comes out 1280 wide, so a large pick is scaled down on the way
        // in.
        assertEquals(1280, BitmapSingleton.getInstance().getCurrentBitmap().getWidth());
        assertEquals(View.GONE, home.findViewById(R.id.progress_bar_for_gallery).getVisibility());
    }

    @Test
    public void deniedPermissionOrCancelledPickerStaysHome() {
        HomeScreenActivity home = home();
        home.findViewById(R.id.linearSingleEditor).performClick();
        // With nothing granted, the click asks for the permission with request code 3, and the
        // results below must carry that same code.
        assertEquals(3, shadowOf(home).getLastRequestedPermission().requestCode);
        // Drains whatever the click queued, so the null check below sees only what the denied
        // result starts.
        shadowOf(home).getNextStartedActivity();
        home.onRequestPermissionsResult(3, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(home).getNextStartedActivity());

        // A granted result opens the chooser right away; the test does not grant through the
        // shadow application, so the chooser follows from the result passed in here.
        home.onRequestPermissionsResult(3, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent chooser = shadowOf(home).getNextStartedActivity();
        // A cancelled pick comes back with null data; the screen must hide its progress bar, start
        // nothing and stay open.
        shadowOf(home).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertEquals(View.GONE, home.findViewById(R.id.progress_bar_for_gallery).getVisibility());
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(home.isFinishing());
    }

    @Test
    public void cameraCapturesIntoTheProviderAndOpensTheMainEditor() throws Exception {
        // With both permissions granted, each camera screen starts the capture intent as soon as
        // it is set up.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        HomeScreenActivity home = home();
        home.findViewById(R.id.linearCamera).performClick();
        // The camera tile opens DeviceCamera2; its intent is reused below to build both camera
        // screens.
        Intent cameraScreen = shadowOf(home).getNextStartedActivity();
        assertEquals(DeviceCamera2.class.getName(), cameraScreen.getComponent().getClassName());

        // A camera app is installed, which the older screen checks for.
        android.content.ComponentName cameraApp = new android.content.ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(cameraApp);
        android.content.IntentFilter captureFilter = new android.content.IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        // The default category is required because an implicit intent passed to startActivity
        // always carries it, and without it the filter would not match.
        captureFilter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(cameraApp, captureFilter);
        // Each camera screen goes through three cases: a successful capture, a cancelled capture,
        // and a missing camera permission.
        for (Class<? extends Activity> screen : java.util.List.of(DeviceCamera2.class, com.lorrolin.socialnetwork.activity.DeviceCamera.class)) {
            Activity camera = Robolectric.buildActivity(screen, cameraScreen).setup().get();
            Intent capture = shadowOf(camera).getNextStartedActivity();
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
            Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // The output must be a content Uri of the app's file provider, so the photo is written
            // through the content resolver as a camera app would write it.
            assertEquals("lorrolin.com.image.blur.provider", output.getAuthority());
            try (OutputStream out = camera.getContentResolver().openOutputStream(output)) {
                TestSupport.photo(300, 200).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
            }
            // Success arrives with null data, so the screen has to read the photo from the Uri it
            // passed, not from the result intent.
            shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
            assertOpensMainEditor(shadowOf(camera).getNextStartedActivity(), camera);

            // A fresh screen whose capture is cancelled must go back to the home screen.
            Activity cancelled = Robolectric.buildActivity(screen, cameraScreen).setup().get();
            shadowOf(cancelled).receiveResult(shadowOf(cancelled).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
            assertEquals(HomeScreenActivity.class.getName(), shadowOf(cancelled).getNextStartedActivity().getComponent().getClassName());

            // Without the camera permission the screen asks for it and opens the camera once given.
            shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
            Activity asking = Robolectric.buildActivity(screen, cameraScreen).setup().get();
            // The screen asks with request code 1888, and that code is passed back below.
            assertEquals(1888, shadowOf(asking).getLastRequestedPermission().requestCode);
            // Granting through the shadow as well keeps the app's permission state in line with
            // the result handed to the callback.
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
            asking.onRequestPermissionsResult(1888, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(asking).getNextStartedActivity().getAction());
        }

        // With no camera app, the camera screen goes home.
        shadowOf(app.getPackageManager()).removeActivity(cameraApp);
        // With activity checking on, starting an intent nothing resolves throws instead of being
        // recorded, so the screen has to notice the missing camera app before it tries the
        // capture.
        shadowOf(app).checkActivities(true);
        Activity noCamera = Robolectric.buildActivity(DeviceCamera2.class, cameraScreen).setup().get();
        assertEquals(HomeScreenActivity.class.getName(), shadowOf(noCamera).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void collageOpensThePickerAndBackGoesHome() throws Exception {
        HomeScreenActivity home = home();
        // The collage tile opens the photo list, whose own pick goes through the same chooser
        // helper.
        home.findViewById(R.id.linearCollage).performClick();
        Intent photos = shadowOf(home).getNextStartedActivity();
        assertEquals(AllPhotosActivity.class.getName(), photos.getComponent().getClassName());

        AllPhotosActivity picker = Robolectric.buildActivity(AllPhotosActivity.class, photos).setup().get();
        assertOpensMainEditor(pick(picker, 200, 200), picker);

        // A fresh picker tests the back press on a screen that has not picked anything.
        AllPhotosActivity back = Robolectric.buildActivity(AllPhotosActivity.class, photos).setup().get();
        back.onBackPressed();
        assertEquals(HomeScreenActivity.class.getName(), shadowOf(back).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backAsksToRateOrLeave() {
        HomeScreenActivity home = home();
        // Back opens a dialog instead of finishing.
        home.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The positive button opens the store page for the app's package and leaves home open, so
        // back can be tried again with the other button.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Only the ending is checked, so either a market Uri or a web Uri ending in the app's id
        // passes.
        assertTrue(store.getData().toString().endsWith("id=lorrolin.com.image.blur"));
        assertFalse(home.isFinishing());

        home.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Draining the looper runs the dismissal and the finish, so isFinishing is read after they
        // are done.
        TestSupport.idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void bannerAndPrivacyEntryAreSetUp() {
        HomeScreenActivity home = home();
        LinearLayout banner = home.findViewById(R.id.linerUnderNews);
        // The banner holds an AdView as its first child, added when the screen is created.
        assertTrue(banner.getChildAt(0) instanceof AdView);
        NavigationView navigation = home.findViewById(R.id.vNavigation);
        assertTrue(navigation.getMenu().findItem(R.id.privacy_settings).isVisible());
        // With no user in the session, the notification entry stays hidden; SocialTest covers a
        // stored user.
        assertFalse(navigation.getMenu().findItem(R.id.menu_notification).isVisible());
    }

    @Test
    public void drawerPanelTogglesAndItsItemsAct() {
        HomeScreenActivity home = home();
        RelativeLayout panel = home.findViewById(R.id.parentRelative);
        androidx.appcompat.widget.Toolbar toolbar = home.findViewById(R.id.toolbar);
        NavigationView navigation = home.findViewById(R.id.vNavigation);

        // The toolbar's navigation button is an ImageButton whose index depends on how the toolbar
        // ordered its children, so index 1 is used when it holds one and index 0 otherwise.
        View navButton = toolbar.getChildAt(1) instanceof android.widget.ImageButton ? toolbar.getChildAt(1) : toolbar.getChildAt(0);
        navButton.performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        // performIdentifierAction calls the item's listener as a tap in the drawer would.
        navigation.getMenu().performIdentifierAction(R.id.close_drawer, 0);
        assertEquals(View.GONE, panel.getVisibility());

        navigation.getMenu().performIdentifierAction(R.id.share_friends, 0);
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // Sharing wraps a SEND intent in a chooser.
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        navigation.getMenu().performIdentifierAction(R.id.rate_us, 0);
        assertEquals(Intent.ACTION_VIEW, shadowOf(home).getNextStartedActivity().getAction());
    }

    @Test
    public void startRegistersTheDeviceWithTheServer() throws Exception {
        home();
        // Registration finishes on another thread; waitUntil pumps the looper for up to 15 seconds
        // until a user key has been stored.
        TestSupport.waitUntil(() -> SessionManager.getUserKey(app) != null);
        assertNotNull(SessionManager.getRegToken(app));
        // The stored language is the JVM default locale's language code.
        assertEquals(java.util.Locale.getDefault().getLanguage(), SessionManager.getRegUserLang(app));
    }
}
