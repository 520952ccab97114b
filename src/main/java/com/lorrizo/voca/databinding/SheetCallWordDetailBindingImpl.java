/*
 * Binds the word detail sheet layout. mapBindings fills a nineteen-slot array, with the root
 * FrameLayout in slot 0 and eighteen identified views in slots 1 to 18, and the private
 * constructor casts those eighteen into the SheetCallWordDetailBinding base. A dirty-flag field
 * guarded by the instance lock tracks pending rebinds. The layout binds no variables, so
 * executeBindings only clears the flag and setVariable stores nothing.
 */
package com.lorrizo.voca.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.lorrizo.voca.ai.R;

@SuppressWarnings("unchecked")
public class SheetCallWordDetailBindingImpl extends SheetCallWordDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id gets its own slot, counting up from 1. Adding a view needs a new slot, a larger
        // array size in the public constructor and a matching argument in the base constructor
        // call.
        sViewsWithIds.put(R.id.layoutLoading, 1);
        sViewsWithIds.put(R.id.layoutContent, 2);
        sViewsWithIds.put(R.id.tvWord, 3);
        sViewsWithIds.put(R.id.flWordSpeaker, 4);
        sViewsWithIds.put(R.id.ivWordSpeaker, 5);
        sViewsWithIds.put(R.id.spinnerWordSpeaker, 6);
        sViewsWithIds.put(R.id.tvPronunciation, 7);
        sViewsWithIds.put(R.id.tvExplanation, 8);
        sViewsWithIds.put(R.id.cardExample, 9);
        sViewsWithIds.put(R.id.tvExampleLabel, 10);
        sViewsWithIds.put(R.id.tvExampleSentence, 11);
        sViewsWithIds.put(R.id.tvExampleTranslation, 12);
        sViewsWithIds.put(R.id.flExampleSpeaker, 13);
        sViewsWithIds.put(R.id.ivExampleSpeaker, 14);
        sViewsWithIds.put(R.id.spinnerExampleSpeaker, 15);
        sViewsWithIds.put(R.id.btnSaveVocab, 16);
        sViewsWithIds.put(R.id.ivBookmark, 17);
        sViewsWithIds.put(R.id.tvSaveLabel, 18);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public SheetCallWordDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private SheetCallWordDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, with bindings[16]
        // (btnSaveVocab) first and bindings[3] (tvWord) last, so slot numbers and argument
        // positions do not line up.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (com.lorrizo.voca.widgets.LoadingSpinnerView) bindings[15]
            , (com.lorrizo.voca.widgets.LoadingSpinnerView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // This clears the root view's plain tag after mapping, and setRootTag then attaches this
        // binding to root so it can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the all-ones initial flag with 0x1, and requestRebind schedules
                // executeBindings instead of running it at once.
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
            // No variable is declared for this layout, so the method returns true for any id
            // without storing anything.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting to zero is the only work done, and hasPendingBindings returns false from
            // here until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
