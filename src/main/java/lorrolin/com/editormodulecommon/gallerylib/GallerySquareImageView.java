/*
 * Image view that always measures as a square: normal image view measurement runs first, then the
 * height is forced to match the resulting width.
 */
package lorrolin.com.editormodulecommon.gallerylib;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class GallerySquareImageView extends AppCompatImageView {
    public GallerySquareImageView(Context context) {
        super(context);
    }

    public GallerySquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GallerySquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height spec is ignored and the width decides both sides, so a 300-pixel-wide cell
        // becomes 300 by 300.
        int w = getMeasuredWidth();
        int h = w;
        setMeasuredDimension(w, h);
    }
}
