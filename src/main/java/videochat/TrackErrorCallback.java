package videochat;

import app.videochat.PeerConnectionClient;

import org.webrtc.audio.JavaAudioDeviceModule;

/** A playback error ends the video chat through the client's error path. */
public final class TrackErrorCallback implements JavaAudioDeviceModule.AudioTrackErrorCallback {
    public final PeerConnectionClient client;

    public TrackErrorCallback(PeerConnectionClient client) {
        this.client = client;
    }

    @Override
    public void onWebRtcAudioTrackError(String errorMessage) {
        client.reportError(new Exception("Audio track error: " + errorMessage));
    }
}
