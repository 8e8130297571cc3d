// Stand-in for Sentry: an instrumented file output stream around its delegate.
package io.sentry.instrumentation.file;

import java.io.OutputStream;

public class SentryFileOutputStream {
    public OutputStream delegate;
}
