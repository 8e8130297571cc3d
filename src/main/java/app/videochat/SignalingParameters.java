/*
 * Holds the values signalling produced. createPeerConnection reads iceServers when it builds the
 * connection.
 */
package app.videochat;

import java.util.ArrayList;

/**
 * What signalling gave a video chat: the ICE servers (JSON objects with urls, username and
 * credential) and whether this side makes the offer.
 */
public final class SignalingParameters {
    /**
     * A raw list. Each element must be a JSONObject, or the cast in createPeerConnection throws.
     */
    public final ArrayList iceServers;
    public final boolean initiator;

    public SignalingParameters(ArrayList iceServers, boolean initiator) {
        this.iceServers = iceServers;
        this.initiator = initiator;
    }
}
