/*
 * Runnable over a CallActivity: index 0 calls onRefreshTopMask, and any other value calls
 * onPendingScrollReady. Either step can be posted without writing a separate class.
 */
package app.call;

import com.lorrizo.voca.module.call.CallActivity;

public final class CallActivityRunnable implements Runnable {

    public final int index;
    public final CallActivity activity;

    public CallActivityRunnable(CallActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (index) {
            case 0:
                CallActivity.onRefreshTopMask(this.activity);
                break;

            default:
                CallActivity.onPendingScrollReady(this.activity);
                break;
        }
    }
}
