/*
 * Shared steps for the discover tests: bring a set-up user to Home, start a search for one chat
 * type, and add a PeerClient that registers, sets a profile and searches too, so the server can
 * pair the two. For a text chat the app searches first. For video the peer searches first, and
 * both sides then exchange chatRTC signalling until the app answers the peer's offer. Waits on the
 * peer go through Driver.waitFor, so the app's main looper keeps running meanwhile.
 */
package com.galvilio.globalis.discover;

import android.content.Context;

import app.chat.SpotlightStore;
import app.support.ChatTextFragment;

import com.galvilio.ahoy.R;
import com.galvilio.globalis.Driver;
import com.galvilio.globalis.PeerClient;
import com.galvilio.globalis.home.Home;

import org.json.JSONArray;
import org.json.JSONObject;

/** Brings a set-up user to Home and into a chat with a second device. */
final class Chats {
    /** Launches with a set-up profile and waits for Home; the guidelines reminder counts as shown unless asked. */
    static Driver home(boolean reminderShown) throws Exception {
        Driver driver = new Driver();
        Home.launch(driver);
        if (reminderShown) {
            // The timestamp is the current time, written with commit so it is stored before the
            // caller goes on.
            driver.current().getSharedPreferences("ahoy", Context.MODE_PRIVATE).edit()
                    .putLong("lastCommunityGuidelinesReminder", System.currentTimeMillis()).commit();
        }
        return driver;
    }

    /** Starts a chat of the type from Home with a new peer; returns the peer once paired. */
    static PeerClient pair(Driver driver, String type) throws Exception {
        start(driver, type);
        return peer(type);
    }

    /** A text chat from Home with a new peer; returns the peer once the chat shows. */
    static PeerClient text(Driver driver) throws Exception {
        PeerClient peer = pair(driver, "text");
        DiscoverActivity activity = (DiscoverActivity) driver.current();
        driver.waitFor("text chat", () -> activity.getCurrentFragment() instanceof ChatTextFragment);
        return peer;
    }

    /** Starts a search for chats of the type from Home. */
    static void start(Driver driver, String type) throws Exception {
        // Exactly one of video and text is on: for example, "text" gives textChat true and
        // videoChat false, and any other type turns both off.
        SpotlightStore.instance.filters.videoChat = type.equals("video");
        SpotlightStore.instance.filters.textChat = type.equals("text");
        // Camera and microphone are granted up front, so no permission prompt comes between the
        // tap and the discover screen.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        driver.current().findViewById(R.id.buttonStartChat).performClick();
        driver.waitFor("discover", () -> driver.current() instanceof DiscoverActivity);
    }

    /** A new peer with a profile that searches for the type and is paired. */
    static PeerClient peer(String type) throws Exception {
        PeerClient peer = searching(type);
        // The first chatStatus push is taken as the pairing; any earlier pushes of other events
        // are discarded.
        peer.chat = peer.await("chatStatus");
        return peer;
    }

    /** A new peer with a profile (Ann, female) that searches for the type. */
    static PeerClient searching(String type) throws Exception {
        PeerClient peer = PeerClient.register(Driver.server().url());
        peer.request("localEditProfile", PeerClient.json("profile", PeerClient.json("name", "Ann", "gender", "female",
                "birthDay", 2, "birthMonth", 3, "birthYear", 1995)));
        peer.request("discoverSearch", PeerClient.json("chatTypes", new JSONArray().put(type)));
        return peer;
    }

    /** A video chat that a peer searching first offers and the app answers; returns once it shows. */
    static PeerClient video(Driver driver) throws Exception {
        // The peer is already searching before the app starts, unlike in pair, where the app
        // searches first.
        PeerClient peer = searching("video");
        start(driver, "video");
        peer.chat = peer.await("chatStatus");
        // The exchange runs in this order: the app signals ready, the peer replies ready, the peer
        // sends its offer, and the app's answer ends it.
        rtc(driver, peer, "ready");
        rtc(peer, PeerClient.json("type", "ready"));
        rtc(peer, PeerClient.json("type", "offer", "sdp", SDP));
        rtc(driver, peer, "answer");
        DiscoverActivity activity = (DiscoverActivity) driver.current();
        driver.waitFor("video chat", () -> activity.getCurrentFragment() instanceof VideoChatFragment);
        return peer;
    }

    /** Waits for the peer's next push of the event, running the app meanwhile; others are skipped. */
    static JSONObject await(Driver driver, PeerClient peer, String event) throws Exception {
        // A one-element array lets the lambda store its result, since captured locals must be
        // effectively final.
        JSONObject[] got = new JSONObject[1];
        driver.waitFor(event, () -> {
            // poll does not block, so each try drains whatever has arrived and returns, letting
            // waitFor run the app between tries; frames of other events are dropped.
            for (JSONArray frame; got[0] == null && (frame = peer.pushes.poll()) != null; ) {
                got[0] = event.equals(frame.optString(0)) ? frame.optJSONObject(1) : null;
            }
            return got[0] != null;
        });
        return got[0];
    }

    /** The next chatRTC data of the type the peer gets. */
    static JSONObject rtc(Driver driver, PeerClient peer, String type) throws Exception {
        JSONObject data;
        // chatRTC pushes of any other type are skipped until one of the wanted type arrives.
        do {
            data = await(driver, peer, "chatRTC").getJSONObject("rtcData");
        } while (!type.equals(data.getString("type")));
        return data;
    }

    /** The peer's session description: VP9 before VP8, an opus fmtp line. */
    static final String SDP = "v=0\r\no=- 1 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\nm=audio 9 UDP/TLS/RTP/SAVPF 111\r\n"
            + "a=rtpmap:111 opus/48000/2\r\na=fmtp:111 minptime=10\r\nm=video 9 UDP/TLS/RTP/SAVPF 98 96\r\n"
            + "a=rtpmap:96 VP8/90000\r\na=rtpmap:98 VP9/90000\r\n";

    /** The peer sends signalling data to the app. */
    static void rtc(PeerClient peer, JSONObject data) throws Exception {
        peer.emit("chatRTC", PeerClient.json("chatIdentifier", peer.chat.getString("chatIdentifier"), "rtcData", data));
    }

    /** The colour a video renderer shows (the stand-in's frames are plain). */
    static int color(android.view.View view) {
        // Returns 0 when the view has no background; otherwise the background must be a
        // ColorDrawable, or the cast fails.
        return view.getBackground() == null ? 0 : ((android.graphics.drawable.ColorDrawable) view.getBackground()).getColor();
    }
}
