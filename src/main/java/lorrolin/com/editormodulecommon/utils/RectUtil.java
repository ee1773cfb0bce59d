package lorrolin.com.editormodulecommon.utils;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

public class RectUtil {
    /**
     * Minimum height the Rect version of rectAddV reserves for each appended rect, even when that
     * rect is shorter.
     */
    public static final int CHAR_MIN_HEIGHT = 60;

    /**
     * Appends add below out. Left and top stay put, and right widens to add's width when add is at
     * least as wide. Example: out 0,0,100,50, add 120x20, spacing 10 gives 0,0,120,120.
     */
    public static void rectAddV(Rect out, Rect add, int spacing) {
        if (out == null || add == null) {
            return;
        }
        int l = out.left;
        int t = out.top;
        int r = out.right;
        int b = out.bottom;
        if (out.width() <= add.width()) {
            r = l + add.width();
        }
        b += spacing + Math.max(add.height(), CHAR_MIN_HEIGHT);
        out.set(l, t, r, b);
    }

    /**
     * Works on a copy, so rect is left unchanged. The result is the axis-aligned bounds given by
     * mapRect.
     */
    public static RectF rotateRect(RectF rect,float pivotX,float pivotY,Matrix matrix){

        RectF out=new RectF(rect);

        Matrix m1=new Matrix();
        m1.setTranslate(-pivotX,-pivotY);
        out.offset(-pivotX,-pivotY);

        Matrix m2=new Matrix();
        matrix.mapRect(out);
        m1.invert(m2);
        m2.mapRect(out);

        return out;
    }

    /**
     * Same as the Rect version, but with no minimum height for the appended rect.
     */
    public static void rectAddV(RectF out, RectF add, int spacing) {
        if (out == null || add == null) {
            return;
        }
        float l = out.left;
        float t = out.top;
        float r = out.right;
        float b = out.bottom;
        if (out.width() <= add.width()) {
            r = l + add.width();
        }
        b += spacing + add.height();
        out.set(l, t, r, b);
    }

    //rotate clockwise by degrees about the point (pivotX,pivotY)
    public static void rotateRect(RectF out, float pivotX, float pivotY, float degrees){
        // Only the centre is rotated, so the rect moves but keeps its width and height. Example:
        // centre (10,0), pivot (0,0), 90 degrees gives centre (0,10).
        float cx=out.centerX();
        float cy=out.centerY();

        float sin= (float) Math.sin(Math.toRadians(degrees));
        float cos= (float) Math.cos(Math.toRadians(degrees));

        float dx=cx-pivotX;
        float dy=cy-pivotY;

        float _cx= (float) (pivotX + dx*cos - dy*sin);
        float _cy= (float) (pivotY + dx*sin + dy*cos);

        out.offset(_cx-cx,_cy-cy);

    }
    /**
     * Returns a new {x, y} array. With y pointing down, positive degrees turn clockwise on screen.
     */
    private static float[] rotatePoint(float x,float y,float pivotX, float pivotY, float degrees){
        float out[]=new float[2];
        float dx=x-pivotX;
        float dy=y-pivotY;

        float cos= (float) Math.cos(Math.toRadians(degrees));
        float sin= (float) Math.sin(Math.toRadians(degrees));
        out[0]=dx*cos - dy*sin;
        out[1]=dx*sin + dy*cos;

        out[0]=out[0]+pivotX;
        out[1]=out[1]+pivotY;
        return out;
    }
    /**
     * Rotates the top-left and bottom-right corners about the rect's own centre. The last offset
     * then centres the result on (pivotX, pivotY).
     */
    public static void rotateRect2(RectF out, float pivotX, float pivotY, float degrees){
        float cx=out.centerX();
        float cy=out.centerY();
        out.offset(-cx,-cy);

        //计算左上角、右下角旋转后的位置
        double rad= Math.toRadians(degrees);
        float left= (float) (out.left*Math.cos(rad)-out.top*Math.sin(rad));
        float top= (float) (out.left*Math.sin(rad)+out.top*Math.cos(rad));
        float right= (float) (out.right*Math.cos(rad)-out.bottom*Math.sin(rad));
        float bottom= (float) (out.right*Math.sin(rad)+out.bottom*Math.cos(rad));
        out.set(left,top,right,bottom);
        out.offset(cx,cy);
        out.offset(pivotX-out.centerX(),pivotY-out.centerY());
    }

    /**
     * Rotates the top-left and bottom-right corners about the pivot into a new rect; out itself is
     * not changed.
     */
    public static RectF rotateRect3(RectF out, float pivotX, float pivotY, float degrees){
        double rad= Math.toRadians(degrees);
        float cos= (float) Math.cos(rad);
        float sin= (float) Math.sin(rad);

        float left=(out.left-pivotX)*cos+pivotX-(out.top-pivotY)*sin;
        float top=(out.left-pivotX)*sin+pivotY+(out.top-pivotY)*cos;
        float right=(out.right-pivotX)*cos+pivotX-(out.bottom-pivotY)*sin;
        float bottom=(out.right-pivotX)*sin+pivotY+(out.bottom-pivotY)*cos;
        return new RectF(left,top,right,bottom);
    }


