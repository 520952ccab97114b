/* Stand-in for org.webrtc.CandidatePairChangeEvent (no native code): only a parameter type of PeerConnection.Observer; the stand-in never creates one. */
package org.webrtc;

public class CandidatePairChangeEvent {
    private CandidatePairChangeEvent() {}
}
