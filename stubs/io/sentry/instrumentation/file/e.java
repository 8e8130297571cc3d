// Stand-in for Sentry: an instrumented file input stream (minified name).
package io.sentry.instrumentation.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class e {
    public InputStream c;

    public static final class a_2 {
        /** Without tracing, the plain stream is handed back. */
        public static InputStream a(FileInputStream stream, File file) {
            return stream;
        }
    }
}
