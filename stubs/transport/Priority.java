// Stand-in for Google DataTransport: send priorities.
package transport;

public enum Priority {
    DEFAULT, HIGHEST
}
