// Stand-in for Google DataTransport: the runtime's transport.
package runtime;

import transport.Transport;

public class TransportImpl<T> implements Transport<T> {
    public TransportContext transportContext = new TransportContext(transport.Priority.DEFAULT);
}
