/*
 * Holds typed references to the views of the word detail sheet layout and offers static ways to
 * obtain them: inflate builds a fresh view tree from R.layout.sheet_word_detail, and bind wraps a
 * tree that already exists. Each overload without a component argument forwards to the one that
 * takes DataBindingUtil.getDefaultComponent(). The class is abstract and its constructor only
 * stores the views it is given, so a concrete subclass must find them in the tree and pass them
 * in.
 */
package com.lorrizo.voca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import com.lorrizo.voca.widgets.LoadingSpinnerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.lorrizo.voca.ai.R;

public abstract class SheetWordDetailBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flExampleSpeaker;

  @NonNull
  public final FrameLayout flWordSpeaker;

  @NonNull
  public final AppCompatImageView ivExampleSpeaker;

  @NonNull
  public final AppCompatImageView ivWordSpeaker;

  @NonNull
  public final LinearLayout layoutExample;

  @NonNull
  public final LoadingSpinnerView spinnerExampleSpeaker;

  @NonNull
  public final LoadingSpinnerView spinnerWordSpeaker;

  @NonNull
  public final AppCompatTextView tvExampleSentence;

  @NonNull
  public final AppCompatTextView tvExampleTranslation;

  @NonNull
  public final AppCompatTextView tvExplanation;

  @NonNull
  public final AppCompatTextView tvPronunciation;

  @NonNull
  public final AppCompatTextView tvWord;

  /**
   * Stores each view argument in the field of the same name after the base constructor has
   * registered the root. The twelve views arrive by position and several share a type (two
   * FrameLayouts, two image views, two spinners, five text views), so a caller that swaps two of
   * the same type still compiles but wires the wrong view to the field.
   */
  public SheetWordDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flExampleSpeaker, FrameLayout flWordSpeaker, AppCompatImageView ivExampleSpeaker, AppCompatImageView ivWordSpeaker, LinearLayout layoutExample, LoadingSpinnerView spinnerExampleSpeaker, LoadingSpinnerView spinnerWordSpeaker, AppCompatTextView tvExampleSentence, AppCompatTextView tvExampleTranslation, AppCompatTextView tvExplanation, AppCompatTextView tvPronunciation, AppCompatTextView tvWord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flExampleSpeaker = flExampleSpeaker;
    this.flWordSpeaker = flWordSpeaker;
    this.ivExampleSpeaker = ivExampleSpeaker;
    this.ivWordSpeaker = ivWordSpeaker;
    this.layoutExample = layoutExample;
    this.spinnerExampleSpeaker = spinnerExampleSpeaker;
    this.spinnerWordSpeaker = spinnerWordSpeaker;
    this.tvExampleSentence = tvExampleSentence;
    this.tvExampleTranslation = tvExampleTranslation;
    this.tvExplanation = tvExplanation;
    this.tvPronunciation = tvPronunciation;
    this.tvWord = tvWord;
  }

  @NonNull
  public static SheetWordDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SheetWordDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SheetWordDetailBinding>inflateInternal(inflater, R.layout.sheet_word_detail, root, attachToRoot, component);
  }

  @NonNull
  public static SheetWordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SheetWordDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SheetWordDetailBinding>inflateInternal(inflater, R.layout.sheet_word_detail, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated from this layout instead of creating a new one.
   */
  public static SheetWordDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SheetWordDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (SheetWordDetailBinding)bind(component, view, R.layout.sheet_word_detail);
  }
}
