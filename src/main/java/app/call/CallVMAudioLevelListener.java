/*
 * Forwards every audio level a RealtimeClient reports into the CallVM's user audio level through
 * postValue, boxing the float.
 */
package app.call;

import com.lorrizo.voca.model.realtime.RealtimeClient;
import com.lorrizo.voca.module.call.CallVM;

public final class CallVMAudioLevelListener
implements RealtimeClient.AudioLevelListener {

    public final CallVM vm;

    public CallVMAudioLevelListener(CallVM vm) {
        this.vm = vm;
    }

    @Override
    public final void onAudioLevel(float level) {
        this.vm.getUserAudioLevel().postValue(level);
    }
}
