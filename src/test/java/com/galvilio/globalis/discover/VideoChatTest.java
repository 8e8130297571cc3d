/*
 * Drives a video chat from the app's side against a scripted second device, checking the
 * signalling messages in both directions and then the session they produce. The peer and the app
 * exchange ready, offer, answer and ICE candidates through the server via Chats.rtc, after which
 * the test reads ChatManager's single instance and its stream engine: which renderer sits in which
 * view, the colour each renders, the remote description and the sender's bitrate cap. The order
 * matters: the offer is awaited only after both ready messages, and the answer is sent only after
 * the offer arrived.
 */
package com.galvilio.globalis.discover;

import static org.junit.Assert.*;

import android.view.ViewGroup;

import app.chat.ChatManager;
import app.videochat.VideoChatSession;

import com.galvilio.ahoy.R;
import com.galvilio.globalis.Driver;
import com.galvilio.globalis.PeerClient;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.webrtc.IceCandidate;

@RunWith(RobolectricTestRunner.class)
public class VideoChatTest {
    /**
     * The initiator's side of a video chat through the server: ready, offer, the partner's answer (munged as the code
     * does), candidates and removals both ways, then connected: the partner full-screen, the camera small.
     */
    @Test
    public void videoChatSignalsConnectsAndShows() throws Exception {
        Driver driver = Chats.home(true);
        PeerClient peer = Chats.pair(driver, "video");
        // The peer is not the initiator, so the app side must produce the offer.
        assertFalse(peer.chat.getBoolean("initiator"));
        Chats.rtc(peer, PeerClient.json("type", "ready"));
        Chats.rtc(driver, peer, "ready");
        JSONObject offer = Chats.rtc(driver, peer, "offer");
        assertTrue(offer.getString("sdp").contains("m=video 9 UDP/TLS/RTP/SAVPF 96 98"));

        Chats.rtc(peer, PeerClient.json("type", "answer", "sdp", Chats.SDP));
        JSONObject candidate = Chats.rtc(driver, peer, "candidate");
        // Each candidate carries its index twice, as the string id and the integer label, and the
        // two must agree, e.g. id "0" with label 0.
        assertEquals(candidate.getString("id"), String.valueOf(candidate.getInt("label")));
        assertTrue(candidate.getString("candidate").startsWith("candidate:"));
        JSONObject remote = PeerClient.json("id", "0", "label", 0, "candidate", "candidate:9 1 udp 1 127.0.0.2 5000 typ host");
        // The type goes into a copy, so remote stays without it and is sent unchanged inside the
        // removal below.
        Chats.rtc(peer, new JSONObject(remote.toString()).put("type", "candidate"));
        Chats.rtc(peer, PeerClient.json("type", "remove-candidates", "candidates", new org.json.JSONArray().put(remote)));

        DiscoverActivity activity = (DiscoverActivity) driver.current();
        driver.waitFor("video chat", () -> activity.getCurrentFragment() instanceof VideoChatFragment);
        assertEquals(ChatManager.STARTING, ChatManager.getInstance().state);
        VideoChatSession session = ChatManager.getInstance().streamEngine;
        assertSame(session.remoteRenderer, ((ViewGroup) activity.findViewById(R.id.fullscreenVideoView)).getChildAt(0));
        assertSame(session.localRenderer, ((ViewGroup) activity.findViewById(R.id.pipVideoView)).getChildAt(0));
        // Frames arrive asynchronously, so each renderer is polled until it shows its own source's
        // colour.
        driver.waitFor("partner's video", () -> Chats.color(session.remoteRenderer) == 0xFF6A1B9A);
        driver.waitFor("own camera", () -> Chats.color(session.localRenderer) == 0xFF2E7D32);
        String answer = session.peerClient.peerConnection.getRemoteDescription().description;
        assertTrue(answer, answer.contains("m=video 9 UDP/TLS/RTP/SAVPF 96 98\r\n")
                && answer.contains("a=fmtp:111 minptime=10; maxaveragebitrate=32000\r\n"));
        // The cap is set after the connection comes up, so it is polled; comparing with
        // Integer.equals also copes with a null maxBitrateBps.
        driver.waitFor("bitrate cap", () -> Integer.valueOf(900000).equals(session.peerClient.videoSender.getParameters().encodings.get(0).maxBitrateBps));

        // Feeding a removal straight into the session tests the outgoing path: the label 1 given
        // here must survive into the JSON the peer receives.
        session.onIceCandidatesRemoved(new IceCandidate[] {new IceCandidate("1", 1, "candidate:2 1 udp 1 127.0.0.1 50001 typ host")});
        JSONObject removed = Chats.rtc(driver, peer, "remove-candidates").getJSONArray("candidates").getJSONObject(0);
        assertEquals(1, removed.getInt("label"));
    }
}
