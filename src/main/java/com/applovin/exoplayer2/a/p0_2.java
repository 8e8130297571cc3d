/*
 * Holds a kind code and two captured objects and supplies several callback bodies. They forward to
 * a Sentry transport helper, submit an entered email, notify a listener, and, as a Task
 * continuation, drop a pending key. Only invoke reads c.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.am;
import com.applovin.exoplayer2.l.p;
import com.facebook.internal.b0;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.galvilio.globalis.misc.login.dialogs.EmailRequestDialog;

import app.login.SignInListener;

import dialogs.InputDialog;

import f9.y_2;

import io.sentry.hints.l_2;

/**
 * Several callbacks merged into one class; methods that switch on {@code c} pick the body for the callback kind.
 */
public final class p0_2 implements p.a_2, b0.a_2, Continuation, InputDialog.OnSubmitListener, io.sentry.util.c_2.a_2 {
    public final int c;
    public final Object d;
    public final Object e;

    public p0_2(int kind, Object first, Object second) {
        this.c = kind;
        this.d = first;
        this.e = second;
    }

    @Override
    public final void accept(Object hint) {
        io.sentry.transport.b_2.b_3.a((io.sentry.transport.b_2.b_3) this.d, (io.sentry.transport.m_2) this.e, (l_2) hint);
    }

    @Override
    public final void onSubmit() {
        SignInListener loginController = (SignInListener) this.d;
        EmailRequestDialog emailRequestDialog = (EmailRequestDialog) this.e;
        loginController.getClass();
        // A null email means nothing is submitted and no error is raised.
        String email = emailRequestDialog.email;
        if (email != null) {
            loginController.submit(email);
        }
    }

    @Override
    public final void invoke(Object listener) {
        int kind = this.c;
        Object second = this.e;
        Object first = this.d;
        switch (kind) {
            // Kind 0 passes second as an Exception; other kinds pass it as am.
            case 0:
                a_2.o((b_2.a_2) first, (Exception) second, (b_2) listener);
                return;
            default:
                a_2.k((b_2.a_2) first, (am) second, (b_2) listener);
                return;
        }
    }

    @Override
    public final Object then(Task task) {
        y_2 deduplicator = (y_2) this.d;
        String key = (String) this.e;
        // Removes the key under the deduplicator's own lock whether the task succeeded or failed,
        // then returns the task unchanged so the chain keeps its outcome.
        synchronized (deduplicator) {
            deduplicator.b.remove(key);
        }
        return task;
    }
}
