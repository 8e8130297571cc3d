// Stand-in for AppLovin's bundled ExoPlayer: the analytics collector's listener calls (no analytics here).
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.ac;
import com.applovin.exoplayer2.am;
import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.c.e;

/**
 * Every method here has an empty body and never calls the listener, whereas ExoPlayer's analytics
 * collector passes each event on to it.
 */
public final class a_2 {
    public static void d0(b_2.a_2 time, com.applovin.exoplayer2.g.a_2 metadata, b_2 listener) {
    }

    public static void E(b_2.a_2 time, String name, b_2 listener) {
    }

    public static void v(b_2.a_2 time, com.applovin.exoplayer2.m.o_2 size, b_2 listener) {
    }

    public static void M(a_2 collector, an player, b_2 listener, com.applovin.exoplayer2.l.m_2 flags) {
    }

    public static void G(b_2.a_2 time, e counters, b_2 listener) {
    }

    public static void V(b_2.a_2 time, ac item, b_2 listener) {
    }

    public static void K(b_2.a_2 time, Exception error, b_2 listener) {
    }

    public static void h0(b_2.a_2 time, com.applovin.exoplayer2.h.m_2 load, b_2 listener) {
    }

    public static void h(b_2.a_2 time, b_2 listener) {
    }

    public static void m(b_2.a_2 time, b_2 listener) {
    }

    public static void R(b_2.a_2 time, e counters, b_2 listener) {
    }

    public static void j0(b_2.a_2 time, e counters, b_2 listener) {
    }

    public static void o(b_2.a_2 time, Exception error, b_2 listener) {
    }

    public static void k(b_2.a_2 time, am parameters, b_2 listener) {
    }

    public static void w(b_2.a_2 time, int value, b_2 listener) {
    }

    public static void I(b_2.a_2 time, b_2 listener) {
    }

    public static void p(b_2.a_2 time, b_2 listener) {
    }
}
