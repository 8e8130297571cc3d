/*
 * Binds an event time and a kind; invoke passes the event time and listener to a_2.I for kind 0
 * and to a_2.p for any other kind.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.p;

/**
 * Two listener events merged into one class; {@code c} picks the event.
 */
public final class q_2 implements p.a_2 {
    public final int c;
    public final b_2.a_2 d;

    public q_2(b_2.a_2 eventTime, int kind) {
        this.c = kind;
        this.d = eventTime;
    }

    @Override
    public final void invoke(Object listener) {
        int kind = this.c;
        b_2.a_2 eventTime = this.d;
        switch (kind) {
            case 0:
                a_2.I(eventTime, (b_2) listener);
                return;
            default:
                a_2.p(eventTime, (b_2) listener);
                return;
        }
    }
}
