/*
 * Wraps a PeerConnectionClient close in a Runnable so it can be queued on that client's executor;
 * kind 7 is the only branch.
 */
package androidx.appcompat.widget;

import app.videochat.PeerConnectionClient;

/**
 * Runnables chosen by kind, each on its own target. 7 (PeerConnectionClient, on its executor):
 * closes the peer connection.
 */
public final class q2_2 implements Runnable {
    public final Object target;
    public final int kind;

    public q2_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 7:
                ((PeerConnectionClient) target).close();
                return;
        }
    }
}
