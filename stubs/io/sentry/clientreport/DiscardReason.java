// Stand-in for Sentry: why an envelope was dropped.
package io.sentry.clientreport;

public enum DiscardReason {
    NETWORK_ERROR
}
