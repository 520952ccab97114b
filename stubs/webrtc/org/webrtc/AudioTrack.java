/*
 * Stand-in for org.webrtc.AudioTrack (no native code). A local track passes the lines its source
 * hears to the peer connections it was added to, unless it is disabled (muted) or disposed. The
 * remote track carries no audio, so its sinks get no data and the volume changes nothing.
 */
package org.webrtc;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AudioTrack extends MediaStreamTrack {
    private final AudioSource source;
    final List<PeerConnection> peers = new CopyOnWriteArrayList<>();

    AudioTrack(String id, AudioSource source) {
        super(id, "audio");
        this.source = source;
        if (source != null) source.tracks.add(this);
    }

    public void setVolume(double volume) {}

    public void addSink(AudioTrackSink sink) {}

    public void removeSink(AudioTrackSink sink) {}

    boolean capture(String text) {
        if (!enabled || disposed) return false;
        boolean sent = false;
        for (PeerConnection pc : peers) sent |= pc.sendAudio(text);
        return sent;
    }

    @Override
    public void dispose() {
        super.dispose();
        if (source != null) source.tracks.remove(this);
    }
}
