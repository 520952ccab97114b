/*
 * Declares the streak screen's binding: a bindable StreakVM slot and final references to ten
 * views, including the back and month navigation buttons, a calendar RecyclerView and several text
 * views. A subclass constructor supplies every view. The static inflate and bind overloads resolve
 * R.layout.activity_streak through ViewDataBinding and cast the result to this type. The overloads
 * without a component argument use DataBindingUtil's default component.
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
import com.lorrizo.voca.module.progress.streak.StreakVM;

@SuppressWarnings("unchecked")
public abstract class ActivityStreakBinding extends ViewDataBinding {

    @Bindable
    protected StreakVM mViewModel;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView btnBack;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView btnNextMonth;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView btnPrevMonth;
    @NonNull
    public final android.widget.LinearLayout layoutBestRecord;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvCalendar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtBestDays;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtMonthTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtRecordsTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtStreakCount;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtTitle;

    /**
     * Views arrive sorted by field name, not in layout order. A subclass must pass its bindings
     * array slots in exactly this sequence, or fields receive the wrong views or the casts fail.
     */
    public ActivityStreakBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView btnBack
        , androidx.appcompat.widget.AppCompatImageView btnNextMonth
        , androidx.appcompat.widget.AppCompatImageView btnPrevMonth
        , android.widget.LinearLayout layoutBestRecord
        , androidx.recyclerview.widget.RecyclerView rvCalendar
        , androidx.appcompat.widget.AppCompatTextView txtBestDays
        , androidx.appcompat.widget.AppCompatTextView txtMonthTitle
        , androidx.appcompat.widget.AppCompatTextView txtRecordsTitle
        , androidx.appcompat.widget.AppCompatTextView txtStreakCount
        , androidx.appcompat.widget.AppCompatTextView txtTitle
    ) {
        // The parent call must come first; after it, each final field is assigned once and never
        // changes.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.btnNextMonth = btnNextMonth;
        this.btnPrevMonth = btnPrevMonth;
        this.layoutBestRecord = layoutBestRecord;
        this.rvCalendar = rvCalendar;
        this.txtBestDays = txtBestDays;
        this.txtMonthTitle = txtMonthTitle;
        this.txtRecordsTitle = txtRecordsTitle;
        this.txtStreakCount = txtStreakCount;
        this.txtTitle = txtTitle;
    }

    /**
     * Each subclass decides whether storing the view model marks bindings dirty or schedules a
     * rebind.
     */
    public abstract void setViewModel(@Nullable StreakVM viewModel);

    @Nullable
    public StreakVM getViewModel() {
        // Returns null until a view model is set; reading it never triggers bindings.
        return mViewModel;
    }

    @NonNull
    public static ActivityStreakBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityStreakBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot true adds the inflated layout to root; false only inflates it.
        return ViewDataBinding.<ActivityStreakBinding>inflateInternal(inflater, R.layout.activity_streak, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityStreakBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument overload, which inflates without a parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityStreakBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passing null as parent and false for attach leaves placing the root view to the caller.
        return ViewDataBinding.<ActivityStreakBinding>inflateInternal(inflater, R.layout.activity_streak, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityStreakBinding bind(@NonNull View view) {
        // Delegates with the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityStreakBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps views already inflated from activity_streak. The cast throws ClassCastException if
        // the layout maps to another binding type.
        return (ActivityStreakBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_streak);
    }
}
