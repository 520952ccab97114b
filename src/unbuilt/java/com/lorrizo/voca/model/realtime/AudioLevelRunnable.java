/*
 * Runnable that carries one audio level reading to its consumer when executed. Selectors 0 and 1
 * send the level to a RealtimeClient.AudioLevelListener as the local or the remote level. Any
 * other selector applies it to an AudioWaveformView. The target's type must match the selector,
 * and the float is passed on unchanged.
 */
package com.lorrizo.voca.model.realtime;

import com.lorrizo.voca.widgets.AudioWaveformView;

public final class AudioLevelRunnable implements Runnable {
    public final int selector;
    public final Object target;
    public final float level;

    public AudioLevelRunnable(Object target, float level, int selector) {
        this.selector = selector;
        this.target = target;
        this.level = level;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.selector) {
            case 0:
                RtcAudioLevelProcessor.dispatchLocalLevel((RealtimeClient.AudioLevelListener) this.target, this.level);
                return;
            case 1:
                RtcAudioLevelProcessor.dispatchRemoteLevel((RealtimeClient.AudioLevelListener) this.target, this.level);
                return;
            default:
                // Every selector above 1 casts the target to AudioWaveformView, so a listener
                // passed with such a selector throws ClassCastException.
                AudioWaveformView.applyLevel((AudioWaveformView) this.target, this.level);
                return;
        }
    }
}
