// Stand-in for Firebase Performance: a metric waiting to be sent.
package perf;

public class PendingMetric {
    public Object metric;
    public Object appState;
}
