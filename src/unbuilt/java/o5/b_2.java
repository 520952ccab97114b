/*
 * Serializable holder of context elements; on deserialization readResolve replaces it with the
 * context rebuilt from those elements.
 */
package o5;

import java.io.Serializable;

public final class b_2 implements Serializable {
    private static final long serialVersionUID = 0L;
    public final i[] b;

    public b_2(i[] b) {
        this.b = b;
    }

    // Rebuilds the context by adding each stored element in order, starting from j_2.b.
    private final Object readResolve() {
        i[] elements = this.b;
        int length = elements.length;
        // Starting from j_2.b means an empty array resolves to j_2.b itself.
        i result = j_2.b;
        for (int index = 0; index < length; index++) {
            result = result.plus(elements[index]);
        }
        return result;
    }
}
