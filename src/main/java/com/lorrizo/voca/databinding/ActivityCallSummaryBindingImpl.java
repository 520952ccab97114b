/*
 * Connects the call summary layout's views to the binding's typed fields and holds the
 * CallSummaryVM variable. A static table gives each view id a slot, and mapBindings fills a
 * 27-slot array from the inflated root. The private constructor hands those slots to the parent's
 * fields, tags the root and marks the binding dirty. executeBindings writes nothing to the views
 * and only clears the dirty flags.
 */
package com.lorrizo.voca.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.lorrizo.request.BR;
import com.lorrizo.voca.ai.R;

@SuppressWarnings("unchecked")
public class ActivityCallSummaryBindingImpl extends ActivityCallSummaryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 26 are assigned to view ids here; slot 0 holds the root FrameLayout, which
        // needs no id entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pageSummary, 1);
        sViewsWithIds.put(R.id.btnCloseSummary, 2);
        sViewsWithIds.put(R.id.layoutStats, 3);
        sViewsWithIds.put(R.id.layoutMinutes, 4);
        sViewsWithIds.put(R.id.txtMinutesConv, 5);
        sViewsWithIds.put(R.id.dividerAfterWords, 6);
        sViewsWithIds.put(R.id.layoutNewWords, 7);
        sViewsWithIds.put(R.id.txtNewWords, 8);
        sViewsWithIds.put(R.id.dividerAfterSentences, 9);
        sViewsWithIds.put(R.id.layoutSentences, 10);
        sViewsWithIds.put(R.id.txtSentences, 11);
        sViewsWithIds.put(R.id.layoutTopicComplete, 12);
        sViewsWithIds.put(R.id.txtTopicCompleteLabel, 13);
        sViewsWithIds.put(R.id.txtTopicName, 14);
        sViewsWithIds.put(R.id.rvTranscript, 15);
        sViewsWithIds.put(R.id.btnContinueSummary, 16);
        sViewsWithIds.put(R.id.pageStreakFlame, 17);
        sViewsWithIds.put(R.id.btnCloseFlame, 18);
        sViewsWithIds.put(R.id.lottieFlame, 19);
        sViewsWithIds.put(R.id.txtStreakDayCount, 20);
        sViewsWithIds.put(R.id.btnContinueFlame, 21);
        sViewsWithIds.put(R.id.pageLongestCall, 22);
        sViewsWithIds.put(R.id.btnCloseLongest, 23);
        sViewsWithIds.put(R.id.rollingTimeView, 24);
        sViewsWithIds.put(R.id.txtLookHowFar, 25);
        sViewsWithIds.put(R.id.btnContinueLongest, 26);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityCallSummaryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 slots cover the root at index 0 plus the 26 id entries in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityCallSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field order, not slot order: the first is slot 18, which
        // the table maps to btnCloseFlame.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[12]
            , (com.airbnb.lottie.LottieAnimationView) bindings[19]
            , (android.widget.FrameLayout) bindings[22]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[1]
            , (com.lorrizo.voca.module.call.summary.RollingTimeView) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's tag is cleared so that setRootTag can store this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that the first rebind pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 2; hasPendingBindings counts any nonzero value as
                // pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock pairs with the writes in invalidateAll and executeBindings, so a flag set on
        // one thread is seen on another.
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
        // Only the viewModel id is accepted; any other id returns false, which tells the caller
        // this layout has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((com.lorrizo.voca.module.call.summary.CallSummaryVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.lorrizo.voca.module.call.summary.CallSummaryVM ViewModel) {
        // Only stores the reference: no dirty bit is set and no rebind is requested, so nothing on
        // screen changes.
        mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, because the constructor passed a local field count of
        // 0.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags completes the pass; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
