package videochat;

import org.webrtc.audio.JavaAudioDeviceModule;

/** Handed to the audio module for playout starts and stops; the stand-in module reports none. */
public final class TrackStateCallback implements JavaAudioDeviceModule.AudioTrackStateCallback {
}
