// Stand-in for Sentry: an envelope of events.
package io.sentry;

public class SentryEnvelope {
}
