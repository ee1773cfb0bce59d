package blur;

import android.graphics.drawable.BitmapDrawable;

/** Told of the blurred image once a Blur request is done. */
public interface BlurListener {
    void onBlurred(BitmapDrawable drawable);
}
