/*
 * Handles a tap on one LUT row. It ends any earlier pending download and highlights the row. A
 * plain filter is then applied at once. A LUT whose path starts with "http" is downloaded as
 * lutPath plus ".png" with Glide, and LutLoadTarget applies it. The listener writes the adapter's
 * pendingPosition, pendingHolder and lutSelected, which LutLoadTarget later reads.
 */
package filter.ui;

import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zaldevia.filtermodule2.activity.FilterActivity;

import app.filter.FilterDefs;
import app.filter.FilterLibrary;

import res.DrawableRes;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

class LutClickListener implements View.OnClickListener {
    final LutAdapter adapter;
    final LutAdapter.LutViewHolder holder;
    final LutAdapter.LutViewHolder viewHolder;

    LutClickListener(LutAdapter.LutViewHolder holder, LutAdapter adapter, LutAdapter.LutViewHolder viewHolder) {
        this.holder = holder;
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        // The previously pending row is reset first, so only one row shows the downloading state,
        // and a download still under way is no longer the one to apply.
        adapter.clearSelection(adapter.pendingHolder);
        adapter.pendingPosition = -1;

        // If the holder is unbound, this is NO_POSITION (-1) and filters.get throws. The catch
        // below logs that, while the background has already been set to selected.
        int pos = holder.getBindingAdapterPosition();
        holder.container.setBackground(adapter.activity.getResources().getDrawable(DrawableRes.item_selected_background));

        try {

            // Reset on every tap and set to true only on the LUT branch, so applyFilter gets false
            // for plain filters.
            adapter.lutSelected = false;

            if(adapter.filters.get(pos).type.equals(FilterDefs.FilterType.NONE))
                adapter.filterIndicator.setVisibility(View.GONE);
            else
                adapter.filterIndicator.setVisibility(View.VISIBLE);

            int intensity = adapter.filters.get(pos).intensity;

            if(!adapter.filters.get(pos).type.equals(FilterDefs.FilterType.LUT)) {

                GPUImageFilter mFilter = adapter.filterLoader.createFilter(adapter.activity, adapter.filters.get(pos).type);
                ((FilterActivity)adapter.activity).applyFilter(mFilter, intensity, true, adapter.lutSelected);
                holder.selectPosition(pos);
            } else {

                adapter.lutSelected = true;

                // Only remote paths start a download here. The intensity sent on is a fixed 100,
                // not the item's intensity.
                if (adapter.filters.get(pos).lutPath.startsWith("http")) {

                    // download the LUT image, it is applied once loaded

                    adapter.pendingPosition = pos;

                    GPUImageLookupFilter filter = new GPUImageLookupFilter();

                    holder.progress.setVisibility(View.VISIBLE);
                    holder.placeholder.setVisibility(View.VISIBLE);
                    holder.thumbnail.setVisibility(View.GONE);
                    // Both caches are skipped, so every tap fetches the image again; dontTransform
                    // keeps the loaded pixels unscaled and uncropped.
                    Glide.with(adapter.activity).asBitmap()
                            .dontTransform()
                            .load(adapter.filters.get(pos).lutPath + ".png")
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .into((new LutLoadTarget(this, pos, filter, 100)));
                    // Recorded so the next tap can reset this row through clearSelection.
                    adapter.pendingHolder = viewHolder;
                }
            }

        } catch (Exception e) {
            Log.d("printStackTrace", "printStackTrace=" + e.getMessage());
            e.printStackTrace();
        }
    }
}
