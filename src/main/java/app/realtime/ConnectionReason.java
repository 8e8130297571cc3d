/*
 * Why a disconnect happened. Only ERROR can lead SocketClient to reconnect.
 */
package app.realtime;

public enum ConnectionReason {

    ERROR, DENIED, REQUESTED

}
