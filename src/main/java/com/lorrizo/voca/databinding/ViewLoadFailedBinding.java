/*
 * Gives typed access to the single text view of the view_load_failed layout, and offers static
 * factories that either inflate that layout or attach to a view that has already been inflated.
 * Every overload ends in ViewDataBinding.inflateInternal or bind with the same layout id, so the
 * concrete subclass that comes back is picked by the data binding runtime, not by this class.
 */
package com.lorrizo.voca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorrizo.voca.ai.R;

public abstract class ViewLoadFailedBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView txtTryAgain;

  /**
   * Because the class is abstract, only a subclass constructor can call this; the subclass finds
   * txtTryAgain in the view tree and passes it here already cast.
   */
  public ViewLoadFailedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView txtTryAgain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtTryAgain = txtTryAgain;
  }

  @NonNull
  public static ViewLoadFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes through the component overload, which uses a null root, so the new view is left
    // detached and gets no layout params from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewLoadFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params, following LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewLoadFailedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewLoadFailedBinding>inflateInternal(inflater, R.layout.view_load_failed, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewLoadFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewLoadFailedBinding>inflateInternal(inflater, R.layout.view_load_failed, null, false, component);
  }

  public static ViewLoadFailedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewLoadFailedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view being the root of a view_load_failed layout, because that
    // layout id is what bind is given.
    return (ViewLoadFailedBinding)bind(component, view, R.layout.view_load_failed);
  }
}
