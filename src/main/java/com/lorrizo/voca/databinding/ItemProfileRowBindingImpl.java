/*
 * Binds one row layout to nine nullable inputs: an icon, title and value text with optional
 * colors, a click listener, and three flags that show or hide the value, arrow and divider. Each
 * setter stores its input, sets one bit in mDirtyFlags and asks for a rebind. executeBindings
 * later takes and clears those bits under the object's lock and updates only the views whose bits
 * are set. Null flags mean visible and null colors fall back to R.color.white, so a row with
 * nothing set shows every part, with white text.
 */
package com.lorrizo.voca.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lorrizo.request.BR;
import com.lorrizo.voca.ai.R;

/**
 * Declares no view fields of its own. The six views and the nine m-prefixed inputs live in
 * ItemProfileRowBinding; this class fills the inputs and reads them back when it binds.
 */
public class ItemProfileRowBindingImpl extends ItemProfileRowBinding  {

    /**
     * Both lookup tables are null, so there are no included layouts, and every view is found
     * through the binding tags on the layout's views rather than by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public ItemProfileRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns six slots, matching the casts in the
        // private constructor: 0 is the ConstraintLayout root, 1 imgIcon, 2 txtTitle, 3 txtValue,
        // 4 imgArrow and 5 divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemProfileRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields. None are watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Clears the tags that marked these views for mapBindings, so the views keep no leftover
        // binding markers.
        this.divider.setTag(null);
        this.imgArrow.setTag(null);
        this.imgIcon.setTag(null);
        this.root.setTag(null);
        this.txtTitle.setTag(null);
        this.txtValue.setTag(null);
        // Ties the root to this binding. invalidateAll then schedules the first full pass, so
        // every view gets its default even if no setter is ever called.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 9 (0x200) is part of every mask tested in executeBindings, so setting it
                // alone reruns every binding. The assignment replaces the flags rather than ORing
                // into them, which drops any per-input bits already set.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or invalidateAll call until executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches a BR variable id to the setter of the same name. An unknown id
        // returns false and changes nothing. A value of the wrong type for a known id throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.showValue == variableId) {
            setShowValue((Boolean) variable);
        }
        else if (BR.showArrow == variableId) {
            setShowArrow((Boolean) variable);
        }
        else if (BR.valueColor == variableId) {
            setValueColor((Integer) variable);
        }
        else if (BR.icon == variableId) {
            setIcon((android.graphics.drawable.Drawable) variable);
        }
        else if (BR.value == variableId) {
            setValue((String) variable);
        }
        else if (BR.showDivider == variableId) {
            setShowDivider((Boolean) variable);
        }
        else if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else if (BR.onClick == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
        }
        else if (BR.titleColor == variableId) {
            setTitleColor((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowValue(@Nullable Boolean ShowValue) {
        // Every setter follows this order: store the value, set its bit under the lock, notify
        // listeners with the same id setVariable uses, then request a rebind. The bit is set
        // before requestRebind so that the pass it schedules sees the change.
        this.mShowValue = ShowValue;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.showValue);
        super.requestRebind();
    }
    @Override
    public void setShowArrow(@Nullable Boolean ShowArrow) {
        this.mShowArrow = ShowArrow;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.showArrow);
        super.requestRebind();
    }
    @Override
    public void setValueColor(@Nullable Integer ValueColor) {
        this.mValueColor = ValueColor;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.valueColor);
        super.requestRebind();
    }
    @Override
    public void setIcon(@Nullable android.graphics.drawable.Drawable Icon) {
        this.mIcon = Icon;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.icon);
        super.requestRebind();
    }
    @Override
    public void setValue(@Nullable String Value) {
        this.mValue = Value;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.value);
        super.requestRebind();
    }
    @Override
    public void setShowDivider(@Nullable Boolean ShowDivider) {
        this.mShowDivider = ShowDivider;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.showDivider);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    @Override
    public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }
    @Override
    public void setTitleColor(@Nullable Integer TitleColor) {
        this.mTitleColor = TitleColor;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.titleColor);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and zeroes the flags under the lock. A setter that runs during this pass sets a
        // fresh bit and schedules another pass, so its change is not lost. The inputs are then
        // read into locals once.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean showValue = mShowValue;
        java.lang.Boolean showArrow = mShowArrow;
        java.lang.Integer valueColor = mValueColor;
        android.graphics.drawable.Drawable icon = mIcon;
        java.lang.String value = mValue;
        java.lang.Boolean showDivider = mShowDivider;
        java.lang.String title = mTitle;
        android.view.View.OnClickListener onClick = mOnClick;
        java.lang.Integer titleColor = mTitleColor;
        boolean titleColorJavaLangObjectNull = false;
        int showDividerViewVISIBLEViewGONE = 0;
        boolean valueColorJavaLangObjectNull = false;
        boolean showValueNullShowValueJavaLangObjectNull = false;
        boolean showArrowJavaLangObjectNull = false;
        boolean showDividerJavaLangObjectNull = false;
        boolean showArrowNullShowArrowJavaLangObjectNullBooleanTrue = false;
        boolean showValueNullShowValueJavaLangObjectNullBooleanTrue = false;
        int imgArrowViewVISIBLEViewGONE = 0;
        int txtValueViewVISIBLEViewGONE = 0;
        int titleColorGetColorFromResourceTitleColorTxtTitleR_color_white = 0;
        boolean showDividerNullShowDividerJavaLangObjectNullBooleanTrue = false;
        int valueColorGetColorFromResourceValueColorR_color_white = 0;

        // Each mask pairs an input's bit with bit 9, so a derived value is recomputed when its
        // input changed or when everything was invalidated. The bits from 0x400 upward record
        // which side of each null or true test was taken. They exist only in this local copy, and
        // no view update below tests them.
        if ((dirtyFlags & 0x201L) != 0) {
            showValueNullShowValueJavaLangObjectNull = (showValue) != (null);
            if (showValueNullShowValueJavaLangObjectNull) {
                dirtyFlags |= 0x20000L;
            }
            else {
                dirtyFlags |= 0x10000L;
            }
        }
        if ((dirtyFlags & 0x202L) != 0) {
            showArrowJavaLangObjectNull = (showArrow) != (null);
            if (showArrowJavaLangObjectNull) {
                dirtyFlags |= 0x800L;
            }
            else {
                dirtyFlags |= 0x400L;
            }
        }
        if ((dirtyFlags & 0x204L) != 0) {
            valueColorJavaLangObjectNull = (valueColor) != (null);
            if (valueColorJavaLangObjectNull) {
                dirtyFlags |= 0x8000L;
            }
            else {
                dirtyFlags |= 0x4000L;
            }
        }
        if ((dirtyFlags & 0x220L) != 0) {
            showDividerJavaLangObjectNull = (showDivider) != (null);
            if (showDividerJavaLangObjectNull) {
                dirtyFlags |= 0x200000L;
            }
            else {
                dirtyFlags |= 0x100000L;
            }
        }
        if ((dirtyFlags & 0x300L) != 0) {
            titleColorJavaLangObjectNull = (titleColor) != (null);
            if (titleColorJavaLangObjectNull) {
                dirtyFlags |= 0x800000L;
            }
            else {
                dirtyFlags |= 0x400000L;
            }
        }

        if ((dirtyFlags & 0x202L) != 0) {
            // showArrow == null ? true : showArrow ? VISIBLE : GONE
            showArrowNullShowArrowJavaLangObjectNullBooleanTrue = ((showArrowJavaLangObjectNull) ? (showArrow) : (true));
            if((dirtyFlags & 0x202L) != 0) {
                if(showArrowNullShowArrowJavaLangObjectNullBooleanTrue) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }

                // showArrow == null ? true : showArrow ? VISIBLE : GONE
                imgArrowViewVISIBLEViewGONE = ((showArrowNullShowArrowJavaLangObjectNullBooleanTrue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x204L) != 0) {
            // valueColor == null ? R.color.white : valueColor
            valueColorGetColorFromResourceValueColorR_color_white = ViewDataBinding.safeUnbox(((valueColorJavaLangObjectNull) ? (valueColor) : (java.lang.Integer.valueOf(ViewDataBinding.getColorFromResource(txtValue, R.color.white)))));
        }
        if ((dirtyFlags & 0x201L) != 0) {
            // showValue == null ? true : showValue ? VISIBLE : GONE
            showValueNullShowValueJavaLangObjectNullBooleanTrue = ((showValueNullShowValueJavaLangObjectNull) ? (showValue) : (true));
            if((dirtyFlags & 0x201L) != 0) {
                if(showValueNullShowValueJavaLangObjectNullBooleanTrue) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }

                // showValue == null ? true : showValue ? VISIBLE : GONE
                txtValueViewVISIBLEViewGONE = ((showValueNullShowValueJavaLangObjectNullBooleanTrue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x220L) != 0) {
            // showDivider == null ? true : showDivider ? VISIBLE : GONE
            showDividerNullShowDividerJavaLangObjectNullBooleanTrue = ((showDividerJavaLangObjectNull) ? (showDivider) : (true));
            if((dirtyFlags & 0x220L) != 0) {
                if(showDividerNullShowDividerJavaLangObjectNullBooleanTrue) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }

                // showDivider == null ? true : showDivider ? VISIBLE : GONE
                showDividerViewVISIBLEViewGONE = ((showDividerNullShowDividerJavaLangObjectNullBooleanTrue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x300L) != 0) {
            // titleColor == null ? R.color.white : titleColor
            titleColorGetColorFromResourceTitleColorTxtTitleR_color_white = ViewDataBinding.safeUnbox(((titleColorJavaLangObjectNull) ? (titleColor) : (java.lang.Integer.valueOf(ViewDataBinding.getColorFromResource(txtTitle, R.color.white)))));
        }

        // Each view is written only when its input bit or bit 9 is set. For example, a lone
        // setTitle call (0x40) reaches only the txtTitle text update, under mask 0x240.
        if ((dirtyFlags & 0x220L) != 0) {
            // divider
            this.divider.setVisibility(showDividerViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x202L) != 0) {
            // imgArrow
            this.imgArrow.setVisibility(imgArrowViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x208L) != 0) {
            // imgIcon drawable
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imgIcon, icon);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            // root
            this.root.setOnClickListener(onClick);
        }
        if ((dirtyFlags & 0x240L) != 0) {
            // txtTitle
            TextViewBindingAdapter.setText(this.txtTitle, title);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            // txtTitle
            this.txtTitle.setTextColor(titleColorGetColorFromResourceTitleColorTxtTitleR_color_white);
        }
        if ((dirtyFlags & 0x210L) != 0) {
            // txtValue
            TextViewBindingAdapter.setText(this.txtValue, value);
        }
        if ((dirtyFlags & 0x204L) != 0) {
            // txtValue
            this.txtValue.setTextColor(valueColorGetColorFromResourceValueColorR_color_white);
        }
        if ((dirtyFlags & 0x201L) != 0) {
            // txtValue
            this.txtValue.setVisibility(txtValueViewVISIBLEViewGONE);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x200
     * before any pass runs. Per the mapping below, bits 0 to 8 are the nine inputs and bit 9 means
     * rebind everything.
     */
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): showValue
        flag 1 (0x2L): showArrow
        flag 2 (0x4L): valueColor
        flag 3 (0x8L): icon
        flag 4 (0x10L): value
        flag 5 (0x20L): showDivider
        flag 6 (0x40L): title
        flag 7 (0x80L): onClick
        flag 8 (0x100L): titleColor
        flag 9 (0x200L): null
    flag mapping end*/
}
