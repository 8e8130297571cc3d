/*
 * Ties a WebRTC peer connection to local and remote video renderers and to a JSON signaling
 * channel. connect() resets the readiness flags and builds a PeerConnectionClient, whose callbacks
 * come back through the Events methods below. Local SDP and ICE candidates go out as JSON through
 * RequestSender, while remote SDP and candidates are queued on the client's executor. Only the
 * initiator creates an offer, once both sides report ready; the other side queues the step logged
 * as creating the answer when the remote description arrives. Two SwappableSink proxies route
 * frames to whichever renderer is current, and a pending snapshot request is filled from the next
 * frame bitmap.
 */
package app.videochat;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import androidx.appcompat.widget.k2_2;

import com.applovin.exoplayer2.helpers.g0_2;
import com.applovin.exoplayer2.b.j0_2;
import com.applovin.exoplayer2.d.c0_2;
import com.applovin.exoplayer2.m.s_2;
import com.galvilio.globalis.App;
import com.galvilio.globalis.discover.VideoChatFragment;
import app.chat.ChatManager;
import app.json.JsonPayload;
import app.request.RequestSender;
import app.dispatch.DispatchTask;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import org.json.JSONException;
import org.webrtc.CameraEnumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.EglBase;
import org.webrtc.EglRenderer;
import org.webrtc.IceCandidate;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RendererCommon;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;

import timber.log.Timber;

