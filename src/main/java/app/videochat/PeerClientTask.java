/*
 * Lets the two client steps be queued as Runnables on the executor, so they run in order with the
 * client's other work.
 */
package app.videochat;

/**
 * Peer connection steps run on the executor, chosen by kind: 0 creates the answer, 1 creates the
 * peer connection.
 */
public final class PeerClientTask implements Runnable {
    public final PeerConnectionClient client;
    public final int kind;

    public PeerClientTask(PeerConnectionClient client, int kind) {
        this.client = client;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any kind other than 0 or 1 does nothing.
        switch (kind) {
            case 0:
                client.createAnswer();
                return;
            case 1:
                client.createPeerConnection();
                return;
        }
    }
}
