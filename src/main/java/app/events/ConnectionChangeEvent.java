/*
 * Plain fields. On a successful connection, ConnectionResultListener sets only connected and
 * silent, leaving reason and exception null.
 */
package app.events;

import app.realtime.ConnectionReason;

/** Posted by SocketClient when the connection is made or lost. */
public final class ConnectionChangeEvent {
    public boolean connected;
    public ConnectionReason reason;
    public Exception exception;
    /** A reconnect is scheduled. */
    public boolean willReconnect;
    /** No toast is shown for this change. */
    public boolean silent;
}
