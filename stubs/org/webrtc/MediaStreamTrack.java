// Stand-in for WebRTC: a local or remote audio or video track.
package org.webrtc;

public abstract class MediaStreamTrack {
    boolean enabled = true;

    public abstract String kind();

    public boolean setEnabled(boolean enabled) {
        this.enabled = enabled;
        return true;
    }
}
