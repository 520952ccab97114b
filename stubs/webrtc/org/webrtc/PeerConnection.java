/*
 * Stand-in for org.webrtc.PeerConnection (no native code, no ICE, no media). createOffer writes an
 * offer SDP with one audio section per added track and an application section when a data channel
 * exists; the caller posts it. setRemoteDescription takes the answer, which must carry the
 * realtime stand-in's WebSocket address in an "a=x-ws:ws://127.0.0.1:PORT/..." line, reports
 * the remote audio track and CONNECTING, and opens that WebSocket. On open it reports CONNECTED and
 * opens the data channels. Data channel messages are text frames both ways; a line the stand-in
 * microphone hears is a binary frame holding that line as UTF-8. The server closing the link
 * reports DISCONNECTED, a failed link FAILED. close() reports nothing, as in the real API.
 */
package org.webrtc;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

public class PeerConnection {
    public enum IceTransportsType { NONE, RELAY, NOHOST, ALL }

    public enum PeerConnectionState { NEW, CONNECTING, CONNECTED, DISCONNECTED, FAILED, CLOSED }

    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }

    public enum IceGatheringState { NEW, GATHERING, COMPLETE }

    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onSelectedCandidatePairChanged(CandidatePairChangeEvent event);

        void onConnectionChange(PeerConnectionState newState);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();

        void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams);

        void onTrack(RtpTransceiver transceiver);
    }

    public static class IceServer {
        public final List<String> urls;
        public final String username;
        public final String password;

        private IceServer(List<String> urls, String username, String password) {
            this.urls = urls;
            this.username = username;
            this.password = password;
        }

        public static Builder builder(String url) {
            return new Builder(Collections.singletonList(url));
        }

        public static class Builder {
            private final List<String> urls;
            private String username = "";
            private String password = "";

            private Builder(List<String> urls) {
                this.urls = urls;
            }

            public Builder setUsername(String username) {
                this.username = username;
                return this;
            }

            public Builder setPassword(String password) {
                this.password = password;
                return this;
            }

            public IceServer createIceServer() {
                return new IceServer(urls, username, password);
            }
        }
    }

    public static class RTCConfiguration {
        public List<IceServer> iceServers;
        public IceTransportsType iceTransportsType = IceTransportsType.ALL;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final Pattern WS_LINE = Pattern.compile("^a=x-ws:(\\S+)", Pattern.MULTILINE);

    private final Observer observer;
    private final List<AudioTrack> tracks = new CopyOnWriteArrayList<>();
    private final List<DataChannel> channels = new CopyOnWriteArrayList<>();
    private volatile SessionDescription localDescription;
    private volatile WebSocket socket;
    private volatile boolean open;
    private volatile boolean closed;

    PeerConnection(Observer observer) {
        this.observer = observer;
    }

    public RtpSender addTrack(MediaStreamTrack track) {
        if (track instanceof AudioTrack) {
            tracks.add((AudioTrack) track);
            ((AudioTrack) track).peers.add(this);
        }
        return new RtpSender(track);
    }

    /**
     * The label and init are ignored; the real class keeps the label on the channel and applies
     * the init settings.
     */
    public DataChannel createDataChannel(String label, DataChannel.Init init) {
        DataChannel dc = new DataChannel(this);
        channels.add(dc);
        return dc;
    }

    /**
     * The constraints are ignored, and only audio tracks and data channels get sections, so an
     * added video track gives no m=video section as it would in the real library.
     */
    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        if (closed) {
            sdpObserver.onCreateFailure("PeerConnection is closed");
            return;
        }
        StringBuilder sdp = new StringBuilder("v=0\r\no=- ")
                .append(System.nanoTime()).append(" 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
        int mid = 0;
        for (AudioTrack t : tracks) {
            sdp.append("m=audio 9 UDP/TLS/RTP/SAVPF 111\r\nc=IN IP4 0.0.0.0\r\na=mid:").append(mid++)
                    .append("\r\na=sendrecv\r\na=msid:- ").append(t.id()).append("\r\na=rtpmap:111 opus/48000/2\r\n");
        }
        if (!channels.isEmpty()) {
            sdp.append("m=application 9 UDP/DTLS/SCTP webrtc-datachannel\r\nc=IN IP4 0.0.0.0\r\na=mid:")
                    .append(mid).append("\r\na=sctp-port:5000\r\n");
        }
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, sdp.toString()));
    }

    /**
     * Only an OFFER is accepted and no onSignalingChange follows, whereas the real class also
     * takes a local answer and reports the new signaling state.
     */
    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        if (closed || sdp.type != SessionDescription.Type.OFFER) {
            sdpObserver.onSetFailure("cannot set local " + sdp.type);
            return;
        }
        localDescription = sdp;
        sdpObserver.onSetSuccess();
    }

    /**
     * This needs the a=x-ws line that real answers lack, and it never calls onSignalingChange,
     * onIceConnectionChange or onIceGatheringChange, which the real class reports as it connects.
     */
    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        Matcher ws = WS_LINE.matcher(sdp.description);
        if (closed || localDescription == null || sdp.type != SessionDescription.Type.ANSWER || !ws.find()) {
            sdpObserver.onSetFailure("not an answer to this offer with an a=x-ws line");
            return;
        }
        sdpObserver.onSetSuccess();
        if (sdp.description.contains("m=audio")) {
            observer.onTrack(new RtpTransceiver(new RtpReceiver(new AudioTrack("remote-audio", null))));
        }
        observer.onConnectionChange(PeerConnectionState.CONNECTING);
        socket = HTTP.newWebSocket(new Request.Builder().url(ws.group(1)).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                if (closed) return;
                open = true;
                observer.onConnectionChange(PeerConnectionState.CONNECTED);
                for (DataChannel dc : channels) dc.setState(DataChannel.State.OPEN);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                if (closed) return;
                for (DataChannel dc : channels) dc.receive(text);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(1000, null);
                end(PeerConnectionState.DISCONNECTED);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                end(PeerConnectionState.FAILED);
            }
        });
    }

    boolean sendText(String text) {
        WebSocket s = socket;
        return open && !closed && s != null && s.send(text);
    }

    boolean sendAudio(String heardLine) {
        WebSocket s = socket;
        return open && !closed && s != null && s.send(ByteString.encodeUtf8(heardLine));
    }

    private void end(PeerConnectionState state) {
        if (closed) return;
        closed = true;
        open = false;
        for (DataChannel dc : channels) dc.setState(DataChannel.State.CLOSED);
        observer.onConnectionChange(state);
    }

    public void close() {
        closed = true;
        open = false;
        WebSocket s = socket;
        if (s != null) s.close(1000, "closed");
        for (DataChannel dc : channels) dc.setState(DataChannel.State.CLOSED);
        for (AudioTrack t : tracks) t.peers.remove(this);
    }

    public void dispose() {
        close();
    }
}
