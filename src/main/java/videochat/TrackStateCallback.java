package videochat;

import org.webrtc.audio.JavaAudioDeviceModule;

import timber.log.Timber;

/** Logs when audio playout starts and stops. */
public final class TrackStateCallback implements JavaAudioDeviceModule.AudioTrackStateCallback {
    @Override
    public void onWebRtcAudioTrackStart() {
        Timber.a.a("Audio playout starts");
    }

    @Override
    public void onWebRtcAudioTrackStop() {
        Timber.a.a("Audio playout stops");
    }
}
