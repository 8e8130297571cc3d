// Stand-in for WebRTC: the device camera; a capture is one plain frame in the camera's colour (green front, blue back).
package org.webrtc;

import android.content.Context;

class CameraCapturer implements CameraVideoCapturer {
    private boolean front;
    private CapturerObserver observer;
    private int width;
    private int height;
    private boolean capturing;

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
        capturing = true;
        observer.onCapturerStarted(true);
        capture();
    }

    private void capture() {
        observer.onFrameCaptured(new VideoFrame(width, height, 0, front ? 0xFF2E7D32 : 0xFF1565C0));
    }

    @Override
    public void stopCapture() {
        if (capturing) {
            capturing = false;
            observer.onCapturerStopped();
        }
    }

    @Override
    public void switchCamera(CameraSwitchHandler handler) {
        front = !front;
        if (capturing) {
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
