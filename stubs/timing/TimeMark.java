// Stand-in for Firebase Performance: a point in time.
package timing;

public class TimeMark {
}