    /**
     * Rotates the corners of the rect by degrees about the origin, then updates the rect in place
     * from the rotated corners, moving the right side by btmX. Always returns null.
     *
     * @param out      rect to update
     * @param degrees  rotation angle in degrees
     * @param btmX     offset added to the right side
     */
    public static RectF rotateThenMoveRightSide(RectF out,float degrees,float btmX) {
        float _cos= (float) Math.cos(Math.toRadians(degrees));
        float _sin= (float) Math.sin(Math.toRadians(degrees));

        float[] _array=new float[8];
        _array[0]=out.left;
        _array[1]=out.top;
        _array[2]=out.right;
        _array[3]=out.top;
        _array[4]=out.right;
        _array[5]=out.bottom;
        _array[6]=out.left;
        _array[7]=out.bottom;

        float[] out2=new float[8];
        Matrix rotateMatrix=new Matrix();
        // Values are in the row order setValues expects. With y down, this turns points clockwise
        // by degrees about the origin.
        float[] kk={
                _cos,-_sin,0,
                _sin,_cos,0,
                0, 0,1};
        rotateMatrix.setValues(kk);
        rotateMatrix.mapPoints(out2,_array);
        // Left and top come from the rotated top-left corner and right from the rotated
        // bottom-right corner. Bottom is the lower of the two rotated bottom corners.
        out.left=out2[0];
        out.top=out2[1];
        out.right=out2[4]+btmX;
        out.bottom=Math.max(out2[5],out2[7]);
        return null;
    }
    /**
     * Scales about the centre. Example: width 100 and multiScale 1.2 move each side out by 10.
     * Factors below 1 shrink the rect.
     */
    public static void scaleRect(RectF out,float multiScale){
        float w=out.width();
        float h=out.height();

        float scaleWidth=(multiScale*w-w)/2;
        float scaleHeight=(multiScale*h-h)/2;

        out.left=out.left-scaleWidth;
        out.top=out.top-scaleHeight;
        out.right=out.right+scaleWidth;
        out.bottom=out.bottom+scaleHeight;
    }
    /**
     * Returns the width multiScale would add; out is not changed.
     */
    public static float scaleRect2(RectF out,float multiScale,float degree){
        float w=out.width();
        float h=out.height();
        double tan= Math.tan(Math.toRadians(degree));
        double sin= Math.sin(Math.toRadians(degree));
        double cos= Math.cos(Math.toRadians(degree));

        float scaleWidth=(multiScale*w-w);
        return scaleWidth;
    }

    /**
     * Same as scaleRect, with separate factors for width and height.
     */
    public static void scaleRect3(RectF out,float multiScaleW,float multiScaleH){
        float w=out.width();
        float h=out.height();

        float scaleWidth=(multiScaleW*w-w)/2;
        float scaleHeight=(multiScaleH*h-h)/2;

        out.left=out.left-scaleWidth;
        out.top=out.top-scaleHeight;
        out.right=out.right+scaleWidth;
        out.bottom=out.bottom+scaleHeight;
    }
    /**
     * Moves only top (by distance * sin) and right (by distance * cos). Left and bottom stay put.
     */
    public static void scaleRect4(RectF out,float distance,float degree){
        float w=out.width();
        float h=out.height();
        out.top=(float)(out.top+distance* Math.sin(Math.toRadians(degree)));
        out.right=(float)(out.right+distance* Math.cos(Math.toRadians(degree)));
    }

    /**
     * Grows the rect upwards by the height added through multiScale and shifts it sideways
     * by a quarter of that added height times tan(degree).
     * @param out rect to update
     * @param multiScale height scale factor
     * @param degree tilt angle in degrees
     * @return the added height
     */
    public static float scaleRectTop(RectF out,float multiScale,float degree){
        float w=out.width();
        float h=out.height();
        float scaledDelta=multiScale*h-h;//height added by the scale
        // Example: height 100, multiScale 1.2 and degree 45 give delta 20, so top rises by 10 and
        // both sides shift right by 5.
        float tan= (float) Math.tan(Math.toRadians(degree));
        double sin= Math.sin(Math.toRadians(degree));
        double cos= Math.cos(Math.toRadians(degree));

        //move the top up by half of the added height
        out.top-=scaledDelta/2;

        //shift both sides by a quarter of the added height times the tangent
        out.left += (scaledDelta/4 * tan);
        out.right +=(scaledDelta/4 * tan);
        return scaledDelta;
    }

    /**
     * pivot is centerX,centerY
     * @param out
     * @param btmX + postive means right,left side -
     * @param degree
     */
    public static void translateRightSide(RectF out, float btmX, float degree){
        float cx=out.centerX();
        float cy=out.centerY();
        float halfW=(out.right-out.left)/2;
        float halfH=(out.bottom-out.top)/2;


        // The right-middle point is turned into the tilted frame, moved by btmX there, and turned
        // back. Only right is moved; bottom is rewritten with its current value. Example: degree 0
        // and btmX 15 move right by 15.
        float[] pRightClockwise=rotatePoint(cx+halfW,cy,cx,cy,degree);
        pRightClockwise[0]+=btmX;
        float[] pRightOriginal=rotatePoint(pRightClockwise[0],pRightClockwise[1],cx,cy,-degree);
        out.right=pRightOriginal[0];
        out.bottom=cy+halfH;
    }

    public static void translateRightSide2(RectF out, float btmX, float degree){
        float cx=out.centerX();
        float cy=out.centerY();
        float halfW=(out.right-out.left)/2;
        float halfH=(out.bottom-out.top)/2;

        // Example: at degree 0 the moved point is (right + btmX, centerY); its x becomes right and
        // bottom lies half the height below its y.
        float rightX=cx+halfW*(float)Math.cos(Math.toRadians(degree));
        float rightY=cy+halfW*(float)Math.sin(Math.toRadians(degree));

        float x=rightX+btmX;
        float y=rightY;
        float dx=x-cx;
        float dy=y-cy;
        x=cx+(dx*(float)Math.cos(Math.toRadians(-degree)));
        x=x-(dy*(float)Math.sin(Math.toRadians(-degree)));
        y=cy+(dx*(float)Math.sin(Math.toRadians(-degree)))+(dy*(float)Math.cos(Math.toRadians(-degree)));
        out.right=x;
        out.bottom=y+halfH;
    }
}
