// Stand-in for Firebase components: a lazily evaluated set of providers.
package components;

import java.util.HashSet;
import java.util.Set;

public class LazyHolder {
    public Set<Object> values;
    public final Set<inject.ValueSource> providers = new HashSet<>();
}
