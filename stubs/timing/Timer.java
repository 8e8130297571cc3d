// Stand-in for Firebase Performance: a timer.
package timing;

public class Timer {
}
