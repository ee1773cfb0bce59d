/*
 * Lists the filters and lookup-table (LUT) styles supplied by FilterLibrary, binds each row's
 * name, color and thumbnail, and tracks which row is highlighted. The list is FilterLibrary's own
 * filterItems object, built with the current network state and the basic-only flag. Taps are
 * handled by LutClickListener, which applies ordinary filters at once and starts downloads for
 * remote LUTs. LutClickListener and LutLoadTarget share this adapter's pendingPosition,
 * pendingHolder and lutSelected fields. They switch rows between the visibility states set by
 * resetLoadingState, showLoading and clearSelection.
 */
package filter.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.FilterLibrary;

import com.lorrolin.common.Helper;
import com.lorrolin.common.IFileFinished;
import com.lorrolin.common.StoreManager;

import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import res.ArrayRes;
import res.ColorRes;
import res.DrawableRes;
import res.IdRes;
import res.LayoutRes;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public class LutAdapter extends RecyclerView.Adapter {
    /**
     * Thumbnail resource names indexed by row. This stays null when basicOnly is true, which turns
     * off the name-based thumbnail fallback in onBindViewHolder.
     */
    private String[] drawableNames;
    private Bitmap currentBitmap;
    Activity activity;
    ArrayList<FilterLibrary.FilterItem> filters;
    FilterLibrary filterLoader;
    ImageView filterIndicator;
    private GPUImageView gpuImageView;
    private boolean basicOnly;
    private ImageViewTouch imageView;
    private RecyclerView recyclerView;
    private Context context;
    int lutIndex = 0;
    /**
     * True when the last tapped item was a LUT; the click listener and the load target pass it on
     * to applyFilter.
     */
    boolean lutSelected = false;
    /**
     * Row whose remote LUT is being downloaded, or -1. A finished download is applied only while
     * this still equals its row.
     */
    int pendingPosition = -1;
    /**
     * Holder of that downloading row; the next tap resets it through clearSelection. It is null
     * until the first download starts.
     */
    LutViewHolder pendingHolder = null;

    private int selectedPosition = -1;

    public LutAdapter(Activity activity, Context c, ImageViewTouch imageView, RecyclerView recyclerView, GPUImageView gpuImageView, ImageView filterIndicator, boolean basicOnly) {

        this.activity = activity;
        this.context = c;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.gpuImageView = gpuImageView;
        this.basicOnly = basicOnly;
        this.filterIndicator = filterIndicator;

        boolean isOnline = Helper.isNetworkAvailable(c);

        // isOnline is read once, when the adapter is built, and passed to FilterLibrary along with
        // basicOnly.
        filterLoader = new FilterLibrary(activity, isOnline, this.basicOnly);
        filters = filterLoader.filterItems;

        if(!basicOnly)
            drawableNames = activity.getResources().getStringArray(ArrayRes.lut_thumbnails);

        //get current bitmap
        StoreManager.getCurrentBitmap(activity, new IFileFinished() {
            @Override
            public void finish(Bitmap bitmap) {
                // Runs whenever StoreManager delivers the bitmap; until then currentBitmap is
                // null.
                currentBitmap = bitmap;
            }
        });
    }

    /**
     * Download finished: the thumbnail is visible again, the progress bar is hidden but keeps its
     * space (INVISIBLE), and the placeholder and check mark are removed.
     */
    final void resetLoadingState(LutViewHolder holder) {
        holder.progress.setVisibility(View.INVISIBLE);
        holder.placeholder.setVisibility(View.GONE);
        holder.thumbnail.setVisibility(View.VISIBLE);
        holder.check.setVisibility(View.GONE);
    }

    /**
     * Used when a download fails or its target is cleared: the thumbnail and progress bar are
     * removed, and the colored placeholder and check mark are shown in their place.
     */
    final void showLoading(LutViewHolder holder) {
        holder.progress.setVisibility(View.GONE);
        holder.placeholder.setVisibility(View.VISIBLE);
        holder.thumbnail.setVisibility(View.GONE);
        holder.check.setVisibility(View.VISIBLE);
    }

    /**
     * Returns a row to its idle look and unselected background. It accepts null because
     * pendingHolder is null before any download, and it leaves the check mark as it is.
     */
    final void clearSelection(LutViewHolder holder) {
        if (holder != null) {
            holder.progress.setVisibility(View.INVISIBLE);
            holder.placeholder.setVisibility(View.GONE);
            holder.thumbnail.setVisibility(View.VISIBLE);
            holder.container.setBackground(activity.getResources().getDrawable(DrawableRes.item_background));
        }
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int i = holder.getBindingAdapterPosition();
        LutViewHolder tempholder = (LutViewHolder) holder;
        String tempItem = filters.get(i).name;
        tempholder.label.setText(tempItem);

        // -1 marks an item with no color of its own. The default is written back into the item, so
        // later binds and the shared list see the resolved color.
        if(filters.get(i).color == -1)
            filters.get(i).color = activity.getResources().getColor(ColorRes.lut_label_background);
        tempholder.label.setBackgroundColor(filters.get(i).color);
        tempholder.placeholder.setBackgroundColor(filters.get(i).color);

        // Items without an icon look up a drawable by name: entry n of lut_thumbnails becomes
        // "drawable/n" in this app's package. This needs drawableNames to have an entry at index
        // i. When drawableNames is null, no thumbnail is set here.
        if(filters.get(i).icon == null) {
            if (drawableNames != null) {
                String drawableName = "drawable/" + drawableNames[i];
                int resourceId = activity.getResources().getIdentifier(drawableName, "drawable", context.getApplicationContext().getPackageName());
                tempholder.thumbnail.setImageDrawable(ContextCompat.getDrawable(activity, resourceId));
            }
        }
        else {
            tempholder.thumbnail.setImageDrawable(filters.get(i).icon);
        }

        tempholder.thumbnail.setTag(i);
        tempholder.setSelectedState(i == selectedPosition);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_lut, parent, false);

        return new LutViewHolder(view);
    }

    /**
     * Ignores NO_POSITION; otherwise it rebinds every row so setSelectedState moves the highlight.
     */
    public void setSelectedPosition(int pos) {
        if (pos != RecyclerView.NO_POSITION) {
            selectedPosition = pos;
            notifyDataSetChanged();
        }
    }

    public class LutViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView label;
        RelativeLayout container;
        ProgressBar progress;
        View placeholder;
        ImageView check;
        public LutViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(IdRes.lut_icon);
            label = (TextView) itemView.findViewById(IdRes.lut_name);
            container = itemView.findViewById(IdRes.lut_item);
            progress = itemView.findViewById(IdRes.lut_progress);
            placeholder = itemView.findViewById(IdRes.lut_placeholder);
            check = itemView.findViewById(IdRes.lut_check);
            // The same holder is passed twice: once to read the tapped position and container, and
            // once as the row whose loading state the download updates.
            container.setOnClickListener(
                    new LutClickListener(this, LutAdapter.this, this));
        }

        /**
         * Same rule as setSelectedPosition, used by the click and download paths after a filter is
         * applied.
         */
        final void selectPosition(int pos) {
            if (pos != RecyclerView.NO_POSITION) {
                selectedPosition = pos;
                notifyDataSetChanged();
            }
        }

        /**
         * Only the background changes here; the loading views are handled by the adapter's state
         * methods.
         */
        public void setSelectedState(boolean isSelected)
        {
            if (isSelected) {
                container.setBackground(activity.getResources().getDrawable(DrawableRes.item_selected_background));
            } else {
                container.setBackground(activity.getResources().getDrawable(DrawableRes.item_background));
            }
        }
    }
}
