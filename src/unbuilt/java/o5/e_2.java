/*
 * Singleton h_2 key, shared through the static instance b.
 */
package o5;

public final class e_2 implements h_2 {
    public static final e_2 b = new e_2();
}
