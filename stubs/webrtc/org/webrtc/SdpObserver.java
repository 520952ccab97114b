/* Stand-in for org.webrtc.SdpObserver (no native code): the callbacks of the stand-in PeerConnection's SDP steps. */
package org.webrtc;

public interface SdpObserver {
    void onCreateSuccess(SessionDescription sdp);

    void onSetSuccess();

    void onCreateFailure(String error);

    void onSetFailure(String error);
}
