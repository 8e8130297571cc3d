// Stand-in for WebRTC: the camera1 enumerator, over the same two cameras as Camera2Enumerator.
package org.webrtc;

public class Camera1Enumerator extends Camera2Enumerator {
    /**
     * captureToTexture is ignored and device names stay "0" and "1", not WebRTC's camera1 names
     * with facing and orientation.
     */
    public Camera1Enumerator(boolean captureToTexture) {
        super(null);
    }
}
