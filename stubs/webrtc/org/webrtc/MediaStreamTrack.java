/* Stand-in for org.webrtc.MediaStreamTrack (no native code): a track's id, kind and enabled flag. */
package org.webrtc;

public class MediaStreamTrack {
    private final String id;
    private final String kind;
    volatile boolean enabled = true;
    volatile boolean disposed;

    MediaStreamTrack(String id, String kind) {
        this.id = id;
        this.kind = kind;
    }

    public String id() {
        return id;
    }

    public String kind() {
        return kind;
    }

    public boolean enabled() {
        return enabled;
    }

    public boolean setEnabled(boolean enable) {
        enabled = enable;
        return true;
    }

    public void dispose() {
        disposed = true;
    }
}
