// Stand-in for Google DataTransport: the uploader; nothing is uploaded.
package v4;

public class j_2 {
    public final Store c = new Store();
    public final Metrics i = new Metrics();

    public static class Store {
        public void l(Iterable events) {
        }

        public Object D(p4.s_2 context) {
            return null;
        }
    }

    public static class Metrics {
        public void c(long count, s4.c_2.a_2 reason, String source) {
        }
    }
}
