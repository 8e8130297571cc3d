/*
 * Runs the app's single realtime socket connection. It moves through DISCONNECTED, CONNECTING and
 * CONNECTED, sends events with optional acknowledgements, and dispatches incoming messages.
 * connect opens a websocket through a fresh TransportAttempt and hands the outcome to
 * TransportConnectedListener and ConnectionResultListener. disconnect closes the transport, fails
 * pending acks, posts a ConnectionChangeEvent and may schedule a ReconnectTask that calls connect
 * again after one second. Outgoing and incoming messages share one array layout: event name, data
 * object, then an optional message id.
 */
package app.realtime;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.exoplayer2.a.c0_2;
import com.applovin.exoplayer2.a.h_2;
import com.google.android.gms.internal.measurement.y_2;
import com.google.android.gms.internal.measurement.zzef;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galvilio.globalis.App;
import com.galvilio.globalis.misc.exceptions.SilentException;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Timer;
import java.util.UUID;

import app.callbacks.TransportConnectedListener;
import app.connection.ConnectionResultListener;
import org.greenrobot.eventbus.EventBus;
import app.events.ConnectionChangeEvent;
import app.future.CompletableFuture;
import app.session.SocketTokenListener;

import app.socket.handlers.AlertHandler;
import app.socket.handlers.ChatMessageHandler;
import app.socket.handlers.ChatRtcHandler;
import app.socket.handlers.ChatStatusHandler;
import app.socket.handlers.ChatStopHandler;
import app.socket.handlers.ChatTypingHandler;
import app.socket.handlers.DiscoverStatisticsHandler;
import app.socket.handlers.AuthenticationHandler;
import app.socket.handlers.LocalFriendRequestHandler;
import app.socket.handlers.LocationUpdateHandler;
import app.socket.handlers.PremiumUpdateHandler;
import app.socket.handlers.ProfileHandler;
import app.socket.handlers.LocalSocketHandler;
import app.socket.handlers.LocalUserHandler;
import app.socket.handlers.MatchMessagesHandler;
import app.socket.handlers.MatchRemoveHandler;
import app.socket.handlers.MatchesHandler;
import app.socket.handlers.RequestMatchesSyncHandler;
import app.socket.handlers.MessageHandler;

import app.request.HandshakeRequest;
import app.request.LocalSessionValidationRequest;

import app.json.JsonPayload;
import app.json.JsonPayloadArray;

import app.socket.transport.SocketTransport;
import app.socket.transport.TransportAttempt;
import app.socket.transport.TransportListener;

import okhttp3.Request;

import org.json.JSONObject;

import timber.log.Timber;

public final class SocketClient {

    // region Singleton

    @NonNull
    public static SocketClient instance = new SocketClient();

    /**
     * If the static field has been set to null, a new client is created lazily, which also creates
     * a new ConnectionNotifier.
     */
    @NonNull
    public static SocketClient getInstance() {
        if (instance == null) {
            instance = new SocketClient();
        }

        return instance;
    }

    // endregion

    // region Constants - States

