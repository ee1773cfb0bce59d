/*
 * Supplies a RecyclerView with a fixed catalog of brush entries, one thumbnail per row, and tracks
 * which row is highlighted as selected. The constructor builds the catalog once in display order
 * with a "none" entry at index 0. onCreateViewHolder inflates rows, and onBindViewHolder draws
 * each thumbnail, sets its frame and attaches a BrushClickListener carrying that row's position.
 * The click listener reads and writes selectedPosition and selectedImage here, drives the row
 * through showLoading, showImage and showFallback while a brush loads, and reports results through
 * BrushLoadListener.
 */
package app.brush;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrolin.common.AppConfig;

import java.util.ArrayList;

import model.BitmapLoader;
import model.BrushItem;
import resources.DrawableIds;
import resources.LayoutIds;
import resources.ViewIds;

public class BrushAdapter extends RecyclerView.Adapter {
   /**
    * Positions handed to BrushClickListener index straight into this list, so its order is the
    * on-screen order. Index 0 holds the "none" entry, which the first-bind default in
    * onBindViewHolder selects; the shown code only reads the list after the constructor fills it.
    */
   ArrayList<BrushItem> items = new ArrayList<>();
   /**
    * -1 means no row has been chosen yet. onBindViewHolder replaces it with 0 when row 0 is first
    * bound, each tap sets it to the tapped row, and BrushLoadTarget compares against it to drop
    * loads that a later tap has overtaken.
    */
   int selectedPosition = -1;
   /**
    * Thumbnail view of the currently highlighted row, kept so the next tap can give it back the
    * unselected frame; null until row 0 is bound or a row is tapped.
    */
   ImageView selectedImage = null;
   private int defaultIndex = 0;
   Context context;
   RecyclerView recyclerView;
   /**
    * Set only in the constructor and called without a null check by BrushClickListener and its
    * load target, so it must be non-null before any row is tapped.
    */
   BrushAdapter.BrushLoadListener listener;
   private ImageView noneImage = null;

