/*
 * Keeps two captured objects and gives one body per callback interface, each casting c and d to
 * its own types. The bodies are a settings check that may start a background task, forwarding to
 * io.sentry.m1_2 and a_2, a one-byte stream read, and a number read with fallbacks. There is no
 * kind code, so an instance serves only the callback its objects match.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.l.p;

import io.sentry.hints.i_2;
import io.sentry.m1_2;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.internal.Intrinsics;

public final class i0_2 implements p.b_2, p.a_2, m3.h_2.a_2, io.sentry.r0_2.b_2, io.sentry.util.c_2.a_2, io.sentry.instrumentation.file.a_2.a_3 {
    public final Object c;
    public final Object d;

    public i0_2(Object first, Object second) {
        this.c = first;
        this.d = second;
    }

    /**
     * Starts the task only when settings is non-null with h set and j3.i0_2.h.a() returns true.
     * Wherever b4.a_2.b reports true for a class or instance, that block is skipped, and any
     * Throwable goes to b4.a_2.a instead of being thrown.
     */
    public final void a() {
        com.facebook.internal.q_2 settings = (com.facebook.internal.q_2) this.c;
        String appId = (String) this.d;
        m3.c_2 manager = m3.c_2.a;
        if (!b4.a_2.b(m3.c_2.class)) {
            try {
                Intrinsics.checkNotNullParameter(appId, "$appId");
                boolean isSuccess = false;
                boolean settingsEnabled = settings != null && settings.h;
                j3.q_2 sdk = j3.q_2.a;
                j3.i0_2 userSettings = j3.i0_2.a;
                boolean shouldStart = false;
                if (!b4.a_2.b(j3.i0_2.class)) {
                    try {
                        j3.i0_2.a.d();
                        // If this throws, isSuccess stays false and nothing starts.
                        isSuccess = j3.i0_2.h.a();
                    } catch (Throwable th) {
                        b4.a_2.a(j3.i0_2.class, th);
                    }
                }
                if (settingsEnabled) {
                    shouldStart = isSuccess;
                }
                if (shouldStart) {
                    m3.c_2 instance = m3.c_2.a;
                    instance.getClass();
                    if (!b4.a_2.b(instance)) {
                        try {
                            // Runs the task on the executor only once.
                            if (!m3.c_2.h) {
                                m3.c_2.h = true;
                                j3.q_2.c().execute(new com.applovin.exoplayer2.f.o_2(appId, 1));
                            }
                        } catch (Throwable th2) {
                            b4.a_2.a(instance, th2);
                        }
                    }
                }
            } catch (Throwable th3) {
                b4.a_2.a(m3.c_2.class, th3);
            }
        }
    }

    @Override
    public final void accept(Object hint) {
        m1_2.d((m1_2) this.c, (File) this.d, (i_2) hint);
    }

    @Override
    public final Object call() throws IOException {
        io.sentry.instrumentation.file.e stream = (io.sentry.instrumentation.file.e) this.c;
        AtomicInteger atomicInteger = (AtomicInteger) this.d;
        // Stores the byte read, or -1 at end of stream, in atomicInteger. It returns 1 when a byte
        // was read and 0 at the end, so a read of 65 stores 65 and returns 1.
        int read = stream.c.read();
        atomicInteger.set(read);
        return read != -1 ? 1 : 0;
    }

    @Override
    public final Object d() {
        Number number;
        io.sentry.r0_2 owner = (io.sentry.r0_2) this.c;
        io.sentry.s0_2 reader = (io.sentry.s0_2) this.d;
        owner.getClass();
        // Tries T, then A, then e0, moving on only when the previous call throws; an exception
        // from e0 reaches the caller.
        try {
            number = reader.T();
        } catch (Exception unused) {
            try {
                number = reader.A();
            } catch (Exception unused2) {
                number = reader.e0();
            }
        }
        return number;
    }

    @Override
    public final void invoke(Object listener) {
        a_2.v((b_2.a_2) this.c, (com.applovin.exoplayer2.m.o_2) this.d, (b_2) listener);
    }

    @Override
    public final void invoke(Object listener, com.applovin.exoplayer2.l.m_2 reason) {
        a_2.M((a_2) this.c, (an) this.d, (b_2) listener, reason);
    }
}
