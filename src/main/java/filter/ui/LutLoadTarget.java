/*
 * Receives the Glide result for one remote LUT row and updates that row and the image. On success
 * it restores the row's thumbnail and then checks pendingPosition. Only if it still equals this
 * target's position does it give the bitmap to the lookup filter and apply it. On failure or clear
 * it switches the row to the placeholder state.
 */
package filter.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.zaldevia.filtermodule2.activity.FilterActivity;

import res.StringRes;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

class LutLoadTarget extends CustomTarget<Bitmap> {
    final LutClickListener clickListener;
    /**
     * Always a GPUImageLookupFilter from LutClickListener; onResourceReady casts it back to set
     * the table bitmap.
     */
    final GPUImageFilter filterImage;
    final int intensity;
    final int position;

    LutLoadTarget(LutClickListener clickListener, int position, GPUImageFilter filterImage, int intensity) {
        super();
        this.clickListener = clickListener;
        this.position = position;
        this.filterImage = filterImage;
        this.intensity = intensity;
    }

    @Override
    public void onLoadCleared(Drawable drawable) {
        this.clickListener.adapter.showLoading(this.clickListener.viewHolder);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        this.clickListener.adapter.showLoading(this.clickListener.viewHolder);
        Toast.makeText(this.clickListener.adapter.activity, this.clickListener.adapter.activity.getString(StringRes.load_failed), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition transition) {
        this.clickListener.adapter.resetLoadingState(this.clickListener.viewHolder);
        // Any later tap resets pendingPosition to -1, so a stale download restores its row's look
        // but applies nothing, unless a later tap restarted a download on this same row.
        if (this.clickListener.adapter.pendingPosition == this.position) {
            ((GPUImageLookupFilter) this.filterImage).setBitmap(bitmap);
            ((FilterActivity)clickListener.adapter.activity).applyFilter(this.filterImage, this.intensity, true, this.clickListener.adapter.lutSelected);
            this.clickListener.holder.selectPosition(this.position);
        }
    }
}
