/*
 * A Runnable with a kind and two untyped arguments. Kind 5 casts first to the client and second to
 * the candidate; any other kind does nothing.
 */
package com.applovin.exoplayer2.m;

import app.videochat.PeerConnectionClient;

import org.webrtc.IceCandidate;

/**
 * Peer connection work run on the client's executor; kind picks it. 5 adds a remote ICE
 * candidate.
 */
public final class s_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public s_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Depending on the client's state, the candidate is queued until the remote
            // description is set, added at once, or dropped when there is no open connection.
            case 5:
                ((PeerConnectionClient) first).addRemoteIceCandidate((IceCandidate) second);
                return;
        }
    }
}