   /**
    * Builds the whole catalog eagerly: each entry pairs a key, which names its thumbnail, with a
    * path the full brush is fetched from. An entry's place in this sequence is its row index, and
    * the "none" entry has path "none" and is never fetched, because onClick checks its key first.
    */
   public BrushAdapter(BrushAdapter.BrushLoadListener listener, Context context) {
      this.listener = listener;
      this.context = context;
      this.items.add(new BrushItem("none", "none"));
      // Both folders share one host prefix, and each path below is one of these bases plus a PNG
      // name; file names need not match keys digit for digit, e.g. key "brush_1/brush_1" maps to
      // newBrushBase + "brush_01.png".
      String newBrushBase = AppConfig.PETITIONS_HOST + "drip/drip_background_trans_new/";
      String brushBase02 = AppConfig.PETITIONS_HOST + "drip/drip_background_trans_02/";
      this.items.add(new BrushItem("brush_1/brush_111", newBrushBase + "brush_111.png"));
      this.items.add(new BrushItem("brush_1/brush_222", newBrushBase + "brush_222.png"));
      this.items.add(new BrushItem("brush_1/brush_1", newBrushBase + "brush_01.png"));
      this.items.add(new BrushItem("brush_1/brush_2", newBrushBase + "brush_02.png"));
      this.items.add(new BrushItem("brush_1/brush_3", newBrushBase + "brush_03.png"));
      this.items.add(new BrushItem("brush_1/brush_4", newBrushBase + "brush_04.png"));
      this.items.add(new BrushItem("brush_1/brush_5", newBrushBase + "brush_05.png"));
      this.items.add(new BrushItem("brush_1/brush_6", newBrushBase + "brush_06.png"));
      this.items.add(new BrushItem("brush_1/brush_7", newBrushBase + "brush_07.png"));
      this.items.add(new BrushItem("brush_2/001", brushBase02 + "001.png"));
      this.items.add(new BrushItem("brush_2/002", brushBase02 + "002.png"));
      this.items.add(new BrushItem("brush_2/003", brushBase02 + "003.png"));
      this.items.add(new BrushItem("brush_2/004", brushBase02 + "004.png"));
      this.items.add(new BrushItem("brush_1/brush_25", newBrushBase + "brush_25.png"));
      this.items.add(new BrushItem("brush_1/brush_26", newBrushBase + "brush_26.png"));
      this.items.add(new BrushItem("brush_1/brush_27", newBrushBase + "brush_27.png"));
      this.items.add(new BrushItem("brush_1/brush_28", newBrushBase + "brush_28.png"));
      this.items.add(new BrushItem("brush_1/brush_29", newBrushBase + "brush_29.png"));
      // The three-flag form is used from here on with several flag patterns; the flags are only
      // stored in BrushItem, are not read in this file, and reach the listener inside the item on
      // a successful load.
      this.items.add(new BrushItem("brush_2/091", brushBase02 + "091.png", true, false, false));
      this.items.add(new BrushItem("brush_2/092", brushBase02 + "092.png", true, false, false));
      this.items.add(new BrushItem("brush_2/093", brushBase02 + "093.png", true, false, false));
      this.items.add(new BrushItem("brush_2/094", brushBase02 + "094.png", true, false, false));
      this.items.add(new BrushItem("brush_2/095", brushBase02 + "095.png", true, false, false));
      this.items.add(new BrushItem("brush_2/097", brushBase02 + "097.png", true, false, false));
      this.items.add(new BrushItem("brush_2/098", brushBase02 + "098.png", true, false, false));
      this.items.add(new BrushItem("brush_2/099", brushBase02 + "099.png", true, false, false));
      this.items.add(new BrushItem("brush_2/0100", brushBase02 + "0100.png", true, false, false));
      this.items.add(new BrushItem("brush_2/009", brushBase02 + "009.png"));
      this.items.add(new BrushItem("brush_2/011", brushBase02 + "011.png"));
      this.items.add(new BrushItem("brush_2/012", brushBase02 + "012.png"));
      this.items.add(new BrushItem("brush_2/013", brushBase02 + "013.png"));
      this.items.add(new BrushItem("brush_2/016", brushBase02 + "016.png"));
      this.items.add(new BrushItem("brush_2/029", brushBase02 + "029.png"));
      this.items.add(new BrushItem("brush_2/030", brushBase02 + "030.png"));
      this.items.add(new BrushItem("brush_2/031", brushBase02 + "031.png"));
      this.items.add(new BrushItem("brush_2/032", brushBase02 + "032.png"));
      this.items.add(new BrushItem("brush_2/033", brushBase02 + "033.png"));
      this.items.add(new BrushItem("brush_2/034", brushBase02 + "034.png"));
      this.items.add(new BrushItem("brush_2/035", brushBase02 + "035.png"));
      this.items.add(new BrushItem("brush_2/036", brushBase02 + "036.png"));
      this.items.add(new BrushItem("brush_2/038", brushBase02 + "038.png"));
      this.items.add(new BrushItem("brush_2/039", brushBase02 + "039.png"));
      this.items.add(new BrushItem("brush_2/041", brushBase02 + "041.png"));
      this.items.add(new BrushItem("brush_2/042", brushBase02 + "042.png"));
      this.items.add(new BrushItem("brush_2/043", brushBase02 + "043.png"));
      this.items.add(new BrushItem("brush_2/044", brushBase02 + "044.png"));
      this.items.add(new BrushItem("brush_2/046", brushBase02 + "046.png"));
      this.items.add(new BrushItem("brush_2/005", brushBase02 + "005.png", false, false, true));
      this.items.add(new BrushItem("brush_2/049", brushBase02 + "049.png", false, false, true));
      this.items.add(new BrushItem("brush_2/050", brushBase02 + "050.png", false, false, true));
      this.items.add(new BrushItem("brush_2/006", brushBase02 + "006.png", false, false, true));
      this.items.add(new BrushItem("brush_2/007", brushBase02 + "007.png", false, false, true));
      this.items.add(new BrushItem("brush_2/008", brushBase02 + "008.png", false, false, true));
      this.items.add(new BrushItem("brush_1/brush_8", newBrushBase + "brush_08.png", false, true, false));
      this.items.add(new BrushItem("brush_1/brush_9", newBrushBase + "brush_09.png", false, true, false));
      this.items.add(new BrushItem("brush_1/brush_10", newBrushBase + "brush_10.png", false, true, false));
      this.items.add(new BrushItem("brush_1/brush_11", newBrushBase + "brush_11.png", false, true, false));
      this.items.add(new BrushItem("brush_1/brush_12", newBrushBase + "brush_12.png", false, true, false));
      this.items.add(new BrushItem("brush_1/brush_13", newBrushBase + "brush_13.png", false, true, false));
      this.items.add(new BrushItem("brush_1/brush_14", newBrushBase + "brush_14.png", false, true, false));
      this.items.add(new BrushItem("brush_1/brush_15", newBrushBase + "brush_15.png", false, true, false));
      this.items.add(new BrushItem("brush_1/brush_16", newBrushBase + "brush_16.png", false, true, false));
      this.items.add(new BrushItem("brush_1/brush_17", newBrushBase + "brush_17.png", false, true, false));
      this.items.add(new BrushItem("brush_1/brush_18", newBrushBase + "brush_18.png", false, true, false));
      this.items.add(new BrushItem("brush_1/brush_19", newBrushBase + "brush_19.png", false, true, false));
      this.items.add(new BrushItem("brush_1/brush_20", newBrushBase + "brush_20.png", false, true, false));
      this.items.add(new BrushItem("brush_2/045", brushBase02 + "045.png", false, true, false));
      this.items.add(new BrushItem("brush_2/017", brushBase02 + "017.png", false, true, false));
      this.items.add(new BrushItem("brush_2/018", brushBase02 + "018.png", false, true, false));
      this.items.add(new BrushItem("brush_2/022", brushBase02 + "022.png", false, true, false));
      this.items.add(new BrushItem("brush_2/023", brushBase02 + "023.png", false, true, false));
      this.items.add(new BrushItem("brush_2/028", brushBase02 + "028.png", false, true, false));
      this.items.add(new BrushItem("brush_2/076", brushBase02 + "076.png", false, true, false));
      this.items.add(new BrushItem("brush_2/077", brushBase02 + "077.png", false, true, false));
      this.items.add(new BrushItem("brush_2/078", brushBase02 + "078.png", false, true, false));
      this.items.add(new BrushItem("brush_2/079", brushBase02 + "079.png", false, true, false));
      this.items.add(new BrushItem("brush_2/082", brushBase02 + "082.png", false, true, false));
      this.items.add(new BrushItem("brush_2/083", brushBase02 + "083.png", false, true, false));
      this.items.add(new BrushItem("brush_2/085", brushBase02 + "085.png", false, true, false));
      this.items.add(new BrushItem("brush_2/086", brushBase02 + "086.png", false, true, false));
      this.items.add(new BrushItem("brush_2/087", brushBase02 + "087.png", false, true, false));
      this.items.add(new BrushItem("brush_2/047", brushBase02 + "047.png", true, false, false));
      this.items.add(new BrushItem("brush_2/048", brushBase02 + "048.png", true, false, false));
      this.items.add(new BrushItem("brush_2/051", brushBase02 + "051.png", true, false, false));
      this.items.add(new BrushItem("brush_2/052", brushBase02 + "052.png", true, false, false));
      this.items.add(new BrushItem("brush_2/053", brushBase02 + "053.png", true, false, false));
      this.items.add(new BrushItem("brush_2/054", brushBase02 + "054.png", true, false, false));
      this.items.add(new BrushItem("brush_2/055", brushBase02 + "055.png", true, false, false));
      this.items.add(new BrushItem("brush_2/056", brushBase02 + "056.png", true, false, false));
      this.items.add(new BrushItem("brush_2/057", brushBase02 + "057.png", true, false, false));
      this.items.add(new BrushItem("brush_2/058", brushBase02 + "058.png", true, false, false));
      this.items.add(new BrushItem("brush_2/059", brushBase02 + "059.png", true, false, false));
      this.items.add(new BrushItem("brush_2/060", brushBase02 + "060.png", true, false, false));
      this.items.add(new BrushItem("brush_2/061", brushBase02 + "061.png", true, false, false));
      this.items.add(new BrushItem("brush_2/062", brushBase02 + "062.png", true, false, false));
      this.items.add(new BrushItem("brush_2/063", brushBase02 + "063.png", true, false, false));
      this.items.add(new BrushItem("brush_2/084", brushBase02 + "084.png", true, false, false));
      this.items.add(new BrushItem("brush_2/0101", brushBase02 + "0101.png", true, false, false));
      this.items.add(new BrushItem("brush_2/0102", brushBase02 + "0102.png", true, false, false));
      this.items.add(new BrushItem("brush_2/0103", brushBase02 + "0103.png", true, false, false));
      this.items.add(new BrushItem("brush_2/0104", brushBase02 + "0104.png", true, false, false));
      this.items.add(new BrushItem("brush_2/0105", brushBase02 + "0105.png", true, false, false));
      this.items.add(new BrushItem("brush_2/070", brushBase02 + "070.png"));
      this.items.add(new BrushItem("brush_2/071", brushBase02 + "071.png"));
      this.items.add(new BrushItem("brush_2/072", brushBase02 + "072.png"));
      this.items.add(new BrushItem("brush_2/073", brushBase02 + "073.png"));
      this.items.add(new BrushItem("brush_2/074", brushBase02 + "074.png"));
      this.items.add(new BrushItem("brush_2/075", brushBase02 + "075.png"));
      this.items.add(new BrushItem("brush_2/080", brushBase02 + "080.png"));
      this.items.add(new BrushItem("brush_2/088", brushBase02 + "088.png"));
      this.items.add(new BrushItem("brush_2/089", brushBase02 + "089.png"));
      this.items.add(new BrushItem("brush_2/090", brushBase02 + "090.png"));
      this.items.add(new BrushItem("brush_2/081", brushBase02 + "081.png"));
      this.items.add(new BrushItem("brush_1/brush_22", newBrushBase + "brush_22.png"));
      this.items.add(new BrushItem("brush_1/brush_23", newBrushBase + "brush_23.png"));
      this.items.add(new BrushItem("brush_1/brush_24", newBrushBase + "brush_24.png"));
      this.items.add(new BrushItem("brush_1/brush_31", newBrushBase + "brush_31.png"));
      this.items.add(new BrushItem("brush_1/brush_32", newBrushBase + "brush_32.png"));
      this.items.add(new BrushItem("brush_1/brush_33", newBrushBase + "brush_33.png"));
      this.items.add(new BrushItem("brush_1/brush_34", newBrushBase + "brush_34.png"));
      this.items.add(new BrushItem("brush_1/brush_35", newBrushBase + "brush_35.png"));
      this.items.add(new BrushItem("brush_1/brush_36", newBrushBase + "brush_36.png"));
      this.items.add(new BrushItem("brush_1/brush_37", newBrushBase + "brush_37.png"));
      this.items.add(new BrushItem("brush_2/064", brushBase02 + "064.png"));
      this.items.add(new BrushItem("brush_2/065", brushBase02 + "065.png"));
      this.items.add(new BrushItem("brush_2/066", brushBase02 + "066.png"));
      this.items.add(new BrushItem("brush_2/067", brushBase02 + "067.png"));
      this.items.add(new BrushItem("brush_2/068", brushBase02 + "068.png", true));
      this.items.add(new BrushItem("brush_2/069", brushBase02 + "069.png", true));
      this.items.add(new BrushItem("brush_2/019", brushBase02 + "019.png", false, false, false));
      this.items.add(new BrushItem("brush_2/020", brushBase02 + "020.png", false, false, false));
      this.items.add(new BrushItem("brush_2/026", brushBase02 + "026.png", false, false, false));
      this.items.add(new BrushItem("brush_2/027", brushBase02 + "027.png", false, true, false));
   }

