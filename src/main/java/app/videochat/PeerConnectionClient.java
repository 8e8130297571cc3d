/*
 * Drives one WebRTC call in a fixed order. The owner sets factory, signalingParameters, the sinks
 * and optionally videoCapturer. Then createPeerConnection builds the connection and the local
 * tracks, and createOffer or createAnswer starts negotiation. LocalSdpObserver rewrites each
 * created description to prefer the configured video codec. After each description is set, it
 * either reports the local description once or releases the remote candidates that
 * addRemoteIceCandidate held back. IceStateHandler moves WebRTC callbacks onto the shared
 * executor, attaches remote tracks and passes candidates on. close marks the client closed so that
 * tasks already queued stop.
 */
package app.videochat;

import android.content.Context;

import com.applovin.exoplayer2.b.h0_2;
import com.applovin.exoplayer2.helpers.e0_2;
import com.applovin.exoplayer2.helpers.g0_2;

import app.dispatch.DispatchTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpReceiver;
import org.webrtc.RtpSender;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoSink;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

import timber.log.Timber;

/**
 * The WebRTC side of a video chat: one peer connection carrying the camera and microphone, the
 * remote video handed to the remote sinks, and the local description and ICE candidates reported
 * through Events for signalling. Everything runs on executor.
 */
public final class PeerConnectionClient {
    /**
     * Static, so every client shares the same single thread. Tasks from all instances run one at a
     * time in submission order, which keeps the unsynchronised fields below consistent as long as
     * callers go through it.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Both local tracks are added under this one stream id, so the remote side receives them as
     * one stream.
     */
    public static final List<String> STREAM_IDS = Collections.singletonList("ARDAMS");

    /** What the client reports back; the video chat session sends it to the partner. */
    public interface Events {
        /**
         * Called on executor at most once per client, with the codec-reordered SDP, after the
         * local description was set.
         */
        void onLocalDescription(SessionDescription description);

        /**
         * Called on executor for each locally gathered candidate, in the order WebRTC reports
         * them.
         */
        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        /** ICE has connected. */
        void onFirstFrameRendered();
    }

    /**
     * createPeerConnection reads the flag, size and frame rate once. videoCodec is read again for
     * every created description, so changing it later affects later offers and answers.
     */
    public static final class PeerConnectionParameters {
        public boolean videoCallEnabled = true;
        public String videoCodec = "VP8";
        public int videoWidth = 640;
        public int videoHeight = 480;
        public int videoFps = 30;
    }

    public final Context appContext;
    public final EglBase eglBase;
    public final PeerConnectionParameters parameters;
    public final Events events;
    /**
     * One observer serves both create and set calls. The set callbacks carry no argument, so
     * onSetSuccess tells the local set from the remote one by localDescription and
     * localDescriptionSent.
     */
    public final LocalSdpObserver sdpObserver = new LocalSdpObserver(this);

    /**
     * Must be set before createPeerConnection, which otherwise only logs and returns. close
     * disposes it last.
     */
    public PeerConnectionFactory factory;
    public PeerConnection peerConnection;
    public SignalingParameters signalingParameters;
    /**
     * Added as a sink of the local video track, so it must be set before createPeerConnection when
     * video is on.
     */
    public VideoSink localSink;
    /**
     * Must be non-null before a remote track arrives, because onAddTrack iterates it.
     */
    public List<VideoSink> remoteSinks;
    /**
     * Set by the owner. Without it hasVideo is false and the call carries audio only.
     */
    public CameraVideoCapturer videoCapturer;
    public SurfaceTextureHelper surfaceTextureHelper;
    public VideoSource videoSource;
    public AudioSource audioSource;
    public VideoTrack localVideoTrack;
    public AudioTrack localAudioTrack;
    public VideoTrack remoteVideoTrack;
    public AudioTrack remoteAudio;
    public RtpSender videoSender;
    /** Remote candidates wait here until a remote description is set. */
    public ArrayList<IceCandidate> queuedRemoteCandidates;
    /**
     * Assigned when a description is created, before it is set. A non-null value that has not yet
     * been sent is how onSetSuccess recognises the local set.
     */
    public SessionDescription localDescription;
    /**
     * Once true, every later set success drains the queued candidates instead of reporting again.
     */
    public boolean localDescriptionSent;
    public boolean closed;
    public boolean isError;
    /**
     * Copied from the session's static flags at construction. The enable tasks update these so
     * that tracks created later start in the requested state.
     */
    public boolean videoOn = VideoChatSession.videoEnabled;
    public boolean audioOn = VideoChatSession.audioEnabled;
    /**
     * Kept so that a remote audio track arriving after setRemoteAudioEnabled still gets the chosen
     * state.
     */
    public boolean remoteAudioEnabled = true;

