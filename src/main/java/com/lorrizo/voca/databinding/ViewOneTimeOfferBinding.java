/*
 * Gives typed, non-null access to the twelve id-carrying views of the view_one_time_offer layout:
 * a close image, a subscribe button, a discount container, two guidelines and seven text views.
 * Static inflate overloads build a fresh view tree, and bind overloads wrap a tree that already
 * exists. All of them route through ViewDataBinding with the view_one_time_offer layout id, so the
 * object actually returned is a concrete subclass.
 */
package com.lorrizo.voca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ViewOneTimeOfferBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatButton btnSubscribe;

  @NonNull
  public final ConstraintLayout centerViewDiscount;

  /**
   * Both guidelines are exposed like any other view that carries an id, so code can read or change
   * their positions at run time.
   */
  @NonNull
  public final Guideline guidelineTop10;

  @NonNull
  public final Guideline guidelineTop88;

  @NonNull
  public final AppCompatTextView txtDiscount;

  @NonNull
  public final AppCompatTextView txtHere;

  @NonNull
  public final AppCompatTextView txtLowestEver;

  @NonNull
  public final AppCompatTextView txtOff80;

  @NonNull
  public final AppCompatTextView txtOnlyLeast;

  @NonNull
  public final AppCompatTextView txtTip;

  @NonNull
  public final AppCompatTextView txtTitle;

  /**
   * Parameters come in alphabetical order of field name, and the subclass must pass its cast views
   * in exactly this order. Because seven of them share the AppCompatTextView type, swapping two
   * would still compile but would bind the wrong views. _localFieldCount is the number of
   * observable fields the subclass tracks.
   */
  public ViewOneTimeOfferBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnClose, AppCompatButton btnSubscribe,
      ConstraintLayout centerViewDiscount, Guideline guidelineTop10, Guideline guidelineTop88,
      AppCompatTextView txtDiscount, AppCompatTextView txtHere, AppCompatTextView txtLowestEver,
      AppCompatTextView txtOff80, AppCompatTextView txtOnlyLeast, AppCompatTextView txtTip,
      AppCompatTextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnSubscribe = btnSubscribe;
    this.centerViewDiscount = centerViewDiscount;
    this.guidelineTop10 = guidelineTop10;
    this.guidelineTop88 = guidelineTop88;
    this.txtDiscount = txtDiscount;
    this.txtHere = txtHere;
    this.txtLowestEver = txtLowestEver;
    this.txtOff80 = txtOff80;
    this.txtOnlyLeast = txtOnlyLeast;
    this.txtTip = txtTip;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static ViewOneTimeOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, which passes a null root and false, so the caller must
    // attach the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewOneTimeOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root is used only to build layout params; when it is true, the
    // inflated tree is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewOneTimeOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is written with the fully qualified R class because this file has no R import;
    // it is the same id that bind uses.
    return ViewDataBinding.<ViewOneTimeOfferBinding>inflateInternal(inflater, com.lorrizo.voca.ai.R.layout.view_one_time_offer, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewOneTimeOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewOneTimeOfferBinding>inflateInternal(inflater, com.lorrizo.voca.ai.R.layout.view_one_time_offer, null, false, component);
  }

  public static ViewOneTimeOfferBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewOneTimeOfferBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view passed in is the root of a view_one_time_offer layout.
    return (ViewOneTimeOfferBinding)bind(component, view, com.lorrizo.voca.ai.R.layout.view_one_time_offer);
  }
}