    // Connection states, numbered from 1
    @IntDef({ConnectionState.DISCONNECTED, ConnectionState.CONNECTING, ConnectionState.CONNECTED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ConnectionState {
        int DISCONNECTED = 1;
        int CONNECTING = 2;
        int CONNECTED = 3;
    }

    // endregion

    // region Constants - Handlers

    @NonNull
    public static final HashMap<String, Class<? extends MessageHandler>> handlerClasses = new HashMap<>();

    static {
        // Keys come from each handler's type, read from a throwaway instance. Every handler
        // needs a public no-arg constructor, since onMessage creates handlers with newInstance. If
        // two handlers share a type, the later put wins.
        handlerClasses.put(new AlertHandler().type, AlertHandler.class);
        handlerClasses.put(new ChatMessageHandler().type, ChatMessageHandler.class);
        handlerClasses.put(new ChatRtcHandler().type, ChatRtcHandler.class);
        handlerClasses.put(new ChatStatusHandler().type, ChatStatusHandler.class);
        handlerClasses.put(new ChatStopHandler().type, ChatStopHandler.class);
        handlerClasses.put(new DiscoverStatisticsHandler().type, DiscoverStatisticsHandler.class);
        handlerClasses.put(new LocationUpdateHandler().type, LocationUpdateHandler.class);
        handlerClasses.put(new MatchesHandler().type, MatchesHandler.class);
        handlerClasses.put(new MatchMessagesHandler().type, MatchMessagesHandler.class);
        handlerClasses.put(new MatchRemoveHandler().type, MatchRemoveHandler.class);
        handlerClasses.put(new PremiumUpdateHandler().type, PremiumUpdateHandler.class);
        handlerClasses.put(new AuthenticationHandler().type, AuthenticationHandler.class);
        handlerClasses.put(new LocalFriendRequestHandler().type, LocalFriendRequestHandler.class);
        handlerClasses.put(new ProfileHandler().type, ProfileHandler.class);
        handlerClasses.put(new LocalUserHandler().type, LocalUserHandler.class);
        handlerClasses.put(new RequestMatchesSyncHandler().type, RequestMatchesSyncHandler.class);
        handlerClasses.put(new ChatTypingHandler().type, ChatTypingHandler.class);
        handlerClasses.put(new LocalSocketHandler().type, LocalSocketHandler.class);
    }

    // endregion

    // region Properties

    @Nullable
    public String authToken;
    /**
     * disconnect reads this flag. Until it is true, disconnect events are silent and no reconnect
     * is scheduled.
     */
    public boolean hasConnected = false;
    @ConnectionState
    public int state = ConnectionState.DISCONNECTED;
    /**
     * Every emit needs a transport. emit throws when this is null, and disconnect closes it and
     * clears it.
     */
    @Nullable
    public SocketTransport transport;
    /**
     * This is non-null while a reconnect is pending, which stops disconnect from scheduling a
     * second one. ReconnectTask clears it before calling connect.
     */
    @Nullable
    public Timer reconnectTimer;
    /**
     * The reconnect delay is in milliseconds, passed straight to Timer.schedule.
     */
    private static final int reconnectDelay = 1000;
    public boolean reconnectAllowed = false;
    /**
     * When set, connect appends this to the websocket URL as the socketIdentifier query parameter.
     */
    @Nullable
    public String socketId;

    // endregion

    // region Lifecycle

    public SocketClient() {
        // The notifier registers itself with EventBus, and that registration is what keeps it
        // receiving connection events.
        new ConnectionNotifier();
    }

    // endregion

    // region Public Control Methods

    public final void connect() {
        // A connect is accepted only from DISCONNECTED. A call made while connecting or connected
        // is reported and ignored.
        boolean isValidRequest = state == ConnectionState.DISCONNECTED;

        if (!isValidRequest) {
            androidx.recyclerview.widget.n_2.g("Can't connect when not in disconnected state");

            return;
        }

        // Moving to CONNECTING before any async work makes a second connect call return early.
        setState(ConnectionState.CONNECTING);

        final CompletableFuture<Boolean> completionFuture = new CompletableFuture<>();
        // ConnectionResultListener sees the final Boolean outcome once the transport and token
        // steps settle completionFuture.
        completionFuture.whenComplete(new ConnectionResultListener(this));

        TransportAttempt transportAttempt = new TransportAttempt();
        CompletableFuture<Void> connectFuture;
        // A new TransportAttempt is expected to start DISCONNECTED. Any other state becomes an
        // already-failed future instead of a connection.
        if (transportAttempt.state != ConnectionState.DISCONNECTED) {
            Timber.Forest.e(new Exception("Unexpected state"));
            connectFuture = CompletableFuture.failed(new Exception("Unexpected state"));
        } else {
            transportAttempt.setState(ConnectionState.CONNECTING);
            transportAttempt.attemptCount = 0;

            // For example, socketId "abc" turns the URL into url + "?socketIdentifier=abc". The
            // value is inserted without URL encoding.
            String socketIdentifier = getInstance().socketId;
            String url = transportAttempt.url
                    + (socketIdentifier != null ? String.format("?socketIdentifier=%s", socketIdentifier) : "");
            Timber.Forest.v("%s transport connecting to '%s'", SocketTransport.transportName, url);

            connectFuture = new CompletableFuture<>();
            try {
                // Building the request or opening the socket can throw, for example on a malformed
                // URL. The attempt is then reset to DISCONNECTED and the failure travels through
                // the same future.
                Request request = new Request.Builder().url(url).build();
                transportAttempt.webSocket = transportAttempt.client.newWebSocket(
                        request,
                        new TransportListener(transportAttempt, connectFuture)
                );
            } catch (Exception e) {
                transportAttempt.setState(ConnectionState.DISCONNECTED);
                connectFuture = CompletableFuture.failed(e);
            }
        }

        // Success and failure both reach TransportConnectedListener, which is also given the
        // attempt and completionFuture.
        connectFuture.addListener(
                new TransportConnectedListener(
                        this,
                        transportAttempt,
                        completionFuture
                )
        );
    }

    public final void disconnect(@NonNull ConnectionReason reason, @Nullable Exception e) {
        @ConnectionState int oldState = state;

        // A second disconnect is a no-op, so teardown, events and reconnect scheduling happen once
        // per connection.
        if (oldState == ConnectionState.DISCONNECTED) {
            return;
        }

        // State changes first, so emit refuses non-authentication events while teardown runs.
        setState(ConnectionState.DISCONNECTED);

        if (transport != null) {
            transport.close();
            transport = null;
        }

        // Every pending acknowledgement fails through expire and is removed. An exception from one
        // entry is logged and the loop continues.
        for (Iterator<PendingEmit> it = PendingEmit.pendingAcks.values().iterator(); it.hasNext(); ) {
            try {
                it.next().expire();
                it.remove();
            } catch (Exception exception) {
                Timber.Forest.e(exception);
            }
        }

        // A reconnect needs an ERROR reason, an earlier successful connection, and an App that
        // exists and is not suppressing launch.
        boolean reconnect = reason.equals(ConnectionReason.ERROR)
                && hasConnected
                && App.getInstance() != null
                && !App.getInstance().suppressLaunch;

        // An event is posted if the client was CONNECTED, if access was DENIED, or if it never
        // connected. For example, an ERROR during CONNECTING after an earlier success posts
        // nothing but still schedules a reconnect.
        if (oldState == ConnectionState.CONNECTED || reason.equals(ConnectionReason.DENIED) || !hasConnected) {
            ConnectionChangeEvent event = new ConnectionChangeEvent();
            event.connected = false;
            event.reason = reason;
            event.exception = e;
            event.willReconnect = reconnect;
            // Requested disconnects and failures before the first connection are marked silent, so
            // ConnectionNotifier shows no toast for them.
            event.silent = reason.equals(ConnectionReason.REQUESTED) || !hasConnected;

            EventBus.getDefault().post(event);
        }

        // The null check keeps one reconnect pending at a time. The daemon timer runs
        // ReconnectTask once, after reconnectDelay.
        if (reconnect && reconnectTimer == null) {
            reconnectTimer = new Timer("ReconnectTimer", true);
            reconnectTimer.schedule(
                    new ReconnectTask(this),
                    reconnectDelay
            );
            Timber.Forest.v("Reconnect scheduled in %sms", reconnectDelay);
        }
    }

    // endregion

    // region Public Event Emitter Methods

    @Nullable
    public final CompletableFuture<JsonPayload> emit(@NonNull String eventName, @NonNull JsonPayload data, boolean acknowledgementExpected) throws Exception {
        boolean isConnected = state == ConnectionState.CONNECTED;
        // These authentication-related events may be sent before the state reaches CONNECTED,
        // which lets the handshake run while connecting.
        boolean authenticationRequested = eventName.equals("handshake")
                || eventName.equals("localSessionValidation")
                || eventName.equals("heartbeat")
                || eventName.equals("localLogin");

        if (!isConnected && !authenticationRequested) {
            // A missing connection returns an already-failed future, while a missing transport
            // below throws instead.
            return CompletableFuture.failed(new SilentException(String.format("Failed to emit '%s' due to missing connection", eventName)));
        }

        if (transport == null) {
            throw new SilentException("No transport available");
        }

        // The wire format is a JSON array of [eventName, data], with a third element only when an
        // ack is expected.
        JsonPayloadArray payload = new JsonPayloadArray();
        payload.put(eventName);
        payload.put(data);

        CompletableFuture<JsonPayload> completionFuture = null;
        // A random UUID becomes the message id. The PendingEmit is stored before send, so an ack
        // can never arrive before its entry exists.
        if (acknowledgementExpected) {
            String messageId = UUID.randomUUID().toString();
            payload.put(messageId);
            PendingEmit pendingEmit = new PendingEmit(messageId, eventName);
            completionFuture = pendingEmit.completion;
            PendingEmit.pendingAcks.put(messageId, pendingEmit);
        }

        transport.send(payload);

        // This is null when no acknowledgement was requested.
        return completionFuture;
    }

    // endregion

    // region Incoming Messages Handling

    public final void onMessage(@NonNull JsonPayloadArray message) {
        // The third element counts as an ack request only if it looks like a UUID. For example,
        // "123e4567-e89b-12d3-a456-426614174000" matches: its third group starts with 1, inside
        // 0-5, and its fourth starts with a, inside 8/9/a/b.
        String dataStr = message.optStringOrNull(2);
        boolean isAcknowledgeRequested = dataStr != null
                && !dataStr.isEmpty() && dataStr.matches("(?i)^[0-9a-f]{8}-[0-9a-f]{4}-[0-5][0-9a-f]{3}-[089ab][0-9a-f]{3}-[0-9a-f]{12}$");
        dataStr = isAcknowledgeRequested ? dataStr : null;

        // The {"error": 0} object is used only as the reply to a message with an invalid title.
        JSONObject error = new JsonPayload();
        try {
            error.put("error", 0);
        } catch (Exception e) {
            Timber.Forest.e(e);
        }

        String messageTitle = message.optStringOrNull(0);
        if (messageTitle == null || messageTitle.isEmpty()) {
            androidx.recyclerview.widget.n_2.g("Invalid message title");
            // An invalid message is still acknowledged when the sender asked for it, so the
            // sender's wait ends instead of timing out.
            if (isAcknowledgeRequested) {
                try {
                    JsonPayload ackPayload = new JsonPayload();
                    ackPayload.put("messageId", dataStr);
                    ackPayload.put("messageData", error);
                    emit("acknowledgement", ackPayload, false);

                } catch (Exception e) {
                    Timber.Forest.e(e);
                }
            }

            return;
        }

        // Missing or non-object data becomes an empty payload, so acknowledgements and handlers
        // never receive null.
        JsonPayload messageData = message.optJSONObject(1);
        if (messageData == null) {
            messageData = new JsonPayload();
        }

        // An incoming "acknowledgement" answers one of this client's emits. Its data carries the
        // messageId and the reply under "messageData".
        if (messageTitle.equals("acknowledgement")) {
            String messageId = messageData.optStringOrNull("messageId");
            if (messageId == null || messageId.isEmpty()) {
                androidx.recyclerview.widget.n_2.g("Received invalid acknowledgement message id");
                return;
            }

            PendingEmit pendingEmit = PendingEmit.pendingAcks.get(messageId);

            if (pendingEmit == null) {
                Timber.Forest.i("Unknown acknowledgement message");
                return;
            }

            // Removing the entry and cancelling its timer stops the 12-second timeout from failing
            // the future afterwards.
            PendingEmit.pendingAcks.remove(messageId);
            if (pendingEmit.timeoutTimer != null) {
                pendingEmit.timeoutTimer.cancel();
                pendingEmit.timeoutTimer = null;
            }

            JsonPayload result = messageData.optJSONObject("messageData");
            if (result == null) {
                result = new JsonPayload();
            }

            CompletableFuture<JsonPayload> completion = pendingEmit.completion;
            if (completion == null) {
                Timber.Forest.e(new NullPointerException("Completable future is null"));
                return;
            }

            // Clearing completion before completing means a later expire, for example from
            // disconnect, finds nothing to fail.
            pendingEmit.completion = null;
            completion.complete(result);
            return;
        }

        MessageHandler handler = null;

        try {
            // A new handler instance is made per message by reflection. A reflection failure is
            // logged and the message is dropped.
            Class<? extends MessageHandler> classType = handlerClasses.get(messageTitle);
            if (classType != null) {
                handler = classType.newInstance();
            }
        } catch (Exception exception) {
            Timber.Forest.e(exception);
            return;
        }

        // A title with no registered handler is only logged at verbose level.
        if (handler == null) {
            Timber.Forest.v("Unknown message title '%s'", messageTitle);
            return;
        }

        try {
            // Handler exceptions are logged and contained, so one bad message cannot break the
            // transport's receive path.
            handler.handle(messageData);
        } catch (Exception exception) {
            Timber.Forest.e(exception);
        }
    }

    // endregion

    // region Helpers

    public final void setState(@ConnectionState int newState) {
        @ConnectionState int oldState = state;

        // Setting the current state again does nothing, which avoids duplicate log lines and
        // analytics reports.
        if (newState == oldState) {
            return;
        }

        state = newState;

        // "unknown" covers any value outside the three states.
        String stateTitle = "unknown";
        switch (newState) {
            case ConnectionState.DISCONNECTED:
                stateTitle = "disconnected";
                break;

            case ConnectionState.CONNECTING:
                stateTitle = "connecting";
                break;

            case ConnectionState.CONNECTED:
                stateTitle = "connected";
                break;
        }
        Timber.Forest.i("Connection state changed: %s", stateTitle);

        // The key comes from the title, so CONNECTED gives "connection_state_connected". Nothing
        // is reported while App is unavailable.
        App context = App.getInstance();
        if (context != null) {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            String stateKey = String.format("connection_state_%s", stateTitle);
            zzef measurement = firebaseAnalytics.a;
            measurement.b(new y_2(measurement, null, stateKey, null, false));
        }
    }

    /**
     * Which request runs depends on authToken: a stored token is checked with a session validation
     * request, and without one a handshake request runs. Both request listeners receive
     * tokenFuture, and SocketTokenListener is given tokenFuture's outcome together with
     * completionFuture.
     */
    public final void fetchSocketToken(@NonNull CompletableFuture<Boolean> completionFuture) {
        final CompletableFuture<String> tokenFuture = new CompletableFuture<>();

        tokenFuture.addListener(new SocketTokenListener(this, completionFuture));

        if (authToken != null) {
            LocalSessionValidationRequest request = new LocalSessionValidationRequest();
            request.sessionIdentifier = authToken;

            request.start().addListener(new h_2(5, this, tokenFuture));
        } else {
            new HandshakeRequest()
                    .start()
                    .addListener(new c0_2(tokenFuture, 3));
        }
    }

    // endregion

}
