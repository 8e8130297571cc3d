/*
 * On the main thread, marks a video chat session's local side ready and then asks the session
 * whether an offer can be made; kind 11 is the only branch.
 */
package androidx.emoji2.text;

import app.videochat.VideoChatSession;

/**
 * Runs posted main-thread work; kind picks it. 11: this side's video setup is done and "ready"
 * has been sent, so the initiator may now make its offer.
 */
public final class m_2 implements Runnable {
    public final Object target;
    public final int kind;

    public m_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 11: {
                VideoChatSession session = (VideoChatSession) target;
                // The flag is set before the call, so maybeCreateOffer already sees this side as
                // ready when it runs.
                session.localReady = true;
                session.maybeCreateOffer();
                return;
            }
        }
    }
}
