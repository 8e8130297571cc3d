// Stand-in for WebRTC: a media source.
package org.webrtc;

public class MediaSource {
    /** Reads the state of a native source; no native sources exist here. */
    public static void a(long nativeSource) {
    }

    public void dispose() {
    }
}
