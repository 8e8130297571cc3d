/*
 * Holds the Firebase messaging push token in a static field and gets it to the server in two
 * steps. With no token cached, syncPushToken fetches one asynchronously and hands a successful
 * non-null result to setPushToken. With a token cached, it sends LocalFcmTokenRequest instead.
 * setPushToken stores only a changed token and, once the socket is connected and the app is ready,
 * calls syncPushToken again, which now takes the sending branch.
 */
package app.chat;

import app.realtime.SocketClient;
import app.request.LocalFcmTokenRequest;

import com.applovin.exoplayer2.helpers.e0_2;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;

import firebase.FirebaseAppProvider;

import iid.InstanceIdInternal;

public final class PushTokenHolder {
    public static String token;

    public static void syncPushToken() {
        if (token == null) {
            FirebaseMessaging messaging;
            // The Firebase instance is fetched while holding the FirebaseMessaging class lock.
            synchronized (FirebaseMessaging.class) {
                messaging = FirebaseMessaging.getInstance(FirebaseAppProvider.getDefaultApp());
            }
            InstanceIdInternal instanceId = messaging.b;
            Task task;
            if (instanceId != null) {
                task = instanceId.getToken();
            } else {
                TaskCompletionSource source = new TaskCompletionSource<>();
                messaging.h.execute(new e0_2(3, messaging, source));
                task = source.getTask();
            }
            task.addOnCompleteListener(completed -> {
                // A failed or null result leaves token null, so the next syncPushToken call
                // fetches again.
                if (!completed.isSuccessful()) {
                    return;
                }

                String token = (String) completed.getResult();
                if (token == null) {
                    return;
                }

                PushTokenHolder.setPushToken(token);
            });
        } else {
            LocalFcmTokenRequest tokenRequest = new LocalFcmTokenRequest();
            tokenRequest.token = token;
            tokenRequest.start();
        }
    }

    public static void setPushToken(String newToken) {
        // newToken must be non-null. An unchanged token is not sent again.
        if (newToken.equals(token)) {
            return;
        }

        token = newToken;
        // Sends only when the socket is connected and the app is ready. Otherwise the token is kept
        // until the next syncPushToken call.
        if (SocketClient.getInstance().state == SocketClient.ConnectionState.CONNECTED && UserSession.appReady) {
            // token is non-null by now, so this call sends the request instead of fetching again.
            syncPushToken();
        }
    }
}
