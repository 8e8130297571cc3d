/*
 * A Runnable meant to be scheduled with a delay; run casts target to ChatManager for kind 12 and
 * does nothing for other kinds.
 */
package app.compat;

import app.chat.ChatManager;

/**
 * A delayed chat step, chosen by kind. 12 (ChatManager): a paired chat did not start in time, so
 * it is dropped and the search restarts.
 */
public final class TimeoutAdapter implements Runnable {
    public final Object target;
    public final int kind;

    public TimeoutAdapter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 12:
                ((ChatManager) target).stopChatIfActive(true, false);
                return;
        }
    }
}
