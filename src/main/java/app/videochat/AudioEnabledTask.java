/*
 * Stores the requested microphone state on the client so that a track created later starts with
 * it. If the track already exists, the state is applied to it at once.
 */
package app.videochat;

/**
 * Turns the microphone track on or off, on the peer connection executor.
 */
public final class AudioEnabledTask implements Runnable {
    public final PeerConnectionClient client;
    public final boolean enabled;

    public AudioEnabledTask(PeerConnectionClient client, boolean enabled) {
        this.client = client;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        client.audioOn = enabled;
        if (client.localAudioTrack != null) {
            client.localAudioTrack.setEnabled(enabled);
        }
    }
}
