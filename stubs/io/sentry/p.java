// Stand-in for Sentry: a cached envelope processor (minified name); nothing is ever sent.
package io.sentry;

import io.sentry.hints.i_2;

import java.io.File;

public class p {
    public static void d(p processor, File file, i_2 hint) {
    }
}
