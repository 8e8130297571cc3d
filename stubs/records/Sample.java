// Stand-in for Firebase Performance: a gauge sample.
package records;

public class Sample {
}
