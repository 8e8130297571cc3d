// Stand-in for Firebase Performance: its logger.
package logging;

public class Logger {
}