    public PeerConnectionClient(Context appContext, EglBase eglBase, PeerConnectionParameters parameters, Events events) {
        this.appContext = appContext;
        this.eglBase = eglBase;
        this.parameters = parameters;
        this.events = events;
    }

    /**
     * createPeerConnection builds the capture and video track pipeline only when this is true.
     */
    public boolean hasVideo() {
        return parameters.videoCallEnabled && videoCapturer != null;
    }

    /** The video codec the parameters ask for. */
    public static String checkSettings(PeerConnectionParameters parameters) {
        // Returns the codec name unchanged; onCreateSuccess passes it to preferCodec as the codec
        // to move first.
        return parameters.videoCodec;
    }

    public void createPeerConnection() {
        // Either case leaves nothing to build. No exception is thrown, so the caller gets no
        // signal beyond the log.
        if (factory == null || closed) {
            Timber.Forest.e("Peer connection factory is not created");
            return;
        }
        // Queueing starts before any remote description exists. Candidates that arrive early are
        // held, because WebRTC cannot add them until a remote description is set.
        queuedRemoteCandidates = new ArrayList<>();
        ArrayList<PeerConnection.IceServer> iceServers = new ArrayList<>();
        // signalingParameters must be set and each entry must be a JSONObject. optString gives an
        // empty string for a missing urls, username or credential.
        for (Object server : signalingParameters.iceServers) {
            JSONObject json = (JSONObject) server;
            iceServers.add(PeerConnection.IceServer.builder(json.optString("urls"))
                    .setUsername(json.optString("username"))
                    .setPassword(json.optString("credential"))
                    .createIceServer());
        }
        // Only the ICE servers differ from the default RTCConfiguration. IceStateHandler receives
        // every connection event for this client.
        peerConnection = factory.createPeerConnection(new PeerConnection.RTCConfiguration(iceServers), new IceStateHandler(this));

        if (hasVideo()) {
            // Created on the shared EGL context. close disposes it after the sources that use it.
            surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", eglBase.getEglBaseContext());
            videoSource = factory.createVideoSource(false);
            // initialize must come before startCapture so that frames reach videoSource through
            // its capturer observer. The false argument marks the source as not a screencast.
            videoCapturer.initialize(surfaceTextureHelper, appContext, videoSource.getCapturerObserver());
            videoCapturer.startCapture(parameters.videoWidth, parameters.videoHeight, parameters.videoFps);
            localVideoTrack = factory.createVideoTrack("ARDAMSv0", videoSource);
            // Applies any video toggle made before the track existed.
            localVideoTrack.setEnabled(videoOn);
            localVideoTrack.addSink(localSink);
            // The video sender is kept; the audio sender returned below is not.
            videoSender = peerConnection.addTrack(localVideoTrack, STREAM_IDS);
        }
        // Audio is always added, with or without video, using default empty constraints.
        audioSource = factory.createAudioSource(new MediaConstraints());
        localAudioTrack = factory.createAudioTrack("ARDAMSa0", audioSource);
        localAudioTrack.setEnabled(audioOn);
        peerConnection.addTrack(localAudioTrack, STREAM_IDS);
        Timber.Forest.d("Peer connection created.");
    }

    /**
     * Both create calls do nothing before createPeerConnection or after close. Results arrive in
     * sdpObserver.onCreateSuccess.
     */
    public void createOffer() {
        if (peerConnection != null && !closed) {
            peerConnection.createOffer(sdpObserver, new MediaConstraints());
        }
    }

    public void createAnswer() {
        if (peerConnection != null && !closed) {
            peerConnection.createAnswer(sdpObserver, new MediaConstraints());
        }
    }

    /**
     * Candidates are dropped silently while there is no connection or after close.
     */
    public void addRemoteIceCandidate(IceCandidate candidate) {
        if (peerConnection == null || closed) {
            return;
        }
        // While the queue exists, from createPeerConnection until checkReady, candidates wait in
        // arrival order. After that they go straight to the connection.
        if (queuedRemoteCandidates != null) {
            queuedRemoteCandidates.add(candidate);
        } else {
            peerConnection.addIceCandidate(candidate);
        }
    }

