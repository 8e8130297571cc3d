/*
 * Base type for socket message handlers: subclasses set type in their constructor and override
 * handle, which does nothing here.
 */
package app.socket.handlers;

import app.json.JsonPayload;

public class MessageHandler {
    public String type;

    public void handle(JsonPayload data) throws Exception {
    }

}
