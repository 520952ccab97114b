/*
 * Data-binding implementation for a subscription start layout that binds no variables and watches
 * no observable fields, so its only job is to find the views once and hand them to the superclass.
 * The static table maps each view id to a slot in a bindings array. mapBindings fills that array
 * from the root view, and the private constructor casts each slot to the view type the superclass
 * expects. Dirty flags are read and written under the instance lock. A rebind has no expressions
 * to evaluate, so it only clears the flags.
 */
package com.lorrizo.voca.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorrizo.voca.ai.R;

public class ViewSubsStartBindingImpl extends ViewSubsStartBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id is tied to its index in the bindings array. Index 0 is kept for the root, so
        // these ids use 1 to 23, which is why mapBindings is asked for 24 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewTreeTrial, 1);
        sViewsWithIds.put(R.id.txtFreeTitle, 2);
        sViewsWithIds.put(R.id.viewPointer, 3);
        sViewsWithIds.put(R.id.imgUnlock, 4);
        sViewsWithIds.put(R.id.imgBell, 5);
        sViewsWithIds.put(R.id.imgCrown, 6);
        sViewsWithIds.put(R.id.txtToday, 7);
        sViewsWithIds.put(R.id.txtTodayInfo, 8);
        sViewsWithIds.put(R.id.txtReminder, 9);
        sViewsWithIds.put(R.id.txtReminderInfo, 10);
        sViewsWithIds.put(R.id.txtStarts, 11);
        sViewsWithIds.put(R.id.txtStartsInfo, 12);
        sViewsWithIds.put(R.id.viewUnlockPro, 13);
        sViewsWithIds.put(R.id.txtProTitle, 14);
        sViewsWithIds.put(R.id.imgCheck01, 15);
        sViewsWithIds.put(R.id.imgCheck02, 16);
        sViewsWithIds.put(R.id.imgCheck03, 17);
        sViewsWithIds.put(R.id.txtPractice, 18);
        sViewsWithIds.put(R.id.txtPracticeInfo, 19);
        sViewsWithIds.put(R.id.txtImmersive, 20);
        sViewsWithIds.put(R.id.txtImmersiveInfo, 21);
        sViewsWithIds.put(R.id.txtLearningPath, 22);
        sViewsWithIds.put(R.id.txtLearningPathInfo, 23);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewSubsStartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and stores every view whose id appears in
        // sViewsWithIds at that id's index. The count of 24 must cover the highest index, 23, plus
        // the root at 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ViewSubsStartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding tracks. The casts follow the
        // superclass constructor's parameter order, not index order; for example, bindings[5]
        // (imgBell) comes first and bindings[13] (viewUnlockPro) comes last.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (View) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            );
        // Slot 0 is the root ConstraintLayout. Its tag is cleared once mapping is done, and
        // setRootTag then attaches this binding to the root view.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This marks the binding dirty and schedules the first rebind, so hasPendingBindings
        // reports true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag bit this binding uses. Any nonzero value means a rebind is
                // pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flags are read under the same lock that invalidateAll and executeBindings take, so a
        // concurrent write is not missed.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The id and the value are ignored, and true is returned for every call.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // With no expressions to evaluate, executing only resets the flags to 0.
        // hasPendingBindings then stays false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
