// Stand-in for Firebase components: an optional provider, set once.
package components;

import inject.Pending;
import inject.Source;

public class ProviderHolder {
    public static final Source EMPTY = () -> null;
    public Source source = EMPTY;
    public Pending.ReadyHandler handler;
}
