/*
 * Holds one fixed u2_2 built from three nulls, plus a separate mutable shared slot.
 */
package coroutines.internal;

import androidx.appcompat.widget.u2_2;

public abstract class SharedInstances {

    public static final u2_2 defaultInstance = new u2_2(null, null, null);
    public static u2_2 sharedInstance;
}
