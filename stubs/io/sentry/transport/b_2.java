// Stand-in for Sentry: the HTTP transport (minified name); nothing is ever sent.
package io.sentry.transport;

import io.sentry.hints.l_2;

public class b_2 {
    public static class b_3 {
        public static void a(b_3 sender, m_2 result, l_2 hint) {
        }
    }
}
