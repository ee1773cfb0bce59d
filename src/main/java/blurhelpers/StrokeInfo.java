package blurhelpers;

import android.graphics.Path;

/** One recorded brush stroke of the blur screen, replayed by renderStrokes. */
public class StrokeInfo {
    public Path path;
    /** 0 and 1 pick the blur or the unblur brush, 3 a pattern brush. */
    public int type;
    public int patternIndex;
    public int color;
    public float strokeWidth;
}
