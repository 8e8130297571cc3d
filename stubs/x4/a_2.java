// Stand-in for Google DataTransport: the synchronisation guard and its critical section.
package x4;

public final class a_2 {
    public interface a_3 {
        Object execute();
    }
}
