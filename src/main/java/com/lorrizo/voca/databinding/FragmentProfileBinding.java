/*
 * Declares the typed view handles for the profile screen layout and the factory methods that
 * produce them. Eleven rows are held as ItemProfileRowBinding instances, alongside a
 * NestedScrollView, six AppCompatTextViews, five LinearLayout sections and a ProfilePremiumView,
 * all assigned once in the constructor. The view model field is left for a concrete subclass to
 * fill through the abstract setViewModel. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_profile, using
 * the default DataBindingComponent when none is given.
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

public abstract class FragmentProfileBinding extends ViewDataBinding {
  /**
   * Each row is a binding object rather than a plain view, so its title, value, icon, colors,
   * visibility switches and click listener are set through the ItemProfileRowBinding setters.
   */
  @NonNull
  public final com.lorrizo.voca.databinding.ItemProfileRowBinding rowDeleteAccount;

  @NonNull
  public final com.lorrizo.voca.databinding.ItemProfileRowBinding rowJoinDiscord;

  @NonNull
  public final com.lorrizo.voca.databinding.ItemProfileRowBinding rowLearnLang;

  @NonNull
  public final com.lorrizo.voca.databinding.ItemProfileRowBinding rowLevel;

  @NonNull
  public final com.lorrizo.voca.databinding.ItemProfileRowBinding rowLogout;

  @NonNull
  public final com.lorrizo.voca.databinding.ItemProfileRowBinding rowMotivation;

  @NonNull
  public final com.lorrizo.voca.databinding.ItemProfileRowBinding rowNativeLang;

  @NonNull
  public final com.lorrizo.voca.databinding.ItemProfileRowBinding rowPrivacy;

  @NonNull
  public final com.lorrizo.voca.databinding.ItemProfileRowBinding rowSupportMail;

  @NonNull
  public final com.lorrizo.voca.databinding.ItemProfileRowBinding rowTopics;

  @NonNull
  public final com.lorrizo.voca.databinding.ItemProfileRowBinding rowTos;

  @NonNull
  public final androidx.core.widget.NestedScrollView scrollContent;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView txtAccount;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView txtDanger;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView txtLegal;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView txtPersonalPlan;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView txtSupport;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView txtTitle;

  @NonNull
  public final android.widget.LinearLayout viewAccount;

  @NonNull
  public final android.widget.LinearLayout viewDanger;

  @NonNull
  public final android.widget.LinearLayout viewLegal;

  @NonNull
  public final android.widget.LinearLayout viewPersonalPlan;

  @NonNull
  public final com.lorrizo.voca.widgets.ProfilePremiumView viewPremium;

  @NonNull
  public final android.widget.LinearLayout viewSupport;

  /**
   * This is null until a subclass's setViewModel stores a value, and getViewModel returns it
   * unchanged, including null.
   */
  @Bindable
  protected com.lorrizo.voca.module.profile.ProfileVM mViewModel;

  /**
   * _localFieldCount is forwarded to ViewDataBinding, which sizes its table of observed fields
   * from it. Each remaining argument is copied to the field of the same name, so a caller must
   * pass them in exactly this order.
   */
  public FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.lorrizo.voca.databinding.ItemProfileRowBinding rowDeleteAccount,
      com.lorrizo.voca.databinding.ItemProfileRowBinding rowJoinDiscord,
      com.lorrizo.voca.databinding.ItemProfileRowBinding rowLearnLang,
      com.lorrizo.voca.databinding.ItemProfileRowBinding rowLevel,
      com.lorrizo.voca.databinding.ItemProfileRowBinding rowLogout,
      com.lorrizo.voca.databinding.ItemProfileRowBinding rowMotivation,
      com.lorrizo.voca.databinding.ItemProfileRowBinding rowNativeLang,
      com.lorrizo.voca.databinding.ItemProfileRowBinding rowPrivacy,
      com.lorrizo.voca.databinding.ItemProfileRowBinding rowSupportMail,
      com.lorrizo.voca.databinding.ItemProfileRowBinding rowTopics,
      com.lorrizo.voca.databinding.ItemProfileRowBinding rowTos,
      androidx.core.widget.NestedScrollView scrollContent,
      androidx.appcompat.widget.AppCompatTextView txtAccount,
      androidx.appcompat.widget.AppCompatTextView txtDanger,
      androidx.appcompat.widget.AppCompatTextView txtLegal,
      androidx.appcompat.widget.AppCompatTextView txtPersonalPlan,
      androidx.appcompat.widget.AppCompatTextView txtSupport,
      androidx.appcompat.widget.AppCompatTextView txtTitle,
      android.widget.LinearLayout viewAccount,
      android.widget.LinearLayout viewDanger,
      android.widget.LinearLayout viewLegal,
      android.widget.LinearLayout viewPersonalPlan,
      com.lorrizo.voca.widgets.ProfilePremiumView viewPremium,
      android.widget.LinearLayout viewSupport) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rowDeleteAccount = rowDeleteAccount;
    this.rowJoinDiscord = rowJoinDiscord;
    this.rowLearnLang = rowLearnLang;
    this.rowLevel = rowLevel;
    this.rowLogout = rowLogout;
    this.rowMotivation = rowMotivation;
    this.rowNativeLang = rowNativeLang;
    this.rowPrivacy = rowPrivacy;
    this.rowSupportMail = rowSupportMail;
    this.rowTopics = rowTopics;
    this.rowTos = rowTos;
    this.scrollContent = scrollContent;
    this.txtAccount = txtAccount;
    this.txtDanger = txtDanger;
    this.txtLegal = txtLegal;
    this.txtPersonalPlan = txtPersonalPlan;
    this.txtSupport = txtSupport;
    this.txtTitle = txtTitle;
    this.viewAccount = viewAccount;
    this.viewDanger = viewDanger;
    this.viewLegal = viewLegal;
    this.viewPersonalPlan = viewPersonalPlan;
    this.viewPremium = viewPremium;
    this.viewSupport = viewSupport;
  }

  /**
   * This is declared abstract, and getViewModel reads only mViewModel, so a value set here is
   * visible through the getter only once a subclass stores it there.
   */
  public abstract void setViewModel(@Nullable com.lorrizo.voca.module.profile.ProfileVM viewModel);

  @Nullable
  public com.lorrizo.voca.module.profile.ProfileVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, null, false, component);
  }

  /**
   * This wraps an already inflated view instead of inflating a new one, and the view is expected
   * to be the root of an R.layout.fragment_profile tree.
   */
  public static FragmentProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding returned for R.layout.fragment_profile being a
    // FragmentProfileBinding subclass.
    return (FragmentProfileBinding)bind(component, view, R.layout.fragment_profile);
  }
}
