/*
 * Declares a listener interface and, in a_2, a dispatcher that moves each listener call onto the
 * thread of a given Handler. Each public a or b method on a_2 posts a small task to the handler.
 * That task comes back through one of a_2's static methods or a lambda into a private method that
 * finally calls the listener. For example, a(e) posts e0_2 kind 0, whose run calls static b, then
 * private d, then the listener's c. When the listener is null no handler is kept, so no task is
 * ever posted.
 */
package com.applovin.exoplayer2.helpers;

import android.os.Handler;

import callbacks.CallbackRunnable;

import com.applovin.exoplayer2.b.h0_2;
import com.applovin.exoplayer2.b.i0_2;
import com.applovin.exoplayer2.b.j0_2;
import com.applovin.exoplayer2.c.e;
import com.applovin.exoplayer2.c.h_2;
import com.applovin.exoplayer2.l.ai;
import com.applovin.exoplayer2.v_2;

public interface g_2 {
    void a_(final boolean enabled);
    
    void a(final int count, final long first, final long second);
    
    void a(final long position);
    
    /**
     * Private a_2.b(media, info) calls this overload right before b(media, info), so a listener
     * receives both calls for each delivery.
     */
    @Deprecated
    void a(final v_2 media);
    
    void b(final v_2 media, final h_2 info);
    
    void b(final Exception ex);
    
    void b(final String name);
    
    void b(final String name, final long first, final long second);
    
    void c(final e state);
    
    void c(final Exception ex);
    
    void d(final e state);
    
    // Forwards each event to the listener on the handler's thread.
    public static final class a_2
    {
        /**
         * This field is null whenever the listener is null. Every posting method posts only when
         * it is non-null.
         */
        private final Handler a;
        private final g_2 b;
        
        /**
         * The handler is passed through com.applovin.exoplayer2.l.a_2.b only when a listener
         * exists. Otherwise it is not used at all.
         */
        public a_2(final Handler handler, final g_2 listener) {
            Handler target;
            if (listener != null) {
                target = com.applovin.exoplayer2.l.a_2.b(handler);
            }
            else {
                target = null;
            }
            this.a = target;
            this.b = listener;
        }
        
        /**
         * The static methods let posted task objects reach the private delivery methods: e0_2 kind
         * 0 calls b, and g0_2 kind 0 calls h.
         */
        public static void a(final a_2 dispatcher, final boolean enabled) {
            dispatcher.b(enabled);
        }
        
        public static void b(final a_2 dispatcher, final e state) {
            dispatcher.d(state);
        }
        
        public static void d(final a_2 dispatcher, final Exception ex) {
            dispatcher.d(ex);
        }
        
        public static void f(final a_2 dispatcher, final v_2 media, final h_2 info) {
            dispatcher.b(media, info);
        }
        
        public static void g(final a_2 dispatcher, final String name) {
            dispatcher.b(name);
        }
        
        public static void h(final a_2 dispatcher, final e state) {
            dispatcher.c(state);
        }
        
        public static void j(final a_2 dispatcher, final Exception ex) {
            dispatcher.c(ex);
        }
        
        /**
         * state.a() runs here on the caller's thread even when no handler is kept. It runs again
         * in private c(state) on the handler thread, before the listener's d(state) is called.
         */
        public void b(final e state) {
            state.a();
            final Handler handler = this.a;
            if (handler != null) {
                handler.post(new g0_2(0, this, state));
            }
        }
        
        public void a(final String s, final long n, final long n2) {
            final Handler handler = this.a;
            if (handler != null) {
                // The lambdas carry the primitive arguments directly to the private b overloads on
                // the handler thread.
                handler.post(() -> this.b(s, n, n2));
            }
        }
        
        public void a(final String s) {
            final Handler handler = this.a;
            if (handler != null) {
                handler.post(new h0_2(0, this, s));
            }
        }
        
        public void a(final v_2 media, final h_2 info) {
            final Handler handler = this.a;
            if (handler != null) {
                handler.post(new i0_2(0, this, media, info));
            }
        }
        
        public void a(final e state) {
            final Handler handler = this.a;
            if (handler != null) {
                // e0_2 kind 0 calls static b, which leads to private d and then the listener's
                // c(state).
                handler.post(new e0_2(0, this, state));
            }
        }
        
        public void a(final long n) {
            final Handler handler = this.a;
            if (handler != null) {
                handler.post(() -> this.b(n));
            }
        }
        
        public void a(final int n, final long n2, final long n3) {
            final Handler handler = this.a;
            if (handler != null) {
                handler.post(() -> this.b(n, n2, n3));
            }
        }
        
        public void a(final boolean enabled) {
            final Handler handler = this.a;
            if (handler != null) {
                handler.post(new b0(0, this, enabled));
            }
        }
        
        public void b(final Exception ex) {
            final Handler handler = this.a;
            if (handler != null) {
                handler.post(new j0_2(0, this, ex));
            }
        }
        
        public void a(final Exception ex) {
            final Handler handler = this.a;
            if (handler != null) {
                handler.post(new CallbackRunnable(1, this, ex));
            }
        }
        
        /**
         * Private c(ex) reaches the listener's c, and private d(ex) reaches its b. Static j and
         * static d are the entry points that call them.
         */
        private void c(final Exception ex) {
            ai.a(this.b).c(ex);
        }
        
        private void b(final String s, final long n, final long n2) {
            ai.a(this.b).b(s, n, n2);
        }
        
        private void b(final String s) {
            ai.a(this.b).b(s);
        }
        
        private void c(final e state) {
            state.a();
            ai.a(this.b).d(state);
        }
        
        private void d(final e state) {
            ai.a(this.b).c(state);
        }
        
        private void b(final v_2 media, final h_2 info) {
            ai.a(this.b).a(media);
            ai.a(this.b).b(media, info);
        }
        
        private void b(final long n) {
            ai.a(this.b).a(n);
        }
        
        private void d(final Exception ex) {
            ai.a(this.b).b(ex);
        }
        
        private void b(final int n, final long n2, final long n3) {
            ai.a(this.b).a(n, n2, n3);
        }
        
        /**
         * The flag reaches the listener's a_, and static a is the entry point that calls this
         * method.
         */
        private void b(final boolean enabled) {
            ai.a(this.b).a_(enabled);
        }
    }
}
