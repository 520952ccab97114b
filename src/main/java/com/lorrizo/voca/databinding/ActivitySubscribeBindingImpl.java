/*
 * Ties the subscribe screen's layout to its binding fields and holds the SubscribeVM variable. A
 * static table gives 13 view ids the slots 1 to 13, and mapBindings fills a 14-slot array from the
 * root ConstraintLayout. The private constructor hands the slots to the parent's fields, tags the
 * root and marks the binding dirty. Rebinding writes nothing to the views; it only clears the
 * dirty flags.
 */
package com.lorrizo.voca.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.lorrizo.request.BR;
import com.lorrizo.voca.ai.R;

@SuppressWarnings("unchecked")
public class ActivitySubscribeBindingImpl extends ActivitySubscribeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is reserved for the root; each id below gets a fixed slot that the constructor
        // reads back by number.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline1, 1);
        sViewsWithIds.put(R.id.imgClose, 2);
        sViewsWithIds.put(R.id.txtNeedSubs, 3);
        sViewsWithIds.put(R.id.imgCheckMark, 4);
        sViewsWithIds.put(R.id.txtTips, 5);
        sViewsWithIds.put(R.id.sIBWeekly, 6);
        sViewsWithIds.put(R.id.sIBYearly, 7);
        sViewsWithIds.put(R.id.txtSusPlanInfo, 8);
        sViewsWithIds.put(R.id.btnStartFlow, 9);
        sViewsWithIds.put(R.id.txtRestore, 10);
        sViewsWithIds.put(R.id.viewSubsStart, 11);
        sViewsWithIds.put(R.id.viewSubsGuide, 12);
        sViewsWithIds.put(R.id.viewOneTimeOffer, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySubscribeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 = the root slot plus the 13 ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivitySubscribeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field order: the first is slot 9, btnStartFlow, and the
        // next is slot 1, guideline1.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.lorrizo.voca.widgets.SubsItemButton) bindings[6]
            , (com.lorrizo.voca.widgets.SubsItemButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (com.lorrizo.voca.widgets.OneTimeOfferView) bindings[13]
            , (com.lorrizo.voca.widgets.SubsGuideView) bindings[12]
            , (com.lorrizo.voca.widgets.SubsStartView) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts the binding in the dirty state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writes 2 over all bits; hasPendingBindings treats any nonzero value as pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that guards the writes, so an invalidateAll made on another
            // thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModel is the only known id; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.lorrizo.voca.module.subscribe.SubscribeVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.lorrizo.voca.module.subscribe.SubscribeVM ViewModel) {
        // Stores the view model without setting a dirty bit or requesting a rebind.
        mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so field changes never trigger work.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Ends the pass by clearing the flags; no views are updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
