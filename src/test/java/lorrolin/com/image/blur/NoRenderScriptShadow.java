package lorrolin.com.image.blur;

import android.content.Context;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric runs no RenderScript kernels: its RenderScript hands back the input unblurred. The
 * tests run as a device without RenderScript, where Blurry falls back to its own stack blur.
 */
@Implements(RenderScript.class)
public class NoRenderScriptShadow {
    @Implementation
    protected static RenderScript create(Context context) {
        throw new RSRuntimeException("RenderScript is not run under Robolectric");
    }
}
