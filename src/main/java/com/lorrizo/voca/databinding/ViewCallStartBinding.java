/*
 * Exposes btnStart, imgBack and viewAnimated from the view_call_start layout as public fields,
 * built either by inflating R.layout.view_call_start or by binding a tree that already exists. The
 * short inflate and bind overloads forward to the ones that take a component, passing
 * DataBindingUtil.getDefaultComponent().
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

public abstract class ViewCallStartBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatButton btnStart;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgBack;

  @NonNull
  public final android.widget.FrameLayout viewAnimated;

  /**
   * The views arrive by position, but each has a different type here, so a misordered call fails
   * at compile time instead of miswiring a field.
   */
  public ViewCallStartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatButton btnStart,
      androidx.appcompat.widget.AppCompatImageView imgBack,
      android.widget.FrameLayout viewAnimated) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStart = btnStart;
    this.imgBack = imgBack;
    this.viewAnimated = viewAnimated;
  }

  @NonNull
  public static ViewCallStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCallStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewCallStartBinding>inflateInternal(inflater, R.layout.view_call_start, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCallStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCallStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewCallStartBinding>inflateInternal(inflater, R.layout.view_call_start, null, false, component);
  }

  /**
   * Expects a view inflated from view_call_start; it does not inflate anything.
   */
  public static ViewCallStartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCallStartBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewCallStartBinding)bind(component, view, R.layout.view_call_start);
  }
}
