/*
 * Builds a rectangle path rotated by angle degrees about a given centre, then rasterizes it once
 * into a Region so points can be hit-tested; the path is returned for drawing.
 */
package com.lorrolin.common.sticker.view;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;

public class RotatedRectangle {
    private Path path;
    private Region region;

    public RotatedRectangle(RectF rect, float centerX, float centerY, float angle) {
        path = new Path();
        path.addRect(rect, Path.Direction.CW);

        Matrix matrix = new Matrix();
        // Rotating about the given centre keeps that point fixed, so the rectangle turns in place
        // when the centre is its middle.
        matrix.postRotate(angle, centerX, centerY);
        path.transform(matrix);

        // clip to the bounds of the rotated path so its corners are not cut off
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        region = new Region();
        region.setPath(path, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));
    }

    public boolean contains(float x, float y) {
        // The region is built only in the constructor, so later edits to the returned path do not
        // change hit tests; coordinates are truncated to int.
        return region.contains((int) x, (int) y);
    }

    public void draw(Canvas canvas) {
    }

    public Path getPath() {
        return path;
    }
}
