/*
 * Static geometry helpers, all working in degrees: a box from two diagonal corners, hit-testing a
 * point against a Path, rotating a point about a centre, and the direction angle between two
 * points.
 */
package com.lorrolin.common.sticker.view;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.Log;

public class PointUtils {
    public static RectF calculateInnerRect(PointF[] cornerPoints) {
        RectF rect = new RectF();
        // Only corners 0 and 2 are read, so the array needs at least three entries; e.g. (50,4)
        // and (10,20) give centre (30,12), half sizes 20 and 8, and rect (10,4,50,20), whatever
        // order the corners lie in.
        float centerX = (cornerPoints[0].x + cornerPoints[2].x) / 2;
        float centerY = (cornerPoints[0].y + cornerPoints[2].y) / 2;
        float width = Math.abs(cornerPoints[0].x - cornerPoints[2].x) / 2;
        float height = Math.abs(cornerPoints[0].y - cornerPoints[2].y) / 2;
        rect.set(centerX - width, centerY - height, centerX + width, centerY + height);
        return rect;
    }

    public static boolean isPointInsidePath(Path path, float x, float y) {
        RectF rectF = new RectF();
        path.computeBounds(rectF, true);
        Region region = new Region();
        // The clip is the path bounds truncated to int, and the query point is truncated the same
        // way before the test.
        region.setPath(path, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

        return region.contains((int) x, (int) y);
    }

    public static PointF rotatePoint(PointF point, float centerX, float centerY, float angle) {
        float radAngle = (float) Math.toRadians(angle);
        float translatedX = point.x - centerX;
        float translatedY = point.y - centerY;
        float newX = (float) (centerX + translatedX * Math.cos(radAngle) - translatedY * Math.sin(radAngle));
        // With screen y pointing down, a positive angle turns clockwise; e.g. (10,0) rotated 90
        // about (0,0) gives about (0,10).
        float newY = (float) (centerY + translatedX * Math.sin(radAngle) + translatedY * Math.cos(radAngle));

        return new PointF(newX, newY);
    }

    public static float calculateAngle(PointF point1, PointF point2) {
        float deltaY = point2.y - point1.y;
        float deltaX = point2.x - point1.x;
        // The direction from point1 to point2 lies in (-180, 180]; e.g. (0,0) to (0,5) gives 90.
        float angle = (float) Math.toDegrees(Math.atan2(deltaY, deltaX));
        Log.d("roatetAngleroatetAngle111111","="+angle);
        return angle;
    }
}