    /** Adds the remote candidates that waited for the remote description. */
    public void checkReady() {
        // A null queue means there is no connection yet or it was already drained, so a second
        // call adds nothing. For example, three queued candidates are added in order, then the
        // queue becomes null.
        if (queuedRemoteCandidates != null) {
            Timber.Forest.d("Add %s remote candidates", queuedRemoteCandidates.size());
            for (IceCandidate candidate : queuedRemoteCandidates) {
                peerConnection.addIceCandidate(candidate);
            }
            // Setting the queue to null instead of clearing it is what switches
            // addRemoteIceCandidate to adding directly.
            queuedRemoteCandidates = null;
        }
    }

    public void setRemoteAudioEnabled(boolean enabled) {
        remoteAudioEnabled = enabled;
        if (remoteAudio != null) {
            remoteAudio.setEnabled(enabled);
        }
    }

    public void switchCamera() {
        if (videoCapturer != null && !closed) {
            // No completion handler is passed, so the result of the switch is not reported.
            videoCapturer.switchCamera(null);
        }
    }

    /** The first error ends the chat, on the main thread. */
    public void reportError(Exception e) {
        // The SDP failure callbacks call this directly from WebRTC's thread. This client and the
        // exception travel together in the runnable posted to the main thread.
        VideoChatSession.runOnMainThread(new com.applovin.exoplayer2.d.c0_2(10, this, e));
    }

    /**
     * The connection is disposed before the capturer, sources and helper it uses. The factory that
     * created them all goes last.
     */
    public void close() {
        Timber.Forest.d("Closing peer connection.");
        // Set first, so tasks already queued on executor see it and stop. The create calls,
        // candidate adds and set-success handling all check closed.
        closed = true;
        if (peerConnection != null) {
            peerConnection.dispose();
            peerConnection = null;
        }
        if (videoCapturer != null) {
            try {
                videoCapturer.stopCapture();
            } catch (InterruptedException e) {
                // The interrupt flag is restored and disposal carries on, so the capturer is still
                // released.
                Thread.currentThread().interrupt();
            }
            videoCapturer.dispose();
            videoCapturer = null;
        }
        if (videoSource != null) {
            videoSource.dispose();
            videoSource = null;
        }
        if (audioSource != null) {
            audioSource.dispose();
            audioSource = null;
        }
        if (surfaceTextureHelper != null) {
            surfaceTextureHelper.dispose();
            surfaceTextureHelper = null;
        }
        if (factory != null) {
            factory.dispose();
            factory = null;
        }
    }

    /**
     * Moves the payload types of codec to the front of the m=video line, so it is preferred.
     */
    public static String preferCodec(String sdp, String codec) {
        // split drops trailing empty strings, which is why the join at the end appends a final
        // CRLF.
        String[] lines = sdp.split("\r\n");
        // The codec name is inserted into the regex unquoted. With VP8, a line such as a=rtpmap:96
        // VP8/90000 yields payload 96.
        Pattern rtpmap = Pattern.compile("^a=rtpmap:(\\d+) " + codec + "(/\\d+)+[\r]?$");
        ArrayList<String> preferred = new ArrayList<>();
        int mLine = -1;
        // Every line of the SDP is scanned. mLine ends on the last m=video line, and a matching
        // rtpmap line in any section adds its payload, in SDP order.
        for (int i = 0; i < lines.length; i++) {
            if (lines[i].startsWith("m=video")) {
                mLine = i;
            } else {
                Matcher matcher = rtpmap.matcher(lines[i]);
                if (matcher.matches()) {
                    preferred.add(matcher.group(1));
                }
            }
        }
        // With no video section or no matching payload there is nothing to reorder, so the SDP is
        // returned unchanged.
        if (mLine == -1 || preferred.isEmpty()) {
            Timber.Forest.w("No m=video line or %s payload in SDP", codec);
            return sdp;
        }
        // An m-line is media, port and protocol followed by payload types. Three parts or fewer
        // means no payloads, so the SDP is returned as it is.
        ArrayList<String> parts = new ArrayList<>(Arrays.asList(lines[mLine].split(" ")));
        if (parts.size() <= 3) {
            return sdp;
        }
        // Example: m=video 9 UDP/TLS/RTP/SAVPF 96 97 98 99 with preferred [98, 99] becomes m=video
        // 9 UDP/TLS/RTP/SAVPF 98 99 96 97. The other types keep their order and none is listed
        // twice.
        ArrayList<String> line = new ArrayList<>(parts.subList(0, 3));
        line.addAll(preferred);
        for (String payload : parts.subList(3, parts.size())) {
            if (!preferred.contains(payload)) {
                line.add(payload);
            }
        }
        lines[mLine] = String.join(" ", line);
        // The result always ends with CRLF, even when the input did not.
        return String.join("\r\n", lines) + "\r\n";
    }

