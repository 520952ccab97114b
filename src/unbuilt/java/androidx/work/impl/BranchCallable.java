/*
 * Wraps one of two deferred computations as a Callable that returns their result. Kind 0 passes a
 * Processor, an ArrayList and the key to Processor.a. Any other kind passes a Context, an
 * InputStream and the key to LottieCompositionFactory.i.
 */
package androidx.work.impl;

import android.content.Context;

import com.airbnb.lottie.LottieCompositionFactory;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class BranchCallable implements Callable {

    // Selects which captured action call() performs.
    public final int kind;

    public final Object first;

    public final Object second;

    public final String key;

    /**
     * The caller picks kind, so first and second must have the types that branch casts to, or
     * call() throws ClassCastException.
     */
    public BranchCallable(Object first, Object second, String str, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.key = str;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                return Processor.a((Processor) this.first, (ArrayList) this.second, this.key);
            default:
                return LottieCompositionFactory.i((Context) this.first, (InputStream) this.second, this.key);
        }
    }
}
