package blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import jp.wasabeef.blurry.Blurry;

/**
 * A blur request handed on to Blurry (jp.wasabeef:blurry): radius, sampling (strength) and an
 * optional tint. Blurry 4 puts its result into the target view and has no listener of its own,
 * so the listener is told with the drawable that Blurry set.
 */
public class Blur {
    private final Blurry.Composer composer;
    private BlurListener listener;
    private Bitmap source;

    private Blur(Context context) {
        composer = Blurry.with(context);
    }

    public static Blur with(Context context) {
        return new Blur(context);
    }

    public Blur radius(int radius) {
        composer.radius(radius);
        return this;
    }

    public Blur strength(int sampling) {
        composer.sampling(sampling);
        return this;
    }

    public Blur color(int color) {
        composer.color(color);
        return this;
    }

    public Blur listener(BlurListener listener) {
        this.listener = listener;
        return this;
    }

    public Blur from(Bitmap source) {
        this.source = source;
        return this;
    }

    public void into(ImageView target) {
        composer.from(source).into(target);
        if (listener != null) {
            listener.onBlurred((BitmapDrawable) target.getDrawable());
        }
    }
}
