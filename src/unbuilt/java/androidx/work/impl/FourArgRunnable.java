/*
 * Wraps one of two deferred four-argument calls as a Runnable. Kind 0 hands a list, a generational
 * work id, a Configuration and a WorkDatabase to Schedulers.b. Any other kind passes a data
 * channel observer, the channel, an audio track and an audio source to
 * RealtimeClient.disposeChannelResources.
 */
package androidx.work.impl;

import androidx.work.Configuration;
import androidx.work.impl.model.WorkGenerationalId;

import com.lorrizo.voca.model.realtime.RealtimeClient;

import java.util.List;

import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.DataChannel;

public final class FourArgRunnable implements Runnable {

    // Selects which captured action run() performs.
    public final int kind;

    public final Object first;

    public final Object second;

    public final Object third;

    public final Object fourth;

    /**
     * Kind is the last argument. The four objects must come in the order and with the types that
     * its branch casts to.
     */
    public FourArgRunnable(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                Schedulers.b((List) this.first, (WorkGenerationalId) this.second, (Configuration) this.third, (WorkDatabase) this.fourth);
                return;
            default:
                RealtimeClient.disposeChannelResources((DataChannel.Observer) this.first, (DataChannel) this.second, (AudioTrack) this.third, (AudioSource) this.fourth);
                return;
        }
    }
}
