// Stand-in for Firebase components: a provider.
package inject;

public interface Source {
    Object get();
}
