// Stand-in for Sentry: SDK options; crash reports are kept nowhere, so the cache directory is unset.
package io.sentry;

import io.sentry.android.core.e;
import io.sentry.clientreport.IClientReportRecorder;

public class SentryOptions {
    /**
     * Logs to logcat from the start, unlike Sentry, whose options begin with a no-op logger until
     * one is set.
     */
    private final ILogger logger = new e();
    private final IClientReportRecorder clientReportRecorder = (reason, envelope) -> { };
    private String cacheDirPath;

    public ILogger getLogger() {
        return logger;
    }

    public String getCacheDirPath() {
        return cacheDirPath;
    }

    public IClientReportRecorder getClientReportRecorder() {
        return clientReportRecorder;
    }

    public void setEnableAutoSessionTracking(boolean enable) {
    }
}
