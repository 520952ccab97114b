/*
 * Context interface: fold, lookup, removal and combination by CoroutineContext.Key keys.
 */
package o5;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public interface i {
    Object fold(Object initial, Function2 operation);

    CoroutineContext.Element get(CoroutineContext.Key key);

    i minusKey(CoroutineContext.Key key);

    i plus(i context);
}
