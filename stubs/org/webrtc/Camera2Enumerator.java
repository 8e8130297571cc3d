// Stand-in for WebRTC: the camera2 enumerator of a device with a back camera "0" and a front camera "1".
package org.webrtc;

import android.content.Context;

public class Camera2Enumerator implements CameraEnumerator {
    public Camera2Enumerator(Context context) {
    }

    public static boolean isSupported(Context context) {
        // Always true here, whereas WebRTC checks each camera's camera2 hardware level.
        return true;
    }

    @Override
    public String[] getDeviceNames() {
        return new String[] {"0", "1"};
    }

    @Override
    public boolean isFrontFacing(String deviceName) {
        return "1".equals(deviceName);
    }

    @Override
    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        return "0".equals(deviceName) || "1".equals(deviceName) ? new CameraCapturer(isFrontFacing(deviceName)) : null;
    }
}
