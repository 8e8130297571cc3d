// Stand-in for WebRTC: the software video decoder factory; nothing is decoded here.
package org.webrtc;

public class SoftwareVideoDecoderFactory {
}
