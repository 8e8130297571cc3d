// Stand-in for Firebase Performance: a performance session.
package session;

public class SessionRecord {
}
