package metrics;

import android.util.Log;

/** Logs the size and timing of a frame handed to a vision client. */
public class FrameMetricsLogger {
    public static void log(boolean nativeLoaded, int format, int source, long timeStamp, int height, int width,
            int sizeInBytes, int rotation) {
        Log.d("FrameMetrics", "native=" + nativeLoaded + " format=" + format + " source=" + source + " time=" + timeStamp
                + " size=" + width + "x" + height + " bytes=" + sizeInBytes + " rotation=" + rotation);
    }
}
