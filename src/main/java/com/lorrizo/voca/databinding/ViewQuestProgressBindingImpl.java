/*
 * Builds the concrete binding for view_quest_progress on a ConstraintLayout root. A static table
 * assigns slots 1 to 12 to the id-carrying views. mapBindings fills a 13-entry array, and the
 * private constructor casts each entry to its widget type in the parent's field order. There are
 * no variables or observables, so the dirty flag only tells pending apart from clean.
 */
package com.lorrizo.voca.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;

import com.lorrizo.voca.ai.R;
import com.lorrizo.voca.widgets.CircularProgressCheckView;
import com.lorrizo.voca.widgets.RipplePulseView;

public class ViewQuestProgressBindingImpl extends ViewQuestProgressBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow the order of the views in the layout; slot 0 is kept for the root.
        sViewsWithIds.put(R.id.guidelineTop30, 1);
        sViewsWithIds.put(R.id.viewRipper, 2);
        sViewsWithIds.put(R.id.ripple, 3);
        sViewsWithIds.put(R.id.mic, 4);
        sViewsWithIds.put(R.id.txtMoment, 5);
        sViewsWithIds.put(R.id.txtTitle, 6);
        sViewsWithIds.put(R.id.viewCPC1, 7);
        sViewsWithIds.put(R.id.txtAnalyzeInterest, 8);
        sViewsWithIds.put(R.id.viewCPC2, 9);
        sViewsWithIds.put(R.id.txtAnalyzeLevel, 10);
        sViewsWithIds.put(R.id.viewCPC3, 11);
        sViewsWithIds.put(R.id.txtAnalyzeGoal, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public ViewQuestProgressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the root plus twelve registered ids; this count must grow whenever a slot is added
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ViewQuestProgressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument reads the slot of its field. For example, mic comes from slot 4, ripple
        // from slot 3, and viewCPC1, viewCPC2 and viewCPC3 from slots 7, 9 and 11. Wrong slot
        // numbers here would surface as a ClassCastException or as a view bound under the wrong
        // field.
        super(bindingComponent, root, 0
            , (Guideline) bindings[1]
            , (AppCompatImageView) bindings[4]
            , (RipplePulseView) bindings[3]
            , (AppCompatTextView) bindings[12]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[10]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[6]
            , (CircularProgressCheckView) bindings[7]
            , (CircularProgressCheckView) bindings[9]
            , (CircularProgressCheckView) bindings[11]
            , (FrameLayout) bindings[2]
            );
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared so that setRootTag can store this binding on it.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A non-zero value is all hasPendingBindings checks for.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no expressions to apply, so a rebind simply marks the binding clean.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
