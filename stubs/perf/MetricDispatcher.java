// Stand-in for Firebase Performance: the transport manager; metrics are dropped.
package perf;

import logging.PerfLogger;

public class MetricDispatcher {
    public static final PerfLogger logger = PerfLogger.getInstance();

    public void dispatch(Object metric, Object appState) {
    }

    public void c(Object record, Object appState) {
        dispatch(record, appState);
    }
}
