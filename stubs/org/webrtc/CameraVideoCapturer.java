// Stand-in for WebRTC: a camera capturer that can switch between the front and back camera.
package org.webrtc;

public interface CameraVideoCapturer extends VideoCapturer {
    void switchCamera(CameraSwitchHandler handler);

    interface CameraSwitchHandler {
        void onCameraSwitchDone(boolean isFrontCamera);
    }

    interface CameraEventsHandler {
    }
}
