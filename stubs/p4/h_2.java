// Stand-in for Google DataTransport: an event and its builder.
package p4;

public class h_2 {
    public a_2 i() {
        return new a_2();
    }

    public static final class a_2 {
        public a_2 a(String name, String value) {
            return this;
        }

        public h_2 b() {
            return new h_2();
        }
    }
}
