// Stand-in for Sentry: the outbox file sender; nothing is ever sent.
package io.sentry;

import io.sentry.hints.Retryable;

import java.io.File;

public class OutboxSender {
    public static void onFileProcessed(OutboxSender sender, File file, Retryable hint) {
    }
}
