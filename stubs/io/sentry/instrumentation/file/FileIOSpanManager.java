// Stand-in for Sentry: file I/O instrumentation.
package io.sentry.instrumentation.file;

import java.io.IOException;

public final class FileIOSpanManager {
    public interface FileIOCallable<T> {
        T call() throws IOException;
    }
}
