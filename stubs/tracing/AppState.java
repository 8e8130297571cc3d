// Stand-in for Firebase Performance: the app's process state.
package tracing;

public enum AppState {
    FOREGROUND_BACKGROUND
}
