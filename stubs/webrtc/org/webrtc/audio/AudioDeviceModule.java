/* Stand-in for org.webrtc.audio.AudioDeviceModule (no native code): the audio device a PeerConnectionFactory is built with. */
package org.webrtc.audio;

public interface AudioDeviceModule {
    void release();
}
