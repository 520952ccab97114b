/*
 * Passes a chip's checked change first to the checkable group taken from the listener in chip.k,
 * then to the OnCheckedChangeListener in chip.j. The group's d() runs only when a(chip) returns
 * true on check, or e(chip, ...) returns true on uncheck.
 */
package chip;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.google.android.material.internal.a_2;
import com.google.android.material.internal.i;

public final class ChipCheckedListener implements CompoundButton.OnCheckedChangeListener {
  public final Chip chip;

  public ChipCheckedListener(Chip chip) {
    this.chip = chip;
  }

  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    Chip chip = this.chip;
    i checkedListener = chip.k;
    if (checkedListener != null) {
      // The internal listener keeps the owning checkable group in its c field.
      a_2 checkableGroup = ((a_2) ((cn.thinkingdata.analytics.tasks.b_2) checkedListener).c);
      if (isChecked ? checkableGroup.a(chip) : checkableGroup.e(chip, checkableGroup.e)) {
        checkableGroup.d();
      }
    }
    // This runs after any group update, so chip.j is always called last.
    CompoundButton.OnCheckedChangeListener onCheckedChangeListener = chip.j;
    if (onCheckedChangeListener != null) {
      onCheckedChangeListener.onCheckedChanged(buttonView, isChecked);
    }
  }
}
