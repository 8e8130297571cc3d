// Stand-in for WebRTC: EglBase's static factory under its minified name.
package org.webrtc;

public final class g_2 {
    private g_2() {
    }

    /** EglBase.create(). */
    public static EglBase b() {
        return new EglBase();
    }
}
