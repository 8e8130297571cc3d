// Stand-in for Sentry: an outbox processor (minified name); nothing is ever sent.
package io.sentry;

import io.sentry.hints.i_2;

import java.io.File;

public class m1_2 {
    public static void d(m1_2 processor, File file, i_2 hint) {
    }
}
