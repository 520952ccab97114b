/*
 * Click listener bound to a CallActivity. It routes a click to onBackClicked for index 0 and to
 * onEndCallClicked for every other index, passing the clicked view along.
 */
package app.call;

import android.view.View;

import com.lorrizo.voca.module.call.CallActivity;

public final class CallActivityClickListener implements View.OnClickListener {

    public final int index;
    public final CallActivity activity;

    public CallActivityClickListener(CallActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                CallActivity.onBackClicked(this.activity, view);
                break;

            default:
                CallActivity.onEndCallClicked(this.activity, view);
                break;
        }
    }
}
