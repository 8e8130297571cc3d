// Stand-in for Google DataTransport: a persisted event.
package w4;

public abstract class i_2 {
    public abstract p4.h_2 a();

    public abstract long b();

    public abstract p4.s_2 c();
}
