/*
 * Declares the typed view references for the overlay_call_guide layout and the static ways to get
 * a binding for it. inflate builds the views from that layout, and bind wraps views already
 * inflated from it. The overloads without a component pass DataBindingUtil's default component to
 * the deprecated ones, which hand the layout id to ViewDataBinding. The fields are final and set
 * once by the constructor, so the references stay fixed for the binding's life; a concrete
 * subclass supplies the views.
 */
package com.lorrizo.voca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorrizo.voca.ai.R;

public abstract class OverlayCallGuideBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView arrowStepMuteMic;

  /**
   * Guidelines only anchor the positions of other views and draw nothing themselves.
   */
  @NonNull
  public final Guideline glMockTop10;

  @NonNull
  public final Guideline glMockTop85;

  @NonNull
  public final AppCompatImageView imgMockAIVoice;

  @NonNull
  public final AppCompatImageView imgMockEndCall;

  @NonNull
  public final AppCompatImageView imgMockMicroState;

  @NonNull
  public final AppCompatImageView ivStepTapWordArrow;

  @NonNull
  public final LinearLayout mockChatArea;

  /**
   * This is a ConstraintLayout Group, so changing its visibility changes all the views it
   * references together.
   */
  @NonNull
  public final Group stepMuteMic;

  @NonNull
  public final LinearLayout stepTapWord;

  @NonNull
  public final TextView tvMockAiMsg1;

  @NonNull
  public final AppCompatTextView txtMockInterrupt;

  @NonNull
  public final AppCompatTextView txtStepMuteMic;

  @NonNull
  public final View vGuideScrim;

  @NonNull
  public final View vTopMask;

  /**
   * Receives views the subclass has already located. _localFieldCount is passed up to
   * ViewDataBinding as the number of observable fields the binding watches.
   */
  public OverlayCallGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView arrowStepMuteMic, Guideline glMockTop10, Guideline glMockTop85,
      AppCompatImageView imgMockAIVoice, AppCompatImageView imgMockEndCall,
      AppCompatImageView imgMockMicroState, AppCompatImageView ivStepTapWordArrow,
      LinearLayout mockChatArea, Group stepMuteMic, LinearLayout stepTapWord, TextView tvMockAiMsg1,
      AppCompatTextView txtMockInterrupt, AppCompatTextView txtStepMuteMic, View vGuideScrim,
      View vTopMask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowStepMuteMic = arrowStepMuteMic;
    this.glMockTop10 = glMockTop10;
    this.glMockTop85 = glMockTop85;
    this.imgMockAIVoice = imgMockAIVoice;
    this.imgMockEndCall = imgMockEndCall;
    this.imgMockMicroState = imgMockMicroState;
    this.ivStepTapWordArrow = ivStepTapWordArrow;
    this.mockChatArea = mockChatArea;
    this.stepMuteMic = stepMuteMic;
    this.stepTapWord = stepTapWord;
    this.tvMockAiMsg1 = tvMockAiMsg1;
    this.txtMockInterrupt = txtMockInterrupt;
    this.txtStepMuteMic = txtStepMuteMic;
    this.vGuideScrim = vGuideScrim;
    this.vTopMask = vTopMask;
  }

  @NonNull
  public static OverlayCallGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OverlayCallGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated tree is added to root as well as returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OverlayCallGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OverlayCallGuideBinding>inflateInternal(inflater, R.layout.overlay_call_guide, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static OverlayCallGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OverlayCallGuideBinding>inflateInternal(inflater, R.layout.overlay_call_guide, null, false, component);
  }

  public static OverlayCallGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OverlayCallGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view inflated from overlay_call_guide, using the
    // layout id to pick the class. The cast narrows the general ViewDataBinding result.
    return (OverlayCallGuideBinding)bind(component, view, R.layout.overlay_call_guide);
  }
}
