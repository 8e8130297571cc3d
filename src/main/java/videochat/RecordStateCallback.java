package videochat;

import org.webrtc.audio.JavaAudioDeviceModule;

/** Handed to the audio module for recording starts and stops; the stand-in module reports none. */
public final class RecordStateCallback implements JavaAudioDeviceModule.AudioRecordStateCallback {
}
