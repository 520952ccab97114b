/*
 * Base type for the activity_question layout binding. It exposes the back image, the page
 * indicator, the ViewPager2 and the two quest widgets, and it holds a QuestionVM variable. A
 * subclass fills the view fields through the constructor and implements setViewModel; getViewModel
 * returns whatever that setter last stored. The static inflate and bind overloads default the
 * component and load R.layout.activity_question.
 */
package com.lorrizo.voca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.lorrizo.voca.ai.R;

public abstract class ActivityQuestionBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgBack;

  @NonNull
  public final me.relex.circleindicator.CircleIndicator3 viewIndicator;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager2;

  @NonNull
  public final com.lorrizo.voca.widgets.QuestProgressView viewQuestProgress;

  @NonNull
  public final com.lorrizo.voca.widgets.QuestResultView viewQuestResult;

  @Bindable
  protected com.lorrizo.voca.module.question.QuestionVM mViewModel;

  /**
   * Views arrive in the same order as the fields, and each final field is assigned exactly once
   * here.
   */
  public ActivityQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView imgBack,
      me.relex.circleindicator.CircleIndicator3 viewIndicator,
      androidx.viewpager2.widget.ViewPager2 viewPager2,
      com.lorrizo.voca.widgets.QuestProgressView viewQuestProgress,
      com.lorrizo.voca.widgets.QuestResultView viewQuestResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.viewIndicator = viewIndicator;
    this.viewPager2 = viewPager2;
    this.viewQuestProgress = viewQuestProgress;
    this.viewQuestResult = viewQuestResult;
  }

  /**
   * Subclasses decide whether storing a new view model also schedules a rebind.
   */
  public abstract void setViewModel(@Nullable com.lorrizo.voca.module.question.QuestionVM viewModel);

  @Nullable
  public com.lorrizo.voca.module.question.QuestionVM getViewModel() {
    // Returns null before the first setViewModel call.
    return mViewModel;
  }

  @NonNull
  public static ActivityQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the view stays detached.
    return ViewDataBinding.<ActivityQuestionBinding>inflateInternal(inflater, R.layout.activity_question, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityQuestionBinding>inflateInternal(inflater, R.layout.activity_question, null, false, component);
  }

  public static ActivityQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated activity_question view; pass its root view.
    return (ActivityQuestionBinding)bind(component, view, R.layout.activity_question);
  }
}
