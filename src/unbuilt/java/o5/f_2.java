/*
 * Context element that intercepts continuations and releases intercepted ones.
 */
package o5;

public interface f_2 extends g_2 {
    d_2 interceptContinuation(d_2 continuation);

    void releaseInterceptedContinuation(d_2 continuation);
}
