/*
 * Base for coroutines that may run only with the context j_2.b. The constructor rejects any
 * non-null completion whose context differs, and getContext always reports j_2.b.
 */
package coroutines.internal;

import o5.d_2;
import o5.j_2;

import coroutines.internal.a_2;

public abstract class RestrictedCoroutineImpl
extends a_2 {

    public RestrictedCoroutineImpl(d_2 completion) {
        super(completion);
        // A null completion skips the context check entirely.
        if (completion != null) {
            if (completion.getContext() != j_2.b) {
                throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
            }
        }

    }

    @Override
    public o5.CoroutineContext getContext() {
        return j_2.b;
    }
}
