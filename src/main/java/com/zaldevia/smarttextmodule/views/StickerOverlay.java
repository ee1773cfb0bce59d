/*
 * Keeps one image sticker on a canvas that the user can move, scale and turn, with a frame and
 * handle icons around it. setImage must run first: it builds the Matrix that maps bitmap pixels to
 * the screen, the unturned screen box baseRect, the frame and both sets of handle rects, all of
 * which the other methods read. Touch code passes drag deltas to translate, rotateByHandle,
 * scaleByCornerHandle and scaleByTopHandle. These update the matrix and then lay the frame and
 * handles out again from baseRect, turning the hit rects by the accumulated rotation. draw paints
 * the bitmap through the matrix, then paints the frame and icons on a canvas turned by that same
 * rotation.
 */
package com.zaldevia.smarttextmodule.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;
import android.view.View;

import com.lorrolin.common.R;
import com.lorrolin.common.Utils;

import lorrolin.com.editormodulecommon.utils.RectUtil;

import icons.StickerIconIds;

public class StickerOverlay {
    /**
     * These are static, so every instance shares them; the first constructor that finds a slot
     * null decodes that icon.
     */
    private static Bitmap deleteIcon;
    private static Bitmap rotateIcon;
    private static Bitmap resizeIcon;
    private static Bitmap extraIconOne, extraIconTwo;

    /**
     * Source rectangle covering the whole delete icon; draw uses it for all three handle icons.
     */
    private Rect iconBounds;//icons bound
    /**
     * Pixel bounds of the bitmap passed to setImage.
     */
    public Rect imageBounds;//image bounds

    // the desired handle size
    private static final int handleSize = Utils.dpToPx(20);
    /**
     * handleSize is half the side of each handle square, because setImage builds them as
     * ±handleSize around a point. handleOffset is how far a corner handle sits past its frame
     * corner on each axis: with 20dp and 15dp, the resize handle is 40dp wide and centred 15dp
     * right of and below the corner.
     */
    public static int handleOffset=Utils.dpToPx(15);

    /**
     * Last factor computed by a scaling method, relative to the size before that drag step.
     */
    float scale;
    /**
     * Total turn in degrees, the sum of the accepted steps from rotateByHandle; draw and the
     * hit-rect layout both read it.
     */
    private float rotation = 0;

    // the image rect and icon handle rects
    public RectF baseRect;// image rectangle,the rectangle containing the sticker images
    /**
     * baseRect is the sticker's screen box before turning, and these handle squares are placed
     * around it; they stay unturned and are drawn on a canvas rotated by rotation.
     */
    public RectF deleteHandleRect, rotateHandleRect, resizeHandleRect,rightHandleRect,leftHandleRect;
    /**
     * Copies of the handle squares turned about baseRect's centre into true screen positions, for
     * matching touches.
     */
    public RectF rotateHitRect,deleteHitRect, resizeHitRect,rightHitRect,leftHitRect;//hit testing
    /**
     * Set by setImage; draw paints the frame and icons only while it is true.
     */
    boolean showHandles=false;
    RectF helpBox;// the rectangle describing the help / border

    /**
     * Width of baseRect when setImage placed the sticker; scaleByCornerHandle refuses to shrink
     * below 15% of it.
     */
    private float initialWidth;

    // the original image and its transform
    public Matrix transform;
    /**
     * transform carries move, scale and turn together, so draw needs nothing else to place the
     * image.
     */
    public Bitmap image;

    // paints
    private Paint faintPaint = new Paint();
    private Paint unusedPaint = new Paint();
    private Paint borderPaint = new Paint();
    private Paint faintPaintAlt = new Paint();

