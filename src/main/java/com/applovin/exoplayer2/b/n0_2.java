/*
 * Two static wrappers over Android framework calls: one clears a notification manager's delegate,
 * the other enables TLS session tickets on a socket.
 */
package com.applovin.exoplayer2.b;

import android.app.NotificationManager;
import android.net.ssl.SSLSockets;

import javax.net.ssl.SSLSocket;

public final class n0_2 {
    public static void e(NotificationManager notificationManager) {
        notificationManager.setNotificationDelegate(null);
    }

    public static void f(SSLSocket socket) {
        SSLSockets.setUseSessionTickets(socket, true);
    }
}
