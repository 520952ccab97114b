/*
 * Context interface: fold, lookup, removal and combination by CoroutineContext.Key keys.
 */
package o5;

import kotlin.jvm.functions.Function2;

public interface CoroutineContext {
    Object fold(Object initial, Function2 operation);

    kotlin.coroutines.CoroutineContext.Element get(kotlin.coroutines.CoroutineContext.Key key);

    CoroutineContext minusKey(kotlin.coroutines.CoroutineContext.Key key);

    CoroutineContext plus(CoroutineContext context);
}
