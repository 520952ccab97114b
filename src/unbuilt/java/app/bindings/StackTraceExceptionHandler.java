/*
 * Handler whose B prints each received throwable's stack trace to standard error, passing its key
 * to a_2.
 */
package app.bindings;

import g6.u_2;

import o5.a_2;
import o5.h_2;

public final class StackTraceExceptionHandler extends a_2 implements u_2
{
    @Override
    public final void B(final Throwable t) {
        t.printStackTrace();
    }

    public StackTraceExceptionHandler(final h_2 key) {
        super(key);
    }
}