    /** Creates and sets the local description, then reports it. */
    public static final class LocalSdpObserver implements SdpObserver {
        public final PeerConnectionClient outer;

        public LocalSdpObserver(PeerConnectionClient outer) {
            this.outer = outer;
        }

        @Override
        public void onCreateSuccess(SessionDescription description) {
            // Each created description is rewritten before anything else sees it, so both the
            // stored and the handed-on SDP prefer the configured codec. The offer or answer type
            // is kept.
            SessionDescription sdp = new SessionDescription(description.type, preferCodec(description.description, checkSettings(outer.parameters)));
            // Stored now, before the set finishes, so that onSetSuccess can recognise the local
            // set.
            outer.localDescription = sdp;
            // The rewritten description is queued on executor in a DispatchTask together with this
            // observer.
            executor.execute(new DispatchTask(10, this, sdp));
        }

        @Override
        public void onSetSuccess() {
            // WebRTC calls this from its own thread. The work moves onto executor so it reads the
            // client's fields in order with the other tasks.
            executor.execute(() -> {
                if (outer.closed) {
                    return;
                }
                // On the answering side, the remote set comes first with localDescription null and
                // drains the queue; then the answer's set reports the answer. On the offering
                // side, the offer's set reports the offer, and the later answer set drains the
                // queue.
                if (outer.localDescription != null && !outer.localDescriptionSent) {
                    outer.localDescriptionSent = true;
                    outer.events.onLocalDescription(outer.localDescription);
                } else {
                    outer.checkReady();
                }
            });
        }

        /**
         * Failures bypass executor and go straight to reportError.
         */
        @Override
        public void onCreateFailure(String error) {
            outer.reportError(new Exception("createSDP error: " + error));
        }

        @Override
        public void onSetFailure(String error) {
            outer.reportError(new Exception("setSDP error: " + error));
        }
    }

    /** Follows the connection: candidates go to events, state changes to the chat. */
    public static final class IceStateHandler implements PeerConnection.Observer {
        public final PeerConnectionClient client;

        public IceStateHandler(PeerConnectionClient client) {
            this.client = client;
        }

        /**
         * Each callback only queues work on executor, so WebRTC's thread is not held and the
         * client's fields change in order with the other tasks.
         */
        @Override
        public void onIceCandidate(IceCandidate candidate) {
            executor.execute(() -> client.events.onIceCandidate(candidate));
        }

        @Override
        public void onIceCandidatesRemoved(IceCandidate[] candidates) {
            executor.execute(() -> client.events.onIceCandidatesRemoved(candidates));
        }

        @Override
        public void onIceConnectionChange(PeerConnection.IceConnectionState state) {
            executor.execute(new e0_2(12, this, state));
        }

        @Override
        public void onConnectionChange(PeerConnection.PeerConnectionState state) {
            executor.execute(new h0_2(16, this, state));
        }

        @Override
        public void onRemoveStream(MediaStream stream) {
            executor.execute(new g0_2(12, this, stream));
        }

        @Override
        public void onAddTrack(RtpReceiver receiver, MediaStream[] streams) {
            // Tracks are told apart by runtime type; other track types are ignored.
            executor.execute(() -> {
                MediaStreamTrack track = receiver.track();
                if (track instanceof VideoTrack) {
                    client.remoteVideoTrack = (VideoTrack) track;
                    // Every remote sink is attached, so sinks must be registered before the track
                    // arrives.
                    for (VideoSink sink : client.remoteSinks) {
                        client.remoteVideoTrack.addSink(sink);
                    }
                } else if (track instanceof AudioTrack) {
                    client.remoteAudio = (AudioTrack) track;
                    // Applies the flag that setRemoteAudioEnabled stored before the track arrived.
                    client.remoteAudio.setEnabled(client.remoteAudioEnabled);
                }
            });
        }
    }
}
