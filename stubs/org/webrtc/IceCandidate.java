// Stand-in for WebRTC: an ICE candidate line of one media section.
package org.webrtc;

import java.util.Objects;

public class IceCandidate {
    public final String sdpMid;
    public final int sdpMLineIndex;
    public final String sdp;
    public final String serverUrl;

    public IceCandidate(String sdpMid, int sdpMLineIndex, String sdp) {
        this.sdpMid = sdpMid;
        this.sdpMLineIndex = sdpMLineIndex;
        this.sdp = sdp;
        this.serverUrl = "";
    }

    @Override
    public String toString() {
        return sdpMid + ":" + sdpMLineIndex + ":" + sdp + ":" + serverUrl;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof IceCandidate)) {
            return false;
        }
        IceCandidate that = (IceCandidate) other;
        return sdpMLineIndex == that.sdpMLineIndex && Objects.equals(sdpMid, that.sdpMid) && Objects.equals(sdp, that.sdp)
                && Objects.equals(serverUrl, that.serverUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(sdpMid, sdpMLineIndex, sdp, serverUrl);
    }
}
