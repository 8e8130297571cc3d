// Stand-in for Firebase components: the event handler.
package z8;

public final class a_2 {
    public interface a_3 {
        void c(b_2 event);
    }
}
