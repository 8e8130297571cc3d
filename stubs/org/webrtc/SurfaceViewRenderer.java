// Stand-in for WebRTC: a view that shows the latest frame as a plain colour, reports the first frame and resolution
// changes, and hands the next frame to frame listeners as a bitmap. Work is done on the main thread.
package org.webrtc;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;

public class SurfaceViewRenderer extends SurfaceView implements VideoSink {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<EglRenderer.FrameListener> frameListeners = new ArrayList<>();
    private final List<Float> frameScales = new ArrayList<>();
    private RendererCommon.RendererEvents rendererEvents;
    private VideoFrame frame;

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    /**
     * sharedContext is ignored here; WebRTC's init sets up the EGL renderer frames are drawn with.
     */
    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
        this.rendererEvents = rendererEvents;
    }

    public void release() {
        main.post(() -> {
            frameListeners.clear();
            frameScales.clear();
            rendererEvents = null;
            frame = null;
        });
    }

    /**
     * Does nothing here; in WebRTC the scaling type sets how frames fit the view.
     */
    public void setScalingType(RendererCommon.ScalingType scalingType) {
    }

    public void setEnableHardwareScaler(boolean enabled) {
    }

    /** The listener gets the next frame once, or the frame on show now. */
    public void addFrameListener(EglRenderer.FrameListener listener, float scale) {
        // WebRTC waits for the next rendered frame, while here a frame already shown is handed
        // over at once.
        main.post(() -> {
            frameListeners.add(listener);
            frameScales.add(scale);
            if (frame != null) {
                notifyFrameListeners();
            }
        });
    }

    @Override
    public void onFrame(VideoFrame videoFrame) {
        main.post(() -> show(videoFrame));
    }

    private void show(VideoFrame videoFrame) {
        VideoFrame previous = frame;
        frame = videoFrame;
        setBackgroundColor(videoFrame.color);
        if (rendererEvents != null) {
            if (previous == null) {
                rendererEvents.onFirstFrameRendered();
            }
            if (previous == null || previous.width != videoFrame.width || previous.height != videoFrame.height
                    || previous.rotation != videoFrame.rotation) {
                rendererEvents.onFrameResolutionChanged(videoFrame.width, videoFrame.height, videoFrame.rotation);
            }
        }
        notifyFrameListeners();
    }

    private void notifyFrameListeners() {
        for (int i = 0; i < frameListeners.size(); i++) {
            float scale = frameScales.get(i);
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, (int) (frame.width * scale)), Math.max(1, (int) (frame.height * scale)),
                    Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(frame.color);
            frameListeners.get(i).onFrame(bitmap);
        }
        frameListeners.clear();
        frameScales.clear();
    }
}
