/*
 * Adapts one stored object to several callback interfaces, and each callback casts `source` to the
 * one type it needs. One callback chains two Tasks, another acts on an `f0_2` when messaging
 * auto-init is on, a third releases a buffer, and the last resolves a pending task source.
 */
package com.applovin.exoplayer2.i;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import f9.f0_2;
import f9.i0_2;
import f9.j0_2;

public final class o_2 implements com.applovin.exoplayer2.c.i_2.a_2, OnCompleteListener, OnSuccessListener, SuccessContinuation {
    public final Object source;

    public o_2(Object obj) {
        this.source = obj;
    }

    @Override
    public final Task then(Object obj) {
        v9.a_2 config = (v9.a_2) this.source;
        Task<w9.d_2> firstTask = config.c.b();
        Task<w9.d_2> secondTask = config.d.b();
        // `whenAllComplete` waits for both tasks whether they succeed or fail, then runs `u4.a_2`
        // on executor `config.b` with both tasks.
        return Tasks.whenAllComplete(firstTask, secondTask).continueWithTask(config.b, new u4.a_2(config, firstTask, secondTask));
    }

    @Override
    public final void onSuccess(Object obj) {
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.source;
        f0_2 subscriber = (f0_2) obj;
        com.google.firebase.messaging.a_2 store = FirebaseMessaging.n;
        // Proceeds only when auto-init is enabled and `subscriber.h.a()` is non-null.
        boolean active = firebaseMessaging.isAutoInitEnabled() && subscriber.h.a() != null;
        if (active) {
            // Reads `g` under the subscriber's own lock; `h(0L)` is called only when it is false.
            synchronized (subscriber) {
                active = subscriber.g;
            }
            if (!active) {
                subscriber.h(0L);
            }
        }
    }

    @Override
    public final void releaseOutputBuffer(com.applovin.exoplayer2.c.i_2 buffer) {
        ((d_2) this.source).a((k_2) buffer);
    }

    @Override
    public final void onComplete(Task task) {
        j0_2.a_2 pending = (j0_2.a_2) this.source;
        int value = i0_2.d;
        // `trySetResult` does not throw if the task is already completed.
        pending.b.trySetResult(null);
    }
}
