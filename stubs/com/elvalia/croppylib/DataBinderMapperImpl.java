// Stand-in for the croppy library (not served): its data-binding mapper, which hands each of its
// layouts, tagged "layout/NAME_0" at the root, to the generated binding in src/main.
package com.elvalia.croppylib;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvalia.croppylib.databinding.ActivityCroppyBindingImpl;
import com.elvalia.croppylib.databinding.FragmentImageCropBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        Object tag = view.getTag();
        if (layoutId == R.layout.fragment_image_crop && "layout/fragment_image_crop_0".equals(tag)) {
            return new FragmentImageCropBindingImpl(bindingComponent, view);
        }
        if (layoutId == R.layout.activity_croppy && "layout/activity_croppy_0".equals(tag)) {
            return new ActivityCroppyBindingImpl(bindingComponent, view);
        }
        // A mismatched root tag gives null here, whereas the generated mapper throws
        // IllegalArgumentException for an invalid tag.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return views == null || views.length == 0 ? null : getDataBinder(bindingComponent, views[0], layoutId);
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/fragment_image_crop_0".equals(tag)) {
            return R.layout.fragment_image_crop;
        }
        return "layout/activity_croppy_0".equals(tag) ? R.layout.activity_croppy : 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return id == BR.viewState ? "viewState" : id == BR._all ? "_all" : null;
    }
}
