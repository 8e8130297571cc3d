// Stand-in for Facebook SDK: the feature manager's callback.
package m3;

public final class h_2 {
    public interface a_2 {
        void a();
    }
}
