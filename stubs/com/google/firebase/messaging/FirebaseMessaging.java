// Stand-in for Firebase Cloud Messaging: hands out a token generated on this device; no messages arrive.
package com.google.firebase.messaging;

import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import firebase.FirebaseAppProvider;
import iid.InstanceIdInternal;

public class FirebaseMessaging {
    public static a_2 n = new a_2();
    private static FirebaseMessaging instance;

    /** The legacy instance-id path; absent, so tokens come from blockingGetToken(). */
    public InstanceIdInternal b;
    public final Executor h = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "Firebase-Messaging-Init");
        thread.setDaemon(true);
        return thread;
    });

    public static synchronized FirebaseMessaging getInstance(FirebaseAppProvider app) {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /** Blocking token fetch: the token stored for this app, made once. */
    public String blockingGetToken() {
        synchronized (n) {
            if (n.token == null) {
                n.token = UUID.randomUUID().toString().replace("-", "");
            }
            return n.token;
        }
    }

    /** Whether auto-init is enabled. */
    public boolean isAutoInitEnabled() {
        // Always true here, unlike Firebase, which reads the auto-init setting stored by the app
        // or given in the manifest.
        return true;
    }
}
