/*
 * Abstract binding for R.layout.fragment_image_crop that holds final references to the crop
 * screen's views together with a bindable CropFragmentViewState. Callers create it through the
 * inflate or bind factories, which resolve the layout id and delegate to ViewDataBinding. They
 * then push state in through setViewState, and the concrete subclass turns that state into button
 * text on the next rebind. getViewState reads back whatever was last set, which may be null.
 */
package com.elvalia.croppylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.elvalia.aspectratiorecyclerviewlib.aspectratio.AspectRatioRecyclerView;
import com.elvalia.croppylib.R;
import com.elvalia.croppylib.cropview.CropView;
import com.elvalia.croppylib.state.CropFragmentViewState;

public abstract class FragmentImageCropBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final AppCompatTextView buttonSizeHeight;
    @NonNull
    public final AppCompatTextView buttonSizeWidth;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final CropView cropView;
    @NonNull
    public final AppCompatImageView imageViewApply;
    @NonNull
    public final AppCompatImageView imageViewCancel;
    @NonNull
    public final AspectRatioRecyclerView recyclerViewAspectRatios;
    @Bindable
    protected CropFragmentViewState mViewState;

    /**
     * Each view argument is stored unchanged, and the concrete class supplies them by index from
     * the array that mapBindings returns.
     */
    protected FragmentImageCropBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appBarLayout, AppCompatTextView buttonSizeHeight,
        AppCompatTextView buttonSizeWidth, CoordinatorLayout coordinatorLayout, CropView cropView,
        AppCompatImageView imageViewApply, AppCompatImageView imageViewCancel,
        AspectRatioRecyclerView recyclerViewAspectRatios) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.buttonSizeHeight = buttonSizeHeight;
        this.buttonSizeWidth = buttonSizeWidth;
        this.coordinatorLayout = coordinatorLayout;
        this.cropView = cropView;
        this.imageViewApply = imageViewApply;
        this.imageViewCancel = imageViewCancel;
        this.recyclerViewAspectRatios = recyclerViewAspectRatios;
    }

    /**
     * Implementations store the state, mark it dirty and request a rebind. Null is accepted and
     * clears the bound button text.
     */
    public abstract void setViewState(@Nullable CropFragmentViewState viewState);

    @Nullable
    public CropFragmentViewState getViewState() {
        return mViewState;
    }

    /**
     * Convenience overload that passes a null binding component to the four-argument form below.
     */
    public static FragmentImageCropBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static FragmentImageCropBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.<FragmentImageCropBinding>inflateInternal(inflater, R.layout.fragment_image_crop, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent and attachToRoot false, so the caller must add the returned root
     * view to a hierarchy itself.
     */
    public static FragmentImageCropBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    public static FragmentImageCropBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        return ViewDataBinding.<FragmentImageCropBinding>inflateInternal(inflater, R.layout.fragment_image_crop, null, false, bindingComponent);
    }

    /**
     * Binds a view that was already inflated from fragment_image_crop, and the cast assumes the
     * view came from that layout.
     */
    public static FragmentImageCropBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static FragmentImageCropBinding bind(View view, Object bindingComponent) {
        return (FragmentImageCropBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_image_crop);
    }
}
