/*
 * Keeps a chip group's checkable group in step with its child chips. An added Chip gets an id if
 * it has none, is stored in the map under that id and gets an internal checked listener. A removed
 * Chip loses that listener, and its id is taken out of both collections. Children of other parents
 * and views that are not Chips are skipped, and every event is then passed to delegate when one is
 * set.
 */
package chip;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.internal.a_2;

public final class ChipGroupHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    public final ChipGroup group;
    public ViewGroup.OnHierarchyChangeListener delegate;

    public ChipGroupHierarchyListener(ChipGroup group){
        this.group = group;
    }

    @Override
    public final void onChildViewAdded(View parent, View child) {
        ChipGroup chipGroup = group;
        if (parent == chipGroup) {
            if ((child instanceof Chip)) {
                if (child.getId() == View.NO_ID) {
                    // The map is keyed by view id, so an id must exist before the put; a child
                    // with View.NO_ID gets a generated one.
                    child.setId(View.generateViewId());
                }
                a_2 checkableGroup = chipGroup.i;
                Chip chip = (Chip) child;
                checkableGroup.a.put(child.getId(), chip);
                // A chip that is already checked when added is passed to a(chip) at once. The
                // listener set below only sees later changes.
                if (chip.isChecked()) {
                    checkableGroup.a(chip);
                }
                chip.setInternalOnCheckedChangeListener(new cn.thinkingdata.analytics.tasks.b_2(checkableGroup, 16));
            }
        }
        ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener = delegate;
        if (onHierarchyChangeListener != null) {
            onHierarchyChangeListener.onChildViewAdded(parent, child);
        }
    }

    @Override
    public final void onChildViewRemoved(View parent, View child) {
        ChipGroup chipGroup = group;
        if (parent == chipGroup) {
            if ((child instanceof Chip)) {
                a_2 checkableGroup = chipGroup.i;
                Chip chip = (Chip) child;
                checkableGroup.getClass();
                // Clearing the internal listener first stops later checked changes of a detached
                // chip from reaching the group.
                chip.setInternalOnCheckedChangeListener(null);
                checkableGroup.a.remove(Integer.valueOf(chip.getId()));
                checkableGroup.b.remove(chip.getId());
            }
        }
        ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener = delegate;
        if (onHierarchyChangeListener != null) {
            onHierarchyChangeListener.onChildViewRemoved(parent, child);
        }
    }
}
