/*
 * Lets one no-argument a_2 callback class stand in for four static CallActivity helpers. The index
 * is fixed at construction, and invoke returns the chosen helper's result. Any index outside 0 to
 * 2, including negatives, falls through to resolveTopicMode.
 */
package app.call;

import com.lorrizo.voca.module.call.CallActivity;

import y5.a_2;

/** Calls one of several CallActivity callbacks, chosen by {@code index}. */
public final class CallActivityInvoker implements a_2 {

    public final int index;
    public final CallActivity activity;

    public CallActivityInvoker(CallActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                return CallActivity.getTopMaskHeight(this.activity);

            case 1:
                return CallActivity.onWordDetailDismissed(this.activity);

            case 2:
                return CallActivity.handleCallGuideCompleted(this.activity);

            default:
                return CallActivity.resolveTopicMode(this.activity);
        }
    }
}
