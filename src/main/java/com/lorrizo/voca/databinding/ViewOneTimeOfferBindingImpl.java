/*
 * Builds the concrete binding for view_one_time_offer, whose root is a ConstraintLayout. A static
 * table gives each id-carrying view a slot. mapBindings fills a 13-entry array from the view tree,
 * and the private constructor casts each slot into the parent's field order. The layout has no
 * variables or observables, so the dirty flag goes from pending straight to clean.
 */
package com.lorrizo.voca.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.lorrizo.voca.ai.R;

public class ViewOneTimeOfferBindingImpl extends ViewOneTimeOfferBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow the order of the views in the layout, not the parent's alphabetical field
        // order; slot 0 is kept for the root.
        sViewsWithIds.put(R.id.btnClose, 1);
        sViewsWithIds.put(R.id.guidelineTop88, 2);
        sViewsWithIds.put(R.id.btnSubscribe, 3);
        sViewsWithIds.put(R.id.guidelineTop10, 4);
        sViewsWithIds.put(R.id.txtTitle, 5);
        sViewsWithIds.put(R.id.txtTip, 6);
        sViewsWithIds.put(R.id.centerViewDiscount, 7);
        sViewsWithIds.put(R.id.txtHere, 8);
        sViewsWithIds.put(R.id.txtOff80, 9);
        sViewsWithIds.put(R.id.txtDiscount, 10);
        sViewsWithIds.put(R.id.txtOnlyLeast, 11);
        sViewsWithIds.put(R.id.txtLowestEver, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public ViewOneTimeOfferBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the root plus the twelve ids registered above; a smaller size would leave no room
        // for the higher slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ViewOneTimeOfferBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The constructor arguments pick slots in field order. For example, btnSubscribe is read
        // from slot 3, guidelineTop10 from slot 4, and guidelineTop88 from slot 2, so the two
        // tables have to be changed together.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (AppCompatButton) bindings[3]
            , (ConstraintLayout) bindings[7]
            , (Guideline) bindings[4]
            , (Guideline) bindings[2]
            , (AppCompatTextView) bindings[10]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[12]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[11]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[5]
            );
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared first so that setRootTag can attach this binding to the root
        // view.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value is enough; hasPendingBindings only checks for zero.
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
        // Nothing is bound, so a rebind just resets the flag, and hasPendingBindings returns false
        // after it.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
