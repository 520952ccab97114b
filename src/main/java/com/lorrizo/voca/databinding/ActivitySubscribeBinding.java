/*
 * Declares the subscribe screen's binding: a bindable SubscribeVM slot and final references to
 * thirteen views. These include a start button, weekly and yearly SubsItemButton views, several
 * text views and three custom panels: OneTimeOfferView, SubsGuideView and SubsStartView. A
 * subclass constructor supplies every view. The static inflate and bind overloads resolve
 * R.layout.activity_subscribe through ViewDataBinding and cast the result to this type. The
 * overloads without a component argument use DataBindingUtil's default component.
 */
package com.lorrizo.voca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lorrizo.voca.ai.R;
import com.lorrizo.voca.module.subscribe.SubscribeVM;

@SuppressWarnings("unchecked")
public abstract class ActivitySubscribeBinding extends ViewDataBinding {

    @Bindable
    protected SubscribeVM mViewModel;

    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnStartFlow;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline1;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imgCheckMark;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imgClose;
    @NonNull
    public final com.lorrizo.voca.widgets.SubsItemButton sIBWeekly;
    @NonNull
    public final com.lorrizo.voca.widgets.SubsItemButton sIBYearly;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtNeedSubs;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtRestore;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtSusPlanInfo;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtTips;
    @NonNull
    public final com.lorrizo.voca.widgets.OneTimeOfferView viewOneTimeOffer;
    @NonNull
    public final com.lorrizo.voca.widgets.SubsGuideView viewSubsGuide;
    @NonNull
    public final com.lorrizo.voca.widgets.SubsStartView viewSubsStart;

    /**
     * Thirteen views arrive sorted by field name, not by layout position. A subclass must pass its
     * bindings slots in this order, because same-typed neighbours such as sIBWeekly and sIBYearly,
     * or the four text views, would otherwise be swapped silently.
     */
    public ActivitySubscribeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton btnStartFlow
        , androidx.constraintlayout.widget.Guideline guideline1
        , androidx.appcompat.widget.AppCompatImageView imgCheckMark
        , androidx.appcompat.widget.AppCompatImageView imgClose
        , com.lorrizo.voca.widgets.SubsItemButton sIBWeekly
        , com.lorrizo.voca.widgets.SubsItemButton sIBYearly
        , androidx.appcompat.widget.AppCompatTextView txtNeedSubs
        , androidx.appcompat.widget.AppCompatTextView txtRestore
        , androidx.appcompat.widget.AppCompatTextView txtSusPlanInfo
        , androidx.appcompat.widget.AppCompatTextView txtTips
        , com.lorrizo.voca.widgets.OneTimeOfferView viewOneTimeOffer
        , com.lorrizo.voca.widgets.SubsGuideView viewSubsGuide
        , com.lorrizo.voca.widgets.SubsStartView viewSubsStart
    ) {
        // The parent call must come first. _localFieldCount is passed through unchanged and sets
        // how many observable fields the parent tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnStartFlow = btnStartFlow;
        this.guideline1 = guideline1;
        this.imgCheckMark = imgCheckMark;
        this.imgClose = imgClose;
        this.sIBWeekly = sIBWeekly;
        this.sIBYearly = sIBYearly;
        this.txtNeedSubs = txtNeedSubs;
        this.txtRestore = txtRestore;
        this.txtSusPlanInfo = txtSusPlanInfo;
        this.txtTips = txtTips;
        this.viewOneTimeOffer = viewOneTimeOffer;
        this.viewSubsGuide = viewSubsGuide;
        this.viewSubsStart = viewSubsStart;
    }

    /**
     * Each subclass decides whether a new view model marks bindings dirty or requests a rebind.
     */
    public abstract void setViewModel(@Nullable SubscribeVM viewModel);

    @Nullable
    public SubscribeVM getViewModel() {
        // Returns null until a view model is set; no rebind follows from reading it.
        return mViewModel;
    }

    @NonNull
    public static ActivitySubscribeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySubscribeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the layout is added to root. ClassCastException is thrown if
        // the layout maps to another binding type.
        return ViewDataBinding.<ActivitySubscribeBinding>inflateInternal(inflater, R.layout.activity_subscribe, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySubscribeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument overload, which inflates without a parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySubscribeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Null parent and false attach leave placing the root view to the caller.
        return ViewDataBinding.<ActivitySubscribeBinding>inflateInternal(inflater, R.layout.activity_subscribe, null, false, bindingComponent);
    }
    @NonNull
    public static ActivitySubscribeBinding bind(@NonNull View view) {
        // Delegates with the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySubscribeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps views already inflated from activity_subscribe rather than inflating new ones.
        return (ActivitySubscribeBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_subscribe);
    }
}
