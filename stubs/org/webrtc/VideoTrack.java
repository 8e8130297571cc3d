// Stand-in for WebRTC: a video track that hands its source's latest frame to its sinks (black while disabled).
package org.webrtc;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoTrack extends MediaStreamTrack {
    private final List<VideoSink> sinks = new CopyOnWriteArrayList<>();
    private VideoFrame frame;

    VideoTrack(VideoSource source) {
        source.tracks.add(this);
        frame = source.frame;
    }

    @Override
    public String kind() {
        return "video";
    }

    public void addSink(VideoSink sink) {
        sinks.add(sink);
        // A new sink gets the last frame at once here; WebRTC's sink waits for the next frame.
        if (frame != null) {
            sink.onFrame(shown(frame));
        }
    }

    @Override
    public boolean setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (frame != null) {
            deliver(frame);
        }
        return true;
    }

    void deliver(VideoFrame frame) {
        this.frame = frame;
        for (VideoSink sink : sinks) {
            sink.onFrame(shown(frame));
        }
    }

    private VideoFrame shown(VideoFrame frame) {
        return enabled ? frame : new VideoFrame(frame.width, frame.height, frame.rotation, 0xFF000000);
    }
}
