/*
 * Maps each WebRTC PeerConnectionState ordinal to a fixed case number: CONNECTED 1, DISCONNECTED
 * 2, CLOSED 3, FAILED 4. Every other state keeps the default 0.
 */
package app.call;

import org.webrtc.PeerConnection;

public abstract class PeerStateSwitchMap {
    public static final int[] $SwitchMap$org$webrtc$PeerConnection$PeerConnectionState;

    static {
        int[] mapping = new int[PeerConnection.PeerConnectionState.values().length];

        // Each entry has its own try block, so a constant absent from the WebRTC build in use only
        // leaves its slot at 0.
        try {
            mapping[PeerConnection.PeerConnectionState.CONNECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            mapping[PeerConnection.PeerConnectionState.DISCONNECTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            mapping[PeerConnection.PeerConnectionState.CLOSED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            mapping[PeerConnection.PeerConnectionState.FAILED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }

        $SwitchMap$org$webrtc$PeerConnection$PeerConnectionState = mapping;
    }
}
