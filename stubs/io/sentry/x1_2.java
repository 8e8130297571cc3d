// Stand-in for Sentry: the hub adapter (minified name); configureScope runs the callback on one in-process scope.
package io.sentry;

public final class x1_2 {
    private static final x1_2 INSTANCE = new x1_2();
    private final r1_2 scope = new r1_2();

    public static x1_2 b() {
        return INSTANCE;
    }

    public void h(s1_2 callback) {
        // Runs even though no SDK was initialised, whereas Sentry skips the callback while its hub
        // is disabled.
        callback.e(scope);
    }
}
