/*
 * Gives typed access to the view_guest layout, which exposes no child views, so getRoot() is the
 * only view it offers. inflate creates the tree from R.layout.view_guest, bind attaches to an
 * existing one, and the overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.lorrizo.voca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.lorrizo.voca.ai.R;

public abstract class ViewGuestBinding extends ViewDataBinding {
  /**
   * Takes only the root, because there are no child view fields to fill.
   */
  public ViewGuestBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewGuestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewGuestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewGuestBinding>inflateInternal(inflater, R.layout.view_guest, root, attachToRoot, component);
  }

  @NonNull
  public static ViewGuestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewGuestBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewGuestBinding>inflateInternal(inflater, R.layout.view_guest, null, false, component);
  }

  public static ViewGuestBinding bind(@NonNull View view) {
    // Reuses an existing view_guest tree rather than inflating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewGuestBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewGuestBinding)bind(component, view, R.layout.view_guest);
  }
}
