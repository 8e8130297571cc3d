// Stand-in for WebRTC: media constraints; the stand-in's SDP follows the tracks alone.
package org.webrtc;

public class MediaConstraints {
}
