/*
 * Stores the requested camera state on the client so that a video track created later starts with
 * it. If the track already exists, the state is applied to it at once.
 */
package app.videochat;

/**
 * Turns the camera track on or off, on the peer connection executor.
 */
public final class VideoEnabledTask implements Runnable {
    public final PeerConnectionClient client;
    public final boolean enabled;

    public VideoEnabledTask(PeerConnectionClient client, boolean enabled) {
        this.client = client;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        client.videoOn = enabled;
        if (client.localVideoTrack != null) {
            client.localVideoTrack.setEnabled(enabled);
        }
    }
}
