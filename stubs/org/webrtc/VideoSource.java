// Stand-in for WebRTC: a video source that passes captured frames to its tracks.
package org.webrtc;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoSource extends MediaSource {
    final List<VideoTrack> tracks = new CopyOnWriteArrayList<>();
    VideoFrame frame;

    private final CapturerObserver observer = new CapturerObserver() {
        // Ignored here; WebRTC sets the source's state to live or ended from it.
        @Override
        public void onCapturerStarted(boolean success) {
        }

        @Override
        public void onCapturerStopped() {
        }

        @Override
        public void onFrameCaptured(VideoFrame frame) {
            VideoSource.this.frame = frame;
            for (VideoTrack track : tracks) {
                track.deliver(frame);
            }
        }
    };

    public CapturerObserver getCapturerObserver() {
        return observer;
    }
}
