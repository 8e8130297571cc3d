// Stand-in for Google DataTransport: a persisted event value.
package w4;

/**
 * Identity equality here, unlike DataTransport's AutoValue event.
 */
public final class b_2 extends i_2 {
    private final long id;
    private final p4.s_2 context;
    private final p4.h_2 event;

    public b_2(long id, p4.s_2 context, p4.h_2 event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }

    @Override
    public p4.h_2 a() {
        return event;
    }

    @Override
    public long b() {
        return id;
    }

    @Override
    public p4.s_2 c() {
        return context;
    }
}
