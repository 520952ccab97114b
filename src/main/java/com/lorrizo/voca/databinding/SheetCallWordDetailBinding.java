/*
 * Declares typed references to the eighteen views of the sheet_call_word_detail layout and the
 * static ways to get a binding for it. inflate builds the views from that layout, optionally
 * attaching them to a parent, and bind wraps views already inflated from it. Both resolve the
 * concrete binding class through ViewDataBinding using the layout id, and the overloads without a
 * component use DataBindingUtil's default one. Every field is final and set once in the
 * constructor, so callers reach views through these fields instead of looking them up.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorrizo.voca.ai.R;
import com.lorrizo.voca.widgets.LoadingSpinnerView;

public abstract class SheetCallWordDetailBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout btnSaveVocab;

  @NonNull
  public final ConstraintLayout cardExample;

  @NonNull
  public final FrameLayout flExampleSpeaker;

  @NonNull
  public final FrameLayout flWordSpeaker;

  @NonNull
  public final AppCompatImageView ivBookmark;

  @NonNull
  public final AppCompatImageView ivExampleSpeaker;

  @NonNull
  public final AppCompatImageView ivWordSpeaker;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final FrameLayout layoutLoading;

  /**
   * Typed as the app's LoadingSpinnerView, so its own methods can be called without a cast.
   */
  @NonNull
  public final LoadingSpinnerView spinnerExampleSpeaker;

  @NonNull
  public final LoadingSpinnerView spinnerWordSpeaker;

  @NonNull
  public final AppCompatTextView tvExampleLabel;

  @NonNull
  public final AppCompatTextView tvExampleSentence;

  @NonNull
  public final AppCompatTextView tvExampleTranslation;

  @NonNull
  public final AppCompatTextView tvExplanation;

  @NonNull
  public final AppCompatTextView tvPronunciation;

  @NonNull
  public final AppCompatTextView tvSaveLabel;

  @NonNull
  public final AppCompatTextView tvWord;

  /**
   * Parameters arrive in alphabetical field order and are stored one to one. A subclass must pass
   * them in exactly this order: many share a type, so a swap would still compile but wire the
   * wrong view to a field.
   */
  public SheetCallWordDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout btnSaveVocab, ConstraintLayout cardExample, FrameLayout flExampleSpeaker,
      FrameLayout flWordSpeaker, AppCompatImageView ivBookmark, AppCompatImageView ivExampleSpeaker,
      AppCompatImageView ivWordSpeaker, LinearLayout layoutContent, FrameLayout layoutLoading,
      LoadingSpinnerView spinnerExampleSpeaker, LoadingSpinnerView spinnerWordSpeaker,
      AppCompatTextView tvExampleLabel, AppCompatTextView tvExampleSentence,
      AppCompatTextView tvExampleTranslation, AppCompatTextView tvExplanation,
      AppCompatTextView tvPronunciation, AppCompatTextView tvSaveLabel, AppCompatTextView tvWord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSaveVocab = btnSaveVocab;
    this.cardExample = cardExample;
    this.flExampleSpeaker = flExampleSpeaker;
    this.flWordSpeaker = flWordSpeaker;
    this.ivBookmark = ivBookmark;
    this.ivExampleSpeaker = ivExampleSpeaker;
    this.ivWordSpeaker = ivWordSpeaker;
    this.layoutContent = layoutContent;
    this.layoutLoading = layoutLoading;
    this.spinnerExampleSpeaker = spinnerExampleSpeaker;
    this.spinnerWordSpeaker = spinnerWordSpeaker;
    this.tvExampleLabel = tvExampleLabel;
    this.tvExampleSentence = tvExampleSentence;
    this.tvExampleTranslation = tvExampleTranslation;
    this.tvExplanation = tvExplanation;
    this.tvPronunciation = tvPronunciation;
    this.tvSaveLabel = tvSaveLabel;
    this.tvWord = tvWord;
  }

  @NonNull
  public static SheetCallWordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SheetCallWordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SheetCallWordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id and returns the matching binding, typed here by
    // the explicit type argument.
    return ViewDataBinding.<SheetCallWordDetailBinding>inflateInternal(inflater, R.layout.sheet_call_word_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SheetCallWordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must add the root view to a
    // container itself.
    return ViewDataBinding.<SheetCallWordDetailBinding>inflateInternal(inflater, R.layout.sheet_call_word_detail, null, false, component);
  }

  public static SheetCallWordDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SheetCallWordDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view inflated from sheet_call_word_detail. The cast
    // narrows the general result to this type.
    return (SheetCallWordDetailBinding)bind(component, view, R.layout.sheet_call_word_detail);
  }
}