   /**
    * Loaded state, where only the image shows.
    */
   final void showImage(BrushAdapter.BrushViewHolder holder) {
      holder.progress.setVisibility(View.GONE);
      holder.placeholder.setVisibility(View.GONE);
      holder.image.setVisibility(View.VISIBLE);
      // Hiding the error icon here clears one left on this holder by an earlier failed load.
      holder.errorIcon.setVisibility(View.GONE);
   }

   /**
    * Failed or cleared state: placeholder and error icon show while the spinner and image hide;
    * BrushLoadTarget calls it from both onLoadFailed and onLoadCleared.
    */
   final void showFallback(BrushAdapter.BrushViewHolder holder) {
      holder.progress.setVisibility(View.GONE);
      holder.placeholder.setVisibility(View.VISIBLE);
      holder.image.setVisibility(View.GONE);
      holder.errorIcon.setVisibility(View.VISIBLE);
   }

   // Switches the item frame between its unselected and highlighted state
   final void setSelectedBackground(ImageView view, boolean unselected) {
      int drawableId;
      // Passing true applies DrawableIds.SELECTED_BACKGROUND and false applies
      // DrawableIds.BACKGROUND; onBindViewHolder and BrushClickListener pass false for the row
      // being selected and true for every other row.
      if (unselected) {
         drawableId = DrawableIds.SELECTED_BACKGROUND;
      } else {
         drawableId = DrawableIds.BACKGROUND;
      }

      view.setBackground(ContextCompat.getDrawable(this.context, drawableId));
   }

