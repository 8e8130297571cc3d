// Stand-in for the signalling library: receives a media session's events.
package events;

public interface SessionCallback {
}
