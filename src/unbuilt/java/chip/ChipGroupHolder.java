/*
 * Holds a chip group reference for use as a ChipGroupListener.
 */
package chip;

import com.google.android.material.chip.ChipGroup;

public final class ChipGroupHolder implements ChipGroupListener{
    public final ChipGroup group;

    public ChipGroupHolder(ChipGroup group){
        this.group = group;
    }
}
