/*
 * Singleton CoroutineContext.Key key, shared through the static INSTANCE.
 */
package o5;

import kotlin.coroutines.CoroutineContext;

public final class ContinuationInterceptorKey implements CoroutineContext.Key {
    public static final ContinuationInterceptorKey INSTANCE = new ContinuationInterceptorKey();
}
