/*
 * Holds the sixteen views of the activity_call layout and the CallVM bound to it. The views
 * include the call guide overlay, two guidelines, image and text views, the chat RecyclerView, the
 * AudioWaveformView, the CallStartView and a loading FrameLayout. The static factories follow the
 * same path as the other bindings. The plain inflate and bind overloads add DataBindingUtil's
 * default component and defer to the deprecated overloads. Those call
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_call, and the library builds the
 * concrete subclass. The view fields are final and set once in the constructor. Only mViewModel
 * can change, through the abstract setViewModel that each concrete subclass must provide.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrizo.voca.ai.R;
import com.lorrizo.voca.module.call.CallVM;
import com.lorrizo.voca.module.call.guide.CallGuideOverlay;
import com.lorrizo.voca.widgets.AudioWaveformView;
import com.lorrizo.voca.widgets.CallStartView;

public abstract class ActivityCallBinding extends ViewDataBinding {
  @NonNull
  public final CallGuideOverlay callGuideOverlay;

  /**
   * A Guideline is a ConstraintLayout helper that positions other views and draws nothing, so it
   * is referenced here only for layout changes made in code.
   */
  @NonNull
  public final Guideline glTop10;

  @NonNull
  public final Guideline glTop85;

  @NonNull
  public final AppCompatImageView imgAIVoice;

  @NonNull
  public final AppCompatImageView imgEndCall;

  @NonNull
  public final AppCompatImageView imgMicroState;

  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final AppCompatTextView txtInterrupt;

  @NonNull
  public final AppCompatTextView txtListen;

  @NonNull
  public final AppCompatTextView txtTimeLeft;

  @NonNull
  public final AppCompatTextView txtTimeProgress;

  @NonNull
  public final View vTopMask;

  /**
   * viewAICall is a ConstraintLayout nested inside the layout; its children are also exposed as
   * separate fields.
   */
  @NonNull
  public final ConstraintLayout viewAICall;

  @NonNull
  public final AudioWaveformView viewAudioWave;

  @NonNull
  public final CallStartView viewCallStart;

  @NonNull
  public final FrameLayout viewLoading;

  /**
   * Written only by the subclass's setViewModel; getViewModel returns null until a model has been
   * set.
   */
  @Bindable
  protected CallVM mViewModel;

  /**
   * The sixteen views arrive in this fixed order and are stored without checks, so a subclass must
   * pass each one in the matching position from the same inflated activity_call layout.
   */
  public ActivityCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CallGuideOverlay callGuideOverlay, Guideline glTop10, Guideline glTop85,
      AppCompatImageView imgAIVoice, AppCompatImageView imgEndCall, AppCompatImageView imgMicroState,
      RecyclerView rvChat, AppCompatTextView txtInterrupt, AppCompatTextView txtListen,
      AppCompatTextView txtTimeLeft, AppCompatTextView txtTimeProgress, View vTopMask,
      ConstraintLayout viewAICall, AudioWaveformView viewAudioWave, CallStartView viewCallStart,
      FrameLayout viewLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.callGuideOverlay = callGuideOverlay;
    this.glTop10 = glTop10;
    this.glTop85 = glTop85;
    this.imgAIVoice = imgAIVoice;
    this.imgEndCall = imgEndCall;
    this.imgMicroState = imgMicroState;
    this.rvChat = rvChat;
    this.txtInterrupt = txtInterrupt;
    this.txtListen = txtListen;
    this.txtTimeLeft = txtTimeLeft;
    this.txtTimeProgress = txtTimeProgress;
    this.vTopMask = vTopMask;
    this.viewAICall = viewAICall;
    this.viewAudioWave = viewAudioWave;
    this.viewCallStart = viewCallStart;
    this.viewLoading = viewLoading;
  }

  public abstract void setViewModel(@Nullable CallVM viewModel);

  @Nullable
  public CallVM getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the layout is added to root; with false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library picks the concrete binding class from the layout id, which is why the return
    // type is the abstract class.
    return ViewDataBinding.<ActivityCallBinding>inflateInternal(inflater, R.layout.activity_call, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCallBinding>inflateInternal(inflater, R.layout.activity_call, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityCallBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an activity_call layout.
    return (ActivityCallBinding)bind(component, view, R.layout.activity_call);
  }
}
