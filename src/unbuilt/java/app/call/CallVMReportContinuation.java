/*
 * Holds the resumption state of reportCallCompletion: the CallVM, the last result and a state
 * word. invokeSuspend stores the result, sets the sign bit of state, and re-enters
 * reportCallCompletion with itself.
 */
package app.call;

import com.lorrizo.voca.module.call.CallVM;

import o5.d_2;

import coroutines.internal.c_2;

/** Suspension state of {@link CallVM#reportCallCompletion}. */
public final class CallVMReportContinuation
extends c_2 {

    public Object result;
    public int state;
    public final CallVM vm;

    public CallVMReportContinuation(CallVM vm, d_2 completion) {
        super(completion);
        this.vm = vm;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.vm.reportCallCompletion(this);
    }
}
