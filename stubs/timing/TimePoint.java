// Stand-in for Firebase Performance: a point in time in wall-clock and elapsed microseconds.
package timing;

public class TimePoint {
    public final long wallClockMicros = System.currentTimeMillis() * 1000L;
    public final long elapsedMicros = System.nanoTime() / 1000L;
}
