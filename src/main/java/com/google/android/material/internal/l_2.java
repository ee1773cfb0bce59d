package com.google.android.material.internal;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

import com.google.android.material.resources.TextAppearance;
import com.google.android.material.resources.TextAppearanceFontCallback;

/**
 * Measures text with its own TextPaint and caches the width; the cached value is reused until flag
 * d marks it dirty.
 */
public class l_2 {


    public interface b_2 {
        int[] getState();

        void a();

        boolean onStateChange(int[] stateSet);
    }

    /**
     * The delegate is held weakly so this object never keeps it alive, and every use checks get()
     * for null.
     */
    private WeakReference<b_2> e;

    private TextAppearance f;
    private final TextPaint a = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextAppearanceFontCallback b = new TextAppearanceFontCallback() {
        @Override
        public void onFontRetrieved(
                Typeface typeface, boolean fontResolvedSynchronously) {
            // A font delivered synchronously returns here without marking the width dirty or
            // notifying the delegate.
            if (fontResolvedSynchronously) {
                return;
            }
            l_2.this.d = true;
            b_2 delegate = l_2.this.e.get();
            if (delegate != null) {
                delegate.a();
            }
        }

        @Override
        public void onFontRetrievalFailed(int reason) {
            l_2.this.d = true;
            b_2 delegate = l_2.this.e.get();
            if (delegate != null) {
                delegate.a();
            }
        }
    };

    private float c;
    private boolean d = true;

    public l_2(b_2 delegate) {
        this.e = new WeakReference<>(null);
        g(delegate);
    }


    private float c(CharSequence text) {
        // Null text measures as 0 rather than failing.
        return (text == null) ? 0 : a.measureText(text, 0, text.length());
    }

    public TextAppearance d() {
        return f;
    }

    public TextPaint e() {
        return a;
    }

    /**
     * While d is false the cached width is returned even for different text, until i(true), a font
     * callback or a new text appearance sets d.
     */
    public float f(String text) {
        if (!d) {
            return c;
        }

        c = c(text);
        d = false;

        return c;
    }

    public void g(b_2 delegate) {
        e = new WeakReference<>(delegate);
    }

    public void h(
            TextAppearance textAppearance, Context context) {
        // Passing the current instance again does nothing; passing null clears f and still
        // notifies the delegate, but leaves d unchanged.
        if (this.f != textAppearance) {
            this.f = textAppearance;

            if (textAppearance != null) {
                textAppearance.updateMeasureState(context, a, b);
                b_2 delegate = e.get();
                if (delegate != null) {
                    // The delegate's state is copied into the paint between the two appearance
                    // calls, so the second call sees it.
                    a.drawableState = delegate.getState();
                }

                textAppearance.updateDrawState(context, a, b);

                d = true;
            }

            b_2 delegate = e.get();
            if (delegate != null) {
                delegate.a();
                delegate.onStateChange(delegate.getState());
            }
        }
    }

    public void i(boolean textWidthDirty) {
        this.d = textWidthDirty;
    }

    public void j(Context context) {
        f.updateDrawState(context, a, b);
    }
}
