// Stand-in for Firebase Performance: a metric.
package records;

public class Metric {
}
