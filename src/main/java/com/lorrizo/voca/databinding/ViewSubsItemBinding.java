/*
 * Exposes the three text views of the view_subs_item layout as public final fields, with static
 * factories that inflate that layout or attach to a view already inflated from it. All paths go
 * through the androidx data binding library by layout id, which creates the concrete subclass.
 */
package com.lorrizo.voca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorrizo.voca.ai.R;

public abstract class ViewSubsItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView btn3DaysFree;

    @NonNull
    public final AppCompatTextView txtCost;

    @NonNull
    public final AppCompatTextView txtName;

    /**
     * All three parameters are AppCompatTextView, so their order must match the subclass call
     * exactly or the fields would point at the wrong text views without any compile error.
     */
    public ViewSubsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
          AppCompatTextView btn3DaysFree, AppCompatTextView txtCost, AppCompatTextView txtName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btn3DaysFree = btn3DaysFree;
        this.txtCost = txtCost;
        this.txtName = txtName;
    }

    @NonNull
    public static ViewSubsItemBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. attachToRoot decides whether the view is added to root or
        // only takes its layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewSubsItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach; the caller places getRoot() itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewSubsItemBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflation goes through the base class by layout id; component may be null.
        return ViewDataBinding.<ViewSubsItemBinding>inflateInternal(inflater, R.layout.view_subs_item, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ViewSubsItemBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable Object component) {
        // Same as the four-argument form with root null and attachToRoot false.
        return ViewDataBinding.<ViewSubsItemBinding>inflateInternal(inflater, R.layout.view_subs_item, null, false, component);
    }

    public static ViewSubsItemBinding bind(@NonNull View view) {
        // For a view inflated elsewhere from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewSubsItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view that came from view_subs_item.
        return (ViewSubsItemBinding)bind(component, view, R.layout.view_subs_item);
    }
}
