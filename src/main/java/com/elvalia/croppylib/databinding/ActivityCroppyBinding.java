/*
 * Typed handle for the R.layout.activity_croppy layout that exposes its single FrameLayout,
 * containerCroppy, as a final field. Each inflate overload ends in ViewDataBinding.inflateInternal
 * with that layout id, and passes a null binding component when the caller gives none. bind wraps
 * a view that is already inflated through ViewDataBinding.bind. Callers get instances through
 * these static factories rather than by constructing the class directly.
 */
package com.elvalia.croppylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elvalia.croppylib.R;

public abstract class ActivityCroppyBinding extends ViewDataBinding {

  public final FrameLayout containerCroppy;

  /**
   * Subclasses pass in the view already found in the inflated hierarchy, and because the field is
   * final it stays fixed for the binding's lifetime.
   */
  protected ActivityCroppyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout containerCroppy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerCroppy = containerCroppy;
  }

  public static ActivityCroppyBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static ActivityCroppyBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.<ActivityCroppyBinding>inflateInternal(inflater, R.layout.activity_croppy, root, attachToRoot, bindingComponent);
  }

  public static ActivityCroppyBinding inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  public static ActivityCroppyBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    return ViewDataBinding.<ActivityCroppyBinding>inflateInternal(inflater, R.layout.activity_croppy, null, false, bindingComponent);
  }

  public static ActivityCroppyBinding bind(View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityCroppyBinding bind(View view, Object bindingComponent) {
    return (ActivityCroppyBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.activity_croppy);
  }
}
