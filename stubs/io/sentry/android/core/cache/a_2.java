// Stand-in for Sentry Android: the envelope cache (minified name).
package io.sentry.android.core.cache;

public class a_2 extends io.sentry.cache.b_2 {
    public static int l;
}
