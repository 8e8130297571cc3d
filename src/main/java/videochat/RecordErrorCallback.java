/*
 * Adds no fields or handlers, so an instance holds no state and behaves the same whichever client
 * it was built with.
 */
package videochat;

import app.videochat.PeerConnectionClient;

import org.webrtc.audio.JavaAudioDeviceModule;

/** Handed to the audio module for microphone errors; the stand-in module reports none. */
public final class RecordErrorCallback implements JavaAudioDeviceModule.AudioRecordErrorCallback {
    public RecordErrorCallback(PeerConnectionClient client) {
    }
}
