// Stand-in for WebRTC: an audio track; no sound is played or recorded.
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {
    @Override
    public String kind() {
        return "audio";
    }
}
