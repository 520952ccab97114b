/*
 * Builds the concrete binding for view_quest_result by walking an inflated view tree once,
 * collecting each view into an array slot, and passing the slots to the abstract base constructor.
 * The layout has no variables or observed fields, so the rebinding cycle is trivial. invalidateAll
 * sets a dirty flag and asks for a rebind, and executeBindings only clears that flag.
 * hasPendingBindings reports whether the flag is still set.
 */
package com.lorrizo.voca.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ViewQuestResultBindingImpl extends ViewQuestResultBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // 23 entries fill slots 1 to 23 and the array needs 24 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lorrizo.voca.ai.R.id.txtTitle, 1);
        sViewsWithIds.put(com.lorrizo.voca.ai.R.id.viewRipper, 2);
        sViewsWithIds.put(com.lorrizo.voca.ai.R.id.ripple, 3);
        sViewsWithIds.put(com.lorrizo.voca.ai.R.id.mic, 4);
        sViewsWithIds.put(com.lorrizo.voca.ai.R.id.txtInfo, 5);
        sViewsWithIds.put(com.lorrizo.voca.ai.R.id.txtTip, 6);
        sViewsWithIds.put(com.lorrizo.voca.ai.R.id.viewSplit1, 7);
        sViewsWithIds.put(com.lorrizo.voca.ai.R.id.txtInclude, 8);
        sViewsWithIds.put(com.lorrizo.voca.ai.R.id.imgPlay, 9);
        sViewsWithIds.put(com.lorrizo.voca.ai.R.id.txtTopics, 10);
        sViewsWithIds.put(com.lorrizo.voca.ai.R.id.guideline, 11);
        sViewsWithIds.put(com.lorrizo.voca.ai.R.id.imgCloud, 12);
        sViewsWithIds.put(com.lorrizo.voca.ai.R.id.txtExpressions, 13);
        sViewsWithIds.put(com.lorrizo.voca.ai.R.id.viewSplit2, 14);
        sViewsWithIds.put(com.lorrizo.voca.ai.R.id.imgMotivation, 15);
        sViewsWithIds.put(com.lorrizo.voca.ai.R.id.txtMotivation, 16);
        sViewsWithIds.put(com.lorrizo.voca.ai.R.id.imgGoals, 17);
        sViewsWithIds.put(com.lorrizo.voca.ai.R.id.txtGoal, 18);
        sViewsWithIds.put(com.lorrizo.voca.ai.R.id.imgFrequency, 19);
        sViewsWithIds.put(com.lorrizo.voca.ai.R.id.txtFrequency, 20);
        sViewsWithIds.put(com.lorrizo.voca.ai.R.id.imgTopic, 21);
        sViewsWithIds.put(com.lorrizo.voca.ai.R.id.txtTopic, 22);
        sViewsWithIds.put(com.lorrizo.voca.ai.R.id.btnGO, 23);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewQuestResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 24 passed to mapBindings is the array length, one more than the highest slot in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ViewQuestResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type of the matching base-class parameter. For example,
        // R.id.btnGO maps to 23, so bindings[23] becomes btnGO, and R.id.txtTitle maps to 1, so
        // bindings[1] becomes txtTitle. Changing a slot in sViewsWithIds without changing it here
        // would cast or assign the wrong view.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[23]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.lorrizo.voca.widgets.RipplePulseView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.widget.FrameLayout) bindings[2]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[14]
            );
        // Slot 0 holds the root ConstraintLayout, which mapBindings places there itself rather
        // than through sViewsWithIds.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that the layout set on the root so it cannot be mistaken for an unbound
        // tag later.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the binding can be looked up again from that
        // view.
        setRootTag(root);
        // The dirty-flag field starts with all bits set, but its initializer runs before this
        // constructor body, so this call replaces it with 1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because the only state is the whole binding being dirty; there
                // are no variables needing bits of their own.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it now, so several invalidations before
        // the next pass cost only one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings use to write the
            // flag, so a set made on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; every call returns true, whatever the id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so a change never calls for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply to views, so a pass only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
