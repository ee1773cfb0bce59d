/*
 * Runs the splash screen against an AssetManager the test builds, and checks that it still hands
 * off to the home screen in two failure cases: there are no assets at all, or the segmentation
 * image shows no subject. SplashWithAssets hands the static assets field out through its base
 * context, so each test has to set that field before assertGoesHome builds the activity.
 * assertGoesHome drains the main looper and then expects the home screen started and the splash
 * finishing.
 */
package lorrolin.com.image.blur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The splash always ends on the home screen: with no asset, and when segmentation fails. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashRulesTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Static so the nested activity, which Robolectric creates on its own, can reach it; it must
     * be set before the splash is built.
     */
    static AssetManager assets;

    /** The splash screen, reading its assets from the test's AssetManager. */
    public static class SplashWithAssets extends SplashActivity {
        @Override
        public Context getBaseContext() {
            // The wrapper overrides only getAssets and passes everything else on; only code that
            // goes through getBaseContext() sees the replacement.
            return new ContextWrapper(super.getBaseContext()) {
                @Override
                public AssetManager getAssets() {
                    return assets;
                }
            };
        }
    }

    private void assertGoesHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashWithAssets.class).setup().get();
        // The hand-off runs as posted work, so the looper is drained before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeScreenActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void missingAssetStillGoesHome() throws Exception {
        // Reflection reaches the no-argument constructor, which the public SDK does not expose;
        // with no paths added, the manager lists nothing, so the asset read fails.
        assets = AssetManager.class.getDeclaredConstructor().newInstance();
        assertGoesHome();
    }

    @Test
    public void segmentationFailureGoesHome() throws Exception {
        // A plain image holds no subject, so the segmentation task fails and the install path runs.
        android.graphics.Bitmap plain = android.graphics.Bitmap.createBitmap(16, 16, android.graphics.Bitmap.Config.ARGB_8888);
        // An all-white image, with nothing in it to separate from the background.
        plain.eraseColor(0xFFFFFFFF);
        File apk = folder.newFile("assets.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            // Entries under assets/ in the archive are listed at the asset root once it is added,
            // so the file appears as for_seg.png.
            zip.putNextEntry(new ZipEntry("assets/for_seg.png"));
            plain.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, zip);
            zip.closeEntry();
        }
        assets = AssetManager.class.getDeclaredConstructor().newInstance();
        // addAssetPath is not part of the public API, so it is called through reflection.
        AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, apk.getPath());
        // Confirms the archive is readable, so this test reaches segmentation and not the
        // missing-asset case.
        assertTrue(assets.list("").length > 0);
        assertGoesHome();
    }
}
