/*
 * Binds the profile screen layout. It maps the inflated view tree into 25 slots, registers eleven
 * included profile rows as child bindings, fills each row with a fixed icon, title, colour and
 * visibility flags, and routes four row clicks to the ProfileVM. All pending work is tracked in
 * the shared mDirtyFlags mask: each row owns one bit from 0x1 to 0x400, the view model owns 0x800
 * and a full refresh owns 0x1000. Setters and row change callbacks set bits and request a rebind.
 * executeBindings later takes and clears the mask, applies the static row setup only when 0x1000
 * is set, and always runs every row's own bindings.
 */
package com.lorrizo.voca.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.appcompat.content.res.AppCompatResources;

import com.lorrizo.request.BR;
import com.lorrizo.voca.ai.R;

import callback.OnClickCallback;
import callback.CallbackClickListener;

public class FragmentProfileBindingImpl extends FragmentProfileBinding implements OnClickCallback {

    /**
     * Records which included layouts sit inside which container slot. The 25 is the total slot
     * count and matches the count passed to mapBindings in the public constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        // Container slot 1 holds five item_profile_row includes at slots 6 to 10. The three arrays
        // are parallel, so position i in each gives the layout name, the target slot and the
        // layout id of one include.
        sIncludes.setIncludes(1, 
            new String[] {"item_profile_row", "item_profile_row", "item_profile_row", "item_profile_row", "item_profile_row"},
            new int[] {6, 7, 8, 9, 10},
            new int[] {R.layout.item_profile_row, R.layout.item_profile_row, R.layout.item_profile_row, R.layout.item_profile_row,
                R.layout.item_profile_row});
        // Slots 2 and 3 each hold two rows (11–12 and 13–14), and slots 4 and 5 hold one row each
        // (15 and 16). Together with slot 1, this places all eleven rows in slots 6 through 16.
        sIncludes.setIncludes(2, 
            new String[] {"item_profile_row", "item_profile_row"},
            new int[] {11, 12},
            new int[] {R.layout.item_profile_row, R.layout.item_profile_row});
        sIncludes.setIncludes(3, 
            new String[] {"item_profile_row", "item_profile_row"},
            new int[] {13, 14},
            new int[] {R.layout.item_profile_row, R.layout.item_profile_row});
        sIncludes.setIncludes(4, 
            new String[] {"item_profile_row"},
            new int[] {15},
            new int[] {R.layout.item_profile_row});
        sIncludes.setIncludes(5, 
            new String[] {"item_profile_row"},
            new int[] {16},
            new int[] {R.layout.item_profile_row});
        // Views found by id rather than by include take the remaining slots 17 to 24. With slot 0
        // for the root ConstraintLayout and slots 1 to 5 for the LinearLayout containers, every
        // slot from 0 to 24 is used exactly once.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtTitle, 17);
        sViewsWithIds.put(R.id.scrollContent, 18);
        sViewsWithIds.put(R.id.viewPremium, 19);
        sViewsWithIds.put(R.id.txtPersonalPlan, 20);
        sViewsWithIds.put(R.id.txtSupport, 21);
        sViewsWithIds.put(R.id.txtLegal, 22);
        sViewsWithIds.put(R.id.txtAccount, 23);
        sViewsWithIds.put(R.id.txtDanger, 24);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Click listeners handed to four rows in executeBindings. They are final and created once in
     * the constructor, so every rebind passes the same instances again.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    /**
     * mapBindings walks root and fills a 25-element array with the views and included row
     * bindings. The private constructor then hands these out by slot index.
     */
    public FragmentProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 is the local field count given to ViewDataBinding, one per included row, matching
        // localFieldId 0 to 10 in onFieldChange. Every cast below relies on the slot numbers
        // assigned in the static block, so a change to the include or id layout must move these
        // indexes with it.
        super(bindingComponent, root, 11
            , (com.lorrizo.voca.databinding.ItemProfileRowBinding) bindings[16]
            , (com.lorrizo.voca.databinding.ItemProfileRowBinding) bindings[12]
            , (com.lorrizo.voca.databinding.ItemProfileRowBinding) bindings[7]
            , (com.lorrizo.voca.databinding.ItemProfileRowBinding) bindings[8]
            , (com.lorrizo.voca.databinding.ItemProfileRowBinding) bindings[15]
            , (com.lorrizo.voca.databinding.ItemProfileRowBinding) bindings[9]
            , (com.lorrizo.voca.databinding.ItemProfileRowBinding) bindings[6]
            , (com.lorrizo.voca.databinding.ItemProfileRowBinding) bindings[14]
            , (com.lorrizo.voca.databinding.ItemProfileRowBinding) bindings[11]
            , (com.lorrizo.voca.databinding.ItemProfileRowBinding) bindings[10]
            , (com.lorrizo.voca.databinding.ItemProfileRowBinding) bindings[13]
            , (androidx.core.widget.NestedScrollView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (com.lorrizo.voca.widgets.ProfilePremiumView) bindings[19]
            , (android.widget.LinearLayout) bindings[2]
            );
        // The root view is kept here because the base class only receives the other views. Its tag
        // is cleared, as is done for the five containers below.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the container of each row, so a row's own rebind requests run through
        // this binding.
        setContainedBinding(this.rowDeleteAccount);
        setContainedBinding(this.rowJoinDiscord);
        setContainedBinding(this.rowLearnLang);
        setContainedBinding(this.rowLevel);
        setContainedBinding(this.rowLogout);
        setContainedBinding(this.rowMotivation);
        setContainedBinding(this.rowNativeLang);
        setContainedBinding(this.rowPrivacy);
        setContainedBinding(this.rowSupportMail);
        setContainedBinding(this.rowTopics);
        setContainedBinding(this.rowTos);
        this.viewAccount.setTag(null);
        this.viewDanger.setTag(null);
        this.viewLegal.setTag(null);
        this.viewPersonalPlan.setTag(null);
        this.viewSupport.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new CallbackClickListener(this, 2);
        mCallback1 = new CallbackClickListener(this, 1);
        mCallback4 = new CallbackClickListener(this, 4);
        mCallback3 = new CallbackClickListener(this, 3);
        // The field initializer set every bit of mDirtyFlags. This call overwrites the mask with
        // just 0x1000, so the first pass applies the full row setup.
        invalidateAll();
    }

