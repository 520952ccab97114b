/*
 * Adapts six single-argument static CallActivity handlers to the l_2 interface, so one class
 * serves as several callbacks that differ only by index. invoke casts the incoming value to the
 * type its target expects. A value of the wrong type for the chosen index fails with
 * ClassCastException.
 */
package app.call;

import com.lorrizo.voca.module.call.CallActivity;

import java.util.List;

import y5.l_2;

/** Passes one argument to one of several CallActivity callbacks, chosen by {@code index}. */
public final class CallActivityFunction implements l_2 {

    public final int index;
    public final CallActivity activity;

    public CallActivityFunction(CallActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        switch (index) {
            case 0:
                return CallActivity.onChatMessagesChanged(this.activity, (List) value);

            case 1:
                return CallActivity.onCorrectionTipClicked(this.activity, (String) value);

            case 2:
                return CallActivity.showWordDetailSheet(this.activity, (String) value);

            case 3:
                return CallActivity.onUserAudioLevelChanged(this.activity, (Float) value);

            case 4:
                return CallActivity.onAiCallVisibilityChanged(this.activity, (Boolean) value);

            // Every index other than 0 to 4, negatives included, lands here with a String cast.
            default:
                return CallActivity.handleMessageStateClick(this.activity, (String) value);
        }
    }
}
