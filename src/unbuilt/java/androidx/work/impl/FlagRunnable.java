/*
 * Wraps one of two deferred calls as a Runnable. Each constructor fixes kind and stores a target,
 * an argument and a boolean, and run() switches on kind to cast them back and pass them to
 * Processor.b or SubScribeActivity.onConfirmResult.
 */
package androidx.work.impl;

import androidx.work.impl.model.WorkGenerationalId;

import com.lorrizo.voca.module.subscribe.SubScribeActivity;

public final class FlagRunnable implements Runnable {

    // Selects which captured action run() performs.
    public final int kind;

    /**
     * A Processor or a SubScribeActivity, depending on kind; run() casts it without checking.
     */
    public final Object target;

    public final Object argument;

    public final boolean flag;

    public FlagRunnable(Processor processor, WorkGenerationalId workGenerationalId, boolean flag) {
        this.kind = 0;
        this.target = processor;
        this.argument = workGenerationalId;
        this.flag = flag;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                Processor.b((Processor) this.target, (WorkGenerationalId) this.argument, this.flag);
                return;
            // Reached only with kind 1, which only the SubScribeActivity constructor sets.
            default:
                SubScribeActivity.onConfirmResult((SubScribeActivity) this.target, this.flag, (String) this.argument);
                return;
        }
    }

    public FlagRunnable(SubScribeActivity subScribeActivity, boolean flag, String str) {
        this.kind = 1;
        this.target = subScribeActivity;
        this.flag = flag;
        this.argument = str;
    }
}
