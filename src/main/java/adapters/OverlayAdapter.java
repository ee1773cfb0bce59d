/*
 * Shows the drip styles of NAMES as 56 dp square image tiles and keeps a single selected index.
 * Tile 0 shows a fixed icon, and the others show the mask bitmap of their style, read from the
 * assets. A tap moves the index to the tapped tile and rebinds the old and the new tile so their
 * backgrounds swap. It then hands the tapped view and the style name to the listener.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import model.BitmapLoader;
import res.DrawableIds;

/**
 * The drip styles of the drip editor, by asset base name: each style has <name>_overlay.webp and
 * <name>_mask.webp in the assets; "none" draws no drip. A tap selects a style and tells the
 * listener.
 */
public class OverlayAdapter extends RecyclerView.Adapter<OverlayAdapter.OverlayHolder> {
    /**
     * The array index equals the adapter position. Entry 0 is always drawn with the fixed none
     * icon, whatever its name, and every later entry needs a <name>_mask.webp asset.
     */
    static final String[] NAMES = {"none", "drip_1", "drip_2", "drip_3"};
    /** The style selected before any tap: one with a real mask. */
    static final int DEFAULT_POSITION = 1;

    public interface OverlayClickListener {
        void onOverlaySelected(ImageView view, String name);
    }

    private final OverlayClickListener listener;
    private final Context context;
    /**
     * getSelectedName indexes NAMES with this value, so it must stay within 0..NAMES.length-1.
     */
    private int selectedPosition = DEFAULT_POSITION;

    public OverlayAdapter(OverlayClickListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    public String getSelectedName() {
        return NAMES[selectedPosition];
    }

    @Override
    public OverlayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(context);
        int size = com.lorrolin.common.Utils.dpToPx(56);
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        int padding = com.lorrolin.common.Utils.dpToPx(6);
        view.setPadding(padding, padding, padding, padding);
        return new OverlayHolder(view);
    }

    @Override
    public void onBindViewHolder(OverlayHolder holder, int position) {
        ImageView view = (ImageView) holder.itemView;
        if (position == 0) {
            view.setImageResource(DrawableIds.noneIcon);
        } else {
            // Position 2, for example, loads drip_2_mask.webp; the bitmap is loaded again on every
            // bind.
            view.setImageBitmap(BitmapLoader.load(context, NAMES[position] + "_mask.webp"));
        }
        view.setBackground(ContextCompat.getDrawable(context, position == selectedPosition ? DrawableIds.selectedBackground : DrawableIds.unselectedBackground));
        view.setOnClickListener(v -> {
            int previous = selectedPosition;
            // The position is read when the tile is tapped rather than captured at bind time,
            // because the holder may have moved since.
            selectedPosition = holder.getBindingAdapterPosition();
            notifyItemChanged(previous);
            notifyItemChanged(selectedPosition);
            listener.onOverlaySelected(view, NAMES[selectedPosition]);
        });
    }

    @Override
    public int getItemCount() {
        return NAMES.length;
    }

    static class OverlayHolder extends RecyclerView.ViewHolder {
        OverlayHolder(View view) {
            super(view);
        }
    }
}
