/*
 * Gives typed access to the twelve id-carrying views of the view_quest_progress layout. These
 * include a guideline, a mic image, a RipplePulseView inside a FrameLayout, five text views and
 * three CircularProgressCheckView widgets. The inflate overloads build the tree, and the bind
 * overloads wrap an existing one. All of them pass the view_quest_progress layout id to
 * ViewDataBinding, which returns the concrete subclass.
 */
package com.lorrizo.voca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorrizo.voca.ai.R;
import com.lorrizo.voca.widgets.CircularProgressCheckView;
import com.lorrizo.voca.widgets.RipplePulseView;

public abstract class ViewQuestProgressBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guidelineTop30;

  @NonNull
  public final AppCompatImageView mic;

  /**
   * ripple and the three viewCPC fields are widgets from this app's own widgets package, exposed
   * here without any extra setup.
   */
  @NonNull
  public final RipplePulseView ripple;

  @NonNull
  public final AppCompatTextView txtAnalyzeGoal;

  @NonNull
  public final AppCompatTextView txtAnalyzeInterest;

  @NonNull
  public final AppCompatTextView txtAnalyzeLevel;

  @NonNull
  public final AppCompatTextView txtMoment;

  @NonNull
  public final AppCompatTextView txtTitle;

  @NonNull
  public final CircularProgressCheckView viewCPC1;

  @NonNull
  public final CircularProgressCheckView viewCPC2;

  @NonNull
  public final CircularProgressCheckView viewCPC3;

  /**
   * viewRipper is a FrameLayout; it takes slot 2 in the subclass's table, just before ripple in
   * slot 3.
   */
  @NonNull
  public final FrameLayout viewRipper;

  /**
   * Parameters are in alphabetical field order: guidelineTop30 first and viewRipper last. The
   * subclass must supply its cast views in this sequence. Five text views and three progress views
   * share types, so a mistake in the order would compile but bind the wrong views.
   */
  public ViewQuestProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guidelineTop30, AppCompatImageView mic, RipplePulseView ripple,
      AppCompatTextView txtAnalyzeGoal, AppCompatTextView txtAnalyzeInterest,
      AppCompatTextView txtAnalyzeLevel, AppCompatTextView txtMoment, AppCompatTextView txtTitle,
      CircularProgressCheckView viewCPC1, CircularProgressCheckView viewCPC2,
      CircularProgressCheckView viewCPC3, FrameLayout viewRipper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineTop30 = guidelineTop30;
    this.mic = mic;
    this.ripple = ripple;
    this.txtAnalyzeGoal = txtAnalyzeGoal;
    this.txtAnalyzeInterest = txtAnalyzeInterest;
    this.txtAnalyzeLevel = txtAnalyzeLevel;
    this.txtMoment = txtMoment;
    this.txtTitle = txtTitle;
    this.viewCPC1 = viewCPC1;
    this.viewCPC2 = viewCPC2;
    this.viewCPC3 = viewCPC3;
    this.viewRipper = viewRipper;
  }

  @NonNull
  public static ViewQuestProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls through to the component overload with a null root and false, so the returned view is
    // not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewQuestProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Follows LayoutInflater.inflate: root supplies layout params, and the tree is added to root
    // only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewQuestProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the same layout id as bind, which keeps the inflate and bind paths pointing at one
    // layout.
    return ViewDataBinding.<ViewQuestProgressBinding>inflateInternal(inflater, R.layout.view_quest_progress, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewQuestProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewQuestProgressBinding>inflateInternal(inflater, R.layout.view_quest_progress, null, false, component);
  }

  public static ViewQuestProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewQuestProgressBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to be the root of a view_quest_progress layout.
    return (ViewQuestProgressBinding)bind(component, view, R.layout.view_quest_progress);
  }
}
