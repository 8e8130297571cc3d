// Stand-in for Firebase Performance: a gauge reading.
package readings;

public class Reading {
}
