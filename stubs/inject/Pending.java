// Stand-in for Firebase components: a deferred provider.
package inject;

public final class Pending {
    public interface ReadyHandler {
        void onReady(Source source);
    }
}
