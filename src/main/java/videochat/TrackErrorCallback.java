/*
 * Keeps nothing from the client given to its constructor, so every instance behaves alike and none
 * of them keeps the client alive.
 */
package videochat;

import app.videochat.PeerConnectionClient;

import org.webrtc.audio.JavaAudioDeviceModule;

/** Handed to the audio module for playback errors; the stand-in module reports none. */
public final class TrackErrorCallback implements JavaAudioDeviceModule.AudioTrackErrorCallback {
    public TrackErrorCallback(PeerConnectionClient client) {
    }
}
