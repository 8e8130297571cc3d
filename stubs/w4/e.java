// Stand-in for Google DataTransport: the event store settings.
package w4;

public class e {
    public int c() {
        return 200;
    }
}
