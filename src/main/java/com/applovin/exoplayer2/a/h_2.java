/*
 * Holds a kind code and two captured objects and supplies the bodies of several unrelated
 * callbacks. These show a loaded profile in a dialog, write the last ANR timestamp to a cache
 * file, load a capped batch of stored events with their metadata from SQLite, submit a phone
 * number, record invalid-payload counts, notify a listener, and settle a CompletableFuture. Each
 * method casts d and e to the types it expects, so an instance must be built with the objects of
 * the callback it serves; a mismatch throws ClassCastException. Only the two accept methods and
 * invoke switch on c.
 */
package com.applovin.exoplayer2.a;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.n_2;

import com.applovin.exoplayer2.l.p;
import com.galvilio.globalis.dialogs.UserProfileDialog;
import com.galvilio.globalis.misc.exceptions.InvalidSessionException;
import com.galvilio.globalis.misc.login.dialogs.SmsRequestDialog;

import app.future.CompletableFuture;
import app.request.HandshakeRequest;

import app.login.SignInListener;

import dialogs.InputDialog;

import io.sentry.ILogger;
import io.sentry.SentryLevel;
import io.sentry.SentryOptions;
import io.sentry.android.core.AnrV2Integration;
import io.sentry.android.core.SentryAndroidOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.socket.transport.SocketTransport;
import app.socket.transport.TransportAttempt;

import okhttp3.MediaType;

import app.profile.ProfileData;

import app.realtime.SocketClient;

import timber.log.Timber;

import v4.j_2;

import w4.i_2;

/**
 * Several callbacks merged into one class; methods that switch on {@code c} pick the body for the callback kind.
 */
public final class h_2 implements p.a_2, x4.a_2.a_3, w4.p.a_2, fc.b_2, fc.a_2, InputDialog.OnSubmitListener, io.sentry.util.c_2.a_2 {
    public final int c;
    public final Object d;
    public final Object e;

    public h_2(int kind, Object first, Object second) {
        this.c = kind;
        this.d = first;
        this.e = second;
    }

    @Override
    public final void accept(Object value) {
        int kind = this.c;
        Object second = this.e;
        Object first = this.d;
        switch (kind) {
            case 4:
                // Kind 4: the update is posted to the UI thread. requireNonNull throws when
                // getActivity returns null, as it does for a fragment that is not attached.
                Fragment dialog = (UserProfileDialog) first;
                FragmentManager fragmentManager = (FragmentManager) second;
                ProfileData profile = (ProfileData) value;
                int dialogId = UserProfileDialog.DIALOG_ID;
                Activity activity = dialog.getActivity();
                Objects.requireNonNull(activity);
                activity.runOnUiThread(new com.inmobi.media.i0_2(2, dialog, profile, fragmentManager));
                return;
            default:
                // Default kind: the debug line goes through the passed options' logger, while the
                // cache directory and the error log come from the cache's own options in cache.c.
                io.sentry.cache.b_2 cache = (io.sentry.android.core.cache.a_2) first;
                SentryOptions options = (SentryAndroidOptions) second;
                AnrV2Integration.b_2 hint = (AnrV2Integration.b_2) value;
                int cacheFlag = io.sentry.android.core.cache.a_2.l;
                cache.getClass();
                Long timestamp = hint.c();
                ILogger logger = options.getLogger();
                SentryLevel level = SentryLevel.DEBUG;
                logger.log(level, "Writing last reported ANR marker with timestamp %d", timestamp);
                SentryOptions cacheOptions = cache.c;
                String cacheDirPath = cacheOptions.getCacheDirPath();
                // Without a cache directory nothing is written and the method returns after a
                // debug log.
                if (cacheDirPath == null) {
                    cacheOptions.getLogger().log(level, "Cache dir path is null, the ANR marker will not be written");
                    return;
                }
                // FileOutputStream without append truncates the file, so it holds only the latest
                // timestamp.
                File file = new File(cacheDirPath, "last_anr_report");
                try {
                    OutputStream outputStream = new FileOutputStream(file);
                    try {
                        // The timestamp is written as its decimal text, so 42 becomes the
                        // characters "42", encoded with io.sentry.cache.b_2.g.
                        outputStream.write(String.valueOf(timestamp).getBytes(io.sentry.cache.b_2.g));
                        outputStream.flush();
                        outputStream.close();
                    } catch (Throwable th) {
                        outputStream.close();
                        throw th;
                    }
                } catch (Throwable th2) {
                    cacheOptions.getLogger().log(SentryLevel.ERROR, "Error writing the ANR marker to the disk", th2);
                }
                return;
        }
    }

