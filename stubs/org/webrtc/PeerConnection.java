// Stand-in for WebRTC: a peer connection without media transport. It writes SDP from its tracks,
// offers one host candidate per media section, and once both descriptions are set reports ICE and DTLS as connected
// and lets the remote video track show a plain frame five times a second until closed.
package org.webrtc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executor;

public class PeerConnection {
    private static final int REMOTE_COLOR = 0xFF6A1B9A;

    private final Observer observer;
    private final Executor signaling;
    private final List<RtpSender> senders = new ArrayList<>();
    private final String ufrag = Integer.toHexString(new Random().nextInt());
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private VideoSource remoteVideo;
    private boolean connected;
    private volatile boolean closed;

    PeerConnection(Observer observer, Executor signaling) {
        this.observer = observer;
        this.signaling = signaling;
    }

    public RtpSender addTrack(MediaStreamTrack track, List<String> streamIds) {
        // streamIds are ignored, and the same track can be added again for a second sender, where
        // WebRTC fails and throws IllegalStateException.
        RtpSender sender = new RtpSender(track);
        senders.add(sender);
        return sender;
    }

    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        // Constraints are ignored and a closed connection still succeeds here, whereas WebRTC
        // reports onCreateFailure after close().
        signaling.execute(() -> {
            List<String> kinds = new ArrayList<>();
            for (String kind : new String[] {"audio", "video"}) {
                if (sends(kind)) {
                    kinds.add(kind);
                }
            }
            sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, sdp(kinds)));
        });
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        signaling.execute(() -> {
            if (remoteDescription == null) {
                sdpObserver.onCreateFailure("CreateAnswer can't be called before SetRemoteDescription.");
                return;
            }
            sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, sdp(kinds(remoteDescription))));
        });
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription description) {
        signaling.execute(() -> {
            if (closed) {
                sdpObserver.onSetFailure("The peer connection is closed.");
                return;
            }
            // Any description is taken whatever its type or the signaling state, whereas WebRTC
            // rejects, for example, a local answer set before any remote offer.
            localDescription = description;
            sdpObserver.onSetSuccess();
            List<String> kinds = kinds(description);
            for (int i = 0; i < kinds.size(); i++) {
                observer.onIceCandidate(new IceCandidate(String.valueOf(i), i,
                        "candidate:" + (i + 1) + " 1 udp 2122260223 127.0.0.1 " + (50000 + i) + " typ host generation 0 ufrag " + ufrag));
            }
            connectWhenReady();
        });
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription description) {
        signaling.execute(() -> {
            if (closed) {
                sdpObserver.onSetFailure("The peer connection is closed.");
                return;
            }
            boolean first = remoteDescription == null;
            remoteDescription = description;
            sdpObserver.onSetSuccess();
            MediaStream stream = new MediaStream();
            // Only the first remote description adds tracks here, whereas WebRTC also reports
            // tracks for media sections added on renegotiation.
            for (String kind : first ? kinds(description) : new ArrayList<String>()) {
                MediaStreamTrack track;
                if (kind.equals("audio")) {
                    track = new AudioTrack();
                    stream.audioTracks.add((AudioTrack) track);
                } else {
                    remoteVideo = new VideoSource();
                    track = new VideoTrack(remoteVideo);
                    stream.videoTracks.add((VideoTrack) track);
                }
                observer.onAddTrack(new RtpReceiver(track), new MediaStream[] {stream});
            }
            connectWhenReady();
        });
    }

    public SessionDescription getRemoteDescription() {
        return remoteDescription;
    }

    /** Accepted once a remote description is set. */
    public boolean addIceCandidate(IceCandidate candidate) {
        return remoteDescription != null && !closed;
    }

    public boolean removeIceCandidates(IceCandidate[] candidates) {
        return !closed;
    }

    public void close() {
        closed = true;
    }

    public void dispose() {
        close();
    }

    private void connectWhenReady() {
        if (connected || localDescription == null || remoteDescription == null) {
            return;
        }
        connected = true;
        observer.onIceConnectionChange(IceConnectionState.CHECKING);
        observer.onConnectionChange(PeerConnectionState.CONNECTING);
        observer.onIceConnectionChange(IceConnectionState.CONNECTED);
        observer.onConnectionChange(PeerConnectionState.CONNECTED);
        if (remoteVideo != null) {
            VideoSource video = remoteVideo;
            Thread stream = new Thread(() -> {
                while (!closed) {
                    video.getCapturerObserver().onFrameCaptured(new VideoFrame(640, 480, 0, REMOTE_COLOR));
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }, "remote_video");
            stream.setDaemon(true);
            stream.start();
        }
    }

    private boolean sends(String kind) {
        for (RtpSender sender : senders) {
            if (sender.track().kind().equals(kind)) {
                return true;
            }
        }
        return false;
    }

    private static List<String> kinds(SessionDescription description) {
        List<String> kinds = new ArrayList<>();
        for (String line : description.description.split("\r\n")) {
            if (line.startsWith("m=")) {
                kinds.add(line.substring(2, line.indexOf(' ')));
            }
        }
        return kinds;
    }

    private String sdp(List<String> kinds) {
        StringBuilder sdp = new StringBuilder("v=0\r\no=- " + Math.abs(ufrag.hashCode()) + " 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
        for (int i = 0; i < kinds.size(); i++) {
            boolean audio = kinds.get(i).equals("audio");
            sdp.append("m=").append(kinds.get(i)).append(audio ? " 9 UDP/TLS/RTP/SAVPF 111\r\n" : " 9 UDP/TLS/RTP/SAVPF 96 98\r\n")
                    .append("c=IN IP4 0.0.0.0\r\na=mid:").append(i).append("\r\na=ice-ufrag:").append(ufrag).append("\r\n")
                    .append(sends(kinds.get(i)) ? "a=sendrecv\r\n" : "a=recvonly\r\n")
                    .append(audio ? "a=rtpmap:111 opus/48000/2\r\na=fmtp:111 minptime=10;useinbandfec=1\r\n"
                            : "a=rtpmap:96 VP8/90000\r\na=rtpmap:98 VP9/90000\r\n");
        }
        return sdp.toString();
    }

    public enum IceConnectionState {
        NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED
    }

    public enum PeerConnectionState {
        NEW, CONNECTING, CONNECTED, DISCONNECTED, FAILED, CLOSED
    }

    public static class IceServer {
        public final List<String> urls;
        public final String username;
        public final String password;

        IceServer(List<String> urls, String username, String password) {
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

            Builder(List<String> urls) {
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

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    /** Connection events, reported on the factory's signaling thread. */
    public interface Observer {
        /**
         * This and every other callback has an empty default here, whereas WebRTC's Observer
         * leaves most of them abstract, this one among them, and also reports signaling and
         * gathering changes.
         */
        default void onIceCandidate(IceCandidate candidate) {
        }

        default void onIceCandidatesRemoved(IceCandidate[] candidates) {
        }

        default void onIceConnectionChange(IceConnectionState state) {
        }

        default void onConnectionChange(PeerConnectionState state) {
        }

        default void onAddTrack(RtpReceiver receiver, MediaStream[] streams) {
        }

        default void onRemoveStream(MediaStream stream) {
        }
    }
}
