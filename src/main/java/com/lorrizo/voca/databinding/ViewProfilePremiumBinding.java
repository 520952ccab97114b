/*
 * Gives typed access to the five id-carrying views of the view_profile_premium layout: two image
 * views, two text views and a ConstraintLayout container. The factory overloads either inflate the
 * layout or bind to an existing root. They all pass the view_profile_premium id down to
 * ViewDataBinding, and the concrete subclass is supplied by the data binding runtime.
 */
package com.lorrizo.voca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorrizo.voca.ai.R;

public abstract class ViewProfilePremiumBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imgPointer;

  @NonNull
  public final AppCompatImageView imgStar;

  @NonNull
  public final AppCompatTextView txtGetPremium;

  @NonNull
  public final AppCompatTextView txtPeriodTime;

  /**
   * viewPremium is a ConstraintLayout inside the layout; it is separate from the root, which stays
   * private in the subclass.
   */
  @NonNull
  public final ConstraintLayout viewPremium;

  /**
   * Parameters are in alphabetical field order, and the subclass passes its cast views in that
   * same order. The two image views share a type, and so do the two text views, so getting the
   * order wrong would compile but attach the wrong views.
   */
  public ViewProfilePremiumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imgPointer, AppCompatImageView imgStar, AppCompatTextView txtGetPremium,
      AppCompatTextView txtPeriodTime, ConstraintLayout viewPremium) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgPointer = imgPointer;
    this.imgStar = imgStar;
    this.txtGetPremium = txtGetPremium;
    this.txtPeriodTime = txtPeriodTime;
    this.viewPremium = viewPremium;
  }

  @NonNull
  public static ViewProfilePremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to a null root and false, so the returned tree is left detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewProfilePremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated tree is added to root; when it is false, root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewProfilePremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewProfilePremiumBinding>inflateInternal(inflater, R.layout.view_profile_premium, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewProfilePremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewProfilePremiumBinding>inflateInternal(inflater, R.layout.view_profile_premium, null, false, component);
  }

  public static ViewProfilePremiumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewProfilePremiumBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of a view_profile_premium layout; with any other view, the cast to this
    // type cannot hold.
    return (ViewProfilePremiumBinding)bind(component, view, R.layout.view_profile_premium);
  }
}
