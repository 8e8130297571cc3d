// Stand-in for Firebase Performance: its Android logger (under a renamed package).
package app.logging;

public class AppLogger {
    private static final AppLogger INSTANCE = new AppLogger();

    public static AppLogger getInstance() {
        return INSTANCE;
    }
}
