// Stand-in for Sentry: a timestamp (minified name).
package io.sentry.transport;

public class d_2 {
    public long b() {
        return System.currentTimeMillis();
    }
}
