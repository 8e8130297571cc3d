/*
 * Holds a kind code and two captured objects and supplies many unrelated callback bodies. They
 * hand a file to a waiting task, forward to Sentry, fan an event out to two listeners, query the
 * uploader's store, notify a listener, set up a debugger screen, pass an intent on after a Task,
 * and close a Realm after a save. Only invoke reads c.
 */
package com.applovin.exoplayer2.a;

import android.app.Activity;
import android.content.Intent;

import com.applovin.exoplayer2.l.p;
import com.applovin.mediation.MaxDebuggerAdUnitWaterfallsListActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import io.sentry.hints.i_2;

import java.io.File;

import app.model.CountryFilter;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

/**
 * Several callbacks merged into one class; methods that switch on {@code c} pick the body for the callback kind.
 */
public final class m_2 implements p.a_2, com.applovin.impl.sdk.utils.b_2.a_2, r3.h_2.a_2, x4.a_2.a_3, z8.a_2.a_3, OnCompleteListener, io.realm.Realm.Transaction.OnSuccess, io.sentry.util.c_2.a_2 {
    public final int c;
    public final Object d;
    public final Object e;

    public m_2(int kind, Object first, Object second) {
        this.c = kind;
        this.d = first;
        this.e = second;
    }

    @Override
    public final void a(File file) {
        s3.c_2.b_2 task = (s3.c_2.b_2) this.d;
        s3.b_2 model = (s3.b_2) this.e;
        Intrinsics.checkNotNullParameter(task, "$slave");
        Intrinsics.checkNotNullParameter(file, "file");
        // The model and file are stored before task.h runs so that the runnable can read them;
        // with no runnable set they are only stored.
        task.g = model;
        task.f = file;
        Runnable runnable = task.h;
        if (runnable != null) {
            runnable.run();
        }
    }

    @Override
    public final void accept(Object hint) {
        io.sentry.p.d((io.sentry.p) this.d, (File) this.e, (i_2) hint);
    }

    @Override
    public final void c(z8.b_2 event) {
        z8.a_2.a_3 firstListener = (z8.a_2.a_3) this.d;
        z8.a_2.a_3 secondListener = (z8.a_2.a_3) this.e;
        // Both listeners get the same event in order; if the first throws, the second is not
        // called.
        firstListener.c(event);
        secondListener.c(event);
    }

    @Override
    public final Object execute() {
        v4.j_2 uploader = (v4.j_2) this.d;
        p4.s_2 context = (p4.s_2) this.e;
        return uploader.c.D(context);
    }

    @Override
    public final void invoke(Object listener) {
        int kind = this.c;
        Object second = this.e;
        Object first = this.d;
        switch (kind) {
            // Kind 0 passes second as an Exception; other kinds pass it as
            // com.applovin.exoplayer2.h.m_2.
            case 0:
                a_2.K((b_2.a_2) first, (Exception) second, (b_2) listener);
                return;
            default:
                a_2.h0((b_2.a_2) first, (com.applovin.exoplayer2.h.m_2) second, (b_2) listener);
                return;
        }
    }

    @Override
    public final void onActivityCreated(Activity activity) {
        com.applovin.impl.mediation.debugger.ui.a.d_2.d((com.applovin.impl.mediation.debugger.b.a.a_2) this.d, (com.applovin.impl.sdk.o_2) this.e, (MaxDebuggerAdUnitWaterfallsListActivity) activity);
    }

    @Override
    public final void onComplete(Task task) {
        f9.i_2 service = (f9.i_2) this.d;
        Intent intent = (Intent) this.e;
        int flag = f9.i_2.h;
        // The task's result is not checked, so the intent reaches service.a whether the task
        // succeeded or failed.
        service.a(intent);
    }

    @Override
    public final void onSuccess() {
        CountryFilter countryFilter = (CountryFilter) this.d;
        io.realm.BaseRealm realm = (io.realm.Realm) this.e;
        Object[] args = {countryFilter.code};
        // Logs the saved code, then closes the Realm, which must not be used after this callback.
        Timber.Forest.v("Saved country filter: %s", args);
        realm.close();
    }
}