   /**
    * Loading state set by onClick just before the Glide request: spinner over the placeholder,
    * with image and error icon hidden until BrushLoadTarget switches to showImage or showFallback.
    */
   final void showLoading(BrushAdapter.BrushViewHolder holder) {
      holder.progress.setVisibility(View.VISIBLE);
      holder.placeholder.setVisibility(View.VISIBLE);
      holder.image.setVisibility(View.GONE);
      holder.errorIcon.setVisibility(View.GONE);
   }

   @Override
   public int getItemCount() {
      // Fixed at the catalog size built in the constructor, counting the "none" entry.
      return this.items.size();
   }

   @Override
   public void onAttachedToRecyclerView(RecyclerView recyclerView) {
      this.recyclerView = recyclerView;
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // The holder's binding position, not the position argument, is what indexes items, decides
      // the highlight and is captured by the click listener.
      int bindingAdapterPosition = holder.getBindingAdapterPosition();
      ImageView view = ((BrushAdapter.BrushViewHolder)holder).bindThumbnail(this.items.get(bindingAdapterPosition).key);
      // Every bound row first gets the true frame, because a recycled holder may still carry the
      // selected frame from the row it showed before; only the row matching selectedPosition is
      // then switched to false.
      this.setSelectedBackground(view, true);
      if (this.selectedPosition == bindingAdapterPosition) {
         this.setSelectedBackground(view, false);
      }

      // Nothing picked yet: the first item starts out selected
      if (this.selectedPosition == -1 && bindingAdapterPosition == 0) {
         this.setSelectedBackground(view, false);
         // Recording the view lets the first tap on another row reset row 0's frame. For example,
         // on first layout row 0 binds while selectedPosition is -1, so it becomes 0, and later
         // binds of row 0 take the branch above instead.
         this.selectedImage = view;
         this.selectedPosition = 0;
      }

      // A new listener per bind captures this row's view, holder and position. The position is
      // passed twice: once as position, compared with selectedPosition, and once as index, used to
      // look up items. Rebinding a recycled holder replaces its listener, so a tap acts on the row
      // most recently bound there.
      holder.itemView.setOnClickListener(new BrushClickListener(this, view, bindingAdapterPosition, bindingAdapterPosition, holder));
   }

