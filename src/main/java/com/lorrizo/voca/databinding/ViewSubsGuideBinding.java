/*
 * Exposes the views of the view_subs_guide layout as public final fields, and offers static
 * factories that build an instance by inflating that layout or by attaching to a view already
 * inflated from it. Every factory ends in the androidx data binding library, which creates the
 * concrete subclass for the layout id. Three of the fields are Guidelines and two are
 * ConstraintLayout containers.
 */
package com.lorrizo.voca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorrizo.voca.ai.R;

public abstract class ViewSubsGuideBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton btnGO;

    @NonNull
    public final Guideline guidelineTop;

    @NonNull
    public final Guideline guidelineTop10;

    @NonNull
    public final Guideline guidelineTop85;

    @NonNull
    public final ConstraintLayout viewFreeTry;

    @NonNull
    public final View viewIconBg;

    @NonNull
    public final ConstraintLayout viewReminder;

    /**
     * The parameter order must match the subclass call; the three Guideline parameters share a
     * type, so swapping them would compile but bind the wrong guideline.
     */
    public ViewSubsGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
          AppCompatButton btnGO, Guideline guidelineTop, Guideline guidelineTop10,
          Guideline guidelineTop85, ConstraintLayout viewFreeTry, View viewIconBg,
          ConstraintLayout viewReminder) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnGO = btnGO;
        this.guidelineTop = guidelineTop;
        this.guidelineTop10 = guidelineTop10;
        this.guidelineTop85 = guidelineTop85;
        this.viewFreeTry = viewFreeTry;
        this.viewIconBg = viewIconBg;
        this.viewReminder = viewReminder;
    }

    @NonNull
    public static ViewSubsGuideBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. With attachToRoot true the view is added to root; with
        // false, root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewSubsGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach; the caller adds getRoot() to a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewSubsGuideBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflation goes through the base class by layout id, and the result is cast; component
        // may be null.
        return ViewDataBinding.<ViewSubsGuideBinding>inflateInternal(inflater, R.layout.view_subs_guide, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ViewSubsGuideBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable Object component) {
        // Same as the four-argument form with root null and attachToRoot false.
        return ViewDataBinding.<ViewSubsGuideBinding>inflateInternal(inflater, R.layout.view_subs_guide, null, false, component);
    }

    public static ViewSubsGuideBinding bind(@NonNull View view) {
        // For a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewSubsGuideBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view came from view_subs_guide.
        return (ViewSubsGuideBinding)bind(component, view, R.layout.view_subs_guide);
    }
}
