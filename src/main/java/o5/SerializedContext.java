/*
 * Serializable holder of context elements; on deserialization readResolve replaces it with the
 * context rebuilt from those elements.
 */
package o5;

import java.io.Serializable;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class SerializedContext implements Serializable {
    private static final long serialVersionUID = 0L;
    public final CoroutineContext[] elements;

    public SerializedContext(CoroutineContext[] elements) {
        this.elements = elements;
    }

    // Rebuilds the context by adding each stored element in order, starting from the empty context.
    private final Object readResolve() {
        int length = elements.length;
        // Starting from EmptyCoroutineContext means an empty array resolves to it.
        CoroutineContext result = EmptyCoroutineContext.INSTANCE;
        for (int index = 0; index < length; index++) {
            result = result.plus(elements[index]);
        }
        return result;
    }
}
