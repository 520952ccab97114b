/*
 * Declares typed handles for the topic mode layout (a RecyclerView grid, a TabLayout and a
 * LoadFailedView, each set once in the constructor), plus factory methods that inflate or bind
 * R.layout.fragment_topic_mode. The overloads without a component forward to the ones that take
 * one, passing DataBindingUtil.getDefaultComponent(). Those end in ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind.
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

public abstract class FragmentTopicModeBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvGrid;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  @NonNull
  public final com.lorrizo.voca.widgets.LoadFailedView viewLoadFailed;

  public FragmentTopicModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView rvGrid,
      com.google.android.material.tabs.TabLayout tabLayout,
      com.lorrizo.voca.widgets.LoadFailedView viewLoadFailed) {
    // _localFieldCount goes straight to ViewDataBinding. The three views are stored in the order
    // given, so a caller must pass the grid, the tab layout and the failure view in that order.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvGrid = rvGrid;
    this.tabLayout = tabLayout;
    this.viewLoadFailed = viewLoadFailed;
  }

  @NonNull
  public static FragmentTopicModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only lends layout parameters and the new tree stays
    // detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTopicModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTopicModeBinding>inflateInternal(inflater, R.layout.fragment_topic_mode, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTopicModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTopicModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the tree is inflated standalone, with no
    // container layout parameters.
    return ViewDataBinding.<FragmentTopicModeBinding>inflateInternal(inflater, R.layout.fragment_topic_mode, null, false, component);
  }

  public static FragmentTopicModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTopicModeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an inflated R.layout.fragment_topic_mode tree for the cast to
    // FragmentTopicModeBinding to hold.
    return (FragmentTopicModeBinding)bind(component, view, R.layout.fragment_topic_mode);
  }
}
