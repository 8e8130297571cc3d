/*
 * One listener class for several click actions: kind picks the action and how target is cast, and
 * kinds outside the switch leave the click unhandled.
 */
package ui;

import android.view.View;

import app.videochat.VideoChatSession;

/**
 * Click listener; kind picks the action. 3: a click on the local (picture-in-picture) video swaps
 * the local and remote video views.
 */
public final class ClickAction implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 3: {
                VideoChatSession session = (VideoChatSession) target;
                // Toggles from the session's current flag, so each click flips the swap back and
                // forth.
                session.setSwappedFeeds(!session.feedsSwapped);
                return;
            }
        }
    }
}
