/*
 * Holds what fetchStreakBeforeComplete keeps between steps: its CallVM, a calendar, a response,
 * three ints, the last result and a state word.
 */
package app.call;

import com.lorrizo.request.data.BaseResponse;
import com.lorrizo.voca.module.call.CallVM;

import java.util.Calendar;

import o5.d_2;

import coroutines.internal.c_2;

/** Suspension state of {@link CallVM#fetchStreakBeforeComplete}. */
public final class CallVMStreakContinuation
extends c_2 {

    public CallVM spilledVm;
    public Calendar calendar;
    public BaseResponse response;
    public int I$0;
    public int I$1;
    public int I$2;
    public Object result;
    public int state;
    public final CallVM vm;

    public CallVMStreakContinuation(CallVM vm, d_2 completion) {
        super(completion);
        this.vm = vm;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit while keeping the low bits of state, then passes this object back into
        // fetchStreakBeforeComplete with the stored result.
        this.state |= Integer.MIN_VALUE;
        return this.vm.fetchStreakBeforeComplete(this);
    }
}
