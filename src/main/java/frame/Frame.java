package frame;

import android.graphics.Bitmap;

/** An image handed to a vision client. */
public interface Frame {
    Bitmap getBitmap();
}
