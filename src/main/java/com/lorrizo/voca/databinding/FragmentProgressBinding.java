/*
 * Declares the view handles and view model slot for the progress screen, plus static factories
 * that inflate or bind the fragment_progress layout. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with that layout id, and the forms without a component
 * argument fill in DataBindingUtil.getDefaultComponent(). A concrete subclass supplies
 * setViewModel and writes mViewModel, which getViewModel only reads.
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
import com.lorrizo.voca.module.progress.ProgressVM;

/**
 * Every view field is final and non-null, assigned once in the constructor from views in the
 * inflated layout. Callers can use them directly once inflate or bind returns.
 */
public abstract class FragmentProgressBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnActivitiesMore;

  @NonNull
  public final LinearLayout btnStreakMore;

  @NonNull
  public final AppCompatImageView imgStageLevel;

  @NonNull
  public final AppCompatImageView imgStreakFire;

  @NonNull
  public final LinearLayout layoutBasicInfo;

  @NonNull
  public final LinearLayout layoutWeekDots;

  @NonNull
  public final RecyclerView rvActivities;

  @NonNull
  public final AppCompatTextView txtBestStreak;

  @NonNull
  public final AppCompatTextView txtGoalIcon;

  @NonNull
  public final AppCompatTextView txtGoalValue;

  @NonNull
  public final AppCompatTextView txtLangFlag;

  @NonNull
  public final AppCompatTextView txtLangValue;

  @NonNull
  public final AppCompatTextView txtStageValue;

  @NonNull
  public final AppCompatTextView txtStreakDays;

  @NonNull
  public final AppCompatTextView txtTitle;

  @NonNull
  public final LinearLayout viewActivitiesEmpty;

  /**
   * Holds the screen's model. It stays null until the subclass's setViewModel stores one, and
   * getViewModel returns it as is.
   */
  @Bindable
  protected ProgressVM mViewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding and fixes how many observed fields the
   * subclass can track. The view arguments are stored unchanged under the fields of the same name.
   */
  public FragmentProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnActivitiesMore, LinearLayout btnStreakMore, AppCompatImageView imgStageLevel,
      AppCompatImageView imgStreakFire, LinearLayout layoutBasicInfo, LinearLayout layoutWeekDots,
      RecyclerView rvActivities, AppCompatTextView txtBestStreak, AppCompatTextView txtGoalIcon,
      AppCompatTextView txtGoalValue, AppCompatTextView txtLangFlag,
      AppCompatTextView txtLangValue, AppCompatTextView txtStageValue,
      AppCompatTextView txtStreakDays, AppCompatTextView txtTitle,
      LinearLayout viewActivitiesEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnActivitiesMore = btnActivitiesMore;
    this.btnStreakMore = btnStreakMore;
    this.imgStageLevel = imgStageLevel;
    this.imgStreakFire = imgStreakFire;
    this.layoutBasicInfo = layoutBasicInfo;
    this.layoutWeekDots = layoutWeekDots;
    this.rvActivities = rvActivities;
    this.txtBestStreak = txtBestStreak;
    this.txtGoalIcon = txtGoalIcon;
    this.txtGoalValue = txtGoalValue;
    this.txtLangFlag = txtLangFlag;
    this.txtLangValue = txtLangValue;
    this.txtStageValue = txtStageValue;
    this.txtStreakDays = txtStreakDays;
    this.txtTitle = txtTitle;
    this.viewActivitiesEmpty = viewActivitiesEmpty;
  }

  public abstract void setViewModel(@Nullable ProgressVM viewModel);

  @Nullable
  public ProgressVM getViewModel() {
    return mViewModel;
  }

  /**
   * Short form of the four-argument inflate. When attachToRoot is true the inflated view is added
   * to root, so root may be null only when attachToRoot is false.
   */
  @NonNull
  public static FragmentProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static FragmentProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from fragment_progress instead of inflating a new one, using the
   * default component.
   */
  @NonNull
  public static FragmentProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProgressBinding>inflateInternal(inflater, R.layout.fragment_progress, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentProgressBinding>inflateInternal(inflater, R.layout.fragment_progress, null, false, component);
  }

  /**
   * The result of the base bind call is cast to this type, so the view passed in is expected to
   * come from fragment_progress.
   */
  @Deprecated
  @NonNull
  public static FragmentProgressBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentProgressBinding)bind(component, view, R.layout.fragment_progress);
  }
}
