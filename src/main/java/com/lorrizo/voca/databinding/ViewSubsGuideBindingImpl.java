/*
 * Builds the concrete binding for view_subs_guide by walking the inflated tree once into an 8-slot
 * array and passing the slots to the base constructor in parameter order. There are no variables
 * or observed fields, so invalidateAll only sets one dirty bit and schedules a pass, and
 * executeBindings only clears it.
 */
package com.lorrizo.voca.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ViewSubsGuideBindingImpl extends ViewSubsGuideBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is kept for the root, so the seven ids take slots 1 to 7 and mapBindings needs an
        // array of 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lorrizo.voca.ai.R.id.viewFreeTry, 1);
        sViewsWithIds.put(com.lorrizo.voca.ai.R.id.guidelineTop10, 2);
        sViewsWithIds.put(com.lorrizo.voca.ai.R.id.viewIconBg, 3);
        sViewsWithIds.put(com.lorrizo.voca.ai.R.id.viewReminder, 4);
        sViewsWithIds.put(com.lorrizo.voca.ai.R.id.guidelineTop, 5);
        sViewsWithIds.put(com.lorrizo.voca.ai.R.id.guidelineTop85, 6);
        sViewsWithIds.put(com.lorrizo.voca.ai.R.id.btnGO, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewSubsGuideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewSubsGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots must line up with sViewsWithIds. For example, guidelineTop maps to 5,
        // guidelineTop10 to 2 and guidelineTop85 to 6, and they are passed in that field order.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.view.View) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout's tag on the root so it is not mistaken for an unbound tag later.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can be found again from the view.
        setRootTag(root);
        // Replaces the all-ones initial flag value with 1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Defers executeBindings, so repeated invalidations collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock as the writers, so a flag set on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; every id returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed with zero local fields, so there is never a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply, so a pass only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
