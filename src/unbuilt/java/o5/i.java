/*
 * Context interface: fold, lookup, removal and combination by h_2 keys.
 */
package o5;

import y5.p_2;

public interface i {
    Object fold(Object initial, p_2 operation);

    g_2 get(h_2 key);

    i minusKey(h_2 key);

    i plus(i context);
}