    public StickerOverlay(Context context) {
        // sticker border
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(2f);

        faintPaint = new Paint();
        faintPaint.setColor(Color.WHITE);
        faintPaint.setAlpha(120);
        faintPaintAlt = new Paint();
        faintPaintAlt.setColor(Color.WHITE);
        faintPaintAlt.setAlpha(120);
        // load the handle icons once, shared by all stickers
        if (deleteIcon == null) {
            // Each icon is decoded from the given Context's resources only while its static slot
            // is still null.
            deleteIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.st_delete);
        }
        if (resizeIcon == null) {
            resizeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.st_resize);
        }
        if (rotateIcon == null) {
            rotateIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.st_rotate);
        }
        if (extraIconOne == null) {
            extraIconOne = BitmapFactory.decodeResource(context.getResources(), StickerIconIds.extraIcon);
        }
        if (extraIconTwo == null) {
            extraIconTwo = BitmapFactory.decodeResource(context.getResources(), StickerIconIds.extraIcon);
        }
    }
    // sticker translation
    float lastAngleDelta=0;
    float startTop=0;
    /**
     * Shifts the matrix, baseRect, frame and the listed handle and hit rects by the same screen
     * delta. A move does not change the turn, so the already-turned hit rects are offset directly
     * instead of being laid out again.
     */
    public void translate(float mx, float my) {
        transform.postTranslate(mx, my);
        baseRect.offset(mx, my);
        helpBox.offset(mx, my);
        deleteHandleRect.offset(mx, my);
        rotateHandleRect.offset(mx, my);
        resizeHandleRect.offset(mx, my);
        rightHandleRect.offset(mx, my);
        rotateHitRect.offset(mx, my);
        deleteHitRect.offset(mx, my);
        resizeHitRect.offset(mx, my);
        rightHitRect.offset(mx, my);
        leftHitRect.offset(mx, my);
    }

    float lastScaleFactor=0;
    /**
     * Scales uniformly from a horizontal drag of dx, pivoting on the left side handle so the
     * sticker grows or shrinks toward the right; x, y and dy are not read.
     */
    public void scaleByTopHandle(float x, float y, float dx,float dy) {
        Log.d("resssssss",  "ressssss222222222b="+dx);
        // The hit rects were already turned with the sticker when they were last laid out.


        float sx,sy;
        // the left handle is the scaling pivot
        float c_x=leftHitRect.centerX();
        float c_y=leftHitRect.centerY();
        sx=baseRect.right;
        sy=baseRect.top;
        float cx=baseRect.centerX();
        float cy=baseRect.centerY();

        float rad = (float)Math.toRadians(rotation);
        float cosTheta,sinTheta;
        sinTheta = (float)Math.sin(rad);
        cosTheta = (float)Math.cos(rad);

        // The span is taken in the sticker's unturned frame, where the left handle sits on the
        // left edge, so a turn cannot bring the pivot to or past the right edge.
        float _db=sx-leftHandleRect.centerX();
        Log.d("scalex=",""+sx);
        Log.d("scalec_x=",""+c_x);
        Log.d("scalec_BUTTON_WIDTH=",""+handleSize);

        // A drag that reaches the pivot would scale by zero or mirror the sticker.
        if ((int)(_db+dx)<=0){
            Log.d("aaaaaaaaaaaaa","bbbbbbbbbbb");
            return;
        }

        // layoutHandles centres leftHandleRect on helpBox.left, which equals baseRect.left. While
        // it sits there, _db is the unturned width. Example: width 200 and dx 50 give 250/200 =
        // 1.25. dx -200 stops at the guard above, and so does dx -199.5, since the int cast
        // truncates 0.5 to 0.
        scale = (_db + dx) / _db;
        Log.d("scale=",""+scale);

        float scale1=scale;
        float w2=(float)baseRect.width();

        lastScaleFactor=RectUtil.scaleRect2(baseRect,scale1,rotation);

        float s1 = (float) Math.tan(rad);

        // baseRect was resized just above by RectUtil.scaleRect2 with the same factor; the matrix
        // is scaled about the turned left hit area's centre, the pivot's on-screen position.
        transform.postScale(scale, scale, c_x, c_y);

        // Same steps as fitFrame: copy the frame from the new baseRect, place the handles
        // unturned, then turn the hit rects by the full rotation.
        helpBox.set(baseRect);
        updateHelpBox();
        layoutHandles();

        RectUtil.rotateRect(rotateHitRect,baseRect.centerX(),baseRect.centerY(),rotation);
        RectUtil.rotateRect(deleteHitRect,baseRect.centerX(),baseRect.centerY(),rotation);
        RectUtil.rotateRect(resizeHitRect,baseRect.centerX(),baseRect.centerY(),rotation);
        RectUtil.rotateRect(rightHitRect,baseRect.centerX(),baseRect.centerY(),rotation);
        RectUtil.rotateRect(leftHitRect,baseRect.centerX(),baseRect.centerY(),rotation);
    }

    /**
     * Turns the sticker about baseRect's centre by the angle that a drag of (dx, dy) sweeps at the
     * rotate handle; x and y are not read.
     */
    public void rotateByHandle(float x, float y, float dx,float dy) {
        float p0=baseRect.centerX();
        float p1=baseRect.centerY();
        float p2=rotateHitRect.centerX();
        float p3=rotateHitRect.centerY();

        // v1 runs from the centre to the turned rotate hit area, and v2 runs to that point moved
        // by the drag; both are read before layoutHandles below resets the hit rects.
        float dx1=p2-p0;
        float dy1=p3-p1;
        float dx2=dx+p2-p0;
        float dy2=dy+p3-p1;


        float l1 = (float) Math.sqrt(dx1*dx1+dy1*dy1);
        float l2 = (float) Math.sqrt(dx2*dx2+dy2*dy2);

        // postScale by 1 leaves the matrix as it was; the block lays the frame and handles out
        // again from baseRect before the angle is applied.
        float scaleF = 1.0f;
        transform.postScale(scaleF,scaleF,baseRect.centerX(),baseRect.centerY());
        RectUtil.scaleRect(baseRect,scaleF);
        helpBox.set(baseRect);
        updateHelpBox();
        layoutHandles();

        // cosine of the angle between the old and new handle vectors
        double cosAngle=(dx1*dx2+dy1*dy2)/(l1*l2);
        // A zero-length vector makes the quotient 0/0, which is NaN, and float rounding can push
        // it just outside [-1, 1]. acos needs that range, so such steps are skipped.
        if(Double.isNaN(cosAngle)|| cosAngle>1||cosAngle<-1){
            return;
        }
        float angleDelta = (float) Math.toDegrees(Math.acos(cosAngle));
        // acos only gives 0 to 180 degrees, so the cross product's sign sets the direction.
        // Example: v1 (100, 0) dragged by (0, 100) gives v2 (100, 100) and cosine 0.707, so 45
        // degrees. The cross product 10000 is positive, giving +45, which on a y-down screen is
        // clockwise, as postRotate and Canvas.rotate take it.
        angleDelta  *= (( dx1*dy2-dx2*dy1)>0?1:-1);
        lastAngleDelta=angleDelta;
        rotation += angleDelta;
        // The matrix gets only this step, since it already holds the earlier turns. The hit rects
        // below get the full rotation, because layoutHandles has just reset them unturned.
        transform.postRotate(angleDelta, baseRect.centerX(), baseRect.centerY());

        RectUtil.rotateRect(rotateHitRect,baseRect.centerX(),baseRect.centerY(),rotation);
        RectUtil.rotateRect(deleteHitRect,baseRect.centerX(),baseRect.centerY(),rotation);
        RectUtil.rotateRect(resizeHitRect,baseRect.centerX(),baseRect.centerY(),rotation);
        RectUtil.rotateRect(rightHitRect,baseRect.centerX(),baseRect.centerY(),rotation);
        RectUtil.rotateRect(leftHitRect,baseRect.centerX(),baseRect.centerY(),rotation);

        // These values only go to the log; startTop keeps baseRect.top after the step.
        float xx=baseRect.left;
        float yy=baseRect.top+(baseRect.bottom-baseRect.top)/2.0f;
        Log.d("cccccccxx=",""+xx);
        Log.d("cccccccyy=",""+yy);
        float xx1=rightHitRect.right-handleSize;
        float yy1=rightHitRect.centerY();
        Log.d("aaaaaaaxx=",""+xx1);
        Log.d("aaaaaaayy=",""+yy1);
        Log.d("helpBox.left=",""+helpBox.left);
        Log.d("helpBox.top=",""+helpBox.top);
        Log.d("helpBox.right=",""+helpBox.right);
        Log.d("helpBox.bottom=",""+helpBox.bottom);
        startTop=baseRect.top;
    }

    /**
     * Scales uniformly about baseRect's centre by how far the drag carries the resize handle from
     * that centre; x and y are not read.
     */
    public void scaleByCornerHandle(float x, float y, float dx,float dy) {
        Log.d("resssssss",  "ressssss222222222a="+dx);
        float p0=baseRect.centerX();
        float p1=baseRect.centerY();
        float p2=resizeHitRect.centerX();
        float p3=resizeHitRect.centerY();

        float dx1=p2-p0;
        float dy1=p3-p1;
        float dx2=dx+p2-p0;
        float dy2=dy+p3-p1;

        float l1 = (float) Math.sqrt(dx1*dx1+dy1*dy1);
        float l2 = (float) Math.sqrt(dx2*dx2+dy2*dy2);

        // Example: the handle is 100 px from the centre and the drag ends 120 px away, so scale is
        // 1.2.
        scale = (float) (l2/l1);
        Log.d("scale1=",""+scale);
        float w=baseRect.width();
        w=w*scale;
        // Example: initialWidth 400, current width 80 and scale 0.7 give 56/400 = 0.14, under
        // 0.15, so the step is dropped with nothing changed.
        float sc=w/initialWidth;
        if(sc<0.15f){
            return;
        }
        // The matrix and baseRect take the same factor about the same centre, so the drawn image
        // and the box stay matched.
        transform.postScale(scale,scale,baseRect.centerX(),baseRect.centerY());
        RectUtil.scaleRect(baseRect,scale);
        fitFrame();
    }

    /** Lays the frame and handles out around baseRect and turns the hit areas with the sticker. */
    private void fitFrame() {
        // The order matters: copy the frame from baseRect, place the handles from the frame, and
        // only then turn the hit rects, since layoutHandles leaves them unturned.
        helpBox.set(baseRect);
        updateHelpBox();
        layoutHandles();

        RectUtil.rotateRect(rotateHitRect,baseRect.centerX(),baseRect.centerY(),rotation);
        RectUtil.rotateRect(deleteHitRect,baseRect.centerX(),baseRect.centerY(),rotation);
        RectUtil.rotateRect(resizeHitRect,baseRect.centerX(),baseRect.centerY(),rotation);
        RectUtil.rotateRect(rightHitRect,baseRect.centerX(),baseRect.centerY(),rotation);
        RectUtil.rotateRect(leftHitRect,baseRect.centerX(),baseRect.centerY(),rotation);
    }

    // position the handles around the help box
    private void layoutHandles() {
        // Each square is 2·handleSize wide, so offsetTo(x − handleSize, …) centres it at x. Corner
        // handles are centred handleOffset beyond their corner on both axes: resize at
        // bottom-right, delete at top-left and rotate at top-right.
        resizeHandleRect.offsetTo(helpBox.right - handleSize + handleOffset , helpBox.bottom - handleSize + handleOffset);
        deleteHandleRect.offsetTo(helpBox.left - handleSize - handleOffset , helpBox.top - handleSize - handleOffset);
        rotateHandleRect.offsetTo(helpBox.right - handleSize + handleOffset , helpBox.top - handleSize - handleOffset);

        // The side handles are centred on the midpoints of the right and left edges.
        rightHandleRect.offsetTo(helpBox.right - handleSize,helpBox.top+((helpBox.bottom-helpBox.top)/2.0f)-handleSize);
        leftHandleRect.offsetTo(helpBox.left - handleSize,helpBox.top+((helpBox.bottom-helpBox.top)/2.0f)-handleSize);


        // The hit rects get the same unturned places; callers turn them afterwards.
        rotateHitRect.offsetTo(helpBox.right - handleSize + handleOffset, helpBox.top - handleSize - handleOffset);
        deleteHitRect.offsetTo(helpBox.left - handleSize - handleOffset, helpBox.top - handleSize - handleOffset);
        resizeHitRect.offsetTo(helpBox.right - handleSize + handleOffset, helpBox.bottom - handleSize + handleOffset);
        rightHitRect.offsetTo(helpBox.right - handleSize,helpBox.top+((helpBox.bottom-helpBox.top)/2.0f)-handleSize);
        leftHitRect.offsetTo(helpBox.left - handleSize,helpBox.top+((helpBox.bottom-helpBox.top)/2.0f)-handleSize);

    }

    // apply border padding (currently none) to the help box
    private void updateHelpBox() {
        // With zero padding, helpBox stays equal to baseRect, so helpBox.left is baseRect.left.
        helpBox.left -= 0;
        helpBox.right += 0;
        helpBox.top -= 0;
        helpBox.bottom += 0;
    }

    /**
     * Only the delete, rotate and resize icons are drawn; the side handles have hit areas but no
     * icon.
     */
    public void draw(Canvas canvas) {
        canvas.drawBitmap(image, transform, null);

        if(showHandles){
            // The frame and icon rects are stored unturned, so the canvas is turned about the
            // frame centre for them; save and restore keep that turn from reaching later drawing.
            canvas.save();
            canvas.rotate(rotation, helpBox.centerX(), helpBox.centerY());
            canvas.drawRect(helpBox, borderPaint);
            canvas.drawBitmap(deleteIcon, iconBounds, deleteHandleRect, null);
            canvas.drawBitmap(rotateIcon, iconBounds, rotateHandleRect, null);
            canvas.drawBitmap(resizeIcon, iconBounds, resizeHandleRect, null);
            canvas.restore();
        }
    }


    /**
     * Puts a new image in place of the old one at the sticker's centre, scale and turn; the frame,
     * handles and hit areas are sized to it at that scale.
     */
    public void replaceImage(Bitmap b) {
        // dw and dh are half the size difference in bitmap pixels. Example: old 200×100 and new
        // 100×100 at scale 0.5 give dw 50 and dh 0. preTranslate moves the new bitmap 50 px in its
        // own frame, so its centre lands on the old one even when turned. baseRect then shrinks by
        // 25 screen px per side, to 50 wide.
        float dw = (image.getWidth() - b.getWidth()) / 2f, dh = (image.getHeight() - b.getHeight()) / 2f;
        // For uniform scale plus turn, mapRadius(1) is the scale factor, which turns bitmap-pixel
        // offsets into screen offsets.
        float s = transform.mapRadius(1);
        transform.preTranslate(dw, dh);
        baseRect.inset(dw * s, dh * s);
        image = b;
        fitFrame();
    }

    // creates a new sticker
    public void setImage(Bitmap b, View parentView) {
        // original image passed in
        image = b;
        // Builds every rect and the matrix that the other methods read.
        int w = b.getWidth();
        int h = b.getHeight();
        // set original image bounds
        imageBounds = new Rect(0, 0, w, h);
        // create Main Rect, this is the rectangle that contains the image within
        int dumW, dumH, dumX, dumY;
            // sticker width is at most half of the parent view width
            dumW = Math.min (b.getWidth (),parentView.getWidth()>>1);
            // Integer math keeps the aspect ratio, truncating. Example: parent 1080×1920 and
            // bitmap 800×600 give dumW min(800, 540) = 540 and dumH 600·540/800 = 405.
            dumH = b.getHeight() * dumW / b.getWidth();
        // center the sticker in the parent view
        dumX = (parentView.getWidth()>>1) - (dumW >> 1);
        // In the example, dumX is 540 − 270 = 270 and dumY is 960 − 202 = 758, so baseRect is
        // (270, 758, 810, 1163). A parent of width 0 gives a sticker 0 wide.
        dumY = (parentView.getHeight()>>1) - (dumH >> 1);
        // set base rect bounds
        baseRect = new RectF(dumX, dumY, dumX + dumW, dumY + dumH);
        // initialize transform matrix and transform resized image rect
        transform = new Matrix();//identity matrix
        transform.postTranslate(baseRect.left, baseRect.top);
        // Translating first and then scaling about the new top-left keeps bitmap (0, 0) on
        // baseRect's corner and stretches the bitmap to dumW×dumH, which is 0.675 on both axes in
        // the example.
        transform.postScale(dumW / (float) b.getWidth(), dumH / (float) b.getHeight(), baseRect.left, baseRect.top);

        // Kept as the reference for the minimum size in scaleByCornerHandle.
        initialWidth = baseRect.width();

        showHandles = true;
        // initialize help box
        helpBox = new RectF(baseRect);
        updateHelpBox();

        // width and height of icons
        int w2 = deleteIcon.getWidth();
        int h2 = deleteIcon.getHeight();
        // icon bounds in the original rect
        iconBounds = new Rect(0, 0, w2, h2);

        float handleX, handleY;
        // delete icon
        handleX = helpBox.left;
        handleY = helpBox.top;
        // Each handle is built as a 2·handleSize square centred on its corner or edge midpoint;
        // only the size lasts, because layoutHandles moves it with offsetTo.
        deleteHandleRect = new RectF(handleX - handleSize, handleY - handleSize, handleX + handleSize, handleY + handleSize);
        // resize icon
        handleX = helpBox.right;
        handleY = helpBox.bottom;
        resizeHandleRect = new RectF(handleX - handleSize, handleY - handleSize, handleX + handleSize, handleY + handleSize);
        // rotate icon
        handleX = helpBox.right;
        handleY = helpBox.top;
        rotateHandleRect = new RectF(handleX - handleSize, handleY - handleSize, handleX + handleSize, handleY + handleSize);

        handleX = helpBox.right;
        handleY = helpBox.top;
        rightHandleRect = new RectF(handleX - handleSize, ((helpBox.bottom-helpBox.top)/2.0f) + handleY - handleSize, handleX + handleSize, handleY +((helpBox.bottom-helpBox.top)/2.0f)+ handleSize);

        handleX = helpBox.left;
        handleY = helpBox.top;
        leftHandleRect = new RectF(handleX - handleSize, ((helpBox.bottom-helpBox.top)/2.0f) + handleY - handleSize, handleX + handleSize, handleY + ((helpBox.bottom-helpBox.top)/2.0f)+ handleSize);

        // The hit rects start as copies of the handle squares so they share the size;
        // layoutHandles then places both sets.
        rotateHitRect = new RectF(rotateHandleRect);
        deleteHitRect= new RectF(deleteHandleRect);
        resizeHitRect= new RectF(resizeHandleRect);
        rightHitRect= new RectF(rightHandleRect);
        leftHitRect= new RectF(leftHandleRect);
        layoutHandles();


    }
}
