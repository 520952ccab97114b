/*
 * Declares typed handles for the word list layout (a RecyclerView and three AppCompatTextViews:
 * tvDelete, tvEdit and tvEmpty), each assigned once in the constructor, plus factory methods for
 * R.layout.fragment_word. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the ones that take one. Those end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind.
 */
package com.lorrizo.voca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.lorrizo.voca.ai.R;

public abstract class FragmentWordBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvWords;

  @NonNull
  public final AppCompatTextView tvDelete;

  @NonNull
  public final AppCompatTextView tvEdit;

  @NonNull
  public final AppCompatTextView tvEmpty;

  public FragmentWordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvWords, AppCompatTextView tvDelete, AppCompatTextView tvEdit, AppCompatTextView tvEmpty) {
    // The three text views share a type and are stored in parameter order, so swapping two of them
    // at a call site would compile and hand each field the wrong view.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvWords = rvWords;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvEmpty = tvEmpty;
  }

  @NonNull
  public static FragmentWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only lends layout parameters and the new tree stays
    // detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWordBinding>inflateInternal(inflater, R.layout.fragment_word, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the word list is inflated detached and without container layout parameters.
    return ViewDataBinding.<FragmentWordBinding>inflateInternal(inflater, R.layout.fragment_word, null, false, component);
  }

  public static FragmentWordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWordBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an inflated R.layout.fragment_word tree, and the
    // result is cast to FragmentWordBinding.
    return (FragmentWordBinding)bind(component, view, R.layout.fragment_word);
  }
}
