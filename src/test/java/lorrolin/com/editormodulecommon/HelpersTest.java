/*
 * Robolectric tests that call the shared helper classes directly with small hand-made inputs. They
 * cover an observable list, point and rotated-rectangle geometry, a 3 by 3 matrix and rect
 * utilities, and the crop module's trim, border and mask cut. They also cover bitmap round trips
 * through a uri and a file, three widgets, and the drawer activity's camera output file. Each
 * assertion checks a value that follows by hand from the inputs shown.
 */
package lorrolin.com.editormodulecommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.lorrolin.common.sticker.view.ObservableArrayList;
import com.lorrolin.common.sticker.view.PointUtils;
import com.lorrolin.common.sticker.view.RotatedRectangle;
import com.lorrolin.socialnetwork.activity.BaseDrawerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

import lorrolin.com.collage.widget.SeekBarHint;
import lorrolin.com.editormodulecommon.gallerylib.GallerySquareImageView;
import lorrolin.com.editormodulecommon.utils.BitmapUtils;
import lorrolin.com.editormodulecommon.utils.Matrix3;
import lorrolin.com.editormodulecommon.utils.RectUtil;

/** The helper classes that no screen uses yet, each through its own code. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelpersTest {

    @Test
    public void stickerGeometry() {
        ObservableArrayList<String> list = new ObservableArrayList<>();
        AtomicInteger changes = new AtomicInteger();
        list.addOnListChangedListener(changes::incrementAndGet);
        list.add("a");
        list.remove("a");
        // One add and one remove each fire the listener once, two calls in all.
        assertEquals(2, changes.get());

        // Rotating (1, 0) by 90 degrees about the origin gives (0, 1).
        PointF turned = PointUtils.rotatePoint(new PointF(1, 0), 0, 0, 90);
        assertEquals(0, turned.x, 1e-5);
        assertEquals(1, turned.y, 1e-5);
        // The bounds of the points (0, 0), (4, 0) and (4, 2) span 0 to 4 across and 0 to 2 down.
        assertEquals(new RectF(0, 0, 4, 2), PointUtils.calculateInnerRect(new PointF[]{new PointF(0, 0), new PointF(4, 0), new PointF(4, 2)}));

        // A 10 by 10 square turned 45 degrees about its centre (5, 5). The centre stays inside,
        // while the corner (0, 0), about 7.07 from the centre, is past the turned edge 5 away, so
        // it falls outside.
        RotatedRectangle diamond = new RotatedRectangle(new RectF(0, 0, 10, 10), 5, 5, 45);
        assertTrue(diamond.contains(5, 5));
        assertFalse(diamond.contains(0, 0));
    }

    @Test
    public void matrixAndRectHelpers() {
        Matrix3 scaleMove = new Matrix3(new float[]{2, 0, 10, 0, 2, 10, 0, 0, 1});
        Matrix3 product = scaleMove.copy();
        // multiply changes product in place, so it works on a copy; times the inverse it must give
        // the identity.
        product.multiply(scaleMove.inverseMatrix());
        float[] identity = {1, 0, 0, 0, 1, 0, 0, 0, 1};
        for (int i = 0; i < 9; i++) {
            assertEquals(identity[i], product.getValues()[i], 1e-5);
        }
        Rect out = new Rect(0, 0, 100, 50);
        RectUtil.rectAddV(out, new Rect(0, 0, 120, 20), 10);
        assertEquals(new Rect(0, 0, 120, 120), out);
        RectF side = new RectF(0, 0, 100, 50);
        // Moving the right side by 15 widens the rect from 100 to 115 and leaves the left edge at
        // 0.
        RectUtil.translateRightSide2(side, 15, 0);
        assertEquals(new RectF(0, 0, 115, 50), side);
    }

    @Test
    public void trimKeepsTheWholeSubjectTheBorderIsWhiteAndRectsTurnAboutThePivot() {
        Bitmap framed = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        // Red pixels at (5, 6) and (12, 15) bound the subject, so trimming keeps columns 5 to 12
        // and rows 6 to 15: 8 by 10.
        framed.setPixel(5, 6, Color.RED);
        framed.setPixel(12, 15, Color.RED);
        Bitmap trimmed = com.zaldevia.pytorchcropmodule.Utils.TrimBitmap(framed);
        assertEquals(8, trimmed.getWidth());
        assertEquals(10, trimmed.getHeight());
        Bitmap corner = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        // A blue block covering rows 0 to 4 and columns 0 to 9, touching the top and left edges,
        // trims to 10 by 5.
        for (int y = 0; y < 5; y++) {
            for (int x = 0; x < 10; x++) {
                corner.setPixel(x, y, Color.BLUE);
            }
        }
        trimmed = com.zaldevia.pytorchcropmodule.Utils.TrimBitmap(corner);
        assertEquals(10, trimmed.getWidth());
        assertEquals(5, trimmed.getHeight());

        // The 20-wide image becomes 40 wide, 10 pixels added on each side.
        Bitmap bordered = com.zaldevia.pytorchcropmodule.Utils.addWhiteBorder(framed, 10);
        assertEquals(40, bordered.getWidth());
        // (2, 2) lies inside the added border, so it is white.
        assertEquals(Color.WHITE, bordered.getPixel(2, 2));

        Matrix quarterTurn = new Matrix();
        quarterTurn.setRotate(90);
        // A quarter turn about (10, 10) maps (x, y) to (20 - y, x), so corners (10, 0) and (12, 2)
        // go to (20, 10) and (18, 12): left 18, bottom 12.
        RectF turned = RectUtil.rotateRect(new RectF(10, 0, 12, 2), 10, 10, quarterTurn);
        assertEquals(18, turned.left, 1e-4);
        assertEquals(12, turned.bottom, 1e-4);
    }

    @Test
    public void cropModuleBitmapHelpers() {
        Bitmap mask = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        mask.eraseColor(Color.BLACK);
        Bitmap bg = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        bg.eraseColor(Color.GREEN);
        // (8, 8) falls inside the mask placed at (5, 5) and keeps the green, while (1, 1) falls
        // outside it and is transparent.
        Bitmap cut = com.zaldevia.pytorchcropmodule.Utils.cropBitmapWithMask(bg, mask, 5, 5);
        assertEquals(Color.GREEN, cut.getPixel(8, 8));
        assertEquals(0, Color.alpha(cut.getPixel(1, 1)));
    }

    @Test
    public void bitmapFilesRoundTrip() throws Exception {
        Bitmap photo = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.MAGENTA);
        // Writes the bitmap out and reads it back through the returned uri; the colour survives
        // the round trip.
        Uri uri = BitmapUtils.bitmapToUri(ApplicationProvider.getApplicationContext(), photo);
        Bitmap back = BitmapUtils.getBitmapFromUri(ApplicationProvider.getApplicationContext(), uri);
        assertEquals(Color.MAGENTA, back.getPixel(3, 3));
        File jpg = new File(ApplicationProvider.<android.content.Context>getApplicationContext().getCacheDir(), "out.jpg");
        // Saving as jpg reports success and leaves a non-empty file.
        assertTrue(BitmapUtils.saveBitmapToFile(photo, jpg.getPath(), "jpg"));
        assertTrue(jpg.length() > 0);
    }

    @Test
    public void widgets() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GallerySquareImageView square = new GallerySquareImageView(activity);
        // Given exactly 120 wide and 40 high, the square view measures its height equal to its
        // width, 120.
        square.measure(View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        assertEquals(120, square.getMeasuredHeight());

        SeekBarHint seekBar = new SeekBarHint(activity);
        ColorDrawable thumb = new ColorDrawable(Color.RED);
        seekBar.setThumb(thumb);
        // The thumb that was set comes back as the same object.
        assertSame(thumb, seekBar.getSeekBarThumb());

        com.lorrolin.common.view.CustomSeekBar custom = new com.lorrolin.common.view.CustomSeekBar(activity);
        custom.layout(0, 0, 200, 60);
        // Drawn once after layout; the test passes as long as drawing does not throw.
        custom.draw(new android.graphics.Canvas(Bitmap.createBitmap(200, 60, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void drawerCameraHelpersMakeAFileInTheAppPictures() {
        BaseDrawerActivity activity = Robolectric.buildActivity(BaseDrawerActivity.class).setup().get();
        // Type 1 gives a file in the app's pictures folder, while type 2 gives null.
        File file = activity.getOutputMediaFile(activity, 1);
        assertNotNull(file);
        assertTrue(file.getParentFile().getPath().endsWith("Pictures/ZaldeVia"));
        assertEquals(null, activity.getOutputMediaFile(activity, 2));
    }
}
