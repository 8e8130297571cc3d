// Stand-in for Sentry: an instrumented file output stream (minified name).
package io.sentry.instrumentation.file;

import java.io.OutputStream;

public class g_2 {
    public OutputStream c;
}
