/* Stand-in for org.webrtc.AudioSource (no native code): takes what the stand-in microphone (JavaAudioDeviceModule) hears to its tracks. */
package org.webrtc;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.webrtc.audio.JavaAudioDeviceModule;

public class AudioSource {
    final List<AudioTrack> tracks = new CopyOnWriteArrayList<>();
    private final JavaAudioDeviceModule adm;

    AudioSource(JavaAudioDeviceModule adm) {
        this.adm = adm;
        if (adm != null) adm.addSource(this);
    }

    public boolean capture(String text) {
        boolean sent = false;
        for (AudioTrack t : tracks) sent |= t.capture(text);
        return sent;
    }

    public void dispose() {
        if (adm != null) adm.removeSource(this);
    }
}
