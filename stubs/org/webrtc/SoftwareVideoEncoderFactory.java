// Stand-in for WebRTC: the software video encoder factory; nothing is encoded here.
package org.webrtc;

public class SoftwareVideoEncoderFactory {
}
