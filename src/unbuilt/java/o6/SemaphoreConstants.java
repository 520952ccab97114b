/*
 * Shared constants: two values obtained through l6.a_2.l and four named r_2 marker tokens.
 */
package o6;

import c1.r_2;

public abstract class SemaphoreConstants
{
    public static final int a = l6.a_2.l("kotlinx.coroutines.semaphore.maxSpinCycles", 100, 12);

    public static final r_2 b = new r_2("PERMIT", 2);

    public static final r_2 c = new r_2("TAKEN", 2);

    public static final r_2 d = new r_2("BROKEN", 2);

    public static final r_2 e = new r_2("CANCELLED", 2);

    /**
     * SemaphoreSegment uses this as its slot count, so it must be positive; 16 is the value passed
     * alongside the key.
     */
    public static final int f = l6.a_2.l("kotlinx.coroutines.semaphore.segmentSize", 16, 12);
}
