/*
 * Handles a tap on one brush row by moving the highlight to it and recording it as the adapter's
 * selection. It then either reports the "none" entry at once or fetches the brush bitmap with
 * Glide and reports it through the adapter's listener, moving the row from showLoading to
 * showImage or showFallback.
 */
package app.brush;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;

import model.BrushItem;
import resources.StringIds;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;

class BrushClickListener implements View.OnClickListener {
   final BrushAdapter adapter;
   final ImageView image;
   final int position;
   final int index;
   final RecyclerView.ViewHolder holder;

   BrushClickListener(BrushAdapter adapter, ImageView image, int position, int index, RecyclerView.ViewHolder holder) {
      this.adapter = adapter;
      this.image = image;
      this.position = position;
      this.index = index;
      this.holder = holder;
   }

   @Override
   public void onClick(View view) {
      // Null only while row 0 has not been bound and nothing has been tapped; otherwise the
      // previous row gets the unselected frame back.
      if (this.adapter.selectedImage != null) {
         this.adapter.setSelectedBackground(this.adapter.selectedImage, true);
      }

      this.adapter.setSelectedBackground(this.image, false);
      // The selection is updated before the load starts, so the position check in onResourceReady
      // sees any later tap.
      this.adapter.selectedPosition = this.position;
      this.adapter.selectedImage = this.image;
      String path = this.adapter.items.get(this.index).path;
      String url;
      if ("none".equals(this.adapter.items.get(this.index).key)) {
         this.adapter.listener.onItemLoaded(null, null, null);
      } else {
         url = path;
         // Paths without a remote scheme point into the app's assets
         if (!path.startsWith("http")) {
            url = "file:///android_asset/" + path;
         }

         this.adapter.showLoading((BrushAdapter.BrushViewHolder)this.holder);
         // Both caches are skipped, so each tap fetches the file again; the no-argument
         // CustomTarget constructor requests the bitmap at its original size.
         Glide.with(this.adapter.context).asBitmap().dontTransform().load(url).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(new BrushClickListener.BrushLoadTarget());
      }
   }

   class BrushLoadTarget extends CustomTarget<Bitmap> {
      @Override
      public void onLoadCleared(Drawable placeholder) {
         adapter.showFallback((BrushAdapter.BrushViewHolder)holder);
      }

      @Override
      public void onLoadFailed(Drawable errorDrawable) {
         adapter.showFallback((BrushAdapter.BrushViewHolder)holder);
         adapter.listener.onItemLoaded(image, null, null);
         Toast.makeText(adapter.context, adapter.context.getString(StringIds.LOAD_ERROR), Toast.LENGTH_SHORT).show();
      }

      @Override
      public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
         // This runs before the position check, so the row leaves its loading state even when the
         // bitmap is dropped.
         adapter.showImage((BrushAdapter.BrushViewHolder)holder);
         // A load that a later tap has replaced is not handed on.
         if (adapter.selectedPosition != position) {
            return;
         }
         adapter.listener.onItemLoaded(image, bitmap, adapter.items.get(index));
      }
   }
}
