// Stand-in for Google DataTransport: a source of stored events.
package persistence;

public interface EventSource {
    Object collect();
}
