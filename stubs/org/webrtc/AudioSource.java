// Stand-in for WebRTC: an audio source.
package org.webrtc;

public class AudioSource extends MediaSource {
}
