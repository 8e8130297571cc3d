package videochat;

import org.webrtc.audio.JavaAudioDeviceModule;

import timber.log.Timber;

/** Logs when audio recording starts and stops. */
public final class RecordStateCallback implements JavaAudioDeviceModule.AudioRecordStateCallback {
    @Override
    public void onWebRtcAudioRecordStart() {
        Timber.a.a("Audio recording starts");
    }

    @Override
    public void onWebRtcAudioRecordStop() {
        Timber.a.a("Audio recording stops");
    }
}
