// Stand-in for WebRTC: the Java audio device module; no audio device is opened, so no callback is ever reported.
package org.webrtc.audio;

import android.content.Context;

public class JavaAudioDeviceModule implements AudioDeviceModule {
    JavaAudioDeviceModule() {
    }

    public static Builder builder(Context context) {
        return new Builder();
    }

    @Override
    public void release() {
    }

    public interface AudioRecordErrorCallback {
    }

    public interface AudioTrackErrorCallback {
    }

    public interface AudioRecordStateCallback {
    }

    public interface AudioTrackStateCallback {
    }

    /**
     * Every setting is ignored here; WebRTC's builder applies echo cancelling, noise suppression
     * and the callbacks to the module.
     */
    public static class Builder {
        Builder() {
        }

        public Builder setUseHardwareAcousticEchoCanceler(boolean use) {
            return this;
        }

        public Builder setUseHardwareNoiseSuppressor(boolean use) {
            return this;
        }

        public Builder setAudioRecordErrorCallback(AudioRecordErrorCallback callback) {
            return this;
        }

        public Builder setAudioTrackErrorCallback(AudioTrackErrorCallback callback) {
            return this;
        }

        public Builder setAudioRecordStateCallback(AudioRecordStateCallback callback) {
            return this;
        }

        public Builder setAudioTrackStateCallback(AudioTrackStateCallback callback) {
            return this;
        }

        public AudioDeviceModule createAudioDeviceModule() {
            return new JavaAudioDeviceModule();
        }
    }
}
