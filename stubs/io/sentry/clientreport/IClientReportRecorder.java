// Stand-in for Sentry: records dropped envelopes.
package io.sentry.clientreport;

import io.sentry.SentryEnvelope;

public interface IClientReportRecorder {
    void recordLostEnvelope(DiscardReason reason, SentryEnvelope envelope);
}
