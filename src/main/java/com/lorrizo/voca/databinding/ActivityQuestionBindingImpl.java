/*
 * Binds the question screen's layout to a QuestionVM. It finds the layout's views, hands them to
 * the parent class, and on each rebind connects the back image's click and the progress view's
 * all-done callback to the view model. Setting the view model, or calling invalidateAll, sets bits
 * in mDirtyFlags and requests a rebind. executeBindings later copies and clears those bits under
 * the lock, then builds or reuses the two listener objects and applies them. A null view model
 * turns both listeners into null, which removes the views' handlers.
 */
package com.lorrizo.voca.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorrizo.request.BR;
import com.lorrizo.voca.ai.R;

@SuppressWarnings("unchecked")
public class ActivityQuestionBindingImpl extends ActivityQuestionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id; each value is that view's slot in the bindings array filled by
        // mapBindings. Slots 1 and 2 are not listed here, and they are the imgBack and
        // viewQuestProgress whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewPager2, 3);
        sViewsWithIds.put(R.id.viewIndicator, 4);
        sViewsWithIds.put(R.id.viewQuestResult, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private OnClickListenerImpl mViewModelOnBackClickAndroidViewViewOnClickListener;
    @Nullable
    private OnAllDoneListenerImpl mViewModelOnAllDoneComLorrizoVocaWidgetsQuestProgressViewOnAllDoneListener;

    public ActivityQuestionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the size of the bindings array: slot 0 for the root ConstraintLayout plus five
        // child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityQuestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (me.relex.circleindicator.CircleIndicator3) bindings[4]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            , (com.lorrizo.voca.widgets.QuestProgressView) bindings[2]
            , (com.lorrizo.voca.widgets.QuestResultView) bindings[5]
            );
        this.imgBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.viewQuestProgress.setTag(null);
        setRootTag(root);
        // Schedules the first pass even before a view model is set; that pass installs null
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x2 is the catch-all bit in the flag mapping below, and
                // any bit inside 0x3 makes executeBindings redo both listeners.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // The cast is unchecked, so an object of another type passed with this id throws
            // ClassCastException.
            setViewModel((com.lorrizo.voca.module.question.QuestionVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.lorrizo.voca.module.question.QuestionVM ViewModel) {
        mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks a view model change. notifyPropertyChanged then tells observers of
            // this binding, and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never causes a rebind here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock. A change that arrives during the rebind
            // sets new bits and schedules another pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorrizo.voca.module.question.QuestionVM viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnBackClickAndroidViewViewOnClickListener = null;
        com.lorrizo.voca.widgets.QuestProgressView.OnAllDoneListener viewModelOnAllDoneComLorrizoVocaWidgetsQuestProgressViewOnAllDoneListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // Each listener object is created once and then reused; setValue only swaps the
                // view model it forwards to.
                if (viewModel != null) {
                    // read viewModel.onBackClick(android.view.View)
                    viewModelOnBackClickAndroidViewViewOnClickListener = (((mViewModelOnBackClickAndroidViewViewOnClickListener == null) ? (mViewModelOnBackClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnBackClickAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel.onAllDone()
                    viewModelOnAllDoneComLorrizoVocaWidgetsQuestProgressViewOnAllDoneListener = (((mViewModelOnAllDoneComLorrizoVocaWidgetsQuestProgressViewOnAllDoneListener == null) ? (mViewModelOnAllDoneComLorrizoVocaWidgetsQuestProgressViewOnAllDoneListener = new OnAllDoneListenerImpl()) : mViewModelOnAllDoneComLorrizoVocaWidgetsQuestProgressViewOnAllDoneListener).setValue(viewModel));
                }
        }
        // Uses the same test as the block above, so a null view model pushes null listeners and
        // clears the old handlers.
        if ((dirtyFlags & 0x3L) != 0) {

            this.imgBack.setOnClickListener(viewModelOnBackClickAndroidViewViewOnClickListener);
            com.lorrizo.voca.module.question.adapter.QuestViewAdapter.bindQuestResultOnAllDone(this.viewQuestProgress, viewModelOnAllDoneComLorrizoVocaWidgetsQuestProgressViewOnAllDoneListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.lorrizo.voca.module.question.QuestionVM value;
        /**
         * Returns null for a null view model so that no listener is installed; otherwise returns
         * this object for use inline.
         */
        public OnClickListenerImpl setValue(com.lorrizo.voca.module.question.QuestionVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Depends on a non-null value; executeBindings installs this object only after
            // setValue received one.
            this.value.onBackClick(arg0); 
        }
    }
    public static class OnAllDoneListenerImpl implements com.lorrizo.voca.widgets.QuestProgressView.OnAllDoneListener{
        private com.lorrizo.voca.module.question.QuestionVM value;
        public OnAllDoneListenerImpl setValue(com.lorrizo.voca.module.question.QuestionVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onAllDone() {
            // Forwards the progress view's all-done event to the stored view model, under the same
            // non-null rule as the click listener.
            this.value.onAllDone(); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag mapping end*/
}
