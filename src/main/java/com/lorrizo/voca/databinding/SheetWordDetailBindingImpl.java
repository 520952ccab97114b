/*
 * Supplies the concrete views for the word detail sheet: a static table maps each view id to a
 * slot, mapBindings walks the root once to fill a 13-element array, and the private constructor
 * hands those slots to the parent's fields. Nothing here binds variables or observable fields, so
 * the dirty flag only records that a pass is pending and executeBindings just clears it.
 */
package com.lorrizo.voca.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.lorrizo.voca.ai.R;

@SuppressWarnings("unchecked")
public class SheetWordDetailBindingImpl extends SheetWordDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root and the ids take slots 1 to 12, which is why mapBindings is asked for
        // 13 entries; for example R.id.tvWord goes to slot 1, and bindings[1] becomes the tvWord
        // argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvWord, 1);
        sViewsWithIds.put(R.id.flWordSpeaker, 2);
        sViewsWithIds.put(R.id.ivWordSpeaker, 3);
        sViewsWithIds.put(R.id.spinnerWordSpeaker, 4);
        sViewsWithIds.put(R.id.tvPronunciation, 5);
        sViewsWithIds.put(R.id.tvExplanation, 6);
        sViewsWithIds.put(R.id.layoutExample, 7);
        sViewsWithIds.put(R.id.tvExampleSentence, 8);
        sViewsWithIds.put(R.id.tvExampleTranslation, 9);
        sViewsWithIds.put(R.id.flExampleSpeaker, 10);
        sViewsWithIds.put(R.id.ivExampleSpeaker, 11);
        sViewsWithIds.put(R.id.spinnerExampleSpeaker, 12);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public SheetWordDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private SheetWordDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because nothing observable is watched; each cast must
        // match the slot number in sViewsWithIds, or construction throws ClassCastException when
        // the types differ.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (com.lorrizo.voca.widgets.LoadingSpinnerView) bindings[12]
            , (com.lorrizo.voca.widgets.LoadingSpinnerView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's layout tag that mapBindings read, then setRootTag stores this binding
        // on the root so later bind or getBinding calls on that view return it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is only touched under this object's lock, which it shares with
        // hasPendingBindings and executeBindings.
        synchronized(this) {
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
