// Stand-in for Firebase Performance: a performance session.
package tracing;

public class SessionInfo {
}
