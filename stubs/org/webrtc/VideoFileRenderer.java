// Stand-in for WebRTC: a sink that writes frames to a file; here it counts them.
package org.webrtc;

public class VideoFileRenderer implements VideoSink {
    private int frameCount;

    @Override
    public void onFrame(VideoFrame frame) {
        b(this, frame);
    }

    /** Writes one frame on the render thread. */
    public static void b(VideoFileRenderer renderer, VideoFrame frame) {
        // Runs on the caller's thread and writes nothing; the frame is only counted.
        renderer.frameCount++;
    }
}
