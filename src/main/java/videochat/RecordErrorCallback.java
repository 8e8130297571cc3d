package videochat;

import app.videochat.PeerConnectionClient;

import org.webrtc.audio.JavaAudioDeviceModule;

/** A microphone error ends the video chat through the client's error path. */
public final class RecordErrorCallback implements JavaAudioDeviceModule.AudioRecordErrorCallback {
    public final PeerConnectionClient client;

    public RecordErrorCallback(PeerConnectionClient client) {
        this.client = client;
    }

    @Override
    public void onWebRtcAudioRecordError(String errorMessage) {
        client.reportError(new Exception("Audio record error: " + errorMessage));
    }
}
