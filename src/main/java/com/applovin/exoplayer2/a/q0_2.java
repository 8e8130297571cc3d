/*
 * Holds one object and one int that each method uses differently. call writes the int through
 * ((g_2) d).c and returns 1, while invoke passes both to a_2.w with the listener. An instance
 * works only for the method whose type its object matches.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.p;

import io.sentry.instrumentation.file.g_2;

import java.io.IOException;

public final class q0_2 implements p.a_2, io.sentry.instrumentation.file.a_2.a_3 {
    public final Object d;
    public final int c;

    public q0_2(Object target, int value) {
        this.d = target;
        this.c = value;
    }

    @Override
    public final Object call() throws IOException {
        ((g_2) this.d).c.write(this.c);
        return 1;
    }

    @Override
    public final void invoke(Object listener) {
        a_2.w((b_2.a_2) this.d, this.c, (b_2) listener);
    }
}
