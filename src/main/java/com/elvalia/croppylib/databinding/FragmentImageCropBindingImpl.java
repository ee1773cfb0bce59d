/*
 * Concrete crop-screen binding that places the views found by mapBindings into the base fields and
 * keeps the text of the two size buttons in step with the current CropFragmentViewState.
 * setViewState stores the state, raises the viewState dirty bit and schedules a rebind.
 * executeBindings later snapshots and clears the flags; if either the state bit or the
 * full-invalidation bit is set, it asks the state for each button's text. invalidateAll and
 * hasPendingBindings use the same mDirtyFlags field, so every access to it goes through
 * synchronized(this).
 */
package com.elvalia.croppylib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.elvalia.aspectratiorecyclerviewlib.aspectratio.AspectRatioRecyclerView;
import com.elvalia.croppylib.BR;
import com.elvalia.croppylib.R;
import com.elvalia.croppylib.cropview.CropView;
import com.elvalia.croppylib.state.CropFragmentViewState;

public class FragmentImageCropBindingImpl extends FragmentImageCropBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appBarLayout, 3);
        sViewsWithIds.put(R.id.imageViewCancel, 4);
        sViewsWithIds.put(R.id.imageViewApply, 5);
        sViewsWithIds.put(R.id.cropView, 6);
        sViewsWithIds.put(R.id.recyclerViewAspectRatios, 7);
    }
    // Bit 0x1: viewState changed, bit 0x2: everything invalidated
    private long mDirtyFlags = -1L;

    public FragmentImageCropBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover indices 0 through 7, one for each view handed to the base constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentImageCropBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // These indices must match sViewsWithIds and the tagged views, because swapping two of
        // them would cast the wrong view or assign it to the wrong field.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[3]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[1]
            , (CoordinatorLayout) bindings[0]
            , (CropView) bindings[6]
            , (AppCompatImageView) bindings[5]
            , (AppCompatImageView) bindings[4]
            , (AspectRatioRecyclerView) bindings[7]
            );
        this.buttonSizeHeight.setTag(null);
        this.buttonSizeWidth.setTag(null);
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-invalidation bit, which executeBindings treats the same as a
                // state change because it tests the flags against the 0x3 mask.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other id, so the caller can tell the variable was not taken.
        if (BR.viewState == variableId) {
            setViewState((CropFragmentViewState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewState(@Nullable CropFragmentViewState viewState) {
        this.mViewState = viewState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells observers of this binding about the change, and
        // requestRebind schedules executeBindings to refresh the buttons.
        notifyPropertyChanged(BR.viewState);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock, so a setViewState call made
            // during the rebind sets a fresh bit and is handled on the next pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence viewStateHeightButtonText = null;
        java.lang.CharSequence viewStateWidthButtonText = null;
        com.elvalia.croppylib.state.CropFragmentViewState viewState = mViewState;

        // For example, after setViewState the flags are 0x1, and 0x1 & 0x3 is nonzero, so both
        // texts are read; when the flags are 0 nothing is touched.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null state both texts stay null, so the buttons are cleared rather than
                // left showing the old text.
                if (viewState != null) {
                    // read viewState.getHeightButtonText(getRoot().getContext())
                    viewStateHeightButtonText = viewState.getHeightButtonText(getRoot().getContext());
                    // read viewState.getWidthButtonText(getRoot().getContext())
                    viewStateWidthButtonText = viewState.getWidthButtonText(getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.buttonSizeHeight, viewStateHeightButtonText);
            TextViewBindingAdapter.setText(this.buttonSizeWidth, viewStateWidthButtonText);
        }
    }
}
