/*
 * Checks how the remote SDP is rewritten before PeerConnectionClient applies it. setRemote builds
 * a client with a real peer connection and, when asked, a camera capturer. It runs g0_2 with an
 * offer and reads back the remote description. AUDIO and VIDEO are minimal SDP sections with CRLF
 * line ends, and each expected string differs from its input only in the lines under test.
 */
package com.galvilio.globalis.discover;

import static org.junit.Assert.*;

import android.app.Application;

import app.videochat.PeerConnectionClient;
import app.videochat.VideoChatSession;

import com.applovin.exoplayer2.helpers.g0_2;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.webrtc.Camera1Enumerator;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SessionDescription;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdpMungingTest {
    /**
     * Opus as payload 111, with an rtpmap line and no fmtp line.
     */
    private static final String AUDIO = "v=0\r\nm=audio 9 RTP/SAVPF 111\r\na=rtpmap:111 opus/48000/2\r\n";
    /**
     * VP9 (98) is listed before VP8 (96) on the m-line, so a reorder shows up as 96 98.
     */
    private static final String VIDEO = "m=video 9 RTP/SAVPF 98 96\r\na=rtpmap:96 VP8/90000\r\na=rtpmap:98 VP9/90000\r\n";

    /** Without an opus fmtp line one is added after the rtpmap; without local video the codec order stays. */
    @Test
    public void remoteSdpWithoutFmtpOrCamera() throws Exception {
        // An fmtp line with maxaveragebitrate=32000 is inserted right after the opus rtpmap, and
        // the video m-line keeps 98 96.
        assertEquals("v=0\r\nm=audio 9 RTP/SAVPF 111\r\na=rtpmap:111 opus/48000/2\r\na=fmtp:111 maxaveragebitrate=32000\r\n" + VIDEO,
                setRemote(false, AUDIO + VIDEO));
    }

    /** With local video VP8 goes first; an SDP without opus or VP8 is left as it is. */
    @Test
    public void remoteSdpWithCameraAndNoOpus() throws Exception {
        // With a capturer set, VP8's payload 96 moves to the front of the m-line while the rtpmap
        // lines keep their order.
        assertEquals("m=video 9 RTP/SAVPF 96 98\r\na=rtpmap:96 VP8/90000\r\na=rtpmap:98 VP9/90000\r\n", setRemote(true, VIDEO));
        String vp9Only = "m=video 9 RTP/SAVPF 98\r\na=rtpmap:98 VP9/90000\r\n";
        // preferCodec returns the SDP unchanged when the codec it is asked for is absent.
        assertEquals(vp9Only, PeerConnectionClient.preferCodec(vp9Only, "VP8"));
    }

    private static String setRemote(boolean camera, String sdp) throws Exception {
        PeerConnectionClient client = new PeerConnectionClient(null, null, new PeerConnectionClient.PeerConnectionParameters(), new VideoChatSession());
        // A real factory and connection with no ICE servers and an observer that overrides
        // nothing, so the description can be set and read back.
        client.peerConnection = PeerConnectionFactory.builder().createPeerConnectionFactory()
                .createPeerConnection(new PeerConnection.RTCConfiguration(new ArrayList<>()), new PeerConnection.Observer() {
                });
        if (camera) {
            Camera1Enumerator cameras = new Camera1Enumerator(false);
            // Uses the first camera name and passes no event handler.
            client.videoCapturer = cameras.createCapturer(cameras.getDeviceNames()[0], null);
        }
        // g0_2 runs on this thread with the client and the offer.
        new g0_2(11, client, new SessionDescription(SessionDescription.Type.OFFER, sdp)).run();
        // Setting the remote description completes asynchronously, so this polls up to 100 times
        // at 20 ms, about two seconds; if it never arrives, reading description throws a
        // NullPointerException.
        for (int i = 0; i < 100 && client.peerConnection.getRemoteDescription() == null; i++) {
            Thread.sleep(20);
        }
        return client.peerConnection.getRemoteDescription().description;
    }
}
