// Stand-in for WebRTC: the audio device module.
package org.webrtc.audio;

public interface AudioDeviceModule {
    void release();
}
