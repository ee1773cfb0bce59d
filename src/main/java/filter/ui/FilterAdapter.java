/*
 * Shows a fixed list of ten image adjustments, from brightness to vignette, as tappable rows and
 * applies the tapped one to the image in the hosting FilterActivity. The constructor builds the
 * item list once. Binding reads each item's name and icon and colors the row by comparing its
 * index with selectedPosition. A tap records the new selectedPosition and calls
 * notifyDataSetChanged, so every visible row rebinds and only the tapped one shows the selected
 * color. It then asks FilterLibrary for a GPUImageFilter of the item's type and hands it, with the
 * item's default intensity, to FilterActivity.applyFilter.
 */
package filter.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.FilterDefs;
import app.filter.FilterLibrary;

import com.zaldevia.filtermodule2.activity.FilterActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import res.ColorRes;
import res.DrawableRes;
import res.IdRes;
import res.LayoutRes;
import res.StringRes;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class FilterAdapter extends RecyclerView.Adapter {

    private Set selected = new HashSet<>();
    FilterViewHolder selectedHolder = null;
    /**
     * Index of the highlighted row; -1 means none, so every row binds in the normal color until
     * the first tap.
     */
    private int selectedPosition = -1;
    private List<FilterLibrary.FilterItem> items;
    private Activity activity;
    private GPUImageView gpuImageView;
    private ImageViewTouch imageView;
    private RecyclerView recyclerView;
    private Context context;
    private ImageView previewImage;
    FilterLibrary filterLoader;
    boolean keepOriginal = false;

    /**
     * The activity must be a FilterActivity, since taps cast it to call applyFilter; the activity
     * supplies the label strings and the context supplies the icon drawables.
     */
    public FilterAdapter(Activity activity, Context c, ImageViewTouch imageView, RecyclerView recyclerView, GPUImageView gpuImageView, ImageView previewImage) {

        this.activity = activity;
        this.context = c;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.gpuImageView = gpuImageView;
        this.previewImage = previewImage;

        filterLoader = new FilterLibrary();

        // Order here is both display order and row index. The third constructor argument is the
        // default intensity sent to applyFilter on a tap: 50 for most entries, 100 for saturation,
        // 40 for highlight/shadow, 0 for white balance and 30 for vignette.
        items = new ArrayList<>();
        items.add(new FilterLibrary.FilterItem(activity.getResources().getString(StringRes.brightness), FilterDefs.FilterType.BRIGHTNESS, 50, context.getDrawable(DrawableRes.ic_brightness)));
        items.add(new FilterLibrary.FilterItem(activity.getResources().getString(StringRes.contrast), FilterDefs.FilterType.CONTRAST, 50, context.getDrawable(DrawableRes.ic_contrast)));
        items.add(new FilterLibrary.FilterItem(activity.getResources().getString(StringRes.hue), FilterDefs.FilterType.HUE, 50, context.getDrawable(DrawableRes.ic_hue)));
        items.add(new FilterLibrary.FilterItem(activity.getResources().getString(StringRes.sharpen), FilterDefs.FilterType.SHARPEN, 50, context.getDrawable(DrawableRes.ic_sharpen)));
        items.add(new FilterLibrary.FilterItem(activity.getResources().getString(StringRes.saturation), FilterDefs.FilterType.SATURATION, 100, context.getDrawable(DrawableRes.ic_saturation)));
        items.add(new FilterLibrary.FilterItem(activity.getResources().getString(StringRes.exposure), FilterDefs.FilterType.EXPOSURE, 50, context.getDrawable(DrawableRes.ic_exposure)));
        items.add(new FilterLibrary.FilterItem(activity.getResources().getString(StringRes.highlight_shadow), FilterDefs.FilterType.HIGHLIGHT_SHADOW, 40, context.getDrawable(DrawableRes.ic_highlight_shadow)));
        items.add(new FilterLibrary.FilterItem(activity.getResources().getString(StringRes.opacity), FilterDefs.FilterType.OPACITY, 50, context.getDrawable(DrawableRes.ic_opacity)));
        items.add(new FilterLibrary.FilterItem(activity.getResources().getString(StringRes.white_balance), FilterDefs.FilterType.WHITE_BALANCE, 0, context.getDrawable(DrawableRes.ic_white_balance)));
        items.add(new FilterLibrary.FilterItem(activity.getResources().getString(StringRes.vignette), FilterDefs.FilterType.VIGNETTE, 30, context.getDrawable(DrawableRes.ic_vignette)));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The row index comes from the holder's binding position. It is stored as the thumbnail
        // tag and compared with selectedPosition, so a row rebound after notifyDataSetChanged
        // picks up the current highlight.
        int i = holder.getBindingAdapterPosition();
        FilterViewHolder tempholder = (FilterViewHolder) holder;
        String tempItem = items.get(i).name;
        tempholder.label.setText(tempItem);
        tempholder.thumbnail.setImageDrawable(items.get(i).icon);
        tempholder.thumbnail.setTag(i);
        tempholder.setSelectedState(i == selectedPosition);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_filter, parent, false);

        return new FilterViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // One view type only, so every holder is inflated from item_filter and any holder can be
        // recycled for any row.
        return 1;
    }

    /**
     * Holds the icon, label and clickable container of one row. The click listener is attached
     * once here and reads the holder's position at tap time, so a recycled holder acts on the row
     * it currently shows.
     */
    public class FilterViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView label;
        LinearLayout container;
        public FilterViewHolder(final View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(IdRes.filter_icon);
            label = (TextView) itemView.findViewById(IdRes.filter_name);
            container = itemView.findViewById(IdRes.filter_item);

            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        // This is NO_POSITION while the holder is not bound, and in that case the
                        // tap does nothing.
                        int pos = getBindingAdapterPosition();

                        if (pos != RecyclerView.NO_POSITION) {
                            // The selection is stored before rebinding so onBindViewHolder sees
                            // the new index; the row highlighted earlier loses its color in the
                            // same pass.
                            selectedPosition = pos;
                            notifyDataSetChanged();
                        } else {
                            return;
                        }

                        previewImage.setVisibility(View.VISIBLE);
                        // Reset on every tap, so the last argument of applyFilter is always false
                        // on this path.
                        keepOriginal = false;
                        int intensity = items.get(pos).intensity;
                        // A new filter object is created for each tap. A ClassCastException from
                        // the activity cast below lands in the same catch as any other failure,
                        // and nothing is applied.
                        GPUImageFilter mFilter = filterLoader.createFilter(activity, items.get(pos).type);
                        ((FilterActivity) activity).applyFilter(mFilter, intensity, true, keepOriginal);
                    } catch (Exception | Error e) {
                        // failures while applying a filter are ignored
                    }
                }
            });
        }

        public void setSelectedState(boolean isSelected)
        {
            int selectedColor;
            if (isSelected) {
                // The same color tints the label text and, through SRC_IN, the whole icon shape,
                // so icon and text always match.
                selectedColor = ContextCompat.getColor(activity, ColorRes.item_selected);
            }
            else {
                selectedColor = ContextCompat.getColor(activity, ColorRes.item_normal);
            }
            label.setTextColor(selectedColor);
            thumbnail.setColorFilter(selectedColor, PorterDuff.Mode.SRC_IN);
        }
    }
}
