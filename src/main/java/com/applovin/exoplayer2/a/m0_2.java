/*
 * Holds a kind code and two captured objects and supplies several callback bodies. They forward to
 * io.sentry.m1_2, hand events to the uploader's c.l, notify a listener, and, as a Task
 * continuation, record a fetch outcome in metadata. Only invoke reads c.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.ac;
import com.applovin.exoplayer2.l.p;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;

import io.sentry.hints.i_2;
import io.sentry.m1_2;

import java.io.File;
import java.util.Date;

import v4.j_2;

/**
 * Several callbacks merged into one class; methods that switch on {@code c} pick the body for the callback kind.
 */
public final class m0_2 implements p.a_2, x4.a_2.a_3, Continuation, io.sentry.util.c_2.a_2 {
    public final int c;
    public final Object d;
    public final Object e;

    public m0_2(int kind, Object first, Object second) {
        this.c = kind;
        this.d = first;
        this.e = second;
    }

    @Override
    public final void accept(Object hint) {
        m1_2.d((m1_2) this.d, (File) this.e, (i_2) hint);
    }

    @Override
    public final Object execute() {
        j_2 uploader = (j_2) this.d;
        Iterable events = (Iterable) this.e;
        // Hands the whole iterable to uploader.c.l; null is returned only because the callback
        // needs a result.
        uploader.c.l(events);
        return null;
    }

    @Override
    public final void invoke(Object listener) {
        int kind = this.c;
        Object second = this.e;
        Object first = this.d;
        switch (kind) {
            // Kind 0 passes second as com.applovin.exoplayer2.c.e; other kinds pass it as ac.
            case 0:
                a_2.G((b_2.a_2) first, (com.applovin.exoplayer2.c.e) second, (b_2) listener);
                return;
            default:
                a_2.V((b_2.a_2) first, (ac) second, (b_2) listener);
                return;
        }
    }

    @Override
    public final Object then(Task task) {
        com.google.firebase.remoteconfig.internal.a_2 fetchHandler = (com.google.firebase.remoteconfig.internal.a_2) this.d;
        Date fetchTime = (Date) this.e;
        int[] intervals = com.google.firebase.remoteconfig.internal.a_2.k;
        fetchHandler.getClass();
        if (task.isSuccessful()) {
            com.google.firebase.remoteconfig.internal.b_2 metadata = fetchHandler.h;
            // A successful task records status -1 and fetchTime in milliseconds in one edit,
            // holding the lock in metadata.b.
            synchronized (metadata.b) {
                metadata.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", fetchTime.getTime()).apply();
            }
        } else {
            Exception exception = task.getException();
            // A failed task without an exception leaves metadata unchanged. Throttling calls
            // h.d(), and any other exception calls h.c().
            if (exception != null) {
                if (exception instanceof FirebaseRemoteConfigFetchThrottledException) {
                    fetchHandler.h.d();
                } else {
                    fetchHandler.h.c();
                }
            }
        }
        // Returns the same task, so the next step still sees the original result or failure.
        return task;
    }
}
