// Stand-in for Sentry: file I/O instrumentation (minified name).
package io.sentry.instrumentation.file;

import java.io.IOException;

public final class a_2 {
    public interface a_3 {
        Object call() throws IOException;
    }
}
