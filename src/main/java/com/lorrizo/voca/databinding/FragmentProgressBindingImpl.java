/*
 * Binds the progress screen layout by locating a NestedScrollView root and sixteen identified
 * views and passing those sixteen to the FragmentProgressBinding base. The static table maps each
 * view id to a slot in a seventeen-slot array filled by mapBindings, and the private constructor
 * casts each slot to its view type. The one bindable variable, the view model, enters through
 * setVariable or setViewModel. The dirty-flag field, guarded by the instance lock, tracks pending
 * work, which executeBindings simply clears.
 */
package com.lorrizo.voca.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.lorrizo.request.BR;
import com.lorrizo.voca.ai.R;

@SuppressWarnings("unchecked")
public class FragmentProgressBindingImpl extends FragmentProgressBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids occupy slots 1 through 16 and slot 0 is the root, which is why the array size passed
        // below is 17.
        sViewsWithIds.put(R.id.txtTitle, 1);
        sViewsWithIds.put(R.id.layoutBasicInfo, 2);
        sViewsWithIds.put(R.id.txtLangFlag, 3);
        sViewsWithIds.put(R.id.txtLangValue, 4);
        sViewsWithIds.put(R.id.txtGoalIcon, 5);
        sViewsWithIds.put(R.id.txtGoalValue, 6);
        sViewsWithIds.put(R.id.imgStageLevel, 7);
        sViewsWithIds.put(R.id.txtStageValue, 8);
        sViewsWithIds.put(R.id.btnStreakMore, 9);
        sViewsWithIds.put(R.id.imgStreakFire, 10);
        sViewsWithIds.put(R.id.txtStreakDays, 11);
        sViewsWithIds.put(R.id.txtBestStreak, 12);
        sViewsWithIds.put(R.id.layoutWeekDots, 13);
        sViewsWithIds.put(R.id.btnActivitiesMore, 14);
        sViewsWithIds.put(R.id.viewActivitiesEmpty, 15);
        sViewsWithIds.put(R.id.rvActivities, 16);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentProgressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentProgressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, so slots are taken out of
        // sequence: bindings[14] (btnActivitiesMore) comes first and bindings[1] (txtTitle) comes
        // next to last.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.LinearLayout) bindings[15]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This sets only bit 0x2, replacing the all-ones initial value, so
                // hasPendingBindings returns true until executeBindings zeroes the flag.
                mDirtyFlags = 0x2L;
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
        // Only the viewModel id is accepted, and the cast throws ClassCastException if a non-null
        // object of another type is passed. Any other id returns false, so the caller can tell the
        // variable was not taken.
        if (BR.viewModel == variableId) {
            setViewModel((com.lorrizo.voca.module.progress.ProgressVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.lorrizo.voca.module.progress.ProgressVM ViewModel) {
        // This stores the reference without touching mDirtyFlags or calling requestRebind, so
        // setting the view model schedules no rebind by itself.
        mViewModel = ViewModel;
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
