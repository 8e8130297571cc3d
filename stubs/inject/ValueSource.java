// Stand-in for Firebase components: a provider.
package inject;

public interface ValueSource {
    Object get();
}
