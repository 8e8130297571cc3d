/*
 * Mirrors a premiumUpdate message into UserSession.blockWindow. An active flag builds a window
 * from activation, expiration and autoRenew; an inactive flag clears it. Both branches post a
 * LocalUserUpdateEvent flagged premiumChanged, even when nothing differed.
 */
package app.socket.handlers;

import app.chat.UserSession;
import org.greenrobot.eventbus.EventBus;
import app.events.LocalUserUpdateEvent;

import app.json.JsonPayload;

public final class PremiumUpdateHandler extends MessageHandler {

    public PremiumUpdateHandler() {
        type = "premiumUpdate";
    }

    @Override
    public final void handle(JsonPayload payload) throws Exception {
        if (payload.getBoolean("active")) {
            UserSession.TimeWindow window = new UserSession.TimeWindow();
            window.start = payload.optTime("activation");
            window.end = payload.optTime("expiration");
            // autoRenew defaults to false and is stored in enabled.
            window.enabled = payload.optBoolean("autoRenew", false);

            // The window is replaced as a whole rather than updated field by field.
            UserSession.blockWindow = window;

            LocalUserUpdateEvent event = new LocalUserUpdateEvent();
            event.premiumChanged = true;
            EventBus.getDefault().post(event);
        } else {
            UserSession.blockWindow = null;

            LocalUserUpdateEvent event = new LocalUserUpdateEvent();
            event.premiumChanged = true;
            EventBus.getDefault().post(event);
        }
    }
}
