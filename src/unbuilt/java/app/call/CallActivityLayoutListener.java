/*
 * Forwards layout-change events to one of two static CallActivity handlers, chosen by the index
 * given at construction. The view and all eight new and old edge coordinates pass through
 * unchanged. Nothing is returned.
 */
package app.call;

import android.view.View;

import com.lorrizo.voca.module.call.CallActivity;

public final class CallActivityLayoutListener
implements View.OnLayoutChangeListener {

    public final int index;
    public final CallActivity activity;

    public CallActivityLayoutListener(CallActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (index) {
            // Index 0 reaches onChatLayoutChanged, while the default branch reaches
            // onChatLayoutChange. The two names differ by one letter, so check which one a new
            // index should hit.
            case 0:
                CallActivity.onChatLayoutChanged(
                    this.activity,
                    view,
                    left,
                    top,
                    right,
                    bottom,
                    oldLeft,
                    oldTop,
                    oldRight,
                    oldBottom);
                break;

            // Any index other than 0 takes this branch.
            default:
                CallActivity.onChatLayoutChange(
                    this.activity,
                    view,
                    left,
                    top,
                    right,
                    bottom,
                    oldLeft,
                    oldTop,
                    oldRight,
                    oldBottom);
                break;
        }
    }
}
