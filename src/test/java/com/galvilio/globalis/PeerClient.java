/*
 * Plays a second device against the replacement server over a WebSocket. register connects, sends
 * handshake and then localRegistration, and keeps the returned user identifier and secret.
 * Outgoing frames are JSON arrays of event and data; request adds a random message id to the
 * frame. onMessage runs on the socket's own thread: it completes the waiting future for an
 * acknowledgement and queues every other frame in pushes, where await takes them from the test
 * thread. The map and the queue are concurrent types because those two threads share them.
 */
package com.galvilio.globalis;

import java.net.URI;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONArray;
import org.json.JSONObject;

import server.ReplacementServer;

/** A second device in tests: speaks the app's socket protocol to the replacement server. */
public final class PeerClient extends WebSocketClient {
    /**
     * Holds every frame that is not an acknowledgement, whole and in arrival order; await removes
     * the frames it passes over, so they are lost to later calls.
     */
    public final BlockingQueue<JSONArray> pushes = new LinkedBlockingQueue<>();
    /**
     * Maps the message id sent with a request to the future waiting for its acknowledgement;
     * onMessage removes the entry when the reply comes.
     */
    private final Map<String, CompletableFuture<JSONObject>> acks = new ConcurrentHashMap<>();
    public String userId;
    public String secret;
    /** The last chatStatus pushed (the pairing), for tests of random chats. */
    public JSONObject chat;

    private PeerClient(String url) {
        super(URI.create(url));
    }

    /** Connects, shakes hands and registers a new user. */
    public static PeerClient register(String url) throws Exception {
        PeerClient peer = new PeerClient(url);
        // connectBlocking waits at most 10 s for the socket to open and returns false if it does
        // not.
        if (!peer.connectBlocking(10, TimeUnit.SECONDS)) throw new AssertionError("Peer could not connect");
        peer.request("handshake", json("platform", "app-android", "platformUniqueIdentifier", "peer-" + UUID.randomUUID(),
                "platformVersionCode", 142, "locale", "en"));
        JSONObject user = peer.request("localRegistration", new JSONObject());
        peer.userId = user.getString("userIdentifier");
        peer.secret = user.getString("userSecret");
        return peer;
    }

    /** Sends an acknowledged request and returns the reply's data; a refused request throws. */
    public JSONObject request(String event, JSONObject data) throws Exception {
        String id = UUID.randomUUID().toString();
        CompletableFuture<JSONObject> ack = new CompletableFuture<>();
        // The future is in the map before the frame goes out, so an acknowledgement that arrives
        // at once still finds it.
        acks.put(id, ack);
        send(new JSONArray().put(event).put(data).put(id).toString());
        // Waits up to 10 s; if no acknowledgement comes by then, a TimeoutException propagates out
        // of the test.
        JSONObject reply = ack.get(10, TimeUnit.SECONDS);
        if (reply.has("errorName") || reply.has("error")) throw new IllegalStateException(event + " refused: " + reply);
        return reply;
    }

    /** Sends a frame that wants no acknowledgement. */
    public void emit(String event, JSONObject data) {
        send(new JSONArray().put(event).put(data).toString());
    }

    /** Waits for the next push of the event (others are skipped) and returns its data. */
    public JSONObject await(String event) throws Exception {
        // A 20 s deadline polled in 100 ms steps, so a missing push fails with the event's name
        // instead of hanging the test.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            JSONArray frame = pushes.poll(100, TimeUnit.MILLISECONDS);
            if (frame != null && frame.getString(0).equals(event)) return frame.getJSONObject(1);
        }
        throw new AssertionError("Peer got no " + event);
    }

    public static JSONObject json(Object... keysAndValues) {
        return ReplacementServer.json(keysAndValues);
    }

    @Override
    public void onMessage(String text) {
        try {
            JSONArray frame = new JSONArray(text);
            if ("acknowledgement".equals(frame.optString(0))) {
                JSONObject data = frame.getJSONObject(1);
                // An acknowledgement whose id has no waiting future is dropped.
                CompletableFuture<JSONObject> ack = acks.remove(data.getString("messageId"));
                if (ack != null) ack.complete(data.optJSONObject("messageData"));
            } else {
                pushes.add(frame);
            }
        } catch (org.json.JSONException e) {
            // A frame that is not a JSON array, or an acknowledgement without messageId, becomes
            // an unchecked exception.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onOpen(ServerHandshake handshake) {
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
    }

    @Override
    public void onError(Exception e) {
    }
}
