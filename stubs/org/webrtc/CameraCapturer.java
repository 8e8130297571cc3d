// Stand-in for WebRTC: the device camera; while started it captures a plain frame in the camera's colour (green front,
// blue back) five times a second.
package org.webrtc;

import android.content.Context;

class CameraCapturer implements CameraVideoCapturer {
    private boolean front;
    private CapturerObserver observer;
    private int width;
    private int height;
    private volatile Thread capturing;

    CameraCapturer(boolean front) {
        this.front = front;
    }

    @Override
    public void initialize(SurfaceTextureHelper helper, Context context, CapturerObserver observer) {
        this.observer = observer;
    }

    @Override
    public void startCapture(int width, int height, int framerate) {
        this.width = width;
        this.height = height;
        // The framerate argument is ignored; a frame comes every 200 ms whatever is asked.
        Thread stream = new Thread(() -> {
            while (capturing == Thread.currentThread()) {
                capture();
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "camera");
        stream.setDaemon(true);
        capturing = stream;
        observer.onCapturerStarted(true);
        stream.start();
    }

    private void capture() {
        observer.onFrameCaptured(new VideoFrame(width, height, 0, front ? 0xFF2E7D32 : 0xFF1565C0));
    }

    @Override
    public void stopCapture() {
        if (capturing != null) {
            capturing = null;
            observer.onCapturerStopped();
        }
    }

    @Override
    public void switchCamera(CameraSwitchHandler handler) {
        // Flips sides even while stopped, whereas WebRTC reports a switch error when the camera is
        // not running.
        front = !front;
        if (capturing != null) {
            capture();
        }
        if (handler != null) {
            handler.onCameraSwitchDone(front);
        }
    }

    @Override
    public void dispose() {
        stopCapture();
    }
}
