/*
 * Carries only a kind, so a connection step can be posted as a Runnable and executed later; kinds
 * outside the switch do nothing.
 */
package events;

import app.chat.ChatManager;

/**
 * A video-call connection step run on the main thread; {@code kind} picks it. 3: the media
 * connection is up, so the chat that was connecting starts.
 */
public final class ConnectionEvent implements Runnable {
    public final int kind;

    public ConnectionEvent(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3:
                ChatManager.getInstance().startChat();
                return;
        }
    }
}
