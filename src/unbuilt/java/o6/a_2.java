/*
 * Two-method interface: a takes a continuation, f takes a value.
 */
package o6;

public interface a_2
{
    Object a(final q5.c_2 continuation);
    
    void f(final Object value);
}
