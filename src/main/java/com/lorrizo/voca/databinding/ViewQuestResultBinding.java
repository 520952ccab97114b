/*
 * Exposes the views of the view_quest_result layout as public final fields, and offers static
 * factories that build an instance either by inflating that layout or by attaching to a view
 * already inflated from it. Every factory ends in the androidx data binding library, which creates
 * the concrete subclass for the layout id and hands the located views up through the constructor.
 * The class declares no variable setters, so callers only read the fields after creation.
 */
package com.lorrizo.voca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorrizo.voca.ai.R;
import com.lorrizo.voca.widgets.RipplePulseView;

/**
 * Abstract, so an instance only exists through the subclass that locates the layout's views and
 * passes them to the constructor.
 */
public abstract class ViewQuestResultBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton btnGO;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final AppCompatImageView imgCloud;

    @NonNull
    public final AppCompatImageView imgFrequency;

    @NonNull
    public final AppCompatImageView imgGoals;

    @NonNull
    public final AppCompatImageView imgMotivation;

    @NonNull
    public final AppCompatImageView imgPlay;

    @NonNull
    public final AppCompatImageView imgTopic;

    @NonNull
    public final AppCompatImageView mic;

    /**
     * The only field typed as an app widget; every other field is a platform, appcompat or
     * constraintlayout view.
     */
    @NonNull
    public final RipplePulseView ripple;

    @NonNull
    public final AppCompatTextView txtExpressions;

    @NonNull
    public final AppCompatTextView txtFrequency;

    @NonNull
    public final AppCompatTextView txtGoal;

    @NonNull
    public final AppCompatTextView txtInclude;

    @NonNull
    public final AppCompatTextView txtInfo;

    @NonNull
    public final AppCompatTextView txtMotivation;

    @NonNull
    public final AppCompatTextView txtTip;

    @NonNull
    public final AppCompatTextView txtTitle;

    @NonNull
    public final AppCompatTextView txtTopic;

    @NonNull
    public final AppCompatTextView txtTopics;

    @NonNull
    public final FrameLayout viewRipper;

    @NonNull
    public final View viewSplit1;

    @NonNull
    public final View viewSplit2;

    /**
     * Stores each view exactly once. The parameter order must match the order in which the
     * subclass passes them: many parameters share a type, so a swap would still compile but point
     * a field at the wrong view.
     */
    public ViewQuestResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
          AppCompatButton btnGO, Guideline guideline, AppCompatImageView imgCloud,
          AppCompatImageView imgFrequency, AppCompatImageView imgGoals,
          AppCompatImageView imgMotivation, AppCompatImageView imgPlay, AppCompatImageView imgTopic,
          AppCompatImageView mic, RipplePulseView ripple, AppCompatTextView txtExpressions,
          AppCompatTextView txtFrequency, AppCompatTextView txtGoal, AppCompatTextView txtInclude,
          AppCompatTextView txtInfo, AppCompatTextView txtMotivation, AppCompatTextView txtTip,
          AppCompatTextView txtTitle, AppCompatTextView txtTopic, AppCompatTextView txtTopics,
          FrameLayout viewRipper, View viewSplit1, View viewSplit2) {
        // _localFieldCount tells the base class how many observed fields to track; the subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnGO = btnGO;
        this.guideline = guideline;
        this.imgCloud = imgCloud;
        this.imgFrequency = imgFrequency;
        this.imgGoals = imgGoals;
        this.imgMotivation = imgMotivation;
        this.imgPlay = imgPlay;
        this.imgTopic = imgTopic;
        this.mic = mic;
        this.ripple = ripple;
        this.txtExpressions = txtExpressions;
        this.txtFrequency = txtFrequency;
        this.txtGoal = txtGoal;
        this.txtInclude = txtInclude;
        this.txtInfo = txtInfo;
        this.txtMotivation = txtMotivation;
        this.txtTip = txtTip;
        this.txtTitle = txtTitle;
        this.txtTopic = txtTopic;
        this.txtTopics = txtTopics;
        this.viewRipper = viewRipper;
        this.viewSplit1 = viewSplit1;
        this.viewSplit2 = viewSplit2;
    }

    @NonNull
    public static ViewQuestResultBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the library's default binding component. With attachToRoot true the inflated
        // layout is added to root; with false, root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewQuestResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so the caller must add getRoot() to a
        // container itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewQuestResultBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflation goes through the base class by layout id, and the result is cast to this type;
        // component may be null.
        return ViewDataBinding.<ViewQuestResultBinding>inflateInternal(inflater, R.layout.view_quest_result, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ViewQuestResultBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable Object component) {
        // Same as the four-argument form with root null and attachToRoot false.
        return ViewDataBinding.<ViewQuestResultBinding>inflateInternal(inflater, R.layout.view_quest_result, null, false, component);
    }

    public static ViewQuestResultBinding bind(@NonNull View view) {
        // For a view inflated elsewhere from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewQuestResultBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind looks up a binding for the view by layout id; the cast holds only when the
        // view came from view_quest_result.
        return (ViewQuestResultBinding)bind(component, view, R.layout.view_quest_result);
    }
}
