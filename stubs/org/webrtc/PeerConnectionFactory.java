// Stand-in for WebRTC: builds peer connections, sources and tracks; all peer connections of a factory report on
// one signaling thread.
package org.webrtc;

import android.content.Context;

import org.webrtc.audio.AudioDeviceModule;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PeerConnectionFactory {
    private final ExecutorService signaling = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "signaling_thread");
        thread.setDaemon(true);
        return thread;
    });

    PeerConnectionFactory() {
    }

    /**
     * Does nothing in this stub; WebRTC loads its native library here.
     */
    public static void initialize(InitializationOptions options) {
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The configuration is ignored here, unlike in WebRTC.
     */
    public PeerConnection createPeerConnection(PeerConnection.RTCConfiguration configuration, PeerConnection.Observer observer) {
        return new PeerConnection(observer, signaling);
    }

    public AudioSource createAudioSource(MediaConstraints constraints) {
        return new AudioSource();
    }

    public AudioTrack createAudioTrack(String id, AudioSource source) {
        return new AudioTrack();
    }

    public VideoSource createVideoSource(boolean isScreencast) {
        return new VideoSource();
    }

    public VideoTrack createVideoTrack(String id, VideoSource source) {
        return new VideoTrack(source);
    }

    public void dispose() {
        signaling.shutdown();
    }

    public static class Options {
        public int networkIgnoreMask;
    }

    /**
     * Every setter is ignored here; WebRTC's factory uses the options, audio module and codec
     * factories given.
     */
    public static class Builder {
        Builder() {
        }

        public Builder setOptions(Options options) {
            return this;
        }

        public Builder setAudioDeviceModule(AudioDeviceModule audioDeviceModule) {
            return this;
        }

        public Builder setVideoEncoderFactory(SoftwareVideoEncoderFactory factory) {
            return this;
        }

        public Builder setVideoDecoderFactory(SoftwareVideoDecoderFactory factory) {
            return this;
        }

        /**
         * No check that initialize ran; WebRTC throws IllegalStateException then.
         */
        public PeerConnectionFactory createPeerConnectionFactory() {
            return new PeerConnectionFactory();
        }
    }

    public static class InitializationOptions {
        InitializationOptions() {
        }

        public static Builder builder(Context context) {
            return new Builder();
        }

        public static class Builder {
            public Builder setFieldTrials(String fieldTrials) {
                return this;
            }

            public Builder setEnableInternalTracer(boolean enable) {
                return this;
            }

            public InitializationOptions createInitializationOptions() {
                return new InitializationOptions();
            }
        }
    }
}
