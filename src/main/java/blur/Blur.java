package blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import jp.wasabeef.blurry.Blurry;

/**
 * A blur request handed on to Blurry (jp.wasabeef:blurry): radius, sampling (strength) and an
 * optional tint. Blurry 4 puts its result into a view and has no listener of its own, so with a
 * listener Blurry draws into a view of its own and the listener is told with the drawable it set.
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

    /** With a listener the blurred image goes to the listener alone and the target keeps what it shows. */
    public void into(ImageView target) {
        ImageView view = listener != null ? new ImageView(target.getContext()) : target;
        composer.from(source).into(view);
        if (listener != null) {
            listener.onBlurred((BitmapDrawable) view.getDrawable());
        }
    }
}
