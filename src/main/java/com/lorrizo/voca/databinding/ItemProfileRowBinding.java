/*
 * Declares the row binding that FragmentProfileBinding holds for each profile entry. It has six
 * view handles (divider, arrow, icon, a ConstraintLayout, and title and value text), assigned once
 * in the constructor, and nine bindable inputs covering the icon, click listener, three visibility
 * switches, two texts and two colors. Each input has an abstract setter and a getter that returns
 * the stored protected field. The static inflate and bind overloads build or attach a binding for
 * R.layout.item_profile_row, using the default DataBindingComponent unless one is supplied.
 */
package com.lorrizo.voca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.lorrizo.voca.ai.R;

public abstract class ItemProfileRowBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View divider;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgArrow;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgIcon;

  /**
   * This field holds whichever ConstraintLayout is passed in. The tree root given as _root is kept
   * separately by ViewDataBinding and returned by getRoot.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout root;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView txtTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView txtValue;

  @Bindable
  protected android.graphics.drawable.Drawable mIcon;

  @Bindable
  protected android.view.View.OnClickListener mOnClick;

  /**
   * The Boolean and Integer inputs are boxed, so each may be null when never set, and code reading
   * them must check for null before unboxing.
   */
  @Bindable
  protected Boolean mShowArrow;

  @Bindable
  protected Boolean mShowDivider;

  @Bindable
  protected Boolean mShowValue;

  @Bindable
  protected String mTitle;

  @Bindable
  protected Integer mTitleColor;

  @Bindable
  protected String mValue;

  @Bindable
  protected Integer mValueColor;

  public ItemProfileRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View divider,
      androidx.appcompat.widget.AppCompatImageView imgArrow,
      androidx.appcompat.widget.AppCompatImageView imgIcon,
      androidx.constraintlayout.widget.ConstraintLayout root,
      androidx.appcompat.widget.AppCompatTextView txtTitle,
      androidx.appcompat.widget.AppCompatTextView txtValue) {
    // _localFieldCount is forwarded to ViewDataBinding, and the six views are then copied to their
    // fields in the order the caller passes them.
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.imgArrow = imgArrow;
    this.imgIcon = imgIcon;
    this.root = root;
    this.txtTitle = txtTitle;
    this.txtValue = txtValue;
  }

  /**
   * The setters are abstract here, and the getters only return the protected fields, so a getter
   * reflects a value only after a subclass setter has stored it.
   */
  public abstract void setIcon(@Nullable android.graphics.drawable.Drawable icon);

  @Nullable
  public android.graphics.drawable.Drawable getIcon() {
    return mIcon;
  }

  public abstract void setOnClick(@Nullable android.view.View.OnClickListener onClick);

  @Nullable
  public android.view.View.OnClickListener getOnClick() {
    return mOnClick;
  }

  public abstract void setShowArrow(@Nullable Boolean showArrow);

  @Nullable
  public Boolean getShowArrow() {
    return mShowArrow;
  }

  public abstract void setShowDivider(@Nullable Boolean showDivider);

  @Nullable
  public Boolean getShowDivider() {
    return mShowDivider;
  }

  public abstract void setShowValue(@Nullable Boolean showValue);

  @Nullable
  public Boolean getShowValue() {
    return mShowValue;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setTitleColor(@Nullable Integer titleColor);

  @Nullable
  public Integer getTitleColor() {
    return mTitleColor;
  }

  public abstract void setValue(@Nullable String value);

  @Nullable
  public String getValue() {
    return mValue;
  }

  public abstract void setValueColor(@Nullable Integer valueColor);

  @Nullable
  public Integer getValueColor() {
    return mValueColor;
  }

  @NonNull
  public static ItemProfileRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // This forwards with the default component. When attachToRoot is true, the new row is attached
    // to root at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProfileRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemProfileRowBinding>inflateInternal(inflater, R.layout.item_profile_row, root, attachToRoot, component);
  }

  @NonNull
  public static ItemProfileRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProfileRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the row is inflated detached and without container layout parameters.
    return ViewDataBinding.<ItemProfileRowBinding>inflateInternal(inflater, R.layout.item_profile_row, null, false, component);
  }

  public static ItemProfileRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemProfileRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an inflated R.layout.item_profile_row tree, and the returned
    // binding is cast to ItemProfileRowBinding.
    return (ItemProfileRowBinding)bind(component, view, R.layout.item_profile_row);
  }
}
