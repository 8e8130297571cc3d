// Stand-in for Google DataTransport: a typed transport.
package transport;

public interface Transport<T> {
}
