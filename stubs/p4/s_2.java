// Stand-in for Google DataTransport: a transport context (backend and priority).
package p4;

public class s_2 {
    private final m4.d_2 priority;

    public s_2(m4.d_2 priority) {
        this.priority = priority;
    }

    public m4.d_2 d() {
        return priority;
    }

    public s_2 e(m4.d_2 other) {
        return new s_2(other);
    }
}
