/*
 * Registered under the alert type, this handler turns each payload into a sticky NavigationEvent
 * whose action wraps both the payload and the event itself.
 */
package app.socket.handlers;

import com.applovin.exoplayer2.b.j0_2;

import org.greenrobot.eventbus.EventBus;
import app.events.NavigationEvent;

import app.json.JsonPayload;

/**
 * Handles "alert" messages by posting a sticky NavigationEvent.
 */
public final class AlertHandler extends MessageHandler {

    public AlertHandler() {
        type = "alert";
    }

    @Override
    public final void handle(JsonPayload payload) throws Exception {
        NavigationEvent event = new NavigationEvent();
        // Being sticky, the event still reaches a subscriber that registers after it was posted.
        event.sticky = true;
        event.action = new j0_2(7, payload, event);
        EventBus.getDefault().post(event);
    }
}
