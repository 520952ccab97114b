/*
 * Declares the register screen's binding: a bindable RegisterVM slot and final references to six
 * views, all supplied by a subclass constructor. The static inflate and bind overloads resolve
 * R.layout.activity_register through ViewDataBinding and cast the result to this type. The
 * overloads without a component argument fill in DataBindingUtil's default component.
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
import com.lorrizo.voca.module.register.RegisterVM;

@SuppressWarnings("unchecked")
public abstract class ActivityRegisterBinding extends ViewDataBinding {

    @Bindable
    protected RegisterVM mViewModel;

    @NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineTop10;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imgBack;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtPolicy;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtSubTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtTitle;
    @NonNull
    public final android.widget.FrameLayout viewGoogle;

    /**
     * _localFieldCount is how many observable fields the subclass tracks. The views must arrive in
     * the parameter order given here, which the subclass takes from its bindings array slots.
     */
    public ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Guideline guidelineTop10
        , androidx.appcompat.widget.AppCompatImageView imgBack
        , androidx.appcompat.widget.AppCompatTextView txtPolicy
        , androidx.appcompat.widget.AppCompatTextView txtSubTitle
        , androidx.appcompat.widget.AppCompatTextView txtTitle
        , android.widget.FrameLayout viewGoogle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guidelineTop10 = guidelineTop10;
        this.imgBack = imgBack;
        this.txtPolicy = txtPolicy;
        this.txtSubTitle = txtSubTitle;
        this.txtTitle = txtTitle;
        this.viewGoogle = viewGoogle;
    }

    /**
     * Each subclass decides whether storing the view model also marks bindings dirty or requests a
     * rebind.
     */
    public abstract void setViewModel(@Nullable RegisterVM viewModel);

    @Nullable
    public RegisterVM getViewModel() {
        // Returns null until a view model is set; reading it causes no rebind.
        return mViewModel;
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated layout is added to root as a child.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The layout resource must belong to this binding type; a mismatch throws
        // ClassCastException.
        return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, leaving the caller to place the root
        // view.
        return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityRegisterBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityRegisterBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps views already inflated from activity_register instead of inflating new ones.
        return (ActivityRegisterBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_register);
    }
}
