package app.socket.handlers;

import com.applovin.exoplayer2.helpers.j0_2;

import app.eventcenter.EventCenter;
import app.events.NavigationEvent;

import app.json.JsonPayload;

/**
 * Handles "alert" messages by posting an enabled NavigationEvent.
 */
public final class AlertHandler extends MessageHandler {

    public AlertHandler() {
        type = "alert";
    }

    @Override
    public final void handle(JsonPayload payload) throws Exception {
        NavigationEvent event = new NavigationEvent();
        event.enabled = true;
        // The callback is given both the payload and this same event.
        event.callback = new j0_2(7, payload, event);
        EventCenter.getInstance().post(event);
    }
}
