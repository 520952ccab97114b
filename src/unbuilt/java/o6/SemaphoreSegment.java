/*
 * Segment subclass of s_2 that holds i.f slots in an atomic array; cancelling a slot stores the
 * CANCELLED marker i.e and then calls h.
 */
package o6;

import java.util.concurrent.atomic.AtomicReferenceArray;

import l6.s_2;

public final class j_2 extends s_2
{
    @Override
    public final int f() {
        return i.f;
    }
    
    public final AtomicReferenceArray e;
    
    public j_2(final long id, final j_2 previous, final int count) {
        super(id, previous, count);
        // The array length comes from i.f, which matches the slot count that f() reports.
        this.e = new AtomicReferenceArray(i.f);
    }
    
    // Marks the slot as cancelled and notifies the segment.
    @Override
    public final void g(final int index, final o5.i context) {
        this.e.set(index, i.e);
        this.h();
    }
    
    @Override
    public final String toString() {
        // super.c is printed as the segment id.
        return "SemaphoreSegment[id=" + super.c + ", hashCode=" + this.hashCode() + ']';
    }
}
