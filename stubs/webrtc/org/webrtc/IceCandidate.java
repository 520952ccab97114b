/* Stand-in for org.webrtc.IceCandidate (no native code): only a parameter type of PeerConnection.Observer; the stand-in never creates one. */
package org.webrtc;

public class IceCandidate {
    private IceCandidate() {}
}
