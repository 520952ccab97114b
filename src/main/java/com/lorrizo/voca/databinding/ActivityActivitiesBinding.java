/*
 * Holds the five views of the activity_activities layout and the ActivitiesVM bound to it, and
 * offers static factories that either inflate that layout or wrap a view that is already inflated.
 * The plain inflate and bind overloads pass DataBindingUtil's default component to the deprecated
 * overloads. Those call ViewDataBinding.inflateInternal or bind with R.layout.activity_activities,
 * and the data binding library then builds the concrete subclass. The view fields are final and
 * are set once in the constructor, so only mViewModel changes over the binding's lifetime, and
 * only through the abstract setViewModel.
 */
package com.lorrizo.voca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrizo.voca.ai.R;
import com.lorrizo.voca.module.progress.activities.ActivitiesVM;

public abstract class ActivityActivitiesBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final RecyclerView rvActivities;

  @NonNull
  public final AppCompatTextView txtLoading;

  @NonNull
  public final AppCompatTextView txtTitle;

  @NonNull
  public final LinearLayout viewEmpty;

  /**
   * Only the subclass's setViewModel writes this field, and getViewModel returns it as is, so it
   * stays null until a model is set.
   */
  @Bindable
  protected ActivitiesVM mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields it must track. The views are
   * stored exactly as passed, so they must all come from the same inflated layout.
   */
  public ActivityActivitiesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnBack, RecyclerView rvActivities, AppCompatTextView txtLoading,
      AppCompatTextView txtTitle, LinearLayout viewEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.rvActivities = rvActivities;
    this.txtLoading = txtLoading;
    this.txtTitle = txtTitle;
    this.viewEmpty = viewEmpty;
  }

  public abstract void setViewModel(@Nullable ActivitiesVM viewModel);

  @Nullable
  public ActivitiesVM getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityActivitiesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library picks the concrete binding class from the layout id, which is why this method
    // returns the abstract type.
    return ViewDataBinding.<ActivityActivitiesBinding>inflateInternal(inflater, R.layout.activity_activities, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityActivitiesBinding>inflateInternal(inflater, R.layout.activity_activities, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityActivitiesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an activity_activities layout.
    return (ActivityActivitiesBinding)bind(component, view, R.layout.activity_activities);
  }
}
