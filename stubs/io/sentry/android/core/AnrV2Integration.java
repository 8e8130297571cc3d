// Stand-in for Sentry Android: the ANR integration and its hint.
package io.sentry.android.core;

public class AnrV2Integration {
    public static class b_2 {
        private Long timestamp;

        public Long c() {
            return timestamp;
        }
    }
}
