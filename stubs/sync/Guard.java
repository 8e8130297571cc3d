// Stand-in for Google DataTransport: the synchronization guard.
package sync;

public final class Guard {
    public interface Section {
        Object execute();
    }
}