    /**
     * Assigns the mask rather than OR-ing into it, so bits pending before the call are dropped.
     * Nothing is lost, because 0x1000 makes executeBindings reapply every row, and each row is
     * also invalidated before one rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        rowNativeLang.invalidateAll();
        rowLearnLang.invalidateAll();
        rowLevel.invalidateAll();
        rowMotivation.invalidateAll();
        rowTopics.invalidateAll();
        rowSupportMail.invalidateAll();
        rowJoinDiscord.invalidateAll();
        rowTos.invalidateAll();
        rowPrivacy.invalidateAll();
        rowLogout.invalidateAll();
        rowDeleteAccount.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this mask has any bit set or any row has pending work of its own.
     * The lock covers only the mask read, and the row checks stop at the first row that answers
     * true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (rowNativeLang.hasPendingBindings()) {
            return true;
        }
        if (rowLearnLang.hasPendingBindings()) {
            return true;
        }
        if (rowLevel.hasPendingBindings()) {
            return true;
        }
        if (rowMotivation.hasPendingBindings()) {
            return true;
        }
        if (rowTopics.hasPendingBindings()) {
            return true;
        }
        if (rowSupportMail.hasPendingBindings()) {
            return true;
        }
        if (rowJoinDiscord.hasPendingBindings()) {
            return true;
        }
        if (rowTos.hasPendingBindings()) {
            return true;
        }
        if (rowPrivacy.hasPendingBindings()) {
            return true;
        }
        if (rowLogout.hasPendingBindings()) {
            return true;
        }
        if (rowDeleteAccount.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Returns false for any variable id other than BR.viewModel, so the caller knows the value was
     * not applied. A value of the wrong type for BR.viewModel fails at the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.lorrizo.voca.module.profile.ProfileVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model before setting bit 0x800, so a rebind that starts at once already sees it.
     * Null is accepted and makes later clicks do nothing. executeBindings never tests 0x800, so a
     * new model only triggers a pass over the rows and does not reapply row text.
     */
    public void setViewModel(@Nullable com.lorrizo.voca.module.profile.ProfileVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Passes the same owner to every row, so each child binding uses this screen's lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        rowNativeLang.setLifecycleOwner(lifecycleOwner);
        rowLearnLang.setLifecycleOwner(lifecycleOwner);
        rowLevel.setLifecycleOwner(lifecycleOwner);
        rowMotivation.setLifecycleOwner(lifecycleOwner);
        rowTopics.setLifecycleOwner(lifecycleOwner);
        rowSupportMail.setLifecycleOwner(lifecycleOwner);
        rowJoinDiscord.setLifecycleOwner(lifecycleOwner);
        rowTos.setLifecycleOwner(lifecycleOwner);
        rowPrivacy.setLifecycleOwner(lifecycleOwner);
        rowLogout.setLifecycleOwner(lifecycleOwner);
        rowDeleteAccount.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Sends localFieldId 0 to 10 to one row handler each. Any id outside that range returns false
     * and changes nothing.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRowSupportMail((com.lorrizo.voca.databinding.ItemProfileRowBinding) object, fieldId);
            case 1 :
                return onChangeRowLogout((com.lorrizo.voca.databinding.ItemProfileRowBinding) object, fieldId);
            case 2 :
                return onChangeRowTopics((com.lorrizo.voca.databinding.ItemProfileRowBinding) object, fieldId);
            case 3 :
                return onChangeRowNativeLang((com.lorrizo.voca.databinding.ItemProfileRowBinding) object, fieldId);
            case 4 :
                return onChangeRowLearnLang((com.lorrizo.voca.databinding.ItemProfileRowBinding) object, fieldId);
            case 5 :
                return onChangeRowJoinDiscord((com.lorrizo.voca.databinding.ItemProfileRowBinding) object, fieldId);
            case 6 :
                return onChangeRowLevel((com.lorrizo.voca.databinding.ItemProfileRowBinding) object, fieldId);
            case 7 :
                return onChangeRowMotivation((com.lorrizo.voca.databinding.ItemProfileRowBinding) object, fieldId);
            case 8 :
                return onChangeRowPrivacy((com.lorrizo.voca.databinding.ItemProfileRowBinding) object, fieldId);
            case 9 :
                return onChangeRowTos((com.lorrizo.voca.databinding.ItemProfileRowBinding) object, fieldId);
            case 10 :
                return onChangeRowDeleteAccount((com.lorrizo.voca.databinding.ItemProfileRowBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Each row handler sets only its own bit, which is 1 shifted left by its localFieldId. For
     * example, localFieldId 3 reaches onChangeRowNativeLang and sets 0x8. The bit is set only when
     * fieldId is 0, and the handler then returns true. Any other fieldId returns false and leaves
     * the mask untouched.
     */
    private boolean onChangeRowSupportMail(com.lorrizo.voca.databinding.ItemProfileRowBinding RowSupportMail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRowLogout(com.lorrizo.voca.databinding.ItemProfileRowBinding RowLogout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRowTopics(com.lorrizo.voca.databinding.ItemProfileRowBinding RowTopics, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRowNativeLang(com.lorrizo.voca.databinding.ItemProfileRowBinding RowNativeLang, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRowLearnLang(com.lorrizo.voca.databinding.ItemProfileRowBinding RowLearnLang, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRowJoinDiscord(com.lorrizo.voca.databinding.ItemProfileRowBinding RowJoinDiscord, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRowLevel(com.lorrizo.voca.databinding.ItemProfileRowBinding RowLevel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRowMotivation(com.lorrizo.voca.databinding.ItemProfileRowBinding RowMotivation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRowPrivacy(com.lorrizo.voca.databinding.ItemProfileRowBinding RowPrivacy, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRowTos(com.lorrizo.voca.databinding.ItemProfileRowBinding RowTos, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRowDeleteAccount(com.lorrizo.voca.databinding.ItemProfileRowBinding RowDeleteAccount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeroes the mask under the lock. A change that arrives while views are being
     * updated therefore sets fresh bits for the next pass instead of being wiped.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full invalidate runs the static setup. For example, after onFieldChange(3, row,
        // 0) the snapshot is 0x8, so this block is skipped and only the row bindings below run.
        if ((dirtyFlags & 0x1000L) != 0) {
            // Icons come from AppCompatResources.getDrawable with the root's context. Titles and colours are looked up
            // from the root's resources each time this block runs.
            rowDeleteAccount.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_profile_del_account));
            rowDeleteAccount.setTitle(getRoot().getResources().getString(R.string.delete_account));
            rowDeleteAccount.setTitleColor(androidx.databinding.ViewDataBinding.getColorFromResource(getRoot(), R.color.color_normal_red));
            // Rows with showValue false still receive an empty value string, so every row's value
            // is set to a known state on a full refresh.
            rowDeleteAccount.setValue("");
            rowDeleteAccount.setShowArrow(true);
            rowDeleteAccount.setShowDivider(false);
            rowDeleteAccount.setShowValue(false);
            rowJoinDiscord.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_profile_discord));
            rowJoinDiscord.setTitle(getRoot().getResources().getString(R.string.join_discord));
            rowJoinDiscord.setValue("");
            // Only the support mail, Discord, terms and privacy rows receive a click listener in
            // this class. The listener's id decides which ProfileVM method a click reaches.
            rowJoinDiscord.setOnClick(mCallback2);
            rowJoinDiscord.setShowArrow(true);
            rowJoinDiscord.setShowDivider(false);
            rowJoinDiscord.setShowValue(false);
            rowLearnLang.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_profile_language));
            rowLearnLang.setTitle(getRoot().getResources().getString(R.string.learning_lang));
            // The learning language, level, motivation, native language and topics rows show a
            // value, and here that value is the same string resource as their title.
            rowLearnLang.setValue(getRoot().getResources().getString(R.string.learning_lang));
            rowLearnLang.setShowArrow(false);
            rowLearnLang.setShowDivider(true);
            rowLearnLang.setShowValue(true);
            rowLevel.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_profile_level));
            rowLevel.setTitle(getRoot().getResources().getString(R.string.lang_level));
            rowLevel.setValue(getRoot().getResources().getString(R.string.lang_level));
            rowLevel.setShowArrow(false);
            rowLevel.setShowDivider(true);
            rowLevel.setShowValue(true);
            rowLogout.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_profile_logout));
            rowLogout.setTitle(getRoot().getResources().getString(R.string.logout));
            rowLogout.setTitleColor(androidx.databinding.ViewDataBinding.getColorFromResource(getRoot(), R.color.color_normal_red));
            rowLogout.setValue("");
            rowLogout.setShowArrow(true);
            rowLogout.setShowDivider(false);
            rowLogout.setShowValue(false);
            rowMotivation.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_profile_motivation));
            rowMotivation.setTitle(getRoot().getResources().getString(R.string.motivation));
            rowMotivation.setValue(getRoot().getResources().getString(R.string.motivation));
            rowMotivation.setShowArrow(false);
            rowMotivation.setShowDivider(true);
            rowMotivation.setShowValue(true);
            rowNativeLang.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_profile_native_lang));
            rowNativeLang.setTitle(getRoot().getResources().getString(R.string.native_lang));
            rowNativeLang.setValue(getRoot().getResources().getString(R.string.native_lang));
            rowNativeLang.setShowArrow(false);
            rowNativeLang.setShowDivider(true);
            rowNativeLang.setShowValue(true);
            rowPrivacy.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_profile_pp));
            rowPrivacy.setTitle(getRoot().getResources().getString(R.string.privacy_policy));
            rowPrivacy.setValue("");
            rowPrivacy.setShowArrow(true);
            rowPrivacy.setShowDivider(false);
            rowPrivacy.setShowValue(false);
            rowPrivacy.setOnClick(mCallback4);
            rowSupportMail.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_profile_mail));
            rowSupportMail.setTitle(getRoot().getResources().getString(R.string.support_mail));
            rowSupportMail.setValue("");
            rowSupportMail.setOnClick(mCallback1);
            rowSupportMail.setShowArrow(true);
            rowSupportMail.setShowDivider(true);
            rowSupportMail.setShowValue(false);
            rowTopics.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_profile_topics));
            rowTopics.setTitle(getRoot().getResources().getString(R.string.large_topics));
            rowTopics.setValue(getRoot().getResources().getString(R.string.large_topics));
            rowTopics.setShowArrow(false);
            rowTopics.setShowDivider(false);
            rowTopics.setShowValue(true);
            rowTos.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_profile_tos));
            rowTos.setTitle(getRoot().getResources().getString(R.string.term_of_service));
            rowTos.setValue("");
            rowTos.setShowArrow(true);
            rowTos.setShowDivider(true);
            rowTos.setShowValue(false);
            rowTos.setOnClick(mCallback3);
        }
        // Runs after the row variables are set, so the rows show the new values within this same
        // pass. It also runs when no bit was set, so each row still flushes its own pending
        // changes.
        executeBindingsOn(rowNativeLang);
        executeBindingsOn(rowLearnLang);
        executeBindingsOn(rowLevel);
        executeBindingsOn(rowMotivation);
        executeBindingsOn(rowTopics);
        executeBindingsOn(rowSupportMail);
        executeBindingsOn(rowJoinDiscord);
        executeBindingsOn(rowTos);
        executeBindingsOn(rowPrivacy);
        executeBindingsOn(rowLogout);
        executeBindingsOn(rowDeleteAccount);
    }

    /**
     * Dispatches a click by listener id: 1 goes to onMailClick, 2 to onDiscordClick, 3 to
     * onTOSClick and 4 to onPrivacyClick. The clicked view argument is not used, and an unknown id
     * falls through without effect.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            // mViewModel is read once into a local, so the null check and the call use the same
            // reference even if setViewModel replaces it meanwhile. With no model set, the click
            // is dropped.
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.lorrizo.voca.module.profile.ProfileVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onMailClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.lorrizo.voca.module.profile.ProfileVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onDiscordClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.lorrizo.voca.module.profile.ProfileVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onTOSClick();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                com.lorrizo.voca.module.profile.ProfileVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onPrivacyClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
