// Stand-in for Firebase Performance: its Android logger.
package logging;

public class PerfLogger extends Logger {
    private static final PerfLogger INSTANCE = new PerfLogger();

    public static PerfLogger getInstance() {
        return INSTANCE;
    }
}
