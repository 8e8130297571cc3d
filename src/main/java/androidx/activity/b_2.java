/*
 * One Runnable type for several unrelated posted jobs. run casts target to what the kind needs, so
 * each caller must pass the matching object; unknown kinds do nothing.
 */
package androidx.activity;

import app.realtime.SocketClient;

import com.galvilio.globalis.dialogs.AccountDeleteDialog;

/**
 * Runnables chosen by kind, each on its own target. 5 (App, on start-up in the background): sets up
 * the socket client, whose connection notifier then listens for connection changes.
 */
public final class b_2 implements Runnable {
    public final Object target;
    public final int kind;

    public b_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5:
                // Called only to create the SocketClient singleton: the returned instance is
                // discarded and target is not read.
                SocketClient.getInstance();
                return;
            case 6:
                // TypingTimeoutTask: the partner stopped typing, so the match screen's subtitle goes.
                ((androidx.appcompat.app.ActionBar) target).setSubtitle(null);
                return;
            case 7:
                // AccountDeleteDialog: two seconds in, the countdown shows 1.
                ((AccountDeleteDialog) target).showCountdown((byte) 1);
                return;
            case 10:
                // ChatManager: the search restarts after a stopped chat.
                ((app.chat.ChatManager) target).search();
                return;
        }
    }
}
