// Stand-in for Google DataTransport: a transport context.
package runtime;

import transport.Priority;

public class TransportContext {
    public final Priority priority;

    public TransportContext(Priority priority) {
        this.priority = priority;
    }

    public TransportContext withPriority(Priority other) {
        return new TransportContext(other);
    }
}