    @Override
    public final Object apply(Object value) {
        // Loads up to config.c() events for the context's own priority, tops the batch up from the
        // other priorities in m4.d_2.values() order, then copies metadata rows onto the events.
        // Example: with a limit of 10 and 4 events found, the next priority is asked for at most
        // 6, and the loop stops once 10 are held.
        w4.p store = (w4.p) this.d;
        p4.s_2 context = (p4.s_2) this.e;
        SQLiteDatabase writableDatabase = (SQLiteDatabase) value;
        w4.e config = store.f;
        ArrayList events = store.o(writableDatabase, context, config.c());
        m4.d_2[] values = m4.d_2.values();
        int length = values.length;
        int i = 0;
        // Fill the remaining room with events of the other priorities.
        while (true) {
            if (i >= length) {
                break;
            }
            m4.d_2 priority = values[i];
            // The context's own priority is skipped because it was loaded above;
            // context.e(priority) gives the context for another priority.
            if (priority != context.d()) {
                int remaining = config.c() - events.size();
                if (remaining <= 0) {
                    break;
                }
                events.addAll(store.o(writableDatabase, context.e(priority), remaining));
            }
            i++;
        }
        HashMap hashMap = new HashMap();
        // Joins the event ids into the filter, so ids 3 and 7 give "event_id IN (3,7)".
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (int j = 0; j < events.size(); j++) {
            sb.append(((i_2) events.get(j)).b());
            if (j < events.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        // Afterwards hashMap is read as event id mapped to a Set of w4.p.b_2 rows, whose a and b
        // fields go to the builder as a pair.
        w4.p.u(writableDatabase.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null), new c0.c_2(hashMap, 3));
        ListIterator listIterator = events.listIterator();
        while (listIterator.hasNext()) {
            i_2 event = (i_2) listIterator.next();
            if (hashMap.containsKey(event.b())) {
                // Rebuilds the event with its metadata added and swaps it in place through the
                // iterator, so list order and size are kept.
                p4.h_2.a_2 builder = event.a().i();
                for (w4.p.b_2 metadata : (Set<w4.p.b_2>) hashMap.get(event.b())) {
                    builder.a(metadata.a, metadata.b);
                }
                listIterator.set(new w4.b_2(event.b(), event.c(), builder.b()));
            }
        }
        return events;
    }

    @Override
    public final void onSubmit() {
        // A null phoneNumber means nothing is submitted and no error is raised.
        SignInListener loginController = (SignInListener) this.d;
        SmsRequestDialog smsRequestDialog = (SmsRequestDialog) this.e;
        loginController.getClass();
        String phoneNumber = smsRequestDialog.phoneNumber;
        if (phoneNumber != null) {
            loginController.submit(phoneNumber);
        }
    }

    @Override
    public final Object execute() {
        j_2 uploader = (j_2) this.d;
        Map counts = (Map) this.e;
        uploader.getClass();
        for (Map.Entry entry : (Set<Map.Entry>) counts.entrySet()) {
            // Each entry becomes one call with its count widened to long. For example, {"a"=3}
            // gives c(3L, INVALID_PAYLOD, "a"); a null count throws on unboxing.
            uploader.i.c((long) ((Integer) entry.getValue()).intValue(), s4.c_2.a_2.INVALID_PAYLOD, (String) entry.getKey());
        }
        return null;
    }

    @Override
    public final void invoke(Object listener) {
        int kind = this.c;
        Object second = this.e;
        Object first = this.d;
        switch (kind) {
            // Kind 0 passes second as com.applovin.exoplayer2.g.a_2; any other kind passes it as a
            // String.
            case 0:
                a_2.d0((b_2.a_2) first, (com.applovin.exoplayer2.g.a_2) second, (b_2) listener);
                return;
            default:
                a_2.E((b_2.a_2) first, (String) second, (b_2) listener);
                return;
        }
    }

    @Override
    public final void accept(Object value, Object error) {
        int kind = this.c;
        Object second = this.e;
        Object first = this.d;
        switch (kind) {
            case 5:
                SocketClient sessionManager = (SocketClient) first;
                CompletableFuture future = (CompletableFuture) second;
                Void result = (Void) value;
                Throwable th = (Throwable) error;
                SocketClient instance = SocketClient.instance;
                sessionManager.getClass();
                // Kind 5: success completes the future with null. An InvalidSessionException sends
                // a new HandshakeRequest and leaves the future to c0_2 when that request finishes.
                // Any other error fails the future.
                if (th == null) {
                    future.complete(null);
                    return;
                } else if (th instanceof InvalidSessionException) {
                    new HandshakeRequest().send().whenComplete(new c0_2(future, 3));
                    return;
                } else {
                    future.completeExceptionally(th);
                    return;
                }
            default:
                TransportAttempt client = (TransportAttempt) first;
                CompletableFuture connectFuture = (CompletableFuture) second;
                Void connectResult = (Void) value;
                Throwable failure = (Throwable) error;
                MediaType mediaType = TransportAttempt.MEDIA_TYPE;
                // Default kind: when t.g_2.a(client.state, 1) is true the outcome is ignored and
                // the future is left untouched.
                if (!t.g_2.a(client.state, 1)) {
                    // On failure the state becomes 1 and a warning is logged, and the future is
                    // failed only if it is not yet done.
                    if (failure != null) {
                        client.setState(1);
                        Object[] args = {SocketTransport.transportName};
                        Timber.Forest.w(failure, "%s transport connect failure", args);
                        if (!connectFuture.isDone()) {
                            connectFuture.completeExceptionally(failure);
                            return;
                        }
                        return;
                    }
                    // On success the attempt counter resets and the state becomes 3 before the
                    // future completes; a future that is already done is only logged.
                    client.attemptCount = 0;
                    client.setState(3);
                    if (connectFuture.isDone()) {
                        n_2.g("Completable future already done.. odd");
                        return;
                    } else {
                        connectFuture.complete(null);
                        return;
                    }
                }
                return;
        }
    }
}
