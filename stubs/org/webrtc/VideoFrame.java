// Stand-in for WebRTC: one video frame, a plain picture of one colour.
package org.webrtc;

public class VideoFrame {
    public final int width;
    public final int height;
    public final int rotation;
    public final int color;

    public VideoFrame(int width, int height, int rotation, int color) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.color = color;
    }
}