/** A class merging all local and remote video components for chatting. */
public final class VideoChatSession implements
        PeerConnectionClient.Events, RendererCommon.RendererEvents, EglRenderer.FrameListener {

    /**
     * Static, so the last requested camera and microphone states persist across sessions;
     * setVideoEnabled and setAudioEnabled update them only after queuing a change.
     */
    public static boolean videoEnabled = true;
    public static boolean audioEnabled = true;

    // --------------------------------------------------------------------------------------------------------------------

    public PeerConnectionClient.PeerConnectionParameters connectionParameters;
    /**
     * Stays null until connect() runs; every remote SDP, candidate and toggle method checks it
     * first.
     */
    public PeerConnectionClient peerClient;

    public SurfaceViewRenderer localRenderer;
    public SurfaceViewRenderer remoteRenderer;
    public videochat.CallAudioManager callAudioManager;

    /**
     * Frames reach the renderers through these proxies, so swapping feeds only changes their
     * targets and never re-registers sinks with the peer connection.
     */
    public final SwappableSink remoteSink = new SwappableSink();
    public final SwappableSink localSink = new SwappableSink();
    public final ArrayList sinks = new ArrayList<>();

    /**
     * When true, the next onFrame bitmap is encoded and handed to saveShotCallback, after which
     * the flag is cleared.
     */
    public boolean saveShotPending = false;
    public VideoChatFragment.PendingRequest saveShotCallback;
    public boolean feedsSwapped = false;

    // --------------------------------------------------------------------------------------------------------------------

    public SignalingParameters signalingParameters;
    /**
     * Input to connect(): copied into SignalingParameters together with the initiator flag, so
     * both must be set before connecting.
     */
    public ArrayList iceServers;
    public boolean initiator;
    /**
     * Offer gate: maybeCreateOffer proceeds only while this is false and both readiness flags are
     * true, then sets it so the offer is attempted once per connect().
     */
    public boolean offerProcessed = false;
    public boolean localReady = false;
    public boolean partnerReady = false;

    // --------------------------------------------------------------------------------------------------------------------

    public ArrayList queuedIceCandidates;

    // --------------------------------------------------------------------------------------------------------------------

    public long connectStartTime;
    /**
     * Makes onFirstFrameRendered run its setup only for the first rendered frame.
     */
    public boolean firstFrameRendered = false;

    public VideoChatSession() {
        Timber.Forest.v("Initializing");
    }

    /**
     * A new main-looper Handler is used per call, and the runnable is always posted, so it runs
     * later even when called from the main thread.
     */
    public static void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    // --------------------------------------------------------------------------------------------------------------------

    /**
     * This method takes the cameraEnumerator of the current platform
     * and creates a capturer for the camera, preferring a front facing one
     *
     * @param enumerator represent the underlying platform camera device
     */
    public static CameraVideoCapturer createCameraCapturer(CameraEnumerator enumerator) {
        // Two passes over the same names: front-facing devices first, then all others; for names
        // ["back", "front"] the second entry is tried first.
        final String[] deviceNames = enumerator.getDeviceNames();

        // First, try to find front facing camera
        Timber.Forest.d("Looking for front facing cameras.");
        for (String deviceName : deviceNames) {
            if (enumerator.isFrontFacing(deviceName)) {
                Timber.Forest.d("Creating front facing camera capturer.");
                CameraVideoCapturer videoCapturer = enumerator.createCapturer(deviceName, null);

                // createCapturer may yield null for a device; the loop then moves on to the next
                // candidate rather than failing.
                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }

        // Front facing camera not found, try something else
        Timber.Forest.d("Looking for other cameras.");
        for (String deviceName : deviceNames) {
            if (!enumerator.isFrontFacing(deviceName)) {
                Timber.Forest.d("Creating other camera capturer.");
                CameraVideoCapturer videoCapturer = enumerator.createCapturer(deviceName, null);

                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }

        // Reached when no device name exists or every createCapturer call returned null, so
        // callers must handle a null capturer.
        return null;
    }

    // --------------------------------------------------------------------------------------------------------------------

    public void connect() {
        // Resetting all three flags lets maybeCreateOffer fire again for this new connection.
        localReady = false;
        partnerReady = false;
        offerProcessed = false;

        Timber.Forest.i("onConnect");
        connectStartTime = System.currentTimeMillis();

        // The same EglBase is passed to the client and to the main-thread task below.
        EglBase eglBase = EglBase.create();

        // The initiator flag captured here decides later whether we send an offer or an answer and
        // whether we wait for one.
        signalingParameters = new SignalingParameters(iceServers, initiator);
        connectionParameters = new PeerConnectionClient.PeerConnectionParameters();

        sinks.add(remoteSink);
        saveShotPending = false;

        peerClient = new PeerConnectionClient(App.getInstance(), eglBase, connectionParameters, this);

        PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();

        // Guards against a client that already holds a factory before the creation task is queued.
        if (peerClient.factory != null) {
            throw new IllegalStateException("PeerConnectionFactory has already been constructed");
        }

        // Factory setup runs on the client's executor, while the renderer task is posted to the
        // main thread, so the two proceed on different threads.
        PeerConnectionClient.executor.execute(new j0_2(10, peerClient, options));

        runOnMainThread(new c0_2(11, this, eglBase));
    }

    // --------------------------------------------------------------------------------------------------------------------

    public void sendLocalDescription(final SessionDescription description) {
        final String type = description.type;
        Timber.Forest.i("Emitting local description: %s", type);

        // Without signaling parameters the payload type cannot be chosen, so the description is
        // dropped with a logged error.
        if (signalingParameters == null) {
            Timber.Forest.e(new Exception("signalingParameters not available"));
            return;
        }

        JsonPayload data = new JsonPayload();

        try {
            data.put("sdp", description.description);

            // The type comes from our role, not from description.type: an initiator always sends
            // "offer", a responder always "answer".
            String payloadType = signalingParameters.initiator ? "offer" : "answer";
            data.put("type", payloadType);
        } catch (JSONException e) {
            Timber.Forest.e(e);
            return;
        }

        RequestSender.send(data);

        // The bitrate task is queued only after the description has been sent, and only when both
        // parameters and client exist; 900 is passed along with the client.
        if (connectionParameters != null && peerClient != null) {
            Integer videoMaxBitrate = 900;
            Timber.Forest.v("Set video maximum bitrate: %s", videoMaxBitrate);
            PeerConnectionClient.executor.execute(new DispatchTask(peerClient, videoMaxBitrate));
        }
    }

    // --------------------------------------------------------------------------------------------------------------------

    public void handleRemoteDescription(final SessionDescription remoteSdp) {
        if (peerClient == null) {
            Timber.Forest.e(new Exception("Received remote SDP for non-initialized peer connection."));
            return;
        }

        final String type = remoteSdp.type;
        Timber.Forest.i("Received remote description: %s", type);
        // Queued before the responder's follow-up task, so on the executor the remote description
        // is handled first.
        PeerConnectionClient.executor.execute(new g0_2(11, peerClient, remoteSdp));

        // Only the non-initiator queues this follow-up; the initiator's offer comes from
        // maybeCreateOffer instead.
        if (signalingParameters != null && !signalingParameters.initiator) {
            Timber.Forest.i("Creating ANSWER in onRemoteDescription");
            PeerConnectionClient.executor.execute(new PeerClientTask(peerClient, 0));
        }
    }

    public void addRemoteIceCandidate(final IceCandidate candidate) {
        if (peerClient != null) {
            PeerConnectionClient.executor.execute(new s_2(5, peerClient, candidate));
            Timber.Forest.i("Added remote ICE candidate: %s", candidate);
        } else {
            androidx.recyclerview.widget.n_2.g("Received ICE candidate for a non-initialized peer connection. Saved for use in initialization.");

            // Created lazily on the first candidate that arrives before the client exists.
            if (queuedIceCandidates == null) {
                queuedIceCandidates = new ArrayList();
            }

            queuedIceCandidates.add(candidate);
        }
    }

    public void removeRemoteIceCandidates(final IceCandidate[] candidates) {

        if (peerClient == null) {
            Timber.Forest.e(new Exception("Received ICE candidate removals for a non-initialized peer connection. Saved for use in initialization."));

            // Before the client exists, removals can only be applied to candidates already queued;
            // if none were queued there is nothing to do.
            if (queuedIceCandidates != null) {
                for (IceCandidate candidate : candidates) {
                    queuedIceCandidates.remove(candidate);
                }
            }

            return;
        }

        // With a live client, the whole removal array is handed over in a single executor task.
        PeerConnectionClient.executor.execute(new DispatchTask(9, peerClient, candidates));

        for (IceCandidate candidate : candidates) {
            Timber.Forest.i("Removed remote ICE candidate: %s", candidate);
        }
    }

    // --------------------------------------------------------------------------------------------------------------------

    /**
     * As the initiator, creates the offer once both sides are ready and it has not been created before
     */
    public void maybeCreateOffer() {
        // Non-initiators never create offers and only wait for one.
        if ((signalingParameters == null || !signalingParameters.initiator)) {
            Timber.Forest.i("Awaiting offer from remote...");
            return;
        }

        if (!partnerReady) {
            Timber.Forest.i("Partner not ready yet");
            return;
        }

        if (!localReady) {
            Timber.Forest.i("Local not ready yet");
            return;
        }

        if (offerProcessed) {
            Timber.Forest.i("Ready already processed");
            return;
        }

        // Set before the state check, so a failed attempt below is not retried on a later call.
        offerProcessed = true;

        // ---

        Timber.Forest.i("Creating offer (step 1)...");

        // The offer is queued only while the chat manager is still CONNECTING; otherwise the chat
        // is stopped instead.
        if (peerClient != null && ChatManager.getInstance().state == ChatManager.CONNECTING) {
            Timber.Forest.i("Creating offer (step 2)...");
            PeerConnectionClient.executor.execute(new k2_2(peerClient, 13));
        } else {
            Timber.Forest.e(new Exception("Offer creation failed due to wrong state"));
            ChatManager.getInstance().stopChatIfActive(false, true);
        }
    }

    // --------------------------------------------------------------------------------------------------------------------

    public boolean setVideoEnabled(boolean enabled) {
        // With no client nothing can change, so the opposite of the request is returned to report
        // that the state was not applied.
        if (peerClient == null) {
            return ! enabled;
        }

        boolean isEnabled = peerClient != null && peerClient.videoOn;

        // Requesting the current state queues nothing and returns the client's flag.
        if (isEnabled == enabled ) {
            return peerClient != null && peerClient.videoOn;
        }

        PeerConnectionClient.executor.execute(new VideoEnabledTask(peerClient, enabled));

        videoEnabled = enabled;
        return enabled;
    }

    /** Turns the partner's sound on or off; returns the new state. */
    public boolean setRemoteAudioEnabled(boolean enabled) {
        // Copied to a local so the queued lambda acts on this client even if peerClient is
        // replaced before it runs.
        final PeerConnectionClient client = peerClient;
        if (client == null) {
            return ! enabled;
        }

        // The client's flag is set immediately on the calling thread, while the actual change runs
        // later on the executor.
        client.remoteAudioEnabled = enabled;
        PeerConnectionClient.executor.execute(() -> client.setRemoteAudioEnabled(enabled));
        return enabled;
    }

    public boolean setAudioEnabled(boolean enabled) {
        if (peerClient == null) {
            return ! enabled;
        }

        // Same flow as setVideoEnabled, but against the client's audioOn flag and the static
        // audioEnabled.
        boolean isEnabled = peerClient != null && peerClient.audioOn;

        if (isEnabled == enabled ) {
            return peerClient != null && peerClient.audioOn;
        }

        PeerConnectionClient.executor.execute(new AudioEnabledTask(peerClient, enabled));

        audioEnabled = enabled;
        return enabled;
    }

    // --------------------------------------------------------------------------------------------------------------------

    public void setSwappedFeeds(boolean swapped) {
        Timber.Forest.i("setSwappedFeeds: %b", swapped);

        feedsSwapped = swapped;

        // With swapped true, local frames go to remoteRenderer and remote frames to localRenderer;
        // false restores the normal mapping.
        SurfaceViewRenderer localTarget = feedsSwapped ? remoteRenderer : localRenderer;
        localSink.setTarget(localTarget);

        SurfaceViewRenderer remoteTarget = feedsSwapped ? localRenderer : remoteRenderer;
        remoteSink.setTarget(remoteTarget);
    }

    // --------------------------------------------------------------------------------------------------------------------

    @Override
    public void onFirstFrameRendered() {
        Timber.Forest.v("onFirstFrameRendered: %s", firstFrameRendered);

        if (firstFrameRendered) {
            return;
        }

        firstFrameRendered = true;
        // Resets any swap once frames are flowing so each sink points at its own renderer.
        setSwappedFeeds(false);

        // Reapplies a mute chosen before or in an earlier session; setAudioEnabled does nothing if
        // the client is already muted.
        if ( ! audioEnabled) {
            Timber.Forest.v("Muting remote audio from start");
            setAudioEnabled(false);
        }
    }

    @Override
    public void onLocalDescription(SessionDescription description) {
        sendLocalDescription(description);
    }

    @Override
    public void onIceCandidate(IceCandidate candidate) {
        // Candidate message fields: "label" carries sdpMLineIndex, "id" carries sdpMid and
        // "candidate" carries the SDP line.
        JsonPayload data = new JsonPayload();

        try {
            data.put("type", "candidate");
            data.put("label", candidate.sdpMLineIndex);
            data.put("id", candidate.sdpMid);
            data.put("candidate", candidate.sdp);
        } catch (JSONException e) {
            Timber.Forest.e(e);
            return;
        }

        RequestSender.send(data);
    }

    @Override
    public void onIceCandidatesRemoved(IceCandidate[] candidates) {
        // run() is called directly, so this work happens on the callback's own thread rather than
        // being posted.
        new com.applovin.exoplayer2.m.u_2(10, this, candidates).run();
    }

    @Override
    public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
        Timber.Forest.v("onFrameResolutionChanged: %s, %s, %s", videoWidth, videoHeight, rotation);
    }

    @Override
    public void onFrame(Bitmap bitmapImage) {
        Timber.Forest.v("onFrame");

        if (saveShotPending) {
            // Cleared first so only one frame is captured per request; if no callback is set, the
            // request is still used up.
            saveShotPending = false;

            Timber.Forest.v("Started saveShot");

            if (saveShotCallback != null) {
                String encodedImage = null;

                // A null bitmap is not encoded, so the callback receives a null payload.
                if(bitmapImage != null) {
                    ByteArrayOutputStream outStream = new ByteArrayOutputStream();

                    // JPEG at quality 90, then Base64 with flag 0, which is Base64.DEFAULT in
                    // Android and inserts line breaks.
                    bitmapImage.compress(Bitmap.CompressFormat.JPEG, 90, outStream);
                    encodedImage = Base64.encodeToString(outStream.toByteArray(), 0);
                }

                saveShotCallback.payload = encodedImage;

                Timber.Forest.v("Ended saveShot. Running callback");
                saveShotCallback.run();
            }
        }
    }

    // --------------------------------------------------------------------------------------------------------------------

    public static final class SwappableSink implements VideoSink {
        /**
         * Accessed only from synchronized methods, so a frame is never delivered while the target
         * is being swapped.
         */
        public VideoSink target;

        public final synchronized void setTarget(SurfaceViewRenderer target) {
            this.target = target;
        }

        @Override
        public final synchronized void onFrame(VideoFrame videoFrame) {
            // Frames that arrive before a renderer is assigned, or after it is cleared, are
            // dropped rather than buffered.
            if (target == null) {
                Timber.Forest.d("Dropping frame in proxy because target is null.");
                return;
            }

            target.onFrame(videoFrame);
        }
    }
}
