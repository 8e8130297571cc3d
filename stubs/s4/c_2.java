// Stand-in for Google DataTransport: client health metrics.
package s4;

public final class c_2 {
    public enum a_2 {
        INVALID_PAYLOD
    }
}
