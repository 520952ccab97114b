/* Stand-in for org.webrtc.RtpTransceiver (no native code): what PeerConnection.Observer.onTrack gets. */
package org.webrtc;

public class RtpTransceiver {
    private final RtpReceiver receiver;

    RtpTransceiver(RtpReceiver receiver) {
        this.receiver = receiver;
    }

    public RtpReceiver getReceiver() {
        return receiver;
    }
}
