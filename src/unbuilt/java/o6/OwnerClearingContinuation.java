/*
 * Wraps a g6.g_2 continuation together with a c_2 object and passes most calls straight to the
 * wrapped b. Only the resume paths c and d add work: both clear the owner recorded through c_2.i
 * for this.c. c clears it before resuming in every case, while d clears it only after the wrapped
 * try-resume returns a token.
 */
package o6;

import c1.r_2;

import g6.y1_2;

import k5.m_2;

import l6.s_2;

import y5.q_2;

public final class OwnerClearingContinuation implements g6.f_2, y1_2
{
    public final c_2 c;
    public final g6.g_2 b;

    public OwnerClearingContinuation(final c_2 c, final g6.g_2 b) {
        this.c = c;
        this.b = b;
    }
    
    @Override
    public final boolean a() {
        return this.b.a();
    }
    
    @Override
    public final void b(final s_2 segment, final int index) {
        this.b.b(segment, index);
    }
    
    // Clears the owner before resuming.
    @Override
    public final void c(final Object value, final q_2 handler) {
        c_2.i.set(this.c, null);
        final c_2 lock = this.c;
        // The handler passed along captures both this.c and this wrapper through
        // androidx.room.a_2.
        this.b.B(m_2.a, this.b.d, new g5.j_2(new androidx.room.a_2(lock, this), 1));
    }
    
    // Clears the owner only when the resume attempt succeeded.
    @Override
    public final r_2 d(final Object value, final q_2 handler) {
        final r_2 token = this.b.d((m_2)value, new g5.j_2(this.c, this));
        // A null token means the resume did not take, so the owner stays recorded.
        if (token != null) {
            c_2.i.set(this.c, null);
        }
        return token;
    }
    
    @Override
    public final o5.CoroutineContext getContext() {
        // Exposes the wrapped continuation's context field f.
        return this.b.f;
    }
    
    @Override
    public final boolean h(final Throwable t) {
        return this.b.h(t);
    }
    
    @Override
    public final void j(final Object o) {
        this.b.j(o);
    }
    
    @Override
    public final void resumeWith(final Object o) {
        this.b.resumeWith(o);
    }
}
