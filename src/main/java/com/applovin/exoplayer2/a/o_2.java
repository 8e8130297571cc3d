/*
 * Binds an event time, a kind and a counters object. invoke passes the event time, counters and
 * listener to a_2.R for kind 0 and to a_2.j0 for any other kind.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.p;

/**
 * Two listener events merged into one class; {@code c} picks the event.
 */
public final class o_2 implements p.a_2 {
    public final int c;
    public final b_2.a_2 d;
    public final com.applovin.exoplayer2.c.e e;

    /**
     * The kind comes second here, between the event time and the counters.
     */
    public o_2(b_2.a_2 eventTime, int kind, com.applovin.exoplayer2.c.e counters) {
        this.c = kind;
        this.d = eventTime;
        this.e = counters;
    }

    @Override
    public final void invoke(Object listener) {
        int kind = this.c;
        b_2.a_2 eventTime = this.d;
        com.applovin.exoplayer2.c.e counters = this.e;
        switch (kind) {
            case 0:
                a_2.R(eventTime, counters, (b_2) listener);
                return;
            default:
                a_2.j0(eventTime, counters, (b_2) listener);
                return;
        }
    }
}
