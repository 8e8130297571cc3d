// Stand-in for WebRTC: the texture a capturer draws into; frames here are plain colours, so it holds nothing.
package org.webrtc;

public class SurfaceTextureHelper {
    SurfaceTextureHelper() {
    }

    /**
     * threadName is ignored here; WebRTC starts a thread by that name.
     */
    public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) {
        return new SurfaceTextureHelper();
    }

    public void dispose() {
    }
}
