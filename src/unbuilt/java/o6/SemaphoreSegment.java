/*
 * Segment subclass of s_2 that holds SemaphoreConstants.f slots in an atomic array; cancelling a
 * slot stores the CANCELLED marker SemaphoreConstants.e and then calls h.
 */
package o6;

import java.util.concurrent.atomic.AtomicReferenceArray;

import l6.s_2;

public final class SemaphoreSegment extends s_2
{
    @Override
    public final int f() {
        return SemaphoreConstants.f;
    }
    
    public final AtomicReferenceArray e;
    
    public SemaphoreSegment(final long id, final SemaphoreSegment previous, final int count) {
        super(id, previous, count);
        // The array length comes from SemaphoreConstants.f, which matches the slot count that f()
        // reports.
        this.e = new AtomicReferenceArray(SemaphoreConstants.f);
    }
    
    // Marks the slot as cancelled and notifies the segment.
    @Override
    public final void g(final int index, final o5.CoroutineContext context) {
        this.e.set(index, SemaphoreConstants.e);
        this.h();
    }
    
    @Override
    public final String toString() {
        // super.c is printed as the segment id.
        return "SemaphoreSegment[id=" + super.c + ", hashCode=" + this.hashCode() + ']';
    }
}
