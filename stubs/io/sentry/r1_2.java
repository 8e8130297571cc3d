// Stand-in for Sentry: the scope (minified name) with its lock and bound transaction.
package io.sentry;

public class r1_2 {
    public final Object n = new Object();
    public d3_2 b;
    public io.sentry.protocol.a0_2 user;

    public void a() {
        synchronized (n) {
            b = null;
        }
    }
}
