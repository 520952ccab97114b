/*
 * Exposes the views of the view_subs_start layout as public final fields, and offers static
 * factories that inflate that layout or attach to a view already inflated from it. Every factory
 * resolves through the androidx data binding library by layout id, which creates the concrete
 * subclass and passes the located views to the constructor. The fields pair each title text view
 * with a matching info text view, add icon images and three ConstraintLayout or View containers,
 * and declare no variables, so callers only read them after creation.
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

/**
 * Abstract, so an instance only comes from the subclass that locates these views in the inflated
 * tree.
 */
public abstract class ViewSubsStartBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView imgBell;

    @NonNull
    public final AppCompatImageView imgCheck01;

    @NonNull
    public final AppCompatImageView imgCheck02;

    @NonNull
    public final AppCompatImageView imgCheck03;

    @NonNull
    public final AppCompatImageView imgCrown;

    @NonNull
    public final AppCompatImageView imgUnlock;

    @NonNull
    public final AppCompatTextView txtFreeTitle;

    @NonNull
    public final AppCompatTextView txtImmersive;

    @NonNull
    public final AppCompatTextView txtImmersiveInfo;

    @NonNull
    public final AppCompatTextView txtLearningPath;

    @NonNull
    public final AppCompatTextView txtLearningPathInfo;

    @NonNull
    public final AppCompatTextView txtPractice;

    @NonNull
    public final AppCompatTextView txtPracticeInfo;

    @NonNull
    public final AppCompatTextView txtProTitle;

    @NonNull
    public final AppCompatTextView txtReminder;

    @NonNull
    public final AppCompatTextView txtReminderInfo;

    @NonNull
    public final AppCompatTextView txtStarts;

    @NonNull
    public final AppCompatTextView txtStartsInfo;

    @NonNull
    public final AppCompatTextView txtToday;

    @NonNull
    public final AppCompatTextView txtTodayInfo;

    /**
     * A plain View, so only base View operations are available without a cast.
     */
    @NonNull
    public final View viewPointer;

    /**
     * The containers are ConstraintLayout, so children can be added or constraints changed through
     * them directly.
     */
    @NonNull
    public final ConstraintLayout viewTreeTrial;

    @NonNull
    public final ConstraintLayout viewUnlockPro;

    /**
     * Stores each view once. Most parameters are AppCompatTextView or AppCompatImageView, so the
     * order must match the subclass call exactly: swapping, for example, txtToday and txtTodayInfo
     * would compile but show text in the wrong view.
     */
    public ViewSubsStartBinding(Object _bindingComponent, View _root, int _localFieldCount,
          AppCompatImageView imgBell, AppCompatImageView imgCheck01, AppCompatImageView imgCheck02,
          AppCompatImageView imgCheck03, AppCompatImageView imgCrown, AppCompatImageView imgUnlock,
          AppCompatTextView txtFreeTitle, AppCompatTextView txtImmersive,
          AppCompatTextView txtImmersiveInfo, AppCompatTextView txtLearningPath,
          AppCompatTextView txtLearningPathInfo, AppCompatTextView txtPractice,
          AppCompatTextView txtPracticeInfo, AppCompatTextView txtProTitle,
          AppCompatTextView txtReminder, AppCompatTextView txtReminderInfo,
          AppCompatTextView txtStarts, AppCompatTextView txtStartsInfo, AppCompatTextView txtToday,
          AppCompatTextView txtTodayInfo, View viewPointer, ConstraintLayout viewTreeTrial,
          ConstraintLayout viewUnlockPro) {
        // _localFieldCount is the number of observed fields the base class tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.imgBell = imgBell;
        this.imgCheck01 = imgCheck01;
        this.imgCheck02 = imgCheck02;
        this.imgCheck03 = imgCheck03;
        this.imgCrown = imgCrown;
        this.imgUnlock = imgUnlock;
        this.txtFreeTitle = txtFreeTitle;
        this.txtImmersive = txtImmersive;
        this.txtImmersiveInfo = txtImmersiveInfo;
        this.txtLearningPath = txtLearningPath;
        this.txtLearningPathInfo = txtLearningPathInfo;
        this.txtPractice = txtPractice;
        this.txtPracticeInfo = txtPracticeInfo;
        this.txtProTitle = txtProTitle;
        this.txtReminder = txtReminder;
        this.txtReminderInfo = txtReminderInfo;
        this.txtStarts = txtStarts;
        this.txtStartsInfo = txtStartsInfo;
        this.txtToday = txtToday;
        this.txtTodayInfo = txtTodayInfo;
        this.viewPointer = viewPointer;
        this.viewTreeTrial = viewTreeTrial;
        this.viewUnlockPro = viewUnlockPro;
    }

    @NonNull
    public static ViewSubsStartBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. With attachToRoot true the layout is added to root; with
        // false, root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewSubsStartBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent or attaching, so the caller must add getRoot() to a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewSubsStartBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflation goes through the base class using this layout id, and the result is cast to
        // this type; component may be null.
        return ViewDataBinding.<ViewSubsStartBinding>inflateInternal(inflater, R.layout.view_subs_start, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ViewSubsStartBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable Object component) {
        // Same as the four-argument form with root null and attachToRoot false.
        return ViewDataBinding.<ViewSubsStartBinding>inflateInternal(inflater, R.layout.view_subs_start, null, false, component);
    }

    public static ViewSubsStartBinding bind(@NonNull View view) {
        // For a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewSubsStartBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind finds the binding by layout id; the cast holds only when the view came
        // from view_subs_start.
        return (ViewSubsStartBinding)bind(component, view, R.layout.view_subs_start);
    }
}
