// Stand-in for Firebase Performance: the app's process state.
package metrics;

public enum ProcessState {
    FOREGROUND_BACKGROUND
}
