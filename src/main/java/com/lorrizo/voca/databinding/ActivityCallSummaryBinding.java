/*
 * Declares the views and the view model slot for the call summary screen, along with the static
 * ways to obtain a binding for it. inflate creates the activity_call_summary layout, and bind
 * attaches to a view that is already inflated. The non-deprecated overloads supply
 * DataBindingUtil's default component and delegate to the deprecated ones, which pass the fixed
 * layout id to ViewDataBinding. The view fields are final and set once in the constructor, so they
 * stay the same for the life of the binding, while mViewModel changes only through the subclass's
 * setViewModel.
 */
package com.lorrizo.voca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.lorrizo.voca.ai.R;
import com.lorrizo.voca.module.call.summary.CallSummaryVM;
import com.lorrizo.voca.module.call.summary.RollingTimeView;

public abstract class ActivityCallSummaryBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnCloseFlame;

  @NonNull
  public final AppCompatImageView btnCloseLongest;

  @NonNull
  public final AppCompatImageView btnCloseSummary;

  @NonNull
  public final AppCompatTextView btnContinueFlame;

  @NonNull
  public final AppCompatTextView btnContinueLongest;

  @NonNull
  public final AppCompatTextView btnContinueSummary;

  @NonNull
  public final View dividerAfterSentences;

  @NonNull
  public final View dividerAfterWords;

  @NonNull
  public final LinearLayout layoutMinutes;

  @NonNull
  public final LinearLayout layoutNewWords;

  @NonNull
  public final LinearLayout layoutSentences;

  @NonNull
  public final LinearLayout layoutStats;

  @NonNull
  public final LinearLayout layoutTopicComplete;

  @NonNull
  public final LottieAnimationView lottieFlame;

  @NonNull
  public final FrameLayout pageLongestCall;

  @NonNull
  public final FrameLayout pageStreakFlame;

  @NonNull
  public final LinearLayout pageSummary;

  @NonNull
  public final RollingTimeView rollingTimeView;

  @NonNull
  public final RecyclerView rvTranscript;

  @NonNull
  public final AppCompatTextView txtLookHowFar;

  @NonNull
  public final AppCompatTextView txtMinutesConv;

  @NonNull
  public final AppCompatTextView txtNewWords;

  @NonNull
  public final AppCompatTextView txtSentences;

  @NonNull
  public final AppCompatTextView txtStreakDayCount;

  @NonNull
  public final AppCompatTextView txtTopicCompleteLabel;

  @NonNull
  public final AppCompatTextView txtTopicName;

  @Bindable
  protected CallSummaryVM mViewModel;

  /**
   * _localFieldCount is handed to ViewDataBinding unchanged. The view arguments arrive already
   * resolved and are stored in exactly this order, so a caller passing them in the wrong order
   * would silently swap fields of the same type.
   */
  public ActivityCallSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnCloseFlame, AppCompatImageView btnCloseLongest,
      AppCompatImageView btnCloseSummary, AppCompatTextView btnContinueFlame,
      AppCompatTextView btnContinueLongest, AppCompatTextView btnContinueSummary,
      View dividerAfterSentences, View dividerAfterWords, LinearLayout layoutMinutes,
      LinearLayout layoutNewWords, LinearLayout layoutSentences, LinearLayout layoutStats,
      LinearLayout layoutTopicComplete, LottieAnimationView lottieFlame,
      FrameLayout pageLongestCall, FrameLayout pageStreakFlame, LinearLayout pageSummary,
      RollingTimeView rollingTimeView, RecyclerView rvTranscript, AppCompatTextView txtLookHowFar,
      AppCompatTextView txtMinutesConv, AppCompatTextView txtNewWords,
      AppCompatTextView txtSentences, AppCompatTextView txtStreakDayCount,
      AppCompatTextView txtTopicCompleteLabel, AppCompatTextView txtTopicName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCloseFlame = btnCloseFlame;
    this.btnCloseLongest = btnCloseLongest;
    this.btnCloseSummary = btnCloseSummary;
    this.btnContinueFlame = btnContinueFlame;
    this.btnContinueLongest = btnContinueLongest;
    this.btnContinueSummary = btnContinueSummary;
    this.dividerAfterSentences = dividerAfterSentences;
    this.dividerAfterWords = dividerAfterWords;
    this.layoutMinutes = layoutMinutes;
    this.layoutNewWords = layoutNewWords;
    this.layoutSentences = layoutSentences;
    this.layoutStats = layoutStats;
    this.layoutTopicComplete = layoutTopicComplete;
    this.lottieFlame = lottieFlame;
    this.pageLongestCall = pageLongestCall;
    this.pageStreakFlame = pageStreakFlame;
    this.pageSummary = pageSummary;
    this.rollingTimeView = rollingTimeView;
    this.rvTranscript = rvTranscript;
    this.txtLookHowFar = txtLookHowFar;
    this.txtMinutesConv = txtMinutesConv;
    this.txtNewWords = txtNewWords;
    this.txtSentences = txtSentences;
    this.txtStreakDayCount = txtStreakDayCount;
    this.txtTopicCompleteLabel = txtTopicCompleteLabel;
    this.txtTopicName = txtTopicName;
  }

  /**
   * Abstract: the concrete binding decides how a new view model is stored and applied to the
   * views.
   */
  public abstract void setViewModel(@Nullable CallSummaryVM viewModel);

  @Nullable
  public CallSummaryVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCallSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses root for layout parameters; when attachToRoot is true, the new hierarchy is also added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCallSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, which leaves the caller to add the root
    // view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCallSummaryBinding bind(@NonNull View view) {
    // For a view already inflated from activity_call_summary; the layout id passed further down
    // identifies which binding to create.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCallSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with the fixed activity_call_summary layout id.
    return ViewDataBinding.<ActivityCallSummaryBinding>inflateInternal(inflater, R.layout.activity_call_summary, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityCallSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCallSummaryBinding>inflateInternal(inflater, R.layout.activity_call_summary, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityCallSummaryBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this abstract type, so view must come from the activity_call_summary
    // layout for the cast to succeed.
    return (ActivityCallSummaryBinding)bind(component, view, R.layout.activity_call_summary);
  }
}
