/*
 * Base type for the dialog_preview_access layout binding. It exposes the code input and the cancel
 * and confirm texts as final fields. Its static inflate overloads fill in the default component
 * and load R.layout.dialog_preview_access, with or without a parent, while bind wraps a view that
 * is already inflated. A subclass supplies the three views through the constructor.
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

public abstract class DialogPreviewAccessBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText etCode;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCancel;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvConfirm;

  /**
   * The three views must be passed in field order: code input, then cancel, then confirm.
   */
  public DialogPreviewAccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatEditText etCode,
      androidx.appcompat.widget.AppCompatTextView tvCancel,
      androidx.appcompat.widget.AppCompatTextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCode = etCode;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static DialogPreviewAccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPreviewAccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Forwards the layout id so that ViewDataBinding can choose the binding class registered for
    // this layout.
    return ViewDataBinding.<DialogPreviewAccessBinding>inflateInternal(inflater, R.layout.dialog_preview_access, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPreviewAccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPreviewAccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and does not attach, so the caller places the root.
    return ViewDataBinding.<DialogPreviewAccessBinding>inflateInternal(inflater, R.layout.dialog_preview_access, null, false, component);
  }

  public static DialogPreviewAccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPreviewAccessBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the dialog's root view; the cast narrows the library's result to this type.
    return (DialogPreviewAccessBinding)bind(component, view, R.layout.dialog_preview_access);
  }
}
