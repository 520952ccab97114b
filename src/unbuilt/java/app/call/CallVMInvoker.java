/*
 * No-argument a_2 callback over a CallVM, with the index fixed at construction. Index 0 returns
 * the result of countdownFinished, and any other index returns the result of progressCompleted.
 */
package app.call;

import com.lorrizo.voca.module.call.CallVM;

import y5.a_2;

public final class CallVMInvoker implements a_2 {

    public final int index;
    public final CallVM vm;

    public CallVMInvoker(CallVM vm, int index) {
        this.index = index;
        this.vm = vm;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                return CallVM.countdownFinished(this.vm);

            default:
                return CallVM.progressCompleted(this.vm);
        }
    }
}
