/*
 * follow() drains the main looper, takes the next started intent, builds that activity with the
 * intent, and repeats until nothing is started or the started intent names no class. saveScreen()
 * measures, lays out and draws a window's decor view at a fixed 1080 by 1920 and compresses the
 * result to PNG. The test finds the launcher activity through the package manager, runs the chain
 * through follow() and expects it to end on the home screen with all five tiles shown. Both
 * helpers are public and static, so other tests can call them too.
 */
package lorrolin.com.image.blur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Starts the app as a user does, from the manifest's launcher activity, follows every activity
 * that the app starts until it settles, prints each screen's class name and saves a PNG of the
 * last one under target/screens/. The README's start command runs this test alone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

    /** Follows the started activities from the given one; returns the one it settles on. */
    public static Activity follow(Activity activity) throws Exception {
        // The screens along the way contact the server, so it is started before the first one
        // runs.
        server.AppServer.start();
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            // An implicit intent, such as one that opens a web page, has no component and ends the
            // chain, because only named classes can be built here.
            if (next == null || next.getComponent() == null) {
                return activity;
            }
            // asSubclass throws ClassCastException if the named class is not an activity.
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // The started intent is passed in, so the new screen sees the extras the previous one
            // set.
            activity = Robolectric.buildActivity(cls, next).setup().get();
            System.out.println("screen: " + cls.getName());
        }
    }

    /** Draws the activity's window into target/screens/NAME.png. */
    public static File saveScreen(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Exact specs fix the size at 1080 by 1920 whatever the content asks for; without measure
        // and layout the view would draw at zero size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The name comes from the simple class name, so saving the same screen again overwrites
        // the file.
        File file = new File("target/screens/" + activity.getClass().getSimpleName() + ".png");
        // Creates target/screens on the first run; if it already exists, the call does nothing.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void launcherEndsOnHomeScreenWithItsTiles() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(ApplicationProvider.getApplicationContext().getPackageName());
        // The query resolves against the manifest, and the first match is taken as the app's entry
        // screen.
        List<ResolveInfo> launchers = ApplicationProvider.getApplicationContext().getPackageManager().queryIntentActivities(launch, 0);
        Class<? extends Activity> first = Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);
        // Confirms that the manifest's application class is the one in use.
        assertTrue(ApplicationProvider.getApplicationContext() instanceof AppController);

        Activity splash = Robolectric.buildActivity(first).setup().get();
        System.out.println("screen: " + first.getName());
        Activity end = follow(splash);

        // A finishing splash shows that it handed off instead of staying in the stack.
        assertTrue(splash.isFinishing());
        assertEquals(HomeScreenActivity.class, end.getClass());
        // The four tiles and the toolbar must all be visible on the screen the chain ends on.
        for (int id : new int[]{R.id.linearSingleEditor, R.id.linearCamera, R.id.linearCollage, R.id.linearGallery, R.id.toolbar}) {
            assertEquals(View.VISIBLE, end.findViewById(id).getVisibility());
        }
        assertNotNull(saveScreen(end));
    }
}
