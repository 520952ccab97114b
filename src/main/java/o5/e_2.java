/*
 * Singleton CoroutineContext.Key key, shared through the static instance b.
 */
package o5;

import kotlin.coroutines.CoroutineContext;

public final class e_2 implements CoroutineContext.Key {
    public static final e_2 b = new e_2();
}
