/*
 * Handler whose handleException prints each received throwable's stack trace to standard error,
 * passing its key to AbstractCoroutineContextElement.
 */
package app.bindings;

import kotlinx.coroutines.CoroutineExceptionHandler;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public final class StackTraceExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler
{
    @Override
    public final void handleException(final CoroutineContext context, final Throwable t) {
        t.printStackTrace();
    }

    public StackTraceExceptionHandler(final CoroutineContext.Key key) {
        super(key);
    }
}