   @Override
   public BrushAdapter.BrushViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // The parent gives the row its declared size; RecyclerView attaches the view itself.
      return new BrushAdapter.BrushViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.BRUSH_ITEM, parent, false));
   }

   /**
    * Holds the four views of one row; the show helpers toggle exactly these, so the row layout
    * must contain all four ids, or findViewById returns null and the helpers fail.
    */
   public class BrushViewHolder extends RecyclerView.ViewHolder {
      public View placeholder;
      public ProgressBar progress;
      public ImageView image;
      public ImageView errorIcon;

      public BrushViewHolder(View view) {
         super(view);
         this.image = (ImageView)view.findViewById(ViewIds.IMAGE);
         this.errorIcon = (ImageView)view.findViewById(ViewIds.ERROR_ICON);
         this.progress = (ProgressBar)view.findViewById(ViewIds.PROGRESS);
         this.placeholder = view.findViewById(ViewIds.PLACEHOLDER);
      }

      /**
       * Sets the row's thumbnail from BitmapLoader using the key plus "_icon.jpg", e.g.
       * "brush_2/001" gives "brush_2/001_icon.jpg". It returns the image view so onBindViewHolder
       * can frame it and the click listener can hand it on.
       */
      public ImageView bindThumbnail(String key) {
         this.image.setImageBitmap(BitmapLoader.load(BrushAdapter.this.context, key + "_icon.jpg"));
         // For the "none" entry it also records this view in noneImage and applies
         // DrawableIds.BACKGROUND, which onBindViewHolder then overwrites with
         // setSelectedBackground right after this returns.
         if ("none".equals(key)) {
            BrushAdapter.this.noneImage = this.image;
            this.image.setBackground(ContextCompat.getDrawable(BrushAdapter.this.context, DrawableIds.BACKGROUND));
         }

         return this.image;
      }
   }

   /**
    * Called in three shapes: (null, null, null) when "none" is tapped, (view, null, null) when a
    * load fails, and (view, bitmap, item) when a load succeeds for the still-selected row, so
    * implementers must accept nulls.
    */
   public interface BrushLoadListener {
      void onItemLoaded(ImageView image, Bitmap bitmap, BrushItem item);
   }
}
