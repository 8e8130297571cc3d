package app.socket.handlers;

import app.chat.UserSession;
import app.eventcenter.EventCenter;
import app.events.LocalUserUpdateEvent;

import app.json.JsonPayload;

public final class PremiumUpdateHandler extends MessageHandler {

    public PremiumUpdateHandler() {
        type = "premiumUpdate";
    }

    @Override
    public final void handle(JsonPayload payload) throws Exception {
        // active is required. An inactive update clears blockWindow. Both branches post
        // premiumChanged without checking whether anything differed.
        if (payload.getBoolean("active")) {
            UserSession.TimeWindow window = new UserSession.TimeWindow();
            window.activation = payload.optTime("activation");
            window.expiration = payload.optTime("expiration");
            // autoRenew defaults to false. activation and expiration come from optTime and may be
            // absent.
            window.autoRenew = payload.optBoolean("autoRenew", false);

            UserSession.blockWindow = window;

            LocalUserUpdateEvent event = new LocalUserUpdateEvent();
            event.premiumChanged = true;
            EventCenter.getInstance().post(event);
        } else {
            UserSession.blockWindow = null;

            LocalUserUpdateEvent event = new LocalUserUpdateEvent();
            event.premiumChanged = true;
            EventCenter.getInstance().post(event);
        }
    }
}
