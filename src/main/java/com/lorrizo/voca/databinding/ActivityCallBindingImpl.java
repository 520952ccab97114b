/*
 * Connects a CallVM to the call screen's views by watching eight LiveData values on the view model
 * and copying them into an image, visibility, text and click state. All changes go through one bit
 * mask, mDirtyFlags: each watched LiveData owns one bit (0x1 to 0x80), the view model reference
 * owns 0x100 and a full refresh owns 0x200. Observers and setters only set bits and request a
 * rebind. executeBindings later takes and clears the mask, re-reads just the values whose bits are
 * set, and pushes them into the views. Every access to the mask synchronizes on the binding
 * itself.
 */
package com.lorrizo.voca.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.content.res.AppCompatResources;

import com.lorrizo.request.BR;
import com.lorrizo.voca.ai.R;
import com.lorrizo.voca.module.call.CallVM;
import com.lorrizo.voca.module.call.adapter.ProgressBindings;
import com.lorrizo.voca.module.call.guide.CallGuideOverlay;
import com.lorrizo.voca.widgets.AudioWaveformView;
import com.lorrizo.voca.widgets.CallStartView;

public class ActivityCallBindingImpl extends ActivityCallBinding {

    /**
     * There are no included sub-layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids that carry no binding expressions to slots 8 through 16 of the bindings
        // array; slots 0 through 7 hold the root and the views that do have expressions, which
        // mapBindings locates on its own.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewAICall, 8);
        sViewsWithIds.put(R.id.glTop10, 9);
        sViewsWithIds.put(R.id.imgAIVoice, 10);
        sViewsWithIds.put(R.id.glTop85, 11);
        sViewsWithIds.put(R.id.imgEndCall, 12);
        sViewsWithIds.put(R.id.rvChat, 13);
        sViewsWithIds.put(R.id.vTopMask, 14);
        sViewsWithIds.put(R.id.callGuideOverlay, 15);
        sViewsWithIds.put(R.id.viewLoading, 16);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private OnClickListenerImpl mViewModelOnChangeMicroStateAndroidViewViewOnClickListener;

    public ActivityCallBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Resolves all 17 views of the inflated hierarchy into one array in a single walk, then
        // hands that array to the private constructor, which unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ActivityCallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of local observable fields, one per LiveData handled in
        // onFieldChange; the array indices must line up with the parent constructor's parameter
        // order and with sViewsWithIds.
        super(bindingComponent, root, 8
                , (CallGuideOverlay) bindings[15]
                , (Guideline) bindings[9]
                , (Guideline) bindings[11]
                , (AppCompatImageView) bindings[10]
                , (AppCompatImageView) bindings[12]
                , (AppCompatImageView) bindings[5]
                , (RecyclerView) bindings[13]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[7]
                , (View) bindings[14]
                , (ConstraintLayout) bindings[8]
                , (AudioWaveformView) bindings[2]
                , (CallStartView) bindings[1]
                , (FrameLayout) bindings[16]
        );
        // Clearing the tags of the bound views after mapping removes the markers mapBindings used
        // to find them.
        this.imgMicroState.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtInterrupt.setTag(null);
        this.txtListen.setTag(null);
        this.txtTimeLeft.setTag(null);
        this.txtTimeProgress.setTag(null);
        this.viewAudioWave.setTag(null);
        this.viewCallStart.setTag(null);
        // Tags the root so the binding can later be recovered from the view.
        setRootTag(root);
        // Schedules the first full bind; until it runs, the views keep the layout's static values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR. The 0x200 bit alone is enough because every mask
            // tested in executeBindings includes it, so the next pass recomputes every value and
            // re-registers every LiveData.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit, from a field, the view model or a full refresh, is still
     * waiting for executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id leaves the binding untouched and returns
        // false.
        if (BR.viewModel == variableId) {
            setViewModel((CallVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CallVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x100 makes the next pass re-read every LiveData from the new view model and
            // rebind the click listener, since every per-value mask includes it.
            mDirtyFlags |= 0x100L;
        }
        // Notifies observers of this binding that viewModel changed before the rebind is queued.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot number passed to updateLiveDataRegistration in
        // executeBindings, so case n must stay paired with registration n; an unknown id yields
        // false and no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelMicroEnable((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelTimeLeftVisible((MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeViewModelProgressCompleted((MutableLiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeViewModelTimeProgressText((MutableLiveData<String>) object, fieldId);
            case 4:
                return onChangeViewModelAiSpeaking((MutableLiveData<Boolean>) object, fieldId);
            case 5:
                return onChangeViewModelStartViewVisible((MutableLiveData<Boolean>) object, fieldId);
            case 6:
                return onChangeViewModelInterruptVisible((MutableLiveData<Boolean>) object, fieldId);
            case 7:
                return onChangeViewModelTimeLeftText((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelMicroEnable(MutableLiveData<Boolean> ViewModelMicroEnable, int fieldId) {
        // Field id 0 means the LiveData's whole value changed; only then is bit 0x1 set and true
        // returned, which asks for a rebind. The sibling handlers below follow the same pattern
        // with their own bits, 0x2 through 0x80.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTimeLeftVisible(MutableLiveData<Boolean> ViewModelTimeLeftVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelProgressCompleted(MutableLiveData<Boolean> ViewModelProgressCompleted, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTimeProgressText(MutableLiveData<String> ViewModelTimeProgressText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAiSpeaking(MutableLiveData<Boolean> ViewModelAiSpeaking, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelInterruptVisible(MutableLiveData<Boolean> ViewModelInterruptVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTimeLeftText(MutableLiveData<String> ViewModelTimeLeftText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelStartViewVisible(MutableLiveData<Boolean> ViewModelStartViewVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases: first compute new values for the dirty bits, then write them into the
     * views, so nothing is applied until every needed value has been read.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking the mask and zeroing it under the lock means a change that lands while the
            // views are being updated sets fresh bits and triggers another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass works against one view model, even if
        // setViewModel runs meanwhile.
        CallVM viewModel = mViewModel;
        Drawable viewModelMicroEnableViewImgMicroStateAndroidDrawableIcMicroEnableViewImgMicroStateAndroidDrawableIcMicroDisable = null;
        int viewModelTimeLeftVisibleViewVISIBLEViewGONE = 0;
        boolean viewModelProgressCompletedGetValue = false;
        String viewModelTimeProgressTextGetValue = null;
        int viewModelAiSpeakingViewGONEViewVISIBLE = 0;
        int viewModelStartViewVisibleViewVISIBLEViewGONE = 0;
        int viewModelInterruptVisibleViewVISIBLEViewGONE = 0;
        OnClickListenerImpl viewModelOnChangeMicroStateListener = null;
        String viewModelTimeLeftTextGetValue = null;

        // 0x3ff covers the eight value bits plus 0x100 and 0x200; if none of them is set, there is
        // nothing to read.
        if ((dirtyFlags & 0x3ffL) != 0) {

            // 0x301 matches a microEnable change, a new view model or a full refresh. For example,
            // a microEnable update sets only 0x1, so this block runs while the 0x300 listener
            // block is skipped.
            if ((dirtyFlags & 0x301L) != 0) {
                LiveData<Boolean> viewModelMicroEnable = null;
                Boolean javaLangBooleanViewModelMicroEnableGetValue = null;
                if (viewModel != null) {
                    // read viewModel.microEnable
                    viewModelMicroEnable = viewModel.getMicroEnable();
                }
                // Points observer slot 0 at the current view model's LiveData, replacing any
                // earlier one; with a null view model the slot is cleared and no further updates
                // arrive.
                updateLiveDataRegistration(0, viewModelMicroEnable);

                if (viewModelMicroEnable != null) {
                    // read viewModel.microEnable.getValue()
                    javaLangBooleanViewModelMicroEnableGetValue = viewModelMicroEnable.getValue();
                }

                // safeUnbox turns a null Boolean into false, so a missing view model or an unset
                // LiveData shows the disabled microphone icon. The chosen resource id is then
                // passed with imgMicroState's context to AppCompatResources.getDrawable, and the result is kept for
                // setImageDrawable.
                boolean viewModelMicroEnableGetValue = ViewDataBinding.safeUnbox(javaLangBooleanViewModelMicroEnableGetValue);
                if ((dirtyFlags & 0x301L) != 0) {
                    if (viewModelMicroEnableGetValue) {
                        dirtyFlags |= 0x800L;
                    }
                    else {
                        dirtyFlags |= 0x400L;
                    }
                }

                // microEnable ? ic_micro_enable : ic_micro_disable
                viewModelMicroEnableViewImgMicroStateAndroidDrawableIcMicroEnableViewImgMicroStateAndroidDrawableIcMicroDisable = AppCompatResources.getDrawable(imgMicroState.getContext(), viewModelMicroEnableGetValue ? R.drawable.ic_micro_enable : R.drawable.ic_micro_disable);
            }
            // Time-left visibility: true gives VISIBLE, while false or null gives GONE.
            if ((dirtyFlags & 0x302L) != 0) {
                LiveData<Boolean> viewModelTimeLeftVisible = null;
                Boolean javaLangBooleanViewModelTimeLeftVisibleGetValue = null;
                if (viewModel != null) {
                    // read viewModel.timeLeftVisible
                    viewModelTimeLeftVisible = viewModel.getTimeLeftVisible();
                }
                updateLiveDataRegistration(1, viewModelTimeLeftVisible);

                if (viewModelTimeLeftVisible != null) {
                    // read viewModel.timeLeftVisible.getValue()
                    javaLangBooleanViewModelTimeLeftVisibleGetValue = viewModelTimeLeftVisible.getValue();
                }

                boolean viewModelTimeLeftVisibleGetValue = ViewDataBinding.safeUnbox(javaLangBooleanViewModelTimeLeftVisibleGetValue);
                if ((dirtyFlags & 0x302L) != 0) {
                    if (viewModelTimeLeftVisibleGetValue) {
                        dirtyFlags |= 0x80000L;
                    }
                    else {
                        dirtyFlags |= 0x40000L;
                    }
                }

                // timeLeftVisible ? View.VISIBLE : View.GONE
                viewModelTimeLeftVisibleViewVISIBLEViewGONE = viewModelTimeLeftVisibleGetValue ? View.VISIBLE : View.GONE;
            }
            // Only the unboxed flag is kept here; the view change is left to
            // ProgressBindings.setProgressCompletedIcon in the second phase.
            if ((dirtyFlags & 0x304L) != 0) {
                LiveData<Boolean> viewModelProgressCompleted = null;
                Boolean javaLangBooleanViewModelProgressCompletedGetValue = null;
                if (viewModel != null) {
                    // read viewModel.progressCompleted
                    viewModelProgressCompleted = viewModel.getProgressCompleted();
                }
                updateLiveDataRegistration(2, viewModelProgressCompleted);

                if (viewModelProgressCompleted != null) {
                    // read viewModel.progressCompleted.getValue()
                    javaLangBooleanViewModelProgressCompletedGetValue = viewModelProgressCompleted.getValue();
                }

                viewModelProgressCompletedGetValue = ViewDataBinding.safeUnbox(javaLangBooleanViewModelProgressCompletedGetValue);
            }
            // Text values are not unboxed, so a null string is passed to setText as it is.
            if ((dirtyFlags & 0x308L) != 0) {
                LiveData<String> viewModelTimeProgressText = null;
                if (viewModel != null) {
                    // read viewModel.timeProgressText
                    viewModelTimeProgressText = viewModel.getTimeProgressText();
                }
                updateLiveDataRegistration(3, viewModelTimeProgressText);

                if (viewModelTimeProgressText != null) {
                    // read viewModel.timeProgressText.getValue()
                    viewModelTimeProgressTextGetValue = viewModelTimeProgressText.getValue();
                }
            }
            // The mapping is inverted: while the AI is speaking, the listen label and the waveform
            // are GONE; false or null shows them.
            if ((dirtyFlags & 0x310L) != 0) {
                LiveData<Boolean> viewModelAiSpeaking = null;
                Boolean javaLangBooleanViewModelAiSpeakingGetValue = null;
                if (viewModel != null) {
                    // read viewModel.aiSpeaking
                    viewModelAiSpeaking = viewModel.getAiSpeaking();
                }
                updateLiveDataRegistration(4, viewModelAiSpeaking);

                if (viewModelAiSpeaking != null) {
                    // read viewModel.aiSpeaking.getValue()
                    javaLangBooleanViewModelAiSpeakingGetValue = viewModelAiSpeaking.getValue();
                }

                boolean viewModelAiSpeakingGetValue = ViewDataBinding.safeUnbox(javaLangBooleanViewModelAiSpeakingGetValue);
                if ((dirtyFlags & 0x310L) != 0) {
                    if (viewModelAiSpeakingGetValue) {
                        dirtyFlags |= 0x2000L;
                    }
                    else {
                        dirtyFlags |= 0x1000L;
                    }
                }

                // aiSpeaking ? View.GONE : View.VISIBLE
                viewModelAiSpeakingViewGONEViewVISIBLE = viewModelAiSpeakingGetValue ? View.GONE : View.VISIBLE;
            }
            // Start view: true gives VISIBLE, otherwise GONE, including when the value is null.
            if ((dirtyFlags & 0x320L) != 0) {
                LiveData<Boolean> viewModelStartViewVisible = null;
                Boolean javaLangBooleanViewModelStartViewVisibleGetValue = null;
                if (viewModel != null) {
                    // read viewModel.startViewVisible
                    viewModelStartViewVisible = viewModel.getStartViewVisible();
                }
                updateLiveDataRegistration(5, viewModelStartViewVisible);

                if (viewModelStartViewVisible != null) {
                    // read viewModel.startViewVisible.getValue()
                    javaLangBooleanViewModelStartViewVisibleGetValue = viewModelStartViewVisible.getValue();
                }

                boolean viewModelStartViewVisibleGetValue = ViewDataBinding.safeUnbox(javaLangBooleanViewModelStartViewVisibleGetValue);
                if ((dirtyFlags & 0x320L) != 0) {
                    if (viewModelStartViewVisibleGetValue) {
                        dirtyFlags |= 0x8000L;
                    }
                    else {
                        dirtyFlags |= 0x4000L;
                    }
                }

                // startViewVisible ? View.VISIBLE : View.GONE
                viewModelStartViewVisibleViewVISIBLEViewGONE = viewModelStartViewVisibleGetValue ? View.VISIBLE : View.GONE;
            }
            // Interrupt label: true gives VISIBLE, otherwise GONE, including when the value is
            // null.
            if ((dirtyFlags & 0x340L) != 0) {
                LiveData<Boolean> viewModelInterruptVisible = null;
                Boolean javaLangBooleanViewModelInterruptVisibleGetValue = null;
                if (viewModel != null) {
                    // read viewModel.interruptVisible
                    viewModelInterruptVisible = viewModel.getInterruptVisible();
                }
                updateLiveDataRegistration(6, viewModelInterruptVisible);

                if (viewModelInterruptVisible != null) {
                    // read viewModel.interruptVisible.getValue()
                    javaLangBooleanViewModelInterruptVisibleGetValue = viewModelInterruptVisible.getValue();
                }

                boolean viewModelInterruptVisibleGetValue = ViewDataBinding.safeUnbox(javaLangBooleanViewModelInterruptVisibleGetValue);
                if ((dirtyFlags & 0x340L) != 0) {
                    if (viewModelInterruptVisibleGetValue) {
                        dirtyFlags |= 0x20000L;
                    }
                    else {
                        dirtyFlags |= 0x10000L;
                    }
                }

                // interruptVisible ? View.VISIBLE : View.GONE
                viewModelInterruptVisibleViewVISIBLEViewGONE = viewModelInterruptVisibleGetValue ? View.VISIBLE : View.GONE;
            }
            // The listener depends only on the view model reference, so it is refreshed on 0x100
            // or 0x200 and never on a LiveData change; with a null view model the local stays
            // null.
            if ((dirtyFlags & 0x300L) != 0 && viewModel != null) {
                // reuse one click listener bound to the current view model
                if (mViewModelOnChangeMicroStateAndroidViewViewOnClickListener == null) {
                    mViewModelOnChangeMicroStateAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // setValue returns the same instance whenever the view model is non-null, so the
                // image view keeps one listener object whose target is swapped.
                viewModelOnChangeMicroStateListener = mViewModelOnChangeMicroStateAndroidViewViewOnClickListener.setValue(viewModel);
            }
            if ((dirtyFlags & 0x380L) != 0) {
                LiveData<String> viewModelTimeLeftText = null;
                if (viewModel != null) {
                    // read viewModel.timeLeftText
                    viewModelTimeLeftText = viewModel.getTimeLeftText();
                }
                updateLiveDataRegistration(7, viewModelTimeLeftText);

                if (viewModelTimeLeftText != null) {
                    // read viewModel.timeLeftText.getValue()
                    viewModelTimeLeftTextGetValue = viewModelTimeLeftText.getValue();
                }
            }
        }
        // The second phase writes only where bits are set, so an update to one LiveData touches
        // only its own views.
        if ((dirtyFlags & 0x300L) != 0) {
            // Passing null here removes the click handler when there is no view model.
            this.imgMicroState.setOnClickListener(viewModelOnChangeMicroStateListener);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.imgMicroState, viewModelMicroEnableViewImgMicroStateAndroidDrawableIcMicroEnableViewImgMicroStateAndroidDrawableIcMicroDisable);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            this.txtInterrupt.setVisibility(viewModelInterruptVisibleViewVISIBLEViewGONE);
        }
        // Both views share one computed visibility, so they always show or hide together.
        if ((dirtyFlags & 0x310L) != 0) {
            this.txtListen.setVisibility(viewModelAiSpeakingViewGONEViewVISIBLE);
            this.viewAudioWave.setVisibility(viewModelAiSpeakingViewGONEViewVISIBLE);
        }
        // txtTimeLeft gets its text from bit 0x80 and its visibility from bit 0x2, and the two are
        // applied independently.
        if ((dirtyFlags & 0x380L) != 0) {
            TextViewBindingAdapter.setText(this.txtTimeLeft, viewModelTimeLeftTextGetValue);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            this.txtTimeLeft.setVisibility(viewModelTimeLeftVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            TextViewBindingAdapter.setText(this.txtTimeProgress, viewModelTimeProgressTextGetValue);
        }
        // txtTimeProgress likewise gets its text from bit 0x8 and its completed state from bit
        // 0x4.
        if ((dirtyFlags & 0x304L) != 0) {
            ProgressBindings.setProgressCompletedIcon(this.txtTimeProgress, viewModelProgressCompletedGetValue);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            this.viewCallStart.setVisibility(viewModelStartViewVisibleViewVISIBLEViewGONE);
        }
    }

    /**
     * Forwards microphone-state clicks to the bound CallVM; it is static, so it holds no reference
     * to the binding.
     */
    public static class OnClickListenerImpl implements View.OnClickListener{
        private CallVM value;
        @Override
        public void onClick(View arg0) {
            // Needs setValue to have stored a non-null view model first; the binding attaches this
            // listener only in that case.
            this.value.onChangeMicroState(arg0); 
        }
        public OnClickListenerImpl setValue(CallVM value) {
            this.value = value; 
            // Returning null for a null view model lets the caller install no listener at all.
            return value == null ? null : this;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
