// Stand-in for Sentry: the HTTP transport and its envelope sender.
package io.sentry.transport;

import io.sentry.SentryOptions;

public class AsyncHttpTransport {
    public SentryOptions options;

    public static class EnvelopeSender {
        public AsyncHttpTransport this$0;
    }
}
