// Stand-in for Firebase Performance: hands built envelopes on; nothing is sent.
package transport;

public class Dispatcher {
    public void dispatch(records.Envelope.Builder builder, records.Status status) {
    }
}
