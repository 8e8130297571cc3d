// Stand-in for Firebase Performance: a gauge reading.
package metrics;

public class Reading {
}
