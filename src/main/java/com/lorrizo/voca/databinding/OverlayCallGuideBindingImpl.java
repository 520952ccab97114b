/*
 * Supplies the concrete views for the overlay_call_guide binding, which carries no data.
 * mapBindings finds sixteen views; the constructor passes fifteen to the base class and keeps the
 * root frame itself. With no variables, the single dirty flag only records that the one empty pass
 * is still pending.
 */
package com.lorrizo.voca.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorrizo.voca.ai.R;

public class OverlayCallGuideBindingImpl extends OverlayCallGuideBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root, so
        // slots 1 to 15 are found by id rather than by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.glMockTop10, 1);
        sViewsWithIds.put(R.id.glMockTop85, 2);
        sViewsWithIds.put(R.id.imgMockAIVoice, 3);
        sViewsWithIds.put(R.id.mockChatArea, 4);
        sViewsWithIds.put(R.id.vTopMask, 5);
        sViewsWithIds.put(R.id.tvMockAiMsg1, 6);
        sViewsWithIds.put(R.id.txtMockInterrupt, 7);
        sViewsWithIds.put(R.id.imgMockMicroState, 8);
        sViewsWithIds.put(R.id.imgMockEndCall, 9);
        sViewsWithIds.put(R.id.vGuideScrim, 10);
        sViewsWithIds.put(R.id.txtStepMuteMic, 11);
        sViewsWithIds.put(R.id.arrowStepMuteMic, 12);
        sViewsWithIds.put(R.id.stepTapWord, 13);
        sViewsWithIds.put(R.id.ivStepTapWordArrow, 14);
        sViewsWithIds.put(R.id.stepMuteMic, 15);
    }
    @NonNull
    private final android.widget.FrameLayout rootFrame;

    public OverlayCallGuideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: the root plus the fifteen ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private OverlayCallGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from the base constructor's parameter order, so each cast picks its
        // slot by index. For example, arrowStepMuteMic is the first argument but sits in slot 12.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[15]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[5]
            );
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        // Clears the root's binding tag before setRootTag ties the root to this binding.
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag. Setting it keeps hasPendingBindings true until the empty
                // pass runs.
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
        // With no expressions to evaluate, a pass only clears the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
