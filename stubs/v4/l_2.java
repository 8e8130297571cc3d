// Stand-in for Google DataTransport: the scheduler initializer (minified name).
package v4;

public class l_2 {
    public w4.p b = new w4.p();
    public Scheduler c = (context, attempt) -> { };

    public interface Scheduler {
        void a(p4.s_2 context, int attempt);
    }
}
