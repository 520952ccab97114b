/*
 * Presents a chip to accessibility services as virtual view 0 for the chip body and virtual view 1
 * for its close icon; hit testing, listing, click handling and node filling all use these two ids.
 * View 1 is listed only when chip.d() is true, the drawable shows a close icon and the listener in
 * chip.i is set. The close icon's pressed look follows the value stored in chip.o.
 */
package chip;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;

import com.google.android.material.chip.Chip;
import com.lorrizo.voca.ai.R;

import java.util.ArrayList;

import accessibility.NodeAction;
import accessibility.NodeInfoWrapper;
import touch.VirtualViewHelper;

public final class ChipAccessibilityHelper extends VirtualViewHelper {
  public final Chip chip;

  public ChipAccessibilityHelper(Chip chip, Chip chip2) {
    super(chip2);
    this.chip = chip;
  }

  @Override
  public final int virtualViewAt(float x, float y) {
    Chip chip = this.chip;
    // Returns 1 only when chip.d() is true and the point lies in the rectangle from Chip.a(chip);
    // every other point maps to the body, 0.
    return (chip.d() && Chip.a(chip).contains(x, y)) ? 1 : 0;
  }

  @Override
  public final void collectVirtualViews(ArrayList arrayList) {
    // View 0 is listed first in every case, so the list holds one or two ids.
    arrayList.add(0);
    Chip chip = this.chip;
    if (chip.d()) {
      ChipShapeDrawable drawable = chip.f;
      if (drawable != null && drawable.closeIconVisible && chip.i != null) {
        arrayList.add(1);
      }
    }
  }

  @Override
  public final boolean performVirtualViewAction(int virtualViewId, int action, Bundle bundle) {
    Chip chip = this.chip;
    // Only the click action is handled; view 0 is the chip itself, view 1 its close icon.
    if (action != AccessibilityNodeInfo.ACTION_CLICK) return false;
    if (virtualViewId == 0) return chip.performClick();
    if (virtualViewId != 1) return false;
    // The click sound plays even when no listener handles the click.
    chip.playSoundEffect(SoundEffectConstants.CLICK);
    View.OnClickListener onClickListener = chip.i;
    boolean handled = false;
    if (onClickListener != null) {
      onClickListener.onClick(chip);
      handled = true;
    }
    // After the listener runs, an event is sent for virtual view 1 through chip.t when chip.u is
    // set.
    if (chip.u) {
      chip.t.sendVirtualViewEvent(1, 1);
    }
    return handled;
  }

  @Override
  public final void populateHostNode(NodeInfoWrapper node) {
    AccessibilityNodeInfo accessibilityNodeInfo = node.info;
    Chip chip = this.chip;
    ChipShapeDrawable drawable = chip.f;
    // A null drawable reports the node as not checkable.
    accessibilityNodeInfo.setCheckable(drawable != null && drawable.checkable);
    accessibilityNodeInfo.setClickable(chip.isClickable());
    node.setClassName(chip.getAccessibilityClassName());
    CharSequence text = chip.getText();
    accessibilityNodeInfo.setText(text);
  }

  @Override
  public final void populateVirtualViewNode(int virtualViewId, NodeInfoWrapper node) {
    AccessibilityNodeInfo accessibilityNodeInfo = node.info;
    Chip chip = this.chip;
    // Every id other than 1, including the body id 0, gets an empty description and the bounds in
    // Chip.y.
    if (virtualViewId != 1) {
      node.setContentDescription("");
      accessibilityNodeInfo.setBoundsInParent(Chip.y);
      return;
    }
    CharSequence closeIconContentDescription = chip.getCloseIconContentDescription();
    if (closeIconContentDescription != null) {
      node.setContentDescription(closeIconContentDescription);
    } else {
      CharSequence text = chip.getText();
      Context context = chip.getContext();
      int resId = R.string.mtrl_chip_close_icon_content_description;
      boolean isEmpty = TextUtils.isEmpty(text);
      // When the chip text is empty, an empty string fills the format argument, and trim() removes
      // leading and trailing whitespace from the result.
      CharSequence str = "";
      if (!isEmpty) {
        str = text;
      }
      node.setContentDescription(context.getString(resId, str).trim());
    }
    accessibilityNodeInfo.setBoundsInParent(Chip.b(chip));
    node.addAction(NodeAction.CLICK);
    accessibilityNodeInfo.setEnabled(chip.isEnabled());
    // Giving the node the Button class name lets services announce the icon as a button.
    node.setClassName(Button.class.getName());
  }

  @Override
  public final void onVirtualViewStateChanged(int virtualViewId, boolean active) {
    if (virtualViewId == 1) {
      this.chip.o = active;
    }
    Chip chip = this.chip;
    ChipShapeDrawable drawable = chip.f;
    boolean pressed = chip.o;
    if (drawable.closeIcon != null) {
      int[] state = ChipShapeDrawable.DEFAULT_STATE;
      if (pressed) {
        state = new int[] {
          android.R.attr.state_pressed, android.R.attr.state_enabled
        };
      }
      // refreshDrawableState runs only when setCloseIconState reports a change.
      if (drawable.setCloseIconState(state)) {
        chip.refreshDrawableState();
      }
    }
  }
}
