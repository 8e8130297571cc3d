// Stand-in for Firebase Performance: the app state a metric is sent with.
package records;

public class Status {
}
