/*
 * Receives the outcome of the connect future and drives what follows. Success marks the client
 * connected and starts a login or registration request, and only that request's success posts the
 * connected event. Both failure paths go through fail, so a connection error and a login error end
 * the same way.
 */
package app.connection;

import com.galvilio.globalis.misc.exceptions.ForbiddenException;

import java.util.function.BiConsumer;

import app.chat.UserSession;
import app.events.ConnectionChangeEvent;
import app.realtime.ConnectionReason;
import app.realtime.SocketClient;
import app.request.ApiRequest;
import app.request.LocalLoginRequest;
import app.request.LocalRegistrationRequest;

import org.greenrobot.eventbus.EventBus;

/**
 * The outcome of SocketClient.connect. On success the client is connected (state 3), the user logs
 * in (or registers when no identity is stored) and the connected event follows. A failure
 * disconnects: DENIED when the server forbade it, ERROR otherwise.
 */
public final class ConnectionResultListener implements BiConsumer<Boolean, Throwable> {
    public final SocketClient client;

    public ConnectionResultListener(SocketClient client) {
        this.client = client;
    }

    @Override
    public void accept(Boolean result, Throwable error) {
        if (error != null) {
            fail(error);
            return;
        }
        // The first connection of the process is announced silently (no "restored" toast).
        boolean first = !client.hasConnected;
        client.hasConnected = true;
        client.setState(SocketClient.ConnectionState.CONNECTED);

        // A stored user identifier means a login; without one, the user is registered first.
        ApiRequest login = UserSession.userIdentifier != null ? new LocalLoginRequest() : new LocalRegistrationRequest();
        // The listener runs on the thread that completes the login future, or at once if that
        // future has already finished.
        login.start().addListener((done, loginError) -> {
            if (loginError != null) {
                fail(loginError);
                return;
            }
            ConnectionChangeEvent event = new ConnectionChangeEvent();
            event.connected = true;
            event.silent = first;
            EventBus.getDefault().post(event);
        });
    }

    private void fail(Throwable error) {
        // A throwable that is not an Exception is wrapped, so disconnect always gets an Exception.
        // Only an error that is itself a ForbiddenException gives DENIED.
        Exception e = error instanceof Exception ? (Exception) error : new Exception(error);
        client.disconnect(e instanceof ForbiddenException ? ConnectionReason.DENIED : ConnectionReason.ERROR, e);
    }
}
